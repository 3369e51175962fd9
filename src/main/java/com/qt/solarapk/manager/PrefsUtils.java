/*
 * Static access to one private SharedPreferences file named qtSolar. The preferences object and a
 * single editor are cached in static fields after the first call. Writers commit synchronously,
 * and the readers without a default fall back to "0", false and 0.
 */
package com.qt.solarapk.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference工具类
 */
public final class PrefsUtils {
    /**
     * Loaded through the first context passed in and reused for every later context.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("qtSolar", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        // One shared editor is handed out, so edits a caller has not yet committed get committed
        // by the next caller's put.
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
    public static void putString(Context context, String key, String value) {
        // commit writes on the calling thread and returns whether it succeeded; that result is
        // dropped.
        getEditor(context).putString(key, value).commit();
    }

    /**
     * 保存布尔类型对象
     *
     * @param context
     * @param key     标识
     * @param value   值
     */
    public static void putBoolean(Context context,
                                  String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    /**
     * 保存int类型对象
     *
     * @param context
     * @param key     标识
     * @param value   值
     */
    public static void putInt(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // The default is the string "0", not null, so a missing key reads the same as a stored
        // "0".
        return getString(context, key, "0");
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }
}
