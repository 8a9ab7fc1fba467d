/*
 * Shows a paged list on a grid RecyclerView: onViewCreated wires swipe refresh, the grid layout,
 * the subclass adapter and an optional title bar, then asks loadData for the first page. mPage is
 * the shared page counter that a refresh resets to 0 and a load-more event increments before
 * calling loadData. Results come back through setNewData, which replaces the items and stops the
 * refresh spinner, or appendData, which only adds them.
 */
package com.jalbedor.module.base.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.jalbedor.module.base.SMFragment
import com.jalbedor.module.base.databinding.BaseFragmentTempListBinding

/**
 * a empty list with swipeRefreshLayout and titlebar
 */
@Suppress("UNCHECKED_CAST")
abstract class TempList2Fragment<T: MultiItemEntity> : SMFragment() {

    private val binding: BaseFragmentTempListBinding by FragmentViewBinding(BaseFragmentTempListBinding::class.java, this)
    /**
     * Current page index; nothing in onViewCreated resets it, so if the view is recreated the
     * final loadData call uses whatever value it still holds.
     */
    var mPage = 0

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * swipe refresh layout
         */
        binding.baseSwipe.apply {
            isEnabled = isRefresh()
            setOnRefreshListener {
                mPage = 0
                loadData(mPage)
            }
        }


        /**
         * list
         */
        val manager = GridLayoutManager(context, spanCount())
        // The same lookup instance drives both the layout manager and the adapter's grid lookup
        // below, so both agree on how wide each item is.
        val spanSizeLookup = getSpanSize()
        binding.baseRecycler.apply {
            layoutManager = manager
            manager.spanSizeLookup =  spanSizeLookup
        }

        val adapter = getAdapter()
        binding.baseRecycler.adapter = adapter
        // Each item takes the span that getSpanSize() gives it, through the adapter's own lookup.
        adapter?.setGridSpanSizeLookup { _, _, position -> spanSizeLookup.getSpanSize(position) }
        // Runs after the adapter is attached and before the load-more listener is set.
        configAdapter(adapter)
        adapter?.loadMoreModule?.setOnLoadMoreListener {

            mPage++
            loadData(mPage)
        }

        // An empty title hides the whole bar; with a title, a null left listener hides only the
        // left button.
        if (TextUtils.isEmpty(titlebarContent())) {
            binding.tempTitlebar.visibility = View.GONE
        } else {

            binding.tempTitlebar.visibility = View.VISIBLE
            binding.tempTitlebar.centerText.text = titlebarContent()

            val listener = titlebarLeftClick()
            listener?.let {
                binding.tempTitlebar.setLeftClickListener(it)
            } ?: binding.tempTitlebar.setLeftVisible(false)
        }

        loadData(mPage)
    }

    open fun getSpanSize(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            /**
             * Each item takes one span, so with the default spanCount of 2 items sit two per row;
             * returning 2 for a header position makes that item span the full row.
             */
            override fun getSpanSize(position: Int): Int = 1
        }
    }

    protected fun setNewData(list: MutableList<T>) {
        // Skips the update once the fragment has no host, such as when a load finishes after it is
        // detached.
        if (this@TempList2Fragment.host == null) return
        binding.baseSwipe.isRefreshing = false
        (binding.baseRecycler.adapter as BaseMultiItemQuickAdapter<T, BaseViewHolder>).setNewData(list)
    }

    protected fun appendData(list: MutableList<T>) {
        if (this@TempList2Fragment.host == null) return
        (binding.baseRecycler.adapter as BaseMultiItemQuickAdapter<T, BaseViewHolder>).addData(list)
    }

    abstract fun getAdapter(): BaseMultiItemQuickAdapter<T, BaseViewHolder>?

    open fun loadData(page: Int) {}

    open fun isRefresh(): Boolean = false

    open fun spanCount(): Int = 2

    open fun configAdapter(adapter: BaseMultiItemQuickAdapter<T, BaseViewHolder>?) {}

    open fun titlebarContent(): String = ""

    open fun titlebarLeftClick(): View.OnClickListener? = null

}
