// Stand-in for com.zhy:okhttputils (not served): a built request waiting to be executed.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;

public class RequestCall {
    private final Request request;
    private final int id;
    private final Exception buildError;

    public RequestCall(Request request, int id, Exception buildError) {
        this.request = request;
        this.id = id;
        this.buildError = buildError;
    }

    public void execute(final Callback callback) {
        if (request == null) {
            // a bad url fails through the callback, as a network error would
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, buildError, id);
                    }
                });
            }
            return;
        }
        OkHttpUtils.getInstance().execute(request, id, callback);
    }
}
