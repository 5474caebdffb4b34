// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.fragment;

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
import com.velvania.app.shop.view.ContentViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects HomeFragment's 24 view fields to views under a root supplied by the caller and attaches
 * click listeners to 21 views, all calling the same onViewClicked(View). There is no one-argument
 * constructor, so the caller must pass a root view that contains every one of these ids. The
 * fragment's single handler receives the clicked view and must tell all 21 sources apart from it.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The 21 view fields below exist only so unbind() can reach each clickable view again. Four of
   * them hold views that have no matching field on the fragment at all.
   */
  private View view7f09045f;

  private View view7f09044e;

  private View view7f09045d;

  private View view7f09045e;

  private View view7f09044f;

  private View view7f09045a;

  private View view7f09045c;

  private View view7f0903da;

  private View view7f090445;

  private View view7f090451;

  private View view7f090457;

  private View view7f090449;

  private View view7f090446;

  private View view7f09044a;

  private View view7f09044b;

  private View view7f09044c;

  private View view7f090448;

  private View view7f090455;

  private View view7f09044d;

  private View view7f090447;

  private View view7f090450;

  /**
   * Lookups run in order against source. The first missing id or wrong view type throws, which
   * leaves every field and listener bound before it in place while no binding object reaches the
   * caller.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and cast in one step and is used for views that need
    // a field but no click handler. The layout must declare a ContentViewPager, or a subclass, at
    // vp_top_head.
    target.vp_top_head = Utils.findRequiredViewAsType(source, R.id.vp_top_head, "field 'vp_top_head'", ContentViewPager.class);
    target.iv_top_head = Utils.findRequiredViewAsType(source, R.id.iv_top_head, "field 'iv_top_head'", ImageView.class);
    // For views that need both a field and a click handler, the view is fetched once, cast into
    // the fragment field, then stored in the binding's own field. That way unbind() can later
    // remove the listener from this exact instance.
    view = Utils.findRequiredView(source, R.id.rl_shipinzhanshi, "field 'rl_shipinzhanshi' and method 'onViewClicked'");
    target.rl_shipinzhanshi = Utils.castView(view, R.id.rl_shipinzhanshi, "field 'rl_shipinzhanshi'", RelativeLayout.class);
    view7f09045f = view;
    // Each listener forwards the clicked view to target.onViewClicked, and the debouncing base
    // class drops rapid repeat taps. Every listener is a separate anonymous instance that captures
    // the fragment, which is why unbind() must clear each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zaixiankefu, "field 'll_zaixiankefu' and method 'onViewClicked'");
    target.ll_zaixiankefu = Utils.castView(view, R.id.ll_zaixiankefu, "field 'll_zaixiankefu'", LinearLayout.class);
    view7f09044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quyuwangdian, "field 'rl_quyuwangdian' and method 'onViewClicked'");
    target.rl_quyuwangdian = Utils.castView(view, R.id.rl_quyuwangdian, "field 'rl_quyuwangdian'", RelativeLayout.class);
    view7f09045d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shigonganli, "field 'rl_shigonganli' and method 'onViewClicked'");
    target.rl_shigonganli = Utils.castView(view, R.id.rl_shigonganli, "field 'rl_shigonganli'", RelativeLayout.class);
    view7f09045e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guangwangrukou, "field 'll_guangwangrukou' and method 'onViewClicked'");
    target.ll_guangwangrukou = Utils.castView(view, R.id.ll_guangwangrukou, "field 'll_guangwangrukou'", LinearLayout.class);
    view7f09044f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_news_title and txt_news_desc get fields but no listener, so tapping them does nothing
    // through this binding.
    target.txt_news_title = Utils.findRequiredViewAsType(source, R.id.txt_news_title, "field 'txt_news_title'", TextView.class);
    target.txt_news_desc = Utils.findRequiredViewAsType(source, R.id.txt_news_desc, "field 'txt_news_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_shop_more, "field 'txt_shop_more' and method 'onViewClicked'");
    target.txt_shop_more = Utils.castView(view, R.id.txt_shop_more, "field 'txt_shop_more'", TextView.class);
    view7f09045a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_news_icon, tv_tips_message and tv_tips_title are also field-only, while ll_tips further
    // down does receive a click listener.
    target.img_news_icon = Utils.findRequiredViewAsType(source, R.id.img_news_icon, "field 'img_news_icon'", ImageView.class);
    target.tv_tips_message = Utils.findRequiredViewAsType(source, R.id.tv_tips_message, "field 'tv_tips_message'", TextView.class);
    target.tv_tips_title = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tv_tips_title'", TextView.class);
    // loading_more is a TextView that gets both a fragment field and a click listener.
    view = Utils.findRequiredView(source, R.id.loading_more, "field 'loading_more' and method 'onViewClicked'");
    target.loading_more = Utils.castView(view, R.id.loading_more, "field 'loading_more'", TextView.class);
    view7f09045c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view7f0903da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nine ll_* blocks from here repeat the field-plus-listener pattern. Adding or removing
    // one means editing its view field, lookup, listener, field clearing and listener removal
    // together, or unbind() will miss it or hit null.
    view = Utils.findRequiredView(source, R.id.ll_xuanjiqi, "field 'll_xuanjiqi' and method 'onViewClicked'");
    target.ll_xuanjiqi = Utils.castView(view, R.id.ll_xuanjiqi, "field 'll_xuanjiqi'", LinearLayout.class);
    view7f090445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_new, "field 'll_home_new' and method 'onViewClicked'");
    target.ll_home_new = Utils.castView(view, R.id.ll_home_new, "field 'll_home_new'", LinearLayout.class);
    view7f090451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tips, "field 'll_tips' and method 'onViewClicked'");
    target.ll_tips = Utils.castView(view, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    view7f090457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_huodongzhongxin, "field 'll_huodongzhongxin' and method 'onViewClicked'");
    target.ll_huodongzhongxin = Utils.castView(view, R.id.ll_huodongzhongxin, "field 'll_huodongzhongxin'", LinearLayout.class);
    view7f090449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kuaisuxuanxing, "field 'll_kuaisuxuanxing' and method 'onViewClicked'");
    target.ll_kuaisuxuanxing = Utils.castView(view, R.id.ll_kuaisuxuanxing, "field 'll_kuaisuxuanxing'", LinearLayout.class);
    view7f090446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changjianwenti, "field 'll_changjianwenti' and method 'onViewClicked'");
    target.ll_changjianwenti = Utils.castView(view, R.id.ll_changjianwenti, "field 'll_changjianwenti'", LinearLayout.class);
    view7f09044a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liuyanban, "field 'll_liuyanban' and method 'onViewClicked'");
    target.ll_liuyanban = Utils.castView(view, R.id.ll_liuyanban, "field 'll_liuyanban'", LinearLayout.class);
    view7f09044b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shebeibaoxiu, "field 'll_shebeibaoxiu' and method 'onViewClicked'");
    target.ll_shebeibaoxiu = Utils.castView(view, R.id.ll_shebeibaoxiu, "field 'll_shebeibaoxiu'", LinearLayout.class);
    view7f09044c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_maipeijian, "field 'll_maipeijian' and method 'onViewClicked'");
    target.ll_maipeijian = Utils.castView(view, R.id.ll_maipeijian, "field 'll_maipeijian'", LinearLayout.class);
    view7f090448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four remaining views are looked up only for clicks. Their description names just the
    // method, nothing is cast or stored on the fragment, and the binding's own field is the only
    // reference unbind() can use.
    view = Utils.findRequiredView(source, R.id.txt_news_more, "method 'onViewClicked'");
    view7f090455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only, like txt_news_more: the fragment has no field for ll_wodedingdan.
    view = Utils.findRequiredView(source, R.id.ll_wodedingdan, "method 'onViewClicked'");
    view7f09044d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shenqingshiyan, "method 'onViewClicked'");
    view7f090447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click-only view. After this listener, every field and all 21 listeners are in place and
    // the constructor returns.
    view = Utils.findRequiredView(source, R.id.ll_lijihuoquzaixianbaojia, "method 'onViewClicked'");
    view7f090450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor in three stages: take and clear target, null the 24 fragment fields,
   * then remove all 21 listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A repeated call fails loudly here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so the guard above fires on any later call.
    this.target = null;

    // Nulling the fragment fields stops HomeFragment from holding on to its views. Any fragment
    // code that reads these fields after unbinding sees null.
    target.vp_top_head = null;
    target.iv_top_head = null;
    target.rl_shipinzhanshi = null;
    target.ll_zaixiankefu = null;
    target.rl_quyuwangdian = null;
    target.rl_shigonganli = null;
    target.ll_guangwangrukou = null;
    target.txt_news_title = null;
    target.txt_news_desc = null;
    target.txt_shop_more = null;
    target.img_news_icon = null;
    target.tv_tips_message = null;
    target.tv_tips_title = null;
    target.loading_more = null;
    target.ll_search = null;
    target.ll_xuanjiqi = null;
    target.ll_home_new = null;
    target.ll_tips = null;
    target.ll_huodongzhongxin = null;
    target.ll_kuaisuxuanxing = null;
    target.ll_changjianwenti = null;
    target.ll_liuyanban = null;
    target.ll_shebeibaoxiu = null;
    target.ll_maipeijian = null;

    // Setting each listener to null drops the anonymous instance and the fragment reference it
    // captured, so views that outlive the fragment no longer point back to it.
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f09044e.setOnClickListener(null);
    view7f09044e = null;
    view7f09045d.setOnClickListener(null);
    view7f09045d = null;
    view7f09045e.setOnClickListener(null);
    view7f09045e = null;
    view7f09044f.setOnClickListener(null);
    view7f09044f = null;
    view7f09045a.setOnClickListener(null);
    view7f09045a = null;
    view7f09045c.setOnClickListener(null);
    view7f09045c = null;
    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f090445.setOnClickListener(null);
    view7f090445 = null;
    view7f090451.setOnClickListener(null);
    view7f090451 = null;
    view7f090457.setOnClickListener(null);
    view7f090457 = null;
    view7f090449.setOnClickListener(null);
    view7f090449 = null;
    view7f090446.setOnClickListener(null);
    view7f090446 = null;
    view7f09044a.setOnClickListener(null);
    view7f09044a = null;
    view7f09044b.setOnClickListener(null);
    view7f09044b = null;
    view7f09044c.setOnClickListener(null);
    view7f09044c = null;
    view7f090448.setOnClickListener(null);
    view7f090448 = null;
    // txt_news_more, ll_wodedingdan, ll_shenqingshiyan and ll_lijihuoquzaixianbaojia appear only
    // in this listener block, since the fragment never had fields for them.
    view7f090455.setOnClickListener(null);
    view7f090455 = null;
    view7f09044d.setOnClickListener(null);
    view7f09044d = null;
    view7f090447.setOnClickListener(null);
    view7f090447 = null;
    view7f090450.setOnClickListener(null);
    // After this line the binding holds no references and cannot be reused; binding again needs a
    // new instance.
    view7f090450 = null;
  }
}
