/*
 * Hosts the app's five bottom-navigation pages and runs its startup work. onCreate binds the views
 * and registers for EventBus. It then adds all five fragments once and switches between them by
 * showing and hiding. After that it checks for an app update, revalidates the stored user against
 * the server, asks for location permission and refreshes the heritage and preparatory tables.
 * Network callbacks write results into greenDAO tables and preferences and announce changes by
 * posting EventBusMessageBean flags, while the "BUS_CLICK_UPDATE_VERSION_LAYOUT" flag received
 * here reruns the update check. currentFragmentIndex must always index into fragments, which
 * initFragment fills in a fixed order.
 */
package com.bratanix.mdc4public.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritagePreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.ui.fragment.HomeFragment;
import com.bratanix.mdc4public.ui.fragment.MapFragment;
import com.bratanix.mdc4public.ui.fragment.MineFragment;
import com.bratanix.mdc4public.ui.fragment.ReportingFragment;
import com.bratanix.mdc4public.ui.fragment.VividFragment;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import app.storage.StoragePaths;
import app.api.ApiResultParser;
import app.api.ApiResult;
import app.api.ServiceApi;
import app.util.AppUpdater;
import app.util.PrefsUtil;
import app.database.DatabaseManager;
import app.location.LocationTracker;

import net.callback.SuccessCallback;
import net.callback.ErrorCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

  /**
   * Both view fields are assigned by MainActivity_ViewBinding when ButterKnife.bind runs in
   * onCreate, so they are null before that and again after unbind.
   */
  @BindView(R.id.main_activity_rl_parent_layout)
  public RelativeLayout mRlParentLayout;
  @BindView(R.id.main_activity_view_bottom_navigation_bar)
  public BottomNavigationViewEx mBottomNavigationView;

  // 记录上一次点击返回键的时间
  public long lastBackPressTime = 0l;
  // Fragment系列
  public List<Fragment> fragments = new ArrayList<>();
  // 当前页面下标
  public int currentFragmentIndex = 0;
  // 软件更新帮助类
  public AppUpdater updateChecker;

  // 定位权限
  public static final String[] LOCATION_PERMISSIONS = new String[] {
          Manifest.permission.ACCESS_FINE_LOCATION
  };

  /**
   * 初始化Fragment
   */
  public final void initFragment() {
    // Creation order fixes each page's index in fragments: 0 home, 1 vivid, 2 map, 3 reporting, 4
    // mine. onNavigationItemSelected relies on exactly these indices.
    Fragment homeFragment = new HomeFragment();
    Fragment vividFragment = new VividFragment();
    Fragment mapFragment = new MapFragment();
    Fragment reportingFragment = new ReportingFragment();
    Fragment mineFragment = new MineFragment();
    fragments.add(homeFragment);
    fragments.add(vividFragment);
    fragments.add(mapFragment);
    fragments.add(reportingFragment);
    fragments.add(mineFragment);

    // 默认隐藏其他Fragment页面
    getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.main_activity_fl_container, homeFragment)
            .add(R.id.main_activity_fl_container, vividFragment)
            .add(R.id.main_activity_fl_container, mapFragment)
            .add(R.id.main_activity_fl_container, reportingFragment)
            .add(R.id.main_activity_fl_container, mineFragment)
            .hide(mapFragment)
            .hide(vividFragment)
            .hide(reportingFragment)
            .hide(mineFragment)
            .show(homeFragment)
            .commit();

    // 默认选中第一页
    mBottomNavigationView.setCurrentItem(currentFragmentIndex);
    // 菜单点击监听
    mBottomNavigationView.setOnNavigationItemSelectedListener(this);

    // 取消选中导航动画
    mBottomNavigationView.enableAnimation(false);
  }

  /**
   * 网络获取数据库最新数据
   */
  public final void loadHeritageData() {
    // Without a connection nothing is fetched and the stored tables stay as they are.
    // dismissProgressDialog is called on every exit path: here, at the end of onSuccess and in
    // onError.
    if (!NetworkUtils.isConnected()) {
      dismissProgressDialog();
      return;
    }
    ServiceApi.getInstance().getAllInfo(new SuccessCallback<String>() {
      @Override
      public void onSuccess(String response) {
        ApiResult result = ApiResultParser.parseObject(response, ParseHeritagePreparatoryListInfoBean.class);
        // A null or unsuccessful result leaves both tables untouched; only a successful parse
        // wipes and refills them.
        if (result != null && result.isSuccessful()) {
          // 清空之前数据
          // 文物
          AbstractDao heritageListInfoBeanDao = DatabaseManager.getInstance(MainActivity.this).getDaoSession().getHeritageListInfoBeanDao();
          // detachAll drops greenDAO's cached entity instances so later reads don't return objects
          // for rows that deleteAll is about to remove.
          heritageListInfoBeanDao.detachAll();
          // 清除列表数据
          heritageListInfoBeanDao.deleteAll();

          // 预查
          AbstractDao preparatoryListInfoBeanDao = DatabaseManager.getInstance(MainActivity.this).getDaoSession().getPreparatoryListInfoBeanDao();
          preparatoryListInfoBeanDao.detachAll();
          preparatoryListInfoBeanDao.deleteAll();

          // The cast holds because parseObject was given ParseHeritagePreparatoryListInfoBean as
          // the target class.
          ParseHeritagePreparatoryListInfoBean allInfoListBean = (ParseHeritagePreparatoryListInfoBean) result.getValue();

          // 文物
          List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean> resultYcmlBeans = allInfoListBean.getResult_ycml();
          // If the response has no such list, the table stays empty after the wipe above. Each
          // entry's three nested collections are stored as JSON text through gson.
          if (resultYcmlBeans != null) {
            List<HeritageListInfoBean> heritageListInfoBeans = new ArrayList<HeritageListInfoBean>();
            for (ParseHeritagePreparatoryListInfoBean.ResultYcmlBean heritage : resultYcmlBeans) {
              HeritageListInfoBean heritageListInfoBean = new HeritageListInfoBean(
                      heritage.getBM(),
                      heritage.getYCMC(),
                      heritage.getAddress(),
                      heritage.getXZQBM(),
                      heritage.getJD(),
                      heritage.getWD(),
                      heritage.getRXNF(),
                      heritage.getKZNF(),
                      heritage.getRXBZ(),
                      heritage.getYCQMJ(),
                      heritage.getHCQMJ(),
                      heritage.getYCGK(),
                      heritage.getLSYG(),
                      heritage.getTCPBJZ(),
                      heritage.getDBZP(),
                      heritage.getYCLX(),
                      heritage.getWHYCDJ(),
                      heritage.getQBXR(),
                      heritage.getYCBJ(),
                      heritage.getGTR(),
                      heritage.getIsCamera(),
                      heritage.getYCDYY(),
                      heritage.getLYTS(),
                      gson.toJson(heritage.getZCBF()),
                      gson.toJson(heritage.getHSHS()),
                      gson.toJson(heritage.getGWDZ())
              );
              heritageListInfoBeans.add(heritageListInfoBean);
            }
            heritageListInfoBeanDao.detachAll();
            // insertOrReplaceInTx writes the whole list in a single transaction. A later entry
            // with the same key replaces an earlier one, so duplicates in the response leave one
            // row.
            heritageListInfoBeanDao.insertOrReplaceInTx(heritageListInfoBeans);
          }

          // 预查
          List<ParseHeritagePreparatoryListInfoBean.ResultYbmlBean> resultYbmlBeans = allInfoListBean.getResult_ybml();
          // The preparatory list is handled independently: a null here still keeps the heritage
          // rows written above. Only ZCBF is kept as JSON text.
          if (resultYbmlBeans != null) {
            List<PreparatoryListInfoBean> preparatoryListInfoBeans = new ArrayList<PreparatoryListInfoBean>();
            for (ParseHeritagePreparatoryListInfoBean.ResultYbmlBean preparatory : resultYbmlBeans) {
              PreparatoryListInfoBean preparatoryListInfoBean = new PreparatoryListInfoBean(
                      preparatory.getBM(),
                      preparatory.getYCMC(),
                      preparatory.getXZQBM(),
                      preparatory.getJD(),
                      preparatory.getWD(),
                      preparatory.getYCGK(),
                      preparatory.getDBZP(),
                      preparatory.getYCLX(),
                      preparatory.getWHYCDJ(),
                      preparatory.getQBXR(),
                      preparatory.getLYTS(),
                      gson.toJson(preparatory.getZCBF())
              );
              preparatoryListInfoBeans.add(preparatoryListInfoBean);
            }
            preparatoryListInfoBeanDao.detachAll();
            preparatoryListInfoBeanDao.insertOrReplaceInTx(preparatoryListInfoBeans);
          }
          // 通知相关界面数据刷新
          EventBus.getDefault().post(new EventBusMessageBean("BUS_GET_HERITAGE_INFO_FROM_SERVICE_SUCCESS", null));
        }
        // Reached for successful and rejected responses alike. The refresh event above is posted
        // only after both tables have been rewritten, so subscribers that query the database see
        // the new rows.
        dismissProgressDialog();
      }
    }, new ErrorCallback() {
      @Override
      public void onError(String message, Throwable throwable) {
        // On a request error the old tables are kept and only the dialog is closed.
        dismissProgressDialog();
      }
    });
  }

  /**
   * 软件更新
   */
  public final void checkAppUpdate() {
    // The updater is built once and reused on later update-click events. The server base comes
    // from the "mdc4public.server" system property, with a fixed host as the fallback, and the
    // version JSON path is appended to it.
    if (updateChecker == null) {
      updateChecker = new AppUpdater(MainActivity.this, StoragePaths.DirectoryPaths.apkDir,
              System.getProperty("mdc4public.server", "https://ipad.appserver.example") + "/MobileAppPublish/CulturalRelic/MDCPublic/android/MDCPublicNewVersion.json",
              "https://ipad.appserver.example/MobileAppPublish/CulturalRelic/MDCPublic/index.html");
    }
    updateChecker.checkUpdate();
  }

  /**
   * 初始化定位服务
   */
  public final void initLocationService() {
    LocationTracker.getInstance().startLocation();
  }

  /**
   * 请求定位权限
   */
  public final void requestLocationPermission() {
    // 低于6.0不需要动态获取权限
    if (Build.VERSION.SDK_INT >= 23 && !hasPermissions(LOCATION_PERMISSIONS)) {
      // Runtime permissions exist from API 23. Request code 123 is matched in
      // onRequestPermissionsResult, which starts location only after the user answers.
      ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, 123);
    } else {
      // Below API 23, or when the permission is already held, tracking starts immediately.
      initLocationService();
    }
  }

  /**
   * 用户登录过期
   */
  public final void onLoginExpired() {
    // 清空本地登录缓存
    PrefsUtil.putString(this, "SP_FLAG_USER_ID", "");
    PrefsUtil.putBoolean(this, "SP_FLAG_USER_LOGGED_IN", false);
    PrefsUtil.putString(this, "SP_FLAG_LOCAL_FIRST_TEMP_USERID", "");
    // Clearing both in-memory fields makes getUserBean return null, so the next checkUserLogin
    // skips the server lookup until a new login.
    MDCPublicApplication.setTempUserId(null);
    MDCPublicApplication.setUserBean(null);
    // 通知登录或更新用户信息成功
    EventBusMessageBean eventBusMessageBean = new EventBusMessageBean("BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS", null);
    // Reuses the login/update flag, so its subscribers react to the now-cleared user just as they
    // do to a fresh login.
    EventBus.getDefault().post(eventBusMessageBean);

    // The dialog is built inside runOnUiThread so it is shown on the main thread whichever thread
    // calls this method.
    runOnUiThread(() -> {
      AlertDialog loginExpiredDialog = new AlertDialog
              .Builder(MainActivity.this)
              .setTitle("帐号登录过期")
              .setMessage("检测到帐号登录过期，请重新登录")
              .setNegativeButton("以后再说", (dialogInterface, i) -> {
                dialogInterface.dismiss();
              })
              .setPositiveButton("马上登录", (dialogInterface, i) -> {
                // 跳转登录界面
                LoginActivity.start2(MainActivity.this);
                dialogInterface.dismiss();
              })
              .create();
      loginExpiredDialog.show();
      // Neither the back key nor an outside tap closes the dialog; the user must pick "later" or
      // "log in now".
      loginExpiredDialog.setCanceledOnTouchOutside(false);
      loginExpiredDialog.setCancelable(false);
    });
  }

  /**
   * 检查用户登录状态
   */
  public final void checkUserLogin() {
    // 无网络
    if (!NetworkUtils.isConnected()) {
      // Offline, or with no logged-in user, the check is skipped and the local login stays valid.
      return;
    }

    // 用户未登录
    UserBean userBean = MDCPublicApplication.getUserBean();
    if (userBean == null) {
      return;
    }

    // Looks the stored user up by phone number. A request error, a null result or an unsuccessful
    // result all leave the local login unchanged.
    ServiceApi.getInstance().getUserInfo(userBean.getPHONENUMBER(), new SuccessCallback<String>() {
      @Override
      public void onSuccess(String response) {
        ApiResult result = ApiResultParser.parseList(response, UserBean.class);
        if (result != null && result.isSuccessful()) {
          List<UserBean> userBeans = (List<UserBean>) result.getValue();
          // A successful reply with no matching user means the account no longer exists, so the
          // login is expired. Otherwise the first match replaces the local copy through
          // saveUserInfo.
          if (userBeans == null || userBeans.size() == 0) {
            onLoginExpired();
          } else {
            MainActivity.applyUser(MainActivity.this, userBeans.get(0));
          }
        }
      }
    }, new ErrorCallback() {
      @Override
      public void onError(String message, Throwable throwable) {
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set and bound before initFragment, because initFragment uses
    // mBottomNavigationView. The remaining calls depend on one another only through what they
    // write and post.
    setContentView(R.layout.mdc_public_activity_main);

    // 绑定View控件到Activity上
    ButterKnife.bind(this);

    // 注册EventBus
    if (!EventBus.getDefault().isRegistered(this)) {
      // The isRegistered guard avoids registering the same subscriber twice, which EventBus
      // rejects with an exception.
      EventBus.getDefault().register(this);
    }

    // 初始化Fragment
    initFragment();

    // 软件更新
    checkAppUpdate();

    // 检查用户登录状态
    checkUserLogin();

    // 请求定位权限
    requestLocationPermission();

    // 网络获取数据库最新数据
    loadHeritageData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // 解除注册EventBus
    if (EventBus.getDefault().isRegistered(this)) {
      // Unregisters so the bus stops delivering to a destroyed activity.
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * 事件总线机制
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getEventBusMessage(EventBusMessageBean eventBusMessageBean) {
    // Only the update-click flag is acted on. Every other flag, including the ones this activity
    // posts itself, is ignored here.
    String content = eventBusMessageBean.getFlag();
    switch (content) {
      case "BUS_CLICK_UPDATE_VERSION_LAYOUT":
        checkAppUpdate();
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The first press shows a toast, and a second press within 1500 ms exits. For example, a
      // press at 10000 ms toasts, a press at 11000 ms (1000 ms later) exits, but a press at 12000
      // ms (2000 ms later) toasts again and resets the time. Because the stored time starts at 0,
      // the first press ever always toasts.
      if (System.currentTimeMillis() - lastBackPressTime > 1500) {
        ToastUtils.showShort(R.string.click_again_exit_app);
        lastBackPressTime = System.currentTimeMillis();
      } else {
        // 退出应用
        System.exit(0);
      }
      // super is not called for the back key, so the activity's default back handling is bypassed
      // on key down.
      return false;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
    // Hides the page at the old index before currentFragmentIndex is reassigned. The home item and
    // any unlisted id fall to index 0.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // 先隐藏上一页
    transaction.hide(fragments.get(currentFragmentIndex));
    switch (menuItem.getItemId()) {
      case R.id.menu_back_back_vivid:
        // “掠影”
        currentFragmentIndex = 1;
        break;
      case R.id.menu_back_back_map:
        // “地图”
        currentFragmentIndex = 2;
        break;
      case R.id.menu_back_back_reporting:
        // “报事”
        currentFragmentIndex = 3;
        break;
      case R.id.menu_back_back_mine:
        // “我的”
        currentFragmentIndex = 4;
        break;
      default:
        currentFragmentIndex = 0;
        break;
    }
    // 显示选中的页面
    transaction.show(fragments.get(currentFragmentIndex));
    transaction.commit();
    // Returning true lets the bar show the tapped item as selected.
    return true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 123:
        // Location starts only when allZero accepts the grant results. Otherwise nothing further
        // happens and the permission is not requested again in this flow.
        if (allZero(grantResults)) {
          // 已获得定位权限
          initLocationService();
        }
        break;
    }
  }

  /**
   * 应用用户信息
   */
  public static void applyUser(MainActivity mainActivity, UserBean userBean) {
    // Static entry point used from the anonymous callback in checkUserLogin; it only delegates to
    // saveUserInfo on the given activity.
    mainActivity.saveUserInfo(userBean);
  }

  /**
   * 保存用户信息
   */
  public final void saveUserInfo(UserBean userBean) {
    // 本地登录时间
    userBean.setLocal_login_timestamp(String.valueOf(System.currentTimeMillis()));
    // 记录当前登录用户
    MDCPublicApplication.setUserBean(userBean);
    // 保存本地登录信息到Sp
    PrefsUtil.putString(this, "SP_FLAG_USER_ID", userBean.getID());
    // 插入数据库
    AbstractDao userBeanDao = DatabaseManager.getInstance(this).getDaoSession().getUserBeanDao();
    userBeanDao.detachAll();
    // Cached entities are detached first. insertOrReplace then keeps a single row per user key, so
    // a refreshed user overwrites its older row, including the new local login timestamp set
    // above.
    userBeanDao.insertOrReplace(userBean);
    // 通知登录或更新用户信息成功
    EventBusMessageBean eventBusMessageBean = new EventBusMessageBean("BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS", null);
    // Posted only after the in-memory user, the preference and the database row are all updated,
    // so listeners read consistent data.
    EventBus.getDefault().post(eventBusMessageBean);
  }

  /**
   * 打开MainActivity
   */
  public static void startMainActivity(Activity currentContext) {
    // A plain intent with no extras or flags, started from the caller's task.
    currentContext.startActivity(new Intent(currentContext, MainActivity.class));
  }
}
