/*
 * Plain SpannableFactory that wraps the text in a SpannableString with no spans added.
 */
package app.ui.picker;

import android.text.Spannable;
import android.text.SpannableString;

public class DefaultSpannableFactory implements SpannableFactory {
    public Spannable createSpannable(String text) {
        return new SpannableString(text);
    }
}
