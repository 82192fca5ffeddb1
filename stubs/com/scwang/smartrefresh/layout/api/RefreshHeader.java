/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh): the view shown
 * above the content while a refresh runs.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.view.View;

public interface RefreshHeader {

    View getView();

    void setPrimaryColors(@ColorInt int... colors);
}
