/*
 * Translates text into a language the user picks, starting from text that is typed in or handed
 * over in the intent. initData fills the input, the target language and, when the intent carries
 * one, a ready result; the translate button calls Translator.translate on the trimmed input and
 * shows its return through showResult. The copy and share buttons read the result box, not the
 * input. The static LANGUAGES map and languageName are shared with the photo translation screen
 * for its language dialog and its target label.
 */
package com.syritec.recordtrancharacter.translate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ClipboardUtils;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.base.BaseActivity;
import com.syritec.recordtrancharacter.databinding.ActivityTranslate2Binding;
import com.syritec.recordtrancharacter.utils.ShareUtils;
import com.syritec.recordtrancharacter.utils.StatusBarUtil;
import com.syritec.recordtrancharacter.utils.ToastUtil;
import com.syritec.recordtrancharacter.view.LanguageDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import translation.Translator;

/**
 * 文本翻译: the text is typed in, or handed over as the "textResult" extra by the transcription
 * screens (photo translation also hands over its "translateResult" and "toLang"). The source
 * language is detected, the target is picked from toLau_text, and the result can be copied or
 * shared.
 */
public class TranslateActivity extends BaseActivity {

    /**
     * Names shown in the language dialogs and their translation codes, in dialog order.
     */
    static final Map<String, String> LANGUAGES = new LinkedHashMap<>();

    static {
        // Insertion order is the order shown in the dialogs, and each code is passed unchanged to
        // Translator.translate as the target.
        LANGUAGES.put("中文", "zh");
        LANGUAGES.put("英文", "en");
        LANGUAGES.put("日语", "jp");
        LANGUAGES.put("韩语", "kor");
        LANGUAGES.put("粤语", "yue");
        LANGUAGES.put("法语", "fra");
        LANGUAGES.put("西班牙语", "spa");
        LANGUAGES.put("泰语", "th");
        LANGUAGES.put("阿拉伯语", "ara");
        LANGUAGES.put("俄语", "ru");
        LANGUAGES.put("葡萄牙语", "pt");
        LANGUAGES.put("德语", "de");
        LANGUAGES.put("意大利语", "it");
        LANGUAGES.put("希腊语", "el");
        LANGUAGES.put("荷兰语", "nl");
        LANGUAGES.put("波兰语", "pl");
        LANGUAGES.put("保加利亚语", "bul");
    }

    private ActivityTranslate2Binding binding;
    /**
     * This private field is assigned nowhere else, so the source language is always left to
     * detection.
     */
    private String fromLang = "auto";//源语言类型 自动检测
    /**
     * Used when the intent carries no "toLang" extra.
     */
    private String toLang = "en";//结果语言类型 英文

    @Override
    public int getLayoutId() {
        // Colours the status bar with title_bg while handing over the layout id.
        StatusBarUtil.setStatusBar(this, getResources().getColor(R.color.title_bg));
        return R.layout.activity_translate2;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ViewGroup content = findViewById(android.R.id.content);
        // Binds to the root of the layout already set as the content view.
        binding = ActivityTranslate2Binding.bind(content.getChildAt(0));
        binding.titleText.setText("文本翻译");
        binding.feedbackBtn.setText("翻译");
        binding.leftText.setText("自动检测");
        binding.fyTitleText.setText("翻译结果");
        // The copy and share menu stays hidden until there is a result to show.
        binding.fyResultMenu.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A handed-over code replaces the default; for example, "jp" sets the label to 日语 through
        // languageName, while an unlisted code is shown as it stands.
        String lang = intent.getStringExtra("toLang");
        if (!TextUtils.isEmpty(lang)) {
            toLang = lang;
        }
        binding.toLauText.setText(languageName(toLang));
        String text = intent.getStringExtra("textResult");
        if (!TextUtils.isEmpty(text)) {
            binding.editText.setText(text);
            // The cursor is put after the last character so the user can go on typing.
            binding.editText.setSelection(text.length());
        }
        String result = intent.getStringExtra("translateResult");
        if (!TextUtils.isEmpty(result)) {
            // A result from the photo screen is shown as it is, without translating again.
            showResult(result);
        }
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        });

        binding.toLauText.setOnClickListener(v -> {
            LanguageDialog languageDialog = new LanguageDialog(TranslateActivity.this, new ArrayList<>(LANGUAGES.keySet()));
            languageDialog.setTitleText("请选择结果语言类型");
            languageDialog.setOnLanguageClickListener(text -> {
                binding.toLauText.setText(text);
                toLang = LANGUAGES.get(text);
                languageDialog.dismiss();
            });
            languageDialog.show();
        });

        binding.feedbackBtn.setOnClickListener(v -> {
            // Trimming means input made only of spaces counts as empty and gives the toast.
            String text = binding.editText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(TranslateActivity.this, "请输入要翻译的内容");
                return;
            }
            // Translation is called directly in the click handler, and its return replaces
            // whatever the result box held before.
            showResult(Translator.translate(text, fromLang, toLang));
            ApiUtils.report("文本翻译");
        });

        binding.copyBtn.setOnClickListener(v -> {
            // Copying uses the result box, so nothing is copied before a translation has been
            // shown.
            String text = binding.editText1.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(TranslateActivity.this, "空空如也,没有内容可以复制~");
                return;
            }
            ClipboardUtils.copyText(text);
            ToastUtil.showToast(TranslateActivity.this, "复制成功，可以发给朋友们了。");
        });

        binding.shareWechatBtn.setOnClickListener(v -> {
            String text = binding.editText1.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(TranslateActivity.this, "空空如也,没有内容可以复制~");
                return;
            }
            // Sharing sends the translated text; an empty result box stops with a toast.
            ShareUtils.shareWechatFriend(TranslateActivity.this, text);
        });

        binding.shareQqBtn.setOnClickListener(v -> {
            String text = binding.editText1.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(TranslateActivity.this, "空空如也,没有内容可以复制~");
                return;
            }
            ShareUtils.shareQQ(TranslateActivity.this, text);
        });
    }

    private void showResult(String result) {
        // Setting the text and showing the menu go together, so the buttons appear only once there
        // is a result.
        binding.editText1.setText(result);
        binding.fyResultMenu.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog name of a language code; the code itself if it is not in the list.
     */
    static String languageName(String code) {
        // This is a linear search over at most 17 entries that returns the first name with this
        // code; for example, "kor" gives 韩语. An unknown code is returned as it is, and a null code
        // never matches, so null is returned.
        for (Map.Entry<String, String> entry : LANGUAGES.entrySet()) {
            if (entry.getValue().equals(code)) {
                return entry.getKey();
            }
        }
        return code;
    }
}
