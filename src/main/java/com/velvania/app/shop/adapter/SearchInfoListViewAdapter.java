/*
 * Fills a ListView with search hits. Each row is inflated once and then reused, and is filled with
 * the hit's title and description. Its image comes from AsyncImageLoader. A drawable returned at
 * once is set directly; otherwise a default icon shows until the loader's callback finds the row
 * again through the list view by its URL tag.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.SearchInfoData;
import com.velvania.app.shop.utils.AsyncImageLoader;

import java.util.ArrayList;

/**
 * Product search hits: name, description and a background-loaded image per row.
 */
public class SearchInfoListViewAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<SearchInfoData> searchInfoDataList;
    private final AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
    /**
     * Used only to find a row's ImageView by tag when an image arrives later, so it must be the
     * list this adapter fills.
     */
    private final ListView listView;

    public SearchInfoListViewAdapter(Context context, ArrayList<SearchInfoData> searchInfoDataList, ListView listView) {
        this.context = context;
        this.searchInfoDataList = searchInfoDataList;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and the list view then shows no rows.
        return searchInfoDataList == null ? 0 : searchInfoDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchInfoDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the layout params apply; the ListView
            // adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_shop_base_category_layout, parent, false);
        }
        SearchInfoData searchInfoData = searchInfoDataList.get(position);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(searchInfoData.getTitle());
        ((TextView) convertView.findViewById(R.id.txt_desc)).setText(searchInfoData.getDesc());

        ImageView imageView = convertView.findViewById(R.id.img_shop);
        // The callback finds the ImageView by URL, so a row recycled for another hit is skipped.
        imageView.setTag(searchInfoData.getImgPath());
        // Returns a drawable to use now, or null; in that case the image is handed to the callback
        // later with its URL.
        Drawable drawable = asyncImageLoader.loadDrawable(searchInfoData.getImgPath(), (loaded, imageUrl) -> {
            ImageView imageViewByTag = listView.findViewWithTag(imageUrl);
            // Null when the row has scrolled off or now carries another hit's URL; the late image
            // is then dropped.
            if (imageViewByTag != null) {
                imageViewByTag.setImageDrawable(loaded);
            }
        });
        if (drawable == null) {
            // Resets a recycled row, so it does not keep the previous hit's picture while the new
            // one loads.
            imageView.setImageResource(R.mipmap.icon_chanping_default);
        } else {
            imageView.setImageDrawable(drawable);
        }
        return convertView;
    }
}
