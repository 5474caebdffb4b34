/*
 * Binds NewsInfoData entries to news list rows showing a name, a title and an image. The image
 * view first gets the entry's icon resource as its background, then a foreground drawable from
 * AsyncImageLoader or a default picture. Each ImageView is tagged with its URL so the loader
 * callback can find, through the given ListView, the row that still shows that URL.
 * setNewsInfoDataList swaps the backing list, and ViewHolder caches each row's child views in the
 * row tag.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.NewsInfoData;
import com.velvania.app.shop.utils.AsyncImageLoader;

import java.util.ArrayList;

/**
 * 功能：NewsListView适配器
 */

public class NewsListViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NewsInfoData> newsInfoDataList;
    private ListView lv_news;
    private AsyncImageLoader asyncImageLoader;

    public NewsListViewAdapter(Context context, ArrayList<NewsInfoData> newsInfoDataList,
                               ListView lv_news) {
        this.context = context;
        this.newsInfoDataList = newsInfoDataList;
        this.lv_news = lv_news;
        asyncImageLoader = new AsyncImageLoader();
    }

    /**
     * Replaces the backing list by reference; the list view only picks up new rows when it queries
     * the adapter again, such as after notifyDataSetChanged. The new list must be non-null because
     * getCount does not check.
     */
    public void setNewsInfoDataList(ArrayList<NewsInfoData> newsInfoDataList) {
        this.newsInfoDataList = newsInfoDataList;
    }

    @Override
    public int getCount() {
        // No null check: a null list makes this call fail.
        int size = newsInfoDataList.size();
        Log.i("NewsListViewAdapter", "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        return newsInfoDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A fresh row is inflated and given a holder; a recycled one reuses the holder from its
        // tag.
        if (convertView == null) {
            //初始化界面
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_news_layout, null);
            //视图持有者
            viewHolder = new ViewHolder(convertView);
            //绑定视图持有者
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NewsInfoData newsInfoData = newsInfoDataList.get(position);
        Log.d(
            "NewsListViewAdapter",
            position + " ," + "name: " + newsInfoData.getName() + " ," + "title: " + newsInfoData.getTitle());
        viewHolder.txt_name.setText(newsInfoData.getName());
        viewHolder.txt_title.setText(newsInfoData.getTitle());
        // The icon resource sits in the background; the loaded or default image set below is drawn
        // on top of it.
        viewHolder.img_news.setBackgroundResource(newsInfoData.getIcon());

        //异步加载图片
        ImageView imageView = viewHolder.img_news;
        String imageUrl = newsInfoData.getImgPath();
        // Set before loading so the callback can match this row; a recycled row's old tag is
        // overwritten, so images for its previous URL no longer land on it.
        imageView.setTag(imageUrl);
        Drawable cacheImage = asyncImageLoader.loadDrawable(imageUrl, (imageDrawable, imgUrl) -> {
            Log.d("NewsListViewAdapter", "loadDrawable imgUrl: " + imgUrl);
            if (lv_news != null) {
                // findViewWithTag compares tags with equals and returns the first match, or null
                // once the row has scrolled away or been rebound.
                ImageView imageViewByTag = lv_news.findViewWithTag(imgUrl);
                if (imageViewByTag != null) {
                    imageViewByTag.setImageDrawable(imageDrawable);
                }
            }
        });
        // A null return shows the default news image until the callback supplies the loaded one.
        if (cacheImage == null) {
            //使用默认的图片
            imageView.setImageResource(R.mipmap.index_news_img);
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
        protected ImageView img_news;

        public ViewHolder(View convertView) {
            //初始化资源
            txt_name = convertView.findViewById(R.id.txt_news_title);
            txt_title = convertView.findViewById(R.id.txt_news_desc);
            img_news = convertView.findViewById(R.id.img_news);
        }
    }

}
