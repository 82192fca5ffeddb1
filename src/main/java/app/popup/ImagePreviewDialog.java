/*
 * Builds one full-screen focusable popup and reuses it: each show puts a new bitmap into the same
 * ImageView and shows the window centred. Being focusable, the window takes the back key, and a
 * tap on the content view closes it.
 */
package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bratanix.mdc4public.R;

/**
 * Full-screen preview of one bitmap; a tap or the back key closes it.
 */
public class ImagePreviewDialog {

    public Activity activity;
    public CustomDialog dialog;
    public ImageView imageView;

    public ImagePreviewDialog(Activity activity) {
        this.activity = activity;
        View contentView = View.inflate(this.activity, R.layout.popup_image_preview, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        builder.setSize(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        builder.setAnimationStyle(android.R.style.Animation_Dialog);
        // Without focus the back key would go to the activity instead of closing the preview.
        builder.setFocusable(true);
        dialog = builder.create();

        imageView = contentView.findViewById(R.id.popup_image_preview_image);
        // Taps on child views that handle clicks themselves do not reach this listener.
        contentView.setOnClickListener(v -> dialog.dismiss());
    }

    public void show(View anchor, Bitmap bitmap) {
        // The bitmap replaces the earlier one even when the window is already showing, in which
        // case showAtLocation does nothing.
        imageView.setImageBitmap(bitmap);
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * showAt, showImage and showPreview are other names for show with the same effect.
     */
    public void showAt(View anchor, Bitmap bitmap) {
        show(anchor, bitmap);
    }

    public void showImage(View anchor, Bitmap bitmap) {
        show(anchor, bitmap);
    }

    public void showPreview(View anchor, Bitmap bitmap) {
        show(anchor, bitmap);
    }
}
