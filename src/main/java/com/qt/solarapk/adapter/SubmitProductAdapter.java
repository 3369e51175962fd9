/*
 * Lists the products being submitted, each with a picture, title, price and item count, from the
 * list given to the constructor, which is held by reference. getView inflates
 * item_product_information_submit only for new rows and caches the four views in a
 * SubmitProductViewHolder set as the row's tag. A recycled row reuses that holder. The picture is
 * loaded asynchronously by the Universal Image Loader singleton with the shared logo options.
 * There are no click handlers, so the rows are display-only.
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
import com.qt.solarapk.bean.ProductCountData;
import com.qt.solarapk.manager.ImageOptions;

import java.util.List;

/**
 * Title: SolarAPK<br>
 * Description: 商城列表adapter<br>
 */
public final class SubmitProductAdapter extends BaseAdapter{

	private Context context;
	private List<ProductCountData> products;

	public SubmitProductAdapter(Context context, List<ProductCountData> products){
		this.context = context;
		this.products = products;
	}
	
	
	@Override
	public int getCount() {
		// A null list reports zero rows.
		if(products == null){
			return 0;
		}
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubmitProductViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new SubmitProductViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product_information_submit, parent, false);
			
			viewHolder.headView = (ImageView) convertView.findViewById(R.id.im_product_head);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_product_title);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_product_price);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.tv_item_submit_count);
			convertView.setTag(viewHolder);
			
		}else{
			viewHolder = (SubmitProductViewHolder) convertView.getTag();
		}
		
		ImageLoader.getInstance().displayImage(products.get(position).getCover_pic(), viewHolder.headView, ImageOptions.getLogoOptions());
		viewHolder.titleView.setText(products.get(position).getTitle());
		// The price gets a yen prefix; 99 shows as "¥99".
		viewHolder.priceView.setText("¥"+products.get(position).getPrice());
		// The count is wrapped in fixed text; a count of 3 shows as "共3件".
		viewHolder.countView.setText("共"+products.get(position).getCount()+"件");
		
		return convertView;
	}
	
	
	final class SubmitProductViewHolder{
		private ImageView headView;//头像
		private TextView titleView;//标题
		private TextView priceView;//价格
		private TextView countView;//数量
	}
}
