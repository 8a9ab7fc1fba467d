/*
 * A request body describing the app, filled step by step through Builder setters that each return
 * the builder for chaining. build returns a copy, so calling setters on the same builder later
 * does not change a request that was already built.
 */
package com.jalbedor.module.three.data.bean

/**
 * App description sent with the switch requests; built with [Builder].
 */
data class WebRequest(
    var appName: String? = null,
    var appVersion: String? = null,
    var channel: String? = null,
    var deviceId: String? = null,
    var packageName: String? = null,
    var switchType: String? = null
) {
    class Builder {
        private val request = WebRequest()

        fun setAppName(appName: String?): Builder = apply { request.appName = appName }

        fun setAppVersion(appVersion: String?): Builder = apply { request.appVersion = appVersion }

        fun setChannel(channel: String?): Builder = apply { request.channel = channel }

        fun setDeviceId(deviceId: String?): Builder = apply { request.deviceId = deviceId }

        fun setPackageName(packageName: String?): Builder = apply { request.packageName = packageName }

        fun setSwitchType(switchType: String?): Builder = apply { request.switchType = switchType }

        /**
         * The copy has its own fields, so each build call gives a separate snapshot of the
         * builder's current values.
         */
        fun build(): WebRequest = request.copy()
    }
}
