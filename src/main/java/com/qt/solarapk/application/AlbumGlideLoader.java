/*
 * Lets the Album picker draw images with Glide: an AlbumFile is loaded by its path, and a path or
 * URL goes through Glide with a cross-fade.
 */
package com.qt.solarapk.application;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public final class AlbumGlideLoader implements AlbumLoader {

    @Override
    public final void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public final void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).crossFade().into(imageView);
    }
}
