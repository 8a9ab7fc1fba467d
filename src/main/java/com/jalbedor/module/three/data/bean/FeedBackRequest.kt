package com.jalbedor.module.three.data.bean

/**
 * 意见反馈: the feedback text and the user's contact (may be empty).
 */
data class FeedBackRequest(
    var info: String?,
    var contact: String?
)
