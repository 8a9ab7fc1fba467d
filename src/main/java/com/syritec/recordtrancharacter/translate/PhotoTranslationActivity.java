/*
 * Turns a picture into translated text. A capture or an album pick arrives in onActivityResult and
 * is passed to recognize, which runs text recognition and then Translator.translate on an IO
 * thread, and on success opens TranslateActivity with both texts. The recognizing flag, set and
 * cleared through setRecognizing, blocks new captures and picks while a recognition runs. Camera
 * shots always go to the one photoFile, so each new shot overwrites the last, and the target
 * language is read once when each recognition starts.
 */
package com.syritec.recordtrancharacter.translate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.base.BaseActivity;
import com.syritec.recordtrancharacter.databinding.ActivityPhotoTranslationBinding;
import com.syritec.recordtrancharacter.utils.ToastUtil;
import com.syritec.recordtrancharacter.view.LanguageDialog;

import java.io.File;
import java.util.ArrayList;

import ocr.TextRecognizer;
import translation.Translator;

/**
 * 拍照翻译: takes a picture with the system camera (opened on arrival) or picks one from the
 * album, recognises its text and translates it into the language of toLau_text; both are then
 * shown on the text translation screen. "CameraModel" 1 (API 24+, permissions checked) hands the
 * camera a content uri, 0 a file uri.
 */
