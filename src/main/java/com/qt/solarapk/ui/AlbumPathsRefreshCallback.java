/*
 * Album callback that replaces SubmitOperationActivity's selection with the returned AlbumFile
 * list and refreshes photoAdapter. Afterwards photoPaths holds exactly one path per returned file,
 * in the same order.
 */
package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

final class AlbumPathsRefreshCallback implements com.yanzhenjie.album.Action<ArrayList<AlbumFile>> {
    final SubmitOperationActivity activity;

    AlbumPathsRefreshCallback(SubmitOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(ArrayList<AlbumFile> albumFiles) {
        activity.photoPaths.clear();
        activity.albumFiles = albumFiles;
        for (int i = 0; i < albumFiles.size(); i++) {
            LogUtils.logTagged("path>>>>>" + i + ">>>>>", albumFiles.get(i).getPath());
            String path = albumFiles.get(i).getPath();
            activity.photoPaths.add(path);
        }
        // The adapter is notified only after the whole list is rebuilt, so it never sees a
        // half-filled photoPaths.
        activity.photoAdapter.notifyDataSetChanged();
    }
}
