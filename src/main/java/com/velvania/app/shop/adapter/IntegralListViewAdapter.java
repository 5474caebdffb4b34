/*
 * Lists point records as rows with an operation type, a time and a signed point value, coloring
 * the value by its sign. Rows are recycled through a ViewHolder kept in the row's tag.
 * setIntegralInfoDataArrayList swaps the backing list, which may be null for an empty list.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.IntegralInfoData;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;

public class IntegralListViewAdapter extends BaseAdapter {

    private static final String TAG = "IntegralListViewAdapter";

    private ArrayList<IntegralInfoData> integralInfoDataArrayList;
    private Context context;

    public IntegralListViewAdapter(Context context, ArrayList<IntegralInfoData> integralInfoDataArrayList) {
        this.context = context;
        this.integralInfoDataArrayList = integralInfoDataArrayList;
    }

    /**
     * Only replaces the reference; notifyDataSetChanged is needed for the list to redraw.
     */
    public void setIntegralInfoDataArrayList(ArrayList<IntegralInfoData> integralInfoDataArrayList) {
        this.integralInfoDataArrayList = integralInfoDataArrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        // Ids are positions, so they shift if records are reordered or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_integral_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        IntegralInfoData integralInfoData = integralInfoDataArrayList.get(position);

        viewHolder.txt_title.setText(integralInfoData.getOperationType());
        viewHolder.txt_time.setText(integralInfoData.getOperationTime());
        // The point value is a string and is shown as given, sign included.
        viewHolder.txt_integral.setText(integralInfoData.getIntegral());
        // The sign is read from the text: "-20" turns red, while "15" or "+15" turns green. Both
        // branches set a color because a recycled row keeps the color of the record it last
        // showed.
        if (integralInfoData.getIntegral().startsWith("-")) {
            viewHolder.txt_integral.setTextColor(Color.RED);
        } else {
            viewHolder.txt_integral.setTextColor(Color.GREEN);
        }

        return convertView;
    }

    public class ViewHolder {
        protected TextView txt_title;
        protected TextView txt_time;
        protected TextView txt_integral;

        public ViewHolder(View view) {
            this.txt_title = view.findViewById(R.id.txt_title);
            this.txt_time = view.findViewById(R.id.txt_time);
            this.txt_integral = view.findViewById(R.id.txt_integral);
        }
    }
}
