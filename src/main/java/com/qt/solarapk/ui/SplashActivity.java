/*
 * Shows the start screen and moves on to the main page or the agreement page. If the user has
 * agreed, it shows the bundled picture when no welcome image is cached and fetches the welcome
 * image. onWelcomePicResponse then caches and shows that image before opening MainActivity.
 * Otherwise a countdown timer task is scheduled instead of the request.
 */
package com.qt.solarapk.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qt.solarapk.R;
import com.qt.solarapk.manager.ImageOptions;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    ImageView splashImage;
    int secondsLeft =3;
    Timer timer = new Timer();
    private TimerTask countdownTask = new SplashCountdownTask(this);

    @SuppressLint("HandlerLeak")
    Handler handler = new SplashHandler(this);



    @Override
    public void initView() {
        setContentView(R.layout.activity_splash);
        splashImage = (ImageView)findViewById(R.id.im_splash);
        boolean agree = PrefsUtils.getBoolean(getApplicationContext(), "agree");
        if(agree){
            // An empty cached value means no welcome image was saved yet, so the bundled drawable
            // fills the view while the request runs.
            String image = PrefsUtils.getString(getApplicationContext(), "sp_image", "");
            if(image.equals("")){
                splashImage.setImageResource(R.drawable.splash);
            }
            HttpUtils.getRequest(getApplicationContext(),"http://mb.example/index.php/Tourist/getWelcomePic.html",new SplashResponseHandler(this));
        }else {
            // The task first runs after 200 ms and then every 1000 ms. This branch never makes the
            // welcome request.
            timer.schedule(countdownTask, 200, 1000);
        }
    }



    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave the splash screen that way.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }else {
            return super.onKeyDown(keyCode,event);
        }

    }

    /**
     * 已同意协议则进入首页，否则进入协议页
     */
    static void goToNextPage(SplashActivity activity) {
        // Opens MainActivity only when the agree flag is set, and the agreement page otherwise.
        // Unlike the other helpers, it does not finish this activity.
        if (PrefsUtils.getBoolean(activity, "agree")) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            return;
        }
        activity.startActivity(new Intent(activity, AgreeXieYiActivity.class));
    }

    /**
     * 显示缓存的欢迎图后进入首页
     */
    static void showCachedImageAndEnter(SplashActivity activity) {
        String image = PrefsUtils.getString(activity.getApplicationContext(), "sp_image", "");
        if (image != null) {
            ImageLoader.getInstance().displayImage(image, activity.splashImage, ImageOptions.getSplashOptions());
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * 保存并显示服务器返回的欢迎图，然后进入首页
     */
    static void onWelcomePicResponse(SplashActivity activity, String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (JsonUtils.getErrorCode(object) == 200) {
                // optString returns an empty string when data is absent, and that value is cached
                // as it is.
                String imageUrl = object.optString("data");
                PrefsUtils.putString(activity.getApplicationContext(), "sp_image", imageUrl);
                ImageLoader.getInstance().displayImage(imageUrl, activity.splashImage, ImageOptions.getSplashOptions());
            } else {
                ToastUtils.showServerErrorToast(activity.getApplicationContext());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after a success, an error code or a JSONException, so any of these moves the
        // user on to MainActivity.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void handleClick(View v) {


    }
}
