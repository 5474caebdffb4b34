/*
 * Binds points-shop items to MyGridView cells showing a name, a price followed by the 积分 suffix,
 * and a product image. Cells are recycled through a ViewHolder in each cell's tag. Images come
 * from an AsyncImageLoader and are shown at once when it returns a drawable. Otherwise the
 * loader's callback applies the image to the cell in gv_shop_category whose tag still equals the
 * URL. setIntegralInfoDataArrayList swaps the list, and a null list yields an empty grid.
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
import com.velvania.app.shop.data.model.IntegralShopInfoData;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyGridView;

import java.util.ArrayList;

public class IntegralGridViewAdapter extends BaseAdapter {

    private static final String TAG = "IntegralGridViewAdapter";

    private ArrayList<IntegralShopInfoData> integralInfoDataArrayList;
    private Context context;

    private AsyncImageLoader asyncImageLoader;

    /**
     * Only searched by URL tag in the image callback; when null, images that arrive later are
     * dropped.
     */
    private MyGridView gv_shop_category;

    public IntegralGridViewAdapter(Context context, ArrayList<IntegralShopInfoData> integralInfoDataArrayList, MyGridView gv_shop_category) {
        this.context = context;
        this.integralInfoDataArrayList = integralInfoDataArrayList;
        this.gv_shop_category = gv_shop_category;

        asyncImageLoader = new AsyncImageLoader();
    }

    /**
     * Does not redraw the grid; call notifyDataSetChanged afterwards.
     */
    public void setIntegralInfoDataArrayList(ArrayList<IntegralShopInfoData> integralInfoDataArrayList) {
        this.integralInfoDataArrayList = integralInfoDataArrayList;
    }

    @Override
    public int getCount() {
        int size = integralInfoDataArrayList == null ? 0 : integralInfoDataArrayList.size();

        LogUtils.getInstance().d(TAG, "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        return integralInfoDataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_integral_shop_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        IntegralShopInfoData integralInfoData = integralInfoDataArrayList.get(position);

        viewHolder.txt_name.setText(integralInfoData.getName());
        // The suffix is appended to the price, so a price of 200 appears as 200积分.
        viewHolder.txt_price.setText(integralInfoData.getPrice() + "积分");

        ImageView imageView = viewHolder.img_icon;
        String imgUrl = integralInfoData.getImgUrl();
        // The tag marks which URL this cell currently shows. A late image for a recycled cell then
        // finds no match and is not drawn over the new product.
        imageView.setTag(imgUrl);
        Log.d(TAG, position + " ,name: " + integralInfoData.getPrice() + " ,title: " + integralInfoData.getName() + ", imgUrl: " + imgUrl);
        Drawable cacheImage = asyncImageLoader.loadDrawable(imgUrl, (imageDrawableRes, imgUrlRes) -> {
            Log.d(TAG, "loadDrawable imgUrl: " + imgUrlRes);
            if (gv_shop_category  != null) {
                // Only the first view with this tag is found, so when a URL appears more than once
                // in the grid, this path updates only one of those cells.
                ImageView img = gv_shop_category.findViewWithTag(imgUrlRes);
                if (img != null) {
                    img.setImageDrawable(imageDrawableRes);
                }
            }
        });
        // A null return leaves the default icon in place, which also replaces any image left from
        // a recycled cell.
        if (cacheImage == null) {
            imageView.setImageResource(R.mipmap.icon_chanping_default);
        }else {
            imageView.setImageDrawable(cacheImage);
        }

        return convertView;
    }

    public class ViewHolder {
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
