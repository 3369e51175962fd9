/*
 * Signs up a new user with a phone number, an SMS code and a password. Tapping the code button
 * requests a code, and onMsgCodeResponse starts the button's countdown and stores the system code
 * and code time the server returns. Tapping register checks the inputs in order and posts them
 * together with those two stored values. onRegisterResponse then hands the phone and password back
 * as this activity's result.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.MsgCodeData;
import com.qt.solarapk.bean.MsgCodeInfo;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.InputValidator;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.SmsCodeCountdown;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.view.HeaderLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {
    private HeaderLayout
            header;
    /**
     * Filled only by a successful code response. Until then, both are null when a registration is
     * posted.
     */
    String systemCode;
            String   codeTime;
    Button sendCodeButton;
    Dialog loadingDialog;
        EditText phoneInput,pwdInput;
    private EditText codeInput,confirmPwdInput;
    private Button registerButoon;
    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        header = (HeaderLayout)findViewById(R.id.head_register);
        header.setLeftVisibility(android.view.View.VISIBLE);
        header.hideRightImage();
        header.setTitle(getResources().getString(R.string.tv_register));
        header.setTitleWidth(this);
        loadingDialog= DialogUtil.createLoadingDialog(this,"加载中");
        phoneInput = (EditText) findViewById(R.id.et_register_user_phone);
        codeInput = (EditText) findViewById(R.id.et_msg_code);
        sendCodeButton = (Button) findViewById(R.id.btn_msg_code);
        pwdInput = (EditText) findViewById(R.id.et_register_pwd);
        confirmPwdInput = (EditText)findViewById(R.id.et_register_again_pwd);
        registerButoon =(Button) findViewById(R.id.register_login_bt);

    }



    @Override
    public void initData() {
        header.setListener(this);
        sendCodeButton.setOnClickListener(this);
        registerButoon.setOnClickListener(this);

    }

    @Override
    public void onBackClick() {
        finish();
    }





    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_msg_code:
                // The phone is validated before any code request, and an invalid number sends
                // nothing.
                boolean validPhone = InputValidator.isPhoneValid(this, phoneInput.getText
                        ().toString().trim());
                if (validPhone) {

                    String phone = phoneInput.getText().toString().trim();


                    RequestParams
                    params = new RequestParams();
                    params.put("phone", phone);

                    RegisterMsgCodeHandler handler = new RegisterMsgCodeHandler(this);
                    HttpUtils.getWithParams(this, "https://mb.example/index.php/users/verificationCode?", params, handler);
                }
                break;
            case R.id.register_login_bt:
                // All four fields are trimmed first, so surrounding spaces neither count toward
                // the length check nor reach the server.
                String phone = phoneInput.getText().toString().trim();
                String pwd = pwdInput.getText().toString().trim();
                String msgCode = codeInput.getText().toString().trim();
                String confirmPwd = confirmPwdInput.getText().toString().trim();
                boolean validphone = InputValidator.isPhoneValid(this, phone);
                if (validphone) {
                    // Checks run in order and stop at the first failure, each with its own toast:
                    // code present, password present, password length, confirmation present, then
                    // match.
                    if (TextUtils.isEmpty(msgCode)) {
                        ToastUtils.showToast(this, "验证码不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.showToast(this, "密码不能为空");
                        return;
                    }
                    // Length is counted after trimming: "abc12" (5) is rejected, while " abc123 "
                    // becomes "abc123" (6) and passes.
                    if (pwd.length() < 6) {
                        ToastUtils.showToast(this, "密码至少6位");
                        return;
                    }
                    if (TextUtils.isEmpty(confirmPwd)) {
                        ToastUtils.showToast(this, "请再次确认密码");
                        return;
                    }
                    if(!pwd.equals(confirmPwd)){

                        ToastUtils.showToast(this, "两次输入密码不一致");
                        return;
                    }


                    RequestParams
                    params = new RequestParams();
                    params.put("phone", phone);
                    params.put("password", pwd);
                    // system_code and code_time are the values saved by the last successful code
                    // response, sent alongside the code the user typed.
                    params.put("system_code", systemCode);
                    params.put("code", msgCode);
                    params.put("code_time", codeTime);

                    RegisterResponseHandler handler = new RegisterResponseHandler(this);
                    HttpUtils.postWithParams(this, "https://mb.example/index.php/users/register?", params, handler);
                }
            default:
                break;
        }
    }

    /**
     * 验证码发送成功后开始倒计时并记录校验信息
     */
    static void onMsgCodeResponse(RegisterActivity activity, String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (JsonUtils.getErrorCode(object) == 200) {
                // The countdown starts before the body is parsed and receives the button together
                // with its current text.
                new SmsCodeCountdown(activity, activity.sendCodeButton, activity.sendCodeButton.getText().toString()).start();
                MsgCodeData codeData = JSON.parseObject(response, MsgCodeData.class);
                // If parsing yields null, the countdown still runs but the stored values stay as
                // left by any earlier request.
                if (codeData != null) {
                    MsgCodeInfo codeInfo = codeData.getData();
                    activity.systemCode = codeInfo.getSystem_code();
                    activity.codeTime = codeInfo.getCode_time();
                }
                return;
            }
            // On a non-200 code the server's own message is shown and no countdown starts.
            ToastUtils.showToast(activity, JsonUtils.getErrorMessage(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册成功后把账号和密码带回上一页
     */
    static void onRegisterResponse(RegisterActivity activity, String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (JsonUtils.getErrorCode(object) == 200) {
                ToastUtils.showToast(activity, "注册成功");
                Intent intent = new Intent();
                // Phone and password are read from the fields again when the response arrives,
                // under the keys userName and userPwd.
                intent.putExtra("userName", activity.phoneInput.getText().toString().trim());
                intent.putExtra("userPwd", activity.pwdInput.getText().toString().trim());
                // RESULT_OK with the credentials is the only result this file sets; leaving by the
                // back arrow sets none here.
                activity.setResult(RESULT_OK, intent);
                activity.finish();
                return;
            }
            // A failure shows the server's message and keeps the form open for another try.
            ToastUtils.showToast(activity, JsonUtils.getErrorMessage(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




}
