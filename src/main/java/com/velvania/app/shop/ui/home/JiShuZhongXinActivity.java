/*
 * Shows a read-only list of entries fetched from the server. init posts one form field, Key, whose
 * value is the JSON text {"Category":3}. On success it rebuilds the list from the returned array
 * of ID, Title and DSC items and hands it to the adapter that initView attached to the ListView.
 * The pull-to-refresh container is switched off in both directions, and its listener only ends any
 * refresh or load it is told about. The back image closes the screen.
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
import com.velvania.app.shop.adapter.ChangJianWenTiListViewAdapter;
import com.velvania.app.shop.data.model.ChangJianWenTiData;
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
 * 技术中心
 */
public class JiShuZhongXinActivity extends BaseAppCompatActivity {

    private static final String TAG = "JiShuZhongXinActivity";

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    @BindView(R.id.lv_jishuzhongxin)
    ListView lv_jishuzhongxin;

    ChangJianWenTiListViewAdapter changJianWenTiListViewAdapter;
    /**
     * Holds the parsed rows. onSuccess replaces it with a new list rather than clearing it, so the
     * adapter has to be given the new reference through setChangJianWenTiDataList.
     */
    ArrayList<ChangJianWenTiData> changJianWenTiDataList = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_jishuzhongxin_layout);
    }

    @Override
    protected void init() {
        super.init();
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Category", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-api.example/APP/GetTech.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GetTech onStart");
            }

            @Override
            public void onSuccess(Object obj) {
                LogUtils.getInstance().d(TAG, "GetTech response: " + obj.toString());
                // The cast expects JSONCallback to deliver a JSONArray; any other type throws
                // ClassCastException here.
                JSONArray response = (JSONArray) obj;
                changJianWenTiDataList = new ArrayList<>();
                int length = response.length();
                for (int i = 0; i < length; i++) {
                    // Each row is parsed in its own try, so a row missing ID, Title or DSC is
                    // skipped and the others still appear. For example, three rows where the
                    // second lacks DSC give a two-row list.
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        String id = jsonObject.getString("ID");
                        String title = jsonObject.getString("Title");
                        String dsc = jsonObject.getString("DSC");
                        ChangJianWenTiData changJianWenTiData = new ChangJianWenTiData(id, title, dsc);
                        changJianWenTiDataList.add(changJianWenTiData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter receives the fresh list before notifyDataSetChanged, because
                // notifying alone would redraw the old list object the adapter still held.
                changJianWenTiListViewAdapter.setChangJianWenTiDataList(changJianWenTiDataList);
                changJianWenTiListViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only logs, so the list keeps whatever it showed before, which is empty
                // on the first load.
                LogUtils.getInstance().d(TAG, "GetTech onFailure : " + code + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GetTech onFinish");
            }
        }));
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("技术中心");

        // Starts empty so the ListView has a valid adapter before any response arrives.
        changJianWenTiDataList = new ArrayList<>();
        changJianWenTiListViewAdapter = new ChangJianWenTiListViewAdapter(this, changJianWenTiDataList);
        lv_jishuzhongxin.setAdapter(changJianWenTiListViewAdapter);

        pullToRefreshAndPushToLoadView = findViewById(R.id.prpt);
        // Refresh, load-more and auto load-more are all disabled. Then any refresh or load in
        // progress is ended and the load-more footer is hidden.
        pullToRefreshAndPushToLoadView.setCanLoadMore(false);
        pullToRefreshAndPushToLoadView.setCanRefresh(false);
        pullToRefreshAndPushToLoadView.setCanAutoLoadMore(false);
        pullToRefreshAndPushToLoadView.finishRefreshing();
        pullToRefreshAndPushToLoadView.finishLoading();
        pullToRefreshAndPushToLoadView.hideLoadMore();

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
    }

    /**
     * Looked up with findViewById in initView rather than bound, so it is null until initView has
     * run.
     */
    PullToRefreshAndPushToLoadView6 pullToRefreshAndPushToLoadView;

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
