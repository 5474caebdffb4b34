/*
 * Shows a buy-now sheet for one product. The price and image come from the Intent, the AmountView
 * sets the quantity, and the next button posts the order for the logged-in member. Unlike the
 * add-to-cart sheet it offers no model choice, so the request carries only ProID, Qty and
 * MemberID, and it goes to the same AddToCart endpoint. Tapping rl_background closes the sheet.
 */
package com.velvania.app.shop.ui.home;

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
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.AmountView;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 立即购买
 */
public class LiJiGouMaiActivity extends BaseAppCompatActivity {

    private static final String TAG = "LiJiGouMaiActivity";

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

    /**
     * Starts at the 1 the AmountView shows, until it reports a change.
     */
    private int amount = 1;

    /**
     * Read from the Intent in init and sent unchanged as ProID; it stays null if the extra is
     * absent.
     */
    private String proId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_lijigoumai_layout);
    }

    @Override
    protected void initView() {
        amount_view.setGoods_storage(99);
        // Each change the AmountView reports overwrites amount, so the request sends the last
        // value shown.
        amount_view.setOnAmountChangeListener((view, amount) -> {
            this.amount = amount;
        });
    }

    @Override
    protected void init() {
        super.init();
        proId = getIntent().getStringExtra("proId");
        String price = getIntent().getStringExtra("price");
        // String.format renders a missing price extra as ¥null.
        txt_price.setText(String.format("¥%s", price));

        String image_url = getIntent().getStringExtra("image_url");
        AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
        asyncImageLoader.loadDrawable(image_url, (imageDrawable, imageUrl) -> {
            // The drawable arrives later, so it is set only while the screen is still open and
            // only if loading produced one.
            if ((!isFinishing()) && (img_chanping != null)) {
                if (imageDrawable != null) {
                    img_chanping.setImageDrawable(imageDrawable);
                }
            }
        });
    }

    @OnClick({R.id.rl_background, R.id.btn_next, R.id.ll_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // ll_background is in the click binding but has no case below, so tapping it does
            // nothing.
            case R.id.rl_background:
                finish();
                break;
            case R.id.btn_next:
                // The request shows the server's answer and closes the sheet once it succeeds.
                requestLiJiGouMai();
                break;
        }
    }

    public void requestLiJiGouMai() {
        UserInfo userInfo = getUserInfo();
        // With no user, or an empty id, the login screen opens instead of sending the order.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getId())) {
                String memberId = userInfo.getId();

                OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ProID", proId);
                    jsonObject.put("Qty", amount);
                    jsonObject.put("MemberID", memberId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON travels as the single form field Key, for example
                // Key={"ProID":"12","Qty":3,"MemberID":"7"}.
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
                        Toast.makeText(LiJiGouMaiActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.getInstance().d(TAG, "ADD_TO_CART onFailure : " + code + ",msg:" + msg);
                        // On failure the server's message is shown and the sheet stays open for
                        // another try.
                        Toast.makeText(LiJiGouMaiActivity.this, msg, Toast.LENGTH_SHORT).show();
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
