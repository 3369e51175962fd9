/*
 * Keeps the grid position fixed when the cell was built and passes it to the adapter listener's
 * onImageClick on each click.
 */
package com.qt.solarapk.adapter;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
    final PicGridAdapter adapter;
    final int position;

    ImageClickListener(PicGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onImageClick(position);
    }
}
