/*
 * Stand-in for flipboard bottomsheet's ViewTransformer (com.flipboard.bottomsheet): moves or fades
 * the content view behind the sheet as the sheet moves.
 */
package com.flipboard.bottomsheet;

import android.view.View;

public interface ViewTransformer {

    /**
     * translation: how far the sheet is pulled up (px); maxTranslation: the sheet's full height;
     * peekedTranslation: the height it shows when peeked; view: the content view.
     */
    void transformView(float translation, float maxTranslation, float peekedTranslation, BottomSheetLayout parent, View view);
}
