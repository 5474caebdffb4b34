/*
 * Shows one product's details loaded from the server and sends the user on to buying, cart,
 * favourite, support and HTML info screens. init reads the product id and title from the launching
 * Intent and starts one form POST. Its JSON reply fills the text views, starts the header image
 * download, and stores the price, image URL, model list and three HTML blocks in fields. Those
 * fields are shared state: the navigation methods copy them into Intent extras, so a screen opened
 * before the reply arrives gets null values. The support, cart, buy-now and favourite actions each
 * check isLogin first and otherwise open login.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.ProductModelInfoData;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.KeFuUtils;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the page-change listener so onPageSelected can swap indicator icons when the pager's
 * page changes.
 */
public class ChanPingDetailV1Activity extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener {

    private final static String TAG = "ChanPingDetailActivity";
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.txt_pro_name)
    TextView txt_pro_name;
    @BindView(R.id.img_top)
    ImageView img_top;
    @BindView(R.id.txt_pro_desc)
    TextView txt_pro_desc;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.txt_sale_num)
    TextView txt_sale_num;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rl_chanpingxiangqing)
    RelativeLayout rl_chanpingxiangqing;
    @BindView(R.id.rl_jishucanshubiao)
    RelativeLayout rl_jishucanshubiao;
    @BindView(R.id.rl_xiangguananli)
    RelativeLayout rl_xiangguananli;
    @BindView(R.id.ll_jiarugouwuche)
    LinearLayout ll_jiarugouwuche;
    @BindView(R.id.ll_gouwuche)
    LinearLayout ll_gouwuche;
    @BindView(R.id.ll_lijigoumai)
    LinearLayout ll_lijigoumai;

    private List<ProductModelInfoData> productModelInfoDataList;
    private String hotProductId;
    /**
     * Pages served by MyAdapter, indexed by pager position.
     */
    ArrayList<View> views = new ArrayList<View>();
    /**
     * One indicator icon per page, at the same index as its page in views; onPageSelected reads it
     * by position.
     */
    ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private LinearLayout point_layout;
    /**
     * Index of the indicator currently drawn as selected; as an int field it starts at 0.
     */
    int currImage;

    /**
     * Filled from the product reply and forwarded as extras to the cart and buy-now screens; null
     * until the reply is parsed.
     */
    String price;
    String imgPath;
    String productModelListStr;

    /**
     * HTML bodies for the three info screens, each passed on under the "xmlData" extra.
     */
    String proInfoHtml;
    String technicalHtml;
    String caseInfoHtml;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chanping_detail_layout);
    }

    @Override
    protected void initView() {
        initPoint();
        initViewPage();
    }

    @Override
    protected void init() {
        super.init();

        hotProductId = getIntent().getStringExtra("id");

        LogUtils.getInstance().d(TAG, "init hotProductId: " + hotProductId);

        // The request is asynchronous, so the title below is set without waiting for the product
        // data.
        requestProForId(hotProductId);
        String title = getIntent().getStringExtra("title");

        txt_bar_title.setText(title);
    }

    private void requestProForId(String id) {

        LogUtils.getInstance().d(TAG, "requestPro id: " + id);

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        // Parameters are serialized as JSON text and sent as the single form field "Key"; for
        // example, id "42" gives Key={"ID":"42"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        FormBody formBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();

        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/GetProForID.ashx", formBody,
                new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID onStart");
                    }

                    @Override
                    public void onSuccess(Object object) {

                        LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID response: " + object.toString());
                        // The cast relies on JSONCallback handing over a JSONObject.
                        JSONObject jsonObject = (JSONObject) object;

                        // getString throws JSONException when a key is missing, which skips the
                        // rest of this block; fields assigned before the failing key keep their
                        // new values, and no views are updated.
                        try {
                            String ProName = jsonObject.getString("ProName");
                            String ProDSC = jsonObject.getString("ProDSC");
                            // The server returns a path relative to the site, so the origin is
                            // prefixed to make a full URL for the loader and the later screens.
                            imgPath = "https://www.shop.example" + jsonObject.getString("ImgPath");
                            price = jsonObject.getString("Price");
                            String SaleNum = jsonObject.getString("SaleNum");
                            proInfoHtml = jsonObject.getString("ProInfoHtml");
                            technicalHtml = jsonObject.getString("TechnicalHtml");
                            caseInfoHtml = jsonObject.getString("CaseInfoHtml");
                            // optJSONArray returns null instead of throwing when ModelList is
                            // absent or not an array, so a product without models still loads.
                            JSONArray productModelListArr = jsonObject.optJSONArray("ModelList");

                            LogUtils.getInstance().d(TAG, "productModelListArr: " + productModelListArr);

                            // Without a model list, productModelListStr keeps its previous value,
                            // which is null on the first load.
                            if (productModelListArr != null) {
                                productModelListStr = productModelListArr.toString();
                            }

                            txt_pro_name.setText(ProName);
                            txt_pro_desc.setText(ProDSC);
                            // For example, Price "199" is shown as "¥199".
                            txt_price.setText(String.format("¥%s", price));
                            txt_sale_num.setText(SaleNum);

                            AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
                            // The drawable arrives later, so the callback checks isFinishing and
                            // the view reference before drawing into the screen.
                            asyncImageLoader.loadDrawable(imgPath, (imageDrawable, imagePath)->{
                                if(isFinishing()){
                                    return;
                                }
                                if(img_top != null){
                                    img_top.setImageDrawable(imageDrawable);
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A failure is only logged, so the views keep whatever the layout shows.
                        LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID onFailure : " + errorCode + ",msg:" + msg);
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID onFinish");
                    }
                }));

    }

    /**
     * One handler serves nine ids; each branch either opens a screen directly or checks isLogin
     * first.
     */
    @OnClick({R.id.img_back, R.id.rl_xiangguananli,
            R.id.rl_chanpingxiangqing, R.id.rl_jishucanshubiao,
            R.id.ll_zaixianzixun, R.id.ll_jiarugouwuche,
            R.id.ll_gouwuche, R.id.ll_lijigoumai,
            R.id.ll_shoucang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.rl_chanpingxiangqing:
                //产品详情
                gotoChanPingXiangQing();
                break;
            case R.id.rl_jishucanshubiao:
                // 技术参数表
                gotoJiShuCanShuBiao();
                break;
            case R.id.rl_xiangguananli:
                // 相关案例
                gotoXiangGuanAnLi();
                break;
            case R.id.ll_zaixianzixun:
                // The support chat identity is the first non-empty value of mobile, user name and
                // id; for example, mobile "" and user name "u1" gives "u1".
                if(isLogin()){
                    String username = getUserInfo().getMobile();
                    if(username == null || TextUtils.isEmpty(username)){
                        username =  getUserInfo().getUserName();
                    }

                    if(username == null || TextUtils.isEmpty(username)){
                        username = getUserInfo().getId();
                    }

                    new KeFuUtils().gotoKeFuActivity(this, username);
                }else{
                    gotoLoginActivity();
                }
                break;
            case R.id.ll_jiarugouwuche:
                // 加入购物车
                if (isLogin()) {
                    gotoJiaRuGouWuCheActivity();
                } else {
                    gotoLoginActivity();
                }

                break;
            case R.id.ll_gouwuche:
                if (isLogin()) {
                    gotoGouWuCheActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.ll_lijigoumai:
                if (isLogin()) {
                    gotoLiJiGouMaiActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.ll_shoucang:
                // 收藏
                if (isLogin()) {
                    requestShouCang();
                } else {
                    gotoLoginActivity();
                }
                break;
        }
    }

    /**
     * Sends the member id and product id as JSON in the "Key" field; the reply text or the failure
     * message is shown in a long toast.
     */
    private void requestShouCang() {
        String memberId = getUserInfo().getId();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", memberId);
            jsonObject.put("ProID", hotProductId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody formBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();

        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/Collection.ashx", formBody,
                new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "COLLECTION onStart");
                    }

                    @Override
                    public void onSuccess(Object object) {

                        LogUtils.getInstance().d(TAG, "COLLECTION response: " + object.toString());
                        // Shows the reply's raw string form, whatever the server returned.
                        Toast.makeText(ChanPingDetailV1Activity.this, object.toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        LogUtils.getInstance().d(TAG, "COLLECTION onFailure : " + errorCode + ",msg:" + msg);
                        Toast.makeText(ChanPingDetailV1Activity.this, msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.getInstance().d(TAG, "COLLECTION onFinish");
                    }
                }));
    }

    /**
     * The cart list is opened without product extras.
     */
    public void gotoGouWuCheActivity() {
        Intent intent = new Intent(this, GouWuCheListActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the image URL, price, product id and model list as stored from the product reply;
     * each is null if that reply has not been parsed yet.
     */
    public void gotoLiJiGouMaiActivity() {
        Intent intent = new Intent(this, LiJiGouMaiActivity.class);
        intent.putExtra("image_url", imgPath);
        intent.putExtra("price", price);
        intent.putExtra("proId", hotProductId);
        intent.putExtra("product_model_list_str", productModelListStr);
        startActivity(intent);
    }

    /**
     * Uses the same extra keys as gotoLiJiGouMaiActivity, so both target screens read the same
     * product data.
     */
    public void gotoJiaRuGouWuCheActivity() {
        Intent intent = new Intent(this, JiaRuGouWuCheActivity.class);
        intent.putExtra("image_url", imgPath);
        intent.putExtra("price", price);
        intent.putExtra("proId", hotProductId);
        intent.putExtra("product_model_list_str", productModelListStr);

        LogUtils.getInstance().d(TAG, "gotoJiaRuGouWuCheActivity productModelListStr: " + productModelListStr);
        startActivity(intent);
    }

    /**
     * The three info methods differ only in which HTML field and title they pass to
     * WebXmlActivity.
     */
    public void gotoXiangGuanAnLi() {
        Intent intent = new Intent(this, WebXmlActivity.class);
        intent.putExtra("xmlData", caseInfoHtml);
        intent.putExtra("title", "相关案例");
        startActivity(intent);
    }

    public void gotoJiShuCanShuBiao() {
        Intent intent = new Intent(this, WebXmlActivity.class);
        intent.putExtra("xmlData", technicalHtml);
        intent.putExtra("title", "技术参数表");
        startActivity(intent);
    }

    public void gotoChanPingXiangQing() {
        Intent intent = new Intent(this, WebXmlActivity.class);
        intent.putExtra("xmlData", proInfoHtml);
        intent.putExtra("title", "产品详情");
        startActivity(intent);
    }

    private void initPoint() {
    }

    private void initViewPage() {
        // Inflated with a null parent and added as one page of views.
        View view = getLayoutInflater().inflate(R.layout.vp_changping_detail_item_layout, null);
        views.add(view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets the previous indicator and highlights the new one; imageViews must hold entries
        // at both currImage and position, or get throws IndexOutOfBoundsException.
        imageViews.get(currImage).setImageResource(R.mipmap.icon_default_holo);
        imageViews.get(position).setImageResource(R.mipmap.icon_select_holo);
        // Remembered so the next page change knows which icon to reset.
        currImage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Serves the prebuilt views as pages and uses each view itself as the page's key object.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the views list.
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check works because instantiateItem returns the view itself as the key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view from the pager but keeps it in views, so the same instance can be
            // added again later.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view for this position rather than creating a new one, and returns
            // it as the key.
            View v = views.get(position);
            container.addView(v);
            return v;
        }
    }
}
