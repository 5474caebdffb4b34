// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.RadioButton;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvania.app.shop.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MainActivity's five radio buttons and sends each click to the activity's
 * onViewClicked(View), which receives the clicked view and must tell the buttons apart itself.
 * Four buttons are also stored in activity fields; rb_message is wired for clicks only and has no
 * field. The constructor fills the fields and listeners in one pass, and unbind empties them,
 * throwing if it is called a second time.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind tests it to reject a repeated call.
   */
  private MainActivity target;

  /**
   * One private field per clicked button. These let unbind remove each listener, including the one
   * on rb_message, which the activity never receives.
   */
  private View view7f0903c6;

  private View view7f0903c7;

  private View view7f0903ca;

  private View view7f0903c9;

  private View view7f0903c8;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the activity window's decor view, so it must run after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if rb_home is absent, naming the field and
    // method from the description string. castView likewise throws if the view is not a
    // RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rb_home' and method 'onViewClicked'");
    target.rb_home = Utils.castView(view, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    view7f0903c6 = view;
    // The anonymous listener captures the final target parameter and forwards the clicked view
    // unchanged to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_shop, "field 'rb_shop' and method 'onViewClicked'");
    target.rb_shop = Utils.castView(view, R.id.rb_shop, "field 'rb_shop'", RadioButton.class);
    view7f0903c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "field 'rb_mine' and method 'onViewClicked'");
    target.rb_mine = Utils.castView(view, R.id.rb_mine, "field 'rb_mine'", RadioButton.class);
    view7f0903ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_gouwuche, "field 'rb_gouwuche' and method 'onViewClicked'");
    target.rb_gouwuche = Utils.castView(view, R.id.rb_gouwuche, "field 'rb_gouwuche'", RadioButton.class);
    view7f0903c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only for its listener, so unbind has only the listener to clear for it and no
    // activity field.
    view = Utils.findRequiredView(source, R.id.rb_message, "method 'onViewClicked'");
    view7f0903c8 = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a second unbind fails at the check above instead of
    // reaching the nulled view fields and throwing NullPointerException.
    this.target = null;

    target.rb_home = null;
    target.rb_shop = null;
    target.rb_mine = null;
    target.rb_gouwuche = null;

    // Each anonymous listener holds the activity, so removing all five drops the views' references
    // back to it.
    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
    view7f0903c7.setOnClickListener(null);
    view7f0903c7 = null;
    view7f0903ca.setOnClickListener(null);
    view7f0903ca = null;
    view7f0903c9.setOnClickListener(null);
    view7f0903c9 = null;
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
  }
}
