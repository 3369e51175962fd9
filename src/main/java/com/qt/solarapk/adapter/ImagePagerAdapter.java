/*
 * Shows one zoomable image per URL as pages of a ViewPager; Glide fills each page asynchronously.
 * The inflated page view is both what instantiateItem returns and the key the pager hands back, so
 * isViewFromObject and destroyItem compare and remove that same view. Tapping an image closes the
 * hosting Activity.
 */
package com.qt.solarapk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qt.solarapk.R;
import com.qt.solarapk.view.PinchImageView;

import java.util.ArrayList;

/**
 * 显示大图的viewpager.
 */
public final class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

	private ArrayList<String> imageUrls; // 图片地址列表
	private LayoutInflater inflater;
	/**
	 * Both fields hold only the page built by the latest instantiateItem call and are overwritten
	 * on each call.
	 */
	private PinchImageView imageView;
	private View itemView;
	private Activity activity;

	public ImagePagerAdapter(ArrayList<String> imageUrls, Activity activity) {
		this.imageUrls = imageUrls;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		itemView = inflater.inflate(R.layout.item_large_image, null);
		imageView = itemView.findViewById(R.id.pinch_imageview);
		imageView.setOnClickListener(this);

		// The load follows the Activity's lifecycle, shows the default picture while loading and
		// on failure, and caches both the source and the resized image on disk.
		Glide.with(activity)
				.load(imageUrls.get(position))
				.placeholder(R.drawable.defaultpic)
				.error(R.drawable.defaultpic)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(imageView);

		container.addView(itemView);
		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
