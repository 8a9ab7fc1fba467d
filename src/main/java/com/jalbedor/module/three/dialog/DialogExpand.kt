/*
 * Shows a YNDialog over the top activity, routing its Y and N clicks to the given lambdas.
 */
package com.jalbedor.module.three.dialog

import com.blankj.utilcode.util.ActivityUtils

//创建YN弹窗
fun YNDialogCreate(msg: String = "", y: ( ) -> Unit, n: ( ) -> Unit) {
    // With no top activity, nothing shows and neither lambda runs.
    ActivityUtils.getTopActivity()?.let {
        YNDialog(it, msg, object : YNDialog.OnClick {
            override fun onY() = y()
            override fun onN() = n()
        }).show()
    }
}

//给个简单的单独 y的
fun YNDialogCreateY(msg: String = "", y: ( ) -> Unit) = YNDialogCreate(msg, y) {}
