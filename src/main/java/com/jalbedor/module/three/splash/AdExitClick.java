/*
 * Handles the two buttons of the ad exit dialog for the main activity held by a
 * SplashActivityLifecycleCallBack. The left button finishes that activity. The right button opens
 * FreeNoteMemberVipActivity with login and service constants as extras, then logs a tag event.
 */
package com.jalbedor.module.three.splash;

import android.content.Intent;

import com.jalbedor.login.ui.FreeNoteMemberVipActivity;
import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.module.base.utils.TagUtils;
import com.jalbedor.module.three.callBack.SlVideoSDKCallBack;
import com.jalbedor.module.three.splash.dialog.ADExitDilaog;

class AdExitClick implements ADExitDilaog.OnClick {
    /**
     * Shared callback whose mainActivity field is read on every click, so a click after the main
     * activity is destroyed finds null and does nothing.
     */
    final SplashActivityLifecycleCallBack owner;
    AdExitClick(SplashActivityLifecycleCallBack splashActivityLifecycleCallBack) {
        this.owner=splashActivityLifecycleCallBack;
    }
    @Override
    public void onLeftClick() {
        if (owner.mainActivity != null){
            owner.mainActivity.finish();
        }
    }

    @Override
    public void onRight() {
        if (owner.mainActivity == null) {
            return;
        }
        Intent intent = new Intent(owner.mainActivity, FreeNoteMemberVipActivity.class);
        intent.putExtra("user_WxAppid", ADConstant.WE_CHAT_ID);
        intent.putExtra("AuthSDKInfoStr", ADConstant.ONE_LOGIN);
        intent.putExtra("kfNumber", ADConstant.KF_NUMBER);
        intent.putExtra("clsName", SlVideoSDKCallBack.class.getName()); //自定义视频广告
        owner.mainActivity.startActivity(intent);
        // Logged only after the launch is requested, so nothing is tagged when mainActivity is
        // null.
        TagUtils.INSTANCE.tryUp("btn_vip", "ad");
    }
}
