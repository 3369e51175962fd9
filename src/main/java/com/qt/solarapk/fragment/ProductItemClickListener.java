/*
 * Opens whichever product is tapped in the home fragment's product list. The row whose id is "0"
 * leads to the more-products page. Any other row opens its share URL in HomeWebDetailActivity,
 * with partner_type fixed at 1.
 */
package com.qt.solarapk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qt.solarapk.bean.HomeProductInfo;
import com.qt.solarapk.ui.HomeWebDetailActivity;
import com.qt.solarapk.ui.MoreProductActivity;

/**
 * 类功能：首页
 */
final class ProductItemClickListener implements AdapterView.OnItemClickListener{

    final HomeFragment homeFragment;

    ProductItemClickListener(HomeFragment homeFragment){
        this.homeFragment=homeFragment;
    }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped position indexes productList directly, so the list must hold the
                    // same rows, in the same order, as the list view.
                    HomeProductInfo productInfo=homeFragment.productList.get(position);
                    // The id is compared as the text "0", not as a number, and equals is called on
                    // it.
                    if(productInfo.getId().equals("0")){//跳转到更多产品页面
                        Intent intent=new Intent(homeFragment.getActivity(),MoreProductActivity.class);
                        homeFragment.startActivity(intent);
                    }else{//点击
                        String productUrl=productInfo.getShare_url();
                        Intent intent=new Intent(homeFragment.getActivity(),HomeWebDetailActivity.class);
                        intent.putExtra("web_url",productUrl);
                        intent.putExtra("partner_type",1);
                        homeFragment.startActivity(intent);
                    }
                }
}
