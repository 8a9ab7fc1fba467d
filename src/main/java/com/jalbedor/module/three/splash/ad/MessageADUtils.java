/*
 * Shows a dialog that cannot be cancelled, with two text buttons above a native express ad loaded
 * through the ad SDK, all through one shared instance. init builds the dialog, starts the ad
 * request into the dialog's container and wires the buttons, and show must be called afterwards to
 * put it on screen. The load callback keeps the one ad in mTTAd, binds its listeners and renders
 * it, and a successful render swaps the rendered view into mExpressContainer. Load errors, render
 * failures and ad clicks all dismiss the dialog, and onDestroy tears everything down and rebuilds
 * the dialog with the default button actions.
 */
package com.jalbedor.module.three.splash.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalbedor.base.ad.TTAdManagerHolder;
import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.module.base.utils.TagUtils;
import com.jalbedor.module.three.R;
import com.jalbedor.module.three.splash.HelpUtils;

import java.util.List;

public class MessageADUtils {
    /**
     * Activity from the latest init; the default right-button action uses it, and so does the
     * liveness check in onDestroy.
     */
    private Activity mContext;
    /**
     * Single instance created lazily by getInstance, so every field below is shared by all
     * callers.
     */
    private static MessageADUtils messageADUtils;
    private FrameLayout mExpressContainer;
    private TTNativeExpressAd mTTAd;
    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;
    private Dialog mAdDialog;
    private TTAdNative mTTAdNative;

    /**
     * Creates the instance on the first call and checks again inside the class lock, so two
     * threads passing the first null check together still create only one.
     */
    public static MessageADUtils getInstance() {
        if (messageADUtils == null) {
            synchronized (MessageADUtils.class) {
                if (messageADUtils == null) {
                    messageADUtils = new MessageADUtils();
                }
            }
        }
        return messageADUtils;
    }

    /**
     * Without a parent dialog the buttons close only the ad dialog; non-empty texts replace the
     * layout's own title and button labels.
     */
    public void init(Activity activity, OnClick onClick, String title, String left, String right) {
        init(activity, null, onClick, title, left, right);
    }

    /**
     * Keeps the layout's texts and uses the default actions: the VIP screen on the left and
     * sending the task to the background on the right.
     */
    public void init(Activity activity, Dialog dialog) {
        init(activity, dialog, null, "", "", "");
    }

    public void init(Activity activity, Dialog dialog, OnClick onClick) {
        init(activity, dialog, onClick, "", "", "");
    }

