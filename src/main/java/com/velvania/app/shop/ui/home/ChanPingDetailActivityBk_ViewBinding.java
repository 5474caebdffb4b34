/*
 * Binds the views of a ChanPingDetailActivityBk layout to the activity's fields and wires click
 * handling, following ButterKnife's Unbinder contract. The constructor looks up each view id under
 * a root view and casts it to the field's declared type. For thirteen clickable views it also
 * installs a debouncing listener that forwards to the activity's single onViewClicked(View)
 * handler. Those thirteen views are kept in this object's own fields so unbind() can detach their
 * listeners later. unbind() runs at most once after construction: it clears the activity's view
 * fields and the listeners, and a second call throws.
 */
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.webkit.WebView;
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
import com.velvania.app.shop.view.MyGridView;
import com.velvania.app.shop.view.MyScrollviewV2;

public class ChanPingDetailActivityBk_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind(); a null value marks the bindings as
   * already cleared.
   */
  private ChanPingDetailActivityBk target;

  /**
   * Each ...View field holds a clickable view only so unbind() can remove its listener. The
   * listeners capture the activity, so leaving them set would keep the activity reachable from
   * these views.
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

  /**
   * This field and the next two have no matching field on the activity, so the reference kept here
   * is the only one available for detaching their listeners.
   */
  private View llZaixianzixunView;

  private View llShoucangView;

  private View txtLijizixunView;

  @UiThread
  public ChanPingDetailActivityBk_ViewBinding(ChanPingDetailActivityBk target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set. Called earlier, the layout ids are absent and the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings can run against a view other than the window.
   * Every lookup is required: a missing id or a view of the wrong type throws at once. The quoted
   * description passed to each call names the field or method in that error message.
   */
  @UiThread
  public ChanPingDetailActivityBk_ViewBinding(final ChanPingDetailActivityBk target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that both fills a field and gets a listener.
    View view;
    // The untyped view is fetched first because the listener and the kept ...View field need it,
    // and castView then checks the type separately for the activity field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // All listeners forward to the same target.onViewClicked with the clicked view, so that method
    // must branch on the view's id. DebouncingOnClickListener ignores clicks until its reset is
    // posted back to the main thread. Its flag is shared by every instance, so a fast double tap,
    // or a tap on another bound view in the same frame, reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured final constructor parameter rather than this.target, so each listener
        // holds a strong reference to the activity until unbind() removes it.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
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
    // These four text fields only receive references here; nothing in this class sets their text.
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
    // The views from here to the grid are display-only: each is looked up, type-checked and
    // stored, with no listener.
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // Both WebViews are bound as plain fields, and nothing here configures them or loads content.
    target.wv_chanping_detail = Utils.findRequiredViewAsType(source, R.id.wv_chanping_detail, "field 'wv_chanping_detail'", WebView.class);
    target.wv_xiangguananli = Utils.findRequiredViewAsType(source, R.id.wv_xiangguananli, "field 'wv_xiangguananli'", WebView.class);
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
    target.txt_material = Utils.findRequiredViewAsType(source, R.id.txt_material, "field 'txt_material'", TextView.class);
    target.txt_anticorrosive = Utils.findRequiredViewAsType(source, R.id.txt_anticorrosive, "field 'txt_anticorrosive'", TextView.class);
    target.txt_poolBodyStrength = Utils.findRequiredViewAsType(source, R.id.txt_poolBodyStrength, "field 'txt_poolBodyStrength'", TextView.class);
    target.txt_pumpBrnad = Utils.findRequiredViewAsType(source, R.id.txt_pumpBrnad, "field 'txt_pumpBrnad'", TextView.class);
    target.txt_compressorBrand = Utils.findRequiredViewAsType(source, R.id.txt_compressorBrand, "field 'txt_compressorBrand'", TextView.class);
    target.txt_reducerBrand = Utils.findRequiredViewAsType(source, R.id.txt_reducerBrand, "field 'txt_reducerBrand'", TextView.class);
    target.txt_electricalBrand = Utils.findRequiredViewAsType(source, R.id.txt_electricalBrand, "field 'txt_electricalBrand'", TextView.class);
    target.txt_others_material = Utils.findRequiredViewAsType(source, R.id.txt_others_material, "field 'txt_others_material'", TextView.class);
    target.txt_others_anticorrosive = Utils.findRequiredViewAsType(source, R.id.txt_others_anticorrosive, "field 'txt_others_anticorrosive'", TextView.class);
    target.txt_others_poolBodyStrength = Utils.findRequiredViewAsType(source, R.id.txt_others_poolBodyStrength, "field 'txt_others_poolBodyStrength'", TextView.class);
    target.txt_others_pumpBrnad = Utils.findRequiredViewAsType(source, R.id.txt_others_pumpBrnad, "field 'txt_others_pumpBrnad'", TextView.class);
    target.txt_others_compressorBrand = Utils.findRequiredViewAsType(source, R.id.txt_others_compressorBrand, "field 'txt_others_compressorBrand'", TextView.class);
    target.txt_others_reducerBrand = Utils.findRequiredViewAsType(source, R.id.txt_others_reducerBrand, "field 'txt_others_reducerBrand'", TextView.class);
    target.txt_others_electricalBrand = Utils.findRequiredViewAsType(source, R.id.txt_others_electricalBrand, "field 'txt_others_electricalBrand'", TextView.class);
    target.txt_others_certificate = Utils.findRequiredViewAsType(source, R.id.txt_others_certificate, "field 'txt_others_certificate'", TextView.class);
    target.txt_others_housing = Utils.findRequiredViewAsType(source, R.id.txt_others_housing, "field 'txt_others_housing'", TextView.class);
    target.txt_others_mudBucket = Utils.findRequiredViewAsType(source, R.id.txt_others_mudBucket, "field 'txt_others_mudBucket'", TextView.class);
    // The cast checks against the project's own MyGridView class, so the layout must declare that
    // class, or a subclass of it, at this id, or construction throws.
    target.gv_tuijianchanping = Utils.findRequiredViewAsType(source, R.id.gv_tuijianchanping, "field 'gv_tuijianchanping'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_yixuan, "field 'rl_yixuan' and method 'onViewClicked'");
    target.rl_yixuan = Utils.castView(view, R.id.rl_yixuan, "field 'rl_yixuan'", RelativeLayout.class);
    rlYixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text field bound between two clickable rows; its position in the sequence does
    // not affect the result because each lookup is independent.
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
    // Like the grid, this must be a MyScrollviewV2 instance in the layout for the cast to succeed.
    target.sv_default = Utils.findRequiredViewAsType(source, R.id.sv_default, "field 'sv_default'", MyScrollviewV2.class);
    // Bound only for its click, which is why the description names just the method. The activity
    // has no field for this view, so it is held only in llZaixianzixunView.
    view = Utils.findRequiredView(source, R.id.ll_zaixianzixun, "method 'onViewClicked'");
    llZaixianzixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same listener-only pattern: the view is kept in llShoucangView solely for unbind().
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onViewClicked'");
    llShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener-only view; like the other twelve clickable views, it still routes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.txt_lijizixun, "method 'onViewClicked'");
    txtLijizixunView = view;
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
    ChanPingDetailActivityBk target = this.target;
    // The field is read into a local and nulled before any other work. A second call therefore
    // fails fast with IllegalStateException rather than hitting the listener fields, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor assigned, so the activity stops holding the
    // views once it is unbound. Code that reads any of these fields afterwards gets null.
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
    target.wv_xiangguananli = null;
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
    target.txt_material = null;
    target.txt_anticorrosive = null;
    target.txt_poolBodyStrength = null;
    target.txt_pumpBrnad = null;
    target.txt_compressorBrand = null;
    target.txt_reducerBrand = null;
    target.txt_electricalBrand = null;
    target.txt_others_material = null;
    target.txt_others_anticorrosive = null;
    target.txt_others_poolBodyStrength = null;
    target.txt_others_pumpBrnad = null;
    target.txt_others_compressorBrand = null;
    target.txt_others_reducerBrand = null;
    target.txt_others_electricalBrand = null;
    target.txt_others_certificate = null;
    target.txt_others_housing = null;
    target.txt_others_mudBucket = null;
    target.gv_tuijianchanping = null;
    target.rl_yixuan = null;
    target.txt_chanping_info = null;
    target.rl_dingzhi = null;
    target.rl_address = null;
    target.txt_address = null;
    target.sv_default = null;

    // Each listener is removed before its reference is dropped. A view that outlives this object
    // would otherwise keep the activity alive and could still call into it on a click.
    imgBackView.setOnClickListener(null);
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
    // The remaining clickable rows are detached in the same way as the five above.
    rlYixuanView.setOnClickListener(null);
    rlYixuanView = null;
    rlDingzhiView.setOnClickListener(null);
    rlDingzhiView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    // The three listener-only views are detached too, even though the activity never held them;
    // without this step their listeners would stay attached.
    llZaixianzixunView.setOnClickListener(null);
    llZaixianzixunView = null;
    llShoucangView.setOnClickListener(null);
    llShoucangView = null;
    txtLijizixunView.setOnClickListener(null);
    txtLijizixunView = null;
  }
}
