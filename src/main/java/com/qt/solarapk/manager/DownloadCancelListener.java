/*
 * Click handler for the cancel button of the download progress dialog.
 */
package com.qt.solarapk.manager;

import android.view.View;

final class DownloadCancelListener implements View.OnClickListener {
    final UpdateManager manager;

    DownloadCancelListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public final void onClick(View v) {
        manager.progressDialog.dismiss();
        // The download thread checks this flag after each written chunk and leaves its loop once
        // it is set.
        manager.cancelled = true;
    }
}