public class PhotoTranslationActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell a camera shot from an album pick.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK = 2;

    private ActivityPhotoTranslationBinding binding;
    private int cameraModel;
    private File photoFile;
    /**
     * Target language code; it is changed by the language dialog and read at the start of each
     * recognition.
     */
    private String toLang = "zh";//结果语言类型 中文
    /**
     * True from the start of a recognition until its callback runs; it guards openCamera and
     * openAlbum.
     */
    private boolean recognizing;
    private boolean restored;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_translation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ViewGroup content = findViewById(android.R.id.content);
        // Binds to the root of the layout that is already the content view, so initViews must run
        // after the layout is set.
        binding = ActivityPhotoTranslationBinding.bind(content.getChildAt(0));
        // A non-null bundle means the screen was recreated; initData then skips opening the camera
        // again.
        restored = savedInstanceState != null;
        // No live preview: the system camera takes the picture.
        binding.textureView.setVisibility(View.GONE);
        binding.viewFocuse.setVisibility(View.GONE);
        binding.saveShowImg.setVisibility(View.GONE);
        binding.loadingText.setVisibility(View.GONE);
        binding.fyTitleText.setText("拍照翻译");
        binding.commonBackIv.setText("返回");
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which means the camera is handed a plain file uri.
        cameraModel = getIntent().getIntExtra("CameraModel", 0);
        binding.toLauText.setText(TranslateActivity.languageName(toLang));
        // The pictures folder is used when its path is known and it exists or can be made;
        // otherwise the app cache folder is used.
        File dir = new File(PathUtils.getExternalAppPicturesPath());
        if (TextUtils.isEmpty(dir.getPath()) || (!dir.isDirectory() && !dir.mkdirs())) {
            dir = getCacheDir();
        }
        // The fixed name means every shot replaces the previous one, and openCamera relies on this
        // field being set here.
        photoFile = new File(dir, "photo_translate.jpg");
        // A recreated screen keeps waiting for the camera it already opened.
        if (!restored) {
            openCamera();
        }
    }

    @Override
    protected void initListener() {
        // Leaving through the back button reports a cancel to whoever started this screen.
        binding.commonBackIv.setOnClickListener(v -> {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        });
        binding.phoneCamera.setOnClickListener(v -> openCamera());
        binding.imagepicter.setOnClickListener(v -> openAlbum());
        binding.toLauText.setOnClickListener(v -> {
            // The dialog lists the language names in the order of TranslateActivity.LANGUAGES.
            LanguageDialog languageDialog = new LanguageDialog(PhotoTranslationActivity.this,
                    new ArrayList<>(TranslateActivity.LANGUAGES.keySet()));
            languageDialog.setTitleText("请选择结果语言类型");
            languageDialog.setOnLanguageClickListener(text -> {
                binding.toLauText.setText(text);
                // The chosen name is mapped back to its code; a recognition already running keeps
                // the language it started with.
                toLang = TranslateActivity.LANGUAGES.get(text);
                languageDialog.dismiss();
            });
            languageDialog.show();
        });
    }

    private void openCamera() {
        // While text is being recognised, a second capture is refused.
        if (recognizing) {
            return;
        }
        Uri output;
        try {
            // From API 24 a file uri given to another app throws, so model 1 goes through the
            // file provider (utilcode's; UriUtils.file2Uri gives null while the photo is not taken).
            output = cameraModel == 1
                    ? FileProvider.getUriForFile(this, getPackageName() + ".utilcode.fileprovider", photoFile)
                    : Uri.fromFile(photoFile);
        } catch (IllegalArgumentException e) {
            // FileProvider throws here when the file lies outside the provider's configured paths;
            // the null then leads to the toast below.
            output = null;
        }
        if (output == null) {
            ToastUtil.showToast(this, "无法打开相机");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // These grants let the camera app write the shot through a content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // When no app handles image capture, a toast is shown and nothing else changes.
            ToastUtil.showToast(this, "未找到相机应用");
        }
    }

    private void openAlbum() {
        if (recognizing) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(this, "未找到相册应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick is ignored, so the shown image and the state stay as they
        // were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The shot was written to the uri given as EXTRA_OUTPUT, so it is read from photoFile
            // and not from the result intent.
            recognize(photoFile);
        } else if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
            // uri2File may give null for a uri it cannot turn into a file; recognize catches that
            // case.
            recognize(UriUtils.uri2File(data.getData()));
        }
    }

    /**
     * Shows the picture, then recognises and translates its text off the main thread.
     */
    private void recognize(File image) {
        // This check covers a null album file and a missing photo alike.
        if (image == null || !image.isFile()) {
            ToastUtil.showToast(this, "图片获取失败,请重新尝试");
            return;
        }
        binding.defaultShowImg.setVisibility(View.GONE);
        binding.saveShowImg.setVisibility(View.VISIBLE);
        // The picture is shown in place of the default image before the slow work begins.
        Glide.with(this).load(image).into(binding.saveShowImg);
        setRecognizing(true);
        // The language is copied so that the background task and the extras it sends use one
        // value, even if the user changes the target meanwhile.
        final String lang = toLang;
        // With utilcode's SimpleTask, doInBackground runs on an IO pool and onSuccess or onFail
        // run on the main thread.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String[]>() {
            @Override
            public String[] doInBackground() {
                String text = TextRecognizer.recognize(image);
                // With no text, translation is skipped and result[1] stays null; null text is
                // passed through so onSuccess can report a failure.
                if (TextUtils.isEmpty(text)) {
                    return new String[]{text, null};
                }
                // "auto" asks the translator to detect the source language of the recognised text.
                return new String[]{text, Translator.translate(text, "auto", lang)};
            }

            @Override
            public void onSuccess(String[] result) {
                // A result that arrives after the screen is closed is dropped without touching its
                // views.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                setRecognizing(false);
                // A null result[0] means recognition failed, an empty one means the picture held
                // no text, and anything else opens the text screen; for example, {"hello", "你好"}
                // opens it with both texts.
                if (result[0] == null) {
                    ToastUtil.showToast(PhotoTranslationActivity.this, "识别失败,请重新尝试");
                } else if (result[0].isEmpty()) {
                    ToastUtil.showToast(PhotoTranslationActivity.this, "未识别到文字,请重新拍摄");
                } else {
                    Intent intent = new Intent(PhotoTranslationActivity.this, TranslateActivity.class);
                    // These three extras are the keys that TranslateActivity.initData reads.
                    intent.putExtra("textResult", result[0]);
                    intent.putExtra("translateResult", result[1]);
                    intent.putExtra("toLang", lang);
                    startActivity(intent);
                    ApiUtils.report("拍照翻译");
                }
            }

            @Override
            public void onFail(Throwable t) {
                // The busy state is cleared only while the screen is alive, as in onSuccess.
                if (!isFinishing() && !isDestroyed()) {
                    setRecognizing(false);
                    ToastUtil.showToast(PhotoTranslationActivity.this, "识别失败,请重新尝试");
                }
            }
        });
    }

    /**
     * The camera button is hidden while busy; the album button stays visible, but openAlbum
     * refuses to run while the flag is set.
     */
    private void setRecognizing(boolean running) {
        recognizing = running;
        binding.loadingText.setVisibility(running ? View.VISIBLE : View.GONE);
        binding.phoneCamera.setVisibility(running ? View.GONE : View.VISIBLE);
    }
}
