/*
 * Shows one product's detail screen. On start it reads a product id from the launching intent and
 * posts it to the backend. The reply holds three JSON objects that fill the name, price, sales
 * count, header image, inline HTML detail, related-case list, recommended-product grid and two
 * parameter tables. The same reply seeds a cart item that later results from the model picker and
 * address picker complete through onActivityResult. Fields such as imgPath, price,
 * productModelListStr and the three HTML strings are written only by the request callback, so
 * screens launched before the reply arrives receive null for them.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.CaseListViewAdapter;
import com.velvania.app.shop.adapter.ShopGridViewAdapter;
import com.velvania.app.shop.data.model.AddressInfoData;
import com.velvania.app.shop.data.model.CaseListInfoData;
import com.velvania.app.shop.data.model.GouWuCheShopData;
import com.velvania.app.shop.data.model.HotProductsInfoData;
import com.velvania.app.shop.data.model.ProductModelInfoData;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.HandleResultV3Listener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.JSONCallbackV3;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.address.AddressListActivity;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.KeFuUtils;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyGridView;
import com.velvania.app.shop.view.MyScrollviewV2;
import com.velvania.app.shop.view.NoScrollMyListView;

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
 * Detail screen that also acts as its own page-change listener, so onPageSelected is driven by a
 * pager that reports page changes to this activity.
 */
