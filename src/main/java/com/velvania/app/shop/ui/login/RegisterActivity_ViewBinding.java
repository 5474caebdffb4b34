// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvania.app.shop.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds twenty-five fields of the RegisterActivity form to the activity and attaches seven click
 * listeners that all call onViewClicked; three of the clickable views are listener-only.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each stored view matches one listener set in the constructor, so unbind can clear it later.
   */
  private View view7f09033d;

  private View view7f09034b;

  private View view7f09034c;

  private View view7f0903bf;

  private View view7f0903c2;

  private View view7f0903c3;

  private View view7f0903c0;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // Lookups run top to bottom; the first missing id or wrong type throws, so a form missing any
    // one of these views cannot bind, and the fields and listeners already set stay as they are.
    this.target = target;

    View view;
    // img_back is both a field and a click target here, unlike in the login screens, where it is
    // only clickable.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f09033d = view;
    // The debouncing listener drops a tap that comes while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same method, so the activity has to tell the
        // seven views apart by the argument.
        target.onViewClicked(p0);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // The five spinners (province, city, area, user type and user type 1) are bound only as
    // fields; any selection handling is set up elsewhere.
    target.spinner_province = Utils.findRequiredViewAsType(source, R.id.spinner_province, "field 'spinner_province'", Spinner.class);
    target.spinner_city = Utils.findRequiredViewAsType(source, R.id.spinner_city, "field 'spinner_city'", Spinner.class);
    target.spinner_area = Utils.findRequiredViewAsType(source, R.id.spinner_area, "field 'spinner_area'", Spinner.class);
    target.spinner_user_type = Utils.findRequiredViewAsType(source, R.id.spinner_user_type, "field 'spinner_user_type'", Spinner.class);
    target.spinner_user_type_1 = Utils.findRequiredViewAsType(source, R.id.spinner_user_type_1, "field 'spinner_user_type_1'", Spinner.class);
    target.edt_user_name = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edt_user_name'", EditText.class);
    // img_picker is a field and a click target, and must be an ImageView.
    view = Utils.findRequiredView(source, R.id.img_picker, "field 'img_picker' and method 'onViewClicked'");
    target.img_picker = Utils.castView(view, R.id.img_picker, "field 'img_picker'", ImageView.class);
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_submit is stored under its own view field so that unbind can remove the listener before
    // the field is dropped.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f09034c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text fields from address through email are typed lookups only; each one throws if absent
    // or not an EditText.
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.edt_company_name = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edt_company_name'", EditText.class);
    target.edt_kaihuhang = Utils.findRequiredViewAsType(source, R.id.edt_kaihuhang, "field 'edt_kaihuhang'", EditText.class);
    target.edt_zhanghao = Utils.findRequiredViewAsType(source, R.id.edt_zhanghao, "field 'edt_zhanghao'", EditText.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.edt_shuihao = Utils.findRequiredViewAsType(source, R.id.edt_shuihao, "field 'edt_shuihao'", EditText.class);
    target.edt_dianhua = Utils.findRequiredViewAsType(source, R.id.edt_dianhua, "field 'edt_dianhua'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    // checkbox_read is only a field here; its click is not routed to onViewClicked.
    target.checkbox_read = Utils.findRequiredViewAsType(source, R.id.checkbox_read, "field 'checkbox_read'", CheckBox.class);
    // Both password fields are bound separately; any check that they match is left to the
    // activity.
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.edt_password_again = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'edt_password_again'", EditText.class);
    target.edt_user_real_name = Utils.findRequiredViewAsType(source, R.id.edt_user_real_name, "field 'edt_user_real_name'", EditText.class);
    // ll_user_type_1 must be a LinearLayout; it gets no listener.
    target.ll_user_type_1 = Utils.findRequiredViewAsType(source, R.id.ll_user_type_1, "field 'll_user_type_1'", LinearLayout.class);
    // txt_check_code is the last field bound and also gets a listener.
    view = Utils.findRequiredView(source, R.id.txt_check_code, "field 'txt_check_code' and method 'onViewClicked'");
    target.txt_check_code = Utils.castView(view, R.id.txt_check_code, "field 'txt_check_code'", TextView.class);
    view7f0903bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three protocol views below are listener-only: they are looked up, stored and given a
    // listener, but never cast or assigned to the activity.
    view = Utils.findRequiredView(source, R.id.txt_yonghuxieyi, "method 'onViewClicked'");
    view7f0903c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_yinsizhengce, "method 'onViewClicked'");
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol, "method 'onViewClicked'");
    view7f0903c0 = view;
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
    RegisterActivity target = this.target;
    // target is non-null only while bound, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a retry also throws if any later step fails.
    this.target = null;

    // All twenty-five fields set in the constructor are cleared, so the activity keeps no
    // reference to form views.
    target.img_back = null;
    target.txt_bar_title = null;
    target.spinner_province = null;
    target.spinner_city = null;
    target.spinner_area = null;
    target.spinner_user_type = null;
    target.spinner_user_type_1 = null;
    target.edt_user_name = null;
    target.img_picker = null;
    target.btn_submit = null;
    target.edt_address = null;
    target.edt_company_name = null;
    target.edt_kaihuhang = null;
    target.edt_zhanghao = null;
    target.edt_mobile = null;
    target.edt_shuihao = null;
    target.edt_dianhua = null;
    target.edt_code = null;
    target.edt_email = null;
    target.checkbox_read = null;
    target.edt_password = null;
    target.edt_password_again = null;
    target.edt_user_real_name = null;
    target.ll_user_type_1 = null;
    target.txt_check_code = null;

    // Removes all seven listeners, including those on the listener-only protocol views, so no view
    // still references the activity.
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f09034c.setOnClickListener(null);
    view7f09034c = null;
    view7f0903bf.setOnClickListener(null);
    view7f0903bf = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
    view7f0903c0.setOnClickListener(null);
    view7f0903c0 = null;
  }
}
