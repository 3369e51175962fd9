/*
 * Shows the "me" page for one power station: it inflates the layout, binds the header, user name,
 * version and weather widgets, and routes every clickable row to this fragment's onClick. When the
 * view is created it posts a weather request for plantId, and handleWeatherResponse fills today's
 * panel and two forecast panels, then runs a silent checkUpdate(0). The version row runs
 * checkUpdate(1) once storage permissions are held, and handleUpdateResponse shows prompts only
 * for that manual check. Logging out, or a 406 reply to the weather call, clears stored session
 * keys and restarts at the login screen.
 */
package com.qt.solarapk.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.application.BaseApplication;
import com.qt.solarapk.bean.MyUpdate;
import com.qt.solarapk.bean.Update;
import com.qt.solarapk.bean.Weather;
import com.qt.solarapk.bean.WeatherData;
import com.qt.solarapk.bean.WeatherInfo;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.manager.UpdateManager;
import com.qt.solarapk.manager.VersionManager;
import com.qt.solarapk.ui.LoginActivity;
import com.qt.solarapk.ui.OperationsListActivity;
import com.qt.solarapk.ui.PayOrderListActivity;
import com.qt.solarapk.ui.SubmitOperationActivity;
import com.qt.solarapk.ui.WeatherActivity;
import com.qt.solarapk.ui.WebAboutActivity;
import com.qt.solarapk.ui.WebActivity;
import com.qt.solarapk.utils.DensityUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the constructor that takes plantId: Android recreates fragments
 * through the empty constructor, so after recreation plantId survives only through the "plantId"
 * entry written in onSaveInstanceState and read back in onCreate.
 */
