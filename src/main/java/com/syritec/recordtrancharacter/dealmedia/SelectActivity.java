/*
 * Lets the user pick an audio or video file from the device's MediaStore and passes it to
 * TansformActivity. initData reads the "type" and "filetype" extras and fills fileNameList with
 * parent-folder names. It then loads every matching file into fileList through getAudio or
 * getVideos, using the "全部" entry as "no folder filter". Choosing a folder in rv_album reloads
 * fileList for that folder. Tapping a grid item sets mPos and shows ll_opt, whose buttons play,
 * confirm or cancel the selection.
 */
package com.syritec.recordtrancharacter.dealmedia;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.adapter.FilesAdapter;
import com.syritec.recordtrancharacter.adapter.SelectListAdapter;
import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.bean.FileBean;
import com.syritec.recordtrancharacter.utils.Contants;
import com.syritec.recordtrancharacter.utils.ToastUtil;
import com.syritec.recordtrancharacter.utils.UtilHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectActivity extends BaseActivity  {
    private TextView tv_center, tv_right,tv_ok,tv_cancle,tv_play;
    private RelativeLayout rl_back,rl_recycler_view;
    private LinearLayout ll_no_data,ll_opt;
    private String type;
    private RecyclerView mRecyclerView,rv_album;
    private SelectListAdapter selectListAdapter;
    private FilesAdapter filesAdapter;
    /**
     * Folder names shown in rv_album, holding only the last path segment of each parent directory.
     * After initData, index 0 is "全部" when there were at least two entries.
     */
    private List<String> fileNameList = new ArrayList<>();
    private List<FileBean> fileList = new ArrayList<>();
    /**
     * Scratch buffers: each load clears one, fills it, sorts it by size and copies it into
     * fileList.
     */
    private List<FileBean> videoList = new ArrayList<>();
    private List<FileBean> audioList = new ArrayList<>();
    private String fileType;
    /**
     * Index into fileList of the tapped item, or -1 when nothing is selected. Cancel resets it to
     * -1.
     */
    private int mPos = -1;
    private ProgressDialog progressDialog ;

    @Override
    protected void initViews(Bundle bundle) {
        ApiUtils.report("选择音视频");
        ll_opt = findViewById(R.id.ll_opt);
        tv_play = findViewById(R.id.tv_play);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_center = findViewById(R.id.tv_center);
        rl_recycler_view = findViewById(R.id.rl_recycler_view);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setVisibility(View.VISIBLE);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        ll_no_data = findViewById(R.id.ll_no_data);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Files appear in a three-column grid, and folders in the vertical rv_album list that
        // tv_center shows and hides.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        rv_album = findViewById(R.id.rv_album);
        rv_album.setLayoutManager(new LinearLayoutManager(this));
        tv_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder list toggles only when at least one folder was found; otherwise a "no
                // files" toast is shown. The report call runs either way.
                if(SelectActivity.this.fileNameList!=null&&SelectActivity.this.fileNameList.size()>0) {
                    if (rv_album.getVisibility() == View.VISIBLE) {
                        rv_album.setVisibility(View.GONE);
                    } else {
                        rv_album.setVisibility(View.VISIBLE);
                    }
                }else{
                    ToastUtil.showToast("无文件！");
                }
                ApiUtils.report(Contants.report_event_button_selectfile);
            }
        });

        rv_album = findViewById(R.id.rv_album);

        //适配器
        selectListAdapter = new SelectListAdapter(this, fileList);
        mRecyclerView.setAdapter( selectListAdapter);
        // Selecting an item records its position and reveals the play/confirm/cancel bar ll_opt.
        selectListAdapter.setOnSelect(new SelectListAdapter.OnClick() {
            @Override
            public void onClick(int pos) {
                mPos = pos;
                if( ll_opt.getVisibility()==View.GONE){
                    ll_opt.setVisibility(View.VISIBLE);
                }
            }
        });
        // Cancelable loading dialog, shown just before an external player is launched and
        // dismissed in onResume when the user comes back.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCancelable(true);
    }

    @Override
    protected void initData() {
        // type must be non-null because type.equals is called on it. "getmp3" and "mp3cut" scan
        // audio, with fileType as the extension filter, and "getinvideo" scans video. Any other
        // value loads nothing.
        type = getIntent().getStringExtra("type");
        fileType = getIntent().getStringExtra("filetype");

        if (type.equals("getmp3")) {
            getAudioFolder(this, fileType);
        } else if (type.equals("mp3cut")) {
            getAudioFolder(this, fileType);
        } else if (type.equals("getinvideo")) {
            getVideoFolder(this);
        }

        // Routing through a HashSet drops the scan order, and then "全部" is put first. Example:
        // ["Music","Rec"] becomes "全部" followed by both names in set order. A single folder is
        // left as is, with no "全部" entry.
        if (fileNameList.size() > 1) {
            Set<String> stringSet = new HashSet<String>();
            stringSet.addAll(fileNameList);   //过滤相同的
            fileNameList.clear();
            fileNameList.addAll(stringSet);
            fileNameList.add(0, "全部");
        }

        // The first load uses "全部", so all matching files show before any folder is chosen.
        if (type.equals("getmp3")) {
            getAudio(this, "全部", fileType);
        } else if (type.equals("mp3cut")) {
            getAudio(this, "全部", fileType);
        } else if (type.equals("getinvideo")) {
            getVideos(this, "全部");
        }
    }

    @Override
    protected void initAction() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPos = -1;
                ll_opt.setVisibility(View.GONE);
            }
        });

        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play acts only when an item is selected. The progress dialog stays up until
                // onResume dismisses it. A "video" type opens the video player; any other type is
                // played as audio.
                if(mPos>-1) {
                    progressDialog.show();
                    FileBean fileBean = fileList.get(mPos);
                    if (fileBean.getType().equals("video")) {
                        UtilHelper.playVideo(SelectActivity.this, fileBean.getFilePath());
                    } else {
                        UtilHelper.playAudio(SelectActivity.this, fileBean.getFilePath());
                    }
                }
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FileBean fileBean = fileList.get(mPos);
                if(fileBean!=null&& !TextUtils.isEmpty(fileBean.getFilePath())) {
                    // A missing or zero duration is treated as an unreadable file and stops the
                    // hand-off. Long.valueOf parses the duration string, so a non-numeric value
                    // throws NumberFormatException here.
                    if(fileBean.getDuration()==null ||Long.valueOf(fileBean.getDuration())==0){
                        ToastUtil.showToast("文件错误！");
                        return;
                    }
                    ApiUtils.report(Contants.report_event_button_select_file);
                    // Passes path, type ("audio" or "video"), duration and the launch mode to
                    // TansformActivity, then finishes so that Back does not return to this picker.
                    Intent intent = new Intent(SelectActivity.this, TansformActivity.class);
                    intent.putExtra("path",fileBean.getFilePath());
                    intent.putExtra("type",fileBean.getType());
                    intent.putExtra("duration",fileBean.getDuration());
                    intent.putExtra("mode",type);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }


    /**
     * Clears fileNameList and scans all external videos, ordered by duration, adding each
     * parent-folder name that is not already in the list. Folders with the same name in different
     * places merge into one entry. An exception during the scan is printed, and the folders
     * gathered so far are kept.
     */
    public void getVideoFolder(Context context) {

        fileNameList.clear();
        // 扫描视频库
        Cursor c = null;
        try {
            ContentResolver cr = context.getContentResolver();
            c = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "duration");
            while (c.moveToNext()) {
                String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)); // 路径

                if (fileNameList.contains(new File(path).getParentFile().getName())) {
                    // 该文件夹已经添加过
                    continue;
                }
                //文件夹名称
                fileNameList.add(new File(path).getParentFile().getName());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }

        /**
         * 设置文件夹列表
         */
        if (fileNameList != null && fileNameList.size() > 0) {
            // The folder adapter is created only when folders exist. With none, rv_album has no
            // adapter, and tapping tv_center shows the toast instead.
            filesAdapter = new FilesAdapter(fileNameList);
            rv_album.setAdapter(filesAdapter);
            filesAdapter.setOnClick(new FilesAdapter.OnClick() {
                @Override
                public void onClick(int pos) {
                    //选择后隐藏列表
                    rv_album.setVisibility(View.GONE);

                    // fileNameList holds bare names, so getName returns the same string. Picking
                    // "全部" reloads every video, because getVideos treats it as no filter.
                    getVideos(SelectActivity.this, new File(fileNameList.get(pos)).getName());
                    tv_center.setText(new File(fileNameList.get(pos)).getName());
                }
            });
        }

    }

    /**
     * Collects audio folder names without clearing fileNameList first. In "getmp3" mode, .mp3
     * files are skipped and an empty fileType adds nothing. With fileType "all", the folder of
     * every other file is added; otherwise only folders holding a path ending in "." + fileType.
     * Example with "wav": /x/Rec/a.wav adds "Rec", while /x/Music/b.mp3 is skipped. In other
     * modes, the folder of every audio file counts.
     */
    public void getAudioFolder(Context context, final String fileType) {

        ContentResolver cr = context.getContentResolver();
        //扫描音频库
        Cursor c = null;
        try {
            c = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,null);
            while (c.moveToNext()) {
                String path = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA)); // 路径
                if (type.equals("getmp3")) {
                    if (!path.toLowerCase().endsWith(".mp3") && !TextUtils.isEmpty(fileType)) {
                        if (fileType.equals("all")) {
                            if (fileNameList.contains(new File(path).getParentFile().getName())) {
                                //该文件夹已经添加过
                                continue;
                            }
                            fileNameList.add(new File(path).getParentFile().getName());
                        } else {
                            if (path.toLowerCase().endsWith("." + fileType)&&!fileNameList.contains(new File(path).getParentFile().getName())) {
                                fileNameList.add(new File(path).getParentFile().getName());
                            }
                        }
                    }
                } else {
                    if (fileNameList.contains(new File(path).getParentFile().getName())) {
                        //该文件夹已经添加过
                        continue;
                    }
                    fileNameList.add(new File(path).getParentFile().getName());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }

        Log.i("mediatest","files audio="+fileNameList.toString());

        /**
         * 设置文件夹列表
         */
        if (fileNameList != null && fileNameList.size() > 0) {
            // Wired the same way as the video folder picker, but the chosen folder reloads audio
            // with the same fileType filter.
            filesAdapter = new FilesAdapter(fileNameList);
            rv_album.setAdapter(filesAdapter);
            filesAdapter.setOnClick(new FilesAdapter.OnClick() {
                @Override
                public void onClick(int pos) {
                    //选择后隐藏列表
                    rv_album.setVisibility(View.GONE);
                    getAudio(SelectActivity.this, new File(fileNameList.get(pos)).getName(), fileType);
                    tv_center.setText(new File(fileNameList.get(pos)).getName());
                }
            });
        }

    }


    /**
     * Rebuilds fileList from the audio MediaStore. "全部" takes all folders; any other name keeps
     * only files whose parent folder name matches. In "getmp3" mode, .mp3 files are always
     * excluded, and fileType must be non-null: "all" keeps every other extension, otherwise only
     * paths ending in "." + fileType match. Only the path is lowercased for this check. Example:
     * getmp3, "m4a", folder "Rec" keeps /s/Rec/a.M4A and drops /s/Rec/b.mp3 and /s/Other/c.m4a.
     */
    public void getAudio(Context context, String fileName, String fileType) {
        if (audioList.size() > 0)
            audioList.clear();

        ContentResolver cr = context.getContentResolver();
        Cursor c = null;
        try {
            // Collections.sort is stable, so the date_modified order from this query survives only
            // among files of equal size after the size sort below.
            c = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_modified");
            while (c.moveToNext()) {
                String path = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA)); // 路径
                // The duration column is read as a string and stored unchanged in the FileBean;
                // the confirm button parses it later.
                String duration = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));//时长
                if (type.equals("getmp3")) {
                    if (!path.toLowerCase().endsWith(".mp3")) {
                        if (fileName.equals("全部")) {
                            if (fileType.equals("all")) {
                                audioList.add(new FileBean(path, "audio",duration));

                            } else {
                                if (path.toLowerCase().endsWith("."+fileType) ) {
                                    audioList.add(new FileBean(path, "audio",duration));
                                }

                            }
                        } else {
                            if (new File(path).getParentFile().getName().equals(fileName)) {
                                if (fileType.equals("all")) {
                                    audioList.add(new FileBean(path, "audio",duration));
                                } else {
                                    if (path.toLowerCase().endsWith("."+fileType)) {
                                        audioList.add(new FileBean(path, "audio",duration));
                                    }
                                }
                                Log.i("mediatest","fileList img="+new File(path).getParentFile().getName()+"   "+fileList.toString());

                            }
                        }
                    }
                } else {
                    if (fileName.equals("全部")) {
                        audioList.add(new FileBean(path, "audio",duration));
                    } else {
                        if (new File(path).getParentFile().getName().equals(fileName)) {
                            audioList.add(new FileBean(path, "audio",duration));
                            Log.i("mediatest","fileList img="+new File(path).getParentFile().getName()+"   "+fileList.toString());

                        }
                    }
                }

            }

            // If the scan throws partway through, this sort is skipped, but the rows already
            // gathered still reach fileList below.
            Collections.sort(audioList, new SelectActivity.Order());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }

        // fileList is cleared and refilled in place, never reassigned, because it is the list
        // given to SelectListAdapter; the adapter is then notified.
        if (fileList.size() > 0)
            fileList.clear();
        fileList.addAll(audioList);

        // Switches between the empty placeholder and the grid based on whether any file matched.
        if (fileList != null && fileList.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            rl_recycler_view.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            rl_recycler_view.setVisibility(View.GONE);
        }

        selectListAdapter.notifyDataSetChanged();

    }

    /**
     * Orders files largest first by comparing on-disk sizes with rhs before lhs. File.length is 0
     * for a missing file, so such files sort last. Example: 5 MB, 12 MB and missing files come out
     * as 12 MB, 5 MB, missing. Each comparison reads the file system twice.
     */
    public class Order implements Comparator<FileBean> {

        @Override
        public int compare(FileBean lhs, FileBean rhs) {
            return Long.compare(new File(rhs.getFilePath()).length(), new File(lhs.getFilePath()).length());
        }
    }


    /**
     * Video counterpart of getAudio, with no extension filter. "全部" takes every video; otherwise
     * only videos whose parent folder name matches. The result is sorted by size, so the query's
     * title order survives only among equal sizes.
     */
    public void getVideos(Context context, String fileName) {
        if (videoList.size() > 0)
            videoList.clear();

        ContentResolver cr = context.getContentResolver();
        Cursor c = null;
        try {
            c = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "title");
            while (c.moveToNext()) {
                String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)); // 路径
                String duration = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                if (fileName.equals("全部")) {
                    videoList.add(new FileBean(path, "video",duration));
                } else {
                    if (new File(path).getParentFile().getName().equals(fileName)) {
                        videoList.add(new FileBean(path, "video",duration));
                        Log.i("mediatest","fileList video="+new File(path).getParentFile().getName()+"   "+fileList.toString());

                    }
                }
            }

            Collections.sort(videoList, new SelectActivity.Order());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }

        // Refills the shared fileList in place and toggles the empty view, the same way getAudio
        // does.
        if (fileList.size() > 0)
            fileList.clear();
        fileList.addAll(videoList);

        if (fileList != null && fileList.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            rl_recycler_view.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            rl_recycler_view.setVisibility(View.GONE);
        }

        selectListAdapter.notifyDataSetChanged();


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch outside ll_opt's on-screen bounds hides the option bar before normal dispatch.
        // A tap on a grid item first hides the bar, and the item's click listener then shows it
        // again.
        int ex = (int) ev.getRawX();
        int ey = (int) ev.getRawY();
        if (! isTouchPointInView(ll_opt,ex, ey)) {
            this.ll_opt.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }

    //用来判断触摸点是否在View内
    public boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        //得到view在屏幕的位置
        view.getLocationOnScreen(location);
        //得到View所在绝对坐标系（手机屏幕左上角）的位置
        int left = location[0];
        int top = location[1];
        //得到Rect矩形在绝对坐标系中的左右上下位置
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        return y >= top && y <= bottom && x >= left
                && x <= right;
    }

    /**
     * Dismisses the loading dialog shown by the play button once the user returns from the
     * external player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select;
    }

}
