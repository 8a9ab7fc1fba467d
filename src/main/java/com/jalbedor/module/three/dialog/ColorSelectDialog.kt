/*
 * Dialog that lets the user choose a color, either from swatches or from a free color picker, and
 * reports it through SelectColorListener. A two-page ViewPager2 shows a four-column grid of one
 * Colors table's keys per page. Which table comes first depends on the stored "color_select_page"
 * value, written whenever a swatch is tapped. Tapping a swatch saves that value, calls the
 * listener and dismisses. The clean button only dismisses. The more button opens a color picker
 * and closes this dialog.
 */
package com.jalbedor.module.three.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.jalbedor.module.base.utils.TagUtils
import com.jalbedor.module.three.R
import com.jalbedor.module.three.data.Colors
import com.xuexiang.xui.widget.dialog.BaseDialog
import me.relex.circleindicator.CircleIndicator3

class ColorSelectDialog(context: Context) :
    BaseDialog(context, R.layout.three_dialog_color) {
    private var page: ViewPager2? = null
    private var color_clean: View? = null
    private var color_more: View? = null
    private var color_pager_indicator: CircleIndicator3? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = findViewById(R.id.color_pager)
        color_pager_indicator = findViewById(R.id.color_pager_indicator)
        // The callback reads mSelectColorListener at tap time, so a listener set after the dialog
        // is created is still used.
        val adapter = ColorPageAdapter(object : SelectColorListener {
            override fun select(color: Int) {
                mSelectColorListener?.select(color)
                dismiss()
            }
        })

        page?.adapter = adapter
        // Binds the dots to the pager and registers the indicator's observer on the adapter, so
        // the dot count follows the adapter's item count.
        color_pager_indicator.let {
            it?.setViewPager(page)
            it?.adapterDataObserver?.let { observer -> adapter.registerAdapterDataObserver(observer) }
        }
        color_clean = findViewById(R.id.color_clean)
        // Closes without calling the listener, so no color is reported.
        color_clean?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
        color_more = findViewById(R.id.color_more)
        color_more?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                TagUtils.tryUp("btn_color_userdef")
                ColorPickerDialogBuilder
                    .with(p0.context)
                    .setNegativeButton("取消",
                        object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                p0?.dismiss()
                            }
                        })
                    .setPositiveButton("选择", object : ColorPickerClickListener {
                        // p1 is the color chosen in the picker and is forwarded as is; the p2
                        // array is not used.
                        override fun onClick(p0: DialogInterface?, p1: Int, p2: Array<out Int?>?) {
                            mSelectColorListener?.select(p1)
                            p0?.dismiss()
                        }
                    }).build().show()
                // This dialog closes right after the picker opens. The picker's positive button
                // still reports through this dialog's mSelectColorListener.
                dismiss()
            }

        })

    }

    /**
     * Public, so it can be assigned directly as well as through setSelectColorListener.
     */
    var mSelectColorListener: SelectColorListener? = null

    fun setSelectColorListener(listener: SelectColorListener?) {
        this.mSelectColorListener = listener

    }

    public interface SelectColorListener {
        fun select(color: Int)
    }

    class ColorPageAdapter(val listener: SelectColorListener?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnItemClickListener {
        /**
         * Each page is a RecyclerView created in code with match-parent size, since ViewPager2
         * requires its pages to fill it. The grid has four columns.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = RecyclerView(parent.context).apply {
                layoutManager = GridLayoutManager(parent.context, 4)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            return object : RecyclerView.ViewHolder(view) {
                val recyclerView: RecyclerView = view
            }

        }

        /**
         * A new ColorListAdapter is attached on each bind. With the stored value 2 (also the
         * default), page 0 lists TextColorMap_2 and page 1 lists TextColorMap. With 1, page 0
         * lists TextColorMap and page 1 lists TextColorMap_2.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val rv = holder.itemView as RecyclerView
            val adapter = ColorListAdapter()
            rv.adapter = adapter
            when (position) {
                0 -> {
                    if (SPStaticUtils.getInt("color_select_page", 2) == 2) {
                        adapter.setNewInstance(Colors.getTextColorMap_2().keys.toMutableList())
                    } else {
                        adapter.setNewInstance(Colors.getTextColorMap().keys.toMutableList())
                    }
                }
                else -> {
                    if (SPStaticUtils.getInt("color_select_page", 2) == 1) {
                        adapter.setNewInstance(Colors.getTextColorMap_2().keys.toMutableList())
                    } else {
                        adapter.setNewInstance(Colors.getTextColorMap().keys.toMutableList())
                    }
                }
            }

            adapter.setOnItemClickListener(this)
        }

        /**
         * Stores 2 if the tapped color comes from TextColorMap_2 and 1 otherwise, so that table is
         * on page 0 the next time pages are bound. Then it forwards the color.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = (adapter as ColorListAdapter).getItem(position)
            if (Colors.getTextColorMap_2().keys.contains(item)) {
                SPStaticUtils.put("color_select_page", 2)
            } else {
                SPStaticUtils.put("color_select_page", 1)
            }
            listener?.select(item)
        }

        /**
         * Fixed at two pages, matching the two branches in onBindViewHolder.
         */
        override fun getItemCount(): Int {
            return 2
        }


    }

    class ColorListAdapter :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.three_item_color) {
        /**
         * Each item is an ARGB color int, used directly as the swatch card's background.
         */
        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.getView<CardView>(R.id.color_card).setCardBackgroundColor(item)
        }

    }
}
