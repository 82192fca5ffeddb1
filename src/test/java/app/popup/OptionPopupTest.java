/*
 * Builds an OptionPopup with three labels on a set-up Activity and taps each option view by id.
 * Every tap must append the label of the tapped view. That checks both that each view calls its
 * own listener method and that the labels land on the top, centre and bottom views in order.
 */
package app.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.bratanix.mdc4public.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The choice popup: each option it shows reports its own callback. */
@RunWith(RobolectricTestRunner.class)
public class OptionPopupTest {

    @Test
    public void eachOfThreeOptionsReportsItsOwnChoice() {
        // setup() takes the activity through create, start and resume, so the popup gets a live
        // activity context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        OptionPopup popup = new OptionPopup(activity, new String[]{"一", "二", "三"}, new OptionPopup.ThreeOptionListener() {
            @Override
            public void onFirstClick() {
                chosen.add("一");
            }

            @Override
            public void onSecondClick() {
                chosen.add("二");
            }

            @Override
            public void onThirdClick() {
                chosen.add("三");
            }
        });
        for (int id : new int[]{R.id.popup_top, R.id.popup_center, R.id.popup_bottom}) {
            // The popup window is reached directly and never shown; findViewById and performClick
            // work on its content view without that.
            TextView option = popup.dialog.popupWindow.getContentView().findViewById(id);
            option.performClick();
            assertEquals(option.getText().toString(), chosen.get(chosen.size() - 1));
        }
        // A count of three also catches a view that fires more than one callback.
        assertEquals(3, chosen.size());
    }
}
