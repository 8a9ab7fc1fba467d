/*
 * Wraps a plain Dialog, rebuilt on each showDialog call, that lists the privileges through
 * PrerogativeVipAdapter and carries two buttons. Button listeners may be set before or after
 * showing. The setters store each listener and, once a dialog exists, attach it straight away.
 * Touching outside does not close the dialog; closeDialog dismisses the latest one built.
 */
package com.jalbedor.login.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbedor.login.R;
import com.jalbedor.login.ui.adapter.PrerogativeVipAdapter;
import com.jalbedor.login.ui.bean.PrerogativeBean;

import java.util.List;

/**
 * Shown when the user backs out of a payment: lists the privileges they would miss, with a button
 * to pay after all (buy_vip) and one to leave (leave_btn). The caller closes it with
 * {@link #closeDialog()}.
 */
public class GiveUpVipDialog {
    private final Context context;
    private final List<PrerogativeBean.Prerogative> prerogativeList;
    private Dialog mDialog;
    private View.OnClickListener buyVipListener;
    private View.OnClickListener leaveListener;

    public GiveUpVipDialog(Context context, List<PrerogativeBean.Prerogative> prerogativeList) {
        this.context = context;
        this.prerogativeList = prerogativeList;
    }

    public void showDialog(Context context) {
        // Returns early for a null context or a finishing activity, because adding a dialog window
        // there can throw.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Each call builds a new Dialog and mDialog then refers to it, so closeDialog and the
        // setters reach only the latest one.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_giveup_vip_sdk);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        RecyclerView recyclerView = mDialog.findViewById(R.id.giveup_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the constructor's context for Glide, while the dialog and layout
        // manager use the context passed to this method.
        recyclerView.setAdapter(new PrerogativeVipAdapter(this.context, prerogativeList));
        // A listener that is still null here leaves the button with no click action until a setter
        // supplies one.
        mDialog.findViewById(R.id.buy_vip).setOnClickListener(buyVipListener);
        mDialog.findViewById(R.id.leave_btn).setOnClickListener(leaveListener);
        mDialog.show();
    }

    public void setBuyVipListener(View.OnClickListener listener) {
        buyVipListener = listener;
        // Before the first showDialog there is no dialog; the stored listener is attached when the
        // dialog is built.
        if (mDialog != null) {
            mDialog.findViewById(R.id.buy_vip).setOnClickListener(listener);
        }
    }

    public void setLeaveListener(View.OnClickListener listener) {
        leaveListener = listener;
        if (mDialog != null) {
            mDialog.findViewById(R.id.leave_btn).setOnClickListener(listener);
        }
    }

    public void closeDialog() {
        // Does nothing when no dialog was built or it is no longer showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
