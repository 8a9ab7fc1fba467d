/*
 * Lets the user pick a document, image or audio file and returns it to the caller as the "bean"
 * extra with RESULT_OK. The "type" extra selects a set of filename suffixes. The default list is
 * built off the main thread from SystemWavDb records filtered by those suffixes, then extended
 * with wav files from two fixed app folders. The panel buttons rebuild the list from FileUtils
 * paths instead. localDatas holds the current unfiltered list, and typing in the search box
 * filters it into the adapter after a 500 ms pause.
 */
package com.syritec.recordtrancharacter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.common.collect.Collections2;
import com.syritec.recordtrancharacter.adapter.SelectFileListAdapter;
import com.syritec.recordtrancharacter.api.ApiUtils;
import com.syritec.recordtrancharacter.audio.SystemWavDb;
import com.syritec.recordtrancharacter.bean.FileBean;
import com.syritec.recordtrancharacter.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectFileActivity extends AppCompatActivity {
    private TextView tv_right;
    private LinearLayout ll_more;
    private TextView tv_wx_file;
    private TextView tv_qq_file;
    private TextView tv_all_file;
    private EditText et_content;
    private ImageView iv_delete;
    private View header_back;
    private TextView header_title;

    private RecyclerView mRecyclerView;
    private SelectFileListAdapter selectFileListAdapter;

    /**
     * Filename suffixes, without the dot, derived from mType in initFiles; every listing step
     * filters on them.
     */
    private String[] mTypes;

    /**
     * Raw "type" extra from the launching intent, reused whenever a panel button rebuilds the
     * list.
     */
    private String mType;

    private final static int WHAT_SEARCH = 1;
    /**
     * Runs searchText on the main thread when a delayed WHAT_SEARCH message arrives; the text
     * watcher below is the only sender.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == WHAT_SEARCH){
               searchText();
                ApiUtils.report("输入关键词 button");
                ApiUtils.report("搜索 button");

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made white with dark icons before super.onCreate, and only on API 21
        // and above.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUtils.setStatusBarColor(this, 0xFFFFFFFF);
            BarUtils.setStatusBarLightMode(this, true);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_file);

        initViews(savedInstanceState);
        initData();
        initAction();

        // Starts as cancelled so that leaving by back or the header button reports
        // RESULT_CANCELED; only an item click replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    /**
     * Appends every wav file found recursively under a fixed external-storage cache folder to
     * localData and returns that same list. A missing or unreadable folder adds nothing.
     */
    public List<FileBean> getAndroidDataQQ(List<FileBean>localData){
        // 文件路径
        File aFile = null;
        try {
            aFile = new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/cache/share");
            List<File> folderList = getFolderList(aFile, "wav");
            if (folderList.size() > 0) {
                for (File file : folderList) {
                    FileBean fileBean=new FileBean();
                    fileBean.setFilePath(file.getAbsolutePath());
                    fileBean.setType("wav");
                    fileBean.setFileName(file.getName());
                    localData.add(fileBean);
                    Log.d("filePath_qq",file.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return localData;
    }

    /**
     * Same as getAndroidDataQQ but scans a different fixed download folder; both tag their entries
     * with type "wav".
     */
    public List<FileBean> getAndroidDataWX(List<FileBean>localData){
        // 文件路径
        File aFile = null;
        try {

            aFile = new File("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download");
            List<File> folderList = getFolderList(aFile, "wav");
            if (folderList.size() > 0) {
                for (File file : folderList) {
                    FileBean fileBean=new FileBean();
                    fileBean.setFilePath(file.getAbsolutePath());
                    fileBean.setType("wav");
                    fileBean.setFileName(file.getName());
                    localData.add(fileBean);
                    Log.d("filePath_wx",file.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return localData;
    }



    /**
     *递归获取文件夹下以指定后缀结尾的文件
     *
     * @param dir
     * @param type
     * @return
     * @throws IOException
     */
    public static List<File> getFolderList(File dir, String type) throws IOException {
        // Depth-first: subfolders are searched recursively and their matches appended in listing
        // order. Matching is a case-sensitive endsWith on the bare suffix, so with "wav" both
        // "a.wav" and "a_wav" match but "A.WAV" does not. listFiles returns null for a
        // non-directory or unreadable path, which yields an empty list.
        List<File> list = new ArrayList<File>();
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    List<File> list2 = getFolderList(file, type);
                    if (list2 != null)
                        list.addAll(list2);
                } else {
                    if (file.getName().endsWith(type)) {
                        list.add(file);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Unfiltered list for the current source; searchText reads it but never changes it, and shows
     * its matches only through the adapter.
     */
    private List<FileBean> localDatas = new ArrayList<>();
    private void initViews(Bundle savedInstanceState) {
        tv_right = findViewById(R.id.tv_right);
        ll_more = findViewById(R.id.ll_more);
        tv_wx_file = findViewById(R.id.tv_wx_file);
        tv_qq_file = findViewById(R.id.tv_qq_file);
        tv_all_file = findViewById(R.id.tv_all_file);
        et_content = findViewById(R.id.et_content);
        iv_delete = findViewById(R.id.iv_delete);
        header_back = findViewById(R.id.header_back);
        header_title = findViewById(R.id.header_title);

        mRecyclerView = findViewById(R.id.recycler_view);
        selectFileListAdapter = new SelectFileListAdapter();
        mRecyclerView.setAdapter(selectFileListAdapter);
        // Shown by the adapter whenever its data is empty, including after a search with no
        // matches.
        View emptyView = LayoutInflater.from(this)
                .inflate(R.layout.empty_search_file, null, false);
        selectFileListAdapter.setEmptyView(emptyView);
        // Returns the tapped entry from whatever list the adapter currently shows, filtered or
        // not, and closes the screen.
        selectFileListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileBean item = ((SelectFileListAdapter) adapter).getItem(position);
            Intent intent = new Intent();
            intent.putExtra("bean", item);
            setResult(RESULT_OK, intent);
            finish();
            ApiUtils.report("选择文件 button:"+item);

        });
    }

    private void initData() {
        if (getIntent() != null) {
            mType = getIntent().getStringExtra("type");
        }

        initFiles(null, mType);
    }

    /**
     * A null or empty path lists SystemWavDb records in the background; any other path is scanned
     * synchronously via FileUtils.getFiles. Both routes replace localDatas and the adapter data.
     */
    private void initFiles(String path, String desiredType) {
        Log.d("filepathhh",path+" "+desiredType);
        // Maps the requested category to suffixes, e.g. "image" becomes png, jpg and jpeg; an
        // unmatched value leaves mTypes as it was.
        if (desiredType.equals("word")) {
            mTypes = new String[]{"doc", "docx"};
        } else if (desiredType.equals("xls")) {
            mTypes = new String[]{"xls", "xlsx"};
        } else if (desiredType.equals("ppt")) {
            mTypes = new String[]{"ppt"};
        } else if (desiredType.equals("image")) {
            mTypes = new String[]{"png", "jpg", "jpeg"};
        } else if (desiredType.equals("audio")) {
            mTypes = new String[]{"wav"};
        }

        // Clearing the search box fires the text watcher, so a search over localDatas is scheduled
        // 500 ms later.
        et_content.getText().clear();

        if (TextUtils.isEmpty(path)) {
            // The database query and filtering run on an I/O thread; onSuccess then receives the
            // result.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<FileBean>>() {
                @Override
                public List<FileBean> doInBackground() {
                    // Keeps a record when its path ends with any suffix in mTypes; with type
                    // "xls", "report.xlsx" fails on "xls" and passes on "xlsx".
                    Collection<FileBean> filter = Collections2.filter(new SystemWavDb().select(), (item) -> {
                        String filePath = item.getFilePath();
                        Log.d("filePath",filePath);
                        for (String suffix : mTypes) {
                            if (filePath.endsWith(suffix)) {
                                return true;
                            }
                        }
                        return false;
                    });
                    // Collections2.filter returns a lazy view, so copying into an ArrayList fixes
                    // the result and gives a list the later appends can grow.
                    List<FileBean> list = new ArrayList<>();
                    list.addAll(filter);
                    return list;
                }

                @Override
                public void onSuccess(List<FileBean> result) {
                    localDatas = result;
                    // Only a null path appends the two fixed folders; an empty-string path also
                    // reaches here but skips them.
                    if (path == null) {
                        localDatas = getAndroidDataQQ(localDatas);
                        localDatas = getAndroidDataWX(localDatas);
                    }
                    selectFileListAdapter.setNewData(localDatas);
                }
            });

        } else {
            List<FileBean> list = new ArrayList<>();
            File file = new File(path);
            // listFiles() is null unless path is a readable directory, so anything else gives an
            // empty list.
            if (file.exists() && file.listFiles() != null) {
                list = FileUtils.getFiles(file.getAbsolutePath(), mTypes);
            }

            localDatas = list;
            selectFileListAdapter.setNewData(list);
            Log.i("transform", "file size=" + selectFileListAdapter.getItemCount());
        }
    }

    private void initAction() {
        header_back.setOnClickListener((view) -> {
            finish();
        });

        header_title.setText("文件选择");

        // Toggles the panel that holds the three source buttons.
        tv_right.setOnClickListener((view) -> {
            if (ll_more.getVisibility() == View.VISIBLE) {
                ll_more.setVisibility(View.GONE);
            } else {
                ll_more.setVisibility(View.VISIBLE);
            }
            ApiUtils.report("更多文件 button");

        });

        // initFiles with a non-empty path runs synchronously, so localDatas already holds the
        // folder results when the fixed download folder's wav files are appended to it.
        tv_wx_file.setOnClickListener((view) -> {
            ll_more.setVisibility(View.GONE);
            localDatas.clear();
            initFiles(FileUtils.getWeiXinPath(), mType);
            localDatas = getAndroidDataWX(localDatas);
            selectFileListAdapter.setNewData(localDatas);
            ApiUtils.report("微信文件button");

        });
        // Same sequence as the button above, using getQQPath and the other fixed folder.
        tv_qq_file.setOnClickListener((view) -> {
            ll_more.setVisibility(View.GONE);
            localDatas.clear();
            initFiles(FileUtils.getQQPath(), mType);
            localDatas = getAndroidDataQQ(localDatas);
            selectFileListAdapter.setNewData(localDatas);
            ApiUtils.report("QQ文件 button");

        });
        // Rebuilds the default list, including both fixed folders, through the background route.
        tv_all_file.setOnClickListener((view) -> {
            ll_more.setVisibility(View.GONE);
            initFiles(null, mType);
            ApiUtils.report("全部文件 button");

        });
        iv_delete.setOnClickListener((view) -> {
            et_content.setText("");
        });
        // Returning false leaves editor actions such as the keyboard's search key to default
        // handling.
        et_content.setOnEditorActionListener((textView, i, keyEvent) -> {
            return false;
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit cancels the pending search and schedules a new one, so typing "abc"
                // quickly runs searchText once, 500 ms after the last character.
                mHandler.removeMessages(WHAT_SEARCH);
                mHandler.sendEmptyMessageDelayed(WHAT_SEARCH,500);
            }
        });
        ApiUtils.report("选择文件 loading");

    }

    /**
     * Filters localDatas into a new list for the adapter, leaving localDatas intact so a later,
     * shorter query widens the result again.
     */
    private void searchText() {
        if (et_content == null) {
            return;
        }

        String text = et_content.getText().toString();
        if (selectFileListAdapter != null) {
            if (localDatas == null) {
                return;
            }
            ArrayList<FileBean> matches = new ArrayList<>();
            for (FileBean file : localDatas) {
                // A non-empty name is checked first; if it lacks the text, the path is tried, so
                // "meeting.wav" under "/sdcard/rec/" matches "rec" through its path.
                if (!TextUtils.isEmpty(file.getFileName()) && file.getFileName().contains(text)) {
                    matches.add(file);
                } else {
                    if (file.getFilePath().contains(text)) {
                        matches.add(file);
                    }
                }
            }

            selectFileListAdapter.setNewData(matches);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending WHAT_SEARCH so searchText cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
