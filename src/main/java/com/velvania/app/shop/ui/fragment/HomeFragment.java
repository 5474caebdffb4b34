/*
 * Builds the shop's home screen and routes its taps to other screens. init starts two asynchronous
 * POSTs. The home response fills the tip text, the hot-product grid and the company-news teaser.
 * The banner response fills a ViewPager with image pages and starts a self-reposting Handler tick
 * that advances it every 3 seconds. initView must already have created the grids' adapters,
 * because the home callback writes into them. The fields tipsId, newsId, hotProductsInfoDataList
 * and pagesArrayList carry response data to the click handlers and the banner tick. Most taps
 * check isLogin first and open the login screen instead when it is false.
 */
package com.velvania.app.shop.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.HomeBannerViewPagerAdapter;
import com.velvania.app.shop.adapter.HotProductsGridViewAdapter;
import com.velvania.app.shop.adapter.NewsGridViewAdapter;
import com.velvania.app.shop.data.model.HotProductsInfoData;
import com.velvania.app.shop.data.model.NewsInfoData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.entity.ApplicationInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseFragment;
import com.velvania.app.shop.ui.home.BaoXiuActivity;
import com.velvania.app.shop.ui.home.ChanPingDetailActivity;
import com.velvania.app.shop.ui.home.ChanPingDetailV4Activity;
import com.velvania.app.shop.ui.home.ChanPingDetailV5Activity;
import com.velvania.app.shop.ui.home.ChangJianWenTiActivity;
import com.velvania.app.shop.ui.home.GongChengAnLiActivity;
import com.velvania.app.shop.ui.home.HangYeDongTaiActivity;
import com.velvania.app.shop.ui.home.HuoDongZhongXinListActivity;
import com.velvania.app.shop.ui.home.JiShuZhongXinActivity;
import com.velvania.app.shop.ui.home.LiuYanBanActivity;
import com.velvania.app.shop.ui.home.MaiPeiJianActivity;
import com.velvania.app.shop.ui.home.MainActivity;
import com.velvania.app.shop.ui.home.NewsListActivity;
import com.velvania.app.shop.ui.home.OrderListActivity;
import com.velvania.app.shop.ui.home.QuYuWangDianActivity;
import com.velvania.app.shop.ui.home.QuickSelectionActivity;
import com.velvania.app.shop.ui.home.ShenQingShiYanActivity;
import com.velvania.app.shop.ui.home.ShiPinZhanShiActivity;
import com.velvania.app.shop.ui.home.WebHtmlActivity;
import com.velvania.app.shop.ui.ui_interface.HomeFragmentInterface;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.ImageUtils;
import com.velvania.app.shop.utils.KeFuUtils;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.ContentViewPager;
import com.velvania.app.shop.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the screen's fragment and as the banner pager's page-change listener, which
 * requestGetBanner registers with this instance.
 */
public class HomeFragment extends BaseFragment implements HomeFragmentInterface, ViewPager.OnPageChangeListener {

    private final String TAG = "HomeFragment";

    /**
     * 推荐商品
     **/
    private MyGridView gv_hot_products;
    /**
     * Created in initView and handed a new list by each successful home response, so initView must
     * run before that response arrives.
     */
    private HotProductsGridViewAdapter hotProductsGridViewAdapter;

    /**
     * Replaced by a new list on each home response, and passed to the adapter at the same time.
     * Grid positions in gotoChangPingDetail therefore index this same list.
     */
    private ArrayList<HotProductsInfoData> hotProductsInfoDataList;

    /**
     * Banner
     **/
    ArrayList<View> pagesArrayList = new ArrayList<>();
    /**
     * Holds one ImageView page per banner entry. It is made visible once the first banner image
     * has loaded.
     */
    @BindView(R.id.vp_top_head)
    ContentViewPager vp_top_head;
    /**
     * Shown until a banner image arrives, then hidden one second after the first image is applied.
     */
    @BindView(R.id.iv_top_head)
    ImageView iv_top_head;

    @BindView(R.id.rl_shipinzhanshi)
    RelativeLayout rl_shipinzhanshi;

