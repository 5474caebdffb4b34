/*
 * Shows a list whose rows each hold a title and a nested MyGridView of QuYuWangDianData contacts.
 * getView reads the row's QuYuWangDianItemData and gives its inner list to a new
 * QuYuWangDianGridViewAdapter on every bind. setQuYuWangDianItemDataList swaps the outer list, and
 * row views are recycled through a ViewHolder stored in the row tag.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.QuYuWangDianItemData;
import com.velvania.app.shop.view.MyGridView;

import java.util.ArrayList;

/**
 * 功能：区域网点
 */

public class QuYuWangDianListViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<QuYuWangDianItemData> quYuWangDianItemDataList;

    public QuYuWangDianListViewAdapter(Context context, ArrayList<QuYuWangDianItemData> quYuWangDianItemDataList) {
        this.context = context;
        this.quYuWangDianItemDataList = quYuWangDianItemDataList;
    }

    /**
     * Replaces the list by reference; rows update only when the list view queries the adapter
     * again, such as after notifyDataSetChanged.
     */
    public void setQuYuWangDianItemDataList(ArrayList<QuYuWangDianItemData> quYuWangDianItemDataList) {
        this.quYuWangDianItemDataList = quYuWangDianItemDataList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not reached.
        int size = quYuWangDianItemDataList == null ? 0 : quYuWangDianItemDataList.size();
        return size;
    }

    @Override
    public Object getItem(int position) {
        return quYuWangDianItemDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A fresh row is inflated and given a holder; a recycled row reuses the holder in its tag.
        if (convertView == null) {
            //初始化界面
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_quyuwangdian_item_layout, null);
            //视图持有者
            viewHolder = new ViewHolder(convertView);
            //绑定视图持有者
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QuYuWangDianItemData quYuWangDianItemData = quYuWangDianItemDataList.get(position);
        // A new grid adapter is built on every bind, recycled rows included, so the nested grid
        // shows this item's contacts rather than those of the row's previous item; a null inner
        // list gives an empty grid.
        QuYuWangDianGridViewAdapter quYuWangDianGridViewAdapter =
                new QuYuWangDianGridViewAdapter(context, quYuWangDianItemData.getQuYuWangDianDataArrayList());
        viewHolder.lv_item_gridview.setAdapter(quYuWangDianGridViewAdapter);

        // The title is set after the grid adapter, and both come from the same item.
        viewHolder.txt_title.setText(quYuWangDianItemData.getTitle());

        return convertView;
    }

    /***
     * 视图持有者
     */
    public class ViewHolder {

        protected MyGridView lv_item_gridview;
        protected TextView txt_title;

        public ViewHolder(View convertView) {
            //初始化资源
            lv_item_gridview = convertView.findViewById(R.id.lv_item_gridview);
            txt_title = convertView.findViewById(R.id.txt_title);
        }
    }

}
