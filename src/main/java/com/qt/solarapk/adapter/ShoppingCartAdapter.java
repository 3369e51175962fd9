/*
 * Shows cart items, each with a checkbox, picture, name, price, quantity controls and a delete
 * icon, and sends every user action out through listeners. CheckClickListener writes the item's
 * choice flag and calls checkedListener. IncreaseClickListener and DecreaseClickListener call
 * actionListener with the row's count view. The delete icon gets a CartDeleteClickListener, whose
 * ConfirmClickListener calls onDelete. The adapter never changes quantities or removes items
 * itself, so the caller updates the data and passes it back through updateData. editMode decides
 * which controls getView shows, and exitEditMode clears it and redraws.
 */
package com.qt.solarapk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.ProductCountData;
import com.qt.solarapk.manager.ImageOptions;

import java.util.List;

/**
 * Title: SolarAPK<br>
 * Description: 购物车列表adapter<br>
 */
public final class ShoppingCartAdapter extends BaseAdapter {

	/**
	 * Package-private because CartDeleteClickListener builds its dialog from this context.
	 */
	Context context;
	private List<ProductCountData> items;
	/**
	 * Both listeners are called directly by the click classes, so they must be set before the user
	 * taps a row.
	 */
	OnItemCheckedListener checkedListener;
	OnCartActionListener actionListener;
	/**
	 * Chooses between the stepper-and-delete layout and the read-only count layout in getView.
	 */
	private boolean editMode = false;//是否编辑状态
	
	public ShoppingCartAdapter(Context context, List<ProductCountData> items) {
		this.context = context;
		this.items = items;
		notifyDataSetChanged();
	}
	
	/**
	 * Swaps in a new list reference and redraws every row; this is how the caller shows changes
	 * made after a listener callback.
	 */
	public void updateData(List<ProductCountData> items){
		
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		if (null != items)
			return items.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void exitEditMode() {
		editMode = false;
		notifyDataSetChanged();
	}

	//Adapter内嵌接口，用来实现view内控件中的接口
	//------------接口定义 start------------
	public interface OnItemCheckedListener {
		public void onItemChecked(int position, boolean checked);
	}

	/**
	 * @desc 设置条目选择状态变化监听
	 */
	public void setOnItemCheckedListener(OnItemCheckedListener checkedListener) {
		this.checkedListener = checkedListener;
	}

	public interface OnCartActionListener {
		public void onIncrease(int position, View view);
		public void onDecrease(int position, View view);
		public void onDelete(int position);
	}

	/**
	 * @desc 设置购物车编辑变化监听
	 */
	public void setOnCartActionListener(OnCartActionListener actionListener) {
		this.actionListener = actionListener;
	}
	//------------接口定义 end------------

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_layout, parent, false);
			holder = new CartViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}
		// The same data object is displayed here and passed to CheckClickListener, which changes
		// its choice flag directly without going through the adapter.
		ProductCountData data = items.get(position);
		// The checkbox is set on every bind because a recycled row may still show the previous
		// item's state.
		if (data.isChoosed()) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		holder.attrView.setText("电站运维套餐");
		ImageLoader.getInstance().displayImage(items.get(position).getCover_pic(), holder.image, ImageOptions.getLogoOptions());
		holder.nameView.setText(data.getTitle());
		holder.priceView.setText("¥" + data.getPrice());
		// For a count of 3, numView shows " X3" and showNumView shows "3".
		holder.numView.setText(" X" + data.getCount());
		holder.showNumView.setText(data.getCount() + "");
		
		// New listeners are attached on every bind so each one carries the position this recycled
		// row now shows.
		holder.checkBox.setOnClickListener(new CheckClickListener(this, data, position));
		holder.addButton.setOnClickListener(new IncreaseClickListener(this, position, holder));
		holder.subButton.setOnClickListener(new DecreaseClickListener(this, position, holder));
		holder.deleteView.setOnClickListener(new CartDeleteClickListener(this, position));
		//编辑模式
		if (editMode) {
			holder.nameView.setVisibility(View.VISIBLE);
			holder.editLayout.setVisibility(View.GONE);
			holder.numView.setVisibility(View.VISIBLE);
			holder.deleteView.setVisibility(View.GONE);
		} else {
			holder.nameView.setVisibility(View.VISIBLE);
			holder.editLayout.setVisibility(View.VISIBLE);
			holder.numView.setVisibility(View.GONE);
			holder.deleteView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	final class CartViewHolder {
		TextView subButton;
		TextView addButton;
		TextView nameView;
		TextView attrView;
		TextView priceView;
		TextView numView;
		TextView showNumView;
		ImageView image;
		CheckBox checkBox;
		ImageView deleteView;
		LinearLayout editLayout;
		/**
		 * Looks up all row views once, when the row is first inflated.
		 */
		public CartViewHolder(View view) {
			checkBox = (CheckBox) view.findViewById(R.id.ck_chose);
			image = (ImageView) view.findViewById(R.id.iv_show_pic);
			subButton = (TextView) view.findViewById(R.id.iv_sub);
			addButton = (TextView) view.findViewById(R.id.iv_add);
			nameView = (TextView) view.findViewById(R.id.tv_commodity_name);
			attrView = (TextView) view.findViewById(R.id.tv_commodity_attr);
			priceView = (TextView) view.findViewById(R.id.tv_commodity_price);
			numView = (TextView) view.findViewById(R.id.tv_commodity_num);
			showNumView = (TextView) view.findViewById(R.id.tv_commodity_show_num);
			deleteView = (ImageView) view.findViewById(R.id.tv_commodity_delete);
			editLayout = (LinearLayout) view.findViewById(R.id.rl_edit);
		}
	}



}
