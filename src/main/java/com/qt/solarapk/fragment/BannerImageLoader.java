/*
 * Supplies the home banner with its pictures. For each banner slot it takes the matching advert
 * from the home fragment's banner list and has Glide load that advert's image into the slot's
 * ImageView.
 */
package com.qt.solarapk.fragment;

import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.HomeAdvData;

final class BannerImageLoader implements BGABanner.Adapter<View, Object>{

    final HomeFragment homeFragment;

    BannerImageLoader(HomeFragment homeFragment){
        this.homeFragment=homeFragment;
    }

                    @Override
                    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                        // Reads the item from homeFragment.bannerList by position instead of using
                        // model, so bannerList must still be the list last handed to the banner's
                        // setData, or positions can point at the wrong item or past the end.
                        HomeAdvData data = homeFragment.bannerList.get(position);
                        // The same drawable is shown while loading and on error, and
                        // DiskCacheStrategy.ALL keeps fetched images on disk.
                        Glide.with(homeFragment.getActivity()).load(data.getSrc()).placeholder(R.drawable.app_top).error(R.drawable.app_top).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) view);
                    }
                }
