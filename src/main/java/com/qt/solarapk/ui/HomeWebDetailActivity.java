/*
 * Shows a product detail page in a WebView whose address comes from the launching Intent, under a
 * header with a back arrow. initView reads the "web_url" and "partner_type" extras, configures the
 * WebView and starts the load. initData then wires the header and the partner button to this
 * activity, so it must run after initView has assigned them. A partner_type of 1 exposes a button
 * that opens PartnerActivity, and the back arrow simply finishes the screen.
 */
package com.qt.solarapk.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.qt.solarapk.R;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.view.HeaderLayout;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class HomeWebDetailActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {

    private HeaderLayout header;
    WebView webView;
    private String url = "";
    private Button partnerButton;
    /**
     * -1 means no type was passed. Only 0 and 1 change the button's visibility; any other value
     * leaves the visibility set by the layout.
     */
    private int partnerType = -1;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_home_web);
        header = (HeaderLayout) findViewById(R.id.head_home_web);
        header.setTitle("产品详情");
        header.setLeftVisibility(View.VISIBLE);
        header.hideRightImage();

        webView = (WebView) findViewById(R.id.web_cache);
        partnerButton = (Button) findViewById(R.id.btn_partner);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("web_url");
            partnerType = intent.getIntExtra("partner_type", -1);

        }
        if (partnerType == 0) {
            partnerButton.setVisibility(View.GONE);
        } else if (partnerType == 1) {
            partnerButton.setVisibility(View.VISIBLE);
        }

        LogUtils.logTagged("web_url", url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);
        // 设置启用或禁用WebView中的缩放功能。
        settings.setSupportZoom(true);//设置当前WebView是否支持缩放
        settings.setBuiltInZoomControls(false);//设置WebView是否应使用其内置缩放机制
        settings.setDisplayZoomControls(false);//设置WebView是否显示缩放控制
        settings.setDefaultTextEncodingName("UTF-8");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance();
        }

        //混合内容 MixedContentMode,可以混合，如果是一个 Android HTTPS 系统希望从其他来源获取内容到一个 HTTPS 页面应该仅尝试获取 HTTP 内容模式。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21. Compatibility mode lets an HTTPS page
            // load some HTTP sub-resources instead of blocking all of them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new HomeWebCacheClient(this));

        WebViewCacheInterceptorInst.getInstance().loadUrl(webView, "http://" + url);

    }

    @Override
    public final void initData() {
        header.setListener(this);
        partnerButton.setOnClickListener(this);
    }

    @Override
    public final void handleClick(View view) {
        // Only the partner button is handled; any other view sent to this method is ignored.
        switch (view.getId()) {
            case R.id.btn_partner:
                startActivity(new Intent(this, PartnerActivity.class));
                break;
        }
    }

    @Override
    public final void onBackClick() {
        finish();
    }
}
