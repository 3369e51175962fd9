/*
 * Lists the signed-in user's notices. Each onResume empties the list and requests page pageIndex
 * with the stored user id and token. UserNoticesListHandler passes the reply to
 * handleNoticesResponse, which appends the notices, stores the unread count and creates or
 * refreshes the adapter. Tapping a row opens UserNoticesDetailsActivity with that notice's id,
 * text and read flag. Returning from that screen resumes this one, which reloads the list.
 */
package com.qt.solarapk.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.NoticeAdapter;
import com.qt.solarapk.bean.NoticeData;
import com.qt.solarapk.bean.NoticeInfo;
import com.qt.solarapk.bean.UserNotice;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNoticesActivity extends BaseActivity implements AdapterView.OnItemClickListener, HeaderLayout.OnBackClickListener {
    ListView listView;
    /**
     * Cleared in onResume and appended in handleNoticesResponse but never reassigned, so it stays
     * the list object the adapter was built with.
     */
    List<NoticeInfo> notices = new ArrayList<>();
    NoticeAdapter adapter;
    private HeaderLayout headerLayout;

    /**
     * Set to 1 in initView and never changed, so every load asks for page 1.
     */
    private int pageIndex;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_user_notices);

        listView = (ListView) findViewById(R.id.lv_user_notices);

        headerLayout = (HeaderLayout) findViewById(R.id.head_user_notices);
        headerLayout.setTitle("通知中心");
        headerLayout.setLeftVisibility(View.VISIBLE);
        headerLayout.hideRightImage();

        pageIndex = 1;

    }

    @Override
    public final void initData() {
        headerLayout.setListener(this);
        listView.setOnItemClickListener(this);

    }

    @Override
    public final void handleClick(View v) {

    }

    @Override
    public final void onBackClick() {
        finish();
    }

    static void handleNoticesResponse(UserNoticesActivity activity, String content) {
        try {
            JSONObject obj = new JSONObject(content);
            // The body is parsed twice: org.json reads the error code, then fastjson maps the same
            // text onto NoticeData. Only code 200 takes the data path.
            if (JsonUtils.getErrorCode(obj) == 200) {
                NoticeData data = JSON.parseObject(content, NoticeData.class);
                if (data != null) {
                    UserNotice userNotice = data.getData();
                    if (userNotice != null) {
                        List<NoticeInfo> list = userNotice.getNotices();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            NoticeInfo info = list.get(i);
                            activity.notices.add(info);
                        }
                        // Because onResume cleared the list before the request, this fires when
                        // the returned page held no notices.
                        if (activity.notices.size() == 0) {
                            ToastUtils.showToast(activity,
                                    activity.getResources().getString(R.string.tv_no_more_data));
                        }
                        PrefsUtils.putInt(activity, "badgeViewCount", userNotice.getUnread_count());
                        // The adapter is created and attached once; every later response only
                        // calls notifyDataSetChanged on it.
                        if (activity.adapter == null) {
                            activity.adapter = new NoticeAdapter(activity, activity.notices);
                            activity.listView.setAdapter(activity.adapter);
                            return;
                        }
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            // 406: token expired
            if (JsonUtils.getErrorCode(obj) == 406) {
                AppUtils.logout(activity);
                return;
            }
            // Any code other than 200 or 406 falls through to the server-error toast.
            ToastUtils.showToast(activity, "服务器异常");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // notices is only non-empty after handleNoticesResponse, which creates the adapter in that
        // same call, so adapter is non-null here. Clearing first makes the reply replace rows
        // instead of duplicating them.
        if (notices.size() > 0) {
            notices.clear();
            adapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams();
        params.put("userid", PrefsUtils.getString(this, "user_id"));
        params.put("token", PrefsUtils.getString(this, "token"));
        params.put("page", "" + pageIndex);
        HttpUtils.getWithParams(this, "https://mb.vendor.example/index.php/Users/getNotices.html?", params,
                new UserNoticesListHandler(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, UserNoticesDetailsActivity.class);
        // position indexes notices directly. The read flag is passed through so the detail screen
        // can choose whether to send a mark-read request.
        intent.putExtra("notice_id", notices.get(position).getId());
        intent.putExtra("content", notices.get(position).getContents());
        intent.putExtra("isRead", notices.get(position).getIsread());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
