package com.jalbedor.login.ui.interFace;

import android.app.Activity;
import android.content.Context;

/**
 * Hooks the host app hands to the VIP page: the page gets the implementing class by name (intent
 * extra "clsName"), creates it with its no-argument constructor and calls these.
 */
public interface Logininterface {

    /** The pay button was tapped. */
    void payClickNumber(Context context);

    /** A payment of goodsName went through. */
    void paySuccessNumber(Context context, String goodsName);

    /** The package goodsName was picked. */
    void payTypeClickNumber(Context context, String goodsName);

    /** Opens the host's login; true when a login screen was started. */
    boolean doMemberLogin(Activity activity);

    /** Called before a payment starts; true when the host handled it. */
    boolean doMemberVipPay();
}
