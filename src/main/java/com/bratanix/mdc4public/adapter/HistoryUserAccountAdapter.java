/*
 * Binds saved UserBean accounts to rows that show PHONENUMBER. Child clicks are registered on both
 * the delete icon and the row root, so a listener can tell removal from selection by the clicked
 * view id.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;

import java.util.List;

/**
 * 历史账号列表，显示账号的手机号
 */
public class HistoryUserAccountAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {


    public HistoryUserAccountAdapter(int layoutResId, @Nullable List<UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserBean item) {
        helper.setText(R.id.tv_account,item.getPHONENUMBER());
        helper.addOnClickListener(R.id.iv_delete_account);
        helper.addOnClickListener(R.id.ll_account_root);
    }

}
