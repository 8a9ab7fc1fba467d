/*
 * Dialog in the SmDialog style that shows three_dialog_vip_msg and closes itself when bt_ok is
 * clicked. The content and click are wired in the constructor, and show does nothing if the
 * context is a finishing Activity.
 */
package com.jalbedor.module.three.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.jalbedor.module.three.R;

public class SmVIPMessageDialog extends Dialog {
    private String tagMsg;
    private Context context;

    public SmVIPMessageDialog(Context context, String tagMsg) {
        super(context, R.style.SmDialog);
        this.context = context;

        setContentView(R.layout.three_dialog_vip_msg);
        this.tagMsg = tagMsg;
        initView(tagMsg);
    }

    private void initView(String msg) {
        findViewById(R.id.bt_ok).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        if (this.context instanceof Activity && ((Activity) this.context).isFinishing()) return;
        super.show();
    }
}
