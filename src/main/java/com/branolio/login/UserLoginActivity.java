/*
 * Runs a login screen that signs a user in either with a phone number plus an SMS verification
 * code or through the RxWxLogin authorization flow. The overridden hooks getLayoutId, initViews,
 * initData and initListener set up the window, bind views, read intent extras and attach
 * listeners, and onClick then routes each tap. For phone login, getPhoneVCode requests a code and
 * PhoneLogin later posts the number and code. The Wx route gets a user code from RxWxLogin and
 * exchanges it with the server in Wx_Login. Both success paths store the profile through
 * SharedPUtils, post a LoginMessageEvent on EventBus, set RESULT_OK and close the screen.
 */
package com.branolio.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.branolio.login.base.BaseActivity;
import com.branolio.login.bean.HttpResoneBean;
import com.branolio.login.bean.PhoneUserBean;
import com.jalbedor.login.ui.bean.FreeNoteUserInfo;
import com.jalbedor.login.ui.bean.UserBean;
import com.jalbedor.login.ui.interFace.LoginMessageEvent;
import com.syritec.recordtrancharacter.utils.ApiReportedUtils;
import com.branolio.login.utils.AppLoginUtils;
import com.branolio.login.utils.CountDownTimerUtils;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.branolio.login.utils.ToastUtils;
import com.weilu.pay.api.RxWxLogin;
import com.weilu.pay.api.exception.PayFailedException;
import com.weilu.pay.api.wx.WxLoginResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */
public class UserLoginActivity extends BaseActivity implements View.OnClickListener {

    private List<String> mTitle = Arrays.asList("验证码登录");
    //返回键
    private ImageView iv_back;
    //标题
    private TextView toolbar_title;
    //保存按钮
    private TextView save_btn;
    //登录微信
    private ImageView wechat_login;
    //登录QQ
    private ImageView qq_loginbg;
    //微信登录
    private String user_WxAppid;
    /**
     * Built from user_WxAppid in initWXLogin. It stays null when the intent carries no app id, and
     * WXLogin then passes that null to withWxPayBean.
     */
    private RxWxLogin.WXPayBean payBean;
    //显示
    private ToggleButton togglePwd;
    //不显示/显示 标识
    private boolean isCheckedtogglePwd;
    //密码
    private EditText user_pwd;
    //忘记密码
    private TextView user_repwd;

    /**
     * Filled from the "isLoaderActivity" intent extra in initData, and null when the extra is
     * absent.
     */
    private String isLoaderActivity;
    private LinearLayout phone_menu;
    //手机号
    private EditText user_phone_edit;
    //关闭
    private RelativeLayout colse_img;
    //隐藏
    private RelativeLayout togglePwd_menu;

    private LinearLayout pwd_menu;
    //手机号
    private EditText user_phone_edit1;
    //关闭
    private RelativeLayout colse_img1;
    //验证码
    private EditText user_code;

    //注册
    private TextView register_btn;
    //登录
    private Button login_btn;
    //获取验证码
    private TextView code_btn;

    private TextView bottom_userrules;

