/*
 * Shared base for fragments, offering permission checks, a single reusable progress dialog, the
 * screen width and an emoji-blocking input filter. onActivityCreated refreshes the width and
 * creates the filter, so subclasses that call super there get both. onDetach dismisses and drops
 * the dialog, so the next show builds a new one for whatever activity is then attached.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

import d.d.a.a.l;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseFragment extends Fragment {

    public Gson gson = new Gson();

    /**
     * 权限管理
     *
     * @param permissions string里是 Manifest.permission.XXX 里的值
     * @return 是否授权
     */
    public boolean checkPermissions(@NonNull String... permissions) {
        // Without an attached activity no check can be made, so the method reports the permissions
        // as not granted.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            l.b("getActivity()异常");
            return false;
        }

        // Stops at the first permission that is not granted. An empty argument list returns true.
        for (String permission : permissions) {
            int rst = ContextCompat.checkSelfPermission(fragmentActivity, permission);
            if (rst != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same all-must-pass rule to result codes, such as those from a permission request
     * callback. An empty array counts as all granted.
     */
    public boolean allGranted(@NonNull int... grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Created lazily on the first show and tied to the activity attached at that moment. Cleared
     * in onDetach.
     */
    public ProgressDialog progressDialog;

    public void showProgressDialog(String message) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // A dialog is not shown for an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }

        // Later calls reuse the same dialog and only replace its message, so repeated calls do not
        // stack dialogs.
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

    @Override
    public void onDetach() {
        dismissProgressDialog();
        progressDialog = null;
        super.onDetach();
    }

    /**
     * 屏幕信息
     */
    public int screenWidth;

    public final void updateScreenMetrics() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes areas taken by system decorations, so the width is the full
        // display width in pixels.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        this.screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
    }

    public InputFilter emojiFilter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateScreenMetrics();
        // A new filter is created on each onActivityCreated. It only affects input fields it is
        // explicitly given to.
        emojiFilter = new InputFilter() {
            public Pattern emojiPattern = Pattern.compile(
                    "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any character of the inserted text falls in one of the pattern's three
                // ranges, the whole insertion is replaced by an empty string. Returning null keeps
                // the input exactly as typed.
                Matcher emojiMatcher = emojiPattern.matcher(source);
                if (emojiMatcher.find()) {
                    l.b("不支持输入表情");
                    return "";
                }
                return null;
            }
        };
    }
}
