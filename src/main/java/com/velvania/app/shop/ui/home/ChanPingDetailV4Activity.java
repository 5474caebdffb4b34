/*
 * Shows a product detail screen for the product id passed in the launch intent. init reads the id
 * and bar title, and requestProForId posts the id to the server. The success callback fills the
 * name, description, price, sales count, top image, two related-case slots, two recommendation
 * slots and the embedded HTML view, then builds the cart entry gouWuCheShopData. parseObject4 then
 * gives that entry the server's default model and price, and onActivityResult later replaces them
 * with the user's pick or stores a chosen address. The buy-now, picker and sub-page taps read the
 * fields the callback set, so before a response arrives buy-now only shows a prompt.
 */
package com.velvania.app.shop.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.AddressInfoData;
import com.velvania.app.shop.data.model.CaseListInfoData;
import com.velvania.app.shop.data.model.GouWuCheShopData;
import com.velvania.app.shop.data.model.HotProductsInfoData;
import com.velvania.app.shop.data.model.ProductModelInfoData;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.HandleResultV4Listener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.JSONCallbackV4;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.address.AddressListActivity;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.KeFuUtils;
import com.velvania.app.shop.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as a ViewPager page listener. The page list holds the single item view that
 * initViewPage inflates.
 */
public class ChanPingDetailV4Activity extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener {

    private final static String TAG = "ChanPingDetailV4Activity";
    private LinearLayout point_layout;

    /**
     * Pages served by MyAdapter, where each page is the stored View itself; initViewPage adds
     * exactly one.
     */
    ArrayList<View> views = new ArrayList<View>();

    /**
     * Indicator icons indexed by page position; onPageSelected swaps the default and selected
     * images among them.
     */
    ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

    /**
     * Position whose indicator currently shows the selected icon; starts at 0 by field default.
     */
    int currImage;

    /**
     * Recommended products in response order, where index 0 and 1 back the two recommendation
     * slots. The success callback replaces it with a fresh list.
     */
    private ArrayList<HotProductsInfoData> hotProductsInfoDataList;
    /**
     * Related cases in response order, appended to by the success callback; index 0 and 1 back the
     * two case images.
     */
    private ArrayList<CaseListInfoData> caseListInfoDataArrayList;
    /**
     * Address returned by AddressListActivity; null until that result arrives, and passed to
     * settlement as it stands.
     */
    AddressInfoData addressInfoData;
    /**
     * Absolute top-image URL, made from the site prefix plus the server's relative ImgPath, and
     * forwarded to the model picker.
     */
    String imgPath;
    /**
     * Base price string from the response, shown with a yuan sign and forwarded to the model
     * picker; parseObject4 uses its own local of the same name.
     */
    String price;
    /**
     * Product HTML body, shown inline and also opened full screen by the product-detail row.
     */
    String proInfoHtml;
    String technicalHtml;
    String caseInfoHtml;
    /**
     * Cart entry for this product. Null until the response parses, then it carries model, amount
     * and price from parseObject4 or from the picker result.
     */
    GouWuCheShopData gouWuCheShopData;

