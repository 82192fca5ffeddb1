/*
 * Opens the detail screen of the heritage site a map marker stands for when the header of its info
 * window is tapped. The fragment and the site are fixed when the listener is built, one listener
 * per marker.
 */
package app.map;

import android.view.View;

import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivity;
import com.bratanix.mdc4public.ui.fragment.MapFragment;

/**
 * Click on the header of a heritage marker's info window: opens that site's detail screen.
 */
public class HeritageMarkerClickListener implements View.OnClickListener {

    public final MapFragment mapFragment;
    public final HeritageListInfoBean heritageInfo;

    public HeritageMarkerClickListener(MapFragment mapFragment, HeritageListInfoBean heritageInfo) {
        this.mapFragment = mapFragment;
        this.heritageInfo = heritageInfo;
    }

    @Override
    public void onClick(View view) {
        // The fragment's activity is read at click time instead of being stored, so the listener
        // holds no activity of its own.
        HeritageDetailInfoNewActivity.start(mapFragment.getActivity(), heritageInfo);
    }
}
