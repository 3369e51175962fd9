/*
 * Handles a tap on a find-more row. It uses the row's icon id as an index into
 * FindMoreFragment.TARGETS and starts that activity with the fragment's plant id attached.
 */
package com.qt.solarapk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 发现页：点一行打开该行的页面
 */
final class FindMoreItemClickListener implements AdapterView.OnItemClickListener {

    final FindMoreFragment fragment;

    FindMoreItemClickListener(FindMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The icon id must lie within the bounds of TARGETS, because it indexes the array
        // directly.
        Intent intent = new Intent(fragment.getActivity(), FindMoreFragment.TARGETS[fragment.rows.get(position).getIcon_id()]);
        // 附近电站页读取 "plantId"
        intent.putExtra("plantId", fragment.plantId);
        fragment.startActivity(intent);
    }
}
