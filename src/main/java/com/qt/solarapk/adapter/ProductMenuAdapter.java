/*
 * Fills an AdapterView with product menu entries, each with a title and an icon. Rows are recycled
 * through a holder of looked-up views kept in each row's tag. The icon is a local drawable for the
 * entry with id "0" and otherwise the entry's picture URL, loaded asynchronously.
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
import com.qt.solarapk.bean.HomeProductInfo;
import com.qt.solarapk.manager.ImageOptions;

import java.text.DecimalFormat;
import java.util.List;

public final class ProductMenuAdapter extends BaseAdapter{
	private Context context;
	private List<HomeProductInfo> productList;
	private DecimalFormat format = new DecimalFormat("#####0.00");
	
	public ProductMenuAdapter(Context context, List<HomeProductInfo> productList) {
		super();
		this.context = context;
		this.productList = productList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested before data is supplied.
		return productList == null ? 0 : productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 普通view 
		View view = null;
		MenuViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MenuViewHolder();	
			// 页面渲染 
			view = LayoutInflater.from(context).inflate(R.layout.item_home_product_menu, parent, false);
			// Views are looked up only when a row is first inflated. Later calls reach them
			// through the tag, so the cast below depends on every row passed back as convertView
			// having come from this method.
			viewHolder.titleText = view.findViewById(R.id.tv_menu_title);
			viewHolder.menuImage =  view.findViewById(R.id.item_im_menu);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			// 转换holder
			viewHolder = (MenuViewHolder) view.getTag();
		}

		viewHolder.titleText.setText(productList.get(position).getTitle());
		// The item with id "0" uses the local "other" drawable instead of loading its pic. Both
		// branches set the image, and a load still pending for a recycled cell is cancelled, so a
		// recycled cell never keeps an old picture.
		if ("0".equals(productList.get(position).getId())) {
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.menuImage);
			viewHolder.menuImage.setImageResource(R.drawable.other);
		} else {
			String url = productList.get(position).getPic();
			ImageLoader.getInstance().displayImage(url, viewHolder.menuImage, ImageOptions.getLogoOptions());
		}
		return view;
	}

	final class MenuViewHolder {
		private TextView titleText;
		private ImageView menuImage;
	}
}
