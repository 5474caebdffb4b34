// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.Button;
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
 * Fills the activity with two background layouts, a product image, a price text, an AmountView and
 * a next button. The two backgrounds and the button send their clicks to one onViewClicked. Those
 * three clickable views are also kept in this object so that unbind can remove their listeners
 * after nulling the six activity fields. Any missing or wrongly typed view throws while the
 * binding is built. unbind may run only once.
 */
public class LiJiGouMaiActivity_ViewBinding implements Unbinder {
  private LiJiGouMaiActivity target;

  /**
   * Holds the ll_background view so that its listener can be removed.
   */
  private View view7f0903b1;

  /**
   * Holds the rl_background view so that its listener can be removed.
   */
  private View view7f0903ad;

  /**
   * Holds the btn_next view so that its listener can be removed.
   */
  private View view7f0903b4;

  @UiThread
  public LiJiGouMaiActivity_ViewBinding(LiJiGouMaiActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiJiGouMaiActivity_ViewBinding(final LiJiGouMaiActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup gives both the activity field and the clickable view.
    view = Utils.findRequiredView(source, R.id.ll_background, "field 'll_background' and method 'onViewClicked'");
    // Throws IllegalStateException if ll_background is not a LinearLayout.
    target.ll_background = Utils.castView(view, R.id.ll_background, "field 'll_background'", LinearLayout.class);
    view7f0903b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_background goes through the same lookup and cast, and is checked to be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_background, "field 'rl_background' and method 'onViewClicked'");
    target.rl_background = Utils.castView(view, R.id.rl_background, "field 'rl_background'", RelativeLayout.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image, price and AmountView are only looked up and cast. None gets a listener.
    target.img_chanping = Utils.findRequiredViewAsType(source, R.id.img_chanping, "field 'img_chanping'", ImageView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.amount_view = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amount_view'", AmountView.class);
    // The next button is stored and made clickable from the same lookup. The cast requires a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view7f0903b4 = view;
    // The debouncing listener drops repeat taps that arrive before clicks are re-enabled.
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
    LiJiGouMaiActivity target = this.target;
    // A second call throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The six fields set by the constructor are cleared so that the activity no longer references
    // the views.
    target.ll_background = null;
    target.rl_background = null;
    target.img_chanping = null;
    target.txt_price = null;
    target.amount_view = null;
    target.btn_next = null;

    // Removing each listener drops that view's captured reference to the activity.
    view7f0903b1.setOnClickListener(null);
    view7f0903b1 = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f0903b4.setOnClickListener(null);
    view7f0903b4 = null;
  }
}
