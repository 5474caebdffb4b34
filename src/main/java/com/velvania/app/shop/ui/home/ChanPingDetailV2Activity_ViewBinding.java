/*
 * Connects ChanPingDetailV2Activity's view fields to its layout with ButterKnife and routes clicks
 * from fourteen views to the activity's single onViewClicked handler. The constructor looks up
 * each id under a root view, casts the result to the field's declared type and stores it on the
 * activity. For clickable views it also keeps the view in a private field so unbind can detach the
 * listener later. The constructor must run before the activity reads any bound field, and unbind
 * reverses the work exactly once.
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
import com.velvania.app.shop.view.NoScrollMyListView;

public class ChanPingDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null and uses that null to detect a second
   * unbind.
   */
  private ChanPingDetailV2Activity target;

  /**
   * Holds the img_back view. Like the thirteen other viewNNNN fields, it is kept only so unbind
   * can remove the listener set on it.
   */
  private View view1217;

  private View view1216;

  private View view1232;

  private View view1336;

  private View view1229;

  private View view1170;

  /**
   * Holds ll_lijigoumai. Together with view1229 (ll_jiarugouwuche) and view1170 (ll_gouwuche),
   * these are the clickable LinearLayouts.
   */
  private View view1102;

  private View view1276;

  private View view1078;

  private View view1088;

  private View view1062;

  /**
   * Holds ll_zaixianzixun. view1159, view1363 and view1265 are the only references the binding
   * keeps to their views, because those three have no matching field on the activity.
   */
  private View view1159;

  private View view1363;

  private View view1265;

  @UiThread
  public ChanPingDetailV2Activity_ViewBinding(ChanPingDetailV2Activity target) {
    // Searches from the window's decor view, which contains the layout only after the activity has
    // set its content view; binding earlier makes the first required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChanPingDetailV2Activity_ViewBinding(final ChanPingDetailV2Activity target,
      View source) {
    // The target is stored before any lookup, so if a lookup later throws, the earlier fields and
    // listeners stay applied to the activity.
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is not found under source; the
    // description string names the field and method so that error message points to the binding at
    // fault.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if the layout holds an
    // incompatible type, so the layout element and field type must agree.
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view1217 = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind clears the listener. The debouncing base class filters rapid repeated clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view (p0) to the same handler, so that handler receives
        // the clicked view from all fourteen sources.
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field, with no click handler, are found and cast in one call and are
    // not kept in a viewNNNN field.
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_chanpingxiangqing, "field 'rl_chanpingxiangqing' and method 'onViewClicked'");
    target.rl_chanpingxiangqing = Utils.castView(view, R.id.rl_chanpingxiangqing, "field 'rl_chanpingxiangqing'", RelativeLayout.class);
    view1216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_pro_name = Utils.findRequiredViewAsType(source, R.id.txt_pro_name, "field 'txt_pro_name'", TextView.class);
    target.txt_pro_desc = Utils.findRequiredViewAsType(source, R.id.txt_pro_desc, "field 'txt_pro_desc'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_sale_num = Utils.findRequiredViewAsType(source, R.id.txt_sale_num, "field 'txt_sale_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jishucanshubiao, "field 'rl_jishucanshubiao' and method 'onViewClicked'");
    target.rl_jishucanshubiao = Utils.castView(view, R.id.rl_jishucanshubiao, "field 'rl_jishucanshubiao'", RelativeLayout.class);
    view1232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xiangguananli, "field 'rl_xiangguananli' and method 'onViewClicked'");
    target.rl_xiangguananli = Utils.castView(view, R.id.rl_xiangguananli, "field 'rl_xiangguananli'", RelativeLayout.class);
    view1336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiarugouwuche, "field 'll_jiarugouwuche' and method 'onViewClicked'");
    target.ll_jiarugouwuche = Utils.castView(view, R.id.ll_jiarugouwuche, "field 'll_jiarugouwuche'", LinearLayout.class);
    view1229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gouwuche, "field 'll_gouwuche' and method 'onViewClicked'");
    target.ll_gouwuche = Utils.castView(view, R.id.ll_gouwuche, "field 'll_gouwuche'", LinearLayout.class);
    view1170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lijigoumai, "field 'll_lijigoumai' and method 'onViewClicked'");
    target.ll_lijigoumai = Utils.castView(view, R.id.ll_lijigoumai, "field 'll_lijigoumai'", LinearLayout.class);
    view1102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // The same cast rule applies to custom classes: the elements for lv_xiangguananli,
    // gv_tuijianchanping and sv_default must be NoScrollMyListView, MyGridView and MyScrollviewV2
    // or subclasses of them.
    target.wv_chanping_detail = Utils.findRequiredViewAsType(source, R.id.wv_chanping_detail, "field 'wv_chanping_detail'", WebView.class);
    target.lv_xiangguananli = Utils.findRequiredViewAsType(source, R.id.lv_xiangguananli, "field 'lv_xiangguananli'", NoScrollMyListView.class);
    // Every txt_ view from here through txt_others_mudBucket is required as well, so removing any
    // of these ids from the layout makes binding throw at startup instead of leaving a null field.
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
    target.gv_tuijianchanping = Utils.findRequiredViewAsType(source, R.id.gv_tuijianchanping, "field 'gv_tuijianchanping'", MyGridView.class);
    // rl_yixuan, rl_dingzhi and rl_address follow the same pattern as the earlier clickable rows:
    // the field, the retained view and the listener all refer to the same found view.
    view = Utils.findRequiredView(source, R.id.rl_yixuan, "field 'rl_yixuan' and method 'onViewClicked'");
    target.rl_yixuan = Utils.castView(view, R.id.rl_yixuan, "field 'rl_yixuan'", RelativeLayout.class);
    view1276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_chanping_info = Utils.findRequiredViewAsType(source, R.id.txt_chanping_info, "field 'txt_chanping_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dingzhi, "field 'rl_dingzhi' and method 'onViewClicked'");
    target.rl_dingzhi = Utils.castView(view, R.id.rl_dingzhi, "field 'rl_dingzhi'", RelativeLayout.class);
    view1078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onViewClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    view1088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.sv_default = Utils.findRequiredViewAsType(source, R.id.sv_default, "field 'sv_default'", MyScrollviewV2.class);
    // txt_xiangguananli is a TextView that is both a field and a click source, so it needs both
    // castView and a retained view.
    view = Utils.findRequiredView(source, R.id.txt_xiangguananli, "field 'txt_xiangguananli' and method 'onViewClicked'");
    target.txt_xiangguananli = Utils.castView(view, R.id.txt_xiangguananli, "field 'txt_xiangguananli'", TextView.class);
    view1062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is bound here, so the view is checked to exist but never cast or
    // assigned to the activity; view1159 holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.ll_zaixianzixun, "method 'onViewClicked'");
    view1159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same listener-only binding as ll_zaixianzixun, kept in view1363.
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onViewClicked'");
    view1363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same listener-only binding, kept in view1265; it is the last of the fourteen click sources.
    view = Utils.findRequiredView(source, R.id.txt_lijizixun, "method 'onViewClicked'");
    view1265 = view;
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
    ChanPingDetailV2Activity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once,
    // usually when the activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the rest of the work means that even a partly completed unbind
    // counts as done.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity stops holding these views;
    // afterwards any code that reads a field gets null.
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
    target.lv_xiangguananli = null;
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
    target.txt_xiangguananli = null;

    // Removing each listener breaks the link from the view back to the captured activity; the
    // reference is then dropped. The order matches the constructor, and all fourteen retained
    // views are handled, including the three without activity fields.
    view1217.setOnClickListener(null);
    view1217 = null;
    view1216.setOnClickListener(null);
    view1216 = null;
    view1232.setOnClickListener(null);
    view1232 = null;
    view1336.setOnClickListener(null);
    view1336 = null;
    view1229.setOnClickListener(null);
    view1229 = null;
    view1170.setOnClickListener(null);
    view1170 = null;
    view1102.setOnClickListener(null);
    view1102 = null;
    view1276.setOnClickListener(null);
    view1276 = null;
    view1078.setOnClickListener(null);
    view1078 = null;
    view1088.setOnClickListener(null);
    view1088 = null;
    view1062.setOnClickListener(null);
    view1062 = null;
    view1159.setOnClickListener(null);
    view1159 = null;
    view1363.setOnClickListener(null);
    view1363 = null;
    // If the constructor had thrown before reaching this view, view1265 would still be null and
    // this call would fail. That is why unbind is only meaningful after a complete bind.
    view1265.setOnClickListener(null);
    view1265 = null;
  }
}
