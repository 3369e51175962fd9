/*
 * Handles the home video list response. On a 200 result it stores the videos in the fragment's
 * videoList and shows the ad layout. In video mode it loads the first video into the player. It
 * then requests the latest notice, which adds flipper pages from that same list. It relies on
 * ConfigResponseHandler having set bannerMode before calling loadVideos, and it manages the shared
 * loading dialog.
 */
package com.qt.solarapk.fragment;

import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.bean.HomeVideoObj;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoListResponseHandler extends TextHttpResponseHandler{

    final HomeFragment homeFragment;

    VideoListResponseHandler(HomeFragment homeFragment){
        this.homeFragment=homeFragment;
    }

                @Override
                public void onStart() {
                    super.onStart();
                    // This request can run beside the banner request, and both show and dismiss
                    // the one shared dialog.
                    homeFragment.loadingDialog.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    homeFragment.loadingDialog.dismiss();
                    LogUtils.logTagged("videoList>>>>>>",response);
                    try {
                        JSONObject responseObj=new JSONObject(response);
                        int errorCode=JsonUtils.getErrorCode(responseObj);
                        if(errorCode==200){//获取成功
                            HomeVideoObj videoObj=JSON.parseObject(response,HomeVideoObj.class);
                            if(videoObj!=null){
                                // The list reference is replaced, and NotificationResponseHandler
                                // later appends the notice entry to this new list.
                                homeFragment.videoList =videoObj.getData();
                                int size= homeFragment.videoList.size();
                                if(size>0){
                                    // The ad layout, which opens the video list when tapped, only
                                    // becomes visible once at least one video exists.
                                    homeFragment.adLayout.setVisibility(View.VISIBLE);
                                    // Mode 0 keeps the player hidden even though videos exist,
                                    // since the banner takes its place.
                                    if(homeFragment.bannerMode == 0){
                                        homeFragment.videoPlayer.setVisibility(View.GONE);
                                    }else if(homeFragment.bannerMode == 1){
                                        homeFragment.videoPlayer.setVisibility(View.VISIBLE);
                                        // Only the first video is loaded into the player; an empty
                                        // URL from the server is passed through unchanged.
                                        String videoUrl= homeFragment.videoList.get(0).getUrl();
                                        homeFragment.videoPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL,"");
                                    }

                                    //获取最新通知公告
                                    RequestParams notifyParams=new RequestParams();
                                    // The notice is only requested when videos exist, so an empty
                                    // list leaves the flipper with no pages from this path.
                                    HttpUtils.getWithParams(homeFragment.getActivity(), "http://mb.vendor.example/index.php/Tourist/latestNotification.html", notifyParams,new NotificationResponseHandler(homeFragment));

                                }else{
                                    // No videos leaves the ad layout and player as they were and
                                    // shows a toast.
                                    ToastUtils.showToast(homeFragment.getActivity(),"暂无视频资源");
                                }

                            }

                        }else{
                            ToastUtils.showServerErrorToast(homeFragment.getActivity());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unparsable body is treated the same as a non-200 code.
                        ToastUtils.showServerErrorToast(homeFragment.getActivity());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                    // On failure only the dialog is closed; the player, ad layout and flipper stay
                    // as they were.
                    homeFragment.loadingDialog.dismiss();
                }
            }
