/*
 * Turns a picker item's text into the Spannable shown in its row.
 */
package app.ui.picker;

import android.text.Spannable;

public interface SpannableFactory {

    Spannable createSpannable(String text);
}
