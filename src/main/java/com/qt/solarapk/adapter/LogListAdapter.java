/*
 * Supplies log rows to a list view from the list given to the constructor, which is held by
 * reference. getView inflates item_loglist once per new row and caches its five text views in a
 * LogViewHolder set as the tag. It fills them with a numbered device field, the start time, a
 * status word and colour, the alarm code, and the alarm message or a placeholder.
 */
package com.qt.solarapk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.bean.MyLog;

import java.util.List;

/**
 * Title: SolarAPK<br>
 * Description: 日志列表adapter<br>
 */
public final class LogListAdapter extends BaseAdapter{

	private Context context;
	private List<MyLog> logs;

	public LogListAdapter(Context context, List<MyLog> logs){
		this.context = context;
		this.logs = logs;
	}
	
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the other methods are not reached for it.
		if(logs == null){
			return 0;
		}
		return logs.size();
	}

	@Override
	public Object getItem(int position) {
		return logs.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new LogViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_loglist, parent, false);
			
			viewHolder.deviceNameView = (TextView) convertView.findViewById(R.id.tv_item_device_name);
			viewHolder.startTimeView = (TextView) convertView.findViewById(R.id.tv_item_nowdate);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_item_nowstatus);
			viewHolder.statusCodeView = (TextView) convertView.findViewById(R.id.tv_item_nowstatuscode);
			viewHolder.statusMessageView = (TextView) convertView.findViewById(R.id.tv_item_nowstatusmsg);
			
			convertView.setTag(viewHolder);
			
		}else{
			viewHolder = (LogViewHolder) convertView.getTag();
		}
		
		// Rows are numbered from one: position 0 shows "1." followed by getDevice_sn().
		viewHolder.deviceNameView.setText((position+1)+"."+logs.get(position).getDevice_sn());
		viewHolder.startTimeView.setText(logs.get(position).getStart_time());
		
		// Only status 1 counts as normal and is shown in green; any other value is shown as
		// abnormal in red. Both branches set the text and the colour because a recycled row may
		// still carry the other state's colour.
		if(logs.get(position).getStatus() == 1){
			viewHolder.statusView.setText("正常");
			viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.green_button));
		}else{
			viewHolder.statusView.setText("异常");
			viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.red));
		}
		
		viewHolder.statusCodeView.setText(logs.get(position).getAlarm_code());
		
		String messageText = logs.get(position).getAlarm_message();
		// Only an exactly empty message gets the placeholder; "".equals(null) is false, so a null
		// message goes straight to setText.
		if("".equals(messageText)){
			viewHolder.statusMessageView.setText("暂无描述");
		}else{
			viewHolder.statusMessageView.setText(messageText);
		}
		
		return convertView;
	}
	
	
	
	final class LogViewHolder{
		private TextView deviceNameView;
		private TextView startTimeView;
		private TextView statusView;
		private TextView statusCodeView;
		private TextView statusMessageView;
	}

}
