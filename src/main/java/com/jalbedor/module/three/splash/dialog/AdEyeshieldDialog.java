/*
 * Shows a locally cached splash ad image in a dialog with a close button and an open button. show
 * is redirected to initAd, which looks up the cached START_SCREEN ad and shows the dialog only
 * when one exists. Otherwise it requests a new ad and calls the stored dismiss listener without
 * showing anything. A tap on the image, judged from the down and up positions, or a press of the
 * open button reports one click with the touch coordinates and closes the dialog. The close button
 * requests a fresh ad before dismissing.
 */
package com.jalbedor.module.three.splash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.module.three.R;
import com.jalbedor.sdk.Ad;
import com.jalbedor.sdk.SplashADInfo;
import com.jalbedor.sdk.SplashFullScreenAD;

public class AdEyeshieldDialog extends Dialog implements View.OnClickListener {
    // 关闭广告
    private Button ignore_btn;
    // 打开广告
    private Button examine_btn;
    //显示小广告
    private RelativeLayout rl_splash;

    private Context mContext;
    private ImageView ad_center_img;
    private SplashFullScreenAD splashFull;
    private SplashADInfo splashAD;
    private Window window;

    /**
     * Click coordinates as strings for clickSplashAD, in the order down x, down y, up x, up y; the
     * open button sends whatever slots are still null.
     */
    private String[] umb = new String[4];
    ///广告点击监听
    private float ClickX;
    private float ClickY;
    /**
     * Guards clickSplashAD so that one dialog reports at most one click, however many taps follow.
     */
    boolean isClickedAD = false;

    public AdEyeshieldDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.three_dialog_ishowmsg_layout);
        window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // While pixelWidth keeps its initial -1, this equals MATCH_PARENT, which gives a
        // full-width window.
        params.width = (int) pixelWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        ignore_btn = findViewById(R.id.ignore_btn);
        examine_btn = findViewById(R.id.examine_btn);
        ad_center_img = findViewById(R.id.ad_center_img);
        rl_splash = findViewById(R.id.rl_splash);
        //绑定事件
        ignore_btn.setOnClickListener(this);
        examine_btn.setOnClickListener(this);
    }


    private void openAd() {
        if (!isClickedAD) {
            isClickedAD = true;
            if (splashFull != null) {
                splashFull.clickSplashAD(splashAD, umb);
            }
        }
        dismiss();
    }


    /****
     * 屏幕尺寸
     *设置dialog Weight
     */
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT; //-1
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT; //-2

    public static float pixelWidth = -1;
    /****初始化开屏（小）***/
    public void initAd() {
        splashFull = new SplashFullScreenAD(mContext);
        splashAD = splashFull.getSplashAD(ADConstant.START_SCREEN);
        // With no cached ad the dialog is never shown, so the stored listener is called directly
        // to let the caller go on as if it had been dismissed.
        if(splashAD ==null){
            LogUtils.d("没有开屏");
            Ad.prepareSplashAd(mContext, ADConstant.SM_APPID, ADConstant.START_SCREEN);
            if(null != mListener){
                mListener.onDismiss(this);
            }
        }else {
            // The image is decoded from the ad's local file path.
            Bitmap bitmap = BitmapFactory.decodeFile(splashAD.picLocalPath);
            ad_center_img.setImageBitmap(bitmap);
            ad_center_img.setClickable(true);
            // 展示成功后统一调用
            splashFull.sendSplashADShowLog(splashAD, rl_splash);
            //监听广告区域
            //广告区域点击事件
            ad_center_img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ClickX = event.getRawX();
                            ClickY = event.getRawY();
                            umb[0] = ClickX + "";
                            umb[1] = ClickY + "";
                            Log.d("TAG", "实时位置ACTION_DOWN：(" + event.getRawX() + "," + event.getRawY());
                            break;

                        case MotionEvent.ACTION_UP:
                            // A tap counts only if the finger moved less than 20 pixels on both
                            // axes: down at (100,200) and up at (110,215) opens the ad, while up
                            // at (130,200) does not.
                            if (Math.abs(event.getRawX() - ClickX) < 20 && Math.abs(event.getRawY() - ClickY) < 20) {
                                umb[2] = event.getRawX() + "";
                                umb[3] = event.getRawY() + "";
                                openAd();
                                Log.d("TAG", "实时位置ACTION_DOWN：(" + event.getRawX() + "," + event.getRawY());
                            }
                            break;
                    }
                    // Returning true on ACTION_DOWN is what lets the matching ACTION_UP reach this
                    // listener.
                    return true;
                }
            });
            // super.show is called because this class's own show calls initAd and would recurse.
            super.show();
        }
    }

    /**
     * Kept in its own field because Dialog has no getter for its dismiss listener, and initAd
     * calls it when there is nothing to show.
     */
    DialogInterface.OnDismissListener mListener = null;
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ignore_btn) {
            // Closing requests a new START_SCREEN ad, just as initAd does when none is cached.
            Ad.prepareSplashAd(mContext, ADConstant.SM_APPID, ADConstant.START_SCREEN);
            dismiss();
        } else if (id == R.id.examine_btn) {
            openAd();
        }
    }

    @Override
    public void show() {
        // Every show builds a new SplashFullScreenAD and looks up the cached ad again.
        initAd();
    }
}
