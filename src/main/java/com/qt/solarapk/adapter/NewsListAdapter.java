/*
 * Shows one news item per row with title, subtitle and picture. A new row inflates its layout and
 * stores the looked-up views in a holder in its tag. A recycled row takes them from the tag, and
 * every call rewrites all three views.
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
import com.qt.solarapk.bean.HomeNewsInfo;
import com.qt.solarapk.manager.ImageOptions;

import java.text.DecimalFormat;
import java.util.List;

public final class NewsListAdapter extends BaseAdapter{
	private Context context;
	private List<HomeNewsInfo> newsList;
	private DecimalFormat format = new DecimalFormat("#####0.00");
	
	public NewsListAdapter(Context context, List<HomeNewsInfo> newsList) {
		super();
		this.context = context;
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem reads the list directly, so it is only valid for
		// positions below getCount.
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 普通view 
		View view = null;
		NewsViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new NewsViewHolder();	
			// 页面渲染 
			view = LayoutInflater.from(context).inflate(R.layout.item_news_list, parent, false);
			viewHolder.titleText = view.findViewById(R.id.tv_item_name);
			viewHolder.subTitleText = view.findViewById(R.id.item_tv_sub_title);
			viewHolder.newsImage =  view.findViewById(R.id.item_im_news);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			// 转换holder
			viewHolder = (NewsViewHolder) view.getTag();
		}

		viewHolder.titleText.setText(newsList.get(position).getTitle());
		viewHolder.subTitleText.setText(newsList.get(position).getSub_title());
		String url = newsList.get(position).getPic();
		// The picture loads asynchronously through the shared ImageLoader with the logo options; a
		// new request for a recycled ImageView takes the place of the one for the row it showed
		// before.
		ImageLoader.getInstance().displayImage(url, viewHolder.newsImage, ImageOptions.getLogoOptions());
		return view;
	}

	final class NewsViewHolder {
		private TextView titleText;
		private TextView subTitleText;
		private ImageView newsImage;
	}
}
