// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvania.app.shop.R;
import com.velvania.app.shop.view.AmountView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the activity with a back image, a title, a clickable address row, seven text views, a
 * clickable commit layout, an AmountView and an image. The back image, the address row and the
 * commit layout all send clicks to the activity's single onViewClicked. The other views are only
 * looked up and type-checked. Those three clickable views are also kept in this object, and unbind
 * detaches their listeners after nulling all thirteen activity fields. A view that is missing or
 * not the declared type throws during construction. unbind may run only once.
 */
public class IntegralExchangeActivity_ViewBinding implements Unbinder {
  private IntegralExchangeActivity target;

  /**
   * Holds the back image for listener removal.
   */
  private View view7f09033d;

  /**
   * Holds the rl_address view so that its listener can be removed in unbind.
   */
  private View view7f090360;

  /**
   * Holds the ll_commit view so that its listener can be removed in unbind.
   */
  private View view7f0903aa;

  @UiThread
  public IntegralExchangeActivity_ViewBinding(IntegralExchangeActivity target) {
    // The decor view is searched, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExchangeActivity_ViewBinding(final IntegralExchangeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // The address row is both stored in the activity and made clickable, from one lookup.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onViewClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    view7f090360 = view;
    // Its clicks reach the same onViewClicked as the back image. The passed view is what separates
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These seven text views get no listeners. Each is looked up and checked to be a TextView, in
    // the order listed.
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_shop_number = Utils.findRequiredViewAsType(source, R.id.txt_shop_number, "field 'txt_shop_number'", TextView.class);
    target.txt_shop_price = Utils.findRequiredViewAsType(source, R.id.txt_shop_price, "field 'txt_shop_price'", TextView.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.txt_shop_desc = Utils.findRequiredViewAsType(source, R.id.txt_shop_desc, "field 'txt_shop_desc'", TextView.class);
    target.txt_shop_total_price = Utils.findRequiredViewAsType(source, R.id.txt_shop_total_price, "field 'txt_shop_total_price'", TextView.class);
    // The commit layout goes through the same lookup, cast and debounced listener as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.ll_commit, "field 'll_commit' and method 'onViewClicked'");
    target.ll_commit = Utils.castView(view, R.id.ll_commit, "field 'll_commit'", LinearLayout.class);
    view7f0903aa = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled, so one
    // burst of taps yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The AmountView is a custom view type. A layout element of another class fails the cast and
    // throws.
    target.amount_view = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amount_view'", AmountView.class);
    target.img_shop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeActivity target = this.target;
    // Throws on a second call, so the activity fields and listeners are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields set by the constructor are cleared. Activity code running after unbind
    // must not read them.
    target.img_back = null;
    target.txt_bar_title = null;
    target.rl_address = null;
    target.txt_address = null;
    target.txt_name = null;
    target.txt_shop_number = null;
    target.txt_shop_price = null;
    target.txt_shop_name = null;
    target.txt_shop_desc = null;
    target.txt_shop_total_price = null;
    target.ll_commit = null;
    target.amount_view = null;
    target.img_shop = null;

    // The listeners hold the activity through the captured target, so each is removed to release
    // it.
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f090360.setOnClickListener(null);
    view7f090360 = null;
    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
  }
}
