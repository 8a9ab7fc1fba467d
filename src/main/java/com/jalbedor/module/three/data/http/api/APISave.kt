/*
 * Retrofit endpoints that save and fetch user configuration entries. Both POST a string map as the
 * JSON body and add query parameters for time, app version name, package name and device OAID.
 * Kotlin default arguments fill these query parameters, and they are evaluated on each call, so
 * time is the moment the Call is created. The save returns a string payload; the fetch returns a
 * list of SaveBean.
 */
package com.jalbedor.module.three.data.http.api

import com.blankj.utilcode.util.AppUtils
import com.jalbedor.module.three.data.bean.LHXReqBean
import com.jalbedor.module.three.data.bean.SaveBean
import com.jalbedor.oaid.DevicesUtil
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Methods only build a Call; nothing is sent until the caller executes or enqueues it.
 */
interface APISave {
    //保存配置
    @POST("/api/UserConfig/SetUserConfig")
    fun config(
        @Body requestBody: HashMap<String, String>,
        @retrofit2.http.Query("time") time: Long = System.currentTimeMillis(),
        @retrofit2.http.Query("appverion") appverion: String = AppUtils.getAppVersionName(),
        @retrofit2.http.Query("pkgname") pkgname: String = AppUtils.getAppPackageName(),
        @retrofit2.http.Query("deviceid") deviceid: String = DevicesUtil.getOaid(),
    ): Call<LHXReqBean<String>>

    //获取配置
    @POST("/api/UserConfig/GetUserConfigList")
    fun getConfig(
        @Body requestBody: HashMap<String, String>,
        @retrofit2.http.Query("time") time: Long = System.currentTimeMillis(),
        @retrofit2.http.Query("appverion") appverion: String = AppUtils.getAppVersionName(),
        @retrofit2.http.Query("pkgname") pkgname: String = AppUtils.getAppPackageName(),
        @retrofit2.http.Query("deviceid") deviceid: String = DevicesUtil.getOaid(),
    ): Call<LHXReqBean<List<SaveBean>>>
}
