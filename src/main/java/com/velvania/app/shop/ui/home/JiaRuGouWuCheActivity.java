/*
 * Presents a product sheet where the user picks a model and a quantity, then either returns the
 * choice to the caller or adds it to the cart. init reads the product id, price, image URL, an
 * optional select_type and a JSON list of models from the Intent. It fills the grid adapter and
 * preselects the first model. Grid clicks and the AmountView listener keep productModelInfoData
 * and amount current. The next button sends both either back through setResult or to the server
 * through requestAddToCart, which needs a logged-in user.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.HotProductModelGridViewAdapter;
import com.velvania.app.shop.data.model.ProductModelInfoData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.AmountView;
import com.velvania.app.shop.view.MyGridView;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入购物车
 */
public class JiaRuGouWuCheActivity extends BaseAppCompatActivity {

    private static final String TAG = "JiaRuGouWuCheActivity";

    @BindView(R.id.ll_background)
    LinearLayout ll_background;

    @BindView(R.id.rl_background)
    RelativeLayout rl_background;

    @BindView(R.id.img_chanping)
    ImageView img_chanping;

    @BindView(R.id.txt_price)
    TextView txt_price;

    @BindView(R.id.amount_view)
    AmountView amount_view;

    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.gv_hot_product_models)
    MyGridView gv_hot_product_models;

    /**
     * Starts at 1 and follows every change the AmountView reports; it is the Qty that is sent or
     * returned.
     */
    private int amount = 1;

    private String proId;
    /**
     * Only the value select_chanping makes the next button return the choice; null or any other
     * value adds to the cart instead.
     */
    private String selectType;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_jiarugouwuche_layout);
    }

    @Override
    protected void initView() {
        amount_view.setGoods_storage(99);
        amount_view.setOnAmountChangeListener((view, amount) -> {
            this.amount = amount;
        });

        // The adapter starts on the empty field list and init later swaps in the parsed list, so
        // init relies on initView having created this adapter first.
        hotProductModelGridViewAdapter = new HotProductModelGridViewAdapter(this, productModelInfoDataArrayList, gv_hot_product_models);
        gv_hot_product_models.setAdapter(hotProductModelGridViewAdapter);
        gv_hot_product_models.setOnItemClickListener((parent, view, position, id) -> {
            // The click position indexes the same list the adapter shows, so the highlighted row
            // and productModelInfoData stay in step. setSelection followed by notify redraws the
            // highlight.
            productModelInfoData = productModelInfoDataArrayList.get(position);
            hotProductModelGridViewAdapter.setSelection(position);
            hotProductModelGridViewAdapter.notifyDataSetChanged();
        });
    }

    /**
     * The chosen model. It is null until init preselects one or the user taps a row, and gotoBack
     * refuses to return while it is null.
     */
    ProductModelInfoData productModelInfoData;

    @Override
    protected void init() {
        super.init();

        selectType = getIntent().getStringExtra("select_type");

        proId = getIntent().getStringExtra("proId");
        String price = getIntent().getStringExtra("price");
        // String.format renders a missing price extra as ¥null.
        txt_price.setText(String.format("¥%s", price));

        String image_url = getIntent().getStringExtra("image_url");
        AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
        asyncImageLoader.loadDrawable(image_url, (imageDrawable, imageUrl) -> {
            // The image arrives later, so it is applied only if the screen is still open and the
            // view exists. A null drawable leaves the view as it was.
            if ((!isFinishing()) && (img_chanping != null)) {
                if (imageDrawable != null) {
                    img_chanping.setImageDrawable(imageDrawable);
                }
            }
        });

        String productModelListStr = getIntent().getStringExtra("product_model_list_str");
        LogUtils.getInstance().d(TAG, "init productModelListStr: " + productModelListStr);
        // With no model list, the field list stays empty and no model is preselected.
        if (!TextUtils.isEmpty(productModelListStr)) {
            productModelInfoDataArrayList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(productModelListStr);
                if (jsonArray != null) {
                    if (jsonArray.length() > 0) {
                        // Any entry lacking ID, ProID, Model, Price or Sort throws and ends the
                        // loop. Entries parsed before it stay in the list, but the first-model
                        // default below is skipped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ProductModelInfoData productModelInfoData = new ProductModelInfoData();
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            productModelInfoData.setId(jsonObject.getString("ID"));
                            productModelInfoData.setProId(jsonObject.getString("ProID"));
                            productModelInfoData.setModel(jsonObject.getString("Model"));
                            productModelInfoData.setPrice(jsonObject.getString("Price"));
                            productModelInfoData.setSort(jsonObject.getString("Sort"));
                            productModelInfoDataArrayList.add(productModelInfoData);
                        }
                        // Preselects the first model so the next button works without a tap.
                        productModelInfoData = productModelInfoDataArrayList.get(0);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a parse error, so the grid shows whatever entries were read.
            hotProductModelGridViewAdapter.setProductModelInfoDataArrayList(productModelInfoDataArrayList);
            hotProductModelGridViewAdapter.notifyDataSetChanged();
        }
    }

    private void gotoBack() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // For example, with one model parsed and none tapped, productModelInfoData is that model,
        // and the extras carry its id, model and price plus the current amount.
        if (productModelInfoData == null) {
            Toast.makeText(this, "请先选择产品的型号！", Toast.LENGTH_LONG).show();
        } else {
            bundle.putString("modelId", productModelInfoData.getId());
            bundle.putString("model", productModelInfoData.getModel());
            bundle.putInt("qty", amount);
            bundle.putString("price", productModelInfoData.getPrice());
            intent.putExtras(bundle);
            // Result code 2, with modelId, model, qty and price as extras, goes back to the
            // activity that started this one.
            setResult(2, intent);
            finish();//结束掉当前Activity
        }
    }

    @OnClick({R.id.rl_background, R.id.btn_next, R.id.ll_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping rl_background closes the sheet without a result. ll_background is in the
            // binding list but has no case, so a tap on it does nothing here.
            case R.id.rl_background:
                finish();
                break;
            case R.id.btn_next:
                if (!TextUtils.isEmpty(selectType) && TextUtils.equals("select_chanping", selectType)) {
                    gotoBack();
                } else {
                    requestAddToCart();
                }
                break;
        }
    }

    private HotProductModelGridViewAdapter hotProductModelGridViewAdapter;
    private ArrayList<ProductModelInfoData> productModelInfoDataArrayList = new ArrayList<>();

    public void requestAddToCart() {
        UserInfo userInfo = getUserInfo();
        // With no user, or a user with an empty id, the login screen opens instead and nothing is
        // sent.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getId())) {
                String memberId = userInfo.getId();

                OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ProID", proId);
                    jsonObject.put("Qty", amount);
                    // Model and Price are sent only when a model is chosen. Without one, the post
                    // carries just ProID, Qty and MemberID.
                    if (productModelInfoData != null) {
                        jsonObject.put("Model", productModelInfoData.getModel());
                        jsonObject.put("Price", productModelInfoData.getPrice());
                    }
                    jsonObject.put("MemberID", memberId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The server receives one form field, Key, holding the JSON text, for example
                // {"ProID":"12","Qty":2,"Model":"A","Price":"9.9","MemberID":"7"}.
                FormBody formBody = new FormBody.Builder()
                        .add("Key", jsonObject.toString())
                        .build();
                okHttpClientUtils.postFormBody(this, "https://www.shop-api.example/APP/AddToCart.ashx", formBody, new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "ADD_TO_CART onStart");
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        LogUtils.getInstance().d(TAG, "ADD_TO_CART response: " + obj.toString());
                        // The response is shown as text and the sheet closes. On failure it stays
                        // open so the user can try again.
                        Toast.makeText(JiaRuGouWuCheActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.getInstance().d(TAG, "ADD_TO_CART onFailure : " + code + ",msg:" + msg);
                        Toast.makeText(JiaRuGouWuCheActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.getInstance().d(TAG, "ADD_TO_CART onFinish");
                    }
                }));
            } else {
                gotoLoginActivity();
            }
        } else {
            gotoLoginActivity();
        }
    }
}
