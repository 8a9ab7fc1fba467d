package com.blankj.subutil.util.network;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splits a Retrofit reply into {@link #onSuccess} (a 2xx answer with a body) and
 * {@link #onFailed}, which by default tells the user the request failed. A network error reaches
 * onFailed with a null response.
 */
public abstract class RequestCallBack<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public void onFailed(Call<T> call, Response<T> response) {
        ToastUtils.showShort("网络请求失败,请检查网络设置");
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(call, response);
        } else {
            LogUtils.e("request failed: " + response.code());
            onFailed(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtils.e("request failed: " + t.getMessage());
        onFailed(call, null);
    }
}
