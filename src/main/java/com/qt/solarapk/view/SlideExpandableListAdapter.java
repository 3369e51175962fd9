/*
 * Fits the abstract slide-expandable adapter to this row layout. In each row view, the
 * expandable_toggle_button view is the part the user taps, and the expandable view is the part
 * that opens and closes.
 */
package com.qt.solarapk.view;

import android.view.View;
import android.widget.ListAdapter;

import com.qt.solarapk.R;

/**
 * 行内 expandable_toggle_button 展开/收起 expandable
 */
final class SlideExpandableListAdapter extends AbstractSlideExpandableListAdapter {

    SlideExpandableListAdapter(ListAdapter wrapped) {
        super(wrapped);
    }

    @Override
    public View getClickableView(View view) {
        return view.findViewById(R.id.expandable_toggle_button);
    }

    @Override
    public View getExpandableView(View view) {
        return view.findViewById(R.id.expandable);
    }
}
