/*
 * Opens the detail screen of the preparatory-list site a map marker stands for when the header of
 * its info window is tapped. The fragment and the site are fixed when the listener is built, so
 * each marker needs its own listener.
 */
package app.map;

import android.view.View;

import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.ui.activity.PreparatoryDetailInfoNewActivity;
import com.bratanix.mdc4public.ui.fragment.MapFragment;

/**
 * Click on the header of a preparatory-list marker's info window: opens that site's detail screen.
 */
public class PreparatoryMarkerClickListener implements View.OnClickListener {

    public final MapFragment mapFragment;
    public final PreparatoryListInfoBean preparatoryInfo;

    public PreparatoryMarkerClickListener(MapFragment mapFragment, PreparatoryListInfoBean preparatoryInfo) {
        this.mapFragment = mapFragment;
        this.preparatoryInfo = preparatoryInfo;
    }

    @Override
    public void onClick(View view) {
        // The fragment's activity is looked up when the click happens, not when the listener is
        // made.
        PreparatoryDetailInfoNewActivity.startDetail(mapFragment.getActivity(), preparatoryInfo);
    }
}
