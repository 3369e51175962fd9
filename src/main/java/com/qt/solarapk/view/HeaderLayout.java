/*
 * A title bar that inflates header_layout into itself, with a back image, a right image and a
 * title, and reports back taps to an optional OnBackClickListener. The title helpers change size,
 * line count, ellipsizing and width after inflation.
 */
package com.qt.solarapk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.manager.DialogUtil;

public class HeaderLayout extends RelativeLayout implements View.OnClickListener {
    private OnBackClickListener listener;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView titleText;

    /**
     * Only the AttributeSet constructor inflates the layout, so here the child views stay null and
     * the other methods cannot be used.
     */
    public HeaderLayout(Context context) {
        super(context);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.header_layout, null);
        this.leftImage = (ImageView) view.findViewById(R.id.iv_left);
        this.rightImage = (ImageView) view.findViewById(R.id.iv_right);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DialogUtil.dp2px(context, 50)));
        this.leftImage.setOnClickListener(this);
        // The right image is registered as well, but onClick acts only on iv_left.
        this.rightImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left && this.listener != null) {
            this.listener.onBackClick();
        }
    }

    public final void setListener(OnBackClickListener listener) {
        this.listener = listener;
    }

    public final void setTitle(String title) {
        // A null title keeps the current text.
        if (title != null) {
            this.titleText.setText(title);
        }
    }

    public final void setTitleStyle() {
        this.titleText.setTextSize(15.0f);
        this.titleText.setSingleLine();
        // Long titles are cut in the middle instead of wrapping.
        this.titleText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    public final void setTitleWidth(Context context) {
        // Unlike setTitleStyle, this fixes the width to DialogUtil.dp2px(context, 220) and sets no
        // ellipsizing.
        this.titleText.setWidth(DialogUtil.dp2px(context, 220));
        this.titleText.setTextSize(15.0f);
        this.titleText.setSingleLine();
    }

    public final void setLeftVisibility(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        this.leftImage.setVisibility(visible);
    }

    public final void hideRightImage() {
        this.rightImage.setVisibility(View.GONE);
    }


    public interface OnBackClickListener {
        void onBackClick();
    }
}