    /**
     * Besides returning the layout, this applies full-screen window settings when the caller sets
     * the "isFullScreen" extra.
     */
    @Override
    public int getLayoutId() {
        try {
            // The extra defaults to false, so a plain launch keeps the normal window with its
            // title.
            boolean isFullScreen = getIntent().getBooleanExtra("isFullScreen", false);
            if (isFullScreen) {
                // requestWindowFeature must run before any content view is set, or Android throws.
                // The catch stops such a failure from breaking the screen, which then opens
                // without full screen.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return R.layout.activity_userlogin;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Two resource ids differ from the field names: wechat_login is bound to
        // R.id.wechat_loginbg and code_btn to R.id.vcode_btn, and onClick compares against those
        // ids.
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        save_btn = findViewById(R.id.save_btn);
        wechat_login = findViewById(R.id.wechat_loginbg);
        qq_loginbg = findViewById(R.id.qq_loginbg);
        login_btn = findViewById(R.id.login_btn);
        togglePwd = findViewById(R.id.togglePwd);
        user_pwd = findViewById(R.id.user_pwd);
        togglePwd_menu = findViewById(R.id.togglePwd_menu);
        user_repwd = findViewById(R.id.user_repwd);
        phone_menu = findViewById(R.id.phone_menu);
        pwd_menu = findViewById(R.id.pwd_menu);
        user_phone_edit = findViewById(R.id.user_phone_edit);
        user_phone_edit1 = findViewById(R.id.user_phone_edit1);
        user_code = findViewById(R.id.user_code);
        colse_img = findViewById(R.id.colse_img);
        colse_img1 = findViewById(R.id.colse_img1);
        register_btn = findViewById(R.id.register_btn);
        code_btn = findViewById(R.id.vcode_btn);
        bottom_userrules = findViewById(R.id.bottom_userrules);

    }

    @Override
    protected void initData() {
        toolbar_title.setText("登录");
        iv_back.setVisibility(View.VISIBLE);
        // RxWxLogin is initialised here with the app's name, version and package, before
        // initWXLogin builds payBean and before any tap can reach WXLogin.
        RxWxLogin.init(getApplication(), AppUtils.getAppName(), AppUtils.getAppVersionName(), AppUtils.getAppPackageName());
        // getStringExtra returns null when the extra is missing, and initWXLogin treats null the
        // same as an empty id.
        user_WxAppid = getIntent().getStringExtra("user_WxAppid");
        initWXLogin();
        isLoaderActivity = getIntent().getStringExtra("isLoaderActivity");
        ApiReportedUtils.setSdkReport(AppUtils.getAppName(),
                AppUtils.getAppVersionName(),
                AppUtils.getAppPackageName(),
                "loginSdK"
        );
    }

    @Override
    protected void initListener() {
        // Each view registered here sends its taps to onClick, which dispatches on the view id.
        wechat_login.setOnClickListener(this);
        qq_loginbg.setOnClickListener(this);
        login_btn.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        togglePwd_menu.setOnClickListener(this);
        colse_img.setOnClickListener(this);
        colse_img1.setOnClickListener(this);
        user_repwd.setOnClickListener(this);
        register_btn.setOnClickListener(this);
        code_btn.setOnClickListener(this);

        // Watches the first phone field only to show its clear button.
        user_phone_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every edit, including deletions down to empty text, so the clear button
                // stays visible until it is tapped.
                colse_img.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same watcher for user_phone_edit1, the phone field that login and code requests actually
        // read.
        user_phone_edit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                colse_img1.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each branch matches one registered view; a view id with no branch does nothing.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.save_btn) {
        } else if (id == R.id.wechat_loginbg) {
            WXLogin();
        } else if (id == R.id.qq_loginbg) {
        } else if (id == R.id.togglePwd_menu) {
            // Flips the flag. It starts false, so the first tap switches to the revealed state.
            if (isCheckedtogglePwd) {
                isCheckedtogglePwd = false;
            } else {
                isCheckedtogglePwd = true;
            }
            // The icon and the text transformation both follow the same flag, so they stay in step
            // on every tap.
            togglePwd.setBackgroundResource(isCheckedtogglePwd ? R.mipmap.toggle_pwd_open : R.mipmap.toggle_pwd_close);
            if (isCheckedtogglePwd) {
                // HideReturnsTransformationMethod shows the password as plain characters, while
                // PasswordTransformationMethod masks it again.
                user_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                user_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (id == R.id.user_repwd) {
            startActivity(new Intent(UserLoginActivity.this, RetPwdActivity.class));
        } else if (id == R.id.colse_img) {
            user_phone_edit.setText("");
            // Must come after setText. Clearing the text fires the watcher, which makes the button
            // visible again, and this call then hides it.
            colse_img.setVisibility(View.GONE);
        } else if (id == R.id.colse_img1) {
            // Same clear-then-hide order as above, for the second phone field and its watcher.
            user_phone_edit1.setText("");
            colse_img1.setVisibility(View.GONE);
        } else if (id == R.id.register_btn) {
            startActivity(new Intent(UserLoginActivity.this, RegisterActivity.class));
        } else if (id == R.id.login_btn) {//登录
            userPhoneLogin();
        } else if (id == R.id.vcode_btn) {//验证码
            // Reads user_phone_edit1, the same field userPhoneLogin uses. Only emptiness is
            // checked, so any non-empty text is sent as the number.
            String mobilesRet1 = user_phone_edit1.getText().toString();
            if (TextUtils.isEmpty(mobilesRet1)) {
                ToastUtils.showToast(UserLoginActivity.this, "手机号码不能为空");
                return;
            }
            //调用获取验证码倒计时
            new CountDownTimerUtils(code_btn, 60000L, 1000L, UserLoginActivity.this).start();
            // The countdown started just above runs 60000 ms in 1000 ms steps, which is 60 ticks.
            // It is already running when this request is sent, so it keeps going even if the
            // request fails.
            getPhoneVCode(mobilesRet1);
        }
    }

    /**
     * @return void    手机号登录
     * @name userPhoneLogin
     */
    public void userPhoneLogin() {
        // Checks run in a fixed order: phone, then code, then the fast-click guard. So the
        // empty-field toasts are never throttled, and only a fully filled form counts as a click.
        String phoneRet = user_phone_edit1.getText().toString();
        if (TextUtils.isEmpty(phoneRet)) {
            ToastUtils.showToast(UserLoginActivity.this, "手机号码不能为空");
            return;
        }
        String codeRet = user_code.getText().toString();
        if (TextUtils.isEmpty(codeRet)) {
            ToastUtils.showToast(UserLoginActivity.this, "验证码不能为空");
            return;
        }


        //防止快速重复点击
        if (AppLoginUtils.isFastClick()) {
            // When AppLoginUtils.isFastClick reports true, the tap is dropped with this toast and
            // no request is sent.
            Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both values are passed exactly as typed. A phone number with spaces, for example,
        // reaches the server unchanged.
        PhoneLogin(phoneRet, codeRet);
    }


    /**
     * @return void    微信登录
     * @name initWXLogin
     */
    private void initWXLogin() {
        // TextUtils.isEmpty treats null and "" the same, so either leaves payBean unset.
        if (!TextUtils.isEmpty(user_WxAppid)) {
            payBean = new RxWxLogin.WXPayBean(user_WxAppid);
        }
    }

    private void WXLogin() {
        // requestPay starts the RxWxLogin authorization. onNext receives the result and hands its
        // user code to Wx_Login, which turns it into a logged-in session.
        RxWxLogin.getInstance()
                .withWxPayBean(payBean)
                .requestPay()
                .subscribe(new Observer<WxLoginResult>() {
                    @Override
                    public void onNext(WxLoginResult loginResult) {
                        // This toast appears as soon as RxWxLogin returns a code, before Wx_Login
                        // has contacted the server.
                        Toast.makeText(UserLoginActivity.this, "登录成功！", Toast.LENGTH_SHORT).show();
                        //获取code等于loginResult.getUserCode()上传获取用户信息
                        Wx_Login(loginResult.getUserCode());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("ErrCode:", ((PayFailedException) throwable).getErrCode());
                        Toast.makeText(UserLoginActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * @return void    手机登录
     * @name PhoneLogin
     */
    private void PhoneLogin(String phone, String code) {
        // The form fields are Mobile, Vcode, Version and pkgName. Version and pkgName come from
        // AppUtils, not AppLoginUtils.
        Map<String, String> params = new HashMap<>();
        params.put("Mobile", phone);
        params.put("Vcode", code);
        params.put("Version", AppUtils.getAppVersionName());
        params.put("pkgName", AppUtils.getAppPackageName());

        OkHttpUtils
                .post()
                .url("https://login-api.example/user/MobileRegistOrLogin")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                        ToastUtils.showToast(UserLoginActivity.this, "登录失败,请重新登录");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse===========");
                        // An empty body shows no toast and leaves the screen open.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                // Malformed JSON makes Gson throw, and so does a missing detail
                                // object on a 200 reply. The catch below turns either case into
                                // the generic retry toast.
                                PhoneUserBean bean = new Gson().fromJson(response, PhoneUserBean.class);
                                if (bean != null && bean.getCode() == 200) {
                                    SharedPUtils.setUserSuccess(UserLoginActivity.this, true);

                                    // Maps the server's sex text to an int. Only "女" gives 1; any
                                    // other value, an empty one or a missing one gives 0.
                                    int sex = 0;
                                    boolean is_nv = false;
                                    if (!TextUtils.isEmpty(bean.getDetail().getSex())) {
                                        is_nv = "女".equals(bean.getDetail().getSex());
                                    }
                                    if (is_nv) {
                                        sex = 1;
                                    }
                                    // Falls back to "用户" followed by the typed phone number. For
                                    // example, phone "123" with no server nickname becomes
                                    // "用户123", and that same name goes to both SharedPUtils and
                                    // the event.
                                    String nickname = "";
                                    if(!TextUtils.isEmpty(bean.getDetail().getNickName())){
                                       nickname = bean.getDetail().getNickName();
                                    }else{
                                        nickname = "用户" + phone;
                                    }
                                    // The profile is saved before the event is posted, so
                                    // subscribers that read SharedPUtils on LoginMessageEvent
                                    // already see the new session.
                                    SharedPUtils.setUserLogin(UserLoginActivity.this,
                                            nickname,
                                            bean.getDetail().getToken(),
                                            bean.getDetail().getIcon(),
                                            sex,
                                            bean.getDetail().getUserId());
                                    EventBus.getDefault().post(new LoginMessageEvent("登录成功", new FreeNoteUserInfo(
                                            bean.getDetail().getToken(), nickname, bean.getDetail().getVIPExpired(), bean.getDetail().getIcon())));
                                    // setResult has to come before finish so that the caller
                                    // receives RESULT_OK.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    ToastUtils.showToast(UserLoginActivity.this, bean.getMsg());
                                }
                            } catch (Exception e) {
                                ToastUtils.showToast(UserLoginActivity.this, "出现错误,请重新尝试");
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * @return void    获取验证码
     * @name getPhoneVCode
     */
    private void getPhoneVCode(String phone) {
        // pkgName here comes from AppLoginUtils.getPackageName, unlike PhoneLogin, which uses
        // AppUtils.
        Map<String, String> params = new HashMap<>();
        params.put("Mobile", phone);
        params.put("pkgName", AppLoginUtils.getPackageName(UserLoginActivity.this));

        OkHttpUtils
                .post()
                .url("https://login-api.example/user/GetVCode")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                        ToastUtils.showToast(UserLoginActivity.this, "获取验证码失败,请重新获取");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse===========" + response);
                        if (!TextUtils.isEmpty(response)) {
                            // Starts as null so that a parse failure leaves it null. The check
                            // below then skips all further handling after the error toast.
                            HttpResoneBean bean = null;
                            try {
                                bean = new Gson().fromJson(response, HttpResoneBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast(UserLoginActivity.this, "获取验证码失败,请重新获取");
                            }
                            if (bean != null) {
                                // The server's message is shown only for code 200.
                                if (bean.getCode() == 200) {
                                    ToastUtils.showToast(UserLoginActivity.this, bean.getMsg());
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so the shared RxWxLogin instance is told that this screen
        // is gone.
        RxWxLogin.getInstance().onDestroy();
    }

    /**
     * Public because the RxWxLogin onNext callback calls it with the user code. It posts that code
     * together with the device and app details and, on a 200 reply, completes the login just as
     * PhoneLogin does.
     */
    public void Wx_Login(final String userCode) {
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", AppLoginUtils.getVersionName(this));
        params.put("deviceId", AppLoginUtils.getAndroidId(this));
        params.put("appChannel", AppLoginUtils.getChannel(this));
        Log.d("mrs", "======aa==========" + AppLoginUtils.getPackageName(this));
        params.put("pkgname", AppLoginUtils.getPackageName(this));
        // userCode is the value RxWxLogin returned; the server exchanges it for the user's
        // account.
        params.put("Code", userCode);

        OkHttpUtils
                .post()
                .url("https://login-api.example/User/WXLogin")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                        ToastUtils.showToast(UserLoginActivity.this, "登录失败,请重新登录");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse===========");
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                // A parse failure, or a null detail on a 200 reply, throws here
                                // and reaches the catch below, which shows the login-failed toast.
                                UserBean bean = new Gson().fromJson(response, UserBean.class);
                                if (bean != null && bean.getCode() == 200) {
                                    SharedPUtils.setUserSuccess(UserLoginActivity.this, true);
                                    // Unlike PhoneLogin, this path uses the server's sex value and
                                    // nickname unchanged, with no mapping and no fallback name.
                                    SharedPUtils.setUserLogin(UserLoginActivity.this,
                                            bean.getDetail().getNickname(),
                                            bean.getDetail().getToken(),
                                            bean.getDetail().getHeadimgurl(),
                                            bean.getDetail().getSex(),
                                            bean.getDetail().getUserid());
                                    EventBus.getDefault().post(new LoginMessageEvent("登录成功", new FreeNoteUserInfo(bean.getDetail().getToken(),
                                            bean.getDetail().getNickname(), bean.getDetail().getVIPExpired(), bean.getDetail().getHeadimgurl())));
                                    // Same order as the phone path: the profile is stored and the
                                    // event posted before the result is set and the screen
                                    // finished.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            } catch (Exception e) {
                                ToastUtils.showToast(UserLoginActivity.this, "登录失败,请重新登录");
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
