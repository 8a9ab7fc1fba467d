// Stand-in for the hi-dhl Binding library (not served): `by FragmentViewBinding(X::class.java, this)`
// binds X to the fragment's view, or inflates it when read before the view exists (in onCreateView).
package com.hi.dhl.binding.viewbind

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.FragmentDelegate
import com.hi.dhl.binding.base.bindMethod
import com.hi.dhl.binding.base.inflateMethod
import kotlin.reflect.KProperty

class FragmentViewBinding<T : ViewBinding>(
    classes: Class<T>,
    fragment: Fragment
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
        viewBinding = binding
        return binding
    }
}
