/*
 * Shows the unpaid orders of one plant. onCreateView inflates the list, creates the loading dialog
 * and posts the order request. UnpaidOrderResponseHandler shows and dismisses that dialog and
 * passes a successful body to handleOrderResponse. That method refills the shared orders list and
 * then either attaches the adapter or refreshes it. The plant id comes from the constructor, is
 * written out in onSaveInstanceState and is read back in onCreate on recreation. Every call to
 * onCreateView posts a fresh request.
 */
package com.qt.solarapk.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.PayOrderListAdapter;
import com.qt.solarapk.bean.PayOrderData;
import com.qt.solarapk.bean.PayOrderObj;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plant id arrives through the constructor rather than arguments and is kept in the saved
 * state; the annotation silences the lint check on constructors with arguments.
 */
@SuppressLint("ValidFragment")
public final class UnpaidOrderFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View rootView;

    private ListView listView;

    private PayOrderListAdapter adapter;

    /**
     * The adapter is built on this same list, so a response's orders appear after
     * notifyDataSetChanged. Each response replaces what it holds.
     */
    private List<PayOrderData> orders = new ArrayList<>();

    /**
     * Package-visible so UnpaidOrderResponseHandler can show and dismiss it. Each onCreateView
     * replaces it with a new dialog.
     */
    Dialog loadingDialog;

    /**
     * Set by the one-argument constructor or, after recreation, from the saved state under
     * "plantId".
     */
    private String plantId;

    public UnpaidOrderFragment(String plantId) {
        this.plantId = plantId;
    }

    /**
     * The framework recreates the fragment through this constructor. plantId is then filled only
     * from the saved state in onCreate.
     */
    public UnpaidOrderFragment() {
    }

    // 重建时取回保存的电站id
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            plantId = savedInstanceState.getString("plantId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "plantId" key that onCreate reads back.
        outState.putString("plantId", plantId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_pay_order, container, false);
        // Must exist before the request is posted, because the response handler shows and
        // dismisses it.
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "加载中...");

        listView = (ListView) rootView.findViewById(R.id.lv_pay_order);
        // 重建的视图接上已有的数据
        if (adapter != null) {
            // The adapter and orders outlive the old view. The new ListView therefore shows the
            // previous result until the new response replaces it.
            listView.setAdapter(adapter);
        }

        RequestParams params = new RequestParams();
        // A missing token or user id is sent as "0".
        String token = PrefsUtils.getString(getActivity(), "token", "0");
        String userid = PrefsUtils.getString(getActivity(), "user_id", "0");
        params.put("token", token);
        params.put("userid", userid);
        // The concatenation turns the id into text, so a null id is sent as the text "null".
        params.put("plantid", "" + plantId);
        String url = "https://monitor.example/index.php/Op/orders.html?";

        // The request runs asynchronously, and rootView is returned before any orders arrive. The
        // handler later calls back into handleOrderResponse on this fragment.
        HttpUtils.postWithParams(getActivity(), url, params, new UnpaidOrderResponseHandler(this));

        return rootView;
    }

    /**
     * Code 200 lists the unpaid orders, 406 logs the user out, and any other code shows the
     * server-error toast. Unparseable JSON is only printed.
     */
    protected void handleOrderResponse(String s) {
        try {
            // The body is parsed twice. org.json reads the error code, and fastjson then maps the
            // same text into PayOrderObj to get the typed order list.
            JSONObject object = new JSONObject(s);
            if (JsonUtils.getErrorCode(object) == 200) {
                PayOrderObj payOrderObj = com.alibaba.fastjson.JSON.parseObject(s, PayOrderObj.class);
                List<PayOrderData> data = payOrderObj.getData();

                // 每次返回的是全部订单，只保留未支付的订单
                orders.clear();
                for (PayOrderData orderData : data) {
                    // Only an exact "已支付" counts as paid; any other status text is kept.
                    if (!orderData.getStatus_text().equals("已支付")) {
                        orders.add(orderData);
                    }
                }
                // Example: three orders of which one is paid leave two, so the adapter is created
                // or refreshed. If all three are paid, none are left and the empty-orders toast
                // shows.
                if (orders.size() > 0) {
                    // The adapter is created once, on the first non-empty result. An empty first
                    // result leaves the list without an adapter.
                    if (adapter == null) {
                        adapter = new PayOrderListAdapter(getActivity(), orders);
                        listView.setAdapter(adapter);
                    } else {
                        // The adapter already wraps the orders list, so notifying is enough to
                        // show the refilled rows.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (adapter != null) {
                        // An existing adapter is still notified, so rows from the previous result
                        // disappear from the list.
                        adapter.notifyDataSetChanged();
                    }
                    ToastUtils.showToast(getActivity(), "暂无未支付订单");
                }


            } else if (JsonUtils.getErrorCode(object) == 406) {
                // A 406 code leaves the orders and adapter untouched and hands control to
                // AppUtils.logout.
                AppUtils.logout(getActivity());
            } else {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.error_sever));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
