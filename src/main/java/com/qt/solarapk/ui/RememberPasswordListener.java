/*
 * Copies the remember-password checkbox state into LoginActivity.rememberPassword.
 * LoginResponseHandler reads that flag after a successful login to decide whether the password is
 * saved.
 */
package com.qt.solarapk.ui;

import android.widget.CompoundButton;

final class RememberPasswordListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    RememberPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.rememberPassword = true;
        } else {
            activity.rememberPassword = false;
        }
    }
}
