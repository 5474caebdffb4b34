/*
 * Shows a grid of videos for one of four categories, fetched from a remote endpoint, and opens an
 * item's link in an outside viewer when it is tapped. init loads category 1. Tapping one of the
 * four category tabs highlights it with setClickPosition and requests that category.
 * requestGetVideo records the category in currentCategory, posts it as JSON in a form field, and
 * on success builds a new list and hands it to the grid adapter. A reply is ignored if it is for a
 * category other than the latest one requested.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.ShiPinZhanShiGridViewAdapter;
import com.velvania.app.shop.data.model.ShiPinZhanShiData;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyGridViewV2;
import com.tencent.smtt.sdk.TbsVideo;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShiPinZhanShiActivity extends BaseAppCompatActivity {
    /**
     * Log tag used for every message this screen writes.
     */
    private static final String TAG=ShiPinZhanShiActivity.class.getSimpleName();

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.gv_shipinzhanshi)
    MyGridViewV2 gv_shipinzhanshi;

    /**
     * The four category tabs, which stand for categories 1 to 4 in the order declared; at most one
     * of them has the selected background.
     */
    @BindView(R.id.ll_xianchanganli)
    LinearLayout ll_xianchanganli;
    @BindView(R.id.ll_weihubaoyang)
    LinearLayout ll_weihubaoyang;
    @BindView(R.id.ll_guzhangbaoxiu)
    LinearLayout ll_guzhangbaoxiu;
    @BindView(R.id.ll_xuanchuanpian)
    LinearLayout ll_xuanchuanpian;

    private ShiPinZhanShiGridViewAdapter shiPinZhanShiGridViewAdapter;

    /**
     * Replaced by a new list on each accepted reply, never cleared in place; the adapter gets the
     * same instance, and item clicks read links from it by position.
     */
    private ArrayList<ShiPinZhanShiData> shiPinZhanShiDataArrayList;

    // The category requested last; an answer for another one is dropped.
    private int currentCategory = 1;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_shipinzhanshi_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("视频展示");

        // The adapter is created once; later replies give it new lists through
        // setShiPinZhanShiDataList instead of creating a new adapter.
        shiPinZhanShiGridViewAdapter=new ShiPinZhanShiGridViewAdapter(this,shiPinZhanShiDataArrayList,gv_shipinzhanshi);
        gv_shipinzhanshi.setAdapter(shiPinZhanShiGridViewAdapter);

        // position is an index into shiPinZhanShiDataArrayList, so it relies on the adapter
        // showing that same list in the same order; the system picks the app that handles the
        // ACTION_VIEW link.
        gv_shipinzhanshi.setOnItemClickListener((parent, view, position, id) -> {
            String link=shiPinZhanShiDataArrayList.get(position).getLink();
            Intent i=new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(link));
            startActivity(i);
        });
    }

    /**
     * Opens the URL in the TbsVideo player only when canUseTbsPlayer reports the player usable;
     * otherwise it returns without doing anything.
     */
    private void startPlay(String videoUrl) {
        if (TbsVideo.canUseTbsPlayer(getApplicationContext())) {
            Bundle bundle = new Bundle();

            bundle.putInt("screenMode", 102);

            //是否标准全屏
            bundle.putBoolean("standardFullScreen", true);

            //是否支持悬浮窗
            bundle.putBoolean("supportLiteWnd", true);

            //是否默认全屏
            bundle.putInt("DefaultVideoScreen", 1);
            TbsVideo.openVideo(getApplicationContext(), videoUrl,bundle);
        }
    }

    @Override
    protected void init() {
        super.init();
        // The first load uses category 1, the same value currentCategory starts with.
        requestGetVideo(1);
    }

    private void requestGetVideo(int category) {
        // Set before sending so a slower reply to an earlier tap is ignored: tap tab 2 and then
        // tab 3, and when the reply for 2 arrives it sees currentCategory 3 and returns.
        currentCategory = category;
        final OkHttpClientUtils okHttpClientUtils =OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject=new JSONObject();
        try {
            // The server gets the category as JSON, for example {"Category":2}, sent as the value
            // of the form field Key.
            jsonObject.put("Category",category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody body=new FormBody.Builder()
                .add("Key",jsonObject.toString())
                .build();

        String url="https://www.videoshop.example/APP/GetVideo.ashx";
        LogUtils.getInstance().d(TAG,url);
        // onSuccess casts its argument to JSONArray, so it expects JSONCallback to pass the parsed
        // body as an array.
        okHttpClientUtils.postFormBody(this, url, body, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_VIDEO onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_VIDEO response: " + object.toString());
                // category is the value captured by this request, and currentCategory is the
                // latest request, so only the newest category's reply reaches the grid.
                if (category != currentCategory) {
                    return;
                }
                JSONArray responseObj= (JSONArray) object;

                shiPinZhanShiDataArrayList=new ArrayList<>();
                int length=responseObj.length();
                LogUtils.getInstance().d(TAG,"GET_VIDEO length: "+length);

                // An entry missing ID, Title, ImgPath or Link throws in getString and is skipped,
                // so the list can be shorter than length while the other entries still show.
                for(int i=0;i<length;i++){
                    try {
                        JSONObject videoJson=responseObj.getJSONObject(i);

                        String id=videoJson.getString("ID");
                        String title=videoJson.getString("Title");
                        // ImgPath is taken as a path on the server and put after the site's base
                        // address to form a full image URL.
                        String imgUrl= "https://www.videoshop.example"+videoJson.getString("ImgPath");
                        String link=videoJson.getString("Link");
                        ShiPinZhanShiData shiPinZhanShiData=new ShiPinZhanShiData(id,title,imgUrl,link);
                        shiPinZhanShiDataArrayList.add(shiPinZhanShiData);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The field and the adapter hold the same new list, so clicks look up the items
                // that are on screen; notifyDataSetChanged then redraws the grid.
                shiPinZhanShiGridViewAdapter.setShiPinZhanShiDataList(shiPinZhanShiDataArrayList);
                shiPinZhanShiGridViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures are only logged, so the grid keeps the previous category's items even
                // though the new tab already shows as selected.
                LogUtils.getInstance().d(TAG, "GET_VIDEO onFailure : " +errorCode+",msg:"+msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_VIDEO onFinish");
            }
        }));
    }

    /**
     * Back closes the screen, and each tab passes its own number, 1 to 4, to both the highlight
     * and the request.
     */
    @OnClick({R.id.img_back,R.id.ll_xianchanganli,R.id.ll_weihubaoyang,R.id.ll_guzhangbaoxiu,R.id.ll_xuanchuanpian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_xianchanganli:
                setClickPosition(1);
                requestGetVideo(1);
                break;
            case R.id.ll_weihubaoyang:
                setClickPosition(2);
                requestGetVideo(2);
                break;
            case R.id.ll_guzhangbaoxiu:
                setClickPosition(3);
                requestGetVideo(3);
                break;
            case R.id.ll_xuanchuanpian:
                setClickPosition(4);
                requestGetVideo(4);
                break;
        }
    }

    /**
     * All four tabs are reset to the unselected background first, then the one for position is
     * marked; a value outside 1 to 4 leaves them all unselected.
     */
    private void setClickPosition(int position) {
        ll_xianchanganli.setBackgroundResource(R.drawable.rect_radius_shipinzhanshi_unselected_bg);
        ll_guzhangbaoxiu.setBackgroundResource(R.drawable.rect_radius_shipinzhanshi_unselected_bg);
        ll_weihubaoyang.setBackgroundResource(R.drawable.rect_radius_shipinzhanshi_unselected_bg);
        ll_xuanchuanpian.setBackgroundResource(R.drawable.rect_radius_shipinzhanshi_unselected_bg);
        switch (position){
            case 1:
                ll_xianchanganli.setBackgroundResource(R.drawable.rect_radius_shipinzhanshi_selected_bg);
                break;
            case 2:
                ll_weihubaoyang.setBackgroundResource(R.drawable.rect_radius_shipinzhanshi_selected_bg);
                break;
            case 3:
                ll_guzhangbaoxiu.setBackgroundResource(R.drawable.rect_radius_shipinzhanshi_selected_bg);
                break;
            case 4:
                ll_xuanchuanpian.setBackgroundResource(R.drawable.rect_radius_shipinzhanshi_selected_bg);
                break;
        }
    }
}
