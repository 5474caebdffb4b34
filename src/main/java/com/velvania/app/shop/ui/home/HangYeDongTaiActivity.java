/*
 * Shows a read-only list of industry news items from the shop server. The view setup installs an
 * empty list and adapter, and the request posts {"Category":1}; each successful response builds a
 * new item list and hands it to the adapter. The pull-to-refresh wrapper has refresh and load-more
 * turned off, and its listener only ends any spinner, so no further pages are fetched. Tapping
 * back closes the screen.
 */
package com.velvania.app.shop.ui.home;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.HangYeDongTaiListViewAdapter;
import com.velvania.app.shop.data.model.HangYeDongTaiData;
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

public class HangYeDongTaiActivity extends BaseAppCompatActivity {

    private static final String TAG = "HangYeDongTaiActivity";

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    @BindView(R.id.lv_hangyedongtai)
    ListView lv_hangyedongtai;

    /**
     * Not bound by annotation; it is looked up by id in initView, so it is null before that runs.
     */
    PullToRefreshAndPushToLoadView6 pullToRefreshAndPushToLoadView;

    /**
     * Replaced with a new list on each successful response and then handed to the adapter.
     */
    ArrayList<HangYeDongTaiData> hangYeDongTaiDataArrayList;
    HangYeDongTaiListViewAdapter hangYeDongTaiListViewAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_hangyedongtai_layout);
    }

    @Override
    protected void init() {
        super.init();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            // Category is put as the number 1, so the posted Key field reads {"Category":1} with
            // no quotes around the value.
            jsonObject.put("Category", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody body = new FormBody
                .Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils
                .postFormBody(
                        this,
                        "https://www.shop-server.example/APP/GetInfo.ashx",
                        body,
                        new JSONCallback(new HandleResultListener() {

                            @Override
                            public void onStart() {
                                LogUtils.getInstance().d(TAG, "GET_INFO onStart");
                            }

                            @Override
                            public void onSuccess(Object object) {
                                LogUtils.getInstance().d(TAG, "GET_INFO response: " + object.toString());
                                // The callback must deliver a JSONArray; another type would throw
                                // ClassCastException.
                                JSONArray responseObj = (JSONArray) object;
                                hangYeDongTaiDataArrayList = new ArrayList<HangYeDongTaiData>();
                                int length = responseObj.length();
                                for (int i = 0; i < length; i++) {
                                    // Per-entry try: an item missing any of ID, Title, DSC or
                                    // IssueDateStr is dropped and the rest still load.
                                    try {
                                        JSONObject jsonObject = responseObj.getJSONObject(i);

                                        String id = jsonObject.getString("ID");
                                        String title = jsonObject.getString("Title");
                                        String contentDSC = jsonObject.getString("DSC");
                                        String issueDateStr = jsonObject.getString("IssueDateStr");

                                        // The constructor order is id, title, date, description,
                                        // which differs from the order the fields are read above.
                                        HangYeDongTaiData hangYeDongTaiData = new HangYeDongTaiData(id, title, issueDateStr, contentDSC);

                                        hangYeDongTaiDataArrayList.add(hangYeDongTaiData);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }


                                // Without notifyDataSetChanged the list view would keep drawing
                                // the empty list set in initView.
                                hangYeDongTaiListViewAdapter.setHangYeDongTaiDataArrayList(hangYeDongTaiDataArrayList);
                                hangYeDongTaiListViewAdapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                // Only logged; the list stays empty or keeps its earlier items.
                                LogUtils.getInstance().d(TAG, "GET_INFO onFailure : " + errorCode + ",msg:" + msg);
                            }

                            @Override
                            public void onFinish() {
                                LogUtils.getInstance().d(TAG, "GET_INFO onFinish");
                            }
                        })

                );
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("行业动态");
        // Starts with an empty list so the list view has a working adapter before any response
        // arrives.
        hangYeDongTaiDataArrayList = new ArrayList<>();
        hangYeDongTaiListViewAdapter = new HangYeDongTaiListViewAdapter(this, hangYeDongTaiDataArrayList);
        lv_hangyedongtai = findViewById(R.id.lv_hangyedongtai);
        lv_hangyedongtai.setAdapter(hangYeDongTaiListViewAdapter);

        pullToRefreshAndPushToLoadView = findViewById(R.id.prpt);
        // Refresh, load-more and auto load-more are all turned off, and any running indicator is
        // closed and the load-more footer hidden.
        pullToRefreshAndPushToLoadView.setCanLoadMore(false);
        pullToRefreshAndPushToLoadView.setCanRefresh(false);
        pullToRefreshAndPushToLoadView.setCanAutoLoadMore(false);
        pullToRefreshAndPushToLoadView.finishRefreshing();
        pullToRefreshAndPushToLoadView.finishLoading();
        pullToRefreshAndPushToLoadView.hideLoadMore();


        // Both handlers just end their indicator without loading anything, so a gesture that still
        // triggers them changes no data.
        pullToRefreshAndPushToLoadView.setOnRefreshAndLoadMoreListener(new PullToRefreshAndPushToLoadView6.PullToRefreshAndPushToLoadMoreListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh");

                pullToRefreshAndPushToLoadView.finishRefreshing();
            }

            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore");

                pullToRefreshAndPushToLoadView.finishLoading();


            }
        }, 0);


        lv_hangyedongtai.setOnItemClickListener((parent, view, position, id) -> {
        });
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        // Only the back button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
