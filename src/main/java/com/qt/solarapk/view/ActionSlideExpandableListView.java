package com.qt.solarapk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ActionSlideExpandableListView extends SlideExpandableListView {
    private int[] actionIds;

    public ActionSlideExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.actionIds = null;
    }

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.actionIds = null;
    }

    public ActionSlideExpandableListView(Context context) {
        super(context);
        this.actionIds = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size in AT_MOST mode leaves the height unbounded. The
        // list therefore measures every row inside a scrolling parent.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
