/*
 * Drives the cart list. Each row shows a GouWuCheShopData item's name, description, price, amount
 * and image, along with a check box, an amount editor and a delete action. Every user change is
 * written into the item itself (checked flag, edit mode, amount) and then reported through
 * IGouWuCheActivityUpData, so the item list is the state shared with the activity; a deletion is
 * only passed on as a position. setAllCheckedStatus sets a mode that each later bind applies: 1
 * checks the row, 2 unchecks it. Tapping the image or the info area opens a detail screen chosen
 * by the item's score.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.GouWuCheShopData;
import com.velvania.app.shop.ui.home.ChanPingDetailActivity;
import com.velvania.app.shop.ui.home.ChanPingDetailV4Activity;
import com.velvania.app.shop.ui.home.ChanPingDetailV5Activity;
import com.velvania.app.shop.ui.ui_interface.IGouWuCheActivityUpData;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.AmountView;

import java.util.ArrayList;

public class GouWuCheListViewAdapter extends BaseAdapter {
    private static final String TAG = "GouWuCheListViewAdapter";
    private Context context;
    private AsyncImageLoader asyncImageLoader;
    private ArrayList<GouWuCheShopData> gouWuCheShopDataArrayList;
    private ListView lv_gouwuche;
    /**
     * Receives every check, amount and delete event. getView also calls it on each bind while the
     * all-checked mode is 1 or 2, so it can run during list layout.
     */
    private IGouWuCheActivityUpData iGouWuCheActivityUpData;

    /**
     * A value of 1 forces every bound row checked and 2 forces it unchecked; any other value, 0 by
     * default, leaves each item's own flag alone. The mode stays until it is set again, so an item
     * unchecked by hand is checked again the next time its row is bound while the mode is 1.
     */
    private int checkedStatus;

    public GouWuCheListViewAdapter(Context context, ArrayList<GouWuCheShopData> gouWuCheShopDataArrayList, final ListView lv_gouwuche, IGouWuCheActivityUpData iGouWuCheActivityUpData) {
        this.context = context;
        this.gouWuCheShopDataArrayList = gouWuCheShopDataArrayList;
        this.lv_gouwuche = lv_gouwuche;
        this.iGouWuCheActivityUpData = iGouWuCheActivityUpData;
        asyncImageLoader = new AsyncImageLoader();
    }

    public void setGouWuCheShopDataArrayList(ArrayList<GouWuCheShopData> gouWuCheShopDataArrayList) {
        this.gouWuCheShopDataArrayList = gouWuCheShopDataArrayList;
    }

    /**
     * Takes effect only as rows are bound; notifyDataSetChanged rebinds the visible ones.
     */
    public void setAllCheckedStatus(int checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        int size = gouWuCheShopDataArrayList == null ? 0 : gouWuCheShopDataArrayList.size();
        Log.i(TAG, "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        return gouWuCheShopDataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.lv_gouwuche_layout, null);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        final GouWuCheShopData gouWuCheShopData = gouWuCheShopDataArrayList.get(position);
        viewHolder.txt_shop_name.setText(gouWuCheShopData.getProName());
        viewHolder.txt_shop_desc.setText(gouWuCheShopData.getProDesc());
        viewHolder.txt_shop_price.setText(gouWuCheShopData.getProPrice());
        // The %d format turns the amount into text; passing a bare int to setText would be read as
        // a resource id.
        viewHolder.txt_amount.setText(String.format("%d", gouWuCheShopData.getAmount()));


        ImageView imageView = viewHolder.img_shop;
        String imgUrl = gouWuCheShopData.getImgUrl();
        // The callback below finds the row by this tag, so a row recycled for another URL before
        // loading finishes gets no stale picture.
        imageView.setTag(imgUrl);

        Drawable cacheImage = asyncImageLoader.loadDrawable(imgUrl, (imageDrawable, imageUrl) -> {
            Log.d(TAG, "loadDrawable imgUrl: " + imageUrl);
            if (lv_gouwuche != null) {
                ImageView img_shop = lv_gouwuche.findViewWithTag(imageUrl);
                if (img_shop != null) {
                    img_shop.setImageDrawable(imageDrawable);
                }
            }
        });

        if (cacheImage == null) {
            imageView.setImageResource(R.mipmap.index_news_img);
        } else {
            imageView.setImageDrawable(cacheImage);
        }

        // The forced state is written into the item as well, so the activity's update and later
        // binds see the same value as the box.
        if (checkedStatus == 1) {
            viewHolder.cb_shop.setChecked(true);
            gouWuCheShopData.setChecked(true);
            iGouWuCheActivityUpData.updateGouWuCheData();
        } else if (checkedStatus == 2) {
            viewHolder.cb_shop.setChecked(false);
            gouWuCheShopData.setChecked(false);
            iGouWuCheActivityUpData.updateGouWuCheData();
        }

        // Installed before the state is restored below. A recycled box still carries the previous
        // row's listener, and replacing it first means the restoring setChecked, which notifies
        // only when the state actually changes, writes this row's item back with the value it
        // already holds.
        viewHolder.cb_shop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtils.getInstance().d(TAG, "setOnCheckedChangeListener position " + position + " -- " + isChecked);
            gouWuCheShopData.setChecked(isChecked);
            iGouWuCheActivityUpData.updateGouWuCheData();
        });

        // Restores the box from the item, since a recycled row's box still shows the previous
        // item's state.
        if (gouWuCheShopData.isChecked()) {
            viewHolder.cb_shop.setChecked(true);
        } else {
            viewHolder.cb_shop.setChecked(false);
        }

        // The image and the info area both open the detail screen for this position.
        viewHolder.img_shop.setOnClickListener(view -> {
            gotoChanPingDetailActivity(position);
        });

        viewHolder.ll_shop_info.setOnClickListener(view -> {
            gotoChanPingDetailActivity(position);
        });

        // Edit mode is stored in the data, so it survives recycling. The editor is seeded with the
        // current amount, on the tap and again on every bind in edit mode, since a recycled row's
        // editor still shows the amount of the item it showed before.
        viewHolder.ll_amount.setOnClickListener(view -> {
            gouWuCheShopData.setEditAmount(true);
            viewHolder.ll_amount.setVisibility(View.GONE);
            viewHolder.amount_view.setVisibility(View.VISIBLE);
            viewHolder.amount_view.setAmount(gouWuCheShopData.getAmount());
        });
        viewHolder.amount_view.setGoods_storage(99);
        // The amount is stored in the item before the activity is told, so the update reads the
        // new value.
        viewHolder.amount_view.setOnAmountChangeListener((amountView, amount) -> {
            gouWuCheShopData.setAmount(amount);
            LogUtils.getInstance().d(TAG, "setOnAmountChangeListener amount:" + amount);
            iGouWuCheActivityUpData.updateGouWuCheData();
        });
        // Visibility is set in both branches, so a recycled row never keeps another item's editor
        // state.
        if (gouWuCheShopData.isEditAmount()) {
            viewHolder.ll_amount.setVisibility(View.GONE);
            viewHolder.amount_view.setVisibility(View.VISIBLE);
            viewHolder.amount_view.setAmount(gouWuCheShopData.getAmount());
        } else {
            viewHolder.ll_amount.setVisibility(View.VISIBLE);
            viewHolder.amount_view.setVisibility(View.GONE);
        }

        viewHolder.txt_delete.setOnClickListener(view -> {
            // Only the position is passed on; removing the item and refreshing the list are left
            // to the callback.
            iGouWuCheActivityUpData.deleteGouWuCheData(position);
        });

        return contentView;
    }

    /**
     * ChanPingDetailActivity is the default screen. A getProScore of 2 switches to the V5 screen
     * and 3 switches to the V4 screen, so a score of 1 or 4, for example, keeps the default. The
     * item's id and a title go along as extras.
     */
    private void gotoChanPingDetailActivity(int position) {
        GouWuCheShopData gouWuCheShopData = gouWuCheShopDataArrayList.get(position);
        Intent intent = new Intent(context, ChanPingDetailActivity.class);
        switch (gouWuCheShopData.getProScore()) {
            case 2:
                intent = new Intent(context, ChanPingDetailV5Activity.class);
                break;
            case 3:
                intent = new Intent(context, ChanPingDetailV4Activity.class);
                break;
        }
        intent.putExtra("id", gouWuCheShopData.getProId());
        intent.putExtra("title", "产品详情");
        context.startActivity(intent);
    }

    public class ViewHolder {
        protected TextView txt_shop_name;
        protected TextView txt_shop_desc;
        protected TextView txt_shop_price;
        protected TextView txt_amount;
        protected TextView txt_delete;
        protected ImageView img_shop;
        protected CheckBox cb_shop;
        protected LinearLayout ll_shop_info;
        protected LinearLayout ll_amount;
        protected AmountView amount_view;

        public ViewHolder(View view) {
            txt_shop_name = view.findViewById(R.id.txt_shop_name);
            txt_shop_desc = view.findViewById(R.id.txt_shop_desc);
            txt_shop_price = view.findViewById(R.id.txt_shop_price);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_delete = view.findViewById(R.id.txt_delete);
            img_shop = view.findViewById(R.id.img_shop);
            cb_shop = view.findViewById(R.id.cb_shop);
            ll_shop_info = view.findViewById(R.id.ll_shop_info);
            ll_amount = view.findViewById(R.id.ll_amount);
            amount_view = view.findViewById(R.id.amount_view);
        }
    }


}
