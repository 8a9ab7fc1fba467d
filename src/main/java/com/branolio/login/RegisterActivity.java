/*
 * Drives a phone-number sign-up screen: the user types a number, asks for a verification code,
 * then sends the number and code together to a register-or-login endpoint. initViews binds the
 * widgets that initData and initListener then set up, and onClick routes every tap. The code
 * button starts a timer bound to itself and posts the number. The submit button checks both fields
 * before posting them with the app's version and package name. Replies arrive as JSON strings
 * parsed with Gson, and only a code of 200 closes the screen.
 */
package com.branolio.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.branolio.login.base.BaseActivity;
import com.branolio.login.bean.HttpResoneBean;
import com.jalbedor.login.ui.bean.UserBean;
import com.syritec.recordtrancharacter.utils.ApiReportedUtils;
import com.branolio.login.utils.AppLoginUtils;
import com.branolio.login.utils.CountDownTimerUtils;
import com.branolio.login.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView toolbar_title, feedback_btn, vcode_btn;
    private EditText user_phone_edit, code_edite_text;
    /**
     * Clear button for the phone field: the text watcher shows it whenever the text changes, and
     * tapping it empties the field and hides it.
     */
    private RelativeLayout colse_img;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Every lookup here must find its view before initData and initListener run, since both
        // call methods on these fields without null checks.
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        user_phone_edit = findViewById(R.id.user_phone_edit);
        colse_img = findViewById(R.id.colse_img);
        feedback_btn = findViewById(R.id.feedback_btn);
        code_edite_text = findViewById(R.id.code_edite_text);
        vcode_btn = findViewById(R.id.vcode_btn);
    }

    @Override
    protected void initData() {
        iv_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("新用户注册");

        // Reports the app name, version name and package name under the tag registerSdK each time
        // the screen's data is set up.
        ApiReportedUtils.setSdkReport(AppUtils.getAppName(), AppUtils.getAppVersionName(), AppUtils.getAppPackageName(), "registerSdK");
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        colse_img.setOnClickListener(this);
        vcode_btn.setOnClickListener(this);
        feedback_btn.setOnClickListener(this);

        user_phone_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, even one that deletes the last character, makes the clear button
                // visible; only a tap on it hides it again.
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
            // Setting empty text fires onTextChanged, which shows the button again, so the hide
            // call has to come after this line.
            user_phone_edit.setText("");
            colse_img.setVisibility(View.GONE);

        } else if (id == R.id.feedback_btn) {
            userPhoneLogin();

        } else if (id == R.id.vcode_btn) {
            String phone = user_phone_edit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(this, "手机号码不能为空");
                return;
            }
            // The timer starts before the request is sent and runs whatever the request's outcome;
            // an empty number returns above and starts no timer.
            new CountDownTimerUtils(vcode_btn, 60000, 1000,this).start();

            getPhoneVCode(phone);
        }
    }

    /***
     * 用户注册
     */
    public void userPhoneLogin() {
        // The phone is checked before the code, so with both empty only the phone message shows;
        // whitespace-only text is not empty to TextUtils.isEmpty and passes.
        String phone = user_phone_edit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "手机号码不能为空");
            return;
        }
        String vcode = code_edite_text.getText().toString();
        if (TextUtils.isEmpty(vcode)) {
            ToastUtils.showToast(this, "验证码不能为空");
            return;
        }

        PhoneLogin(phone, vcode);

    }

    /**
     * Posts Mobile, Vcode, Version and pkgName as form parameters asynchronously; the outcome
     * comes back only through the callback below, never as a return value.
     */
    private void PhoneLogin(String phone,String vcode) {
        Map<String, String> params = new HashMap<>();
        params.put("Mobile", phone);
        params.put("Vcode", vcode);
        params.put("Version", AppLoginUtils.getVersionName(this));
        params.put("pkgName", AppLoginUtils.getPackageName(this));

        OkHttpUtils.post().url("https://cs.login-service.example/user/MobileRegistOrLogin")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                        // A network failure shows a retry message and leaves the screen open with
                        // the entered values.
                        ToastUtils.showToast(RegisterActivity.this, "登录失败,请重新登录");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse===========" + response);
                        // An empty body does nothing: no message is shown and the screen stays
                        // open.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                UserBean userBean = new Gson().fromJson(response, UserBean.class);
                                if (userBean != null) {
                                    // Only code 200 counts as success and finishes the activity;
                                    // any other code shows the server's msg text instead.
                                    if (userBean.getCode()==200){
                                        ToastUtils.showToast(RegisterActivity.this, "注册成功");
                                        finish();
                                    }else {
                                        ToastUtils.showToast(RegisterActivity.this, userBean.getMsg());
                                    }


                                }
                            } catch (Exception e) {
                                // A body that Gson cannot read as a UserBean lands here and shows
                                // the generic failure message.
                                e.printStackTrace();
                                ToastUtils.showToast(RegisterActivity.this, "登录失败,请重新登录");
                            }
                        }
                    }
                });
    }

    /***
     * 获取验证码
     */
    private void getPhoneVCode(String phone) {
        // Only Mobile and pkgName are sent here; unlike the register call, no version is included.
        Map<String, String> params = new HashMap<>();
        params.put("Mobile", phone);
        params.put("pkgName", AppLoginUtils.getPackageName(this));
        OkHttpUtils.post().url("https://cs.login-service.example/user/GetVCode")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                        ToastUtils.showToast(RegisterActivity.this, "获取验证码失败,请重新获取");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse===========" + response);
                        if (!TextUtils.isEmpty(response)) {
                            // bean is declared outside the try so that a parse failure leaves it
                            // null; the checks below then skip it after the failure message.
                            HttpResoneBean bean = null;
                            try {
                                bean = new Gson().fromJson(response, HttpResoneBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast(RegisterActivity.this, "获取验证码失败,请重新获取");
                            }
                            if (bean != null) {
                                // On 200 the server's msg is shown; any other code produces no
                                // message at all.
                                if (bean.getCode()==200){
                                    ToastUtils.showToast(RegisterActivity.this, bean.getMsg());
                                }

                            }
                        }
                    }
                });
    }

}
