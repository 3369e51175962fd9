package com.qt.solarapk.fragment.task;

import com.json.parse.JsonParseUtil;
import com.loopj.android.http.u;
import com.qt.solarapk.bean.OperationsData;
import com.qt.solarapk.bean.OperationsObj;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class NoPassResponseHandler extends u {
    final NoPassFragment fragment;

    NoPassResponseHandler(NoPassFragment nopassfragment) {
        super();
        fragment = nopassfragment;
    }

    // 请求失败
    @Override
    public final void a(String s, Throwable throwable) {

    }

    @Override
    public final void d() {
        super.d();

    }

    // 收到服务器返回的数据
    @Override
    public final void b(String s) {
        LogUtils.logTagged("noPass>>>>>",s);

        JSONObject jsonobject = null;
        try {
            jsonobject = new JSONObject(s);
            if (JsonUtils.getErrorCode(jsonobject) == 200) {
                OperationsObj operationsobj = JsonParseUtil.parseBean(s, OperationsObj.class);
                if (operationsobj != null) {
                    List<OperationsData> list = operationsobj.getData();
                    if (list.size() <= 0) {
                        ToastUtils.showToast(fragment.getActivity(), "暂无更多数据");
                    }
                    fragment.dataList.addAll(list);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
