// Stand-in for the one-tap phone sign-in screen of the carriers' authentication SDK (not served):
// sign-in is not available here, so the screen closes at once and reports the sign-in as cancelled.
package com.jalbedor.login.ui;

import android.app.Activity;
import android.os.Bundle;

public class UVerifyPhoneActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
