/*
 * Handles the home configuration response, which decides whether the top of the home page shows
 * the advert banner or the video player. On a 200 result it reads two flags, sets the fragment's
 * bannerMode and switches which view is visible. In banner mode it also requests the banner list.
 * In both modes it then asks the fragment to load videos. The loading dialog is shown when the
 * request starts and dismissed on every outcome.
 */
package com.qt.solarapk.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.bean.HomeConfigData;
import com.qt.solarapk.bean.HomeConfigObj;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigResponseHandler extends TextHttpResponseHandler{

    final HomeFragment homeFragment;

    ConfigResponseHandler(HomeFragment homeFragment){
        this.homeFragment=homeFragment;
    }

            @Override
            public void onStart() {
                super.onStart();
                // The dialog object is shared by the fragment's handlers, so each running request
                // shows it and the first one to finish dismisses it.
                homeFragment.loadingDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // Dismissed before parsing so the dialog goes away even when the body is not valid
                // JSON.
                homeFragment.loadingDialog.dismiss();
                LogUtils.logTagged("configData>>>>>>",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // The server's own error code decides the outcome, not the HTTP status passed
                    // in.
                    int errorCode=JsonUtils.getErrorCode(jsonObject);
                    if(errorCode== 200){//成功
                        HomeConfigObj configObj=JSON.parseObject(response,HomeConfigObj.class);
                        if(configObj!=null){
                            HomeConfigData configData=configObj.getData();
                            if(configData!=null){
                                int isShowBanner=configData.getConfitem_home_show_banner();
                                int isShowVideo=configData.getConfitem_home_show_video();
                                // Only the exact pair banner flag 0 and video flag 1 picks banner
                                // mode; any other pair, such as 1 and 1 or 0 and 0, falls through
                                // to video mode.
                                if(isShowBanner== 0&&isShowVideo==1){//显示广告
                                    // bannerMode is set before loadVideos runs because
                                    // VideoListResponseHandler reads it to decide whether to hide
                                    // the player or load the first video into it.
                                    homeFragment.bannerMode = 0;
                                    homeFragment.bannerView.setVisibility(View.VISIBLE);
                                    homeFragment.videoPlayer.setVisibility(View.GONE);
                                    //请求广告
                                    RequestParams adParams=new RequestParams();
                                    // The banner list is fetched separately, and
                                    // HomeAdvResponseHandler fills bannerList and installs the
                                    // banner adapter when it arrives.
                                    HttpUtils.getWithParams(homeFragment.getActivity(), "http://mb.vendor.example/index.php/Tourist/getBanners.html",adParams,new HomeAdvResponseHandler(homeFragment));
                                    homeFragment.loadVideos();
                                }else{
                                    // Mode 1 hides the banner and shows the player, and no banner
                                    // request is sent.
                                    homeFragment.bannerMode = 1;
                                    homeFragment.bannerView.setVisibility(View.GONE);
                                    homeFragment.videoPlayer.setVisibility(View.VISIBLE);
                                    //请求公告
                                    homeFragment.loadVideos();
                                }
                            }
                        }
                    }else{
                        // A non-200 code shows the generic server error and leaves bannerMode and
                        // view visibility as they were.
                        ToastUtils.showServerErrorToast(homeFragment.getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showServerErrorToast(homeFragment.getActivity());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                // A failed request only closes the dialog, so the layout keeps its inflated
                // default and no video request follows.
                homeFragment.loadingDialog.dismiss();
            }
        }
