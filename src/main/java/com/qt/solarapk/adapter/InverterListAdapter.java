/*
 * Lists inverters in a RecyclerView; each row has a summary header and an expandable panel of
 * eleven readings. The adapter-wide selectedPosition records the one expanded row. bind restores
 * each row's expanded and selected state from it, and the header click handler moves it. Tapping a
 * reading in the panel opens InverterDetailActivity for that inverter with extras naming the
 * tapped parameter.
 */
package com.qt.solarapk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qt.solarapk.R;
import com.qt.solarapk.bean.MyInverter;
import com.qt.solarapk.ui.InverterDetailActivity;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class InverterListAdapter extends RecyclerView.Adapter {
	private List<MyInverter> inverters;
	/**
	 * Kept so a header click can look up the holder of the currently expanded row and collapse it
	 * in place.
	 */
	private RecyclerView recyclerView;
	private Context context;

	/**
	 * Adapter position of the single expanded row, or NO_POSITION when every row is collapsed; all
	 * holders read and write it.
	 */
	private int selectedPosition = RecyclerView.NO_POSITION;

	/**
	 * onClick sends each entry's index as mPosition alongside the matching parameter key, so the
	 * order here must stay in step with those cases.
	 */
	private static String[] titles = new String[] {
			"PV1电流",
			"PV2电流",
			"PV1电压",
			"PV2电压",
			"输出电流",
			"电网电压",
			"当前功率",
			"散热器温度",
			"机箱温度",
			"当天发电量",
			"总发电量"
	};

	public InverterListAdapter(RecyclerView recyclerView, List<MyInverter> inverters, Context context) {
		this.recyclerView = recyclerView;
		this.inverters = inverters;
		this.context = context;
		this.notifyDataSetChanged();
	}


	@Override
	public int getItemCount() {
		// A null list counts as empty, so the list can be attached before data arrives.
		return inverters == null ? 0 : inverters.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_layout_recycleview, null);
		return new InverterViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((InverterViewHolder) holder).bind(position);
	}

	/**
	 * One instance is the click listener for the header and all eleven reading rows of its item,
	 * and onClick tells them apart by view id.
	 */
	public final class InverterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {

		private TextView snText;
		private TextView todayEnergyText;
		private TextView updateTimeText;
		private RelativeLayout clickLayout;
		private TextView pv1Text;
		private TextView pv2Text;
		private TextView vpv1Text;
		private TextView vpv2Text;
		private TextView iac1Text;
		private TextView vdwText;
		private TextView powerText;
		private TextView srqTempText;
		private TextView jxTempText;
		private TextView todayEnergyContentText;
		private TextView totalEnergyContentText;

		private RelativeLayout pv1Layout;
		private RelativeLayout pv2Layout;
		private RelativeLayout vpv1Layout;
		private RelativeLayout vpv2Layout;
		private RelativeLayout iac1Layout;
		private RelativeLayout vdwLayout;
		private RelativeLayout powerLayout;
		private RelativeLayout srqTempLayout;
		private RelativeLayout jxTempLayout;
		private RelativeLayout todayEnergyLayout;
		private RelativeLayout totalEnergyLayout;

		/**
		 * 当前绑定的位置
		 */
		private int position;
		private ExpandableLayout expandLayout;

		/**
		 * Looks up every view once and wires the clickable layouts to this holder; the overshoot
		 * interpolator makes expand and collapse animate slightly past their end before settling.
		 */
		public InverterViewHolder(View itemView) {
			super(itemView);
			expandLayout = itemView.findViewById(R.id.item_expandLayout);
			expandLayout.setInterpolator(new OvershootInterpolator());
			clickLayout = itemView.findViewById(R.id.rela_recycle_click);
			clickLayout.setOnClickListener(this);
			snText = itemView.findViewById(R.id.tv_item_recycle_sn);
			todayEnergyText = itemView.findViewById(R.id.tv_item_recycle_today_energy);
			updateTimeText = itemView.findViewById(R.id.tv_item_recycle_update_time);
			pv1Text = itemView.findViewById(R.id.tv_item_recycle_content_content);
			pv2Text = itemView.findViewById(R.id.tv_item_recycle_pv2_content);
			vpv1Text = itemView.findViewById(R.id.tv_item_recycle_vpv1_content);
			vpv2Text = itemView.findViewById(R.id.tv_item_recycle_vpv2_content);
			iac1Text = itemView.findViewById(R.id.tv_item_recycle_iac1_content);
			vdwText = itemView.findViewById(R.id.tv_item_recycle_vdw_content);
			powerText = itemView.findViewById(R.id.tv_item_recycle_power_content);
			srqTempText = itemView.findViewById(R.id.tv_item_recycle_srq_content);
			jxTempText = itemView.findViewById(R.id.tv_item_recycle_jx_content);
			todayEnergyContentText = itemView.findViewById(R.id.tv_item_recycle_todayEnergy_content);
			totalEnergyContentText = itemView.findViewById(R.id.tv_item_recycle_totalEnergy_content);

			pv1Layout = itemView.findViewById(R.id.rela_pv1);
			pv1Layout.setOnClickListener(this);
			pv2Layout = itemView.findViewById(R.id.rela_pv2);
			pv2Layout.setOnClickListener(this);
			vpv1Layout = itemView.findViewById(R.id.rela_vpv1);
			vpv1Layout.setOnClickListener(this);
			vpv2Layout = itemView.findViewById(R.id.rela_vpv2);
			vpv2Layout.setOnClickListener(this);
			iac1Layout = itemView.findViewById(R.id.rela_iac1);
			iac1Layout.setOnClickListener(this);
			vdwLayout = itemView.findViewById(R.id.rela_vdw);
			vdwLayout.setOnClickListener(this);
			powerLayout = itemView.findViewById(R.id.rela_power);
			powerLayout.setOnClickListener(this);
			srqTempLayout = itemView.findViewById(R.id.rela_srq_temp);
			srqTempLayout.setOnClickListener(this);
			jxTempLayout = itemView.findViewById(R.id.rela_jx_temp);
			jxTempLayout.setOnClickListener(this);
			todayEnergyLayout = itemView.findViewById(R.id.rela_today_energy);
			todayEnergyLayout.setOnClickListener(this);
			totalEnergyLayout = itemView.findViewById(R.id.rela_total_energy);
			totalEnergyLayout.setOnClickListener(this);
		}

		/**
		 * Position is stored before the texts are set, because onClick reads it later. Every value
		 * and the expanded state are written on each bind, so a reused row never keeps another
		 * inverter's numbers or expansion.
		 */
		public void bind(final int position) {
			this.position = position;
			// Passing false to setExpanded applies the state without animation, so a recycled row
			// snaps to its state instead of visibly opening or closing while the list scrolls.
			clickLayout.setSelected(position == selectedPosition);
			expandLayout.setExpanded(position == selectedPosition, false);

			// Values are read from the list by the bound position, so the list must not change
			// without a notify call, or the index can point at another inverter or past the end.
			snText.setText(inverters.get(position).getDevice_sn());
			todayEnergyText.setText("当天发电量:" + inverters.get(position).getToday_energy() + "kWh");
			updateTimeText.setText("更新时间:" + inverters.get(position).getLast_update_time());

			pv1Text.setText(inverters.get(position).getIpv1() + "A");
			pv2Text.setText(inverters.get(position).getIpv2() + "A");
			vpv1Text.setText(inverters.get(position).getVpv1() + "V");
			vpv2Text.setText(inverters.get(position).getVpv2() + "V");
			iac1Text.setText(inverters.get(position).getIac1() + "A");
			vdwText.setText(inverters.get(position).getVdw() + "V");
			powerText.setText(inverters.get(position).getPower() + "W");
			srqTempText.setText(inverters.get(position).getSrq_temperature() + "℃");
			jxTempText.setText(inverters.get(position).getJx_temperature() + "℃");
			todayEnergyContentText.setText(inverters.get(position).getToday_energy() + "kWh");
			totalEnergyContentText.setText(inverters.get(position).getTotal_energy() + "kWh");

		}

		@Override
		public void onClick(View v) {
			// The intent gets the inverter's id and serial number before the switch, but only the
			// reading cases add further extras and start it; the header case never uses it.
			Intent intent = new Intent(context, InverterDetailActivity.class);
			intent.putExtra("deviceId", inverters.get(position).getDevice_id());
			intent.putExtra("device_sn", inverters.get(position).getDevice_sn());
			switch (v.getId()) {
				case R.id.rela_recycle_click:
					// 先关闭之前展开的那项。
					InverterViewHolder holder = (InverterViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
					if (holder != null) {
						holder.clickLayout.setSelected(false);
						// 收起布局
						holder.expandLayout.setExpanded(false);
					}
					// 是自己，关闭后不再展开。
					if (position == selectedPosition) {
						selectedPosition = RecyclerView.NO_POSITION;
					} else {
						this.clickLayout.setSelected(true);
						// 展开布局
						this.expandLayout.setExpanded(true);
						selectedPosition = position;
					}
					break;
				// Each reading case sends the parameter key, its title and its index in titles,
				// then opens the detail screen; tapping the power row, for instance, sends power,
				// titles[6] and 6.
				case R.id.rela_pv1:
					intent.putExtra("paramName", "ipv1");
					intent.putExtra("titleName", titles[0]);
					intent.putExtra("mPosition", 0);
					context.startActivity(intent);
					break;
				case R.id.rela_pv2:
					intent.putExtra("paramName", "ipv2");
					intent.putExtra("titleName", titles[1]);
					intent.putExtra("mPosition", 1);
					context.startActivity(intent);
					break;
				case R.id.rela_vpv1:
					intent.putExtra("paramName", "vpv1");
					intent.putExtra("titleName", titles[2]);
					intent.putExtra("mPosition", 2);
					context.startActivity(intent);
					break;
				case R.id.rela_vpv2:
					intent.putExtra("paramName", "vpv2");
					intent.putExtra("titleName", titles[3]);
					intent.putExtra("mPosition", 3);
					context.startActivity(intent);
					break;
				case R.id.rela_iac1:
					intent.putExtra("paramName", "iac1");
					intent.putExtra("titleName", titles[4]);
					intent.putExtra("mPosition", 4);
					context.startActivity(intent);
					break;
				case R.id.rela_vdw:
					intent.putExtra("paramName", "vdw");
					intent.putExtra("titleName", titles[5]);
					intent.putExtra("mPosition", 5);
					context.startActivity(intent);
					break;
				case R.id.rela_power:
					intent.putExtra("paramName", "power");
					intent.putExtra("titleName", titles[6]);
					intent.putExtra("mPosition", 6);
					context.startActivity(intent);
					break;
				case R.id.rela_srq_temp:
					intent.putExtra("paramName", "srq_temperature");
					intent.putExtra("titleName", titles[7]);
					intent.putExtra("mPosition", 7);
					context.startActivity(intent);
					break;
				case R.id.rela_jx_temp:
					intent.putExtra("paramName", "jx_temperature");
					intent.putExtra("titleName", titles[8]);
					intent.putExtra("mPosition", 8);
					context.startActivity(intent);
					break;
				case R.id.rela_today_energy:
					intent.putExtra("paramName", "today_energy");
					intent.putExtra("titleName", titles[9]);
					intent.putExtra("mPosition", 9);
					context.startActivity(intent);
					break;
				case R.id.rela_total_energy:
					intent.putExtra("paramName", "total_energy");
					intent.putExtra("titleName", titles[10]);
					intent.putExtra("mPosition", 10);
					context.startActivity(intent);
					break;
			}
		}

		@Override
		public void onExpansionUpdate(float expansionFraction, int state) {
			// Scrolls the list toward this holder's current adapter position.
			recyclerView.smoothScrollToPosition(getAdapterPosition());
		}
	}

}
