/*
 * Shows the signed-in member's saved products in a list and opens a product detail screen when a
 * row is tapped. init() calls requestGetCollection(), which posts the member id to the collection
 * endpoint, turns each returned JSON object into a GouWuCheShopData, and hands the new list to the
 * adapter. gouWuCheShopDataArrayList is shared between that response handler and the row click
 * handler, which reads the tapped item back by position. A missing user or empty user id sends the
 * user to login instead of making any request.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.CollectionListViewAdapter;
import com.velvania.app.shop.data.model.GouWuCheShopData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionListActivity extends BaseAppCompatActivity {

    private static final String TAG = CollectionListActivity.class.getSimpleName();
    @BindView(R.id.img_back) ImageView img_back;
    @BindView(R.id.txt_bar_title) TextView txt_bar_title;
    @BindView(R.id.lv_collection) ListView lv_collection;
    private CollectionListViewAdapter collectionListViewAdapter;
    /**
     * Starts empty so the adapter built in initView() has a list before any response arrives; each
     * successful response replaces it with a new list.
     */
    private ArrayList<GouWuCheShopData> gouWuCheShopDataArrayList = new ArrayList<>();

    @Override protected void initContentView() {
        setContentView(R.layout.activity_collection_layout);
    }

    @Override protected void initView() {
        txt_bar_title.setText("商品收藏");

        // The adapter is given the list at this moment; later responses must pass their new list
        // through setCollectionArrayList, because reassigning this field alone would not reach the
        // adapter.
        collectionListViewAdapter = new CollectionListViewAdapter(this, gouWuCheShopDataArrayList, lv_collection);
        lv_collection.setAdapter(collectionListViewAdapter);

        lv_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes gouWuCheShopDataArrayList, so clicks stay correct only
                // while the field and the adapter's list hold the same items in the same order.
                gotoChanPingDetailActivity(position);
            }
        });
    }

    /**
     * Picks the detail screen from the item's ProScore. A score of 2 opens
     * ChanPingDetailV5Activity and 3 opens ChanPingDetailV4Activity. A score of 1, or any other
     * value, keeps ChanPingDetailActivity.
     */
    private void gotoChanPingDetailActivity(int position) {
        GouWuCheShopData gouWuCheShopData = gouWuCheShopDataArrayList.get(position);
        Intent intent = new Intent(this, ChanPingDetailActivity.class);
        switch (gouWuCheShopData.getProScore()) {
            case 1:
                break;
            case 2:
                intent = new Intent(this, ChanPingDetailV5Activity.class);
                break;
            case 3:
                intent = new Intent(this, ChanPingDetailV4Activity.class);
                break;
        }
        // Each target screen receives the same two extras, the product id and a fixed title.
        intent.putExtra("id", gouWuCheShopData.getId());
        intent.putExtra("title", "产品详情");
        startActivity(intent);
    }

    @Override protected void init() {
        super.init();
        requestGetCollection();
    }

    @OnClick(R.id.img_back) public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
        }
    }


    public void requestGetCollection() {

        UserInfo userInfo = getUserInfo();
        // Without a logged-in member there is no MemberID to send, so the screen redirects to
        // login and leaves the list empty.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            gotoLoginActivity();
            return;
        }

        String memberId = userInfo.getId();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            /**
             * {"MemberID":""}
             */
            jsonObject.put("MemberID", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON is sent as text in a single form field named "Key", for example
        // Key={"MemberID":"42"}.
        FormBody body = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        String requestUrl = "https://www.shop.example/APP/GetCollection.ashx";
        okHttpClientUtils.postFormBody(this, requestUrl, body, new JSONCallback(new HandleResultListener() {

            @Override public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_COLLECTION onStart");
            }

            @Override public void onSuccess(Object response) {
                LogUtils.getInstance().d(TAG, "GET_COLLECTION response: " + response.toString());

                // A fresh list is built on each response, so repeated loads replace the collection
                // instead of appending duplicates.
                gouWuCheShopDataArrayList = new ArrayList<>();
                // The response is cast straight to JSONArray, so this handler expects the callback
                // to deliver the top-level array.
                JSONArray jsonArray = (JSONArray) response;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.optJSONObject(i);

                    GouWuCheShopData gouWuCheShopData = new GouWuCheShopData();

                    // Missing string fields become empty strings through optString, so every row
                    // still gets an item.
                    String id = data.optString("ID");
                    gouWuCheShopData.setId(id);

                    String shortProName = data.optString("ShortProName");
                    String shortProDSC = data.optString("ShortProDSC");
                    String price = data.optString("Price");

                    gouWuCheShopData.setProName(shortProName);
                    gouWuCheShopData.setProDesc(shortProDSC);
                    gouWuCheShopData.setProPrice(price);

                    String imagePath = data.optString("ImgPath");
                    // ImgPath is treated as a path on the shop host; "/img/a.jpg" becomes the host
                    // followed by "/img/a.jpg".
                    gouWuCheShopData.setImgUrl("https://www.shop.example" + imagePath);

                    // A missing or non-numeric ProScore falls back to 1, which opens the default
                    // detail screen.
                    int proScore = data.optInt("ProScore", 1);
                    gouWuCheShopData.setProScore(proScore);

                    gouWuCheShopDataArrayList.add(gouWuCheShopData);
                }

                collectionListViewAdapter.setCollectionArrayList(gouWuCheShopDataArrayList);
                collectionListViewAdapter.notifyDataSetChanged();
            }

            @Override public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "GET_COLLECTION onFailure : " + code + ",msg:" + msg);
                Toast.makeText(CollectionListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_COLLECTION onFinish");
            }
        }));
    }
}