    public void init(final Activity context, final Dialog dialog, final OnClick onClick, String title, String left, String right) {

        // Without a configured code id nothing is built, so mAdDialog keeps whatever an earlier
        // call left in it.
        if (TextUtils.isEmpty(ADConstant.CSJ_MESSAGE_CODE_ID)) {
            Log.i("csjad", "load onNativeExpressAdLoad : CSJ_MESSAGE_CODE_ID empty");
            return;
        }
        // Ads stay off unless the stored is_open_ad flag is true.
        if (!SPStaticUtils.getBoolean("is_open_ad")) {
            return;
        }
        TagUtils.INSTANCE.tryUp("ad_type_message_init");
        //强制销毁插页
        InsertAdUtils.getInstance().closeAd();
        ExitADUtils.getInstance().onDestroy();
        mContext = context;
        // A new dialog is built on every call and replaces the reference, so later show, dismiss
        // and ad callbacks act on this newest one.
        mAdDialog = new Dialog(mContext, R.style.ad_message_dialog);
        mAdDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses and outside taps do not close it; it closes only through the buttons, ad
        // events or onDestroy.
        mAdDialog.setCancelable(false);
        mAdDialog.setCanceledOnTouchOutside(false);
        mAdDialog.setContentView(R.layout.three_message_ad_exit_dialog);
        FrameLayout container = mAdDialog.findViewById(R.id.container);
        // The ad request starts before the dialog is shown, and its result arrives later through
        // the listener, which fills this container.
        loadExpressAd(mContext, ADConstant.CSJ_MESSAGE_CODE_ID, container, "", "");
        TextView titleTv = mAdDialog.findViewById(R.id.tv_message_ad_content);
        // Empty or null texts leave the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        TextView leftTv = mAdDialog.findViewById(R.id.bt_left);
        if (!TextUtils.isEmpty(left)) {
            leftTv.setText(left);
        }

        TextView rightTv = mAdDialog.findViewById(R.id.bt_right);
        if (!TextUtils.isEmpty(right)) {
            rightTv.setText(right);
        }

        mAdDialog.findViewById(R.id.bt_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TagUtils.INSTANCE.tryUp("ad_type_message_video");
                // The ad dialog closes before the action runs, and the parent dialog, if any,
                // closes last.
                mAdDialog.dismiss();
                if (onClick == null) {
                    HelpUtils.onVipClick(context, "mAd");
                } else {
                    onClick.onLeftClick();
                }

                if (dialog != null)
                    dialog.dismiss();
            }
        });

        mAdDialog.findViewById(R.id.bt_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //离开
                TagUtils.INSTANCE.tryUp("ad_type_message_quit");
                if (onClick == null) {
                    // With no callback the activity's task moves to the background instead of the
                    // activity finishing.
                    mContext.moveTaskToBack(true);
                } else {
                    onClick.onRight();
                }

                mAdDialog.dismiss();
                if (dialog != null)
                    dialog.dismiss();

            }
        });
    }

    /**
     * 加载Express广告
     */
    public void loadExpressAd(Context mContext, String codeId, final FrameLayout adContainer, String title, String right) {
        // A fresh TTAdNative is created from the given context for each load.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        // Kept in a field because the render callback, which runs later, adds the ad view to this
        // container; each load replaces it.
        mExpressContainer = adContainer;
        mExpressContainer.removeAllViews();

        // Exactly one ad is requested, which is why the load callback reads only index 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(250, 0)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("csjad", "load error : " + code + ", " + message);
                // On failure the ad area is cleared and the dialog closed, so the buttons are not
                // left showing without an ad.
                mExpressContainer.removeAllViews();
                if (null != mAdDialog) {
                    mAdDialog.dismiss();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is ignored, leaving the dialog open with an empty
                // container.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                Log.i("csjad", "load onNativeExpressAdLoad : ");
                // Only one ad is held at a time, so the previous one is destroyed before being
                // replaced.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // Render timing starts here; the render callbacks log elapsed milliseconds, so a
                // start at 1000 and a success at 1350 logs 350.
                startTime = System.currentTimeMillis();
                // render reports back through the listener bound just above, so bindAdListener has
                // to run first.
                mTTAd.render();

            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        // Ties the ad's events to the dialog: a click or a render failure closes it, and a render
        // success puts the ad view in the container.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i("csjad", "onAdClicked");
                if (null != mAdDialog) {
                    Log.i("csjad", "dismiss");
                    mAdDialog.dismiss();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i("csjad", "onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i("csjad", "render fail:" + (System.currentTimeMillis() - startTime) + "   " + msg + " code:" + code);
                if (null != mAdDialog) {
                    mAdDialog.dismiss();
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i("csjad", "render suc:" + (System.currentTimeMillis() - startTime));
                try {
                    // Old views are cleared first so the container holds only this ad view; errors
                    // while adding it are printed, not thrown.
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // only download-type ads get a download listener
        if (ad.getInteractionType() != 4) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.i("csjad", "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Logs only the first active-download callback; nothing here resets the flag, so
                // later downloads through this shared instance stay silent.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.i("csjad", "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i("csjad", "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i("csjad", "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.i("csjad", "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.i("csjad", "点击安装");
            }
        });
    }

    /**
     * When the user picks a dislike reason, clears the ad area and closes the dialog; the cancel,
     * refuse and show events do nothing.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {

        ad.setDislikeCallback(mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mExpressContainer.removeAllViews();
                if (null != mAdDialog) {
                    mAdDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * Shows the dialog from the latest init, does nothing if none was built, and prints any
     * exception from showing instead of throwing it.
     */
    public void show() {
        if (mAdDialog != null) {
            try {
                mAdDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onDestroy() {
        // Releases the held ad, then closes the dialog, printing dismiss errors rather than
        // throwing them.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (null != mAdDialog) {
            try {
                mAdDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After teardown the dialog is rebuilt with no parent dialog or callback, so the default
        // button actions apply and a fresh ad load starts, but only on a live activity.
        if (ActivityUtils.isActivityAlive(mContext)) {
            init(mContext, null);
        }
    }

    /**
     * Button actions passed to init: onLeftClick and onRight replace the default left and right
     * actions, and onBack is not called anywhere in this class.
     */
    public interface OnClick {
        void onLeftClick();

        void onRight();

        void onBack();
    }

    public interface CallBack {
        void dismiss();

        void show();
    }
}
