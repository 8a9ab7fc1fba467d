/*
 * Runs a block once per preference key: the first call stores false, and later calls return null.
 */
package com.jalbedor.module.three.extensions

import com.blankj.utilcode.util.SPStaticUtils

inline fun <T> String.markOne(run: () -> T): T? {
    return if (SPStaticUtils.getBoolean(this, true)) {
        SPStaticUtils.put(this, false)
        run()
    } else {
        null
    }
}
