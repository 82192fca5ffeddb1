package app.map;

import android.view.View;

import com.bratanix.mdc4public.ui.fragment.MapFragment;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.ViewTransformer;

/**
 * The map fragment's bottom-sheet transformer: the map behind the sheet is neither moved, scaled
 * nor dimmed while the sheet is dragged, so the markers above the sheet stay as they are.
 */
public class SheetViewTransformer implements ViewTransformer {

    public SheetViewTransformer(MapFragment mapFragment) {
    }

    @Override
    public void transformView(float translation, float maxTranslation, float peekedTranslation, BottomSheetLayout parent, View view) {
    }
}
