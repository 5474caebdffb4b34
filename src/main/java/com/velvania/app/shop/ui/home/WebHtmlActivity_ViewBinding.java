/*
 * Binds WebHtmlActivity's title text and WebView fields from the root view and sends clicks on the
 * back image to onViewClicked. The one-argument constructor roots the lookup at the window's decor
 * view. unbind clears the fields and the listener, and throws if called a second time.
 */
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvania.app.shop.R;

public class WebHtmlActivity_ViewBinding implements Unbinder {
  private WebHtmlActivity target;

  private View imgBackView;

  @UiThread
  public WebHtmlActivity_ViewBinding(WebHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebHtmlActivity_ViewBinding(final WebHtmlActivity target, View source) {
    this.target = target;

    View view;
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.wv_html = Utils.findRequiredViewAsType(source, R.id.wv_html, "field 'wv_html'", WebView.class);
    // The back image has no field on the activity, so only the view is kept here, for unbind to
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_bar_title = null;
    target.wv_html = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
