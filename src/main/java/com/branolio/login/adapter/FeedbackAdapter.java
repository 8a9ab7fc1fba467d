/*
 * Shows each feedback subject as one line of the platform's simple list item, with text1 set to
 * the subject's content.
 */
package com.branolio.login.adapter;

import android.content.Context;

import com.branolio.login.bean.FeedbackTopicDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * "我的反馈": the feedback subjects this device has sent, one row each.
 */
public class FeedbackAdapter extends BaseQuickAdapter<FeedbackTopicDetailsBean.FeedbackTopic, BaseViewHolder> {

    /**
     * The context argument is not used; the base adapter inflates the given layout id itself.
     */
    public FeedbackAdapter(Context context) {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackTopicDetailsBean.FeedbackTopic item) {
        holder.setText(android.R.id.text1, item.getSubjectContent());
    }
}
