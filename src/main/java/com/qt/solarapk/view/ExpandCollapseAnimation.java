/*
 * Slides an expandable view open or shut by animating its bottom margin inside a LinearLayout and
 * requesting layout on each frame. The height is measured once, at construction. An expanding view
 * is made visible with its margin set to minus its height.
 */
package com.qt.solarapk.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * 用底边距把可展开视图拉开(type 0)或收起(type 1)
 */
final class ExpandCollapseAnimation extends Animation {
    private final View target;
    private final int type;
    private final int height;
    private final LinearLayout.LayoutParams params;

    ExpandCollapseAnimation(View target, int type) {
        this.target = target;
        this.type = type;
        // The view must already be measured, because this height drives every frame.
        this.height = target.getMeasuredHeight();
        this.params = (LinearLayout.LayoutParams) target.getLayoutParams();
        if (type == 0) {
            params.bottomMargin = -height;
            target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            int shown = (int) (height * interpolatedTime);
            // Example with a height of 200 at time 0.25: expanding gives 50 - 200 = -150, and
            // collapsing gives -50.
            params.bottomMargin = type == 0 ? shown - height : -shown;
        } else if (type == 0) {
            params.bottomMargin = 0;
        } else {
            params.bottomMargin = -height;
            // A collapse ends with the view gone and its margin at minus its height.
            target.setVisibility(View.GONE);
        }
        target.requestLayout();
    }
}
