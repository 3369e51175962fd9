/*
 * Handles the home advert response that fills the auto-playing banner. On a 200 result it stores
 * the adverts in the fragment's bannerList, restarts auto-play, sets the banner height and then
 * binds the data and a BannerImageLoader. It is only requested when the config response picks
 * banner mode.
 */
package com.qt.solarapk.fragment;

import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.bean.HomeAdvObj;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.DensityUtils;
import com.qt.solarapk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能：首页广告
 */
final class HomeAdvResponseHandler extends TextHttpResponseHandler{

    final HomeFragment homeFragment;

    HomeAdvResponseHandler(HomeFragment homeFragment){
        this.homeFragment=homeFragment;
    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        homeFragment.loadingDialog.show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        homeFragment.loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        // The shared loading dialog is closed first on success, and likewise on
                        // failure, so it never stays open after this request ends.
                        homeFragment.loadingDialog.dismiss();
                        LogUtils.logTagged("homeAdv",response);
                        try {
                            JSONObject homeAdvObj=new JSONObject(response);
                            int errorCode=JsonUtils.getErrorCode(homeAdvObj);
                            if(errorCode==200){//成功，显示数据
                                HomeAdvObj advObj=JSON.parseObject(response,HomeAdvObj.class);
                                if(advObj!=null) {
                                    // bannerList is assigned before the adapter is set because
                                    // BannerImageLoader looks items up in this field by position.
                                    homeFragment.bannerList=advObj.getData();
                                    homeFragment.bannerView.setAutoPlayAble(true);
                                    homeFragment.bannerView.stopAutoPlay();//避免数据重新更新时，无法进行轮播图加载
                                    homeFragment.bannerView.startAutoPlay();
                                    // The height is a fixed 140dp turned into pixels for the
                                    // current screen density; on a density of 3.0 that is 420px,
                                    // with the width matching the parent.
                                    homeFragment.bannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(homeFragment.getActivity(), 140f)));
                                    // The same list is passed as the banner's models, so the
                                    // banner's item count and BannerImageLoader's lookups use one
                                    // list; no tip texts are given.
                                    homeFragment.bannerView.setData(homeFragment.bannerList, null);
                                    homeFragment.bannerView.setAdapter(new BannerImageLoader(homeFragment));
                                }
                            } else{//失败
                                // A non-200 code only shows the server error toast; bannerList and
                                // the banner keep whatever they had before.
                                ToastUtils.showServerErrorToast(homeFragment.getActivity());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
