/*
 * Turns a tap on a DownloadManager notification into opening the system downloads screen. The
 * receiver reads the IDs of the tapped downloads and opens that screen when none arrive or when
 * any of them equals 123. In every other case it does nothing.
 */
package com.qt.solarapk.manager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * App升级管理类
 **/
public final class AppUpgradeManager {

    private Context context;

    public class NotificationClickReceiver extends BroadcastReceiver {
        AppUpgradeManager manager;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra lists every download whose notification was tapped and may be absent.
            long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            if (ids == null || ids.length <= 0) {
                openDownloadsPage(context);
                return;
            }
            for (long id : ids) {
                if (id == 123) {
                    openDownloadsPage(context);
                    return;
                }
            }
        }

        private void openDownloadsPage(Context context) {
            Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // NEW_TASK is required because a receiver's context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


}
