/*
 * Backs a grid of picked image file paths, capped at maxCount of 9, with an extra "+" cell while
 * below the cap. getView builds a new cell on every call. It shows either the add icon or the
 * image at that path, loaded through Fresco at 200x200. Clicks go through AddClickListener,
 * ImageClickListener and DeleteClickListener, which read the package-private listener field.
 * setListener therefore has to be called before any cell is tapped.
 */
package com.qt.solarapk.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qt.solarapk.R;
import com.qt.solarapk.listener.PicActionListener;

import java.util.ArrayList;

public final class PicGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> paths;
    private int maxCount=9;
    /**
     * Package-private so that the three click listener classes in this package can reach it.
     */
    PicActionListener listener;

    public PicGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;


    }


    public void setListener(PicActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // For example, 3 paths give 4 cells, the last being the add cell. 9 or more paths give
        // exactly 9 cells and no add cell.
        return paths.size() < maxCount ? paths.size() + 1 : maxCount;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below paths.size() have a path, so the add cell's position has no item.
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PicViewHolder holder = new PicViewHolder();
        // The convertView passed in is ignored and a fresh cell is inflated with no parent each
        // time.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_add_pic, null);
        holder.draweeView = convertView.findViewById(R.id.sdvItemShowImg);
        holder.deleteIcon = convertView.findViewById(R.id.ivDeleteImg);
        holder.addIcon = convertView.findViewById(R.id.iv_add_pic);
        holder.itemLayout = convertView.findViewById(R.id.rlItemShow);

        convertView.setTag(holder);

        holder.addIcon.setOnClickListener(new AddClickListener(this));

        // Both the add icon and the image layout are hidden first, then the branch below reveals
        // one of them.
        holder.addIcon.setVisibility(View.GONE);
        holder.itemLayout.setVisibility(View.GONE);

        //判断是否显示"+"键和删除键
        if (paths.size() < maxCount && position == getCount() - 1) {
            holder.addIcon.setVisibility(View.VISIBLE);
        } else if (paths.size() >= maxCount || getCount() > 1) {
            holder.addIcon.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);

            Uri uri = Uri.parse("file://" + paths.get(position));
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setAutoRotateEnabled(true)
                    .setResizeOptions(new ResizeOptions(200, 200))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .setTapToRetryEnabled(true)
                    .setOldController(holder.draweeView.getController())
                    .build();
            holder.draweeView.setController(controller);


        }

        // The image and delete listeners are attached to every cell, including the add cell, and
        // carry this cell's position.
        holder.draweeView.setOnClickListener(new ImageClickListener(this, position));


        holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, position));
        return convertView;
    }

    final class PicViewHolder {
        SimpleDraweeView draweeView;
        ImageView deleteIcon;
        ImageView addIcon;
        RelativeLayout itemLayout;
    }


}
