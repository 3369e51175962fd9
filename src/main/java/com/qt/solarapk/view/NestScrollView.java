/*
 * A ScrollView that lets horizontal drags through to its children. It adds up horizontal and
 * vertical movement over each gesture and stops intercepting while the horizontal total is larger;
 * otherwise it leaves the decision to ScrollView.
 */
package com.qt.solarapk.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NestScrollView extends ScrollView {

    private float accumulatedDx;
    private float accumulatedDy;
    private float lastX;
    private float lastY;

    public NestScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                accumulatedDx = accumulatedDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float x, y;
                x = ev.getX();
                y = ev.getY();
                // Absolute steps are summed, so back-and-forth motion still counts: steps of (+10,
                // +3) then (-4, +2) give 14 against 5, and the event is not intercepted.
                accumulatedDx += Math.abs(x - lastX);
                accumulatedDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // 横向滑动多于纵向时不拦截，交给子View处理
                if (accumulatedDx > accumulatedDy)
                    return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
