/*
 * Runs module setup as an androidx.startup Initializer at app start. First it registers the
 * ARouter route groups. Next it registers the screen-state receiver on the application context.
 * Then it sets the Baidu ad id when one is configured and initializes WeChat pay and login with
 * the app's name, version and package. dependencies() is empty, so no other initializer is forced
 * to run first.
 */
package com.jalbedor.module.three

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.startup.Initializer
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.baidu.mobads.AdView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.branolio.login.CommonWebViewActivity
import com.jalbedor.module.base.sm.ADConstant
import com.jalbedor.module.three.camera.PictureSelectActivity
import com.jalbedor.module.three.splash.LockerReceiver
import com.weilu.pay.api.RxWxLogin
import com.weilu.pay.api.RxWxPay

class ThreeInitCP : Initializer<Any> {
    override fun create(context: Context): Any {
        // No route tables are generated in this build, so ARouter's own services (its interceptor
        // service is looked up by ARouter.init) and this module's pages are registered here,
        // before ARouter.init runs.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        LogisticsCenter.addRouteGroupDynamic("three", IRouteGroup { atlas ->
            // the user agreement page
            atlas["/three/service"] = RouteMeta.build(RouteType.ACTIVITY, CommonWebViewActivity::class.java,
                "/three/service", "three", null, -1, Int.MIN_VALUE)
            // the picture picker CameraActivity opens
            atlas["/three/select"] = RouteMeta.build(RouteType.ACTIVITY, PictureSelectActivity::class.java,
                "/three/select", "three", null, -1, Int.MIN_VALUE)
        })

        val filter = IntentFilter()
        // Screen on and off broadcasts reach only receivers registered at runtime, which is why
        // this is done in code and not in the manifest.
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        // Registered on the application context and never unregistered here, so the one
        // LockerReceiver instance receives events for the whole process.
        Utils.getApp().registerReceiver(LockerReceiver.getInstance(), filter)



        // An empty BD_APPID skips the ad SDK id setup.
        if (!TextUtils.isEmpty(ADConstant.BD_APPID)) {
            AdView.setAppSid(context, ADConstant.BD_APPID)
        }
        // Pay and login below receive the same app name, version and package values.
        RxWxPay.init(Utils.getApp(), AppUtils.getAppName(), AppUtils.getAppVersionName(), AppUtils.getAppPackageName())
        //微信登陆初始化
        RxWxLogin.init(Utils.getApp(), AppUtils.getAppName(), AppUtils.getAppVersionName(), AppUtils.getAppPackageName())
        // The empty string is only the required return value of create.
        return ""
    }
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // An empty list means this initializer does not wait for any other initializer.
        return arrayListOf()
    }
}
