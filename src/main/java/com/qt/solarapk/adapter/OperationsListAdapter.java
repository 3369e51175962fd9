/*
 * Shows one maintenance task per row: its method, type, details, time and status text, each after
 * a fixed label. A new row inflates its layout and keeps its five text views in a holder stored in
 * the view tag. A recycled row reads that holder back, and every call rewrites all five texts.
 */
package com.qt.solarapk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.bean.OperationsData;

import java.text.DecimalFormat;
import java.util.List;

public final class OperationsListAdapter extends BaseAdapter{
    private Context context;
    private List<OperationsData> operations;
    private DecimalFormat format = new DecimalFormat("#####0.00");

    public OperationsListAdapter(Context context, List<OperationsData> operations) {
        super();
        this.context = context;
        this.operations = operations;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be set before the task list is loaded.
        return operations == null ? 0 : operations.size();
    }

    @Override
    public Object getItem(int position) {
        return operations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        OperationsViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new OperationsViewHolder();
            // 页面渲染
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_operations, parent, false);
            // The holder field names do not describe the contents: headText gets the task method
            // and snText gets the task type, as the setText calls below show.
            viewHolder.headText = view.findViewById(R.id.tv_item_lv_head);
            viewHolder.snText = view.findViewById(R.id.tv_item_lv_sn);
            viewHolder.contentText = view.findViewById(R.id.tv_item_lv_content);
            viewHolder.updateTimeText = view.findViewById(R.id.tv_item_lv_update_time);
            viewHolder.statusText = view.findViewById(R.id.tv_item_lv_status);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            // 转换holder
            viewHolder = (OperationsViewHolder) view.getTag();
        }

        // All five texts are written on every call, so a recycled row never keeps a value from the
        // task it showed before.
        viewHolder.headText.setText("运维方式:" + operations.get(position).getTask_way());
        viewHolder.snText.setText("运维类型:" + operations.get(position).getTask_type());
        viewHolder.contentText.setText("运维详情:" + operations.get(position).getTask_content());
        viewHolder.updateTimeText.setText("运维时间:" + operations.get(position).getTask_time());
        viewHolder.statusText.setText("运维状态:" + operations.get(position).getTask_status_text());


        return view;
    }

    final class OperationsViewHolder {
        private TextView headText;
        private TextView snText;
        private TextView contentText;
        private TextView updateTimeText;
        private TextView statusText;
    }
}
