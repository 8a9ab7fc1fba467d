package com.jalbedor.module.base.sm

/**
 * Ad, login and support ids shared by the modules. Java code reads and writes them as static
 * fields. An empty id turns the matching SDK off; the ids here are placeholders to be replaced
 * with the app's own.
 */
object ADConstant {
    //聚合广告注册
    @JvmField
    var REGISTER_ID: String = "YOUR_REGISTER_ID"

    @JvmField
    var CONFIG_ID: String = "YOUR_CONFIG_ID"

    //自有广告
    @JvmField
    var SM_APPID: String = "YOUR_SM_APPID"

    //开屏广告位
    @JvmField
    var START_SCREEN: String = "YOUR_START_SCREEN_ID"

    //锁屏广告位
    @JvmField
    var LOCK_START_SCREEN: String = "YOUR_LOCK_START_SCREEN_ID"

    /**
     * Written by the splash screen: true while its own splash ad is on screen.
     */
    @JvmField
    var IS_SCREEN: Boolean = false

    //广点通
    @JvmField
    var GDT_APPID: String = "YOUR_GDT_APPID"

    @JvmField
    var GDT_POSID: String = "YOUR_GDT_POSID"

    @JvmField
    var GDT_INSERT_CODE_ID: String = "YOUR_GDT_INSERT_CODE_ID"

    @JvmField
    var GDT_CLOSE_ID: String = "YOUR_GDT_CLOSE_ID"

    //穿山甲
    @JvmField
    var CSJ_APPID: String = "YOUR_CSJ_APPID"

    /**
     * Splash code id; the splash screen may replace it from its "splash_rit" extra.
     */
    @JvmField
    var CSJ_CODEID: String = "YOUR_CSJ_CODEID"

    @JvmField
    var CSJ_INSERT_CODE_ID: String = "YOUR_CSJ_INSERT_CODE_ID"

    @JvmField
    var CSJ_MESSAGE_CODE_ID: String = "YOUR_CSJ_MESSAGE_CODE_ID"

    @JvmField
    var CSJ_REWARD_VIP_CODE_ID: String = "YOUR_CSJ_REWARD_VIP_CODE_ID"

    //百度
    @JvmField
    var BD_APPID: String = "YOUR_BD_APPID"

    @JvmField
    var BD_CODEID: String = "YOUR_BD_CODEID"

    //腾讯游戏广告
    @JvmField
    var TENCENT_GAME_APPID: String = "YOUR_TENCENT_GAME_APPID"

    @JvmField
    var TENCENT_GAME_SPLASH_AD_ID: String = "YOUR_TENCENT_GAME_SPLASH_AD_ID"

    //微信 AppId; empty hides WeChat login
    @JvmField
    var WE_CHAT_ID: String = "YOUR_WECHAT_APP_ID"

    //一键登录 SDK 密钥
    @JvmField
    var ONE_LOGIN: String = "YOUR_ONE_LOGIN_KEY"

    //客服 QQ
    @JvmField
    var KF_NUMBER: String = "123456789"
}
