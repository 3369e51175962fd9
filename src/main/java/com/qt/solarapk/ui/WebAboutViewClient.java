/*
 * WebViewClient that sets WebAboutActivity's webView to VISIBLE each time a page finishes loading,
 * after the default onPageFinished has run.
 */
package com.qt.solarapk.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebAboutViewClient extends WebViewClient {
    final WebAboutActivity activity;

    WebAboutViewClient(WebAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webView.setVisibility(View.VISIBLE);
    }
}
