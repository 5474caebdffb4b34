/*
 * Shows a grid of project cases fetched from the shop server and lets the user narrow it by
 * industry or by area. The first load posts an empty industry id; tapping either filter row
 * fetches that category list, shows it in a dialog, and a pick posts a case request for the chosen
 * id. Each successful case response rebuilds the shared case list and hands it to the grid
 * adapter. Tapping a grid cell opens the detail screen with that case's HTML body. The two filters
 * never combine: each pick replaces the grid with the results of a single filter.
 */
package com.velvania.app.shop.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.ShiGongAnLiGridViewAdapter;
import com.velvania.app.shop.data.model.ShiGongAnLiData;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyGridView;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GongChengAnLiActivity extends BaseAppCompatActivity {

    private static final String TAG = "GongChengAnLiActivity";

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.ll_anhangye)
    LinearLayout ll_anhangye;
    @BindView(R.id.ll_andiqu)
    LinearLayout ll_andiqu;
    @BindView(R.id.gv_gongchenganli)
    MyGridView gv_gongchenganli;
    /**
     * Cases now shown in the grid. Each successful case response replaces the whole list and
     * passes it to the adapter, and the item click reads from this same field, so a grid position
     * always indexes the matching entry.
     */
    private ArrayList<ShiGongAnLiData> shiGongAnLiDataArrayList;
    private ShiGongAnLiGridViewAdapter shiGongAnLiGridViewAdapter;
    /**
     * The list dialog most recently built by showDialogList, kept so a tap on one of its rows can
     * dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Last industry id picked in the dialog, overwritten on every pick; it is only recorded and
     * passed on, and an area request never sends it.
     */
    private String industryCategoryId;
    private String areaCategoryId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_gongchenganli_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("工程案例");
        // The adapter also receives the grid view itself, not only the list.
        shiGongAnLiGridViewAdapter = new ShiGongAnLiGridViewAdapter(this, shiGongAnLiDataArrayList, gv_gongchenganli);
        gv_gongchenganli.setAdapter(shiGongAnLiGridViewAdapter);

        gv_gongchenganli.setOnItemClickListener((parent, view, position, id) -> {

            // Reads from the activity's list rather than from the adapter; this works because both
            // point to the list set by the last successful response.
            ShiGongAnLiData shiGongAnLiData = shiGongAnLiDataArrayList.get(position);
            String caseInfoHtml = shiGongAnLiData.getCaseInfoHtml();

            Intent intent = new Intent(GongChengAnLiActivity.this, WebXmlActivity.class);
            // The HTML is the raw CaseInfoHtml string from the response, passed under the
            // "xmlData" extra with the detail title under "title".
            intent.putExtra("xmlData", caseInfoHtml);
            intent.putExtra("title", "工程案例详情");
            startActivity(intent);
        });

    }

    @Override
    protected void init() {
        super.init();

        // An empty id is sent on first load, so the body posted is Key={"Industry":""}; what that
        // returns is decided by the server.
        requestGetPrjCaseForIndustry("");
    }

    /**
     * Posts one industry filter and, on success, replaces the grid contents with the cases
     * returned.
     */
    private void requestGetPrjCaseForIndustry(String categoryId) {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Industry", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server takes one form field, "Key", whose value is JSON text; for id "7" the field
        // would be {"Industry":"7"}.
        FormBody body = new FormBody
                .Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-server.example/APP/GetPrjCaseForIndustry.ashx", body, new JSONCallback(new HandleResultListener() {

            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_PRJ_CASE_FOR_INDUSTRY onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_PRJ_CASE_FOR_INDUSTRY response: " + object.toString());
                // Expects the callback to deliver a JSONArray; any other type would throw
                // ClassCastException here.
                JSONArray responseObj = (JSONArray) object;

                shiGongAnLiDataArrayList = new ArrayList<ShiGongAnLiData>();

                int length = responseObj.length();
                for (int i = 0; i < length; i++) {
                    // Each entry is parsed in its own try, so an entry missing any of the four
                    // fields is skipped and the list comes out shorter than the response.
                    try {
                        JSONObject jsonObject = responseObj.getJSONObject(i);

                        String id = jsonObject.getString("ID");
                        String title = jsonObject.getString("Title");
                        // ImgPath comes back relative, so the server's base address is prepended
                        // to make a full image URL.
                        String imgPath = "https://www.shop-server.example" + jsonObject.getString("ImgPath");
                        String caseInfoHtml = jsonObject.getString("CaseInfoHtml");

                        ShiGongAnLiData shiGongAnLiData = new ShiGongAnLiData(id, title, imgPath, caseInfoHtml);
                        shiGongAnLiDataArrayList.add(shiGongAnLiData);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The adapter gets the new list and a redraw; without notifyDataSetChanged the
                // grid would keep showing old cells.
                shiGongAnLiGridViewAdapter.setShiGongAnLiDataArrayList(shiGongAnLiDataArrayList);
                shiGongAnLiGridViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure is only logged; the grid keeps whatever list it showed before.
                LogUtils.getInstance().d(TAG, "GET_PRJ_CASE_FOR_INDUSTRY onFailure : " + errorCode + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_PRJ_CASE_FOR_INDUSTRY onFinish");
            }
        }));
    }

    /**
     * Same flow as the industry request, but the JSON key is "Area" and a different endpoint is
     * called.
     */
    private void requestGetPrjCaseForArea(String categoryId) {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Area", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody body = new FormBody
                .Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-server.example/APP/GetPrjCaseForArea.ashx", body, new JSONCallback(new HandleResultListener() {

            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_PRJ_CASE_FOR_AREA onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_PRJ_CASE_FOR_AREA response: " + object.toString());
                JSONArray responseObj = (JSONArray) object;

                // A new list is built rather than cleared, so the adapter never sees a half-filled
                // list while parsing runs.
                shiGongAnLiDataArrayList = new ArrayList<ShiGongAnLiData>();

                int length = responseObj.length();
                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject jsonObject = responseObj.getJSONObject(i);

                        String id = jsonObject.getString("ID");
                        String title = jsonObject.getString("Title");
                        String imgPath = "https://www.shop-server.example" + jsonObject.getString("ImgPath");
                        String caseInfoHtml = jsonObject.getString("CaseInfoHtml");

                        ShiGongAnLiData shiGongAnLiData = new ShiGongAnLiData(id, title, imgPath, caseInfoHtml);
                        shiGongAnLiDataArrayList.add(shiGongAnLiData);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                shiGongAnLiGridViewAdapter.setShiGongAnLiDataArrayList(shiGongAnLiDataArrayList);
                shiGongAnLiGridViewAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_PRJ_CASE_FOR_AREA onFailure : " + errorCode + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_PRJ_CASE_FOR_AREA onFinish");
            }
        }));
    }

    private void requestGetIndustry() {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        // Posts with no key/value pairs; the response is the full list of industries for the
        // dialog.
        okHttpClientUtils.postKeyValuePairAsync(this, "https://www.shop-server.example/APP/GetIndustry.ashx", null, null, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_INDUSTRY onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_INDUSTRY response: " + object.toString());
                JSONArray responseObj = (JSONArray) object;
                int length = responseObj.length();
                // Names and ids are parallel arrays sized to the response, so dialog row i maps to
                // ids[i]; an entry that fails to parse leaves null at its index rather than
                // shifting the rest.
                String[] ids = new String[length];
                String[] categoryNames = new String[length];

                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject jsonObject = responseObj.getJSONObject(i);

                        String id = jsonObject.getString("ID");
                        String categoryName = jsonObject.getString("InfoName");

                        ids[i] = id;
                        categoryNames[i] = categoryName;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Category code 1 tells showDialogList to run an industry request on pick.
                showDialogList(categoryNames, ids, "按行业", 1);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_INDUSTRY onFailure : " + errorCode + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_INDUSTRY onFinish");
            }
        }));
    }

    private void requestGetArea() {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        okHttpClientUtils.postKeyValuePairAsync(this, "https://www.shop-server.example/APP/GetArea.ashx", null, null, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_AREA onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_AREA response: " + object.toString());
                JSONArray responseObj = (JSONArray) object;

                int length = responseObj.length();
                String[] ids = new String[length];
                String[] categoryNames = new String[length];

                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject jsonObject = responseObj.getJSONObject(i);

                        String id = jsonObject.getString("ID");
                        String categoryName = jsonObject.getString("InfoName");

                        ids[i] = id;
                        categoryNames[i] = categoryName;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Category code 2 makes a pick run an area request instead.
                showDialogList(categoryNames, ids, "按地区", 2);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_AREA onFailure : " + errorCode + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_AREA onFinish");
            }
        }));
    }

    /**
     * Back closes the screen; each filter row fetches its category list fresh from the server on
     * every tap before any dialog opens.
     */
    @OnClick({R.id.img_back, R.id.ll_anhangye, R.id.ll_andiqu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_anhangye:

                requestGetIndustry();
                break;
            case R.id.ll_andiqu:

                requestGetArea();

                break;
        }
    }

    /**
     * Builds a list dialog from items; a tapped row's index picks the id at the same index in ids.
     * Category 1 filters by industry, 2 by area, and any other value only dismisses the dialog.
     */
    public void showDialogList(String[] items, String[] ids, String title, int category) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(items, (dialog, which) -> {
            //which : 序号
            if (category == 1) {
                industryCategoryId = ids[which];
                requestGetPrjCaseForIndustry(industryCategoryId);
            } else if (category == 2) {
                areaCategoryId = ids[which];
                requestGetPrjCaseForArea(areaCategoryId);
            }
            // The field is set before show(), so it is normally non-null by the time a row can be
            // tapped.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }

        });
        // Storing the dialog replaces any earlier one in the field, so only the newest dialog can
        // be dismissed through it.
        alertDialog = builder.create();
        alertDialog.show();
    }


}
