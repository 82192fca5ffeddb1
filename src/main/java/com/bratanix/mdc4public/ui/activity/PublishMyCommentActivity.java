/*
 * Screen for writing a star rating, a text review and optional tags for one item whose code and
 * title arrive in the launching intent. onCreate binds views, reads the extras, starts the rating
 * at 5 and loads the tag choices. Tags come from the server when NetworkUtils.c() is true and are
 * cached in preferences as one comma-joined string; that cache is the fallback offline and on any
 * failed request. Submitting checks for non-empty text, joins the chosen tags with commas, builds
 * an UploadMyCommentBean and asks for confirmation before uploading. A successful upload posts an
 * EventBus message and closes the screen.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.NetworkUtils;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseServerCommentLabelBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadMyCommentBean;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import com.bratanix.mdc4public.ui.widget.LabelsView;
import com.bratanix.mdc4public.ui.widget.StarRatingView;
import app.util.ConfirmDialogHelper;
import app.util.NumberUtil;
import app.util.PrefsUtil;
import app.util.StatusBarUtils;

import d.d.a.a.l;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PublishMyCommentActivity extends BaseActivity {
    @BindView(R.id.tv_heritage_info_title)
    public TextView mTvHeritageInfoTitle;
    @BindView(R.id.sr_view)
    public StarRatingView mStarRatingView;
    @BindView(R.id.tv_start_store)
    public TextView mTvStartStore;
    @BindView(R.id.et_input_comment_content)
    public EditText mEtInputCommentContent;
    @BindView(R.id.lv_select_label_container)
    public LabelsView mLvSelectLabelContainer;
    @BindView(R.id.tv_input_font_count)
    public TextView mTvInputFontCount;

    /**
     * Tag choices shown in the label view; every fetch clears this list first, then refills it
     * either from the server response or from the cached preference string.
     */
    public ArrayList<String> labels = new ArrayList<>();
    /**
     * Both come from the intent in readIntentExtras and are copied into the upload bean; the title
     * is also shown in the header view.
     */
    public String heritageTitle;
    public String heritageCode;

    /**
     * bm becomes heritageCode and htitle becomes heritageTitle; the extra keys here must match the
     * ones readIntentExtras reads.
     */
    public static void startPublishActivity(Activity activity, String bm, String htitle) {
        Intent startPublishActivity = new Intent(activity, PublishMyCommentActivity.class);
        startPublishActivity.putExtra("INTENT_YCMC", htitle);
        startPublishActivity.putExtra("INTENT_BM", bm);
        activity.startActivity(startPublishActivity);
    }

    /**
     * Latch so the 140-character notice shows once each time the limit is reached:
     * editTextDetailChange clears it after warning at 140 and re-arms it at 139.
     */
    public boolean canWarnLimit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must run before readIntentExtras and
        // setupStarRating, because both write to bound views.
        setContentView(R.layout.activity_publish_my_comment);
        //绑定
        ButterKnife.bind(this);
        //初始化标题栏
        setupTitleBar();
        //初始化意图的数据
        readIntentExtras();
        //初始化评分
        setupStarRating();
        //通过网络获取评价标签数据
        fetchCommentLabels();
        //限制输入框的长度
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(140);
        // emojiFilter is applied before the length cap; the 140 here must stay in step with the
        // counter text and the warning length in editTextDetailChange.
        mEtInputCommentContent.setFilters(new InputFilter[]{emojiFilter, lengthFilter});
    }

    /**
     * 网络获取评价标签
     */
    public final void fetchCommentLabels() {
        //首先清空数据集合
        labels.clear();
        //判断有无网络
        if (!NetworkUtils.c()) {
            // Offline path: no request is made, and the list holds only what the last successful
            // fetch cached, or nothing if there was none.
            restoreSavedLabels();
            //刷新标签UI
            refreshLabelView();
            return;
        }
        //请求数据
        ServiceApi.getInstance().getYcdMyPjLabel(s -> {
            // If the parse yields null, control drops to the last else branch, which also falls
            // back to the cache.
            ApiResult<List<ParseServerCommentLabelBean>> result = ApiResultParser.parseList(s, ParseServerCommentLabelBean.class);
            if (result != null) {
                //判断是否获取数据成功
                if (result.isSuccessful()) {
                    StringBuilder builder = new StringBuilder();
                    //检测有无数据
                    List<ParseServerCommentLabelBean> labelBeans = result.getValue();
                    // A successful response with no value counts as zero tags, so an empty string
                    // is cached and a later offline fetch shows no tags.
                    if (labelBeans == null) {
                        labelBeans = new ArrayList<>();
                    }
                    //遍历数据
                    String single;
                    for (ParseServerCommentLabelBean labelBean : labelBeans) {
                        single = labelBean.getLABELCONTENT();
                        labels.add(single);
                        builder.append(single);
                        builder.append(",");
                    }
                    //去掉最后一个“，”标志
                    if (builder.length() > 0) {
                        // Drops the trailing comma: tags A and B build "A,B," and are saved as
                        // "A,B". The length check keeps deleteCharAt off an empty builder when
                        // there are no tags.
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    String allLabelInfo = builder.toString();
                    //保存到本地
                    PrefsUtil.putString(PublishMyCommentActivity.this,
                            "SP_FLAG_HERITAGE_MY_COMMENT_LABELS", allLabelInfo);
                } else {
                    //未获取数据成功出来
                    String errorMsg = result.getStatusCode();
                    // The status code is appended to the message only when it is present.
                    l.b(TextUtils.isEmpty(errorMsg) ? "获取标签信息失败" : "获取标签信息失败——" + errorMsg);
                    //从本地读取
                    restoreSavedLabels();
                }
            } else {
                //未得到结果
                l.a(R.string.server_error);
                // Each non-success branch ends with the same cache fallback, and all paths then
                // redraw the label view.
                restoreSavedLabels();
            }
            //刷新标签UI
            refreshLabelView();
        }, (s, throwable) -> {
            //网路异常
            l.a(R.string.data_error);
            // Request failure: the same cache fallback and redraw as the offline path.
            restoreSavedLabels();
            refreshLabelView();
            dismissProgressDialog();
        });
    }

    /**
     * Appends and does not replace, so callers clear labels first. An empty or missing cache
     * leaves the list as it is; "A,B" adds A and B.
     */
    public final void restoreSavedLabels() {
        //这里从本地取上一次请求保存的标签
        String tempLabelInfo = PrefsUtil.getString(this, "SP_FLAG_HERITAGE_MY_COMMENT_LABELS", "");
        if (!TextUtils.isEmpty(tempLabelInfo)) {
            String[] split = tempLabelInfo.split(",");
            labels.addAll(Arrays.asList(split));
        }
    }

    public final void refreshLabelView() {
        // Posting through runOnUiThread lets the network callbacks call this too; the list is read
        // when the runnable runs, not when it is posted.
        runOnUiThread(() -> {
            //刷新
            mLvSelectLabelContainer.clearLabels();
            mLvSelectLabelContainer.setLabels(labels);
        });
    }

    /**
     * The listener is attached after setMark(5.0F), so that first value is not passed through it.
     * Only the score text follows later changes.
     */
    public final void setupStarRating() {
        //初始化默认为5分
        mStarRatingView.setMark(5.0F);
        //设置回调
        mStarRatingView.setStarChangeLister(mark -> {
            // The rounded value is for display only; onViewClicked sends the raw getMark() value.
            float finalMark = NumberUtil.roundToFloat(1, mark);
            mTvStartStore.setText(finalMark + "分");
        });
    }

    public final void setupTitleBar() {
        StatusBarUtils.setLightStatusBar(this, true, true);
        StatusBarUtils.setupTitleBar(this, "我要评价", true, false);
    }

    @OnTextChanged(value = R.id.et_input_comment_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        int length = editable.length();
        mTvInputFontCount.setText(length + "/140");
        // Re-arms only at exactly 139. Deleting from 140 down to 139 lets the next reach of 140
        // warn again, but a paste that jumps past 139 to 140 after a warning stays silent.
        if (length == 139) {
            canWarnLimit = true;
        }
        if (length == 140 && canWarnLimit) {
            l.b("亲，最多输入140个字符哦");
            canWarnLimit = false;
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        //分数
        float mark = mStarRatingView.getMark();
        //评价内容
        final String commentContent = mEtInputCommentContent.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input is rejected before any bean or
        // dialog is built.
        if (TextUtils.isEmpty(commentContent)) {
            l.b("评价内容不能为空");
            return;
        }
        //标签集合
        List<String> selectLabelDatas = mLvSelectLabelContainer.getSelectLabelDatas();
        //标签拼接成的字符串
        StringBuilder builderLabel = new StringBuilder();
        // Selected tags are joined the same way as the cached list: "A,B" for two, an empty string
        // for none.
        for (String pjLabel : selectLabelDatas) {
            builderLabel.append(pjLabel);
            builderLabel.append(",");
        }
        if (builderLabel.length() > 0) {
            builderLabel.deleteCharAt(builderLabel.length() - 1);
        }
        final String commentLabels = builderLabel.toString();
        // This must be non-null here, because getID and getNAME are called on it directly.
        final UserBean userBean = MDCPublicApplication.getUserBean();
        // The mark is sent as its String.valueOf form, unrounded; for example, 4.5F becomes "4.5".
        final UploadMyCommentBean uploadBean = new UploadMyCommentBean(
                String.valueOf(mark),
                heritageCode,
                heritageTitle,
                commentContent,
                userBean.getID(),
                userBean.getNAME(), commentLabels);

        // The bean is built before the dialog, so it holds the values from the moment of the tap.
        // Cancelling drops it, and no request is made.
        ConfirmDialogHelper.show2(this, "是否确定提交", new ConfirmDialogHelper.ConfirmCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Every outcome in uploadComment dismisses the progress dialog shown here.
                showProgressDialog(PublishMyCommentActivity.this, "提交评价中，请稍候...");
                uploadComment(uploadBean);
            }
        });
    }

    /**
     * Must run after ButterKnife.bind because it sets the title view; a missing extra leaves the
     * matching field null.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        heritageTitle = intent.getStringExtra("INTENT_YCMC");
        heritageCode = getIntent().getStringExtra("INTENT_BM");
        mTvHeritageInfoTitle.setText(heritageTitle);
    }

    public final void uploadComment(UploadMyCommentBean uploadBean) {
        ServiceApi.getInstance().saveMyPingJia(uploadBean, s -> {
            ApiResult<String> result = ApiResultParser.parseResult(s);
            // An unparseable response reports a server error and keeps the screen open, so the
            // user can submit again.
            if (result == null) {
                //未得到结果
                l.b("评价提交失败——" + getResources().getString(R.string.server_error));
                dismissProgressDialog();
                return;
            }

            // Only success posts the coin-update event for other EventBus subscribers and finishes
            // the activity; the returned value is only logged.
            if (result.isSuccessful()) {
                String responseMsg = result.getValue();
                Log.e("mainmain", "返回评价结果的ID：" + responseMsg);
                l.b("评价提交成功");
                dismissProgressDialog();
                //更新金币
                EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                //结束
                finish();
            } else {
                // The status code is appended only when present, matching the label-fetch error
                // message.
                String errorMsg = result.getStatusCode();
                l.b(TextUtils.isEmpty(errorMsg) ? "评价提交失败" : "评价提交失败——" + errorMsg);
                dismissProgressDialog();
            }
        }, (s, throwable) -> {
            // Request failure: report a data error and dismiss; the screen stays open.
            l.b("评价提交失败——" + getResources().getString(R.string.data_error));
            dismissProgressDialog();
        });
    }
}
