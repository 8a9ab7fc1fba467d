/*
 * A loading dialog whose content is built in code. onCreate stacks a spinner, and a white caption
 * when msg is non-empty, on a rounded, mostly opaque black panel with a transparent window around
 * it. show skips an activity that is finishing or destroyed. dismiss skips a dialog that is not
 * showing.
 */
package com.jalbedor.module.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Small modal spinner with a message. It cannot be cancelled unless setCancelable(true) is
 * called.
 */
class SmLoadingDialog(context: Context, private val msg: String = "") : Dialog(context) {

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        // Padding and corner radius are given in dp and scaled by density: at density 3, 20dp
        // becomes 60px and the 8dp radius becomes 24px.
        val padding = (20 * density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                // Alpha CC is 204 of 255, so the black panel is about 80% opaque.
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 8 * density
            }
        }
        layout.addView(ProgressBar(context))
        // With an empty msg, only the spinner is shown.
        if (msg.isNotEmpty()) {
            layout.addView(TextView(context).apply {
                text = msg
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                // Half the panel padding above the caption, which is 30px at density 3.
                setPadding(0, padding / 2, 0, 0)
            })
        }
        setContentView(layout)
        // Clears the default window background so that only the rounded panel is visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun show() {
        // A dialog cannot be attached to an activity that is going away.
        val ctx = context
        if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return
        super.show()
    }

    override fun dismiss() {
        // Repeated or early calls do nothing, because only a dialog that is showing gets
        // dismissed.
        if (isShowing) super.dismiss()
    }
}
