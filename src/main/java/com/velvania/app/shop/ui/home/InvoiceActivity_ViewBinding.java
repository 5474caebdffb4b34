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
 * Puts one click listener on each of three views, rl_background, ll_not_invoice and ll_invoice,
 * and sends every click to the activity's onViewClicked. None of them is stored in the activity.
 * This object keeps them only so that unbind can detach the listeners. All three must be present
 * when the constructor runs, and unbind may be called only once.
 */
public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * Holds the rl_background view, kept only to remove its listener.
   */
  private View view7f0903ad;

  private View view7f0903ae;

  private View view7f0903af;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Uses the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws IllegalStateException, with this description in the message.
    view = Utils.findRequiredView(source, R.id.rl_background, "method 'onViewClicked'");
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_not_invoice, "method 'onViewClicked'");
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes its own view to the same method, so the activity can tell the three
        // sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'onViewClicked'");
    view7f0903af = view;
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
    // A second unbind throws. No activity fields need clearing, because none were set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // The listeners captured the final constructor parameter, so only removing them releases the
    // activity.
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
  }
}
