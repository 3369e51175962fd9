/*
 * Reads the theme's list divider drawable once and uses it in two RecyclerView passes:
 * getItemOffsets reserves a bottom inset of the drawable's intrinsic height, and onDraw paints the
 * drawable under each child.
 */
package com.qt.solarapk.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a theme divider between RecyclerView children. The constructor fixes VERTICAL orientation, so
 * only the vertical-list branches run.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = {android.R.attr.listDivider};
    private Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context) {
        // The listDivider attribute is resolved against the context's theme; after recycle the
        // TypedArray must not be read again, so the drawable is taken first.
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        this.orientation = RecyclerView.VERTICAL;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        int left;
        int right;
        int childCount;
        int i;
        int top;
        if (this.orientation == RecyclerView.VERTICAL) {
            // The divider stops at the list's padding on both sides instead of spanning the full
            // view width.
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            childCount = parent.getChildCount();
            for (i = 0; i < childCount; i++) {
                View childAt = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // A child ending at 100 with bottomMargin 8 and a 2 px divider gets bounds from
                // top 108 to bottom 110.
                top = layoutParams.bottomMargin + childAt.getBottom();
                this.divider.setBounds(left, top, right, top + this.divider.getIntrinsicHeight());
                this.divider.draw(canvas);
            }
            return;
        }
        top = parent.getPaddingTop();
        int height = parent.getHeight() - parent.getPaddingBottom();
        childCount = parent.getChildCount();
        for (i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            left = layoutParams.rightMargin + childAt.getRight();
            right = left + this.divider.getIntrinsicHeight();
            this.divider.setBounds(left, top, right, height);
            this.divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (this.orientation == RecyclerView.VERTICAL) {
            // Every item, the last included, gets this bottom inset; nothing is added above or to
            // the sides.
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }
}
