/*
 * Shows a list of question entries fetched from the server. initView puts an empty adapter on the
 * list view and turns off the pull-to-refresh gestures. init posts one form request and, on
 * success, parses the returned JSON array into ChangJianWenTiData items and hands them to the
 * adapter. The success callback needs the adapter from initView to exist by the time the response
 * arrives. The only user action handled is the back button, which closes the screen.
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

public class ChangJianWenTiActivity extends BaseAppCompatActivity {
    private final static String TAG = "ChangJianWenTiActivity";
    
    //初始化ui
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    @BindView(R.id.lv_changjianwenti)
    ListView lv_changjianwenti;
    PullToRefreshAndPushToLoadView6 pullToRefreshAndPushToLoadView;
    ChangJianWenTiListViewAdapter changJianWenTiListViewAdapter;//适配器

    /**
     * Replaced wholesale by each successful response rather than appended to, so it holds just the
     * latest result.
     */
    ArrayList<ChangJianWenTiData> changJianWenTiDataList = new ArrayList<>();//常见问题列表数据

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_changjianwenti_layout);
    }

    @Override
    protected void init() {
        super.init();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Category",2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body carries one form field, Key, whose value is the JSON text
        // {"Category":2}.
        FormBody formBody = new FormBody.Builder().add("Key",jsonObject.toString()).build();
        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/GetTech.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                //开始请求
                LogUtils.getInstance().d(TAG,"GetTech onStart");
            }

            @Override
            public void onSuccess(Object response) {
                //请求成功
                LogUtils.getInstance().d(TAG,"GetTech response: "+response.toString());
                // The callback must deliver a JSONArray here; any other response type makes this
                // cast throw.
                JSONArray jsonArray = (JSONArray) response;

                //必须重新创建一个集合
                changJianWenTiDataList = new ArrayList<>();

                // An empty array yields an empty list, which clears whatever the adapter showed
                // before.
                int length = jsonArray.length();
                for (int i=0;i<length;i++){
                    //循环解析数组数据
                    try {
                        // If ID, Title or DSC is missing, getString throws, so only that item is
                        // skipped and the loop continues with the rest.
                        JSONObject item = jsonArray.getJSONObject(i);
                        //提取我们需要的数据
                        String id = item.getString("ID");
                        String title = item.getString("Title");
                        String desc = item.getString("DSC");
                        //创建问题数据
                        ChangJianWenTiData changJianWenTiData = new ChangJianWenTiData(id,title,desc);
                        changJianWenTiDataList.add(changJianWenTiData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter was given the earlier list in initView, so the new list must be
                // passed in explicitly before the redraw is requested.
                changJianWenTiListViewAdapter.setChangJianWenTiDataList(changJianWenTiDataList);
                changJianWenTiListViewAdapter.notifyDataSetChanged();
            }

            // Failures are only logged, and the list keeps its previous contents.
            @Override
            public void onFailure(int code, String message) {
                //请求失败
                LogUtils.getInstance().d(TAG,"GetTech onFailure : "+code+",msg:"+message);
            }

            @Override
            public void onFinish() {
                //请求结束
                LogUtils.getInstance().d(TAG,"GetTech onFinish");
            }
        }));
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("常见问题");

        changJianWenTiDataList = new ArrayList<>();
        changJianWenTiListViewAdapter = new ChangJianWenTiListViewAdapter(this,changJianWenTiDataList);
        lv_changjianwenti.setAdapter(changJianWenTiListViewAdapter);

        pullToRefreshAndPushToLoadView = findViewById(R.id.prpt);
        pullToRefreshAndPushToLoadView.setCanLoadMore(false);//禁止上拉加载
        pullToRefreshAndPushToLoadView.setCanRefresh(false);//禁止下拉刷新
        pullToRefreshAndPushToLoadView.setCanAutoLoadMore(false);
        pullToRefreshAndPushToLoadView.finishRefreshing();
        pullToRefreshAndPushToLoadView.finishLoading();
        pullToRefreshAndPushToLoadView.hideLoadMore();
        // With both gestures disabled, this listener fetches nothing; each callback only ends its
        // own indicator at once.
        pullToRefreshAndPushToLoadView.setOnRefreshAndLoadMoreListener(new PullToRefreshAndPushToLoadView6.PullToRefreshAndPushToLoadMoreListener() {
            @Override
            public void onRefresh() {
                Log.i("ChangJianWenTiActivity", "onRefresh");
                //这里模拟请求完成调用
                pullToRefreshAndPushToLoadView.finishRefreshing();
            }
            @Override
            public void onLoadMore() {
                Log.i("ChangJianWenTiActivity", "onLoadMore");
                //这里模拟请求完成调用
                pullToRefreshAndPushToLoadView.finishLoading();
            }
        }, 0);
    }



    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        // Only img_back is handled; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
