/*
 * Lists solar news articles page by page and opens a tapped article in InformationDetailsActivity.
 * initView starts at page 1 and requests it at once; pulling up at the end of the list goes
 * through PullRefreshListener. Each reply reaches handleNewsResponse through
 * PlantInformationHandler. It appends the new articles to infoList, stores the server's total
 * count in preferences, and creates the adapter on the first non-empty page, only notifying it
 * after that. The pull indicator is reset after every reply, whatever its outcome.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.InformationAdapter;
import com.qt.solarapk.bean.InformationContent;
import com.qt.solarapk.bean.InformationData;
import com.qt.solarapk.bean.InformationInfo;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 光伏资讯界面
 */
public class PlantInformationActivity extends BaseActivity implements AdapterView.OnItemClickListener, HeaderLayout.OnBackClickListener {
    PullToRefreshListView refreshListView;
    private HeaderLayout header;
    ListView listView;
    /**
     * The page to request; set to 1 in initView and sent as text by requestNews.
     */
    int pageNumber;
    Dialog loadingDialog;
    InformationAdapter adapter;
    /**
     * Grows with every page and is never cleared here, so it holds all loaded articles in order;
     * the adapter reads this same list.
     */
    List<InformationInfo> infoList = new ArrayList<InformationInfo>();

    @Override
    public final void initView() {
        pageNumber = 1;
        setContentView(R.layout.activity_plant_information);
        header = (HeaderLayout) findViewById(R.id.head_plant_information);
        header.setTitle(getResources().getString(R.string.tv_gf_information));
        header.setLeftVisibility(View.VISIBLE);
        header.hideRightImage();

        refreshListView = (PullToRefreshListView) findViewById(R.id.pl_news_list);
        // Only pulling from the end is enabled, so the refresh gesture is offered only at the
        // bottom of the list.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = refreshListView.getRefreshableView();
        //加载dialog
        loadingDialog = DialogUtil.createLoadingDialog(this, "加载中...");

        // Loads page 1 immediately; any later page is requested through the refresh listener.
        requestNews();
    }

    @Override
    public final void initListener() {
        header.setListener(this);
        listView.setOnItemClickListener(this);
        refreshListView.setOnRefreshListener(new PullRefreshListener(this));

    }

    @Override
    public final void handleClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, InformationDetailsActivity.class);
        LogUtils.logTagged("position>>>>", String.valueOf(position));
        // List positions run one ahead of infoList, so position 1 opens infoList index 0; the URL
        // and the title come from the same entry.
        intent.putExtra("webUrl", infoList.get(position - 1).getShare_url());
        intent.putExtra("webTitle", infoList.get(position - 1).getTitle());
        startActivity(intent);
    }

    //from the service get data
    final void requestNews() {
        RequestParams params = new RequestParams();
        // String concatenation turns the int into text, so page 1 is sent as "1".
        params.put("page", pageNumber + "");
        String informationUrl = "http://mb.app.example/index.php/Tourist/getNews.html?";
        HttpUtils.getWithParams(this, informationUrl, params, new PlantInformationHandler(this));

    }

    static void handleNewsResponse(PlantInformationActivity activity, String response) {
        try {
            if (JsonUtils.getErrorCode(new JSONObject(response)) == 200) {
                InformationData data = JSON.parseObject(response, InformationData.class);
                if (data != null) {
                    InformationContent content = data.getData();
                    if (content != null) {
                        // The total count is saved under "information_count" on every successful
                        // page, overwriting the previous value.
                        PrefsUtils.putInt(activity, "information_count", content.getTotal_count());
                        List<InformationInfo> news = content.getNews();
                        activity.infoList.addAll(news);
                        LogUtils.logTagged("infoListSize>>>>", "" + activity.infoList.size());
                        // A page with items either creates and attaches the adapter the first time
                        // or refreshes the existing one; an empty page means there is no more news
                        // and shows a toast.
                        if (news.size() > 0) {
                            if (activity.adapter == null) {
                                activity.adapter = new InformationAdapter(activity, activity.infoList);
                                activity.listView.setAdapter(activity.adapter);
                            } else {
                                activity.adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showToast(activity, "暂无更多资讯");
                        }
                    }
                }
            } else {
                // A non-200 code shows a toast, while a JSONException only prints its stack trace
                // and shows nothing.
                ToastUtils.showToast(activity, "获取数据异常");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after every outcome, including parse failures, so the pull indicator always returns
        // to idle.
        activity.refreshListView.onRefreshComplete();
    }
}
