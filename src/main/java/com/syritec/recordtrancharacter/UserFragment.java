/*
 * Runs the account screen: it inflates the layout, routes every menu row through one click handler
 * and switches between the logged-out and logged-in views from flags stored through SharedPUtils.
 * initUserData reads the stored user and login flag when the view is built and again on each
 * resume, so changes made by the login or VIP screens appear when the user comes back. Logging out
 * clears the login and VIP flags and posts an AppEvent.UserInfo event. upUserInfo fetches account
 * details for a token and rewrites the VIP flags by comparing server expiry times with DateTimeSP.
 */
package com.syritec.recordtrancharacter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.syritec.recordtrancharacter.bean.UserInfoBean;
import com.syritec.recordtrancharacter.event.AppEvent;
import com.syritec.recordtrancharacter.utils.AppUtils;
import com.branolio.login.view.AdvisoryKfDialog;
import com.syritec.recordtrancharacter.view.RoundImageView;
import com.branolio.login.UserLoginActivity;
import com.jalbedor.login.ui.bean.UserBean;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.branolio.login.SuggestionActivity;
import com.jalbedor.login.ui.FreeNoteMemberVipActivity;
import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.module.three.callBack.SlVideoSDKCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

public class UserFragment extends Fragment implements View.OnClickListener {
    /**
     * Menu rows and buttons that all share this fragment as their click listener.
     */
    private RelativeLayout yhxy_menu, goplay_vip, sugges_menu, user_logn_menu, lxkf_menu;
    private TextView user_login_btn,mfcs_number;
    private boolean isLogin;//标记Sp中是否有已登录的用户信息
    //登录后的UI
    private LinearLayout user_login_success_menu;
    private TextView user_name,vip_time;
    private RoundImageView user_img;
    private Button close_login_btn;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout attributes are not resolved against a container;
        // the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.user_activity_layout, null, false);
        initView(view);
        return view;
    }

    /**
     * Every view must be found before listeners are set and before initUserData runs, because
     * initUserData writes into these fields.
     */
    public void initView(View view) {
        yhxy_menu = view.findViewById(R.id.yhxy_menu);
        lxkf_menu = view.findViewById(R.id.lxkf_menu_btn);
        goplay_vip = view.findViewById(R.id.goplay_vip);
        sugges_menu = view.findViewById(R.id.sugges_menu);
        user_logn_menu = view.findViewById(R.id.user_logn_menu);
        user_login_btn = view.findViewById(R.id.user_login_btn);
        mfcs_number = view.findViewById(R.id.mfcs_number);
        user_login_success_menu = view.findViewById(R.id.user_login_success_menu);
        user_name = view.findViewById(R.id.user_name);
        user_img = view.findViewById(R.id.user_img);
        vip_time = view.findViewById(R.id.vip_time);
        close_login_btn = view.findViewById(R.id.close_login_btn);
        yhxy_menu.setOnClickListener(this);
        goplay_vip.setOnClickListener(this);
        sugges_menu.setOnClickListener(this);
        user_logn_menu.setOnClickListener(this);
        user_login_btn.setOnClickListener(this);
        close_login_btn.setOnClickListener(this);
        lxkf_menu.setOnClickListener(this);
        // Fills the header at creation; onResume repeats this for later returns to the screen.
        initUserData();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.yhxy_menu:
                // The user agreement page; ThreeInitCP registers the route.
                ARouter.getInstance().build("/three/service").navigation();
                break;
            case R.id.goplay_vip:
                intent = new Intent(getActivity(), FreeNoteMemberVipActivity.class);
                // The same extras as HelpUtils.onVipClick sends to the VIP screen.
                intent.putExtra("user_WxAppid", ADConstant.WE_CHAT_ID);
                intent.putExtra("AuthSDKInfoStr", ADConstant.ONE_LOGIN);
                intent.putExtra("kfNumber", ADConstant.KF_NUMBER);
                intent.putExtra("clsName", SlVideoSDKCallBack.class.getName());
                // The request is started through the fragment, so its result goes to the fragment,
                // while the login request below goes through the host activity and its result goes
                // there.
                startActivityForResult(intent, 100);
                break;
            case R.id.sugges_menu:
                intent = new Intent(getActivity(), SuggestionActivity.class);
                // Passes a literal kfNumber rather than the ADConstant value given to the VIP
                // screen.
                intent.putExtra("kfNumber", "kf001");
                startActivity(intent);
                break;
            case R.id.lxkf_menu_btn:
                new AdvisoryKfDialog().showDialog(getActivity());
                break;
            case R.id.user_login_btn:
                // Stops with a toast when offline, so the login screen never opens without a
                // connection.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络较差,请稍候再试~");
                    return;
                }
                intent = new Intent(getActivity(), UserLoginActivity.class);
                intent.putExtra("user_WxAppid", "YOUR_WX_APP_ID");//必填,微信登陆的appid
                // Request code 128 on the host activity; when login returns, onResume runs
                // initUserData, which shows the new login state.
                getActivity().startActivityForResult(intent, 128);
                break;
            case R.id.close_login_btn:
                // Switches the views directly instead of calling initUserData, then clears the
                // stored login and VIP state so a later initUserData shows the same logged-out
                // layout.
                close_login_btn.setVisibility(View.GONE);
                user_logn_menu.setVisibility(View.VISIBLE);
                user_login_success_menu.setVisibility(View.GONE);
                SharedPUtils.setUserSuccess(getActivity(), false);
                //并退出vip
                SharedPUtils.setIsVip(getActivity(), false);
                SharedPUtils.setIsVipLife(getActivity(), false);
                // An empty expiry string stands for no VIP end time.
                SharedPUtils.setVipExpire(getActivity(), "");
                SharedPUtils.setUserSuccess(getActivity(), false);
                // Tells other listeners to reread the user state; isLogin is then reset to match
                // what was stored.
                AppEvent.UserInfo.post("user");
                isLogin = false;
                break;
        }
    }

    /**
     * Sends an asynchronous GET with the token as a query parameter; errors are only logged and
     * leave the stored state unchanged.
     */
    public void upUserInfo(String token) {
        //更新用户信息
        OkHttpUtils
                .get()
                .url("https://cs.example/user/getuserinfo")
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
                        // An empty body, a null bean or a missing detail leaves all stored flags
                        // and events untouched.
                        if (!TextUtils.isEmpty(response)) {
                            UserInfoBean detailBean = new Gson().fromJson(response, UserInfoBean.class);
                            if (detailBean != null) {
                                if (detailBean.getDetail() != null) {
                                    if (!TextUtils.isEmpty(detailBean.getDetail().getTokenExpired())) {
                                        // True means the token expiry time is already past, so
                                        // login is cleared and the VIP checks are skipped.
                                        boolean userExpirationDate = DateTimeSP(detailBean.getDetail().getTokenExpired());
                                        if (userExpirationDate) {
                                            //token过期，清楚登录状态
                                            SharedPUtils.setUserSuccess(getActivity(), false);
                                        } else {
                                            //更新vip状态
                                            if (!TextUtils.isEmpty(detailBean.getDetail().getVIPExpired())) {
                                                // A past VIP expiry turns off both VIP flags; a
                                                // future one turns VIP on and stores the expiry
                                                // text.
                                                boolean userVipExpirationDate = DateTimeSP(detailBean.getDetail().getVIPExpired());
                                                if (userVipExpirationDate) {//已过期，取消VIP
                                                    SharedPUtils.setIsVip(getActivity(), false);
                                                    SharedPUtils.setIsVipLife(getActivity(), false);
                                                } else {
                                                    //未过期,更新vip状态
                                                    SharedPUtils.setIsVip(getActivity(), true);
                                                    SharedPUtils.setVipExpire(getActivity(),detailBean.getDetail().getVIPExpired());
                                                    // AppUtils.DateTimeSPYear decides whether the future
                                                    // expiry counts as lifetime; only a true result sets
                                                    // the lifetime flag here.
                                                    if(AppUtils.DateTimeSPYear(detailBean.getDetail().getVIPExpired())){
                                                        //终身vip
                                                        SharedPUtils.setIsVipLife(getActivity(),true);
                                                    }
                                                }
                                            } else {
                                                //取消VIP
                                                SharedPUtils.setIsVip(getActivity(), false);
                                                SharedPUtils.setIsVipLife(getActivity(), false);
                                            }
                                        }
                                    }
                                    // Runs after the expiry checks whenever detail is present, so
                                    // one event is posted per such response.
                                    SharedPUtils.setUserSuccess(getActivity(), false);
                                    AppEvent.UserInfo.post("user");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Refreshes on every resume so that state changed by the login, VIP or logout flows shows when
     * this fragment is visible again.
     */
    public void onResume() {
        super.onResume();
        initUserData();
    }

    /**
     * Returns true when the given time, in the format "yyyy/MM/dd HH:mm:ss" and the device's
     * default time zone, is earlier than now.
     */
    public boolean DateTimeSP(String data) {
        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        //将今天的时间转换成指定格式的String
        String nowStr = simpleDateFormat.format(calendar.getTime());
        Date nowDate = null;
        Date parseDate = null;
        try {
            parseDate = simpleDateFormat.parse(data);
            nowDate = simpleDateFormat.parse(nowStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //将Date转换成毫秒比较时间，返回true为已过期
        return nowDate.getTime() > parseDate.getTime() ? true : false;
    }

    /**
     * The avatar and nickname come from the stored user object, while the layout choice comes from
     * the separate login flag.
     */
    public void initUserData() {
        UserBean.User user = SharedPUtils.getUserLogin(getActivity());
        if (user != null) {
            // circleCrop makes the avatar round; Glide.with(this) ties the request to the
            // fragment's lifecycle, so it is cancelled when the fragment is destroyed.
            RequestOptions options = new RequestOptions()
                    .circleCrop();
            Glide.with(this).load(user.getHeadimgurl()).apply(options).into(user_img);
            user_name.setText(user.getNickname());
        }
        // The cached isLogin is refreshed from storage here, so a login completed in another
        // screen is picked up.
        isLogin = SharedPUtils.getUserSuccess(getActivity());
        if (!isLogin) {
            user_logn_menu.setVisibility(View.VISIBLE);
            close_login_btn.setVisibility(View.GONE);
        } else {
            // Logged in hides the login row and shows the logout button and the user panel.
            user_logn_menu.setVisibility(View.GONE);
            close_login_btn.setVisibility(View.VISIBLE);
            user_login_success_menu.setVisibility(View.VISIBLE);
        }
    }
}
