/*
 * Supplies a ListView with one row per GouWuCheShopData entry, showing its name, description,
 * price, amount and image, and opens a detail screen when the row's image or text block is tapped.
 * getView reuses recycled rows through ViewHolder, fills them from the shared list and asks
 * AsyncImageLoader for the picture. A placeholder shows until the loader's callback finds the
 * row's ImageView again by its URL tag inside lv_gouwuche. The list is read on every count, bind
 * and click, so it has to match what the list view is currently drawing.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.GouWuCheShopData;
import com.velvania.app.shop.ui.home.ChanPingDetailActivity;
import com.velvania.app.shop.ui.home.ChanPingDetailV4Activity;
import com.velvania.app.shop.ui.home.ChanPingDetailV5Activity;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;

public class SettlementListViewAdapter extends BaseAdapter {
    private static final String TAG = "SettlementListViewAdapter";

    private Context context;
    /**
     * Shared by getCount, getView and the click handler. Only getCount treats null as empty; the
     * others index the list directly, so positions must be in range.
     */
    private ArrayList<GouWuCheShopData> gouWuCheShopDataArrayList;
    private AsyncImageLoader asyncImageLoader;
    /**
     * Used only as the search root when an image finishes loading. If it is null, late images are
     * dropped and rows keep the drawable they were bound with.
     */
    private ListView lv_gouwuche;

    // 构造函数
    public SettlementListViewAdapter(Context context, ArrayList<GouWuCheShopData> gouWuCheShopDataArrayList, ListView lv_gouwuche) {
        this.context = context;
        this.gouWuCheShopDataArrayList = gouWuCheShopDataArrayList;

        asyncImageLoader = new AsyncImageLoader();

        this.lv_gouwuche = lv_gouwuche;
    }

    /**
     * Only swaps the reference. The list view redraws with the new data after notifyDataSetChanged
     * is called on this adapter.
     */
    public void setGouWuCheShopDataArrayList(ArrayList<GouWuCheShopData> gouWuCheShopDataArrayList) {
        this.gouWuCheShopDataArrayList = gouWuCheShopDataArrayList;
    }

    /*
     * 获得数组长度
     * */
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view draws nothing instead of failing.
        int size = gouWuCheShopDataArrayList == null ? 0 : gouWuCheShopDataArrayList.size();
        LogUtils.getInstance().d(TAG, "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Assumes a non-null list and 0 <= position < size; otherwise the ArrayList lookup throws.
        return gouWuCheShopDataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever entries are inserted or
        // removed ahead of it.
        return position;
    }

    /*
     * 返回的是一个View的对象，这个对象是一个Item的View对象
     * */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is on offer. Inflate one and store a ViewHolder
        // in its tag so later reuses skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_settlement_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 获得 GouWuCheShopData 对象
        GouWuCheShopData gouWuCheShopData = gouWuCheShopDataArrayList.get(position);

        viewHolder.txt_shop_name.setText(gouWuCheShopData.getProName());
        viewHolder.txt_shop_desc.setText(gouWuCheShopData.getProDesc());
        viewHolder.txt_shop_price.setText(gouWuCheShopData.getProPrice());
        // %d requires getAmount to return an integral type; a floating or string value would throw
        // IllegalFormatConversionException. An amount of 3 is shown as 3.
        viewHolder.txt_amount.setText(String.format("%d", gouWuCheShopData.getAmount()));

        ImageView imageView = viewHolder.img_shop;
        String imgUrl = gouWuCheShopData.getImgUrl();
        // The URL tag lets the load callback find this view later. A recycled row is retagged with
        // its new item's URL, so a late image for the old item no longer matches it.
        imageView.setTag(imgUrl);

        // The callback looks the view up by URL instead of capturing imageView, so the drawable
        // lands only on a view still tagged with that URL when loading ends.
        Drawable drawable = asyncImageLoader.loadDrawable(imgUrl, (imageDrawable, imageUrl) -> {
            if (lv_gouwuche != null) {
                ImageView imageViewByTag = lv_gouwuche.findViewWithTag(imageUrl);
                if (imageViewByTag != null) {
                    imageViewByTag.setImageDrawable(imageDrawable);
                }
            }
        });
        // A null return means no drawable is ready yet, so the placeholder shows until the
        // callback replaces it. A non-null drawable is applied at once.
        if (drawable == null) {
            imageView.setImageResource(R.mipmap.index_news_img);
        } else {
            imageView.setImageDrawable(drawable);
        }

        // 设置图片的点击事件
        viewHolder.img_shop.setOnClickListener(v -> {
            // 跳转到商品详细界面
            gotoChanPingDetailActivity(position);
        });

        // 设置图文信息的点击事件
        viewHolder.ll_shop_info.setOnClickListener(v -> {
            // 跳转到商品详细界面
            gotoChanPingDetailActivity(position);
        });

        return convertView;
    }

    // 跳转到商品详细界面
    private void gotoChanPingDetailActivity(int position) {
        // 获得 GouWuCheShopData 对象
        GouWuCheShopData gouWuCheShopData = gouWuCheShopDataArrayList.get(position);

        // Reached from taps on the image or the info block, using the position captured at bind
        // time; the list is read again at tap time. The default detail screen set here may be
        // replaced by the switch below.
        Intent intent = new Intent(context, ChanPingDetailActivity.class);

        // getProScore picks the screen: 2 opens ChanPingDetailV5Activity, 3 opens
        // ChanPingDetailV4Activity, and any other value, for example 1, keeps
        // ChanPingDetailActivity.
        switch (gouWuCheShopData.getProScore()){
            case 2:
                intent = new Intent(context, ChanPingDetailV5Activity.class);
                break;
            case 3:
                intent = new Intent(context, ChanPingDetailV4Activity.class);
                break;
            default:
                break;
        }

        // Every detail screen gets the same extras: the product id under "id" and a fixed title
        // string under "title".
        intent.putExtra("id", gouWuCheShopData.getProId());
        intent.putExtra("title","产品详情");
        context.startActivity(intent);
    }

    //  ListView 的 ViewHolder 类，这个名字不固定，其实理解作用就行
    //  作用是加载 ListView 每一项的控件，并进行赋值
    public class ViewHolder {
        // 声明控件
        protected TextView txt_shop_name;
        protected TextView txt_shop_desc;
        protected TextView txt_shop_price;
        protected TextView txt_amount;
        protected ImageView img_shop;
        protected LinearLayout ll_shop_info;
        protected LinearLayout ll_amount;

        /**
         * Looks up each child view once per inflated row. Any id missing from the layout leaves
         * its field null, and getView then throws when it uses that field.
         */
        public ViewHolder(View convertView) {
            // 初始化控件
            txt_shop_name = convertView.findViewById(R.id.txt_shop_name);
            txt_shop_desc = convertView.findViewById(R.id.txt_shop_desc);
            txt_shop_price = convertView.findViewById(R.id.txt_shop_price);
            txt_amount = convertView.findViewById(R.id.txt_amount);
            img_shop = convertView.findViewById(R.id.img_shop);
            ll_shop_info = convertView.findViewById(R.id.ll_shop_info);
            ll_amount = convertView.findViewById(R.id.ll_amount);
        }
    }
}
