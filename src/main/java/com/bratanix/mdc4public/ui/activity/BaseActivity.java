package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.Gson;

/**
 * Shared activity helpers: permission checks, one reusable progress dialog, the screen width and
 * full-screen flags. The activity twin of BaseFragment.
 */
public class BaseActivity extends AppCompatActivity {

    public Gson gson = new Gson();

    /**
     * 屏幕信息
     */
    public int screenWidth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the full display, system bars included, so screenWidth is the
        // physical width in pixels.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        this.screenWidth = dm.widthPixels;
    }

    /**
     * 权限管理
     *
     * @param permissions string里是 Manifest.permission.XXX 里的值
     * @return 是否授权
     */
    public boolean hasPermissions(@NonNull String... permissions) {
        // An empty permission list returns true.
        for (String permission : permissions) {
            int rst = ContextCompat.checkSelfPermission(this, permission);
            if (rst != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every result is PERMISSION_GRANTED (0). An empty grantResults array returns true.
     */
    public boolean allZero(@NonNull int... grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public ProgressDialog progressDialog;

    /**
     * Does nothing when the activity is finishing. The dialog is created once and reused; later
     * calls only change the message and show it again.
     */
    public void showProgressDialog(Activity activity, String message) {
        if (activity.isFinishing()) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(message);
            progressDialog.show();
        } else {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 全屏：隐藏状态栏
     */
    public void setFullScreenFlags() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
