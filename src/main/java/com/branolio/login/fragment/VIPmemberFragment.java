/*
 * Shows membership status and a price list, and runs the purchase flow. Creating the view fills
 * the user header from SharedPUtils and starts getSelectVip, which fetches prices and binds them
 * to a ByVipAdapter whose item taps set select_vipPrices. The buy button runs Wx_Pay, which posts
 * an order for the selected item, turns the reply into an RxWxPay request and, on a success code,
 * calls getQueryTran. getQueryTran confirms the transaction by the stored prepay id and then
 * writes the new expiry and VIP flags back to SharedPUtils. The fields select_vipPrices,
 * tranNumber, userToken and selectGoodsName carry state between these asynchronous steps.
 */
package com.branolio.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.branolio.login.R;
import com.branolio.login.adapter.ByVipAdapter;
import com.branolio.login.bean.HttpResoneBean;
import com.jalbedor.login.ui.bean.UserBean;
import com.branolio.login.bean.VipPrices;
import com.branolio.login.bean.WeChatResponse;
import com.branolio.login.common.Conts;
import com.branolio.login.utils.AppLoginUtils;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.branolio.login.utils.ToastUtils;
import com.weilu.pay.api.RxWxPay;
import com.weilu.pay.api.wx.WxPayResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VIPmemberFragment extends Fragment implements View.OnClickListener{
    private View mRootView;
    private RecyclerView recycler_view;
    private Button buy_vip_btn;
    /**
     * Starts empty and is replaced by the server list in getSelectVip; Wx_Pay treats an empty list
     * as nothing to buy.
     */
    private List<VipPrices.Prices> vipPrices_list = new ArrayList<>();
    private TextView select_text;
    /**
     * The chosen price. An item tap sets it, or Wx_Pay sets it to the first entry when no tap
     * happened, and getQueryTran reads it again for the day count.
     */
    private VipPrices.Prices select_vipPrices;
    private ImageView user_img;
    private TextView user_name,vip_time;
    /**
     * Taken from the stored user in initView or initUserData and stays unset when no user is
     * stored; Wx_Pay puts whatever value it holds into the order params.
     */
    private String userToken;
    /**
     * The prepay id from the last order reply, sent as transno when checking the payment.
     */
    private String tranNumber;
    private boolean isLogin;
    /**
     * Becomes true after the first item tap and is never reset in this class, so from then on
     * Wx_Pay keeps the tapped choice instead of defaulting to index 0.
     */
    private boolean isOnItem;
    /**
     * The goods name at order time; getQueryTran compares it to the lifetime label to decide
     * whether to set the lifetime flag.
     */
    private String selectGoodsName;
    private TextView Tv_dashang;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused; later calls only detach it from its parent and run initView.
        if (mRootView == null) {
            Log.e("666","VIPmemberFragment");
            mRootView = inflater.inflate(R.layout.vipmember_fragmnent, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // initView also starts a new price request, so each view creation fetches the list again.
        initView(mRootView);
        return mRootView;
    }

    public void initView(View mRootView){
        recycler_view = mRootView.findViewById(R.id.recycler_view);
        buy_vip_btn = mRootView.findViewById(R.id.buy_vip_btn);
        select_text = mRootView.findViewById(R.id.select_text);
        user_img = mRootView.findViewById(R.id.user_img);
        user_name = mRootView.findViewById(R.id.user_name);
        vip_time = mRootView.findViewById(R.id.vip_time);

        // Login state is read once here; setUserVisibleHint later refreshes the header through
        // initUserData.
        isLogin = SharedPUtils.getUserSuccess(getActivity());
        if(!isLogin){
            user_name.setText("未登录用户");
            vip_time.setText("已过期");
        }else{
            UserBean.User userLogin = SharedPUtils.getUserLogin(getActivity());
            if (userLogin != null) {
                RequestOptions options = new RequestOptions().circleCrop();

                Glide.with(getActivity()).load(userLogin.getHeadimgurl()).apply(options).into(user_img);
                user_name.setText(userLogin.getNickname());
                userToken = userLogin.getToken();
            }
            // This path does not check the lifetime flag, so a lifetime member sees the stored
            // expiry text until initUserData runs.
            if(SharedPUtils.getIsVip(getActivity())){
                String timeText = SharedPUtils.getVipExpire(getActivity());
                vip_time.setText("会员试用期: "+timeText);
            }else{
                vip_time.setText("会员试用期: "+"已过期");
            }
        }
        getSelectVip();//获取vip信息
        buy_vip_btn.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mRootView is null before the first onCreateView, when the TextViews have not been found
        // yet; the check keeps initUserData from touching null views.
        if (isVisibleToUser && mRootView != null) {  // 判断是Fragment是否显示，且界面已建好
            initUserData(); // 这里更新当前界面布局
        }
    }

    /**
     * Unlike initView, it also resets the avatar to the logged-out drawable and shows a lifetime
     * label when both the VIP and lifetime flags are set.
     */
    public void initUserData(){
        //静默更新用户信息
        if(!SharedPUtils.getUserSuccess(getActivity())){
            user_name.setText("未登录用户");
            vip_time.setText("已过期");
            RequestOptions options = new RequestOptions().circleCrop();
            Glide.with(this).load(R.drawable.user_nologin_bg).apply(options).into(user_img);
        }else{
            UserBean.User userLogin = SharedPUtils.getUserLogin(getActivity());
            if (userLogin != null) {
                RequestOptions options = new RequestOptions().circleCrop();
                Glide.with(this).load(userLogin.getHeadimgurl()).apply(options).into(user_img);
                user_name.setText(userLogin.getNickname());
                userToken = userLogin.getToken();
            }
            if(SharedPUtils.getIsVip(getActivity())){
                if(SharedPUtils.getIsVipLife(getActivity())){
                    vip_time.setText("终身VIP会员");
                }else{
                    String timeText = SharedPUtils.getVipExpire(getActivity());
                    vip_time.setText("会员试用期: "+timeText);
                }
            }else{
                vip_time.setText("会员试用期: "+"已过期");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buy_vip_btn) {
            Wx_Pay();
        }
    }


    public void Wx_Pay(){
        // Without a tap, the first price is used: with three prices loaded and no selection, index
        // 0 is sent. After any tap, the tapped item is kept.
        if(vipPrices_list != null && !vipPrices_list.isEmpty() && !isOnItem){
            select_vipPrices = vipPrices_list.get(0);
        }

        // This is null when prices have not arrived or came back empty, so the button does nothing
        // in that case.
        if(select_vipPrices == null){
            return;
        }
        // Stored so that getQueryTran can tell, after payment, whether a lifetime item was bought.
        selectGoodsName = select_vipPrices.getGoodsName();
        String url = Conts.WXVIPPAY;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", select_vipPrices.getGoodsId());
        params.put("pkgname", AppLoginUtils.getPackageName(getActivity()));
        params.put("goodsName", select_vipPrices.getGoodsName());
        params.put("token", userToken);
        // priceNow is turned into text by concatenation, so its default string form is what the
        // server receives.
        params.put("money", select_vipPrices.getPriceNow()+"");

      PostFormBuilder postFormBuilder =  OkHttpUtils.post().url(url);


        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("mrs", "============Wx_PayonError===========");
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.d("mrs", "============onResponse===========" + response);
                        // The reply is parsed in two stages: the outer reply's detail is itself a
                        // JSON string, which is parsed again into the fields the pay request
                        // needs.
                        WeChatResponse weChatResponse = new Gson().fromJson(response, WeChatResponse.class);
                        if (weChatResponse != null) {
                            WeChatResponse.WeChatBean weChatBean = new Gson().fromJson(weChatResponse.getDetail(), WeChatResponse.WeChatBean.class);
                            if (weChatBean != null) {
                                tranNumber = weChatBean.getPrepayid();

                                // The timestamp is converted with String.valueOf so it can be
                                // passed as a string like the other five values.
                                RxWxPay.WXPayBean wxPayBean = new RxWxPay.WXPayBean(
                                        weChatBean.getAppid(),
                                        weChatBean.getPartnerid(),
                                        weChatBean.getNoncestr(),
                                        String.valueOf(weChatBean.getTimestamp()),
                                        weChatBean.getPrepayid(),
                                        weChatBean.getSign());
                                RxWxPay.getInstance().withWxPayBean(wxPayBean).requestPay().subscribe(new Observer<WxPayResult>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(WxPayResult wxPayResult) {
                                        ToastUtils.showToast(getActivity(), wxPayResult.getErrInfo());
                                        // Only errCode 0 triggers the server check; any other code
                                        // just shows the message toast.
                                        if (wxPayResult.getErrCode() == 0) {
                                            //支付成功
                                            getQueryTran();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtils.showToast(getActivity(), e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void getQueryTran(){
        Map<String, String> params = new HashMap<>();
        params.put("transno", tranNumber);
        // A GET with transno; the server's answer, not the pay callback, decides whether local VIP
        // state changes.
        OkHttpUtils.get().url(Conts.QUERYTRAN).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("mrs", "============onError===========");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("mrs", "============onResponse===========" + response);
                if(!TextUtils.isEmpty(response)){
                    HttpResoneBean httpResoneBean = new Gson().fromJson(response,HttpResoneBean.class);
                    // Only code 200 updates state, and the expiry is then computed on the device
                    // rather than taken from the reply.
                    if(httpResoneBean.getCode() == 200){
                        String expireTime;
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        //先获取当前时间
                        Calendar calendar = Calendar.getInstance();
                        //在这个时间基础上添加指定天数
                        calendar.add(Calendar.DATE,select_vipPrices.getVipDays());
                        expireTime = df.format(calendar.getTime());

                        SharedPUtils.setVipExpire(getActivity(),expireTime);//设置vip 过期时间
                        SharedPUtils.setIsVip(getActivity(),true);//设置为VIP
                        // Lifetime status is decided by an exact string match on the goods name,
                        // so any other name sets only the expiry.
                        if("终身VIP会员".equals(selectGoodsName)){
                            SharedPUtils.setIsVipLife(getActivity(),true);
                            vip_time.setText("终身VIP会员");
                        }else{
                            vip_time.setText("会员试用期: "+expireTime);
                        }
                    }
                }

            }
        });
    }

    /**
     * Posts the app version and package name. A non-empty reply with code 200 and a detail list
     * replaces vipPrices_list and rebuilds the adapter.
     */
    public void getSelectVip(){

        String url = Conts.GETPRICES;
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", AppLoginUtils.getVersionName(getActivity()));
        params.put("pkgname", AppLoginUtils.getPackageName(getActivity()));
        PostFormBuilder postFormBuilder =  OkHttpUtils.post().url(url);
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("mrs", "============onError===========");
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    VipPrices vipPrices =new Gson().fromJson(response,VipPrices.class);
                    if(vipPrices != null && vipPrices.getCode()== 200 && vipPrices.getDetail() != null){
                        // The list is replaced as a whole, so Wx_Pay and the tap handler read this
                        // new list, and adapter positions index into it.
                        vipPrices_list = vipPrices.getDetail();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        recycler_view.setLayoutManager(linearLayoutManager);
                        ByVipAdapter byVipAdapter = new ByVipAdapter(getActivity(),vipPrices_list);
                        recycler_view.setAdapter(byVipAdapter);
                        byVipAdapter.setOnItemClickListener(new ByVipAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                // Marks the choice as explicit so that Wx_Pay stops falling back
                                // to the first entry.
                                isOnItem = true;
                                select_vipPrices = vipPrices_list.get(position);
                                // Shows priceNow followed by the yuan unit; for example, a
                                // priceNow of 30 displays as 30元.
                                select_text.setText(select_vipPrices.getPriceNow()+"元");
                            }
                        });
                    }
                }
            }
        });

    }

}
