package app.util;

import android.content.Context;
import android.graphics.Color;

import d.l.b.c.a_2;

public class ConfirmDialogHelper {

    public interface ConfirmCallback {
        void onPositive();
        void onNegative();
    }

    /**
     * Shows a confirmation dialog with the given text and routes its two actions to callback.
     */
    public static void show2(Context context, String content, ConfirmCallback callback) {
        final a_2 dialog = new a_2(context);
        ((a_2) ((a_2) ((a_2) ((a_2) ((a_2) ((a_2) ((a_2) ((a_2) ((a_2) ((a_2) ((a_2) ((a_2) dialog
                .b(false))
                .a(Color.parseColor("#383838")))
                .c(5.0F))
                .a(content))
                .c(17))
                .d(Color.parseColor("#ffffff")))
                .e(Color.parseColor("#222222")))
                .a(15.5F, 15.5F))
                .a(Color.parseColor("#ffffff"), Color.parseColor("#ffffff")))
                .b(Color.parseColor("#2B2B2B")))
                .b(0.8F))
                .a(false))
                .show();
        // Touching outside closes the dialog. The callbacks run only from the two listeners passed
        // next.
        dialog.setCanceledOnTouchOutside(true);
        // Order matters here: the first listener calls onPositive, the second onNegative.
        dialog.a(new d.l.b.a.a_2[]{new d.l.b.a.a_2() {
            public void a() {
                callback.onPositive();
                // The callback runs before dismissal. The isShowing check skips dismiss if the
                // callback already closed the dialog.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, new d.l.b.a.a_2() {
            public void a() {
                callback.onNegative();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }});
    }

}
