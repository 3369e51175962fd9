/*
 * Signs a user in and then selects the plant the app will show. initView restores the stored
 * username and password into the fields. A login tap validates the input, checks the network and
 * posts the credentials, and LoginResponseHandler receives both the activity and the typed
 * credentials. requestPlantList then fetches the user's plants, and handlePlantListResponse stores
 * the first one and moves on to MainActivity. The register link opens RegisterActivity for a
 * result whose returned credentials fill in the form.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.application.BaseApplication;
import com.qt.solarapk.bean.Plant;
import com.qt.solarapk.bean.PlantData;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.InputValidator;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {
    private HeaderLayout header;
    private EditText usernameEdit, passwordEdit;
    private Button loginButton;
    private CheckBox rememberCheck;
    private TextView registerText;
    Dialog loadingDialog;
    boolean rememberPassword = true;
    /**
     * Filled from the plant list reply; only its first element is used.
     */
    List<Plant> plants = new ArrayList<>();

    @Override
    public final void initView() {
        setContentView(R.layout.activity_login);

        header = (HeaderLayout) findViewById(R.id.header_top);
        header.setTitle(getResources().getString(R.string.tv_login_title));
        header.hideRightImage();
        // The back arrow is hidden and onBackClick does nothing, so the header gives no way out of
        // this screen.
        header.setLeftVisibility(View.GONE);
        usernameEdit = (EditText) findViewById(R.id.login_username_et);
        passwordEdit = (EditText) findViewById(R.id.login_pwd_et);
        loginButton = (Button) findViewById(R.id.login_login_bt);
        rememberCheck = (CheckBox) findViewById(R.id.cb_remember_pwd);
        registerText = (TextView) findViewById(R.id.tv_xs_account_register);
        loadingDialog = DialogUtil.createLoadingDialog(
                LoginActivity.this, "登录中");

        String savedPassword = PrefsUtils.getString(LoginActivity.this, "password", "");
        if (savedPassword != null){
            String username = PrefsUtils.getString(LoginActivity.this, "username", "");
            usernameEdit.setText(username);
            passwordEdit.setText(savedPassword);
        }else{
            String username =  PrefsUtils.getString(LoginActivity.this, "username", "");
            usernameEdit.setText(username);
        }
    }

    @Override
    public final void initData() {
        header.setListener(this);
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        rememberCheck.setOnCheckedChangeListener(new RememberPasswordListener(LoginActivity.this));
    }

    @Override
    public final void onBackClick() {
    }

    @Override
    public final void handleClick(View view) {
        switch (view.getId()) {
            case R.id.login_login_bt:
                // Both values are trimmed, so leading and trailing spaces in the password are
                // dropped before sending.
                final String username = usernameEdit.getText().toString().trim();
                final String password = passwordEdit.getText().toString().trim();
                // The checks run in order and stop at the first failure: empty account, an account
                // that is neither an email nor a phone number, empty password, then no network.
                // Each failure shows its own toast and sends nothing.
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showToast(LoginActivity.this, getResources().getString(R.string.tv_please_input_email));
                    return;
                }
                if (!InputValidator.isEmailValid(username) && !InputValidator.isPhoneValid(LoginActivity.this, username)) {
                    ToastUtils.showToast(LoginActivity.this, "输入账号格式错误");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(LoginActivity.this, getResources().getString(R.string.tv_please_input_pwd));
                    return;
                }
                if (InputValidator.isNetworkAvailable(LoginActivity.this)) {
                    RequestParams reqParams = new RequestParams();
                    reqParams.put("username", username);
                    reqParams.put("password", password);
                    // The handler gets the activity twice, as context and as this screen, plus the
                    // trimmed credentials.
                    HttpUtils.postWithParams(LoginActivity.this, "https://mb.pvmonitor.example/index.php/users/login", reqParams, new LoginResponseHandler(LoginActivity.this, LoginActivity.this, username, password));
                } else {
                    ToastUtils.showToast(LoginActivity.this, getResources().getString(R.string.tv_network_error));
                }
                break;
            case R.id.tv_xs_account_register:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // Request code 1 is never checked on return; onActivityResult looks only at the
                // result code.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return fills both fields from the "userName" and "userPwd" extras. A
        // cancelled return or a missing Intent leaves the fields unchanged.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    String userName = data.getStringExtra("userName");
                    String userPwd = data.getStringExtra("userPwd");
                    usernameEdit.setText(userName);
                    passwordEdit.setText(userPwd);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The exitLogin flag is cleared whenever this screen is destroyed.
        PrefsUtils.putBoolean(LoginActivity.this, "exitLogin", false);
    }

    // Requests the plant list of the logged-in user
    static void requestPlantList(LoginActivity activity, String token, String userId) {
        // Posts the token and user id; the reply goes to LoginPlantListHandler.
        RequestParams reqParams = new RequestParams();
        reqParams.put("token", token);
        reqParams.put("userid", userId);
        HttpUtils.postWithParams(activity, "https://mb.pvmonitor.example/index.php/plants/stationlists?", reqParams, new LoginPlantListHandler(activity));
    }

    // Stores the first plant and opens the main screen
    static void handlePlantListResponse(LoginActivity activity, String response) {
        try {
            // Acts only on error code 200 with a non-empty list whose first plant has a name.
            // Every other reply, including other codes, returns silently and leaves the user on
            // the login screen. Only malformed JSON shows the server-error toast.
            if (JsonUtils.getErrorCode(new JSONObject(response)) == 200) {
                activity.plants = com.alibaba.fastjson.JSON.parseObject(response, PlantData.class).getData();
                LogUtils.logTagged("mylist", "" + activity.plants.size());
                if (activity.plants.size() > 0) {
                    String plantId = activity.plants.get(0).getPlant_id();
                    String name = activity.plants.get(0).getName();
                    if (name != null) {
                        PrefsUtils.putBoolean(activity, "isLogin", true);
                        // The same id is stored under both plant_id and refresh_plant_id.
                        PrefsUtils.putString(activity, "plant_id", plantId);
                        PrefsUtils.putString(activity, "refresh_plant_id", plantId);
                        PrefsUtils.putString(activity, "plant_name", name);
                        // Clearing the flag only when it is set still leaves it false afterwards
                        // in every case, just as onDestroy does.
                        if (PrefsUtils.getBoolean(activity, "exitLogin")) {
                            PrefsUtils.putBoolean(activity, "exitLogin", false);
                        }
                        // finishAll is called first, so MainActivity, started on the next line, is
                        // not part of that call.
                        BaseApplication.getInstance().finishAll();
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showServerErrorToast(activity);
        }
    }
}
