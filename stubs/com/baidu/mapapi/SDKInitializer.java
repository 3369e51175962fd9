// Stand-in for Baidu Map SDK's SDKInitializer: privacy consent flag and SDK start-up. Without consent
// the SDK stays uninitialized and refuses map views, as the real one does.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

/**
 * Like the SDK, initialize throws BaiduMapSDKException until setAgreePrivacy(context, true) has
 * been called, and MapView refuses to construct until initialize has succeeded.
 */
public class SDKInitializer {
    private static boolean agreePrivacy;
    private static Context appContext;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) throws BaiduMapSDKException {
        if (!agreePrivacy) {
            appContext = null;
            throw new BaiduMapSDKException("not agree privacy");
        }
        appContext = context.getApplicationContext();
    }

    /** The map view's check: the SDK was initialized with the user's consent. */
    public static void checkInitialized() {
        if (appContext == null) {
            throw new IllegalStateException("BDMapSDKException: SDKInitializer.initialize(Context) has not run with privacy agreed");
        }
    }
}
