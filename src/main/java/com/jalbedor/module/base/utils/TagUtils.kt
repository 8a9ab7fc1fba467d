package com.jalbedor.module.base.utils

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
