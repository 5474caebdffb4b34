/*
 * Wires JiBenXinXiActivity to its layout for ButterKnife. The constructor looks up each required
 * view by id in the source view and casts it into the matching activity field. It also routes
 * clicks on img_back, btn_submit and img_picker to onViewClicked through debouncing listeners.
 * unbind reverses this once: it nulls every bound field and detaches the three click listeners.
 */
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.Button;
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
import com.velvania.app.shop.view.ImageViewPlus;

public class JiBenXinXiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private JiBenXinXiActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View imgBackView;
  private View btnSubmitView;
  private View imgPickerView;

  @UiThread
  public JiBenXinXiActivity_ViewBinding(JiBenXinXiActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiBenXinXiActivity_ViewBinding(final JiBenXinXiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener ignores clicks arriving in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.spinner_province = Utils.findRequiredViewAsType(source, R.id.spinner_province, "field 'spinner_province'", Spinner.class);
    target.spinner_city = Utils.findRequiredViewAsType(source, R.id.spinner_city, "field 'spinner_city'", Spinner.class);
    target.spinner_area = Utils.findRequiredViewAsType(source, R.id.spinner_area, "field 'spinner_area'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_user_name = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edt_user_name'", EditText.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.edt_company_name = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edt_company_name'", EditText.class);
    target.edt_kaihuhang = Utils.findRequiredViewAsType(source, R.id.edt_kaihuhang, "field 'edt_kaihuhang'", EditText.class);
    target.edt_shuihao = Utils.findRequiredViewAsType(source, R.id.edt_shuihao, "field 'edt_shuihao'", EditText.class);
    target.edt_zhanghao = Utils.findRequiredViewAsType(source, R.id.edt_zhanghao, "field 'edt_zhanghao'", EditText.class);
    target.edt_dianhua = Utils.findRequiredViewAsType(source, R.id.edt_dianhua, "field 'edt_dianhua'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_picker, "field 'img_picker' and method 'onViewClicked'");
    // The cast fails if the layout's view is not an ImageViewPlus.
    target.img_picker = Utils.castView(view, R.id.img_picker, "field 'img_picker'", ImageViewPlus.class);
    imgPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_user_real_name = Utils.findRequiredViewAsType(source, R.id.edt_user_real_name, "field 'edt_user_real_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiBenXinXiActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; the activity's image-loading callback checks
    // img_picker for null for this reason.
    target.img_back = null;
    target.spinner_province = null;
    target.spinner_city = null;
    target.spinner_area = null;
    target.btn_submit = null;
    target.edt_user_name = null;
    target.edt_mobile = null;
    target.edt_company_name = null;
    target.edt_kaihuhang = null;
    target.edt_shuihao = null;
    target.edt_zhanghao = null;
    target.edt_dianhua = null;
    target.edt_email = null;
    target.edt_address = null;
    target.txt_bar_title = null;
    target.img_picker = null;
    target.edt_user_real_name = null;

    // Listeners are detached so the released views no longer call back into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    imgPickerView.setOnClickListener(null);
    imgPickerView = null;
  }
}
