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
 * Binds six fields of a LoginPasswordFragment and attaches click listeners to four views.
 * btn_login and txt_register are also fields, while img_login_check_code and txt_reset_password
 * are bound for clicks only. All four listeners call onViewClicked with the clicked view.
 */
public class LoginPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private LoginPasswordFragment target;

  private View view7f090062;

  private View view7f090308;

  /**
   * img_login_check_code has no fragment field, so this reference exists only for unbind to remove
   * its listener. The next field plays the same role for txt_reset_password.
   */
  private View view7f09012c;

  private View view7f090309;

  /**
   * source must contain every id below, otherwise findRequiredView or findRequiredViewAsType
   * throws IllegalStateException with the description string in its message. A throw part-way
   * leaves the earlier fields assigned and listeners attached, with no Unbinder to undo them.
   */
  @UiThread
  public LoginPasswordFragment_ViewBinding(final LoginPasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view7f090062 = view;
    // A second tap on login that arrives before the main thread re-enables debounced clicks is
    // dropped, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_username = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edt_username'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.checkbox_read = Utils.findRequiredViewAsType(source, R.id.checkbox_read, "field 'checkbox_read'", CheckBox.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_register, "field 'txt_register' and method 'onViewClicked'");
    target.txt_register = Utils.castView(view, R.id.txt_register, "field 'txt_register'", TextView.class);
    view7f090308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only, so the description names just the method and no cast is made.
    view = Utils.findRequiredView(source, R.id.img_login_check_code, "method 'onViewClicked'");
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reset_password, "method 'onViewClicked'");
    view7f090309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, and a subclass that overrides this must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six declared fields are cleared; the two click-only views never had one.
    target.btn_login = null;
    target.edt_username = null;
    target.edt_password = null;
    target.checkbox_read = null;
    target.txt_bar_title = null;
    target.txt_register = null;

    // Detaching each listener releases the anonymous class holding target, so no click reaches the
    // fragment after unbind.
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f090309.setOnClickListener(null);
    view7f090309 = null;
  }
}
