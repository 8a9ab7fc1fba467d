/*
 * Shows each ImageItem as a center-cropped thumbnail with a checkbox that mirrors the bean's
 * isSelect flag. Selection state lives only in the ImageBean objects of the adapter's data list.
 * The click listener set in init sends each tap to toggle, which changes those flags. toggle then
 * asks for a rebind of each row it changed, so convert redraws that row's checkbox.
 */
package com.jalbedor.module.three.adapter

import android.widget.CheckBox
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalbedor.module.three.R
import com.ypx.imagepicker.bean.ImageItem

/**
 * Picture grid where a tap selects or unselects a picture. With maxSelect 1 a new pick replaces
 * the old one; above 1 at most maxSelect pictures can be selected; 0 or less means no limit.
 */
class SelectImageAdapter(val maxSelect: Int) :
    BaseQuickAdapter<SelectImageAdapter.ImageBean, BaseViewHolder>(R.layout.three_item_select_image) {

    class ImageBean(val item: ImageItem) {
        var isSelect: Boolean = false
    }

    init {
        setOnItemClickListener { _, _, position -> toggle(position) }
    }

    override fun convert(holder: BaseViewHolder, item: ImageBean) {
        Glide.with(holder.itemView)
            .load(item.item.uri)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.three_select_image))
        holder.getView<CheckBox>(R.id.three_select_check).isChecked = item.isSelect
    }

    private fun toggle(position: Int) {
        val bean = getItem(position)
        if (bean.isSelect) {
            bean.isSelect = false
            // Adapter positions count header views and data indices do not, so headerLayoutCount
            // is added. With one header, data index 0 is adapter row 1.
            notifyItemChanged(position + headerLayoutCount)
            return
        }
        if (maxSelect == 1) {
            // Clears every other selected bean so that only the tapped one stays selected. The
            // tapped bean is unselected at this point, so it is not among those cleared.
            data.forEachIndexed { index, other ->
                if (other.isSelect) {
                    other.isSelect = false
                    notifyItemChanged(index + headerLayoutCount)
                }
            }
        } else if (maxSelect > 1 && data.count { it.isSelect } >= maxSelect) {
            // Reached when maxSelect is above 1 and the selected count has already reached it; for
            // example, maxSelect 3 with three selected refuses a fourth. With maxSelect 0 or less
            // neither branch runs, so there is no cap.
            ToastUtils.showShort("最多只能选择${maxSelect}张")
            return
        }
        bean.isSelect = true
        notifyItemChanged(position + headerLayoutCount)
    }
}
