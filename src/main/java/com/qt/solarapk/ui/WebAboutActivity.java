/*
 * Shows the about page in a WebView with JavaScript on and the page scaled to fit its width. The
 * page is loaded only if InputValidator reports a network connection; otherwise a toast is shown
 * and the WebView stays empty. onDestroy destroys the WebView when the screen goes away.
 */
package com.qt.solarapk.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qt.solarapk.R;
import com.qt.solarapk.manager.InputValidator;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.view.HeaderLayout;

/**
 * 关于页面
 */
public class WebAboutActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {
    WebView webView;
    private HeaderLayout headerLayout;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_webabout);

        headerLayout = (HeaderLayout) findViewById(R.id.head_webabout);
        // Unlike the other screens, the back listener is set here in initView, which leaves
        // initData with nothing to do.
        headerLayout.setListener(this);
        headerLayout.setTitle("关于光耀");
        headerLayout.setLeftVisibility(View.VISIBLE);
        headerLayout.hideRightImage();

        webView = (WebView) findViewById(R.id.web_about);

        WebSettings settings = webView.getSettings();
        // Wide viewport together with overview mode lays the page out at its own width and then
        // zooms it out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        if (!InputValidator.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "当前网络异常");
        } else {
            webView.loadUrl("http://www.vendor.example");
            webView.setWebViewClient(new WebAboutViewClient(this));
        }

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void handleClick(View v) {

    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
