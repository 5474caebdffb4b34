// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.iielse.switchbutton.SwitchView;
import com.velvania.app.shop.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SettingActivity's back image, a SwitchView, five RelativeLayout rows and the bar title.
 * Clicks on all of them except the title go to the activity's onViewClicked(View).
 * rl_qinglihuancun is wired for clicks only and has no activity field. The result is eight
 * activity fields and eight listeners, all cleared by a single allowed call to unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor; unbind nulls it to mark the binding spent.
   */
  private SettingActivity target;

  /**
   * Eight private handles, one per listener, so unbind can still reach rl_qinglihuancun, which the
   * activity does not store.
   */
  private View view7f09033d;

  private View view7f0903ff;

  private View view7f0903fa;

  private View view7f0903fb;

  private View view7f0903fc;

  private View view7f0903fd;

  private View view7f0903fe;

  private View view7f0903f9;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The lookup root is the decor view, so this must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'onViewClicked'");
    target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sv_switch gets an ordinary click listener like the rows. It is cast to SwitchView, so the
    // layout must declare that type or castView throws IllegalStateException naming 'sv_switch'.
    view = Utils.findRequiredView(source, R.id.sv_switch, "field 'sv_switch' and method 'onViewClicked'");
    target.sv_switch = Utils.castView(view, R.id.sv_switch, "field 'sv_switch'", SwitchView.class);
    view7f0903fa = view;
    // The debounced listener forwards only the first of a burst of clicks across all debounced
    // views until the main thread re-enables them. So a quick tap on the switch followed at once
    // by a tap on a row may deliver just one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yonghuxieyi, "field 'rl_yonghuxieyi' and method 'onViewClicked'");
    target.rl_yonghuxieyi = Utils.castView(view, R.id.rl_yonghuxieyi, "field 'rl_yonghuxieyi'", RelativeLayout.class);
    view7f0903fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsizhengce, "field 'rl_yinsizhengce' and method 'onViewClicked'");
    target.rl_yinsizhengce = Utils.castView(view, R.id.rl_yinsizhengce, "field 'rl_yinsizhengce'", RelativeLayout.class);
    view7f0903fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'onViewClicked'");
    target.rl_about = Utils.castView(view, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    view7f0903fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_logout and rl_logout_reset are separate ids with separate listeners, but both reach the
    // same handler, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_logout_reset, "field 'rl_logout_reset' and method 'onViewClicked'");
    target.rl_logout_reset = Utils.castView(view, R.id.rl_logout_reset, "field 'rl_logout_reset'", RelativeLayout.class);
    view7f0903fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is a field only, so unbind nulls it without touching any listener.
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // Bound for its listener alone, so unbind has no activity field to clear for this row.
    view = Utils.findRequiredView(source, R.id.rl_qinglihuancun, "method 'onViewClicked'");
    view7f0903f9 = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes repeated unbind calls throw at the check rather than on the
    // already nulled listener fields.
    this.target = null;

    target.img_back = null;
    target.rl_logout = null;
    target.sv_switch = null;
    target.rl_yonghuxieyi = null;
    target.rl_yinsizhengce = null;
    target.rl_about = null;
    target.rl_logout_reset = null;
    target.txt_bar_title = null;

    // Listeners come off in construction order. Each anonymous listener holds the final target, so
    // removing them ends the views' link to the activity.
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
    view7f0903fa.setOnClickListener(null);
    view7f0903fa = null;
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
    view7f0903fc.setOnClickListener(null);
    view7f0903fc = null;
    view7f0903fd.setOnClickListener(null);
    view7f0903fd = null;
    view7f0903fe.setOnClickListener(null);
    view7f0903fe = null;
    view7f0903f9.setOnClickListener(null);
    view7f0903f9 = null;
  }
}
