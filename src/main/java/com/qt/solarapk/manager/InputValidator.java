/*
 * Static checks for user input and connectivity. It tests whether any network is connected,
 * whether a phone number has the expected shape, and whether an e-mail matches a pattern. The
 * phone check shows its own toast when it fails, so callers only need the boolean.
 */
package com.qt.solarapk.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputValidator {
    /**
     * 判断网络
     *
     * @return
     */
    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager connectivity = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Falls back to the application context's service when the given context returns none.
        if (connectivity == null) {
            connectivity = (ConnectivityManager) c.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivity != null) {
            // Returns true on the first network of any type in CONNECTED state; CONNECTING does
            // not count.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断手机号码是否合理
     *
     * @param context
     * @param phoneNumbers
     */
    public static boolean isPhoneValid(Context context, String phoneNumbers) {
        if (TextUtils.isEmpty(phoneNumbers)) {
            ToastUtils.showToast(context, "账号不能为空");
            return false;
        } else {
            // Only the length and the leading character are checked, e.g. 12345678901 passes,
            // while the ten-character 1234567890 gets the format toast.
            if (phoneNumbers.length() == 11
                    && phoneNumbers.startsWith("1")) {
                return true;
            } else if (phoneNumbers.length() == 11
                    && phoneNumbers.startsWith("1")) {
                return false;
            } else {
                ToastUtils.showToast(context, "格式有误");
                return false;
            }
        }
    }

    /***
     * 验证是否是邮箱输入
     *
     * @param number
     * @return
     */
    public static boolean isEmailValid(String number) {
        String pattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        boolean matcheResult = false;
        try {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(number);
            // A null input makes matcher throw; the catch turns that into false.
            matcheResult = m.matches();
        } catch (Exception e) {
        }
        return matcheResult;
    }
}
