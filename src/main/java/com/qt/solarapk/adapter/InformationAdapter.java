/*
 * Supplies news rows to a list view, with getCount, getItem and getView all reading the single
 * list given to the constructor. The list is held by reference, so changes made to it by the
 * caller appear when rows are next drawn. getView inflates item_plant_information only for new
 * rows and caches the four child views in an InformationViewHolder stored as the row's tag. Each
 * picture is loaded asynchronously through the Universal Image Loader singleton with the shared
 * logo options. Title and time come from the item, while the author text is fixed.
 */
package com.qt.solarapk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.InformationInfo;
import com.qt.solarapk.manager.ImageOptions;

import java.util.List;

/**
 * Title: SolarAPK<br>
 * Description: 资讯列表adapter<br>
 */
public final class InformationAdapter extends BaseAdapter{

	private Context context;
	private List<InformationInfo> informations;

	public InformationAdapter(Context context, List<InformationInfo> informations){
		this.context = context;
		this.informations = informations;
	}
	
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the container never asks for an item or a view.
		if(informations == null){
			return 0;
		}
		return informations.size();
	}

	@Override
	public Object getItem(int position) {
		return informations.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with items when the list changes.
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InformationViewHolder viewHolder = null;
		// Only a new row is inflated and searched for its views; a recycled row reuses the holder
		// kept in its tag, which avoids findViewById calls on every scroll.
		if(convertView == null){
			viewHolder = new InformationViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_plant_information, parent, false);
			
			viewHolder.headView = (ImageView) convertView.findViewById(R.id.im_information_head);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_information_title);
			viewHolder.authorView = (TextView) convertView.findViewById(R.id.tv_information_author);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_information_time);
			convertView.setTag(viewHolder);
			
		}else{
			viewHolder = (InformationViewHolder) convertView.getTag();
		}
		
		ImageLoader.getInstance().displayImage(informations.get(position).getPic(), viewHolder.headView, ImageOptions.getLogoOptions());
		viewHolder.titleView.setText(informations.get(position).getTitle());
		// Every item shows the same author literal, whatever its data.
		viewHolder.authorView.setText("示例公司");
		viewHolder.timeView.setText(informations.get(position).getTime());
		
		return convertView;
	}
	
	
	final class InformationViewHolder{
		private ImageView headView;//头像
		private TextView titleView;//标题
		private TextView authorView;//作者
		private TextView timeView;//发布时间
	}
}
