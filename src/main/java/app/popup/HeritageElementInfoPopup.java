/*
 * Shows one heritage element's name and introduction in a popup centred in the window, dimming the
 * activity while it is open. The dismiss listener sets the dim back to 1 whether the card closes
 * by a tap outside or by dismiss().
 */
package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritageElementBean;

import app.util.ActivityDimUtil;

/**
 * A card with one heritage element's name and introduction, four fifths of the screen wide.
 */
public class HeritageElementInfoPopup {

    public Activity activity;
    public CustomDialog dialog;

    public HeritageElementInfoPopup(Activity activity, int screenWidth, ParseHeritageElementBean element) {
        this.activity = activity;
        View contentView = View.inflate(this.activity, R.layout.popup_heritage_element_info, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        // Multiplying before dividing keeps integer truncation to the last step: a 1080 px screen
        // gives 4320 / 5 = 864 px.
        builder.setSize(screenWidth * 4 / 5, ActionBar.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(android.R.style.Animation_Dialog);
        builder.setOnDismissListener(() -> ActivityDimUtil.setDimAmount(activity, 1f));
        builder.setOutsideTouchable(true);
        dialog = builder.create();

        ((TextView) contentView.findViewById(R.id.popup_element_name)).setText(element.getYCYSMC());
        ((TextView) contentView.findViewById(R.id.popup_element_intro)).setText(element.getJJ());
    }

    public void show(View anchor) {
        ActivityDimUtil.setDimAmount(activity, 0.5f);
        // Centred in the anchor's window whatever the anchor's own place.
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        // The dismiss listener runs here too, so the dim is restored.
        dialog.dismiss();
    }
}
