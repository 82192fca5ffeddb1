/*
 * Lets the signed-in user edit their profile: the form is filled from the user held by
 * MDCPublicApplication, and name, sex, birthday and area are sent through ServiceApi.saveUserInfo.
 * An avatar change takes two network steps: the gallery result arrives in onActivityResult,
 * uploadHeadImage posts the cropped and compressed file, and uploadAvatar then saves the returned
 * path to the user record. After either save succeeds, the shared user bean is changed, passed to
 * the user DAO, and an EventBus message announcing the update is posted. The province, city and
 * area lists are built once in onCreate from an asset and later feed the three-column area picker.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUploadFileResultBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.SelectCityBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadUserInfoBean;
import com.bratanix.mdc4public.ui.widget.MyCircleBorderImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import com.bigkoo.pickerview.view.OptionsPickerView;
import d.d.a.a.l;
import app.storage.ImageLoader;
import app.database.DatabaseManager;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.HttpHelper;
import app.api.ServiceApi;
import app.util.AssetReader;
import app.util.StatusBarUtils;

import net.callback.ErrorCallback;
import net.callback.SuccessCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.niv_new_avatar)
    public MyCircleBorderImageView mNivNewAvatar;
    @BindView(R.id.et_input_new_user_name)
    public EditText mEtInputNewUserName;
    @BindView(R.id.rg_select_sex)
    public RadioGroup mRgSelectSex;
    @BindView(R.id.tv_select_birthday)
    public TextView mTvSelectBirthday;
    @BindView(R.id.tv_select_area)
    public TextView mTvSelectArea;
    @BindView(R.id.tv_user_phone)
    public TextView mTvUserPhone;

    /**
     * Top level of the area picker, one entry per province parsed from select_city.json. cityNames
     * and areaNames are index-aligned with it: cityNames.get(i) lists the cities of cities.get(i),
     * and areaNames.get(i).get(j) lists the areas of city j in province i.
     */
    public List<SelectCityBean> cities = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);
        initTitleBar();
        // loadCityData has to finish before showCityPicker can be opened, because the picker reads
        // the three lists it fills.
        loadCityData();
        showUserInfo();

        // emojiFilter runs first, then the name is capped at 10 characters.
        InputFilter.LengthFilter integerFilter = new InputFilter.LengthFilter(10);
        mEtInputNewUserName.setFilters(new InputFilter[]{emojiFilter, integerFilter});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's CHOOSE_REQUEST result is handled. Selection is single, so the one
        // chosen image is at index 0.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = localMediaList.get(0);
                    // The picker was opened with crop and compression on, so only a result that is
                    // both cut and compressed is uploaded, from its compressed path. Any other
                    // result, or a file that no longer exists, is dropped without a message and
                    // without opening a dialog.
                    if (localMedia.isCut() && localMedia.isCompressed()) {
                        String localFilePath = localMedia.getCompressPath();
                        if (!TextUtils.isEmpty(localFilePath)) {
                            File file = new File(localFilePath);
                            if (file.exists()) {
                                // This dialog stays open across both upload steps and is closed by
                                // whichever callback in uploadHeadImage or uploadAvatar ends the
                                // flow.
                                showProgressDialog(this, "更新头像中，请稍候...");
                                List<File> localFiles = new ArrayList<>();
                                localFiles.add(file);
                                uploadHeadImage(localFiles);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.niv_new_avatar, R.id.tv_submit, R.id.tv_select_area, R.id.tv_select_birthday})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.niv_new_avatar:
                //更换头像
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，无法更换头像");
                    return;
                }
                // Shows one image at a time, 4 per row, with camera, preview, crop and compression
                // enabled. The choice comes back through onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .compress(true)
                        .imageFormat(".png")
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_select_birthday:
                //选择出生年月日
                showBirthdayPicker();
                break;
            case R.id.tv_select_area:
                //选择城市
                showCityPicker();
                break;
            case R.id.tv_submit:
                //保存
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，无法更新用户信息");
                    return;
                }
                String name = mEtInputNewUserName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    l.b("用户名不能为空");
                    return;
                }
                // Any checked id other than rb_select_male, including no selection, is sent as
                // "0". That is the same code showUserInfo maps to the female button.
                String sex = mRgSelectSex.getCheckedRadioButtonId() == R.id.rb_select_male ? "1" : "0";
                // Birthday and area are taken as the displayed text. When empty, updateUserInfo
                // leaves them out of both the request and the held user.
                String birthday = mTvSelectBirthday.getText().toString().trim();
                String area = mTvSelectArea.getText().toString().trim();
                updateUserInfo(name, sex, birthday, area);
                break;
            default:
                break;
        }
    }

    public final void initTitleBar() {
        StatusBarUtils.setLightStatusBar(this, false, true);
        StatusBarUtils.setupTitleBar(this, "个人中心", true, false);
    }

    /**
     * Parses the asset into cities, then flattens it into the two nested name lists the picker
     * needs. For example, a province with city A (areas x, y) and city B (area z) adds [A, B] to
     * cityNames and [[x, y], [z]] to areaNames.
     */
    public final void loadCityData() {
        String jsonString = AssetReader.readAssetText(PersonalCenterActivity.this, "select_city.json");
        Type listType = new TypeToken<List<SelectCityBean>>() {
        }.getType();
        Gson gson = new Gson();
        cities = gson.fromJson(jsonString, listType);
        int cities_size = cities.size();
        for (int i = 0; i < cities_size; i++) {
            ArrayList<String> cityTempList = new ArrayList<>();
            ArrayList<ArrayList<String>> areaNamesTemp = new ArrayList<>();
            int areaTempSize = cities.get(i).getCity().size();
            for (int j = 0; j < areaTempSize; j++) {
                cityTempList.add(cities.get(i).getCity().get(j).getName());
                ArrayList<String> areaTempList = new ArrayList<>();
                areaTempList.addAll(cities.get(i).getCity().get(j).getArea());
                areaNamesTemp.add(areaTempList);
            }
            cityNames.add(cityTempList);
            areaNames.add(areaNamesTemp);
        }
    }

    public final void showUserInfo() {
        // Posted to the UI thread because updateUserInfo also calls this from its network success
        // callback. When no user is held, the form is left unchanged.
        runOnUiThread(() -> {
            UserBean userBean = MDCPublicApplication.getUserBean();
            if (userBean != null) {
                String name = userBean.getNAME();
                mEtInputNewUserName.setText(name);
                String birthday = userBean.getBIRTHDAY();
                mTvSelectBirthday.setText(birthday);
                String phonenumber = userBean.getPHONENUMBER();
                mTvUserPhone.setText(phonenumber);
                String area = userBean.getAREA();
                mTvSelectArea.setText(area);

                String sex = userBean.getSEX();
                // Only "1" selects the male button. Empty or unrecognised codes fall back to
                // female, matching how onViewClicked encodes sex.
                if (TextUtils.isEmpty(sex)) {
                    mRgSelectSex.check(R.id.rb_select_female);
                } else {
                    switch (sex) {
                        case "0":
                            mRgSelectSex.check(R.id.rb_select_female);
                            break;
                        case "1":
                            mRgSelectSex.check(R.id.rb_select_male);
                            break;
                        default:
                            mRgSelectSex.check(R.id.rb_select_female);
                            break;
                    }
                }

                // The default head image is shown while the stored URL loads and again if loading
                // fails.
                String headPortrait = userBean.getHEADIMG();
                ImageLoader.with(this)
                        .load(headPortrait)
                        .placeholder(R.mipmap.default_head)
                        .error(R.mipmap.default_head)
                        .into(mNivNewAvatar);
            }
        });
    }

    /**
     * Opens the picker over cities, cityNames and areaNames. The three options are the chosen
     * province, city and area indexes, and the choice is written into mTvSelectArea as
     * "province-city-area".
     */
    public final void showCityPicker() {
        /*
         * @description 条件选择器
         */
        //返回的分别是选择的（省份，城市，地区）在options1，options2，options3中
        com.bigkoo.pickerview.builder.OptionsPickerBuilder optionsPickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String tx;
            // Each level without entries adds a bare dash instead of a name. So a province P with
            // no cities yields "P--", and the text always carries two separator dashes.
            if (cities.size() > 0) {
                tx = cities.get(options1).getPickerViewText();
            } else {
                tx = "";
            }
            if (cityNames.size() > 0 && cityNames.get(options1).size() > 0) {
                tx = tx + "-" + cityNames.get(options1).get(options2);
            } else {
                tx = tx + "-";
            }
            if (cityNames.size() > 0 && areaNames.get(options1).size() > 0 && areaNames.get(options1).get(options2).size() > 0) {
                tx = tx + "-" + areaNames.get(options1).get(options2).get(options3);
            } else {
                tx = tx + "-";
            }
            String finalTx = tx;
            mTvSelectArea.setText(finalTx);
        });
        optionsPickerBuilder.a("城市选择");
        OptionsPickerView optionsPickerView = optionsPickerBuilder.a();
        optionsPickerView.a(cities, cityNames, areaNames);
        optionsPickerView.m();
    }

    /**
     * Opens a date-only picker whose range runs from 1 January 1900 to the moment it is opened.
     */
    public final void showBirthdayPicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January. Only the date is reset, so startDate
        // keeps the current time of day.
        startDate.set(1900, 0, 1);
        /*
         * @description 时间选择器
         */
        //时间选择后回调事件
        com.bigkoo.pickerview.builder.TimePickerBuilder timePickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Writes year-month-day without zero padding, adding 1 to the zero-based month. For
            // example, 5 March 1990 gives "1990-3-5".
            String tempDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            mTvSelectBirthday.setText(tempDate);
        });
        timePickerBuilder.a(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.a(startDate, endDate);
        timePickerBuilder.a(endDate);
        timePickerBuilder.a().m();
    }

    /**
     * First avatar step: posts the files under the "headImg" key and expects a JSON array of
     * upload results. Each failure path here closes the progress dialog. On success the dialog
     * stays open for uploadAvatar.
     */
    public final void uploadHeadImage(List<File> faceFiles) {
        HttpHelper.getInstance().uploadFiles(this, "headImg", faceFiles, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                l.b("更新头像失败1——" + getResources().getString(R.string.error_network));
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    l.b("更新头像失败1——" + getResources().getString(R.string.error_server));
                    dismissProgressDialog();
                    return;
                }
                Gson gson = new Gson();
                List<ParseUploadFileResultBean> resultBeans;
                try {
                    // Malformed JSON is handled the same way as an empty array, with the same
                    // message, instead of escaping the callback.
                    resultBeans = gson.fromJson(json, new TypeToken<List<ParseUploadFileResultBean>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    resultBeans = null;
                }
                if (resultBeans == null || resultBeans.size() == 0) {
                    l.b("更新头像失败1——云端未返回有效数量的数据");
                    dismissProgressDialog();
                    return;
                }
                // Only the first result is used. Its file path is what the server record is given,
                // while its web path is what the app loads and stores locally once the save
                // succeeds.
                ParseUploadFileResultBean resultBean = resultBeans.get(0);
                String headImg = resultBean.getFilePath();
                uploadAvatar(headImg, resultBean.getWebFilePath());
            }
        });
    }

    /**
     * Second avatar step: sends only the current user's ID and the new image path. The held
     * UserBean is changed to webFilePath only after the server reports success.
     */
    public final void uploadAvatar(String newHeadImg, final String webFilePath) {
        UserBean userBean = MDCPublicApplication.getUserBean();
        UploadUserInfoBean uploadUserInfoBean = new UploadUserInfoBean();
        uploadUserInfoBean.setID(userBean.getID());
        uploadUserInfoBean.setHeadImg(newHeadImg);
        ServiceApi.getInstance().saveUserInfo(uploadUserInfoBean, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ApiResult baseApiResult = ApiResultParser.parseResult(result);
                // A null parse result is reported as a server error. An unsuccessful result shows
                // its status code when one is present. Both paths close the dialog.
                if (baseApiResult != null) {
                    if (baseApiResult.isSuccessful()) {
                        //更新头像成功
                        UserBean userBean = MDCPublicApplication.getUserBean();
                        userBean.setHEADIMG(webFilePath);
                        MDCPublicApplication.setUserBean(userBean);
                        i.a.b.a_2 userBeanDao = DatabaseManager.getInstance(PersonalCenterActivity.this).getDaoSession().getUserBeanDao();
                        userBeanDao.c();
                        userBeanDao.h(userBean);
                        l.b("更新头像成功");
                        // Posted to the UI thread because it sets a view from inside the network
                        // callback.
                        runOnUiThread(() -> ImageLoader.with(PersonalCenterActivity.this)
                                .load(webFilePath)
                                .placeholder(R.mipmap.default_head)
                                .error(R.mipmap.default_head)
                                .into(mNivNewAvatar));
                        //发送站内消息，通知用户信息已更新
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS", null));
                        dismissProgressDialog();
                    } else {
                        String error_code = baseApiResult.getStatusCode();
                        l.b(TextUtils.isEmpty(error_code) ? "更新头像失败2" : "更新头像失败2——" + error_code);
                        dismissProgressDialog();
                    }
                } else {
                    l.b("更新头像失败2——" + getResources().getString(R.string.error_server));
                    dismissProgressDialog();
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errorMsg, Throwable e) {
                l.b("更新头像失败2——" + getResources().getString(R.string.error_network));
                dismissProgressDialog();
            }
        });
    }

    /**
     * Opens its own progress dialog, then sends ID, name and sex, and adds birthday and area only
     * when they are non-empty. Every outcome closes the dialog.
     */
    public final void updateUserInfo(String name, String sex, String birthday, String area) {
        showProgressDialog(this, "用户信息更新中...");
        UserBean currentUser = MDCPublicApplication.getUserBean();
        UploadUserInfoBean uploadUserInfoBean = new UploadUserInfoBean();
        uploadUserInfoBean.setID(currentUser.getID());
        uploadUserInfoBean.setName(name);
        uploadUserInfoBean.setSex(sex);
        if (!TextUtils.isEmpty(birthday)) {
            uploadUserInfoBean.setBirthday(birthday);
        }
        if (!TextUtils.isEmpty(area)) {
            uploadUserInfoBean.setArea(area);
        }
        ServiceApi.getInstance().saveUserInfo(uploadUserInfoBean, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ApiResult baseApiResult = ApiResultParser.parseResult(result);
                if (baseApiResult != null) {
                    if (baseApiResult.isSuccessful()) {
                        //更新信息成功
                        UserBean userBean = MDCPublicApplication.getUserBean();
                        // currentUser was read before the request was sent, and its ID is copied
                        // onto the bean read now.
                        userBean.setID(currentUser.getID());
                        userBean.setNAME(name);
                        userBean.setSEX(sex);
                        if (!TextUtils.isEmpty(birthday)) {
                            userBean.setBIRTHDAY(birthday);
                        }
                        if (!TextUtils.isEmpty(area)) {
                            userBean.setAREA(area);
                        }
                        MDCPublicApplication.setUserBean(userBean);
                        i.a.b.a_2 userBeanDao = DatabaseManager.getInstance(PersonalCenterActivity.this).getDaoSession().getUserBeanDao();
                        userBeanDao.c();
                        userBeanDao.h(userBean);
                        showUserInfo();
                        //发送站内消息，通知用户信息已更新
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS", null));
                        l.b("用户信息更新成功");
                        dismissProgressDialog();
                    } else {
                        String error_code = baseApiResult.getStatusCode();
                        l.b(TextUtils.isEmpty(error_code) ? "用户信息更新失败" : "用户信息更新失败——" + error_code);
                        dismissProgressDialog();
                    }
                } else {
                    l.b("用户信息更新失败——" + getResources().getString(R.string.error_server));
                    dismissProgressDialog();
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errorMsg, Throwable e) {
                l.b("用户信息更新失败——" + getResources().getString(R.string.error_network));
                dismissProgressDialog();
            }
        });
    }

    /**
     * Launches this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
    }
}
