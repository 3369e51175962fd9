/*
 * Shows the home screen: a header with a power-station picker, an advert banner or video player, a
 * scrolling notice, a product grid and a list of headlines with pull-to-refresh. onCreateView
 * builds the views and starts three requests: headlines, configuration and products. The
 * configuration response picks the banner mode and then loads videos, and the video response then
 * loads the latest notice. The response handlers in this package read and write this fragment's
 * package-private views, lists and flags directly, so those fields form the state they share.
 * Picking a station goes through login or a station list, and the result is stored in preferences.
 */
package com.qt.solarapk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.JZVideoPlayerStandard;

import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.NewsListAdapter;
import com.qt.solarapk.adapter.ProductMenuAdapter;
import com.qt.solarapk.bean.HomeAdvData;
import com.qt.solarapk.bean.HomeNewsInfo;
import com.qt.solarapk.bean.HomeProductInfo;
import com.qt.solarapk.bean.HomeVideoData;
import com.qt.solarapk.bean.StarData;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.ui.HomeWebDetailActivity;
import com.qt.solarapk.ui.LoginActivity;
import com.qt.solarapk.ui.MoreProductActivity;
import com.qt.solarapk.ui.PlantListActivity;
import com.qt.solarapk.ui.VideoListActivity;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.view.GridViewForScrollview;
import com.qt.solarapk.view.HeadLayoutForHome;
import com.qt.solarapk.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public final class HomeFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,HeadLayoutForHome.OnLeftClickListener{
    private View rootView;
    private HeadLayoutForHome headLayout;
    private String plantId;//电站Id
    private String plantName;//电站名称
    private ScrollView scrollView;
    BGABanner bannerView;//广告轮播
    ListViewForScrollView headlineListView;//头条listView
    Dialog loadingDialog;
    SwipeRefreshLayout refreshLayout;//下拉刷新布局
    /**
     * Set only by onRefresh and cleared by HeadlinesResponseHandler after it shows the refresh
     * toast.
     */
    boolean refreshing;//是否是刷新状态
    JZVideoPlayerStandard videoPlayer;//公告播放器
    ViewFlipper noticeFlipper;	//供广告轮播
    RelativeLayout adLayout;//广告布局
    GridViewForScrollview productGrid;	//产品菜单
    ProductMenuAdapter productAdapter;//产品菜单的adapter
    NewsListAdapter headlineAdapter;

    private ArrayList<StarData> stars = new ArrayList<>();
    /**
     * Replaced by HomeAdvResponseHandler and read by BannerImageLoader by position.
     */
    List<HomeAdvData> bannerList=new ArrayList<>();
    List<HomeVideoData> videoList=new ArrayList<>();
    /**
     * Written by ConfigResponseHandler before loadVideos, then read by VideoListResponseHandler;
     * any value other than 0 or 1 makes that handler leave the player untouched.
     */
    int bannerMode=0;//广告模式 0是广告banner,1是电视公告

    List<HomeProductInfo> productList=new ArrayList<>();
    /**
     * Replaced by HeadlinesResponseHandler; onItemClick relies on it matching the adapter shown.
     */
    List<HomeNewsInfo> headlineList=new ArrayList<>();


    @Override
    public void onAttach(Context context){
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_adhome, container, false);
        // One dialog is shared by every request this fragment starts, so its show and dismiss
        // calls come from several handlers.
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(),"加载中...");
        headLayout = (HeadLayoutForHome) rootView.findViewById(R.id.head_adforhome);
        headLayout.setTitle("星河光伏");
        headLayout.setLeftText("选择监控电站");
        headLayout.hideRightImage();
        headLayout.showLeftText();
        headLayout.setListener(this);
        bannerView= (BGABanner) rootView.findViewById(R.id.banner_adhome);
        headlineListView= (ListViewForScrollView) rootView.findViewById(R.id.lv_adhome);
        headlineListView.setOnItemClickListener(this);
        refreshLayout= (SwipeRefreshLayout) rootView.findViewById(R.id.swip_refresh) ;
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.green_button), getResources().getColor(R.color.green_button_light));
        // The spinner starts on because the headline request below is already under way;
        // HeadlinesResponseHandler turns it off on either outcome.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);

        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_adhome);
        scrollView.smoothScrollTo(0, 20);
        // Taking focus away from the inner list stops it from claiming focus inside the
        // ScrollView, so the page can stay at the scroll position set above.
        headlineListView.setFocusable(false);

        videoPlayer= (JZVideoPlayerStandard) rootView.findViewById(R.id.videoPlayer);
        // The full-screen control is hidden, so the player only plays in its inline slot.
        videoPlayer.fullscreenButton.setVisibility(View.GONE);
        noticeFlipper= (ViewFlipper) rootView.findViewById(R.id.home_flipper);
        adLayout= (RelativeLayout) rootView.findViewById(R.id.rela_ad_home);
        adLayout.setOnClickListener(this);

        productGrid= (GridViewForScrollview) rootView.findViewById(R.id.grid_menu);
        // Clicks on the product grid go to a separate listener that receives this fragment.
        productGrid.setOnItemClickListener(new ProductItemClickListener(HomeFragment.this));

        // The three requests below run independently; banner and video loading only start once the
        // config response comes back.
        loadHeadlines();//请求头条

        RequestParams configParams=new RequestParams();
        HttpUtils.getWithParams(getActivity(), "http://mb.vendor.example/index.php/Conf/getConfs.html",configParams,new ConfigResponseHandler(this));

        HttpUtils.getRequest(getActivity(), "http://mb.vendor.example/index.php/Tourist/getProducts.html",new ProductsResponseHandler(this));
        return rootView;
    }


    /**
     * Package-private because ConfigResponseHandler calls it after it has set bannerMode.
     */
    final void loadVideos() {
        RequestParams videoParams=new RequestParams();
        HttpUtils.getWithParams(getActivity(), "http://mb.vendor.example/index.php/Tourist/getVideos.html", videoParams,new VideoListResponseHandler(this));

    }


    private void loadHeadlines(){
        HttpUtils.getRequest(getActivity(), "http://mb.vendor.example/index.php/Tourist/getHeadlines.html",new HeadlinesResponseHandler(this));
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rela_ad_home){//获取视频列表
            Intent intent=new Intent(getActivity(),VideoListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        // A station name saved in preferences replaces the default header text each time the
        // screen returns; an empty saved name leaves the header as it is.
        if(!PrefsUtils.getString(getActivity(),"plant_name","").equals("")){
            headLayout.setLeftText(PrefsUtils.getString(getActivity(),"plant_name",""));
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes headlineList directly, so the list must be the one the current adapter
        // shows.
        HomeNewsInfo newsInfo=headlineList.get(position);
        String sharedUrl=newsInfo.getShare_url();
        Intent intent=new Intent(getActivity(),HomeWebDetailActivity.class);
        intent.putExtra("web_url",sharedUrl);
        intent.putExtra("partner_type",0);
        startActivity(intent);
    }


    @Override
    public void onLeftClick() {
        // Logged-in users pick a station for a result; others are sent to login, and nothing comes
        // back from that path.
        if(PrefsUtils.getBoolean(getActivity(),"isLogin")){//成员，登录
            Intent intent=new Intent(getActivity(),PlantListActivity.class);
            // Request code 1 is sent, but onActivityResult checks only the result code.
            startActivityForResult(intent,1);
        }else{
            Intent intent=new Intent(getActivity(),LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            // plantId is written under two preference keys; plantName only updates the header and
            // is not saved here.
            plantId=data.getStringExtra("plant_id");
            plantName=data.getStringExtra("plant_name");
            PrefsUtils.putString(getActivity(),"refresh_plant_id",plantId);
            PrefsUtils.putString(getActivity(),"plant_id",plantId);
            if(plantName!=null){
                headLayout.setLeftText(plantName);
            }
            LogUtils.logTagged("startActivity>>>>",""+plantId);
        }
    }


    @Override
    public void onRefresh() {
        // The flag lets the headline handler tell a user refresh apart from the first load.
        refreshing=true;
        loadHeadlines();
    }


    @Override public void onDestroy() {
        super.onDestroy();
        // A dialog left showing after the fragment is destroyed would outlive its screen, so it is
        // closed here if any request is still running.
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
