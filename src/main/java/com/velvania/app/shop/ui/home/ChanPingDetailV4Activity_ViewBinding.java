// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
 * Binds 32 fields of a ChanPingDetailV4Activity and attaches click listeners to 17 views. Twelve
 * of these are also fields, and five are bound for clicks only: ll_zaixianzixun, ll_shoucang,
 * txt_lijizixun, ll_tuijianchanp_1 and ll_tuijianchanp_2. All 17 listeners call one onViewClicked
 * and pass the clicked view.
 */
public class ChanPingDetailV4Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its cleared flag.
   */
  private ChanPingDetailV4Activity target;

  /**
   * The 17 View fields below keep each clickable view only for unbind to remove its listener. For
   * the 12 that are also bound to activity fields, the same instance is referenced twice.
   */
  private View view7f09038d;

  private View view7f09038f;

  private View view7f090360;

  private View view7f090362;

  private View view7f09035e;

  private View view7f090355;

  private View view7f090354;

  private View view7f090356;

  private View view7f09035b;

  private View view7f09035a;

  private View view7f09033d;

  private View view7f090359;

  private View view7f090358;

  private View view7f090357;

  /**
   * Holds txt_lijizixun, a click-only view with no activity field.
   */
  private View view7f09035d;

  private View view7f090383;

  private View view7f090388;

  /**
   * Searches the window's decor view, so it must be called after the activity's content view
   * exists; earlier, findRequiredView finds nothing and throws.
   */
  @UiThread
  public ChanPingDetailV4Activity_ViewBinding(ChanPingDetailV4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A failure stops the constructor at the first missing id or mismatched widget class with
   * IllegalStateException. Every earlier field and listener stays in place and no Unbinder is
   * returned, so nothing can undo them.
   */
  @UiThread
  public ChanPingDetailV4Activity_ViewBinding(final ChanPingDetailV4Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks the class, so if the layout widget behind sv_default stops
    // being a ScrollView, binding fails here.
    target.sv_default = Utils.findRequiredViewAsType(source, R.id.sv_default, "field 'sv_default'", ScrollView.class);
    target.txt_pro_name = Utils.findRequiredViewAsType(source, R.id.txt_pro_name, "field 'txt_pro_name'", TextView.class);
    target.txt_pro_desc = Utils.findRequiredViewAsType(source, R.id.txt_pro_desc, "field 'txt_pro_desc'", TextView.class);
    target.txt_sale_num = Utils.findRequiredViewAsType(source, R.id.txt_sale_num, "field 'txt_sale_num'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    // The two numbered groups bind a title, price, name and icon each, eight fields in all. Their
    // clickable containers, ll_tuijianchanp_1 and ll_tuijianchanp_2, are bound at the end.
    target.txt_tuijianchanp_1_title = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_1_title, "field 'txt_tuijianchanp_1_title'", TextView.class);
    target.txt_tuijianchanp_1_price = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_1_price, "field 'txt_tuijianchanp_1_price'", TextView.class);
    target.txt_tuijianchanp_1_name = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_1_name, "field 'txt_tuijianchanp_1_name'", TextView.class);
    target.img_tuijianchanp_1_icon = Utils.findRequiredViewAsType(source, R.id.img_tuijianchanp_1_icon, "field 'img_tuijianchanp_1_icon'", ImageView.class);
    target.txt_tuijianchanp_2_title = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_2_title, "field 'txt_tuijianchanp_2_title'", TextView.class);
    target.txt_tuijianchanp_2_price = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_2_price, "field 'txt_tuijianchanp_2_price'", TextView.class);
    target.txt_tuijianchanp_2_name = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_2_name, "field 'txt_tuijianchanp_2_name'", TextView.class);
    target.img_tuijianchanp_2_icon = Utils.findRequiredViewAsType(source, R.id.img_tuijianchanp_2_icon, "field 'img_tuijianchanp_2_icon'", ImageView.class);
    // The untyped view is needed for listener cleanup, so this uses findRequiredView followed by
    // castView instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.img_xiangguananli_1, "field 'img_xiangguananli_1' and method 'onViewClicked'");
    target.img_xiangguananli_1 = Utils.castView(view, R.id.img_xiangguananli_1, "field 'img_xiangguananli_1'", ImageView.class);
    view7f09038d = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // debounced clicks, so a fast double tap runs onViewClicked once. The enabled flag is shared
    // by all debounced listeners, so a tap on one bound view briefly masks taps on the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain TextView with no listener, so only taps on img_xiangguananli_1 reach
    // onViewClicked for the first item.
    target.txt_xiangguananli_1 = Utils.findRequiredViewAsType(source, R.id.txt_xiangguananli_1, "field 'txt_xiangguananli_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_xiangguananli_2, "field 'img_xiangguananli_2' and method 'onViewClicked'");
    target.img_xiangguananli_2 = Utils.castView(view, R.id.img_xiangguananli_2, "field 'img_xiangguananli_2'", ImageView.class);
    view7f09038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_xiangguananli_2 = Utils.findRequiredViewAsType(source, R.id.txt_xiangguananli_2, "field 'txt_xiangguananli_2'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_chanping_info = Utils.findRequiredViewAsType(source, R.id.txt_chanping_info, "field 'txt_chanping_info'", TextView.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // rl_address, rl_dingzhi and rl_yixuan are cast to RelativeLayout. Changing their layout class
    // makes castView throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onViewClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    view7f090360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dingzhi, "field 'rl_dingzhi' and method 'onViewClicked'");
    target.rl_dingzhi = Utils.castView(view, R.id.rl_dingzhi, "field 'rl_dingzhi'", RelativeLayout.class);
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yixuan, "field 'rl_yixuan' and method 'onViewClicked'");
    target.rl_yixuan = Utils.castView(view, R.id.rl_yixuan, "field 'rl_yixuan'", RelativeLayout.class);
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_jishucanshubiao, rl_chanpingxiangqing and rl_xiangguananli follow the same
    // field-plus-listener pattern and share one handler, which must tell them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.rl_jishucanshubiao, "field 'rl_jishucanshubiao' and method 'onViewClicked'");
    target.rl_jishucanshubiao = Utils.castView(view, R.id.rl_jishucanshubiao, "field 'rl_jishucanshubiao'", RelativeLayout.class);
    view7f090355 = view;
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
    view = Utils.findRequiredView(source, R.id.rl_xiangguananli, "field 'rl_xiangguananli' and method 'onViewClicked'");
    target.rl_xiangguananli = Utils.castView(view, R.id.rl_xiangguananli, "field 'rl_xiangguananli'", RelativeLayout.class);
    view7f090356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field; the binding attaches no listener to the WebView.
    target.wv_chanping_detail = Utils.findRequiredViewAsType(source, R.id.wv_chanping_detail, "field 'wv_chanping_detail'", WebView.class);
    // ll_lijigoumai and ll_jiarugouwuche are cast to LinearLayout, so the layout must keep that
    // class or the cast throws.
    view = Utils.findRequiredView(source, R.id.ll_lijigoumai, "field 'll_lijigoumai' and method 'onViewClicked'");
    target.ll_lijigoumai = Utils.castView(view, R.id.ll_lijigoumai, "field 'll_lijigoumai'", LinearLayout.class);
    view7f09035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiarugouwuche, "field 'll_jiarugouwuche' and method 'onViewClicked'");
    target.ll_jiarugouwuche = Utils.castView(view, R.id.ll_jiarugouwuche, "field 'll_jiarugouwuche'", LinearLayout.class);
    view7f09035a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back is looked up by id, so binding it late changes nothing except which views are
    // already bound if an earlier lookup throws.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f09033d = view;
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
    // The five click-only views start here. None has an activity field, so each description names
    // only the method and no cast is made.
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
    view = Utils.findRequiredView(source, R.id.txt_lijizixun, "method 'onViewClicked'");
    view7f09035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The numbered group containers are clickable as wholes; onViewClicked tells ll_tuijianchanp_1
    // from ll_tuijianchanp_2 by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_tuijianchanp_1, "method 'onViewClicked'");
    view7f090383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuijianchanp_2, "method 'onViewClicked'");
    view7f090388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, and a subclass that overrides this must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChanPingDetailV4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later call fails at the check above.
    this.target = null;

    // All 32 fields are cleared, in the same order they were assigned. After unbind, the activity
    // sees null for each of them.
    target.sv_default = null;
    target.txt_pro_name = null;
    target.txt_pro_desc = null;
    target.txt_sale_num = null;
    target.txt_price = null;
    target.img_top = null;
    target.txt_tuijianchanp_1_title = null;
    target.txt_tuijianchanp_1_price = null;
    target.txt_tuijianchanp_1_name = null;
    target.img_tuijianchanp_1_icon = null;
    target.txt_tuijianchanp_2_title = null;
    target.txt_tuijianchanp_2_price = null;
    target.txt_tuijianchanp_2_name = null;
    target.img_tuijianchanp_2_icon = null;
    target.img_xiangguananli_1 = null;
    target.txt_xiangguananli_1 = null;
    target.img_xiangguananli_2 = null;
    target.txt_xiangguananli_2 = null;
    target.txt_address = null;
    target.txt_chanping_info = null;
    target.txt_bar_title = null;
    target.rl_address = null;
    target.rl_dingzhi = null;
    target.rl_yixuan = null;
    target.rl_jishucanshubiao = null;
    target.rl_chanpingxiangqing = null;
    target.rl_xiangguananli = null;
    target.wv_chanping_detail = null;
    target.ll_lijigoumai = null;
    target.ll_jiarugouwuche = null;
    target.img_back = null;
    target.ll_gouwuche = null;

    // Removes all 17 listeners. Each anonymous listener captured target, so this stops further
    // clicks from reaching the activity and drops the views' reference to it.
    view7f09038d.setOnClickListener(null);
    view7f09038d = null;
    view7f09038f.setOnClickListener(null);
    view7f09038f = null;
    view7f090360.setOnClickListener(null);
    view7f090360 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f09035b.setOnClickListener(null);
    view7f09035b = null;
    view7f09035a.setOnClickListener(null);
    view7f09035a = null;
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f090359.setOnClickListener(null);
    view7f090359 = null;
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
    // The click-only views are detached the same way as the others. Their stored references are
    // the only way to reach them here, since the activity holds no field for them.
    view7f09035d.setOnClickListener(null);
    view7f09035d = null;
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
  }
}
