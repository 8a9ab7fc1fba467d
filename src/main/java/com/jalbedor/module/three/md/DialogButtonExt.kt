/*
 * Adds a MaterialDialog extension that installs an inflated one-button layout as the custom view,
 * sets a fixed label and forwards taps to the given lambda, returning the dialog for chaining.
 */
package com.jalbedor.module.three.md

import android.view.LayoutInflater
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.jalbedor.module.three.databinding.ThreeMdDialogButtonBinding

fun MaterialDialog.button(click: () -> Unit): MaterialDialog {
    val binding = ThreeMdDialogButtonBinding.inflate(LayoutInflater.from(this.context))
    this.customView(view = binding.root)
    binding.mdButton.text = "--------"
    binding.mdButton.setOnClickListener {
        click()
    }

    return this
}
