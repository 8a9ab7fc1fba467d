/*
 * Binds each privilege entry to one row of item_prerogative_vip_sdk. The title and content go
 * straight into the row's text views. The icon is loaded with Glide from its URL, and only when a
 * URL is given.
 */
package com.jalbedor.login.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalbedor.login.R;
import com.jalbedor.login.ui.bean.PrerogativeBean;

import java.util.List;

/**
 * The privileges of a VIP level: icon, title and description per row
 * (item_prerogative_vip_sdk).
 */
public class PrerogativeVipAdapter extends BaseQuickAdapter<PrerogativeBean.Prerogative, BaseViewHolder> {
    /**
     * Context handed to Glide.with, so image loads follow the lifecycle of whatever context the
     * caller passed in.
     */
    private final Context context;

    public PrerogativeVipAdapter(Context context, List<PrerogativeBean.Prerogative> data) {
        super(R.layout.item_prerogative_vip_sdk, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PrerogativeBean.Prerogative item) {
        holder.setText(R.id.prerogative_title, item.getTitle());
        holder.setText(R.id.prerogative_content, item.getContent());
        ImageView icon = holder.getView(R.id.prerogative_img);
        // A null or empty icon skips the load, and the ImageView is left as it is.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(context).load(item.getIcon()).into(icon);
        }
    }
}
