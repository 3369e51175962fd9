/*
 * Lists notices and styles each row by its read flag. A flag of "0" gives black, fake-bold text
 * with the red dot shown. A flag of "1" gives grey, normal-weight text with the dot hidden. Rows
 * are recycled through a NoticeViewHolder kept in the view tag. Both branches set color, weight
 * and dot visibility, so a reused row does not keep the previous notice's style. With any other
 * flag, including null, neither branch runs and the row keeps whatever style it last had.
 */
package com.qt.solarapk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.bean.NoticeInfo;

import java.util.List;

/*
  公告适配器
 */
public final class NoticeAdapter extends BaseAdapter {
    private Context context;
    private List<NoticeInfo> notices;

    public NoticeAdapter(Context context,List<NoticeInfo> notices){
        this.context=context;
        this.notices=notices;
    }

    @Override
    public int getCount() {
        return null==notices?0:notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NoticeViewHolder hodler =null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_layout_user_notices,parent,false);
            hodler=new NoticeViewHolder();

            hodler.title=convertView.findViewById(R.id.tv_item_user_notices_title);
            hodler.content=convertView.findViewById(R.id.tv_item_user_notices_content);
            hodler.time=convertView.findViewById(R.id.tv_item_user_notices_time);
            hodler.redCircle=convertView.findViewById(R.id.im_notices_red_circle);
            convertView.setTag(hodler);
        }else{
            hodler= (NoticeViewHolder) convertView.getTag();
        }
        //实例化TextPaint类（加粗使用）
        TextPaint tpTitle=hodler.title.getPaint();
        // These are the TextViews' own paints, so setFakeBoldText changes how those views draw
        // their text.
        TextPaint tpContent=hodler.content.getPaint();
        TextPaint tpTime=hodler.time.getPaint();
        //判断但前公告是否已读
        if("0".equals(notices.get(position).getIsread())){

            hodler.title.setTextColor(Color.parseColor("#000000"));
            hodler.content.setTextColor(Color.parseColor("#000000"));
            hodler.time.setTextColor(Color.parseColor("#000000"));
            //显示未读红色圆圈
            hodler.redCircle.setVisibility(View.VISIBLE);

            //加粗字体
            tpTitle.setFakeBoldText(true);
            tpContent.setFakeBoldText(true);
            tpTime.setFakeBoldText(true);

        }else if ("1".equals(notices.get(position).getIsread())){

            hodler.title.setTextColor(Color.parseColor("#808080"));
            hodler.content.setTextColor(Color.parseColor("#808080"));
            hodler.time.setTextColor(Color.parseColor("#808080"));
            //隐藏未读红色圆圈
            hodler.redCircle.setVisibility(View.GONE);
            tpTitle.setFakeBoldText(false);
            tpContent.setFakeBoldText(false);
            tpTime.setFakeBoldText(false);
        }

        // The title view shows the notice's contents field.
        hodler.title.setText(notices.get(position).getContents());
        // Every row shows the same fixed string in the content view, not a field of the notice.
        hodler.content.setText("示例能源");
        hodler.time.setText(notices.get(position).getTime());

        return convertView;
    }

    final class NoticeViewHolder{
        private TextView title;
        private TextView content;
        private TextView time;
        private ImageView redCircle;
    }
}
