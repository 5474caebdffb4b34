/*
 * Supplies a grid with one cell per HotProductsInfoData entry, showing a name, price, title and
 * image. getView recycles cells through ViewHolder, fills the three text fields and requests the
 * picture from AsyncImageLoader. The URL set as the ImageView's tag lets the callback locate the
 * cell in gv_shop_category when loading completes. index_news_img shows in the meantime.
 */
package com.velvania.app.shop.adapter;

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

public class ShopGridViewAdapter extends BaseAdapter {
    private static final String TAG = "ShopGridViewAdapter";

    private Context context;
    private ArrayList<HotProductsInfoData> hotProductsInfoDataList;
    /**
     * Root for the URL-tag search in the load callback. If it is null, late images are dropped.
     */
    private MyGridView gv_shop_category;
    private AsyncImageLoader asyncImageLoader;

    /**
     * The list may be null; getCount then reports zero cells.
     */
    public ShopGridViewAdapter(Context context, ArrayList<HotProductsInfoData> hotProductsInfoDataList, MyGridView gv_shop_category) {
        this.context = context;
        this.hotProductsInfoDataList = hotProductsInfoDataList;

        this.gv_shop_category = gv_shop_category;
        asyncImageLoader = new AsyncImageLoader();

    }

    /**
     * Replaces the reference without refreshing. notifyDataSetChanged must follow for the grid to
     * show the new entries.
     */
    public void setHotProductsInfoDataList(ArrayList<HotProductsInfoData> hotProductsInfoDataList) {
        this.hotProductsInfoDataList = hotProductsInfoDataList;
    }

    /*
     * 获得数组长度
     * */
    @Override
    public int getCount() {
        // Null is treated as empty here only. Every other accessor indexes the list directly.
        int size = hotProductsInfoDataList == null ? 0 : hotProductsInfoDataList.size();
        Log.i(TAG, "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and an in-range position, or the lookup throws.
        return hotProductsInfoDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returning the position as the id means ids are not tied to the entries themselves.
        return position;
    }

    /*
     * 返回的是一个View的对象，这个对象是一个分类gridView的view对象
     * */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflation and ViewHolder creation happen only for new cells. Recycled cells reuse
            // the holder stored in their tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_shop_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 获得 HotProductsInfoData 对象
        HotProductsInfoData hotProductsInfoData = hotProductsInfoDataList.get(position);

        Log.d(TAG, position+" ,name: "+hotProductsInfoData.getPrice()+ " ,title: "+ hotProductsInfoData.getName());

        viewHolder.txt_name.setText(hotProductsInfoData.getName());
        viewHolder.txt_price.setText(hotProductsInfoData.getPrice());
        viewHolder.txt_title.setText(hotProductsInfoData.getTitle());

        ImageView imageView = viewHolder.img_icon;
        String imgUrl = hotProductsInfoData.getImgUrl();
        // The URL tag is the only link between this view and its pending image. Rebinding the cell
        // to another item changes the tag, so an earlier download no longer matches.
        imageView.setTag(imgUrl);

        Drawable drawable = asyncImageLoader.loadDrawable(imgUrl, (imageDrawable, imageUrl) -> {
            // Looks the cell up by URL at completion time rather than keeping imageView, since the
            // cell may show a different entry by then.
            Log.d(TAG, "loadDrawable imgUrl: "+imageUrl);
            if (gv_shop_category != null) {
                ImageView imageViewByTag = gv_shop_category.findViewWithTag(imageUrl);
                if (imageViewByTag != null) {
                    imageViewByTag.setImageDrawable(imageDrawable);
                }
            }
        });
        // No drawable yet means index_news_img shows until the callback sets the loaded image.
        if (drawable == null) {
            imageView.setImageResource(R.mipmap.index_news_img);
        } else {
            imageView.setImageDrawable(drawable);
        }
        return convertView;
    }

    //  GridView 的 ViewHolder 类，这个名字不固定，其实理解作用就行
    //  作用是加载 GridView 每一项的控件，并进行赋值
    public class ViewHolder {
        // 声明控件
        protected TextView txt_name;
        protected TextView txt_title;
        protected TextView txt_price;
        protected ImageView img_icon;

        /**
         * Each of the four ids must exist in gv_shop_layout. A missing one leaves its field null,
         * and getView then throws.
         */
        public ViewHolder(View convertView) {
            // 初始化控件
            txt_name = convertView.findViewById(R.id.txt_name);
            txt_title = convertView.findViewById(R.id.txt_title);
            txt_price = convertView.findViewById(R.id.txt_price);
            img_icon = convertView.findViewById(R.id.img_icon);
        }
    }
}
