/*
 * Renders an HTML string handed over in the "xmlData" extra inside a WebView, under a title taken
 * from the "title" extra. initView stores the extra in xmlData and init reads it, so init has to
 * run after initView. showWebViewContent rebuilds the document around its body, applies the
 * WebView settings and loads the text directly rather than from a URL.
 */
package com.velvania.app.shop.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ui.BaseAppCompatActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebXmlActivity extends BaseAppCompatActivity {
    private static final String TAG = "WebXmlActivity";
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.wv_html)
    WebView wv_html;

    /**
     * Raw HTML from the launching intent; it is null when the caller passes none, and then the
     * wrap below is skipped.
     */
    private String xmlData;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_html_layout);
    }

    @Override
    protected void initView() {
        xmlData = getIntent().getStringExtra("xmlData");
        String title = getIntent().getStringExtra("title");
        txt_bar_title.setText(title);
    }

    @Override
    protected void init() {
        super.init();
        // Installed before loading so that links in the rendered document open inside this
        // WebView.
        wv_html.setWebViewClient(new WebViewClient());
        showWebViewContent(xmlData);
    }

    public void showWebViewContent(String codeHtml) {
        // Wrap the body in a page with a mobile viewport and image/word-break styles
        if (!TextUtils.isEmpty(codeHtml)) {
            // The greedy match spans line breaks and runs from the first opening body tag to the
            // last closing one.
            Pattern bodyPatern = Pattern.compile("<body[^>]*>([\\s\\S]*)</body>");
            Matcher bodyMatcher = bodyPatern.matcher(codeHtml);
            if (bodyMatcher.find()) {
                // device-width with user-scalable=no fixes the page at screen width,
                // max-width:100% shrinks wide images to fit, and break-all lets long words wrap
                // anywhere.
                String header = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>" +
                        "img{max-width: 100%; width:auto; height:auto;} " +
                        "body{word-break:break-all;}</style></head>";
                // group() is the whole match with the body tags included, and any head in the
                // input is dropped: "<p>a</p><body id=x>Hi</body>" becomes
                // "<html><head>...</head><body id=x>Hi</body></html>".
                codeHtml = "<html>" + header + bodyMatcher.group() + "</html>";
            }
        }

        wv_html.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wv_html.getSettings().setAppCacheEnabled(true);
        wv_html.getSettings().setAppCacheMaxSize(1024 * 1024 * 1024);
        wv_html.getSettings().setBuiltInZoomControls(true);
        wv_html.getSettings().setDisplayZoomControls(false);
        wv_html.getSettings().setJavaScriptEnabled(true);        //设置支持javascript脚本语言;
        wv_html.getSettings().setLoadWithOverviewMode(true);
        wv_html.getSettings().setUseWideViewPort(true); //支持HTML "viewport" 标签或者使用wide viewport;
        wv_html.getSettings().setDefaultTextEncodingName("utf-8");
        wv_html.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);


        // Text with no matching body is loaded as given. With a base URL, '#' and '%' in it stay
        // text.
        wv_html.loadDataWithBaseURL(null, codeHtml, "text/html", "utf-8", null);
    }


    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }
}
