/*
 * Handles the accept button of the privacy dialog. It records consent in preferences and closes
 * the dialog. It then sets up the image loader, web cache, Fresco, Album and the Baidu map SDK,
 * and finally replaces this activity with MainActivity.
 */
package com.qt.solarapk.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.qt.solarapk.application.AlbumGlideLoader;
import com.qt.solarapk.application.BaseApplication;
import com.qt.solarapk.manager.PrefsUtils;
import com.yanzhenjie.album.Album;

import java.util.Locale;

final class AgreeConfirmListener implements View.OnClickListener {
    final AgreeXieYiActivity activity;
    final AlertDialog dialog;

    AgreeConfirmListener(AgreeXieYiActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The "agree" flag is written before any setup step runs, so consent stays stored even if
        // a later step throws.
        PrefsUtils.putBoolean(activity, "agree", true);
        dialog.cancel();
        BaseApplication.initImageLoader(activity.getApplicationContext());
        BaseApplication.getInstance().initWebViewCache();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(activity.getApplicationContext());
        Album.initialize(com.yanzhenjie.album.AlbumConfig.newBuilder(activity.getApplicationContext())
                .setAlbumLoader(new AlbumGlideLoader())
                .setLocale(Locale.getDefault())
                .build());
        // The map SDK is given privacy consent before initialize is called. A BaiduMapSDKException
        // from initialize is only printed, so the flow still goes on to MainActivity.
        SDKInitializer.setAgreePrivacy(activity.getApplicationContext(),true);
        try {
            SDKInitializer.initialize(activity.getApplicationContext());
        } catch (BaiduMapSDKException e) {
            e.printStackTrace();
        }
        activity.finish();
        Intent logIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(logIntent);

    }
}
