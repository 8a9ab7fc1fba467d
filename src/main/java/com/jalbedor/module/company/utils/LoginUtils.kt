/*
 * Picks a startup token and publishes it to UserConstant.token. The token is the saved user's
 * userid if there is one, otherwise a stored init_token, otherwise a new random UUID that is then
 * stored. saveUserId then runs on the IO dispatcher.
 */
package com.jalbedor.module.company.utils

import android.text.TextUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.jalbedor.login.ui.utils.SharedPUtils
import com.jalbedor.module.base.sm.UserConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.UUID

object LoginUtils {
    fun init() {
        val user = UserInfoUtils.userInfo()
        var token: String? = ""
        if (user != null) {
            token = user.userid
            // A saved user with an empty userid is marked unsuccessful. The stored init_token is
            // not read in this case, so a new UUID replaces it.
            if (TextUtils.isEmpty(token)) {
                SharedPUtils.setUserSuccess(Utils.getApp(), false)
            }
        } else {
            val initToken = SPStaticUtils.getString(
                "init_token",
                "none",
                UserInfoUtils.loginSp
            )
            // "none" is only the default for a missing key. Any stored value, even an empty one,
            // is copied, and an empty one still leads to a new UUID below.
            if ("none" != initToken) {
                token = initToken
            }
        }
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString()
            SPStaticUtils.put("init_token", token, UserInfoUtils.loginSp)
        }
        UserConstant.token.value = token
        initUser()
    }

    private fun initUser() {
        val userid = UserConstant.token.value
        // Cannot be empty after init, but this guards calls made when the value is unset.
        if (userid == null || TextUtils.isEmpty(userid)) {
            return
        }
        // Blocks the calling thread until saveUserId returns.
        runBlocking(Dispatchers.IO) {
            saveUserId(userid)
        }
    }
}
