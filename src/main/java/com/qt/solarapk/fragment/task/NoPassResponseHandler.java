/*
 * Receives the task-list reply for NoPassFragment. When the error code is 200, the parsed tasks
 * are appended to the fragment's dataList and its adapter is notified. Other codes change nothing.
 */
package com.qt.solarapk.fragment.task;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.bean.OperationsData;
import com.qt.solarapk.bean.OperationsObj;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class NoPassResponseHandler extends TextHttpResponseHandler {
    final NoPassFragment fragment;

    NoPassResponseHandler(NoPassFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // 请求失败
    @Override
    public final void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {

    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    // 收到服务器返回的数据
    @Override
    public final void onSuccess(int statusCode, Header[] headers, String s) {
        LogUtils.logTagged("noPass>>>>>",s);

        JSONObject jsonobject = null;
        try {
            jsonobject = new JSONObject(s);
            if (JsonUtils.getErrorCode(jsonobject) == 200) {
                // The error code comes from the org.json object, while the task data comes from a
                // second fastjson parse of the same text into OperationsObj.
                OperationsObj operationsobj = JSON.parseObject(s, OperationsObj.class);
                if (operationsobj != null) {
                    List<OperationsData> list = operationsobj.getData();
                    // An empty reply shows a toast but still passes through addAll and the adapter
                    // refresh.
                    if (list.size() <= 0) {
                        ToastUtils.showToast(fragment.getActivity(), "暂无更多数据");
                    }
                    fragment.dataList.addAll(list);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed; the list keeps its current contents.
            e.printStackTrace();
        }
    }
}
