package com.qt.solarapk.fragment;

import android.view.View;

import com.a.a.a_2;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.u;
import com.qt.solarapk.bean.HomeConfigData;
import com.qt.solarapk.bean.HomeConfigObj;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigResponseHandler extends u{

    final HomeFragment homeFragment;

    ConfigResponseHandler(HomeFragment homeFragment){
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
                LogUtils.logTagged("configData>>>>>>",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int errorCode=JsonUtils.getErrorCode(jsonObject);
                    if(errorCode== 200){//成功
                        HomeConfigObj configObj=a_2.a(response,HomeConfigObj.class);
                        if(configObj!=null){
                            HomeConfigData configData=configObj.getData();
                            if(configData!=null){
                                int isShowBanner=configData.getConfitem_home_show_banner();
                                int isShowVideo=configData.getConfitem_home_show_video();
                                if(isShowBanner== 0&&isShowVideo==1){//显示广告
                                    homeFragment.bannerMode = 0;
                                    homeFragment.bannerView.setVisibility(View.VISIBLE);
                                    homeFragment.videoPlayer.setVisibility(View.GONE);
                                    //请求广告
                                    RequestParams adParams=new RequestParams();
                                    HttpUtils.getWithParams(homeFragment.getActivity(), "http://mb.vendor.example/index.php/Tourist/getBanners.html",adParams,new HomeAdvResponseHandler(homeFragment));
                                    homeFragment.loadVideos();
                                }else{
                                    homeFragment.bannerMode = 1;
                                    homeFragment.bannerView.setVisibility(View.GONE);
                                    homeFragment.videoPlayer.setVisibility(View.VISIBLE);
                                    //请求公告
                                    homeFragment.loadVideos();
                                }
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
