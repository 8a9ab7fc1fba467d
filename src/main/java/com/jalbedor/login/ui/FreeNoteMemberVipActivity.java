/*
 * Runs a membership purchase page: it shows the user's VIP state, loads price tiers and their
 * privilege lists from a server, and pays for the chosen tier through WeChat or Alipay. initData
 * reads login and configuration extras, registers for EventBus login events and wires the click
 * handlers, then initUserDate picks the guest, non-member, timed or lifetime layout from the login
 * fields. A purchase runs buy button, order request and payment SDK, then a success step (after a
 * server check for WeChat, directly for Alipay) reloads the user record and updates the VIP flags
 * in SharedPUtils. Login and payment reporting are delegated by reflection to a host class named
 * by clsName.
 */
package com.jalbedor.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.branolio.login.UserLoginActivity;
import com.jalbedor.login.R;
import com.branolio.login.adapter.ByVipAdapter;
import com.jalbedor.login.ui.adapter.PrerogativeVipAdapter;
import com.branolio.login.base.BaseActivity;
import com.syritec.recordtrancharacter.bean.AilPayResultBean;
import com.jalbedor.login.ui.bean.FreeNoteUserInfo;
import com.branolio.login.bean.HttpResoneBean;
import com.jalbedor.login.ui.bean.PrerogativeBean;
import com.jalbedor.login.ui.bean.UserAgreementBean;
import com.jalbedor.login.ui.bean.UserBean;
import com.syritec.recordtrancharacter.bean.UserInfoBean;
import com.branolio.login.bean.VipPrices;
import com.branolio.login.bean.WeChatResponse;
import com.jalbedor.login.ui.interFace.LoginMessageEvent;
import com.jalbedor.login.ui.interFace.Logininterface;
import com.branolio.login.utils.AppLoginUtils;
import com.jalbedor.login.ui.utils.AppUtilsDevices;
import com.jalbedor.login.ui.utils.DisplayUtilSDK;
import com.jalbedor.login.ui.utils.FreenoteClickSpan;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.login.ui.utils.StatusBarUtilSDK;
import com.branolio.login.view.AdvisoryKfDialog;
import com.jalbedor.login.ui.view.CommonWebViewSDKActivity;
import com.jalbedor.login.ui.view.GiveUpVipDialog;
import com.weilu.pay.api.RxAliPay;
import com.weilu.pay.api.RxWxPay;
import com.weilu.pay.api.ali.PayResult;
import com.weilu.pay.api.exception.PayFailedException;
import com.weilu.pay.api.wx.WxPayResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are assigned in initViews and read by initData, initUserDate and the network
 * callbacks without null checks, so initViews must have run before any of those are used.
 */
public class FreeNoteMemberVipActivity extends BaseActivity {
    private RelativeLayout title_menu;
    private TextView toolbar_title;
    private RecyclerView recycler_view;
    private RecyclerView recycler_prerogativeview;
    private TextView agreement_textspan;
    private TextView agreement_textspan1;
    private TextView privacy_agree;
    private TextView privacy_agree1;
    private RadioButton wechat_radibtn;
    private RadioButton alpay_radibtn;
    private ImageView privacy_img;
    /**
     * Agreement and privacy page addresses filled in by initHttpChannelByPkg; they stay null until
     * that request succeeds and are only read when a span is clicked.
     */
    private String VipAgreementUrl;
    private String PrivacyPolicyUrl;
    /**
     * Fixed single-tier panel, shown instead of the horizontal tier list when the server returns
     * exactly one tier.
     */
    private LinearLayout month_menu;
    private ImageView iv_back;
    private UserBean.User mUser;
    private TextView vip_title_text;
    private TextView vip_money_number;
    private TextView text_line_1;
    private Button buy_vip_btn;
    private TextView vip_time;
    private ImageView user_img;
    private TextView user_name;
    private LinearLayout user_login_menu;
    /**
     * WeChat app id taken from the launching intent and handed on to both login screens in
     * user_Login.
     */
    private String user_WxAppid;
    /**
     * Price tiers from getSelectVip; starts empty and is replaced as a whole by each successful
     * response. Wx_Pay and alpay fall back to element 0, so at least one tier must have loaded
     * before a payment can be built.
     */
    private List<VipPrices.Prices> vipPrices_list = new ArrayList<>();
    private List<PrerogativeBean.Prerogative> prerogativeList=new ArrayList<>();
    /**
     * Tier chosen in the horizontal list; the payment methods use it only when isOnItem is true,
     * otherwise they overwrite it with the first tier.
     */
    private VipPrices.Prices select_vipPrices;
    /**
     * Prepay id of the latest WeChat order, later sent as transno by getQueryTran.
     */
    private String tranNumber;
    private ViewTreeObserver viewTreeObserver;
    /**
     * Height of the privilege list as measured on the first layout after its adapter was last
     * replaced.
     */
    private int RecHeight = 0;
    private String kfNumber;
    /**
     * Containers swapped between the lifetime layout and the other layouts by initUserDate and by
     * both payment success paths.
     */
    private RelativeLayout zsvip_title_menu;
    private LinearLayout bottom_pay_menu;
    private LinearLayout zsvip_bottom_menu;
    private RelativeLayout recycler_prerogativeview_menu;
    private RelativeLayout alpay_menu;
    private RelativeLayout wechat_menu;
    private View view_isvgone;
    /**
     * Goods name of the tier being paid for, set when an order is built; the success paths compare
     * it with the lifetime tier name and report it to the host class.
     */
    private String selectGoodsName;
    private LinearLayout vipdate_list_menu;
    /**
     * Login state seeded from the launching intent and replaced by Event after a login;
     * initUserDate reads these fields, not the values stored in SharedPUtils.
     */
    private String AuthSDKInfoStr;
    private String userToken;
    private String userNickName;
    private String userVIPExpired;
    private String userImg;
    private boolean isUserLogin;
    /**
     * Set when any tier is tapped and never cleared in this class; from then on payments use
     * select_vipPrices instead of the first tier.
     */
    private boolean isOnItem;
    /**
     * Fully qualified name of the host class implementing Logininterface; each reflective helper
     * loads and instantiates it afresh on every call.
     */
    private String clsName;

