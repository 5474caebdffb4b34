/*
 * Binds OrdersInfoData entries to order list rows showing product name, order code, quantity,
 * status, price and an image. getView recycles rows through a ViewHolder in the view tag and tags
 * each ImageView with its image URL. AsyncImageLoader's callback searches the given ListView for a
 * view carrying that URL, so an image loaded late only reaches a row still showing it.
 * setOrdersInfoDataList swaps the backing list, and a null list counts as empty.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.constant.OrderStatus;
import com.velvania.app.shop.data.model.OrdersInfoData;
import com.velvania.app.shop.utils.AsyncImageLoader;

import java.util.ArrayList;

/**
 * 功能：订单ListView
 */

public class OrdersListViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<OrdersInfoData> ordersInfoDataList;
    /**
     * Package-private and created once per adapter; every row shares it.
     */
    AsyncImageLoader asyncImageLoader;

    /**
     * Searched by tag when an image finishes loading; when null, late images are ignored.
     */
    ListView lv_orders;

    public OrdersListViewAdapter(Context context, ArrayList<OrdersInfoData> ordersInfoDataList, ListView lv_orders) {
        this.context = context;
        this.ordersInfoDataList = ordersInfoDataList;
        asyncImageLoader = new AsyncImageLoader();
        this.lv_orders = lv_orders;
    }

    /**
     * Replaces the list by reference; rows change only once the list view queries the adapter
     * again, such as after notifyDataSetChanged.
     */
    public void setOrdersInfoDataList(ArrayList<OrdersInfoData> ordersInfoDataList) {
        this.ordersInfoDataList = ordersInfoDataList;
    }

    @Override
    public int getCount() {

        // A null list yields zero rows, so getItem and getView are not called on it.
        int size = ordersInfoDataList == null ? 0 : ordersInfoDataList.size();
        return size;
    }

    @Override
    public Object getItem(int position) {
        return ordersInfoDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A fresh row is inflated and gets a holder; a recycled one reuses the holder stored in
        // its tag.
        if (convertView == null) {
            //初始化界面
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_orders_item_layout, null);
            //视图持有者
            viewHolder = new ViewHolder(convertView);
            //绑定视图持有者
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrdersInfoData ordersInfoData = ordersInfoDataList.get(position);
        viewHolder.txt_name.setText(ordersInfoData.getProName());
        viewHolder.txt_title.setText(ordersInfoData.getOrderCode());
        // %s prints whatever getQty returns, so a quantity of 2 shows as 数量:2 and a null shows as
        // 数量:null.
        viewHolder.txt_amount.setText(String.format("数量:%s", ordersInfoData.getQty()));
        // TextUtils.isEmpty is true for both null and "", so only a non-empty status text is shown
        // as is; otherwise OrderStatus.getStatusName maps the numeric status.
        if (!TextUtils.isEmpty(ordersInfoData.getOrderStatus())) {
            viewHolder.txt_status.setText(ordersInfoData.getOrderStatus());
        } else {
            viewHolder.txt_status.setText(OrderStatus.getStatusName(ordersInfoData.getStatus()));
        }

        // For example a money value of 12.5 shows as ¥12.5.
        viewHolder.txt_price.setText(String.format("¥%s", ordersInfoData.getMoney()));

        //异步加载图片
        ImageView imageView = viewHolder.img_icon;
        String imageUrl = ordersInfoData.getImgPath();
        // Must be set before loadDrawable so the callback can find this row; rebinding a recycled
        // row replaces the tag.
        imageView.setTag(imageUrl);
        Drawable cacheImage = asyncImageLoader.loadDrawable(imageUrl, (imageDrawable, imgUrl) -> {
            if (lv_orders != null) {
                ImageView imageViewByTag = lv_orders.findViewWithTag(imgUrl);
                if (imageViewByTag != null) {
                    imageViewByTag.setImageDrawable(imageDrawable);
                }
            }
        });
        // A null return shows the default product image until the callback replaces it.
        if (cacheImage == null) {
            //使用默认的图片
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
        protected TextView txt_name;
        protected TextView txt_title;
        protected TextView txt_price;
        protected TextView txt_amount;
        protected TextView txt_status;
        protected ImageView img_icon;

        public ViewHolder(View convertView) {
            //初始化资源
            txt_name = convertView.findViewById(R.id.txt_name);
            txt_title = convertView.findViewById(R.id.txt_title);
            txt_price = convertView.findViewById(R.id.txt_price);
            txt_amount = convertView.findViewById(R.id.txt_amount);
            txt_status = convertView.findViewById(R.id.txt_status);
            img_icon = convertView.findViewById(R.id.img_icon);
        }
    }

}