    @BindView(R.id.ll_zaixiankefu)
    LinearLayout ll_zaixiankefu;

    @BindView(R.id.rl_quyuwangdian)
    RelativeLayout rl_quyuwangdian;

    @BindView(R.id.rl_shigonganli)
    RelativeLayout rl_shigonganli;

    @BindView(R.id.ll_guangwangrukou)
    LinearLayout ll_guangwangrukou;

    /**
     * 公司新闻
     **/
    @BindView(R.id.txt_news_title)
    TextView txt_news_title;

    @BindView(R.id.txt_news_desc)
    TextView txt_news_desc;

    @BindView(R.id.txt_shop_more)
    TextView txt_shop_more;

    /**
     * Grid of four fixed entries built in initView; none of its content comes from the network.
     */
    private MyGridView gv_news;
    private ArrayList<NewsInfoData> newsInfoDataList;

    @BindView(R.id.img_news_icon)
    ImageView img_news_icon;

    @BindView(R.id.tv_tips_message)
    TextView tv_tips_message;

    @BindView(R.id.tv_tips_title)
    TextView tv_tips_title;

    @BindView(R.id.loading_more)
    TextView loading_more;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.ll_xuanjiqi)
    LinearLayout ll_xuanjiqi;

    //新闻动态
    @BindView(R.id.ll_home_new)
    LinearLayout ll_home_new;

    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;

    /**
     * Stay null until the home response contains a CompanyNews or Quotation object. A tap before
     * then passes a null id to WebHtmlActivity.
     */
    private String newsId, tipsId;


    @BindView(R.id.ll_huodongzhongxin)
    LinearLayout ll_huodongzhongxin;

    @BindView(R.id.ll_kuaisuxuanxing)
    LinearLayout ll_kuaisuxuanxing;

    @BindView(R.id.ll_changjianwenti)
    LinearLayout ll_changjianwenti;

    @BindView(R.id.ll_liuyanban)
    LinearLayout ll_liuyanban;

    @BindView(R.id.ll_shebeibaoxiu)
    LinearLayout ll_shebeibaoxiu;

    @BindView(R.id.ll_maipeijian)
    LinearLayout ll_maipeijian;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after
     * process death.
     */
    public HomeFragment() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_fragment_layout;
    }

    @Override
    protected void init() {
        // Both requests return at once and deliver their results later through callbacks. The
        // handler they post the banner ticks to is created here, and the banner callback posts its
        // first tick only if handler is non-null.
        super.init();
        requestGetHome();
        requestGetBanner();
        handler = new Handler();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lifecycle overrides below only log; none of them pauses or resumes the banner.
        LogUtils.getInstance().d("HomeFragment","HomeFragment onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.getInstance().d("HomeFragment","HomeFragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.getInstance().d("HomeFragment","HomeFragment onPause");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.getInstance().d("HomeFragment","HomeFragment onHiddenChanged hidden: "+hidden);
        if(!hidden){
            // On becoming visible again, the banner moves one page at once and the next tick is
            // scheduled. MyRunnable stops reposting itself while hidden, so this is what restarts
            // the rotation. A tick still pending from before the hide is removed first, so only
            // one chain runs.
            int size = pagesArrayList==null?0:pagesArrayList.size();
            if (size > 0 && handler != null){
                if(getActivity() != null && !getActivity().isFinishing()){
                    // ViewPager clamps an index past the adapter's last item to that last item. On
                    // the final page, this call moves nowhere unless the adapter itself supplies
                    // more pages.
                    int current = vp_top_head.getCurrentItem();
                    int nextItem = (current + 1);
                    vp_top_head.setCurrentItem(nextItem);
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 3000);
                }
            }
        }

    }

    /**
     * POSTs with no parameters and expects a JSONObject. Any missing required key throws
     * JSONException, which skips the rest of the method. For example, without ProList the tip is
     * still set, but the product grid and the news teaser keep their old content.
     */
    private void requestGetHome() {
        OkHttpClientUtils okhttpclient = OkHttpClientUtils.getOkHttpClientUtils(getContext());
        okhttpclient.postKeyValuePairAsync(getContext(), "https://www.shop-server.example/APP/GetHome.ashx", null, null, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_HOME_URL onStart !!!");
            }

            @Override
            public void onSuccess(Object responseObj) {
                LogUtils.getInstance().d(TAG, "GET_HOME_URL onSuccess responseObj: " + responseObj);
                try {
                    // The cast relies on JSONCallback delivering a JSONObject for this endpoint.
                    JSONObject result = (JSONObject) responseObj;
                    // optJSONObject returns null when the key is missing, so the tip block is
                    // optional. ProList below uses getJSONArray and is required.
                    JSONObject quotation = result.optJSONObject("Quotation");
                    if (quotation != null) {
                        String title = quotation.getString("Title");
                        String desc = quotation.getString("DSC");
                        tv_tips_title.setText(title);
                        tv_tips_message.setText(desc);
                        // Kept for the ll_tips click, which passes it to the HTML detail screen.
                        tipsId = quotation.getString("ID");
                    }


                    JSONArray jsonArray = result.getJSONArray("ProList");
                    // A fresh list rather than a cleared one. The field and the adapter both take
                    // this new reference, so they stay in step.
                    hotProductsInfoDataList = new ArrayList<HotProductsInfoData>();
                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String id = jsonObject.getString("ID");
                        // Price gets a currency prefix, for example "99" becomes "¥99". ImgPath is
                        // a server-relative path, so "/img/a.jpg" becomes the host plus
                        // "/img/a.jpg".
                        String price = "¥" + jsonObject.getString("Price");
                        String title = jsonObject.getString("ProName");
                        String icon = "https://www.shop-server.example" + jsonObject.getString("ImgPath");
                        // Defaults to 1 when the key is missing or not numeric. A score of 1 opens
                        // the plain ChanPingDetailActivity in gotoChangPingDetail.
                        int proScore = jsonObject.optInt("ProScore",1);
                        HotProductsInfoData hotProductsInfoData = new HotProductsInfoData(id, price, title, icon,proScore);
                        hotProductsInfoDataList.add(hotProductsInfoData);
                    }
                    // The grid only redraws after notifyDataSetChanged, so both calls are needed.
                    hotProductsGridViewAdapter.setHotProductsInfoDataList(hotProductsInfoDataList);

                    hotProductsGridViewAdapter.notifyDataSetChanged();


                    // Optional like Quotation. When it is absent, newsId keeps its previous value.
                    JSONObject news = result.optJSONObject("CompanyNews");
                    if (news != null) {
                        // Saved for the ll_home_new click.
                        newsId = news.getString("ID");
                        final String title = news.getString("ShortTitle");
                        String desc = news.getString("ShortDSC");
                        final String imgPath = "https://www.shop-server.example" + news.getString("ImgPath");
                        txt_news_desc.setText(desc);
                        txt_news_title.setText(title);
                        // The bitmap is loaded off the UI thread. It is applied through
                        // runOnUiThread, because views may only be changed on the UI thread, and
                        // only while the activity is still alive. If unbind has set img_news_icon
                        // to null by the time the posted call runs, the bitmap is dropped.
                        new Thread(() -> {
                            // A blocking network download, which is why it runs on a separate
                            // thread and not inside the callback.
                            final Bitmap bitmap = ImageUtils.getBitmapFromURL(imgPath);
                            if(getActivity()!=null && !getActivity().isFinishing()){
                                getActivity().runOnUiThread(() -> {
                                    if (img_news_icon != null)
                                        img_news_icon.setImageBitmap(bitmap);
                                });
                            }
                        }).start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // Failures only log. The views keep whatever the layout or an earlier response put
                // there.
                LogUtils.getInstance().d(TAG, "GET_HOME_URL onFailure " + errCode + " ,msg: " + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "onFinish !!!");
            }
        }));
    }

    /**
     * Expects a JSONArray with one object per banner, each with an ImgPath. One ImageView page is
     * built per element, in response order, and the adapter is set once all the empty pages exist.
     * Images fill in later as their downloads finish.
     */
    private void requestGetBanner() {
        OkHttpClientUtils okhttpclient = OkHttpClientUtils.getOkHttpClientUtils(getContext());
        okhttpclient.postKeyValuePairAsync(getContext(), "https://www.shop-server.example/APP/GetBanner.ashx", null, null, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_BANNER onStart !!!");
            }

            @Override
            public void onSuccess(Object responseObj) {
                LogUtils.getInstance().d(TAG, "GET_BANNER onSuccess responseObj: " + responseObj);
                try {
                    JSONArray jsonArray = (JSONArray) responseObj;
                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                        // Final so the image callback below can reach this page after the loop has
                        // moved on.
                        final ImageView imageView = new ImageView(getContext());
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String id = jsonObject.getString("ID");
                        String url = "https://www.shop-server.example" + jsonObject.getString("ImgPath");
                        AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
                        asyncImageLoader.loadDrawable(url, new AsyncImageLoader.ImageCallback() {
                            @Override
                            public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                                // The load can finish after the activity has gone. Views are
                                // touched only while it is alive.
                                if(getActivity()!=null && !getActivity().isFinishing()){
                                    imageView.setImageDrawable(imageDrawable);
                                    // The first loaded image makes the pager visible. Later loads
                                    // find it already visible and change nothing.
                                    if (vp_top_head.getVisibility() == View.GONE) {
                                        vp_top_head.setVisibility(View.VISIBLE);
                                    }

                                    if (iv_top_head.getVisibility() == View.VISIBLE) {
                                        //让原来的图片隐藏掉
                                        handler.postDelayed(() -> {
                                            if (getActivity() != null && !getActivity().isFinishing()){
                                                if (iv_top_head.getVisibility() == View.VISIBLE) {
                                                    iv_top_head.setVisibility(View.GONE);
                                                }
                                            }
                                        },1000);
                                    }
                                }
                            }
                        });
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setAdjustViewBounds(true);

                        // Pages are only appended here, never cleared, so the pager shows
                        // everything this list has gathered.
                        pagesArrayList.add(imageView);
                    }

                    vp_top_head.setAdapter(new HomeBannerViewPagerAdapter(pagesArrayList));
                    // Page selections reach onPageSelected in this fragment.
                    vp_top_head.addOnPageChangeListener(HomeFragment.this);
                    // Keeps one page on each side of the current one attached.
                    vp_top_head.setOffscreenPageLimit(1);
                    vp_top_head.setCurrentItem(0);
                    // The true argument draws pages in reverse order. FadeInFadeOut sets the alpha
                    // while a page slides.
                    vp_top_head.setPageTransformer(true, new FadeInFadeOut());

                    // Starts the first tick after 3000 ms; MyRunnable schedules every later one
                    // itself. With an empty response the size is 0, so the first run stops the
                    // chain.
                    if (handler != null && runnable != null)
                        handler.postDelayed(runnable, 3000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_BANNER onFailure " + errCode + " ,msg: " + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_BANNER onFinish !!!");
            }
        }));
    }

    /**
     * One tick of banner rotation: advance one page, then post itself again 3000 ms later. The
     * chain ends at the first run that finds no pages, a missing or finishing activity, or a
     * hidden fragment. onHiddenChanged restarts it.
     */
    class MyRunnable implements Runnable {

        @Override
        public void run() {
            int size = pagesArrayList == null ? 0 : pagesArrayList.size();
            LogUtils.getInstance().d(TAG, "MyRunnable run: " + size + ",threadId:" + Thread.currentThread().getId());
            // isHidden ends the chain while another fragment is shown, so no ticks run for an
            // invisible pager.
            if (size > 0 && getActivity() != null && !getActivity().isFinishing() && !isHidden()) {
                int current = vp_top_head.getCurrentItem();
                int nextItem = (current + 1);
                vp_top_head.setCurrentItem(nextItem);
                if (handler != null)
                    handler.postDelayed(runnable, 3000);
            }
        }

    }


    @Override
    protected void initView(View view) {
        // The four entries map to grid positions 0 to 3, matching the switch below.
        newsInfoDataList = new ArrayList<>();
        NewsInfoData newsInfoData1 = new NewsInfoData("公司新闻", "最新最全公司热点早知道", R.mipmap.index_ico_news_gongsixinwen);
        NewsInfoData newsInfoData2 = new NewsInfoData("客户故事", "致力于实现客户价值最大化", R.mipmap.index_ico_news_kehugushi);
        NewsInfoData newsInfoData3 = new NewsInfoData("展会信息", "最新最全公司展会信息", R.mipmap.index_ico_news_zhanghuixinxi);
        NewsInfoData newsInfoData4 = new NewsInfoData("技术中心", "维护保养技巧在线解答", R.mipmap.index_ico_news_jishuzhongxin);
        newsInfoDataList.add(newsInfoData1);
        newsInfoDataList.add(newsInfoData2);
        newsInfoDataList.add(newsInfoData3);
        newsInfoDataList.add(newsInfoData4);
        gv_news = view.findViewById(R.id.gv_news);
        NewsGridViewAdapter newsGridViewAdapter = new NewsGridViewAdapter(getActivity(), newsInfoDataList);
        gv_news.setAdapter(newsGridViewAdapter);
        gv_news.setOnItemClickListener((adapterView, itemView, i, l) -> {
            Log.i(TAG, "onItemClick position: " + i + " --- " + itemView.getId());
            // Positions 0 to 2 open the news list with a one-based category, so a tap on position
            // 2 sends category 3. Position 3 opens JiShuZhongXinActivity instead.
            switch (i) {
                case 0: {
                    gotoNewsActivity(i);
                    break;
                }
                case 1: {
                    gotoNewsActivity(i);
                    break;
                }
                case 2: {
                    gotoNewsActivity(i);
                    break;
                }
                case 3: {
                    gotoJiShuZhongXin();
                    break;
                }
            }
        });

        gv_hot_products = view.findViewById(R.id.gv_hot_products);
        hotProductsInfoDataList = new ArrayList<>();
        // The grid itself is passed to the adapter as well as the list.
        hotProductsGridViewAdapter = new HotProductsGridViewAdapter(getActivity(), hotProductsInfoDataList,gv_hot_products);
        gv_hot_products.setAdapter(hotProductsGridViewAdapter);

        gv_hot_products.setOnItemClickListener((parent, itemView, position, id) -> {
            // Product detail needs a logged-in user; otherwise the login screen opens.
            if (isLogin()) {
                gotoChangPingDetail(position);
            } else {
                gotoLoginActivity();
            }
        });
    }

    /**
     * Chooses the detail screen by ProScore. A score of 3 opens ChanPingDetailV4Activity, 2 opens
     * ChanPingDetailV5Activity, and any other value, including the default 1, keeps
     * ChanPingDetailActivity. position must be a valid index into hotProductsInfoDataList.
     */
    public void gotoChangPingDetail(int position) {
        HotProductsInfoData hotProductsInfoData = hotProductsInfoDataList.get(position);
        Intent intent = new Intent(getActivity(), ChanPingDetailActivity.class);
        switch (hotProductsInfoData.getProScore()){
            case 3:
            {
                intent = new Intent(getActivity(), ChanPingDetailV4Activity.class);
                break;
            }
            case 2:
            {
                intent = new Intent(getActivity(), ChanPingDetailV5Activity.class);
                break;
            }
        }
        // Every detail variant receives the same two extras: the product id and a fixed title.
        intent.putExtra("id", hotProductsInfoData.getId());
        intent.putExtra("title", "产品详情");
        startActivity(intent);
    }

    public void gotoJiShuZhongXin() {
        Intent intent = new Intent(getActivity(), JiShuZhongXinActivity.class);
        startActivity(intent);
    }

    public void gotoChangJianWenTi() {
        Intent intent = new Intent(getActivity(), ChangJianWenTiActivity.class);
        startActivity(intent);
    }

    public void gotoNewsActivity(int position) {
        Intent intent = new Intent(getActivity(), NewsListActivity.class);
        // Categories are one-based. The "more" links pass 0, which gives category 1, the same as
        // the first grid entry.
        intent.putExtra("category", position + 1);
        startActivity(intent);
    }

    public void gotoHuoDongZhongXinActivity() {
        Intent intent = new Intent(getActivity(), HuoDongZhongXinListActivity.class);
        startActivity(intent);
    }

    public void gotoHangYeDongTaiActivity() {
        Intent intent = new Intent(getActivity(), HangYeDongTaiActivity.class);
        startActivity(intent);
    }

    public void gotoShiGongAnLiActivity(){
        Intent intent = new Intent(getActivity(), GongChengAnLiActivity.class);
        startActivity(intent);
    }

    public void gotoQuickSelectionActivity() {
        Intent intent = new Intent(getActivity(), QuickSelectionActivity.class);
        startActivity(intent);
    }

    /**
     * urlType tells WebHtmlActivity which kind of record id names; the callers pass "tips_type" or
     * "news_type". id may still be null.
     */
    private void gotoHtmlDetailActivity(String id, String title, String urlType) {
        Intent intent = new Intent(getActivity(), WebHtmlActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("type", urlType);
        startActivity(intent);
    }

    public void gotoShiPinZhanShiActivity(){
        Intent intent = new Intent(getActivity(), ShiPinZhanShiActivity.class);
        startActivity(intent);
    }

    public void gotoQuYuWangDianActivity(){
        Intent intent = new Intent(getActivity(), QuYuWangDianActivity.class);
        startActivity(intent);
    }

    public void gotoGuanWangRuKouHtml(){
        // An implicit VIEW intent on an https URI, so the system picks whichever installed app
        // handles web links.
        Intent intent = new Intent("android.intent.action.VIEW");
        String url = "https://www.company-site.example/";
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);

    }


    private void gotoLiuYanBanActivity() {
        Intent intent = new Intent(getActivity(), LiuYanBanActivity.class);
        startActivity(intent);
    }

    private void gotoMaiPeiJianActivity() {
        Intent intent = new Intent(getActivity(), MaiPeiJianActivity.class);
        startActivity(intent);

    }

    public void gotoBaoXiuActivity() {
        Intent intent = new Intent(getActivity(), BaoXiuActivity.class);
        startActivity(intent);
    }

    public void gotoOrderListActivity() {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        startActivity(intent);
    }

    public void gotoShenQingShiYanActivity(){
        Intent intent = new Intent(getActivity(), ShenQingShiYanActivity.class);
        startActivity(intent);
    }

    /**
     * ButterKnife routes taps on all 21 listed ids here, and each id has a case below. Six of them
     * need no login: txt_news_more, loading_more, ll_tips, ll_home_new, ll_huodongzhongxin and
     * ll_lijihuoquzaixianbaojia. The rest go through isLogin first.
     */
    @OnClick({R.id.txt_shop_more, R.id.ll_home_new, R.id.txt_news_more, R.id.ll_zaixiankefu, R.id.rl_quyuwangdian, R.id.rl_shipinzhanshi, R.id.rl_shigonganli, R.id.ll_guangwangrukou, R.id.ll_search, R.id.ll_xuanjiqi,
            R.id.ll_tips, R.id.loading_more, R.id.ll_huodongzhongxin, R.id.ll_kuaisuxuanxing, R.id.ll_changjianwenti, R.id.ll_liuyanban, R.id.ll_shebeibaoxiu, R.id.ll_maipeijian,
            R.id.ll_wodedingdan,R.id.ll_shenqingshiyan,R.id.ll_lijihuoquzaixianbaojia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search: {
                if (isLogin()) {
                    gotoSearchListActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            }
            case R.id.ll_xuanjiqi:
            case R.id.txt_shop_more: {
                if (isLogin()) {
                    // The cast needs the fragment to be hosted by MainActivity. gotoShopFragment
                    // switches the host to its shop fragment.
                    MainActivity mActivity = (MainActivity) getActivity();
                    mActivity.gotoShopFragment();
                } else {
                    gotoLoginActivity();
                }

                break;
            }
            case R.id.txt_news_more:
            case R.id.loading_more: {
                gotoNewsActivity(0);
                break;
            }
            case R.id.ll_shebeibaoxiu: {
                if (isLogin()) {
                    gotoBaoXiuActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            }

            case R.id.ll_tips: {
                // Passes whatever tipsId holds at tap time, which is null before the home response
                // has set it.
                gotoHtmlDetailActivity(tipsId, "活动详情", "tips_type");
                break;
            }

            case R.id.ll_home_new: {
                gotoHtmlDetailActivity(newsId, "新闻详情", "news_type");
                break;
            }
            case R.id.ll_huodongzhongxin: {
                gotoHuoDongZhongXinActivity();
                break;
            }

            case R.id.ll_kuaisuxuanxing: {
                if (isLogin()) {
                    gotoQuickSelectionActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            }

            case R.id.ll_changjianwenti: {
                if (isLogin()) {
                    gotoChangJianWenTi();
                } else {
                    gotoLoginActivity();
                }
                break;
            }

            case R.id.ll_liuyanban: {
                if (isLogin()) {
                    gotoLiuYanBanActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            }

            case R.id.ll_maipeijian: {
                if (isLogin()) {
                    gotoMaiPeiJianActivity();
                } else {
                    gotoLoginActivity();
                }

                break;
            }

            case R.id.ll_lijihuoquzaixianbaojia:{
                // ACTION_DIAL only opens the dialer with the number filled in. It places no call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "400-0000-000");
                intent.setData(data);
                startActivity(intent);
                break;
            }

            case R.id.ll_wodedingdan:{
                if (isLogin()) {
                    gotoOrderListActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            }

            case R.id.ll_shenqingshiyan:{
                if (isLogin()) {
                    gotoShenQingShiYanActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            }

            case R.id.ll_zaixiankefu:{
                if (isLogin()) {
                    // Picks the first non-empty value among the mobile number, the user name and
                    // the user id. For example, an empty mobile and the user name "abc" give
                    // "abc".
                    UserInfo userInfo = getUserInfo();
                    String id = userInfo.getMobile();
                    if (id == null || TextUtils.isEmpty(id)) {
                        id = userInfo.getUserName();
                    }
                    if (id == null || TextUtils.isEmpty(id)) {
                        id = userInfo.getId();
                    }
                    KeFuUtils util = new KeFuUtils();
                    util.gotoKeFuActivity(getActivity(), id);
                } else {
                    gotoLoginActivity();
                }
                break;
            }

            case R.id.rl_quyuwangdian:{
                if (isLogin()) {
                    gotoQuYuWangDianActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            }

            case R.id.rl_shigonganli:{
                if (isLogin()) {
                    gotoShiGongAnLiActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            }

            case R.id.ll_guangwangrukou:{
                if (isLogin()) {
                    gotoGuanWangRuKouHtml();
                } else {
                    gotoLoginActivity();
                }
                break;
            }

            case R.id.rl_shipinzhanshi:{
                if (isLogin()) {
                    gotoShiPinZhanShiActivity();
                } else {
                    gotoLoginActivity();
                }
                break;
            }
        }
    }

    @Override
    protected void initEvents() {

    }

    /**
     * position is the page's offset from the centre, from -1 to 1 while it slides. A page at 0.25
     * gets alpha 0.75, and one at -0.25 also gets 0.75. Pages at exactly 0, at ±1 or beyond keep
     * the alpha they were last given.
     */
    public class FadeInFadeOut implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NotNull View page, float position) {
            if (position < 1 && position > 0) {
                page.setAlpha(1 - position);
            } else if (position > -1 && position < 0) {
                page.setAlpha(1 + position);
            }
        }
    }

    /**
     * Required by HomeFragmentInterface; this screen leaves it empty.
     */
    @Override
    public void initApplicationAdapter(List<ApplicationInfo> applicationInfoList) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Sets the pager, without animation, to the page that was just selected.
     */
    @Override
    public void onPageSelected(int position) {
        vp_top_head.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Handler() binds to the looper of the thread that runs init. Lint's leak warning for handlers
     * is suppressed on this field.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler;
    /**
     * A single instance, so the removeCallbacks call in onHiddenChanged drops every pending post
     * of it before a new chain starts.
     */
    MyRunnable runnable = new MyRunnable();
}
