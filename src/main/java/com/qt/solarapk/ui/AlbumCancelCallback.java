/*
 * Album callback for a cancelled pick in SubmitOperationActivity; it only shows a long toast and
 * leaves the chosen photos unchanged.
 */
package com.qt.solarapk.ui;

import android.widget.Toast;

final class AlbumCancelCallback implements com.yanzhenjie.album.Action<String> {
    final SubmitOperationActivity activity;

    AlbumCancelCallback(SubmitOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(String s) {
        Toast.makeText(activity, "取消", Toast.LENGTH_LONG).show();
    }
}
