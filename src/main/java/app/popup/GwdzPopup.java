/*
 * Shows a site's official web address entries in a full-width popup at the bottom of the window,
 * dimming the activity while it is open. showAt dims to 0.5 before showing, and the dismiss
 * listener sets 1 again however the popup closes. A click on a row's child view dismisses first,
 * then hands that row's entry to the listener.
 */
package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.AboutUrlOptionAdapter;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.GWDZBean;

import app.util.ActivityDimUtil;

import java.util.List;

/**
 * The site's official web addresses (GWDZ) as a list; a row's look button closes the popup and
 * hands that entry to the listener.
 */
public class GwdzPopup {

    public Activity activity;
    public CustomDialog dialog;

    public GwdzPopup(Activity activity, List<GWDZBean> gwdzList, GwdzSelectListener listener) {
        this.activity = activity;
        View contentView = View.inflate(this.activity, R.layout.popup_gwdz, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        builder.setSize(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(android.R.style.Animation_Dialog);
        // Runs on every dismiss, a tap outside included, so the activity is not left dimmed.
        builder.setOnDismissListener(() -> ActivityDimUtil.setDimAmount(activity, 1f));
        builder.setOutsideTouchable(true);
        dialog = builder.create();

        AboutUrlOptionAdapter adapter = new AboutUrlOptionAdapter(R.layout.popup_gwdz_item, gwdzList);
        RecyclerView recyclerView = contentView.findViewById(R.id.popup_gwdz_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        recyclerView.setAdapter(adapter);
        // Reacts to clicks on a row's child views, not on the row itself; position indexes the
        // adapter's current data.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            dialog.dismiss();
            listener.onGwdzSelected(adapter.getData().get(position));
        });
    }

    public void showAt(View anchor) {
        // Dims before the window appears, paired with the 1f set again in the dismiss listener.
        ActivityDimUtil.setDimAmount(activity, 0.5f);
        // Gravity.BOTTOM with zero offsets puts the popup at the bottom edge of the anchor's
        // window; the anchor only supplies that window.
        dialog.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public interface GwdzSelectListener {

        void onGwdzSelected(GWDZBean gwdz);
    }
}
