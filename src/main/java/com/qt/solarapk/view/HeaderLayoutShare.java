/*
 * A title bar with a back image, a share text and a title, inflated from header_layout_share at
 * wrap-content height. Back taps go to an optional OnShareBackListener. The share text is
 * registered for clicks, but onClick handles only the back image, so taps on the share text do
 * nothing here.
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

public class HeaderLayoutShare extends RelativeLayout implements View.OnClickListener {
    private OnShareBackListener listener;
    private TextView shareText;
    private ImageView backImage;
    private TextView titleText;

    /**
     * Skips inflation; the child views stay null unless the AttributeSet constructor is used.
     */
    public HeaderLayoutShare(Context context) {
        super(context);
    }

    public HeaderLayoutShare(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.header_layout_share, null);
        this.backImage = (ImageView) view.findViewById(R.id.iv_left_share_back);
        this.shareText = (TextView) view.findViewById(R.id.tv_right_share);
        this.titleText = (TextView) view.findViewById(R.id.tv_title_share);
        addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.backImage.setOnClickListener(this);
        this.shareText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left_share_back && this.listener != null) {
            this.listener.onBackClick();
        }
    }

    public final void setListener(OnShareBackListener listener) {
        this.listener = listener;
    }

    public final void setTitle(String title) {
        // A null title keeps the current text.
        if (title != null) {
            this.titleText.setText(title);
        }
    }

    public final void showBack() {
        this.backImage.setVisibility(View.VISIBLE);
    }

    public final void hideShare() {
        // GONE removes the share text from the layout, so it takes no space.
        this.shareText.setVisibility(View.GONE);
    }


    public interface OnShareBackListener {
        void onBackClick();
    }
}
