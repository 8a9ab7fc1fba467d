package com.jalbedor.module.three.data.bean

/**
 * Reply of the ad switch request read by the splash screen.
 */
class HttpResultBean {
    var code: Int = 0
    var msg: String? = null
    var data: AdResult? = null

    class AdResult {
        /**
         * Whether ads are on.
         */
        @get:JvmName("getIsopenad")
        var isopenad: Boolean = false

        /**
         * Whether the exit ad is on when the app is closed.
         */
        @get:JvmName("isCloseAppAdResult")
        var closeAppAdResult: Boolean = false

        var timesControl: TimesControl = TimesControl()

        /**
         * Ad sources in order; the first entry's sdktype is used.
         */
        @get:JvmName("getIsOreder")
        var isOreder: List<Isoreder>? = null
    }

    class TimesControl {
        /**
         * True makes the day's exit-ad count be replaced by adNumber.
         */
        @get:JvmName("isUpdatePrecept")
        var updatePrecept: Boolean = false

        /**
         * Exit ads allowed per day.
         */
        var adNumber: Int = 0
    }

    class Isoreder {
        var sdktype: Int = 0
    }
}
