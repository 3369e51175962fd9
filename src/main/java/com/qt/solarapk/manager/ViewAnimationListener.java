/*
 * Shows a view while its animation runs. When the animation ends, it hides the view and clears the
 * owner's animLayout, so the container is empty for the next fly-in.
 */
package com.qt.solarapk.manager;

import android.view.View;
import android.view.animation.Animation;

//*******************************************************************//
//                             动画监听
//*******************************************************************//

final class ViewAnimationListener implements Animation.AnimationListener {

    final FlyAnimationHelper owner;
    final View view;

    ViewAnimationListener(FlyAnimationHelper animationHelper, View view) {
        owner = animationHelper;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        // This removes every child, not only this view, so other views animating in the same
        // layout disappear too.
        owner.animLayout.removeAllViews();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
