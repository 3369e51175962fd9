/*
 * Handles the home product list response and fills the product grid. On a 200 result it refills
 * the fragment's productList in place and always adds a final "other products" entry. The first
 * time it creates the grid adapter over that list; later calls only notify the existing adapter.
 * Failures and bad bodies leave the grid as it was.
 */
package com.qt.solarapk.fragment;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.adapter.ProductMenuAdapter;
import com.qt.solarapk.bean.HomeProductInfo;
import com.qt.solarapk.bean.HomeProductObj;
import com.qt.solarapk.manager.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能：产品列表
 */
final class ProductsResponseHandler extends TextHttpResponseHandler {

    final HomeFragment homeFragment;

    ProductsResponseHandler(HomeFragment homeFragment){
        this.homeFragment=homeFragment;
    }

                    @Override
                    public void onStart() {
                        // No loading dialog is shown for this request, so none is dismissed in the
                        // callbacks.
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            int errorCode= JsonUtils.getErrorCode(jsonObject);
                            if(errorCode== 200){//返回成功
                                HomeProductObj productObj=JSON.parseObject(response,HomeProductObj.class);
                                if(productObj!=null){
                                    // 适配器持有同一个列表，换内容而不换列表
                                    homeFragment.productList.clear();
                                    // Clearing and then adding means a repeat response replaces
                                    // the products instead of adding to them.
                                    homeFragment.productList.addAll(productObj.getData().getProducts());

                                    //获取其他产品
                                    HomeProductInfo otherProduct=new HomeProductInfo();
                                    // The extra entry is always last and has id "0" and no picture
                                    // or link; for example 5 products from the server give 6 grid
                                    // cells.
                                    otherProduct.setId("0");
                                    otherProduct.setTitle("其他产品");
                                    otherProduct.setPic("");
                                    otherProduct.setShare_url("");
                                    otherProduct.setTime("");
                                    homeFragment.productList.add(otherProduct);
                                    // The adapter holds productList itself, so creating it once
                                    // and later calling notifyDataSetChanged is enough to show new
                                    // contents.
                                    if(homeFragment.productAdapter==null){
                                        homeFragment.productAdapter=new ProductMenuAdapter(homeFragment.getActivity(),homeFragment.productList);
                                        homeFragment.productGrid.setAdapter(homeFragment.productAdapter);
                                    }else{
                                        homeFragment.productAdapter.notifyDataSetChanged();
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    /**
                     * A failed request is ignored silently, and the grid keeps its previous
                     * contents or stays empty.
                     */
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                    }
                }
