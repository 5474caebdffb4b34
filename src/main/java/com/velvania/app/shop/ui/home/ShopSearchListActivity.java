/*
 * Lets a signed-in user pick a result kind in the spinner, type a keyword and search. Tapping the
 * search text posts the kind, keyword and member id to the query endpoint, and the JSON array in
 * the reply becomes one of four typed lists. Products and news fill the list view, cases and
 * videos fill the grid view, and the other view is hidden. searchType follows the spinner, while
 * resultType is set only when a reply arrives, so item taps are routed by the kind of the rows on
 * screen. A tap opens a detail screen, a page built from stored HTML, or an outside viewer for a
 * link.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.NewsListViewAdapter;
import com.velvania.app.shop.adapter.SearchInfoListViewAdapter;
import com.velvania.app.shop.adapter.ShiGongAnLiGridViewAdapter;
import com.velvania.app.shop.adapter.ShiPinZhanShiGridViewAdapter;
import com.velvania.app.shop.data.model.NewsInfoData;
import com.velvania.app.shop.data.model.SearchInfoData;
import com.velvania.app.shop.data.model.ShiGongAnLiData;
import com.velvania.app.shop.data.model.ShiPinZhanShiData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyGridView;
import com.velvania.app.shop.view.MyListView;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopSearchListActivity extends BaseAppCompatActivity {
  private static final String TAG = "ShopSearchListActivity";

  @BindView(R.id.img_back)
  ImageView img_back;
  @BindView(R.id.lv_goods)
  MyListView lv_goods;
  @BindView(R.id.gv_goods)
  MyGridView gv_goods;
  @BindView(R.id.spinner_title)
  Spinner spinner_title;
  @BindView(R.id.edt_title)
  EditText edt_title;
  @BindView(R.id.txt_search)
  TextView txt_search;

  /**
   * One list per result kind. Each is replaced by a new list when a search of that kind returns,
   * and is read by index on item taps; a list stays null until its kind has been searched once.
   */
  ArrayList<SearchInfoData> searchInfoDataList;
  ArrayList<ShiGongAnLiData> anLiSearchInfoDataList;
  ArrayList<ShiPinZhanShiData> shiPinZhanShiDataArrayList;
  ArrayList<NewsInfoData> newsInfoDataArrayList;

  private int searchType = 1;
  /**
   * The kind of the results shown, as their search sent it. Taps read it, since the spinner may
   * have changed since.
   */
  private int resultType = 1;
  /**
   * Last text read from the edit box when search was tapped; it is stored even when it is empty
   * and the search is refused.
   */
  private String keyword = "";

  @Override
  protected void initContentView() {
    setContentView(R.layout.activity_shop_search_list_layout);
  }

  @Override
  protected void initView() {
    // The order of these titles sets the numbering: the listener below adds one to the position,
    // so the first title is kind 1 and the fourth is kind 4.
    String[] searchTitles = new String[]{"产品", "咨询", "案例", "视频"};
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_search,searchTitles);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner_title.setAdapter(adapter);

    spinner_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        searchType = position + 1; //1产品，咨询=2，案例=3,视频=4
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });

    // Both views share one handler, because only one of them is visible at a time and gotoDetail
    // picks the list to index by resultType.
    lv_goods.setOnItemClickListener((parent, view, position, id) -> gotoDetail(position));
    gv_goods.setOnItemClickListener((parent, view, position, id) -> gotoDetail(position));
  }

  /**
   * Opens the HTML page screen with the item's id; the title and type extras depend on the
   * category. parseSearchData sets category 1 on every search hit, so from this screen the first
   * branch is taken; a category outside 1 to 3 would send only the id.
   */
  private void gotoNewsDetailActivity(int position) {
    NewsInfoData newsInfoData = newsInfoDataArrayList.get(position);

    Intent intent = new Intent(this, WebHtmlActivity.class);
    intent.putExtra("id", newsInfoData.getId());

    switch (newsInfoData.getCategory()) {
      case 1://新闻
        intent.putExtra("title", "新闻详情");
        intent.putExtra("type","news_detail");
        break;
      case 2://客户故事
        intent.putExtra("title", "客户故事");
        intent.putExtra("type","kehugushi_detail");
        break;
      case 3://展会信息
        intent.putExtra("title", "展会信息");
        intent.putExtra("type","zhanhuixinxi_detail");
        break;
    }
    startActivity(intent);
  }

  /**
   * Sends the case's stored HTML itself rather than an id, so the case page needs no second
   * request.
   */
  private void gotoGongChengAnLiActivity(int position) {
    ShiGongAnLiData shiGongAnLiData = anLiSearchInfoDataList.get(position);
    String caseInfoHtml = shiGongAnLiData.getCaseInfoHtml();

    Intent intent = new Intent(this, WebXmlActivity.class);
    intent.putExtra("xmlData", caseInfoHtml);
    intent.putExtra("title", "工程案例详情");
    startActivity(intent);
  }

  /**
   * Hands the link to whatever app handles ACTION_VIEW for that URI; the link is used as the
   * server sent it, without the host prefix that parsing adds to image paths.
   */
  private void gotoShiPingZhanShiActivity(int position) {
    ShiPinZhanShiData shiPinZhanShiData = shiPinZhanShiDataArrayList.get(position);
    String link = shiPinZhanShiData.getLink();

    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(link));
    startActivity(i);
  }

  /**
   * Routes by resultType, not searchType, so a spinner change after a search still opens the kind
   * of item shown. For products, ProScore picks the screen: 2 and 3 choose the two other detail
   * activities, and any other score, including the default 1 from parsing, keeps
   * ChanPingDetailActivity.
   */
  private void gotoDetail(int position) {
    switch (resultType) {
      case 1:
        SearchInfoData searchInfoData = searchInfoDataList.get(position);
        Intent intent = new Intent(this, ChanPingDetailActivity.class);

        switch (searchInfoData.getProScore()) {
          case 2:
            intent = new Intent(ShopSearchListActivity.this, ChanPingDetailV5Activity.class);
            break;
          case 3:
            intent = new Intent(ShopSearchListActivity.this, ChanPingDetailV4Activity.class);
            break;
        }
        intent.putExtra("id", searchInfoData.getId());
        intent.putExtra("title", "产品详情");
        startActivity(intent);
        break;
      case 2://新闻 咨询
        gotoNewsDetailActivity(position);
        break;
      case 3://案例
        gotoGongChengAnLiActivity(position);
        break;
      case 4://视频
        gotoShiPingZhanShiActivity(position);
        break;
    }
  }

  @Override
  protected void init() {
    super.init();
  }

  /**
   * With no user or an empty member id it opens the login screen and sends nothing. The body is
   * one form field, Key, holding the JSON text of member id, type and keyword; type 3 with keyword
   * abc sends QT 3 and KeyStr abc.
   */
  public void requestQueryInfo(int type, String keyStr) {
    UserInfo userInfo = getUserInfo();
    if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {//跳转到登录页
      gotoLoginActivity();
      return;
    }
    String memberId = userInfo.getId();

    OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("MemberID", memberId);
      jsonObject.put("QT", type);//1产品，咨询=2，案例=3,视频=4
      jsonObject.put("KeyStr", keyStr);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    FormBody formBody = new FormBody.Builder()
        .add("Key", jsonObject.toString())
        .build();

    okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/QueryInfo.ashx", formBody, new JSONCallback(new HandleResultListener() {
      @Override
      public void onStart() {
        LogUtils.getInstance().d(TAG, "QUERY_INFO onStart");
      }

      @Override
      public void onSuccess(Object object) {
        LogUtils.getInstance().d(TAG, "QUERY_INFO response: " + object.toString());
        // resultType changes only here, just before parsing, so a failed request leaves the old
        // results and their tap routing in place.
        resultType = type;
        parseSearchData(type, object);
      }

      @Override
      public void onFailure(int errorCode, String msg) {
        LogUtils.getInstance().d(TAG, "QUERY_INFO onFailure : " + errorCode + ",msg:" + msg);
        // The server's message is shown as it is; the lists and views stay unchanged.
        Toast.makeText(ShopSearchListActivity.this, msg, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onFinish() {
        LogUtils.getInstance().d(TAG, "QUERY_INFO onFinish");
      }
    }));
  }

  /**
   * Casts the payload to a JSONArray, so a search reply must be an array. Each kind builds a new
   * list and a new adapter for its view, then shows that view and hides the other; an empty array
   * gives an empty list. Image paths are appended to the site host, so a path of /a.jpg becomes
   * the host followed by /a.jpg.
   */
  private void parseSearchData(int searchType, Object object) {
    JSONArray jsonArray = (JSONArray) object;
    JSONObject jsonObject = null;
    switch (searchType) {
      case 1://1产品，咨询=2，案例=3,视频=4
        searchInfoDataList = new ArrayList<>();
        for (int index = 0; index < jsonArray.length(); index++) {
          jsonObject = jsonArray.optJSONObject(index);
          SearchInfoData searchInfoData = new SearchInfoData();
          searchInfoData.setId(jsonObject.optString("ID"));
          searchInfoData.setTitle(jsonObject.optString("ProName"));
          searchInfoData.setDesc(jsonObject.optString("ProDSC"));
          searchInfoData.setImgPath("https://www.shop.example" + jsonObject.optString("ImgPath"));
          // A missing ProScore reads as 1, which keeps the default product detail screen.
          searchInfoData.setProScore(jsonObject.optInt("ProScore", 1));
          searchInfoDataList.add(searchInfoData);
        }

        lv_goods.setAdapter(new SearchInfoListViewAdapter(this, searchInfoDataList, lv_goods));
        gv_goods.setVisibility(View.GONE);
        lv_goods.setVisibility(View.VISIBLE);
        break;
      case 2://新闻 咨询
        newsInfoDataArrayList = new ArrayList<>();
        for (int index = 0; index < jsonArray.length(); index++) {
          jsonObject = jsonArray.optJSONObject(index);
          NewsInfoData newsInfoData = new NewsInfoData();
          newsInfoData.setId(jsonObject.optString("ID"));
          newsInfoData.setName(jsonObject.optString("Title"));
          newsInfoData.setTitle(jsonObject.optString("DSC"));
          newsInfoData.setImgPath("https://www.shop.example" + jsonObject.optString("ImgPath"));
          // Every hit gets category 1, which gotoNewsDetailActivity maps to the news detail page.
          newsInfoData.setCategory(1);
          newsInfoDataArrayList.add(newsInfoData);
        }
        lv_goods.setAdapter(new NewsListViewAdapter(this, newsInfoDataArrayList, lv_goods));
        gv_goods.setVisibility(View.GONE);
        lv_goods.setVisibility(View.VISIBLE);
        break;
      case 3://案例
        anLiSearchInfoDataList = new ArrayList<>();
        for (int index = 0; index < jsonArray.length(); index++) {
          jsonObject = jsonArray.optJSONObject(index);
          ShiGongAnLiData shiGongAnLiData = new ShiGongAnLiData();
          shiGongAnLiData.setId(jsonObject.optString("ID"));
          shiGongAnLiData.setName(jsonObject.optString("Title"));
          shiGongAnLiData.setImgUrl("https://www.shop.example" + jsonObject.optString("ImgPath"));
          shiGongAnLiData.setCaseInfoHtml(jsonObject.optString("CaseInfoHtml"));
          anLiSearchInfoDataList.add(shiGongAnLiData);
        }
        gv_goods.setAdapter(new ShiGongAnLiGridViewAdapter(this, anLiSearchInfoDataList, gv_goods));
        gv_goods.setVisibility(View.VISIBLE);
        lv_goods.setVisibility(View.GONE);
        break;
      case 4://视频
        shiPinZhanShiDataArrayList = new ArrayList<>();
        for (int index = 0; index < jsonArray.length(); index++) {
          jsonObject = jsonArray.optJSONObject(index);
          ShiPinZhanShiData shiPinZhanShiData = new ShiPinZhanShiData();
          shiPinZhanShiData.setId(jsonObject.optString("ID"));
          shiPinZhanShiData.setTitle(jsonObject.optString("Title"));
          shiPinZhanShiData.setLink(jsonObject.optString("Link"));
          shiPinZhanShiData.setImgUrl("https://www.shop.example" + jsonObject.optString("ImgPath"));
          shiPinZhanShiDataArrayList.add(shiPinZhanShiData);
        }
        gv_goods.setAdapter(new ShiPinZhanShiGridViewAdapter(this, shiPinZhanShiDataArrayList, gv_goods));
        gv_goods.setVisibility(View.VISIBLE);
        lv_goods.setVisibility(View.GONE);
        break;
    }
  }

  @OnClick({R.id.img_back, R.id.txt_search})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.txt_search:
        keyword = edt_title.getText().toString();
        // An empty keyword shows a toast and sends no request; text of only spaces is not empty
        // and is sent.
        if(TextUtils.isEmpty(keyword)){
          Toast.makeText(this,"请先输入关键字",Toast.LENGTH_SHORT).show();
          return;
        }
        // Sends the spinner's current kind; the kind on screen only changes when the reply
        // arrives.
        requestQueryInfo(searchType, keyword);
        break;
    }
  }
}
