package com.qt.solarapk.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.view.HeaderLayout;

public class MapToolsActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {

    private HeaderLayout headerLayout;
    private Button locateButton;
    private Handler handler;
    private Dialog loadingDialog;

    private TextView locationLatView, locationLngView, addressView;

    public MapToolsActivity() {
        handler = new MapToolsHandler(this);
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_map_tools);

        locationLatView = findViewById(R.id.tv_lat_value);
        locationLngView = findViewById(R.id.tv_lang_value);

        addressView = findViewById(R.id.tv_map_tool_address);
        locateButton = findViewById(R.id.btn_Location);

        headerLayout = findViewById(R.id.head_map_tool);
        headerLayout.setTitle(getResources().getString(R.string.tv_map_tools));
        headerLayout.setLeftVisibility(View.VISIBLE);
        headerLayout.hideRightImage();

        loadingDialog = DialogUtil.createLoadingDialog(MapToolsActivity.this, "加载中...");
    }

    @Override
    public final void initData() {
        locateButton.setOnClickListener(this);
        headerLayout.setListener(this);
    }

    @Override
    public final void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Location:
                loadingDialog.show();
                break;
        }
    }

    @Override
    public final void onBackClick() {
        finish();
    }
}
