/*
 * HTTP text callback for LoginActivity's login request, which shows the loading dialog while the
 * request runs. When the error code in the body is 200, it parses a User and starts the plant list
 * request with that user's token and id. It then shows a success toast and saves the credentials
 * according to the remember-password switch. Any other code shows a login-failure toast, malformed
 * JSON shows a server-error toast, and a transport failure goes to ErrorToaster.
 */
package com.qt.solarapk.ui;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.User;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import cz.msebera.android.httpclient.Header;

final class LoginResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final LoginActivity activity;
    /**
     * context is used for preferences and most toasts, while activity supplies the dialog, the
     * resources and the rememberPassword flag.
     */
    final Context context;
    final String username;
    final String password;

    LoginResponseHandler(LoginActivity activity, Context context, String username,
                         String password) {
        this.activity = activity;
        this.context = context;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        activity.loadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            int errorCode = JsonUtils.getErrorCode(json);
            if (errorCode == 200) {
                User user = JSON.parseObject(response, User.class);
                String token = user.getData().getC_token();
                String userId = user.getData().getC_user_id();
                LoginActivity.requestPlantList(activity, token, userId);
                ToastUtils.showToast(activity, activity.getResources().getString(R.string
                        .tv_login_success));
                // Both branches save username, token and user_id; only the password differs. It is
                // stored when rememberPassword is on and removed otherwise, so a password kept
                // from an earlier remembered login does not survive a login without remembering.
                if (activity.rememberPassword) {
                    PrefsUtils.putString(context, "username", username);
                    PrefsUtils.putString(context, "password", password);
                    PrefsUtils.putString(context, "token", user.getData().getC_token());
                    PrefsUtils.putString(context, "user_id", user.getData().getC_user_id());
                } else {
                    PrefsUtils.putString(context, "username", username);
                    PrefsUtils.getEditor(context).remove("password").commit();
                    PrefsUtils.putString(context, "token", user.getData().getC_token());
                    PrefsUtils.putString(context, "user_id", user.getData().getC_user_id());
                }
            } else {
                ToastUtils.showToast(context, activity.getResources().getString(R.string
                        .tv_login_failure));
            }
        } catch (JSONException e) {
            // Only a JSONException from reading the body is caught here, and it is reported as a
            // server error rather than as a login failure.
            e.printStackTrace();
            ToastUtils.showServerErrorToast(context);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String str, Throwable e) {
        activity.loadingDialog.dismiss();
        ErrorToaster.showRequestError(context, e);
        LogUtils.logTagged("loginfailure", e.toString());
    }
}
