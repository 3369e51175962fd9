/*
 * WebViewClient for HomeWebDetailActivity that routes page navigation and every resource fetch
 * through the cachewebviewlib interceptor singleton, so pages and their files can be served from
 * its cache. Both the WebResourceRequest form and the URL-string form of each callback are
 * overridden, and each form hands off to the matching interceptor call.
 */
package com.qt.solarapk.ui;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

final class HomeWebCacheClient extends WebViewClient {
    final HomeWebDetailActivity activity;

    HomeWebCacheClient(HomeWebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The link is loaded into the activity's webView through the interceptor. Returning true
        // tells WebView not to load the URL itself, so every followed link stays in this view and
        // passes through the cache.
        WebViewCacheInterceptorInst.getInstance().loadUrl(activity.webView, request.getUrl()
                .toString());
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebViewCacheInterceptorInst.getInstance().loadUrl(activity.webView, url);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view,
                                                                      WebResourceRequest request) {
        // Whatever interceptRequest returns is handed straight to WebView; under the WebViewClient
        // contract, a null result means WebView fetches the resource itself.
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request,
                                      WebResourceError error) {
        int errorCode = error.getErrorCode();
        String description = error.getDescription().toString();
        Uri uri = request.getUrl();
        super.onReceivedError(view, request, error);
    }
}
