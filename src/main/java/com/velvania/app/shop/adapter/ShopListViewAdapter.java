/*
 * Fills the category ListView from a replaceable list, one row per ShopCategoryData showing its
 * name. getCount reads the current list on every call, so a swapped list shows after the caller
 * refreshes.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.ShopCategoryData;

import java.util.ArrayList;

/**
 * The category column: one name per row; the checked row is highlighted by the list.
 */
public class ShopListViewAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Not final, so setShopCategoryDataList can replace it; it is read on every getCount, getItem
     * and getView.
     */
    private ArrayList<ShopCategoryData> shopCategoryDataList;

    /**
     * The list may be null until the categories arrive.
     */
    public ShopListViewAdapter(Context context, ArrayList<ShopCategoryData> shopCategoryDataList) {
        this.context = context;
        this.shopCategoryDataList = shopCategoryDataList;
    }

    /**
     * Swaps the list without refreshing. The caller must call notifyDataSetChanged.
     */
    public void setShopCategoryDataList(ArrayList<ShopCategoryData> shopCategoryDataList) {
        this.shopCategoryDataList = shopCategoryDataList;
    }

    @Override
    public int getCount() {
        return shopCategoryDataList == null ? 0 : shopCategoryDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only for 0..getCount()-1; a null list has no positions to ask for.
        return shopCategoryDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than category identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row layout's root must be a TextView, because the whole row is cast to one
            // below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_list, parent, false);
        }
        ((TextView) convertView).setText(shopCategoryDataList.get(position).getName());
        return convertView;
    }
}
