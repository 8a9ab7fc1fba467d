/*
 * A full-screen dialog whose preview view comes from a subclass through createView. During
 * onCreate that view is built and then added to the shareShow container on the main thread. When a
 * share button is clicked, the first child of shareShow is drawn to a bitmap and written as a PNG
 * to a fixed cache file. The chosen action then reads that file, and the dialog dismisses after
 * any click.
 */
package com.jalbedor.module.three.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.core.app.ShareCompat
import androidx.core.view.get
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.UriUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.jalbedor.module.base.utils.ShareUtils
import com.jalbedor.module.base.utils.SmToast
import com.jalbedor.module.base.utils.TagUtils
import com.jalbedor.module.three.R
import com.jalbedor.module.three.databinding.ThreeDialogShareViewBinding
import com.jalbedor.module.three.splash.SplashActivityLifecycleCallBack
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ShareViewDialog(context: Context) : AppCompatDialog(context, R.style.SmDialog), View.OnClickListener {
    internal var shareView: View? = null
    internal val binding by DialogViewBinding(ThreeDialogShareViewBinding::class.java)
    /**
     * The same file is overwritten on every share, so each action sees only the latest render.
     */
    val savePath = File(PathUtils.getExternalAppCachePath(), "share_tmp.png")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Both dimensions are set to MATCH_PARENT, and the attributes are reassigned so the window
        // applies them.
        window!!.attributes.apply {
            width=ViewGroup.LayoutParams.MATCH_PARENT
            height=ViewGroup.LayoutParams.MATCH_PARENT
            window!!.attributes=this
        }
        binding.shareSave.setOnClickListener(this)
        binding.shareQq.setOnClickListener(this)
        binding.shareWx.setOnClickListener(this)
        binding.shareMore.setOnClickListener(this)
        binding.shareShow.setOnClickListener(this)
        binding.shareClose.setOnClickListener(this)
        shareImgValue()
    }

    protected abstract fun setView()
    private fun shareImgValue() {
        // createView runs on the main thread inside onCreate, but the view is only attached once
        // the coroutine below resumes.
        shareView=createView()
        // The work hops from IO straight back to Main, so adding the view is deferred to a later
        // main-thread turn instead of happening inside onCreate.
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                shareImgValueShow()
            }
        }
    }
    protected abstract fun createView():View

    override fun onClick(v: View?) {
        if(v==binding.shareClose){
            dismiss()
        }
        when (v?.id) {
            R.id.share_save -> {
                shareView {
                    // The PNG just written by shareView is read back and handed to the module's
                    // gallery saver with a DCIM "temp.png" target.
                    com.jalbedor.module.base.utils.ImageUtils.saveImageToGallery(context, ImageUtils.getBitmap(savePath), File(PathUtils.getExternalAppDcimPath(), "temp.png"))
                    SmToast.toast("保存成功 请到相册查看")
                }
                // The tag is recorded even when shareView skipped the action because the container
                // was empty.
                TagUtils.tryUp("btn_room_share", "保存")

            }
            R.id.share_qq -> {
                shareView {
                    ShareUtils.shareImageToQQ(context, savePath.absolutePath)
                }
                TagUtils.tryUp("btn_room_share", "qq")
            }
            R.id.share_wx -> {
                shareView {
                    ShareUtils.shareWechatFriend(context, savePath)
                }
                TagUtils.tryUp("btn_room_share", "微信")
            }
            R.id.share_more -> {
                shareView {
                    startApp()
                }
                TagUtils.tryUp("btn_share_more")
                TagUtils.tryUp("btn_room_share", "更多")
            }
        }
        // Every click ends by dismissing the dialog, whichever branch ran.
        dismiss()
    }

    private fun startApp() {
        ShareCompat.IntentBuilder.from(ActivityUtils.getTopActivity())
            .addStream(UriUtils.file2Uri(savePath))
            .setType("image/png")
            .setChooserTitle("分享")
            .startChooser()
    }

    /**
     * This renders the preview and runs the action. If shareShow has no child, nothing is saved
     * and the action is skipped. After the action, the splash loop is paused.
     */
    private fun shareView(function: () -> Unit) {
        val shareShow = binding.shareShow
        if (shareShow.childCount == 0) {
            return
        }
        // Only the first child is drawn, and its current laid-out size sets the bitmap dimensions.
        ImageUtils.save(ImageUtils.view2Bitmap(shareShow[0]), savePath, Bitmap.CompressFormat.PNG)
        function()
        SplashActivityLifecycleCallBack.pauseLoop()
    }
}