public class ChanPingDetailV2Activity extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = "ChanPingDetailActivity";

    /**
     * Null until a product reply parses without error. Name, description and id are set from the
     * reply; model, amount and price are set only when the selection picker returns result code 2.
     */
    GouWuCheShopData gouWuCheShopData;
    /**
     * Set only when the address picker returns result code 1. It goes to settlement as it is, so
     * settlement gets null if no address was picked.
     */
    AddressInfoData addressInfoData;

    /**
     * Pages for the pager adapter below; initViewPage adds one inflated page.
     */
    ArrayList<View> views = new ArrayList<>();
    /**
     * Indicator images indexed by page position; onPageSelected reads and writes them by index,
     * and currImage holds the index currently drawn as selected, starting at 0.
     */
    ArrayList<ImageView> imageViews = new ArrayList<>();
    int currImage;
    private LinearLayout point_layout;

    @BindView(R.id.gv_tuijianchanping)
    MyGridView gv_tuijianchanping;
    @BindView(R.id.lv_xiangguananli)
    NoScrollMyListView lv_xiangguananli;
    @BindView(R.id.sv_default)
    MyScrollviewV2 sv_default;
    /**
     * Each successful reply replaces this list and hands it to the grid adapter. The grid click
     * listener reads from this field, so it must stay the same list the adapter shows, or
     * positions would point at the wrong item.
     */
    private ArrayList<HotProductsInfoData> hotProductsInfoDataList;
    /**
     * Replaced with a fresh list on each successful reply and passed to the case adapter.
     */
    private ArrayList<CaseListInfoData> caseListInfoDataArrayList;
    private CaseListViewAdapter caseListViewAdapter;

    private ShopGridViewAdapter shopGridViewAdapter;

    /**
     * Comes from the "id" intent extra. It is sent with both the detail request and the favorite
     * request, and forwarded to the picker screens and the cart item.
     */
    private String hotProductId;
    /**
     * Header image address built from the server prefix plus the reply's ImgPath; it is forwarded
     * to the picker screens.
     */
    String imgPath;
    String price;
    /**
     * ModelList array from the reply, kept as JSON text so it can travel to the picker as one
     * string extra; it stays null when the reply has no ModelList.
     */
    String productModelListStr;

    private List<ProductModelInfoData> productModelInfoDataList;

    /**
     * Raw HTML from the reply. Only proInfoHtml is rendered inline; all three are handed to the
     * separate HTML viewer screens.
     */
    String proInfoHtml;
    String technicalHtml;
    String caseInfoHtml;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_top)
    ImageView img_top;
    @BindView(R.id.ll_jiarugouwuche)
    LinearLayout ll_jiarugouwuche;
    @BindView(R.id.ll_lijigoumai)
    LinearLayout ll_lijigoumai;
    @BindView(R.id.ll_gouwuche)
    LinearLayout ll_gouwuche;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.txt_pro_name)
    TextView txt_pro_name;
    @BindView(R.id.txt_pro_desc)
    TextView txt_pro_desc;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.txt_sale_num)
    TextView txt_sale_num;
    @BindView(R.id.wv_chanping_detail)
    WebView wv_chanping_detail;
    @BindView(R.id.txt_xiangguananli)
    TextView txt_xiangguananli;
    @BindView(R.id.rl_chanpingxiangqing)
    RelativeLayout rl_chanpingxiangqing;
    @BindView(R.id.rl_jishucanshubiao)
    RelativeLayout rl_jishucanshubiao;
    @BindView(R.id.rl_dingzhi)
    RelativeLayout rl_dingzhi;

    /**
     * Technical-parameter labels, filled from the second object of the reply.
     */
    @BindView(R.id.txt_structural)
    TextView txt_structural;
    @BindView(R.id.txt_brand)
    TextView txt_brand;
    @BindView(R.id.txt_customMade)
    TextView txt_customMade;
    @BindView(R.id.txt_capacity)
    TextView txt_capacity;
    @BindView(R.id.txt_dissolvedWater)
    TextView txt_dissolvedWater;
    @BindView(R.id.txt_workingPressure)
    TextView txt_workingPressure;
    @BindView(R.id.txt_refluxRatio)
    TextView txt_refluxRatio;
    @BindView(R.id.txt_shapesSize)
    TextView txt_shapesSize;
    @BindView(R.id.txt_totalPower)
    TextView txt_totalPower;
    @BindView(R.id.txt_gasPot)
    TextView txt_gasPot;
    @BindView(R.id.txt_material)
    TextView txt_material;
    @BindView(R.id.txt_anticorrosive)
    TextView txt_anticorrosive;
    @BindView(R.id.txt_poolBodyStrength)
    TextView txt_poolBodyStrength;
    @BindView(R.id.txt_pumpBrnad)
    TextView txt_pumpBrnad;
    @BindView(R.id.txt_compressorBrand)
    TextView txt_compressorBrand;
    @BindView(R.id.txt_reducerBrand)
    TextView txt_reducerBrand;
    @BindView(R.id.txt_electricalBrand)
    TextView txt_electricalBrand;

    /**
     * "Other parameter" labels, filled from the third object of the reply.
     */
    @BindView(R.id.txt_others_material)
    TextView txt_others_material;
    @BindView(R.id.txt_others_anticorrosive)
    TextView txt_others_anticorrosive;
    @BindView(R.id.txt_others_poolBodyStrength)
    TextView txt_others_poolBodyStrength;
    @BindView(R.id.txt_others_pumpBrnad)
    TextView txt_others_pumpBrnad;
    @BindView(R.id.txt_others_compressorBrand)
    TextView txt_others_compressorBrand;
    @BindView(R.id.txt_others_reducerBrand)
    TextView txt_others_reducerBrand;
    @BindView(R.id.txt_others_electricalBrand)
    TextView txt_others_electricalBrand;
    @BindView(R.id.txt_others_certificate)
    TextView txt_others_certificate;
    @BindView(R.id.txt_others_housing)
    TextView txt_others_housing;
    @BindView(R.id.txt_others_mudBucket)
    TextView txt_others_mudBucket;
    /**
     * Shows the chosen model and quantity after the selection picker returns.
     */
    @BindView(R.id.txt_chanping_info)
    TextView txt_chanping_info;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    /**
     * Shows the address text from the address picker result.
     */
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.rl_yixuan)
    RelativeLayout rl_yixuan;
    @BindView(R.id.rl_xiangguananli)
    RelativeLayout rl_xiangguananli;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chanping_detail_v2_layout);
    }

    /**
     * The adapters start with empty lists, so the grid and case list show nothing until the
     * product reply replaces their data.
     */
    @Override
    protected void initView() {
        initPoint();
        initViewPage();

        this.hotProductsInfoDataList = new ArrayList<>();
        this.shopGridViewAdapter = new ShopGridViewAdapter(this, hotProductsInfoDataList, gv_tuijianchanping);
        this.gv_tuijianchanping.setAdapter(this.shopGridViewAdapter);

        this.caseListInfoDataArrayList = new ArrayList<>();
        this.caseListViewAdapter = new CaseListViewAdapter(this, caseListInfoDataArrayList, lv_xiangguananli);
        this.lv_xiangguananli.setAdapter(this.caseListViewAdapter);

        this.lv_xiangguananli.setOnItemClickListener((parent, view, position, id) -> {});

        // Tapping a recommended product opens another instance of this same activity, passing that
        // product's id and a fixed title. Each tap stacks a new detail screen on the back stack.
        this.gv_tuijianchanping.setOnItemClickListener((parent, view, position, id) -> {
            HotProductsInfoData hotProductsInfoData = hotProductsInfoDataList.get(position);
            Intent intent = new Intent(this, ChanPingDetailV2Activity.class);
            intent.putExtra("id", hotProductsInfoData.getId());
            intent.putExtra("title", "产品详情");
            startActivity(intent);
        });

        // Resets the custom scroll view to the top-left corner.
        sv_default.setScrollX(0);
        sv_default.setScrollY(0);
    }

    @Override
    protected void init() {
        super.init();
        // If the "id" extra is absent this is null, and JSONObject.put with a null value removes
        // the key, so the request is then sent with no ID field.
        this.hotProductId = getIntent().getStringExtra("id");
        LogUtils.getInstance().d(TAG, "init hotProductId: " + this.hotProductId);

        // The title comes straight from the intent and does not wait for the reply.
        requestProForId(this.hotProductId);
        String title = getIntent().getStringExtra("title");
        txt_bar_title.setText(title);
    }

    /**
     * Wraps {"ID": id} as JSON text in a single form field named "Key" and posts it. The V3
     * callback hands onSuccess three objects, which are used as the product object, the
     * technical-parameter object and the other-parameter object, in that order.
     */
    private void requestProForId(String id) {
        LogUtils.getInstance().d(TAG, "requestPro id: " + id);
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-backend.example/APP/GetProForID.ashx", formBody, new JSONCallbackV3(new HandleResultV3Listener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID onStart");
            }

            @Override
            public void onSuccess(Object obj, Object obj1, Object obj2) {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID response: " + obj.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID response1: " + obj1.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID response2: " + obj2.toString());
                JSONObject jsonObject1 = (JSONObject) obj;
                try {
                    // getString throws when a key is missing. That jumps to the catch and skips
                    // everything after it in this block, including the lists, the inline HTML and
                    // the cart item. The parameter tables below are outside this try, so they are
                    // still filled.
                    String proName = jsonObject1.getString("ProName");
                    String proDSC = jsonObject1.getString("ProDSC");
                    // optString yields an empty string when ImgPath is missing, so imgPath then
                    // holds only the server prefix.
                    imgPath = "https://www.shop-backend.example" + jsonObject1.optString("ImgPath");
                    price = jsonObject1.getString("Price");
                    String saleNum = jsonObject1.getString("SaleNum");
                    proInfoHtml = jsonObject1.getString("ProInfoHtml");
                    technicalHtml = jsonObject1.getString("TechnicalHtml");
                    caseInfoHtml = jsonObject1.getString("CaseInfoHtml");

                    JSONArray caseList = jsonObject1.optJSONArray("CaseList");
                    LogUtils.getInstance().d(TAG, "caseList: " + caseList);
                    caseListInfoDataArrayList = new ArrayList<>();

                    // A missing or non-array CaseList counts as zero items; the adapter still gets
                    // a new empty list and is refreshed.
                    int caseListLength = caseList == null ? 0 : caseList.length();
                    for (int j = 0; j < caseListLength; j++) {
                        JSONObject caseJsonObject = caseList.optJSONObject(j);
                        String title = caseJsonObject.optString("Title");
                        String id = caseJsonObject.optString("ID");
                        String imgUrl = "https://www.shop-backend.example" + caseJsonObject.optString("ImgPath");
                        CaseListInfoData caseListInfoData = new CaseListInfoData(id, title, imgUrl);
                        caseListInfoDataArrayList.add(caseListInfoData);
                    }

                    caseListViewAdapter.setCaseListInfoData(caseListInfoDataArrayList);
                    caseListViewAdapter.notifyDataSetChanged();

                    JSONArray productModelListArr = jsonObject1.optJSONArray("ModelList");
                    LogUtils.getInstance().d(TAG, "productModelListArr: " + productModelListArr);
                    // When ModelList is absent, productModelListStr keeps its earlier value, which
                    // is null on the first load.
                    if (productModelListArr != null) {
                        productModelListStr = productModelListArr.toString();
                    }
                    txt_pro_name.setText(proName);
                    txt_pro_desc.setText(proDSC);
                    // The raw price text gets a currency-sign prefix; for example "1200" becomes
                    // "¥1200". The unprefixed value stays in the price field for the pickers.
                    txt_price.setText(String.format("¥%s", price));
                    txt_sale_num.setText(String.format("已售%s", saleNum));

                    AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
                    // The loader calls back later, possibly after the user has left. The check
                    // stops it from writing into a finishing screen or an unbound view.
                    asyncImageLoader.loadDrawable(imgPath, (imageDrawable, imageUrl) -> {
                        if (!isFinishing() && img_top != null) {
                            img_top.setImageDrawable(imageDrawable);
                        }
                    });

                    // Only the product-info HTML is rendered inline; the technical and case HTML
                    // are shown on demand by the WebXmlActivity launchers.
                    showChanPingDetailWebViewContent(proInfoHtml);

                    JSONArray recommendListArr = jsonObject1.optJSONArray("RecommendList");

                    hotProductsInfoDataList = new ArrayList<>();

                    // A missing RecommendList also counts as zero, which clears the grid.
                    int length = recommendListArr == null ? 0 : recommendListArr.length();
                    LogUtils.getInstance().d(TAG, "recommendListArr length: " + length);
                    for (int i = 0; i < length; i++) {
                        // Each recommended item has its own try, so a bad item is dropped and the
                        // rest are kept. For example, three items where the second lacks Price
                        // leave two products in the grid.
                        try {
                            JSONObject jsonObject2 = recommendListArr.optJSONObject(i);
                            String id = jsonObject2.getString("ID");
                            String price = jsonObject2.getString("Price");
                            String proName1 = jsonObject2.getString("ProName");
                            String proDSC1 = jsonObject2.getString("ProDSC");
                            // This local imgPath shadows the field, so recommended items never
                            // overwrite the header image address.
                            String imgPath = "https://www.shop-backend.example" + jsonObject2.getString("ImgPath");
                            HotProductsInfoData hotProductsInfoData = new HotProductsInfoData(id,
                                    price, proName1, proDSC1, imgPath);
                            hotProductsInfoDataList.add(hotProductsInfoData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    shopGridViewAdapter.setHotProductsInfoDataList(hotProductsInfoDataList);
                    shopGridViewAdapter.notifyDataSetChanged();

                    // The cart item is built only after every earlier step in the block succeeded.
                    // Its model is still empty here, so buying is refused until the selection
                    // picker returns.
                    gouWuCheShopData = new GouWuCheShopData();
                    gouWuCheShopData.setProDesc(proDSC);
                    gouWuCheShopData.setProName(proName);
                    gouWuCheShopData.setProId(hotProductId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Every read in both parameter tables uses optString, so a missing key shows an
                // empty label instead of throwing.
                JSONObject technicalParamJsonObject = (JSONObject) obj1;
                String structural = technicalParamJsonObject.optString("Structural");
                txt_structural.setText(structural);
                String brand = technicalParamJsonObject.optString("Brand");
                txt_brand.setText(brand);
                String customMade = technicalParamJsonObject.optString("CustomMade");
                txt_customMade.setText(customMade);
                String capacity = technicalParamJsonObject.optString("Capacity");
                txt_capacity.setText(capacity);
                String dissolvedWater = technicalParamJsonObject.optString("DissolvedWater");
                txt_dissolvedWater.setText(dissolvedWater);
                String workingPressure = technicalParamJsonObject.optString("WorkingPressure");
                txt_workingPressure.setText(workingPressure);
                String refluxRatio = technicalParamJsonObject.optString("RefluxRatio");
                txt_refluxRatio.setText(refluxRatio);
                String shapesSize = technicalParamJsonObject.optString("ShapesSize");
                txt_shapesSize.setText(shapesSize);
                String totalPower = technicalParamJsonObject.optString("TotalPower");
                txt_totalPower.setText(totalPower);
                String gasPot = technicalParamJsonObject.optString("GasPot");
                txt_gasPot.setText(gasPot);
                String material = technicalParamJsonObject.optString("Material");
                txt_material.setText(material);
                String anticorrosive = technicalParamJsonObject.optString("Anticorrosive");
                txt_anticorrosive.setText(anticorrosive);
                String poolBodyStrength = technicalParamJsonObject.optString("PoolBodyStrength");
                txt_poolBodyStrength.setText(poolBodyStrength);
                String pumpBrnad = technicalParamJsonObject.optString("PumpBrnad");
                txt_pumpBrnad.setText(pumpBrnad);
                String compressorBrand = technicalParamJsonObject.optString("CompressorBrand");
                txt_compressorBrand.setText(compressorBrand);
                String reducerBrand = technicalParamJsonObject.optString("ReducerBrand");
                txt_reducerBrand.setText(reducerBrand);
                String electricalBrand = technicalParamJsonObject.optString("ElectricalBrand");
                txt_electricalBrand.setText(electricalBrand);

                JSONObject otherParamJsonObject = (JSONObject) obj2;

                // Uses the same keys as the technical table, but reads them from obj2 into the
                // "others" fields.
                String others_material = otherParamJsonObject.optString("Material");
                txt_others_material.setText(others_material);
                String others_anticorrosive = otherParamJsonObject.optString("Anticorrosive");
                txt_others_anticorrosive.setText(others_anticorrosive);
                String others_poolBodyStrength = otherParamJsonObject.optString("PoolBodyStrength");
                txt_others_poolBodyStrength.setText(others_poolBodyStrength);
                String others_pumpBrnad = otherParamJsonObject.optString("PumpBrnad");
                txt_others_pumpBrnad.setText(others_pumpBrnad);
                String others_compressorBrand = otherParamJsonObject.optString("CompressorBrand");
                txt_others_compressorBrand.setText(others_compressorBrand);
                String others_reducerBrand = otherParamJsonObject.optString("ReducerBrand");
                txt_others_reducerBrand.setText(others_reducerBrand);
                String others_electricalBrand = otherParamJsonObject.optString("ElectricalBrand");
                txt_others_electricalBrand.setText(others_electricalBrand);
                // Certificate, Housing and MudBucket are read only from the third object and have
                // no counterpart in the technical table.
                String others_certificate = otherParamJsonObject.optString("Certificate");
                txt_others_certificate.setText(others_certificate);
                String housing = otherParamJsonObject.optString("Housing");
                txt_others_housing.setText(housing);
                String mudBucket = otherParamJsonObject.optString("MudBucket");
                txt_others_mudBucket.setText(mudBucket);

                // This is the last step of the success path and runs even when the product block
                // above failed partway.
                img_top.requestFocus();
            }

            @Override
            public void onFailure(int flg, String msg) {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID onFailure : " + flg + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID onFinish");
            }
        }));
    }

    /**
     * If the HTML has a body element, the greedy pattern keeps everything from the first "<body"
     * through the last "</body>", tags included. It then wraps that in a new head that fits the
     * page to the device width and caps images at full width. For example,
     * "<html><head>x</head><body><p>a</p></body></html>" loses its own head and keeps
     * "<body><p>a</p></body>". Null, empty or body-less content is loaded unchanged.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void showChanPingDetailWebViewContent(String webContent) {
        if (!TextUtils.isEmpty(webContent)) {
            Pattern p = Pattern.compile("<body[^>]*>([\\s\\S]*)</body>");
            Matcher m = p.matcher(webContent);
            if (m.find()) {
                String head = "<head><meta name=\"viewport\" content=\"" +
                        "width=device-width, initial-scale=1.0, user-scalable=no\"> <style>" +
                        "img{max-width: 100%; width:auto; height:auto;} " +
                        "body{word-break:break-all;}</style></head>";
                webContent = "<html>" + head + m.group() + "</html>";
            }
        }
        // The settings are reapplied on every call; with LOAD_NO_CACHE each display fetches
        // referenced resources from the network.
        WebSettings webSettings = wv_chanping_detail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        // 设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        // 支持中文，否则页面乱码
        webSettings.setDefaultTextEncodingName("utf-8");
        // With a null base URL, relative paths inside the HTML have no server address to resolve
        // against.
        wv_chanping_detail.loadDataWithBaseURL(null, webContent, "text/html", "utf-8", null);
    }

    /**
     * Opens the address picker with request code 1. It returns result code 1 with an
     * "address_info" extra, which onActivityResult handles.
     */
    private void gotoAddressListActivity() {
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("from_type", "chanping_detail_activity");
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the quick-selection screen without waiting for a result.
     */
    private void gotoQuickSelectionActivity() {
        Intent intent = new Intent(this, QuickSelectionActivity.class);
        startActivity(intent);
    }

    /**
     * Routes every bound click. Cart, add-to-cart, buy-now, favorite, both consult buttons and
     * model selection all require login and otherwise open the login screen. Back, cases, the
     * three HTML sections, customization and address work without login.
     */
    @OnClick({R.id.img_back, R.id.ll_gouwuche, R.id.ll_jiarugouwuche, R.id.ll_shoucang,
            R.id.ll_zaixianzixun, R.id.txt_lijizixun, R.id.txt_xiangguananli,
            R.id.rl_chanpingxiangqing, R.id.rl_jishucanshubiao, R.id.rl_dingzhi,
            R.id.ll_lijigoumai, R.id.rl_address, R.id.rl_yixuan, R.id.rl_xiangguananli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_gouwuche:
                if (isLogin()) {
                    gotoGouWuCheActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.ll_jiarugouwuche:
                if (isLogin()) {
                    gotoJiaRuGouWuCheActivity();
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
                if (isLogin()) {
                    requestShouCang();
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.ll_zaixianzixun:
            case R.id.txt_lijizixun:
                if (isLogin()) {
                    // The contact identifier falls back from mobile to user name to member id,
                    // taking the first non-empty one. For example, an empty mobile and user name
                    // "abc" give "abc".
                    String phone = getUserInfo().getMobile();
                    if (phone == null || TextUtils.isEmpty(phone)) {
                        phone = getUserInfo().getUserName();
                    }
                    if (phone == null || TextUtils.isEmpty(phone)) {
                        phone = getUserInfo().getId();
                    }
                    KeFuUtils keFuUtils = new KeFuUtils();
                    keFuUtils.gotoKeFuActivity(this, phone);
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.txt_xiangguananli:
                // Opens the general case screen; nothing about this product is passed.
                Intent intent = new Intent(this, GongChengAnLiActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_chanpingxiangqing:
                gotoChanPingXiangQing();
                break;
            case R.id.rl_jishucanshubiao:
                gotoJiShuCanShuBiao();
                break;
            case R.id.rl_xiangguananli:
                gotoXiangGuanAnLi();
                break;
            case R.id.rl_dingzhi:
                gotoQuickSelectionActivity();
                break;
            case R.id.rl_address:
                gotoAddressListActivity();
                break;
            case R.id.rl_yixuan:
                if (isLogin()) {
                    gotoSelectChanPingActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
        }
    }

    /**
     * Posts the member id and product id as JSON in the "Key" form field. Both success and failure
     * show the server's raw text in a long toast.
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
        FormBody formBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-backend.example/APP/Collection.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "COLLECTION onStart");
            }

            @Override
            public void onSuccess(Object obj) {
                LogUtils.getInstance().d(TAG, "COLLECTION response: " + obj.toString());
                Toast.makeText(ChanPingDetailV2Activity.this, obj.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int flg, String msg) {
                LogUtils.getInstance().d(TAG, "COLLECTION onFailure : " + flg + ",msg:" + msg);
                Toast.makeText(ChanPingDetailV2Activity.this, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "COLLECTION onFinish");
            }
        }));
    }

    public void gotoGouWuCheActivity() {
        Intent intent = new Intent(this, GouWuCheListActivity.class);
        startActivity(intent);
    }

    public void gotoLiJiGouMaiActivity() {
        Intent intent = new Intent(this, SettlementActivity.class);
        Bundle bundle = new Bundle();
        // Buying needs the loaded product and a model chosen through the picker first. Settlement
        // gets a one-item list plus the chosen address, which stays null if none was picked.
        if (gouWuCheShopData == null || TextUtils.isEmpty(gouWuCheShopData.getModel())) {
            Toast.makeText(this, "请先选择产品型号！", Toast.LENGTH_LONG).show();
        } else {
            List<GouWuCheShopData> gouWuCheShopDataList = new ArrayList<>();
            gouWuCheShopDataList.add(gouWuCheShopData);
            // ArrayList is serializable, so the one-item list travels in the bundle under a single
            // key.
            bundle.putSerializable("shop_settlement", (Serializable) gouWuCheShopDataList);
            bundle.putSerializable("shop_address", addressInfoData);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Opens the picker in selection mode with request code 1. It sends the same extras as
     * add-to-cart plus a select_type marker; its result code 2 fills the cart item's model, amount
     * and price.
     */
    public void gotoSelectChanPingActivity() {
        Intent intent = new Intent(this, JiaRuGouWuCheActivity.class);
        intent.putExtra("image_url", imgPath);
        intent.putExtra("price", price);
        intent.putExtra("proId", hotProductId);
        intent.putExtra("product_model_list_str", productModelListStr);
        intent.putExtra("select_type", "select_chanping");
        LogUtils.getInstance().d(TAG, "gotoJiaRuGouWuCheActivity productModelListStr: " + productModelListStr);
        startActivityForResult(intent, 1);
    }

    /**
     * Add-to-cart opens the same picker but not for a result, so choices made there never update
     * this screen's cart item or label.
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
     * Passes the stored case HTML to the shared viewer; this is null if the reply has not arrived
     * or failed before reaching that key.
     */
    public void gotoXiangGuanAnLi() {
        Intent intent = new Intent(this, WebXmlActivity.class);
        intent.putExtra("xmlData", caseInfoHtml);
        intent.putExtra("title", "相关案例");
        startActivity(intent);
    }

    /**
     * Same viewer, fed with the technical-parameter HTML from the reply.
     */
    public void gotoJiShuCanShuBiao() {
        Intent intent = new Intent(this, WebXmlActivity.class);
        intent.putExtra("xmlData", technicalHtml);
        intent.putExtra("title", "技术参数表");
        startActivity(intent);
    }

    /**
     * Same viewer, fed with the product-info HTML already rendered inline above.
     */
    public void gotoChanPingXiangQing() {
        Intent intent = new Intent(this, WebXmlActivity.class);
        intent.putExtra("xmlData", proInfoHtml);
        intent.putExtra("title", "产品详情");
        startActivity(intent);
    }

    private void initPoint() {
    }

    /**
     * Inflating with no parent means the page root's own layout parameters are not applied until a
     * container adds it.
     */
    private void initViewPage() {
        View view = getLayoutInflater().inflate(R.layout.vp_changping_detail_item_layout, null);
        views.add(view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swaps the indicator icons: the old index gets the default icon and the new one gets the
     * selected icon. Only after that is currImage updated. Moving from page 0 to page 2 resets
     * index 0, marks index 2 and stores 2; updating currImage first would reset the wrong image.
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
     * Serves the prebuilt views from the views list. Each page's key object is the view itself,
     * which is why isViewFromObject compares identity.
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
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the container but kept in the list, so instantiateItem can
            // add the same view back later.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            container.addView(v);
            return v;
        }
    }

    /**
     * Both pickers use request code 1, so the result code tells them apart: 1 is an address, 2 is
     * a model selection. A selection result is ignored when no cart item exists, such as after a
     * failed product request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == 1) {
            Bundle bundle = data.getExtras();
            addressInfoData = (AddressInfoData) bundle.getSerializable("address_info");
            txt_address.setText(addressInfoData.getAddress());
        } else if (requestCode == 1 && resultCode == 2 && gouWuCheShopData != null) {
            Bundle bundle = data.getExtras();
            // getInt returns 0 when "qty" is absent. For example, model "A" with qty 3 sets the
            // cart item and shows the model followed by the quantity in the label.
            int amount = bundle.getInt("qty");
            String model = bundle.getString("model");
            String price = bundle.getString("price");
            gouWuCheShopData.setModel(model);
            gouWuCheShopData.setAmount(amount);
            gouWuCheShopData.setProPrice(price);
            txt_chanping_info.setText(String.format("规格：%s，数量：%d", model, amount));
        }
    }
}
