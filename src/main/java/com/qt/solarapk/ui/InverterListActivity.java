/*
 * Lists the current plant's inverters. initView builds the list view and loading dialog, then at
 * once requests the inverters for the stored token, user id and plant id.
 * InverterListResponseHandler passes the reply to handleInverterResponse, which fills the
 * RecyclerView or handles the error codes. Only the header's back arrow is wired, and it finishes
 * the screen.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.InverterListAdapter;
import com.qt.solarapk.bean.InverterData;
import com.qt.solarapk.bean.MyInverter;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.DividerItemDecoration;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 逆变器列表
 */
public class InverterListActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {

    private HeaderLayout header;
    RecyclerView recyclerView;
    Dialog loadingDialog;
    /**
     * Replaced as a whole by each successful reply and handed to the adapter that backs the list.
     */
    List<MyInverter> inverters = new ArrayList<>();
    InverterListAdapter inverterAdapter;
    @Override
    public final void initView() {
        setContentView(R.layout.activity_inverter_list);
        header = (HeaderLayout) findViewById(R.id.head_inverter_list);
        header.setTitle("逆变器列表");
        header.setLeftVisibility(View.VISIBLE);
        header.hideRightImage();
        recyclerView = (RecyclerView) findViewById(R.id.recycle_inverters);
        recyclerView.setLayoutManager(new LinearLayoutManager(InverterListActivity.this));

        loadingDialog = DialogUtil.createLoadingDialog(
                InverterListActivity.this, "加载中...");
        RequestParams params = new RequestParams();
        String token = PrefsUtils.getString(InverterListActivity.this, "token", "");
        // Missing preferences are sent as empty strings rather than left out.
        String userId = PrefsUtils.getString(InverterListActivity.this, "user_id", "");
        String plantId = PrefsUtils.getString(InverterListActivity.this, "plant_id", "");
        params.put("token", token);
        params.put("userid", userId);
        params.put("plantid", plantId);
        HttpUtils.getWithParams(InverterListActivity.this, "https://mb.pvmonitor.example/index.php/plants/inverters", params, new InverterListResponseHandler(InverterListActivity.this));
    }

    @Override
    public final void initData() {
        header.setListener(this);
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    // Parses the inverter list response and fills the list
    static void handleInverterResponse(InverterListActivity activity, String response) {
        // Branches on the reply's error code. 200 shows the list and 406 logs out through
        // AppUtils. Any other code sends the user to LoginActivity when isLogin is false, or shows
        // a server-error toast when it is true. Malformed text throws JSONException, which is only
        // printed.
        try {
            JSONObject object = new JSONObject(response);
            if (JsonUtils.getErrorCode(object) == 200) {
                InverterData data = com.alibaba.fastjson.JSON.parseObject(response, InverterData.class);
                // A null parse result leaves the list unchanged but still returns, so no error
                // toast appears.
                if (data != null) {
                    activity.inverters = data.getData();
                    LogUtils.logTagged("list>>>>>", "" + activity.inverters.size());
                    // A new adapter is built each time instead of notifying the old one, so the
                    // adapter always holds the list just received.
                    activity.inverterAdapter = new InverterListAdapter(activity.recyclerView, activity.inverters, activity);
                    activity.recyclerView.setAdapter(activity.inverterAdapter);
                    activity.recyclerView.addItemDecoration(new DividerItemDecoration(activity));
                }
                return;
            }
            if (JsonUtils.getErrorCode(object) == 406) {
                AppUtils.logout(activity);
                return;
            }
            // Reached only for codes other than 200 and 406. Finishing here removes this screen,
            // so leaving the login screen does not come back to the empty list.
            if (!PrefsUtils.getBoolean(activity, "isLogin")) {
                ToastUtils.showToast(activity, "请重新登录");
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return;
            }
            ToastUtils.showToast(activity, "服务器异常");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void handleClick(View view) {

    }
}
