/*
 * Keeps two parallel records: the labels list holds each text, and the child TextView at the same
 * index shows it, so setLabels and clearLabels change both together while onClick and
 * getSelectLabelDatas look texts up by child index. Selection lives only in each child's selected
 * state, which also switches the label's colours through the state lists built in createLabel.
 * Every label sends its taps to onClick, which applies the select type before the listener is
 * told. onMeasure and onLayout place labels by the same wrap rule, with wordMargin between labels
 * and lineMargin between lines.
 */
package com.bratanix.mdc4public.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanix.mdc4public.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out left to right, wrapping into lines. A tap selects by the select type: NONE keeps
 * nothing, SINGLE keeps at most one (a second tap on it clears it), SINGLE_IRREVOCABLY always keeps
 * exactly one once there are labels (the first on setLabels, and a tap cannot clear it), MULTI
 * toggles each label. In indicator mode taps leave the selection alone. The click listener hears
 * every tap.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    public enum SelectType {
        NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public SelectType selectType = SelectType.NONE;
    public boolean indicator;
    public OnLabelClickListener labelClickListener;
    /**
     * Same order and length as the children; index i is the text of child i.
     */
    public final List<String> labels = new ArrayList<>();

    /**
     * Both margins are 8dp, stored in pixels.
     */
    public final int wordMargin;
    public final int lineMargin;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordMargin = dp(8);
        lineMargin = dp(8);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelsView);
            // The attribute's int picks the enum by declaration order, 0 NONE up to 3 MULTI, and
            // an absent attribute reads as 0, so NONE; a value outside 0..3 has no enum to map to.
            selectType = SelectType.values()[a.getInt(R.styleable.LabelsView_selectType, 0)];
            a.recycle();
        }
    }

    public void setLabels(List<String> labels) {
        // Clearing first means a null or empty list leaves no labels, and any old selection goes
        // with its removed views.
        clearLabels();
        if (labels == null) {
            return;
        }
        for (String text : labels) {
            this.labels.add(text);
            addView(createLabel(text));
        }
        // Selecting the first label keeps SINGLE_IRREVOCABLY at exactly one selection from the
        // start.
        if (selectType == SelectType.SINGLE_IRREVOCABLY && getChildCount() > 0) {
            getChildAt(0).setSelected(true);
        }
    }

    public void clearLabels() {
        removeAllViews();
        labels.clear();
    }

    /**
     * Unselects every label, except in SINGLE_IRREVOCABLY where the one selection stays.
     */
    public void clearAllSelect() {
        if (selectType == SelectType.SINGLE_IRREVOCABLY) {
            return;
        }
        unselectAll();
    }

    public void clearSelection() {
        clearAllSelect();
    }

    public void reset() {
        clearAllSelect();
    }

    /**
     * Replaces the selection with the given positions (out of range ones are skipped). NONE
     * selects nothing; the single types take the first valid position only.
     */
    public void setSelects(int... positions) {
        if (selectType == SelectType.NONE) {
            return;
        }
        // Keeps in-range positions in order of first appearance and drops repeats.
        List<Integer> valid = new ArrayList<>();
        for (int position : positions) {
            if (position >= 0 && position < getChildCount() && !valid.contains(position)) {
                valid.add(position);
            }
        }
        // Example with five labels in SINGLE: positions (7, 2, 0, 2) give valid [2, 0], cut to
        // [2], so only label 2 ends up selected.
        if (selectType != SelectType.MULTI && valid.size() > 1) {
            valid = valid.subList(0, 1);
        }
        // With nothing valid, SINGLE_IRREVOCABLY keeps its current label instead of being left
        // with none.
        if (selectType == SelectType.SINGLE_IRREVOCABLY && valid.isEmpty()) {
            return;
        }
        // Every child is set, so the old selection is fully replaced rather than added to.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(valid.contains(i));
        }
    }

    /**
     * The list and its elements must be non-null, since each element is unboxed into the array.
     */
    public void setSelects(List<Integer> positions) {
        int[] array = new int[positions.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = positions.get(i);
        }
        setSelects(array);
    }

    /**
     * Positions of the selected labels, in label order.
     */
    public List<Integer> getSelectLabels() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                positions.add(i);
            }
        }
        return positions;
    }

    /**
     * Texts of the selected labels, in label order.
     */
    public List<String> getSelectLabelDatas() {
        List<String> datas = new ArrayList<>();
        for (int position : getSelectLabels()) {
            // Depends on labels matching the children index for index.
            datas.add(labels.get(position));
        }
        return datas;
    }

    /**
     * A changed type drops the current selection; SINGLE_IRREVOCABLY then selects the first label.
     */
    public void setSelectType(SelectType selectType) {
        // Setting the same type again leaves the selection as it is.
        if (this.selectType == selectType) {
            return;
        }
        this.selectType = selectType;
        unselectAll();
        if (selectType == SelectType.SINGLE_IRREVOCABLY && getChildCount() > 0) {
            getChildAt(0).setSelected(true);
        }
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every child is a TextView from createLabel, and only those children have this view as
        // their click listener.
        TextView label = (TextView) v;
        int position = indexOfChild(label);
        if (!indicator) {
            switch (selectType) {
                case SINGLE:
                    // The old state is read before unselectAll clears it. Example: label 1 is
                    // selected; tapping it clears all and sets it to false, leaving none, while
                    // tapping label 3 clears label 1 and selects 3.
                    boolean wasSelected = label.isSelected();
                    unselectAll();
                    label.setSelected(!wasSelected);
                    break;
                case SINGLE_IRREVOCABLY:
                    // A tap on the selected label selects it again, so the one selection can move
                    // but never clear.
                    unselectAll();
                    label.setSelected(true);
                    break;
                case MULTI:
                    label.setSelected(!label.isSelected());
                    break;
                default:
                    break;
            }
        }
        // Runs in every type and in indicator mode, after the selection has changed, and passes
        // the label's text as the data.
        if (labelClickListener != null) {
            labelClickListener.onLabelClick(label, labels.get(position), position);
        }
    }

    /**
     * Changes only the selected states; no listener is told.
     */
    public final void unselectAll() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    public final TextView createLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setPadding(dp(10), dp(4), dp(10), dp(4));
        int theme = ContextCompat.getColor(getContext(), R.color.system_theme);
        // Selected: white text on the theme colour; otherwise dark grey text on a grey outline.
        label.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.DKGRAY}));
        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(dp(12));
        selected.setColor(theme);
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(dp(12));
        normal.setColor(Color.WHITE);
        normal.setStroke(dp(1), Color.LTGRAY);
        // The selected entry must be added first: a StateListDrawable uses the first entry that
        // matches, and the empty state set matches every state.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, selected);
        background.addState(new int[]{}, normal);
        label.setBackground(background);
        // Sends each tap to onClick, so selection and the listener go through one path.
        label.setOnClickListener(this);
        return label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width sets no limit, so every label stays on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild takes this view's padding off the parent specs before measuring the
            // label.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The lineWidth > 0 test lets a label wider than maxWidth start a line alone instead
            // of leaving an empty line. Example: maxWidth 200 with a 16px margin and labels 90,
            // 90, 50 gives 90 + 16 + 90 = 196 on the first line, and 196 + 16 + 50 > 200 sends the
            // third label to a new line.
            if (lineWidth > 0 && lineWidth + wordMargin + w > maxWidth) {
                contentWidth = Math.max(contentWidth, lineWidth);
                // A finished line adds its tallest label plus one lineMargin.
                contentHeight += lineHeight + lineMargin;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last line is counted here, with no margin after it; with no visible labels the
        // content is 0 by 0 and only padding remains.
        contentWidth = Math.max(contentWidth, lineWidth);
        contentHeight += lineHeight;
        // resolveSize takes the spec size for EXACTLY, caps the content size at it for AT_MOST,
        // and uses the content size for UNSPECIFIED.
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is measured from this view's own left edge, since l, t, r and b are in
        // parent coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The same wrap test as onMeasure; x already includes the wordMargin left after the
            // previous label, matching lineWidth + wordMargin there.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // The margin is added after every label, so the next label's x is already spaced.
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public final int dp(float value) {
        // The cast truncates; for example 10dp at density 1.75 gives 17.5, so 17 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
