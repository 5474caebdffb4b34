// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvania.app.shop.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OrderDescActivity's order description field and sends clicks on rl_background and
 * btn_commit to the activity's onViewClicked(View). The two clickable views are held only by this
 * class and never by the activity. So unbind detaches their listeners through the private fields
 * and clears just edt_order_desc on the activity.
 */
public class OrderDescActivity_ViewBinding implements Unbinder {
  private OrderDescActivity target;

  /**
   * Holds rl_background for unbind; this is the only reference kept to it.
   */
  private View view7f0903ad;

  private View view7f090346;

  @UiThread
  public OrderDescActivity_ViewBinding(OrderDescActivity target) {
    // Resolves ids from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDescActivity_ViewBinding(final OrderDescActivity target, View source) {
    this.target = target;

    View view;
    target.edt_order_desc = Utils.findRequiredViewAsType(source, R.id.edt_order_desc, "field 'edt_order_desc'", EditText.class);
    // The background layout and the commit button share one handler, so onViewClicked gets the
    // clicked view and must branch on it.
    view = Utils.findRequiredView(source, R.id.rl_background, "method 'onViewClicked'");
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view7f090346 = view;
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
    OrderDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind reaches the null check first and throws before any listener removal.
    this.target = null;

    target.edt_order_desc = null;

    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f090346.setOnClickListener(null);
    view7f090346 = null;
  }
}
