/*
 * Supplies a GridView with one cell per ShiPinZhanShiData entry, showing its title and an image.
 * Binding follows the same steps as the other grid adapter here: recycle through ViewHolder, tag
 * the ImageView with its URL and request the drawable from AsyncImageLoader. icon_chanping_default
 * shows until the callback finds the tagged view in gvView. No click handling is attached.
 */
package com.velvania.app.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.ShiPinZhanShiData;
import com.velvania.app.shop.utils.AsyncImageLoader;

import java.util.ArrayList;

/**
 * TAG is 28 characters, past the 23-character Log tag length that lint flags, so that check is
 * silenced for this class.
 */
@SuppressLint("LongLogTag")
public class ShiPinZhanShiGridViewAdapter extends BaseAdapter {
    private static final String TAG = "ShiPinZhanShiGridViewAdapter";

    private Context context;
    private ArrayList<ShiPinZhanShiData> shiPinZhanShiDataList;
    private AsyncImageLoader asyncImageLoader;
    /**
     * A plain GridView, used only as the root for the URL-tag lookup when an image arrives.
     */
    private GridView gvView;

    /**
     * gvView may be null; then only drawables returned directly by loadDrawable are displayed.
     */
    public ShiPinZhanShiGridViewAdapter(Context context, ArrayList<ShiPinZhanShiData> shiPinZhanShiDataList, GridView gvView) {
        this.context = context;
        this.gvView = gvView;

        this.shiPinZhanShiDataList = shiPinZhanShiDataList;

        asyncImageLoader = new AsyncImageLoader();
    }

    /**
     * Swaps the reference only. The grid shows the new entries after notifyDataSetChanged is
     * called.
     */
    public void setShiPinZhanShiDataList(ArrayList<ShiPinZhanShiData> shiPinZhanShiDataList) {
        this.shiPinZhanShiDataList = shiPinZhanShiDataList;
    }

    /*
     * 获得数组长度
     * */
    @Override
    public int getCount() {
        // Null is reported as zero cells. The other accessors do not repeat this check.
        int size = shiPinZhanShiDataList == null ? 0 : shiPinZhanShiDataList.size();
        Log.i(TAG, "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Requires a non-null list and 0 <= position < size, or the ArrayList lookup throws.
        return shiPinZhanShiDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * 返回的是一个View的对象，这个对象是一个 Item 的 View 对象
     * */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh inflation creates a ViewHolder. Recycled cells carry theirs in the tag set
        // here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_shipinzhanshi_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 获得 ShiPinZhanShiData 对象
        ShiPinZhanShiData shiPinZhanShiData = shiPinZhanShiDataList.get(position);

        viewHolder.txt_title.setText(shiPinZhanShiData.getTitle());

        ImageView imageView = viewHolder.img_icon;
        String imgUrl = shiPinZhanShiData.getImgUrl();
        // Tagging with the URL ties the view to this item's pending image. Once a recycled cell is
        // retagged, an older download no longer finds it.
        imageView.setTag(imgUrl);

        Log.d(TAG, position+" ,title: "+shiPinZhanShiData.getTitle()+ ", imgUrl: "+imgUrl);

        // 通过异步加载图片
        Drawable drawable = asyncImageLoader.loadDrawable(imgUrl, (imageDrawable, imageUrl) -> {
            // The lookup runs on the current view tree, so the drawable lands only on a view still
            // tagged with this URL.
            Log.d(TAG, "loadDrawable imgUrl: "+imageUrl);
            if (gvView != null) {
                ImageView imageViewByTag = gvView.findViewWithTag(imageUrl);
                if (imageViewByTag != null) {
                    imageViewByTag.setImageDrawable(imageDrawable);
                }
            }
        });
        // Without a drawable ready yet, the default icon stands in until the callback sets the
        // real one.
        if (drawable == null) {
            imageView.setImageResource(R.mipmap.icon_chanping_default);
        } else {
            imageView.setImageDrawable(drawable);
        }

        return convertView;
    }

    //  ShiPinZhanShiGridView 的 ViewHolder 类，这个名字不固定，其实理解作用就行
    //  作用是加载 ShiPinZhanShiGridView 每一项的控件，并进行赋值
    public class ViewHolder {
        // 声明控件
        protected ImageView img_icon;
        protected TextView txt_title;

        /**
         * Both ids must exist in gv_shipinzhanshi_item_layout; a missing one leaves its field
         * null, and getView throws when it uses that field.
         */
        public ViewHolder(View convertView) {
            // 初始化控件
            txt_title = convertView.findViewById(R.id.txt_title);
            img_icon = convertView.findViewById(R.id.img_icon);
        }
    }
}
