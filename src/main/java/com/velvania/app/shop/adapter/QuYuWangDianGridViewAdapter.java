/*
 * Fills a grid with QuYuWangDianData contact entries, each cell showing contact person, phone and
 * mobile on labelled lines. QuYuWangDianListViewAdapter creates one of these for each row's nested
 * grid. getView recycles cells through a ViewHolder stored in the view tag.
 */
package com.velvania.app.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.QuYuWangDianData;

import java.util.ArrayList;

/**
 * 功能描述：区域网点
 */

@SuppressLint("LongLogTag")
public class QuYuWangDianGridViewAdapter extends BaseAdapter {

    /**
     * At 27 characters this tag is longer than the 23 the LongLogTag lint check allows, which the
     * class-level annotation suppresses.
     */
    private static final String TAG = "QuYuWangDianGridViewAdapter";

    private Context context;
    private ArrayList<QuYuWangDianData> quYuWangDianDataArrayList;

    public QuYuWangDianGridViewAdapter(Context context, ArrayList<QuYuWangDianData> quYuWangDianDataArrayList) {
        this.context = context;
        this.quYuWangDianDataArrayList = quYuWangDianDataArrayList;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so a row whose data has no entries shows an empty grid.
        int size = quYuWangDianDataArrayList == null ? 0 : quYuWangDianDataArrayList.size();

        Log.i(TAG, "getCount size: " + size);

        return size;
    }

    @Override
    public Object getItem(int position) {
        return quYuWangDianDataArrayList.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_quyuwangdian_item_layout, null);
            //视图持有者
            viewHolder = new ViewHolder(convertView);
            //绑定视图持有者
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QuYuWangDianData quYuWangDianData = quYuWangDianDataArrayList.get(position);

        // Each value gets a label prefix, so a link man X shows as 联系人:X; with %s a null value
        // prints as null after the label.
        viewHolder.txt_contact_name.setText(String.format("联系人:%s", quYuWangDianData.getLinkMan()));
        viewHolder.txt_contact_tel.setText(String.format("联系电话:%s", quYuWangDianData.getPhone()));
        viewHolder.txt_contact_mobile.setText(String.format("手机号:%s", quYuWangDianData.getMobile()));

        return convertView;
    }

    /***
     * 视图持有者
     */
    public class ViewHolder {
        protected TextView txt_contact_name;
        protected TextView txt_contact_address;
        protected TextView txt_contact_tel;
        protected TextView txt_contact_mobile;

        public ViewHolder(View convertView) {
            //初始化资源
            txt_contact_name = convertView.findViewById(R.id.txt_contact_name);
            txt_contact_address = convertView.findViewById(R.id.txt_contact_address);
            txt_contact_tel = convertView.findViewById(R.id.txt_contact_tel);
            txt_contact_mobile = convertView.findViewById(R.id.txt_contact_mobile);
        }
    }

}
