/*
 * Shows the personal-center screen: the signed-in user's avatar and nickname loaded from
 * SharedPUtils, plus menu rows that open editing, login, settings, feedback or a customer-service
 * dialog. onCreateView inflates the layout once and reuses it. It then runs initView, initData and
 * initListener in that order, because initData and the listeners need the views found first.
 * onResume calls initData again so the header reflects a login or profile edit done in another
 * activity. The customer-service number lives in a static field that newInstance sets and the
 * dialog reads on click.
 */
package com.branolio.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.branolio.login.EditeUserActivity;
import com.branolio.login.R;
import com.branolio.login.SettingActivity;
import com.branolio.login.SuggestionActivity;
import com.branolio.login.UserLoginActivity;
import com.jalbedor.login.ui.bean.UserBean;
import com.syritec.recordtrancharacter.utils.ApiReportedUtils;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.branolio.login.view.AdvisoryKfDialog;

public class MyFragment extends Fragment implements View.OnClickListener {
    private View mRootView;
    private LinearLayout user_title_menu;
    private RelativeLayout setting_menu, lxkf_menu, idea_menu, update_menu;
    private TextView toolbar_title;
    /**
     * Static, so it is shared by every MyFragment; each instance's dialog shows the value from the
     * latest newInstance call.
     */
    private static String kfNumber;
    private UserBean.User mUser;
    private ImageView user_img;
    private TextView user_name;
    private ImageView trackpoint_right_img;

    /**
     * The arguments bundle stays empty; the number reaches the fragment only through the static
     * field, so it is not carried in the arguments.
     */
    public static MyFragment newInstance(String number) {
        Bundle args = new Bundle();
        MyFragment f = new MyFragment();
        kfNumber = number;
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mRootView and reused when the fragment's view is recreated,
        // so later calls skip inflation.
        if (mRootView == null) {
            Log.e("666","MyFragment");
            mRootView = inflater.inflate(R.layout.my_fragment, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Runs on every onCreateView, finding the views again and re-attaching listeners on the
        // cached view.
        initView(mRootView);
        initData();
        initListener();
        return mRootView;
    }

    public void initView(View mRootView) {
        toolbar_title = mRootView.findViewById(R.id.toolbar_title);
        user_title_menu = mRootView.findViewById(R.id.user_title_menu);//编辑用户资料
        setting_menu = mRootView.findViewById(R.id.setting_menu);//设置
        lxkf_menu = mRootView.findViewById(R.id.lxkf_menu);//联系客服
        idea_menu = mRootView.findViewById(R.id.idea_menu);//意见建议反馈
        update_menu = mRootView.findViewById(R.id.update_menu);//应用升级
        user_img = mRootView.findViewById(R.id.user_img);
        user_name = mRootView.findViewById(R.id.user_name);
        trackpoint_right_img = mRootView.findViewById(R.id.trackpoint_right_img);
    }

    public void initData() {
        boolean loginStatus = SharedPUtils.getUserSuccess(getActivity());

        // When logged out, only the name gets a placeholder; the toolbar title and avatar are left
        // as they were.
        if (!loginStatus) {
            user_name.setText("未登录");
        } else {
            mUser = SharedPUtils.getUserLogin(getActivity());
            toolbar_title.setText("个人中心");
            // If the logged-in flag is set but no user is stored, the header stays unchanged.
            if (mUser != null) {
                RequestOptions options = new RequestOptions().circleCrop();
                Glide.with(getActivity()).load(mUser.getHeadimgurl()).apply(options).into(user_img);
                user_name.setText(mUser.getNickname());
            }
        }

        // Sends an SDK report tagged myFragmentSdK each time initData runs, which happens in both
        // onCreateView and onResume.
        ApiReportedUtils.setSdkReport( AppUtils.getAppName(),AppUtils.getAppVersionName(),AppUtils.getAppPackageName(),"myFragmentSdK");
    }


    public void initListener() {
        user_title_menu.setOnClickListener(this);
        setting_menu.setOnClickListener(this);
        lxkf_menu.setOnClickListener(this);
        idea_menu.setOnClickListener(this);
        update_menu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.user_title_menu) {
            // Login state is read again at click time, so a login finished after the view was
            // built opens the editor instead of the login screen.
            if (SharedPUtils.getUserSuccess(getActivity())) {
                Intent intent = new Intent(getActivity(), EditeUserActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                intent.putExtra("user_WxAppid","YOUR_LOGIN_WECHAT_APP_ID");
                startActivity(intent);//跳转到登录页面
            }
        } else if (viewId == R.id.setting_menu) {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            // Started for a result with request code 889; onActivityResult only forwards to super.
            startActivityForResult(intent,889);
        } else if (viewId == R.id.lxkf_menu) {
            new AdvisoryKfDialog(kfNumber).showDialog(getActivity());
        } else if (viewId == R.id.idea_menu) {
            Intent intentsug = new Intent(getActivity(), SuggestionActivity.class);
            startActivity(intentsug);//跳转到意见建议反馈
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
