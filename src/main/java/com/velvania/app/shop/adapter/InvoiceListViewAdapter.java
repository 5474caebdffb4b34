/*
 * Binds a list of OrderInvoiceInfoData records to invoice rows, filling order number, product
 * name, date, quantity and amount text plus an image requested from AsyncImageLoader. getView
 * recycles row views through a ViewHolder stored in each row's tag. Each row's ImageView is tagged
 * with its image URL, and the loader callback searches the given MyListView for a view carrying
 * that URL before applying a late-arriving image. The list passed to the constructor is read by
 * reference on every call.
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
import com.velvania.app.shop.data.model.OrderInvoiceInfoData;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.view.MyListView;

import java.util.ArrayList;

/**
 * 功能：开票相关
 */

public class InvoiceListViewAdapter extends BaseAdapter {

    private static final String TAG = "InvoiceListViewAdapter";

    private Context context;
    private ArrayList<OrderInvoiceInfoData> orderInvoiceInfoDataArrayList;
    private AsyncImageLoader asyncImageLoader;

    /**
     * Searched by tag when an image finishes loading; when null, late images are dropped and rows
     * keep what getView set.
     */
    private MyListView lvView;//用于图片加载

    public InvoiceListViewAdapter(Context context, ArrayList<OrderInvoiceInfoData> orderInvoiceInfoDataArrayList, MyListView lvView) {
        this.context = context;
        this.orderInvoiceInfoDataArrayList = orderInvoiceInfoDataArrayList;
        this.lvView = lvView;
        // One loader per adapter, shared by every row this adapter binds.
        asyncImageLoader = new AsyncImageLoader();
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so no rows are requested; getItem and getView read the list
        // directly and rely on the count to keep position in range.
        int size = orderInvoiceInfoDataArrayList == null ? 0 : orderInvoiceInfoDataArrayList.size();

        Log.i(TAG, "getCount size: " + size);

        return size;
    }

    @Override
    public Object getItem(int position) {
        return orderInvoiceInfoDataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so an id only names the same record while the list order
        // stays unchanged.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // No recycled row: inflate one and cache its child lookups in a ViewHolder; otherwise
        // every row from this adapter already carries its holder in the tag.
        if (convertView == null) {
            //初始化界面
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_order_invoice_item_layout, null);
            //视图持有者
            viewHolder = new ViewHolder(convertView);
            //绑定视图持有者
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderInvoiceInfoData orderInvoiceInfoData = orderInvoiceInfoDataArrayList.get(position);
        viewHolder.txt_order_no.setText(orderInvoiceInfoData.getOrderCode());
        viewHolder.txt_shop_name.setText(orderInvoiceInfoData.getProName());
        viewHolder.txt_order_time.setText(orderInvoiceInfoData.getOrderDate());
        // For example a quantity of 3 shows as 共3件商品; the amount below gets the full-width yuan
        // sign in front.
        viewHolder.txt_shop_qty.setText("共" + orderInvoiceInfoData.getQty() + "件商品");
        viewHolder.txt_order_price.setText("￥" + orderInvoiceInfoData.getMoney());

        //异步加载图片
        ImageView imageView = viewHolder.img_icon;
        String imageUrl = orderInvoiceInfoData.getImgPath();
        // The tag must be set before loadDrawable so the callback can find this row; rebinding a
        // recycled row overwrites the tag, so an image for its old URL no longer matches it.
        imageView.setTag(imageUrl);
        Drawable cacheImage = asyncImageLoader.loadDrawable(imageUrl, (imageDrawable, imgUrl) -> {
            if (lvView != null) {
                ImageView imageViewByTag = lvView.findViewWithTag(imgUrl);
                if (imageViewByTag != null) {
                    imageViewByTag.setImageDrawable(imageDrawable);
                }
            }
        });
        // A null return shows the placeholder until the callback replaces it; a non-null drawable
        // is applied at once.
        if (cacheImage == null) {
            imageView.setImageResource(R.mipmap.icon_chanping_default);
        } else {
            imageView.setImageDrawable(cacheImage);
        }
        return convertView;
    }

    /***
     * 视图持有者
     */
    public class ViewHolder {
        protected ImageView img_icon;
        protected TextView txt_order_no;
        protected TextView txt_shop_name;
        protected TextView txt_order_time;
        protected TextView txt_shop_qty;
        protected TextView txt_order_price;

        public ViewHolder(View convertView) {
            //初始化资源
            img_icon = convertView.findViewById(R.id.img_icon);
            txt_order_no = convertView.findViewById(R.id.txt_order_no);
            txt_shop_name = convertView.findViewById(R.id.txt_shop_name);
            txt_order_time = convertView.findViewById(R.id.txt_order_time);
            txt_shop_qty = convertView.findViewById(R.id.txt_shop_qty);
            txt_order_price = convertView.findViewById(R.id.txt_order_price);
        }
    }

}
