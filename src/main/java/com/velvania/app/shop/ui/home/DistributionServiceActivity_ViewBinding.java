// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvania.app.shop.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts one click listener on each of three views, rl_background, ll_changjiapeisong and ll_ziti,
 * and sends every click to the activity's onViewClicked. None of these views is stored in an
 * activity field. This object keeps them only so that unbind can remove the listeners. All three
 * views must exist when the constructor runs, and unbind may be called only once.
 */
public class DistributionServiceActivity_ViewBinding implements Unbinder {
  private DistributionServiceActivity target;

  /**
   * Holds the rl_background view. Its only job is to let unbind detach the listener.
   */
  private View view7f0903ad;

  private View view7f0903e3;

  private View view7f0903e4;

  @UiThread
  public DistributionServiceActivity_ViewBinding(DistributionServiceActivity target) {
    // Looks up views in the decor view, so the constructor must run after the layout is in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionServiceActivity_ViewBinding(final DistributionServiceActivity target,
      View source) {
    this.target = target;

    View view;
    // The string "method 'onViewClicked'" is used only in the exception text if rl_background is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_background, "method 'onViewClicked'");
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method and pass the clicked view. That view is the
        // only thing the activity gets to tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changjiapeisong, "method 'onViewClicked'");
    view7f0903e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ziti, "method 'onViewClicked'");
    view7f0903e4 = view;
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
    // This binding sets no activity fields, so clearing the target reference is the whole clean-up
    // before the listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // The listeners captured the constructor's final target parameter, not this field, so nulling
    // the field does not free them. Removing the listeners does.
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
  }
}
