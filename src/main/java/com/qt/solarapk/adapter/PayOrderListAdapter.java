/*
 * Shows one order per row with a fixed icon, the item title, the quantity and the amount. Rows are
 * recycled through a holder of the looked-up views stored in each row's tag.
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
import com.qt.solarapk.bean.PayOrderData;

import java.util.List;

public final class PayOrderListAdapter extends BaseAdapter {

    private Context context;
    private List<PayOrderData> payOrders;

    public PayOrderListAdapter(Context context, List<PayOrderData> payOrders) {
        super();
        this.context = context;
        this.payOrders = payOrders;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return payOrders == null ? 0 : payOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return payOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 普通view
        View view = null;
        PayOrderViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PayOrderViewHolder();
            // 页面渲染
            view = LayoutInflater.from(context).inflate(R.layout.item_order_pay, parent, false);
            viewHolder.headImage = view.findViewById(R.id.im_order_pay_head);
            viewHolder.titleText = view.findViewById(R.id.tv_order_pay_title);
            viewHolder.amountText = view.findViewById(R.id.tv_order_pay_amount);
            viewHolder.totalPriceText = view.findViewById(R.id.tv_order_pay_totalPrice);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // 转换holder
            viewHolder = (PayOrderViewHolder) view.getTag();
        }

        // Every order gets the same local drawable; nothing in the order data selects the icon.
        viewHolder.headImage.setImageResource(R.drawable.yunwei);
        viewHolder.titleText.setText(payOrders.get(position).getTitle());
        // amountText receives the quantity and totalPriceText the amount. For a quantity of 3 the
        // row reads 共3件, and the amount is appended to ¥ exactly as its getter returns it, with no
        // number formatting.
        viewHolder.amountText.setText("共" + payOrders.get(position).getQuantity() + "件");
        viewHolder.totalPriceText.setText("¥" + payOrders.get(position).getAmount());
        return view;
    }

    final class PayOrderViewHolder {
        private ImageView headImage;
        private TextView titleText;
        private TextView amountText;
        private TextView totalPriceText;
    }
}
