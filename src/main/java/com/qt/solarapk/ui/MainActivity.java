/*
 * Hosts the app's five bottom tabs, each backed by one fragment kept alive in a single container
 * and switched by hiding them all and showing one. onCreate wires the tab views, picks up any
 * fragments the system restored by tag, shows the tab held in position, and requests the first
 * page of the user's notices when the stored login flag is set. selectTab is the only path for
 * switching tabs: it recolors the bar, then either creates a fragment on first use or points an
 * existing one at the plant stored under "refresh_plant_id", and commits. handleNoticeResponse
 * turns the notice list into a badge count and system notifications for unread notices, and
 * onKeyDown exits the app only on a second back press within two seconds.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import cn.jzvd.JZVideoPlayer;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.qt.solarapk.R;
import com.qt.solarapk.application.BaseApplication;
import com.qt.solarapk.bean.NoticeData;
import com.qt.solarapk.bean.NoticeInfo;
import com.qt.solarapk.bean.UserNotice;
import com.qt.solarapk.fragment.AboutFragment;
import com.qt.solarapk.fragment.CommonPagerFragment;
import com.qt.solarapk.fragment.FindMoreFragment;
import com.qt.solarapk.fragment.HomeFragment;
import com.qt.solarapk.fragment.PlantDetailFragment;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.receiver.NotificationClickReceiver;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener,
        pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    /**
     * Payload from the last successful notice response, set in handleNoticeResponse.
     */
    UserNotice userNotice;
    private androidx.fragment.app.FragmentManager fragmentManager;

    private FindMoreFragment findMoreFragment;
    private CommonPagerFragment logFragment;
    private AboutFragment aboutFragment;
    private PlantDetailFragment chartFragment;

    private Dialog loadingDialog;

    private LinearLayout homeTabLayout, chartTabLayout, logTabLayout, mapTabLayout, aboutTabLayout;
    private ImageView homeIcon, chartIcon, logIcon, mapIcon, aboutIcon;
    private TextView titleView, homeLabel, chartLabel, logLabel, mapLabel, aboutLabel, exitView;
    private RelativeLayout topLayout;

    private HomeFragment homeFragment;

    /**
     * Icons in tab index order 0 to 4 (home, chart, log, map, about), filled in onCreate.
     */
    private List<ImageView> tabIcons = new ArrayList<>();

    /**
     * Labels in the same index order as the tabs, so highlightTab can color the label at a tab's
     * index.
     */
    private List<TextView> tabLabels = new ArrayList<>();

    /**
     * Tab that onClick or onRestoreInstanceState last switched to. onClick compares against it so
     * that tapping the visible tab does nothing.
     */
    private int currentTab = 0;
    /**
     * Tab last passed to selectTab. It is written to the saved state and read back in
     * onRestoreInstanceState.
     */
    private int position = 0;

    /**
     * Time in milliseconds of the back press that showed the exit toast. Starting at 0 means the
     * first press always counts as more than 2000 ms later and shows the toast.
     */
    private long lastBackTime = 0;


    /**
     * Replaced by the list from each successful notice response.
     */
    List<NoticeInfo> notices = new ArrayList<>();
    private ImageView backIcon;
    /**
     * Page number sent with the notice request. Only page 1 is requested here.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 百度同意
        if (PrefsUtils.getBoolean(this.getApplicationContext(), "agree")) {
            // Consent is recorded before the SDK is initialized, and both steps run only when the
            // stored "agree" flag is true. A failed init is only printed, so the activity still
            // starts.
            SDKInitializer.setAgreePrivacy(this.getApplicationContext(), true);

            try {
                SDKInitializer.initialize(this.getApplicationContext());
            } catch (BaiduMapSDKException e) {
                e.printStackTrace();
            }
        }

        // Registering here lets finishAll in onKeyDown close this activity along with the others.
        BaseApplication.getInstance().addActivity(this);

        setContentView(R.layout.activity_main);
        loadingDialog = DialogUtil.createLoadingDialog(this, "加载中...");

        homeTabLayout = (LinearLayout) this.findViewById(R.id.linear_home);
        chartTabLayout = (LinearLayout) this.findViewById(R.id.linear_chart);
        logTabLayout = (LinearLayout) this.findViewById(R.id.linear_log);
        mapTabLayout = (LinearLayout) this.findViewById(R.id.linear_map);
        aboutTabLayout = (LinearLayout) this.findViewById(R.id.linear_about);

        homeIcon = (ImageView) this.findViewById(R.id.iv_home);
        chartIcon = (ImageView) this.findViewById(R.id.iv_chart);
        logIcon = (ImageView) this.findViewById(R.id.iv_log);
        mapIcon = (ImageView) this.findViewById(R.id.iv_map);
        aboutIcon = (ImageView) this.findViewById(R.id.iv_about);

        homeLabel = (TextView) this.findViewById(R.id.tv_home);
        chartLabel = (TextView) this.findViewById(R.id.tv_chart);
        logLabel = (TextView) this.findViewById(R.id.tv_log);
        mapLabel = (TextView) this.findViewById(R.id.tv_map);
        aboutLabel = (TextView) this.findViewById(R.id.tv_about);

        titleView = (TextView) this.findViewById(R.id.tv_common_title);

        backIcon = (ImageView) this.findViewById(R.id.iv_common_back);

        exitView = (TextView) this.findViewById(R.id.tv_common_exit);
        topLayout = (RelativeLayout) this.findViewById(R.id.lay_top);

        // The order of these adds fixes each tab's index: the entry at index i belongs to case i
        // in selectTab.
        tabIcons.add(homeIcon);
        tabIcons.add(chartIcon);
        tabIcons.add(logIcon);
        tabIcons.add(mapIcon);
        tabIcons.add(aboutIcon);

        tabLabels.add(homeLabel);
        tabLabels.add(chartLabel);
        tabLabels.add(logLabel);
        tabLabels.add(mapLabel);
        tabLabels.add(aboutLabel);

        homeTabLayout.setOnClickListener(this);
        chartTabLayout.setOnClickListener(this);
        logTabLayout.setOnClickListener(this);
        mapTabLayout.setOnClickListener(this);
        aboutTabLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        fragmentManager = this.getSupportFragmentManager();
        // 重建时系统已恢复的Fragment
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        chartFragment = (PlantDetailFragment) fragmentManager.findFragmentByTag("chart");
        logFragment = (CommonPagerFragment) fragmentManager.findFragmentByTag("log");
        findMoreFragment = (FindMoreFragment) fragmentManager.findFragmentByTag("findmore");
        aboutFragment = (AboutFragment) fragmentManager.findFragmentByTag("about");
        // Fragments still null at this point are created lazily by selectTab. Restored ones are
        // shown rather than added again, so recreation does not stack duplicates. On a fresh start
        // position is 0, so the home tab appears.
        selectTab(position);

        fragmentManager = this.getSupportFragmentManager();

        // Notices are fetched only when logged in, using the stored user id and token, with page
        // fixed at 1. The response is handled by a MainNoticeHandler that is given this activity.
        if (PrefsUtils.getBoolean(this, "isLogin")) {
            page = 1;
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("userid", PrefsUtils.getString(this, "user_id"));
            params.put("token", PrefsUtils.getString(this, "token"));
            params.put("page", page + "");
            HttpUtils.getWithParams(this, "https://api.example/index.php/Users/getNotices.html?", params,
                    new MainNoticeHandler(this));
        }
    }

    /**
     * The chart, log and about tabs need the stored login flag. Without it the login screen opens,
     * and neither the tab nor currentTab changes. Home and map are open to everyone.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_common_back:

                finish();

                break;

            case R.id.linear_home:

                if (currentTab != 0) {
                    selectTab(0);
                    currentTab = 0;
                }

                break;

            case R.id.linear_chart:
                // 需要登录
                if (PrefsUtils.getBoolean(this, "isLogin")) {

                    if (1 != currentTab) {
                        selectTab(1);
                        currentTab = 1;
                    }
                } else {
                    //... 打开登录窗口
                    openLoginActivity();
                }

                break;

            case R.id.linear_log:

                // 需要登录
                if (PrefsUtils.getBoolean(this, "isLogin")) {
                    if (2 != currentTab) {
                        selectTab(2);
                        currentTab = 2;
                    }
                } else {
                    //... 打开登录窗口
                    openLoginActivity();
                }

                break;

            case R.id.linear_map:

                if (3 != currentTab) {
                    selectTab(3);
                    currentTab = 3;
                }

                break;


            case R.id.linear_about:

                // 需要登录
                if (PrefsUtils.getBoolean(this, "isLogin")) {
                    if (4 != currentTab) {
                        selectTab(4);
                        currentTab = 4;
                    }
                } else {
                    //... 打开登录窗口
                    openLoginActivity();
                }

                break;

        }
    }

    /**
     * Stores position, recolors the tab bar, hides every fragment that exists, then adds or shows
     * the chosen one, all in one transaction committed at the end.
     */
    private void selectTab(int position) {
        this.position = position;
        // 高亮显示
        highlightTab(position);

        // 显示Fragment
        androidx.fragment.app.FragmentTransaction transaction = this.fragmentManager.beginTransaction();

        // 先隐藏起来
        hideAllFragments(transaction);

        // A positive value here names a plant picked elsewhere. It takes priority over "plant_id"
        // when a tab's fragment is first created, and it retargets an existing fragment.
        String refreshId = PrefsUtils.getString(this, "refresh_plant_id");
        LogUtils.logTagged("refreshId>>>", refreshId);

        switch (position) {

            case 0:
                if (this.homeFragment == null) {
                    this.homeFragment = new HomeFragment();
                    transaction.add(R.id.frame_content, this.homeFragment, "home");
                } else {
                    transaction.show(this.homeFragment);
                }

                // highlightTab has already reset every icon to normal, so only the selected tab's
                // icon gets the pressed image.
                this.homeIcon.setImageResource(R.drawable.tab_home_press);

                this.titleView.setText("光伏助手");
                // Home and chart hide the top bar. Cases 2 to 4 never touch it, so it keeps
                // whatever visibility was set last.
                this.topLayout.setVisibility(View.GONE);

                break;

            case 1:

                if (this.chartFragment == null) {

                    // First creation: for example, refreshId "12" opens plant 12, while "0" falls
                    // back to the plant stored under "plant_id".
                    if (Long.parseLong(refreshId) > 0) {
                        this.chartFragment = new PlantDetailFragment(refreshId);
                        this.chartFragment.selectedPlantId = refreshId;
                    } else {
                        this.chartFragment = new PlantDetailFragment(PrefsUtils.getString(this, "plant_id"));
                        this.chartFragment.selectedPlantId = PrefsUtils.getString(this, "plant_id");
                    }

                    transaction.add(R.id.frame_content, this.chartFragment, "chart");
                } else {
                    // 非"选中"的电站的数据展示
                    if (!this.chartFragment.selectedPlantId.equals(refreshId)) {
                        // An existing fragment is retargeted only when refreshId differs from its
                        // plant, refreshId is positive, and its current id is nonzero. For
                        // example, fragment on "5" with refreshId "8" calls setPlantId("8"); with
                        // refreshId "0" it stays on 5.
                        if (Long.parseLong(refreshId) > 0 && Long.parseLong(this.chartFragment.selectedPlantId) != 0) {
                            this.chartFragment.setPlantId(refreshId);
                        }
                    }
                    transaction.show(this.chartFragment);
                }

                this.chartIcon.setImageResource(R.drawable.tab_curve_press);
                this.topLayout.setVisibility(View.GONE);
                break;

            case 2:

                if (this.logFragment == null) {

                    if (Long.parseLong(refreshId) > 0) {
                        this.logFragment = new CommonPagerFragment(refreshId);
                        this.logFragment.plantId = refreshId;
                    } else {
                        this.logFragment = new CommonPagerFragment(PrefsUtils.getString(this, "plant_id"));
                        this.logFragment.plantId = PrefsUtils.getString(this, "plant_id");
                    }

                    transaction.add(R.id.frame_content, this.logFragment, "log");
                } else {
                    // 非"选中"的电站的数据展示
                    if (!this.logFragment.plantId.equals(refreshId)) {
                        // Same retargeting rule as the chart tab, applied to the log fragment's
                        // plantId.
                        if (Long.parseLong(refreshId) > 0 && Long.parseLong(this.logFragment.plantId) != 0) {
                            this.logFragment.setPlantId(refreshId);
                        }
                    }

                    transaction.show(this.logFragment);
                }

                this.logIcon.setImageResource(R.drawable.tab_energy_press);
                // The title is set after every add or show, so it follows the stored "plant_name"
                // even when the fragment was just created.
                this.logFragment.setTitle(PrefsUtils.getString(this, "plant_name"));
                break;

            case 3:

                if (this.findMoreFragment == null) {
                    if (Long.parseLong(refreshId) > 0) {
                        this.findMoreFragment = new FindMoreFragment(refreshId);
                        this.findMoreFragment.plantId = refreshId;
                    } else {
                        this.findMoreFragment = new FindMoreFragment(PrefsUtils.getString(this, "plant_id"));
                        this.findMoreFragment.plantId = PrefsUtils.getString(this, "plant_id");
                    }

                    transaction.add(R.id.frame_content, this.findMoreFragment, "findmore");
                } else {
                    if (!this.findMoreFragment.plantId.equals(refreshId)) {
                        // Same retargeting rule as the chart tab, applied to the map tab's
                        // fragment.
                        if (Long.parseLong(refreshId) > 0 && Long.parseLong(this.findMoreFragment.plantId) != 0) {
                            this.findMoreFragment.setPlantId(refreshId);
                        }
                    }

                    transaction.show(this.findMoreFragment);
                }

                this.mapIcon.setImageResource(R.drawable.tab_find_press);
                // As with the log tab, the title is refreshed from "plant_name" on every
                // selection.
                this.findMoreFragment.setTitle(PrefsUtils.getString(this, "plant_name"));
                break;

            case 4:

                if (this.aboutFragment == null) {
                    if (Long.parseLong(refreshId) > 0) {
                        this.aboutFragment = new AboutFragment(refreshId);
                        this.aboutFragment.currentPlantId = refreshId;
                    } else {
                        this.aboutFragment = new AboutFragment(PrefsUtils.getString(this, "plant_id"));
                        this.aboutFragment.currentPlantId = PrefsUtils.getString(this, "plant_id");
                    }
                    transaction.add(R.id.frame_content, this.aboutFragment, "about");
                } else {
                    if (!this.aboutFragment.currentPlantId.equals(refreshId)) {
                        // Same retargeting rule, checked against currentPlantId.
                        if (Long.parseLong(refreshId) > 0 && Long.parseLong(this.aboutFragment.currentPlantId) != 0) {
                            this.aboutFragment.setPlantId(refreshId);
                        }
                    }
                    transaction.show(this.aboutFragment);
                }

                this.aboutIcon.setImageResource(R.drawable.tab_about_press);
                // Refreshes the about tab's title from "plant_name" on every selection.
                this.aboutFragment.setTitle(PrefsUtils.getString(this, "plant_name"));
                break;

        }

        // 事务提交
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有的Fragment（逻辑为隐藏）
     */
    private void hideAllFragments(androidx.fragment.app.FragmentTransaction transaction) {
        // The null checks skip tabs never opened. Hiding all of them before the add or show leaves
        // exactly one fragment visible.
        if (this.homeFragment != null) {
            transaction.hide(this.homeFragment);
        }

        if (this.chartFragment != null) {
            transaction.hide(this.chartFragment);
        }

        if (this.logFragment != null) {
            transaction.hide(this.logFragment);
        }

        if (this.findMoreFragment != null) {
            transaction.hide(this.findMoreFragment);
        }

        if (this.aboutFragment != null) {
            transaction.hide(this.aboutFragment);
        }
    }


    /**
     * 高亮选中的tab
     */
    private void highlightTab(int position) {
        // Resetting first grays every label and restores every normal icon. Afterwards only the
        // label at position turns green, and a position outside 0 to 4 leaves them all gray.
        this.resetTabs();
        for (int x = 0; x < tabLabels.size(); x++) {
            if (x == position) {
                this.tabLabels.get(x).setTextColor(this.getResources().getColor(R.color.green_button));
            }
        }
    }

    /**
     * 复原所有的tab
     */
    private void resetTabs() {
        homeIcon.setImageResource(R.drawable.tab_home_normal);
        chartIcon.setImageResource(R.drawable.tab_curve_normal);
        logIcon.setImageResource(R.drawable.tab_energy_normal);
        mapIcon.setImageResource(R.drawable.tab_find_normal);
        aboutIcon.setImageResource(R.drawable.tab_about_normal);

        for (TextView label : tabLabels) {
            label.setTextColor(this.getResources().getColor(R.color.gray));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // onRestoreInstanceState runs after onCreate, so the fragments are already found by tag,
        // and selectTab shows them instead of adding new ones. Setting currentTab keeps onClick
        // from reselecting the restored tab.
        this.position = savedInstanceState.getInt("position");

        selectTab(position);
        currentTab = position;

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the tab last chosen in selectTab, which onRestoreInstanceState reads back under
        // the same key.
        outState.putInt("position", this.position);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases any video that is playing once the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }


    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Full-screen video takes the back key first. Otherwise a press more than 2000 ms after
        // lastBackTime shows the exit toast and records the time, and a press within 2000 ms
        // closes all registered activities and ends the process. For example, toast at t=10000 and
        // press at 11500: 1500 ≤ 2000, so the app exits; a press at 12500 shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 全屏播放时先退出全屏
            if (JZVideoPlayer.backPress()) {
                return true;
            }
            if ((System.currentTimeMillis() - lastBackTime) > 2000) {
                ToastUtils.showToast(this, this.getResources().getString(R.string.exit_app));
                lastBackTime = System.currentTimeMillis();
            } else {

                BaseApplication.getInstance().finishAll();
                System.exit(0);
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Gives full-screen video the same first chance at back presses that reach onBackPressed.
        if (JZVideoPlayer.backPress()) {
            return;
        }

        super.onBackPressed();
    }


    /**
     * Login is started without waiting for a result, so the tab the user tapped is not opened
     * afterwards.
     */
    private void openLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        this.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从应用设置页面返回
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            ToastUtils.showToast(this, "从设置页面返回");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.logTagged("result======", String.valueOf(requestCode));
        // Passes results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        // Once permission is granted, the about fragment, if it exists, is asked to check for
        // updates with argument 1.
        ToastUtils.showToast(this, "用户授权成功");
        if (aboutFragment != null) {
            aboutFragment.checkUpdate(1);
        }

    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showToast(this, "用户授权失败");
        LogUtils.logDebug("denied");
        // 引导用户到应用权限设置里面手动打开权限
        new AppSettingsDialog.Builder(this).setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限").build().show();
    }

    /**
     * 解析通知列表，并为未读的通知发送系统通知
     */
    void handleNoticeResponse(String response) {
        // Only code 200 is parsed into notices, 406 clears the login flag, and any other code
        // shows a server error toast. Malformed JSON is only printed.
        try {
            JSONObject object = new JSONObject(response);
            int code = JsonUtils.getErrorCode(object);
            int i = 0;
            if (code == 200) {
                NoticeData data = com.alibaba.fastjson.JSON.parseObject(response, NoticeData.class);
                if (data != null) {
                    userNotice = data.getData();
                    if (userNotice != null) {
                        notices = userNotice.getNotices();
                        // Stores the server's unread count as the badge count, whatever the list
                        // holds.
                        PrefsUtils.putInt(this, "badgeViewCount", userNotice.getUnread_count());
                        for (; i < notices.size(); i++) {
                            NoticeInfo info = notices.get(i);
                            // Only notices with type "1" and isread "0" produce a system
                            // notification. For example, unread type-1 notices at list indices 0
                            // and 3 post notifications 0 and 3.
                            if ("1".equals(info.getType()) && "0".equals(info.getIsread())) {
                                int noticeId = info.getId();
                                String title = this.getResources().getString(R.string.tv_notification_title);
                                String contents = info.getContents();
                                NotificationManager notificationManager =
                                        (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
                                NotificationCompat.Builder builder =
                                        new NotificationCompat.Builder(this.getApplicationContext());
                                builder.setContentTitle(title);
                                builder.setContentText(contents);
                                builder.build().flags = Notification.FLAG_AUTO_CANCEL;
                                builder.setSmallIcon(R.drawable.qt_logo);
                                builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.qt_logo));
                                builder.setAutoCancel(true);
                                Notification notification = builder.build();
                                // Auto-cancel removes the notification from the shade when it is
                                // tapped.
                                notification.flags = Notification.FLAG_AUTO_CANCEL | notification.flags;

                                // 点击通知时交给广播处理
                                Intent intent = new Intent(this.getApplicationContext(), NotificationClickReceiver.class);
                                intent.setAction("notification_clicked");
                                // The "type" extra carries the list index i. The notice's own id
                                // travels separately as "noticeId".
                                intent.putExtra("type", i);
                                intent.putExtra("noticeId", noticeId);
                                LogUtils.logTagged("MainActivityNoticeId>>>>", String.valueOf(noticeId));
                                // The list index is both the PendingIntent request code and the
                                // notification id. Each index therefore keeps its own intent, and
                                // FLAG_UPDATE_CURRENT refreshes its extras, so loading the same
                                // page again replaces notifications at the same indices instead of
                                // stacking them.
                                builder.setContentIntent(PendingIntent.getBroadcast(this.getApplicationContext(), i, intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT));
                                builder.build();
                                notificationManager.notify(i, builder.build());
                            }
                        }
                    }
                }
                // A 200 response returns here even when data or its payload is null, so no error
                // toast appears.
                return;
            }

            if (JsonUtils.getErrorCode(object) == 406) {
                // 登录失效
                PrefsUtils.putBoolean(this, "isLogin", false);
                return;
            }

            ToastUtils.showToast(this, this.getResources().getString(R.string.tv_sever_error));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
