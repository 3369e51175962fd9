// Stand-in for MagicIndicator's LinePagerIndicator: a line under the selected tab that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private List<Integer> colors = new ArrayList<>(Arrays.asList(Color.BLACK));
    private List<PositionData> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    private float[] edges(int index) {
        PositionData p = positions.get(Math.max(0, Math.min(index, positions.size() - 1)));
        if (mode == MODE_WRAP_CONTENT) {
            return new float[]{p.contentLeft, p.contentRight};
        }
        if (mode == MODE_EXACTLY) {
            // The width here is fixed at 20dp and the height below at 3dp; the library sets both
            // with setLineWidth and setLineHeight, which this stub lacks.
            float c = (p.left + p.right) / 2f, half = 10 * density;
            return new float[]{c - half, c + half};
        }
        return new float[]{p.left, p.right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty() || colors.isEmpty()) {
            return;
        }
        float[] from = edges(position), to = edges(position + 1);
        // Takes the current page's colour only, while the library blends it toward the next page's
        // colour as the offset grows.
        paint.setColor(colors.get(position % colors.size()));
        float h = 3 * density;
        canvas.drawRect(from[0] + (to[0] - from[0]) * offset, getHeight() - h,
                from[1] + (to[1] - from[1]) * offset, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }
}
