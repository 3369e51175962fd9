package com.qt.solarapk.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qt.solarapk.R;
import com.qt.solarapk.manager.InputValidator;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.view.HeaderLayoutShare;

/**
 * 资讯详情
 */
public class InformationDetailsActivity extends BaseActivity implements HeaderLayoutShare.OnShareBackListener {

    private HeaderLayoutShare header;
    private WebView webView;
    private String title;
    private String url;
    @Override
    public final void initView() {
        setContentView(R.layout.activity_information_details);
        header = (HeaderLayoutShare) findViewById(R.id.head_information_details);
        header.setTitle(getResources().getString(R.string.tv_information_details));
        header.showBack();
        header.hideShare();
        webView = (WebView) findViewById(R.id.web_information);
        url = getIntent().getStringExtra("webUrl");
        title = getIntent().getStringExtra("webTitle");
        LogUtils.logTagged("webData>>>>>>>", url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (InputValidator.isNetworkAvailable(InformationDetailsActivity.this)) {
            // A missing webUrl extra skips the load silently, with no toast.
            if (url != null) {
                webView.loadUrl("http://" + url);
            }
        } else {
            ToastUtils.showToast(InformationDetailsActivity.this, "网络异常");
        }
    }

    @Override
    public final void initData() {
        // Relies on header having been assigned in initView.
        header.setListener(this);
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void handleClick(View view) {

    }
}
