/*
 * Displays a fixed layout titled "详情页面" under a header whose back arrow finishes the activity; it
 * loads no data and ignores clicks.
 */
package com.qt.solarapk.ui;

import android.view.View;

import com.qt.solarapk.R;
import com.qt.solarapk.view.HeaderLayout;

public class HomeWebViewActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {

    private HeaderLayout header;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_home_webview);
        header = (HeaderLayout) findViewById(R.id.head_home_webview);
        header.setTitle("详情页面");
        header.setLeftVisibility(View.VISIBLE);
        header.hideRightImage();
    }

    @Override
    public final void initData() {
        // Must run after initView, which assigns header.
        header.setListener(this);
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    public final void handleClick(View view) {

    }
}
