/*
 * Handles the headline list response for the home page, both on first load and on pull-to-refresh.
 * It always stops the loading dialog and the refresh spinner. It drops the result if the fragment
 * is no longer attached. On a 200 result it replaces the fragment's headlineList and installs a
 * new list adapter over it. The refreshing flag set by HomeFragment.onRefresh makes it show a
 * one-time "refresh complete" toast.
 */
package com.qt.solarapk.fragment;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.NewsListAdapter;
import com.qt.solarapk.bean.HomeNewsData;
import com.qt.solarapk.bean.HomeNewsObj;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class HeadlinesResponseHandler extends TextHttpResponseHandler{

    final HomeFragment homeFragment;

    HeadlinesResponseHandler(HomeFragment homeFragment){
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
                // Failures end the spinner too, so a failed pull-to-refresh does not leave it
                // turning; refreshing stays true until the next successful response.
                homeFragment.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                homeFragment.loadingDialog.dismiss();
                homeFragment.refreshLayout.setRefreshing(false);
                // 页面已离开时不再更新
                if(!homeFragment.isAdded()){
                    return;
                }
                // Only refreshes started by onRefresh set this flag, so the first load shows no
                // toast; clearing it here keeps the toast to one per refresh.
                if(homeFragment.refreshing){//刷新
                    ToastUtils.showToast(homeFragment.getActivity(),homeFragment.getResources().getString(R.string.refresh_complete));
                    homeFragment.refreshing=false;
                }
                LogUtils.logTagged("success",response);
                try {
                    JSONObject homeObj=new JSONObject(response);
                    int errorCode=JsonUtils.getErrorCode(homeObj);
                    if(errorCode==200){//成功
                        HomeNewsObj newsObj=JSON.parseObject(response,HomeNewsObj.class);
                        if(newsObj!=null){
                            HomeNewsData newsData=newsObj.getData();
                            // The list reference is replaced, and HomeFragment.onItemClick indexes
                            // headlineList by the clicked position, so it matches the rows shown
                            // once the adapter below is built from this same list.
                            homeFragment.headlineList=newsData.getHeadlines();
                            int total_count=newsData.getTotal_count();
                            LogUtils.logTagged("newsData",""+ homeFragment.headlineList.size());
                            // The server's total_count, not the list size, decides whether the
                            // list is shown; a count of 0 shows the no-data toast and keeps the
                            // previous adapter on the ListView.
                            if(total_count>0){
                                // A new adapter is built on every successful load instead of
                                // updating the old one.
                                homeFragment.headlineAdapter=new NewsListAdapter(homeFragment.getActivity(), homeFragment.headlineList);
                                homeFragment.headlineListView.setAdapter(homeFragment.headlineAdapter);
                            }else{//无新闻
                                ToastUtils.showToast(homeFragment.getActivity(),"暂无数据");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
