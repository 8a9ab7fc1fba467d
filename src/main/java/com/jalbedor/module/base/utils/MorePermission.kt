/*
 * Checks four special Android permissions against the current top activity: writing system
 * settings, drawing overlays, being an enabled notification listener, and do-not-disturb policy
 * access. Each check returns false when there is no top activity. When isReq is true and the
 * permission is missing, it sends the user toward the matching system settings screen, through a
 * confirm dialog for three checks and directly for the notification listener. No state is kept, so
 * a result reflects the system at call time and callers must check again after the user returns.
 */
package com.jalbedor.module.base.utils

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog

object MorePermission {

    /**
     * 检查是否有权限写入系统
     */
    fun canWrite(isReq: Boolean = true): Boolean {
        val activity = ActivityUtils.getTopActivity() ?: return false
        // Below API 23 this permission is granted at install time, so the method falls through to
        // true.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(activity)) {
                if (isReq) {
                    MaterialDialog.Builder(activity)
                        .title("开启此功能需要获取'允许显示在其它应用上层' 权限")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive { _, _ ->
                            activity.startActivity(
                                Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName))
                            )
                        }
                        .show()
                }
                // Returns false at once; the dialog only opens the settings page, so the caller
                // must call again later to see the new state.
                return false
            }
        }
        return true
    }

    /**
     * 检查是否有权限可以 绘制系统
     */
    fun canDraw(isReq: Boolean = true): Boolean {
        val activity = ActivityUtils.getTopActivity() ?: return false
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(activity)) {
                return true
            } else {

                if (isReq) {
                    MaterialDialog.Builder(activity)
                        .title("开启此功能需要获取'允许修改系统设置' 权限")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive { _, _ ->
                            activity.startActivity(
                                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
                            )
                        }
                        .show()
                }

                return false
            }
        } else {
            return true
        }
    }

    /**
     * 是否开启监听服务
     */
    fun canNotification(isReq: Boolean = true): Boolean {
        val activity = ActivityUtils.getTopActivity() ?: return false
        val resolver = activity.contentResolver
        // The setting holds flattened component names joined by colons, such as pkg/pkg.Service.
        // Each is unflattened and matched by package only, so any listener service of this app
        // counts, and a null or empty value goes straight to the request step.
        Settings.Secure.getString(resolver, "enabled_notification_listeners")?.let {
            if (!TextUtils.isEmpty(it)) {
                val names = it.split(":")
                names.forEach { str ->
                    val componentName = ComponentName.unflattenFromString(str)
                    if (AppUtils.getAppPackageName() == componentName?.packageName) {
                        return true
                    }
                }
            }
        }
        // No confirm dialog here, unlike the other checks; the listener settings screen opens
        // directly.
        if (isReq) {
            activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        }
        return false
    }

    /**
     * 是否开启勿扰权限
     */
    fun canDisturb(isReq: Boolean = true): Boolean {
        val activity = ActivityUtils.getTopActivity() ?: return false
        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The SDK check comes first, so isNotificationPolicyAccessGranted is read only on API 23
        // and up, and older devices count as granted.
        return if (Build.VERSION.SDK_INT >= 23 && !notificationManager.isNotificationPolicyAccessGranted) {
            if (isReq) {
                MaterialDialog.Builder(activity)
                    .title("开启此功能需要开启'勿扰' 权限")
                    .positiveText("确认")
                    .negativeText("取消")
                    .onPositive { _, _ ->
                        activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
                    }
                    .show()
            }
            false
        } else {
            true
        }
    }
}
