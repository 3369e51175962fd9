package com.qt.solarapk.fragment;

import android.widget.LinearLayout;

import com.a.a.a_2;
import com.loopj.android.http.u;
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
final class HomeAdvResponseHandler extends u{

    final HomeFragment homeFragment;

    HomeAdvResponseHandler(HomeFragment homeFragment){
        this.homeFragment=homeFragment;
    }

                    @Override
                    public void d() {
                        super.d();
                        homeFragment.loadingDialog.show();
                    }

                    @Override
                    public void a(String content, Throwable error) {
                        homeFragment.loadingDialog.dismiss();
                    }

                    @Override
                    public void b(String response) {
                        homeFragment.loadingDialog.dismiss();
                        LogUtils.logTagged("homeAdv",response);
                        try {
                            JSONObject homeAdvObj=new JSONObject(response);
                            int errorCode=JsonUtils.getErrorCode(homeAdvObj);
                            if(errorCode==200){//成功，显示数据
                                HomeAdvObj advObj=a_2.a(response,HomeAdvObj.class);
                                if(advObj!=null) {
                                    homeFragment.bannerList=advObj.getData();
                                    homeFragment.bannerView.a(true);
                                    homeFragment.bannerView.b();//避免数据重新更新时，无法进行轮播图加载
                                    homeFragment.bannerView.a();
                                    homeFragment.bannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(homeFragment.getActivity(), 140f)));
                                    homeFragment.bannerView.a(homeFragment.bannerList);
                                    homeFragment.bannerView.a(new BannerImageLoader(homeFragment));
                                }
                            } else{//失败
                                ToastUtils.showServerErrorToast(homeFragment.getActivity());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
