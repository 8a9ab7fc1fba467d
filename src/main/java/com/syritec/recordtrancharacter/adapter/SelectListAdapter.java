/*
 * Lists FileBean media entries in a RecyclerView. Each row shows either a thumbnail loaded from
 * the file for "video" items or a fixed music icon for anything else. Each row also shows the file
 * name and a line with duration and size. A tap on the row's top area reports the row position to
 * the callback set through setOnSelect. The caller supplies the list at construction and keeps it,
 * and the Context is used for Glide image loads.
 */
package com.syritec.recordtrancharacter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.bean.FileBean;
import com.syritec.recordtrancharacter.utils.AudioUtils;

import java.io.File;
import java.util.List;

public class SelectListAdapter extends RecyclerView.Adapter<SelectListAdapter.MainViewHolder> {

    private List<FileBean> mPathList;

    /**
     * Callback for taps on a row's top area, invoked without a null check, so setOnSelect must be
     * called before rows are tapped.
     */
    OnClick mOnSelect = null;

    private Context mContext;

    boolean mIschecked = false;

    public SelectListAdapter(Context context, List<FileBean> pathList) {
        mContext = context;
        mPathList = pathList;
    }

    public void setOnSelect(OnClick onSelect) {
        mOnSelect = onSelect;
    }

    public void setOnChecked(boolean ischecked) {
        mIschecked = ischecked;
    }

    public interface OnClick {
        void onClick(int position);
    }

    @Override
    public SelectListAdapter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_list2, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectListAdapter.MainViewHolder holder, int position) {
        // equals is called on getType, so every item needs a non-null type. Only the exact string
        // "video" takes this branch, and any other value, including a different case, is treated
        // as audio.
        if (mPathList.get(position).getType().equals("video")) {
            Glide.with(mContext).load(new File(mPathList.get(position).getFilePath())).into(holder.iv_img);
            // Both branches set the visibility of both image views, because recycled holders would
            // otherwise keep the other branch's view showing.
            holder.iv_audio.setVisibility(View.GONE);
            holder.iv_img.setVisibility(View.VISIBLE);
        } else {
            Glide.with(mContext).load(R.drawable.music).into(holder.iv_audio);
            holder.iv_audio.setVisibility(View.VISIBLE);
            holder.iv_img.setVisibility(View.GONE);

        }
        holder.tv_name.setText(new File(mPathList.get(position).getFilePath()).getName());

        holder.rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSelect.onClick(position);
            }
        });

        // A non-empty duration is parsed with Long.parseLong, so it must be numeric or the bind
        // throws NumberFormatException. It is formatted by timeParse and joined to the formatted
        // size with a space. When the duration is empty or null, only the size is shown.
        if (mPathList.get(position) != null && !TextUtils.isEmpty(mPathList.get(position).getDuration())) {
            holder.tv_duration_size.setText(AudioUtils.timeParse(Long.parseLong(mPathList.get(position).getDuration())) + " " + AudioUtils.formatFileSize(new File(mPathList.get(position).getFilePath()).length()));
        } else {
            holder.tv_duration_size.setText(AudioUtils.formatFileSize(new File(mPathList.get(position).getFilePath()).length()));
        }

    }

    @Override
    public int getItemCount() {
        return mPathList.size();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_img;
        private ImageView iv_audio;
        private RelativeLayout rl_root;
        private TextView tv_duration_size;
        private CheckBox checkbox;
        private TextView tv_name;

        private RelativeLayout rl_top;

        /**
         * Each view is looked up once, when the row layout is inflated, and the holder reuses it
         * on every later bind.
         */
        public MainViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            iv_audio = view.findViewById(R.id.iv_audio);
            rl_root = view.findViewById(R.id.rl_root);
            tv_duration_size = view.findViewById(R.id.tv_duration_size);
            checkbox = view.findViewById(R.id.checkbox);
            tv_name = view.findViewById(R.id.tv_name);
            rl_top = view.findViewById(R.id.rl_top);
        }
    }
}
