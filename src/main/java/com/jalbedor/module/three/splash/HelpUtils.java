/*
 * Helpers that open screens from anywhere. csjAdVideo starts CSJVideoActivity over the current top
 * Activity. onVipClick opens the membership page with login and support settings from ADConstant,
 * then records the button tag. sp wraps the preferences file named HelpUtils.
 */
package com.jalbedor.module.three.splash;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jalbedor.login.ui.FreeNoteMemberVipActivity;
import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.module.base.utils.TagUtils;
import com.jalbedor.module.three.ad.CSJVideoActivity;
import com.jalbedor.module.three.callBack.SlVideoSDKCallBack;

public class HelpUtils {

    public static SPUtils sp=SPUtils.getInstance("HelpUtils");


    public static void csjAdVideo() {
        csjAdVideo(false);
    }

    /**
     * 穿山甲看视频
     */
    public static void csjAdVideo(boolean isOpenVip) {
        // Returns silently when no reward code id is configured or there is no top Activity, so
        // the caller gets no sign that the video was skipped.
        if (TextUtils.isEmpty(ADConstant.CSJ_REWARD_VIP_CODE_ID)) return;
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) return;
        Intent intent = new Intent(topActivity, CSJVideoActivity.class);
        intent.putExtra("isOpenVip", isOpenVip);
        topActivity.startActivity(intent);
    }

    /**
     * 跳转会员页面
     */
    public static void onVipClick(Activity activity,String tag) {
        Intent intent = new Intent(activity, FreeNoteMemberVipActivity.class);
        intent.putExtra("user_WxAppid",ADConstant.WE_CHAT_ID);
        intent.putExtra("AuthSDKInfoStr",ADConstant.ONE_LOGIN);
        intent.putExtra("kfNumber",ADConstant.KF_NUMBER);
        intent.putExtra("clsName", SlVideoSDKCallBack.class.getName());
        activity.startActivity(intent);
        // The tag is recorded after startActivity returns, under the fixed btn_vip key, with the
        // caller's tag as its value.
        TagUtils.INSTANCE.tryUp("btn_vip",tag);
    }






}
