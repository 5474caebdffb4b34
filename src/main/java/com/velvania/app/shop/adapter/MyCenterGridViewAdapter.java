/*
 * Fills a grid with CenterInfoData entries, each cell showing a name and a background taken from
 * the entry's icon resource id. Cells are recycled through a ViewHolder kept in the view tag, and
 * the constructor's list is read by reference on every call.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.CenterInfoData;

import java.util.ArrayList;

/**
 * 功能描述：我的业务数据适配器
 */

public class MyCenterGridViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CenterInfoData> centerInfoDataList;

    public MyCenterGridViewAdapter(Context context, ArrayList<CenterInfoData> centerInfoDataList) {
        this.context = context;
        this.centerInfoDataList = centerInfoDataList;
    }

    @Override
    public int getCount() {

        // The list must be non-null here, since size() is called on it without a check.
        int size = centerInfoDataList.size();

        Log.i("MyCenterGridViewAdapter", "getCount size: " + size);

        return size;
    }

    @Override
    public Object getItem(int position) {
        return centerInfoDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Only a fresh cell is inflated and given a holder; recycled cells reuse the holder in
        // their tag.
        if (convertView == null) {
            //初始化界面
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_center_item_layout, null);
            //视图持有者
            viewHolder = new ViewHolder(convertView);
            //绑定视图持有者
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CenterInfoData centerInfoData = centerInfoDataList.get(position);
        viewHolder.txt_name.setText(centerInfoData.getName());
        // getIcon is treated as a drawable resource id and set as the background, not as the image
        // content.
        viewHolder.img_icon.setBackgroundResource(centerInfoData.getIcon());
        return convertView;
    }

    /***
     * 视图持有者
     */
    public class ViewHolder {
        protected TextView txt_name;
        protected ImageView img_icon;

        public ViewHolder(View convertView) {
            //初始化资源
            txt_name = convertView.findViewById(R.id.txt_name);
            img_icon = convertView.findViewById(R.id.img_icon);
        }
    }

}
