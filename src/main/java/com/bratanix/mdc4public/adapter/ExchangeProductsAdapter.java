/*
 * Binds each product to a row with its image, name, optional note, points price and redeemed
 * count, and marks the exchange button as a child-click target.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseProductsBean;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;

import app.storage.ImageLoader;

import java.util.List;

/**
 * 积分兑换商品的适配器
 */
public class ExchangeProductsAdapter extends BaseQuickAdapter<ParseProductsBean, BaseViewHolder> {
    public ExchangeProductsAdapter(int layoutResId, @Nullable List<ParseProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseProductsBean item) {
        AutoFixWidthImageView imageView= helper.getView(R.id.avProductsImage);
        ImageLoader.with(mContext).load(item.getDBXTP())
                .placeholder(R.mipmap.common_item_placeholder)
                .error(R.mipmap.common_item_error)
                .into(imageView);
        helper.setText(R.id.tvProductsName,item.getSPMC());
        // The note is shown after a leading dash, or cleared when absent.
        if(item.getBZ() != null){
            helper.setText(R.id.tvProductsTicketsReceiveTime,"-"+item.getBZ());
        } else {
            // Clearing is needed because rows are recycled and would otherwise keep an earlier
            // product's note.
            helper.setText(R.id.tvProductsTicketsReceiveTime,"");
        }
        // Values are concatenated as they are: SPSXJF 100 gives "100积分", and YDH 5 gives "已兑换5件".
        helper.setText(R.id.tvProductsIntegral,item.getSPSXJF() + "积分");
        helper.setText(R.id.tvProductsConvertible,"已兑换" +item.getYDH() +"件");

        // Tapping the exchange view goes to the item-child click listener.
        helper.addOnClickListener(R.id.tvProductsExchangeNow);
    }
}
