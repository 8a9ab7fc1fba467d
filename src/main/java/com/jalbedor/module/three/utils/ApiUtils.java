/*
 * Wraps three network operations: posting a feedback message as JSON, downloading a URL into a
 * file, and uploading a file as multipart form data. feedBack and upFile build a new Retrofit
 * client for their base address on every call and return their result later through the shared
 * OnApiResult callback. download instead blocks the calling thread and returns a status number, 1
 * for success and -1 for any failure.
 */
package com.jalbedor.module.three.utils;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.jalbedor.module.three.data.bean.CommonResponseBean;
import com.jalbedor.module.three.data.bean.FeedBackRequest;
import com.jalbedor.module.three.data.http.api.APIService;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.conscrypt.io.IoUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtils {
    private static final String TAG = "ApiUtils";
    public static final String URL_API = "http://203.0.113.10:96/";
    private static final String UP_FILE = "http://files.example/";

    /**
     * Serializes info and contact into a FeedBackRequest and posts it as application/json.
     * onSuccess fires only when the body's code equals 1; otherwise onFailure gets the HTTP reason
     * phrase, the server msg or the exception message.
     */
    public static void feedBack(String info,String contact,OnApiResult onApiResult) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL_API)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        APIService apiService = retrofit.create(APIService.class);

        FeedBackRequest feedBackRequest = new FeedBackRequest(info,contact);
        String json = new Gson().toJson(feedBackRequest);
        Log.i(TAG, "feedBack Request:" + json);
        Call<CommonResponseBean> call = apiService.feedBack(RequestBody.create(MediaType.parse("application/json"), json));
        call.enqueue(new Callback<CommonResponseBean>() {
            @Override
            public void onResponse(Call<CommonResponseBean> call, Response<CommonResponseBean> response) {
                // A response with no parsed body, for example an error status, reports the HTTP
                // reason phrase because there is no server msg to pass on.
                if (response.body() == null) {
                    onApiResult.onFailure(response.message());
                    return;
                }
                CommonResponseBean responseBean = response.body();
                Log.d("feedBack", "onSuccess:" + responseBean.toString());
                if (response.body() != null && response.body().getCode() == 1) {
                    onApiResult.onSuccess(responseBean.getMsg());
                }else {
                    onApiResult.onFailure(responseBean.getMsg());
                }

            }

            @Override
            public void onFailure(Call<CommonResponseBean> call, Throwable t) {
                Log.d("feedBack", "onFailure:" + t.getMessage());
                onApiResult.onFailure(t.getMessage());
            }
        });
    }
    /**
     * Callback shared by feedBack and upFile. onSuccess carries the server msg from feedBack and
     * the detail field from upFile, which is why it is typed as Object.
     */
    public interface OnApiResult {
        void onSuccess(Object object);

        void onFailure(String msg);
    }

    /**
     * Runs the request with execute(), so the caller is blocked until the body is fully written.
     * Deleting the target first keeps an earlier file from being taken for this download, and the
     * parent directory is created so the write can succeed.
     */
    public static int  download(String url,File file) {
        FileUtils.delete(file);
        FileUtils.createOrExistsDir(file.getParent());

        // callTimeout caps the whole exchange at 30 s, including streaming the body below, while
        // the other three cap the connect, read and write phases separately.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //设置超时
        builder.callTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = builder.build();

        Request.Builder request = new Request.Builder();
        request.url(url);

        // 当前请求返回java.io.InputStream
        InputStream is = null;
        try {
            okhttp3.Call call = okHttpClient.newCall(request.build());

            okhttp3.Response response = call.execute();
            is = response.body().byteStream();
            // An error status (404, 500...) carries an error page, not the file.
            if (!response.isSuccessful() || !FileIOUtils.writeFileFromIS(file, is)) {
                // Both an error status and a failed write end here with -1 and skip the success
                // value below.
                return -1;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            // Runs on every exit path, including the early returns; is is still null if execute
            // throws, since it is assigned only after a response arrives.
            IoUtils.closeQuietly(is);
        }
        return 1;
    }

    /**
     * Sends the device's Android ID as the uid field, so uid and androidid carry the same value.
     */
    public static void upFile(File file,OnApiResult apiResult) {
        String androidID = DeviceUtils.getAndroidID();
        upFile(file,androidID,apiResult);
    }


    /**
     * Sends the file as a part named "file" with text fields packagename, androidid and uid. The
     * five-minute call, read and write timeouts leave room for large files, while connecting is
     * still limited to 30 s.
     */
    public static void upFile(File file, String aid, OnApiResult apiResult) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
            .callTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES);
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(UP_FILE)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        APIService apiService = retrofit.create(APIService.class);
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        String contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
        RequestBody requestFile = RequestBody.create(
                MediaType.parse((TextUtils.isEmpty(contentType)?"*/*":contentType)),file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        HashMap<String,String> partMap = new HashMap<>();
        partMap.put("packagename", AppUtils.getAppPackageName());
        partMap.put("androidid", DeviceUtils.getAndroidID());
        partMap.put("uid", aid);
        Call<CommonResponseBean> call = apiService.uploadFileV2(part, partMap);
        call.enqueue(new Callback<CommonResponseBean>() {
            @Override
            public void onResponse(Call<CommonResponseBean> call, Response<CommonResponseBean> response) {
                LogUtils.d(call,response,response.code(),response.body());
                // Only a non-null body triggers a callback, which passes its detail field; an
                // empty body ends here without calling apiResult.
                if (apiResult != null && response.body() != null) {
                    apiResult.onSuccess(response.body().getDetail());
                }
            }

            @Override
            public void onFailure(Call<CommonResponseBean> call, Throwable t) {
                LogUtils.d(call,t);
                // The warning toast is shown on the application context for any transport failure,
                // before the caller's onFailure runs.
                XToast.warning(Utils.getApp(), "分享失败，请检查网络设置").show();
                if (apiResult != null) {
                    apiResult.onFailure(t.getMessage());
                }
            }
        });
    }
}
