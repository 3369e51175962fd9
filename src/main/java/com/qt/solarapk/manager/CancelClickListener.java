/*
 * Click handler for the cancel button of the update confirmation dialog; it only closes that
 * dialog, so no download starts.
 */
package com.qt.solarapk.manager;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final UpdateManager manager;

    CancelClickListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public final void onClick(View v) {
        manager.confirmDialog.dismiss();
    }
}
