/*
 * Shows one sign-in icon per string item: the signed icon when the item equals
 * ParseCurrentWeekSignInInfoBean.IS_HAS_SIGNED_IN_SUCCESS, otherwise the unsigned icon.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseCurrentWeekSignInInfoBean;

//本周签到状态列表适配器
public class UserWeekSignInInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // Empty or null items take the unsigned icon.
        if (!TextUtils.isEmpty(item) && item.equals(ParseCurrentWeekSignInInfoBean.IS_HAS_SIGNED_IN_SUCCESS)) {
            helper.setImageResource(R.id.signIn, R.drawable.icon_sign_in_dialog_2);
        } else {
            helper.setImageResource(R.id.signIn, R.drawable.icon_sign_in_dialog_1);
        }
    }

    /**
     * Passes layout id 0 to the base adapter; the constructor is protected.
     */
    protected UserWeekSignInInfoAdapter() {
        super(0);
    }
}
