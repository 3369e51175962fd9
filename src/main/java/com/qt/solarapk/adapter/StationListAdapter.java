/*
 * Feeds a ListView of plants. Each row shows a 1-based index with the name, peak power and today's
 * and total energy formatted to two decimals, a shared date label and an image loaded through
 * Universal Image Loader. Rows are recycled through a holder kept in the view's tag. The row whose
 * plant id equals the stored "plant_id" preference is shaded gray, and the rest are white.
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
import com.qt.solarapk.bean.Plant;
import com.qt.solarapk.manager.DateUtil;
import com.qt.solarapk.manager.ImageOptions;
import com.qt.solarapk.manager.PrefsUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Title: SolarAPK<br>
 * Description: 厂房列表adapter<br>
 */
public final class StationListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * This is the caller's list itself, not a copy, and getItem and getView index straight into it
	 * by position.
	 */
	private List<Plant> plants;
	/**
	 * At least one integer digit and exactly two decimals, e.g. 12.5 gives "12.50" and 0.456 gives
	 * "0.46"; the leading # only mark optional digits and do not cap large values.
	 */
	private DecimalFormat format = new DecimalFormat("#####0.00");

	public StationListAdapter(Context context, List<Plant> plants){
		this.context = context;
		this.plants = plants;
	}
	
	
	@Override
	public int getCount() {
		// A null list counts as empty; the other methods still expect a non-null list.
		if(plants == null){
			return 0;
		}
		return plants.size();
	}

	@Override
	public Object getItem(int position) {
		return plants.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays tied to a plant only while the list order
		// is unchanged.
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlantViewHolder viewHolder = null;
		// The holder stored as the tag spares recycled rows the view lookups.
		if(convertView == null){
			viewHolder = new PlantViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_plant_list, parent, false);
			
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
			viewHolder.powerView = (TextView) convertView.findViewById(R.id.tv_item_power);
			viewHolder.incomeView = (TextView) convertView.findViewById(R.id.tv_item_income);
			viewHolder.todayPowerView = (TextView) convertView.findViewById(R.id.tv_today_power);
			viewHolder.totalPowerView = (TextView) convertView.findViewById(R.id.tv_total_power);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.im_plant);
			
			convertView.setTag(viewHolder);
			
		}else{
			viewHolder = (PlantViewHolder) convertView.getTag();
		}
		
		// Rows are numbered from 1, so position 0 shows "1." before the plant name.
		viewHolder.nameView.setText((position+1)+"."+plants.get(position).getName());
			
		// Peak power is shown in kW, so a value of 5.0 shows as "装机容量 5.00kW" and 1234.567 as
		// "装机容量 1234.57kW".
		viewHolder.powerView.setText("装机容量 "+format.format(plants.get(position).getPeak_power())+"kW");
		// This label comes from DateUtil rather than from the plant, so every row shows the same
		// text.
		viewHolder.incomeView.setText(DateUtil.getDateText());
		viewHolder.todayPowerView.setText("当天发电量 "+format.format(plants.get(position).getToday_energy())+"kWh");
		viewHolder.totalPowerView.setText("总发电量 "+format.format(plants.get(position).getTotal_energy())+"kWh");
		// The image is requested again on every bind, recycled rows included, using the logo
		// display options.
		ImageLoader.getInstance().displayImage(plants.get(position).getImage_url(), viewHolder.imageView, ImageOptions.getLogoOptions());

		//设置Item的背景颜色
		if(plants.get(position).getPlant_id().equals(PrefsUtils.getString(context, "plant_id", "0"))){
			// Both branches set a color because a recycled row would otherwise keep the gray of
			// the plant it last showed. With no stored preference the id is compared against the
			// default "0", and getPlant_id must be non-null because equals is called on it.
			convertView.setBackgroundColor(context.getResources().getColor(R.color.text_gray_light));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		
		return convertView;
	}
	
	
	/**
	 * Holds the six views looked up once per inflated row; it is stored as that row's tag.
	 */
	final class PlantViewHolder{
		private TextView nameView;
		private TextView powerView;
		private TextView incomeView;
		private TextView todayPowerView;
		private TextView totalPowerView;
		private ImageView imageView;
	}

}
