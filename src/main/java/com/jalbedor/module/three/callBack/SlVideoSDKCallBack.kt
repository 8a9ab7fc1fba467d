package com.jalbedor.module.three.callBack

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.branolio.login.UserLoginActivity
import com.jalbedor.login.ui.interFace.Logininterface
import com.jalbedor.login.ui.interFace.SlVideoSDKInterface
import com.jalbedor.module.base.utils.TagUtils
import com.jalbedor.module.three.splash.HelpUtils

class SlVideoSDKCallBack:SlVideoSDKInterface, Logininterface {
  override fun openSlVideo() {
    // Handles the login module's video request through HelpUtils.
    HelpUtils.csjAdVideo()
  }

  override fun payClickNumber(context: Context?) {
    TagUtils.tryUp("btn_vip_pay")
  }

  override fun paySuccessNumber(context: Context?, goodsName: String?) {
    TagUtils.tryUp("vip_pay_success", goodsName)
  }

  override fun payTypeClickNumber(context: Context?, goodsName: String?) {
    TagUtils.tryUp("btn_vip_goods", goodsName)
  }

  /** The app's login screen, as the My tab opens it; the VIP centre refreshes on result 10010. */
  override fun doMemberLogin(activity: Activity): Boolean {
    val intent = Intent(activity, UserLoginActivity::class.java)
    intent.putExtra("user_WxAppid", "YOUR_WX_APP_ID")
    activity.startActivityForResult(intent, 10010)
    return true
  }

  /** The app adds nothing before a payment: the VIP centre pays itself. */
  override fun doMemberVipPay(): Boolean = false
}
