/*
 * Shows a paged list on a RecyclerView whose layout manager and adapter come from the subclass.
 * onViewCreated attaches the adapter and lets configRecycler and configAdapter adjust them. It
 * then hooks load-more and refresh to loadData through the shared page counter mPage, sets up the
 * title bar and loads the first page. Results return through setNewData, which replaces the list
 * via setNewInstance and stops the refresh spinner, or appendData, which adds items.
 */
package com.jalbedor.module.base.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.jalbedor.module.base.SMFragment
import com.jalbedor.module.base.databinding.BaseFragmentTempListBinding

/**
 * a empty list with swipeRefreshLayout and titlebar
 */
@Suppress("UNCHECKED_CAST")
abstract class TempListFragment<T> : SMFragment() {

    private val binding: BaseFragmentTempListBinding by FragmentViewBinding(BaseFragmentTempListBinding::class.java, this)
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
        binding.baseSwipe.setOnRefreshListener {
            mPage = 0
            loadData(mPage)
        }


        /**
         * list
         */
        val adapter = getAdapter()
        binding.baseRecycler.adapter = adapter
        // No layout manager is set in this class, so configRecycler must supply one or the
        // RecyclerView lays out no items.
        configRecycler(binding.baseRecycler)
        configAdapter(adapter)

        binding.baseRecycler.adapter = adapter
        // Load-more paging is wired only when the adapter class implements LoadMoreModule;
        // otherwise this class never raises mPage above 0.
        if (adapter is LoadMoreModule) {
            adapter.loadMoreModule.setOnLoadMoreListener {
                mPage++
                loadData(mPage)
            }
        }

        // Pull to refresh is enabled only for adapters that implement UpFetchModule; with any
        // other adapter, swiping does not refresh.
        binding.baseSwipe.isEnabled = adapter is UpFetchModule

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

        // The first load uses the current mPage, which is 0 on a fresh fragment because nothing
        // here resets it before this call.
        loadData(mPage)
    }

    protected fun setNewData(list: MutableList<T>) {
        if (this@TempListFragment.host == null) return
        binding.baseSwipe.isRefreshing = false
        (binding.baseRecycler.adapter as BaseQuickAdapter<T, BaseViewHolder>).setNewInstance(list)
    }

    protected fun appendData(list: MutableList<T>) {
        // Like setNewData, this skips updates once the fragment has no host, but it leaves the
        // refresh indicator untouched.
        if (this@TempListFragment.host == null) return
        (binding.baseRecycler.adapter as BaseQuickAdapter<T, BaseViewHolder>).addData(list)
    }

    protected abstract fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    open fun loadData(page: Int) {}

    open fun configRecycler(baseRecycler: RecyclerView) {}

    open fun configAdapter(adapter: BaseQuickAdapter<T, BaseViewHolder>) {}

    open fun titlebarContent(): String = ""

    open fun titlebarLeftClick(): View.OnClickListener? = null

}
