/*
 * Shows a plant's maintenance tasks split across four status pages in a swipeable ViewPager, with
 * a MagicIndicator tab strip above it. initView reads the plant id from the launching intent and
 * builds one fragment per status with that id. It hands them to an inner
 * FragmentStatePagerAdapter, which serves each page and its title from fragments and
 * statusTitleList by the same index. initListener attaches to the header and pager that initView
 * looks up, so it has to run after initView. The plant id is also written to and read back from
 * the saved-instance bundle.
 */
package com.qt.solarapk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.qt.solarapk.R;
import com.qt.solarapk.fragment.task.CompleteFragment;
import com.qt.solarapk.fragment.task.NoPassFragment;
import com.qt.solarapk.fragment.task.PendingFragment;
import com.qt.solarapk.fragment.task.VerifiedFragment;
import com.qt.solarapk.view.HeaderLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class OperationsListActivity extends BaseFragmentActivity implements HeaderLayout.OnBackClickListener {

    private PendingFragment pendingFragment;
    private VerifiedFragment checkingFragment;
    private CompleteFragment completedFragment;
    private NoPassFragment rejectedFragment;
    private HeaderLayout header;
    /**
     * Tab titles in page order; entry i labels fragments.get(i), so both lists must hold four
     * entries in the same order.
     */
    private String[] statusTitles = {"待处理", "待核实", "已完成", "未通过"};
    ViewPager viewPager;
    net.lucode.hackware.magicindicator.FragmentContainerHelper magicIndicatorHelper;
    private MagicIndicator magicIndicator;
    /**
     * A fixed-size list view over statusTitles, read by getPageTitle.
     */
    List<String> statusTitleList = Arrays.asList(statusTitles);
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Keeps "0" only when there is no intent; when the intent lacks "plant_id", getStringExtra
     * returns null and that value is what the four fragments receive.
     */
    private String plantId = "0";
    /**
     * Starting page index; 0 opens on the first status page.
     */
    int selectedIndex = 0;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_operations_list);
        header = (HeaderLayout) findViewById(R.id.head_operations);
        header.setTitle("电站运维列表");
        header.setLeftVisibility(View.VISIBLE);
        header.hideRightImage();
        header.setTitleStyle();

        Intent intent = getIntent();
        if (intent != null) {
            plantId = intent.getStringExtra("plant_id");
        }
        pendingFragment = new PendingFragment(plantId);
        checkingFragment = new VerifiedFragment(plantId);
        completedFragment = new CompleteFragment(plantId);
        rejectedFragment = new NoPassFragment(plantId);

        fragments.add(pendingFragment);
        fragments.add(checkingFragment);
        fragments.add(completedFragment);
        fragments.add(rejectedFragment);
        //将fragment装进列表中
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_operation);
        /*适配器*/
        FragmentManager fm = getSupportFragmentManager();
        OperationsPagerAdapter pagerAdapter = new OperationsPagerAdapter(fm);
        /*ViewPager加载适配器*/
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every other page alive, so switching between any two
        // statuses never tears down a fragment's view.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(selectedIndex);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the navigator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        OperationsTabAdapter operationsTabAdapter = new OperationsTabAdapter(this);
        commonNavigator.setAdapter(operationsTabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Built only after setNavigator, so the helper wraps an indicator that already has its
        // navigator.
        magicIndicatorHelper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
    }

    @Override
    public final void initListener() {
        header.setListener(this);
        viewPager.addOnPageChangeListener(new OperationsPageChangeListener(this));
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onStart, so the restored id only updates this field; fragments
        // built earlier keep the id they were constructed with.
        plantId = savedInstanceState.getString("plant_id");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The id is written after the superclass saves its state, under the same "plant_id" key
        // that the restore and the intent use.
        super.onSaveInstanceState(outState);
        //save the member variable to bundle
        outState.putString("plant_id", plantId);
    }


    /**
     * Serves the fragments already held in the list instead of creating new ones, so getItem
     * returns the same instance for a position each time it is asked.
     */
    private final class OperationsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public OperationsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public final int getCount() {

            // The count is 4 here, matching the four titles, so positions 0 to 3 index both lists.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {

            return statusTitleList.get(position);
        }
    }
}
