/*
 * Shows a list of shop categories, loaded from one of two server endpoints chosen by shopType, and
 * opens the product list for the tapped category. setShopType and setShowImgBack must be called
 * before the view is set up, since initView reads both and init reads shopType. init fetches the
 * categories, builds shopCategoryDataList from the JSON array and hands it to the adapter created
 * in initView. The item click reads the same list by position.
 */
package com.velvania.app.shop.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.ShopCategoryListViewAdapter;
import com.velvania.app.shop.constant.ShopType;
import com.velvania.app.shop.data.model.ShopBaseCategoryData;
import com.velvania.app.shop.entity.ApplicationInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseFragment;
import com.velvania.app.shop.ui.home.ShopListActivity;
import com.velvania.app.shop.ui.ui_interface.HomeFragmentInterface;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment extends BaseFragment implements HomeFragmentInterface {

    private static final String TAG = "ShopFragment";

    @BindView(R.id.lv_shop_category)
    protected ListView lv_shop_category;

    private ArrayList<ShopBaseCategoryData> shopCategoryDataList;

    private ShopCategoryListViewAdapter shopListViewAdapter;

    @BindView(R.id.ll_search_background)
    LinearLayout ll_search_background;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.img_back)
    ImageView img_back;

    /**
     * Defaults to the shop type; setShopType overrides it, and the value is passed on to
     * ShopListActivity.
     */
    int shopType = ShopType.SHANG_CHENG;
    boolean show_img_back;

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setShowImgBack(boolean show_img_back) {
        this.show_img_back = show_img_back;
    }

    @Override
    protected int getContentViewId() {

        return R.layout.shop_fragment_category_layout;
    }

    @Override
    protected void initView(View view) {
        // The back arrow appears for the part-category type or when requested; otherwise it keeps
        // the layout's visibility.
        if (shopType == ShopType.MAI_PEI_JIAN || show_img_back) {
            img_back.setVisibility(View.VISIBLE);
        }

        shopListViewAdapter = new ShopCategoryListViewAdapter(getContext(), shopCategoryDataList, lv_shop_category);

        lv_shop_category.setAdapter(shopListViewAdapter);
        // Marks the first row as checked.
        lv_shop_category.setItemChecked(0, true);

        lv_shop_category.setOnItemClickListener((parent, itemView, position, id) -> {

            // Position indexes the list built in onSuccess, the same list given to the adapter, so
            // rows and data line up.
            ShopBaseCategoryData shopBaseCategoryData = shopCategoryDataList.get(position);

            gotoShopListActivity(shopBaseCategoryData.getId());
        });


    }

    public void gotoShopListActivity(String categoryId) {
        Intent intent = new Intent(getContext(), ShopListActivity.class);
        // ShopListActivity receives the type and the category ID under these two keys.
        intent.putExtra("shop_type", shopType);
        intent.putExtra("category_id", categoryId);
        startActivity(intent);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void initApplicationAdapter(List<ApplicationInfo> applicationInfoList) {

    }

    @OnClick({R.id.ll_search, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                gotoSearchListActivity();
                break;
            case R.id.img_back:

                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        super.init();

        OkHttpClientUtils okHttpUtils = OkHttpClientUtils.getOkHttpClientUtils(getContext());

        // shopType 1 为配件分类，否则为产品分类
        String urlString = (shopType == ShopType.MAI_PEI_JIAN) ? "https://www.shop.example/APP/GetPartCategory.ashx"
                : "https://www.shop.example/APP/GetProCategory.ashx";
        // Posted with no parameters; only the URL differs between the two types.
        okHttpUtils.postKeyValuePairAsync(getContext(), urlString, null, null, new JSONCallback(new HandleResultListener() {

            @Override
            public void onStart() {

                LogUtils.getInstance().d(TAG, "onStart !!!");
            }

            @Override
            public void onSuccess(Object responseObj) {

                LogUtils.getInstance().d(TAG, "onSuccess responseObj: " + responseObj);

                try {
                    // The callback hands over the parsed body, used here as an array of category
                    // objects.
                    JSONArray categories = (JSONArray) responseObj;

                    // A fresh list on every load, so a reload replaces the rows rather than
                    // appending to them.
                    shopCategoryDataList = new ArrayList<>();

                    int itemCount = categories.length();
                    for (int idx = 0; idx < itemCount; idx++) {
                        JSONObject category = categories.optJSONObject(idx);

                        // getString throws JSONException when a key is absent, which abandons the
                        // whole parse and leaves the adapter on its earlier list.
                        String categoryId = category.getString("ID");
                        String titleName = category.getString("CategoryName");
                        String shortDesc = category.getString("ShortDSC");
                        String imgPath = category.getString("ImgPath");

                        ShopBaseCategoryData shopCategoryData = new ShopBaseCategoryData();
                        shopCategoryData.setId(categoryId);
                        shopCategoryData.setName(titleName);
                        shopCategoryData.setDesc(shortDesc);
                        // The image path is appended to the fixed site root, so a path such as
                        // "/img/a.png" becomes a full URL on that site; an empty path leaves the
                        // image URL unset.
                        if (!TextUtils.isEmpty(imgPath))
                            shopCategoryData.setImgUrl("https://www.shop.example" + imgPath);

                        shopCategoryDataList.add(shopCategoryData);
                    }

                    // The adapter gets the new list before notifyDataSetChanged redraws the rows.
                    shopListViewAdapter.setShopBaseCategoryDataArrayList(shopCategoryDataList);
                    shopListViewAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

                // Failures are only logged; the list stays as it was.
                LogUtils.getInstance().d(TAG, "onFailure " + errorCode + " ,msg: " + msg);
            }

            @Override
            public void onFinish() {

                LogUtils.getInstance().d(TAG, "onFinish !!!");
            }
        }));
    }
}
