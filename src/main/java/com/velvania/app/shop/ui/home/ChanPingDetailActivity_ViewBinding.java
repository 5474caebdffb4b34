/*
 * Binds the views of one screen's layout to fields of ChanPingDetailActivity and sends clicks on
 * seventeen of those views to that activity's single onViewClicked method, then undoes all of it
 * in unbind. The constructor searches a root view for each resource id, casts the result to the
 * field's widget type and stores it on the activity. For each clickable view it installs a
 * debouncing listener and also keeps the view in a private field of this binder. The order of use
 * is fixed: construct once after the layout exists, call unbind at most once, and do not touch the
 * activity's view fields after unbind.
 */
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

/**
 * Implements Butter Knife's Unbinder, so the owner keeps this object and later calls unbind to
 * release every view and listener it set up.
 */
public class ChanPingDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, and also the "still bound" flag: unbind sets it to null and refuses
   * to run again once it is null.
   */
  private ChanPingDetailActivity target;

  /**
   * Each View field below holds a view that received a click listener, so unbind can detach it.
   * They are kept here as well as on the activity because five of them (ll_zaixianzixun,
   * ll_shoucang, txt_lijizixun, ll_tuijianchanp_1 and ll_tuijianchanp_2) have no activity field at
   * all.
   */
  private View imgBackView;

  private View rlChanpingxiangqingView;

  private View rlJishucanshubiaoView;

  private View rlXiangguananliView;

  private View llJiarugouwucheView;

  private View llGouwucheView;

  private View llLijigoumaiView;

  private View rlYixuanView;

  private View rlDingzhiView;

  private View rlAddressView;

  private View imgXiangguananli1View;

  private View imgXiangguananli2View;

  private View llZaixianzixunView;

  private View llShoucangView;

  private View txtLijizixunView;

  private View llTuijianchanp1View;

  private View llTuijianchanp2View;

  /**
   * Convenience form for binding an activity directly.
   */
  @UiThread
  public ChanPingDetailActivity_ViewBinding(ChanPingDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the first required lookup fails and construction throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding path; source is the root whose subtree is searched for every id, and every lookup
   * is required, so one missing id aborts the whole bind with an exception.
   */
  @UiThread
  public ChanPingDetailActivity_ViewBinding(ChanPingDetailActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable view, so the same object can be cast into the
    // activity field, saved in a binder field and given a listener.
    View view;
    // The quoted description is used only to build the error message when the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, which catches a layout and field type
    // mismatch at bind time instead of at first use.
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before clicks are re-enabled
    // on the next main-thread pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so onViewClicked must tell the
        // seventeen sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Display-only view: the field is set but no listener is attached and no reference is kept
    // here, so unbind only has to null the activity field.
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_chanpingxiangqing, "field 'rl_chanpingxiangqing' and method 'onViewClicked'");
    target.rl_chanpingxiangqing = Utils.castView(view, R.id.rl_chanpingxiangqing, "field 'rl_chanpingxiangqing'", RelativeLayout.class);
    rlChanpingxiangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain text fields bound in one step, with lookup and type check combined; these four have no
    // click handling.
    target.txt_pro_name = Utils.findRequiredViewAsType(source, R.id.txt_pro_name, "field 'txt_pro_name'", TextView.class);
    target.txt_pro_desc = Utils.findRequiredViewAsType(source, R.id.txt_pro_desc, "field 'txt_pro_desc'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_sale_num = Utils.findRequiredViewAsType(source, R.id.txt_sale_num, "field 'txt_sale_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jishucanshubiao, "field 'rl_jishucanshubiao' and method 'onViewClicked'");
    target.rl_jishucanshubiao = Utils.castView(view, R.id.rl_jishucanshubiao, "field 'rl_jishucanshubiao'", RelativeLayout.class);
    rlJishucanshubiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xiangguananli, "field 'rl_xiangguananli' and method 'onViewClicked'");
    target.rl_xiangguananli = Utils.castView(view, R.id.rl_xiangguananli, "field 'rl_xiangguananli'", RelativeLayout.class);
    rlXiangguananliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiarugouwuche, "field 'll_jiarugouwuche' and method 'onViewClicked'");
    target.ll_jiarugouwuche = Utils.castView(view, R.id.ll_jiarugouwuche, "field 'll_jiarugouwuche'", LinearLayout.class);
    llJiarugouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gouwuche, "field 'll_gouwuche' and method 'onViewClicked'");
    target.ll_gouwuche = Utils.castView(view, R.id.ll_gouwuche, "field 'll_gouwuche'", LinearLayout.class);
    llGouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lijigoumai, "field 'll_lijigoumai' and method 'onViewClicked'");
    target.ll_lijigoumai = Utils.castView(view, R.id.ll_lijigoumai, "field 'll_lijigoumai'", LinearLayout.class);
    llLijigoumaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The block from here down to txt_others_housing holds display-only views, including one
    // WebView. None of them get listeners.
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.wv_chanping_detail = Utils.findRequiredViewAsType(source, R.id.wv_chanping_detail, "field 'wv_chanping_detail'", WebView.class);
    target.txt_structural = Utils.findRequiredViewAsType(source, R.id.txt_structural, "field 'txt_structural'", TextView.class);
    target.txt_brand = Utils.findRequiredViewAsType(source, R.id.txt_brand, "field 'txt_brand'", TextView.class);
    target.txt_customMade = Utils.findRequiredViewAsType(source, R.id.txt_customMade, "field 'txt_customMade'", TextView.class);
    target.txt_capacity = Utils.findRequiredViewAsType(source, R.id.txt_capacity, "field 'txt_capacity'", TextView.class);
    target.txt_dissolvedWater = Utils.findRequiredViewAsType(source, R.id.txt_dissolvedWater, "field 'txt_dissolvedWater'", TextView.class);
    target.txt_workingPressure = Utils.findRequiredViewAsType(source, R.id.txt_workingPressure, "field 'txt_workingPressure'", TextView.class);
    target.txt_refluxRatio = Utils.findRequiredViewAsType(source, R.id.txt_refluxRatio, "field 'txt_refluxRatio'", TextView.class);
    target.txt_shapesSize = Utils.findRequiredViewAsType(source, R.id.txt_shapesSize, "field 'txt_shapesSize'", TextView.class);
    target.txt_totalPower = Utils.findRequiredViewAsType(source, R.id.txt_totalPower, "field 'txt_totalPower'", TextView.class);
    target.txt_gasPot = Utils.findRequiredViewAsType(source, R.id.txt_gasPot, "field 'txt_gasPot'", TextView.class);
    target.txt_others_material = Utils.findRequiredViewAsType(source, R.id.txt_others_material, "field 'txt_others_material'", TextView.class);
    target.txt_others_anticorrosive = Utils.findRequiredViewAsType(source, R.id.txt_others_anticorrosive, "field 'txt_others_anticorrosive'", TextView.class);
    target.txt_others_poolBodyStrength = Utils.findRequiredViewAsType(source, R.id.txt_others_poolBodyStrength, "field 'txt_others_poolBodyStrength'", TextView.class);
    target.txt_others_pumpBrnad = Utils.findRequiredViewAsType(source, R.id.txt_others_pumpBrnad, "field 'txt_others_pumpBrnad'", TextView.class);
    target.txt_others_compressorBrand = Utils.findRequiredViewAsType(source, R.id.txt_others_compressorBrand, "field 'txt_others_compressorBrand'", TextView.class);
    target.txt_others_reducerBrand = Utils.findRequiredViewAsType(source, R.id.txt_others_reducerBrand, "field 'txt_others_reducerBrand'", TextView.class);
    target.txt_others_electricalBrand = Utils.findRequiredViewAsType(source, R.id.txt_others_electricalBrand, "field 'txt_others_electricalBrand'", TextView.class);
    target.txt_others_certificate = Utils.findRequiredViewAsType(source, R.id.txt_others_certificate, "field 'txt_others_certificate'", TextView.class);
    target.txt_others_housing = Utils.findRequiredViewAsType(source, R.id.txt_others_housing, "field 'txt_others_housing'", TextView.class);
    // Back to the clickable pattern: find, cast, save the view in a binder field, then attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_yixuan, "field 'rl_yixuan' and method 'onViewClicked'");
    target.rl_yixuan = Utils.castView(view, R.id.rl_yixuan, "field 'rl_yixuan'", RelativeLayout.class);
    rlYixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_chanping_info = Utils.findRequiredViewAsType(source, R.id.txt_chanping_info, "field 'txt_chanping_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dingzhi, "field 'rl_dingzhi' and method 'onViewClicked'");
    target.rl_dingzhi = Utils.castView(view, R.id.rl_dingzhi, "field 'rl_dingzhi'", RelativeLayout.class);
    rlDingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onViewClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    // The ScrollView is only stored. Any scrolling behaviour is left to the activity.
    target.sv_default = Utils.findRequiredViewAsType(source, R.id.sv_default, "field 'sv_default'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_xiangguananli_1, "field 'img_xiangguananli_1' and method 'onViewClicked'");
    target.img_xiangguananli_1 = Utils.castView(view, R.id.img_xiangguananli_1, "field 'img_xiangguananli_1'", ImageView.class);
    imgXiangguananli1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xiangguananli_2, "field 'img_xiangguananli_2' and method 'onViewClicked'");
    target.img_xiangguananli_2 = Utils.castView(view, R.id.img_xiangguananli_2, "field 'img_xiangguananli_2'", ImageView.class);
    imgXiangguananli2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views for the two entries shown next to img_xiangguananli_1 and img_xiangguananli_2.
    // They are bound without listeners, so only the images respond to taps.
    target.txt_xiangguananli_1 = Utils.findRequiredViewAsType(source, R.id.txt_xiangguananli_1, "field 'txt_xiangguananli_1'", TextView.class);
    target.txt_xiangguananli_2 = Utils.findRequiredViewAsType(source, R.id.txt_xiangguananli_2, "field 'txt_xiangguananli_2'", TextView.class);
    // Icon, name, title and price views for two recommendation slots, four views per slot. Clicks
    // for these slots are handled on the ll_tuijianchanp_1 and ll_tuijianchanp_2 containers bound
    // further down, not on these children.
    target.img_tuijianchanp_1_icon = Utils.findRequiredViewAsType(source, R.id.img_tuijianchanp_1_icon, "field 'img_tuijianchanp_1_icon'", ImageView.class);
    target.txt_tuijianchanp_1_name = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_1_name, "field 'txt_tuijianchanp_1_name'", TextView.class);
    target.txt_tuijianchanp_1_title = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_1_title, "field 'txt_tuijianchanp_1_title'", TextView.class);
    target.txt_tuijianchanp_1_price = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_1_price, "field 'txt_tuijianchanp_1_price'", TextView.class);
    target.img_tuijianchanp_2_icon = Utils.findRequiredViewAsType(source, R.id.img_tuijianchanp_2_icon, "field 'img_tuijianchanp_2_icon'", ImageView.class);
    target.txt_tuijianchanp_2_name = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_2_name, "field 'txt_tuijianchanp_2_name'", TextView.class);
    target.txt_tuijianchanp_2_title = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_2_title, "field 'txt_tuijianchanp_2_title'", TextView.class);
    target.txt_tuijianchanp_2_price = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_2_price, "field 'txt_tuijianchanp_2_price'", TextView.class);
    // Method-only binding: the view has no field on the activity, so the binder field saved next
    // is the only reference kept to it, and the one unbind uses to remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_zaixianzixun, "method 'onViewClicked'");
    llZaixianzixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onViewClicked'");
    llShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same method-only pattern for a TextView; the view is never cast because no typed field
    // receives it.
    view = Utils.findRequiredView(source, R.id.txt_lijizixun, "method 'onViewClicked'");
    txtLijizixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Whole-slot container for the first recommendation; tapping anywhere in it reaches
    // onViewClicked with this container as the argument.
    view = Utils.findRequiredView(source, R.id.ll_tuijianchanp_1, "method 'onViewClicked'");
    llTuijianchanp1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuijianchanp_2, "method 'onViewClicked'");
    llTuijianchanp2View = view;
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
    ChanPingDetailActivity target = this.target;
    // A second unbind, or one after a failed clear, throws here before any field is touched, so
    // nulling is never run on half-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that if anything below throws, a retry is still treated as already unbound
    // rather than running again.
    this.target = null;

    // Nulls every view field that the constructor assigned on the activity. The five method-only
    // views have no activity field, so they are not listed. Code that reads these fields after
    // unbind gets null and must guard for it.
    target.img_back = null;
    target.img_top = null;
    target.rl_chanpingxiangqing = null;
    target.txt_pro_name = null;
    target.txt_pro_desc = null;
    target.txt_price = null;
    target.txt_sale_num = null;
    target.rl_jishucanshubiao = null;
    target.rl_xiangguananli = null;
    target.ll_jiarugouwuche = null;
    target.ll_gouwuche = null;
    target.ll_lijigoumai = null;
    target.txt_bar_title = null;
    target.wv_chanping_detail = null;
    target.txt_structural = null;
    target.txt_brand = null;
    target.txt_customMade = null;
    target.txt_capacity = null;
    target.txt_dissolvedWater = null;
    target.txt_workingPressure = null;
    target.txt_refluxRatio = null;
    target.txt_shapesSize = null;
    target.txt_totalPower = null;
    target.txt_gasPot = null;
    target.txt_others_material = null;
    target.txt_others_anticorrosive = null;
    target.txt_others_poolBodyStrength = null;
    target.txt_others_pumpBrnad = null;
    target.txt_others_compressorBrand = null;
    target.txt_others_reducerBrand = null;
    target.txt_others_electricalBrand = null;
    target.txt_others_certificate = null;
    target.txt_others_housing = null;
    target.rl_yixuan = null;
    target.txt_chanping_info = null;
    target.rl_dingzhi = null;
    target.rl_address = null;
    target.txt_address = null;
    target.sv_default = null;
    target.img_xiangguananli_1 = null;
    target.img_xiangguananli_2 = null;
    target.txt_xiangguananli_1 = null;
    target.txt_xiangguananli_2 = null;
    target.img_tuijianchanp_1_icon = null;
    target.txt_tuijianchanp_1_name = null;
    target.txt_tuijianchanp_1_title = null;
    target.txt_tuijianchanp_1_price = null;
    target.img_tuijianchanp_2_icon = null;
    target.txt_tuijianchanp_2_name = null;
    target.txt_tuijianchanp_2_title = null;
    target.txt_tuijianchanp_2_price = null;

    // Each anonymous listener captured the activity passed to the constructor. Removing it breaks
    // the view, listener, activity chain, so a view that outlives the activity cannot keep it
    // reachable. This relies on every saved field being non-null, which holds because the
    // constructor throws before returning if any lookup fails.
    imgBackView.setOnClickListener(null);
    // Dropped after its listener is removed so this binder no longer holds the view. The same two
    // steps repeat for each of the seventeen saved views.
    imgBackView = null;
    rlChanpingxiangqingView.setOnClickListener(null);
    rlChanpingxiangqingView = null;
    rlJishucanshubiaoView.setOnClickListener(null);
    rlJishucanshubiaoView = null;
    rlXiangguananliView.setOnClickListener(null);
    rlXiangguananliView = null;
    llJiarugouwucheView.setOnClickListener(null);
    llJiarugouwucheView = null;
    llGouwucheView.setOnClickListener(null);
    llGouwucheView = null;
    llLijigoumaiView.setOnClickListener(null);
    llLijigoumaiView = null;
    rlYixuanView.setOnClickListener(null);
    rlYixuanView = null;
    rlDingzhiView.setOnClickListener(null);
    rlDingzhiView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    imgXiangguananli1View.setOnClickListener(null);
    imgXiangguananli1View = null;
    imgXiangguananli2View.setOnClickListener(null);
    imgXiangguananli2View = null;
    // From here the views are the method-only ones. Their listeners can only be reached through
    // these binder fields, since the activity never received them.
    llZaixianzixunView.setOnClickListener(null);
    llZaixianzixunView = null;
    llShoucangView.setOnClickListener(null);
    llShoucangView = null;
    txtLijizixunView.setOnClickListener(null);
    txtLijizixunView = null;
    llTuijianchanp1View.setOnClickListener(null);
    llTuijianchanp1View = null;
    llTuijianchanp2View.setOnClickListener(null);
    // After this line the binder holds no views and no activity, and every unbound activity field
    // is null.
    llTuijianchanp2View = null;
  }
}
