/*
 * Connects OrderDetailActivity's annotated view fields and its click handler to views found under
 * a root view, and undoes all of it in unbind. The one-argument constructor searches the activity
 * window's decor view. Each findRequired call fails when the id is absent or the view has the
 * wrong type, naming the field or method in its message. Taps on ll_commit and img_back both reach
 * onViewClicked through debounced listeners, and those two views are kept so unbind can detach the
 * listeners.
 */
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
import com.velvania.app.shop.view.MyListView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * The two views that carry click listeners, kept only so unbind can remove them.
   */
  private View view7f090168;

  private View view7f090122;

  /**
   * Searches the whole window, so the activity's layout must already be set when this runs.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.lv_goods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lv_goods'", MyListView.class);
    target.txt_order_no = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_order_status = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'txt_order_status'", TextView.class);
    target.txt_kaijufapiao = Utils.findRequiredViewAsType(source, R.id.txt_kaijufapiao, "field 'txt_kaijufapiao'", TextView.class);
    target.txt_peisongfuwu = Utils.findRequiredViewAsType(source, R.id.txt_peisongfuwu, "field 'txt_peisongfuwu'", TextView.class);
    target.txt_desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txt_desc'", TextView.class);
    target.txt_shop_number = Utils.findRequiredViewAsType(source, R.id.txt_shop_number, "field 'txt_shop_number'", TextView.class);
    target.txt_shop_price = Utils.findRequiredViewAsType(source, R.id.txt_shop_price, "field 'txt_shop_price'", TextView.class);
    target.txt_hand_status = Utils.findRequiredViewAsType(source, R.id.txt_hand_status, "field 'txt_hand_status'", TextView.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.txt_youhuiquan = Utils.findRequiredViewAsType(source, R.id.txt_youhuiquan, "field 'txt_youhuiquan'", TextView.class);
    // ll_commit is looked up once as a plain View so the same instance is cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_commit, "field 'll_commit' and method 'onViewClicked'");
    target.ll_commit = Utils.castView(view, R.id.ll_commit, "field 'll_commit'", LinearLayout.class);
    view7f090168 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked, which keeps
    // a double tap from starting the payment or confirm request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_commit = Utils.findRequiredViewAsType(source, R.id.txt_commit, "field 'txt_commit'", TextView.class);
    target.img_order_status = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'img_order_status'", ImageView.class);
    // img_back has no field in the activity; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f090122 = view;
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
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_goods = null;
    target.txt_order_no = null;
    target.txt_address = null;
    target.txt_order_status = null;
    target.txt_kaijufapiao = null;
    target.txt_peisongfuwu = null;
    target.txt_desc = null;
    target.txt_shop_number = null;
    target.txt_shop_price = null;
    target.txt_hand_status = null;
    target.txt_bar_title = null;
    target.txt_youhuiquan = null;
    target.ll_commit = null;
    target.txt_commit = null;
    target.img_order_status = null;

    view7f090168.setOnClickListener(null);
    view7f090168 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
  }
}
