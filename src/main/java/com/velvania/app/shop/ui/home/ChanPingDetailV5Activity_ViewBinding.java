/*
 * Looks up the detail screen's views under a root view, stores them in the activity's fields, and
 * attaches click listeners that all forward to the activity's single onViewClicked method. The
 * two-argument constructor does all the work, and the one-argument form only passes the window's
 * decor view as that root. Views that need a click handler are also held in this object's own
 * fields so that unbind can later detach their listeners. unbind undoes construction: it nulls
 * every activity field the constructor filled, removes every listener it set, and works only once
 * per binding.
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

public class ChanPingDetailV5Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set by the constructor and cleared by unbind, and
   * unbind treats a null value as a sign that it already ran.
   */
  private ChanPingDetailV5Activity target;

  /**
   * Clickable views are held here so unbind can call setOnClickListener(null) on them. For
   * ll_zaixianzixun, ll_shoucang, txt_lijizixun, ll_tuijianchanp_1 and ll_tuijianchanp_2 this
   * holder is the only reference, because the activity gets no field for them.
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
   * Must be called on the main thread, like any other access to views.
   */
  @UiThread
  public ChanPingDetailV5Activity_ViewBinding(ChanPingDetailV5Activity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set;
    // before that, the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is all-or-nothing. findRequiredView throws when the id is absent under source, and
   * castView throws when the view has another class; the quoted description names the field or
   * method in the error. A failure midway leaves the listeners set so far in place, because
   * nothing is rolled back.
   */
  @UiThread
  public ChanPingDetailV5Activity_ViewBinding(ChanPingDetailV5Activity target, View source) {
    // Stored first so that unbind can reach the activity later; the listeners below capture the
    // constructor parameter, not this field.
    this.target = target;

    // One scratch variable is reused for every clickable lookup, and each result is copied into
    // its own holder field before the next lookup overwrites it.
    View view;
    // The view is fetched untyped and then cast, so the same instance can serve as the typed
    // activity field and as the listener holder kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every handler passes the clicked view to the same activity method, which must tell the
        // sources apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views get a single typed lookup, with no listener and no holder field.
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_chanpingxiangqing, "field 'rl_chanpingxiangqing' and method 'onViewClicked'");
    target.rl_chanpingxiangqing = Utils.castView(view, R.id.rl_chanpingxiangqing, "field 'rl_chanpingxiangqing'", RelativeLayout.class);
    rlChanpingxiangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txt_pro_name = Utils.findRequiredViewAsType(source, R.id.txt_pro_name, "field 'txt_pro_name'", TextView.class);
    target.txt_pro_desc = Utils.findRequiredViewAsType(source, R.id.txt_pro_desc, "field 'txt_pro_desc'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_sale_num = Utils.findRequiredViewAsType(source, R.id.txt_sale_num, "field 'txt_sale_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jishucanshubiao, "field 'rl_jishucanshubiao' and method 'onViewClicked'");
    target.rl_jishucanshubiao = Utils.castView(view, R.id.rl_jishucanshubiao, "field 'rl_jishucanshubiao'", RelativeLayout.class);
    rlJishucanshubiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xiangguananli, "field 'rl_xiangguananli' and method 'onViewClicked'");
    target.rl_xiangguananli = Utils.castView(view, R.id.rl_xiangguananli, "field 'rl_xiangguananli'", RelativeLayout.class);
    rlXiangguananliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiarugouwuche, "field 'll_jiarugouwuche' and method 'onViewClicked'");
    target.ll_jiarugouwuche = Utils.castView(view, R.id.ll_jiarugouwuche, "field 'll_jiarugouwuche'", LinearLayout.class);
    llJiarugouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gouwuche, "field 'll_gouwuche' and method 'onViewClicked'");
    target.ll_gouwuche = Utils.castView(view, R.id.ll_gouwuche, "field 'll_gouwuche'", LinearLayout.class);
    llGouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lijigoumai, "field 'll_lijigoumai' and method 'onViewClicked'");
    target.ll_lijigoumai = Utils.castView(view, R.id.ll_lijigoumai, "field 'll_lijigoumai'", LinearLayout.class);
    llLijigoumaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.ll_shuxingpeizhi = Utils.findRequiredViewAsType(source, R.id.ll_shuxingpeizhi, "field 'll_shuxingpeizhi'", LinearLayout.class);
    target.txt_shuxingpeizhi = Utils.findRequiredViewAsType(source, R.id.txt_shuxingpeizhi, "field 'txt_shuxingpeizhi'", TextView.class);
    target.txt_shuxingpeizhi_price = Utils.findRequiredViewAsType(source, R.id.txt_shuxingpeizhi_price, "field 'txt_shuxingpeizhi_price'", TextView.class);
    target.ll_othershuxingpeizhi = Utils.findRequiredViewAsType(source, R.id.ll_othershuxingpeizhi, "field 'll_othershuxingpeizhi'", LinearLayout.class);
    target.txt_othershuxingpeizhi = Utils.findRequiredViewAsType(source, R.id.txt_othershuxingpeizhi, "field 'txt_othershuxingpeizhi'", TextView.class);
    target.txt_othershuxingpeizhi_price = Utils.findRequiredViewAsType(source, R.id.txt_othershuxingpeizhi_price, "field 'txt_othershuxingpeizhi_price'", TextView.class);
    // The web view is only stored here; nothing in this class configures it or loads content into
    // it.
    target.wv_chanping_detail = Utils.findRequiredViewAsType(source, R.id.wv_chanping_detail, "field 'wv_chanping_detail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_yixuan, "field 'rl_yixuan' and method 'onViewClicked'");
    target.rl_yixuan = Utils.castView(view, R.id.rl_yixuan, "field 'rl_yixuan'", RelativeLayout.class);
    rlYixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txt_chanping_info = Utils.findRequiredViewAsType(source, R.id.txt_chanping_info, "field 'txt_chanping_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dingzhi, "field 'rl_dingzhi' and method 'onViewClicked'");
    target.rl_dingzhi = Utils.castView(view, R.id.rl_dingzhi, "field 'rl_dingzhi'", RelativeLayout.class);
    rlDingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onViewClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.sv_default = Utils.findRequiredViewAsType(source, R.id.sv_default, "field 'sv_default'", ScrollView.class);
    // img_xiangguananli_1 and img_xiangguananli_2 are both typed fields and click sources, so
    // onViewClicked gets the same view the activity holds in its field.
    view = Utils.findRequiredView(source, R.id.img_xiangguananli_1, "field 'img_xiangguananli_1' and method 'onViewClicked'");
    target.img_xiangguananli_1 = Utils.castView(view, R.id.img_xiangguananli_1, "field 'img_xiangguananli_1'", ImageView.class);
    imgXiangguananli1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xiangguananli_2, "field 'img_xiangguananli_2' and method 'onViewClicked'");
    target.img_xiangguananli_2 = Utils.castView(view, R.id.img_xiangguananli_2, "field 'img_xiangguananli_2'", ImageView.class);
    imgXiangguananli2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txt_xiangguananli_1 = Utils.findRequiredViewAsType(source, R.id.txt_xiangguananli_1, "field 'txt_xiangguananli_1'", TextView.class);
    target.txt_xiangguananli_2 = Utils.findRequiredViewAsType(source, R.id.txt_xiangguananli_2, "field 'txt_xiangguananli_2'", TextView.class);
    target.img_tuijianchanp_1_icon = Utils.findRequiredViewAsType(source, R.id.img_tuijianchanp_1_icon, "field 'img_tuijianchanp_1_icon'", ImageView.class);
    target.txt_tuijianchanp_1_name = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_1_name, "field 'txt_tuijianchanp_1_name'", TextView.class);
    target.txt_tuijianchanp_1_title = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_1_title, "field 'txt_tuijianchanp_1_title'", TextView.class);
    target.txt_tuijianchanp_1_price = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_1_price, "field 'txt_tuijianchanp_1_price'", TextView.class);
    target.img_tuijianchanp_2_icon = Utils.findRequiredViewAsType(source, R.id.img_tuijianchanp_2_icon, "field 'img_tuijianchanp_2_icon'", ImageView.class);
    target.txt_tuijianchanp_2_name = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_2_name, "field 'txt_tuijianchanp_2_name'", TextView.class);
    target.txt_tuijianchanp_2_title = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_2_title, "field 'txt_tuijianchanp_2_title'", TextView.class);
    target.txt_tuijianchanp_2_price = Utils.findRequiredViewAsType(source, R.id.txt_tuijianchanp_2_price, "field 'txt_tuijianchanp_2_price'", TextView.class);
    // This lookup only checks that the view exists, with no cast and no activity field, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_zaixianzixun, "method 'onViewClicked'");
    llZaixianzixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onViewClicked'");
    llShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A TextView is bound here as a plain View because only its click is used; any view class
    // satisfies the lookup.
    view = Utils.findRequiredView(source, R.id.txt_lijizixun, "method 'onViewClicked'");
    txtLijizixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ll_tuijianchanp_1 and ll_tuijianchanp_2 share the one handler, so onViewClicked must compare
    // ids to know which of the pair was tapped.
    view = Utils.findRequiredView(source, R.id.ll_tuijianchanp_1, "method 'onViewClicked'");
    llTuijianchanp1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuijianchanp_2, "method 'onViewClicked'");
    llTuijianchanp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the clearing
   * below still happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be nulled at once while the rest of the method still
    // reaches the activity.
    ChanPingDetailV5Activity target = this.target;
    // A second unbind on the same object fails here, because the first call left the field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding no longer keeps the activity reachable.
    this.target = null;

    // Once these fields are null, any use of them after unbind throws NullPointerException instead
    // of touching a layout that is being torn down.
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
    target.ll_shuxingpeizhi = null;
    target.txt_shuxingpeizhi = null;
    target.txt_shuxingpeizhi_price = null;
    target.ll_othershuxingpeizhi = null;
    target.txt_othershuxingpeizhi = null;
    target.txt_othershuxingpeizhi_price = null;
    target.wv_chanping_detail = null;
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

    // Removing listeners is required because each anonymous listener captured the activity through
    // the constructor parameter. Clearing this.target does not reach those captures, so a view
    // that outlives the activity would otherwise keep it alive.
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
    llZaixianzixunView.setOnClickListener(null);
    llZaixianzixunView = null;
    llShoucangView.setOnClickListener(null);
    llShoucangView = null;
    txtLijizixunView.setOnClickListener(null);
    txtLijizixunView = null;
    llTuijianchanp1View.setOnClickListener(null);
    llTuijianchanp1View = null;
    llTuijianchanp2View.setOnClickListener(null);
    llTuijianchanp2View = null;
  }
}
