package com.qt.solarapk.utils;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.p;
import com.loopj.android.http.u;
import com.qt.solarapk.manager.InputValidator;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;

/**
 * Holds one shared async client created in the static initializer. Each request logs its URL and
 * checks the network; without a network it shows a toast and sends nothing.
 */
public final class HttpUtils {
    private static com.loopj.android.http.a_2 client;

    static {
        client = new com.loopj.android.http.a_2();
        client.a();
    }

    public static void getWithParams(Context context, String requestUrl, p param, u handler) {
        LogUtils.logTagged("requestUrl", requestUrl);
        // param must be non-null, since toString() is called before any check.
        LogUtils.logTagged("parameter", param.toString());
        if (client != null) {
            if (InputValidator.isNetworkAvailable(context)) {
                client.a(requestUrl, param, handler);
            } else {
                ToastUtils.showToast(context, "网络连接异常");
            }
        } else {
            Toast.makeText(context, "程序异常", Toast.LENGTH_SHORT).show();
        }
    }

    public static void getRequest(Context context, String requestUrl, u handler) {
        LogUtils.logTagged("requestUrl", requestUrl);
        if (client != null) {
            if (InputValidator.isNetworkAvailable(context)) {
                client.a(context, requestUrl, handler);
            } else {
                ToastUtils.showToast(context, "当前网络异常");
            }
        } else {
            Toast.makeText(context, "程序异常", Toast.LENGTH_SHORT).show();
        }
    }

    public static void postWithParams(Context context, String requestUrl, p param, u handler) {
        // Same rule as the GET helper: param must be non-null.
        LogUtils.logTagged("RequsetInfo", requestUrl + ">>>>>" + param.toString());
        if (client != null) {
            if (InputValidator.isNetworkAvailable(context)) {
                client.b(requestUrl, param, handler);
            } else {
                ToastUtils.showToast(context, "当前网络异常");
            }
        } else {
            Toast.makeText(context, "程序异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds token and userid only when both are stored; if either is missing, an empty parameter
     * set is returned.
     */
    public static p buildCommonParams(Context context) {
        p commonParams = new p();
        String token = PrefsUtils.getString3(context, "token");
        String userId = PrefsUtils.getString3(context, "user_id");
        if (token != null && userId != null) {
            commonParams.a("token", token);
            // The request key is "userid", not the stored key "user_id".
            commonParams.a("userid", userId);
        }
        return commonParams;
    }
}
