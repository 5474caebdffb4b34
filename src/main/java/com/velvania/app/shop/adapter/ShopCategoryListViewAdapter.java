/*
 * Supplies a ListView with one row per ShopBaseCategoryData entry, showing its name, description
 * and image. Rows are recycled through ViewHolder. Each image view is tagged with its URL so that
 * AsyncImageLoader's callback can find it in lv_shop_category once the drawable is ready.
 * index_news_img shows until then. Unlike the other adapters here, getCount does not log.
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
import com.velvania.app.shop.data.model.ShopBaseCategoryData;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;

public class ShopCategoryListViewAdapter extends BaseAdapter {
    private static final String TAG = "ShopCategoryListViewAdapter";

    private Context context;
    private ArrayList<ShopBaseCategoryData> shopBaseCategoryDataArrayList;
    private AsyncImageLoader asyncImageLoader;
    /**
     * Search root for the load callback. When it is null, images that finish after binding are not
     * shown.
     */
    private ListView lv_shop_category;

    // 构造函数
    public ShopCategoryListViewAdapter(Context context, ArrayList<ShopBaseCategoryData> shopBaseCategoryDataArrayList, ListView lv_shop_category) {
        this.context = context;
        this.shopBaseCategoryDataArrayList = shopBaseCategoryDataArrayList;

        asyncImageLoader = new AsyncImageLoader();

        this.lv_shop_category = lv_shop_category;
    }

    /**
     * Only the reference changes. Call notifyDataSetChanged afterwards so the list view rebinds
     * its rows.
     */
    public void setShopBaseCategoryDataArrayList(ArrayList<ShopBaseCategoryData> shopBaseCategoryDataArrayList) {
        this.shopBaseCategoryDataArrayList = shopBaseCategoryDataArrayList;
    }

    /*
     * 获得数组长度
     * */
    @Override
    public int getCount() {
        // A null list gives zero rows. getItem and getView assume a non-null list.
        return shopBaseCategoryDataArrayList == null ? 0 : shopBaseCategoryDataArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if the list is null or the position is outside 0 to size - 1.
        return shopBaseCategoryDataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when entries before an item are added or removed.
        return position;
    }

    /*
     * 返回的是一个View的对象，这个对象是一个Item的View对象
     * */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A new row is inflated only when nothing is recycled. Its ViewHolder rides in the
            // view's tag for later reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_shop_base_category_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 获得 ShopBaseCategoryData 对象
        ShopBaseCategoryData shopBaseCategoryData = shopBaseCategoryDataArrayList.get(position);
        viewHolder.txt_name.setText(shopBaseCategoryData.getName());
        viewHolder.txt_desc.setText(shopBaseCategoryData.getDesc());

        ImageView imageView = viewHolder.img_shop;
        String imgUrl = shopBaseCategoryData.getImgUrl();
        // The callback finds this view through the URL tag. Retagging a recycled row keeps a late
        // image for its previous item from landing here.
        imageView.setTag(imgUrl);

        Drawable drawable = asyncImageLoader.loadDrawable(imgUrl, (imageDrawable, imageUrl) -> {
            // Runs when loading finishes. findViewWithTag returns null once no visible row carries
            // this URL, and the drawable is then skipped.
            LogUtils.getInstance().d(TAG, "loadDrawable imgUrl: "+imageUrl);
            if (lv_shop_category != null) {
                ImageView imageViewByTag = lv_shop_category.findViewWithTag(imageUrl);
                if (imageViewByTag != null) {
                    imageViewByTag.setImageDrawable(imageDrawable);
                }
            }
        });
        // A null result means the image is not ready, so index_news_img shows until the callback
        // replaces it.
        if (drawable == null) {
            imageView.setImageResource(R.mipmap.index_news_img);
        } else {
            imageView.setImageDrawable(drawable);
        }
        return convertView;
    }

    //  ListView 的 ViewHolder 类，这个名字不固定，其实理解作用就行
    //  作用是加载 ListView 每一项的控件，并进行赋值
    public class ViewHolder {
        // 声明控件
        protected TextView txt_name;
        protected ImageView img_shop;
        protected TextView txt_desc;

        /**
         * Resolves the three child views once per inflated row. A missing id leaves a null field
         * that getView dereferences.
         */
        public ViewHolder(View convertView) {
            // 初始化控件
            txt_name = convertView.findViewById(R.id.txt_name);
            img_shop = convertView.findViewById(R.id.img_shop);
            txt_desc = convertView.findViewById(R.id.txt_desc);
        }
    }
}
