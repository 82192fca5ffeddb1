/*
 * Wraps a PopupWindow built by CustomDialogBuilder. The builder collects the view, size,
 * animation, touch and dismiss settings, and create() makes the window from them in one step.
 * Callers set up the builder, call create(), then show and dismiss through the wrapper.
 */
package app.popup;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The PopupWindow behind the app's popups: a builder sets it up, the popup classes show and
 * dismiss it.
 */
public class CustomDialog {

    public final PopupWindow popupWindow;

    public CustomDialog(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class CustomDialogBuilder {

        public final Activity activity;
        public View view;
        /**
         * Width and height start at 0 until setSize gives pixels or LayoutParams constants such as
         * WRAP_CONTENT.
         */
        public int width;
        public int height;
        /**
         * -1 is the PopupWindow value for the platform's default animation, kept when
         * setAnimationStyle is not called.
         */
        public int animationStyle = -1;
        public boolean outsideTouchable;
        /**
         * A focusable window takes key events, so the back key closes it.
         */
        public boolean focusable;
        public PopupWindow.OnDismissListener onDismissListener;

        public CustomDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public void setView(View view) {
            this.view = view;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
        }

        public void setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
        }

        public void setFocusable(boolean focusable) {
            this.focusable = focusable;
        }

        public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
        }

        public CustomDialog create() {
            // The settings are read only here, so changing the builder after create does not reach
            // a window already made; the view must be set first.
            PopupWindow popupWindow = new PopupWindow(view, width, height, focusable);
            popupWindow.setAnimationStyle(animationStyle);
            popupWindow.setOutsideTouchable(outsideTouchable);
            // A null listener is allowed and means nothing runs on dismiss.
            popupWindow.setOnDismissListener(onDismissListener);
            return new CustomDialog(popupWindow);
        }
    }
}
