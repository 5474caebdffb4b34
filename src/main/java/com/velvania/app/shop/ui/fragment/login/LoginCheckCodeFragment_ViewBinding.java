// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * Binds six views of a LoginCheckCodeFragment and sends clicks on btn_login, txt_login_password
 * and txt_check_code to the fragment's onViewClicked. The fragment's fields hold views only
 * between construction and unbind.
 */
public class LoginCheckCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as "already cleared".
   */
  private LoginCheckCodeFragment target;

  /**
   * These View fields hold each clickable view only so that unbind can detach its listener. The
   * same instance is also stored in the matching fragment field.
   */
  private View view7f090062;

  private View view7f090439;

  private View view7f0903bf;

  /**
   * There is only a two-argument constructor, so source must be the fragment's inflated view and
   * must contain every id below. If an id is missing, findRequiredView throws
   * IllegalStateException quoting the description string, and castView throws if the widget class
   * differs. A throw part-way leaves the earlier fields and listeners set and returns no Unbinder.
   */
  @UiThread
  public LoginCheckCodeFragment_ViewBinding(final LoginCheckCodeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view7f090062 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // debounced clicks, so a double tap runs onViewClicked once. The clicked view is passed on,
    // which lets one handler serve all three sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_username = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edt_username'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_login_password, "field 'txt_login_password' and method 'onViewClicked'");
    target.txt_login_password = Utils.castView(view, R.id.txt_login_password, "field 'txt_login_password'", TextView.class);
    view7f090439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_check_code, "field 'txt_check_code' and method 'onViewClicked'");
    target.txt_check_code = Utils.castView(view, R.id.txt_check_code, "field 'txt_check_code'", TextView.class);
    view7f0903bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_check_code = Utils.findRequiredViewAsType(source, R.id.edt_check_code, "field 'edt_check_code'", EditText.class);
    target.checkbox_read = Utils.findRequiredViewAsType(source, R.id.checkbox_read, "field 'checkbox_read'", CheckBox.class);
  }

  /**
   * Unbinding twice throws IllegalStateException, and a subclass that overrides this must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginCheckCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later call fails at the check above.
    this.target = null;

    target.btn_login = null;
    target.edt_username = null;
    target.txt_login_password = null;
    target.txt_check_code = null;
    target.edt_check_code = null;
    target.checkbox_read = null;

    // Each anonymous listener captured target, so removing it ends clicks into the fragment and
    // drops the view's reference to it.
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f090439.setOnClickListener(null);
    view7f090439 = null;
    view7f0903bf.setOnClickListener(null);
    view7f0903bf = null;
  }
}
