/*
 * Shows a swipeable, pinch-zoomable gallery of the image URLs passed in the "list" extra. It opens
 * at the "position" extra and keeps a "current/total" title in step as pages change.
 */
package com.qt.solarapk.ui;

import android.view.View;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.adapter.ImagePagerAdapter;
import com.qt.solarapk.view.PinchImageViewPager;

import java.util.ArrayList;

public class LargeImageActivity extends BaseActivity implements PinchImageViewPager.OnPageSelectedListener {

    private PinchImageViewPager imagePager;
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private ImagePagerAdapter imageAdapter;
    private int currentPosition;
    private TextView titleText;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_large_image);
        imagePager = (PinchImageViewPager) findViewById(R.id.vp_pinchImage);
        titleText = (TextView) findViewById(R.id.tv_large_title);

        currentPosition = getIntent().getIntExtra("position", 0);
        imageUrls = getIntent().getStringArrayListExtra("list");

        imageAdapter = new ImagePagerAdapter(imageUrls, LargeImageActivity.this);
        imagePager.setAdapter(imageAdapter);
        // The title is set by hand below because the page listener is registered only afterwards.
        imagePager.setCurrentItem(currentPosition);
        // The title counts from 1, so position 0 of 5 images shows "1/5". With an empty list the
        // title stays blank.
        if (imageUrls.size() > 0){
            titleText.setText(currentPosition + 1 + "/" + imageUrls.size());
        }
        imagePager.setOnPageSelectedListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void onPageSelected(int position) {
        currentPosition = position;
        // The total is taken again from the list size on every page change.
        titleText.setText(position + 1 + "/" + imageUrls.size());
    }

    @Override
    public final void handleClick(View view) {

    }
}
