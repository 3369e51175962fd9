/*
 * Runs after an expand animation ends. It scrolls the adapter's parent list just far enough to
 * bring the expanded view's bottom edge into sight. Collapses, and parents that are not a
 * ListView, are left alone.
 */
package com.qt.solarapk.view;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

/**
 * 展开结束后，若该行底部被列表遮住就滚动列表露出它
 */
final class ExpandCollapseListener implements Animation.AnimationListener {
    final AbstractSlideExpandableListAdapter adapter;
    final int type;
    final View target;

    ExpandCollapseListener(AbstractSlideExpandableListAdapter adapter, int type, View target) {
        this.adapter = adapter;
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (type == 0 && adapter.parent instanceof ListView) {
            ListView listView = (ListView) adapter.parent;
            Rect targetRect = new Rect();
            Rect listRect = new Rect();
            // Both rectangles must exist; if either view is off screen, nothing scrolls.
            if (target.getGlobalVisibleRect(targetRect) && listView.getGlobalVisibleRect(listRect)) {
                // Measures in screen coordinates how far the view's bottom lies below the list's
                // visible bottom. A top of 900 and a height of 300 in a list ending at 1100 gives
                // 100.
                int hidden = targetRect.top + target.getHeight() - listRect.bottom;
                if (hidden > 0) {
                    // The scroll uses the same duration as the expand animation.
                    listView.smoothScrollBy(hidden, adapter.animationDuration);
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
