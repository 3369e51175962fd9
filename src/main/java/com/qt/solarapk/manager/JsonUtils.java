/*
 * Thin wrappers over org.json that print the stack trace and return a fallback instead of
 * throwing. Callers must therefore check for null or for the -9999 code.
 */
package com.qt.solarapk.manager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析工具
 */
public final class JsonUtils {

    /**
     * 将json数据转成对象
     *
     * @param value
     */
    public static JSONObject parseJsonObject(String value) {
        JSONObject json = null;
        try {
            // Invalid or null input returns null; passing that null to the readers below would
            // throw NullPointerException.
            json = new JSONObject(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取错误码
     *
     * @return
     */
    public static int getErrorCode(JSONObject object) {
        int code = -9999;
        try {
            // getInt also accepts a numeric string such as "5"; a missing or non-numeric errorcode
            // leaves -9999.
            code = object.getInt("errorcode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取文字描述信息
     *
     * @return
     */
    public static String getErrorMessage(JSONObject object) {
        String errorMessage = null;
        try {
            errorMessage = object.getString("errormsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorMessage;
    }
}
