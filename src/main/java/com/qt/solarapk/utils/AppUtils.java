/*
 * Static app helpers: a day count for a month, masking a string down to its first character,
 * signing out by clearing the session stored in preferences, and checking whether a named process
 * is running.
 */
package com.qt.solarapk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.qt.solarapk.application.BaseApplication;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.ui.LoginActivity;

import java.util.Calendar;
import java.util.List;

/**
 * 文件描述：App相关util
 */
public final class AppUtils {

    /**
     * 获取某年某月有多少天
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Clearing drops the current time's fields, so today's day of month cannot roll a short
        // month into the next one before the maximum is read.
        cal.clear();
        cal.set(Calendar.YEAR, year);
        // month is 1-based here and Calendar's is 0-based; for example, month 2 of a leap year
        // becomes MONTH 1 and yields 29.
        cal.set(Calendar.MONTH, month - 1);

        int days = cal.getActualMaximum(Calendar.DATE);
        return days;
    }

    /**
     * 要脱敏的字段串
     *
     * @param string
     */
    public static String maskString(String string) {

        // Only the first character is kept and two asterisks follow, whatever the length: "abc"
        // and "a" both give "a**". Null and empty input come back unchanged.
        if (string != null && string.length() > 0) {
            char firstLetter = string.charAt(0);
            StringBuilder builder = new StringBuilder();
            builder.append(firstLetter);
            builder.append("**");
            return builder.toString();
        }
        return string;
    }

    /**
     * 退出登录
     */
    public static void logout(Activity mActivity) {
        mActivity.finish();
        BaseApplication.getInstance().finishAll();
        // The session keys are removed one commit at a time, before the login flags are written
        // and LoginActivity is opened.
        PrefsUtils.getEditor(mActivity).remove("token").commit();
        PrefsUtils.getEditor(mActivity).remove("user_id").commit();
        PrefsUtils.getEditor(mActivity).remove("plant_id").commit();
        PrefsUtils.getEditor(mActivity).remove("plant_name").commit();
        PrefsUtils.getEditor(mActivity).remove("refresh_plant_id").commit();
        PrefsUtils.putBoolean(mActivity, "isLogin", false);
        PrefsUtils.putBoolean(mActivity, "exitLogin", true);
        Intent loginIntent = new Intent(mActivity, LoginActivity.class);
        mActivity.startActivity(loginIntent);
        ToastUtils.showToast(mActivity, "身份验证失败，请重新登录");
    }

    /**
     * 判断某进程是否在运行
     */
    public static boolean isPackageRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Names must match exactly; a null list from ActivityManager counts as not
                // running.
                if (processName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
