package app.task;

import com.bratanix.mdc4public.ui.childfragment.DiscoverMakeHeadlinesFragment;

/**
 * Posted a second after the location label was reset to its placeholder: turns the fragment's
 * stored coordinates into an address and shows it in the label.
 */
public class HeadlinesDelayedTask implements Runnable {

    public final DiscoverMakeHeadlinesFragment fragment;

    public HeadlinesDelayedTask(DiscoverMakeHeadlinesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mTvLocation == null || fragment.getContext() == null) return;
        fragment.mTvLocation.setText(fragment.getAddress(fragment.latitude, fragment.longitude));
    }
}
