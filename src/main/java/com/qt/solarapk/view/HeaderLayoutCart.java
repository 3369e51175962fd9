/*
 * A cart title bar that inflates header_layout_cart into itself at wrap-content height. It
 * forwards back-image taps and edit-text taps to an optional OnCartActionListener, one method
 * each. Setters change the title and the edit label and toggle the back and edit views.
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

public class HeaderLayoutCart extends RelativeLayout implements View.OnClickListener {
    private OnCartActionListener listener;
    private TextView editText;
    private ImageView backImage;
    private TextView titleText;

    /**
     * This constructor skips inflation and leaves the child fields null; only the AttributeSet
     * constructor sets them.
     */
    public HeaderLayoutCart(Context context) {
        super(context);
    }

    public HeaderLayoutCart(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.header_layout_cart, null);
        this.backImage = (ImageView) view.findViewById(R.id.iv_left_cart_back);
        this.editText = (TextView) view.findViewById(R.id.tv_right_edit);
        this.titleText = (TextView) view.findViewById(R.id.tv_title_cart);
        addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.backImage.setOnClickListener(this);
        this.editText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values requires them to be compile-time constants. A tap with no
        // listener set is ignored, and any other id falls to default.
        switch (v.getId()) {
            case R.id.iv_left_cart_back:
                if (this.listener != null) {
                    this.listener.onBackClick();
                    return;
                }
                return;
            case R.id.tv_right_edit:
                if (this.listener != null) {
                    this.listener.onEditClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void setListener(OnCartActionListener listener) {
        this.listener = listener;
    }

    public final void setTitle(String title) {
        this.titleText.setText(title);
    }

    public final void setEditText(String text) {
        this.editText.setText(text);
    }

    public final void showBack() {
        this.backImage.setVisibility(View.VISIBLE);
    }

    public final void hideEdit() {
        this.editText.setVisibility(View.GONE);
    }


    /**
     * Callbacks for the two header taps; an implementation must supply both.
     */
    public interface OnCartActionListener {
        void onBackClick();

        void onEditClick();
    }
}
