/*
 * Shows one product's detail screen. init reads the product id and bar title from the launching
 * Intent and posts the id to the product endpoint; the callback then fills the name, price, top
 * image, two embedded HTML views, a grid of recommended products and two blocks of specification
 * text. The same callback stores the image path, price, the three HTML strings and the serialized
 * model list in fields, which are later copied into Intents for the purchase, cart, specification
 * and case screens. Most buttons check login first. Results from the address list and product
 * selection screens both return under request code 1 and are told apart by result code.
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
import com.velvania.app.shop.adapter.ShopGridViewAdapter;
import com.velvania.app.shop.data.model.AddressInfoData;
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as a ViewPager page listener, but only onPageSelected does any work: it moves
 * the highlighted dot inside imageViews.
 */
public class ChanPingDetailActivityBk extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Log tag passed to LogUtils for every debug line this screen writes.
     */
    private static final String TAG = "ChanPingDetailActivity";

    /**
     * initView scrolls this view back to its origin after the grid adapter is attached.
     */
    @BindView(R.id.sv_default)
    MyScrollviewV2 sv_default;
    @BindView(R.id.img_top)
    ImageView img_top;

    @BindView(R.id.rl_yixuan)
    RelativeLayout rl_yixuan;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_chanping_info)
    TextView txt_chanping_info;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_dingzhi)
    RelativeLayout rl_dingzhi;

    @BindView(R.id.rl_chanpingxiangqing)
    RelativeLayout rl_chanpingxiangqing;
    @BindView(R.id.rl_jishucanshubiao)
    RelativeLayout rl_jishucanshubiao;
    @BindView(R.id.rl_xiangguananli)
    RelativeLayout rl_xiangguananli;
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
    @BindView(R.id.wv_xiangguananli)
    WebView wv_xiangguananli;
    @BindView(R.id.ll_gouwuche)
    LinearLayout ll_gouwuche;
    @BindView(R.id.ll_jiarugouwuche)
    LinearLayout ll_jiarugouwuche;
    @BindView(R.id.ll_lijigoumai)
    LinearLayout ll_lijigoumai;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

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

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.gv_tuijianchanping)
    MyGridView gv_tuijianchanping;

    /**
     * Together with the four fields below, this is set only inside the product request's
     * onSuccess. Until that callback runs, it is null, and the navigation methods pass that null
     * on in their Intent extras.
     */
    String imgPath;
    String price;
    String proInfoHtml;
    String technicalHtml;
    String caseInfoHtml;
    /**
     * Taken from the "id" extra in init. It is used for the product request, the favourite request
     * and the purchase and cart Intents.
     */
    private String hotProductId;

    /**
     * Index in imageViews of the dot that is currently highlighted. It starts at 0 and is updated
     * by onPageSelected.
     */
    int currImage;
    //数据源
    ArrayList<View> views = new ArrayList<View>();
    //小点
    ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

    private LinearLayout point_layout;

    /**
     * Replaced with a new list on every successful product response. The grid click listener reads
     * this field at click time, so positions index into the same list the adapter was last given.
     */
    private ArrayList<HotProductsInfoData> hotProductsInfoDataList;
    private ShopGridViewAdapter shopGridViewAdapter;
    private List<ProductModelInfoData> productModelInfoDataList;
    /**
     * JSON text of the response's ModelList array. If a response has no such array, the field
     * keeps its earlier value, which is null on the first load.
     */
    String productModelListStr;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chanping_detail_v2_layout);
    }

    @Override
    protected void initView() {
        // Builds the pager pages before the grid adapter is created; neither step depends on
        // network data.
        initPoint();
        initViewPage();

        // The adapter starts on an empty list so the grid exists before the request completes;
        // onSuccess later hands it the filled list.
        hotProductsInfoDataList = new ArrayList<>();
        shopGridViewAdapter = new ShopGridViewAdapter(this, hotProductsInfoDataList, gv_tuijianchanping);
        gv_tuijianchanping.setAdapter(shopGridViewAdapter);
        // A tapped recommendation opens another instance of this same activity, passing that
        // product's id and a fixed title, so detail screens can stack.
        gv_tuijianchanping.setOnItemClickListener((parent, view, position, id) -> {
            HotProductsInfoData hotProductsInfoData = hotProductsInfoDataList.get(position);
            Intent intent = new Intent(ChanPingDetailActivityBk.this,ChanPingDetailActivityBk.class);
            intent.putExtra("id",hotProductsInfoData.getId());
            intent.putExtra("title","产品详情");
            startActivity(intent);
        });

        // Resets the scroll view to the top-left corner.
        sv_default.setScrollX(0);
        sv_default.setScrollY(0);
    }

    @Override
    protected void init() {
        super.init();

        // init runs after initView, so the grid adapter that onSuccess updates already exists when
        // the response arrives.
        hotProductId = getIntent().getStringExtra("id");
        LogUtils.getInstance().d(TAG,"init hotProductId: "+hotProductId);
        requestProForId(hotProductId);
        String title = getIntent().getStringExtra("title");
        txt_bar_title.setText(title);
    }

    /**
     * Wraps the id in a JSON object {"ID": id} and sends its text as the single form field "Key".
     * A JSONException from put is only printed, and the request is still sent.
     */
    private void requestProForId(String id) {
        LogUtils.getInstance().d(TAG,"requestPro id: "+id);
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody body = new FormBody.Builder()
                .add("Key", jsonObject.toString()).build();
        // JSONCallbackV3 hands onSuccess three objects. The casts below read the first as product
        // fields, the second as the main specification block and the third as the "others" block.
        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/GetProForID.ashx", body, new JSONCallbackV3(new HandleResultV3Listener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID onStart");
            }

            @Override
            public void onSuccess(Object response,Object response1,Object response2) {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID response: " + response.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID response1: " + response1.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID response2: " + response2.toString());
                // getString throws when a key is missing. That skips the rest of this try block,
                // including the image, HTML and grid updates, but the two specification blocks
                // after the catch still run.
                JSONObject jsonObject = (JSONObject) response;
                try {
                    String ProName = jsonObject.getString("ProName");
                    String ProDSC = jsonObject.getString("ProDSC");
                    // ImgPath holds a path that is joined onto the fixed host prefix. The
                    // recommendation image URLs are built the same way.
                    imgPath = "https://www.shop.example" + jsonObject.getString("ImgPath");
                    price = jsonObject.getString("Price");
                    String SaleNum = jsonObject.getString("SaleNum");
                    proInfoHtml = jsonObject.getString("ProInfoHtml");
                    technicalHtml = jsonObject.getString("TechnicalHtml");
                    caseInfoHtml = jsonObject.getString("CaseInfoHtml");

                    // optJSONArray returns null when ModelList is absent or is not an array; in
                    // that case the null check leaves productModelListStr untouched.
                    JSONArray productModelListArr = jsonObject.optJSONArray("ModelList");
                    LogUtils.getInstance().d(TAG, "productModelListArr: " + productModelListArr);
                    if(productModelListArr != null) {
                        productModelListStr = productModelListArr.toString();
                    }

                    txt_pro_name.setText(ProName);
                    txt_pro_desc.setText(ProDSC);
                    // A price of "1200" is shown as "¥1200"; the sale count gets its own fixed
                    // prefix in the same way.
                    txt_price.setText(String.format("¥%s", price));
                    txt_sale_num.setText(String.format("已售%s", SaleNum));

                    AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
                    // The drawable arrives later through a callback. It is applied only if the
                    // activity is not finishing and the view still exists, so an image that
                    // arrives for a closed screen is dropped.
                    asyncImageLoader.loadDrawable(imgPath, (imageDrawable, imageUrl) -> {
                        if(!isFinishing() && img_top != null) {
                            img_top.setImageDrawable(imageDrawable);
                        }
                    });
                    // The embedded views receive the product and case HTML; technicalHtml is kept
                    // only for the parameter table screen.
                    showChanPingDetailWebViewContent(proInfoHtml);
                    showXiangGuanAnLiWebViewContent(caseInfoHtml);

                    JSONArray recommendListArr = jsonObject.optJSONArray("RecommendList");
                    // Built as a new list rather than clearing the old one. The grid listener
                    // reads the field, so it follows this list from here on.
                    hotProductsInfoDataList = new ArrayList<>();
                    int length = recommendListArr == null ? 0 : recommendListArr.length();
                    LogUtils.getInstance().d(TAG, "recommendListArr length: " + length);
                    // Each item has its own try block. If three items arrive and the second lacks
                    // "ID", the grid shows the other two.
                    for (int i = 0; i < length; i++) {
                        try {
                            JSONObject jsonObjectItem = recommendListArr.optJSONObject(i);
                            String id = jsonObjectItem.getString("ID");
                            String price = jsonObjectItem.getString("Price");
                            String name = jsonObjectItem.getString("ProName");
                            String title = jsonObjectItem.getString("ProDSC");
                            String imgUrl = "https://www.shop.example" + jsonObjectItem.getString("ImgPath");
                            HotProductsInfoData hotProductsInfoData = new HotProductsInfoData(id, price, name, title, imgUrl);
                            hotProductsInfoDataList.add(hotProductsInfoData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The adapter is given the new list and then notified so the grid redraws.
                    shopGridViewAdapter.setHotProductsInfoDataList(hotProductsInfoDataList);
                    shopGridViewAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // optString returns an empty string for a missing key, so an absent specification
                // field clears its TextView instead of throwing.
                JSONObject jsonObject1 = (JSONObject) response1;
                String Structural = jsonObject1.optString("Structural");
                txt_structural.setText(Structural);
                String Brand = jsonObject1.optString("Brand");
                txt_brand.setText(Brand);
                String CustomMade = jsonObject1.optString("CustomMade");
                txt_customMade.setText(CustomMade);
                String Capacity = jsonObject1.optString("Capacity");
                txt_capacity.setText(Capacity);
                String DissolvedWater = jsonObject1.optString("DissolvedWater");
                txt_dissolvedWater.setText(DissolvedWater);
                String WorkingPressure = jsonObject1.optString("WorkingPressure");
                txt_workingPressure.setText(WorkingPressure);
                String RefluxRatio = jsonObject1.optString("RefluxRatio");
                txt_refluxRatio.setText(RefluxRatio);
                String ShapesSize = jsonObject1.optString("ShapesSize");
                txt_shapesSize.setText(ShapesSize);
                String TotalPower = jsonObject1.optString("TotalPower");
                txt_totalPower.setText(TotalPower);
                String GasPot = jsonObject1.optString("GasPot");
                txt_gasPot.setText(GasPot);
                String Material = jsonObject1.optString("Material");
                txt_material.setText(Material);
                String Anticorrosive = jsonObject1.optString("Anticorrosive");
                txt_anticorrosive.setText(Anticorrosive);
                String PoolBodyStrength = jsonObject1.optString("PoolBodyStrength");
                txt_poolBodyStrength.setText(PoolBodyStrength);
                String PumpBrnad = jsonObject1.optString("PumpBrnad");
                txt_pumpBrnad.setText(PumpBrnad);
                String CompressorBrand = jsonObject1.optString("CompressorBrand");
                txt_compressorBrand.setText(CompressorBrand);
                String ReducerBrand = jsonObject1.optString("ReducerBrand");
                txt_reducerBrand.setText(ReducerBrand);
                String ElectricalBrand = jsonObject1.optString("ElectricalBrand");
                txt_electricalBrand.setText(ElectricalBrand);

                // This block reads the same key names (Material, Anticorrosive, PumpBrnad and so
                // on) from the third response object and writes them into the txt_others_ views,
                // kept apart from the main block above.
                JSONObject jsonObject2 = (JSONObject) response2;
                String OthersMaterial = jsonObject2.optString("Material");
                txt_others_material.setText(OthersMaterial);
                String OthersAnticorrosive = jsonObject2.optString("Anticorrosive");
                txt_others_anticorrosive.setText(OthersAnticorrosive);
                String OthersPoolBodyStrength = jsonObject2.optString("PoolBodyStrength");
                txt_others_poolBodyStrength.setText(OthersPoolBodyStrength);
                String OthersPumpBrnad = jsonObject2.optString("PumpBrnad");
                txt_others_pumpBrnad.setText(OthersPumpBrnad);
                String OthersCompressorBrand = jsonObject2.optString("CompressorBrand");
                txt_others_compressorBrand.setText(OthersCompressorBrand);
                String OthersReducerBrand = jsonObject2.optString("ReducerBrand");
                txt_others_reducerBrand.setText(OthersReducerBrand);
                String OthersElectricalBrand = jsonObject2.optString("ElectricalBrand");
                txt_others_electricalBrand.setText(OthersElectricalBrand);
                String OthersCertificate = jsonObject2.optString("Certificate");
                txt_others_certificate.setText(OthersCertificate);
                String OthersHousing = jsonObject2.optString("Housing");
                txt_others_housing.setText(OthersHousing);
                String OthersMudBucket = jsonObject2.optString("MudBucket");
                txt_others_mudBucket.setText(OthersMudBucket);
                // Gives focus to the top image once every view has been filled.
                img_top.requestFocus();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure is only logged. The views keep their layout defaults and the stored
                // fields stay null.
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID onFailure : " + code + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID onFinish");
            }
        }));
    }

    /**
     * The regex is greedy, and [\s\S] matches newlines, so it spans from the first <body ...> tag
     * to the last </body>. group() returns the whole match, tags included, and the input's own
     * head is replaced by a viewport meta tag plus CSS that caps image width. For example,
     * "<html><head>x</head><body id='a'><p>hi</p></body></html>" becomes "<html><head>…new
     * head…</head><body id='a'><p>hi</p></body></html>". Input without a body tag is loaded
     * unchanged.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void showChanPingDetailWebViewContent(String info) {
        if (!TextUtils.isEmpty(info)) {
            String ptnr = "<body[^>]*>([\\s\\S]*)</body>";  //匹配 body 标签及其内容
            Pattern pattern = Pattern.compile(ptnr);  //表达式对象
            Matcher matcher = pattern.matcher(info);  //Macher对象
            if (matcher.find()) {
                String head = "<head>"
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                        + "<style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}</style>"
                        + "</head>";
                info = "<html>" + head + matcher.group() + "</html>";
            }
        }
        // Every call turns on JavaScript and DOM storage, turns off the app cache and database,
        // and loads without cache. The layout uses the overview width in a single column.
        WebSettings webSettings = wv_chanping_detail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        // A null or empty info is passed to loadDataWithBaseURL as it is, since the wrapping above
        // is only tried on non-empty input.
        wv_chanping_detail.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);
    }

    /**
     * Follows the same steps as showChanPingDetailWebViewContent, but for the case view. The
     * pattern is compiled again on every call.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void showXiangGuanAnLiWebViewContent(String info) {
        if (!TextUtils.isEmpty(info)) {
            String ptnr = "<body[^>]*>([\\s\\S]*)</body>";  //匹配 body 标签及其内容
            Pattern pattern = Pattern.compile(ptnr);  //表达式对象
            Matcher matcher = pattern.matcher(info);  //Macher对象
            if (matcher.find()) {
                String head = "<head>"
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                        + "<style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}</style>"
                        + "</head>";
                info = "<html>" + head + matcher.group() + "</html>";
            }
        }
        WebSettings webSettings = wv_xiangguananli.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        // Loading with a null base URL and a null history URL; the content is given as UTF-8
        // text/html.
        wv_xiangguananli.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);
    }


    /**
     * Uses request code 1, which gotoSelectChanPingActivity also uses. onActivityResult tells
     * their results apart by resultCode, with 1 meaning an address.
     */
    private void gotoAddressListActivity() {
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("from_type", "chanping_detail_activity");
        startActivityForResult(intent, 1);
    }
    /**
     * Started without expecting a result.
     */
    private void gotoQuickSelectionActivity() {
        Intent intent = new Intent(this, QuickSelectionActivity.class);
        startActivity(intent);
    }

    /**
     * Butter Knife routes clicks by view id. Some of these ids, such as ll_shoucang,
     * ll_zaixianzixun and txt_lijizixun, have no bound field but are still handled here.
     */
    @OnClick({R.id.img_back, R.id.rl_address, R.id.rl_chanpingxiangqing, R.id.rl_dingzhi, R.id.rl_jishucanshubiao,
            R.id.ll_gouwuche, R.id.ll_jiarugouwuche, R.id.ll_lijigoumai, R.id.ll_shoucang, R.id.ll_zaixianzixun,
            R.id.rl_xiangguananli, R.id.rl_yixuan, R.id.txt_lijizixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_back:
                finish();
                break;
            //在线咨询
            case R.id.ll_zaixianzixun:
            // Both consultation views share this branch. The contact identifier falls back from
            // mobile to user name to user id: for example, an empty mobile and the user name "abc"
            // give "abc".
            case R.id.txt_lijizixun:
                if (isLogin()) {
                    String mobile = getUserInfo().getMobile();
                    if (mobile == null || TextUtils.isEmpty(mobile)) {
                        mobile = getUserInfo().getUserName();
                    }
                    if (mobile == null || TextUtils.isEmpty(mobile)) {
                        mobile = getUserInfo().getId();
                    }
                    KeFuUtils keFuUtils = new KeFuUtils();
                    keFuUtils.gotoKeFuActivity(ChanPingDetailActivityBk.this, mobile);
                } else {
                    gotoLoginActivity();
                }
                break;
            //收藏
            case R.id.ll_shoucang:
                // Favourites, cart, add-to-cart, buy-now and the selection row all send users who
                // are not logged in to the login screen instead.
                if (isLogin()) {
                    requestShouCang();
                } else {
                    gotoLoginActivity();
                }
                break;
            //购物车
            case R.id.ll_gouwuche:
                if (isLogin()) {
                    gotoGouWuCheActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            //加入购物车
            case R.id.ll_jiarugouwuche:
                if (isLogin()) {
                    gotoJiaRuGouWuCheActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            //立即购买
            case R.id.ll_lijigoumai:
                if (isLogin()) {
                    gotoLiJiGouMaiActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            // The address, customization and the three HTML section rows open their screens
            // without a login check.
            case R.id.rl_address:
                gotoAddressListActivity();
                break;
            case R.id.rl_dingzhi:
                gotoQuickSelectionActivity();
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
            // Opens the selection screen for a result; its reply, with result code 2, updates
            // txt_chanping_info.
            case R.id.rl_yixuan:
                if (isLogin()) {
                    gotoSelectChanPingActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the member id and the current product id as JSON inside the "Key" form field. The
     * server's reply text is shown unchanged in a long toast, and on failure the error message is
     * toasted.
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
        FormBody body = new FormBody.Builder()
                .add("Key", jsonObject.toString()).build();
        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/Collection.ashx", body, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "COLLECTION onStart");
            }

            @Override
            public void onSuccess(Object response) {
                LogUtils.getInstance().d(TAG, "COLLECTION response: " + response.toString());
                Toast.makeText(ChanPingDetailActivityBk.this, response.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "COLLECTION onFailure : " + code + ",msg:" + msg);
                Toast.makeText(ChanPingDetailActivityBk.this, msg, Toast.LENGTH_LONG).show();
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

    /**
     * Passes the stored image URL, price, product id and model list. If the product response has
     * not arrived yet, the image URL, price and model list are null.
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
     * Carries the same extras as gotoJiaRuGouWuCheActivity plus select_type. It starts for a
     * result under request code 1, and result code 2 carries qty and model back.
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
     * The add-to-cart screen receives the same product data but no select_type and returns no
     * result.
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
     * WebXmlActivity receives the raw HTML string from the response under "xmlData". It gets the
     * unwrapped string, not the version with the injected head, along with a fixed title.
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

    /**
     * Inflates a single pager page without a parent and stores it in views, the list MyAdapter
     * serves pages from.
     */
    private void initViewPage() {
        View view = getLayoutInflater().inflate
                (R.layout.vp_changping_detail_item_layout, null);
        views.add(view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The old dot is reset before currImage is overwritten. If position equals currImage, the
        // second call wins and the dot stays selected.
        imageViews.get(currImage).setImageResource(R.mipmap.icon_default_holo);
        imageViews.get(position).setImageResource(R.mipmap.icon_select_holo);
        currImage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves pages straight from views. instantiateItem returns the view itself as the page key,
     * so isViewFromObject only needs to check identity.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        //销毁页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instance that instantiateItem added for this position.
            container.removeView(views.get(position));
        }

        //加载页面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            container.addView(v);

            return v;
        }
    }

    /**
     * Both child screens answer under request code 1. Result code 1 carries a Serializable
     * AddressInfoData under "address_info", and result code 2 carries qty and model, so model "A"
     * with qty 2 becomes "规格：A，数量：2". Any other result code, such as a cancel, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            AddressInfoData addressInfoData = (AddressInfoData) data.getExtras().getSerializable("address_info");
            txt_address.setText(addressInfoData.getAddress());
        } else if(requestCode == 1 && resultCode == 2) {
            Bundle bundle = data.getExtras();
            int qty = bundle.getInt("qty");
            String model = bundle.getString("model");
            txt_chanping_info.setText(String.format("规格：%s，数量：%d", model, qty));
        }
    }
}
