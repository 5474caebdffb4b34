// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvania.app.shop.R;
import com.velvania.app.shop.view.MyGridViewV2;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views of the ShiPinZhanShiActivity layout to the activity's fields and sends clicks
 * on five of them to its one onViewClicked method; unbind undoes both, so the activity holds no
 * views and gets no clicks.
 */
public class ShiPinZhanShiActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which uses a null value here to detect a second call.
   */
  private ShiPinZhanShiActivity target;

  /**
   * Holds the clicked view so that unbind can later remove its listener; the other view fields of
   * this kind have the same role.
   */
  private View view7f09033d;

  private View view7f090412;

  private View view7f090413;

  private View view7f090414;

  private View view7f090415;

  @UiThread
  public ShiPinZhanShiActivity_ViewBinding(ShiPinZhanShiActivity target) {
    // Searches the window's decor view, so the content view must already be set; otherwise the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiPinZhanShiActivity_ViewBinding(final ShiPinZhanShiActivity target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception thrown when no view with this id exists
    // under source; a missing img_back stops the bind before any later field is assigned.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    // castView also checks the type, so a layout that declares img_back as something other than an
    // ImageView fails here too.
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f09033d = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call this same method, so the activity must tell them apart
        // from the view passed in.
        target.onViewClicked(p0);
      }
    });
    // These field bindings have no listener, but they still throw if the view is missing or of
    // another type.
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // The layout must declare MyGridViewV2 or a subclass of it, or the type check throws.
    target.gv_shipinzhanshi = Utils.findRequiredViewAsType(source, R.id.gv_shipinzhanshi, "field 'gv_shipinzhanshi'", MyGridViewV2.class);
    // Uses the same find, cast, store and listener steps as img_back, for the first of four
    // LinearLayout rows.
    view = Utils.findRequiredView(source, R.id.ll_xianchanganli, "field 'll_xianchanganli' and method 'onViewClicked'");
    target.ll_xianchanganli = Utils.castView(view, R.id.ll_xianchanganli, "field 'll_xianchanganli'", LinearLayout.class);
    view7f090412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weihubaoyang, "field 'll_weihubaoyang' and method 'onViewClicked'");
    target.ll_weihubaoyang = Utils.castView(view, R.id.ll_weihubaoyang, "field 'll_weihubaoyang'", LinearLayout.class);
    view7f090413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guzhangbaoxiu, "field 'll_guzhangbaoxiu' and method 'onViewClicked'");
    target.ll_guzhangbaoxiu = Utils.castView(view, R.id.ll_guzhangbaoxiu, "field 'll_guzhangbaoxiu'", LinearLayout.class);
    view7f090414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xuanchuanpian, "field 'll_xuanchuanpian' and method 'onViewClicked'");
    target.ll_xuanchuanpian = Utils.castView(view, R.id.ll_xuanchuanpian, "field 'll_xuanchuanpian'", LinearLayout.class);
    view7f090415 = view;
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
    ShiPinZhanShiActivity target = this.target;
    // A second unbind throws here, because the first one already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a retry also throws, even if a later step here
    // fails.
    this.target = null;

    // The fields are nulled so the activity stops referring to views of a layout that may be torn
    // down.
    target.img_back = null;
    target.txt_bar_title = null;
    target.gv_shipinzhanshi = null;
    target.ll_xianchanganli = null;
    target.ll_weihubaoyang = null;
    target.ll_guzhangbaoxiu = null;
    target.ll_xuanchuanpian = null;

    // Removing each listener breaks the link from the view back to the anonymous listener and
    // through it to the activity; the view reference is then dropped.
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f090412.setOnClickListener(null);
    view7f090412 = null;
    view7f090413.setOnClickListener(null);
    view7f090413 = null;
    view7f090414.setOnClickListener(null);
    view7f090414 = null;
    view7f090415.setOnClickListener(null);
    view7f090415 = null;
  }
}
