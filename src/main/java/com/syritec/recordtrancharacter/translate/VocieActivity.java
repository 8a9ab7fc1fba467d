/*
 * Hold-to-talk speech translation screen: the user picks source and target languages from dialogs,
 * holds a menu area to record, and the TransAsrClient returns the recognized text and its
 * translation into two text fields. initData fills the language list, and initClient builds the
 * client and its result listener once recording is allowed; until then client and config stay
 * null, so starting and stopping recognition only touches the UI. Pressing from_menu runs
 * startRecognize with the current fromLang and toLang, and releasing it runs stopRecognize. The
 * final callback fills the fields and shows the copy and share row, which works on the translated
 * text.
 */
package com.syritec.recordtrancharacter.translate;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.translate.asr.TransAsrClient;
import com.baidu.translate.asr.TransAsrConfig;
import com.baidu.translate.asr.data.Language;
import com.ilike.voicerecorder.widget.VoiceRecorderView;
import com.syritec.recordtrancharacter.HomeActivity;
import com.syritec.recordtrancharacter.MyApplication;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.base.BaseActivity;
import com.syritec.recordtrancharacter.utils.ShareUtils;
import com.syritec.recordtrancharacter.utils.StatusBarUtil;
import com.syritec.recordtrancharacter.utils.ToastUtil;
import com.syritec.recordtrancharacter.view.LanguageDialog;
import com.jalbedor.login.ui.utils.SharedPUtils;

import java.util.ArrayList;
import java.util.List;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

public class VocieActivity extends BaseActivity {

    private ImageView iv_back;
    private RelativeLayout from_menu;
    private RelativeLayout to_menu;
    /**
     * Display names of the languages the recognizer reports as available, in the SDK's order; both
     * language dialogs list these same entries.
     */
    private List<String> titles = new ArrayList<>();
    private EditText editText;
    private EditText editText1;
    private TextView from_text;
    private TextView to_text;
    /**
     * Changed only by the source-language dialog's name-to-code mapping and read when recognition
     * starts, so a new choice applies from the next press.
     */
    private String fromLang = "zh";//源语言类型 中文
    private String toLang = "en";//结果语言类型 英文
    private LinearLayout result_menu;
    private ImageView copy_btn;
    private LinearLayout title_text_li;
    private ImageView share_wechat_btn;
    private ImageView share_qq_btn;
    /**
     * Gets the same down, up and cancel events as from_menu, so its recording widget starts and
     * stops together with recognition.
     */
    protected VoiceRecorderView voiceRecorderView;


    // 语音识别客户端
    private TransAsrClient client;
    // 识别配置
    private TransAsrConfig config;
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";





    @Override
    public int getLayoutId() {
        // Colors the status bar as a side effect before handing back the layout resource.
        StatusBarUtil.setStatusBar(this,getResources().getColor(R.color.title_bg));
        return R.layout.activity_vocie;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back=findViewById(R.id.iv_back);
        from_menu=findViewById(R.id.from_menu);
        to_menu=findViewById(R.id.to_menu);
        editText=findViewById(R.id.editText);
        editText1=findViewById(R.id.editText1);
        from_text=findViewById(R.id.from_text);
        to_text=findViewById(R.id.to_text);
        result_menu=findViewById(R.id.result_menu);
        copy_btn=findViewById(R.id.copy_btn);
        title_text_li=findViewById(R.id.title_text_li);
        share_wechat_btn=findViewById(R.id.share_wechat_btn);
        share_qq_btn=findViewById(R.id.share_qq_btn);
        voiceRecorderView = findViewById(R.id.voice_recorder);

        Log.d("mrs","===============a========"+ HomeActivity.isUserFree);


    }

