package com.qt.solarapk.ui;

import android.content.Context;
import android.graphics.Color;

import com.qt.solarapk.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

final class OperationsTabAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2 {
    final OperationsListActivity activity;

    OperationsTabAdapter(OperationsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int a() {
        return activity.statusTitleList == null ? 0 : activity.statusTitleList.size();
    }

    @Override
    public final net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d a(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new
                ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setText(activity.statusTitleList.get(index));
        colorTransitionPagerTitleView.setTextSize(14f);
        colorTransitionPagerTitleView.b(activity.getResources().getColor(R.color.text_gray_light));
        colorTransitionPagerTitleView.a(activity.getResources().getColor(R.color.green_button));
        colorTransitionPagerTitleView.setOnClickListener(new OperationsTabClickListener(this,
                index));
        return colorTransitionPagerTitleView;
    }

    @Override
    public final net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c a(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.a();
        indicator.a(Integer.valueOf(Color.parseColor("#ffffff")));
        return indicator;
    }

    @Override
    public final float b() {
        return 2f;
    }
}
