package com.bratanix.mdc4public.ui.childfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.activity.AboutProtectionMonitoringActivity;
import com.bratanix.mdc4public.ui.activity.AboutWorldCulturalHeritageOldActivity;
import com.bratanix.mdc4public.ui.activity.HeritageAnswerActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;

import app.util.ClickGuard;

/**
 * A fixed menu in which each entry opens an activity, most with a page index.
 */
public class KnowledgeBaseFragment extends BaseFragment {

    @BindView(R.id.mTvWorldHeritageConvention)
    public TextView mTvWorldHeritageConvention;
    @BindView(R.id.mTvValueStandard)
    public TextView mTvValueStandard;
    @BindView(R.id.mTvConsultativeBody)
    public TextView mTvConsultativeBody;
    @BindView(R.id.mTvDeclarationProcedure)
    public TextView mTvDeclarationProcedure;
    @BindView(R.id.mTvPeriodicReport)
    public TextView mTvPeriodicReport;
    @BindView(R.id.mTvReactivityMonitoring)
    public TextView mTvReactivityMonitoring;
    @BindView(R.id.mTvMonitoringAnnualMeeting)
    public TextView mTvMonitoringAnnualMeeting;
    @BindView(R.id.mTvProtectionManagementStatus)
    public TextView mTvProtectionManagementStatus;
    public Unbinder binder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_base, container, false);
        binder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binder.unbind();
    }

    /**
     * mTvAnswer has no field but is still bound for clicks, so the layout must contain it as well.
     */
    @OnClick({R.id.mTvWorldHeritageConvention, R.id.mTvValueStandard, R.id.mTvConsultativeBody
            , R.id.mTvDeclarationProcedure, R.id.mTvPeriodicReport, R.id.mTvReactivityMonitoring
            , R.id.mTvMonitoringAnnualMeeting, R.id.mTvProtectionManagementStatus, R.id.mTvAnswer})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any activity starts.
        if (ClickGuard.isRapidClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.mTvWorldHeritageConvention: // 世界遗产公约
                // Six entries share this activity and differ only by index, 0 to 5. Changing an
                // index opens a different page.
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 0);
                break;
            case R.id.mTvValueStandard: // 遗产价值与遗产标准
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 1);
                break;
            case R.id.mTvConsultativeBody: // 世界遗产申报咨询机构
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 2);
                break;
            case R.id.mTvDeclarationProcedure: // 世界遗产申报程序
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 3);
                break;
            case R.id.mTvPeriodicReport: // 周期性报告
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 4);
                break;
            case R.id.mTvReactivityMonitoring: // 反应性监测
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 5);
                break;
            case R.id.mTvMonitoringAnnualMeeting: // 遗产监测年会
                // Indexes 0 and 1 here go to a different activity from the six above, so they do
                // not clash with those indexes.
                AboutProtectionMonitoringActivity.start(getActivity(), 0);
                break;
            case R.id.mTvProtectionManagementStatus: // 遗产保护管理情况
                AboutProtectionMonitoringActivity.start(getActivity(), 1);
                break;
            case R.id.mTvAnswer: // 问答
                HeritageAnswerActivity.start(getActivity());
                break;
        }
    }
}
