/*
 * Base activity that applies the UI library's theme and the skin delegate, picks a dark or light
 * status bar from the skin's primary dark color, and publishes each window insets update through a
 * LiveData. It keeps one pending Runnable that runs when requested permissions are granted and is
 * dropped on any denial, and it offers a settings dialog when some permission is permanently
 * denied. getResources adapts screen density on the main thread, one listener may take over key
 * presses, and visibility is tracked in an instance flag and a shared flag while resume and pause
 * go to analytics.
 */
package com.jalbedor.module.base

import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.umeng.analytics.MobclickAgent
import com.xuexiang.xui.XUI
import com.xuexiang.xui.utils.ColorUtils
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xui.utils.StatusBarUtils
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

open class SMActivity:AppCompatActivity(),EasyPermissions.PermissionCallbacks {

    /**
     * Set by callers before a permission request; run and cleared in onPermissionsGranted, or
     * cleared by a denial.
     */
    var mPermissionCall: Runnable? = null
    var windowInsetsCompat = MutableLiveData<WindowInsetsCompat>()
    var isAutoSizeEnable:Boolean =  true //是否启用 AutoSize 屏幕适配
    open fun getName():String{return ""}
    var actShow:Boolean =  false //是否在页面内
    companion object {
        /**
         * Shared by all instances: each onResume sets it and each onPause clears it, so it
         * reflects whichever activity changed state last.
         */
        var isShow = false  //是否在应用内
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the theme is in place before any views are created.
        XUI.initTheme(this)
        super.onCreate(savedInstanceState)
        if (ColorUtils.isColorDark(ResUtils.getColor(R.color.skin_colorPrimaryDark))) {
            StatusBarUtils.setStatusBarDarkMode(this)
        } else {
            StatusBarUtils.setStatusBarLightMode(this)
        }
        // Each insets dispatch is stored in the LiveData and then passed to default handling so
        // views still receive it; the !! relies on value having just been set.
        window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            windowInsetsCompat.value = WindowInsetsCompat.toWindowInsetsCompat(insets)
            ViewCompat.onApplyWindowInsets(v, windowInsetsCompat.value!!).toWindowInsets()!!
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial shows the settings dialog; other denials just lose the pending
        // action.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).setTitle("权限提示").setRationale(   "请在设置中开启权限" ).build().show()
        }
    }
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (mPermissionCall != null)mPermissionCall!!.run()
        mPermissionCall = null
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The pending action needs every permission it asked for: a denial drops it.
        if (grantResults.any { it != android.content.pm.PackageManager.PERMISSION_GRANTED }) mPermissionCall = null
        // The denial check must come before this call, which dispatches onPermissionsGranted; in
        // the reverse order a partial grant would still run mPermissionCall.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Density is adjusted only on the main thread; other threads get the resources unchanged.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (isAutoSizeEnable) {
                try {
                    // A subclass implementing CustomAdapt is adapted with its own settings, all
                    // others with the global ones.
                    if (this is CustomAdapt) {
                        AutoSizeCompat.autoConvertDensityOfCustomAdapt(resources, this)
                    }else{
                        AutoSizeCompat.autoConvertDensityOfGlobal(resources)
                    }
                } catch (e: Exception) {
                    // Adaptation errors are only logged; the resources are returned either way.
                    LogUtils.d(e)
                }
            }else{
                // With isAutoSizeEnable false, adaptation is cancelled on every call.
                AutoSizeCompat.cancelAdapt(resources)
            }
        }
        return resources
    }


    interface SmBaseListener {
        fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean?
    }
    private var smBaseListener: SmBaseListener? = null
    /**
     * A non-null listener result is returned as is, so returning true for the back key keeps it
     * from reaching super; null, or no listener, falls back to default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (smBaseListener != null) {
            val b = smBaseListener?.onKeyDown(keyCode, event)
            if (b != null) return b
        }
        return super.onKeyDown(keyCode, event)
    }

    fun setBaseListener(listener: SmBaseListener?) {
        smBaseListener = listener
    }

    override fun onResume() {
        super.onResume()
        isShow = true
        actShow = true
        MobclickAgent.onResume(this)
    }
    override fun onPause() {
        super.onPause()
        actShow = false
        isShow = false
        MobclickAgent.onPause(this)
    }
    override fun getDelegate(): AppCompatDelegate {
        // A new delegate lookup happens on each call, with this activity passed as both arguments.
        return SkinAppCompatDelegateImpl.get(this, this)
    }


}
