/*
 * Hosts the home screen's feature buttons. Each tap reports a label through ApiUtils.report and
 * starts another screen, either directly or after a camera-permission check or a video picker.
 * Request codes link each launch to onActivityResult: 100 leads to a second launch with 101, while
 * OK results for 101 and 302, and any result for 301, switch HomeActivity to tab index 2. A radio
 * group swaps between the translation and media panels. The static activity reference set in
 * onViewCreated lets the static getVideoResult hand the picked video to VideoTrimmerActivity.
 */
package com.syritec.rtcharacter.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lcw.library.imagepicker.ImagePicker;
import com.syritec.recordtrancharacter.HomeActivity;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.SelectFileActivity;
import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.bean.FileBean;
import com.syritec.recordtrancharacter.dealmedia.SelectActivity;
import com.syritec.recordtrancharacter.dealmedia.VideoTrimmerActivity;
import com.syritec.recordtrancharacter.translate.PhotoTranslationActivity;
import com.syritec.recordtrancharacter.translate.TranslateActivity;
import com.syritec.recordtrancharacter.translate.VocieActivity;
import com.syritec.recordtrancharacter.utils.GlideLoader;
import com.syritec.recordtrancharacter.view.XRadioGroup;

import java.lang.ref.WeakReference;
import java.util.List;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

