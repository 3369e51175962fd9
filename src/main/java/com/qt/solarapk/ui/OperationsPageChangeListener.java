/*
 * Keeps OperationsListActivity's tab indicator and selectedIndex in step with the ViewPager. Each
 * selected page is forwarded to magicIndicatorHelper and stored as the current index, while scroll
 * callbacks are ignored.
 */
package com.qt.solarapk.ui;

import androidx.viewpager.widget.ViewPager;

final class OperationsPageChangeListener implements ViewPager.OnPageChangeListener {
    final OperationsListActivity activity;

    OperationsPageChangeListener(OperationsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.magicIndicatorHelper.handlePageSelected(position);
        activity.selectedIndex = position;
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }
}
