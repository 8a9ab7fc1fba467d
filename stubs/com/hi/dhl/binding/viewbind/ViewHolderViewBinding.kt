// Stand-in for the hi-dhl Binding library (not served): `by ViewHolderViewBinding(X::class.java)`
// binds X to the holder's itemView on first use.
package com.hi.dhl.binding.viewbind

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.bindMethod
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewHolderViewBinding<T : ViewBinding>(
    classes: Class<T>
) : ReadOnlyProperty<RecyclerView.ViewHolder, T> {
    private val bind = classes.bindMethod()
    private var viewBinding: T? = null

    override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): T {
        viewBinding?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val binding = bind.invoke(null, thisRef.itemView) as T
        viewBinding = binding
        return binding
    }
}
