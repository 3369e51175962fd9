/*
 * Shows one of two fixed web pages, chosen by the title extra. The service-agreement title and the
 * privacy-policy title (the one PrivacyPolicySpan sends) each load their own page, and the title
 * also appears in the header. Any other or missing title leaves the WebView empty. JavaScript
 * stays at the WebView default of off.
 */
package com.qt.solarapk.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qt.solarapk.R;
import com.qt.solarapk.view.HeaderLayout;

public class WebActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {
    private WebView webView;
    private HeaderLayout headerLayout;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_web);

        headerLayout = (HeaderLayout) findViewById(R.id.head_web_xieyi);

        headerLayout.setLeftVisibility(View.VISIBLE);
        headerLayout.hideRightImage();

        webView = (WebView) findViewById(R.id.web_xieyi);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            headerLayout.setTitle(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Titles are compared as exact strings, so a caller's title must match these literals
        // character for character to load a page.
        if (title != null && title.equals("服务协议")) {
            webView.loadUrl("http://yunapp.vendor.example/index/agreement");
        } else if (title != null && title.equals("隐私政策")) {
            webView.loadUrl("http://yunapp.vendor.example/index/privacy");
        }
    }

    @Override
    public final void initData() {
        headerLayout.setListener(this);
    }

    @Override
    public final void handleClick(View v) {

    }

    @Override
    public final void onBackClick() {
        finish();
    }

}