    @Override
    public int getLayoutId() {
        // Layout for this screen; every id looked up in initViews has to exist in it or the later
        // casts and calls fail.
        return R.layout.activity_membervip_sdk;
    }

    @Override
    protected void initViews(Bundle bundle) {
        StatusBarUtilSDK.addActionBar(this);
        title_menu = findViewById(R.id.title_menu);
        // Gives the title bar a top margin equal to the status bar height so it sits below the
        // status bar; when the system dimension is missing the margin is 0.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title_menu.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(), 0, 0);
        title_menu.setLayoutParams(lp);
        toolbar_title = findViewById(R.id.toolbar_title);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_prerogativeview = findViewById(R.id.recycler_prerogativeview);
        agreement_textspan = findViewById(R.id.user_agree);
        agreement_textspan1 = findViewById(R.id.user_agree1);
        privacy_agree = findViewById(R.id.privacy_agree);
        privacy_agree1 = findViewById(R.id.privacy_agree1);
        wechat_radibtn = findViewById(R.id.wechat_radibtn);
        alpay_radibtn = findViewById(R.id.alpay_radibtn);
        privacy_img = findViewById(R.id.privacy_img);
        user_img = findViewById(R.id.user_img);
        user_name = findViewById(R.id.user_name);
        user_login_menu = findViewById(R.id.user_login_menu);
        month_menu = findViewById(R.id.month_vip_menu);
        vip_title_text = findViewById(R.id.vip_title_text);
        vip_money_number = findViewById(R.id.vip_money_number);
        text_line_1 = findViewById(R.id.text_line_1);
        buy_vip_btn = findViewById(R.id.buy_vip_btn);
        vip_time = findViewById(R.id.vip_time);
        iv_back = findViewById(R.id.iv_back);
        vipdate_list_menu = findViewById(R.id.vipdate_list_menu);
        zsvip_title_menu = findViewById(R.id.zsvip_title_menu);
        bottom_pay_menu = findViewById(R.id.bottom_pay_menu);
        zsvip_bottom_menu = findViewById(R.id.zsvip_bottom_menu);
        recycler_prerogativeview_menu = findViewById(R.id.recycler_prerogativeview_menu);
        alpay_menu = findViewById(R.id.alpay_menu);
        wechat_menu = findViewById(R.id.wechat_menu);
        view_isvgone = findViewById(R.id.view_isvgone);
        // Price tiers are laid out side by side; this list is only made visible when the server
        // returns two or more tiers.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);

    }


