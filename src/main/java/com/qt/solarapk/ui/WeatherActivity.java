/*
 * Shows today's weather and two forecast entries for one plant. initView binds the views, reads
 * plant_id from the intent and posts it with the common parameters. WeatherResponseHandler hands
 * the reply to handleWeatherResponse. That method fills the large today panel and, when the list
 * holds at least two entries, the left and right panels. Icons are loaded with Glide from the
 * image addresses in the response.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.Weather;
import com.qt.solarapk.bean.WeatherData;
import com.qt.solarapk.bean.WeatherInfo;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.util.List;

import org.json.JSONObject;

/**
 * 天气信息
 */
public class WeatherActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {
    TextView dateView, addressView, centerTempView, bottomTempView, leftDateView,
            leftTempView, leftSubView, rightDateView, rightTempView, rightSubView;
    ImageView leftIcon, rightIcon, bigIcon;
    Dialog loadingDialog;
    /**
     * Starts as "0" and keeps that value only when the activity has no intent.
     */
    private String plantId = "0";
    private HeaderLayout headerLayout;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_weather);

        headerLayout = (HeaderLayout) findViewById(R.id.head_weather);
        headerLayout.setTitle("天气信息");
        headerLayout.setLeftVisibility(View.VISIBLE);
        headerLayout.hideRightImage();

        loadingDialog = DialogUtil.createLoadingDialog(this, "加载中...");

        dateView = (TextView) findViewById(R.id.tv_about_weatherdate);
        addressView = (TextView) findViewById(R.id.tv_bigtemp_topaddress);
        centerTempView = (TextView) findViewById(R.id.tv_centertemp);
        bottomTempView = (TextView) findViewById(R.id.tv_bigtemp_bottom);
        bigIcon = (ImageView) findViewById(R.id.im_weather_big);

        leftDateView = (TextView) findViewById(R.id.tv_left_weatherdate);
        rightDateView = (TextView) findViewById(R.id.tv_right_weather_date);
        leftTempView = (TextView) findViewById(R.id.tv_left_weather_temp);
        rightTempView = (TextView) findViewById(R.id.tv_right_weather_temp);
        leftSubView = (TextView) findViewById(R.id.tv_left_weather_sub);
        rightSubView = (TextView) findViewById(R.id.tv_right_weather_sub);
        leftIcon = (ImageView) findViewById(R.id.im_left_weather_pic);
        rightIcon = (ImageView) findViewById(R.id.im_right_weather_pic);

        Intent intent = getIntent();
        if (intent != null) {
            plantId = intent.getStringExtra("plant_id");
        }

        RequestParams params = HttpUtils.buildCommonParams(this);
        params.put("plantid", plantId);
        HttpUtils.postWithParams(this, "https://mb.vendor.example/index.php/Plants/weather.html?", params,
                new WeatherResponseHandler(this));
    }

    @Override
    public final void initData() {
        headerLayout.setListener(this);
    }

    @Override
    public final void handleClick(View v) {

    }

    static void handleWeatherResponse(WeatherActivity activity, String content) {
        // parseJsonObject throws no checked JSONException, so this method needs no try block,
        // unlike the other response handlers.
        JSONObject obj = JsonUtils.parseJsonObject(content);
        // The error code is read from the org.json object, then the same text is mapped onto
        // Weather with fastjson to reach its data.
        if (JsonUtils.getErrorCode(obj) == 200) {
            WeatherData data = JSON.parseObject(content, Weather.class).getData();
            String name = data.getName();
            WeatherInfo today = data.getToday();
            List<WeatherInfo> list = data.getList();
            // The name gates all rendering: with no name, nothing on screen changes even though
            // the code was 200.
            if (name != null) {
                activity.addressView.setText(name);
                activity.dateView.setText(today.getDate());
                // The raw temperature is followed by a degree sign and a space, so 25 is shown as
                // "25℃ ".
                activity.centerTempView.setText(today.getTemperature() + "℃ ");
                // Joins status, direction and power as "status direction(power)", for example
                // "Sunny NE(3)".
                activity.bottomTempView.setText(today.getStatus() + " " + today.getDirection() + "(" + today.getPower() + ")");
                // SOURCE disk caching keeps the original downloaded image on disk, and centerCrop
                // fills the big icon's bounds.
                Glide.with(activity).load(today.getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                        .into(activity.bigIcon);
                // Both side panels read indexes 0 and 1, so a list with fewer than two entries
                // leaves them untouched; entries past index 1 are ignored.
                if (list != null && list.size() > 1) {
                    activity.leftDateView.setText(list.get(0).getDate());
                    activity.rightDateView.setText(list.get(1).getDate());
                    activity.leftTempView.setText(list.get(0).getTemperature() + "℃ ");
                    activity.rightTempView.setText(list.get(1).getTemperature() + "℃ ");
                    activity.leftSubView.setText(list.get(0).getStatus() + " " + list.get(0).getDirection()
                            + "(" + list.get(0).getPower() + ")");
                    activity.rightSubView.setText(list.get(1).getStatus() + " " + list.get(1).getDirection()
                            + "(" + list.get(1).getPower() + ")");
                    // The side icons use the same disk caching but are loaded without asBitmap or
                    // centerCrop.
                    Glide.with(activity).load(list.get(0).getImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(activity.leftIcon);
                    Glide.with(activity).load(list.get(1).getImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(activity.rightIcon);
                }
            }
            return;
        }
        // 406 is the token error here; unlike UserNoticesActivity, this screen only shows a toast
        // and does not log out.
        if (JsonUtils.getErrorCode(obj) == 406) {
            ToastUtils.showToast(activity, activity.getString(R.string.tv_token_error_notice));
            return;
        }
        ToastUtils.showToast(activity, activity.getString(R.string.tv_sever_error));
    }

    @Override
    public final void onBackClick() {
        finish();
    }
}
