/*
 * Shows one product's detail page. On start it reads the product id from the launching intent and
 * posts it to the product endpoint. The header, case slots, recommended slots, model list,
 * property tables and an HTML detail view are all filled from the parts of the reply. The same
 * reply seeds gouWuCheShopData, the single cart entry that buying and model selection share, and
 * it stays null until a reply parses. One click handler routes every button, and results with
 * request code 1 come back from either the address list or the model picker, told apart by result
 * code.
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
 * Acts as its own page-change listener. The only page callback with a body swaps indicator icons
 * in imageViews.
 */
public class ChanPingDetailV5Activity extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "ChanPingDetailV5Activity";

    @BindView(R.id.rl_chanpingxiangqing)
    RelativeLayout rl_chanpingxiangqing;
    @BindView(R.id.rl_xiangguananli)
    RelativeLayout rl_xiangguananli;
    @BindView(R.id.rl_jishucanshubiao)
    RelativeLayout rl_jishucanshubiao;
    @BindView(R.id.rl_yixuan)
    RelativeLayout rl_yixuan;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_dingzhi)
    RelativeLayout rl_dingzhi;
    @BindView(R.id.img_tuijianchanp_1_icon)
    ImageView img_tuijianchanp_1_icon;
    @BindView(R.id.txt_tuijianchanp_1_name)
    TextView txt_tuijianchanp_1_name;
    @BindView(R.id.txt_tuijianchanp_1_price)
    TextView txt_tuijianchanp_1_price;
    @BindView(R.id.txt_tuijianchanp_1_title)
    TextView txt_tuijianchanp_1_title;
    @BindView(R.id.img_tuijianchanp_2_icon)
    ImageView img_tuijianchanp_2_icon;
    @BindView(R.id.txt_tuijianchanp_2_name)
    TextView txt_tuijianchanp_2_name;
    @BindView(R.id.txt_tuijianchanp_2_price)
    TextView txt_tuijianchanp_2_price;
    @BindView(R.id.txt_tuijianchanp_2_title)
    TextView txt_tuijianchanp_2_title;
    @BindView(R.id.img_xiangguananli_1)
    ImageView img_xiangguananli_1;
    @BindView(R.id.txt_xiangguananli_1)
    TextView txt_xiangguananli_1;
    @BindView(R.id.img_xiangguananli_2)
    ImageView img_xiangguananli_2;
    @BindView(R.id.txt_xiangguananli_2)
    TextView txt_xiangguananli_2;
    @BindView(R.id.img_top)
    ImageView img_top;
    @BindView(R.id.txt_pro_name)
    TextView txt_pro_name;
    @BindView(R.id.txt_pro_desc)
    TextView txt_pro_desc;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.txt_chanping_info)
    TextView txt_chanping_info;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.wv_chanping_detail)
    WebView wv_chanping_detail;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.sv_default)
    ScrollView sv_default;
    @BindView(R.id.ll_shuxingpeizhi)
    LinearLayout ll_shuxingpeizhi;
    @BindView(R.id.ll_othershuxingpeizhi)
    LinearLayout ll_othershuxingpeizhi;
    @BindView(R.id.txt_othershuxingpeizhi)
    TextView txt_othershuxingpeizhi;
    @BindView(R.id.txt_othershuxingpeizhi_price)
    TextView txt_othershuxingpeizhi_price;
    @BindView(R.id.txt_shuxingpeizhi)
    TextView txt_shuxingpeizhi;
    @BindView(R.id.txt_shuxingpeizhi_price)
    TextView txt_shuxingpeizhi_price;
    @BindView(R.id.txt_sale_num)
    TextView txt_sale_num;

    @BindView(R.id.ll_gouwuche)
    LinearLayout ll_gouwuche;
    @BindView(R.id.ll_jiarugouwuche)
    LinearLayout ll_jiarugouwuche;
    @BindView(R.id.ll_lijigoumai)
    LinearLayout ll_lijigoumai;
    private LinearLayout point_layout;
    /**
     * Page views for the pager. initViewPage adds one inflated page, and MyAdapter hands these out
     * by position.
     */
    ArrayList<View> views = new ArrayList<>();
    /**
     * Indicator icons that onPageSelected switches between the selected and default image.
     * Position n of the pager must have an entry at index n.
     */
    ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * Absolute URL made by putting the host in front of the reply's ImgPath. It feeds the header
     * image and is forwarded to the model picker. It stays null until the first reply.
     */
    String imgPath;
    /**
     * Raw price string from the reply. It is shown with a ¥ prefix and forwarded unchanged to the
     * model picker.
     */
    String price;
    /**
     * This field and the next two hold HTML from the reply. Each is handed to WebXmlActivity by a
     * click and is null if clicked before the reply arrives.
     */
    String proInfoHtml;
    String technicalHtml;
    String caseInfoHtml;
    /**
     * Product id taken from the "id" extra. It keys the product request, the favourite request,
     * the cart entry and the picker.
     */
    private String hotProductId;

    /**
     * Indexes 0 and 1 back the two recommended slots. Each reply replaces the whole list.
     */
    private ArrayList<HotProductsInfoData> hotProductsInfoDataList;

    /**
     * Cases are appended as each reply is parsed. Indexes 0 and 1 match the two case images.
     */
    private ArrayList<CaseListInfoData> caseListInfoDataArrayList;
    private AsyncImageLoader mAsyncImageLoader;
    /**
     * Null until the address list returns one. It is forwarded to settlement as it stands.
     */
    AddressInfoData addressInfoData;

    /**
     * The one cart entry used for buying now. Its name, description and id come from the product
     * reply, and its model, amount and price come from the fourth reply part or the model picker.
     */
    GouWuCheShopData gouWuCheShopData;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chanping_detail_v5_layout);
    }

    @Override
    protected void initView() {
        // The pager setup runs before the lists exist, so it must not touch them.
        initPoint();
        initViewPage();

        // Both lists exist before any reply, so a click that checks a list's size before the data
        // loads finds it empty and returns instead of failing.
        hotProductsInfoDataList = new ArrayList<>();
        caseListInfoDataArrayList = new ArrayList<>();


        // Starts the scroll view at the top-left corner.
        sv_default.setScrollX(0);
        sv_default.setScrollY(0);

        mAsyncImageLoader = new AsyncImageLoader();

    }

    /**
     * Index is 0 or 1, matching the two recommended slots; a slot the list holds no entry for does
     * nothing. ProScore picks the target: 2 opens this class, 3 opens ChanPingDetailV4Activity, and
     * any other value opens ChanPingDetailActivity. That includes 1, the default when ProScore is
     * missing.
     */
    private void gotoChanPingDetailActivity(int index) {
        // With no reply yet, or only one recommendation, the size is at most the index and the
        // click is ignored.
        if (index >= hotProductsInfoDataList.size()) {
            return;
        }
        HotProductsInfoData hotProductsInfoData = hotProductsInfoDataList.get(index);
        // ChanPingDetailActivity stays the target unless the switch below replaces it.
        Intent intent = new Intent(ChanPingDetailV5Activity.this, ChanPingDetailActivity.class);
        switch (hotProductsInfoData.getProScore()) {
            case 2:
                intent = new Intent(ChanPingDetailV5Activity.this, ChanPingDetailV5Activity.class);
                break;
            case 3:
                intent = new Intent(ChanPingDetailV5Activity.this, ChanPingDetailV4Activity.class);
                break;
            default:
                break;
        }
        // The chosen page receives the recommendation's id and a fixed title, the same two extras
        // that init reads here.
        intent.putExtra("id", hotProductsInfoData.getId());
        intent.putExtra("title", "产品详情");
        startActivity(intent);
    }

    /**
     * ProType from the reply, with 1 used when it is missing. A value of 1 hides the buy and
     * add-to-cart buttons.
     */
    private int proType;

    private List<ProductModelInfoData> productModelInfoDataList;

    /**
     * The ModelList array turned back into JSON text for the model picker. It stays null if the
     * reply has no ModelList.
     */
    String productModelListStr;

    @Override
    protected void init() {
        super.init();
        // The id comes from the same "id" extra that gotoChanPingDetailActivity sets when one
        // recommendation opens this page.
        hotProductId = getIntent().getStringExtra("id");
        LogUtils.getInstance().d(TAG, "init hotProductId: " + hotProductId);
        requestProForId(hotProductId);

        String title = getIntent().getStringExtra("title");
        txt_bar_title.setText(title);
    }

    /**
     * Sends the product id and, on success, casts the parts of the reply. The first part is the
     * product object, the second and third are property arrays, and the fourth is the default
     * model object. The fifth part is only logged.
     */
    private void requestProForId(String hotProductId) {
        LogUtils.getInstance().d(TAG, "requestProNew id: " + hotProductId);
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", hotProductId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON text travels as the value of a single form field named Key. The favourite
        // and model-property requests follow the same shape.
        FormBody formBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        String url = "https://www.shop.example/APP/GetProForIDNew.ashx";
        HandleResultV4Listener handleResultV4Listener = new HandleResultV4Listener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW onStart");
            }

            @Override
            public void onSuccess(Object obj, Object obj1, Object obj2, Object obj3, Object obj4) {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW response: " + obj.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW response1: " + obj1.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW response2: " + obj2.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW response3: " + obj3.toString());
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW response4: " + obj4.toString());
                JSONObject jsonObject = (JSONObject) obj;

                // ProName, ProDSC, Price, SaleNum and the three HTML fields are read with
                // getString, so any one of them missing jumps to the catch below. That skips the
                // header, case, recommendation and cart-entry steps, which leaves gouWuCheShopData
                // null and blocks buying.
                try {
                    String proName = jsonObject.getString("ProName");
                    String proDSC = jsonObject.getString("ProDSC");
                    // ImgPath is optional. If it is missing, only the host prefix remains.
                    imgPath = "https://www.shop.example" + jsonObject.optString("ImgPath");
                    price = jsonObject.getString("Price");

                    String saleNum = jsonObject.getString("SaleNum");

                    proInfoHtml = jsonObject.getString("ProInfoHtml");
                    technicalHtml = jsonObject.getString("TechnicalHtml");
                    caseInfoHtml = jsonObject.getString("CaseInfoHtml");
                    proType = jsonObject.optInt("ProType", 1);
                    // For ProType 1, whether read from the reply or used as the default, buy and
                    // add-to-cart are hidden. INVISIBLE keeps their space in the bar. Other
                    // ProType values leave the layout's visibility as it is.
                    if (proType == 1) {
                        ll_lijigoumai.setVisibility(View.INVISIBLE);
                        ll_jiarugouwuche.setVisibility(View.INVISIBLE);

                    }

                    JSONArray caseListArr = jsonObject.optJSONArray("CaseList");
                    LogUtils.getInstance().d(TAG, "ProType: " + proType + " - caseList: " + caseListArr);
                    // A reply without CaseList gives a length of 0, so the loop is skipped.
                    int length = caseListArr == null ? 0 : caseListArr.length();
                    JSONObject jsonObject2;
                    for (int i = 0; i < length; i++) {
                        jsonObject2 = caseListArr.optJSONObject(i);
                        String title = jsonObject2.optString("Title");
                        String id = jsonObject2.optString("ID");
                        // This local imgPath shadows the field, so the field keeps the product's
                        // main image while each case gets its own URL.
                        String imgPath = "https://www.shop.example" + jsonObject2.optString("ImgPath");
                        String caseInfoHtml = jsonObject2.optString("CaseInfoHtml");
                        CaseListInfoData caseListInfoData = new CaseListInfoData();
                        caseListInfoData.setId(id);
                        caseListInfoData.setXmlData(caseInfoHtml);
                        caseListInfoData.setImagePath(imgPath);

                        // Every case is stored, but only the first two fill the on-screen slots
                        // below.
                        caseListInfoDataArrayList.add(caseListInfoData);

                        if (i == 0) {
                            txt_xiangguananli_1.setText(title);

                            LogUtils.getInstance().d(TAG, "img_xiangguananli_1 ImgPath: " + imgPath);
                            // The callback may fire after the page has closed. The isFinishing and
                            // null checks drop such late images instead of setting them on a dead
                            // view.
                            mAsyncImageLoader.loadDrawable(imgPath, (imageDrawable, imageUrl) -> {
                                if (!isFinishing() && img_xiangguananli_1 != null) {
                                    img_xiangguananli_1.setImageDrawable(imageDrawable);
                                }
                            });
                        } else if (i == 1) {
                            txt_xiangguananli_2.setText(title);

                            LogUtils.getInstance().d(TAG, "img_xiangguananli_2 ImgPath: " + imgPath);
                            mAsyncImageLoader.loadDrawable(imgPath, (imageDrawable, imageUrl) -> {
                                if (!isFinishing() && img_xiangguananli_2 != null) {
                                    img_xiangguananli_2.setImageDrawable(imageDrawable);
                                }
                            });
                        }
                    }

                    JSONArray productModelListArr = jsonObject.optJSONArray("ModelList");
                    LogUtils.getInstance().d(TAG, "productModelListArr: " + productModelListArr);
                    if (productModelListArr != null) {
                        // Stored as text so it can travel as a plain string extra to
                        // JiaRuGouWuCheActivity.
                        productModelListStr = productModelListArr.toString();
                    }

                    txt_pro_name.setText(proName);
                    txt_pro_desc.setText(proDSC);
                    // For example, a Price of "199" shows as "¥199", and a SaleNum of "35" shows
                    // as "已售35".
                    txt_price.setText(String.format("¥%s", price));
                    txt_sale_num.setText(String.format("已售%s", saleNum));


                    //设置主页产品图片
                    mAsyncImageLoader.loadDrawable(imgPath, (imageDrawable, imageUrl) -> {
                        if (!isFinishing() && img_top != null) {
                            img_top.setImageDrawable(imageDrawable);
                        }
                    });


                    //这里产品详情改用webView展示
                    //设置产品详情图片
                    showChanPingDetailWebViewContent(proInfoHtml);

                    //推荐产品列表
                    JSONArray recommendListArr = jsonObject.optJSONArray("RecommendList");
                    // A fresh list replaces the one from initView, so the slot indexes always
                    // refer to this reply.
                    hotProductsInfoDataList = new ArrayList<>();
                    JSONObject jsonObject1;
                    int recommendCount = recommendListArr == null ? 0 : recommendListArr.length();
                    LogUtils.getInstance().d(TAG, "recommendListArr length: " + recommendCount);
                    // Each item has its own try, so one malformed item is skipped without losing
                    // the rest.
                    for (int i = 0; i < recommendCount; i++) {
                        try {
                            jsonObject1 = recommendListArr.optJSONObject(i);
                            String id = jsonObject1.getString("ID");
                            String price = jsonObject1.getString("Price");
                            String name = jsonObject1.getString("ProName");
                            String title = jsonObject1.getString("ProDSC");
                            String imgUrl = "https://www.shop.example" + jsonObject1.getString("ImgPath");
                            // A missing ProScore becomes 1, which routes a click to
                            // ChanPingDetailActivity.
                            int proScore = jsonObject1.optInt("ProScore", 1);
                            HotProductsInfoData hotProductsInfoData = new HotProductsInfoData(id, price, name, title, imgUrl, proScore);
                            hotProductsInfoDataList.add(hotProductsInfoData);
                            // The slot is chosen by list size rather than by i. If item 0 lacks
                            // Price, it is skipped and item 1 fills the first slot.
                            if (hotProductsInfoDataList.size() == 1) {
                                txt_tuijianchanp_1_title.setText(title);
                                txt_tuijianchanp_1_price.setText(price);
                                txt_tuijianchanp_1_name.setText(name);

                                mAsyncImageLoader.loadDrawable(imgUrl, (imageDrawable, imageUrl) -> {
                                    if (!isFinishing() && img_tuijianchanp_1_icon != null) {
                                        img_tuijianchanp_1_icon.setImageDrawable(imageDrawable);
                                    }
                                });
                            } else if (hotProductsInfoDataList.size() == 2) {
                                txt_tuijianchanp_2_title.setText(title);
                                txt_tuijianchanp_2_price.setText(price);
                                txt_tuijianchanp_2_name.setText(name);

                                mAsyncImageLoader.loadDrawable(imgUrl, (imageDrawable, imageUrl) -> {
                                    if (!isFinishing() && img_tuijianchanp_2_icon != null) {
                                        img_tuijianchanp_2_icon.setImageDrawable(imageDrawable);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The entry is built only after every required field parsed. Its product id
                    // comes from the intent rather than the reply.
                    gouWuCheShopData = new GouWuCheShopData();
                    gouWuCheShopData.setProDesc(proDSC);
                    gouWuCheShopData.setProName(proName);
                    gouWuCheShopData.setProId(hotProductId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The second reply part holds Key and Value pairs, which are appended as rows to
                // the main property table.
                JSONArray propertyArr = (JSONArray) obj1;
                int propertyCount = propertyArr.length();
                LinearLayout item_chanping_peizhi_layout;
                for (int i = 0; i < propertyCount; i++) {
                    item_chanping_peizhi_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_chanping_peizhi_layout, null);
                    TextView txt_title = item_chanping_peizhi_layout.findViewById(R.id.txt_title);
                    TextView txt_desc = item_chanping_peizhi_layout.findViewById(R.id.txt_desc);
                    item_chanping_peizhi_layout.setBackgroundColor(getResources().getColor(R.color.white_light));
                    JSONObject jsonObject2 = propertyArr.optJSONObject(i);
                    txt_title.setText(jsonObject2.optString("Key"));
                    txt_desc.setText(jsonObject2.optString("Value"));
                    // Rows alternate colours. With three rows, indexes 0 and 2 get gray-blue and
                    // index 1 keeps white_light.
                    if ((i % 2) == 0) {
                        item_chanping_peizhi_layout.setBackgroundColor(getResources().getColor(R.color.color_gray_blue));
                    }
                    ll_shuxingpeizhi.addView(item_chanping_peizhi_layout);
                }
                // An empty array hides the table together with its two heading views, and a
                // non-empty one shows all three.
                if (propertyCount == 0) {
                    ll_shuxingpeizhi.setVisibility(View.GONE);
                    txt_shuxingpeizhi.setVisibility(View.GONE);
                    txt_shuxingpeizhi_price.setVisibility(View.GONE);
                } else {
                    ll_shuxingpeizhi.setVisibility(View.VISIBLE);
                    txt_shuxingpeizhi.setVisibility(View.VISIBLE);
                    txt_shuxingpeizhi_price.setVisibility(View.VISIBLE);
                }


                // The third reply part fills the second table the same way, but reads Title and
                // Context instead of Key and Value.
                JSONArray otherPropertyArr = (JSONArray) obj2;
                int otherPropertyCount = otherPropertyArr.length();
                for (int i = 0; i < otherPropertyCount; i++) {
                    item_chanping_peizhi_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_chanping_peizhi_layout, null);
                    TextView txt_title = item_chanping_peizhi_layout.findViewById(R.id.txt_title);
                    TextView txt_desc = item_chanping_peizhi_layout.findViewById(R.id.txt_desc);
                    item_chanping_peizhi_layout.setBackgroundColor(getResources().getColor(R.color.white_light));
                    JSONObject jsonObject3 = otherPropertyArr.optJSONObject(i);
                    txt_title.setText(jsonObject3.optString("Title"));
                    txt_desc.setText(jsonObject3.optString("Context"));
                    if ((i % 2) == 0) {
                        item_chanping_peizhi_layout.setBackgroundColor(getResources().getColor(R.color.color_gray_blue));
                    }
                    ll_othershuxingpeizhi.addView(item_chanping_peizhi_layout);
                }
                if (otherPropertyCount == 0) {
                    ll_othershuxingpeizhi.setVisibility(View.GONE);
                    txt_othershuxingpeizhi.setVisibility(View.GONE);
                    txt_othershuxingpeizhi_price.setVisibility(View.GONE);
                } else {
                    ll_othershuxingpeizhi.setVisibility(View.VISIBLE);
                    txt_othershuxingpeizhi.setVisibility(View.VISIBLE);
                    txt_othershuxingpeizhi_price.setVisibility(View.VISIBLE);
                }

                img_top.requestFocus();
                // Must run after the try block, because it writes into gouWuCheShopData when that
                // block has built it.
                parseObject4(obj3);
            }

            @Override
            public void onFailure(int errCode, String message) {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW onFailure : " + errCode + ",msg:" + message);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_PRO_FOR_ID_NEW onFinish");
            }
        };
        okHttpClientUtils.postFormBody(ChanPingDetailV5Activity.this, url, formBody, new JSONCallbackV4(handleResultV4Listener));
    }

    /**
     * Reads the default Model and Price from the fourth reply part. It gives the cart entry an
     * amount of 1, but only if the entry was built. The label is set either way: a Model of "A1"
     * shows "规格：A1，数量：1".
     */
    private void parseObject4(Object response) {
        JSONObject jsonObject3 = (JSONObject) response;
        String model = jsonObject3.optString("Model");
        String price = jsonObject3.optString("Price");
        if (gouWuCheShopData != null) {
            gouWuCheShopData.setModel(model);
            gouWuCheShopData.setAmount(1);
            gouWuCheShopData.setProPrice(price);
        }
        txt_chanping_info.setText(String.format("规格：%s，数量：%d", model, 1));
    }

    /**
     * Cuts out the body of the HTML and wraps it in a head whose viewport and style fit the page
     * to the screen width and cap images at full width, then loads the result into the WebView. It
     * also stops parent views from taking the WebView's touches.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void showChanPingDetailWebViewContent(String proInfoHtml) {
        //string转html
        String content = proInfoHtml;
        // Null or empty HTML skips the rewrite, and content keeps that value.
        if (!TextUtils.isEmpty(proInfoHtml)) {
            // The greedy [\s\S]* spans line breaks and runs to the last </body>. group() returns
            // the whole match, so the body tags stay in the wrapped page.
            Pattern pattern = Pattern.compile("<body[^>]*>([\\s\\S]*)</body>");
            Matcher matcher = pattern.matcher(proInfoHtml);
            // If there is no body tag, the HTML is loaded as received, without the viewport head.
            if (matcher.find()) {
                String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}</style></head>";
                content = "<html>" + head + matcher.group() + "</html>";
            }
        }
        WebSettings webSettings = wv_chanping_detail.getSettings();
        //让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        //设置DataBase存储
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Content is passed in directly, so these cache settings only affect resources the page
        // itself fetches, such as its images.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Loaded as a page rather than a data URL, so "#" and "%" in the HTML stay text; non-ASCII
        // text is decoded as UTF-8.
        wv_chanping_detail.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // Asks the ScrollView and other parents not to intercept touches, so the WebView receives
        // the gesture. Returning false lets the WebView handle the event as usual.
        wv_chanping_detail.setOnTouchListener((v, event) -> {
            ((WebView) v).requestDisallowInterceptTouchEvent(true);
            return false;
        });

    }

    /**
     * The from_type extra tells the address list where it was opened from. Request code 1 is
     * shared with the model picker, and onActivityResult tells them apart by result code.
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
     * @param view 注册事件
     */
    @OnClick({R.id.rl_address, R.id.ll_tuijianchanp_1, R.id.ll_tuijianchanp_2, R.id.rl_xiangguananli, R.id.img_xiangguananli_1, R.id.img_xiangguananli_2,
            R.id.img_back, R.id.rl_dingzhi, R.id.rl_yixuan, R.id.ll_shoucang, R.id.ll_gouwuche, R.id.ll_jiarugouwuche, R.id.txt_lijizixun,
            R.id.ll_zaixianzixun, R.id.ll_lijigoumai, R.id.rl_chanpingxiangqing, R.id.rl_jishucanshubiao})
    public void onViewClicked(View view) {
        // Cart, add-to-cart, buy, chat, favourite and model selection send a logged-out user to
        // login instead. Navigation to details, cases, address, custom selection and back works
        // without login.
        switch (view.getId()) {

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
            case R.id.txt_lijizixun:
            case R.id.ll_zaixianzixun:
                if (isLogin()) {
                    // Picks the chat identity in order: mobile number, then user name, then user
                    // id. Each step is used only when the one before is null or empty.
                    String mobile = getUserInfo().getMobile();
                    if (mobile == null || TextUtils.isEmpty(mobile)) {
                        mobile = getUserInfo().getUserName();
                    }
                    if (mobile == null || TextUtils.isEmpty(mobile)) {
                        mobile = getUserInfo().getId();
                    }
                    new KeFuUtils().gotoKeFuActivity(this, mobile);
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
                // The case header opens the product-level CaseInfoHtml. The two case images open
                // each case's own HTML through gotoXiangGuanAnLi.
                startActivity(new Intent(this, WebXmlActivity.class).putExtra("xmlData", caseInfoHtml).putExtra("title", "相关案例"));
                break;
            case R.id.rl_address:
                gotoAddressListActivity();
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
            case R.id.rl_dingzhi:
                gotoQuickSelectionActivity();
                break;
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
     * Posts the member id and product id as favourites. The server's reply text, or the failure
     * message, is shown in a long toast.
     */
    private void requestShouCang() {
        String userId = getUserInfo().getId();
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", userId);
            jsonObject.put("ProID", hotProductId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        String url = "https://www.shop.example/APP/Collection.ashx";
        HandleResultListener handleResultListener = new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "COLLECTION onStart");
            }

            @Override
            public void onSuccess(Object response) {
                LogUtils.getInstance().d(TAG, "COLLECTION response: " + response.toString());
                Toast.makeText(ChanPingDetailV5Activity.this, response.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int errCode, String message) {
                LogUtils.getInstance().d(TAG, "COLLECTION onFailure : " + errCode + ",msg:" + message);
                Toast.makeText(ChanPingDetailV5Activity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "COLLECTION onFinish");
            }
        };
        okHttpClientUtils.postFormBody(ChanPingDetailV5Activity.this, url, formBody, new JSONCallback(handleResultListener));
    }

    public void gotoGouWuCheActivity() {
        Intent intent = new Intent(this, GouWuCheListActivity.class);
        startActivity(intent);
    }

    /**
     * Needs the loaded product and a chosen model before opening settlement. The cart entry goes
     * as a one-item list; the cast holds because the list is an ArrayList. The address stays null
     * until one is picked.
     */
    public void gotoLiJiGouMaiActivity() {
        // The intent is built first but started only when the check passes. Otherwise the toast
        // asks for a model to be chosen.
        Intent intent = new Intent(this, SettlementActivity.class);
        Bundle bundle = new Bundle();
        if (gouWuCheShopData == null || TextUtils.isEmpty(gouWuCheShopData.getModel())) {
            Toast.makeText(this, "请先选择产品型号！", Toast.LENGTH_LONG).show();
        } else {
            List<GouWuCheShopData> gouWuCheShopDataList = new ArrayList<>();
            gouWuCheShopDataList.add(gouWuCheShopData);
            bundle.putSerializable("shop_settlement", (Serializable) gouWuCheShopDataList);
            bundle.putSerializable("shop_address", addressInfoData);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Carries the same extras as gotoJiaRuGouWuCheActivity, plus select_type. It also starts for a
     * result with code 1, so the chosen model, quantity and price come back to onActivityResult.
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
     * Opens the same picker without select_type or a result request. Whatever is chosen there does
     * not return to this page's cart entry.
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
     * Index is 0 or 1, matching the two case slots, and it points into the full stored case list;
     * a slot with no case behind it does nothing.
     */
    public void gotoXiangGuanAnLi(int index) {
        if (index >= caseListInfoDataArrayList.size()) {
            return;
        }
        Intent intent = new Intent(this, WebXmlActivity.class);
        intent.putExtra("xmlData", caseListInfoDataArrayList.get(index).getXmlData());
        intent.putExtra("title", "工程案例详情");
        startActivity(intent);
    }

    /**
     * Shows the technical table HTML from the reply. It is null until the reply arrives.
     */
    public void gotoJiShuCanShuBiao() {
        Intent intent = new Intent(this, WebXmlActivity.class);
        intent.putExtra("xmlData", technicalHtml);
        intent.putExtra("title", "技术参数表");
        startActivity(intent);
    }

    /**
     * Opens the raw product HTML full screen, without the body extraction that the inline WebView
     * uses.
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
     * Inflates one pager page with no parent and stores it for MyAdapter.
     */
    private void initViewPage() {

        View view = getLayoutInflater().inflate(R.layout.vp_changping_detail_item_layout, null);
        views.add(view);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    int currImage;

    /**
     * Turns the previous position's icon back to default, highlights the new one, and then records
     * the new position so the next call knows which icon to reset.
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
     * Serves the stored views as pages. instantiateItem adds the view and returns it as the page
     * key, so isViewFromObject only needs an identity check. destroyItem removes the same view
     * again.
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
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_FIRST_USER) {
            addressInfoData = (AddressInfoData) data.getExtras().getSerializable("address_info");
            txt_address.setText(addressInfoData.getAddress());
        } else if (requestCode == 1 && resultCode == 2 && gouWuCheShopData != null) {
            assert data != null;
            Bundle bundle = data.getExtras();
            // Bundle.getInt gives 0 if "qty" is absent. A choice of qty 3 and model "B2" sets the
            // entry and shows "规格：B2，数量：3".
            int amount = bundle.getInt("qty");
            String model = bundle.getString("model");
            String price = bundle.getString("price");
            gouWuCheShopData.setModel(model);
            gouWuCheShopData.setAmount(amount);
            gouWuCheShopData.setProPrice(price);
            txt_chanping_info.setText(String.format("规格：%s，数量：%d", model, amount));
            String modelId = (bundle.getString("modelId"));
            // The properties are refreshed only when the picker returned a model id.
            if (!TextUtils.isEmpty(modelId)) {
                requestGetModelProperty(modelId);
            }
        }
    }

    /**
     * Fetches the chosen model's Key and Value properties. The main property table is cleared
     * before its rows are rebuilt, so rows do not pile up as they do on the first load's append.
     * The second table is left untouched.
     */
    private void requestGetModelProperty(String modelId) {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(ChanPingDetailV5Activity.this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ModelID", modelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        String url = "https://www.shop.example/APP/GetModelPropertyNew.ashx";
        HandleResultListener handleResultListener = new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_MODEL_PROPERTY_NEw onStart");
            }

            @Override
            public void onSuccess(Object response) {
                LogUtils.getInstance().d(TAG, "GET_MODEL_PROPERTY_NEw response: " + response.toString());
                JSONArray jsonArray = (JSONArray) response;
                // Clears the rows from the product load or an earlier model choice, so only this
                // model's rows remain.
                ll_shuxingpeizhi.removeAllViews();

                LinearLayout item_chanping_peizhi_layout;
                int propertyCount = jsonArray.length();
                for (int i = 0; i < propertyCount; i++) {
                    item_chanping_peizhi_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_chanping_peizhi_layout, null);
                    TextView txt_title = item_chanping_peizhi_layout.findViewById(R.id.txt_title);
                    TextView txt_desc = item_chanping_peizhi_layout.findViewById(R.id.txt_desc);
                    item_chanping_peizhi_layout.setBackgroundColor(getResources().getColor(R.color.white_light));
                    JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                    txt_title.setText(jsonObject2.optString("Key"));
                    txt_desc.setText(jsonObject2.optString("Value"));
                    if ((i % 2) == 0) {
                        item_chanping_peizhi_layout.setBackgroundColor(getResources().getColor(R.color.color_gray_blue));
                    }
                    ll_shuxingpeizhi.addView(item_chanping_peizhi_layout);
                }
                if (propertyCount == 0) {
                    ll_shuxingpeizhi.setVisibility(View.GONE);
                    txt_shuxingpeizhi.setVisibility(View.GONE);
                    txt_shuxingpeizhi_price.setVisibility(View.GONE);
                } else {
                    ll_shuxingpeizhi.setVisibility(View.VISIBLE);
                    txt_shuxingpeizhi.setVisibility(View.VISIBLE);
                    txt_shuxingpeizhi_price.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errCode, String message) {
                LogUtils.getInstance().d(TAG, "GET_MODEL_PROPERTY_NEw onFailure : " + errCode + ",msg:" + message);
                // A failure keeps the previous rows and shows the message in a toast.
                Toast.makeText(ChanPingDetailV5Activity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_MODEL_PROPERTY_NEw onFinish");
            }
        };
        okHttpClientUtils.postFormBody(ChanPingDetailV5Activity.this, url, formBody, new JSONCallback(handleResultListener));
    }
}
