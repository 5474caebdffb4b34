// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects LiuYanBanActivity to its layout. The constructor looks up six views, stores them in the
 * activity's fields, and routes clicks on the back image and the submit button to the activity's
 * single onViewClicked(View) handler. unbind reverses this by nulling the fields and detaching
 * both listeners, and it may run only once per instance. The fields are assigned directly, so they
 * must stay non-private in the activity, and the lookup must run after the activity's content view
 * is set.
 */
public class LiuYanBanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value here is how a second unbind is
   * detected.
   */
  private LiuYanBanActivity target;

  /**
   * Holds the back image so unbind can detach its listener without going through the activity's
   * field, which unbind has already cleared by then.
   */
  private View view7f09033d;

  private View view7f09034c;

  @UiThread
  public LiuYanBanActivity_ViewBinding(LiuYanBanActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must already be inside
    // the content set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiuYanBanActivity_ViewBinding(final LiuYanBanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if img_back is absent, and the description
    // string names the field and method in that error. castView then throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.edt_company_name = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edt_company_name'", EditText.class);
    target.edt_theme = Utils.findRequiredViewAsType(source, R.id.edt_theme, "field 'edt_theme'", EditText.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    // Both clickable views call the same onViewClicked, which receives the clicked view and must
    // tell the back image and the submit button apart itself.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f09034c = view;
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
    LiuYanBanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated call fail at the check above, not on
    // the already nulled view fields.
    this.target = null;

    target.img_back = null;
    target.txt_bar_title = null;
    target.edt_company_name = null;
    target.edt_theme = null;
    target.edt_content = null;
    target.btn_submit = null;

    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f09034c.setOnClickListener(null);
    view7f09034c = null;
  }
}
