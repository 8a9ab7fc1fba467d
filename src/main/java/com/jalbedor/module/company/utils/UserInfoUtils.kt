package com.jalbedor.module.company.utils

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.jalbedor.login.ui.utils.SharedPUtils

/**
 * The logged-in user as the company login screens read it. The login itself is stored by
 * SharedPUtils; loginSp ("ProjectDB") holds this module's own values and is emptied on logout.
 */
object UserInfoUtils {

    val loginSp: SPUtils = SPUtils.getInstance("ProjectDB")

    class UserInfo(val userid: String, val nickname: String?, val sex: String, val headimgurl: String?)

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    fun userInfo(): UserInfo? {
        if (!SharedPUtils.getUserSuccess(Utils.getApp())) return null
        val user = SharedPUtils.getUserLogin(Utils.getApp()) ?: return null
        return UserInfo(user.userid ?: return null, user.nickname, user.sex.toString(), user.headimgurl)
    }
}

/**
 * Keeps the id the device's data is stored under for this user.
 */
fun saveUserId(userid: String) {
    UserInfoUtils.loginSp.put("userid", userid)
}
