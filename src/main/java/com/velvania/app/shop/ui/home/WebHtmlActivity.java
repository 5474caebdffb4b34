/*
 * Shows a page whose HTML is fetched by id. initView reads the id and title extras, init posts
 * that id to the info endpoint, and the InfoHtml field of the reply is wrapped and loaded into the
 * WebView. init sends the id that initView stored, so it depends on initView having run first.
 * Failures are only logged, leaving the WebView empty.
 */
package com.velvania.app.shop.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WebHtmlActivity extends BaseAppCompatActivity {
  private static final String TAG = "WebHtmlActivity";

  @BindView(R.id.txt_bar_title)
  TextView txt_bar_title;
  @BindView(R.id.wv_html)
  WebView wv_html;

  private String id;
  private String xmlData;

  @Override
  protected void initContentView() {
    setContentView(R.layout.activity_html_layout);
  }

  @Override
  protected void initView() {
    id = getIntent().getStringExtra("id");
    String title = getIntent().getStringExtra("title");
    txt_bar_title.setText(title);
  }

  @Override
  protected void init() {
    super.init();

    OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("id", id);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    FormBody formBody = new FormBody.Builder()
        .add("Key", jsonObject.toString())
        .build();

    okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/GetInfoForID.ashx", formBody, new JSONCallback(new HandleResultListener() {
      @Override
      public void onStart() {
        LogUtils.getInstance().d(TAG, "GET_INFO_FOR_ID onStart");
      }

      @Override
      public void onSuccess(Object object) {
        LogUtils.getInstance().d(TAG, "GET_INFO_FOR_ID response: " + object.toString());
        // The reply is cast to a JSONObject; a missing InfoHtml gives an empty string, which loads
        // as an empty page.
        JSONObject responseObj = (JSONObject) object;
        xmlData = responseObj.optString("InfoHtml");
        showWebViewContent(xmlData);
      }

      @Override
      public void onFailure(int errorCode, String msg) {
        LogUtils.getInstance().d(TAG, "GET_INFO_FOR_ID onFailure : " + errorCode + ",msg:" + msg);
      }

      @Override
      public void onFinish() {
        LogUtils.getInstance().d(TAG, "GET_INFO_FOR_ID onFinish");
      }
    }));
  }

  /**
   * When the content has a body element, the match from the opening body tag to the last closing
   * body tag is wrapped in a new html element with a mobile viewport and CSS that fits images to
   * the screen width and breaks long words. Content with no body, such as a bare fragment, is
   * loaded unchanged. matcher.group() returns the whole match, so the body tags themselves are
   * kept, not just group 1.
   */
  public void showWebViewContent(String content) {
    String html = content;

    if (!TextUtils.isEmpty(html)) {
      String regex = "<body[^>]*>([\\s\\S]*)</body>";
      Pattern pattern = Pattern.compile(regex);
      Matcher matcher = pattern.matcher(html);
      if (matcher.find()) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
            "user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}</style></head>";
        html = "<html>" + head + matcher.group() + "</html>";
      }
    }

    wv_html.getSettings().setDefaultTextEncodingName("utf-8");
    //设置WebView自适应屏幕大小
    wv_html.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    // 开始读取数据 (with a base URL, so '#' and '%' in the page stay text)
    wv_html.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
  }

  @OnClick(R.id.img_back)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
    }
  }
}
