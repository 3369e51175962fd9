/*
 * Runs when a chart parameter is picked on InverterDetailActivity. It shows the chosen label and
 * stores its index, then clears the chart and requests new data for that parameter, the date shown
 * in timeText and the device.
 */
package com.qt.solarapk.ui;

final class InverterOptionPickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final InverterDetailActivity activity;

    InverterOptionPickListener(InverterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOptionsSelect(int options, int option2, int options3, android.view.View v) {
        activity.typeText.setText(activity.paramOptions.get(options));
        activity.position = options;
        activity.chartData.clear();
        String time = activity.timeText.getText().toString();
        // paramKeys is indexed by the same position as paramOptions; for example, option 2 shows
        // paramOptions.get(2) and requests paramKeys[2].
        String paramKey = InverterDetailActivity.paramKeys[activity.position];
        activity.requestChartData(paramKey, time, activity.deviceId);
    }
}
