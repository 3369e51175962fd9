/*
 * Maps the exception from a failed request to a short Chinese message and shows it as a standard
 * short toast.
 */
package com.qt.solarapk.manager;

import android.content.Context;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * 异常统一处理
 **/
public final class ErrorToaster {

    public static void showRequestError(Context context, Throwable e) {
        String msg = "服务器维护中o(︶︿︶)o";
        // A null throwable, or a type not listed below, keeps the default maintenance text.
        if(e != null) {
            if(e instanceof ConnectException) {
                msg = "服务端连接异常";
            }
            else if(e instanceof UnknownHostException) {
                msg = "网络异常";
            }
            else if(e instanceof JSONException) {
                msg = "服务器错误";
            }
            else if(e instanceof SocketException) {
                msg = "链接超时";
            }
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
