/*
 * Shows a list of info entries fetched from the server, with a back button. initView creates an
 * empty list and an adapter on the ListView, and switches off every pull gesture of the wrapping
 * pull view. init posts one form request and, on success, turns each element of the returned JSON
 * array into a HuoDongZhongXinInfoData. It then hands the new list to the adapter and redraws.
 * Nothing refreshes the list after that one request.
 */
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.HuoDongZhongXinListViewAdapter;
import com.velvania.app.shop.data.model.HuoDongZhongXinInfoData;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.PullToRefreshAndPushToLoadView6;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动中心
 */
public class HuoDongZhongXinListActivity extends BaseAppCompatActivity {

    private static final String TAG = "HuoDongZhongXinListActivity";

    @BindView(R.id.lv_huodongzhongxin)
    ListView lv_huodongzhongxin;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    /**
     * Starts as the empty list given to the adapter; onSuccess builds a new list and passes it
     * through setHuoDongZhongXinInfoDataList, so the adapter shows whichever list it was given
     * last.
     */
    ArrayList<HuoDongZhongXinInfoData> huoDongZhongXinInfoDataArrayList;
    private HuoDongZhongXinListViewAdapter huoDongZhongXinListViewAdapter;
    PullToRefreshAndPushToLoadView6 pullToRefreshAndPushToLoadView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_huodongzhongxin_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("活动中心");

        huoDongZhongXinInfoDataArrayList = new ArrayList<>();
        // The adapter gets the activity, the backing list and the ListView itself.
        huoDongZhongXinListViewAdapter = new HuoDongZhongXinListViewAdapter(HuoDongZhongXinListActivity.this, huoDongZhongXinInfoDataArrayList, lv_huodongzhongxin);
        lv_huodongzhongxin.setAdapter(huoDongZhongXinListViewAdapter);

        pullToRefreshAndPushToLoadView = findViewById(R.id.prpt);
        // Refresh, load-more and auto load-more are all disabled, so the pull view only wraps the
        // list and never asks for more data.
        pullToRefreshAndPushToLoadView.setCanLoadMore(false);
        pullToRefreshAndPushToLoadView.setCanRefresh(false);
        pullToRefreshAndPushToLoadView.setCanAutoLoadMore(false);

        // Called up front so no refresh or load-more indicator or footer is left showing before
        // any data arrives.
        pullToRefreshAndPushToLoadView.finishRefreshing();
        pullToRefreshAndPushToLoadView.finishLoading();
        pullToRefreshAndPushToLoadView.hideLoadMore();
        // Both callbacks only log and end the gesture at once, since nothing is reloaded here.
        pullToRefreshAndPushToLoadView.setOnRefreshAndLoadMoreListener(new PullToRefreshAndPushToLoadView6.PullToRefreshAndPushToLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtils.getInstance().d(TAG, "onRefresh");
                pullToRefreshAndPushToLoadView.finishRefreshing();
            }

            @Override
            public void onLoadMore() {
                LogUtils.getInstance().d(TAG, "onLoadMore");
                pullToRefreshAndPushToLoadView.finishLoading();
            }
        }, 0);

    }

    @Override
    protected void init() {
        super.init();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(HuoDongZhongXinListActivity.this);
        // The request is a JSON object with one field, "Category", sent as a string in a single
        // form field named "Key".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Category", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody requestBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        okHttpClientUtils.postFormBody(HuoDongZhongXinListActivity.this, "https://www.shop.example/APP/GetInfo.ashx", requestBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_INFO onStart");
            }

            @Override
            public void onSuccess(Object t) {
                LogUtils.getInstance().d(TAG, "GET_INFO response: " + t.toString());
                // onSuccess expects t to be a JSONArray for this endpoint; any other type throws
                // ClassCastException here.
                JSONArray responseObj = (JSONArray) t;
                // A fresh list on each success, so a repeated response replaces the entries rather
                // than appending to them.
                huoDongZhongXinInfoDataArrayList = new ArrayList<>();

                int length = responseObj.length();
                for (int index = 0; index < length; index++) {
                    // The try is per element, so an item missing one of the six keys is skipped
                    // and the rest still load. For example, three items where the second lacks
                    // "DSC" give a list of two.
                    try {
                        JSONObject jsonObjectItem = responseObj.getJSONObject(index);
                        String id = jsonObjectItem.getString("ID");
                        String title = jsonObjectItem.getString("Title");
                        String time = jsonObjectItem.getString("IssueDateStr");
                        String desc = jsonObjectItem.getString("DSC");
                        // ImgPath is prefixed with the site root to make an absolute image URL.
                        String imgUrl = "https://www.shop.example" + jsonObjectItem.getString("ImgPath");
                        String infoHtml = jsonObjectItem.getString("InfoHtml");

                        HuoDongZhongXinInfoData huoDongZhongXinInfoData = new HuoDongZhongXinInfoData(id, title, time, desc, imgUrl, infoHtml);
                        huoDongZhongXinInfoDataArrayList.add(huoDongZhongXinInfoData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The new list must be set before notifying; notifying first would redraw from the
                // previous list.
                huoDongZhongXinListViewAdapter.setHuoDongZhongXinInfoDataList(huoDongZhongXinInfoDataArrayList);
                huoDongZhongXinListViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure only logs, so the list stays as it was, which is empty on the first
                // load.
                LogUtils.getInstance().d(TAG, "GET_INFO onFailure : " + code + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_INFO onFinish");
            }
        }));

    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        // Only the back icon is wired up; it closes the screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }


}
