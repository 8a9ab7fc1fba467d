// Stand-in for the hi-dhl Binding library (not served): `by databind()` in a fragment binds the
// data binding class to the fragment's view (inflating it when read in onCreateView), with the
// view's lifecycle as lifecycle owner; it is unbound when the view is destroyed.
package com.hi.dhl.binding.databind

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.hi.dhl.binding.base.FragmentDelegate
import com.hi.dhl.binding.base.bindMethod
import com.hi.dhl.binding.base.inflateMethod
import kotlin.reflect.KProperty

class FragmentDataBinding<T : ViewDataBinding>(
    classes: Class<T>,
    fragment: Fragment,
    private val block: ((T) -> Unit)? = null
) : FragmentDelegate<T>(fragment) {
    private val inflate = classes.inflateMethod()
    private val bind = classes.bindMethod()

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        cached(thisRef)?.let { return it }
        val view = thisRef.view
        val binding = if (view == null) {
            inflate.invoke(null, thisRef.layoutInflater) as T
        } else {
            bind.invoke(null, view) as T
        }
        binding.lifecycleOwner = thisRef.viewLifecycleOwner
        viewBinding = binding
        block?.invoke(binding)
        return binding
    }

    override fun destroyed() {
        viewBinding?.unbind()
        super.destroyed()
    }
}
