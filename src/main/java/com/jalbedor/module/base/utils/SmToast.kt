package com.jalbedor.module.base.utils

import com.blankj.utilcode.util.ToastUtils

object SmToast {
    /**
     * Short toast; may be called from any thread.
     */
    fun toast(msg: String) {
        ToastUtils.showShort(msg)
    }
}
