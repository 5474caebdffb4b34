/*
 * Shows product models as grid cells with a name and price, and highlights one position as
 * selected. The selected position lives in clickTemp, which is set through setSelection and read
 * by getView for every cell it binds. The data list can be swapped with
 * setProductModelInfoDataArrayList. Cells are recycled through a ViewHolder kept in each cell's
 * tag.
 */
package com.velvania.app.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.ProductModelInfoData;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyGridView;

import java.util.ArrayList;

@SuppressLint({"LongLogTag"})
public class HotProductModelGridViewAdapter extends BaseAdapter {

    private static final String TAG = "HotProductModelGridViewAdapter";

    private ArrayList<ProductModelInfoData> productModelInfoDataArrayList;
    private Context context;

    private AsyncImageLoader asyncImageLoader;

    private MyGridView gvView;

    // Position drawn as selected; starting at 0 means the first cell is highlighted before any
    // selection is made.
    private int clickTemp = 0;

    public HotProductModelGridViewAdapter(Context context, ArrayList<ProductModelInfoData> productModelInfoDataArrayList, MyGridView gvView) {
        this.context = context;
        this.gvView = gvView;
        this.productModelInfoDataArrayList = productModelInfoDataArrayList;

        asyncImageLoader = new AsyncImageLoader();
    }

    // Only replaces the reference; the grid shows the new list after the adapter is told the data
    // changed, for example through notifyDataSetChanged.
    public void setProductModelInfoDataArrayList(ArrayList<ProductModelInfoData> productModelInfoDataArrayList) {
        this.productModelInfoDataArrayList = productModelInfoDataArrayList;
    }

    @Override
    public int getCount() {
        int size = productModelInfoDataArrayList.size();

        LogUtils.getInstance().i(TAG, "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        return productModelInfoDataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_hot_product_model_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProductModelInfoData productModelInfoData = productModelInfoDataArrayList.get(position);

        viewHolder.txt_name.setText(productModelInfoData.getModel());
        viewHolder.txt_price.setText(productModelInfoData.getPrice());

        // Both branches set every color because a recycled cell keeps the colors of the cell it
        // last showed. For example, after setSelection(2), position 2 gets white text on maincolor
        // and every other position gets grey text on white_light.
        if( clickTemp == position) {
            viewHolder.txt_name.setTextColor(0xffffffff);
            viewHolder.txt_price.setTextColor(0xffffffff);
            viewHolder.ll_background.setBackgroundResource(R.color.maincolor);
        }
        else {
            viewHolder.txt_name.setTextColor(0xff888888);
            viewHolder.txt_price.setTextColor(0xff888888);
            viewHolder.ll_background.setBackgroundResource(R.color.white_light);
        }

        return convertView;
    }


    // Stores the index only. Cells repaint with the new highlight the next time getView binds
    // them, so a call to notifyDataSetChanged is needed for visible cells to change.
    public void setSelection(int selection) {
        clickTemp = selection;
    }

    public class ViewHolder  {
        protected TextView txt_name;
        protected TextView txt_price;

        protected LinearLayout ll_background;

        public ViewHolder(View view) {
            this.ll_background = view.findViewById(R.id.ll_background);
            this.txt_name = view.findViewById(R.id.txt_name);
            this.txt_price = view.findViewById(R.id.txt_price);
        }
    }
}
