/*
 * Checks that the target app is installed, then hands a file to one fixed activity of that app
 * through an ACTION_SEND intent. Both public methods do the install check and pass an explicit
 * ComponentName to shareFile. shareFile checks that the file exists, picks a MIME type from the
 * file's extension and starts the activity. A missing app, a missing file or a failed start ends
 * in a toast instead of a thrown exception.
 */
package com.jalbedor.module.base.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.UriUtils
import java.io.File

/**
 * Sends a file straight to QQ or WeChat. When the app is missing or the file cannot be shared, the
 * user is told so by a toast.
 */
object ShareUtils {
    /**
     * Each package and activity pair forms an explicit component, so the intent skips the chooser
     * and opens one screen. If that activity cannot be found, startActivity throws and the catch
     * below shows the failure toast.
     */
    private const val QQ_PACKAGE = "com.tencent.mobileqq"
    private const val QQ_SHARE_ACTIVITY = "com.tencent.mobileqq.activity.JumpActivity"
    private const val WX_PACKAGE = "com.tencent.mm"
    private const val WX_SHARE_ACTIVITY = "com.tencent.mm.ui.tools.ShareImgUI"

    fun shareImageToQQ(context: Context, path: String) {
        if (!UtilsHelp.isAppInstalled(context, QQ_PACKAGE)) {
            SmToast.toast("请先安装QQ客户端")
            return
        }
        shareFile(context, File(path), ComponentName(QQ_PACKAGE, QQ_SHARE_ACTIVITY))
    }

    fun shareWechatFriend(context: Context, file: File) {
        if (!UtilsHelp.isAppInstalled(context, WX_PACKAGE)) {
            SmToast.toast("请先安装微信客户端")
            return
        }
        shareFile(context, file, ComponentName(WX_PACKAGE, WX_SHARE_ACTIVITY))
    }

    private fun shareFile(context: Context, file: File, component: ComponentName) {
        if (!file.exists()) {
            SmToast.toast("分享失败，文件不存在")
            return
        }
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.name)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        val intent = Intent(Intent.ACTION_SEND).apply {
            this.component = component
            this.type = type
            putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file))
            // Lets the receiving app read the content URI from UriUtils.file2Uri without holding a
            // storage permission of its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Starting an activity from a non-Activity context, such as the application, requires
            // NEW_TASK, otherwise startActivity throws.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            SmToast.toast("分享失败")
        }
    }
}
