/*
 * Shows each quiz question with its correct option, lettered A to D from the stored answer index.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritageAnswerBean;

import app.util.NumberUtil;

import java.util.HashMap;
import java.util.List;

public class HeritageAnswerAdapter extends BaseQuickAdapter<ParseHeritageAnswerBean.ResultBean,BaseViewHolder>{

    /**
     * Maps an option index to its letter; only indexes 0 to 3 are mapped.
     */
    public HashMap<Integer,String> answerLetters = new HashMap<>();

    public HeritageAnswerAdapter(int layoutResId, @Nullable List<ParseHeritageAnswerBean.ResultBean> data) {
        super(layoutResId, data);
        //初始化答案前缀
        answerLetters.put(0,"A");
        answerLetters.put(1,"B");
        answerLetters.put(2,"C");
        answerLetters.put(3,"D");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseHeritageAnswerBean.ResultBean item) {
        String answerStr = item.getAnswer();
        int answer = 0;
        // An empty or non-digit answer falls back to index 0, so the row shows option A.
        if(!TextUtils.isEmpty(answerStr) && NumberUtil.isDigitsOnly(answerStr)){
            answer = Integer.valueOf(answerStr);
            // For example, answer "3" on a question with three options becomes index 2, which
            // shows C and the third option; "2" shows C directly.
            if(answer == 3 && item.getOptions().size()==3){//刚好答案是3（对应D和C）
                answer = 2;//所以索引就是2
            }
        }
        String text = "　" + answerLetters.get(answer) + ". " + item.getOptions().get(answer);
        helper.setText(R.id.tvHeritageAnswerAnswer, text);

        helper.setText(R.id.tvHeritageAnswerQuestion,item.getId()+"、"+item.getQuestion());
    }
}
