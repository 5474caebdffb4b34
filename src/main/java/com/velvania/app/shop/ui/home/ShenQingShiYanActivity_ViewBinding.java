/*
 * Wires the views of ShenQingShiYanActivity's layout into that activity's fields and sends clicks
 * on the back image and the submit button to its onViewClicked method; unbind undoes all of it.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id under the given root and stops with an exception if a view is
 * missing or has the wrong type. The two clickable views are kept in this object so unbind can
 * remove their listeners after it clears the activity's fields.
 */
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvania.app.shop.R;

public class ShenQingShiYanActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is what makes a second
   * unbind call throw.
   */
  private ShenQingShiYanActivity target;

  /**
   * Kept only so unbind can remove the back image's click listener after the activity's own field
   * has been cleared.
   */
  private View imgBackView;

  private View btnSubmitView;

  @UiThread
  public ShenQingShiYanActivity_ViewBinding(ShenQingShiYanActivity target) {
    // Searches the whole window, so the activity must already have set its content view; otherwise
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenQingShiYanActivity_ViewBinding(final ShenQingShiYanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler; the activity tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, throwing if the layout gives this id a
    // view of another type.
    target.edt_company_name = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edt_company_name'", EditText.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.edt_desc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edt_desc'", EditText.class);
    target.edt_username = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edt_username'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.spinner_shiyanfangshi = Utils.findRequiredViewAsType(source, R.id.spinner_shiyanfangshi, "field 'spinner_shiyanfangshi'", Spinner.class);
    // Each checkbox is bound next to its paired text field; no listeners are attached to either
    // here.
    target.cb_ss = Utils.findRequiredViewAsType(source, R.id.cb_ss, "field 'cb_ss'", CheckBox.class);
    target.edit_ss = Utils.findRequiredViewAsType(source, R.id.edit_ss, "field 'edit_ss'", EditText.class);
    target.cb_cod = Utils.findRequiredViewAsType(source, R.id.cb_cod, "field 'cb_cod'", CheckBox.class);
    target.edit_cod = Utils.findRequiredViewAsType(source, R.id.edit_cod, "field 'edit_cod'", EditText.class);
    target.cb_tp = Utils.findRequiredViewAsType(source, R.id.cb_tp, "field 'cb_tp'", CheckBox.class);
    target.edit_tp = Utils.findRequiredViewAsType(source, R.id.edit_tp, "field 'edit_tp'", EditText.class);
    target.cb_tn = Utils.findRequiredViewAsType(source, R.id.cb_tn, "field 'cb_tn'", CheckBox.class);
    target.edit_tn = Utils.findRequiredViewAsType(source, R.id.edit_tn, "field 'edit_tn'", EditText.class);
    target.cb_qitacanshu = Utils.findRequiredViewAsType(source, R.id.cb_qitacanshu, "field 'cb_qitacanshu'", CheckBox.class);
    target.edit_qitacanshu = Utils.findRequiredViewAsType(source, R.id.edit_qitacanshu, "field 'edit_qitacanshu'", EditText.class);
    target.cb_qitayuqi = Utils.findRequiredViewAsType(source, R.id.cb_qitayuqi, "field 'cb_qitayuqi'", CheckBox.class);
    target.edit_qitayuqi = Utils.findRequiredViewAsType(source, R.id.edit_qitayuqi, "field 'edit_qitayuqi'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenQingShiYanActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding drops its reference to the activity even though
    // the fields are cleared through the local copy.
    this.target = null;

    target.img_back = null;
    target.edt_company_name = null;
    target.edt_mobile = null;
    target.edt_desc = null;
    target.edt_username = null;
    target.btn_submit = null;
    target.txt_bar_title = null;
    target.spinner_shiyanfangshi = null;
    target.cb_ss = null;
    target.edit_ss = null;
    target.cb_cod = null;
    target.edit_cod = null;
    target.cb_tp = null;
    target.edit_tp = null;
    target.cb_tn = null;
    target.edit_tn = null;
    target.cb_qitacanshu = null;
    target.edit_qitacanshu = null;
    target.cb_qitayuqi = null;
    target.edit_qitayuqi = null;

    // The anonymous listeners hold the activity, so removing them stops these views from keeping
    // it reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
