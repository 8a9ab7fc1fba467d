/*
 * Shows a screen for editing a phone number, with a back button and a control that clears the
 * input field. Any change to the field makes the clear control visible. Tapping that control
 * empties the field and then hides the control again.
 */
package com.branolio.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branolio.login.base.BaseActivity;

public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView toolbar_title;
    private EditText user_phone_edit;
    private RelativeLayout colse_img;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatephone;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        user_phone_edit = findViewById(R.id.user_phone_edit);
        colse_img = findViewById(R.id.colse_img);

    }

    @Override
    protected void initData() {
        iv_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("修改手机号");
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        colse_img.setOnClickListener(this);
        // The watcher reacts only in onTextChanged; the other two callbacks are left empty on
        // purpose to satisfy the interface.
        user_phone_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including one that leaves the field empty, so only a tap
                // on colse_img hides the control.
                colse_img.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.colse_img) {
            // setText("") itself triggers onTextChanged, which makes the control visible again.
            // Hiding must therefore come after this call, or the control would stay shown.
            user_phone_edit.setText("");
            colse_img.setVisibility(View.GONE);
        }
    }

}
