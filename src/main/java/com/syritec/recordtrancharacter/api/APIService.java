/*
 * Declares Retrofit endpoints, with paths relative to the base URL of the Retrofit instance that
 * creates this service. Each method returns a Call that does nothing until the caller runs it with
 * execute or enqueue. The POST methods send their argument as the request body, serialized by the
 * instance's converter, while report sends its four strings as query parameters.
 */
package com.syritec.recordtrancharacter.api;

import com.syritec.recordtrancharacter.bean.AppSwitchConfigInfo;
import com.syritec.recordtrancharacter.bean.AppSwitchMusicInfo;
import com.jalbedor.module.three.data.bean.CommonResponseBean;
import com.syritec.recordtrancharacter.bean.ConvertPDFResult;
import com.syritec.recordtrancharacter.bean.LoginRequest;
import com.syritec.recordtrancharacter.bean.PriceRequest;
import com.syritec.recordtrancharacter.bean.PriceResult;
import com.syritec.recordtrancharacter.bean.UserInfoResult;
import com.syritec.recordtrancharacter.bean.WxPayBean;
import com.syritec.recordtrancharacter.bean.WxPayResult;
import com.jalbedor.module.three.data.bean.WXPayRequest;
import com.jalbedor.module.three.data.bean.WebRequest;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {

    /**
     * 获取开屏广告请求
     */
    @POST("api/wifiTask/getAppSwtichConfig")
    Call<AppSwitchConfigInfo> getOpenADRequest(@Body WebRequest webRequest);


    /**
     * Posts the same WebRequest body type as the open-ad request, but to the music switch path,
     * and maps the reply to AppSwitchMusicInfo.
     */
    @POST("api/wifiTask/getAppSwtichMusic")
    Call<AppSwitchMusicInfo> getAppSwtichMusic(@Body WebRequest webRequest);

    /**
     * 反馈
     */
    @POST("api/User/Feedback")
    Call<CommonResponseBean> feedBack(@Body RequestBody requestBody);


    /**
     * 上传数据埋点，(app上报自定义事件。)
     */
    @GET("AppHttpReported")
    Call<CommonResponseBean> report(@Query("deviceId") String deviceId, @Query("appVersion") String appVersion,@Query("pkgName") String pkgName,@Query("clickName")String clickName);

    /**
     * Posts a PriceRequest and maps the reply to PriceResult.
     */
    @POST("pay/getprices")
    Call<PriceResult> getprices(@Body PriceRequest priceRequest);

    @POST("user/wxlogin")
    Call<UserInfoResult> wxlogin(@Body LoginRequest loginRequest);

    /**
     * wxvippay posts a WXPayRequest and returns WxPayResult, whereas AliVIPPay posts a plain
     * WebRequest and returns WxPayBean.
     */
    @POST("pay/wxvippay")
    Call<WxPayResult> wxvippay(@Body WXPayRequest wxvippayrequest);

    @POST("pay/AliVIPPay")
    Call<WxPayBean> AliVIPPay(@Body WebRequest webRequest);

    /**
     * Takes a raw OkHttp RequestBody, like feedBack, so the caller builds the content and its
     * media type itself and no converter is applied to it.
     */
    @POST("docConvert/convertPDF")
    Call<ConvertPDFResult> convertPDF(@Body RequestBody requestBody);
}