    /**
     * Runs on the main thread because it updates views. Only a result message equal to the
     * login-success literal is acted on; the user info is cast to FreeNoteUserInfo and, when its
     * detail is present, token, nickname, VIP expiry and avatar replace the current fields before
     * the page is redrawn. Any other message, or a missing detail, leaves the page unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginMessageEvent message) {
        if (!TextUtils.isEmpty(message.getResultMsg())) {
            if ("登录成功".equals(message.getResultMsg())) {
                FreeNoteUserInfo mFreeNoteUserInfo = (FreeNoteUserInfo) message.getUserInfoBean();
                if (mFreeNoteUserInfo != null && mFreeNoteUserInfo.getDetail() != null) {
                    userToken = mFreeNoteUserInfo.getDetail().getToken();
                    userNickName = mFreeNoteUserInfo.getDetail().getTName();
                    userVIPExpired = mFreeNoteUserInfo.getDetail().getVIPExpired();
                    // The icon is cast to String; initUserDate later treats it either as a web
                    // address or as encoded image data.
                    userImg = (String) mFreeNoteUserInfo.getDetail().getIcon();
                    isUserLogin = true;
                    initUserDate();
                }
            }
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Reads the launch extras, starts the price and agreement requests, registers for login
     * events, then sets up the privilege list, the two link spans and all click handlers, and
     * finally draws the user section. Missing string extras are null and a missing isUserLogin
     * counts as logged out.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        user_WxAppid = intent.getStringExtra("user_WxAppid");
        kfNumber = intent.getStringExtra("kfNumber");
        AuthSDKInfoStr = intent.getStringExtra("AuthSDKInfoStr");
        userToken = intent.getStringExtra("userToken");
        userNickName = intent.getStringExtra("userNickName");
        userVIPExpired = intent.getStringExtra("userVIPExpired");
        userImg = intent.getStringExtra("userImg");
        isUserLogin = intent.getBooleanExtra("isUserLogin", false);
        clsName = intent.getStringExtra("clsName");
        // Requested before initUserDate runs; initUserDate requests prices again in every branch
        // except the lifetime one, and whichever response arrives last decides what the price area
        // shows.
        getSelectVip();
        initHttpChannelByPkg();//获取协议
        // Guarded so registering twice on the same instance cannot happen; paired with the
        // unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolbar_title.setText("会员中心");
        // Vertical scrolling is switched off and nested scrolling disabled, so the privilege list
        // never scrolls on its own.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_prerogativeview.setLayoutManager(mLinearLayoutManager);
        recycler_prerogativeview.setNestedScrollingEnabled(false);
        initPrivacySpan();
        initVipSpan();
        // Each payment radio clears the other by hand so at most one method is checked; nothing
        // here forces one to stay checked.
        wechat_radibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alpay_radibtn.setChecked(false);
            }
        });
        alpay_radibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechat_radibtn.setChecked(false);
            }
        });
        // Opens the advisory dialog, passing the kfNumber extra from the launching intent.
        privacy_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdvisoryKfDialog advisoryKfDialog = new AdvisoryKfDialog(FreeNoteMemberVipActivity.this, kfNumber);
                advisoryKfDialog.showDialog(FreeNoteMemberVipActivity.this);
            }
        });
        toolbar_title.setText("会员中心");
        initUserDate();

        // Only a guest is sent to the host login; a logged-in user tapping the header gets no
        // response.
        user_login_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isUserLogin) {
                    doMemberLogin(clsName);
                }
            }
        });
        // Order of checks on a tap: isClickAccepted, then the host is told about the click, then
        // network, then login, then payment method. A guest is sent to the host login and no order
        // is made. WeChat is used only when its radio is checked and the package com.tencent.mm is
        // installed; every other case, including neither radio checked, goes to Alipay.
        // doMemberVipPay is notified before each order but its result is not consulted.
        buy_vip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtilsDevices.isClickAccepted()) {
                    payClickNumber(clsName);
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showShort("当前网络不可用~");
                        return;
                    }
                    if (!isUserLogin) {
                        doMemberLogin(clsName);
                        return;
                    }
                    if (wechat_radibtn.isChecked()) {
                        // Without the WeChat client installed the user only gets a long toast and
                        // no order is created.
                        boolean installWX = AppUtilsDevices.isAppInstalled(FreeNoteMemberVipActivity.this, "com.tencent.mm");
                        if (installWX) {
                            doMemberVipPay(clsName);
                            Wx_Pay();
                        } else {
                            Toast.makeText(FreeNoteMemberVipActivity.this, "检查到您手机没有安装微信客户端，请安装后使用该功能", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        doMemberVipPay(clsName);
                        alpay();
                    }
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the page is the only action of the back icon.
                finish();

            }
        });
        // Tapping anywhere on a payment row selects that method and clears the other.
        wechat_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechat_radibtn.setChecked(true);
                alpay_radibtn.setChecked(false);
            }
        });
        alpay_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechat_radibtn.setChecked(false);
                alpay_radibtn.setChecked(true);
            }
        });

    }

    /**
     * Each reflective helper loads clsName, creates a new instance through its no-argument
     * constructor and forwards the call only if the instance implements Logininterface. Any
     * exception while loading or creating the class, or thrown by the forwarded call, is printed
     * and swallowed, so a missing or unsuitable host class turns the call into a no-op.
     */
    public void payClickNumber(String clsName){
        try {
            Class clazz = Class.forName(clsName);
            Object instance = clazz.newInstance();
            if (instance instanceof Logininterface) {
                ((Logininterface) instance).payClickNumber(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Forwarded after a payment is treated as successful, with the goods name of the tier that was
     * paid for.
     */
    public void paySuccessNumber(String clsName,String goodsName){
        try {
            Class clazz = Class.forName(clsName);
            Object instance = clazz.newInstance();
            if (instance instanceof Logininterface) {
                ((Logininterface) instance).paySuccessNumber(this,goodsName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Forwarded when a tier in the horizontal list is tapped, with that tier's goods name.
     */
    public  void payTypeClickNumber(String clsName,String goodsName){
        try {
            Class clazz = Class.forName(clsName);
            Object instance = clazz.newInstance();
            if (instance instanceof Logininterface) {
                ((Logininterface) instance).payTypeClickNumber(this,goodsName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the host's answer, or false when the class cannot be used; the callers in this class
     * ignore the value.
     */
    public boolean doMemberLogin(String clsName) {

        try {
            Class clazz = Class.forName(clsName);
            Object instance = clazz.newInstance();
            if (instance instanceof Logininterface) {
                return ((Logininterface) instance).doMemberLogin(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern as doMemberLogin; invoked right before each WeChat or Alipay order is built.
     */
    public boolean doMemberVipPay(String clsName) {
        try {
            Class clazz = Class.forName(clsName);
            Object instance = clazz.newInstance();
            if (instance instanceof Logininterface) {
                return ((Logininterface) instance).doMemberVipPay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks up the platform status_bar_height dimension by name; a resourceId of 0 means it was
     * not found, so the height falls back to 0 pixels.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Turns the whole bracketed title into a clickable span in the accent colour and puts the same
     * text on both agreement views. The span opens the in-app web page with VipAgreementUrl read
     * at click time, so a click before initHttpChannelByPkg has answered passes a null url.
     */
    private void initVipSpan() {
        String userAgree = "《VIP会员服务协议》";
        FreenoteClickSpan mClickableSpan = new FreenoteClickSpan(FreeNoteMemberVipActivity.this, userAgree);
        mClickableSpan.setSpanTextColor(Color.parseColor("#C6A07A"));
        mClickableSpan.setSpanClickListener(new FreenoteClickSpan.SpanClickListener() {
            @Override
            public void onSpanClick() {
                Intent intent = new Intent();
                intent.setClass(FreeNoteMemberVipActivity.this, CommonWebViewSDKActivity.class);
                intent.putExtra("title_name", "VIP会员服务协议");
                intent.putExtra("url", VipAgreementUrl);
                startActivity(intent);
            }
        });
        SpannableString mJumpTo = new SpannableString("《VIP会员服务协议》");
        // The span covers offsets 0 to the full length of userAgree, so the SpannableString
        // literal must stay identical to userAgree or the range will not match the text.
        mJumpTo.setSpan(mClickableSpan, 0, userAgree.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreement_textspan.setText(mJumpTo);
        agreement_textspan1.setText(mJumpTo);
        // LinkMovementMethod is what routes taps to the clickable span; without it the text is
        // coloured but does not respond.
        agreement_textspan.setMovementMethod(LinkMovementMethod.getInstance());
        agreement_textspan1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Built the same way as initVipSpan, but for the privacy policy: it opens PrivacyPolicyUrl
     * under its own page title on both privacy views.
     */
    private void initPrivacySpan() {
        String privacyPolicy = "《隐私政策》";
        FreenoteClickSpan mClickableSpan1 = new FreenoteClickSpan(FreeNoteMemberVipActivity.this, privacyPolicy);
        mClickableSpan1.setSpanTextColor(Color.parseColor("#C6A07A"));
        mClickableSpan1.setSpanClickListener(new FreenoteClickSpan.SpanClickListener() {
            @Override
            public void onSpanClick() {
                Intent intent1 = new Intent();
                intent1.setClass(FreeNoteMemberVipActivity.this, CommonWebViewSDKActivity.class);
                intent1.putExtra("title_name", "隐私协议");
                intent1.putExtra("url", PrivacyPolicyUrl);
                startActivity(intent1);
            }
        });
        SpannableString mJumpTo1 = new SpannableString("《隐私政策》");
        mJumpTo1.setSpan(mClickableSpan1, 0, privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacy_agree.setText(mJumpTo1);
        privacy_agree1.setText(mJumpTo1);
        privacy_agree.setMovementMethod(LinkMovementMethod.getInstance());
        privacy_agree1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Posts the app version and package name and, for a response with code 200 and at least one
     * tier, stores the tiers and rebuilds the price area. With one tier the fixed panel shows its
     * description, current price and struck-out original price; with two or more the horizontal
     * list is shown instead. An error, empty body, other code or empty tier list leaves the
     * earlier state untouched.
     */
    public void getSelectVip() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("appVersion", AppUtils.getAppVersionName());
        mParams.put("pkgname", AppUtils.getAppPackageName());
        OkHttpUtils.post()
                .url("http://cs.vendor.example/pay/getprices")
                .params(mParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            VipPrices mvipPrices = GsonUtils.fromJson(response, VipPrices.class);
                            if (mvipPrices != null) {
                                if (mvipPrices.getCode() == 200) {
                                    if (mvipPrices.getDetail() != null && mvipPrices.getDetail().size() > 0) {
                                        vipPrices_list = mvipPrices.getDetail();
                                        // The button always starts with the first tier's current
                                        // price; a first tier with priceNow 30 puts 30 between the
                                        // pay prefix and the currency suffix.
                                        buy_vip_btn.setText("立即支付" + vipPrices_list.get(0).getPriceNow() + "元");
                                        if (vipPrices_list.size() <= 1) {
                                            month_menu.setVisibility(View.VISIBLE);
                                            recycler_view.setVisibility(View.GONE);
                                            vip_title_text.setText(vipPrices_list.get(0).getGoodsDescription());
                                            vip_money_number.setText(vipPrices_list.get(0).getPriceNow() + "");
                                            text_line_1.setText(vipPrices_list.get(0).getPrice() + "");
                                            // The strike-through flag on the paint draws the
                                            // original price crossed out next to the current one.
                                            text_line_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                        } else {
                                            month_menu.setVisibility(View.GONE);
                                            recycler_view.setVisibility(View.VISIBLE);
                                            ByVipAdapter byVipAdapter = new ByVipAdapter(FreeNoteMemberVipActivity.this, vipPrices_list);
                                            recycler_view.setAdapter(byVipAdapter);
                                            // A tap selects that tier for the next payment,
                                            // reports it to the host, updates the button price and
                                            // reloads the privilege list for that tier's goods id.
                                            byVipAdapter.setOnItemClickListener(new ByVipAdapter.OnItemClickListener() {
                                                @Override
                                                public void onClick(int i) {
                                                    isOnItem=true;
                                                    select_vipPrices = vipPrices_list.get(i);
                                                    payTypeClickNumber(clsName,select_vipPrices.getGoodsName());
                                                    buy_vip_btn.setText("立即支付" + vipPrices_list.get(i).getPriceNow() + "元");
                                                    getPrivileges(vipPrices_list.get(i).getGoodsId());
                                                }
                                            });
                                        }
                                        // Unless the stored flag marks a lifetime member, the
                                        // first tier's privileges are shown by default; for a
                                        // lifetime member the permanent list from
                                        // getVipPermanentDetail is left in place.
                                        if (!SharedPUtils.getIsVipLife(FreeNoteMemberVipActivity.this)) {
                                            getPrivileges(vipPrices_list.get(0).getGoodsId());
                                        }
                                    }
                                }
                            }

                        }
                    }
                });

    }


    /**
     * Fetches the privilege list for one goods id, sent as levelid, and replaces the adapter.
     * prerogativeList is also what the give-up dialogs show after a cancelled payment, so those
     * dialogs list whatever privilege response arrived last.
     */
    public void getPrivileges(String GoodsId) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("levelid", GoodsId);
        OkHttpUtils.post()
                .url("http://cs.vendor.example/vip/GetVIP_DetailByLevelId")
                .params(mParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse===========" + response);
                        if (!TextUtils.isEmpty(response)) {
                            PrerogativeBean mPrerogativeBean = GsonUtils.fromJson(response, PrerogativeBean.class);
                            if (mPrerogativeBean != null) {
                                if (mPrerogativeBean.getDetail() != null) {
                                    prerogativeList = mPrerogativeBean.getDetail();
                                    PrerogativeVipAdapter mPrerogativeVipAdapter = new PrerogativeVipAdapter(FreeNoteMemberVipActivity.this, prerogativeList);
                                    recycler_prerogativeview.setAdapter(mPrerogativeVipAdapter);
                                    // A one-shot layout listener: it removes itself on the first
                                    // layout pass and records the measured list height in
                                    // RecHeight. Each new response adds a fresh listener.
                                    viewTreeObserver = recycler_prerogativeview.getViewTreeObserver();
                                    viewTreeObserver.addOnGlobalLayoutListener
                                            (new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                    recycler_prerogativeview.getViewTreeObserver()
                                                            .removeOnGlobalLayoutListener(this);

                                                    RecHeight = recycler_prerogativeview.getHeight();
                                                    Log.d("zz", "=============获取到的高度是===========" + RecHeight);


                                                }
                                            });
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Fetches the service terms and privacy policy addresses for this package; on success both are
     * stored for the spans, otherwise they remain null.
     */
    public void initHttpChannelByPkg() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("pkgName", AppUtils.getAppPackageName());
        OkHttpUtils.get()
                .url("http://cs.vendor.example/user/GetChannalByPkg")
                .params(mParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            Log.d("zzz", "============response========" + response);
                            UserAgreementBean mUserAgreementBean = GsonUtils.fromJson(response, UserAgreementBean.class);
                            if (mUserAgreementBean != null) {
                                if (mUserAgreementBean.getDetail() != null) {
                                    VipAgreementUrl = mUserAgreementBean.getDetail().getServiceTerms();
                                    PrivacyPolicyUrl = mUserAgreementBean.getDetail().getPrivacyPolicyUrl();
                                }
                            }

                        }

                    }
                });

    }

    /**
     * The login screen depends on mobile data alone: with mobile data enabled the phone
     * verification screen is opened with AuthSDKInfoStr, otherwise the regular login screen. Wi-Fi
     * state only changes which branch is taken; Wi-Fi off with mobile data on still reaches
     * UVerifyPhoneActivity, and Wi-Fi on with mobile data off reaches UserLoginActivity. Both use
     * request code 10010, which onActivityResult matches.
     */
    public void user_Login() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("当前网络不可用~");
            return;
        }
        if (AppUtilsDevices.isWiFiEnable(FreeNoteMemberVipActivity.this)) {
            if (!NetworkUtils.getMobileDataEnabled()) {
                Intent intent = new Intent(FreeNoteMemberVipActivity.this, UserLoginActivity.class);
                intent.putExtra("user_WxAppid", user_WxAppid);
                startActivityForResult(intent, 10010);
            } else {
                Intent intent = new Intent(FreeNoteMemberVipActivity.this, UVerifyPhoneActivity.class);
                intent.putExtra("user_WxAppid", user_WxAppid);
                intent.putExtra("AuthSDKInfoStr", AuthSDKInfoStr);
                startActivityForResult(intent, 10010);
            }
        } else {
            if (NetworkUtils.getMobileDataEnabled()) {
                Intent intent = new Intent(FreeNoteMemberVipActivity.this, UVerifyPhoneActivity.class);
                intent.putExtra("user_WxAppid", user_WxAppid);
                intent.putExtra("AuthSDKInfoStr", AuthSDKInfoStr);
                startActivityForResult(intent, 10010);
            } else {
                Intent intent = new Intent(FreeNoteMemberVipActivity.this, UserLoginActivity.class);
                intent.putExtra("user_WxAppid", user_WxAppid);
                startActivityForResult(intent, 10010);
            }
        }
    }

    /**
     * Builds a WeChat order for the chosen tier, hands the returned parameters to the WeChat
     * payment SDK and, when the SDK reports code 0, asks the server to confirm the transaction.
     * Without a tapped tier the first one is used; if the tier list is still empty that get(0)
     * throws and the catch shows the pay-again toast. No order is sent when goods id, goods name
     * or token is empty, which stops a user with no token.
     */
    public void Wx_Pay() {
        try {
            if (vipPrices_list != null&&!isOnItem) {
                select_vipPrices = vipPrices_list.get(0);

            }
            if (select_vipPrices == null) {
                return;
            }

            // Stored before the request so the success path can compare it with the lifetime tier
            // name.
            selectGoodsName=select_vipPrices.getGoodsName();

            String userpkgname = AppUtils.getAppPackageName();
            String GoodsId = select_vipPrices.getGoodsId();
            String GoodsName = select_vipPrices.getGoodsName();
            String token = userToken;
            // The price is turned into text by concatenation, so this value is never an empty
            // string.
            String money = select_vipPrices.getPriceNow() + "";
            if (TextUtils.isEmpty(GoodsId) || TextUtils.isEmpty(GoodsName) || TextUtils.isEmpty(token) || TextUtils.isEmpty(money)) {
                return;
            }
            Map<String, String> mParams = new HashMap<>();
            mParams.put("goodsId", GoodsId);
            mParams.put("pkgname", userpkgname);
            mParams.put("goodsName", GoodsName);
            mParams.put("token", token);
            mParams.put("money", money);
            OkHttpUtils.post()
                    .url("http://cs.vendor.example/pay/wxvippay")
                    .params(mParams)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.d("mrs", "============Wx_PayonError===========");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (!TextUtils.isEmpty(response)) {
                                Log.d("mrs", "============onResponse===========" + response);
                                WeChatResponse mWeChatResponse = GsonUtils.fromJson(response, WeChatResponse.class);
                                if (mWeChatResponse != null) {
                                    // The detail field is parsed a second time into WeChatBean to
                                    // get the individual payment parameters.
                                    WeChatResponse.WeChatBean mWeChatBean = GsonUtils.fromJson(mWeChatResponse.getDetail(), WeChatResponse.WeChatBean.class);
                                    if (mWeChatBean != null) {
                                        // The prepay id doubles as the transaction number that
                                        // getQueryTran sends to the server.
                                        tranNumber = mWeChatBean.getPrepayid();
                                        // The timestamp is turned into text with String.valueOf to
                                        // match the other string parameters of the SDK bean.
                                        RxWxPay.WXPayBean mWXPayBean = new RxWxPay.WXPayBean(mWeChatBean.getAppid(), mWeChatBean.getPartnerid(),
                                                mWeChatBean.getNoncestr(), String.valueOf(mWeChatBean.getTimestamp()), mWeChatBean.getPrepayid(), mWeChatBean.getSign());
                                        RxWxPay.getInstance()
                                                .withWxPayBean(mWXPayBean)
                                                .requestPay()
                                                .subscribe(new Observer<WxPayResult>() {

                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                    }

                                                    @Override
                                                    public void onNext(WxPayResult wxPayResult) {
                                                        // The SDK's message is toasted on every result; only
                                                        // error code 0 continues to the server check, any
                                                        // other code ends the flow here.
                                                        ToastUtils.showShort(wxPayResult.getErrInfo());
                                                        if (wxPayResult.getErrCode() == 0) {
                                                            getQueryTran();
                                                        }

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // A failure whose message equals this exact text
                                                        // offers a retry dialog listing prerogativeList; the
                                                        // dialog is skipped while the activity is finishing
                                                        // and any exception while building it is printed.
                                                        // The error message is toasted afterwards in every
                                                        // case.
                                                        if (e.getMessage().equals("支付取消")) {

                                                            try {
                                                                if (!FreeNoteMemberVipActivity.this.isFinishing()) {
                                                                    GiveUpVipDialog mGiveUpVipDialog = new GiveUpVipDialog(FreeNoteMemberVipActivity.this, prerogativeList);
                                                                    mGiveUpVipDialog.showDialog(FreeNoteMemberVipActivity.this);
                                                                    // Retrying needs a connection; it closes the dialog
                                                                    // and starts a new order through Wx_Pay with the
                                                                    // same tier selection rules.
                                                                    mGiveUpVipDialog.setBuyVipListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            if (!NetworkUtils.isConnected()) {
                                                                                ToastUtils.showShort("当前网络不可用~");
                                                                                return;
                                                                            }
                                                                            mGiveUpVipDialog.closeDialog();
                                                                            Wx_Pay();
                                                                        }
                                                                    });
                                                                    // Leaving only shows a toast and closes the dialog;
                                                                    // no order is made.
                                                                    mGiveUpVipDialog.setLeaveListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            ToastUtils.showShort("残忍拒绝");
                                                                            mGiveUpVipDialog.closeDialog();
                                                                        }
                                                                    });
                                                                }
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                        }
                                                        ToastUtils.showShort(e.getMessage());
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });
                                    }
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception while building the order, such as get(0) on an empty tier list, ends
            // here with a toast asking the user to pay again.
            ToastUtils.showShort("当前网络不佳,请重新支付");
            e.printStackTrace();
        }
    }




    /**
     * Asks the server about the transaction numbered tranNumber. Code 200 counts as paid: the host
     * is told, the user record is reloaded to pick up the new expiry, and buying the lifetime tier
     * stores the lifetime flag and switches to the lifetime layout at once. Any other code, or an
     * error, leaves the page as it is.
     */
    public void getQueryTran() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("transno", tranNumber);
        OkHttpUtils.get()
                .url("http://cs.vendor.example/pay/QueryTran")
                .params(mParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse===========" + response);
                        if (!TextUtils.isEmpty(response)) {
                            HttpResoneBean mHttpResoneBean = GsonUtils.fromJson(response, HttpResoneBean.class);
                            if (mHttpResoneBean.getCode() == 200) {
                                paySuccessNumber(clsName,selectGoodsName);
                                getUserinfo(userToken);
                               if ("终身VIP会员".equals(selectGoodsName)){
                                   SharedPUtils.setIsVipLife(FreeNoteMemberVipActivity.this,true);//设置是终身VIP
                                   // Lifetime layout after a purchase: the privilege block keeps a
                                   // 220dp bottom margin, the tier list and pay bar are hidden and
                                   // the lifetime title and bottom bar are shown.
                                   LinearLayout.LayoutParams mRecyclerViewParams = (LinearLayout.LayoutParams) recycler_prerogativeview_menu.getLayoutParams();
                                   mRecyclerViewParams.setMargins(0,0,0,DisplayUtilSDK.dip2px(FreeNoteMemberVipActivity.this,220f));
                                   recycler_prerogativeview_menu.setLayoutParams(mRecyclerViewParams);
                                   vip_time.setText("终身VIP会员");
                                   vipdate_list_menu.setVisibility(View.GONE);
                                   zsvip_title_menu.setVisibility(View.VISIBLE);
                                   bottom_pay_menu.setVisibility(View.GONE);
                                   zsvip_bottom_menu.setVisibility(View.VISIBLE);
                                   view_isvgone.setVisibility(View.GONE);
                               }
                            }
                        }

                    }
                });
    }

    /**
     * Reloads the user record with the token and updates the stored flags. An empty token expiry
     * stops without changes; a token expiry for which DateTimeSP returns true clears the stored
     * login flag and stops. For a non-empty VIP expiry, DateTimeSP true clears both VIP flags and
     * shows the expired date; otherwise the expiry is stored, the VIP flag set, and DateTimeSPYear
     * true also marks a lifetime member. An empty VIP expiry changes nothing.
     */
    public void getUserinfo(String token) {
        OkHttpUtils.get()
                .url("http://cs.vendor.example/user/GetUserInfo")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse===========" + response);
                        if (!TextUtils.isEmpty(response)) {
                            UserInfoBean userBean = GsonUtils.fromJson(response, UserInfoBean.class);
                            if (userBean != null) {
                                if (userBean.getDetail() != null) {
                                    if (!TextUtils.isEmpty(userBean.getDetail().getTokenExpired())) {
                                        if (AppUtilsDevices.DateTimeSP(userBean.getDetail().getTokenExpired())) {
                                            SharedPUtils.setUserSuccess(FreeNoteMemberVipActivity.this,false);
                                            return;
                                        }
                                    }else {
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(userBean.getDetail().getVIPExpired())) {
                                        if (AppUtilsDevices.DateTimeSP(userBean.getDetail().getVIPExpired())) {
                                            SharedPUtils.setIsVip(FreeNoteMemberVipActivity.this,false);//设置不是VIP
                                            SharedPUtils.setIsVipLife(FreeNoteMemberVipActivity.this,false);//设置不是终身VIP
                                            vip_time.setText("您的会员已在"+AppUtilsDevices.formatDay(userBean.getDetail().getVIPExpired())+"过期");
                                            return;
                                        } else {
                                            SharedPUtils.setVipExpire(FreeNoteMemberVipActivity.this,userBean.getDetail().getVIPExpired());
                                            SharedPUtils.setIsVip(FreeNoteMemberVipActivity.this,true);//设置是VIP

                                            // Only SharedPUtils and vip_time change here;
                                            // userVIPExpired keeps its old value, so a later
                                            // initUserDate still works from the expiry it had
                                            // before.
                                            vip_time.setText(AppUtilsDevices.formatDay(userBean.getDetail().getVIPExpired())+"到期,购买后有效期将顺延");
                                            // Checked after the end-date text is set, so a
                                            // lifetime expiry ends up showing the lifetime label
                                            // instead.
                                            if (AppUtilsDevices.DateTimeSPYear(userBean.getDetail().getVIPExpired())) {
                                                SharedPUtils.setIsVipLife(FreeNoteMemberVipActivity.this,true);
                                                vip_time.setText("终身会员");
                                            }

                                        }
                                    }
                                }

                            }
                        }
                    }
                });

    }

    /**
     * Builds an Alipay order with the same tier choice as Wx_Pay: the first tier unless one was
     * tapped. An exception, such as get(0) on an empty tier list, is only printed and the user
     * sees nothing.
     */
    public void alpay() {
        try {
            if (vipPrices_list != null&&!isOnItem) {
                select_vipPrices = vipPrices_list.get(0);
            }
            if (select_vipPrices == null) {
                return;
            }
            selectGoodsName=select_vipPrices.getGoodsName();
            Map<String, String> mParams = new HashMap<>();
            mParams.put("goodsId", select_vipPrices.getGoodsId());
            mParams.put("pkgname", AppUtils.getAppPackageName());
            mParams.put("goodsName", select_vipPrices.getGoodsName());
            mParams.put("token", userToken);
            mParams.put("money", select_vipPrices.getPriceNow() + "");
            OkHttpUtils.post()
                    .url("http://cs.vendor.example/pay/AliVIPPay")
                    .params(mParams)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.d("mrs", "============getPayQQonError===========");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("mrs", "============onResponse===========" + response);
                            if (!TextUtils.isEmpty(response)) {
                                AilPayResultBean mAilPayResultBean = GsonUtils.fromJson(response, AilPayResultBean.class);
                                // On code 200 the detail is the order string handed to the Alipay
                                // SDK; any other parsed response toasts the server's message.
                                if (mAilPayResultBean != null && mAilPayResultBean.getCode() == 200) {
                                    payTheOrder(mAilPayResultBean.getDetail());
                                } else {
                                    ToastUtils.showShort(mAilPayResultBean.getMsg());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the order string to the Alipay SDK. An emitted result is handled as a completed
     * payment with no server check: the host is told, the user record is reloaded, the lifetime
     * tier switches to the lifetime layout, and a success toast is shown.
     */
    protected void payTheOrder(String orderInfo) {

        new RxAliPay()
                .with(this, orderInfo)
                .requestPay()
                .subscribe(new Observer<PayResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        paySuccessNumber(clsName,selectGoodsName);
                        getUserinfo(userToken);
                        if ("终身VIP会员".equals(selectGoodsName)){
                            SharedPUtils.setIsVipLife(FreeNoteMemberVipActivity.this,true);//设置是终身VIP
                            LinearLayout.LayoutParams mRecyclerViewParams = (LinearLayout.LayoutParams) recycler_prerogativeview_menu.getLayoutParams();
                            mRecyclerViewParams.setMargins(0,0,0,DisplayUtilSDK.dip2px(FreeNoteMemberVipActivity.this,220f));
                            recycler_prerogativeview_menu.setLayoutParams(mRecyclerViewParams);
                            vip_time.setText("终身VIP会员");
                            vipdate_list_menu.setVisibility(View.GONE);
                            zsvip_title_menu.setVisibility(View.VISIBLE);
                            bottom_pay_menu.setVisibility(View.GONE);
                            zsvip_bottom_menu.setVisibility(View.VISIBLE);
                            view_isvgone.setVisibility(View.GONE);
                        }
                        Toast.makeText(FreeNoteMemberVipActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are cast to PayFailedException so the SDK error code can be read.
                        // Code 6001 opens the same retry dialog as the WeChat path, retrying
                        // through alpay; every error is then logged and its message toasted.
                        PayFailedException payFailedException = (PayFailedException) e;
                        Log.d("mrs", "=========支付宝返回============" + payFailedException.getErrCode());
                        if ("6001".equals(payFailedException.getErrCode())) {
                            try {
                                if (!FreeNoteMemberVipActivity.this.isFinishing()) {
                                    GiveUpVipDialog mGiveUpVipDialog = new GiveUpVipDialog(FreeNoteMemberVipActivity.this, prerogativeList);
                                    mGiveUpVipDialog.showDialog(FreeNoteMemberVipActivity.this);
                                    mGiveUpVipDialog.setBuyVipListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Retrying needs a connection; it closes the dialog
                                            // and builds a fresh Alipay order.
                                            if (!NetworkUtils.isConnected()) {
                                                ToastUtils.showShort("当前网络不可用~");
                                                return;
                                            }
                                            mGiveUpVipDialog.closeDialog();
                                            alpay();
                                        }
                                    });
                                    mGiveUpVipDialog.setLeaveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ToastUtils.showShort("残忍拒绝");
                                            mGiveUpVipDialog.closeDialog();
                                        }
                                    });
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();

                            }
                        }
                        Log.e("ErrCode:", payFailedException.getErrCode());
                        Toast.makeText(FreeNoteMemberVipActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handles the return from either login screen started in user_Login. A result whose intent has
     * the boolean extra back set to true is ignored; otherwise, including a null intent, the page
     * is redrawn from the current fields, which a login updates through Event.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010) {
            Log.d("zzz", "===========requestCode========");
            if (data != null) {
                if (data.getBooleanExtra("back", false)) {
                    return;
                }
            }
            initUserDate();
        }

    }

    /**
     * Picks the layout from isUserLogin and userVIPExpired. Logged in with an expiry: DateTimeSP
     * true gives the non-member layout with the expired date; otherwise the VIP flag is stored,
     * and DateTimeSPYear true gives the lifetime layout while false gives the timed member layout
     * with the end date. Logged in without an expiry gives the basic layout, and a guest gets the
     * placeholder avatar. Every layout except lifetime reloads prices; lifetime loads the
     * permanent privileges instead.
     */
    public void initUserDate() {
        if (isUserLogin) {
            toolbar_title.setText("会员中心");
            // Avatars are cropped to a circle in every branch.
            RequestOptions requestOptions = new RequestOptions().circleCrop();
            if (!TextUtils.isEmpty(userImg)) {
                // A value containing http is loaded as a web address; anything else is decoded
                // through AppLoginUtils.stringToBitmap.
                if (userImg.contains("http") || userImg.contains("https")) {
                    Glide.with(this).load(Uri.parse(userImg)).apply(requestOptions).into(user_img);
                } else {
                    Glide.with(this).load(AppLoginUtils.stringToBitmap(userImg)).apply(requestOptions).into(user_img);
                }
            }
            user_name.setText(userNickName);
            if (!TextUtils.isEmpty(userVIPExpired)) {
                if (AppUtilsDevices.DateTimeSP(userVIPExpired)) {
                    SharedPUtils.setIsVip(FreeNoteMemberVipActivity.this,false);//设置不是VIP
                    SharedPUtils.setIsVipLife(FreeNoteMemberVipActivity.this,false);//设置不是终身VIP
                    getSelectVip();
                    zsvip_bottom_menu.setVisibility(View.GONE);
                    bottom_pay_menu.setVisibility(View.VISIBLE);
                    vipdate_list_menu.setVisibility(View.VISIBLE);
                    zsvip_title_menu.setVisibility(View.GONE);
                    view_isvgone.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userVIPExpired)) {
                        vip_time.setText("您的会员已在"+AppUtilsDevices.formatDay(userVIPExpired)+"过期");
                    } else {
                        vip_time.setText("基础版本");
                    }
                    // Non-lifetime layouts keep a 220dp bottom margin under the privilege block;
                    // the lifetime branch below sets it to 0.
                    LinearLayout.LayoutParams mRecyclerViewParams = (LinearLayout.LayoutParams) recycler_prerogativeview_menu.getLayoutParams();
                    mRecyclerViewParams.setMargins(0,0,0,DisplayUtilSDK.dip2px(FreeNoteMemberVipActivity.this,220f));
                    recycler_prerogativeview_menu.setLayoutParams(mRecyclerViewParams);
                    bottom_pay_menu.setVisibility(View.VISIBLE);
                } else {
                    SharedPUtils.setVipExpire(FreeNoteMemberVipActivity.this,userVIPExpired);
                    SharedPUtils.setIsVip(FreeNoteMemberVipActivity.this,true);
                    if (AppUtilsDevices.DateTimeSPYear(userVIPExpired)) {
                        SharedPUtils.setIsVipLife(FreeNoteMemberVipActivity.this,true);
                        // Lifetime members see the permanent privilege list instead of a tier's
                        // list, and no prices are requested.
                        getVipPermanentDetail();
                        LinearLayout.LayoutParams mRecyclerViewParams = (LinearLayout.LayoutParams) recycler_prerogativeview_menu.getLayoutParams();
                        mRecyclerViewParams.setMargins(0,0,0,0);
                        recycler_prerogativeview_menu.setLayoutParams(mRecyclerViewParams);
                        vip_time.setText("终身会员");
                        vipdate_list_menu.setVisibility(View.GONE);
                        zsvip_title_menu.setVisibility(View.VISIBLE);
                        bottom_pay_menu.setVisibility(View.GONE);
                        view_isvgone.setVisibility(View.GONE);
                        zsvip_bottom_menu.setVisibility(View.VISIBLE);
                    } else {
                        getSelectVip();
                        zsvip_bottom_menu.setVisibility(View.GONE);
                        bottom_pay_menu.setVisibility(View.VISIBLE);
                        vipdate_list_menu.setVisibility(View.VISIBLE);
                        zsvip_title_menu.setVisibility(View.GONE);
                        view_isvgone.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(userVIPExpired)) {
                            vip_time.setText(AppUtilsDevices.formatDay(userVIPExpired)+"到期,购买后有效期将顺延");
                        }
                        LinearLayout.LayoutParams mRecyclerViewParams = (LinearLayout.LayoutParams) recycler_prerogativeview_menu.getLayoutParams();
                        mRecyclerViewParams.setMargins(0,0,0,DisplayUtilSDK.dip2px(FreeNoteMemberVipActivity.this,220f));
                        recycler_prerogativeview_menu.setLayoutParams(mRecyclerViewParams);
                    }
                }
            } else {
                // Logged in but with no expiry on record: both VIP flags are cleared and the basic
                // layout with the pay bar is shown.
                vip_time.setText("基础版本");
                SharedPUtils.setIsVip(FreeNoteMemberVipActivity.this,false);//设置不是VIP
                SharedPUtils.setIsVipLife(FreeNoteMemberVipActivity.this,false);//设置不是终身VIP
                getSelectVip();
                zsvip_bottom_menu.setVisibility(View.GONE);
                bottom_pay_menu.setVisibility(View.VISIBLE);
                vipdate_list_menu.setVisibility(View.VISIBLE);
                zsvip_title_menu.setVisibility(View.GONE);
                view_isvgone.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams mRecyclerViewParams = (LinearLayout.LayoutParams) recycler_prerogativeview_menu.getLayoutParams();
                mRecyclerViewParams.setMargins(0,0,0,DisplayUtilSDK.dip2px(FreeNoteMemberVipActivity.this,220f));
                recycler_prerogativeview_menu.setLayoutParams(mRecyclerViewParams);
                bottom_pay_menu.setVisibility(View.VISIBLE);
            }
        } else {
            // Guest layout: prices load as usual, the name and status show prompts and the bundled
            // placeholder icon replaces the avatar.
            getSelectVip();
            user_name.setText("未登录");
            vip_time.setText("查看会员特权");
            RequestOptions requestOptions = new RequestOptions().circleCrop();
            Glide.with(this).load(R.mipmap.user_nologin_icon).apply(requestOptions).into(user_img);
            zsvip_bottom_menu.setVisibility(View.GONE);
            bottom_pay_menu.setVisibility(View.VISIBLE);
            vipdate_list_menu.setVisibility(View.VISIBLE);
            zsvip_title_menu.setVisibility(View.GONE);
            view_isvgone.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams mRecyclerViewParams = (LinearLayout.LayoutParams) recycler_prerogativeview_menu.getLayoutParams();
            mRecyclerViewParams.setMargins(0,0,0,DisplayUtilSDK.dip2px(FreeNoteMemberVipActivity.this,220f));
            recycler_prerogativeview_menu.setLayoutParams(mRecyclerViewParams);
        }
    }

    /**
     * Loads the lifetime privilege list for this package and installs it the same way
     * getPrivileges does, including the one-shot height measurement.
     */
    public void getVipPermanentDetail() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("pkgName", AppUtils.getAppPackageName());
        OkHttpUtils.post()
                .url("http://cs.vendor.example/vip/GetVIP_PermanentDetailByPkgName")
                .params(mParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse===========" + response);
                        if (!TextUtils.isEmpty(response)) {
                            PrerogativeBean mPrerogativeBean = GsonUtils.fromJson(response, PrerogativeBean.class);
                            if (mPrerogativeBean != null) {
                                if (mPrerogativeBean.getDetail() != null) {
                                    prerogativeList = mPrerogativeBean.getDetail();
                                    PrerogativeVipAdapter mPrerogativeVipAdapter = new PrerogativeVipAdapter(FreeNoteMemberVipActivity.this, prerogativeList);
                                    recycler_prerogativeview.setAdapter(mPrerogativeVipAdapter);
                                    viewTreeObserver = recycler_prerogativeview.getViewTreeObserver();
                                    viewTreeObserver.addOnGlobalLayoutListener
                                            (new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                    recycler_prerogativeview.getViewTreeObserver()
                                                            .removeOnGlobalLayoutListener(this);

                                                    RecHeight = recycler_prerogativeview.getHeight();
                                                    Log.d("zz", "=============获取到的高度是===========" + RecHeight);


                                                }
                                            });
                                }
                            }
                        }

                    }
                });

    }


    /**
     * Unregisters from EventBus so a login event after the page closes no longer reaches this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