    @BindView(R.id.sv_default)
    ScrollView sv_default;
    @BindView(R.id.txt_pro_name)
    TextView txt_pro_name;
    @BindView(R.id.txt_pro_desc)
    TextView txt_pro_desc;
    @BindView(R.id.txt_sale_num)
    TextView txt_sale_num;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.img_top)
    ImageView img_top;

    @BindView(R.id.txt_tuijianchanp_1_title)
    TextView txt_tuijianchanp_1_title;
    @BindView(R.id.txt_tuijianchanp_1_price)
    TextView txt_tuijianchanp_1_price;
    @BindView(R.id.txt_tuijianchanp_1_name)
    TextView txt_tuijianchanp_1_name;
    @BindView(R.id.img_tuijianchanp_1_icon)
    ImageView img_tuijianchanp_1_icon;

    @BindView(R.id.txt_tuijianchanp_2_title)
    TextView txt_tuijianchanp_2_title;
    @BindView(R.id.txt_tuijianchanp_2_price)
    TextView txt_tuijianchanp_2_price;
    @BindView(R.id.txt_tuijianchanp_2_name)
    TextView txt_tuijianchanp_2_name;
    @BindView(R.id.img_tuijianchanp_2_icon)
    ImageView img_tuijianchanp_2_icon;

    @BindView(R.id.img_xiangguananli_1)
    ImageView img_xiangguananli_1;
    @BindView(R.id.txt_xiangguananli_1)
    TextView txt_xiangguananli_1;

    @BindView(R.id.img_xiangguananli_2)
    ImageView img_xiangguananli_2;
    @BindView(R.id.txt_xiangguananli_2)
    TextView txt_xiangguananli_2;

    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_chanping_info)
    TextView txt_chanping_info;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_dingzhi)
    RelativeLayout rl_dingzhi;
    @BindView(R.id.rl_yixuan)
    RelativeLayout rl_yixuan;
    @BindView(R.id.rl_jishucanshubiao)
    RelativeLayout rl_jishucanshubiao;
    @BindView(R.id.rl_chanpingxiangqing)
    RelativeLayout rl_chanpingxiangqing;
    @BindView(R.id.rl_xiangguananli)
    RelativeLayout rl_xiangguananli;
    @BindView(R.id.wv_chanping_detail)
    WebView wv_chanping_detail;
    @BindView(R.id.ll_lijigoumai)
    LinearLayout ll_lijigoumai;
    @BindView(R.id.ll_jiarugouwuche)
    LinearLayout ll_jiarugouwuche;
    /**
     * Each load callback checks isFinishing and the target view before setting the drawable,
     * because images arrive after the response and may outlive the screen.
     */
    private AsyncImageLoader mAsyncImageLoader;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ll_gouwuche)
    LinearLayout ll_gouwuche;

    private List<ProductModelInfoData> productModelInfoDataList;

    /**
     * Id from the launch intent, used for the fetch, the favorite request, the picker extras and
     * the cart entry.
     */
    private String hotProductId;
    /**
     * Server ModelList array serialized back to JSON text for JiaRuGouWuCheActivity; stays null
     * when the response has no ModelList.
     */
    String productModelListStr;
    /**
     * Falls back to 1 when ProType is absent; type 1 hides the buy-now and add-to-cart buttons.
     */
    private int proType;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chanping_detail_v4_layout);
    }

    /**
     * Creates the lists that the slot click handlers check by size, so a tap before any response
     * finds them empty and returns early.
     */
    @Override
    protected void initView() {
        initPoint();
        initViewPage();
        // Replaced again by the success callback; this empty list only covers the time before
        // that.
        hotProductsInfoDataList = new ArrayList<HotProductsInfoData>();
        caseListInfoDataArrayList = new ArrayList<CaseListInfoData>();

        sv_default.setScrollX(0);
        sv_default.setScrollY(0);

        mAsyncImageLoader = new AsyncImageLoader();
    }

    /**
     * index is 0 or 1, matching the recommendation slots; a slot with no product behind it does
     * nothing. ProScore 2 opens V5, 3 opens this same class, and any other value opens the base
     * detail page.
     */
    private void gotoChanPingDetailActivity(int index) {
        if(index >= hotProductsInfoDataList.size()){
            return;
        }
        HotProductsInfoData data = hotProductsInfoDataList.get(index);
        Intent chanpingDetailIntent = new Intent(this, ChanPingDetailActivity.class);
        switch (data.getProScore()) {
            case 2:
                chanpingDetailIntent = new Intent(this, ChanPingDetailV5Activity.class);
                break;
            case 3:
                chanpingDetailIntent = new Intent(this, ChanPingDetailV4Activity.class);
                break;
            default:
                break;
        }
        // The target receives the recommended product's id and a fixed title, the same two extras
        // init reads here.
        chanpingDetailIntent.putExtra("id", data.getId());
        chanpingDetailIntent.putExtra("title", "产品详情");
        startActivity(chanpingDetailIntent);
    }

    @Override
    protected void init() {
        super.init();
        // Read before the request is sent, because the callback, favorite request and picker all
        // use this field.
        hotProductId = getIntent().getStringExtra("id");
        LogUtils.getInstance().d(TAG, "init hotProductId: "+hotProductId);
        requestProForId(hotProductId);
        String title = getIntent().getStringExtra("title");
        txt_bar_title.setText(title);
    }

    /**
     * Sends {"ID": proId} as JSON text in the form field Key and hands the reply to
     * JSONCallbackV4. On success, obj is the product record and obj3 the default model record
     * given to parseObject4; obj1, obj2 and obj4 are only logged here.
     */
    private void requestProForId(String proId) {
        LogUtils.getInstance().d(TAG, "requestPro id: "+proId);
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject json = new JSONObject();
        try {
            // put with a literal key and a String value cannot raise here, so the catch only logs.
            json.put("ID", proId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("Key", json.toString())
                .build();
        String url = "https://www.shop.example/APP/GetProForIDNew.ashx";
        okHttpClientUtils.postFormBody(this, url, formBody, new JSONCallbackV4(new HandleResultV4Listener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW onStart");
            }

            @Override
            public void onSuccess(Object obj, Object obj1, Object obj2, Object obj3, Object obj4) {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW response: "+obj.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW response1: "+obj1.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW response2: "+obj2.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW response3: "+obj3.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW response4: "+obj4.toString());

                // The cast expects the product record as a JSONObject; any other type throws
                // ClassCastException out of the callback.
                JSONObject dataJsonObject = (JSONObject) obj;

                try {

                    // getString throws on any missing field, which jumps to the outer catch and
                    // skips every later step in this block, including cases, recommendations and
                    // the cart entry; the opt* reads fall back instead of throwing.
                    String proName = dataJsonObject.getString("ProName");
                    String proDsc = dataJsonObject.getString("ProDSC");
                    imgPath = "https://www.shop.example" + dataJsonObject.optString("ImgPath");
                    price = dataJsonObject.getString("Price");
                    String saleNum = dataJsonObject.getString("SaleNum");
                    proInfoHtml = dataJsonObject.getString("ProInfoHtml");
                    technicalHtml = dataJsonObject.getString("TechnicalHtml");
                    caseInfoHtml = dataJsonObject.getString("CaseInfoHtml");
                    JSONArray caseListArr = dataJsonObject.optJSONArray("CaseList");
                    proType = dataJsonObject.optInt("ProType", 1);

                    // INVISIBLE keeps the buttons' space in the layout; no other type changes
                    // their visibility here.
                    if(proType == 1){
                        ll_lijigoumai.setVisibility(View.INVISIBLE);
                        ll_jiarugouwuche.setVisibility(View.INVISIBLE);
                    }

                    LogUtils.getInstance().d(TAG,"ProType: "+proType+" - "+ "caseList: "+caseListArr);

                    // optJSONArray gives null when CaseList is absent or not an array, which
                    // becomes zero iterations.
                    int length = caseListArr == null ? 0 : caseListArr.length();

                    for(int i = 0; i < length; i++) {
                        JSONObject proDataJsonObject = caseListArr.optJSONObject(i);

                        String caseTitle = proDataJsonObject.optString("Title");
                        String ID = proDataJsonObject.optString("ID");
                        String caseImgPath = "https://www.shop.example" + proDataJsonObject.optString("ImgPath");
                        // This local shadows the field of the same name; the field keeps the
                        // product-level CaseInfoHtml that the related-case row opens.
                        String caseInfoHtml = proDataJsonObject.optString("CaseInfoHtml");

                        // Every case is stored, but only the first two get slots. With three
                        // cases, index 2 stays in the list but neither image tap can reach it.
                        CaseListInfoData caseListInfoData = new CaseListInfoData();
                        caseListInfoData.setId(ID);
                        caseListInfoData.setXmlData(caseInfoHtml);
                        caseListInfoData.setImagePath(caseImgPath);
                        caseListInfoDataArrayList.add(caseListInfoData);

                        if(i == 0) {
                            txt_xiangguananli_1.setText(caseTitle);
                            LogUtils.getInstance().d(TAG, "img_xiangguananli_1 ImgPath: "+caseImgPath);
                            mAsyncImageLoader.loadDrawable(caseImgPath, (imageDrawable, imageUrl) -> {
                                if (!isFinishing() && img_xiangguananli_1 != null) {
                                    img_xiangguananli_1.setImageDrawable(imageDrawable);
                                }
                            });
                        } else if(i == 1){
                            txt_xiangguananli_2.setText(caseTitle);
                            LogUtils.getInstance().d(TAG, "img_xiangguananli_2 ImgPath: "+caseImgPath);
                            mAsyncImageLoader.loadDrawable(caseImgPath, (imageDrawable, imageUrl) -> {
                                if (!isFinishing() && img_xiangguananli_2 != null) {
                                    img_xiangguananli_2.setImageDrawable(imageDrawable);
                                }
                            });
                        }

                    }

                    JSONArray productModelListArr = dataJsonObject.optJSONArray("ModelList");
                    LogUtils.getInstance().d(TAG,"productModelListArr: "+productModelListArr);
                    // With no ModelList, productModelListStr keeps its previous value, null on
                    // first load, and the picker gets a null extra.
                    if(productModelListArr != null){
                        productModelListStr = productModelListArr.toString();
                    }

                    txt_pro_name.setText(proName);
                    txt_pro_desc.setText(proDsc);

                    // Price is shown as received after a yuan sign, so "1200" displays as ¥1200
                    // with no number formatting.
                    txt_price.setText(String.format("¥%s", price));
                    txt_sale_num.setText(String.format("已售%s", saleNum));

                    mAsyncImageLoader.loadDrawable(imgPath, (imageDrawable, imageUrl) -> {
                        if (!isFinishing() && img_top != null) {
                            img_top.setImageDrawable(imageDrawable);
                        }
                    });

                    // Only the overview HTML is rendered inline; the technical and case HTML are
                    // opened in WebXmlActivity on tap.
                    showChanPingDetailWebViewContent(proInfoHtml);

                    JSONArray recommendListArr = dataJsonObject.optJSONArray("RecommendList");

                    // Slots are matched by the list's size, not the loop index. An entry that
                    // throws is skipped before being added, so if entry 0 lacks Price, entry 1
                    // fills slot 1 and gotoChanPingDetailActivity(0) opens it.
                    hotProductsInfoDataList = new ArrayList<>();

                    int len = recommendListArr == null ? 0 : recommendListArr.length();
                    LogUtils.getInstance().d(TAG,"recommendListArr length: "+len);
                    for(int i = 0; i < len; i++) {
                        try {
                            JSONObject proDataJsonObject = recommendListArr.optJSONObject(i);
                            String ID = proDataJsonObject.getString("ID");
                            String newPrice = proDataJsonObject.getString("Price");
                            String proName1 = proDataJsonObject.getString("ProName");
                            String proDsc1 = proDataJsonObject.getString("ProDSC");
                            String imgPath1 = "https://www.shop.example" + proDataJsonObject.getString("ImgPath");

                            // ProScore falls back to 1, which opens the base detail page in
                            // gotoChanPingDetailActivity.
                            int proScore = proDataJsonObject.optInt("ProScore",1);

                            HotProductsInfoData data = new HotProductsInfoData(ID, newPrice, proName1, proDsc1, imgPath1, proScore);
                            hotProductsInfoDataList.add(data);

                            if(hotProductsInfoDataList.size() == 1) {
                                txt_tuijianchanp_1_title.setText(proDsc1);
                                txt_tuijianchanp_1_price.setText(newPrice);
                                txt_tuijianchanp_1_name.setText(proName1);
                                mAsyncImageLoader.loadDrawable(imgPath1, (imageDrawable, imageUrl) -> {
                                    if (!isFinishing() && img_tuijianchanp_1_icon != null) {
                                        img_tuijianchanp_1_icon.setImageDrawable(imageDrawable);
                                    }
                                });
                            } else if(hotProductsInfoDataList.size() == 2){
                                txt_tuijianchanp_2_title.setText(proDsc1);
                                txt_tuijianchanp_2_price.setText(newPrice);
                                txt_tuijianchanp_2_name.setText(proName1);
                                mAsyncImageLoader.loadDrawable(imgPath1, (imageDrawable, imageUrl) -> {
                                    if (!isFinishing() && img_tuijianchanp_2_icon != null) {
                                        img_tuijianchanp_2_icon.setImageDrawable(imageDrawable);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The cart entry is built only after every required field above has parsed.
                    // parseObject4 and the buy-now path leave it alone while it is null.
                    gouWuCheShopData = new GouWuCheShopData();
                    gouWuCheShopData.setProDesc(proDsc);
                    gouWuCheShopData.setProName(proName);
                    gouWuCheShopData.setProId(hotProductId);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                img_top.requestFocus();

                // Runs even after a parse failure. It writes the cart entry only when it exists,
                // but always updates the model text.
                parseObject4(obj3,obj4);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW onFailure : " + errorCode + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW onFinish");
            }
        }));
    }

    /**
     * Reads Model and Price from the default model record and sets quantity 1; model2Data is not
     * read. A record with Model "A1" shows spec A1 and quantity 1. The local price shadows the
     * field, so the base price sent to the picker is unchanged.
     */
    private void parseObject4(Object model1Data, Object model2Data) {
        JSONObject jsonObject = (JSONObject) model1Data;
        String model = jsonObject.optString("Model");
        String price = jsonObject.optString("Price");

        if(gouWuCheShopData != null){
            gouWuCheShopData.setModel(model);
            gouWuCheShopData.setAmount(1);
            gouWuCheShopData.setProPrice(price);
        }

        // The quantity shown is the literal 1, matching the amount set on the entry above.
        txt_chanping_info.setText(String.format("规格：%s，数量：%d", model, 1));

    }

    /**
     * Keeps only the body element of non-empty HTML and wraps it in a fixed head, then loads the
     * result into the inline WebView. Input with no body element is loaded as it stands.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void showChanPingDetailWebViewContent(String htmlContent) {
        if(!TextUtils.isEmpty(htmlContent)){
            // The greedy pattern spans from the first body open tag to the last closing tag.
            // group() returns the whole match, tags included, so "<html><head>x</head><body
            // class=a><p>hi</p></body></html>" keeps "<body class=a><p>hi</p></body>" and drops
            // the server's head.
            Pattern regex = Pattern.compile("<body[^>]*>([\\s\\S]*)</body>");
            Matcher matcher = regex.matcher(htmlContent);
            if (matcher.find()) {
                htmlContent =  matcher.group();
                // Fits the page to the device width with zoom off, caps images at the container
                // width, and lets long unbroken text wrap anywhere.
                String headContent = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}</style></head>";
                htmlContent = "<html>" + headContent + htmlContent + "</html>";
            }
        }

        WebSettings webSettings = wv_chanping_detail.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        // A single column reflows the content to the view width, and LOAD_NO_CACHE fetches
        // resources from the network on each load.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Loaded as a page rather than a data URL, so "#" and "%" in the HTML stay text, and the
        // encoding makes Chinese text decode as UTF-8.
        wv_chanping_detail.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        // Keep the parent scroll view from stealing touch events from the web view
        wv_chanping_detail.setOnTouchListener((v, event) -> {
            ((WebView)v).requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event unconsumed, so the WebView still scrolls and
            // handles taps itself.
            return false;
        });
    }

    /**
     * Request code 1 is shared with the model picker; onActivityResult tells them apart by result
     * code, 1 for an address and 2 for a model.
     */
    private void gotoAddressListActivity() {
        Intent addressIntent = new Intent(this, AddressListActivity.class);
        // from_type tells AddressListActivity which screen opened it.
        addressIntent.putExtra("from_type", "chanping_detail_activity");
        startActivityForResult(addressIntent, 1);
    }

    private void gotoQuickSelectionActivity() {
        Intent quickSelectionIntent = new Intent(this, QuickSelectionActivity.class);
        startActivity(quickSelectionIntent);
    }

    /**
     * Taps that act on the member's account (favorite, model picker, cart, customer service, add
     * to cart, buy now) check isLogin first and open login otherwise. Back, the HTML sub-pages,
     * address, customization and the case and recommendation taps need no login.
     */
    @OnClick({R.id.img_back, R.id.rl_chanpingxiangqing, R.id.rl_jishucanshubiao, R.id.rl_xiangguananli,
            R.id.ll_jiarugouwuche, R.id.ll_gouwuche, R.id.ll_lijigoumai, R.id.ll_zaixianzixun,
            R.id.ll_shoucang, R.id.rl_dingzhi, R.id.rl_address, R.id.rl_yixuan, R.id.txt_lijizixun,
            R.id.ll_tuijianchanp_1, R.id.ll_tuijianchanp_2, R.id.img_xiangguananli_1, R.id.img_xiangguananli_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_chanpingxiangqing:
                gotoChanPingXiangQing();
                break;
            case R.id.rl_jishucanshubiao:
                gotoJiShuCanShuBiao();
                break;
            case R.id.rl_xiangguananli:
                // Opens the product-level case HTML, not a single case; single cases open through
                // the two case images.
                startActivity(new Intent(this, WebXmlActivity.class).putExtra("xmlData", caseInfoHtml).putExtra("title", "相关案例"));
                break;
            case R.id.rl_address:
                gotoAddressListActivity();
                break;
            case R.id.ll_shoucang:
                if(isLogin()){
                    requestShouCang();
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.rl_yixuan:
                if(isLogin()){
                    gotoSelectChanPingActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.ll_gouwuche:
                if(isLogin()){
                    gotoGouWuCheActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.rl_dingzhi:
                gotoQuickSelectionActivity();
                break;
            case R.id.ll_zaixianzixun:
            case R.id.txt_lijizixun:
                if(isLogin()){
                    // Identity for customer service falls back from mobile number to user name to
                    // member id, whichever is non-empty first.
                    String userName = getUserInfo().getMobile();
                    if(userName == null || TextUtils.isEmpty(userName)){
                        userName = getUserInfo().getUserName();
                    }
                    if(userName == null || TextUtils.isEmpty(userName)){
                        userName = getUserInfo().getId();
                    }
                    KeFuUtils keFuUtils = new KeFuUtils();
                    keFuUtils.gotoKeFuActivity(this, userName);
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.ll_jiarugouwuche:
                if(isLogin()){
                    gotoJiaRuGouWuCheActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.ll_lijigoumai:
                if(isLogin()){
                    gotoLiJiGouMaiActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.img_xiangguananli_1:
                gotoXiangGuanAnLi(0);
                break;
            case R.id.img_xiangguananli_2:
                gotoXiangGuanAnLi(1);
                break;
            case R.id.ll_tuijianchanp_1:
                gotoChanPingDetailActivity(0);
                break;
            case R.id.ll_tuijianchanp_2:
                gotoChanPingDetailActivity(1);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the member id and product id as JSON in the Key form field. On success the toast shows
     * the server's response text, and on failure the error message.
     */
    private void requestShouCang() {

        String memberId = getUserInfo().getId();
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject json = new JSONObject();
        try {
            json.put("MemberID", memberId);
            json.put("ProID", hotProductId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("Key", json.toString())
                .build();
        String url = "https://www.shop.example/APP/Collection.ashx";
        okHttpClientUtils.postFormBody(this, url, formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "COLLECTION onStart");
            }

            @Override
            public void onSuccess(Object obj) {
                LogUtils.getInstance().d(TAG, "COLLECTION response: "+obj.toString());
                // The response is shown as received, so the server controls the wording the user
                // sees.
                Toast.makeText(ChanPingDetailV4Activity.this, obj.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "COLLECTION onFailure : " + errorCode + ",msg:" + msg);
                Toast.makeText(ChanPingDetailV4Activity.this, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "COLLECTION onFinish");
            }
        }));
    }

    public void gotoGouWuCheActivity() {
        Intent gouWuCheActivityIntent = new Intent(this, GouWuCheListActivity.class);
        startActivity(gouWuCheActivityIntent);
    }

    public void gotoLiJiGouMaiActivity() {
        Intent settlementIntent = new Intent(this, SettlementActivity.class);
        Bundle bundle = new Bundle();
        // Buying now needs a loaded product and a model, either the server default or one picked
        // by the user. Without one, only a prompt is shown.
        if(gouWuCheShopData == null || TextUtils.isEmpty(gouWuCheShopData.getModel())) {
            Toast.makeText(this, "请先选择产品型号！", Toast.LENGTH_LONG).show();
        } else {
            // The single entry is wrapped in a list under shop_settlement; the cast is needed
            // because putSerializable takes a Serializable, which ArrayList is.
            List<GouWuCheShopData> gouWuCheShopDataList = new ArrayList<>();
            gouWuCheShopDataList.add(gouWuCheShopData);
            bundle.putSerializable("shop_settlement", (Serializable) gouWuCheShopDataList);
            // Null when no address was picked; settlement receives it as it is.
            bundle.putSerializable("shop_address", addressInfoData);
            settlementIntent.putExtras(bundle);
            startActivity(settlementIntent);
        }
    }

    /**
     * Same extras as gotoJiaRuGouWuCheActivity plus select_type. It is started for result with
     * code 1, so the chosen model comes back through onActivityResult with result code 2. Add to
     * cart is started without a result.
     */
    public void gotoSelectChanPingActivity() {
        Intent jiaRuGouWuCheActivityIntent = new Intent(this, JiaRuGouWuCheActivity.class);
        jiaRuGouWuCheActivityIntent.putExtra("image_url", imgPath);
        jiaRuGouWuCheActivityIntent.putExtra("price", price);
        jiaRuGouWuCheActivityIntent.putExtra("proId", hotProductId);
        jiaRuGouWuCheActivityIntent.putExtra("product_model_list_str", productModelListStr);
        jiaRuGouWuCheActivityIntent.putExtra("select_type", "select_chanping");
        LogUtils.getInstance().d(TAG, "gotoJiaRuGouWuCheActivity productModelListStr: "+productModelListStr);
        startActivityForResult(jiaRuGouWuCheActivityIntent, 1);
    }


    public void gotoJiaRuGouWuCheActivity() {
        Intent jiaRuGouWuCheActivityIntent = new Intent(this, JiaRuGouWuCheActivity.class);
        jiaRuGouWuCheActivityIntent.putExtra("image_url", imgPath);
        jiaRuGouWuCheActivityIntent.putExtra("price", price);
        jiaRuGouWuCheActivityIntent.putExtra("proId", hotProductId);
        jiaRuGouWuCheActivityIntent.putExtra("product_model_list_str", productModelListStr);
        LogUtils.getInstance().d(TAG, "gotoJiaRuGouWuCheActivity productModelListStr: "+productModelListStr);
        startActivity(jiaRuGouWuCheActivityIntent);
    }

    /**
     * Index 0 or 1 from the two case images. An index with no stored case returns without
     * navigating, and a stored case opens its own HTML.
     */
    public void gotoXiangGuanAnLi(int index) {
        if(index >= caseListInfoDataArrayList.size()){
            return;
        }
        Intent webXmlActivityIntent = new Intent(this, WebXmlActivity.class);
        webXmlActivityIntent.putExtra("xmlData", caseListInfoDataArrayList.get(index).getXmlData());
        webXmlActivityIntent.putExtra("title", "工程案例详情");
        startActivity(webXmlActivityIntent);
    }

    /**
     * Before a response arrives technicalHtml is null, and the extra is passed as null.
     */
    public void gotoJiShuCanShuBiao() {
        Intent webXmlActivityIntent = new Intent(this, WebXmlActivity.class);
        webXmlActivityIntent.putExtra("xmlData", technicalHtml);
        webXmlActivityIntent.putExtra("title", "技术参数表");
        startActivity(webXmlActivityIntent);
    }

    public void gotoChanPingXiangQing() {
        Intent webXmlActivityIntent = new Intent(this, WebXmlActivity.class);
        webXmlActivityIntent.putExtra("xmlData", proInfoHtml);
        webXmlActivityIntent.putExtra("title", "产品详情");
        startActivity(webXmlActivityIntent);
    }

    /**
     * Each page object is the stored View itself: instantiateItem adds it to the container,
     * destroyItem removes it, and isViewFromObject compares by identity.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

    }

    private void initPoint() {
    }

    /**
     * Inflated without a parent, so the item root's layout params stay unresolved until the pager
     * adds it, hence the lint suppression.
     */
    @SuppressLint("InflateParams")
    private void initViewPage() {

        View view = getLayoutInflater().inflate(
                R.layout.vp_changping_detail_item_layout, null);

        views.add(view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moves the selected icon from the previous position to the new one, then records the new
     * position for the next change.
     */
    @Override
    public void onPageSelected(int position) {
        imageViews.get(currImage).setImageResource(R.mipmap.icon_default_holo);
        imageViews.get(position).setImageResource(R.mipmap.icon_select_holo);
        currImage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Request code 1 covers both launches. Result 1 brings address_info, and result 2 brings qty,
     * model and price from the picker, applied only once the cart entry exists. Any other result,
     * cancellation included, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == 1){
            assert data != null;
            // The address is kept both for display and for the settlement bundle built in
            // gotoLiJiGouMaiActivity.
            addressInfoData = (AddressInfoData) data.getExtras().getSerializable("address_info");
            txt_address.setText(addressInfoData.getAddress());
        } else if(requestCode == 1 && resultCode == 2 && gouWuCheShopData != null) {
            assert data != null;
            Bundle bundle = data.getExtras();
            // getInt gives 0 when qty is absent. qty 3 with model A1 shows spec A1 and quantity 3,
            // replacing the default that parseObject4 set.
            int amount = bundle.getInt("qty");
            String model = bundle.getString("model");
            String proPrice = bundle.getString("price");
            gouWuCheShopData.setModel(model);
            gouWuCheShopData.setAmount(amount);
            gouWuCheShopData.setProPrice(proPrice);
            txt_chanping_info.setText(String.format("规格：%s，数量：%d", model, amount));
        }
    }
}
