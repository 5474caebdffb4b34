/*
 * Connects BaoXiuActivity's views to its annotated fields by id and routes taps on the back,
 * submit and picker views to onViewClicked. unbind reverses both steps. Every lookup is required,
 * so the layout must already be set when a binding is constructed.
 */
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvania.app.shop.R;

public class BaoXiuActivity_ViewBinding implements Unbinder {
  private BaoXiuActivity target;

  /**
   * The three fields hold the clickable views so that unbind can detach their listeners later.
   */
  private View view7f090058;

  private View view7f0900a6;

  private View view7f0900c3;

  @UiThread
  public BaoXiuActivity_ViewBinding(BaoXiuActivity target) {
    // The window's decor view serves as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoXiuActivity_ViewBinding(final BaoXiuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f090058 = view;
    // The debouncing listener drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_theme = Utils.findRequiredViewAsType(source, R.id.edt_theme, "field 'edt_theme'", EditText.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_picker, "field 'img_picker' and method 'onViewClicked'");
    target.img_picker = Utils.castView(view, R.id.img_picker, "field 'img_picker'", ImageView.class);
    view7f0900c3 = view;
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
    BaoXiuActivity target = this.target;
    // A second call to unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as released before the fields and listeners are
    // nulled.
    this.target = null;

    target.img_back = null;
    target.txt_bar_title = null;
    target.btn_submit = null;
    target.edt_theme = null;
    target.edt_content = null;
    target.img_picker = null;

    view7f090058.setOnClickListener(null);
    view7f090058 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
  }
}
