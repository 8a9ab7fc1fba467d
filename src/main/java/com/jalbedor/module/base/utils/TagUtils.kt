package com.jalbedor.module.base.utils

import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent

/**
 *
 * 安卓日志中，打印的log无法识别里面的参数值，输入为String
 * */
fun String?.Tag_Log(): String {
    // Swaps ':' and '=' for their full-width forms, adding a space after '='. Null gives "".
    if (this != null) {
        var temp = this.replace(":", "：")
        temp = temp.replace("=", "＝ ")
        return temp
    }
    return ""
}

/**
 * 安卓日志中，打印的log无法识别里面的参数值，输入为Any类型
 * */
fun Any?.toTag_Log(): String {
    if (this != null) {
        var temp = this.toString().replace(":", "：")
        temp = temp.replace("=", "＝ ")
        return temp
    }
    return ""
}

/**
 * Event tracking. Reports go to Umeng as custom events; a failure to report is swallowed so that
 * tracking never breaks the caller.
 */
object TagUtils {
    /**
     * Reports [event], with [value] as its label when one is given.
     */
    @JvmOverloads
    fun tryUp(event: String, value: String? = null) {
        try {
            val app = Utils.getApp()
            if (value == null) {
                MobclickAgent.onEvent(app, event)
            } else {
                MobclickAgent.onEvent(app, event, value)
            }
        } catch (e: Exception) {
            UtilsHelp.log("TagUtils", "tryUp failed: " + event.Tag_Log())
        }
    }
}
