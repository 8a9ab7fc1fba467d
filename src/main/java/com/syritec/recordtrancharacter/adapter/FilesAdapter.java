/*
 * Shows a list of file path strings in a RecyclerView, one row per path, labelled with the file
 * name only. The caller passes the list to the constructor and registers an OnClick callback.
 * Tapping a row reports that row's position back to the caller, which indexes its own list to act
 * on the file.
 */
package com.syritec.recordtrancharacter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.recordtrancharacter.R;

import java.io.File;
import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.MainViewHolder> {

    /**
     * Row-tap callback, called without a null check, so it has to be set through setOnClick before
     * any row can be tapped.
     */
    OnClick mOnClick = null;

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }

    public interface OnClick{
        void onClick(int position);
    }

    /**
     * The caller's list object itself is kept, and getItemCount reads its size on each call.
     */
    private List<String> mFilePaths;

    public FilesAdapter(List<String> filePaths) {
        mFilePaths = filePaths;
    }

    @Override
    public FilesAdapter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_files_list, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilesAdapter.MainViewHolder holder, int position) {
        // Only the last path segment is shown, e.g. "/sdcard/rec/a.mp3" becomes "a.mp3".
        holder.tv_name.setText(new File(mFilePaths.get(position)).getName());

        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClick.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilePaths.size();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private RelativeLayout rl_root;

        public MainViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            rl_root = view.findViewById(R.id.rl_root);
        }
    }
}
