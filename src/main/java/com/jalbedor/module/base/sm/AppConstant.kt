package com.jalbedor.module.base.sm

object AppConstant {
    /**
     * Class name of the splash activity reopened when the app comes back from the background.
     * Empty means not configured, and then no splash is reopened.
     */
    var Start_Act: String = ""
}
