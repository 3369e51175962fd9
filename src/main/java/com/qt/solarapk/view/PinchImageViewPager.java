package com.qt.solarapk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 大图浏览的 ViewPager，翻页时通知 OnPageSelectedListener
 */
public class PinchImageViewPager extends ViewPager implements ViewPager.OnPageChangeListener {
    private OnPageSelectedListener pageSelectedListener;

    public PinchImageViewPager(Context context) {
        this(context, null);
    }

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(this);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.pageSelectedListener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
