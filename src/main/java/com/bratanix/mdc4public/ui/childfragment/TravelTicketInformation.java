/*
 * Puts the text from the fragment arguments into mTvTravelTickerInformationDetail. onCreateView
 * inflates the layout and binds the field, onActivityCreated sets the text once the view exists,
 * and onDestroyView unbinds. With no arguments at all, the host activity is finished and no text
 * is set.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bratanix.mdc4public.R;

import d.d.a.a.l;

import java.util.Objects;

import me.codeboy.android.aligntextview.AlignTextView;

//门票信息
public class TravelTicketInformation extends Fragment {

    @BindView(R.id.tv_travel_tickert_infprmation_detail)
    AlignTextView mTvTravelTickerInformationDetail;

    private Unbinder unbinder;

    private void showTicketInfo() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            l.b("请携带bundle跳转");
            Objects.requireNonNull(getActivity()).finish();
            return;
        }

        // The key must be matched character for character, trailing space included. With no such
        // entry the text is set to null, and a non-String value fails the cast.
        String ticketInfo = (String) getArguments().get("BUNDLE_TICKET_INFO ");

        mTvTravelTickerInformationDetail.setText(ticketInfo);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showTicketInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel_tab_ticket_information, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
