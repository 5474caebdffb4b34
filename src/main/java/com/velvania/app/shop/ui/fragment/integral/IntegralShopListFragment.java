/*
 * Shows the integral shop as a category list beside a product grid and opens an exchange screen
 * for a chosen product. init fetches the categories with a GET request. That response fills the
 * list and, when at least one category came back, requests the products of the first one. Product
 * requests post the member ID and category ID inside a JSON Key form field, and without a
 * logged-in user they open the login screen instead. Tapping a category reloads the grid, and
 * tapping a product starts IntegralExchangeActivity with that product and the total set through
 * setIntegralTotal.
 */
package com.velvania.app.shop.ui.fragment.integral;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.IntegralGridViewAdapter;
import com.velvania.app.shop.adapter.ShopListViewAdapter;
import com.velvania.app.shop.data.model.IntegralShopInfoData;
import com.velvania.app.shop.data.model.ShopCategoryData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseFragment;
import com.velvania.app.shop.ui.home.IntegralExchangeActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyGridView;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralShopListFragment extends BaseFragment {

    private static final String TAG = "IntegralShopListFragment";

    private ShopListViewAdapter shopListViewAdapter;
    private IntegralGridViewAdapter integralGridViewAdapter;

    @BindView(R.id.lv_shop_category)
    protected ListView lv_shop_category;
    @BindView(R.id.gv_shop_category)
    protected MyGridView gv_shop_category;

    private ArrayList<ShopCategoryData> shopCategoryDataList;
    /**
     * Replaced by each product response and handed to the grid adapter, so the grid click listener
     * reads positions from the list that is on screen.
     */
    private ArrayList<IntegralShopInfoData> integralShopInfoDataArrayList = new ArrayList<>();

    /**
     * Set only through setIntegralTotal, so it stays 0 until that is called, and it is copied into
     * the exchange screen's extras on each product tap.
     */
    private int integralTotal;

    /**
     * Needs a stored user with a non-empty id, otherwise it opens login and sends nothing. The
     * body is Key={"MemberID": member, "ID": categoryId}, so member "42" and category "3" give
     * {"MemberID":"42","ID":"3"}.
     */
    public void requestGetIntegralPro(String categoryId) {
        UserInfo userInfo = getUserInfo();

        if (userInfo == null
                || TextUtils.isEmpty(userInfo.getId())) {
            gotoLoginActivity();
            return;
        }

        String memberId = userInfo.getId();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(getActivity());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", memberId);
            jsonObject.put("ID", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody body = new FormBody.Builder()
                .add("Key", jsonObject.toString()).build();

        String url = "https://www.appserver.example/APP/GetIntegerPro.ashx";

        okHttpClientUtils.postFormBody(getActivity(), url, body, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_INTEGER_PRO onStart");
            }

            @Override
            public void onSuccess(Object responseObj) {
                LogUtils.getInstance().d(TAG, "GET_INTEGER_PRO response: " + responseObj.toString());

                // Each success starts a new list, so products of the previously shown category are
                // dropped instead of appended.
                integralShopInfoDataArrayList = new ArrayList<>();

                JSONArray jsonArray = (JSONArray) responseObj;
                for (int i = 0; i < jsonArray.length(); i++) {
                    IntegralShopInfoData integralShopInfoData = new IntegralShopInfoData();

                    JSONObject itemJSONObject = jsonArray.optJSONObject(i);

                    String id = itemJSONObject.optString("ID");
                    String proName = itemJSONObject.optString("ProName");
                    String integral = itemJSONObject.optString("Integral");
                    // optString gives an empty string for a missing field, so no item is skipped,
                    // and an item without ImgPath gets the bare server origin as its image URL.
                    String imgPath = itemJSONObject.optString("ImgPath");

                    integralShopInfoData.setId(id);
                    integralShopInfoData.setName(proName);
                    // The integral cost of the item is kept in its price field.
                    integralShopInfoData.setPrice(integral);
                    integralShopInfoData.setImgUrl("https://www.appserver.example" + imgPath);

                    integralShopInfoDataArrayList.add(integralShopInfoData);
                }

                integralGridViewAdapter.setIntegralInfoDataArrayList(integralShopInfoDataArrayList);
                integralGridViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_INTEGER_PRO onFailure : " + errorCode + ",msg:" + msg);
                // The message from the failure callback is shown to the user as a toast.
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_INTEGER_PRO onFinish");
            }
        }));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_integral_shop_list_layout;
    }

    public void setIntegralTotal(int integralTotal) {
        this.integralTotal = integralTotal;
    }

    @Override
    protected void initView(View view) {
        shopListViewAdapter = new ShopListViewAdapter(getContext(),
                shopCategoryDataList);
        lv_shop_category.setAdapter(shopListViewAdapter);
        // Checks the first row before the categories arrive, which matches the first category
        // whose products the category response loads.
        lv_shop_category.setItemChecked(0, true);

        // The tapped category's id becomes the ID of the product request, and its level is not
        // used here.
        lv_shop_category.setOnItemClickListener((parent, itemView, position, id) -> {
            ShopCategoryData shopCategoryData = shopCategoryDataList.get(position);
            requestGetIntegralPro(shopCategoryData.getId());
        });

        integralShopInfoDataArrayList = new ArrayList<>();

        integralGridViewAdapter = new IntegralGridViewAdapter(getContext(),
                integralShopInfoDataArrayList,
                gv_shop_category);

        gv_shop_category.setAdapter(integralGridViewAdapter);

        gv_shop_category.setOnItemClickListener((parent, itemView, position, id) -> {
            IntegralShopInfoData integralShopInfoData = integralShopInfoDataArrayList.get(position);

            Intent intent = new Intent(getContext(), IntegralExchangeActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("integral_shop_info", integralShopInfoData);
            // integralTotal is read at tap time, so a total set after the grid loaded still
            // reaches the exchange screen.
            bundle.putInt("integral_total", integralTotal);

            intent.putExtras(bundle);

            // Started with request code 1, so any result comes back through this fragment's
            // onActivityResult with that code.
            startActivityForResult(intent, 1);

        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void init() {
        super.init();

        requestGetIntegerCat();
    }

    /**
     * A GET with no parameters that, unlike the product request, does not check for a logged-in
     * user.
     */
    private void requestGetIntegerCat() {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(getContext());

        String url = "https://www.appserver.example/APP/GetIntegerCat.ashx";

        okHttpClientUtils.getDataAsync(getContext(), url, null, new JSONCallback(new HandleResultListener() {

            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_INTEGER_CAT onStart !!!");
            }

            @Override
            public void onSuccess(Object responseObj) {
                LogUtils.getInstance().d(TAG, "GET_INTEGER_CAT onSuccess responseObj: " + responseObj);

                // The try wraps the whole loop, so a category missing ID or CategoryName stops the
                // parse, the adapter keeps its old list, and no product request is made.
                try {
                    JSONArray jsonArray = (JSONArray) responseObj;

                    shopCategoryDataList = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject itemJSONObject = jsonArray.optJSONObject(i);

                        String id = itemJSONObject.getString("ID");
                        String categoryName = itemJSONObject.getString("CategoryName");

                        // Level defaults to 1 but is not sent anywhere by this fragment.
                        int level = itemJSONObject.optInt("Level", 1);

                        ShopCategoryData shopCategoryData = new ShopCategoryData(id, categoryName, level);
                        shopCategoryDataList.add(shopCategoryData);
                    }

                    shopListViewAdapter.setShopCategoryDataList(shopCategoryDataList);
                    shopListViewAdapter.notifyDataSetChanged();

                    // Load the products of the first category
                    if (!shopCategoryDataList.isEmpty()) {
                        // Runs only after the list adapter has the new categories, so index 0 here
                        // is the row checked in initView.
                        requestGetIntegralPro(shopCategoryDataList.get(0).getId());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure is only logged, with no toast, and the list and grid keep their
                // current contents.
                LogUtils.getInstance().d(TAG, "GET_INTEGER_CAT onFailure " + errorCode + " ,msg: " + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, " GET_INTEGER_CAT onFinish !!!");
            }
        }));
    }

}
