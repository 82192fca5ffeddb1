/*
 * Gives the GWDZ list popup a listener with its own method name: a row selection reaches
 * onGwdzSelected, and the default below passes it on to onIntroSelected.
 */
package app.core.main.ui.popup;

import android.app.Activity;

import com.bratanix.mdc4public.bean.jsonbean.ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.GWDZBean;

import app.popup.GwdzPopup;

import java.util.List;

/** The GWDZ list popup under the name HeritageDetailInfoNewActivity uses. */
public class IntroDialog extends GwdzPopup {

    public IntroDialog(Activity activity, List<GWDZBean> introList, IntroSelectListener listener) {
        super(activity, introList, listener);
    }

    public interface IntroSelectListener extends GwdzSelectListener {

        void onIntroSelected(GWDZBean gwdz);

        @Override
        default void onGwdzSelected(GWDZBean gwdz) {
            // Implementers need only onIntroSelected; overriding onGwdzSelected would stop this
            // forwarding.
            onIntroSelected(gwdz);
        }
    }
}
