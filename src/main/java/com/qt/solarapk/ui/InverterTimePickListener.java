/*
 * Runs when a date is picked on InverterDetailActivity. It writes the formatted date into
 * timeText, clears chartData, and requests chart data for that date with the current parameter and
 * device.
 */
package com.qt.solarapk.ui;

import com.bigkoo.pickerview.TimePickerView;
import com.qt.solarapk.utils.LogUtils;

import java.util.Date;

final class InverterTimePickListener implements TimePickerView.OnTimeSelectListener {
    final InverterDetailActivity activity;

    InverterTimePickListener(InverterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSelect(Date date, android.view.View v) {
        LogUtils.logTagged("TimePickerView>>>>", InverterDetailActivity.formatDate(date));
        activity.timeText.setText(InverterDetailActivity.formatDate(date));
        activity.chartData.clear();
        // The time sent is read back from timeText, so it is the same formatDate string just shown
        // to the user.
        String time = activity.timeText.getText().toString();
        String paramKey = InverterDetailActivity.paramKeys[activity.position];
        activity.requestChartData(paramKey, time, activity.deviceId);
    }
}
