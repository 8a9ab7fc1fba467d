/*
 * Wraps each binding holder class in a one-call extension on Fragment, Activity, Dialog or
 * RecyclerView.ViewHolder. The functions are inline with a reified T, so the binding type is still
 * known at the call site and can be passed on as T::class.java even though generics are erased at
 * runtime. Each call builds the matching holder from the receiver and any layout id, callback or
 * Lifecycle given, and returns it. databind is for ViewDataBinding types and viewbind for
 * ViewBinding types.
 */
package com.hi.dhl.binding

import android.app.Activity
import android.app.Dialog
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.hi.dhl.binding.databind.DialogDataBinding
import com.hi.dhl.binding.databind.FragmentDataBinding
import com.hi.dhl.binding.databind.ViewHolderDataBinding
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding

//<editor-fold desc="将已经存在databinding和viewbinding的API封装为扩展方法">
inline fun <reified T : ViewDataBinding> Fragment.databind() =
    FragmentDataBinding<T>(T::class.java, this)


/**
 * The block is noinline because it is handed to the holder's constructor as a value, which an
 * inlined lambda could not be.
 */
inline fun <reified T : ViewDataBinding> Fragment.databind(
    noinline block: (T) -> Unit
) =
    FragmentDataBinding<T>(T::class.java, this, block = block)


/**
 * Unlike the other overloads, no Class object is passed here; only the activity and layout id go
 * to the holder, with T as the type argument.
 */
inline fun <reified T : ViewDataBinding> Activity.databind(@LayoutRes resId: Int) =
    ActivityDataBinding<T>(this, resId = resId)


/**
 * The dialog's own layoutInflater is read at call time and given to the holder together with the
 * layout id.
 */
inline fun <reified T : ViewDataBinding> Dialog.databind(@LayoutRes resId: Int) =
    DialogDataBinding<T>(T::class.java, layoutInflater = layoutInflater, resId = resId)


inline fun <reified T : ViewDataBinding> Activity.databind(
    @LayoutRes resId: Int, noinline block: (T) -> Unit
) =
    ActivityDataBinding<T>(this, resId = resId, block = block)


inline fun <reified T : ViewDataBinding> Dialog.databind(
    @LayoutRes resId: Int, noinline block: (T) -> Unit
) =
    DialogDataBinding<T>(T::class.java, layoutInflater = layoutInflater, resId = resId, block = block)


/**
 * No Dialog overload takes both a callback and a Lifecycle; a caller must choose one.
 */
inline fun <reified T : ViewDataBinding> Dialog.databind(
    @LayoutRes resId: Int, lifecycle: Lifecycle
) =
    DialogDataBinding<T>(T::class.java, layoutInflater = layoutInflater, resId = resId, lifecycle = lifecycle)


/**
 * No receiver value reaches the holder; the ViewHolder only makes this overload available.
 */
inline fun <reified T : ViewDataBinding> RecyclerView.ViewHolder.databind() =
    ViewHolderDataBinding<T>(T::class.java)


inline fun <reified T : ViewDataBinding> RecyclerView.ViewHolder.databind(
    noinline block: (T) -> Unit
) =
    ViewHolderDataBinding<T>(T::class.java, block = block)


inline fun <reified T : ViewBinding> Activity.viewbind() = ActivityViewBinding<T>(T::class.java, this)


inline fun <reified T : ViewBinding> Fragment.viewbind() = FragmentViewBinding<T>(T::class.java, this)


/**
 * Neither Dialog viewbind overload takes a layout id, unlike Dialog databind.
 */
inline fun <reified T : ViewBinding> Dialog.viewbind() = DialogViewBinding<T>(T::class.java)


inline fun <reified T : ViewBinding> Dialog.viewbind(lifecycle: Lifecycle) =
    DialogViewBinding<T>(T::class.java, lifecycle)


inline fun <reified T : ViewBinding> RecyclerView.ViewHolder.viewbind() = ViewHolderViewBinding<T>(T::class.java)
//</editor-fold>
