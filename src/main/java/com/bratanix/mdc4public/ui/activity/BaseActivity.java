package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.util.regex.Pattern;

import d.d.a.a.l;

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

    /**
     * 表情过滤：与BaseFragment的emojiFilter相同，含表情的输入整段丢弃
     */
    public InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> {
        if (Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE).matcher(source).find()) {
            l.b("不支持输入表情");
            return "";
        }
        return null;
    };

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
