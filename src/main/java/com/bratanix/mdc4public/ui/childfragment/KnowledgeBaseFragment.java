/*
 * Shows a menu of heritage knowledge topics in which each tapped entry opens a detail activity.
 * onViewClicked sends six entries to AboutWorldCulturalHeritageOldActivity with indexes 0 to 5,
 * two to AboutProtectionMonitoringActivity with 0 and 1, and the clickTarget entry to
 * HeritageAnswerActivity. The bindings are made in onCreateView and released in onDestroyView;
 * unlike the list fragments, this one loads no data and uses no EventBus.
 */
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

public class KnowledgeBaseFragment extends BaseFragment {

    @BindView(R.id.tv_worldHeritageConvention)
    public TextView mTvWorldHeritageConvention;
    @BindView(R.id.tv_value_standard)
    public TextView mTvValueStandard;
    @BindView(R.id.tv_consultative_body)
    public TextView mTvConsultativeBody;
    @BindView(R.id.tv_declarationProcedure)
    public TextView mTvDeclarationProcedure;
    @BindView(R.id.tv_periodicReport)
    public TextView mTvPeriodicReport;
    @BindView(R.id.tv_reactivityMonitoring)
    public TextView mTvReactivityMonitoring;
    @BindView(R.id.tv_monitoring_annual_meeting)
    public TextView mTvMonitoringAnnualMeeting;
    @BindView(R.id.tv_protectionManagementStatus)
    public TextView mTvProtectionManagementStatus;
    /**
     * Held so onDestroyView can release the bindings; unbinding twice throws.
     */
    public Unbinder binder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_base, container, false);
        // Binds the TextView fields and attaches the @OnClick handler below to every listed id.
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

        // Clears the bound fields and the click listeners set by bind.
        binder.unbind();
    }

    /**
     * clickTarget (问答) has no field but is still bound for clicks, so the layout must contain it as well.
     */
    @OnClick({R.id.tv_worldHeritageConvention, R.id.tv_value_standard, R.id.tv_consultative_body
            , R.id.tv_declarationProcedure, R.id.tv_periodicReport, R.id.tv_reactivityMonitoring
            , R.id.tv_monitoring_annual_meeting, R.id.tv_protectionManagementStatus, R.id.clickTarget})
    public void onViewClicked(View view) {
        // A click that ClickGuard reports as rapid is dropped, so one tap cannot start two
        // activities.
        if (ClickGuard.isRapidClick()) {
            return;
        }

        switch (view.getId()) {
            // The number passed is the only thing that differs between the first six cases; for
            // example, tapping tv_periodicReport passes 4.
            case R.id.tv_worldHeritageConvention: // 世界遗产公约
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 0);
                break;
            case R.id.tv_value_standard: // 遗产价值与遗产标准
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 1);
                break;
            case R.id.tv_consultative_body: // 世界遗产申报咨询机构
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 2);
                break;
            case R.id.tv_declarationProcedure: // 世界遗产申报程序
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 3);
                break;
            case R.id.tv_periodicReport: // 周期性报告
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 4);
                break;
            case R.id.tv_reactivityMonitoring: // 反应性监测
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 5);
                break;
            case R.id.tv_monitoring_annual_meeting: // 遗产监测年会
                // Numbering starts again at 0 for the second activity, so
                // tv_protectionManagementStatus passes 1.
                AboutProtectionMonitoringActivity.start(getActivity(), 0);
                break;
            case R.id.tv_protectionManagementStatus: // 遗产保护管理情况
                AboutProtectionMonitoringActivity.start(getActivity(), 1);
                break;
            // This entry has no bound field, only a click binding, and opens
            // HeritageAnswerActivity without an index.
            case R.id.clickTarget: // 问答
                HeritageAnswerActivity.start(getActivity());
                break;
        }
    }
}
