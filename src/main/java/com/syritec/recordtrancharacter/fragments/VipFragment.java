/*
 * Runs the VIP purchase screen: it shows the user's name, avatar and VIP status from shared
 * preferences, loads the price plans from the server into a list, and on the buy button opens a
 * dialog for WeChat or Alipay payment. Creating the view wires the views, gets a token (stored
 * offline token or anonymous device registration), renders user data and fetches plans. A payment
 * picks a plan, posts an order, keeps the returned trade number in tranNumber and hands the order
 * to the payment SDK. After success the VIP state is refreshed through upUserInfo, which rewrites
 * the preference flags, re-renders and posts a "user" event. userToken, tranNumber,
 * selectGoodsName, isOnItem and the static select_vipPrices are shared between these asynchronous
 * callbacks.
 */
package com.syritec.recordtrancharacter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.syritec.recordtrancharacter.HomeActivity;
import com.syritec.recordtrancharacter.MyApplication;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.bean.AilPayResultBean;
import com.syritec.recordtrancharacter.bean.PayResult;
import com.syritec.recordtrancharacter.bean.UserAnonyMousBean;
import com.syritec.recordtrancharacter.bean.UserInfoBean;
import com.syritec.recordtrancharacter.event.AppEvent;
import com.syritec.recordtrancharacter.utils.ApiReportedUtils;
import com.syritec.recordtrancharacter.utils.AppSPUtils;
import com.syritec.recordtrancharacter.utils.AppUtils;
import com.branolio.login.adapter.ByVipAdapter;
import com.syritec.recordtrancharacter.utils.DateUtil;
import com.branolio.login.bean.HttpResoneBean;
import com.syritec.recordtrancharacter.utils.ToastUtil;
import com.branolio.login.bean.VipPrices;
import com.branolio.login.bean.WeChatResponse;
import com.syritec.recordtrancharacter.dialog.BuyVipDialog;
import com.syritec.recordtrancharacter.wxapi.WXPayEntryActivity;
import com.branolio.login.UserLoginActivity;
import com.jalbedor.login.ui.bean.UserBean;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.weilu.pay.api.RxAliPay;
import com.weilu.pay.api.RxWxLogin;
import com.weilu.pay.api.RxWxPay;
import com.weilu.pay.api.wx.WxPayResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Must be hosted by HomeActivity, because initUserData casts getActivity() to it.
 */
public class VipFragment extends Fragment {

