/*
 * Toggles one row's expandable view when its button is tapped, keeping the adapter's record of the
 * single expanded row in step. Open rows are marked in expandedPositions. The previously expanded
 * row collapses before a new one opens. The matching animation starts through animateView.
 */
package com.qt.solarapk.view;

import android.view.View;

/**
 * 点击行内按钮：展开或收起该行；同一时间只展开一行
 */
final class SlideClickListener implements View.OnClickListener {
    final AbstractSlideExpandableListAdapter adapter;
    final View expandable;
    final int position;

    SlideClickListener(AbstractSlideExpandableListAdapter adapter, View expandable, int position) {
        this.adapter = adapter;
        this.expandable = expandable;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Drops any animation still attached to the view before a new one starts.
        expandable.setAnimation(null);
        // 0 展开，1 收起
        int type = expandable.getVisibility() == View.VISIBLE ? 1 : 0;
        if (type == 0) {
            adapter.expandedPositions.set(position);
            // 先收起之前展开的那一行
            if (adapter.expandedPosition != -1 && adapter.expandedPosition != position) {
                // Example: with row 2 open, a tap on row 5 clears bit 2 and animates row 2 shut.
                // Row 5 then becomes expandedPosition.
                adapter.expandedPositions.clear(adapter.expandedPosition);
                if (adapter.expandedView != null) {
                    AbstractSlideExpandableListAdapter.animateView(adapter, adapter.expandedView, 1);
                }
            }
            adapter.expandedView = expandable;
            adapter.expandedPosition = position;
        } else {
            adapter.expandedPositions.clear(position);
            // Collapsing a row other than the tracked one leaves the tracked row and its view in
            // place.
            if (adapter.expandedPosition == position) {
                adapter.expandedPosition = -1;
                adapter.expandedView = null;
            }
        }
        AbstractSlideExpandableListAdapter.animateView(adapter, expandable, type);
    }
}
