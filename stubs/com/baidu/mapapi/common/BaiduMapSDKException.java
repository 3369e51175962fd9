// Stand-in for Baidu Map SDK's BaiduMapSDKException: checked exception thrown by SDKInitializer.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends Exception {
    public BaiduMapSDKException(String message) {
        super(message);
    }
}
