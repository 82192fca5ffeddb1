package app.mobile.core.ui.task;

import com.bratanix.mdc4public.ui.childfragment.DiscoverContributionFragment;

/**
 * Posted a second after the nearby list was refreshed and the location label reset to its
 * placeholder: turns the fragment's stored coordinates into an address and shows it in the label.
 */
public class RefreshNearbyTask implements Runnable {

    public final DiscoverContributionFragment fragment;

    public RefreshNearbyTask(DiscoverContributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mTvLocation == null || fragment.getContext() == null) return;
        fragment.mTvLocation.setText(fragment.getAddressFromLocation(fragment.latitude, fragment.longitude));
    }
}