@SuppressLint("ValidFragment")
public final class AboutFragment extends Fragment implements
        View.OnClickListener, HeaderLayout.OnBackClickListener {
    /**
     * 版本号
     */
    private TextView versionText;

    /**
     * 官网
     */
    private RelativeLayout webLayout;
    /**
     * 退出登录
     */
    private Button exitButton;
    /**
     * 版本更新
     */
    private RelativeLayout updateLayout;
    /**
     * 咨询热线
     */
    private RelativeLayout qtTelLayout;
    /**
     * 显示头部图标
     */
    private HeaderLayout headerLayout;
    /**
     * 分享
     */
    private RelativeLayout shareLayout;

    /**
     * 用户名与电站名称
     */
    private TextView userNameText;
    /**
     * 提交运维工单
     */
    private RelativeLayout submitOperationLayout;
    /**
     * 我的工单
     */
    private RelativeLayout myOperationLayout;
    /**
     * 其他电站工单
     */
    private RelativeLayout otherOperationLayout;
    /**
     * 电站id
     */
    private String plantId;

    /**
     * 服务协议
     */
    private TextView serviceAgreementText;
    /**
     * 隐私政策
     */
    private TextView privacyText;

    /**
     * Mirrors plantId when it is restored in onCreate or changed through setPlantId; the plantId
     * constructor does not set it, so it stays null until one of those runs.
     */
    public String currentPlantId;

    /**
     * The id is kept only in a field and not in the fragment arguments, so loadWeather and the
     * operation screens depend on the saved-state round trip after the fragment is recreated.
     */
    public AboutFragment(String plantId) {
        super();
        this.plantId = plantId;
    }

    /**
     * Used when the system recreates the fragment; plantId stays null until onCreate restores it
     * from the bundle.
     */
    public AboutFragment() {
    }

    // 重建时取回保存的电站id
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the id passed to the constructor is kept as it
        // is.
        if (savedInstanceState != null) {
            plantId = savedInstanceState.getString("plantId");
            currentPlantId = plantId;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or plantId comes back null after
        // recreation.
        outState.putString("plantId", plantId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every lookup below reads from this view; attachToRoot is false because the fragment
        // manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_about, container, false);
        versionText = (TextView) rootView.findViewById(R.id.tv_version);

        webLayout = (RelativeLayout) rootView.findViewById(R.id.rela_web);
        exitButton = (Button) rootView.findViewById(R.id.btn_exit);
        qtTelLayout = (RelativeLayout) rootView.findViewById(R.id.rela_qt_tel);
        updateLayout = (RelativeLayout) rootView
                .findViewById(R.id.rela_version_update);


        weatherDateText = (TextView) rootView
                .findViewById(R.id.tv_about_weatherdate);
        bigTopAddressText = (TextView) rootView
                .findViewById(R.id.tv_bigtemp_topaddress);
        centerTempText = (TextView) rootView
                .findViewById(R.id.tv_centertemp);

        bigBottomText = (TextView) rootView
                .findViewById(R.id.tv_bigtemp_bottom);
        bigWeatherImage = (ImageView) rootView
                .findViewById(R.id.im_weather_big);

        leftWeatherDateText = (TextView) rootView
                .findViewById(R.id.tv_left_weatherdate);
        rightWeatherDateText = (TextView) rootView
                .findViewById(R.id.tv_right_weather_date);
        leftWeatherTempText = (TextView) rootView
                .findViewById(R.id.tv_left_weather_temp);
        rightWeatherTempText = (TextView) rootView
                .findViewById(R.id.tv_right_weather_temp);
        leftWeatherSubText = (TextView) rootView
                .findViewById(R.id.tv_left_weather_sub);
        rightWeatherSubText = (TextView) rootView
                .findViewById(R.id.tv_right_weather_sub);

        leftWeatherImage = (ImageView) rootView
                .findViewById(R.id.im_left_weather_pic);
        rightWeatherImage = (ImageView) rootView
                .findViewById(R.id.im_right_weather_pic);

        verticalLineView = (View) rootView
                .findViewById(R.id.view_linevertical);

        // Gives the weather divider a fixed size of 1dp wide and 150dp tall, converted to pixels
        // for the screen density; LinearLayout params assume that its parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(getActivity(), 1f),
                DensityUtils.dp2px(getActivity(), 150f));
        verticalLineView.setLayoutParams(params);

        // Both outcomes of the condition are VISIBLE, so the divider is always shown whatever the
        // layout sets.
        verticalLineView
                .setVisibility(verticalLineView.getVisibility() == View.GONE
                        ? View.VISIBLE : View.VISIBLE);

        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "加载中...");
        // 版本号
        versionText.setText("v " + VersionManager.getVersionName(getActivity()));
        // 版本更新状态
        updateStatusText = (TextView) rootView
                .findViewById(R.id.tv_update_status);

        webLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        qtTelLayout.setOnClickListener(this);

        headerLayout = (HeaderLayout) rootView.findViewById(R.id.head_about);
        // The title starts from the stored plant_name; setTitle can replace it later once the
        // header exists.
        headerLayout.setTitle(PrefsUtils.getString(getActivity(), "plant_name", "0"));
        headerLayout.setTitleStyle();
        headerLayout.hideRightImage();
        // The back button is hidden, but this fragment is still registered as the header's back
        // listener.
        headerLayout.setLeftVisibility(View.GONE);
        headerLayout.setListener(this);

        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_about);
        shareLayout = (RelativeLayout) rootView.findViewById(R.id.rela_share);
        shareLayout.setOnClickListener(this);

        userNameText = (TextView) rootView.findViewById(R.id.tv_user_name);
        // The fallback label is used only when getString returns null, not when it returns its "0"
        // default.
        String userName = PrefsUtils.getString(getActivity(), "username", "0");
        if (userName != null) {
            userNameText.setText(userName);
        } else {
            userNameText.setText("电站用户");
        }

        submitOperationLayout = (RelativeLayout) rootView
                .findViewById(R.id.re_submit_operation);
        myOperationLayout = (RelativeLayout) rootView.findViewById(R.id.re_my_operation);
        otherOperationLayout = (RelativeLayout) rootView.findViewById(R.id.re_other_operation);

        submitOperationLayout.setOnClickListener(this);
        myOperationLayout.setOnClickListener(this);
        otherOperationLayout.setOnClickListener(this);

        todayWeatherText = (TextView) rootView
                .findViewById(R.id.tv_today_weather_new);
        newWeatherLayout = (RelativeLayout) rootView.findViewById(R.id.rela_new_weather);
        newWeatherLayout.setOnClickListener(this);

        serviceAgreementText = (TextView) rootView.findViewById(R.id.tv_me_fu_wu);
        privacyText = (TextView) rootView.findViewById(R.id.tv_me_yin_si);
        privacyText.setOnClickListener(this);
        serviceAgreementText.setOnClickListener(this);

        // A new weather request goes out every time the view is created, using whatever plantId
        // holds at that moment.
        loadWeather();
        return rootView;
    }

    /**
     * The null check on headerLayout lets a host call this before onCreateView has run without a
     * crash; a null name leaves the title unchanged.
     */
    public void setTitle(String name) {
        if (headerLayout != null && name != null) {
            headerLayout.setTitle(name);
        }
    }

    private View rootView;
    /**
     * 加载中
     */
    Dialog loadingDialog;
    /**
     * 当前天气
     */
    TextView weatherDateText;
    /**
     * 地址
     */
    TextView bigTopAddressText;
    /**
     * 温度
     */
    TextView centerTempText;
    /**
     * 天气描述
     */
    TextView bigBottomText;
    /**
     * 天气图片
     */
    ImageView bigWeatherImage;

    /**
     * 左天气：日期
     */
    TextView leftWeatherDateText;
    /**
     * 右天气：日期
     */
    TextView rightWeatherDateText;
    /**
     * 左天气：温度
     */
    TextView leftWeatherTempText;
    /**
     * 右天气：温度
     */
    TextView rightWeatherTempText;
    /**
     * 左天气：描述
     */
    TextView leftWeatherSubText;
    /**
     * 右天气：描述
     */
    TextView rightWeatherSubText;

    /**
     * 左天气：天气类型
     */
    ImageView leftWeatherImage;
    /**
     * 右天气：天气类型
     */
    ImageView rightWeatherImage;
    /**
     * 天气textView的竖线
     */
    private View verticalLineView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit:
                // Sends the stored token and user id, or "0" for either when it is missing;
                // handleLogoutResponse then signs the user out whatever the server replies.
                RequestParams requestParams = new RequestParams();
                String token = PrefsUtils.getString(getActivity(), "token", "0");
                String userId = PrefsUtils.getString(getActivity(), "user_id", "0");
                requestParams.put("token", token);
                requestParams.put("userid", userId);
                HttpUtils.postWithParams(getActivity(), "https://api.example/index.php/users/logout",
                        requestParams, new LogoutResponseHandler(this));
                break;
            case R.id.re_submit_operation:
                // Each operation screen receives the current plantId under "plant_id"; it is null
                // when no id was given or restored.
                Intent intent = new Intent(getActivity(), SubmitOperationActivity.class);
                intent.putExtra("plant_id", plantId);
                startActivity(intent);
                break;
            case R.id.re_my_operation:
                Intent myIntent = new Intent(getActivity(), OperationsListActivity.class);
                myIntent.putExtra("plant_id", plantId);
                startActivity(myIntent);
                break;
            case R.id.re_other_operation:
                Intent otherIntent = new Intent(getActivity(), PayOrderListActivity.class);
                otherIntent.putExtra("plant_id", plantId);
                startActivity(otherIntent);
                break;
            case R.id.rela_new_weather:
                Intent newWeatherInteng = new Intent(getActivity(), WeatherActivity.class);
                newWeatherInteng.putExtra("plant_id", plantId);
                startActivity(newWeatherInteng);
                break;
            case R.id.rela_web:// 官网
                Intent webIntent = new Intent(getActivity(), WebAboutActivity.class);
                getActivity().startActivity(webIntent);
                break;
            case R.id.rela_qt_tel:// 热线
                String tel = getActivity().getString(R.string.tv_qt_tel);
                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no
                // CALL_PHONE permission and no check comes before it.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tel);
                dialIntent.setData(data);
                startActivity(dialIntent);
                break;
            case R.id.rela_share:// 分享
                break;
            case R.id.tv_me_yin_si:// 隐私政策
                openWebPage("隐私政策");
                break;
            case R.id.tv_me_fu_wu:// 服务协议
                openWebPage("服务协议");
                break;
            case R.id.rela_version_update:
                // Both read and write storage must be granted. When either is missing, this click
                // only asks for them under request code 55; checkUpdate(1) runs here only when
                // they are already held.
                boolean storage = pub.devrel.easypermissions.EasyPermissions
                        .hasPermissions(getActivity(), storagePermissions);
                if (!storage) {
                    pub.devrel.easypermissions.EasyPermissions
                            .requestPermissions(new pub.devrel.easypermissions.PermissionRequest
                                    .Builder(getActivity(), storagePermissionRequestCode, storagePermissions)
                                    .setRationale("为了正常使用App，请为App授权")
                                    .build()
                            );
                } else {
                    // A checkType of 1 marks a manual check, which may show an "up to date" toast
                    // and calls the update dialog.
                    checkUpdate(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens WebActivity with the given title as its only extra.
     */
    private void openWebPage(String title) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    // 加载电站天气
    private void loadWeather() {
        // Starts from the shared request parameters built by HttpUtils and adds the station id as
        // "plantid".
        RequestParams requestParams = HttpUtils.buildCommonParams(getActivity());
        requestParams.put("plantid", this.plantId);
        HttpUtils.postWithParams(getActivity(), "https://api.example/index.php/Plants/weather.html?",
                requestParams, new WeatherResponseHandler(this));
    }

    /**
     * 处理天气数据，成功后静默检查更新
     */
    void handleWeatherResponse(String response) {
        // The org.json object is used only for the error code: 200 fills the panels, 406 ends the
        // session, and any other code shows the generic server-error toast.
        JSONObject json = JsonUtils.parseJsonObject(response);
        if (JsonUtils.getErrorCode(json) == 200) {
            // The typed beans come from a second parse of the same string with fastjson.
            WeatherData weatherData = com.alibaba.fastjson.JSON.parseObject(response, Weather.class).getData();
            String name = weatherData.getName();
            WeatherInfo today = weatherData.getToday();
            // The summary row is set before the name check, so it is filled even when the reply
            // has no station name.
            todayWeatherText.setText(today.getStatus() + "," + today.getTemperature());
            List<WeatherInfo> list = weatherData.getList();
            // Without a name, the large panel and both forecast panels keep whatever they showed
            // before.
            if (name != null) {
                bigTopAddressText.setText(name);
                weatherDateText.setText(today.getDate());
                centerTempText.setText(today.getTemperature() + "℃ ");
                bigBottomText.setText(today.getStatus() + " " + today.getDirection()
                        + "(" + today.getPower() + ")");
                // Glide stores the downloaded source image on disk; only the large image is
                // center-cropped.
                Glide.with(getActivity()).load(today.getImage()).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(bigWeatherImage);
                // 左右两天的天气预报
                if (list != null && list.size() > 1) {
                    WeatherInfo leftInfo = list.get(0);
                    WeatherInfo rightInfo = list.get(1);
                    leftWeatherDateText.setText(leftInfo.getDate());
                    rightWeatherDateText.setText(rightInfo.getDate());
                    leftWeatherTempText.setText(leftInfo.getTemperature() + "℃ ");
                    rightWeatherTempText.setText(rightInfo.getTemperature() + "℃ ");
                    leftWeatherSubText.setText(leftInfo.getStatus() + " "
                            + leftInfo.getDirection() + "(" + leftInfo.getPower() + ")");
                    rightWeatherSubText.setText(rightInfo.getStatus() + " "
                            + rightInfo.getDirection() + "(" + rightInfo.getPower() + ")");
                    Glide.with(getActivity()).load(leftInfo.getImage()).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(leftWeatherImage);
                    Glide.with(getActivity()).load(rightInfo.getImage()).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(rightWeatherImage);
                }
            }
            // A silent check runs only after a successful weather reply. With checkType 0 it can
            // change the update label but shows no toast and no dialog.
            checkUpdate(0);
            return;
        }
        if (JsonUtils.getErrorCode(json) == 406) {
            ToastUtils.showToast(getActivity(),
                    getActivity().getString(R.string.tv_token_error_notice));
            // A 406 code is handled as an invalid token: the user gets the token notice and is
            // sent to login.
            logout();
            return;
        }
        ToastUtils.showToast(getActivity(), getActivity().getString(R.string.tv_sever_error));
    }

    /**
     * Lets the host switch stations. Both id fields change and a new weather request goes out,
     * which on success also triggers another silent update check.
     */
    public void setPlantId(String plantId) {
        this.plantId = plantId;
        this.currentPlantId = plantId;
        loadWeather();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 检查更新
     */
    public void checkUpdate(int checkType) {
        // Uses the same stored token and user id pair as the logout request, with "0" for any
        // missing value.
        RequestParams mRequestParams = new RequestParams();
        String token = PrefsUtils.getString(getActivity(), "token", "0");
        String userId = PrefsUtils.getString(getActivity(), "user_id", "0");
        mRequestParams.put("token", token);
        mRequestParams.put("userid", userId);
        HttpUtils.postWithParams(getActivity(), "https://api.example/index.php/users/version", mRequestParams,
                new UpdateResponseHandler(this, checkType));
    }

    /**
     * 版本更新状态
     */
    private TextView updateStatusText;

    /**
     * Every path (code 200, any other code, or an unparsable body) shows the same logout toast and
     * clears the local session, so a failed server logout still signs the user out.
     */
    protected void handleLogoutResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int errCode = JsonUtils.getErrorCode(json);
            if (errCode == 200) {
                // 弹出提示：您已退出
                ToastUtils.showToast(this.getActivity(),
                        getActivity().getString(R.string.tv_logout));
                // 登出
                logout();
            } else {
                // 弹出提示：您已退出
                ToastUtils.showToast(this.getActivity(),
                        getActivity().getString(R.string.tv_logout));
                // 登出
                logout();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(this.getActivity(),
                    getActivity().getString(R.string.tv_logout));
            logout();
        }
    }

    protected void handleUpdateResponse(String response, int checkType) {
        try {
            JSONObject json = new JSONObject(response);
            // The same string is parsed twice: fastjson gives the update bean and org.json gives
            // the error code. A JSONException from the first parse goes to the catch.
            Update responseInfo = com.alibaba.fastjson.JSON.parseObject(response, Update.class);
            MyUpdate update = responseInfo.getData();

            int errCode = JsonUtils.getErrorCode(json);
            if (errCode == 200) {
                UpdateManager updateManager = new UpdateManager(
                        AboutFragment.this.getActivity());
                String updateVersion = update.getVerCode();
                String updateUrl = update.getUrl();
                String updateInfo = update.getDesc();
                String updateName = update.getVerName();
                // The server's verCode is compared with the installed version. When it is newer,
                // the label reads "发现新版本" followed by verName and is made visible; otherwise the
                // label is hidden.
                boolean isNew = UpdateManager.isNewerVersion(
                        AboutFragment.this.getActivity(), updateVersion);
                if (isNew) {

                    updateStatusText.setText("发现新版本" + updateName);
                    updateStatusText.setVisibility(View.VISIBLE);
                } else {
                    updateStatusText.setVisibility(View.GONE);
                    // Only a manual check tells the user that no newer version exists.
                    if (checkType == 1) {
                        ToastUtils.showToast(getActivity(), "已是最新版本");
                    }
                }
                // For a manual check, the update manager receives the code, url and description
                // even when isNew is false.
                if (checkType == 1) {
                    updateManager.checkAndShowUpdate(updateVersion,
                            updateUrl, updateInfo);
                }
            } else {
                ToastUtils.showToast(AboutFragment.this.getActivity(), AboutFragment.this
                        .getActivity().getString(R.string.tv_sever_error));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(AboutFragment.this.getActivity(), AboutFragment.this
                    .getActivity().getString(R.string.tv_sever_error));
        }
    }

    /**
     * Order matters: the host and the activities tracked by BaseApplication are finished first,
     * then the session keys are removed, the flags are set and LoginActivity is started. finish()
     * does not detach the fragment at once, so getActivity still returns the context for the steps
     * that follow.
     */
    final void logout() {
        getActivity().finish();
        BaseApplication.getInstance().finishAll();

        // Each removal is committed synchronously before the next editor is fetched.
        PrefsUtils.getEditor(getActivity()).remove("token").commit();
        PrefsUtils.getEditor(getActivity()).remove("user_id").commit();
        PrefsUtils.getEditor(getActivity()).remove("plant_id").commit();
        PrefsUtils.getEditor(getActivity()).remove("plant_name").commit();
        // 清空数据
        PrefsUtils.getEditor(getActivity()).remove("badgeViewCount").commit();
        PrefsUtils.getEditor(getActivity()).remove("refresh_plant_id").commit();
        PrefsUtils.getEditor(getActivity()).remove("agree").commit();

        // Marks the session as ended and records that it ended by logging out rather than by a new
        // login.
        PrefsUtils.putBoolean(getActivity(), "isLogin", false);
        PrefsUtils.putBoolean(getActivity(), "exitLogin", true);
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackClick() {
        // Closes the host activity directly; no back stack entry is popped.
        getActivity().finish();
    }

    private ScrollView scrollView;

    /**
     * 今日天气
     */
    TextView todayWeatherText;
    /**
     * 当前天气
     */
    private RelativeLayout newWeatherLayout;

    /**
     * Identifies the storage permission request made from the version update row.
     */
    private final int storagePermissionRequestCode = 55;

    /**
     * 需要的权限
     */
    private String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    private final int callPermissionRequestCode = 56;

    /**
     * 需要的权限
     */
    private String[] callPermissions = new String[]{
            Manifest.permission.CALL_PHONE
    };
}
