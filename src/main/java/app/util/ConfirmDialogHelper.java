/*
 * Shows a dark confirmation dialog with no title whose two buttons report back through
 * ConfirmCallback. show and showConfirm both just call show2, which builds, styles and shows the
 * dialog and then wires up its buttons.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

public class ConfirmDialogHelper {

    /**
     * Gets one call per button tap: onCancel for the first button, onConfirm for the second.
     */
    public interface ConfirmCallback {
        void onCancel();
        void onConfirm();
    }

    public static void show(Context context, String content, ConfirmCallback callback) {
        show2(context, content, callback);
    }

    public static void showConfirm(Context context, String content, ConfirmCallback callback) {
        show2(context, content, callback);
    }

    public static void show2(Context context, String content, ConfirmCallback callback) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog
                .isTitleShow(false)
                .bgColor(Color.parseColor("#383838"))
                .cornerRadius(5.0F)
                .content(content)
                .contentGravity(17)
                .contentTextColor(Color.parseColor("#ffffff"))
                .dividerColor(Color.parseColor("#222222"))
                .btnTextSize(15.5F, 15.5F)
                .btnTextColor(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"))
                .btnPressColor(Color.parseColor("#2B2B2B"))
                .widthScale(0.8F)
                .dimEnabled(false)
                .show();
        // Touching outside closes the dialog without calling either callback method.
        dialog.setCanceledOnTouchOutside(true);
        // Order matters here: the first (left, "取消") button calls onCancel, the second (right,
        // "确定") onConfirm.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            public void onBtnClick() {
                // The callback runs first. The dialog is then dismissed only if it is still
                // showing, so a callback that already closed it is not dismissed twice.
                callback.onCancel();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, new OnBtnClickL() {
            public void onBtnClick() {
                callback.onConfirm();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

}