    @Override
    protected void initData() {
        // A null array leaves titles empty, so the language dialogs open with nothing to pick and
        // the default zh-to-en pair stays in force.
        Language[] asrLanguage = Language.getAsrAvailableLanguages();
        if (asrLanguage != null) {
            if (asrLanguage.length >= 0) {
                for (int i = 0; i < asrLanguage.length; i++) {
                    titles.add(asrLanguage[i].getLanguage());
                }
            }
        }

        // 要使用百度语音识别，先获取android.Manifest.permission.RECORD_AUDIO权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android M and later the client is built only after the record-audio permission is
            // confirmed; on older versions the permission is granted at install, so the client is
            // built straight away.
            initLocationVoicePermission();
        }else{
            initClient();
        }
    }
    /**
     * Creates a new config and client on every call and replaces any earlier ones; startRecognize
     * and stopRecognize depend on these fields being non-null.
     */
    private void initClient(){
        // 创建语音识别config
        config = new TransAsrConfig(APP_ID, SECRET_KEY);

        // 创建语音识别客户端
        client = new TransAsrClient(VocieActivity.this, config);

        //设置识别回调：1 为中间结果，0 为最终结果
        client.setRecognizeListener((type, result)->{


            // Type 1 carries intermediate text and is only logged, so the fields never show
            // partial output.
            if (type == 1) {
                Log.d("mrs","中间识别结果：" + result.getAsrResult() );
            } else if (type == 0) {
                // An error code of 0 means success: the recognized text goes into editText, the
                // translation into editText1, and the result row replaces the title row that
                // startRecognize showed.
                if (result.getError() == 0) {
                    Log.d("mrs","最终识别结果："+ result.getAsrResult() );
                    Log.d("mrs","翻译结果："+ result.getTransResult() );
                    editText.setText(result.getAsrResult());
                    editText1.setText(result.getTransResult());
                    result_menu.setVisibility(View.VISIBLE);
                    title_text_li.setVisibility(View.GONE);
                } else {
                    Log.d("mrs","语音翻译出错" + " 错误码：" + result.getError() + " 错误信息：" + result.getErrorMsg());
                    // On any non-zero code the fields stay as startRecognize cleared them, so the
                    // copy and share buttons will report empty text.
                    ToastUtil.showToast(VocieActivity.this,"未识别到内容,请重新尝试");
                }
            }
        });
    }

    public void initLocationVoicePermission() {
        PermissonUtil.checkPermission(this, new PermissionListener() {
            @Override
            public void havePermission() {
                initClient();
            }

            @Override
            public void requestPermissionFail() {
                Toast.makeText(VocieActivity.this, "录音权限获取失败", Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.RECORD_AUDIO);
    }



    @Override
    protected void initListener() {
        share_wechat_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy and share buttons all act on editText1, the translation, not on the
                // recognized source text; an empty field stops with a toast before anything is
                // sent.
                String text = editText1.getText().toString();
                if(TextUtils.isEmpty(text)){
                    ToastUtil.showToast(VocieActivity.this,"空空如也,没有内容可以复制~");
                    return;
                }
                ShareUtils.shareWechatFriend(VocieActivity.this,text);
            }
        });

        share_qq_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText1.getText().toString();
                if(TextUtils.isEmpty(text)){
                    ToastUtil.showToast(VocieActivity.this,"空空如也,没有内容可以复制~");
                    return;
                }
                ShareUtils.shareQQ(VocieActivity.this,text);
            }
        });

        copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText1.getText().toString();
                if(TextUtils.isEmpty(text)){
                    ToastUtil.showToast(VocieActivity.this,"空空如也,没有内容可以复制~");
                    return;
                }
                // Uses the text form of the android.content clipboard, which replaces whatever was
                // on the clipboard before.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
                Toast.makeText(VocieActivity.this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_CANCELED with an empty Intent so the caller can tell a plain back
                // press from the payment redirect, which sets -1 (RESULT_OK).
                setResult(RESULT_CANCELED,new Intent());
                finish();
            }
        });
        from_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageDialog languageDialog = new LanguageDialog(VocieActivity.this, titles);
                languageDialog.setTitleText("请选择要源语言类型");
                languageDialog.setOnLanguageClickListener(new LanguageDialog.OnLanguageClickListener() {
                    @Override
                    public void onClick(String text) {
                        from_text.setText(text);
                        // Dismissed inside the listener, so each pick closes the dialog; a new
                        // dialog is built on every tap.
                        languageDialog.dismiss();
                        if("中文".equals(text)){
                            fromLang="zh";
                        }else if("英文".equals(text)){
                            fromLang="en";
                        }else if("日语".equals(text)){
                            fromLang="jp";
                        }else if("韩语".equals(text)){
                            fromLang="kor";
                        }else if("粤语".equals(text)){
                            fromLang="yue";
                        }else if("法语".equals(text)){
                            fromLang="fra";
                        }else if("西班牙语".equals(text)){
                            fromLang="spa";
                        }else if("泰语".equals(text)){
                            fromLang="th";
                        }else if("阿拉伯语".equals(text)){
                            fromLang="ara";
                        }else if("俄语".equals(text)){
                            fromLang="ru";
                        }else if("葡萄牙语".equals(text)){
                            fromLang="pt";
                        }else if("德语".equals(text)){
                            fromLang="de";
                        }else if("意大利语".equals(text)){
                            fromLang="it";
                        }else if("希腊语".equals(text)){
                            fromLang="el";
                        }else if("荷兰语".equals(text)){
                            fromLang="nl";
                        }else if("波兰语".equals(text)){
                            fromLang="pl";
                        }else if("保加利亚语".equals(text)){
                            fromLang="bul";
                        }
                    }
                });
                languageDialog.show();
            }
        });

        to_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageDialog languageToDialog = new LanguageDialog(VocieActivity.this, titles);
                languageToDialog.setTitleText("请选择结果语言类型");
                languageToDialog.setOnLanguageClickListener(new LanguageDialog.OnLanguageClickListener() {
                    @Override
                    public void onClick(String text) {
                        to_text.setText(text);
                        languageToDialog.dismiss();
                        if("中文".equals(text)){
                            toLang="zh";
                        }else if("英文".equals(text)){
                            toLang="en";
                        }else if("日语".equals(text)){
                            toLang="jp";
                        }else if("韩语".equals(text)){
                            toLang="kor";
                        }else if("粤语".equals(text)){
                            toLang="yue";
                        }else if("法语".equals(text)){
                            toLang="fra";
                        }else if("西班牙语".equals(text)){
                            toLang="spa";
                        }else if("泰语".equals(text)){
                            toLang="th";
                        }else if("阿拉伯语".equals(text)){
                            toLang="ara";
                        }else if("俄语".equals(text)){
                            toLang="ru";
                        }else if("葡萄牙语".equals(text)){
                            toLang="pt";
                        }else if("德语".equals(text)){
                            toLang="de";
                        }else if("意大利语".equals(text)){
                            toLang="it";
                        }else if("希腊语".equals(text)){
                            toLang="el";
                        }else if("荷兰语".equals(text)){
                            toLang="nl";
                        }else if("波兰语".equals(text)){
                            toLang="pl";
                        }else if("保加利亚语".equals(text)){
                            toLang="bul";
                        }
                    }
                });
                languageToDialog.show();
            }
        });


        //按住开始录音
        from_menu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()){
                    case MotionEvent.ACTION_DOWN://按下采集声音
                        // Recording is allowed only for VIP users or when the home screen's free
                        // flag is set; anyone else gets a toast, and the activity finishes with
                        // result -1 (RESULT_OK) instead of recording.
                        if(!SharedPUtils.getIsVip(VocieActivity.this) && !HomeActivity.isUserFree){
                            ToastUtil.showToast(VocieActivity.this,"请先充值");
                            setResult(-1,new Intent());
                            finish();
                        }else{
                            v.setPressed(true);
                            // Starts recognition before forwarding the event, so the recorder
                            // widget and the client begin on the same press; the usage report runs
                            // on every allowed press.
                            startRecognize();
                            ApiUtils.report("语音翻译");
                            voiceRecorderView.onPressToSpeakBtnTouch(v, event);
                        }
                        break;
                    case MotionEvent.ACTION_UP://放开结束采集声音
                    // Cancel is handled like release so that a gesture taken over by the parent
                    // still stops the recorder and the client instead of leaving them running.
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        voiceRecorderView.onPressToSpeakBtnTouch(v, event);
                        stopRecognize();
                        break;
                }
                // Returning true for every event, including the denied case, keeps later move and
                // up events coming to this listener for the whole gesture.
                return true;
            }
        });

    }

    /**
     * 开始语音识别
     */
    public void startRecognize() {
        Log.d("mrs","开始语音识别" );
        // The fields are cleared and the title row is shown before the null check, so the screen
        // resets on every press even when no client exists.
        editText.setText("");
        editText1.setText("");
        result_menu.setVisibility(View.GONE);
        title_text_li.setVisibility(View.VISIBLE);
        // 未获得录音权限时客户端未创建
        if (config == null || client == null) {
            return;
        }
        // The config is changed on each start and then handed back to the client, so these
        // settings apply to every session whatever they were before.
        config.setPartialCallbackEnabled(false);
        config.setAutoPlayTts(true);
        config.setTtsEnglishType(1);
        config.setRecognizeStartAudioRes(R.raw.bdspeech_recognition_start);

        //传递语音识别配置
        client.setConfig(config);
        //传递要翻译的语言
        client.startRecognize(fromLang, toLang);

    }

    /**
     * 结束语音识别
     */
    private void stopRecognize() {
        Log.d("mrs","语音识别结束" );
        // Without permission the client was never built, so a release event has nothing to stop.
        if (client == null) {
            return;
        }
        client.stopRecognize();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 128 returning RESULT_OK from an activity this one launched;
        // any other request or result is ignored.
        if(requestCode ==128&&resultCode==RESULT_OK){
            MyApplication.update();
        }
    }
}
