/*
 * Collects a name, phone number and address for a partner application and posts them to the
 * server. handleClick checks the three fields in that order and stops at the first empty one with
 * a toast. It then sends the request only when InputValidator accepts the phone number. The reply
 * goes to PartnerResponseHandler, and handleSubmitResponse turns the parsed JSON into either a
 * success toast followed by a delayed PartnerFinishRunnable, or the server's error message.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.InputValidator;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.view.HeaderLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {
    private HeaderLayout header;
    private Button submitButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    Dialog loadingDialog;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_partner);
        header = (HeaderLayout) findViewById(R.id.head_partner);
        header.setTitle("申请合伙人");
        header.setLeftVisibility(View.VISIBLE);
        header.hideRightImage();

        loadingDialog = DialogUtil.createLoadingDialog(this, "加载中...");
        nameEdit = (EditText) findViewById(R.id.et_partner_name);
        phoneEdit = (EditText) findViewById(R.id.et_partner_phone);
        addressEdit = (EditText) findViewById(R.id.et_partner_address);
        submitButton = (Button) findViewById(R.id.bt_partner_sure);
    }

    @Override
    public final void initListener() {
        header.setListener(this);
        // The activity itself is registered as the listener, so taps arrive in handleClick, which
        // acts only on the submit button's id.
        submitButton.setOnClickListener(this);
    }

    @Override
    public final void handleClick(View v) {
        if (v.getId() == R.id.bt_partner_sure) {

            String name = nameEdit.getText().toString();
            String phone = phoneEdit.getText().toString();
            String address = addressEdit.getText().toString();

            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(this, "请输入您的姓名");
                return;
            }

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(this, "请输入您的电话");
                return;
            }

            if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast(this, "请输入您的详细地址");
                return;
            }

            // When the phone check fails, nothing is sent from here and the form keeps what was
            // typed.
            if (InputValidator.isPhoneValid(this, phone)) {
                RequestParams params = new RequestParams();
                // The server field names differ from the form: the phone goes as "tel" and the
                // address as "region".
                params.put("name", name);
                params.put("tel", phone);
                params.put("region", address);

                String partnerPath = "https://mb.app.example/index.php/Tourist/submitApply.html";
                HttpUtils.postWithParams(this, partnerPath, params, new PartnerResponseHandler(this));
            }
        }
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    /**
     * Static and given the activity explicitly, so the response handler can call it with whichever
     * activity instance it holds.
     */
    static void handleSubmitResponse(PartnerActivity activity, String response) {
        try {
            JSONObject object = new JSONObject(response);
            // Only code 200 counts as success; any other code shows the text from
            // JsonUtils.getErrorMessage, and a reply that is not valid JSON shows the generic
            // server-error toast.
            if (JsonUtils.getErrorCode(object) == 200) {
                ToastUtils.showToast(activity, "已提交成功");
                // new Handler() binds to the calling thread's Looper, so this must run on a looper
                // thread; the runnable fires 2000 ms after the success toast is shown.
                new Handler().postDelayed(new PartnerFinishRunnable(activity), 2000L);
                return;
            }
            ToastUtils.showToast(activity, JsonUtils.getErrorMessage(object));
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showServerErrorToast(activity);
        }
    }
}
