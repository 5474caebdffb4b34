/*
 * Shows a two-pane shop screen, with a category list beside a product grid, and fills both from
 * form-encoded POST requests whose single Key field holds a JSON string. On init it asks the
 * server for the sub-categories of categoryId and, without waiting for that answer, for the
 * products of that same category at level 0. Each response replaces one list field and hands the
 * new list to its adapter. Tapping a category reloads the grid for that category and level, and
 * tapping a product opens one of three detail activities chosen by its score. shopType, set from
 * outside, switches the product endpoint and the detail title to the parts variant.
 */
package com.velvania.app.shop.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.ShopGridViewAdapter;
import com.velvania.app.shop.adapter.ShopListViewAdapter;
import com.velvania.app.shop.constant.ShopType;
import com.velvania.app.shop.data.model.HotProductsInfoData;
import com.velvania.app.shop.data.model.ShopCategoryData;
import com.velvania.app.shop.entity.ApplicationInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseFragment;
import com.velvania.app.shop.ui.home.ChanPingDetailActivity;
import com.velvania.app.shop.ui.home.ChanPingDetailV4Activity;
import com.velvania.app.shop.ui.home.ChanPingDetailV5Activity;
import com.velvania.app.shop.ui.ui_interface.HomeFragmentInterface;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopListFragment extends BaseFragment implements HomeFragmentInterface {

    private static final String TAG = "ShopFragment";

    private ShopListViewAdapter shopListViewAdapter;
    private ShopGridViewAdapter shopGridViewAdapter;

    @BindView(R.id.lv_shop_category)
    protected ListView lv_shop_category;
    @BindView(R.id.gv_shop_category)
    protected MyGridView gv_shop_category;

    /**
     * Replaced as a whole by each category response and handed to the list adapter, so a position
     * from the category click listener indexes the same data that the row shows.
     */
    private ArrayList<ShopCategoryData> shopCategoryDataList;
    /**
     * Replaced as a whole by each product response and handed to the grid adapter, so the grid
     * click listener reads the item at the tapped position from the list on screen.
     */
    private ArrayList<HotProductsInfoData> hotProductsInfoDataList;

    /**
     * Read each time a product request is built and each time a product is tapped, so a change
     * takes effect on the next request or tap; MAI_PEI_JIAN selects the parts endpoint and the
     * parts title.
     */
    int shopType = ShopType.SHANG_CHENG;

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    /**
     * Sent as the ID of the category request and as the CategoryID of the first product request in
     * init, so it has to be set before init runs to affect them.
     */
    String categoryId = "";

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @BindView(R.id.ll_search_background)
    LinearLayout ll_search_background;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @Override
    protected int getContentViewId() {
        return R.layout.shop_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        // The back arrow is made visible here; onViewClicked finishes the host activity when it is
        // tapped.
        img_back.setVisibility(View.VISIBLE);

        shopListViewAdapter = new ShopListViewAdapter(getContext(),
                shopCategoryDataList);
        lv_shop_category.setAdapter(shopListViewAdapter);
        // Marks the first row as checked before any categories have arrived, and the category
        // response does not change this choice.
        lv_shop_category.setItemChecked(0, true);

        // A tapped category reloads the grid with its id and its level, which is 1 when the server
        // left Level out.
        lv_shop_category.setOnItemClickListener((parent, itemView, position, id) -> {
            ShopCategoryData shopCategoryData = shopCategoryDataList.get(position);
            requestPro(shopCategoryData.getId(), shopCategoryData.getLevel());
        });

        // Starts with an empty product list, so the grid adapter has data before the first product
        // response replaces it.
        hotProductsInfoDataList = new ArrayList<>();

        shopGridViewAdapter = new ShopGridViewAdapter(getContext(),
                hotProductsInfoDataList, gv_shop_category);

        gv_shop_category.setAdapter(shopGridViewAdapter);

        gv_shop_category.setOnItemClickListener((parent, itemView, position, id) -> {
            HotProductsInfoData hotProductsInfoData = hotProductsInfoDataList.get(position);

            // ChanPingDetailActivity is the fallback for any score other than 2 or 3. That
            // includes the score 1 that requestPro assigns when ProScore is missing, while a score
            // of 2 opens the V5 page and a score of 3 opens the V4 page.
            Intent intent = new Intent(getContext(), ChanPingDetailActivity.class);

            // The product score selects which detail page is opened
            switch (hotProductsInfoData.getProScore()) {
                case 2:
                    intent = new Intent(getContext(), ChanPingDetailV5Activity.class);
                    break;
                case 3:
                    intent = new Intent(getContext(), ChanPingDetailV4Activity.class);
                    break;
                default:
                    break;
            }

            intent.putExtra("id", hotProductsInfoData.getId());

            // The title extra keeps its default text, and it switches to the parts text only when
            // shopType is MAI_PEI_JIAN.
            String title = "产品详情";
            if (shopType == ShopType.MAI_PEI_JIAN) {
                title = "买配件";
            }

            intent.putExtra("title", title);
            startActivity(intent);
        });
    }

    /**
     * The back arrow finishes the host activity, and the search row opens the search list through
     * the inherited gotoSearchListActivity.
     */
    @OnClick({R.id.img_back, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.getActivity().finish();
                break;
            case R.id.ll_search:
                gotoSearchListActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void initApplicationAdapter(List<ApplicationInfo> applicationInfoList) {
    }

    @Override
    protected void init() {
        super.init();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(getContext());

        // The server reads one form field, Key, whose value is this object serialised as a string;
        // for example, categoryId "12" gives {"ID":"12"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody body = new FormBody.Builder()
                .add("Key", jsonObject.toString()).build();

        String url = "https://www.appserver.example/APP/GetProCategoryTwo.ashx";

        okHttpClientUtils.postFormBody(getContext(), url, body, new JSONCallback(new HandleResultListener() {

            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_PRO_CATEGORY_TWO onStart !!!");
            }

            @Override
            public void onSuccess(Object responseObj) {
                LogUtils.getInstance().d(TAG, "GET_PRO_CATEGORY_TWO onSuccess responseObj: " + responseObj);

                // The try covers the whole loop, so a JSONException from a missing ID or
                // CategoryName ends the parse early and the adapter keeps its previous list.
                try {
                    // The callback result is treated as a JSONArray of category objects, and any
                    // other type would throw ClassCastException at this cast.
                    JSONArray jsonArray = (JSONArray) responseObj;

                    shopCategoryDataList = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject itemJSONObject = jsonArray.optJSONObject(i);

                        String id = itemJSONObject.getString("ID");
                        String categoryName = itemJSONObject.getString("CategoryName");

                        // Level falls back to 1 when it is absent or not numeric, and it is sent
                        // back as the Level of the product request when this category is tapped.
                        int level = itemJSONObject.optInt("Level", 1);

                        ShopCategoryData shopCategoryData
                                = new ShopCategoryData(id, categoryName, level);

                        shopCategoryDataList.add(shopCategoryData);
                    }

                    // The adapter gets the new list before notifyDataSetChanged, so the redraw and
                    // the click listener both use the fresh rows.
                    shopListViewAdapter.setShopCategoryDataList(shopCategoryDataList);
                    shopListViewAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_PRO_CATEGORY_TWO onFailure " + errorCode + " ,msg: " + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_PRO_CATEGORY_TWO onFinish !!!");
            }
        }));

        // Loads the grid for categoryId at level 0 at once, alongside the category request. The
        // two responses may arrive in either order, because each one updates only its own adapter.
        requestPro(categoryId, 0);

    }

    /**
     * Posts Key={"CategoryID": id, "Level": level} and replaces the product grid with the parsed
     * response; for example, id "7" with level 2 gives {"CategoryID":"7","Level":2}.
     */
    private void requestPro(String id, int level) {
        LogUtils.getInstance().d(TAG, "requestPro id: " + id);

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(getContext());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryID", id);
            jsonObject.put("Level", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody body = new FormBody.Builder()
                .add("Key", jsonObject.toString()).build();

        String url = "https://www.appserver.example/APP/GetPro.ashx";
        // Parts mode changes only the endpoint, and the request body and response parsing stay the
        // same.
        if (shopType == ShopType.MAI_PEI_JIAN) {
            url = "https://www.appserver.example/APP/GetParts.ashx";
        }

        okHttpClientUtils.postFormBody(getContext(), url, body, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_PRO onStart");
            }

            @Override
            public void onSuccess(Object responseObj) {
                LogUtils.getInstance().d(TAG, "GET_PRO response: " + responseObj.toString());

                JSONArray jsonArray = (JSONArray) responseObj;

                hotProductsInfoDataList = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject itemJSONObject;
                    // Each item has its own try, so an item missing ID, Price, ProName, ProDSC or
                    // ImgPath is skipped while the rest are still listed.
                    try {
                        itemJSONObject = jsonArray.getJSONObject(i);

                        String id = itemJSONObject.getString("ID");
                        String price = itemJSONObject.getString("Price");
                        String proname = itemJSONObject.getString("ProName");
                        String proDsc = itemJSONObject.getString("ProDSC");

                        // A missing ProScore becomes 1, which makes a tap on this item open the
                        // default detail activity.
                        int proScore = itemJSONObject.optInt("ProScore", 1);

                        String imgPath = itemJSONObject.getString("ImgPath");
                        // ImgPath is appended to the server origin as a path, so a value such as
                        // /upload/a.jpg becomes the origin followed by /upload/a.jpg.
                        imgPath = "https://www.appserver.example" + imgPath;

                        HotProductsInfoData hotProductsInfoData
                                = new HotProductsInfoData(id, price, proname, proDsc, imgPath, proScore);

                        hotProductsInfoDataList.add(hotProductsInfoData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Passing the list before notifying keeps the grid and the field read by the click
                // listener on the same items.
                shopGridViewAdapter.setHotProductsInfoDataList(hotProductsInfoDataList);
                shopGridViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_PRO onFailure : " + errorCode + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_PRO onFinish");
            }
        }));
    }

    @Override
    protected void initEvents() {

    }

}
