/*
 * Feeds a ListView with text-only rows, each showing a HangYeDongTaiData item's title, time and
 * description, and recycles rows through a ViewHolder kept in each row's tag.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.HangYeDongTaiData;

import java.util.ArrayList;

public class HangYeDongTaiListViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, and getCount reads its size directly, so it must be non-null whenever the
     * list asks for its count.
     */
    private ArrayList<HangYeDongTaiData> hangYeDongTaiDataArrayList;

    public HangYeDongTaiListViewAdapter(Context context, ArrayList<HangYeDongTaiData> hangYeDongTaiDataArrayList) {
        this.context = context;
        this.hangYeDongTaiDataArrayList = hangYeDongTaiDataArrayList;
    }

    /**
     * Only swaps the reference; the rows on screen change after notifyDataSetChanged is called.
     */
    public void setHangYeDongTaiDataArrayList(ArrayList<HangYeDongTaiData> hangYeDongTaiDataArrayList) {
        this.hangYeDongTaiDataArrayList = hangYeDongTaiDataArrayList;
    }

    @Override
    public int getCount() {
        return hangYeDongTaiDataArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return hangYeDongTaiDataArrayList.get(position);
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
        // A new row is inflated only when none is offered for reuse; otherwise the holder stored
        // in its tag is reused, so findViewById runs once per row view.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.lv_hangyedongtai_layout, null);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        // All three texts are set on every bind, replacing whatever a recycled row showed for its
        // previous item.
        final HangYeDongTaiData hangYeDongTaiData = hangYeDongTaiDataArrayList.get(position);
        viewHolder.txt_title.setText(hangYeDongTaiData.getTitle());
        viewHolder.txt_time.setText(hangYeDongTaiData.getTime());
        viewHolder.txt_desc.setText(hangYeDongTaiData.getDescription());
        return contentView;
    }

    public class ViewHolder {
        protected TextView txt_title;
        protected TextView txt_time;
        protected TextView txt_desc;

        public ViewHolder(View view) {
            txt_title = view.findViewById(R.id.txt_title);
            txt_time = view.findViewById(R.id.txt_time);
            txt_desc = view.findViewById(R.id.txt_desc);
        }
    }
}
