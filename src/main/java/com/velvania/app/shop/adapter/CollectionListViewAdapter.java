/*
 * Feeds a ListView with product rows from a list of GouWuCheShopData, each showing name,
 * description, price and an image. getView recycles rows through a ViewHolder kept in the row's
 * tag, fills the text, then asks AsyncImageLoader for the picture. A drawable returned at once is
 * shown directly; otherwise a placeholder is shown, and the loader's callback later finds the row
 * in the ListView by its URL tag and sets the picture there. The ListView passed to the
 * constructor is used only for that lookup.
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
import com.velvania.app.shop.data.model.GouWuCheShopData;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;

public class CollectionListViewAdapter extends BaseAdapter {
    private static final String TAG = "CollectionListViewAdapter";
    private Context context;
    /**
     * Held by reference, not copied; a null list yields zero rows.
     */
    private ArrayList<GouWuCheShopData> collectionArrayList;
    private ListView lv_collection;
    private AsyncImageLoader asyncImageLoader;

    public CollectionListViewAdapter(Context context, ArrayList<GouWuCheShopData> collectionArrayList, final ListView lv_collection) {
        this.context = context;
        this.collectionArrayList = collectionArrayList;
        this.lv_collection = lv_collection;
        asyncImageLoader = new AsyncImageLoader();
    }

    /**
     * Only swaps the reference; the rows on screen change after notifyDataSetChanged is called.
     */
    public void setCollectionArrayList(ArrayList<GouWuCheShopData> collectionArrayList) {
        this.collectionArrayList = collectionArrayList;
    }

    @Override
    public int getCount() {
        int size = collectionArrayList == null ? 0 : collectionArrayList.size();
        LogUtils.getInstance().d(TAG, "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        return collectionArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a row slot, not a particular item across list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null contentView means no row can be reused, so one is inflated and its holder is
        // stored as the tag; a reused row hands its holder back from the tag, so findViewById runs
        // once per row view.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.lv_collection_layout, null);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        GouWuCheShopData gouWuCheShopData = collectionArrayList.get(position);
        viewHolder.txt_shop_name.setText(gouWuCheShopData.getProName());
        viewHolder.txt_shop_desc.setText(gouWuCheShopData.getProDesc());
        viewHolder.txt_shop_price.setText(gouWuCheShopData.getProPrice());

        ImageView imageView = viewHolder.img_shop;
        String imgUrl = gouWuCheShopData.getImgUrl();
        // The tag must be set before loading because the callback searches the list by it. If the
        // row is recycled for another URL in the meantime, no view matches, and the picture is
        // dropped rather than shown on the wrong item.
        imageView.setTag(imgUrl);

        Drawable cacheImage = asyncImageLoader.loadDrawable(imgUrl, (imageDrawable, imageUrl) -> {
            LogUtils.getInstance().d(TAG, "loadDrawable imgUrl: " + imageUrl);
            if (lv_collection != null) {
                ImageView img_shop = lv_collection.findViewWithTag(imageUrl);
                if (img_shop != null) {
                    img_shop.setImageDrawable(imageDrawable);
                }
            }
        });

        // A null return means no drawable yet, so the placeholder replaces whatever picture the
        // recycled row showed before.
        if (cacheImage == null) {
            imageView.setImageResource(R.mipmap.index_news_img);
        } else {
            imageView.setImageDrawable(cacheImage);
        }
        return contentView;
    }

    public class ViewHolder {
        protected TextView txt_shop_name;
        protected TextView txt_shop_desc;
        protected TextView txt_shop_price;
        protected ImageView img_shop;

        public ViewHolder(View view) {
            txt_shop_name = view.findViewById(R.id.txt_shop_name);
            txt_shop_desc = view.findViewById(R.id.txt_shop_desc);
            txt_shop_price = view.findViewById(R.id.txt_shop_price);
            img_shop = view.findViewById(R.id.img_shop);
        }
    }

}
