/*
 * Binds each day of the week's sign-in state: a "day N" label from the row's position, then icon,
 * background and text colour that depend on whether the item's DAY equals the signed-in constant.
 */
package com.bratanix.mdc4public.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseCurrentWeekSignInInfoNewBean;

import java.util.List;

//本周签到状态列表适配器
public class UserWeekSignInInfoNewAdapter extends BaseQuickAdapter<ParseCurrentWeekSignInInfoNewBean, BaseViewHolder> {

    public UserWeekSignInInfoNewAdapter(int layoutResId, @Nullable List<ParseCurrentWeekSignInInfoNewBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseCurrentWeekSignInInfoNewBean item) {
        // N is the position plus one, so position 0 reads "第1天" (day 1).
        helper.setText(R.id.day, "第" + (getData().indexOf(item) + 1) + "天");
        // DAY must be non-null here; any value other than the constant is drawn as not signed in.
        if (item.getDAY().equals(ParseCurrentWeekSignInInfoNewBean.IS_HAS_SIGNED_IN_SUCCESS)) {
            helper.setImageResource(R.id.signIn, R.drawable.icon_sign_in_dialog_2_new);
            helper.setBackgroundRes(R.id.dayContainer, R.drawable.bg_sign_in_dialog_item_selected);
            helper.setTextColor(R.id.day, Color.WHITE);
        } else {
            helper.setImageResource(R.id.signIn, R.drawable.icon_sign_t);
            helper.setBackgroundRes(R.id.dayContainer, R.drawable.bg_sign_in_dialog_item);
            helper.setTextColor(R.id.day, mContext.getResources().getColor(R.color.c_333333));
        }
    }
}
