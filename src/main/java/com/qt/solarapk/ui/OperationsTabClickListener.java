/*
 * Tab click handler: it sets OperationsListActivity's selectedIndex to the tapped position, then
 * moves the activity's ViewPager to that page.
 */
package com.qt.solarapk.ui;

import android.view.View;

final class OperationsTabClickListener implements View.OnClickListener {
    final OperationsTabAdapter adapter;
    final int position;

    OperationsTabClickListener(OperationsTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.selectedIndex = position;
        adapter.activity.viewPager.setCurrentItem(position);
    }
}
