/*
 * Shows the articles of one category, fetched from the server in a list, and opens a web detail
 * screen for the tapped item. The category (1, 2 or 3, default 1) comes from the "category" intent
 * extra read in initView. It chooses the bar title, the request body and the detail type. init
 * sends the request with whatever category holds when it runs, then on success rebuilds the list
 * and hands it to the adapter. Pull-to-refresh and load-more are turned off, so the list loads
 * once.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.NewsListViewAdapter;
import com.velvania.app.shop.data.model.NewsInfoData;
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

public class NewsListActivity extends BaseAppCompatActivity {

    private static final String TAG = "NewsListActivity";

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    private NewsListViewAdapter newsListViewAdapter;
    PullToRefreshAndPushToLoadView6 pullToRefreshAndPushToLoadView;

    private ArrayList<NewsInfoData> newsInfoDataArrayList = new ArrayList<>();

    /**
     * Category 1 is the default; initView overwrites it from the intent, and
     * gotoNewsDetailActivity reads it again for the detail type.
     */
    private int category = 1;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_news_layout);
    }

    @Override
    protected void init() {
        super.init();
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        // The form field "Key" carries a JSON string; for example, category 2 sends
        // {"Category":2}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Category", category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody body = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/GetInfo.ashx",
                body, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_INFO onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_INFO response: " + object.toString());
                // The response is cast straight to JSONArray. A new list replaces the field, and
                // the same list goes to the adapter, so a tap position indexes the same items the
                // adapter shows.
                JSONArray responseObj = (JSONArray) object;
                newsInfoDataArrayList = new ArrayList<>();

                int length = responseObj.length();
                for (int index = 0; index < length; index++) {
                    try {
                        // Each element needs ID, Title, DSC and ImgPath; if any is missing, the
                        // catch skips that element and keeps the rest, so positions follow only
                        // the elements that parsed.
                        JSONObject jsonObject = responseObj.getJSONObject(index);
                        String id = jsonObject.getString("ID");
                        String title = jsonObject.getString("Title");
                        String desc = jsonObject.getString("DSC");
                        // ImgPath is appended to the site base without a separator, so the server
                        // path must start with a slash.
                        String imgUrl = "https://www.shop.example" +
                                jsonObject.getString("ImgPath");
                        NewsInfoData newsInfoData = new NewsInfoData(id, title, desc, imgUrl);
                        newsInfoDataArrayList.add(newsInfoData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                newsListViewAdapter.setNewsInfoDataList(newsInfoDataArrayList);
                newsListViewAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_INFO onFailure : " + errorCode + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_INFO onFinish");
            }
        }));
    }

    @Override
    protected void initView() {
        category = getIntent().getIntExtra("category", 1);
        switch (category) {
            case 1:
                txt_bar_title.setText("公司新闻");
                break;
            case 2:
                txt_bar_title.setText("客户故事");
                break;
            case 3:
                txt_bar_title.setText("展会信息");
                break;
        }

        ListView lv_news = findViewById(R.id.lv_news);

        // The adapter starts with the empty list and is replaced once the request succeeds.
        newsListViewAdapter = new NewsListViewAdapter(this, newsInfoDataArrayList, lv_news);
        lv_news.setAdapter(newsListViewAdapter);
        pullToRefreshAndPushToLoadView = findViewById(R.id.prpt);
        // Refresh and load-more are both disabled and their listener only logs, so nothing reloads
        // after the first request.
        pullToRefreshAndPushToLoadView.setCanLoadMore(false);
        pullToRefreshAndPushToLoadView.setCanRefresh(false);
        pullToRefreshAndPushToLoadView.setCanAutoLoadMore(false);
        pullToRefreshAndPushToLoadView.finishRefreshing();
        pullToRefreshAndPushToLoadView.finishLoading();
        pullToRefreshAndPushToLoadView.hideLoadMore();
        pullToRefreshAndPushToLoadView.setOnRefreshAndLoadMoreListener(
                new PullToRefreshAndPushToLoadView6.PullToRefreshAndPushToLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        Log.i("ChangJianWenTiActivity", "onRefresh");

                    }

                    @Override
                    public void onLoadMore() {
                        Log.i("ChangJianWenTiActivity", "onLoadMore");

                    }
                }, 0
        );

        lv_news.setOnItemClickListener((parent, view, position, id) -> gotoNewsDetailActivity(position));
    }

    /**
     * Sends the item's id plus a title and a detail type chosen by category; a category outside 1
     * to 3 sends only the id.
     */
    private void gotoNewsDetailActivity(int position) {
        NewsInfoData newsInfoData = newsInfoDataArrayList.get(position);
        Intent intent = new Intent(this, WebHtmlActivity.class);
        intent.putExtra("id", newsInfoData.getId());
        switch (category) {
            case 1: {
                intent.putExtra("title", "新闻详情");
                intent.putExtra("type", "news_detail");
                break;
            }
            case 2: {
                intent.putExtra("title", "客户故事");
                intent.putExtra("type", "kehugushi_detail");
                break;
            }
            case 3: {
                intent.putExtra("title", "展会信息");
                intent.putExtra("type", "zhanhuixinxi_detail");
                break;
            }
        }
        startActivity(intent);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


}
