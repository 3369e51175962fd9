/*
 * Relays ViewPager page selections to PinchImageViewPager, which forwards them to its own
 * listener.
 */
package com.qt.solarapk.view;

import androidx.viewpager.widget.ViewPager;

/**
 * 大图翻页：把选中的页交给 PinchImageViewPager
 */
final class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
    final PinchImageViewPager pager;

    PageSelectedListener(PinchImageViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        pager.onPageSelected(position);
    }
}
