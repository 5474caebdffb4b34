/*
 * Fills a list of cases with each case's name and an image fetched by URL through
 * AsyncImageLoader. getView sets the text directly, tags the row's ImageView with the image URL
 * and asks the loader for the drawable. A drawable returned at once is shown immediately;
 * otherwise a placeholder stays until the loader's callback runs. The callback searches the
 * associated ListView for the view still tagged with that URL. This keeps a late image from
 * landing on a row that has since been recycled for another case.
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
import com.velvania.app.shop.data.model.CaseListInfoData;
import com.velvania.app.shop.utils.AsyncImageLoader;

import java.util.ArrayList;

/**
 * 案例数据源管理类
 *
 */
public class CaseListViewAdapter extends BaseAdapter {
    private Context context; //上下文对象
    private ArrayList<CaseListInfoData> caseListInfoDataArray;
    /**
     * One loader per adapter, shared by all rows.
     */
    private AsyncImageLoader asyncImageLoader;
    /**
     * Needed for the tag lookup in the load callback; when it is null, images that arrive later
     * are never applied.
     */
    private ListView lv_case;

    /**
     * 构造方法
     *
     * @param context        应用上下文
     * @param caseListInfoDataArray      案例数据列表
     * @param lv_case        关联ListView
     */
    public CaseListViewAdapter(Context context, ArrayList<CaseListInfoData> caseListInfoDataArray, ListView lv_case) {
        super();
        this.context = context;
        this.caseListInfoDataArray = caseListInfoDataArray;
        this.lv_case = lv_case;
        asyncImageLoader = new AsyncImageLoader();
    }

    /**
     * Only the reference changes; the list redraws once notifyDataSetChanged is called.
     */
    public void setCaseListInfoData(ArrayList<CaseListInfoData> caseListInfoDataArray) {
        this.caseListInfoDataArray = caseListInfoDataArray;
    }

    @Override
    public int getCount() {
        int size = caseListInfoDataArray == null ? 0 : caseListInfoDataArray.size();
        Log.i("CaseListViewAdapter", "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        return caseListInfoDataArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_case_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CaseListInfoData caseListInfoData = caseListInfoDataArray.get(position);
        Log.d("CaseListViewAdapter", position + " ,name: " + caseListInfoData.getName() + " ,title: " + caseListInfoData.getImagePath());
        viewHolder.txt_title.setText(caseListInfoData.getName());
        ImageView imageView = viewHolder.img_case;
        String imageUrl = caseListInfoData.getImagePath();
        // The tag must be set before loadDrawable so that a callback for this URL can find this
        // view. Overwriting a recycled row's old tag detaches that row from its previous download.
        imageView.setTag(imageUrl);
        Drawable cachedImage = asyncImageLoader.loadDrawable(imageUrl,
                (imageDrawable, imgUrl) -> {
                    Log.d("CaseListViewAdapter", "loadDrawable imgUrl: " + imgUrl);
                    if (lv_case != null) {
                        // If several visible rows share the same URL, findViewWithTag returns only
                        // the first match.
                        ImageView imageViewByTag = lv_case.findViewWithTag(imgUrl);
                        if (imageViewByTag != null) {
                            imageViewByTag.setImageDrawable(imageDrawable);
                        }
                    }
                });

        // Both branches set an image, so a recycled row never keeps the previous case's picture.
        if (cachedImage == null) {
            imageView.setImageResource(R.mipmap.index_news_img);
        }else {
            imageView.setImageDrawable(cachedImage);
        }
        return convertView;
    }

    public class ViewHolder {
        protected TextView txt_title;
        protected ImageView img_case;
        public ViewHolder(View view) {
            txt_title = view.findViewById(R.id.txt_title);
            img_case = view.findViewById(R.id.img_case);
        }
    }
}
