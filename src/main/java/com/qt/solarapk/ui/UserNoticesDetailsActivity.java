/*
 * Shows the text of one notice passed in by UserNoticesActivity and, if the notice is unread, asks
 * the server to mark it read. That request is sent from initView. UserNoticesDetailHandler passes
 * the reply to handleReadResponse, which shows a toast with the outcome.
 */
package com.qt.solarapk.ui;

import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.view.HeaderLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNoticesDetailsActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {
    private TextView contentView;
    private int noticeId;
    private String content, isRead;
    private HeaderLayout headerLayout;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_user_notices_details);

        headerLayout = (HeaderLayout) findViewById(R.id.head_notices_details);
        headerLayout.setTitle("通知详情");
        headerLayout.setLeftVisibility(View.VISIBLE);
        headerLayout.hideRightImage();

        contentView = (TextView) findViewById(R.id.tv_notices_details_content);
        // 0 doubles as the missing-extra default, so a notice id of 0 is treated like no id. The
        // method returns before setting any text, leaving the screen blank.
        noticeId = getIntent().getIntExtra("notice_id", 0);
        content = getIntent().getStringExtra("content");
        isRead = getIntent().getStringExtra("isRead");
        if (noticeId == 0 || content == null) {
            return;
        }
        contentView.setText(content);
        // isRead is the server's string flag. "0" triggers the mark-read request, "1" only shows
        // the already-read toast, and any other value, including null, does neither.
        if ("0".equals(isRead)) {
            RequestParams params = new RequestParams();
            params.put("userid", PrefsUtils.getString(this, "user_id"));
            params.put("token", PrefsUtils.getString(this, "token"));
            params.put("noticeid", "" + noticeId);
            HttpUtils.getWithParams(this, "https://mb.vendor.example/index.php/Users/updateNoticeAsRead.html?", params,
                    new UserNoticesDetailHandler(this));
        }else if ("1".equals(isRead)){
            ToastUtils.showToast(this, "已读消息");
        }

    }

    @Override
    public final void initData() {
        headerLayout.setListener(this);
    }

    @Override
    public final void handleClick(View v) {

    }

    @Override
    public final void onBackClick() {
        finish();
    }

    static void handleReadResponse(UserNoticesDetailsActivity activity, String content) {
        try {
            // Any code other than 200, including a token error, gets the generic server-error
            // toast; a body that isn't JSON is only printed.
            if (JsonUtils.getErrorCode(new JSONObject(content)) == 200) {
                ToastUtils.showToast(activity, "已读消息");
                return;
            }
            ToastUtils.showToast(activity, "服务器异常");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
