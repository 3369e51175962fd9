/*
 * Callbacks that PicGridAdapter's cells invoke for image taps, deletions and the add cell.
 */
package com.qt.solarapk.listener;

public interface PicActionListener {
    void onImageClick(int position);
    void onDeleteClick(int position);
    void onAddClick();
}
