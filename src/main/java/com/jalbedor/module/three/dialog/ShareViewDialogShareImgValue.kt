/*
 * Swaps the container's content for the view built by createView.
 */
package com.jalbedor.module.three.dialog

internal fun ShareViewDialog.shareImgValueShow() {
    binding.shareShow.removeAllViews()
    binding.shareShow.addView(shareView)
}
