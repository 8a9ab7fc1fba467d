/*
 * Sets up and tears down ad SDKs from values in ADConstant. initSmConfig registers with SDKHelper
 * when REGISTER_ID is non-empty and, independently, initializes GDTADManager when GDT_APPID is
 * non-empty. cleanSmConfig unregisters SDKHelper under the same REGISTER_ID check.
 */
package com.jalbedor.module.three.splash;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.qq.e.comm.managers.GDTADManager;
import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.sdk_3.util.SDKHelper;

public class AdvertisingUtils {

    public static void initSmConfig() {


        if (!TextUtils.isEmpty(ADConstant.REGISTER_ID)) {
            SDKHelper.newInstance().register(Utils.getApp(), ADConstant.REGISTER_ID, ADConstant.REGISTER_ID, () -> {
            });
        }


        if (!TextUtils.isEmpty(ADConstant.GDT_APPID)) {
            GDTADManager.getInstance().initWith(Utils.getApp(), ADConstant.GDT_APPID);
        }


    }


    public static void cleanSmConfig() {

        if (!TextUtils.isEmpty(ADConstant.REGISTER_ID)) {
            SDKHelper.newInstance().unRegister();
        }

    }


}
