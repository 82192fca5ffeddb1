/*
 * Inflates a fixed layout for this deprecated fragment and adds nothing else; `attachToRoot` is
 * false because the fragment manager attaches the returned view itself.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;

@Deprecated
public class ActivityAreaFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_area, container, false);
    }
}
