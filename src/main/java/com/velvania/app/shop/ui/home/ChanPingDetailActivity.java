/*
 * Shows one product's detail screen. The product id comes from the launching intent and is posted
 * to the product endpoint. The five JSON objects the callback returns fill the header, price,
 * related cases, recommended tiles, the structural and other-attribute panels, and an embedded
 * HTML view. The image path, price, model list, HTML blocks and the cart entry built from that
 * response are kept in fields that the click handlers read when they open the HTML, model-picker,
 * address, settlement and support screens, several of them behind a login check. Address and
 * model-picker results both return under request code 1 and are told apart by result code, and a
 * picked model can start a second request that rewrites the six structural fields.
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
 * Also acts as the page-change listener for an indicator row, swapping highlight images as pages
 * change.
 */
public class ChanPingDetailActivity extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener {
    private final static String TAG = "ChanPingDetailActivity";

    /**
     * ButterKnife fills each view field below from the layout id in its annotation.
     */
    @BindView(R.id.img_top)
    ImageView img_top;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.txt_pro_name)
    TextView txt_pro_name;

    @BindView(R.id.txt_pro_desc)
    TextView txt_pro_desc;

    @BindView(R.id.txt_price)
    TextView txt_price;

    @BindView(R.id.txt_chanping_info)
    TextView txt_chanping_info;

    @BindView(R.id.txt_sale_num)
    TextView txt_sale_num;

    @BindView(R.id.rl_address)
    RelativeLayout rl_address;

    @BindView(R.id.rl_dingzhi)
    RelativeLayout rl_dingzhi;

    @BindView(R.id.rl_yixuan)
    RelativeLayout rl_yixuan;

    /**
     * The two recommendation tiles are filled in response order from RecommendList, using the
     * first two entries that parse.
     */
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

    @BindView(R.id.rl_jishucanshubiao)
    RelativeLayout rl_jishucanshubiao;

    @BindView(R.id.rl_chanpingxiangqing)
    RelativeLayout rl_chanpingxiangqing;

    @BindView(R.id.txt_structural)
    TextView txt_structural;

    @BindView(R.id.txt_brand)
    TextView txt_brand;

    @BindView(R.id.txt_customMade)
    TextView txt_customMade;

    /**
     * The six fields from txt_capacity to txt_totalPower are written up to three times: from
     * object1, then by parseObject4 from object4, then by requestGetModelProperty after a model is
     * picked, so the last write wins.
     */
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

    /**
     * The two case slots show the first two CaseList entries; a tap on either image opens that
     * entry's stored HTML.
     */
    @BindView(R.id.img_xiangguananli_1)
    ImageView img_xiangguananli_1;

    @BindView(R.id.txt_xiangguananli_1)
    TextView txt_xiangguananli_1;

    @BindView(R.id.img_xiangguananli_2)
    ImageView img_xiangguananli_2;

    @BindView(R.id.txt_xiangguananli_2)
    TextView txt_xiangguananli_2;

    @BindView(R.id.wv_chanping_detail)
    WebView wv_chanping_detail;

    @BindView(R.id.txt_address)
    TextView txt_address;

    @BindView(R.id.ll_gouwuche)
    LinearLayout ll_gouwuche;
    @BindView(R.id.ll_lijigoumai)
    LinearLayout ll_lijigoumai;
    @BindView(R.id.ll_jiarugouwuche)
    LinearLayout ll_jiarugouwuche;
    @BindView(R.id.rl_xiangguananli)
    RelativeLayout rl_xiangguananli;

    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    @BindView(R.id.sv_default)
    ScrollView sv_default;

    /**
     * Pages served by MyAdapter; initViewPage adds the one inflated page.
     */
    ArrayList<View> views = new ArrayList<View>();
    /**
     * Indicator images indexed by page position; onPageSelected reads entries at both the old and
     * the new index.
     */
    ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private LinearLayout point_layout;
    /**
     * Index of the highlighted indicator, starting at 0 and updated only in onPageSelected.
     */
    int currImage;
    /**
     * Product id from the "id" extra; sent to the product and collection endpoints, passed to the
     * picker screens and stored as the cart entry's product id.
     */
    private String hotProductId;
    /**
     * Recommended products in response order; positions 0 and 1 back the two tiles, and the list
     * is replaced with a fresh one on each successful load.
     */
    private ArrayList<HotProductsInfoData> hotProductsInfoDataList;
    /**
     * Every parsed CaseList entry in response order; gotoXiangGuanAnLi indexes it by slot
     * position.
     */
    private ArrayList<CaseListInfoData> caseListInfoDataArrayList;
    private AsyncImageLoader mAsyncImageLoader;
    /**
     * Absolute main-image URL, built by prefixing the site root to the response's relative
     * ImgPath; passed to both picker screens.
     */
    String imgPath;
    /**
     * Raw price string from the product response, shown with a currency prefix and passed to the
     * pickers; parseObject4 and onActivityResult use locals of the same name and leave this field
     * alone.
     */
    String price;
    /**
     * This and the other HTML strings stay null until a load succeeds, so buttons tapped earlier
     * pass null to WebXmlActivity.
     */
    String proInfoHtml;
    /**
     * Text of the ModelList JSON array, handed to the picker screens; it keeps its previous value,
     * null at first, when the response has no such array.
     */
    String productModelListStr;
    String technicalHtml;
    String caseInfoHtml;
    /**
     * ProType from the response, defaulting to 1 when absent; 1 hides the buy and add-to-cart
     * buttons.
     */
    private int proType;
    private List<ProductModelInfoData> productModelInfoDataList;

    /**
     * Address returned by the address list; stays null until one comes back, and is passed to
     * settlement as is.
     */
    AddressInfoData addressInfoData;
    /**
     * The single cart line for this product, built at the end of the parsed core fields; its
     * model, amount and price come from parseObject4 or from a model-picker result.
     */
    GouWuCheShopData gouWuCheShopData;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chanping_detail_v3_layout);
    }

    /**
     * caseListInfoDataArrayList and mAsyncImageLoader have to exist before the product response
     * arrives, since the success callback appends to the one and calls the other.
     */
    @Override
    protected void initView() {
        initPoint();
        initViewPage();

        hotProductsInfoDataList = new ArrayList<HotProductsInfoData>();
        caseListInfoDataArrayList = new ArrayList<CaseListInfoData>();
        // Resets the scroll view to its top-left corner.
        sv_default.setScrollX(0);
        sv_default.setScrollY(0);

        mAsyncImageLoader = new AsyncImageLoader();
    }

    /**
     * Opens the detail screen that matches the tile's ProScore: 2 opens ChanPingDetailV5Activity,
     * 3 opens ChanPingDetailV4Activity, and any other value, including the default 1, opens this
     * class again. For example, a tile with ProScore 3 and id "42" starts ChanPingDetailV4Activity
     * with extra id "42".
     */
    private void gotoChanPingDetailActivity(int position) {
        // Position 0 or 1 maps to the two recommendation tiles. A tile with no product behind it
        // does nothing.
        if (position >= hotProductsInfoDataList.size()) {
            return;
        }
        HotProductsInfoData hotProductsInfoData = hotProductsInfoDataList.get(position);
        Intent intent = new Intent(this, ChanPingDetailActivity.class);
        switch (hotProductsInfoData.getProScore()) {
            case 2:
                intent = new Intent(this, ChanPingDetailV5Activity.class);
                break;
            case 3:
                intent = new Intent(this, ChanPingDetailV4Activity.class);
                break;
        }
        intent.putExtra("id", hotProductsInfoData.getId());

        intent.putExtra("title", "产品详情");

        startActivity(intent);
    }

    /**
     * The request is asynchronous, so the bar title is set from the "title" extra before any
     * product data arrives.
     */
    @Override
    protected void init() {
        super.init();
        hotProductId = getIntent().getStringExtra("id");
        LogUtils.getInstance().d(TAG, "init hotProductId: " + hotProductId);

        requestProForId(hotProductId);

        String title = getIntent().getStringExtra("title");
        txt_bar_title.setText(title);
    }

    /**
     * Posts one form field, "Key", whose value is the JSON text of {"ID": id}; for id "42" the
     * body carries Key={"ID":"42"}. JSONCallbackV4 hands the parsed reply to onSuccess as five
     * separate objects.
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
        FormBody formBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/GetProForID.ashx", formBody, new JSONCallbackV4(new HandleResultV4Listener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID onStart");
            }

            @Override
            public void onSuccess(Object object, Object object1, Object object2, Object object3, Object object4) {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID response: " + object.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID response1: " + object1.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID response2: " + object2.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID response3: " + object3.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID response4: " + object4.toString());
                JSONObject response = (JSONObject) object;
                // getString throws when a key is missing, which skips the rest of this block,
                // including recommendations and the cart entry. The attribute panels after the
                // catch are still filled.
                try {
                    //产品信息
                    String ProName = response.getString("ProName");
                    String ProDSC = response.getString("ProDSC");
                    // optString yields an empty string for a missing key, so the URL is then the
                    // bare site root; a value of "/upload/a.jpg" becomes the root followed by
                    // "/upload/a.jpg".
                    imgPath = "https://www.shop.example" + response.optString("ImgPath");
                    price = response.getString("Price");
                    String SaleNum = response.getString("SaleNum");
                    proInfoHtml = response.getString("ProInfoHtml");
                    technicalHtml = response.getString("TechnicalHtml");
                    caseInfoHtml = response.getString("CaseInfoHtml");
                    JSONArray caseListArr = response.optJSONArray("CaseList");
                    proType = response.optInt("ProType", 1);
                    // INVISIBLE keeps the buttons' space in the layout; any other ProType leaves
                    // them as the layout declares them.
                    if (proType == 1){
                        // 不可加购物车，不可立即购买
                        ll_lijigoumai.setVisibility(View.INVISIBLE);
                        ll_jiarugouwuche.setVisibility(View.INVISIBLE);
                    }
                    LogUtils.getInstance().d(TAG, "ProType: " + proType + " - caseList: " + caseListArr);

                    //构造数据
                    int length = 0;
                    // A missing CaseList array gives zero iterations, so both case slots keep
                    // their layout defaults.
                    if (caseListArr == null) {
                        length = 0;
                    } else {
                        length = caseListArr.length();
                    }
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObjectItem = caseListArr.optJSONObject(i);
                        String Title = jsonObjectItem.optString("Title");
                        String ID = jsonObjectItem.optString("ID");

                        String ImgPath = "https://www.shop.example" + jsonObjectItem.optString("ImgPath");
                        String CaseInfoHtml = jsonObjectItem.optString("CaseInfoHtml");

                        CaseListInfoData caseListInfoData = new CaseListInfoData();
                        caseListInfoData.setId(ID);
                        caseListInfoData.setXmlData(CaseInfoHtml);
                        caseListInfoData.setImagePath(ImgPath);
                        caseListInfoDataArrayList.add(caseListInfoData);
                        // Only indices 0 and 1 reach the screen, but every entry is added to the
                        // list above.
                        if (i == 0) {
                            txt_xiangguananli_1.setText(Title);
                            LogUtils.getInstance().d(TAG, "img_xiangguananli_1 ImgPath: " + ImgPath);
                            // The image arrives asynchronously, so the callback checks that the
                            // activity is not finishing before it touches the view.
                            mAsyncImageLoader.loadDrawable(ImgPath, (imageDrawable, imageUrl) -> {
                                if (!isFinishing() && img_xiangguananli_1 != null) {
                                    img_xiangguananli_1.setImageDrawable(imageDrawable);
                                }
                            });
                        } else if (i == 1) {
                            txt_xiangguananli_2.setText(Title);
                            LogUtils.getInstance().d(TAG, "img_xiangguananli_2 ImgPath: " + ImgPath);
                            mAsyncImageLoader.loadDrawable(ImgPath, (imageDrawable, imageUrl) -> {
                                if (!isFinishing() && img_xiangguananli_2 != null) {
                                    img_xiangguananli_2.setImageDrawable(imageDrawable);
                                }
                            });
                        }
                    }

                    // Kept as raw JSON text because the picker screens receive it as a string
                    // extra.
                    JSONArray productModelListArr = response.optJSONArray("ModelList");
                    LogUtils.getInstance().d(TAG, "productModelListArr: " + productModelListArr);
                    if (productModelListArr != null) {
                        productModelListStr = productModelListArr.toString();
                    }

                    txt_pro_name.setText(ProName);
                    txt_pro_desc.setText(ProDSC);
                    // A price of "1999" displays as "¥1999", and a SaleNum of "12" is prefixed
                    // with the sold label.
                    txt_price.setText(String.format("¥%s", price));
                    txt_sale_num.setText(String.format("已售%s", SaleNum));

                    mAsyncImageLoader.loadDrawable(imgPath, (imageDrawable, imageUrl) -> {
                        if (!isFinishing() && img_top != null) {
                            img_top.setImageDrawable(imageDrawable);
                        }
                    });

                    //产品详情
                    showChanPingDetailWebViewContent(proInfoHtml);

                    //推荐产品
                    JSONArray recommendListArr = response.optJSONArray("RecommendList");
                    // A new list on each success means the tiles and gotoChanPingDetailActivity
                    // see only the latest recommendations.
                    hotProductsInfoDataList = new ArrayList<HotProductsInfoData>();
                    int recommendCount = recommendListArr == null ? 0 : recommendListArr.length();
                    LogUtils.getInstance().d(TAG, "recommendListArr length: " + recommendCount);
                    for (int i = 0; i < recommendCount; i++) {
                        // The per-entry try skips an entry that lacks a required key. The slot is
                        // chosen by list size rather than by i, so if entry 0 lacks Price, entry 1
                        // fills the first tile.
                        try {
                            JSONObject jsonObjectItem = recommendListArr.optJSONObject(i);
                            String ID = jsonObjectItem.getString("ID");
                            String Price = jsonObjectItem.getString("Price");
                            String ProName1 = jsonObjectItem.getString("ProName");
                            String ProDSC1 = jsonObjectItem.getString("ProDSC");
                            String ImgPath = "https://www.shop.example" + jsonObjectItem.getString("ImgPath");
                            // A missing ProScore defaults to 1, which routes a tile tap back to
                            // this class.
                            int proScore = jsonObjectItem.optInt("ProScore", 1);
                            HotProductsInfoData hotProductsInfoData = new HotProductsInfoData(ID, Price, ProName1, ProDSC1, ImgPath, proScore);
                            hotProductsInfoDataList.add(hotProductsInfoData);
                            if (hotProductsInfoDataList.size() == 1) {
                                txt_tuijianchanp_1_title.setText(ProDSC1);
                                txt_tuijianchanp_1_price.setText(Price);
                                txt_tuijianchanp_1_name.setText(ProName1);

                                mAsyncImageLoader.loadDrawable(ImgPath, (imageDrawable, imageUrl) -> {
                                    if (!isFinishing() && img_tuijianchanp_1_icon != null) {
                                        img_tuijianchanp_1_icon.setImageDrawable(imageDrawable);
                                    }
                                });
                            } else if (hotProductsInfoDataList.size() == 2) {
                                txt_tuijianchanp_2_title.setText(ProDSC1);
                                txt_tuijianchanp_2_price.setText(Price);
                                txt_tuijianchanp_2_name.setText(ProName1);

                                mAsyncImageLoader.loadDrawable(ImgPath, (imageDrawable, imageUrl) -> {
                                    if (!isFinishing() && img_tuijianchanp_2_icon != null) {
                                        img_tuijianchanp_2_icon.setImageDrawable(imageDrawable);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Built only when every core field above parsed, so gouWuCheShopData stays
                    // null after a malformed response and the buy path refuses to proceed.
                    gouWuCheShopData = new GouWuCheShopData();
                    gouWuCheShopData.setProDesc(ProDSC);
                    gouWuCheShopData.setProName(ProName);
                    gouWuCheShopData.setProId(hotProductId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // optString turns missing keys into empty text instead of throwing, so every panel
                // field is always written on success.
                JSONObject jsonObject1 = (JSONObject) object1;
                //结构属性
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

                JSONObject jsonObject2 = (JSONObject) object2;
                //其它信息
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

                img_top.requestFocus();

                // parseObject4 runs after the object1 fields are set, so its Capacity,
                // DissolvedWater, WorkingPressure, RefluxRatio, ShapesSize and TotalPower values
                // replace the ones just written. It sets the model on gouWuCheShopData only when
                // the try block above has built it.
                parseObject4(object3, object4);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID onFailure : " + code + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID onFinish");
            }
        }));
    }

    /**
     * The price read here is a local that shadows the field, so the header price stays as the core
     * response gave it while the cart entry takes object3's price. Model "A-10" displays as spec
     * A-10 with quantity 1.
     */
    private void parseObject4(Object object3, Object object4) {
        JSONObject jsonObject3 = (JSONObject) object3;
        String model = jsonObject3.optString("Model");
        String price = jsonObject3.optString("Price");
        if (gouWuCheShopData != null) {
            gouWuCheShopData.setModel(model);
            gouWuCheShopData.setAmount(1);
            gouWuCheShopData.setProPrice(price);
        }
        // The spec line is written even when the cart entry is null.
        txt_chanping_info.setText(String.format("规格：%s，数量：%d", model, 1));

        JSONObject jsonObject4 = (JSONObject) object4;
        //结构属性
        String capacity = jsonObject4.optString("Capacity");
        txt_capacity.setText(capacity);
        String DissolvedWater = jsonObject4.optString("DissolvedWater");
        txt_dissolvedWater.setText(DissolvedWater);
        String WorkingPressure = jsonObject4.optString("WorkingPressure");
        txt_workingPressure.setText(WorkingPressure);
        String RefluxRatio = jsonObject4.optString("RefluxRatio");
        txt_refluxRatio.setText(RefluxRatio);
        String ShapesSize = jsonObject4.optString("ShapesSize");
        txt_shapesSize.setText(ShapesSize);
        String TotalPower = jsonObject4.optString("TotalPower");
        txt_totalPower.setText(TotalPower);
    }

    /**
     * The regex is greedy and matches from the first opening body tag to the last closing one,
     * tags included, and the code keeps the whole match. That element is wrapped in a new head
     * with a device-width viewport and a style that caps image width at 100%, and the original
     * head is dropped. Empty input, or HTML with no body element, is loaded unchanged.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void showChanPingDetailWebViewContent(String xmlData) {
        if (!TextUtils.isEmpty(xmlData)) {
            Pattern p = Pattern.compile("<body[^>]*>([\\s\\S]*)</body>");
            Matcher m = p.matcher(xmlData);

            if (m.find()) {
                String s_body = m.group();//Html内容
                String headHtml = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}</style></head>";
                xmlData = "<html>" + headHtml + s_body + "</html>";

            }
        }
        // The caches are turned off so each load renders the given string fresh.
        WebSettings webSettings = wv_chanping_detail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wv_chanping_detail.getSettings().setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);        // 开启 DOM storage API 功能
        webSettings.setLoadWithOverviewMode(true);    //根据内容的宽度自适应屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // With a null base URL the page has no site origin of its own.
        wv_chanping_detail.loadDataWithBaseURL(null, xmlData, "text/html", "utf-8", null);

        // Returning false lets the WebView still run its own touch handling after the parent has
        // been told not to intercept.
        wv_chanping_detail.setOnTouchListener((v, event) -> {
            //这句代码是,是为了让ScrollView不要拦截WebView上的事件，以便WebView自己处理（例如放大缩小等）
            ((WebView) v).requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    /**
     * Request code 1 is shared with the model picker; onActivityResult treats result code 1 as an
     * address and 2 as a model choice.
     */
    private void gotoAddressListActivity() {
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("from_type", "chanping_detail_activity");
        startActivityForResult(intent, 1);
    }

    private void gotoQuickSelectionActivity() {
        Intent intent = new Intent(this, QuickSelectionActivity.class);
        startActivity(intent);
    }

    /**
     * Back, the HTML and case links, the recommendation tiles, the address row and the
     * custom-build row open without a login. The cart, add-to-cart, buy, favourite, support and
     * model-choice actions send a logged-out user to gotoLoginActivity instead.
     */
    @OnClick({R.id.img_back, R.id.rl_chanpingxiangqing, R.id.rl_jishucanshubiao, R.id.ll_jiarugouwuche, R.id.ll_lijigoumai, R.id.ll_gouwuche,
            R.id.rl_address, R.id.rl_dingzhi, R.id.rl_yixuan, R.id.ll_tuijianchanp_1, R.id.ll_tuijianchanp_2,
            R.id.rl_xiangguananli, R.id.img_xiangguananli_1, R.id.img_xiangguananli_2, R.id.ll_shoucang, R.id.ll_zaixianzixun,
            R.id.txt_lijizixun})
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
                // Shows the combined case HTML from the product response, which is null before a
                // load succeeds.
                startActivity(new Intent(this, WebXmlActivity.class).putExtra("xmlData", caseInfoHtml).putExtra("title", "相关案例"));
                break;
            case R.id.img_xiangguananli_1: {
                gotoXiangGuanAnLi(0);
                break;
            }
            case R.id.img_xiangguananli_2: {
                gotoXiangGuanAnLi(1);
                break;
            }
            case R.id.ll_gouwuche: {
                if (isLogin()) {
                    gotoGouWuCheActivity();
                } else {
                    gotoLoginActivity();
                }

                break;
            }
            case R.id.ll_jiarugouwuche: {
                if (isLogin()) {
                    gotoJiaRuGouWuCheActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            }
            case R.id.ll_lijigoumai: {
                if (isLogin()) {
                    gotoLiJiGouMaiActivity();
                } else {
                    gotoLoginActivity();
                }

                break;
            }
            case R.id.ll_shoucang: {
                if (isLogin()) {
                    requestShouCang();
                } else {
                    gotoLoginActivity();
                }
                break;
            }
            case R.id.ll_tuijianchanp_1: {
                gotoChanPingDetailActivity(0);
                break;
            }
            case R.id.ll_tuijianchanp_2: {
                gotoChanPingDetailActivity(1);
                break;
            }
            case R.id.ll_zaixianzixun:
            case R.id.txt_lijizixun: {
                if (isLogin()) {
                    // The support chat id falls back from mobile to user name to user id; with an
                    // empty mobile and user name "bob" it becomes "bob".
                    String memberId = getUserInfo().getMobile();
                    if (memberId == null || TextUtils.isEmpty(memberId)) {
                        memberId = getUserInfo().getUserName();
                    }
                    if (memberId == null || TextUtils.isEmpty(memberId)) {
                        memberId = getUserInfo().getId();
                    }
                    new KeFuUtils().gotoKeFuActivity(this, memberId);
                } else {
                    gotoLoginActivity();
                }
                break;
            }

            case R.id.rl_address: {
                gotoAddressListActivity();
                break;
            }
            case R.id.rl_dingzhi: {
                gotoQuickSelectionActivity();
                break;
            }
            case R.id.rl_yixuan: {
                if (isLogin()) {
                    gotoSelectChanPingActivity();
                } else {
                    gotoLoginActivity();
                }

                break;
            }

        }
    }

    /**
     * Posts Key carrying {"MemberID": user id, "ProID": product id}. A success toast shows the raw
     * reply text and a failure toast shows the failure message.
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
        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/Collection.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "COLLECTION onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "COLLECTION response: " + object.toString());
                Toast.makeText(ChanPingDetailActivity.this, object.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "COLLECTION onFailure : " + code + ",msg:" + msg);
                Toast.makeText(ChanPingDetailActivity.this, msg, Toast.LENGTH_LONG).show();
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
     * The entry is wrapped in a one-item ArrayList, which is itself Serializable, so the list can
     * be stored under "shop_settlement"; the address stored under "shop_address" is null if none
     * was picked.
     */
    public void gotoLiJiGouMaiActivity() {
        Intent intent = new Intent(this, SettlementActivity.class);

        Bundle bundle = new Bundle();
        // A model comes either from parseObject4 or from the model picker result. Without one,
        // settlement is not opened, nor before the product has loaded.
        if (gouWuCheShopData == null || TextUtils.isEmpty(gouWuCheShopData.getModel())) {
            Toast.makeText(this, "请先选择产品型号！", Toast.LENGTH_LONG).show();
            return;
        }
        List<GouWuCheShopData> gouWuCheShopDataList = new ArrayList<>();
        gouWuCheShopDataList.add(gouWuCheShopData);
        bundle.putSerializable("shop_settlement", (Serializable) gouWuCheShopDataList);

        bundle.putSerializable("shop_address", addressInfoData);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the same extras as gotoJiaRuGouWuCheActivity plus select_type. It starts for result
     * under code 1, so a result code 2 from that screen is read here as the chosen model, quantity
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
     * Started without a result, so nothing from this screen returns to onActivityResult.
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
     * A position at or past the number of parsed cases does nothing. The stored case HTML is shown
     * in WebXmlActivity.
     */
    public void gotoXiangGuanAnLi(int position) {
        if (position >= caseListInfoDataArrayList.size()) {
            return;
        }
        Intent intent = new Intent(this, WebXmlActivity.class);
        intent.putExtra("xmlData", caseListInfoDataArrayList.get(position).getXmlData());

        intent.putExtra("title", "工程案例详情");

        startActivity(intent);
    }

    /**
     * Passes technicalHtml, which is null before the product loads.
     */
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
     * The page is inflated with no parent, so its root layout attributes take effect only once a
     * container adds it.
     */
    private void initViewPage() {

        View view = getLayoutInflater().inflate(
                R.layout.vp_changping_detail_item_layout, null);

        views.add(view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * currImage has to be read before it is overwritten. Moving from page 0 to 2 resets image 0 to
     * the default icon, marks image 2 as selected, and sets currImage to 2; both indices must
     * exist in imageViews.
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
     * The stored view doubles as the page key: instantiateItem adds it and returns it, so identity
     * in isViewFromObject matches it. destroyItem only detaches it, keeping it in views for reuse.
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
     * Address result: request 1, result 1, shown in txt_address and kept for settlement. Model
     * result: request 1, result 2, applied only once the cart entry exists and otherwise ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            assert data != null;
            AddressInfoData addressInfoData = (AddressInfoData) data.getExtras().getSerializable("address_info");
            this.addressInfoData = addressInfoData;
            txt_address.setText(addressInfoData.getAddress());
        } else if (requestCode == 1 && resultCode == 2 && gouWuCheShopData != null) {
            assert data != null;
            Bundle bundle = data.getExtras();
            // A missing "qty" reads as 0 from the Bundle. A pick of model "B" with qty 3 displays
            // as spec B with quantity 3.
            int qty = bundle.getInt("qty");
            String model = bundle.getString("model");
            String price = bundle.getString("price");
            gouWuCheShopData.setModel(model);
            gouWuCheShopData.setAmount(qty);
            gouWuCheShopData.setProPrice(price);

            txt_chanping_info.setText(String.format("规格：%s，数量：%d", model, qty));

            // Only a non-empty model id triggers the property request that refreshes the
            // structural fields.
            String modelId = bundle.getString("modelId");
            if (!TextUtils.isEmpty(modelId)) {
                requestGetModelProperty(modelId);
            }
        }
    }

    /**
     * Posts Key carrying {"ModelID": modelId}. On success it rewrites the same six structural
     * fields as parseObject4, so after several picks the last response to arrive decides what is
     * shown; on failure it shows the message in a toast.
     */
    private void requestGetModelProperty(String modelId) {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ModelID", modelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/GetModelProperty.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_MODEL_PROPERTY onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_MODEL_PROPERTY response: " + object.toString());
                JSONObject jsonObject = (JSONObject) object;
                //结构属性
                String capacity = jsonObject.optString("Capacity");
                txt_capacity.setText(capacity);
                String DissolvedWater = jsonObject.optString("DissolvedWater");
                txt_dissolvedWater.setText(DissolvedWater);
                String WorkingPressure = jsonObject.optString("WorkingPressure");
                txt_workingPressure.setText(WorkingPressure);
                String RefluxRatio = jsonObject.optString("RefluxRatio");
                txt_refluxRatio.setText(RefluxRatio);
                String ShapesSize = jsonObject.optString("ShapesSize");
                txt_shapesSize.setText(ShapesSize);
                String TotalPower = jsonObject.optString("TotalPower");
                txt_totalPower.setText(TotalPower);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "GET_MODEL_PROPERTY onFailure : " + code + ",msg:" + msg);
                Toast.makeText(ChanPingDetailActivity.this, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_MODEL_PROPERTY onFinish");
            }
        }));
    }

}
