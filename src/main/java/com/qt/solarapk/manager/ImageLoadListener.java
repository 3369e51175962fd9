/*
 * Glide listener that starts FlyAnimationHelper's fly-in animation on the given view when the
 * bitmap request finishes. It runs on success and on failure alike. It passes on the size and
 * position arrays it was built with unchanged, so the animation never waits forever on an image
 * that cannot load.
 */
package com.qt.solarapk.manager;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

//*******************************************************************//
//                             图片加载监听
//*******************************************************************//

final class ImageLoadListener implements RequestListener<String, Bitmap> {

    final FlyAnimationHelper callback;
    final ImageView view;
    final int[] sizes;
    final int[] positions;

    ImageLoadListener(FlyAnimationHelper animationHelper, ImageView view,
                      int[] sizes, int[] positions) {
        callback = animationHelper;
        this.view = view;
        this.sizes = sizes;
        this.positions = positions;
    }

    @Override
    public final boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        callback.startAnimation(view, sizes, positions);
        // Returning false lets Glide put the bitmap into the target as usual; the animation only
        // starts alongside it.
        return false;
    }

    // 加载失败也照常开始飞入动画
    @Override
    public final boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        callback.startAnimation(view, sizes, positions);
        return false;
    }

}
