// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.login;

import android.view.View;
import android.widget.Button;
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
 * Binds seven fields of the ResetPasswordActivity layout and attaches three click listeners, on
 * the code text, the commit button and the back image, all of which call onViewClicked.
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View view7f0903bf;

  private View view7f090346;

  private View view7f09033d;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Looks up views under the decor view, so this needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    // A missing or wrongly typed view throws during construction, and the bind stops at that
    // point.
    this.target = target;

    View view;
    // The four text inputs and the title are plain typed lookups with no listeners.
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.edt_username = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edt_username'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.edt_password_again = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'edt_password_again'", EditText.class);
    target.edt_check_code = Utils.findRequiredViewAsType(source, R.id.edt_check_code, "field 'edt_check_code'", EditText.class);
    // txt_check_code is a field and a click target; its click and the commit click both reach
    // onViewClicked, which must tell them apart by the view.
    view = Utils.findRequiredView(source, R.id.txt_check_code, "field 'txt_check_code' and method 'onViewClicked'");
    target.txt_check_code = Utils.castView(view, R.id.txt_check_code, "field 'txt_check_code'", TextView.class);
    view7f0903bf = view;
    // A tap that comes before the previous click has been handled is ignored by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_commit must be a Button in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    view7f090346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back is clickable only; it is stored for unbind but never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f09033d = view;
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
    ResetPasswordActivity target = this.target;
    // The first unbind clears target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the seven fields assigned in the constructor.
    target.txt_bar_title = null;
    target.edt_username = null;
    target.edt_password = null;
    target.edt_password_again = null;
    target.edt_check_code = null;
    target.txt_check_code = null;
    target.btn_commit = null;

    // Removes the three listeners, including the one on the back image, and drops each stored
    // view.
    view7f0903bf.setOnClickListener(null);
    view7f0903bf = null;
    view7f090346.setOnClickListener(null);
    view7f090346 = null;
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
  }
}
