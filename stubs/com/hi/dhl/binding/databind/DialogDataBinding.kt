// Stand-in for the hi-dhl Binding library (not served): `by databind(R.layout.x)` in a dialog
// inflates the layout through DataBindingUtil and sets its root as the dialog's content view.
package com.hi.dhl.binding.databind

import android.app.Dialog
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import com.hi.dhl.binding.base.observerWhenDestroyed
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** With a [lifecycle], the binding is unbound and dropped when it is destroyed. */
class DialogDataBinding<T : ViewDataBinding>(
    classes: Class<T>,
    private val layoutInflater: LayoutInflater,
    @LayoutRes private val resId: Int,
    lifecycle: Lifecycle? = null,
    private val block: ((T) -> Unit)? = null
) : ReadOnlyProperty<Dialog, T> {
    private var viewBinding: T? = null

    init {
        lifecycle?.observerWhenDestroyed {
            viewBinding?.unbind()
            viewBinding = null
        }
    }

    override fun getValue(thisRef: Dialog, property: KProperty<*>): T {
        viewBinding?.let { return it }
        val bind: T = checkNotNull(DataBindingUtil.inflate<T>(layoutInflater, resId, null, false)) {
            "layout $resId is not a data binding layout"
        }
        thisRef.setContentView(bind.root)
        viewBinding = bind
        block?.invoke(bind)
        return bind
    }
}
