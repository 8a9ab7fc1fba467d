/*
 * Activity that exists only to host an AdEyeshieldDialog launched from any context. start opens it
 * in a new task, and onCreate shows the dialog and finishes the Activity once the dialog is
 * dismissed. The dialog lives in a static field shared by every instance, which start clears
 * first. onDestroy dismisses it only when this Activity owns it.
 */
package com.jalbedor.module.three.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalbedor.module.base.SMActivity;
import com.jalbedor.module.three.splash.dialog.AdEyeshieldDialog;

/**
 * 全局弹窗
 */
public class GlobalDialogActivity extends SMActivity {
    private static AdEyeshieldDialog adEyeshieldDialog;

    public static void start(Context context) {

        if (adEyeshieldDialog != null) {
            adEyeshieldDialog.dismiss();
            adEyeshieldDialog = null;
        }

        Intent intent = new Intent(context, GlobalDialogActivity.class);
        // NEW_TASK is required because context may be an application or service context rather
        // than an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adEyeshieldDialog = new AdEyeshieldDialog(this);
        adEyeshieldDialog.setOwnerActivity(this);
        // Clearing the field before finish means that a later start or onDestroy finds no stale
        // dialog to dismiss.
        adEyeshieldDialog.setOnDismissListener(dialog -> {
            adEyeshieldDialog = null;
            finish();
        });
        adEyeshieldDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("mrs", "=======onDestroy=======");
        // Covers the Activity being destroyed while its own dialog is still showing; a newer
        // instance's dialog in the shared field is left alone.
        if (adEyeshieldDialog != null && adEyeshieldDialog.getOwnerActivity() == this) {
            adEyeshieldDialog.dismiss();
            adEyeshieldDialog = null;
        }
    }
}
