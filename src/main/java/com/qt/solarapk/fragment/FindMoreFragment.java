/*
 * Builds seven fixed rows, each with a title, a subtitle and an icon_id equal to its index, and
 * shows them under a header through FindMoreAdapter. TARGETS, TITLES and SUB_TITLES are parallel
 * arrays, so reordering one without the others pairs a row with the wrong entries. The plant id
 * survives recreation through the saved state, and a title set early is applied in onCreateView.
 * Each resume refreshes the second visible row's badge from the stored information count.
 */
package com.qt.solarapk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qt.solarapk.R;
import com.qt.solarapk.adapter.FindMoreAdapter;
import com.qt.solarapk.bean.FindMoreData;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.ui.InverterListActivity;
import com.qt.solarapk.ui.MapToolsActivity;
import com.qt.solarapk.ui.NearByPlantMapActivity;
import com.qt.solarapk.ui.PlantInformationActivity;
import com.qt.solarapk.ui.ProductListActivity;
import com.qt.solarapk.ui.StarPlantActivity;
import com.qt.solarapk.ui.VideoListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页：每行打开一个页面，行的icon_id即下标
 */
@SuppressLint("ValidFragment")
public final class FindMoreFragment extends Fragment {
    /**
     * Index order must match TITLES and SUB_TITLES; all three arrays hold seven entries.
     */
    static final Class<?>[] TARGETS = {NearByPlantMapActivity.class, PlantInformationActivity.class,
            InverterListActivity.class, MapToolsActivity.class, VideoListActivity.class,
            StarPlantActivity.class, ProductListActivity.class};
    private static final String[] TITLES = {"附近电站", "光伏资讯", "逆变器", "地图工具", "视频", "明星电站", "产品"};
    private static final String[] SUB_TITLES = {"查看附近的光伏电站", "光伏行业最新资讯", "查看电站逆变器的运行数据",
            "获取当前位置的经纬度和地址", "光伏视频", "发电优秀的电站", "光伏产品"};

    /**
     * 电站id（MainActivity按id比较和解析）
     */
    public String plantId;
    private TextView titleText;
    private String title;
    private ListView listView;
    private FindMoreAdapter adapter;
    /**
     * Built once in the constructor, so the rows outlive view recreation and every new adapter
     * gets the same list.
     */
    List<FindMoreData> rows = new ArrayList<>();

    public FindMoreFragment() {
        this(null);
    }

    public FindMoreFragment(String plantId) {
        this.plantId = plantId;
        // The loop is bounded by TITLES, so SUB_TITLES must be at least as long. For example, i =
        // 3 gives a row with icon_id 3, title "地图工具" and SUB_TITLES[3] as its subtitle.
        for (int i = 0; i < TITLES.length; i++) {
            FindMoreData row = new FindMoreData();
            row.setIcon_id(i);
            row.setIcon_title(TITLES[i]);
            row.setIcon_sub_title(SUB_TITLES[i]);
            rows.add(row);
        }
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
        outState.putString("plantId", plantId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_more, container, false);
        titleText = (TextView) rootView.findViewById(R.id.tv_find_more_header);
        setTitle(title);
        listView = (ListView) rootView.findViewById(R.id.lv_find_more);
        adapter = new FindMoreAdapter(rows, getActivity());
        listView.setAdapter(adapter);
        // The listener is handed the fragment itself rather than an id, so a later setPlantId is
        // visible through that same object.
        listView.setOnItemClickListener(new FindMoreItemClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 资讯行的小红点：资讯页存下的资讯数
        View newsRow = listView.getChildAt(1);
        // getChildAt counts visible child views, so child 1 is the second row on screen. Before
        // layout there is no such child, and the badge update is skipped.
        if (newsRow != null) {
            adapter.updateBadge(newsRow, PrefsUtils.getInt(getActivity(), "information_count"));
        }
    }

    /**
     * 切换电站：附近电站页用新的电站id
     */
    public void setPlantId(String plantId) {
        // Only the field changes and nothing is rebuilt, so the new id applies wherever plantId is
        // next read.
        this.plantId = plantId;
    }

    public void setTitle(String name) {
        title = name;
        // A null name is kept in the field but leaves the header text as it was; before the view
        // exists, only the field is set.
        if (titleText != null && name != null) {
            titleText.setText(name);
        }
    }
}
