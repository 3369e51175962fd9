/*
 * Backs a list of "find more" entries, each row showing an icon chosen by the entry's icon id,
 * plus a title and a subtitle. getView inflates a row only when no recycled view is given, and
 * stores its child views in a FindMoreViewHolder set as the view's tag. Recycled rows read that
 * tag back instead of looking the views up again. updateBadge also reads the tag, so it only works
 * on a view that getView produced. It moves the adapter's single QBadgeView onto that row's
 * content area.
 */
package com.qt.solarapk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.bean.FindMoreData;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 发现更多适配器
 */

public final class FindMoreAdapter extends BaseAdapter {
    private Context context;
    private List<FindMoreData> data;
    /**
     * Only one badge instance exists for the whole adapter, so each updateBadge call rebinds this
     * same object.
     */
    private QBadgeView badgeView;//小红点

    public FindMoreAdapter(List<FindMoreData> data,Context context){
        this.data=data;
        this.context= context;
        badgeView =new QBadgeView(context);
    }


    @Override
    public int getCount() {
        // A null list reads as empty, but getItem and getView still index the list directly.
        return null==data?0:data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindMoreViewHolder holder;
        if(null==convertView){
            holder=new FindMoreViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.layout_findmore,parent,false);
            holder.icon=convertView.findViewById(R.id.im_find_more_one);
            holder.title=convertView.findViewById(R.id.tv_find_more_title);
            holder.subTitle=convertView.findViewById(R.id.tv_find_more_subTitle);
            holder.content=convertView.findViewById(R.id.rela_findmore_content);
            convertView.setTag(holder);
        }else{
            holder= (FindMoreViewHolder) convertView.getTag();
        }

        // Ids 0 to 4 and 6 each pick a drawable. Any other id, such as 5, sets no image, so a
        // recycled row keeps the icon from its last use.
        if (data.get(position).getIcon_id()==0){
            holder.icon.setImageResource(R.drawable.near_plant);

        }else if(data.get(position).getIcon_id()==1){
            holder.icon.setImageResource(R.drawable.plant_infor);

        }else if(data.get(position).getIcon_id()==2){
            holder.icon.setImageResource(R.drawable.find_inverter);

        }else if(data.get(position).getIcon_id()==3){
            holder.icon.setImageResource(R.drawable.map_tool);

        }else if(data.get(position).getIcon_id()==4){
            holder.icon.setImageResource(R.drawable.video_player);

        }else if(data.get(position).getIcon_id()==6){
            holder.icon.setImageResource(R.drawable.product);
        }

        holder.title.setText(data.get(position).getIcon_title());
        holder.subTitle.setText(data.get(position).getIcon_sub_title());
        return convertView;
    }

    /**
     * The int argument is passed straight to setBadgeNumber as the count to show. The badge uses
     * non-exact mode and no shadow.
     */
    public void updateBadge(View view,int position){
        // The view must carry the FindMoreViewHolder tag set in getView, otherwise this cast fails
        // or yields null.
        FindMoreViewHolder holder =(FindMoreViewHolder) view.getTag();
        holder.content=view.findViewById(R.id.rela_findmore_content);
        badgeView.bindTarget(holder.content);
        badgeView.setBadgeNumber(position);
        badgeView.setExactMode(false);
        badgeView.setShowShadow(false);
    }

    final class FindMoreViewHolder{
        private ImageView icon;
        private TextView title;
        private TextView subTitle;
        private View content;
    }
}
