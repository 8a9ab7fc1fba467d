/*
 * Binds FileBean items into rows through BaseQuickAdapter, which owns the item list (starting
 * empty) and calls convert for each row it shows. Each row gets a display name, a size in KB and a
 * fixed file icon.
 */
package com.syritec.recordtrancharacter.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.bean.FileBean;
import com.syritec.recordtrancharacter.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class SelectFileListAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    public SelectFileListAdapter() {
        super(R.layout.item_select_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        // If the bean carries no file name, the name falls back to the last segment of its path.
        if (TextUtils.isEmpty(item.getFileName())){
            helper.setText(R.id.tv_name, new File(item.getFilePath()).getName());
        }else {
            helper.setText(R.id.tv_name, item.getFileName());
        }
        // The size is read from the path on every bind and shown with a "KB" suffix.
        String fileSize = FileUtils.getFileOrFilesSize(item.getFilePath(), FileUtils.SIZETYPE_KB) + "KB";
        helper.setText(R.id.tv_size, fileSize);

        ImageView iv_img = helper.getView(R.id.iv_img);
        Glide.with(iv_img).load(R.drawable.icon_file).into(iv_img);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}
