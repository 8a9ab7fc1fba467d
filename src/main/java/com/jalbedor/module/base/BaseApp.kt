/*
 * Sets up the app's libraries when the process starts. onCreate initializes the ad manager holder,
 * screen sizing, the UI library and skinning on the main thread, and moves routing, analytics,
 * crash reporting, log switches and two ad SDK registrations onto a new background thread. Nothing
 * waits for that thread, so code running soon after onCreate may find those libraries not yet set
 * up. onTerminate unregisters the two SDK helpers.
 */
package com.jalbedor.module.base

import android.app.Application
import com.aixi.buglyconfig.SmBuglyConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.Utils
import com.qq.e.comm.managers.GDTADManager
import com.jalbedor.base.ad.TTAdManagerHolder
import com.jalbedor.module.base.sm.ADConstant
import com.jalbedor.module.base.utils.UtilsHelp
import com.jalbedor.sdk_3.util.HsHelper
import com.jalbedor.sdk_3.util.SDKHelper
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.xuexiang.xui.XUI
import me.jessyan.autosize.AutoSizeConfig
import skin.support.SkinCompatManager
import skin.support.app.SkinAppCompatViewInflater
import skin.support.app.SkinCardViewInflater
import skin.support.constraint.app.SkinConstraintViewInflater
import skin.support.design.app.SkinMaterialViewInflater

open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // This ad setup runs on the main thread before the worker starts, unlike the other ad
        // SDKs.
        TTAdManagerHolder.init(this)
        // A plain thread with no join or callback; onCreate carries on at once.
        Thread(object : Runnable {
            override fun run() {
                initThread()
            }
        }).start()
        AutoSizeConfig.getInstance().isCustomFragment = true
        XUI.init(this)
        XUI.debug(true)
        // The two false flags keep the status bar color and window background out of skinning.
        SkinCompatManager.withoutActivity(this)
                // 基础控件换肤初始化
                .addInflater(SkinAppCompatViewInflater())
                // material design 控件换肤初始化[可选]
                .addInflater(SkinMaterialViewInflater())
                // ConstraintLayout 控件换肤初始化[可选]
                .addInflater(SkinConstraintViewInflater())
                // CardView v7 控件换肤初始化[可选]
                .addInflater(SkinCardViewInflater())
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(false)
                .loadSkin()

    }


    private fun initThread() {
        ARouter.init(this)
        // The thread is renamed after ARouter.init, so that call runs under the thread's default
        // name.
        Thread.currentThread().name = "sm App Init"
        // App key and channel come from manifest meta-data; the same channel value is passed to
        // crash reporting below.
        UMConfigure.init(baseContext, MetaDataUtils.getMetaDataInApp("UMENG_APPKEY"), MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE,null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        SmBuglyConfig.config(baseContext,MetaDataUtils.getMetaDataInApp("BUGLY_APPID"),MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"))
        LogUtils.getConfig().setLogSwitch(false)
        LogUtils.getConfig().setLog2FileSwitch(false)
        UMConfigure.setLogEnabled(false)
        // REGISTER_ID is passed for both id arguments; the listener only writes a log line.
        SDKHelper.newInstance().register(Utils.getApp(), ADConstant.REGISTER_ID, ADConstant.REGISTER_ID, SDKHelper.SDKHelperListener {
            UtilsHelp.log("广告初始化","SDKHelper register")
        })
        GDTADManager.getInstance().initWith(this, ADConstant.GDT_APPID)
    }

    /**
     * The platform does not call onTerminate on production devices, so these unregisters cannot be
     * relied on there.
     */
    override fun onTerminate() {
        super.onTerminate()
        SDKHelper.newInstance().unRegister()
        HsHelper.newInstance().unRegister()
    }

}
