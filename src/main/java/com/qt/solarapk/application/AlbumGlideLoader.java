package com.qt.solarapk.application;

import android.widget.ImageView;

import com.bumptech.glide.i;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.f;

/**
 * Loader handed to the album framework in BaseApplication; both overloads load through Glide.
 */
public final class AlbumGlideLoader implements f {

    @Override
    public final void a(ImageView imageView, AlbumFile albumFile) {
        a(imageView, albumFile.a());
    }

    @Override
    public final void a(ImageView imageView, String url) {
        i.b(imageView.getContext()).a(url).d().a(imageView);
    }
}
