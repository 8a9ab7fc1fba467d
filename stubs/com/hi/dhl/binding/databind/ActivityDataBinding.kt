// Stand-in for the hi-dhl Binding library (not served): `by databind(R.layout.x)` in an activity
// sets the layout as content view through DataBindingUtil and returns its data binding.
package com.hi.dhl.binding.databind

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** [activity] is accepted as the library takes it; the binding lives as long as this delegate. */
class ActivityDataBinding<T : ViewDataBinding>(
    val activity: Activity,
    @LayoutRes val resId: Int,
    private val block: ((T) -> Unit)? = null
) : ReadOnlyProperty<Activity, T> {
    private var viewBinding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        viewBinding?.let { return it }
        val bind: T = checkNotNull(DataBindingUtil.setContentView<T>(thisRef, resId)) {
            "layout $resId is not a data binding layout"
        }
        if (thisRef is LifecycleOwner) bind.lifecycleOwner = thisRef
        viewBinding = bind
        block?.invoke(bind)
        return bind
    }
}
