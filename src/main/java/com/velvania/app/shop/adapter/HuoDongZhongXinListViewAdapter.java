/*
 * Fills a ListView with activity entries, each showing a title, time, description and image.
 * Tapping an entry's button or image opens its detail page. getView recycles rows through a
 * ViewHolder tag and loads images through the AsyncImageLoader, using the URL as the view tag. It
 * also attaches click listeners that pass the entry's HTML content to gotoHuoDongZhongXinDetail,
 * which starts WebXmlActivity with that content and a fixed page title as extras.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.HuoDongZhongXinInfoData;
import com.velvania.app.shop.ui.home.WebXmlActivity;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;

public class HuoDongZhongXinListViewAdapter extends BaseAdapter {

    private static final String TAG = "HuoDongZhongXinListViewAdapter";

    private ArrayList<HuoDongZhongXinInfoData> huoDongZhongXinInfoDataList;
    private Context context;

    private AsyncImageLoader asyncImageLoader;

    /**
     * Searched by URL tag in the image callback; when null, images that arrive later are not
     * applied.
     */
    private ListView lv_huodongzhongxin;

    public HuoDongZhongXinListViewAdapter(Context context, ArrayList<HuoDongZhongXinInfoData> huoDongZhongXinInfoDataList, ListView lv_huodongzhongxin) {
        this.context = context;
        this.huoDongZhongXinInfoDataList = huoDongZhongXinInfoDataList;
        this.lv_huodongzhongxin = lv_huodongzhongxin;

        asyncImageLoader = new AsyncImageLoader();
    }

    /**
     * Replaces the reference only; a notifyDataSetChanged call is needed for the list to redraw.
     */
    public void setHuoDongZhongXinInfoDataList(ArrayList<HuoDongZhongXinInfoData> huoDongZhongXinInfoDataList) {
        this.huoDongZhongXinInfoDataList = huoDongZhongXinInfoDataList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        int size = huoDongZhongXinInfoDataList == null ? 0 : huoDongZhongXinInfoDataList.size();

        LogUtils.getInstance().d(TAG, "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        return huoDongZhongXinInfoDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_huodongzhongxin_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Captured by the click listeners below, so each listener opens the record bound on this
        // call.
        HuoDongZhongXinInfoData huoDongZhongXinInfoData = huoDongZhongXinInfoDataList.get(position);

        viewHolder.txt_title.setText(huoDongZhongXinInfoData.getTitle());
        viewHolder.txt_time.setText(huoDongZhongXinInfoData.getTime());
        viewHolder.txt_desc.setText(huoDongZhongXinInfoData.getDescription());

        ImageView imageView = viewHolder.img_huodongzhongxin;
        String imgUrl = huoDongZhongXinInfoData.getImgUrl();
        // Tagging with the URL lets the callback find the row only while it still shows this
        // entry. Once the row is recycled with another URL, it no longer matches.
        imageView.setTag(imgUrl);
        Drawable cacheImage = asyncImageLoader.loadDrawable(imgUrl, (imageDrawableRes, imgUrlRes) -> {
            LogUtils.getInstance().d(TAG, "loadDrawable imgUrl: " + imgUrlRes);
            if (lv_huodongzhongxin != null) {
                ImageView img = lv_huodongzhongxin.findViewWithTag(imgUrlRes);
                if (img != null) {
                    img.setImageDrawable(imageDrawableRes);
                }
            }
        });
        if (cacheImage == null) {
            // Until a drawable is ready, the news placeholder is shown, replacing any image left
            // on a recycled row.
            imageView.setImageResource(R.mipmap.index_news_img);
        }else {
            imageView.setImageDrawable(cacheImage);
        }

        // Listeners are set on every bind, replacing those from the row's previous use, so a
        // recycled row never opens the entry it showed before.
        viewHolder.btn_load_more.setOnClickListener(v->{
            gotoHuoDongZhongXinDetail(huoDongZhongXinInfoData.getInfoHtml());
        });
        viewHolder.img_huodongzhongxin.setOnClickListener(v->{
            gotoHuoDongZhongXinDetail(huoDongZhongXinInfoData.getInfoHtml());
        });

        return convertView;
    }

    /**
     * The context given to the constructor launches the activity, so that context must be able to
     * start activities, as an Activity can.
     */
    private void gotoHuoDongZhongXinDetail(String xmlStr) {
        Intent intent = new Intent(context, WebXmlActivity.class);
        intent.putExtra("xmlData", xmlStr);
        intent.putExtra("title", "活动详情");
        context.startActivity(intent);
    }

    public class ViewHolder {
        protected TextView txt_title;
        protected TextView txt_time;
        protected TextView txt_desc;
        protected Button btn_load_more;
        protected ImageView img_huodongzhongxin;

        public ViewHolder(View view) {
            this.txt_title = view.findViewById(R.id.txt_title);
            this.txt_time = view.findViewById(R.id.txt_time);
            this.txt_desc = view.findViewById(R.id.txt_desc);
            this.btn_load_more = view.findViewById(R.id.btn_load_more);
            this.img_huodongzhongxin = view.findViewById(R.id.img_huodongzhongxin);
        }
    }
}
