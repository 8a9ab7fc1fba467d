package com.jalbedor.module.base.expand

import com.jalbedor.module.base.SMActivity
import pub.devrel.easypermissions.EasyPermissions

/**
 * Runs [call] at once when every permission is already granted. Otherwise asks for them with the
 * rationale and leaves [call] with the activity, which runs it from onPermissionsGranted.
 */
fun permission(activity: SMActivity, permissions: MutableList<String>, rationale: String, requestCode: Int, call: () -> Unit) {
    val perms = permissions.toTypedArray()
    if (EasyPermissions.hasPermissions(activity, *perms)) {
        call()
    } else {
        activity.mPermissionCall = Runnable { call() }
        EasyPermissions.requestPermissions(activity, rationale, requestCode, *perms)
    }
}
