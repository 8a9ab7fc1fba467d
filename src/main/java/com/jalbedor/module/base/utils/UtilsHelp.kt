package com.jalbedor.module.base.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log

object UtilsHelp {

    fun log(tag: String, msg: String) {
        Log.d(tag, msg.Tag_Log())
    }

    /**
     * Whether the app with this package name (e.g. "com.tencent.mobileqq") is installed.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Whether some installed activity can handle the intent.
     */
    fun isValidIntent(context: Context, intent: Intent): Boolean {
        return context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
    }
}
