/*
 * Lists products with a picture, title, price and cart icon, reading the list passed to the
 * constructor. getView recycles rows through a ProductViewHolder kept as the row tag and attaches
 * a new AddToCartClickListener to the cart icon on every bind. That listener reads
 * onAddToCartListener when the tap happens, not when it is built. So setOnAddToCartListener can be
 * called before or after rows are drawn and still takes effect.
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
import com.qt.solarapk.bean.ProductData;
import com.qt.solarapk.manager.ImageOptions;

import java.util.List;

/**
 * Title: SolarAPK<br>
 * Description: 商品列表adapter<br>
 */
public final class ProductAdapter extends BaseAdapter{

	private Context context;
	private List<ProductData> products;

	public ProductAdapter(Context context, List<ProductData> products) {
		this.context = context;
		this.products = products;
	}
	/**
     * 添加到购物车接口
     *
     */
    public interface OnAddToCartListener {
        /**
         * Receives the tapped row's position and its product image view.
         */
        void onAddToCart(int position, ImageView ivProductImage);
    }

    /**
     * Package-private so that AddToCartClickListener can read it; it stays null until set, and
     * taps are then only logged.
     */
    OnAddToCartListener onAddToCartListener;

    public void setOnAddToCartListener(OnAddToCartListener onAddToCartListener) {
        this.onAddToCartListener = onAddToCartListener;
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
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ProductViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product_information, parent, false);
			
			viewHolder.headView = (ImageView) convertView.findViewById(R.id.im_product_head);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_product_title);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_product_price);
			viewHolder.cartView = (ImageView) convertView.findViewById(R.id.im_product_cart);
			convertView.setTag(viewHolder);
			
		}else{
			viewHolder = (ProductViewHolder) convertView.getTag();
		}
		
		ImageLoader.getInstance().displayImage(products.get(position).getCover_pic(), viewHolder.headView, ImageOptions.getLogoOptions());
		viewHolder.titleView.setText(products.get(position).getTitle());
		// The price is prefixed with a yen sign; a price of 99 shows as "¥99".
		viewHolder.priceView.setText("¥"+products.get(position).getPrice());
		viewHolder.cartView.setImageResource(R.drawable.cart);
		// A new listener is set on every bind because a recycled row now shows a different
		// position; the holder is passed so the listener hands over this row's image view.
		viewHolder.cartView.setOnClickListener(new AddToCartClickListener(this, position, viewHolder));
		
		return convertView;
	}
	
	
	final class ProductViewHolder{
		private TextView titleView;//标题
		private TextView priceView;//价格
		private ImageView cartView;//加入购物车按钮
		/**
		 * Left package-private, unlike the other fields, because AddToCartClickListener reads it.
		 */
		ImageView headView;//头像
	}
}
