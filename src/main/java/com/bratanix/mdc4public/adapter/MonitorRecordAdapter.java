/*
 * Binds ParseMyMonitorRecordBean items to record rows showing place, time, type and description
 * text. Each row also has a LabelsView filled from the comma-separated label text and a
 * three-column nested grid of pictures taken from the comma-separated picture URLs. Each bind
 * creates a new SelectPhotoAdapter with this class as its listener. A picture tap therefore
 * arrives in onItemClick and is forwarded to the PictureClickListener set through
 * setOnPictureItemClickListener.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.photoAdapter.SelectPhotoAdapter;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMonitorRecordBean;
import com.bratanix.mdc4public.ui.widget.LabelsView;

import app.util.SplitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 监测记录列表
 */
public class MonitorRecordAdapter extends BaseQuickAdapter<ParseMyMonitorRecordBean, BaseViewHolder> implements SelectPhotoAdapter.OnSelectPhotoItemClickListener {

    /**
     * This stays null until setOnPictureItemClickListener is called. onItemClick checks for null,
     * so taps before that are dropped.
     */
    public PictureClickListener pictureClickListener;

    public MonitorRecordAdapter(int layoutResId, @Nullable List<ParseMyMonitorRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseMyMonitorRecordBean item) {
        helper.setText(R.id.tv_position,item.getYCDMC());
        helper.setText(R.id.tv_record_time,"时间："+item.getSj());
        helper.setText(R.id.tv_record_type,"类型："+item.getJianCeType());
        helper.setText(R.id.tv_description,"详情描述："+item.getPLNR());

        LabelsView labelsView=helper.getView(R.id.labels);
        String labelString=item.getLabelText();
        List<String> labels;
        // Both empty text and a split that yields no parts clear the selection and set null
        // labels, so a recycled row never shows the previous record's labels.
        if(TextUtils.isEmpty(labelString)){
            labelsView.clearSelection();
            labelsView.setLabels(null);
        }else {
            labels = SplitUtils.splitToList(labelString, ",");
            if (labels.size() == 0) {
                labelsView.clearSelection();
                labelsView.setLabels(null);
            }else {
                labelsView.setLabels(labels);
            }
        }


        // The cast below succeeds only if the returned list is an ArrayList; otherwise the bind
        // throws ClassCastException.
        List<String> imageList = SplitUtils.splitToList(item.getPicUrl(), ",");
        SelectPhotoAdapter imageAdapter = new SelectPhotoAdapter(mContext, (ArrayList<String>) imageList, false);
        imageAdapter.setOnSelectPhotoItemClickListener(this);

        RecyclerView imageRecyclerView = helper.getView(R.id.rv_image);
        // The layout manager and adapter are replaced on every bind, so the nested grid always
        // reflects the current record's pictures.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        imageRecyclerView.setAdapter(imageAdapter);

        helper.addOnClickListener(R.id.ll_root);
    }

    @Override
    public void onAddClick() {
    }

    @Override
    public void onDeleteClick(int postion, String url) {

    }

    public interface PictureClickListener{
        void onPictureClick(String url);
    }

    public void setOnPictureItemClickListener(PictureClickListener listener){
        this.pictureClickListener=listener;
    }

    @Override
    public void onItemClick(int position, String item) {
        if (pictureClickListener!=null){
            pictureClickListener.onPictureClick(item);
        }
    }
}
