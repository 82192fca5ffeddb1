/*
 * Shows a centered dialog with an upload action and a close action. The close view only dismisses.
 * The upload view dismisses and then calls the OnUploadClickListener, which callers set through
 * setOnUploadClickListener after construction. showAt dims to 0.5 and the dismiss listener
 * restores 1.
 */
package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bratanix.mdc4public.R;

import app.util.ActivityDimUtil;

public class UploadDialog {

    /**
     * Null until setOnUploadClickListener is called; the upload click reads it directly, so it has
     * to be set before the user can tap upload.
     */
    public OnUploadClickListener uploadListener;

    public Activity activity;
    public CustomDialog dialog;
    public TextView uploadView;

    public UploadDialog(Activity activity) {
        this.activity = activity;
        View contentView = View.inflate(this.activity, R.layout.dialog_video_upload, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        builder.setSize(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(R.style.AnimBottom);
        builder.setOnDismissListener(() -> ActivityDimUtil.setDimAmount(activity, 1f));
        builder.setOutsideTouchable(true);
        dialog = builder.create();

        uploadView = contentView.findViewById(R.id.dialog_upload);
        TextView closeView = contentView.findViewById(R.id.dialog_upload_close);
        TextView titleView = contentView.findViewById(R.id.dialog_title);
        closeView.setOnClickListener(view -> UploadDialog.this.dismiss());
        uploadView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // dismiss comes before onUpload, so the dialog is already closing when the
                // callback starts.
                UploadDialog.this.dismiss();
                uploadListener.onUpload();
            }
        });
    }

    public void setOnUploadClickListener(OnUploadClickListener listener) {
        this.uploadListener = listener;
    }

    public void showAt(View anchor) {
        ActivityDimUtil.setDimAmount(activity, 0.5f);
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnUploadClickListener {

        void onUpload();
    }
}
