package com.jalbedor.module.three.callBack

import com.jalbedor.login.ui.interFace.SlVideoSDKInterface
import com.jalbedor.module.three.splash.HelpUtils

class SlVideoSDKCallBack:SlVideoSDKInterface {
  override fun openSlVideo() {
    // Handles the login module's video request through HelpUtils.
    HelpUtils.csjAdVideo()
  }
}
