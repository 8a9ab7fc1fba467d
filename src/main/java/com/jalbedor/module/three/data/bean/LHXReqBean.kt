/*
 * Response envelope: a status code, a message, and a typed payload that only setDetail can assign.
 */
package com.jalbedor.module.three.data.bean

class LHXReqBean<T> {
    var Code = 0
    var Msg = ""
    var Data: T? = null
        private set

    fun setDetail(obj: T?) {
        Data = obj
    }
}
