/*
 * Binds a list of invoiced order records to rows of a MyListView. Each row shows the order code,
 * product name, order date, quantity, amount and invoice date. Rows are recycled through a
 * ViewHolder stored in each row's tag, so getView inflates a layout only when it is handed no
 * convertView. Each row's product image is requested from an AsyncImageLoader. A drawable returned
 * at once is shown directly; otherwise a placeholder stays until the loader's callback finds the
 * row again in lvView by its URL tag.
 */
package com.velvania.app.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.OrderInvoiceInfoData;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyListView;

import java.util.ArrayList;

public class HasInvoiceListViewAdapter extends BaseAdapter {

    private static final String TAG = "HasInvoiceListViewAdapter";

    /**
     * May be null; getCount then reports zero, so the list shows no rows.
     */
    private ArrayList<OrderInvoiceInfoData> orderInvoiceInfoDataArrayList;
    private Context context;

    private AsyncImageLoader asyncImageLoader;

    /**
     * Searched by tag in the image callback to find the ImageView that still shows a given URL;
     * when null, images that arrive later are not applied.
     */
    private MyListView lvView;

    public HasInvoiceListViewAdapter(Context context, ArrayList<OrderInvoiceInfoData> orderInvoiceInfoDataArrayList, MyListView lvView) {
        this.context = context;
        this.orderInvoiceInfoDataArrayList = orderInvoiceInfoDataArrayList;
        this.lvView = lvView;

        // One loader per adapter, shared by every row this adapter binds.
        asyncImageLoader = new AsyncImageLoader();
    }

    @Override
    public int getCount() {
        int size = orderInvoiceInfoDataArrayList == null ? 0 :orderInvoiceInfoDataArrayList.size();

        LogUtils.getInstance().i(TAG, "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        return orderInvoiceInfoDataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever records are reordered, inserted or
        // removed.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // ViewHolder is stored as the tag. A recycled row already carries its holder, which avoids
        // repeating the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_order_invoice_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderInvoiceInfoData orderInvoiceInfoData = orderInvoiceInfoDataArrayList.get(position);

        viewHolder.txt_order_no.setText(orderInvoiceInfoData.getOrderCode());
        viewHolder.txt_shop_name.setText(orderInvoiceInfoData.getProName());
        viewHolder.txt_order_time.setText("下单日期: " + orderInvoiceInfoData.getOrderDate());
        viewHolder.txt_shop_qty.setText("共" + orderInvoiceInfoData.getQty() + "件商品");
        viewHolder.txt_order_price.setText("金额: ￥" + orderInvoiceInfoData.getMoney());
        viewHolder.txt_invoice_time.setText("开票日期: " + orderInvoiceInfoData.getInvoiceDate());

        ImageView imageView = viewHolder.img_icon;
        String imgUrl = orderInvoiceInfoData.getImgPath();
        // Tagging the ImageView with the URL lets the callback tell whether this view still
        // belongs to the same record. Once the row is recycled for another record, its tag changes
        // and findViewWithTag no longer returns it, so a late image is not shown on the wrong row.
        imageView.setTag(imgUrl);

        Drawable cacheImage = asyncImageLoader.loadDrawable(imgUrl, (imageDrawableRes, imgUrlRes) -> {
            if (lvView != null) {
                // findViewWithTag returns the first match, so if two rows share one URL, only one
                // of them is updated by this callback.
                ImageView img = lvView.findViewWithTag(imgUrlRes);
                if (img != null) {
                    img.setImageDrawable(imageDrawableRes);
                }
            }
        });
        // Without an immediate drawable, the default product icon is set, which also clears any
        // image left on a recycled row.
        if (cacheImage == null) {
            imageView.setImageResource(R.mipmap.icon_chanping_default);
        } else {
            imageView.setImageDrawable(cacheImage);
        }

        return convertView;
    }

    public class ViewHolder {
        protected ImageView img_icon;

        protected TextView txt_order_no;
        protected TextView txt_shop_name;
        protected TextView txt_order_time;
        protected TextView txt_shop_qty;
        protected TextView txt_order_price;
        protected TextView txt_invoice_time;


        public ViewHolder(View view) {
            this.img_icon = view.findViewById(R.id.img_icon);

            this.txt_order_no = view.findViewById(R.id.txt_order_no);
            this.txt_shop_name = view.findViewById(R.id.txt_shop_name);
            this.txt_order_time = view.findViewById(R.id.txt_order_time);
            this.txt_shop_qty = view.findViewById(R.id.txt_shop_qty);
            this.txt_order_price = view.findViewById(R.id.txt_order_price);
            this.txt_invoice_time = view.findViewById(R.id.txt_invoice_time);

        }
    }
}
