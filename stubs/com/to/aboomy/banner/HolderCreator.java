/*
 * Stand-in for aboomy Banner's HolderCreator (com.to.aboomy.banner): makes the view of one page
 * from the page's data.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {

    View createView(Context context, int index, Object o);
}
