/*
 * Library splash screen that starts HomeActivity and finishes itself, with isTest calling noAd()
 * and returning true.
 */
package com.syritec.recordtrancharacter;

import android.content.Intent;

public class SplashActivity extends com.jalbedor.module.three.splash.SplashActivity {
    @Override
    protected void gotoMain() {
        startActivity(new Intent(this,HomeActivity.class));
        finish();
    }

    @Override
    protected boolean isTest() {
        noAd();
        return true;
    }
}
