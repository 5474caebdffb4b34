/*
 * Displays a fixed remote privacy page in a WebView below a title bar whose text comes from the
 * launching intent's "title" extra. initContentView supplies the layout, initView fills in the
 * title, and init configures the WebView and starts the load; the back image closes the screen.
 */
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;

public class WebPrivacyXmlActivity extends BaseAppCompatActivity {
    private static final String TAG = "WebXmlActivity";
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.wv_html)
    WebView wv_html;

    private String xmlData;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_html_layout);
    }

    @Override
    protected void initView() {
        xmlData = getIntent().getStringExtra("xmlData");
        // getStringExtra returns null when the caller sets no "title", which leaves the bar text
        // blank.
        String title = getIntent().getStringExtra("title");
        txt_bar_title.setText(title);
    }

    private void requestPrivacy() {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        okHttpClientUtils.postKeyValuePairAsync(this, "https://www.shop-app.example/APP/GetPrivacy.ashx", null, null, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_PRIVACY onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_PRIVACY response: " + object.toString());
                String codeHtml = object.toString();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_PRIVACY onFailure : " + errorCode + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_PRIVACY onFinish");
            }
        }));
    }


    @Override
    protected void init() {
        super.init();
        showWebViewContent();
    }

    public void showWebViewContent() {
        // A plain WebViewClient keeps links the page follows inside this WebView rather than
        // handing them to an external browser.
        wv_html.setWebViewClient(new WebViewClient());
        // LOAD_DEFAULT uses cached resources while they are still valid and goes to the network
        // otherwise.
        wv_html.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wv_html.getSettings().setAppCacheEnabled(true);
        // The cap is 1024 * 1024 * 1024 = 1,073,741,824 bytes, which still fits in an int.
        wv_html.getSettings().setAppCacheMaxSize(1024 * 1024 * 1024);
        wv_html.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        wv_html.getSettings().setDisplayZoomControls(false);
        wv_html.getSettings().setJavaScriptEnabled(true);        //设置支持javascript脚本语言;
        // Together with the wide viewport below, the page is laid out at its own viewport width
        // and then zoomed out to fit the screen.
        wv_html.getSettings().setLoadWithOverviewMode(true);
        wv_html.getSettings().setUseWideViewPort(true); //支持HTML "viewport" 标签或者使用wide viewport;
        wv_html.getSettings().setDefaultTextEncodingName("utf-8");
        wv_html.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        // Each launch loads this one fixed address, so the caller only chooses the title.
        wv_html.loadUrl("https://www.shop-app.example/html/frmShowPrivacy.html");
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        // Only img_back is bound to this handler, so the default branch is never taken.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }
}
