/*
 * Collects a phone number and a verification code, and checks both before anything else happens.
 * The base activity's hooks run in order: initViews finds the views, initData sets the title and
 * texts, and initListener wires the clicks. All clicks go through one onClick. The toolbar's text
 * button is shown as a skip action and closes the screen, just as back does. The phone field has a
 * clear icon, and the submit button runs BindPhone, which only validates the input and reports the
 * first problem as a toast.
 */
package com.branolio.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branolio.login.base.BaseActivity;
import com.branolio.login.utils.ToastUtils;

public class BindUserPhoneActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView toolbar_title;
    private TextView save_btn;
    private TextView feedback_btn;
    private EditText user_phone_edit;
    private EditText code_edite_text;
    private RelativeLayout colse_img;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bindpwd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        user_phone_edit = findViewById(R.id.user_phone_edit);
        code_edite_text = findViewById(R.id.code_edite_text);
        colse_img = findViewById(R.id.colse_img);
        save_btn = findViewById(R.id.save_btn);
        feedback_btn = findViewById(R.id.feedback_btn);
    }

    @Override
    protected void initData() {
        iv_back.setVisibility(View.VISIBLE);
        save_btn.setVisibility(View.VISIBLE);
        toolbar_title.setText("绑定手机号");
        save_btn.setText("跳过");
        save_btn.setTextColor(getResources().getColor(R.color.select_tablayout_textbg));
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        colse_img.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        feedback_btn.setOnClickListener(this);

        user_phone_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the icon on every change, even one that deletes the last character, so the
                // icon stays up until it is tapped.
                colse_img.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // resource ids of a library module are not constants, so no switch here
        int id = view.getId();
        if (id == R.id.iv_back || id == R.id.save_btn) {
            finish();
        } else if (id == R.id.colse_img) {
            user_phone_edit.setText("");
            // Hidden only after setText, because clearing the text fires onTextChanged, which
            // makes the icon visible again. Swapping these two lines would leave the icon showing
            // over an empty field.
            colse_img.setVisibility(View.GONE);
        } else if (id == R.id.feedback_btn) {
            BindPhone();
        }
    }

    /**
     * Checks run in order and stop at the first failure: an empty number, then the number format,
     * then an empty code. When all three pass, this method shows no toast and does nothing more.
     */
    public void BindPhone() {
        String phone_number = user_phone_edit.getText().toString();

        if (TextUtils.isEmpty(phone_number)) {
            ToastUtils.showToast(BindUserPhoneActivity.this, "手机号码不能为空");
        } else {
            if (!isMobileNO(phone_number)) {
                ToastUtils.showToast(BindUserPhoneActivity.this, "手机号码格式不正确");
            } else {
                if (TextUtils.isEmpty(code_edite_text.getText().toString())) {
                    ToastUtils.showToast(BindUserPhoneActivity.this, "验证码不能为空");
                }
            }
        }
    }

    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        // String.matches needs the whole string to fit, so only 11 digits pass, starting with 1
        // and then one of 3, 4, 5, 7 or 8. For example, 15012345678 passes, 16012345678 fails on
        // its second digit, and 1501234567 fails because it has only ten digits.
        return mobiles.matches("[1][34578]\\d{9}");
    }
}
