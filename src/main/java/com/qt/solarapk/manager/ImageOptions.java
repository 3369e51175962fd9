/*
 * Lazily builds and caches two Universal Image Loader option sets, one for logos and one for
 * splash images. Both cache in memory and on disk, honour EXIF orientation, scale exactly and draw
 * with corners rounded by 20. The logo set also shows its drawable while loading; the splash set
 * does not.
 */
package com.qt.solarapk.manager;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qt.solarapk.R;

public final class ImageOptions {

	private static DisplayImageOptions logoOptions;
	private static DisplayImageOptions splashOptions;
	
	public static DisplayImageOptions getLogoOptions(){
		if(logoOptions == null){
			// RGB_565 stores two bytes per pixel and has no alpha channel, so transparent areas
			// are not kept.
			logoOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.qt_logo).showImageForEmptyUri(R.drawable.qt_logo).showImageOnFail(R.drawable.qt_logo)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20)).build();
		}
		return logoOptions;
	}

	public static DisplayImageOptions getSplashOptions() {
		// No loading image is set here, so with resetViewBeforeLoading the view stays blank until
		// the splash image loads or falls back to the drawable.
		if(splashOptions == null){
			splashOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.splash).showImageOnFail(R.drawable.splash)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20)).build();
		}
		return splashOptions;
	}

}
