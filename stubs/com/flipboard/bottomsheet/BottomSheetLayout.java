/*
 * Stand-in for flipboard bottomsheet's BottomSheetLayout (com.flipboard.bottomsheet), which no
 * registry serves: a FrameLayout whose first child is the content and over which a sheet view is
 * shown from the bottom, peeked (its top peekSheetTranslation pixels) or expanded (all of it).
 * Dragging the sheet up expands it, dragging it down peeks or hides it. Short names as this app
 * calls them: a(View) shows a sheet view, j() peeks it.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArraySet;

public class BottomSheetLayout extends FrameLayout {

    public enum State {
        HIDDEN,
        PEEKED,
        EXPANDED
    }

    private final CopyOnWriteArraySet<OnSheetStateChangeListener> listeners = new CopyOnWriteArraySet<>();
    private final int touchSlop;
    private ViewTransformer viewTransformer;
    private View sheetView;
    private State state = State.HIDDEN;
    private float peekSheetTranslation = -1;
    private float downY;
    private boolean dragging;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPeekSheetTranslation(float translation) {
        peekSheetTranslation = translation;
        if (state == State.PEEKED) place();
    }

    public void addOnSheetStateChangeListener(OnSheetStateChangeListener listener) {
        listeners.add(listener);
    }

    public void setDefaultViewTransformer(ViewTransformer transformer) {
        viewTransformer = transformer;
    }

    /** showWithSheetView: shows this view as the sheet, peeked. */
    public void a(View view) {
        if (sheetView != view) {
            if (sheetView != null) removeView(sheetView);
            sheetView = view;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                    params == null ? LayoutParams.WRAP_CONTENT : params.height, Gravity.BOTTOM));
        }
        j();
    }

    /** peekSheet */
    public void j() {
        if (sheetView == null) return;
        setState(State.PEEKED);
        place();
        if (sheetView.getHeight() == 0) sheetView.post(this::place);
    }

    private void expandSheet() {
        setState(State.EXPANDED);
        place();
    }

    private void dismissSheet() {
        if (sheetView == null) return;
        removeView(sheetView);
        sheetView = null;
        setState(State.HIDDEN);
        transformContent(0, 0);
    }

    /** Puts the sheet where its state says: the shown part is its peek height or its full height. */
    private void place() {
        if (sheetView == null) return;
        float height = sheetView.getHeight();
        float shown = state == State.EXPANDED || peekSheetTranslation < 0 ? height : Math.min(peekSheetTranslation, height);
        // The sheet jumps straight to its new translation in this stub, while the flipboard
        // library animates the move.
        sheetView.setTranslationY(height - shown);
        transformContent(shown, height);
    }

    private void transformContent(float translation, float maxTranslation) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (viewTransformer != null && content != null && content != sheetView) {
            viewTransformer.transformView(translation, maxTranslation, peekSheetTranslation, this, content);
        }
    }

    private void setState(State newState) {
        if (newState == state) return;
        state = newState;
        for (OnSheetStateChangeListener listener : listeners) listener.onSheetStateChanged(newState);
    }

    private boolean onSheet(MotionEvent ev) {
        return sheetView != null && ev.getY() >= sheetView.getTop() + sheetView.getTranslationY();
    }

    /** Whether a view under the touch point can still scroll its content down (toward its top). */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x - child.getLeft() - child.getTranslationX();
                float cy = y - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollUp(child, cx, cy)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && onSheet(ev) && !dragging) {
            float dy = ev.getY() - downY;
            boolean listAtTop = !canScrollUp(sheetView, ev.getX() - sheetView.getLeft(),
                    ev.getY() - sheetView.getTop() - sheetView.getTranslationY());
            dragging = state == State.PEEKED ? Math.abs(dy) > touchSlop : dy > touchSlop && listAtTop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (sheetView == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // A touch above the sheet is left to the content and never dismisses the sheet
                // here, while the library by default dismisses it on a tap outside.
                return onSheet(ev);
            // The sheet does not follow the finger during a drag. Only the net distance at
            // ACTION_UP matters: more than touchSlop up expands it, and more than touchSlop down
            // peeks it or, from peeked, removes it. The library moves the sheet with the finger
            // instead.
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy < -touchSlop) {
                    expandSheet();
                } else if (dy > touchSlop) {
                    if (state == State.EXPANDED) j();
                    else dismissSheet();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
