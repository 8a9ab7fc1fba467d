/*
 * Shows each reply to a feedback subject as one line of the platform's simple list item, with
 * text1 holding the reply content.
 */
package com.branolio.login.adapter;

import android.content.Context;

import com.branolio.login.bean.FeedbackReplayBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Replies to one feedback subject, one row each.
 */
public class FeedbackDetalisAdapter extends BaseQuickAdapter<FeedbackReplayBean.FeedbackReplay, BaseViewHolder> {

    /**
     * The context argument is unused; only the layout id is handed to the base adapter.
     */
    public FeedbackDetalisAdapter(Context context) {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackReplayBean.FeedbackReplay item) {
        holder.setText(android.R.id.text1, item.getReplyContent());
    }
}
