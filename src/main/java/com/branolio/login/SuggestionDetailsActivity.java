/*
 * Displays the reply thread for one feedback subject and lets the user post a new reply to it.
 * Intent extras supply the subject id, a token and an optional number, and the subject id is
 * shared by both the load and the post. Loading sends the subject id in a GET request, parses the
 * JSON into FeedbackReplayBean, and then either fills the list with a fresh adapter or shows the
 * empty-state layout. Posting sends the token, the subject id and the typed text. A reply with
 * code 200 clears the input and reloads the whole thread, so the list is rebuilt from the server
 * rather than changed locally.
 */
package com.branolio.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.branolio.login.adapter.FeedbackDetalisAdapter;
import com.branolio.login.base.BaseActivity;
import com.branolio.login.bean.FeedbackReplayBean;
import com.branolio.login.bean.HttpResoneBean;
import com.branolio.login.utils.ToastUtils;
import com.branolio.login.view.AdvisoryKfDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SuggestionDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView toolbar_title;
    private EditText feedback_content;
    private TextView feedback_btn;
    private LinearLayout no_content_menu;


    private RecyclerView feedbackdetails_list;
    private FeedbackDetalisAdapter feedbackDetalisAdapter;
    /**
     * Read once from the intent in initData. The initial load, each post and each reload after a
     * successful post all send it as "subjectid".
     */
    private String SubjectId;

    private TextView qusion_text;
    private TextView helper_text;
    /**
     * When this is empty or missing, the link that opens the dialog is hidden. The dialog can
     * therefore only be reached when a non-empty value was passed in.
     */
    private String mKfNumber;
    /**
     * Sent only with new replies. The thread load does not send it.
     */
    private String feedback_token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestiondetails;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        feedback_content = findViewById(R.id.feedback_content);
        feedback_btn = findViewById(R.id.feedback_btn);
        no_content_menu = findViewById(R.id.no_content_menu);
        helper_text = findViewById(R.id.helper_text);
        qusion_text = findViewById(R.id.qusion_text);
        feedbackdetails_list = findViewById(R.id.feedbackdetails_list);

        // setFlags replaces the paint's whole flag set with the underline flag alone; it does not
        // add to the existing flags.
        helper_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        qusion_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Depends on the views found in initViews, because it writes to qusion_text, toolbar_title and
     * iv_back.
     */
    @Override
    protected void initData() {
        mKfNumber = getIntent().getStringExtra("kfNumber");
        if (TextUtils.isEmpty(mKfNumber)) {
            qusion_text.setVisibility(View.GONE);
        }

        toolbar_title.setText("回复详情");
        iv_back.setVisibility(View.VISIBLE);

        SubjectId = getIntent().getStringExtra("SubjectId");
        feedback_token = getIntent().getStringExtra("feedback_token");
        // The thread is fetched only for a non-empty subject id. Otherwise the list and the
        // empty-state layout keep whatever visibility the layout file gives them.
        if (!TextUtils.isEmpty(SubjectId)) {
            GetReplyBySubjectId(SubjectId);
        }
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        feedback_btn.setOnClickListener(this);
        qusion_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.feedback_btn) {
            String feedbackcontent = feedback_content.getText().toString();
            // TextUtils.isEmpty rejects only zero-length text. A reply made of spaces alone passes
            // this check and is sent.
            if (TextUtils.isEmpty(feedbackcontent)) {
                ToastUtils.showToast(this, "反馈意见不能为空");
            } else {
                InsertReply(feedbackcontent);
            }
        } else if (id == R.id.qusion_text) {
            // A new dialog is built on each tap from the current mKfNumber.
            new AdvisoryKfDialog(mKfNumber).showDialog(this);
        }
    }

    private String selectTips = "建议";

    /**
     * Posts one reply for the current subject. Only a parsed body whose code is exactly 200 counts
     * as success. A network error, a body that fails to parse and any other code all show the same
     * failure toast.
     */
    public void InsertReply(String feedbackcontent) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", feedback_token);
        paramsMap.put("subjectid", SubjectId);
        paramsMap.put("replycontent", feedbackcontent);
        paramsMap.put("parentid", "");
        OkHttpUtils
                .get()
                .url("https://cs.feedback.example/chat/InsertReply")
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("mrs", "=======InsertReply onError============", e);
                        ToastUtils.showToast(SuggestionDetailsActivity.this, "回复失败,请重新提交");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.d("mrs", "=======InsertReply============" + response);
                        // If Gson throws, bean stays null. The null check then sends this case to
                        // the failure branch instead of crashing.
                        HttpResoneBean bean = null;
                        try {
                            bean = new Gson().fromJson(response, HttpResoneBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bean != null && bean.getCode() == 200) {
                            // The input is cleared only after the server confirms the post, so a
                            // failed post keeps the user's text for a retry.
                            feedback_content.setText("");
                            GetReplyBySubjectId(SubjectId);
                        } else {
                            ToastUtils.showToast(SuggestionDetailsActivity.this, "回复失败,请重新提交");
                        }
                    }
                });

    }

    /**
     * Fetches every reply for the given subject and redraws the list. It is called from initData
     * and after each successful post.
     */
    public void GetReplyBySubjectId(String SubjectId) {
        Log.d("mrs", "=======SubjectId============" + SubjectId);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("subjectid", SubjectId);
        OkHttpUtils
                .get()
                .url("https://cs.feedback.example/chat/GetReplyBySubjectId")
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("mrs", "=======GetReplyBySubjectId onError============", e);
                        ToastUtils.showToast(SuggestionDetailsActivity.this, "获取回复失败,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.d("mrs", "=======GetReplyBySubjectId============" + response);
                        // An empty response body changes nothing on screen and shows no toast.
                        if (!TextUtils.isEmpty(response)) {
                            FeedbackReplayBean feedbackReplayBean;
                            try {
                                feedbackReplayBean = new Gson().fromJson(response, FeedbackReplayBean.class);
                            } catch (Exception e) {
                                Log.e("mrs", "=======GetReplyBySubjectId============", e);
                                ToastUtils.showToast(SuggestionDetailsActivity.this, "获取回复失败,请稍后重试");
                                return;
                            }
                            // A null detail list or a list of size 0 both lead to the empty-state
                            // layout, which hides the list.
                            if (feedbackReplayBean != null && feedbackReplayBean.getDetail() != null && feedbackReplayBean.getDetail().size() > 0) {
                                no_content_menu.setVisibility(View.GONE);
                                feedbackdetails_list.setVisibility(View.VISIBLE);
                                // Each successful load builds a new adapter and sets it on the
                                // list, so the rows fully replace those from any earlier load.
                                feedbackDetalisAdapter = new FeedbackDetalisAdapter(SuggestionDetailsActivity.this);
                                feedbackDetalisAdapter.setNewData(feedbackReplayBean.getDetail());
                                feedbackdetails_list.setAdapter(feedbackDetalisAdapter);
                            } else {
                                no_content_menu.setVisibility(View.VISIBLE);
                                feedbackdetails_list.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