/**
 * Acts as both the click listener for every button and the checked-change listener for the tab
 * group, so one instance handles all events wired in onViewCreated.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, XRadioGroup.OnCheckedChangeListener {
    private XRadioGroup tab;
    private View lay_translate, lay_media;
    private View photo_translate, text_translate, media_translate;
    View home_banner_btn;
    View home_btn_1;
    View home_btn_2;
    private View media_out, media_cut, video_cut;
    /**
     * Static so that getVideoResult, which has no instance, can start activities; it holds the
     * activity of the most recently created view and is null until onViewCreated has run once.
     */
    private static WeakReference<Activity> activity;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaced on each view creation, so the static reference follows the current host
        // activity.
        activity = new WeakReference<Activity>(getActivity());
        home_banner_btn = view.findViewById(R.id.home_banner_btn);
        home_btn_1 = view.findViewById(R.id.home_btn_1);
        home_btn_2 = view.findViewById(R.id.home_btn_2);
        photo_translate = view.findViewById(R.id.photo_translate);
        text_translate = view.findViewById(R.id.text_translate);
        media_translate = view.findViewById(R.id.media_translate);
        tab = view.findViewById(R.id.tab);
        lay_translate = view.findViewById(R.id.lay_translate);
        lay_media = view.findViewById(R.id.lay_media);
        media_out = view.findViewById(R.id.media_out);
        media_cut = view.findViewById(R.id.media_cut);
        video_cut = view.findViewById(R.id.video_cut);
        // Hides the shared header's back button and sets the title text.
        view.findViewById(R.id.header_back).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.header_title)).setText("首页");
        // Listeners are attached only after every view is found; an id missing from fragment_home
        // would throw a NullPointerException here.
        home_banner_btn.setOnClickListener(this);
        home_btn_1.setOnClickListener(this);
        home_btn_2.setOnClickListener(this);
        photo_translate.setOnClickListener(this);
        text_translate.setOnClickListener(this);
        media_translate.setOnClickListener(this);
        tab.setOnCheckedChangeListener(this);
        media_out.setOnClickListener(this);
        media_cut.setOnClickListener(this);
        video_cut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The if chain handles the banner and two home buttons and the switch below handles the
        // rest; because the ids differ, each click matches at most one branch of either.
        if (v.getId() == R.id.home_banner_btn) {
            ((HomeActivity) getActivity()).selectVip();
        } else if (v.getId() == R.id.home_btn_1) {
            Intent intent = new Intent(getContext(), SpeechTranscriberFragment.class);
            intent.putExtra("title", "实时转写");
            // Request 101 is the code onActivityResult checks to move HomeActivity to tab index 2
            // on success.
            startActivityForResult(intent, 101);

            ApiUtils.report("录音实时转写button");
        } else if (v.getId() == R.id.home_btn_2) {
            Intent intent = new Intent(getContext(), SelectFileActivity.class);
            intent.putExtra("type", "audio");
            // Request 100 returns a picked file; onActivityResult reads its FileBean and starts
            // the transcription screen with request 101.
            startActivityForResult(intent, 100);
            ApiUtils.report("外部音频转写button");

        }

        switch (v.getId()) {
            case R.id.photo_translate:
                openCamera();
                ApiUtils.report("拍照翻译button");
                break;
            case R.id.text_translate:
                // Text and voice translation share request 302 with the permission-checked camera
                // path, so their OK results are all handled the same way.
                startActivityForResult(new Intent(getActivity(), TranslateActivity.class), 302);
                ApiUtils.report("文本翻译button");
                break;
            case R.id.media_translate:
                startActivityForResult(new Intent(getActivity(), VocieActivity.class), 302);
                ApiUtils.report("语音翻译button");
                break;
            case R.id.media_out:
                // Extraction and audio cutting both open SelectActivity; the type extra selects
                // the task, and no result is requested.
                Intent intent = new Intent(getActivity(), SelectActivity.class);
                intent.putExtra("type", "getinvideo");
                ApiUtils.report("提取音频button");
                startActivity(intent);
                break;
            case R.id.media_cut:
                Intent cutIntent = new Intent(getActivity(), SelectActivity.class);
                cutIntent.putExtra("type", "mp3cut");
                cutIntent.putExtra("filetype", "all");
                ApiUtils.report("音频裁剪button");
                startActivity(cutIntent);
                break;
            case R.id.video_cut:
                // Video cutting goes through the image picker rather than SelectActivity.
                callUpSelecter();
                ApiUtils.report("视频裁剪button");
                break;
                default:
        }


    }

    private int REQUEST_CODE_GENERAL_BASIC = 103;

    /**
     * Request code the video picker is started with.
     */
    public static final int REQ_CODE = 3;

    private void callUpSelecter() {
        Log.d("asd", "asda");

        // Configures a picker that shows only videos, allows at most one selection, has no camera
        // entry and uses GlideLoader for thumbnails, started from the host activity.
        ImagePicker.getInstance()
                .setTitle("选择图片")
                .showCamera(false)  // 显示拍照按钮
                .showImage(false)//显示图片
                .showVideo(true)//显示视频
                .setSingleType(true)//分开显示
                .setMaxCount(1)           // 最大选择图片数量
                .setImageLoader(new GlideLoader())// 设置自定义图片加载器
                .start(getActivity(), REQ_CODE);

    }


    /**
     * Reads the picker's selected paths and opens VideoTrimmerActivity on the first one through
     * the stored activity reference, so onViewCreated must have run first. A null Intent, a null
     * list or an empty list starts nothing.
     */
    public static void getVideoResult(Intent data) {

        if (data == null) {
            return;
        }
        List<String> imagePathList = data.getStringArrayListExtra("selectItems");



        if (imagePathList != null && imagePathList.size()>0) {
            final Intent intent = new Intent(activity.get(), VideoTrimmerActivity.class);
            // Only the first path is used; with setMaxCount(1), a list such as ["/a.mp4"] gives
            // imgPath "/a.mp4".
            intent.putExtra("imgPath", imagePathList.get(0));

            activity.get().startActivity(intent);
        }
    }


    private void openCamera() {
        // API 24 and above go through the runtime permission check with CameraModel 1 and request
        // 302. API 23 and below start the camera screen at once with CameraModel 0 and request
        // 301, launched from the host activity.
        if (Build.VERSION.SDK_INT > 23) {
            checkCameraPermissionAndOpen();
        } else {
            getActivity().startActivityForResult(new Intent(getActivity(), PhotoTranslationActivity.class).putExtra("CameraModel", 0), 301);
        }
    }

    private void checkCameraPermissionAndOpen() {
        // Camera and both storage permissions are checked together; the camera screen opens only
        // from havePermission, otherwise a toast reports the failure.
        PermissonUtil.checkPermission(getActivity(), new PermissionListener() {
            @Override
            public void havePermission() {
                startActivityForResult(new Intent(getActivity(), PhotoTranslationActivity.class).putExtra("CameraModel", 1), 302);
            }

            @Override
            public void requestPermissionFail() {
                Toast.makeText(getActivity(), "相机权限获取失败", Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch except 301 requires RESULT_OK; 301 switches tabs on any result code,
        // including cancel.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The file picker puts a FileBean under "bean"; its path becomes the filename extra
            // for the transcription screen.
            FileBean fileBean = data.getParcelableExtra("bean");

            Intent intent = new Intent(getActivity(), SpeechFileFragment.class);
            intent.putExtra("filename", fileBean.getFilePath());
            startActivityForResult(intent, 101);

        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            ((HomeActivity) getActivity()).setTablayoutIndex(2);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 302) {
            ((HomeActivity) getActivity()).setTablayoutIndex(2);
        } else if (requestCode == 301) {
            ((HomeActivity) getActivity()).setTablayoutIndex(2);
        }
    }

    @Override
    public void onCheckedChanged(XRadioGroup group, int checkedId) {
        // Shows exactly one of the two panels for each recognised checked id; any other id changes
        // neither panel and reports nothing.
        switch (checkedId) {
            case R.id.tv_translate:
                ApiUtils.report("辅助功能-翻译button");
                lay_translate.setVisibility(View.VISIBLE);
                lay_media.setVisibility(View.GONE);
                break;
            case R.id.tv_media:
                ApiUtils.report(".辅助功能-音频处理button");
                lay_translate.setVisibility(View.GONE);
                lay_media.setVisibility(View.VISIBLE);
                break;
        }
    }
}
