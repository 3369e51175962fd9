/*
 * Applies the download thread's messages to UpdateManager's views. It runs on the looper of the
 * thread that created it. Code 1 updates the progress text and bar, code 2 starts the package
 * installer for the downloaded APK, and code 3 deletes the partial file and shows an error toast.
 */
package com.qt.solarapk.manager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.qt.solarapk.utils.LogUtils;

import java.io.File;

final class UpdateHandler extends Handler {
    final UpdateManager manager;

    UpdateHandler(UpdateManager updateManager) {
        manager = updateManager;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The text comes from msg.obj, while the bar reads the shared progress field,
                // which may already be newer than the text.
                manager.progressText.setText(msg.obj.toString());
                manager.progressBar.setProgress(manager.progress);
                break;
            case 2:
                File file = new File(UpdateManager.apkPath);
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // From Android 7, file URIs may not leave the app, so a content URI from the
                    // FileProvider authority is used and the installer is granted read permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri apkUri = FileProvider.getUriForFile(manager.context, "com.qt.solarapk.fileprovider", file);
                        LogUtils.logTagged("Uri>>>", apkUri.toString());
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(file),
                                "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    manager.context.startActivity(intent);
                }
                break;
            case 3:
                // 下载失败：删除未下完的安装包并提示
                new File(UpdateManager.apkPath).delete();
                ErrorToaster.showRequestError(manager.context, (Throwable) msg.obj);
                break;
            default:
                break;
        }
    }
}
