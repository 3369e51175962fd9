package com.qt.solarapk.manager;

import android.graphics.Bitmap;
import android.widget.ImageView;

//*******************************************************************//
//                             图片加载监听
//*******************************************************************//

final class ImageLoadListener implements com.bumptech.glide.e.d<String, Bitmap> {

    final FlyAnimationHelper callback;
    final ImageView view;
    final int[] sizes;
    final int[] positions;

    ImageLoadListener(FlyAnimationHelper animationHelper, ImageView viewByRes,
                      int[] sizeArray, int[] positionArray) {
        callback = animationHelper;
        view = viewByRes;
        sizes = sizeArray;
        positions = positionArray;
    }

    @Override
    public final boolean a() {
        callback.startAnimation(view, sizes, positions);
        return false;
    }

}
