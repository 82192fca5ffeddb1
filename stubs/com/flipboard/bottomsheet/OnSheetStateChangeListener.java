/*
 * Stand-in for flipboard bottomsheet's OnSheetStateChangeListener (com.flipboard.bottomsheet): told
 * each time the sheet's state changes.
 */
package com.flipboard.bottomsheet;

public interface OnSheetStateChangeListener {

    void onSheetStateChanged(BottomSheetLayout.State state);
}
