/*
 * Runs a feedback screen with two tabs: a form that posts a new feedback item, and a list of items
 * this device has already sent. On start it fires two independent GETs. One registers the device
 * id and keeps the returned token, and the other fetches the topic and channel ids for this
 * package. Both only fill fields, so the form and the list depend on them having finished.
 * Submitting joins the content, chosen type, package name, contact and version into one text and
 * posts it with those ids. Opening the list tab loads items by token, and each row opens a detail
 * screen.
 */
package com.branolio.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.branolio.login.adapter.FeedbackAdapter;
import com.branolio.login.base.BaseActivity;
import com.branolio.login.bean.FeedabackUserBean;
import com.branolio.login.bean.FeedbackTopicBean;
import com.branolio.login.bean.FeedbackTopicDetailsBean;
import com.branolio.login.bean.HttpResoneBean;
import com.syritec.recordtrancharacter.utils.ApiReportedUtils;
import com.branolio.login.utils.AppLoginUtils;
import com.branolio.login.utils.ToastUtils;
import com.branolio.login.view.AdvisoryKfDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SuggestionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView toolbar_title, feedback_btn, helper_text, qusion_text, feedback_text, Myfeedback_text;
    private EditText feedback_content, feedback_contact;
    /**
     * Holds the label of the checked radio button; it starts as the first choice, so a submit
     * without any change still carries a type.
     */
    private String selectTips = "建议";
    private RadioGroup radiogroup;
    /**
     * ChannelId and TopicId are filled by GetTopicByPkgName and stay null if that request fails or
     * has not returned by the time the form is sent.
     */
    private String ChannelId;
    /**
     * Filled by getUserLoginToken; while it is empty, submitting is refused and the list tab sends
     * no request.
     */
    private String feedback_token;
    private String TopicId;
    /**
     * Support number supplied through the kfNumber intent extra; when it is empty, the contact
     * link is hidden.
     */
    private String kfNumber;
    private ScrollView feedback_menu;
    private RecyclerView feedback_list;
    /**
     * Recreated each time the list tab opens, so every visit starts from an empty list until the
     * request returns.
     */
    private FeedbackAdapter feedbackAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        feedback_content = findViewById(R.id.feedback_content);
        feedback_contact = findViewById(R.id.feedback_contact);
        feedback_btn = findViewById(R.id.feedback_btn);
        radiogroup = findViewById(R.id.radiogroup);
        helper_text = findViewById(R.id.helper_text);
        qusion_text = findViewById(R.id.qusion_text);
        feedback_text = findViewById(R.id.feedback_text);
        Myfeedback_text = findViewById(R.id.Myfeedback_text);
        feedback_menu = findViewById(R.id.feedback_menu);
        feedback_list = findViewById(R.id.feedback_list);

        // Underlines the two link texts by setting their paint flags to the underline flag.
        helper_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        qusion_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected void initData() {
        kfNumber = getIntent().getStringExtra("kfNumber");
        if (TextUtils.isEmpty(kfNumber)) {
            qusion_text.setVisibility(View.GONE);
        }

        toolbar_title.setText("意见反馈");
        iv_back.setVisibility(View.VISIBLE);
        // Both requests run in parallel and fill fields later; nothing here waits for them before
        // the screen becomes usable.
        getUserLoginToken();
        GetTopicByPkgName();
        ApiReportedUtils.setSdkReport(AppUtils.getAppName(), AppUtils.getAppVersionName(), AppUtils.getAppPackageName(), "SuggestionSdK");
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        feedback_btn.setOnClickListener(this);
        qusion_text.setOnClickListener(this);
        feedback_text.setOnClickListener(this);
        Myfeedback_text.setOnClickListener(this);
        // Maps each radio button id to the type label put into the submitted text; an unmatched id
        // keeps the previous label.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.suggest_rb) {
                    selectTips = "建议";
                } else if (checkedId == R.id.complaint_rb) {
                    selectTips = "投诉";
                } else if (checkedId == R.id.fault_rb) {
                    selectTips = "故障";
                } else if (checkedId == R.id.rest_rb) {
                    selectTips = "其他";
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.feedback_btn) {
            String content = feedback_content.getText().toString();
            String contact = feedback_contact.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(this, "反馈意见不能为空");
                return;
            }
            if (!TextUtils.isEmpty(contact)) {
                // Contact is optional, but if given it must be exactly 11 characters; only the
                // length is checked, so "1234567890a" passes.
                if (contact.length() != 11) {
                    ToastUtils.showToast(this, "手机号码无效，请输入正确手机号码");
                    return;
                }
            }

            // The token comes from the device registration request; if it has not arrived, the
            // submit stops here with a failure message.
            if (TextUtils.isEmpty(feedback_token)) {
                ToastUtils.showToast(this, "反馈失败,请重新提交");
                return;
            }
            // Example: content "slow", type 建议, empty contact, version name 1.0 and code 3 give
            // "slow_类型:建议_" + package name + "电话:_1.0_3".
            String subjectcontent = content + "_类型:" + selectTips + "_" + getPackageName() + "电话:" + contact
                    + "_" + AppLoginUtils.getVersionName(this) + "_" + AppLoginUtils.getVersionCode(this);

            Map<String, String> params = new HashMap<>();
            params.put("channelid", ChannelId);
            params.put("token", feedback_token);
            params.put("topicid", TopicId);
            params.put("subjectcontent", subjectcontent);

            OkHttpUtils.post().url("https://cs.login-service.example/chat/InsertSubject")
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("mrs", "=======InsertSubject onError============", e);
                            ToastUtils.showToast(SuggestionActivity.this, "反馈失败,请重新提交");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // An empty or unreadable body, or a non-200 code, all lead to the same
                            // failure message; only 200 closes the screen.
                            HttpResoneBean bean = null;
                            try {
                                bean = new Gson().fromJson(response, HttpResoneBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bean != null && bean.getCode() == 200) {
                                ToastUtils.showToast(SuggestionActivity.this, "反馈成功");
                                finish();
                            } else {
                                ToastUtils.showToast(SuggestionActivity.this, "反馈失败,请重新提交");
                            }
                        }
                    });


        } else if (id == R.id.qusion_text) {
            // Opens the support dialog with the stored number; the link is hidden when that number
            // is empty, so this normally runs with one.
            new AdvisoryKfDialog(kfNumber).showDialog(this);

        } else if (id == R.id.feedback_text) {
            startFeedback();
        } else if (id == R.id.Myfeedback_text) {
            startMyFeedback();
        }
    }

    /**
     * Switches to the form tab: it highlights this label, sets the other to the default colour and
     * swaps which container is visible. The list adapter is left as it is.
     */
    public void startFeedback() {
        feedback_text.setTextColor(getResources().getColor(R.color.text_bg_color));
        Myfeedback_text.setTextColor(getResources().getColor(R.color.text_bg_color_default));
        feedback_list.setVisibility(View.GONE);
        feedback_menu.setVisibility(View.VISIBLE);
    }

    public void startMyFeedback() {
        Myfeedback_text.setTextColor(getResources().getColor(R.color.text_bg_color));
        feedback_text.setTextColor(getResources().getColor(R.color.text_bg_color_default));
        feedback_menu.setVisibility(View.GONE);
        feedback_list.setVisibility(View.VISIBLE);
        // A fresh adapter on every visit means the list shows only what the request below returns,
        // not rows from an earlier visit.
        feedbackAdapter = new FeedbackAdapter(this);
        feedback_list.setAdapter(feedbackAdapter);

        // Without a token the new adapter stays empty and no request is made.
        if (!TextUtils.isEmpty(feedback_token)) {
            GetSubjectList(feedback_token);
        }

    }

    /***
     * 获取用户 token
     */
    public void getUserLoginToken() {
        Map<String, String> params = new HashMap<>();
        // Sends the Android id and package name; the token in the reply is kept for submitting and
        // for listing.
        params.put("DeviceId", AppLoginUtils.getAndroidId(this));
        params.put("PkgName", AppLoginUtils.getPackageName(this));
        OkHttpUtils.get().url("https://cs.login-service.example/user/DeviceRegist")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("mrs", "=======DeviceRegist onError============", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                FeedabackUserBean feedbackBean = new Gson().fromJson(response, FeedabackUserBean.class);
                                if (feedbackBean != null) {
                                    // Overwrites the token with whatever the reply holds; a failed
                                    // request leaves the earlier value in place.
                                    feedback_token = feedbackBean.getToken();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    /***
     * 主题反馈
     */
    public void GetTopicByPkgName() {
        Map<String, String> params = new HashMap<>();
        params.put("PkgName", AppLoginUtils.getPackageName(this));
        OkHttpUtils.get().url("http://cs.login-service.example/chat/GetTopicByPkgName")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("mrs", "=======GetTopicByPkgName onError============", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            FeedbackTopicBean feedbackTopicBean = new Gson().fromJson(response, FeedbackTopicBean.class);
                            if (feedbackTopicBean != null) {
                                if (feedbackTopicBean.getDetail() != null) {
                                    // TopicId and ChannelId are taken together from the detail
                                    // object; if it is missing, both keep their earlier values.
                                    TopicId = feedbackTopicBean.getDetail().getTopicId();
                                    ChannelId = feedbackTopicBean.getDetail().getChannelId();
                                }
                            }
                        }
                    }
                });
    }

    /***
     * 我的反馈列表
     */
    public void GetSubjectList(String token) {
        Log.d("mrs", "================");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        OkHttpUtils.get().url("https://cs.login-service.example/chat/GetSubjectByToken")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("mrs", "=======GetSubjectByToken onError============", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "=======response============" + response);
                        if (!TextUtils.isEmpty(response)) {
                            FeedbackTopicDetailsBean feedbackTopicDetailsBean = new Gson().fromJson(response, FeedbackTopicDetailsBean.class);
                            if (feedbackTopicDetailsBean != null) {
                                if (feedbackTopicDetailsBean.getDetail() != null) {
                                    // Replaces the adapter's rows with the returned details.
                                    feedbackAdapter.setNewData(feedbackTopicDetailsBean.getDetail());

                                    // The item click listener is set again on every successful
                                    // load, and each set replaces the previous one.
                                    feedbackAdapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Reads the row from the adapter's current data at the
                                            // clicked position, so it matches what is on screen.
                                            FeedbackTopicDetailsBean.FeedbackTopic detail = (FeedbackTopicDetailsBean.FeedbackTopic) adapter.getData().get(position);
                                            Intent intent = new Intent(SuggestionActivity.this, SuggestionDetailsActivity.class);
                                            intent.putExtra("SubjectId", detail.getSubjectId());
                                            // The token is read at click time, and the support
                                            // number is passed on unchanged along with the subject
                                            // id.
                                            intent.putExtra("feedback_token", feedback_token);
                                            intent.putExtra("kfNumber", kfNumber);

                                            startActivity(intent);

                                        }
                                    });
                                }

                            }
                        }
                    }
                });
    }

}
