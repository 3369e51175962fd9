/*
 * Connects the pull-to-refresh list of PlantInformationActivity to its paging. Each refresh
 * callback may advance the activity's shared pageNumber field, then asks the activity to request
 * news again.
 */
package com.qt.solarapk.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PlantInformationActivity outerActivity;

    PullRefreshListener(PlantInformationActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNumber advances only when refreshView.isRefreshing() is true; requestNews runs either way.
        if (refreshView.isRefreshing()) {
            this.outerActivity.pageNumber = this.outerActivity.pageNumber + 1;
        }
        this.outerActivity.requestNews();
    }
}
