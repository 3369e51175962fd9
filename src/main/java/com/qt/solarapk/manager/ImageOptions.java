package com.qt.solarapk.manager;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qt.solarapk.R;

public final class ImageOptions {

	private static DisplayImageOptions $options;
	private static DisplayImageOptions $splashOptions;
	
	public static DisplayImageOptions getLogoOptions(){
		if($options == null){
			$options = new DisplayImageOptions.Builder()
				.a().a(R.drawable.qt_logo).b(R.drawable.qt_logo)
				.b().d().c()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.e().a(new com.nostra13.universalimageloader.core.c.b()).f();
		}
		return $options;
	}

	public static DisplayImageOptions getSplashOptions() {
		if($splashOptions == null){
			$splashOptions = new DisplayImageOptions.Builder()
				.a(R.drawable.splash).b(R.drawable.splash)
				.b().d().c()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.e().a(new com.nostra13.universalimageloader.core.c.b()).f();
		}
		return $splashOptions;
	}

}
