/*
 * Sets up process-wide state when the app starts and serves it through static accessors: the
 * application instance, a main-thread Handler, the OkGo HTTP client, the map SDK and the utility
 * library. The logged-in user is loaded lazily from preferences plus the local database and cached
 * in a static field. A guest id is created once and persisted in preferences. Both lazy getters
 * pass instance to PrefsUtil, so they depend on onCreate having run first.
 */
package com.bratanix.mdc4public;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.just.agentweb.R;
import com.lzy.okgo.OkGo;
import com.mapbox.mapboxsdk.Mapbox;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.database.DatabaseManager;
import app.util.PrefsUtil;

import i.a.b.a_2;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MDCPublicApplication extends Application {
    public static MDCPublicApplication instance;
    public static UserBean userBean; //保存当前登录用户的信息
    public static String tempUserId;//临时用户id本地(首次)
    public static Handler mainHandler;

    public static void setUserBean(UserBean userBean) {
        MDCPublicApplication.userBean = userBean;
    }

    public static MDCPublicApplication getInstance() {
        return instance;
    }

    /**
     * Returns the cached user. When none is cached, it queries the database only if the logged-in
     * flag is true and a non-empty user id is stored. In a logged-out state it returns null and
     * reads preferences again on each call.
     */
    public static UserBean getUserBean() {
        if (userBean == null) {
            boolean isLogInStatus = PrefsUtil.getBoolean(instance, "SP_FLAG_USER_LOGGED_IN", false);
            String strUserId = PrefsUtil.getString(instance, "SP_FLAG_USER_ID", "");
            if (isLogInStatus && !strUserId.equals("")) {
                a_2 userBeanDao = DatabaseManager.getInstance(instance).getDaoSession().getUserBeanDao();
                userBeanDao.c();
                userBean = (UserBean) userBeanDao.g(strUserId);
            }
        }
        return userBean;
    }

    public static UserBean getCurrentUser() {
        return getUserBean();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    static {
        //设置全局默认刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // The creator runs when a SmartRefreshLayout needs a default header; it configures
            // that layout and returns a new MaterialHeader each time.
            layout.a(true);
            layout.e(true);
            layout.f(false);
            layout.a(R.color.white, 2131099725);
            return new MaterialHeader(context);
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // Created in onCreate on the main thread, so it posts to the main looper.
        mainHandler = new Handler();
        Utils.init(this); //初始化工具类
        initOkGo();

        Mapbox.getInstance(getApplicationContext(), "YOUR_MAPBOX_ACCESS_TOKEN");
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure(); //7.0 FileUriExposedException
        }
    }

    /**
     * The first call reads the stored id; if none is stored, it generates a random UUID and saves
     * it, so the same id survives restarts. setTempUserId changes only the in-memory copy, not
     * preferences.
     */
    public static String getTempUserId() {
        if (tempUserId == null) {
            //读取本地存储中保存的首次的临时id
            tempUserId = PrefsUtil.getString(instance, "SP_FLAG_LOCAL_FIRST_TEMP_USERID", "");
            if (TextUtils.isEmpty(tempUserId)) {
                tempUserId = UUID.randomUUID().toString();
                PrefsUtil.putString(instance, "SP_FLAG_LOCAL_FIRST_TEMP_USERID", tempUserId);
            }
        }
        return tempUserId;
    }

    public static String getGuestId() {
        return getTempUserId();
    }

    public static void setTempUserId(String tempUserId) {
        MDCPublicApplication.tempUserId = tempUserId;
    }

    /**
     * 配置okgo请求
     */
    public final void initOkGo() {
        OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder();
        //超时时间设置
        okhttpClient.readTimeout(20, TimeUnit.SECONDS);      //全局的读取超时时间
        okhttpClient.writeTimeout(20, TimeUnit.SECONDS);     //全局的写入超时时间
        okhttpClient.connectTimeout(20, TimeUnit.SECONDS);   //全局的连接超时时间

        OkGo.getInstance().init(this)
                .setOkHttpClient(okhttpClient.build())
                .setRetryCount(3);                           //设置重连次数
    }
}
