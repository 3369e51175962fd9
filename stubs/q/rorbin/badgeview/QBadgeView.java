// Stand-in for BadgeView's QBadgeView: a red number circle drawn in the overlay over its target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private View target;
    private ViewGroup host;
    private int number;
    private boolean exactMode;
    private boolean showShadow = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final OnLayoutChangeListener follow = (v, l, t, r, b, ol, ot, or, ob) -> place();

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        setVisibility(INVISIBLE);
    }

    @Override
    public Badge bindTarget(View view) {
        if (target != null) {
            target.removeOnLayoutChangeListener(follow);
            host.getOverlay().remove(this);
        }
        // the badge lives in the overlay of the target's parent, laid over the target's bounds
        target = view;
        // A target without a parent fails with a NullPointerException, where the library throws
        // IllegalStateException; the library also wraps the target in its own container instead of
        // drawing in the parent's overlay.
        host = (ViewGroup) view.getParent();
        host.getOverlay().add(this);
        // a parent that skips drawing would not draw its overlay in software rendering
        host.setWillNotDraw(false);
        view.addOnLayoutChangeListener(follow);
        place();
        return this;
    }

    private void place() {
        measure(MeasureSpec.makeMeasureSpec(target.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(target.getHeight(), MeasureSpec.EXACTLY));
        layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        invalidate();
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        setVisibility(number == 0 ? INVISIBLE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setExactMode(boolean exact) {
        exactMode = exact;
        invalidate();
        return this;
    }

    @Override
    public boolean isExactMode() {
        return exactMode;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        // a negative number shows a plain dot
        String text = number < 0 ? "" : number > 99 && !exactMode ? "99+" : String.valueOf(number);
        float d = (number < 0 ? 10 : 18) * density;
        int w = (int) Math.max(d, paint.measureText(text) + 8 * density);
        Rect r = new Rect();
        // Always drawn at the top-end corner with no offset; the library moves it with
        // setBadgeGravity and setGravityOffset, which this stub lacks.
        Gravity.apply(Gravity.END | Gravity.TOP, w, (int) d, new Rect(0, 0, getWidth(), getHeight()), r, getLayoutDirection());
        if (showShadow) {
            paint.setShadowLayer(2 * density, 0, density, Color.argb(0x66, 0, 0, 0));
        }
        paint.setColor(Color.RED);
        canvas.drawRoundRect(new RectF(r), d / 2, d / 2, paint);
        paint.clearShadowLayer();
        paint.setColor(Color.WHITE);
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
