package com.jalbedor.module.three.data.bean

/**
 * Common server reply: code 1 means success, msg is the server's message and detail its payload
 * (for an upload, the stored file's address).
 */
data class CommonResponseBean(
    var code: Int = 0,
    var msg: String? = null,
    var detail: String? = null
)
