// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvania.app.shop.R;
import com.velvania.app.shop.view.MyListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OrderListActivity's four ll_order_* rows, their matching img_order_* images, the lv_orders
 * list, and the img_back and ll_search controls. The four rows, img_back and ll_search each get a
 * debounced listener that calls the activity's onViewClicked(View). Only the rows, the images and
 * the list are kept as activity fields, nine in all; img_back and ll_search are reached only
 * through this class. unbind clears those nine fields and the six listeners, and it may run once.
 */
public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which reads it, nulls it, and then clears the activity through the
   * local copy.
   */
  private OrderListActivity target;

  /**
   * Six private view fields, one per listener, so unbind can reach img_back and ll_search, which
   * the activity does not hold.
   */
  private View view7f0903dd;

  private View view7f0903db;

  private View view7f0903df;

  private View view7f0903e1;

  private View view7f09033d;

  private View view7f0903da;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Lookups are rooted at the window's decor view. Calling this before the activity sets its
    // content makes the first findRequiredView throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // Each row is looked up once, stored in the activity after a LinearLayout type check, and
    // given its own listener. All four listeners share onViewClicked, which must tell the rows
    // apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_order_daifahuo, "field 'll_order_daifahuo' and method 'onViewClicked'");
    target.ll_order_daifahuo = Utils.castView(view, R.id.ll_order_daifahuo, "field 'll_order_daifahuo'", LinearLayout.class);
    view7f0903dd = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them after an accepted click. As a result, rapid taps on a row reach the activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_daifukuan, "field 'll_order_daifukuan' and method 'onViewClicked'");
    target.ll_order_daifukuan = Utils.castView(view, R.id.ll_order_daifukuan, "field 'll_order_daifukuan'", LinearLayout.class);
    view7f0903db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_daishouhuo, "field 'll_order_daishouhuo' and method 'onViewClicked'");
    target.ll_order_daishouhuo = Utils.castView(view, R.id.ll_order_daishouhuo, "field 'll_order_daishouhuo'", LinearLayout.class);
    view7f0903df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_yiwancheng, "field 'll_order_yiwancheng' and method 'onViewClicked'");
    target.ll_order_yiwancheng = Utils.castView(view, R.id.ll_order_yiwancheng, "field 'll_order_yiwancheng'", LinearLayout.class);
    view7f0903e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The images are bound as plain fields without listeners. A missing id or wrong type throws
    // IllegalStateException here, after the rows above have already been given listeners.
    target.img_order_daifahuo = Utils.findRequiredViewAsType(source, R.id.img_order_daifahuo, "field 'img_order_daifahuo'", ImageView.class);
    target.img_order_daifukuan = Utils.findRequiredViewAsType(source, R.id.img_order_daifukuan, "field 'img_order_daifukuan'", ImageView.class);
    target.img_order_daishouhuo = Utils.findRequiredViewAsType(source, R.id.img_order_daishouhuo, "field 'img_order_daishouhuo'", ImageView.class);
    target.img_order_yiwancheng = Utils.findRequiredViewAsType(source, R.id.img_order_yiwancheng, "field 'img_order_yiwancheng'", ImageView.class);
    // lv_orders must be declared as MyListView in the layout, or castView throws.
    target.lv_orders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lv_orders'", MyListView.class);
    // img_back has no field in this activity, so only its listener is set here and later removed.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view7f0903da = view;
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
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated call fail at the check rather than on
    // the cleared view fields.
    this.target = null;

    target.ll_order_daifahuo = null;
    target.ll_order_daifukuan = null;
    target.ll_order_daishouhuo = null;
    target.ll_order_yiwancheng = null;
    target.img_order_daifahuo = null;
    target.img_order_daifukuan = null;
    target.img_order_daishouhuo = null;
    target.img_order_yiwancheng = null;
    target.lv_orders = null;

    // Listeners are removed in the order they were added. Each one captures the activity, so
    // detaching them drops that reference from the views.
    view7f0903dd.setOnClickListener(null);
    view7f0903dd = null;
    view7f0903db.setOnClickListener(null);
    view7f0903db = null;
    view7f0903df.setOnClickListener(null);
    view7f0903df = null;
    view7f0903e1.setOnClickListener(null);
    view7f0903e1 = null;
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
  }
}
