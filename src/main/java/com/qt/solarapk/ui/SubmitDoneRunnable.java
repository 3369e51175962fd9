/*
 * Posted once every order item has succeeded; it finishes SubmitOrderActivity and then shows a
 * fixed confirmation toast through it.
 */
package com.qt.solarapk.ui;

final class SubmitDoneRunnable implements Runnable {
    final SubmitOrderResponseHandler submitHandler;

    SubmitDoneRunnable(SubmitOrderResponseHandler handler) {
        this.submitHandler = handler;
    }

    @Override
    public final void run() {
        submitHandler.activity.finish();
        com.qt.solarapk.manager.ToastUtils.showToast(submitHandler.activity, "已提交运维订单");
    }
}
