// Stand-in for the hi-dhl Binding library (not served): `by ActivityViewBinding(X::class.java)`
// inflates X through its static inflate(LayoutInflater) on first use and sets its root as the
// activity's content view.
package com.hi.dhl.binding.viewbind

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.inflateMethod
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * [activity] is accepted as the library takes it; the binding lives as long as this delegate,
 * which the activity itself holds.
 */
class ActivityViewBinding<T : ViewBinding>(
    classes: Class<T>,
    val activity: Activity? = null
) : ReadOnlyProperty<Activity, T> {
    private val inflate = classes.inflateMethod()
    private var viewBinding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        viewBinding?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val bind = inflate.invoke(null, thisRef.layoutInflater) as T
        thisRef.setContentView(bind.root)
        viewBinding = bind
        return bind
    }
}
