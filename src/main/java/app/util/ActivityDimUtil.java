package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

/**
 * Activity + 半透明遮罩
 */
public class ActivityDimUtil {

    /**
     * Dims the given activity's window to the specified level.
     *
     * @param activity the activity whose window to dim
     * @param amount ranges from 0.0 (no dim) to 1.0 (completely dark)
     */
    public static void dim(Activity activity, float amount) {
        // Draws a black layer on the decor view's overlay, sized to the root's current width and
        // height.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        ColorDrawable overlay = new ColorDrawable(Color.BLACK);
        overlay.setBounds(0, 0, root.getWidth(), root.getHeight());
        // Alpha maps amount onto 0..255, e.g. 0.5 gives (int) 127.5 = 127.
        overlay.setAlpha((int) (amount * 255));
        // Each call adds another layer without removing earlier ones, so repeated dims stack until
        // clearDim.
        root.getOverlay().add(overlay);
    }

    /**
     * Sets the dim amount for the given activity's window.
     * Automatically clears the dim if the amount is 1.0f.
     *
     * @param activity the activity whose window to set the dim amount on
     * @param amount the dim amount (0.0 to 1.0)
     */
    public static void setDimAmount(Activity activity, float amount) {
        // This is an exact float comparison, so 0.99f still dims.
        if (amount == 1.0f) {
            clearDim(activity);
        } else {
            dim(activity, amount);
        }
    }

    /**
     * Clears any dim effect previously applied to the given activity's window.
     *
     * @param activity the activity whose window to clear dim from
     */
    public static void clearDim(Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView().getRootView()).getOverlay().clear();
    }
}
