/*
 * Lists videos as rows of JZVideoPlayerStandard players in list-window mode. Each bind gives the
 * player the video URL, passes the title as the extra setUp object, and records the row index in
 * positionInList. Rows are recycled through a VideoViewHolder kept in the view tag.
 */
package com.qt.solarapk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.qt.solarapk.R;
import com.qt.solarapk.bean.HomeVideoData;

import java.util.List;

/**
 * 视频播放列表适配器
 */

public final class VideoAdapter extends BaseAdapter {
    private List<HomeVideoData> videos;
    private Context context;

    public VideoAdapter(List<HomeVideoData> videos,Context context){
        this.videos=videos;
        this.context=context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return null==videos?0:videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder=null;
        if(convertView==null){
            holder=new VideoViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_layout_video_list,parent,false);
            holder.player=convertView.findViewById(R.id.item_jz_video);
            convertView.setTag(holder);
        }else{
            holder= (VideoViewHolder) convertView.getTag();
        }
        //配置数据
        holder.player.setUp(videos.get(position).getUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST, new Object[]{videos.get(position).getTitle()});
        // Set on every bind because a recycled player may still hold the index of the row it
        // showed before.
        holder.player.positionInList = position;
        return convertView;
    }

    final class VideoViewHolder{
        private JZVideoPlayerStandard player;
    }
}
