/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves in an
 * android.support form: a FrameLayout around the content. Pulling the content down past the header's
 * height, or b() (autoRefresh), starts a refresh: the header shows and the OnRefreshListener runs;
 * a(delay) (finishRefresh) ends it. The header comes from the default header creator.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;

    private RefreshHeader header;
    private int[] primaryColors;
    private OnRefreshListener onRefreshListener;
    private boolean enableRefresh = true;
    private boolean headerTranslationContent = true;
    private boolean enableLoadMore;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float pullOffset;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    @Override
    public RefreshLayout a(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout e(boolean enabled) {
        headerTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout f(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout a(int... primaryColorIds) {
        primaryColors = new int[primaryColorIds.length];
        for (int i = 0; i < primaryColorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        if (header != null) header.setPrimaryColors(primaryColors);
        return this;
    }

    /** setOnRefreshListener */
    public RefreshLayout a(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /** autoRefresh: starts a refresh unless one is running. */
    public boolean b() {
        if (refreshing) return false;
        refreshing = true;
        ensureHeader();
        View headerView = header == null ? null : header.getView();
        // The library animates the header down before it calls onRefresh, while this stub sets the
        // header and content at the header's height at once and calls the listener straight away.
        showPull(headerView == null ? 0 : headerView.getHeight());
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        return true;
    }

    /** finishRefresh: ends the running refresh after the given delay in milliseconds. */
    public RefreshLayout a(int delayed) {
        // When the delay runs out, the header and content go straight back to zero offset, with
        // none of the library's animation back up.
        postDelayed(() -> {
            refreshing = false;
            showPull(0);
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeader();
    }

    private void ensureHeader() {
        if (header != null || headerCreator == null) return;
        header = headerCreator.createRefreshHeader(getContext(), this);
        if (primaryColors != null) header.setPrimaryColors(primaryColors);
        View headerView = header.getView();
        headerView.setVisibility(INVISIBLE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Moves the header (and the content, when it follows the header) down by offset pixels. */
    private void showPull(float offset) {
        pullOffset = offset;
        View headerView = header == null ? null : header.getView();
        if (headerView != null) {
            headerView.setVisibility(offset > 0 || refreshing ? VISIBLE : INVISIBLE);
            headerView.setTranslationY(Math.min(0, offset - headerView.getHeight()));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) child.setTranslationY(headerTranslationContent ? offset : 0);
        }
    }

    private boolean contentCanScrollUp() {
        View headerView = header == null ? null : header.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child.canScrollVertically(-1)) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && enableRefresh && !refreshing
                && ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                showPull(Math.max(0, (ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                View headerView = header == null ? null : header.getView();
                // The trigger falls back to eight touch slops when no header exists or it has not
                // been laid out yet.
                int trigger = headerView == null || headerView.getHeight() == 0 ? touchSlop * 8 : headerView.getHeight();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullOffset >= trigger) {
                    b();
                } else {
                    // A short pull or a cancel puts everything back to zero at once, where the
                    // library animates the way back.
                    showPull(0);
                }
                return true;
            default:
                return true;
        }
    }
}
