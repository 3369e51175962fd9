package com.qt.solarapk.ui;

import androidx.viewpager.widget.ViewPager;

final class OperationsPageChangeListener implements ViewPager.e {
    final OperationsListActivity activity;

    OperationsPageChangeListener(OperationsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void a(int position) {
        activity.magicIndicatorHelper.a(position);
        activity.selectedIndex = position;
    }

    @Override
    public final void b(int position) {
    }
}
