/*
 * Shows the logged-in user's profile and lets them change the avatar, sex and nickname, with links
 * to the phone and password screens. initData reads the saved login into mUser and fills the
 * views. Each edit updates its view first, then posts that one field through editeUser with the
 * other two fields as empty strings. When the server answers code 200, getUserInfo fetches the
 * profile and saves it back through SharedPUtils. An avatar comes from the image picker (request
 * 889) or the camera (request 990), and both paths end in a Base64 upload. Both bottom dialogs are
 * built on first use and then reused.
 */
package com.branolio.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.branolio.login.base.BaseActivity;
import com.branolio.login.bean.HttpResoneBean;
import com.branolio.login.bean.PhoneUserBean;
import com.jalbedor.login.ui.bean.UserBean;
import com.lcw.library.imagepicker.ImagePicker;
import com.branolio.login.utils.AppLoginUtils;
import com.branolio.login.utils.RequestPermissionUtil;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.branolio.login.view.GlideLoader;
import com.branolio.login.view.MyAlertInputDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class EditeUserActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView toolbar_title;
    private RelativeLayout head_menu;
    private RelativeLayout user_sex_menu;
    private TextView user_sex;
    private TextView user_nickname_text;
    private RelativeLayout user_nickname_menu;
    private RelativeLayout user_phone_menu;
    private RelativeLayout update_pwd_menu;
    private ImageView user_img;
    /**
     * Built once by initSexDialog on first show, then kept and reshown.
     */
    private Dialog mSexDialog;
    /**
     * Built once by initHeadDialog on first show, then kept and reshown.
     */
    private Dialog mHeadDialog;
    private Uri mOutPutFileUri;
    /**
     * Name of the last camera file, set by openCamera. onActivityResult rebuilds the path from it
     * for request 990 rather than reading the path from the result intent.
     */
    private String imgName;
    /**
     * The saved login read in initData; null when no login is stored. Every edit and refresh reads
     * its token, so it must be set before they run.
     */
    private UserBean.User mUser;
    private File tempFile = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_editeuser;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        head_menu = findViewById(R.id.head_menu);
        user_sex_menu = findViewById(R.id.user_sex_menu);
        user_sex = findViewById(R.id.user_sex);
        user_nickname_text = findViewById(R.id.user_nickname_text);
        user_nickname_menu = findViewById(R.id.user_nickname_menu);
        user_phone_menu = findViewById(R.id.user_phone_menu);
        update_pwd_menu = findViewById(R.id.update_pwd_menu);
        user_img = findViewById(R.id.user_img);
    }

    @Override
    protected void initData() {
        iv_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("个人资料");
        mUser = SharedPUtils.getUserLogin(EditeUserActivity.this);
        if (mUser != null) {
            try {
                RequestOptions options = new RequestOptions()
                        .circleCrop();//加载成圆形
                Glide.with(this).load(mUser.getHeadimgurl()).apply(options).into(user_img);
                user_nickname_text.setText(mUser.getNickname());
                // Sex is stored as an int: 0 shows 男 and any other value shows 女. This matches the
                // way getUserInfo encodes the server's text.
                if (mUser.getSex() == 0) {
                    user_sex.setText("男");
                } else {
                    user_sex.setText("女");
                }
            } catch (Exception e) {
                // Any failure while filling the views is only logged, so the remaining views keep
                // their layout defaults.
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        head_menu.setOnClickListener(this);
        user_sex_menu.setOnClickListener(this);
        user_nickname_menu.setOnClickListener(this);
        user_phone_menu.setOnClickListener(this);
        update_pwd_menu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // resource ids of a library module are not constants, so no switch here
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.head_menu) {
            showHeadDialog();
        } else if (id == R.id.user_sex_menu) {
            showSexDialog();
        } else if (id == R.id.user_nickname_menu) {
            showEditeUserNameDialog();
        } else if (id == R.id.user_phone_menu) {
            startActivity(new Intent(EditeUserActivity.this, UpdatePhoneActivity.class));
        } else if (id == R.id.update_pwd_menu) {
            startActivity(new Intent(EditeUserActivity.this, UpdatePwdActivity.class));
        }
    }

    /**
     * The input starts with the nickname currently shown. Confirming with non-empty text updates
     * the label at once and sends only the nickname. Confirming with empty text just closes the
     * dialog and sends nothing.
     */
    public void showEditeUserNameDialog() {
        final MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(this).builder()
                .setTitle("昵称").setEditText(user_nickname_text.getText().toString());

        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertInputDialog.dismiss();
                if (!TextUtils.isEmpty(myAlertInputDialog.getResult())) {
                    user_nickname_text.setText(myAlertInputDialog.getResult());
                    editeUser("", myAlertInputDialog.getResult(), "");
                }
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertInputDialog.dismiss();
            }
        });
        myAlertInputDialog.show();
    }

    /**
     * The dialog is created on the first tap only, and later taps reuse the same instance and its
     * listeners.
     */
    private void showHeadDialog() {
        if (mHeadDialog == null) {
            initHeadDialog();
        }
        mHeadDialog.show();
    }

    private void showSexDialog() {
        if (mSexDialog == null) {
            initSexDialog();
        }
        mSexDialog.show();
    }

    /**
     * Builds a bottom sheet that is as wide as the screen. Tapping outside it or pressing back
     * closes it. Each sex option closes the sheet, updates the label, and uploads the choice.
     */
    private void initSexDialog() {
        mSexDialog = new Dialog(this, R.style.dialog_bottom_full);
        mSexDialog.setCanceledOnTouchOutside(true);//设置点击外部，是否关闭dialog
        mSexDialog.setCancelable(true);//设置点击返回键，是否关闭dialog
        Window window = mSexDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//设置window显示在底部
        window.setWindowAnimations(R.style.share_animation);//设置window显示动画
        View view = View.inflate(this, R.layout.dialog_usersex, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSexDialog != null && mSexDialog.isShowing()) {
                    mSexDialog.dismiss();
                }
            }
        });

        view.findViewById(R.id.sex_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSexDialog != null && mSexDialog.isShowing()) {
                    mSexDialog.dismiss();
                }
                user_sex.setText("男");
                // The sex is sent as the text 男 or 女, not as the 0/1 int kept in mUser.
                // getUserInfo maps the text back into that int.
                editeUser("男", "", "");
            }
        });

        view.findViewById(R.id.sex_wma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSexDialog != null && mSexDialog.isShowing()) {
                    mSexDialog.dismiss();
                }
                user_sex.setText("女");
                editeUser("女", "", "");
            }
        });
        // The content view is set first, and the width and height are then applied through the
        // window attributes so the sheet fills the screen width.
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置dialog宽度为屏幕的宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置dialog高度为包裹内容
        window.setAttributes(params);
    }

    //初始化头像弹出框
    private void initHeadDialog() {
        // Same bottom-sheet setup as initSexDialog. The three buttons are cancel, pick from the
        // gallery (callUpSelecter) and take a photo (openCamera), and each closes the sheet first.
        mHeadDialog = new Dialog(this, R.style.dialog_bottom_full);
        mHeadDialog.setCanceledOnTouchOutside(true);//设置点击外部，是否关闭dialog
        mHeadDialog.setCancelable(true);//设置点击返回键，是否关闭dialog
        Window window = mHeadDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//设置window显示在底部
        window.setWindowAnimations(R.style.share_animation);//设置window显示动画
        View view = View.inflate(this, R.layout.dialog_userhead, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeadDialog != null && mHeadDialog.isShowing()) {
                    mHeadDialog.dismiss();
                }
            }
        });

        view.findViewById(R.id.phone_select_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeadDialog != null && mHeadDialog.isShowing()) {
                    mHeadDialog.dismiss();
                }
                callUpSelecter();
            }
        });


        view.findViewById(R.id.open_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeadDialog != null && mHeadDialog.isShowing()) {
                    mHeadDialog.dismiss();
                }
                openCamera();
            }
        });
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置dialog宽度为屏幕的宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置dialog高度为包裹内容
        window.setAttributes(params);
    }

    /**
     * Prepares a folder under the external storage root and names the photo with the current
     * millisecond time plus .jpg. The test is strictly above M, so API 23 itself launches the
     * camera directly, and only later versions go through the permission request first.
     */
    public void openCamera() {
        File outputFile;
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/fiberstore_photos");
        if (!file.exists()) {
            file.mkdir();
        }
        imgName = System.currentTimeMillis() + ".jpg";
        outputFile = new File(file, imgName);
        // Passing this file URI as EXTRA_OUTPUT makes the camera write the full-size photo to that
        // path instead of returning a thumbnail. That is why the result handler reads the file
        // from disk.
        mOutPutFileUri = Uri.fromFile(outputFile);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            checkCameraPermissionAndOpen(mOutPutFileUri);
        } else {
            Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
            // Request code 990 is matched by the camera branch of onActivityResult.
            startActivityForResult(intent_photo, 990);
        }
    }

    public void checkCameraPermissionAndOpen(final Uri imageUri) {
        // Asks for camera and both storage permissions under request code 2. If they are granted,
        // the camera starts exactly as in the direct path; if they are denied, only a toast is
        // shown.
        new RequestPermissionUtil().requestPermissions(EditeUserActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2, new RequestPermissionUtil.OnHzhPermissionListener() {
            @Override
            public void onHzhPermissionGrantedListener(int requestCode, String[] perms) {
                Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent_photo, 990);
            }

            @Override
            public void onHzhPermissionDeniedListener(int requestCode, String[] perms) {
                Toast.makeText(EditeUserActivity.this, "相机权限获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 选择手机图片
     */
    private void callUpSelecter() {
        // Opens a picker limited to a single item, with no camera tile. The chosen paths come back
        // under request 889 in the "selectItems" extra.
        ImagePicker.getInstance()
                .setTitle("选择图片")
                .showCamera(false)
                .showImage(true)
                .showVideo(true)
                .setSingleType(true)
                .setMaxCount(1)
                .setImageLoader(new GlideLoader(this))
                .start(this, 889);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception in the branches below, including a missing result intent, is logged and
        // swallowed. The avatar then keeps whatever it last showed.
        try {
            if (requestCode == 889 && resultCode == RESULT_OK) {
                // Only the first path is used; setMaxCount(1) limits the picker to one anyway.
                List<String> images = data.getStringArrayListExtra("selectItems");
                if (images != null && images.size() > 0) {
                    RequestOptions options = new RequestOptions()
                            .circleCrop();//加载成圆形
                    Glide.with(this).load(images.get(0)).apply(options).into(user_img);
                    // The view loads the path through Glide, while the upload decodes the file
                    // separately through getSDCardImg and encodes the resulting bitmap as Base64
                    // for the Icon field.
                    editeUser("", "", AppLoginUtils.bitmapToBase64(AppLoginUtils.getSDCardImg(images.get(0))));
                }
            } else if (requestCode == 990 && resultCode == RESULT_OK) {
                try {
                    // Rebuilds the same folder and file name that openCamera used, so imgName must
                    // not change between taking the photo and receiving the result.
                    tempFile = new File(Environment.getExternalStorageDirectory().getPath() + "/fiberstore_photos", imgName);
                    Uri uri = Uri.fromFile(tempFile);//这是本来的图片
                    Bitmap bitmap;
                    // try-with-resources closes the stream even if decoding fails. decodeStream
                    // returns null for data it cannot decode.
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }

                    RequestOptions options = new RequestOptions()
                            .circleCrop();//加载成圆形
                    Glide.with(this).load(bitmap).apply(options).into(user_img);

                    // Only a bitmap that actually decoded is uploaded, so an unreadable photo is
                    // displayed (if at all) but never sent.
                    if (bitmap != null) {
                        editeUser("", "", AppLoginUtils.bitmapToBase64(bitmap));
                    }

                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            } else if (requestCode == 890) {
                // Handles any resultCode for request 890 and takes a bitmap from the result's
                // "data" extra. That bitmap is shown and uploaded the same way as the camera
                // photo.
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    RequestOptions options = new RequestOptions()
                            .circleCrop();//加载成圆形
                    Glide.with(EditeUserActivity.this).load(bitmap).apply(options).into(user_img);
                    String baseStr = AppLoginUtils.bitmapToBase64(bitmap);
                    Log.d("mrs", "===============baseStr========" + baseStr);
                    editeUser("", "", baseStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts all four form fields on every call; callers fill one field and pass "" for the rest.
     * The avatar has already changed in the view before the server answers.
     */
    public void editeUser(String sex, String nickname, String icon) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Sex", sex);
        params.put("NickName", nickname);
        params.put("Icon", icon);
        // The token is read from mUser, which initData fills from the saved login.
        params.put("Token", mUser.getToken());
        OkHttpUtils.post().url("https://login.example/user/UpdateUserInfo").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("mrs", "===========editeUser onError==============", e);
                ToastUtils.showShort("修改失败,请重新修改");
                // Reloading from the saved login undoes the label that was changed before the
                // request. The new avatar or nickname disappears until a later edit succeeds.
                initData(); // shows the saved profile again
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body is ignored silently: there is no toast and no refresh.
                if (!TextUtils.isEmpty(response)) {
                    Log.d("mrs", "===========editeUser==============" + response);
                    HttpResoneBean bean = new Gson().fromJson(response, HttpResoneBean.class);
                    // Only code 200 counts as success. Any other code shows the failure toast, but
                    // the view keeps the unsaved value, unlike the network-error path.
                    if (bean != null && bean.getCode() == 200) {
                        //获取用户信息
                        getUserInfo();
                    } else {
                        ToastUtils.showShort("修改失败,请重新修改");
                    }
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Posts the token and, on code 200, writes the returned nickname, token, icon, sex and
        // user id into SharedPUtils. The views are not touched here, because they already show the
        // edited values. Errors are only logged.
        HashMap<String, String> params = new HashMap<>();
        params.put("Token", mUser.getToken());
        OkHttpUtils.post().url("https://login.example/user/GetUserInfo").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("mrs", "===========getUserInfo onError==============", e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    // the response carries the login token, so it is not logged
                    Log.d("mrs", "===========getUserInfo==============");
                    PhoneUserBean bean = new Gson().fromJson(response, PhoneUserBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 200) {
                            // Maps the server's text to the stored int: 女 gives 1, while an empty
                            // value or any other text gives 0. For example, 男 gives 0, the same
                            // encoding initData reads.
                            int sex = 0;
                            if (TextUtils.isEmpty(bean.getDetail().getSex())) {
                                sex = 0;
                            } else {
                                if ("女".equals(bean.getDetail().getSex())) {
                                    sex = 1;
                                } else {
                                    sex = 0;
                                }
                            }
                            SharedPUtils.setUserLogin(EditeUserActivity.this, bean.getDetail().getNickName(), bean.getDetail().getToken(), bean.getDetail().getIcon(), sex, bean.getDetail().getUserId());
                        }

                    }
                }

            }
        });
    }
}
