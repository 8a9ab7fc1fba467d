/*
 * Binds each VIP package to a row showing its name, sale price, struck-through list price and
 * optional description, and tracks one selected row. Tapping a row stores its position, rebinds
 * every row so that only that row's month_menu is selected, and then reports the position to the
 * listener. The list is kept as passed in and read directly on each bind.
 */
package com.branolio.login.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branolio.login.R;
import com.branolio.login.bean.VipPrices;

import java.util.List;

/**
 * VIP packages on sale, one row each; the tapped row is marked selected and reported through
 * {@link OnItemClickListener}.
 */
public class ByVipAdapter extends RecyclerView.Adapter<ByVipAdapter.ViewHolder> {
    private final Context mContext;
    private final List<VipPrices.Prices> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first package shows as chosen before any tap, and nothing in the adapter
     * resets it when the list changes.
     */
    private int selectPosition = 0;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public ByVipAdapter(Context context, List<VipPrices.Prices> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vipselect_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipPrices.Prices prices = mList.get(position);
        holder.left_text.setText(prices.getGoodsName());
        // Prices are server strings, so "元" is simply appended: a PriceNow of "18.8" shows as
        // "18.8元".
        holder.vip_money.setText(prices.getPriceNow() + "元");
        if (TextUtils.isEmpty(prices.getPrice())) {
            // Visibility is set in both branches because a recycled holder may arrive from a row
            // of the other case.
            holder.text_line_1.setVisibility(View.GONE);
        } else {
            holder.text_line_1.setVisibility(View.VISIBLE);
            holder.text_line_1.setText(prices.getPrice() + "元");
            holder.text_line_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (TextUtils.isEmpty(prices.getGoodsDescription())) {
            holder.discountDescription.setVisibility(View.GONE);
        } else {
            holder.discountDescription.setVisibility(View.VISIBLE);
            holder.discountDescription.setText(prices.getGoodsDescription());
        }
        // the row's background selector shows which package is chosen
        holder.month_menu.setSelected(position == selectPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than taken from the bound
                // one, which can be stale after rows move. NO_POSITION means the row is being
                // removed or the adapter is mid-update.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                selectPosition = clicked;
                // Rebinds every row so the old selection clears and the new one shows.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(clicked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's subviews once per inflated row, so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final View month_menu;
        final TextView left_text;
        final TextView vip_money;
        final TextView text_line_1;
        final TextView discountDescription;

        ViewHolder(View itemView) {
            super(itemView);
            month_menu = itemView.findViewById(R.id.month_menu);
            left_text = itemView.findViewById(R.id.left_text);
            vip_money = itemView.findViewById(R.id.vip_money);
            text_line_1 = itemView.findViewById(R.id.text_line_1);
            discountDescription = itemView.findViewById(R.id.discountDescription);
        }
    }
}
