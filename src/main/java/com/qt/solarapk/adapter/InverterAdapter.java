/*
 * Lists inverters, each row showing the device serial number and a labelled device id. A row is
 * inflated only when no recycled view is supplied. Its two TextViews are kept in an
 * InverterViewHolder set as the view's tag and reused on later binds.
 */
package com.qt.solarapk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.bean.MyInverter;

import java.util.List;

public final class InverterAdapter extends BaseAdapter {
    private Context context;
    private List<MyInverter> inverters;

    public InverterAdapter(Context context,List<MyInverter> inverters){
        this.context=context;
        this.inverters=inverters;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return null==inverters?0:inverters.size();
    }

    @Override
    public Object getItem(int position) {
        return inverters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InverterViewHolder hodler=null;
        if (convertView==null){
            hodler=new InverterViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_inverters,parent,false);
            // The serial number is shown in the view with the expandable toggle button id.
            hodler.snText=convertView.findViewById(R.id.expandable_toggle_button);
            hodler.idText=convertView.findViewById(R.id.inverter_info_tv);
            convertView.setTag(hodler);


        }else{
            hodler= (InverterViewHolder) convertView.getTag();
        }

        hodler.snText.setText(inverters.get(position).getDevice_sn());
        // The id is prefixed with the fixed label "设备ID:", for example id 12 displays as
        // "设备ID:12".
        hodler.idText.setText("设备ID:"+inverters.get(position).getDevice_id());

        return convertView;
    }

    final class InverterViewHolder{
        private TextView snText;
        private TextView idText;
    }
}
