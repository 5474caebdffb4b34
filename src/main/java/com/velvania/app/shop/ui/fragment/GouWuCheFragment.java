/*
 * Shows the signed-in member's shopping cart in a ListView, loads it from the server, and lets the
 * user delete rows, open a product's detail screen and settle the checked rows. requestGetShopCart
 * posts the member ID, rebuilds gouWuCheShopDataArrayList from the returned JSON array and hands
 * that new list to the adapter. A delete posts the row's ID and then reloads the whole cart
 * instead of editing the list locally. The fragment passes itself to the adapter and implements
 * IGouWuCheActivityUpData: updateGouWuCheData recomputes the total of the checked rows, and
 * deleteGouWuCheData asks the user to confirm a delete. Settlement sends the checked rows to
 * SettlementActivity, and a result of 1 for request 1 reloads the cart.
 */
package com.velvania.app.shop.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.GouWuCheListViewAdapter;
import com.velvania.app.shop.data.model.GouWuCheShopData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.entity.ApplicationInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseFragment;
import com.velvania.app.shop.ui.home.ChanPingDetailActivity;
import com.velvania.app.shop.ui.home.ChanPingDetailV4Activity;
import com.velvania.app.shop.ui.home.ChanPingDetailV5Activity;
import com.velvania.app.shop.ui.home.SettlementActivity;
import com.velvania.app.shop.ui.ui_interface.HomeFragmentInterface;
import com.velvania.app.shop.ui.ui_interface.IGouWuCheActivityUpData;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.CommonDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GouWuCheFragment extends BaseFragment implements HomeFragmentInterface, IGouWuCheActivityUpData {

    private static final String TAG = "GouWuCheFragment";
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.cb_all)
    CheckBox cb_all;
    @BindView(R.id.txt_total_all)
    TextView txt_total_all;
    @BindView(R.id.ll_commit)
    LinearLayout ll_commit;

    @BindView(R.id.lv_gouwuche)
    protected ListView lv_gouwuche;

    /**
     * Built in initView, so any method that uses it before then finds it null.
     */
    private GouWuCheListViewAdapter gouWuCheListViewAdapter;

    private boolean isAllChecked = false;

    /**
     * Row positions from the ListView index this list directly in the click, delete and detail
     * handlers. That holds only while the adapter shows this same list, which is why every reload
     * passes the new list to the adapter.
     */
    private ArrayList<GouWuCheShopData> gouWuCheShopDataArrayList = new ArrayList<>();

    /**
     * Only initView reads this, and 0 hides the back button. A call to setFromSource after
     * initView has run does not change the button.
     */
    int fromSource = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.gouwuche_fragment_layout;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    @Override
    protected void initView(View view) {
        if (fromSource == 0) {
            img_back.setVisibility(View.GONE);
        }
        txt_bar_title.setText("购物车");
        // The adapter receives the list, the ListView itself and this fragment as its update
        // callback.
        gouWuCheListViewAdapter = new GouWuCheListViewAdapter(getContext(), gouWuCheShopDataArrayList, lv_gouwuche, this);
        lv_gouwuche.setAdapter(gouWuCheListViewAdapter);
        // The select-all box passes status 1 when it is ticked and 2 when it is cleared. The full
        // list is then redrawn so every row shows the new status.
        cb_all.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isAllChecked = isChecked;
            if (isChecked) {
                gouWuCheListViewAdapter.setAllCheckedStatus(1);
            } else {
                gouWuCheListViewAdapter.setAllCheckedStatus(2);
            }
            gouWuCheListViewAdapter.notifyDataSetChanged();
        });

        // A long press asks for confirmation before deleting the row at that position. The dialog
        // only appears while the activity is not finishing.
        lv_gouwuche.setOnItemLongClickListener((parent, itemView, position, id) -> {
            LogUtils.getInstance().d(TAG, "setOnItemLongClickListener position: " + position);
            //删除购物车
            CommonDialog deleteCommonDialog = new CommonDialog(getActivity(), true, R.style.dialog
                    , "是否将该商品从购物车中删除？", (dialog, confirm) -> {
                if (confirm) {
                    // The delete request is sent before the dialog is dismissed, so it goes out
                    // even when the activity is finishing and the dismiss is skipped.
                    requestDelCart(position);
                    if (!getActivity().isFinishing()) {
                        dialog.dismiss();
                    }
                }
            });
            if (!getActivity().isFinishing()) {
                deleteCommonDialog.setTitle("温馨提示");
                deleteCommonDialog.show();
            }
            // Returning true consumes the long press, so Android does not also deliver an item
            // click that would open the detail screen.
            return true;
        });

        lv_gouwuche.setOnItemClickListener((parent, itemView, position, id) -> {
            LogUtils.getInstance().d(TAG, "setOnItemClickListener position: "+position);
            gotoChanPingDetailActivity(position);
        });
    }

    /**
     * The ProScore of the row picks the detail screen: 2 opens ChanPingDetailV5Activity, 3 opens
     * ChanPingDetailV4Activity, and 1 or any other value keeps ChanPingDetailActivity. For
     * example, a row loaded without ProScore gets the default 1 and opens the base screen. Every
     * screen receives the product ID and a title.
     */
    private void gotoChanPingDetailActivity(int position) {
        GouWuCheShopData gouWuCheShopData = gouWuCheShopDataArrayList.get(position);
        Intent intent = new Intent(getActivity(), ChanPingDetailActivity.class);
        switch (gouWuCheShopData.getProScore()) {
            case 1:
            default:
                break;
            case 2:
                intent = new Intent(getActivity(), ChanPingDetailV5Activity.class);
                break;
            case 3:
                intent = new Intent(getActivity(), ChanPingDetailV4Activity.class);
                break;
        }
        intent.putExtra("id", gouWuCheShopData.getProId());
        intent.putExtra("title", "产品详情");
        startActivity(intent);
    }

    @Override
    protected void initEvents() {

    }

    /**
     * The view binding wires both views to this method. requireNonNull turns a detached fragment
     * into an immediate NullPointerException instead of a later failure.
     */
    @OnClick({R.id.img_back, R.id.ll_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.ll_commit:
                //结算
                gotoSettlementActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Only checked rows are sent. The result is an ArrayList, which makes the Serializable cast
     * valid. Request code 1 must match the check in onActivityResult, or the cart will not reload
     * after settlement.
     */
    private void gotoSettlementActivity() {
        List<GouWuCheShopData> gouWuCheShopDataList = getGouWuCheShopDataArrayList();
        if (gouWuCheShopDataList.size() > 0) {
            Intent intent = new Intent(getActivity(), SettlementActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shop_settlement", (Serializable) gouWuCheShopDataList);
            intent.putExtras(bundle);

            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(getContext(), "请选择需要结算的商品", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected void init() {
        super.init();
        // Passing false means a missing login sends the user to the login screen.
        requestGetShopCart(false);
    }

    @Override
    public void initV2() {
        super.initV2();
        // Passing true makes this load skip the login redirect when no user is stored. It just
        // returns.
        requestGetShopCart(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.getInstance().d(TAG, "onResume!!!!");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.getInstance().d(TAG, "onStart!!!!");
    }

    @Override
    public void initApplicationAdapter(List<ApplicationInfo> applicationInfoList) {

    }

    /**
     * The position is turned into the row's server ID right away, so the request does not depend
     * on the list changing later. The ID goes into a JSON object that is sent as the form field
     * Key.
     */
    public void requestDelCart(int position) {
        GouWuCheShopData gouWuCheShopData = gouWuCheShopDataArrayList.get(position);
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(getContext());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", gouWuCheShopData.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody body = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(getContext(), "https://www.cart-service.example/APP/DelCart.ashx", body, new JSONCallback(new HandleResultListener() {

            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "DEL_CART onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "DEL_CART response: " + object.toString());
                // On success the whole cart is fetched again, so the list and the adapter show the
                // server's state after the delete.
                requestGetShopCart(false);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "DEL_CART onFailure : " + errorCode + ",msg:" + msg);
                // Dropped when the fragment was detached (the app was closed) meanwhile.
                if (getContext() == null)
                    return;
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "DEL_CART onFinish");
            }
        }));

    }

    /**
     * Returns early with no request when there is no user or the user ID is empty. In that case it
     * opens the login screen only when isShowAgain is false.
     */
    public void requestGetShopCart(boolean isShowAgain) {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            if (!isShowAgain) {
                gotoLoginActivity();
            }
            return;
        }
        String memberId = userInfo.getId();
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(getContext());
        JSONObject jsonObject = new JSONObject();
        try {
            // The member ID is sent as JSON inside the form field Key, the same shape the delete
            // request uses.
            jsonObject.put("MemberID", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody body = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(getContext(), "https://www.cart-service.example/APP/GetShopCart.ashx", body, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_SHOP_CART onStart");

            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_SHOP_CART response: " + object.toString());

                String id;
                String proId;
                String model;
                String proName;
                String proPrice;
                int amount;
                String imgUrl;

                // Each successful load builds a fresh list and replaces the field, so rows from
                // earlier loads never pile up.
                gouWuCheShopDataArrayList = new ArrayList<>();
                // The callback's object is cast to JSONArray. Any other type of response throws
                // ClassCastException here.
                JSONArray jsonArray = (JSONArray) object;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJSONObject = jsonArray.optJSONObject(i);
                    GouWuCheShopData gouWuCheShopData = new GouWuCheShopData();
                    // Model fills both the model and the description of the row.
                    model = itemJSONObject.optString("Model");

                    JSONObject proObj = itemJSONObject.optJSONObject("Pro");
                    proName = proObj.optString("ProName");
                    // Price and ProID come from the cart item. Name, image path and ProScore come
                    // from its nested Pro object.
                    proPrice = itemJSONObject.optString("Price");
                    proId = itemJSONObject.optString("ProID");
                    id = itemJSONObject.optString("ID");

                    gouWuCheShopData.setId(id);
                    gouWuCheShopData.setProId(proId);
                    gouWuCheShopData.setProName(proName);
                    gouWuCheShopData.setModel(model);
                    gouWuCheShopData.setProDesc(model);
                    gouWuCheShopData.setProPrice(proPrice);
                    amount = itemJSONObject.optInt("Qty");
                    gouWuCheShopData.setAmount(amount);
                    imgUrl = proObj.optString("ImgPath");
                    // ImgPath is joined to the server's base address to make a full image URL.
                    gouWuCheShopData.setImgUrl("https://www.cart-service.example" + imgUrl);
                    // A missing ProScore defaults to 1, which selects the base detail screen.
                    int proScore = proObj.optInt("ProScore", 1);
                    gouWuCheShopData.setProScore(proScore);

                    gouWuCheShopDataArrayList.add(gouWuCheShopData);
                }
                // The new list must reach the adapter, or positions would index a different list
                // than the one on screen.
                gouWuCheListViewAdapter.setGouWuCheShopDataArrayList(gouWuCheShopDataArrayList);
                gouWuCheListViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_SHOP_CART onFailure : " + errorCode + ",msg:" + msg);
                // Dropped when the fragment was detached (the app was closed) meanwhile.
                if (getContext() == null)
                    return;
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_SHOP_CART onFinish");
            }
        }));

    }

    /**
     * Returns the checked rows in list order. A null or empty field gives an empty list, which
     * gotoSettlementActivity treats as nothing selected.
     */
    private List<GouWuCheShopData> getGouWuCheShopDataArrayList() {
        int size = gouWuCheShopDataArrayList == null ? 0 : gouWuCheShopDataArrayList.size();
        List<GouWuCheShopData> selectGouWuCheShopDataList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            GouWuCheShopData gouWuCheShopData = gouWuCheShopDataArrayList.get(i);

            boolean isChecked = gouWuCheShopData.isChecked();
            if (isChecked) {
                selectGouWuCheShopDataList.add(gouWuCheShopData);
            }
        }
        return selectGouWuCheShopDataList;
    }

    @Override
    public void updateGouWuCheData() {
        LogUtils.getInstance().d(TAG, "updateGouWuCheData");
        // A null list counts as empty, so the total becomes zero.
        int size = gouWuCheShopDataArrayList == null ? 0 : gouWuCheShopDataArrayList.size();

        int amount;
        String price;
        boolean isChecked;

        BigDecimal totalAll = BigDecimal.ZERO;
        for (int i = 0; i < size; i++) {
            GouWuCheShopData gouWuCheShopData = gouWuCheShopDataArrayList.get(i);

            LogUtils.getInstance().d(TAG, "updateGouWuCheData amount:" + gouWuCheShopData.getAmount() + ", isChecked: " + gouWuCheShopData.isChecked() + " ,price: " + gouWuCheShopData.getProPrice());
            amount = gouWuCheShopData.getAmount();
            isChecked = gouWuCheShopData.isChecked();
            price = gouWuCheShopData.getProPrice();

            if (isChecked) {
                // Only checked rows count. For example, Qty 3 at Price "12.5" adds 37.5. The sum is
                // exact in decimal, so cents do not drift. A Price that is not a number makes
                // new BigDecimal throw, and a missing Qty counts as 0.
                totalAll = totalAll.add(new BigDecimal(price).multiply(BigDecimal.valueOf(amount)));
            }
        }

        // %s prints the sum as a double, so an empty selection shows "0.0" and 37.5 shows "37.5".
        // It is not fixed to two decimals.
        txt_total_all.setText(String.format("%s", totalAll.doubleValue()));
    }

    /**
     * Shows the same confirm-then-delete dialog as a long press, using the position the caller
     * supplies.
     */
    @Override
    public void deleteGouWuCheData(int position) {
        LogUtils.getInstance().d(TAG, "deleteGouWuCheData");
        //删除购物车
        CommonDialog deleteCommonDialog = new CommonDialog(getActivity(), true, R.style.dialog
                , "是否将该商品从购物车中删除？", (dialog, confirm) -> {
            if (confirm) {
                requestDelCart(position);
                if (!getActivity().isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        if (!getActivity().isFinishing()) {
            deleteCommonDialog.setTitle("温馨提示");
            deleteCommonDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The cart reloads only when both the request code and the result code are 1. Any other
        // result leaves the current list as it is.
        if (resultCode == 1 && requestCode == 1) {
            requestGetShopCart(false);
        }
    }
}