    private TextView user_name, vip_time, select_text;
    private ImageView user_img;
    private RecyclerView recycler_view;
    private Button buy_vip_btn;
    private View mRootView;
    private IWXAPI api;
    /**
     * Static, so the chosen plan is shared by every instance of this fragment and outlives a
     * recreated view. Both pay methods read it after deciding whether to replace it with the first
     * plan.
     */
    private static VipPrices.Prices select_vipPrices;
    private boolean isLogin;
    //会员类型
    private List<VipPrices.Prices> vipPrices_list = new ArrayList<>();
    /**
     * Rebuilt on every buy click; the payment listeners dismiss whichever dialog this field holds
     * at that moment.
     */
    private BuyVipDialog buyVipDialog;
    /**
     * userToken is the anonymous offline token or the logged-in user's token, and it is sent with
     * orders and user-info requests. It stays null until a stored token is read or device
     * registration answers. selectGoodsName is the plan name of the latest order, which
     * getQueryTran checks for the lifetime plan.
     */
    private String userToken,selectGoodsName;
    private ImageView header_back;
    private TextView header_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in the field, so a second onCreateView reuses the same view
        // tree instead of inflating again.
        if (mRootView == null) {
            Log.e("666", "HomeFragment");
            mRootView = inflater.inflate(R.layout.activity_vip_layout, container, false);
        }
        //缓存的mRootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个mRootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Runs on every onCreateView, so each view creation re-registers the WeChat API,
        // re-attaches listeners and re-requests prices and, when needed, device registration.
        initView(mRootView);
        // Paired with the unregister in onDestroyView, so each view lifetime registers once for
        // the "user" and "login" string events handled in onEvent.
        AppEvent.UserInfo.register(this);
        return mRootView;
    }


    public void initView(View view) {
        user_img = view.findViewById(R.id.user_img);
        user_name = view.findViewById(R.id.user_name);
        vip_time = view.findViewById(R.id.vip_time);
        select_text = view.findViewById(R.id.select_text);
        recycler_view = view.findViewById(R.id.recycler_view);
        buy_vip_btn = view.findViewById(R.id.buy_vip_btn);
        // Looked up on mRootView rather than the parameter; both are the same object because
        // onCreateView passes mRootView.
        header_back = mRootView.findViewById(R.id.header_back);
        header_title = mRootView.findViewById(R.id.header_title);
        header_back.setVisibility(View.GONE);
        header_title.setText("VIP会员");
        // The WeChat API object is created and registered with the app id before any WeChat
        // payment can be requested.
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Only a user who is not logged in needs an offline token. A stored one is reused;
        // otherwise device registration runs asynchronously and sets userToken when it responds.
        if (!SharedPUtils.getUserSuccess(getActivity())) {
            if (TextUtils.isEmpty(SharedPUtils.getString(getActivity(), "userOfflinetoken"))) {
                userAnonyMousLogins();
            } else {
                userToken = SharedPUtils.getString(getActivity(), "userOfflinetoken");
            }
        }
        // User data is rendered first from local preferences, while the plan list arrives later
        // from the network.
        initUserData();
        getSelectVip();
        buy_vip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyVipDialog = new BuyVipDialog(getActivity());
                buyVipDialog.setWeChatPay(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyVipDialog.dismiss();
                        if (NetworkUtils.isConnected()) {
                            Log.d("mrs", "==========SharedPUtils.getUserSuccess(getActivity())===========" + SharedPUtils.getUserSuccess(getActivity()));
                            // The login screen opens only when HomeActivity.isUserLogin is true
                            // and the user is not yet logged in. In every other case, including
                            // isUserLogin false, payment starts at once, with userToken possibly
                            // being the anonymous token.
                            if (HomeActivity.isUserLogin && !SharedPUtils.getUserSuccess(getActivity())) {
                                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                                intent.putExtra("user_WxAppid", "YOUR_WECHAT_APP_ID");
                                // Started for a result with request code 1008, unlike the Alipay
                                // branch, which starts the same screen without a result.
                                startActivityForResult(intent, 1008);
                            } else {
                                Wx_Pay();
                                ApiUtils.report("weixin_pay");
                            }

                        } else {
                            // With no connection nothing is ordered; only a short toast is shown.
                            com.blankj.utilcode.util.ToastUtils.showShort("当前网络较差,请稍候再试~");
                        }
                    }
                });

                buyVipDialog.setAiPay(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyVipDialog.dismiss();
                        if (NetworkUtils.isConnected()) {
                            //支付宝支付前先检查登录
                            if (HomeActivity.isUserLogin && !SharedPUtils.getUserSuccess(getActivity())) {
                                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                                intent.putExtra("user_WxAppid", "YOUR_WECHAT_APP_ID");
                                startActivity(intent);
                            } else {
                                ZfbPay();
                                ApiUtils.report("zhifubao_pay");
                            }

                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort("当前网络较差,请稍候再试~");
                        }
                    }
                });

                // The dialog is shown only after both payment listeners are attached.
                buyVipDialog.show();
                ApiUtils.report("支付开通button");
            }
        });
        ApiUtils.report("VIP页面loading");
    }

    /**
     * Plan choice: with a non-empty list and no plan tapped, the first plan is used. For example,
     * with plans [A, B] and no tap, A is ordered; after tapping B, isOnItem is true and B stays
     * selected. With no plan at all the method returns without a request.
     */
    public void ZfbPay() {
        if (vipPrices_list != null && !vipPrices_list.isEmpty() && !isOnItem) {
            select_vipPrices = vipPrices_list.get(0);
        }
        if (select_vipPrices == null) return;
        selectGoodsName=select_vipPrices.getGoodsName();
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", select_vipPrices.getGoodsId());
        map.put("pkgname", AppUtils.getPackageName(getActivity()));
        map.put("goodsName", select_vipPrices.getGoodsName());
        map.put("token", userToken);
        map.put("channelid", "YOUR_CHANNEL_ID");
        // The amount comes from the plan's priceNow turned into a string, unlike Wx_Pay, which
        // reads the on-screen label.
        map.put("money", select_vipPrices.getPriceNow()+"");
        OkHttpUtils.post()
                .url("http://api.example/pay/AliVIPPay")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============getPayZFBonError===========");
                        ApiUtils.report("zhifubao_pay_response_error");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ApiUtils.report("zhifubao_pay_response_right");
                        Log.d("mrs", "============zfb===========" + response);
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            AilPayResultBean ailPayResultBean = gson.fromJson(response, AilPayResultBean.class);
                            // The trade number is stored before the code check, so later status
                            // reports use the number from this response.
                            tranNumber = ailPayResultBean.getTradeNo();
                            // A 200 code means detail holds the order string for the Alipay SDK;
                            // any other code shows the server message instead.
                            if (ailPayResultBean != null && ailPayResultBean.getCode() == 200) {
                                payTheOrder(ailPayResultBean.getDetail());
                            } else {
                                ToastUtil.showToast(getActivity(), ailPayResultBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * The only message code mHandler accepts; any other what makes it throw IllegalStateException.
     */
    private final int SDK_PAY_FLAG = 1;
    private String tranNumber;

    /**
     * The order string from the server goes to RxAliPay, set up with this app's name, version and
     * package. onNext reports success and refreshes user info with userToken so the new VIP state
     * is loaded; onError reports the failure with the exception message and shows a toast.
     */
    protected void payTheOrder(String orderinfo) {
        new RxAliPay()
                .init(AppUtils.getAppName(getActivity()), AppUtils.getVersionName(getActivity()), AppUtils.getPackageName(getActivity()))
                .with(getActivity(), orderinfo)
                .requestPay()
                .subscribe(new Observer<com.weilu.pay.api.ali.PayResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(com.weilu.pay.api.ali.PayResult result) {
                        ApiReportedUtils.successPayStatus(tranNumber, "支付成功");
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        upUserInfo(userToken);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiReportedUtils.successPayStatus(tranNumber, "支付失败：" + e.getMessage());
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads an Alipay result map from msg.obj and branches on its resultStatus string. Each branch
     * reports a status under tranNumber through ApiUtils and ApiReportedUtils and shows the
     * matching toast text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.d("mrs2", msg.obj.toString());
                    // msg.obj must be a Map<String, String>; the unchecked cast fails at runtime
                    // for any other type.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ApiUtils.report("zhifubao_pay_success");
                        MobclickAgent.onEvent(getActivity(), "alpay_Success");
                        ToastUtil.showToast(getActivity(), "支付成功,正在充值中...");
                        ApiReportedUtils.successPayStatus(tranNumber, "支付成功");

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // On success the static WXPayEntryActivity.paySuccess flag is set for
                        // other screens to read.
                        WXPayEntryActivity.paySuccess = true;
                    } else {
                        ApiUtils.report("zhifubao_pay_fail");
                        // Each known failure status gets its own report label and toast; any
                        // unlisted status falls to the generic failure branch.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ApiReportedUtils.successPayStatus(tranNumber, "支付结果确认中");
                            ApiUtils.report("支付结果确认中");
                            ToastUtil.showToast(getActivity(), "支付结果确认中");

                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            ApiUtils.report("订单支付失败");
                            ApiReportedUtils.successPayStatus(tranNumber, "订单支付失败");
                            ToastUtil.showToast(getActivity(), "订单支付失败");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ApiUtils.report("取消支付");
                            ApiReportedUtils.successPayStatus(tranNumber, "取消支付");
                            MobclickAgent.onEvent(getActivity(), "alpay_cancle");
                            ToastUtil.showToast(getActivity(), "取消支付");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ApiUtils.report("网络连接出错");
                            ApiReportedUtils.successPayStatus(tranNumber, "网络连接出错");
                            ToastUtil.showToast(getActivity(), "网络连接出错");
                        } else {
                            // 其他值:代表支付失败
                            ApiUtils.report("支付失败");
                            ApiReportedUtils.successPayStatus(tranNumber, "支付失败");
                            MobclickAgent.onEvent(getActivity(), "alpay_error");
                            ToastUtil.showToast(getActivity(), "支付失败");
                        }
                    }
                    break;
                }
                default:
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onCreateView, so a destroyed view no longer receives
        // events.
        AppEvent.UserInfo.unregister(this);
    }


    /**
     * Guava EventBus subscriber. "user" only re-renders from preferences. "login" asks the server
     * again with the logged-in user's token, or with the offline token when no logged-in user is
     * stored.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("user".equals(event)) {
            initUserData();
        }
        if ("login".equals(event)) {
            UserBean.User user = SharedPUtils.getUserLogin(getActivity());
            if (user == null) {
                upUserInfo(userToken);
            } else {
                upUserInfo(user.getToken());
            }

        }
    }

    /**
     * 去登录
     *
     * @return
     */
    public boolean isLogin() {
        // When not logged in, the login screen is started through the activity, so request code
        // 128 comes back to the activity rather than this fragment, with the offline token passed
        // along; returns false. Returns true when already logged in.
        if (!SharedPUtils.getUserSuccess(getActivity())) {
            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
            intent.putExtra("user_WxAppid", "YOUR_WECHAT_APP_ID");
            intent.putExtra("offlinetoken", userToken);
            getActivity().startActivityForResult(intent, 128);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 交易流水查询状态，-1 表示当前没有查询
     */
    private int getQueryNumber = -1;
    /**
     * Set once the user taps a plan and never reset here, so later payments keep the tapped plan
     * instead of falling back to the first one.
     */
    private boolean isOnItem;

    /**
     * Chooses the plan the same way as ZfbPay and returns early when none is available.
     */
    public void Wx_Pay() {
        if (vipPrices_list != null && !vipPrices_list.isEmpty() && !isOnItem) {
            select_vipPrices = vipPrices_list.get(0);
        }
        if (select_vipPrices == null) return;
        selectGoodsName=select_vipPrices.getGoodsName();
        // The plan name is also stored in the application-wide payType for code outside this
        // fragment.
        MyApplication.getInstance().payType.set(selectGoodsName);
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", select_vipPrices.getGoodsId());
        map.put("pkgname", AppUtils.getPackageName(getActivity()));
        map.put("goodsName", select_vipPrices.getGoodsName());
        map.put("token", userToken);
        // The amount is read from the price label with "元" stripped. Before any tap, getSelectVip
        // sets the label to the bare price, e.g. "30", which is sent as "30"; after tapping a plan
        // the label reads "30元", which is also sent as "30".
        map.put("money", select_text.getText().toString().replace("元", ""));
        ApiUtils.report("支付状态:value=开始下单:data=" + select_vipPrices.getGoodsName());
        OkHttpUtils.post()
                .url("http://api.example/pay/wxvippay")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============Wx_PayonError===========");
                        ApiUtils.report("支付状态:value=下单失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            Log.d("mrs", "============Wx_Pay_onResponse===========" + response);
                            // The response is parsed twice: the outer object holds the trade
                            // number and a detail string, and that detail string is itself JSON
                            // for the WeChat payment fields.
                            WeChatResponse weChatResponse = gson.fromJson(response, WeChatResponse.class);
                            if (weChatResponse != null) {
                                tranNumber = weChatResponse.getTradeNo();
                                WeChatResponse.WeChatBean weChatBean = gson.fromJson(weChatResponse.getDetail(), WeChatResponse.WeChatBean.class);
                                if (weChatBean != null) {
                                    payBean = new RxWxLogin.WXPayBean("YOUR_WECHAT_APP_ID");
                                    // Field order follows the constructor: appId, partnerId,
                                    // nonce, timeStamp, prepayId, sign, with the numeric timestamp
                                    // converted to a string.
                                    RxWxPay.WXPayBean wxPayBean=new RxWxPay.WXPayBean(
                                            weChatBean.getAppid(),//String appId,
                                            weChatBean.getPartnerid(),//String partnerId,
                                            weChatBean.getNoncestr(),//String nonce,
                                            String.valueOf(weChatBean.getTimestamp()),//String timeStamp,
                                            weChatBean.getPrepayid(),//String prepayId,
                                            weChatBean.getSign() //String sign
                                    );
                                    // The SDK emits one WxPayResult. A status report and a toast
                                    // of errInfo are made for every result, but only errCode 0
                                    // starts the transaction query that leads to the VIP refresh.
                                    RxWxPay.getInstance()
                                            .withWxPayBean(wxPayBean)
                                            .requestPay()
                                            .subscribe(new Observer<WxPayResult>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                }

                                                @Override
                                                public void onNext(WxPayResult wxPayResult) {
                                                    //errCode 为0时表示支付成功
                                                    ApiReportedUtils.successPayStatus(tranNumber, "支付成功");
                                                    ToastUtil.showToast(getActivity(), wxPayResult.getErrInfo());
                                                    if (wxPayResult.getErrCode() == 0) {
                                                        MobclickAgent.onEvent(getActivity(), "Wx_Pay_success");
                                                        // 查询交易流水并更新个人信息
                                                        getQueryTran();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // The failure report includes the exception message.
                                                    ApiReportedUtils.successPayStatus(tranNumber, "支付失败：" + e.getMessage().toString());
                                                    ToastUtil.showToast(getActivity(), e.getMessage());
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
    }

    private RxWxLogin.WXPayBean payBean;

    @Override
    public void onResume() {
        super.onResume();
        Log.d("marss", "state"+AppSPUtils.getBuyState(getActivity()));
        // A pending purchase flag in preferences makes the screen query the latest transaction
        // once on return and then clear the flag, so the next resume does not query again. User
        // data is re-rendered on every resume regardless.
        if (AppSPUtils.getBuyState(getActivity())) {
            getQueryTran();
            AppSPUtils.setBuyState(getActivity(), false);
        }
        initUserData();
    }

    /**
     * 检测交易流水
     */
    public void getQueryTran() {
        // getQueryNumber works as an in-flight guard: -1 means idle and 0 means a query is
        // running. A second call while the first is pending returns at once. For example, a WeChat
        // success and an onResume arriving together send only one request. Both callbacks reset it
        // to -1.
        if (getQueryNumber >= 0) {
            return;
        }
        getQueryNumber++;
        HashMap<String, String> params = new HashMap<>();
        // Queries the trade number of the latest order, set by whichever pay method ran last.
        params.put("transno", tranNumber);
        OkHttpUtils.get()
                .url("http://api.example/pay/QueryTran")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getQueryNumber = -1;
                        Log.d("mrs", "============onError===========");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getQueryNumber = -1;
                        Log.d("mrs", "============onResponse===========" + response);
                        Log.d("mrs", "============getVipDays===========" + select_vipPrices.getVipDays());
                        if (!TextUtils.isEmpty(response)) {
                            HttpResoneBean httpResoneBean = new Gson().fromJson(response, HttpResoneBean.class);
                            // On 200 the label changes right away: the lifetime plan name sets the
                            // lifetime flag and lifetime text, and any other plan shows the
                            // current time. upUserInfo then loads the server's VIP state, and its
                            // initUserData call rewrites this label.
                            if (httpResoneBean.getCode() == 200) {
                                //获取当前时间
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date curDate = Calendar.getInstance().getTime();
                                String str = simpleDateFormat.format(curDate);
                                if ("终身VIP会员".equals(selectGoodsName)) {
                                    SharedPUtils.setIsVipLife(getActivity(), true);
                                    vip_time.setText("会员期：终身VIP会员");
                                } else {
                                    vip_time.setText("会员期：" + str);
                                }
                                ApiUtils.report("微信支付成功");
                                UserBean.User user = SharedPUtils.getUserLogin(getActivity());
                                upUserInfo(userToken);

                            }
                        }
                    }
                });

    }

    /**
     * Fetches the plan list for this app version and package. On code 200 with a detail list, it
     * replaces vipPrices_list, builds the adapter, shows the first plan's bare price and installs
     * the tap handler.
     */
    public void getSelectVip() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appVersion", AppUtils.getVersionName(getActivity()));
        params.put("pkgname", AppUtils.getPackageName(getActivity()));
        OkHttpUtils.post()
                .url("http://api.example/pay/getprices")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("mrs", "============onError===========");
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    VipPrices vipPrices = gson.fromJson(response, VipPrices.class);
                    if (vipPrices != null && vipPrices.getCode() == 200) {
                        // An empty detail list makes get(0) throw; the catch swallows it after the
                        // list has already been replaced, so no adapter is set and the pay methods
                        // find no plan to select.
                        try {
                            if (vipPrices.getDetail() != null) {
                                 vipPrices_list = vipPrices.getDetail();
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                recycler_view.setLayoutManager(layoutManager);
                                ByVipAdapter byVipAdapter = new ByVipAdapter(getActivity(), vipPrices_list);
                                select_text.setText(vipPrices_list.get(0).getPriceNow() + "");
                                recycler_view.setAdapter(byVipAdapter);
                                byVipAdapter.setOnItemClickListener(new ByVipAdapter.OnItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        // A tap marks a manual choice, makes that plan the
                                        // selection used by both pay methods, and shows its price
                                        // with the "元" suffix that Wx_Pay strips again.
                                        isOnItem = true;
                                        select_vipPrices = vipPrices_list.get(position);
                                        select_text.setText(select_vipPrices.getPriceNow() + "元");
                                        ApiUtils.report("套餐button:value=" + select_vipPrices.getGoodsName());
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("mrs", "========onHiddenChanged============" + isVisibleToUser);
    }

    /**
     * 初始化用户资料
     */
    public void initUserData() {
        if (!SharedPUtils.getUserSuccess((HomeActivity) getActivity())) {
            // An anonymous user gets a stored display name, or on first use "用户" plus a random
            // value that is saved so the same name appears on later visits.
            if (!TextUtils.isEmpty(AppSPUtils.getAppsetAnonyMityName(getActivity()))) {
                user_name.setText(AppSPUtils.getAppsetAnonyMityName(getActivity()));
            } else {
                String anonyi = "用户" + AppUtils.getRandom();
                AppSPUtils.setAppsetAnonyMityName(getActivity(), anonyi);
                user_name.setText(anonyi);
            }
            vip_time.setText("会员试用期: " + "已过期");
            Glide.with(this).load(R.drawable.user_nologin_bg).into(user_img);
            // Picks up the offline token saved by device registration, so userToken is filled even
            // when registration finished after initView ran.
            if (!TextUtils.isEmpty(SharedPUtils.getString(getActivity(), "userOfflinetoken"))) {
                userToken = SharedPUtils.getString(getActivity(), "userOfflinetoken");
            }
        } else {
            UserBean.User user = SharedPUtils.getUserLogin(getActivity());
            // For a logged-in user the avatar is cropped to a circle and the user's token replaces
            // any offline token.
            if (user != null) {
                RequestOptions requestOptions = new RequestOptions().circleCrop();
                Glide.with(this).load(user.getHeadimgurl()).apply(requestOptions).into(user_img);
                user_name.setText(user.getNickname());
                userToken = user.getToken();
            }
        }
        boolean isVip = SharedPUtils.getIsVip(getActivity());
        if (isVip) {
            //计算终身会员时间
            if (SharedPUtils.getIsVipLife(getActivity())) {
                vip_time.setText("终身VIP会员");
            } else {
                try {
                    String vipExpire = SharedPUtils.getVipExpire(getActivity());
                    if (!TextUtils.isEmpty(vipExpire)) {
                        if (AppUtils.DateTimeSPYear(vipExpire)) {
                            SharedPUtils.setIsVipLife(getActivity(), true);
                            vip_time.setText("终身VIP会员");
                        } else {
                            vip_time.setText("会员试用期: " + vipExpire);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            vip_time.setText("会员试用期: " + "已过期");
        }
    }


    /**
     * Loads the server's account state for the given token and writes it to preferences. It then
     * re-renders through initUserData and posts "user" whenever the response is non-empty, even
     * when no detail came back.
     */
    public void upUserInfo(String token) {
        OkHttpUtils.get()
                .url("http://api.example/user/getuserinfo")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse1===========" + response);
                        if (!TextUtils.isEmpty(response)) {
                            UserInfoBean root = new Gson().fromJson(response, UserInfoBean.class);
                            if (root != null) {
                                //验证会员信息
                                if (root.getDetail()!= null) {
                                    if (!TextUtils.isEmpty(root.getDetail().getTokenExpired())) {
                                        // An expired token logs the user out locally, and VIP data
                                        // is not checked. Only an unexpired token leads to the VIP
                                        // checks; an empty VIP expiry leaves the stored flags as
                                        // they are.
                                        if (DateTimeSP(root.getDetail().getTokenExpired())) {
                                            SharedPUtils.setUserSuccess(getActivity(), false);
                                        } else {
                                            if (!TextUtils.isEmpty(root.getDetail().getVIPExpired())) {
                                                // A past VIP expiry clears both the VIP and lifetime
                                                // flags. A future one sets VIP and stores the
                                                // expiry, and also sets lifetime when
                                                // AppUtils.DateTimeSPYear accepts it; initUserData
                                                // then replaces this label with the lifetime text.
                                                if (DateTimeSP(root.getDetail().getVIPExpired())) {
                                                    SharedPUtils.setIsVip(getActivity(), false);
                                                    SharedPUtils.setIsVipLife(getActivity(), false);
                                                } else {
                                                    SharedPUtils.setIsVip(getActivity(), true);
                                                    SharedPUtils.setVipExpire(getActivity(), root.getDetail().getVIPExpired());
                                                    if (AppUtils.DateTimeSPYear(root.getDetail().getVIPExpired())) {
                                                        SharedPUtils.setIsVipLife(getActivity(), true);
                                                        vip_time.setText("终身会员");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            initUserData();
                            //刷新主页面显示
                            AppEvent.UserInfo.post("user");
                        }

                    }
                });
    }


    /**
     * Returns true only when the current time is strictly after end. The current time is formatted
     * and parsed again with the same "yyyy/MM/dd HH:mm:ss" pattern, so both sides are compared to
     * the whole second in local time. An end equal to the current second returns false, and end
     * must use this same pattern.
     */
    public boolean DateTimeSP(String end) {
        String SDATE = "yyyy/MM/dd HH:mm:ss";
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(SDATE);
        String str = sdf.format(c.getTime());
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse(end);
            d2 = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d2.getTime() > d1.getTime()) {
            return true;
        }
        return false;
    }


    /**
     * 在内测时间段内设为会员
     */
    private void TestVip() {
        Log.d("testvip", AppSPUtils.getTestVip(getActivity()));
        Log.d("testvipOver", AppSPUtils.getTestVipOver(getActivity()));
        long time1 = DateUtil.string2Long(AppSPUtils.getTestVip(getActivity()), "yyyy/MM/dd");
        long time2 = DateUtil.string2Long(AppSPUtils.getTestVipOver(getActivity()), "yyyy/MM/dd");
        long timeCurrent = System.currentTimeMillis();
        if (timeCurrent > time1 && timeCurrent < time2) {
            Log.d("testvip", "true");
            SharedPUtils.setIsVip(getActivity(), true);
            return;
        } else {
            if (TextUtils.isEmpty(SharedPUtils.getVipExpire(getActivity()))) {
                Log.d("testvip", "false");
                SharedPUtils.setIsVip(getActivity(), false);
            }

        }
    }


    /**
     * Registers this device anonymously with its Android ID and package name. A 200 reply gives a
     * token, which is kept in userToken and saved as "userOfflinetoken" for initView and
     * initUserData to reuse. Errors and other codes leave the token unset.
     */
    public void userAnonyMousLogins() {
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", AppUtils.getAndroidId(getActivity()));
        map.put("pkgname", com.blankj.utilcode.util.AppUtils.getAppPackageName());
        OkHttpUtils.post()
                .url("http://api.example/user/DeviceRegist")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse===========" + response);
                        if (!TextUtils.isEmpty(response)) {
                            UserAnonyMousBean userAnonyMousBean = GsonUtils.fromJson(response, UserAnonyMousBean.class);
                            if (userAnonyMousBean != null && userAnonyMousBean.getCode() == 200) {
                                userToken = userAnonyMousBean.getToken();
                                SharedPUtils.putString(getActivity(), "userOfflinetoken", userToken);
                            }
                        }

                    }

                });

    }

}
