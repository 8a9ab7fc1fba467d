// Stand-in for the hi-dhl Binding library (not served): reflection and lifecycle helpers shared by
// the viewbind/databind property delegates.
package com.hi.dhl.binding.base

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.lang.reflect.Method

/** The generated binding's static inflate(LayoutInflater). */
fun Class<*>.inflateMethod(): Method = getMethod("inflate", LayoutInflater::class.java)

/** The generated binding's static bind(View). */
fun Class<*>.bindMethod(): Method = getMethod("bind", View::class.java)

fun Lifecycle.observerWhenDestroyed(destroyed: () -> Unit) {
    addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) destroyed()
    })
}
