package com.flyco.dialog.listener;

/** Stand-in for FlycoDialog's button listener (not served). */
public interface OnBtnClickL {
    void onBtnClick();
}
