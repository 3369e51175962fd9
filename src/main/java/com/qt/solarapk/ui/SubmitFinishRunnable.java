/*
 * Runnable whose only action is to finish the SubmitOperationActivity it was built with.
 */
package com.qt.solarapk.ui;

final class SubmitFinishRunnable implements Runnable {
    final SubmitOperationActivity activity;

    SubmitFinishRunnable(SubmitOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
