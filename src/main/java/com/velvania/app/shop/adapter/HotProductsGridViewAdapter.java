/*
 * Binds hot product records to MyGridView cells showing a name, price and product image. getView
 * recycles cells through a ViewHolder in the cell's tag, tags each image with its URL and asks the
 * AsyncImageLoader for it. A drawable returned at once is shown directly; otherwise the default
 * icon stays until the loader's callback finds the cell by that tag in gvView.
 * setHotProductsInfoDataList swaps the backing list without notifying the grid.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.HotProductsInfoData;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.view.MyGridView;

import java.util.ArrayList;

@SuppressLint({"LongLogTag"})
public class HotProductsGridViewAdapter extends BaseAdapter {

    private static final String TAG = "HotProductsGridViewAdapter";

    private ArrayList<HotProductsInfoData> hotProductsInfoDataList;
    private Context context;

    private AsyncImageLoader asyncImageLoader;

    // Grid searched by URL tag when a late image arrives; when null, such images are not applied.
    private MyGridView gvView;

    public HotProductsGridViewAdapter(Context context, ArrayList<HotProductsInfoData> hotProductsInfoDataList, MyGridView gvView) {
        this.context = context;
        this.gvView = gvView;
        this.hotProductsInfoDataList = hotProductsInfoDataList;

        asyncImageLoader = new AsyncImageLoader();
    }

    // Callers need notifyDataSetChanged afterwards for the grid to show the new list.
    public void setHotProductsInfoDataList(ArrayList<HotProductsInfoData> hotProductsInfoDataList) {
        this.hotProductsInfoDataList = hotProductsInfoDataList;
    }

    @Override
    public int getCount() {
        int size = hotProductsInfoDataList.size();

        Log.i("HotProductsGridViewAdapter", "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        return hotProductsInfoDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_hot_products_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HotProductsInfoData hotProductsInfoData = hotProductsInfoDataList.get(position);

        viewHolder.txt_name.setText(hotProductsInfoData.getName());
        viewHolder.txt_price.setText(hotProductsInfoData.getPrice());

        ImageView imageView = viewHolder.img_icon;
        String imgUrl = hotProductsInfoData.getImgUrl();
        // The URL tag is how the callback tells whether this cell still shows the same product. A
        // recycled cell gets a new tag, so findViewWithTag misses it, and a late image lands only
        // on a cell still showing that URL.
        imageView.setTag(imgUrl);
        Log.d(TAG, position + " ,name: " + hotProductsInfoData.getPrice() + " ,title: " + hotProductsInfoData.getName() + ", imgUrl: " + imgUrl);
        Drawable cacheImage = asyncImageLoader.loadDrawable(imgUrl, (imageDrawableRes, imgUrlRes) -> {
            Log.d(TAG, "loadDrawable imgUrl: " + imgUrlRes);
            if (gvView != null) {
                // findViewWithTag returns the first matching view, so when two cells share a URL,
                // only one of them is updated here.
                ImageView img = gvView.findViewWithTag(imgUrlRes);
                if (img != null) {
                    img.setImageDrawable(imageDrawableRes);
                }
            }
        });
        // A null return means no drawable is ready yet. The placeholder also overwrites whatever
        // image a recycled cell still shows.
        if (cacheImage == null) {
            imageView.setImageResource(R.mipmap.icon_chanping_default);
        }else {
            imageView.setImageDrawable(cacheImage);
        }

        return convertView;
    }

    public class ViewHolder  {
        protected TextView txt_name;
        protected TextView txt_price;
        protected ImageView img_icon;

        public ViewHolder(View view) {
            this.txt_name = view.findViewById(R.id.txt_name);
            this.txt_price = view.findViewById(R.id.txt_price);
            this.img_icon = view.findViewById(R.id.img_icon);
        }
    }
}
