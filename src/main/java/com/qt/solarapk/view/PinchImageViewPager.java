/*
 * Reports page selections to an optional listener. The constructor registers a
 * PageSelectedListener that calls back into onPageSelected, which forwards the position only when
 * a listener is set.
 */
package com.qt.solarapk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 大图浏览的 ViewPager，翻页时通知 OnPageSelectedListener
 */
public class PinchImageViewPager extends ViewPager {
    private OnPageSelectedListener pageSelectedListener;

    public PinchImageViewPager(Context context) {
        this(context, null);
    }

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new PageSelectedListener(this));
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        // Only one listener is held: each call replaces the previous one, and null stops the
        // reports.
        this.pageSelectedListener = listener;
    }

    // ViewPager's own onPageScrolled must not be overridden without super, so the pages are followed by PageSelectedListener
    void onPageSelected(int position) {
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(position);
        }
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
