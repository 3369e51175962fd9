/*
 * Handles the latest notice response for the home page's notice flipper. On a 200 result it wraps
 * the notice text in a HomeVideoData entry and appends it to the fragment's videoList. It then
 * adds one flipper page for every entry in that list. It is only requested by
 * VideoListResponseHandler after a non-empty video list has been stored, so the pages show the
 * video titles followed by the notice.
 */
package com.qt.solarapk.fragment;

import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.HomeVideoData;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class NotificationResponseHandler extends TextHttpResponseHandler{

    final HomeFragment homeFragment;

    NotificationResponseHandler(HomeFragment homeFragment){
        this.homeFragment=homeFragment;
    }

                                @Override
                                public void onStart() {
                                    // This request never shows the loading dialog, so it has
                                    // nothing to dismiss later.
                                    super.onStart();
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String response) {
                                    LogUtils.logTagged("notification>>>>>>",response);
                                    try {
                                        JSONObject responseObj=new JSONObject(response);
                                        // Non-200 codes and unparsable bodies add nothing to the
                                        // list or the flipper.
                                        int errorCode=JsonUtils.getErrorCode(responseObj);
                                        if(errorCode==200){//获取成功
                                            // optString returns an empty string when "data" is
                                            // missing, so an entry with a blank title is still
                                            // added.
                                            String title=responseObj.optString("data");
                                            HomeVideoData videoData=new HomeVideoData();
                                            videoData.setTitle(title);
                                            // Order -1 and an empty URL mark this entry as the
                                            // notice, not a playable video.
                                            videoData.setOrder_num(-1);
                                            videoData.setUrl("");
                                            // The notice is appended to the same list
                                            // VideoListResponseHandler just stored, so
                                            // videoList.get(0) there is still a real video.
                                            homeFragment.videoList.add(videoData);
                                            int size= homeFragment.videoList.size();
                                            // Pages are added with addView and none are removed
                                            // here; for example 3 videos plus the notice gives 4
                                            // new pages, in list order.
                                            for(int i=0;i<size;i++){
                                                HomeVideoData data= homeFragment.videoList.get(i);
                                                View noticeView=View.inflate(homeFragment.getActivity(), R.layout.item_flipper,null);
                                                TextView contentText= (TextView) noticeView.findViewById(R.id.tv_flipper_content);
                                                contentText.setText(data.getTitle());
                                                homeFragment.noticeFlipper.addView(noticeView);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                /**
                                 * A failed request leaves the list and the flipper unchanged and
                                 * shows no message.
                                 */
                                @Override
                                public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {

                                }
                            }
