/*
 * Sends fire-and-forget HTTP GET requests, each on a new thread: one reports app and SDK details,
 * the other a payment transaction status. Both build the query by concatenating the arguments as
 * given, read the whole response into a string, and only log or print failures, so callers learn
 * nothing of the outcome. The reader and connection are closed in a finally block whether the
 * request succeeds or fails.
 */
package com.syritec.recordtrancharacter.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ApiReportedUtils {
    /**
     * Base endpoint; setSdkReport appends appName, version, pkg and dataType as query parameters.
     */
    private static String url = "http://report.example/te/tk/projectSdk";

    /**
     * Base endpoint for successPayStatus, which appends transNo and status.
     */
    private static String payStatueUrl = "http://pay.example/pay/UpdatePayTransStatus";

    public static String tradeNo = "";

    /**
     * Returns at once; each request runs on its own thread, so several calls may complete in any
     * order.
     */
    public static void setSdkReport(final String appName, final String version, final String pkg, final String dataType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                HttpURLConnection connection = null;
                // Arguments are joined in as given, so a null argument becomes the text "null" in
                // the query.
                String api = url + "?appName=" + appName + "&version=" + version +
                        "&pkg=" + pkg + "&dataType=" + dataType;
                try {
                    // This local url shadows the static base field from here on.
                    URL url = new URL(api);

                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.connect();
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    // For HTTP error statuses getInputStream throws IOException, which lands in
                    // the catch below.
                    InputStream inputStream = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    // Lines are appended without separators, so the logged body loses its line
                    // breaks.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }

                    Log.d("mrs","========builder.toString()==========="+builder.toString());

                    if (!TextUtils.isEmpty(builder.toString())) {
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * Same request pattern as setSdkReport, for a payment status update; each response line is
     * logged along with the transaction number and state.
     */
    public static void successPayStatus(final String trandsNo, final String state) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                HttpURLConnection connection = null;
                // A null trandsNo or state is sent as the text "null".
                String api = payStatueUrl + "?transNo=" + trandsNo + "&status=" + state;
                try {
                    URL url = new URL(api);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.connect();
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    InputStream inputStream = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                        Log.d("lineanswer", line + " " + trandsNo + state);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {

                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
