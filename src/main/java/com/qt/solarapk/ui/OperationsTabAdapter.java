/*
 * Builds the tab strip for OperationsListActivity from statusTitleList: one color-changing title
 * per entry and a white line indicator under the selected tab. Each title gets a click listener
 * that moves the ViewPager to that title's index.
 */
package com.qt.solarapk.ui;

import android.content.Context;
import android.graphics.Color;

import com.qt.solarapk.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

final class OperationsTabAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final OperationsListActivity activity;

    OperationsTabAdapter(OperationsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null statusTitleList gives zero tabs instead of throwing.
        return activity.statusTitleList == null ? 0 : activity.statusTitleList.size();
    }

    @Override
    public final net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new
                ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setText(activity.statusTitleList.get(index));
        colorTransitionPagerTitleView.setTextSize(14f);
        // The title shifts between text_gray_light when unselected and green_button when selected.
        colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.text_gray_light));
        colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.green_button));
        // Each title gets its own listener that holds its index; for example, tapping tab 3
        // selects page 3.
        colorTransitionPagerTitleView.setOnClickListener(new OperationsTabClickListener(this,
                index));
        return colorTransitionPagerTitleView;
    }

    @Override
    public final net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // The indicator line uses a single color, white, for every tab.
        indicator.setColors(Integer.valueOf(Color.parseColor("#ffffff")));
        return indicator;
    }

    @Override
    public final float getTitleWeight(Context context, int index) {
        // Every title returns the same weight of 2, so all tabs have equal weights.
        return 2f;
    }
}
