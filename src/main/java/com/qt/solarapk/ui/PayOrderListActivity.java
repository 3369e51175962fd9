/*
 * Shows a plant's paid and unpaid maintenance orders as two swipeable pages under a TabLayout.
 * initView reads the plant id from the intent and fills tabTitles and fragments with matching
 * indexes. It then gives the inner FragmentStatePagerAdapter to the ViewPager before linking the
 * tab bar to the pager. Only the header's back button gets a listener; switching tabs is handled
 * through the TabLayout–ViewPager link.
 */
package com.qt.solarapk.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qt.solarapk.R;
import com.qt.solarapk.fragment.PayOrderFragment;
import com.qt.solarapk.fragment.UnpaidOrderFragment;
import com.qt.solarapk.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付订单列表
 */
public class PayOrderListActivity extends BaseFragmentActivity implements HeaderLayout.OnBackClickListener {
    private HeaderLayout header;
    private TabLayout tabLayout;
    //fragment的集合和标题集合
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Page titles by index; entry i labels fragments.get(i), so both lists must be filled in the
     * same order: index 0 is paid, index 1 unpaid.
     */
    private List<String> tabTitles = new ArrayList<>();
    private ViewPager viewPager;
    private String plantId;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_pay_order_list);
        header = (HeaderLayout) findViewById(R.id.head_pay_order_list);
        header.setTitle("运维订单");
        header.setLeftVisibility(View.VISIBLE);
        header.hideRightImage();
        //找到TabLayout
        tabLayout = (TabLayout) findViewById(R.id.tab_pager_order);
        viewPager = (ViewPager) findViewById(R.id.vp_common_order);

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra yields null when "plant_id" is missing, and that value is what both
            // fragments receive.
            plantId = intent.getStringExtra("plant_id");
        }

        //给Tabs设置PagerTitle的集合
        tabTitles.add("已支付");
        tabTitles.add("未支付");
        //设置Fragment的集合
        fragments.add(new PayOrderFragment(plantId));
        fragments.add(new UnpaidOrderFragment(plantId));
        /*适配器*/
        PayOrderPagerAdapter adapter = new PayOrderPagerAdapter(getSupportFragmentManager());
        /*ViewPager加载适配器*/
        viewPager.setAdapter(adapter);
        /*TabLayout加载ViewPager*/
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public final void initListener() {
        header.setListener(this);
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    /**
     * setupWithViewPager builds one tab per page from this adapter's getCount and getPageTitle,
     * which is why it is called only after the ViewPager has the adapter.
     */
    final class PayOrderPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public PayOrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            // Two pages here, so positions 0 and 1 index both fragments and tabTitles.
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

    }
}
