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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds 13 fields of a ChanPingDetailV1Activity and attaches listeners to 9 views. Seven of these
 * are also fields, and ll_zaixianzixun and ll_shoucang are bound for clicks only. Every listener
 * calls the same onViewClicked with the clicked view.
 */
public class ChanPingDetailV1Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private ChanPingDetailV1Activity target;

  /**
   * Each of these nine View fields holds one clickable view so that unbind can detach its
   * listener. Lookups go by id, so the order of these fields has no effect.
   */
  private View view7f09033d;

  private View view7f090354;

  private View view7f090355;

  private View view7f090356;

  private View view7f09035a;

  private View view7f090359;

  private View view7f09035b;

  private View view7f090358;

  private View view7f090357;

  /**
   * Uses the window's decor view as the search root, so it must run after the content view is set
   * or the first required lookup throws.
   */
  @UiThread
  public ChanPingDetailV1Activity_ViewBinding(ChanPingDetailV1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Plain views are bound with findRequiredViewAsType. Clickable ones use findRequiredView plus
   * castView, which keeps the untyped reference for unbind. A missing id or wrong widget class
   * throws IllegalStateException naming the description. A throw after some steps leaves those
   * fields and listeners in place, with nothing returned to unbind them.
   */
  @UiThread
  public ChanPingDetailV1Activity_ViewBinding(final ChanPingDetailV1Activity target, View source) {
    this.target = target;

    View view;
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.txt_pro_name = Utils.findRequiredViewAsType(source, R.id.txt_pro_name, "field 'txt_pro_name'", TextView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    target.txt_pro_desc = Utils.findRequiredViewAsType(source, R.id.txt_pro_desc, "field 'txt_pro_desc'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_sale_num = Utils.findRequiredViewAsType(source, R.id.txt_sale_num, "field 'txt_sale_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f09033d = view;
    // DebouncingOnClickListener ignores a click arriving before the main thread re-enables
    // debounced clicks, so a quick double tap on back runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chanpingxiangqing, "field 'rl_chanpingxiangqing' and method 'onViewClicked'");
    target.rl_chanpingxiangqing = Utils.castView(view, R.id.rl_chanpingxiangqing, "field 'rl_chanpingxiangqing'", RelativeLayout.class);
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jishucanshubiao, "field 'rl_jishucanshubiao' and method 'onViewClicked'");
    target.rl_jishucanshubiao = Utils.castView(view, R.id.rl_jishucanshubiao, "field 'rl_jishucanshubiao'", RelativeLayout.class);
    view7f090355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xiangguananli, "field 'rl_xiangguananli' and method 'onViewClicked'");
    target.rl_xiangguananli = Utils.castView(view, R.id.rl_xiangguananli, "field 'rl_xiangguananli'", RelativeLayout.class);
    view7f090356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the listeners above. Because all handlers call one method, onViewClicked has
    // to branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_jiarugouwuche, "field 'll_jiarugouwuche' and method 'onViewClicked'");
    target.ll_jiarugouwuche = Utils.castView(view, R.id.ll_jiarugouwuche, "field 'll_jiarugouwuche'", LinearLayout.class);
    view7f09035a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gouwuche, "field 'll_gouwuche' and method 'onViewClicked'");
    target.ll_gouwuche = Utils.castView(view, R.id.ll_gouwuche, "field 'll_gouwuche'", LinearLayout.class);
    view7f090359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lijigoumai, "field 'll_lijigoumai' and method 'onViewClicked'");
    target.ll_lijigoumai = Utils.castView(view, R.id.ll_lijigoumai, "field 'll_lijigoumai'", LinearLayout.class);
    view7f09035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only, with no activity field, so there is no castView and the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.ll_zaixianzixun, "method 'onViewClicked'");
    view7f090358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onViewClicked'");
    view7f090357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if called twice, and a subclass that overrides this must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChanPingDetailV1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so the check above fails on any later call.
    this.target = null;

    // All 13 fields are cleared, so after unbinding the activity reads null rather than stale
    // views.
    target.txt_bar_title = null;
    target.txt_pro_name = null;
    target.img_top = null;
    target.txt_pro_desc = null;
    target.txt_price = null;
    target.txt_sale_num = null;
    target.img_back = null;
    target.rl_chanpingxiangqing = null;
    target.rl_jishucanshubiao = null;
    target.rl_xiangguananli = null;
    target.ll_jiarugouwuche = null;
    target.ll_gouwuche = null;
    target.ll_lijigoumai = null;

    // Nine listeners are removed, one per stored view, including the two click-only ones. Each
    // anonymous listener captured target, so this also breaks the views' hold on the activity.
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f09035a.setOnClickListener(null);
    view7f09035a = null;
    view7f090359.setOnClickListener(null);
    view7f090359 = null;
    view7f09035b.setOnClickListener(null);
    view7f09035b = null;
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
  }
}
