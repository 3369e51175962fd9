/*
 * Runnable whose run only finishes PartnerActivity; it keeps the activity reference until it runs.
 */
package com.qt.solarapk.ui;

final class PartnerFinishRunnable implements Runnable {
    final PartnerActivity activity;

    PartnerFinishRunnable(PartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
