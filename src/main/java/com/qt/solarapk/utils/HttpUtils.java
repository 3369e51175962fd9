/*
 * Sends app requests through one shared AsyncHttpClient. Each request method logs the call. When
 * the client is missing or InputValidator reports no network, it shows a toast instead of sending.
 * Otherwise it passes the URL through withServer, so a system property can point all traffic at
 * another host. buildCommonParams supplies the stored token and user id as request parameters.
 */
package com.qt.solarapk.utils;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.manager.InputValidator;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;

public final class HttpUtils {
    private static AsyncHttpClient client;

    static {
        client = new AsyncHttpClient();
        // setTimeout takes milliseconds, so this is 20 seconds.
        client.setTimeout(20 * 1000);
    }

    public static void getWithParams(Context context, String requestUrl, RequestParams param, AsyncHttpResponseHandler handler) {
        LogUtils.logTagged("requestUrl", requestUrl);
        LogUtils.logTagged("parameter", param.toString());
        if (client != null) {
            // When this check fails the handler is never called, so its onStart and onFailure do
            // not run and any UI they manage stays as it was.
            if (InputValidator.isNetworkAvailable(context)) {
                client.get(withServer(requestUrl), param, handler);
            } else {
                ToastUtils.showToast(context, "网络连接异常");
            }
        } else {
            Toast.makeText(context, "程序异常", Toast.LENGTH_SHORT).show();
        }
    }

    public static void getRequest(Context context, String requestUrl, AsyncHttpResponseHandler handler) {
        LogUtils.logTagged("requestUrl", requestUrl);
        if (client != null) {
            if (InputValidator.isNetworkAvailable(context)) {
                client.get(context, withServer(requestUrl), handler);
            } else {
                ToastUtils.showToast(context, "当前网络异常");
            }
        } else {
            Toast.makeText(context, "程序异常", Toast.LENGTH_SHORT).show();
        }
    }

    public static void postWithParams(Context context, String requestUrl, RequestParams param, AsyncHttpResponseHandler handler) {
        LogUtils.logTagged("RequsetInfo", requestUrl + ">>>>>" + param.toString());
        if (client != null) {
            if (InputValidator.isNetworkAvailable(context)) {
                client.post(withServer(requestUrl), param, handler);
            } else {
                ToastUtils.showToast(context, "当前网络异常");
            }
        } else {
            Toast.makeText(context, "程序异常", Toast.LENGTH_SHORT).show();
        }
    }

    public static RequestParams buildCommonParams(Context context) {
        RequestParams commonParams = new RequestParams();
        String token = PrefsUtils.getString(context, "token");
        String userId = PrefsUtils.getString(context, "user_id");
        // Both values must be present; if either is missing, the params come back empty. The
        // preference user_id is sent under the name userid.
        if (token != null && userId != null) {
            commonParams.put("token", token);
            commonParams.put("userid", userId);
        }
        return commonParams;
    }

    /**
     * 设置了系统属性 solarapk.server（如 http://127.0.0.1:8089）时，用它替换请求地址的 scheme 和主机
     */
    private static String withServer(String requestUrl) {
        String server = System.getProperty("solarapk.server");
        if (server == null || server.length() == 0) {
            return requestUrl;
        }
        int hostStart = requestUrl.indexOf("://") + 3;
        int pathStart = requestUrl.indexOf('/', hostStart);
        return server + (pathStart < 0 ? "" : requestUrl.substring(pathStart));
    }
}
