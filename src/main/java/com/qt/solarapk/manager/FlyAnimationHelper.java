/*
 * Animates a copy of a product image flying from one view to another. The Builder collects the
 * context, both views and the image URL. start() finds or adds a full-window overlay on the
 * activity's decor view, measures both views and asks Glide to load the image into a new hidden
 * ImageView. ImageLoadListener receives that view together with the sizes and positions that
 * startAnimation takes. startAnimation places the copy at the start point, and
 * ViewAnimationListener is told when the 800 ms flight ends.
 */
package com.qt.solarapk.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 加入购物车的飞入动画：商品图片从起点飞到购物车图标
 */
public final class FlyAnimationHelper {

    private Context context;
    private ImageView startView;
    private ImageView endView;
    private String imageUrl;
    /* 动画浮层，盖在页面之上 */
    ViewGroup animLayout;

    FlyAnimationHelper(Builder builder) {
        context = builder.context;
        startView = builder.startView;
        endView = builder.endView;
        imageUrl = builder.imageUrl;
    }

    public void start() {
        // The context must be an Activity; any other context makes this cast throw a
        // ClassCastException.
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        // 同一页面共用一个浮层
        animLayout = (ViewGroup) decorView.findViewWithTag("flyAnimLayout");
        if (animLayout == null) {
            animLayout = new FrameLayout(context);
            animLayout.setTag("flyAnimLayout");
            // The overlay fills the decor view, so window coordinates can be used directly as its
            // child margins.
            decorView.addView(animLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        startView.getLocationInWindow(startLocation);
        endView.getLocationInWindow(endLocation);
        // These come from the start view's laid-out size; before layout both are 0.
        int[] sizes = {startView.getWidth(), startView.getHeight()};
        // Holds startX, startY, endX and endY in that order, which startAnimation indexes by.
        int[] positions = {startLocation[0], startLocation[1], endLocation[0], endLocation[1]};
        ImageView flyView = new ImageView(context);
        flyView.setVisibility(View.INVISIBLE);
        // 固定尺寸，Glide 才能在加入浮层前加载
        flyView.setLayoutParams(new FrameLayout.LayoutParams(sizes[0], sizes[1]));
        // The view, sizes and positions travel with the listener so the flight can begin once the
        // bitmap arrives.
        Glide.with(context).load(imageUrl).asBitmap().listener(new ImageLoadListener(this, flyView, sizes, positions)).into(flyView);
    }

    /**
     * 图片加载完后：放到起点，平移到终点并缩小
     */
    void startAnimation(ImageView view, int[] sizes, int[] positions) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sizes[0], sizes[1]);
        // The margins place the copy's top-left corner exactly over the start view in window
        // coordinates.
        params.leftMargin = positions[0];
        params.topMargin = positions[1];
        animLayout.addView(view, params);
        // Passing true makes both child animations share the set's interpolator.
        AnimationSet animation = new AnimationSet(true);
        // Shrinks to 0.3 around the copy's centre. For example, a 200 by 200 copy pivots at (100,
        // 100) and ends up 60 by 60.
        animation.addAnimation(new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f, sizes[0] / 2f, sizes[1] / 2f));
        // Shifts by the difference of the two window positions. A start at (40, 300) and an end at
        // (600, 80) give a shift of (560, -220).
        animation.addAnimation(new TranslateAnimation(0, positions[2] - positions[0], 0, positions[3] - positions[1]));
        animation.setDuration(800);
        animation.setAnimationListener(new ViewAnimationListener(this, view));
        view.startAnimation(animation);
    }

    public static class Builder {
        private Context context;
        private ImageView startView;
        private ImageView endView;
        private String imageUrl;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStartView(ImageView startView) {
            this.startView = startView;
            return this;
        }

        public Builder setEndView(ImageView endView) {
            this.endView = endView;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public FlyAnimationHelper build() {
            return new FlyAnimationHelper(this);
        }
    }
}
