/*
 * Lists power plants with a masked name, peak power, total income, today's and total energy, and a
 * cover picture. One shared formatter turns every number into two decimals. The picture is the
 * plant image flagged as first, loaded asynchronously. Rows are recycled through a holder of
 * looked-up views kept in each row's tag.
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
import com.qt.solarapk.bean.PlantImage;
import com.qt.solarapk.bean.StarData;
import com.qt.solarapk.manager.ImageOptions;
import com.qt.solarapk.utils.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class PlantListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<StarData> plants;
	/**
	 * The pattern always prints exactly two decimals and at least one integer digit, with no
	 * grouping: 1234.5 becomes 1234.50 and 0.456 becomes 0.46.
	 */
	private DecimalFormat format = new DecimalFormat("#####0.00");
	
	public PlantListAdapter(Context context, ArrayList<StarData> plants) {
		super();
		this.context = context;
		this.plants = plants;
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return plants == null ? 0 : plants.size();
	}

	@Override
	public Object getItem(int position) {
		return plants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 普通view 
		View view = null;
		PlantViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new PlantViewHolder();	
			// 页面渲染 
			view = LayoutInflater.from(context).inflate(R.layout.item_plant_list, parent, false);
			viewHolder.nameText = view.findViewById(R.id.tv_item_name);
			viewHolder.peakPowerText = view.findViewById(R.id.tv_item_power);
			viewHolder.incomeText = view.findViewById(R.id.tv_item_income);
			viewHolder.todayPowerText = view.findViewById(R.id.tv_today_power);
			viewHolder.totalPowerText = view.findViewById(R.id.tv_total_power);
			viewHolder.plantImage = view.findViewById(R.id.im_plant);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			// 转换holder
			viewHolder = (PlantViewHolder) view.getTag();
		}

		viewHolder.nameText.setText(AppUtils.maskString(plants.get(position).getName()));
		viewHolder.peakPowerText.setText("峰值功率 " + format.format(plants.get(position).getPeak_power()) + "kW");
		viewHolder.incomeText.setText("总收益 " + format.format(plants.get(position).getTotal_income()) + "元");
		viewHolder.todayPowerText.setText("当天发电量 " + format.format(plants.get(position).getToday_energy()) + "kWh");
		viewHolder.totalPowerText.setText("总发电量 " + format.format(plants.get(position).getTotal_energy()) + "kWh");
		ArrayList<PlantImage> plant_images = plants.get(position).getPlant_images();
		// url stays null when no image has isfirst equal to "1". If several do, the last one in
		// the list wins, because the loop does not stop at the first match.
		String url = null;
		if (plant_images.size() > 0) {
			for (PlantImage plantImage : plant_images) {
				if ("1".equals(plantImage.getIsfirst())) {
					url = plantImage.getImage();
				}
			}
		}

		ImageLoader.getInstance().displayImage(url, viewHolder.plantImage, ImageOptions.getLogoOptions());
		return view;
	}

	final class PlantViewHolder {
		private TextView nameText;
		private TextView peakPowerText;
		private TextView incomeText;
		private TextView todayPowerText;
		private TextView totalPowerText;
		private ImageView plantImage;
	}
}
