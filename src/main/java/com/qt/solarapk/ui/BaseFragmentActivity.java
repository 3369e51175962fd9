/*
 * Base for the app's fragment activities. onCreate drops the title bar, locks portrait and
 * registers the activity with BaseApplication. It then calls initData, initView and initListener
 * in that order. onDestroy unregisters the activity.
 */
package com.qt.solarapk.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.qt.solarapk.application.BaseApplication;

public abstract class BaseFragmentActivity extends androidx.fragment.app.FragmentActivity implements View.OnClickListener {
    /**
     * Both flags are private and never reassigned, so every subclass gets no title and a portrait
     * orientation.
     */
    private boolean noTitle = true;
    private boolean portrait = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (noTitle) {
            // This runs before initView, so the feature is requested before any subclass sets
            // content.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        BaseApplication.getInstance().addActivity(this);
        // initData runs first, so whatever a subclass prepares there is ready when initView builds
        // the views.
        initData();
        initView();
        initListener();
    }

    public abstract void initView();
    public void initData() {}
    // 视图建好后设置监听
    protected void initListener() {}

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
    }
}
