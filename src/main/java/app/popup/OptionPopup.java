/*
 * Shows a single-choice popup with one to three text options, each reporting its click through a
 * listener interface that matches the option count. initViews checks the options and builds a
 * focusable, full-width CustomDialog. It then maps the options onto the top, center and bottom
 * TextViews and wires one click handler per visible option. Each handler moves the tick marker,
 * calls the matching listener method and dismisses. The registered dismiss listener restores the
 * dim and calls onSelected, which by default forwards to onCancel.
 */
package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bratanix.mdc4public.R;

import d.d.a.a.l;
import app.util.ActivityDimUtil;

/**
 * 功能描述:单选弹出框，最多支持3个选项
 */
public class OptionPopup {

    public Activity activity;
    public CustomDialog dialog;

    /**
     * The constructor passes false, so with it setArrow returns early and no tick is drawn,
     * although clearArrows still runs.
     */
    public boolean showArrows = false;

    public OptionPopup(Activity activity, String[] options, OptionListener listener) {
        initViews(activity, options, R.style.AnimBottom, false, listener);
    }

    public final void initViews(final Activity activity, String[] options, int theme,
                           boolean showArrows, OptionListener listener) {
        // Null, empty or more-than-three option arrays stop setup here, before activity and dialog
        // are assigned, so both stay null for such an instance.
        if (options == null || options.length == 0 || options.length > 3) {
            l.b("\u5f00\u53d1\u4eba\u5458\u6ce8\u610f\uff0cpop\u7684\u9009\u9879\u6570\u91cf\u57281\u52303\u4e4b\u95f4");
            return;
        }
        this.activity = activity;
        this.showArrows = showArrows;

        final View contentView = View.inflate(this.activity, R.layout.dialog_option, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        builder.setSize(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(theme);
        builder.setFocusable(true);
        // The null check lets callers pass no listener; the dim is restored either way.
        builder.setOnDismissListener(() -> {
            ActivityDimUtil.setDimAmount(activity, 1f);
            if (listener != null) {
                listener.onSelected();
            }
        });
        dialog = builder.create();

        final TextView topTV = contentView.findViewById(R.id.popup_top);
        final TextView bottomTV = contentView.findViewById(R.id.popup_bottom);
        final TextView centerTV = contentView.findViewById(R.id.popup_center);

        // Options map by count: one goes to the center view, two go to top and bottom with center
        // hidden, and three fill top, center and bottom in array order. For example {"A","B"}
        // shows A on top and B at the bottom.
        switch (options.length) {
            case 1 :
                bottomTV.setVisibility(View.GONE);
                topTV.setVisibility(View.GONE);
                centerTV.setVisibility(View.VISIBLE);
                centerTV.setText(options[0]);
                // Clearing first keeps at most one tick visible; the first visible option starts
                // ticked.
                if (this.showArrows) {
                    clearArrows(topTV, bottomTV, centerTV);
                    setArrow(centerTV);
                }
                centerTV.setOnClickListener(v -> {
                    clearArrows(topTV, bottomTV, centerTV);
                    setArrow(centerTV);
                    // The callback fires only if the listener implements the interface that
                    // matches the option count; otherwise the click just moves the tick and
                    // dismisses.
                    if (listener instanceof OneOptionListener) {
                        ((OneOptionListener) listener).onOnlyClick();
                    }
                    dialog.dismiss();
                });
                break;
            case 2 :
                bottomTV.setVisibility(View.VISIBLE);
                topTV.setVisibility(View.VISIBLE);
                centerTV.setVisibility(View.GONE);
                topTV.setText(options[0]);
                bottomTV.setText(options[1]);
                if (this.showArrows) {
                    clearArrows(topTV, bottomTV, centerTV);
                    setArrow(topTV);
                }
                // Each handler clears all three ticks, ticks the clicked view, calls the listener
                // and then dismisses, so the option callback runs before dismissal starts.
                topTV.setOnClickListener(v -> {
                    clearArrows(topTV, bottomTV, centerTV);
                    setArrow(topTV);
                    if (listener instanceof TwoOptionListener) {
                        ((TwoOptionListener) listener).onFirstClick();
                    }
                    dialog.dismiss();
                });

                bottomTV.setOnClickListener(v -> {
                    clearArrows(topTV, bottomTV, centerTV);
                    setArrow(bottomTV);
                    if (listener instanceof TwoOptionListener) {
                        ((TwoOptionListener) listener).onSecondClick();
                    }
                    dialog.dismiss();
                });
                break;
            case 3 :
                bottomTV.setVisibility(View.VISIBLE);
                topTV.setVisibility(View.VISIBLE);
                centerTV.setVisibility(View.VISIBLE);
                topTV.setText(options[0]);
                centerTV.setText(options[1]);
                bottomTV.setText(options[2]);
                if (this.showArrows) {
                    clearArrows(topTV, bottomTV, centerTV);
                    setArrow(topTV);
                }
                topTV.setOnClickListener(v -> {
                    clearArrows(topTV, bottomTV, centerTV);
                    setArrow(topTV);
                    if (listener instanceof ThreeOptionListener) {
                        ((ThreeOptionListener) listener).onFirstClick();
                    }
                    dialog.dismiss();
                });
                centerTV.setOnClickListener(v -> {
                    clearArrows(topTV, bottomTV, centerTV);
                    setArrow(centerTV);
                    if (listener instanceof ThreeOptionListener) {
                        ((ThreeOptionListener) listener).onSecondClick();
                    }
                    dialog.dismiss();
                });
                bottomTV.setOnClickListener(v -> {
                    clearArrows(topTV, bottomTV, centerTV);
                    setArrow(bottomTV);
                    if (listener instanceof ThreeOptionListener) {
                        ((ThreeOptionListener) listener).onThirdClick();
                    }
                    dialog.dismiss();
                });
                break;
        }
    }

    /**
     * Draws the tick_right drawable at the right end of the text. setCompoundDrawables needs
     * bounds already set, so they are taken from the drawable's intrinsic size.
     */
    public final void setArrow(TextView textView) {
        if (!showArrows) {
            return;
        }
        if (textView != null) {
            Drawable drawable= activity.getResources().getDrawable(R.drawable.tick_right);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(null,null, drawable,null);
        }
    }

    /**
     * Removes the drawables on all four sides of each non-null view, which includes the tick.
     */
    public final void clearArrows(TextView topTV, TextView bottomTV, TextView centerTV) {
        if (topTV != null) {
            topTV.setCompoundDrawables(null, null, null, null);
        }
        if (bottomTV != null) {
            bottomTV.setCompoundDrawables(null, null, null, null);
        }
        if (centerTV != null) {
            centerTV.setCompoundDrawables(null, null, null, null);
        }
    }

    public void showAt(View anchor) {
        // Dims to 0.4 and centers the popup; this relies on initViews having accepted the options.
        ActivityDimUtil.setDimAmount(activity, 0.4f);
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Base listener. onSelected is called from the dismiss listener and by default forwards to
     * onCancel, so a caller can override onCancel alone to react to dismissal.
     */
    public interface OptionListener {

        default void onSelected() {
            onCancel();
        }

        default void onCancel() {
        }
    }

    /**
     * For two options: onFirstClick is the top view and onSecondClick the bottom one.
     */
    public interface TwoOptionListener extends OptionListener {

        void onFirstClick();

        void onSecondClick();
    }

    /**
     * For three options, the methods map to top, center and bottom in that order.
     */
    public interface ThreeOptionListener extends OptionListener {

        void onFirstClick();

        void onSecondClick();

        void onThirdClick();
    }

    /**
     * For a single option, shown in the center view.
     */
    public interface OneOptionListener extends OptionListener {
        void onOnlyClick();
    }
}
