/*
 * Handles the decline button of the privacy dialog: it cancels the dialog and finishes the
 * activity without storing any consent flag.
 */
package com.qt.solarapk.ui;

import android.app.AlertDialog;
import android.view.View;

final class AgreeDeclineListener implements View.OnClickListener {
    final AgreeXieYiActivity activity;
    final AlertDialog dialog;

    AgreeDeclineListener(AgreeXieYiActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        activity.finish();
    }
}
