package com.qt.solarapk.fragment;

import android.view.View;

import com.a.a.a_2;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.u;
import com.qt.solarapk.bean.HomeVideoObj;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoListResponseHandler extends u{

    final HomeFragment homeFragment;

    VideoListResponseHandler(HomeFragment homeFragment){
        this.homeFragment=homeFragment;
    }

                @Override
                public void d() {
                    super.d();
                    homeFragment.loadingDialog.show();
                }

                @Override
                public void b(String response) {
                    homeFragment.loadingDialog.dismiss();
                    LogUtils.logTagged("videoList>>>>>>",response);
                    try {
                        JSONObject responseObj=new JSONObject(response);
                        int errorCode=JsonUtils.getErrorCode(responseObj);
                        if(errorCode==200){//获取成功
                            HomeVideoObj videoObj=a_2.a(response,HomeVideoObj.class);
                            if(videoObj!=null){
                                homeFragment.videoList =videoObj.getData();
                                int size= homeFragment.videoList.size();
                                if(size>0){
                                    homeFragment.adLayout.setVisibility(View.VISIBLE);
                                    if(homeFragment.bannerMode == 0){
                                        homeFragment.videoPlayer.setVisibility(View.GONE);
                                    }else if(homeFragment.bannerMode == 1){
                                        homeFragment.videoPlayer.setVisibility(View.VISIBLE);
                                        String videoUrl= homeFragment.videoList.get(0).getUrl();
                                        homeFragment.videoPlayer.a(videoUrl, 0,"");
                                    }

                                    //获取最新通知公告
                                    RequestParams notifyParams=new RequestParams();
                                    HttpUtils.getWithParams(homeFragment.getActivity(), "http://mb.vendor.example/index.php/Tourist/latestNotification.html", notifyParams,new NotificationResponseHandler(homeFragment));

                                }else{
                                    ToastUtils.showToast(homeFragment.getActivity(),"暂无视频资源");
                                }

                            }

                        }else{
                            ToastUtils.showServerErrorToast(homeFragment.getActivity());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void a(String content, Throwable error) {
                    homeFragment.loadingDialog.dismiss();
                }
            }
