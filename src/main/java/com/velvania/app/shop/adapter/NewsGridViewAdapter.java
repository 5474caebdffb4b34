/*
 * Fills a news grid with NewsInfoData entries, each cell showing a name, a title and a background
 * from the entry's icon resource id. getView recycles cells through a ViewHolder kept in the view
 * tag and logs each bound entry at debug level. The constructor's list is read by reference
 * whenever the grid asks for counts or items.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.NewsInfoData;

import java.util.ArrayList;

/**
 * 文件名字：NewsGridViewAdapter
 * 功能描述：最新资讯
 */

public class NewsGridViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NewsInfoData> newsInfoDataList;

    public NewsGridViewAdapter(Context context, ArrayList<NewsInfoData> newsInfoDataList) {
        this.context = context;
        this.newsInfoDataList = newsInfoDataList;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since size() is called on it without a check.
        int size = newsInfoDataList.size();
        Log.i("NewsGridViewAdapter", "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        return newsInfoDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A fresh cell is inflated and given a holder; a recycled one reuses the holder stored in
        // its tag.
        if (convertView == null) {
            //初始化界面
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_news_layout, null);
            //视图持有者
            viewHolder = new ViewHolder(convertView);
            //绑定视图持有者
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NewsInfoData newsInfoData = newsInfoDataList.get(position);
        // Logs once per bind, so scrolling produces a line for every cell shown.
        Log.d("NewsGridViewAdapter", position + " ," + "name: " + newsInfoData.getName() + " ," +
                "title: " + newsInfoData.getTitle());

        viewHolder.txt_name.setText(newsInfoData.getName());
        viewHolder.txt_title.setText(newsInfoData.getTitle());
        // getIcon is used as a drawable resource id and set as the background.
        viewHolder.img_icon.setBackgroundResource(newsInfoData.getIcon());

        return convertView;
    }

    /***
     * 视图持有者
     */
    public class ViewHolder {
        protected TextView txt_name;
        protected TextView txt_title;
        protected ImageView img_icon;
        /**
         * Looks up the three children once per inflated cell so rebinding skips repeated
         * findViewById calls.
         */
        public ViewHolder(View convertView) {
            //初始化资源
            txt_name = convertView.findViewById(R.id.txt_name);
            txt_title = convertView.findViewById(R.id.txt_title);
            img_icon = convertView.findViewById(R.id.img_icon);
        }
    }

}
