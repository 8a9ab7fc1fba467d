// Stand-in for the hi-dhl Binding library (not served): `by databind()` in a ViewHolder binds the
// data binding class to itemView through its static bind(View).
package com.hi.dhl.binding.databind

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.base.bindMethod
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewHolderDataBinding<T : ViewDataBinding>(
    classes: Class<T>,
    private val block: ((T) -> Unit)? = null
) : ReadOnlyProperty<RecyclerView.ViewHolder, T> {
    private val bind = classes.bindMethod()
    private var viewBinding: T? = null

    override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): T {
        viewBinding?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val binding = bind.invoke(null, thisRef.itemView) as T
        viewBinding = binding
        block?.invoke(binding)
        return binding
    }
}
