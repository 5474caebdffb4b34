// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.velvania.app.shop.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the activity's back image, title, txt_right text, tab layout, view pager and total text
 * from the given layout. The back image and txt_right both send clicks to onViewClicked. Both
 * clickable views are also kept here so that unbind can remove their listeners after nulling the
 * six activity fields. Each lookup throws if its view is missing or of the wrong type. unbind
 * throws on a second call.
 */
public class IntegralListActivity_ViewBinding implements Unbinder {
  private IntegralListActivity target;

  /**
   * Holds the back image for listener removal.
   */
  private View view7f09033d;

  /**
   * Holds txt_right, the same object stored in the activity field, for listener removal.
   */
  private View view7f09033f;

  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target) {
    // The decor view is the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralListActivity_ViewBinding(final IntegralListActivity target, View source) {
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
    // Unlike a lookup that only attaches a click, this one also stores the view in the activity,
    // because its description names a field.
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onViewClicked'");
    // castView throws if txt_right is not a TextView.
    target.txt_right = Utils.castView(view, R.id.txt_right, "field 'txt_right'", TextView.class);
    view7f09033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab layout, pager and total text are looked up only. No listeners are attached to them.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.vp_integral = Utils.findRequiredViewAsType(source, R.id.vp_integral, "field 'vp_integral'", ViewPager.class);
    target.txt_integral_total = Utils.findRequiredViewAsType(source, R.id.txt_integral_total, "field 'txt_integral_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields set by the constructor are nulled so that the activity stops referencing the
    // views.
    target.img_back = null;
    target.txt_bar_title = null;
    target.txt_right = null;
    target.tab_layout = null;
    target.vp_integral = null;
    target.txt_integral_total = null;

    // Each removal drops a listener's captured reference to the activity.
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f09033f.setOnClickListener(null);
    view7f09033f = null;
  }
}
