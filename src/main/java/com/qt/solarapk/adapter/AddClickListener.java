/*
 * Forwards a click on the grid's "+" add cell to the owning PicGridAdapter's PicActionListener,
 * logging a tagged message first.
 */
package com.qt.solarapk.adapter;

import android.view.View;

import com.qt.solarapk.utils.LogUtils;

final class AddClickListener implements View.OnClickListener {
    final PicGridAdapter adapter;

    AddClickListener(PicGridAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {
        LogUtils.logTagged("add>>>>>","open");
        adapter.listener.onAddClick();
    }
}
