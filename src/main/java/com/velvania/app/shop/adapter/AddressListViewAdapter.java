/*
 * Binds a list of AddressInfoData records to the rows of an address list. Each row shows the name,
 * the phone number, a joined address line and whether the entry is the default. The row's click,
 * edit, delete and default-toggle controls pass only the row position to
 * IAddressListActivityListener, which does the actual handling; the adapter itself never changes
 * the list. The list is held by reference and can be swapped through setAddressInfoDataArrayList.
 * After a swap, the host must request a refresh so that ListView calls getCount and getView again.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.AddressInfoData;
import com.velvania.app.shop.ui.ui_interface.IAddressListActivityListener;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;

/**
 * 地址数据源管理类
 *
 */
public class AddressListViewAdapter extends BaseAdapter {
    private static final String TAG = "AddressListViewAdapter";
    private Context context; //上下文对象
    /**
     * Backing data, held by reference; getCount treats null as an empty list.
     */
    private ArrayList<AddressInfoData> addressInfoDataArrayList;
    /**
     * Receives every row action as a position into addressInfoDataArrayList.
     */
    private IAddressListActivityListener iAddressListActivityListener;

    /**
     * 构造方法
     *
     * @param context        应用上下文
     * @param addressInfoDataArrayList      地址数据列表
     */
    public AddressListViewAdapter(Context context, ArrayList<AddressInfoData> addressInfoDataArrayList, IAddressListActivityListener iAddressListActivityListener) {
        super();
        this.context = context;
        this.addressInfoDataArrayList = addressInfoDataArrayList;
        this.iAddressListActivityListener = iAddressListActivityListener;
    }

    /**
     * Only the reference changes; rows keep their old content until notifyDataSetChanged is called
     * on this adapter.
     */
    public void setAddressInfoDataArrayList(ArrayList<AddressInfoData> addressInfoDataArrayList) {
        this.addressInfoDataArrayList = addressInfoDataArrayList;
    }

    @Override
    public int getCount() {
        int size = addressInfoDataArrayList == null ? 0 : addressInfoDataArrayList.size();
        LogUtils.getInstance().d(TAG, "getCount size: " + size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Expects a position below getCount, with a non-null list.
        return addressInfoDataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when items before it are
        // removed or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // ListView passes a recycled row when one is available. A newly inflated row stores its
        // ViewHolder as its tag, so later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_address_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AddressInfoData addressInfoData = addressInfoDataArrayList.get(position);
        viewHolder.txt_username.setText(addressInfoData.getUserName());
        viewHolder.txt_mobile.setText(addressInfoData.getMobile());
        // Joins four parts with single spaces; for example, province A, city B, area C and address
        // D give "A B C D".
        String address = addressInfoData.getProvince() + " " + addressInfoData.getCity() + " " + addressInfoData.getArea() + " " + addressInfoData.getAddress();
        viewHolder.txt_address.setText(address);
        // A value of 1 marks the default address; any other value shows the normal icon, an
        // unchecked box and a hidden label. Both branches set all three views because a recycled
        // row may still show the other state.
        if (addressInfoData.getIsChk() == 1) {
            viewHolder.img_touxiang.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_address_list_icon_default));
            viewHolder.cb_default.setChecked(true);
            viewHolder.txt_default.setVisibility(View.VISIBLE);
        }else {
            viewHolder.img_touxiang.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_address_list_icon_normal));
            viewHolder.cb_default.setChecked(false);
            viewHolder.txt_default.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind so that a recycled row reports the position it
        // now shows, not the one it was created for.
        viewHolder.ll_address_item.setOnClickListener(view -> {
            iAddressListActivityListener.addressItemClick(position);
        });

        viewHolder.img_edit.setOnClickListener(view -> {
            iAddressListActivityListener.gotoEditAddress(position);
        });

        viewHolder.txt_delete.setOnClickListener(view -> {
            iAddressListActivityListener.deleteAddress(position);
        });

        // The checkbox and the layout around it both go to the same callback, so a tap on either
        // has the same effect. The checked state is reset from getIsChk on the next bind.
        viewHolder.cb_default.setOnClickListener(view -> {
            iAddressListActivityListener.setAddressDefault(position);
        });

        viewHolder.ll_cb_default.setOnClickListener(view -> {
            iAddressListActivityListener.setAddressDefault(position);
        });

        return convertView;
    }

    /**
     * Holds the row's child views, which are looked up once per inflated row.
     */
    public class ViewHolder {
        protected LinearLayout ll_address_item;
        protected TextView txt_username;
        protected TextView txt_mobile;
        protected TextView txt_address;
        protected ImageView img_edit;
        protected CheckBox cb_default;
        protected ImageView img_touxiang;
        protected TextView txt_delete;
        protected LinearLayout ll_cb_default;
        protected TextView txt_default;
        public ViewHolder(View view) {
            ll_address_item = view.findViewById(R.id.ll_address_item);
            txt_username = view.findViewById(R.id.txt_username);
            txt_mobile = view.findViewById(R.id.txt_mobile);
            txt_address = view.findViewById(R.id.txt_address);
            img_edit = view.findViewById(R.id.img_edit);
            cb_default = view.findViewById(R.id.cb_default);
            img_touxiang = view.findViewById(R.id.img_touxiang);
            txt_delete = view.findViewById(R.id.txt_delete);
            ll_cb_default = view.findViewById(R.id.ll_cb_default);
            txt_default = view.findViewById(R.id.txt_default);
        }
    }
}
