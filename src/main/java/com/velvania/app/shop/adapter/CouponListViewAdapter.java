/*
 * Feeds a ListView with coupon rows showing time, price and title, and picks each row's badge and
 * action from the coupon's status. A used coupon, or one with any other non-unused status, shows a
 * status icon and hides the use action; an unused coupon hides the icon and shows the action. The
 * isUseCoupon flag, false unless the three-argument constructor sets it, decides whether this
 * adapter makes tapping that action open the shopping screen. Rows are recycled through a
 * ViewHolder kept in each row's tag.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.constant.CouponStatus;
import com.velvania.app.shop.constant.ShopType;
import com.velvania.app.shop.data.model.CouponInfoData;
import com.velvania.app.shop.ui.home.MaiPeiJianActivity;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;

public class CouponListViewAdapter extends BaseAdapter {
    private static final String TAG = "CouponListViewAdapter";
    private Context context;
    private ArrayList<CouponInfoData> couponInfoDataArrayList;
    /**
     * When true, the use action of unused coupons gets no click handler from this adapter.
     */
    private boolean isUseCoupon = false;

    public CouponListViewAdapter(Context context, ArrayList<CouponInfoData> couponInfoDataArrayList) {
        this.context = context;
        this.couponInfoDataArrayList = couponInfoDataArrayList;
    }

    public CouponListViewAdapter(Context context, ArrayList<CouponInfoData> couponInfoDataArrayList, boolean isUseCoupon) {
        this.context = context;
        this.couponInfoDataArrayList = couponInfoDataArrayList;
        this.isUseCoupon = isUseCoupon;
    }

    /**
     * Only swaps the reference; the rows on screen change after notifyDataSetChanged is called.
     */
    public void setCouponInfoDataArrayList(ArrayList<CouponInfoData> couponInfoDataArrayList) {
        this.couponInfoDataArrayList = couponInfoDataArrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        int size = couponInfoDataArrayList == null ? 0 : couponInfoDataArrayList.size();
        Log.i(TAG, "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        return couponInfoDataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a row slot, not a particular coupon.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when no row is offered for reuse; a reused row hands back the holder
        // stored in its tag.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.lv_coupon_item_layout, null);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        final CouponInfoData couponInfoData = couponInfoDataArrayList.get(position);
        viewHolder.txt_time.setText(couponInfoData.getTime());
        viewHolder.txt_price.setText(couponInfoData.getPrice());
        viewHolder.txt_title.setText(couponInfoData.getTitle());

        LogUtils.getInstance().d(TAG, "couponInfoData: " + couponInfoData.getTitle());
        // This is a three-way split. USED shows the used icon, UNUSED shows the use action, and
        // every other status falls through to the expired icon. Each branch sets the visibility of
        // both views, because a recycled row keeps the visibility it had for the coupon it showed
        // before.
        if (couponInfoData.getStatus() == CouponStatus.USED) {
            viewHolder.img_coupon.setImageResource(R.mipmap.icon_coupon_used);
            viewHolder.txt_use.setVisibility(View.GONE);
            viewHolder.img_coupon.setVisibility(View.VISIBLE);
        } else if (couponInfoData.getStatus() == CouponStatus.UNUSED) {
            viewHolder.img_coupon.setVisibility(View.GONE);
            viewHolder.txt_use.setVisibility(View.VISIBLE);
            // Only outside use-coupon mode does tapping the action open MaiPeiJianActivity. It
            // passes shop_type SHANG_CHENG and show_img_back true as extras.
            if (!isUseCoupon) {
                viewHolder.txt_use.setOnClickListener(view -> {
                    LogUtils.getInstance().d(TAG, "viewHolder.img_coupon.setOnClickListener isUseCoupon:" + isUseCoupon);
                    Intent intent = new Intent(context, MaiPeiJianActivity.class);
                    intent.putExtra("shop_type", ShopType.SHANG_CHENG);
                    intent.putExtra("show_img_back", true);
                    context.startActivity(intent);
                });
            }
        } else {
            viewHolder.img_coupon.setImageResource(R.mipmap.icon_coupon_expired);
            viewHolder.txt_use.setVisibility(View.GONE);
            viewHolder.img_coupon.setVisibility(View.VISIBLE);
        }

        return contentView;
    }

    public class ViewHolder {
        protected TextView txt_title;
        protected TextView txt_time;
        protected TextView txt_price;
        protected TextView txt_use;
        protected ImageView img_coupon;

        public ViewHolder(View view) {
            txt_title = view.findViewById(R.id.txt_title);
            txt_time = view.findViewById(R.id.txt_time);
            txt_price = view.findViewById(R.id.txt_price);
            txt_use = view.findViewById(R.id.txt_use);
            img_coupon = view.findViewById(R.id.img_coupon);
        }
    }

}
