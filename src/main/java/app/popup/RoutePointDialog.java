/*
 * Shows a bottom-anchored list dialog of route planning points. The constructor builds a
 * full-width CustomDialog from dialog_route_points, and setupAdapter binds the given points list
 * to a vertical RecyclerView. A tap on an item's delete child is looked up by adapter position and
 * passed to the PointSelectListener while the dialog stays open. The close button dismisses the
 * dialog.
 */
package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.RoutePlanPointAdapter;
import com.bratanix.mdc4public.bean.normalbean.RoutePlanPointBean;

import app.util.ActivityDimUtil;

import java.util.List;

/**
 * 路线规划点选择弹窗
 */
public class RoutePointDialog implements BaseQuickAdapter.OnItemChildClickListener {

    public Activity activity;
    public CustomDialog dialog;
    public List<RoutePlanPointBean> points;
    public PointSelectListener listener;
    public RecyclerView recyclerView;
    public RoutePlanPointAdapter pointAdapter;

    public RoutePointDialog(Activity activity, List<RoutePlanPointBean> points, PointSelectListener clickListener) {
        this.activity = activity;
        this.points = points;
        this.listener = clickListener;
        View contentView = View.inflate(this.activity, R.layout.dialog_route_points, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        builder.setSize(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(R.style.AnimButton);
        builder.setOnDismissListener(() -> ActivityDimUtil.setDimAmount(activity, 1f));
        builder.setOutsideTouchable(true);
        dialog = builder.create();

        contentView.findViewById(R.id.route_points_close).setOnClickListener(v -> dismiss());
        recyclerView = contentView.findViewById(R.id.route_points_rv);
        // This must run after recyclerView is found, since setupAdapter uses the field directly.
        setupAdapter();
    }

    /**
     * Called once from the constructor; each further call would add another divider decoration on
     * top of the first.
     */
    public final void setupAdapter() {
        pointAdapter = new RoutePlanPointAdapter(R.layout.item_route_plan_point, points);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        recyclerView.setAdapter(pointAdapter);
        pointAdapter.setOnItemChildClickListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity,
                DividerItemDecoration.VERTICAL));
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete child is handled, and other child ids fall through. For position 2, the
        // third bean in the adapter's data is passed on.
        switch (view.getId()) {
            case R.id.delete :
                if (listener != null) {
                    RoutePlanPointBean data = (RoutePlanPointBean) pointAdapter.getData().get(position);
                    listener.onPointSelected(data);
                }
                break;
        }
    }

    public void showAt(View anchor) {
        ActivityDimUtil.setDimAmount(activity, 0.5f);
        // This dialog is placed with Gravity.BOTTOM rather than centered.
        dialog.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 点选监听
     */
    public interface PointSelectListener {

        void onPointSelected(RoutePlanPointBean pointSelected);
    }
}
