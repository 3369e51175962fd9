/*
 * Click handler for the confirm button of the update confirmation dialog; showDownloadDialog then
 * opens the progress dialog and starts the download thread.
 */
package com.qt.solarapk.manager;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final UpdateManager manager;

    ConfirmClickListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public final void onClick(View v) {
        /* 关闭确认对话框,并且弹出下载对话框 */
        manager.confirmDialog.dismiss();
        manager.showDownloadDialog();
    }
}
