/*
 * Wraps the app's HTTP calls: feedback, event reporting, two on/off switch lookups, order
 * creation, price lookup, login and a document upload. Each Retrofit-based method builds its own
 * Retrofit with a Gson converter against a base URL, creates an APIService proxy, enqueues the
 * call and maps the outcome to OnApiResult, so no client state is shared between calls. Callers
 * receive success values as a plain Object and must cast to whatever each method passes.
 * convertPDF alone uses OkHttp directly and blocks the thread that calls it.
 */
package com.syritec.recordtrancharacter.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.syritec.recordtrancharacter.bean.AppSwitchConfigInfo;
import com.syritec.recordtrancharacter.bean.AppSwitchMusicInfo;
import com.jalbedor.module.three.data.bean.CommonResponseBean;
import com.syritec.recordtrancharacter.bean.LoginRequest;
import com.syritec.recordtrancharacter.bean.PriceRequest;
import com.syritec.recordtrancharacter.bean.PriceResult;
import com.syritec.recordtrancharacter.bean.UserInfoResult;
import com.syritec.recordtrancharacter.bean.WxPayBean;
import com.syritec.recordtrancharacter.bean.WxPayResult;
import com.syritec.recordtrancharacter.utils.AppUtils;
import com.syritec.recordtrancharacter.utils.UtilHelper;
import com.jalbedor.module.three.data.bean.FeedBackRequest;
import com.jalbedor.module.three.data.bean.ReportRequest;
import com.jalbedor.module.three.data.bean.WXPayRequest;
import com.jalbedor.module.three.data.bean.WebRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtils {
    private static final String TAG = ApiUtils.class.getSimpleName();

    /**
     * Base URL for feedBack; Retrofit rejects a base URL that does not end in a slash, which is
     * why all three here end with one.
     */
    public static final String URL_API = "http://203.0.113.1:96/";
    /**
     * Shared by getAppSwitchConfig and getAppSwtichMusic.
     */
    public static final String URL_AD_SWITCH = "http://203.0.113.1:95/";
    /**
     * Used here by report.
     */
    public static final String URL_API_REPORT = "http://203.0.113.2/";

    //用户反馈
    public static void feedBack(Context context, String title, String content, final OnApiResult onApiResult){
        Retrofit retrofit = new Retrofit.Builder().baseUrl(URL_API)
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
        APIService apiService = retrofit.create(APIService.class);
        FeedBackRequest feedBackRequest = new FeedBackRequest(title,content);
        // Serializing by hand lets the same JSON string be both logged and sent as a raw
        // application/json body.
        String json = new Gson().toJson(feedBackRequest);
        Log.i(TAG, "feedBack Request:"+json);
        Call<CommonResponseBean> commentRequestCall = apiService.feedBack(RequestBody.create(
                MediaType.parse("application/json"),json));
        commentRequestCall.enqueue(new Callback<CommonResponseBean>() {
            @Override
            public void onResponse(Call<CommonResponseBean> call, Response<CommonResponseBean> response) {

                // Retrofit fills body() only for successful HTTP statuses, so an error status
                // lands in the else branch and is passed on as a message such as "HTTP 500".
                if(null != response && null != response.body()){
                    CommonResponseBean commonResponseBean =response.body();
                    Log.e("feedBack", "onSuccess:" + commonResponseBean.toString());

                    // The server signals success with code 1; any other code, e.g. 0, sends the
                    // server's msg to onFailure instead.
                    if(response != null && response.body() != null && response.body().getCode()==1){
                        onApiResult.onSuccess(commonResponseBean.getMsg());
                    } else {
                        onApiResult.onFailure(commonResponseBean.getMsg());
                    }
                } else {
                    onApiResult.onFailure("HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<CommonResponseBean> call, Throwable t) {
                Log.e("feedBack", "onFailure:" + t.getMessage());
                // Network and conversion errors arrive here; the exception message, which can be
                // null, becomes the failure text.
                onApiResult.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 友盟统计并上报服务器
     * @param key 事件名
     */
    public static void report(final String key){
        // Uses the global Application from the utility library, so callers need no Context.
        Application application = Utils.getApp();
        // With no network nothing is sent at all, neither the analytics event nor the server
        // report.
        if(UtilHelper.isNetWorkAvailable(application)){
            // The Umeng event fires before the server request is built, so it is recorded even if
            // the code below fails.
            MobclickAgent.onEvent(application, key);

            // Exceptions while building or enqueuing the report are logged and swallowed, so
            // errors from this block do not reach the caller.
            try {
                Retrofit retrofit = new Retrofit.Builder().baseUrl(URL_API_REPORT)
                        .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
                APIService apiService = retrofit.create(APIService.class);
                ReportRequest reportRequest = new ReportRequest(AppUtils.getDevicedId(application),AppUtils.getVersionName(application),
                        AppUtils.getPackageName(application),key);
                // Epoch milliseconds as a decimal string.
                reportRequest.setCurrentTime(System.currentTimeMillis()+"");

                String json = new Gson().toJson(reportRequest);
                Log.i(TAG, "reportRequest Request:"+json);
                // The server call takes device id, version name, package name and key as four
                // separate arguments; the JSON built above serves the log line.
                Call<CommonResponseBean> commentRequestCall = apiService.report(AppUtils.getDevicedId(application),AppUtils.getVersionName(application),
                        AppUtils.getPackageName(application),key);

                commentRequestCall.enqueue(new Callback<CommonResponseBean>() {
                    @Override
                    public void onResponse(Call<CommonResponseBean> call, Response<CommonResponseBean> response) {

                        // Outcomes are only logged; report gives the caller no result.
                        if(null != response && null != response.body()){
                            CommonResponseBean commentBean =response.body();
                            Log.e("reportRequest", "onSuccess:" + commentBean.toString());
                        } else {
                            Log.e("reportRequest", "response == null");

                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponseBean> call, Throwable t) {
                        Log.e("reportRequest", "onFailure:" + t.getMessage());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("reportRequest", "error:" + e.getMessage());
            }

        }
    }

    // 获取开关配置
    public static void getAppSwitchConfig(Context context, final String channel, String switchType, final OnApiResult onApiResult){
        Retrofit retrofit = new Retrofit.Builder().baseUrl(URL_AD_SWITCH)
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
        APIService apiService = retrofit.create(APIService.class);
        // Device and app identity fields come from AppUtils; channel and switchType are passed
        // through as given.
        WebRequest webRequest = new WebRequest.Builder().setAppName(AppUtils.getAppName(context))
                .setAppVersion(AppUtils.getVersionName(context))
                .setChannel(channel)
                .setDeviceId(AppUtils.getDevicedId(context))
                .setPackageName(AppUtils.getPackageName(context))
                .setSwitchType(switchType)
                .build();
        Log.e("getAppSwitchConfig", "webRequest:" + webRequest.toString());
        // Unlike feedBack, the request object itself is handed to APIService for encoding.
        Call<AppSwitchConfigInfo> commentRequestCall = apiService.getOpenADRequest(webRequest);
        commentRequestCall.enqueue(new Callback<AppSwitchConfigInfo>() {
            @Override
            public void onResponse(Call<AppSwitchConfigInfo> call, Response<AppSwitchConfigInfo> response) {
                if(null != response && null != response.body()){
                    AppSwitchConfigInfo result =response.body();
                    Log.e("getAppSwitchConfig", "webResponse:" + result.toString());

                    if(response != null && response.body() != null ){
                        // A body without data still counts as success with false, so a missing
                        // config reads as the switch being off.
                        if(response.body().getData() != null){
                            // The open-ad flag from data is what the caller receives, boxed as an
                            // Object.
                            onApiResult.onSuccess(result.getData().getIsOpenAD());
                        } else {
                            onApiResult.onSuccess(false);
                        }
                    }
                } else {
                    onApiResult.onFailure("HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<AppSwitchConfigInfo> call, Throwable t) {
                Log.e("getAppSwitchConfig", "onFailure:" + t.getMessage());
                onApiResult.onFailure(t.getMessage());
            }
        });
    }

    // app开关 背景音乐
    public static void getAppSwtichMusic(Context context, final String channel, final String switchType, final OnApiResult onApiResult){
        Retrofit retrofit = new Retrofit.Builder().baseUrl(URL_AD_SWITCH)
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
        APIService apiService = retrofit.create(APIService.class);
        // Built exactly as in getAppSwitchConfig; only the endpoint and the response type differ.
        WebRequest webRequest = new WebRequest.Builder().setAppName(AppUtils.getAppName(context))
                .setAppVersion(AppUtils.getVersionName(context))
                .setChannel(channel)
                .setDeviceId(AppUtils.getDevicedId(context))
                .setPackageName(AppUtils.getPackageName(context))
                .setSwitchType(switchType)
                .build();

        Log.e("getAppSwtichMusic", "webRequest:" + webRequest.toString());
        Call<AppSwitchMusicInfo> commentRequestCall = apiService.getAppSwtichMusic(webRequest);
        commentRequestCall.enqueue(new Callback<AppSwitchMusicInfo>() {
            @Override
            public void onResponse(Call<AppSwitchMusicInfo> call, Response<AppSwitchMusicInfo> response) {
                if(null != response && null != response.body()){
                    AppSwitchMusicInfo result =response.body();
                    Log.e("getAppSwtichMusic", "webResponse:" + result.toString());
                    if(response != null && response.body() != null ){
                        // Null data again maps to onSuccess(false); otherwise the isOpen() flag is
                        // passed on.
                        if( response.body().getData() != null){
                            onApiResult.onSuccess(result.getData().isOpen());
                        } else {
                            onApiResult.onSuccess(false);
                        }
                    }
                } else {
                    onApiResult.onFailure("HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<AppSwitchMusicInfo> call, Throwable t) {
                Log.e("getAppSwtichMusic", "onFailure:" + t.getMessage());
                onApiResult.onFailure(t.getMessage());
            }
        });
    }


    /**
     * 生成订单号
     * @param wxPayRequest
     */
    public static void wxvippay(WXPayRequest wxPayRequest, final OnApiResult onApiResult){
        // Order, price and login calls share this fixed base URL rather than the constants above.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://pay.example/")
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
        APIService apiService = retrofit.create(APIService.class);

        Log.e("wxvippay", "wxPayRequest:" + wxPayRequest.toString());
        Call<WxPayResult> commentRequestCall = apiService.wxvippay(wxPayRequest);
        commentRequestCall.enqueue(new Callback<WxPayResult>() {
            @Override
            public void onResponse(Call<WxPayResult> call, Response<WxPayResult> response) {
                if(null != response && null != response.body()){
                    WxPayResult result =response.body();
                    Log.e("wxvippay", "wxPayResult:" + result.toString()+response.code());
                    Gson gson = new Gson();
                    // The detail string is treated as JSON with escaped quotes; removing every
                    // backslash turns {\"a\":1} into {"a":1}, which Gson can then map to
                    // WxPayBean.
                    WxPayBean wxPayBean = gson.fromJson(result.getDetail().replaceAll("\\\\",""),WxPayBean.class);
                    Log.e("wxvippay", "wxPayBean:" + wxPayBean+response.code());

                    // Gson returns null for empty text, and in that case neither callback is
                    // invoked.
                    if(wxPayBean != null ){
                        onApiResult.onSuccess(wxPayBean);
                    }
                } else {
                    onApiResult.onFailure("HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<WxPayResult> call, Throwable t) {
                Log.e("wxvippay", "onFailure:" + t.getMessage());
                onApiResult.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取价格
     * @param priceRequest
     */
    public static void getprices(PriceRequest priceRequest, final OnApiResult onApiResult){
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://pay.example/")
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
        APIService apiService = retrofit.create(APIService.class);

        Log.e("getprices", "getprices:" + priceRequest.toString());
        Call<PriceResult> commentRequestCall = apiService.getprices(priceRequest);
        commentRequestCall.enqueue(new Callback<PriceResult>() {
            @Override
            public void onResponse(Call<PriceResult> call, Response<PriceResult> response) {
                if(null != response && null != response.body()){
                    PriceResult result =response.body();
                    Log.e("getprices", "onResponse:" + result.toString()+response.code());

                    if(result != null ){
                        // Only the detail part of the response reaches the caller, unchanged.
                        onApiResult.onSuccess(result.getDetail());
                    }
                } else {
                    onApiResult.onFailure("HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<PriceResult> call, Throwable t) {

                Log.e("getprices", "onFailure:" + t.getMessage());
                onApiResult.onFailure(t.getMessage());
            }
        });
    }


    /**
     * 微信登录
     * @param loginRequest
     */
    public static void wxlogin(LoginRequest loginRequest, final OnApiResult onApiResult){
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://pay.example/")
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
        APIService apiService = retrofit.create(APIService.class);

        Log.e("wxlogin", "LoginRequest:" + loginRequest.toString());
        Call<UserInfoResult> commentRequestCall = apiService.wxlogin(loginRequest);
        commentRequestCall.enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                if(null != response && null != response.body()){
                    UserInfoResult result =response.body();
                    Log.e("wxlogin", "onResponse:" + result.toString()+response.code());

                    if(result != null ){
                        // As in getprices, the caller receives only the detail part of the
                        // response.
                        onApiResult.onSuccess(result.getDetail());
                    }
                } else {
                    onApiResult.onFailure("HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                Log.e("wxlogin", "onFailure:" + t.getMessage());
                onApiResult.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Uploads the file at path with an HTTP PUT as a Word document body, sending a fixed fileName
     * header.
     */
    public static void convertPDF(Context context, String path, String title, final OnApiResult callback){
        OkHttpClient client = new OkHttpClient();
        // OkHttp reads the file only while writing the request, so a missing file surfaces as an
        // IOException from execute().
        RequestBody body = RequestBody.create(MediaType.parse("application/vnd.openxmlformats-officedocument.wordprocessingml.document"), new File(path));
        Request request = new Request.Builder()
                .url("https://convert.example/docConvert/convertPDF")
                .header("fileName", "test.pdf")
                .put(body)
                .build();
        try {
            // execute() is synchronous, so this must run off the Android main thread, where
            // network calls throw.
            okhttp3.Response response = client.newCall(request).execute();
            // When a response arrives, its body is closed without being read and no callback runs;
            // only an IOException reaches callback.onFailure.
            if (response == null || response.body() == null) {
                return ;
            }
            // Closing releases the connection back to OkHttp's pool.
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Callback contract for every method here: onSuccess gets a method-specific value (a message
     * String, a switch flag, a WxPayBean or a detail object) and onFailure gets a message.
     */
    public interface OnApiResult {
        void onSuccess(Object bean);
        void onFailure(String message);
    }
}
