/*
 * Shows a title and a two-page ViewPager, with a StatisticsFragment first and a LogFragment
 * second, both built for the fragment's plant id. The constructor creates the pages, and an inner
 * FragmentPagerAdapter on the child fragment manager serves them. After recreation, onCreate reads
 * the saved id and swaps the fields for the pages the child manager restored. setTitle may run
 * before the view exists, so the title is kept and applied in onCreateView.
 */
package com.qt.solarapk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qt.solarapk.R;

/**
 * 能量页：当前电站的发电统计和日志两页
 */
@SuppressLint("ValidFragment")
public final class CommonPagerFragment extends Fragment {
    /**
     * 电站id（MainActivity按id比较和解析）
     */
    public String plantId;
    private TextView titleText;
    private String title;
    /**
     * The pages are kept in fields so that setPlantId can reach them; getItem hands out these same
     * instances.
     */
    private StatisticsFragment statisticsFragment;
    private LogFragment logFragment;

    public CommonPagerFragment(String plantId) {
        this.plantId = plantId;
        statisticsFragment = new StatisticsFragment(plantId);
        logFragment = new LogFragment(plantId);
    }

    public CommonPagerFragment() {
        // The system uses this form on recreation. Its null-id pages are replaced in onCreate by
        // any pages the child manager restored.
        this(null);
    }

    // 重建时取回保存的电站id和系统已恢复的两页
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            plantId = savedInstanceState.getString("plantId");
            // Adopting the restored instances makes setPlantId act on the pages actually shown,
            // not on copies the pager never attached.
            for (Fragment page : getChildFragmentManager().getFragments()) {
                if (page instanceof StatisticsFragment) {
                    statisticsFragment = (StatisticsFragment) page;
                } else if (page instanceof LogFragment) {
                    logFragment = (LogFragment) page;
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("plantId", plantId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_pager, container, false);
        titleText = (TextView) rootView.findViewById(R.id.tv_common_pager_title);
        // Applies a title that was set before the view existed.
        setTitle(title);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.vp_common_pager);
        // The child fragment manager binds the pages to this fragment's lifecycle and restores
        // them along with it.
        viewPager.setAdapter(new CommonPagerAdapter(getChildFragmentManager()));
        return rootView;
    }

    /**
     * 切换电站：已建好的页用新id重新加载，还没建的页换成新id的页
     */
    public void setPlantId(String plantId) {
        this.plantId = plantId;
        // A non-null loadingDialog is taken as the sign that the page has been set up, so the page
        // is reloaded in place with the new id. Otherwise the not-yet-built page is replaced by a
        // fresh one for the new id.
        if (statisticsFragment.loadingDialog != null) {
            statisticsFragment.setPlantId(plantId);
        } else {
            statisticsFragment = new StatisticsFragment(plantId);
        }
        if (logFragment.loadingDialog != null) {
            logFragment.updatePlant(plantId);
        } else {
            logFragment = new LogFragment(plantId);
        }
    }

    public void setTitle(String name) {
        title = name;
        // A null name is stored but leaves the shown text unchanged. Before the view exists, only
        // the field is set.
        if (titleText != null && name != null) {
            titleText.setText(name);
        }
    }

    final class CommonPagerAdapter extends FragmentPagerAdapter {
        CommonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Any position other than 0 yields the log page; getCount limits positions to 0 and 1.
            return position == 0 ? statisticsFragment : logFragment;
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return position == 0 ? "发电量" : "日志";
        }
    }
}
