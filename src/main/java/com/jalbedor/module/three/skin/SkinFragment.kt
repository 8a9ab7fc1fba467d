/*
 * Lists the file names in the app's assets "skin" folder. Tapping one saves that name under the
 * "skin" preference key, loads it as a skin through SkinCompatManager, then closes the hosting
 * activity.
 */
package com.jalbedor.module.three.skin

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalbedor.module.base.ui.fragment.TempListFragment
import com.jalbedor.module.three.R

import skin.support.SkinCompatManager

class SkinFragment : TempListFragment<String>() {
    override fun getAdapter(): BaseQuickAdapter<String, BaseViewHolder> {
        return object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.three_item_file, ArrayList()) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_name, item)
            }
        }
    }

    override fun configAdapter(adapter: BaseQuickAdapter<String, BaseViewHolder>) {
        adapter.setOnItemClickListener { adapter, view, position ->
            (adapter.getItem(position) as String).run {
                // The name is saved before the skin is loaded and the screen closes, so the choice
                // is kept in preferences.
                SPStaticUtils.put("skin", this)
                // 0: load the skin package from the assets folder
                SkinCompatManager.getInstance().loadSkin(this, 0)
                // The safe call skips finish when the fragment has no activity.
                this@SkinFragment.activity?.finish()
            }
        }
    }

    override fun loadData(page: Int) {
        val mgr = Utils.getApp().resources.assets
        // A null result from list becomes an empty list. The page argument is unused, so every
        // call sets the whole folder listing.
        val list = mgr.list("skin")?.toMutableList() ?: mutableListOf<String>()
        setNewData(list)
    }
}
