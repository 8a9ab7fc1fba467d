/*
 * Sends two kinds of HTTP request, each on a new background thread. getOrderList posts
 * form-encoded app and device fields to a config endpoint and passes the raw response text to
 * OnApiResult. report fires a GET to a tracking endpoint carrying the SDK type, ad type and report
 * type. The only state the two share is the static PVID, which report regenerates whenever
 * reporttype is 0. Both calls return at once and their results arrive on the worker thread, so a
 * listener must post back to the main thread before it touches views.
 */
package com.jalbedor.module.three.splash;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.jalbedor.oaid.DevicesUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class AdHttpHolderUtils {
    /**
     * Starts empty, so any report sent before the first reporttype 0 call carries an empty pvid.
     */
    public static String PVID="";
    /**
     * http post方式请求服务器
     */
    public static void getOrderList(final String Pvid, final long TsTime, final String DeviceId,final String androidId,final String Channel,
                                   final String AppVersion,final String PackageName,final String AppName, final AdHttpHolderUtils.OnApiResult listener){
        // Each call spawns its own thread, with no pooling or cancellation. The listener is called
        // from that thread, and an exception thrown inside onResponse is caught by the same catch
        // and followed by onFailure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is built as key=value pairs joined by &, with each value
                    // URL-encoded as UTF-8. For example, an AppName of "My App" becomes
                    // AppName=My+App. A null argument makes encode throw, which ends in onFailure
                    // before any connection is opened.
                    StringBuilder encodeUrl = new StringBuilder();

                    encodeUrl.append("Pvid=" + URLEncoder.encode(Pvid, "UTF-8"));

                    encodeUrl.append("&TsTime=" + URLEncoder.encode(String.valueOf(TsTime), "UTF-8"));

                    encodeUrl.append("&DeviceId=" + URLEncoder.encode(DeviceId, "UTF-8"));

                    encodeUrl.append("&Channel=" + URLEncoder.encode(Channel, "UTF-8"));

                    encodeUrl.append("&AppVersion=" + URLEncoder.encode(AppVersion, "UTF-8"));

                    encodeUrl.append("&PackageName=" + URLEncoder.encode(PackageName, "UTF-8"));

                    encodeUrl.append("&AppName=" + URLEncoder.encode(AppName, "UTF-8"));
                    encodeUrl.append("&androidid=" + URLEncoder.encode(androidId, "UTF-8"));
                    // 建立连接
                    Log.d("mrs", "========拼接字符串为===========:" + encodeUrl.toString());
                    URL httpUrl = new URL("https://config.example/api/wifiTask/getNewAppSwtichConfig");

                    HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();

                    // Connect and read are each limited to one second. A slower server raises a
                    // SocketTimeoutException, which ends in onFailure.
                    conn.setConnectTimeout(1000);//设置连接超时时间，单位毫秒
                    conn.setReadTimeout(1000);//设置读取数据超时时间（单位毫秒）
                    conn.setDoOutput(true);// 设置该连接是可以输出的
                    conn.setDoInput(true);
                    conn.setRequestMethod("POST");//设置请求方式为 POST
                    conn.setUseCaches(false); // post不需要使用缓存
                    conn.setInstanceFollowRedirects(true);//配置本次连接是否自动处理重定向（响应代码为 3xx 的请求）

                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    // All request settings must come before connect. The body must be written
                    // before getInputStream, which completes the request and starts reading the
                    // response.
                    conn.connect();
                    // 建立输入流，向指向的URL传入参数
                    DataOutputStream os = new DataOutputStream(conn.getOutputStream());

                    os.writeBytes(encodeUrl.toString());
                    os.flush();
                    os.close();
                    // 读取响应内容
                    BufferedReader buffer = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line = null;
                    // Lines are joined without separators, so any line breaks in the response are
                    // dropped.
                    while((line = buffer.readLine())!=null){
                        builder.append(line);
                    }
                    Log.d("mrs", "========builder.toString()=====1======" + builder.toString());
                    // The code is checked only after the body has been read. For status 400 and
                    // above, getInputStream throws first, so those responses reach onFailure
                    // through the catch.
                    int resultCode = conn.getResponseCode();
                    if (HttpURLConnection.HTTP_OK == resultCode) {
                        //如果请求成功，调用成功时的回调
                        listener.onResponse(builder.toString());
                    } else {
                        listener.onFailure("请求失败");
                    }

                    buffer.close();
                    conn.disconnect();
                } catch (Exception e) {
                    Log.d("mrs", "========Exception===========" + e.getMessage());
                    listener.onFailure("请求失败");
                    e.printStackTrace();
                }
            }
        }).start();

    }
    /**
     * Callback pair for getOrderList. Every onFailure call passes the same literal text, so the
     * actual cause appears only in the log.
     */
    public interface OnApiResult {
        void onResponse(String  result);
        void onFailure(String result);
    }

    /**
     * Sends sdktype, adtype and reporttype as plain integers. The response is read and logged but
     * never returned to the caller.
     */
    public static  void  report(final int sdktype,final int adtype,final int reporttype){
        // Taken on the caller's thread, so reports go out with the id of the calls made before them.
        if(reporttype==0){
            // A reporttype of 0 starts a new page-view id, and later calls with other report types
            // are grouped under it until the next 0.
            PVID= UUID.randomUUID().toString();
        }
        final String pvid = PVID;
        new Thread(new Runnable() {
            private BufferedReader reader;
            private HttpURLConnection connection;
            @Override
            public void run() {

                // Values are appended without URL encoding. The channel comes from the
                // UMENG_CHANNEL meta-data, the device id from DevicesUtil.getOaid, and the version
                // from the app's version code.
                String requestUrl = "https://tracker.example/sdk/tracker";
                StringBuilder builder = new StringBuilder();
                builder.append(requestUrl);
                builder.append("?");
                builder.append("pvid="+pvid);
                // ts is read on the worker thread while the URL is built, not at the moment report
                // was called.
                builder.append("&ts="+System.currentTimeMillis());
                builder.append("&deviceid="+ DevicesUtil.getOaid());
                builder.append("&channel="+ MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
                builder.append("&appversion="+AppUtils.getAppVersionCode());
                builder.append("&apppkg="+AppUtils.getAppPackageName());
                builder.append("&appname="+AppUtils.getAppName());
                builder.append("&sdktype="+sdktype);
                builder.append("&adtype="+adtype);
                builder.append("&reporttype="+reporttype);
                builder.append("&androidid="+DeviceUtils.getAndroidID());
                Log.d("mrs", "========拼接字符串为===========:" + builder.toString());
                try {
                    URL url = new URL(builder.toString());
                    //得到connection对象。
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    //连接
                    connection.connect();
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    //得到响应流
                    InputStream inputStream = connection.getInputStream();
                    //得到响应的字符串
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder=new StringBuilder();
                    String line;
                    while ((line=reader.readLine())!= null) {
                        stringBuilder.append(line);
                    }
                    Log.d("mrs", "========builder.toString()======2=====" + stringBuilder.toString());

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    // Runs on both success and failure. reader is still null if getInputStream
                    // failed, and connection is null if the URL could not be built.
                    if(reader!=null){
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if(connection!=null){
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
