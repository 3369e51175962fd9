/*
 * Performs app-wide setup and keeps a registry of activities. onCreate stores the instance. Only
 * when the "agree" preference is true does it initialize Universal Image Loader, the WebView cache
 * interceptor, Fresco and the Album picker. Otherwise those stay uninitialized for the life of the
 * process. Activities register with addActivity and unregister with removeActivity, and finishAll
 * calls finish on each one still in the list.
 */
package com.qt.solarapk.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.qt.solarapk.manager.PrefsUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.ArrayList;
import java.util.Locale;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * 基类的application
 *
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private ArrayList<Activity> activities=new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so getInstance returns the application object the system
        // created.
        instance=this;
        if(PrefsUtils.getBoolean(getApplicationContext(),"agree")){
            //初始化图库加载初始化
            initImageLoader(getApplicationContext());
            //网页缓存初始化
            initWebViewCache();
            //初始化fresco
            Fresco.initialize(this);
            //初始化相册框架
            Album.initialize(AlbumConfig.newBuilder(this)
                    .setAlbumLoader(new AlbumGlideLoader())
                    .setLocale(Locale.getDefault())
                    .build()
            );
        }
    }

    /**
     * Returns the instance stored by onCreate and constructs a new BaseApplication only when none
     * has been stored yet.
     */
    public static synchronized BaseApplication getInstance() {
        if (instance == null) {
            instance=new BaseApplication();
        }
        return instance;
    }
    public final void addActivity(Activity activity) {
        if (null != activities) {
            activities.add(activity);
        }
    }
    /**
     * The list is not cleared here, so entries go away only through removeActivity.
     */
    public final void finishAll() {
        if (null != activities) {
            for (Activity activity : activities) {
                activity.finish();
            }
        }
    }
    public final void removeActivity(Activity activity) {
        if (null != activities) {
            activities.remove(activity);
        }
    }
    /**
     *初始化图片加载框架
     */
    public static void initImageLoader(Context applicationContext) {
        // Worker threads run at priority 3 (NORM_PRIORITY 5 minus 2). The disk cache holds 50 MB,
        // which is 52,428,800 bytes, under MD5-hashed file names. With LIFO order, the newest
        // requests load first.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(applicationContext)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // This init must run before any ImageLoader display call, so image loading depends on the
        // "agree" preference having been true at startup.
        ImageLoader.getInstance().init(configuration);
    }
    /**
     * 网页缓存初始化
     */
    public final void initWebViewCache() {
        //初始化
        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(getApplicationContext());

        // The cache interceptor is initialized with the builder's default settings.
        WebViewCacheInterceptorInst.getInstance().init(builder);
    }

}
