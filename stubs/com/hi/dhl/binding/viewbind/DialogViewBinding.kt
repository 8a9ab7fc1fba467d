// Stand-in for the hi-dhl Binding library (not served): `by DialogViewBinding(X::class.java)`
// inflates X with the dialog's LayoutInflater on first use and sets its root as the content view.
package com.hi.dhl.binding.viewbind

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.inflateMethod
import com.hi.dhl.binding.base.observerWhenDestroyed
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** With a [lifecycle], the binding is dropped when it is destroyed. */
class DialogViewBinding<T : ViewBinding>(
    classes: Class<T>,
    lifecycle: Lifecycle? = null
) : ReadOnlyProperty<Dialog, T> {
    private val inflate = classes.inflateMethod()
    private var viewBinding: T? = null

    init {
        lifecycle?.observerWhenDestroyed { viewBinding = null }
    }

    override fun getValue(thisRef: Dialog, property: KProperty<*>): T {
        viewBinding?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val bind = inflate.invoke(null, thisRef.layoutInflater) as T
        thisRef.setContentView(bind.root)
        viewBinding = bind
        return bind
    }
}
