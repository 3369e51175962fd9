/*
 * A home title bar that inflates header_layoutforhome into itself and offers setters for the title
 * and left text and for showing or hiding its views. Taps on the left text go to an optional
 * OnLeftClickListener.
 */
package com.qt.solarapk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.utils.DensityUtils;

public class HeadLayoutForHome extends RelativeLayout implements View.OnClickListener {
    private OnLeftClickListener listener;
    private TextView leftText;
    private TextView titleText;
    private ImageView rightImage;

    /**
     * Only the two-argument constructor inflates the layout; with this one the child fields stay
     * null, so the setters cannot be used.
     */
    public HeadLayoutForHome(Context context) {
        super(context);
    }

    public HeadLayoutForHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a root, then added with explicit params: full width, and the height
        // DensityUtils.dp2px returns for 50.
        View view = LayoutInflater.from(context).inflate(R.layout.header_layoutforhome, null);
        this.leftText = (TextView) view.findViewById(R.id.tv_left_home);
        this.titleText = (TextView) view.findViewById(R.id.tv_title_home);
        this.rightImage = (ImageView) view.findViewById(R.id.iv_right_home);
        addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50.0f)));
        this.leftText.setOnClickListener(this);
        // The right image gets this listener too, but onClick acts only on the left text id, so
        // taps on the image do nothing here.
        this.rightImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_left_home && this.listener != null) {
            this.listener.onLeftClick();
        }
    }

    public final void setListener(OnLeftClickListener listener) {
        this.listener = listener;
    }

    public final void showLeftText() {
        this.leftText.setVisibility(View.VISIBLE);
    }

    public final void hideRightImage() {
        this.rightImage.setVisibility(View.GONE);
    }

    public final void setTitle(String title) {
        this.titleText.setText(title);
    }

    public final void setLeftText(String text) {
        // Null keeps the current text; setTitle has no such check.
        if (text != null) {
            this.leftText.setText(text);
        }
    }


    public interface OnLeftClickListener {
        void onLeftClick();
    }
}
