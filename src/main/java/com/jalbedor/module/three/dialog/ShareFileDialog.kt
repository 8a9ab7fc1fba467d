/*
 * Shows a full-width dialog pinned to the bottom of the screen with actions for a file that
 * already exists at savePath. Each button first passes a channel key to the saveClassBean
 * callback, then saves, shares or opens a chooser, and records a tag through TagUtils. After that
 * the dialog dismisses itself. Creating the dialog also pauses the splash loop.
 */
package com.jalbedor.module.three.dialog

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatDialog
import androidx.core.app.ShareCompat
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.jalbedor.module.base.utils.ShareUtils
import com.jalbedor.module.base.utils.SmToast
import com.jalbedor.module.base.utils.TagUtils
import com.jalbedor.module.three.R
import com.jalbedor.module.three.databinding.ThreeDialogShareBinding
import com.jalbedor.module.three.splash.SplashActivityLifecycleCallBack
import java.io.File

/**
 * saveClassBean receives "save", "qq", "wx" or "more", always before the matching action runs.
 */
class ShareFileDialog(context: Context, val savePath: File, val saveClassBean: (String) -> Unit) :
    AppCompatDialog(context, R.style.SmDialog), View.OnClickListener {
    private val binding by DialogViewBinding(ThreeDialogShareBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The window attributes are written back after the width changes so that the full-width
        // layout takes effect.
        window?.setGravity(Gravity.BOTTOM)
        window?.let {
            val attributes = window?.attributes
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = attributes
        }
        binding.shareSave.setOnClickListener(this)
        binding.shareQq.setOnClickListener(this)
        binding.shareWx.setOnClickListener(this)
        binding.shareMore.setOnClickListener(this)
        binding.shareClose.setOnClickListener(this)
        // The loop is paused as soon as the dialog is built, even if the user only closes it.
        SplashActivityLifecycleCallBack.pauseLoop()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.share_save -> {
                saveClassBean("save")
                // The toast shows the absolute path, and the same path is copied to the clipboard
                // so the user can paste it.
                SmToast.toast("文件保存成功，输出路径" + savePath.absolutePath + "(已保存到粘贴板)")
                ClipboardUtils.copyText(savePath.absolutePath)
                TagUtils.tryUp("btn_share_save")
            }
            R.id.share_qq -> {
                saveClassBean("qq")
                ShareUtils.shareImageToQQ(context, savePath.absolutePath)
                TagUtils.tryUp("qq:btn_share_qq")
            }
            R.id.share_wx -> {
                saveClassBean("wx")
                ShareUtils.shareWechatFriend(context, savePath)
                TagUtils.tryUp("btn_share_wx")
            }
            R.id.share_more -> {
                saveClassBean("more")
                TagUtils.tryUp("btn_share_more")
                // Without a top activity this returns from onClick, so the dismiss() at the end is
                // not reached.
                val topActivity = ActivityUtils.getTopActivity() ?: return
                val uri: Uri = UriUtils.file2Uri(savePath)
                // The extension comes from the URI text, so ".../a.png" gives "png", which
                // MimeTypeMap maps to "image/png".
                val extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                ShareCompat.IntentBuilder.from(topActivity)
                    .setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionFromUrl))
                    .addStream(uri)
                    .startChooser()
            }
            else->{
                // Logs every activity able to handle a send intent
                val intent=Intent(Intent.ACTION_SEND)
                // Clicks on share_close land in this branch, so closing also logs the handlers
                // before the dialog dismisses.
                var packageManager = ActivityUtils.getTopActivity().packageManager
                packageManager.queryIntentActivities(intent,PackageManager.MATCH_ALL).forEach {
                    LogUtils.w(it.activityInfo.name,it.activityInfo.packageName)
                }
            }
        }
        // This is reached after every branch except the early return for a missing top activity.
        dismiss()
    }

}
