/*
 * Lists videos from the server. initView builds the loading dialog and issues the video request at
 * once. VideoListResponseHandler hands the reply to handleVideoListResponse, which replaces the
 * videos list and sets a new VideoAdapter. onBackPressed first offers the back press to
 * JZVideoPlayer, and onPause releases all of its videos.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.VideoAdapter;
import com.qt.solarapk.bean.HomeVideoData;
import com.qt.solarapk.bean.HomeVideoObj;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {
    Dialog loadingDialog;
    ListView listView;
    private HeaderLayout headerLayout;

    List<HomeVideoData> videos = new ArrayList<>();

    @Override
    public final void initView() {
        setContentView(R.layout.activity_videolist);

        headerLayout = (HeaderLayout) findViewById(R.id.head_video_list);
        headerLayout.setTitle("光耀头条");
        headerLayout.setLeftVisibility(View.VISIBLE);
        headerLayout.hideRightImage();

        listView = (ListView) findViewById(R.id.lv_videoList);

        loadingDialog = DialogUtil.createLoadingDialog(this, "加载中...");

        // An empty parameter set: the video list is requested without user id or token.
        RequestParams params = new RequestParams();
        HttpUtils.getWithParams(this, "http://mb.vendor.example/index.php/Tourist/getVideos.html", params,
                new VideoListResponseHandler(this));
    }


    @Override
    public final void initData() {
        headerLayout.setListener(this);
    }

    @Override
    public final void handleClick(View v) {

    }

    static void handleVideoListResponse(VideoListActivity activity, String content) {
        try {
            // Only code 200 fills the list. Any other code shows the server-error toast, and a
            // body that fails to parse as JSON is only printed.
            if (JsonUtils.getErrorCode(new JSONObject(content)) == 200) {
                HomeVideoObj videoObj = JSON.parseObject(content, HomeVideoObj.class);
                if (videoObj != null) {
                    // The field is reassigned to the parsed list and a fresh adapter is set on
                    // every response, rather than refreshing an existing adapter.
                    activity.videos = videoObj.getData();
                    VideoAdapter adapter = new VideoAdapter(activity.videos, activity);
                    activity.listView.setAdapter(adapter);
                }
                return;
            }
            ToastUtils.showServerErrorToast(activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // When the player library consumes the back press, backPress returns true and the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public final void onBackClick() {
        finish();
    }


}
