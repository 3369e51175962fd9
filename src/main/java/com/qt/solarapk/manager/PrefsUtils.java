package com.qt.solarapk.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference工具类
 */
public final class PrefsUtils {
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("qtSolar", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        if (editor == null) {
            editor = getPreferences(context).edit();
        }
        return editor;
    }

    /**
     * 保存string类型对象
     *
     * @param context
     * @param key     标识
     * @param value   值
     */
    public static void putString2(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    /**
     * 保存布尔类型对象
     *
     * @param context
     * @param key        标识
     * @param isDeviate 值
     */
    public static void putBoolean2(Context context,
                                   String key, boolean isDeviate) {
        getEditor(context).putBoolean(key, isDeviate).commit();
    }

    /**
     * 保存int类型对象
     *
     * @param context
     * @param key        标识
     * @param indexPage 值
     */
    public static void putInt2(Context context, String key, int indexPage) {
        getEditor(context).putInt(key, indexPage).commit();
    }

    public static String getString3(Context context, String key) {
        return getString2(context, key, "0");
    }

    public static String getString2(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static boolean getBoolean2(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static int getInt2(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }
}
