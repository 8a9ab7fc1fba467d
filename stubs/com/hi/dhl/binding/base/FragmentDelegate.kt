// Stand-in for the hi-dhl Binding library (not served): base of the fragment delegates; the
// binding is dropped whenever the fragment's view is destroyed, so a new view gets a new binding.
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

abstract class FragmentDelegate<T : ViewBinding>(fragment: Fragment) : ReadOnlyProperty<Fragment, T> {
    protected var viewBinding: T? = null

    init {
        val viewOwner = Observer<LifecycleOwner?> { owner ->
            owner?.lifecycle?.observerWhenDestroyed { destroyed() }
        }
        fragment.viewLifecycleOwnerLiveData.observeForever(viewOwner)
        fragment.lifecycle.observerWhenDestroyed {
            fragment.viewLifecycleOwnerLiveData.removeObserver(viewOwner)
            destroyed()
        }
    }

    /** The cached binding, unless the fragment now has another view. */
    protected fun cached(thisRef: Fragment): T? {
        val bind = viewBinding ?: return null
        val view = thisRef.view
        return if (view == null || view === bind.root) bind else null
    }

    protected open fun destroyed() {
        viewBinding = null
    }
}
