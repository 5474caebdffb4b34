/*
 * Supplies a grid with one cell per ShiGongAnLiData entry, each showing a name and an image loaded
 * through AsyncImageLoader. getView reuses recycled cells through ViewHolder and tags each
 * ImageView with its URL. When a download completes, the callback searches gv_gongchenganli for
 * the view carrying that tag and sets the drawable; a default icon fills the gap until then. No
 * click handling is attached to the cells.
 */
package com.velvania.app.shop.adapter;

import android.annotation.SuppressLint;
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
import com.velvania.app.shop.data.model.ShiGongAnLiData;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.view.MyGridView;

import java.util.ArrayList;

/**
 * The 26-character TAG is longer than the 23-character Log tag limit that lint checks, so that
 * check is suppressed for this class.
 */
@SuppressLint("LongLogTag")
public class ShiGongAnLiGridViewAdapter extends BaseAdapter {
    private static final String TAG = "ShiGongAnLiGridViewAdapter";

    private Context context;
    private ArrayList<ShiGongAnLiData> shiGongAnLiDataArrayList;
    private AsyncImageLoader asyncImageLoader;
    /**
     * Search root for the load callback. When it is null, images that arrive after binding are
     * never shown.
     */
    private MyGridView gv_gongchenganli;

    // 构造函数
    public ShiGongAnLiGridViewAdapter(Context context, ArrayList<ShiGongAnLiData> shiGongAnLiDataArrayList,
                                        MyGridView gv_gongchenganli) {
        this.context = context;
        this.shiGongAnLiDataArrayList = shiGongAnLiDataArrayList;

        // 异步图片加载器
        asyncImageLoader = new AsyncImageLoader();

        this.gv_gongchenganli = gv_gongchenganli;
    }

    /**
     * Replaces only the reference. notifyDataSetChanged on this adapter is needed for the grid to
     * redraw.
     */
    public void setShiGongAnLiDataArrayList(ArrayList<ShiGongAnLiData> shiGongAnLiDataArrayList) {
        this.shiGongAnLiDataArrayList = shiGongAnLiDataArrayList;
    }

    /*
     * 获得数组长度
     * */
    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still index the list directly.
        int size = shiGongAnLiDataArrayList != null ? shiGongAnLiDataArrayList.size() : 0;
        Log.i(TAG, "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Assumes a non-null list and a position within range; otherwise the lookup throws.
        return shiGongAnLiDataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across inserts or removals.
        return position;
    }

    /*
     * 返回的是一个View的对象，这个对象是一个 Item 的 View 对象
     * */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflate and attach a ViewHolder only when no recycled cell is offered. Reused cells
        // recover their holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_shigonganli_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 获得 ShiGongAnLiData 对象
        ShiGongAnLiData shiGongAnLiData = shiGongAnLiDataArrayList.get(position);

        viewHolder.txt_name.setText(shiGongAnLiData.getName());

        ImageView imageView = viewHolder.img_icon;
        String imgUrl = shiGongAnLiData.getImgUrl();
        // The callback matches on this tag. Rebinding a recycled cell to another item also
        // detaches it from the earlier item's pending image.
        imageView.setTag(imgUrl);

        Log.d(TAG, position+" ,name: "+shiGongAnLiData.getName()+ ", imgUrl: "+imgUrl);

        // 通过异步加载图片
        Drawable drawable = asyncImageLoader.loadDrawable(imgUrl, (imageDrawable, imageUrl) -> {
            // Runs once the image is ready. The view is looked up by URL rather than captured,
            // because the cell may have been rebound to another entry meanwhile.
            Log.d(TAG, "loadDrawable imgUrl: "+imageUrl);
            if (gv_gongchenganli != null) {
                ImageView imageViewByTag = gv_gongchenganli.findViewWithTag(imageUrl);
                if (imageViewByTag != null) {
                    imageViewByTag.setImageDrawable(imageDrawable);
                }
            }
        });
        // Null means nothing is ready yet, so the default icon shows until the callback replaces
        // it.
        if (drawable == null) {
            imageView.setImageResource(R.mipmap.icon_chanping_default);
        } else {
            imageView.setImageDrawable(drawable);
        }

        return convertView;
    }

    //  GridView 的 ViewHolder 类，这个名字不固定，其实理解作用就行
    //  作用是加载 GridView 每一项的控件，并进行赋值
    public class ViewHolder {
        // 声明控件
        protected ImageView img_icon;
        protected TextView txt_name;

        /**
         * Finds both child views once per inflated cell. The layout must define txt_name and
         * img_icon, or getView throws on the null field.
         */
        public ViewHolder(View convertView) {
            // 初始化控件
            txt_name = convertView.findViewById(R.id.txt_name);
            img_icon = convertView.findViewById(R.id.img_icon);
        }
    }
}
