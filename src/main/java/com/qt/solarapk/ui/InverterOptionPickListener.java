package com.qt.solarapk.ui;

final class InverterOptionPickListener implements com.bigkoo.pickerview.a_2.b {
    final InverterDetailActivity activity;

    InverterOptionPickListener(InverterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int options) {
        activity.typeText.setText(activity.paramOptions.get(options));
        activity.position = options;
        activity.chartData.clear();
        String time = activity.timeText.getText().toString();
        String paramKey = InverterDetailActivity.paramKeys[activity.position];
        activity.requestChartData(paramKey, time, activity.deviceId);
    }
}
