package com.jalbedor.module.three.data.bean

/**
 * 埋点上报: one custom event (clickName) from this device and app version.
 */
data class ReportRequest(
    var deviceId: String?,
    var appVersion: String?,
    var pkgName: String?,
    var clickName: String?
) {
    /**
     * Epoch milliseconds, as a string.
     */
    var currentTime: String? = null
}
