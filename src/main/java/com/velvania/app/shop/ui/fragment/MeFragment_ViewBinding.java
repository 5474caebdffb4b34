/*
 * Connects MeFragment's annotated fields to views in the inflated layout and forwards clicks on
 * five of them to onViewClicked. The constructor looks up each view by id, casts it to the field's
 * type and, for the clickable ones, keeps the view in a field so unbind can detach its listener.
 * unbind reverses this once: it drops its own reference to the fragment, nulls the fragment's view
 * fields and removes the listeners.
 */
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
import com.velvania.app.shop.view.ImageViewPlus;
import com.velvania.app.shop.view.MyGridView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View view7f090138;

  private View view7f090185;

  private View view7f09022a;

  private View view7f090182;

  private View view7f090221;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'img_setting' and method 'onViewClicked'");
    target.img_setting = Utils.castView(view, R.id.img_setting, "field 'img_setting'", ImageView.class);
    view7f090138 = view;
    // The debouncing listener ignores rapid repeat clicks; each listener captures target, which is
    // why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept in this
    // class.
    target.gv_me_center = Utils.findRequiredViewAsType(source, R.id.gv_me_center, "field 'gv_me_center'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_register, "field 'll_register' and method 'onViewClicked'");
    target.ll_register = Utils.castView(view, R.id.ll_register, "field 'll_register'", LinearLayout.class);
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rl_user_info' and method 'onViewClicked'");
    target.rl_user_info = Utils.castView(view, R.id.rl_user_info, "field 'rl_user_info'", RelativeLayout.class);
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_my = Utils.findRequiredViewAsType(source, R.id.txt_my, "field 'txt_my'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_orders, "field 'll_orders' and method 'onViewClicked'");
    target.ll_orders = Utils.castView(view, R.id.ll_orders, "field 'll_orders'", LinearLayout.class);
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jianyitousu, "field 'rl_jianyitousu' and method 'onViewClicked'");
    target.rl_jianyitousu = Utils.castView(view, R.id.rl_jianyitousu, "field 'rl_jianyitousu'", RelativeLayout.class);
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_touxiang = Utils.findRequiredViewAsType(source, R.id.img_touxiang, "field 'img_touxiang'", ImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a later unbind fails the check above even if a step below
    // throws.
    this.target = null;

    target.img_setting = null;
    target.gv_me_center = null;
    target.ll_register = null;
    target.rl_user_info = null;
    target.txt_my = null;
    target.ll_orders = null;
    target.rl_jianyitousu = null;
    // After this MeFragment's view fields are null, which its avatar-load callback checks before
    // touching img_touxiang.
    target.img_touxiang = null;

    // Removing each listener breaks the view's reference to the fragment held through the captured
    // target.
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
  }
}
