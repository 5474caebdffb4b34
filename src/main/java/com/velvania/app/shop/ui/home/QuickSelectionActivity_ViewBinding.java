/*
 * Connects QuickSelectionActivity's annotated fields and its click handler to views in the
 * inflated layout, and undoes that on unbind. The one-argument constructor uses the activity
 * window's decor view as the root for all lookups. The two-argument constructor finds each id,
 * checks its type and stores it in the matching field. For the back icon and the submit button it
 * also installs a click listener that forwards to onViewClicked. unbind clears every field and
 * both listeners and may succeed only once per binding.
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

public class QuickSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private QuickSelectionActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View imgBackView;

  private View btnSubmitView;

  @UiThread
  public QuickSelectionActivity_ViewBinding(QuickSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickSelectionActivity_ViewBinding(final QuickSelectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names both
    // the field and the method so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looks up and casts in one step, and throws if the view is missing or of a different type.
    target.edt_clsl = Utils.findRequiredViewAsType(source, R.id.edt_clsl, "field 'edt_clsl'", EditText.class);
    target.edt_clsxz = Utils.findRequiredViewAsType(source, R.id.edt_clsxz, "field 'edt_clsxz'", EditText.class);
    target.edt_clyt = Utils.findRequiredViewAsType(source, R.id.edt_clyt, "field 'edt_clyt'", EditText.class);
    target.edt_jsphz = Utils.findRequiredViewAsType(source, R.id.edt_jsphz, "field 'edt_jsphz'", EditText.class);
    target.edt_jssw = Utils.findRequiredViewAsType(source, R.id.edt_jssw, "field 'edt_jssw'", EditText.class);
    target.edt_jsss = Utils.findRequiredViewAsType(source, R.id.edt_jsss, "field 'edt_jsss'", EditText.class);
    target.edt_jsfs = Utils.findRequiredViewAsType(source, R.id.edt_jsfs, "field 'edt_jsfs'", EditText.class);
    target.edt_csss = Utils.findRequiredViewAsType(source, R.id.edt_csss, "field 'edt_csss'", EditText.class);
    target.edt_csfs = Utils.findRequiredViewAsType(source, R.id.edt_csfs, "field 'edt_csfs'", EditText.class);
    target.edt_jshyoul = Utils.findRequiredViewAsType(source, R.id.edt_jshyoul, "field 'edt_jshyoul'", EditText.class);
    target.edt_jshyanl = Utils.findRequiredViewAsType(source, R.id.edt_jshyanl, "field 'edt_jshyanl'", EditText.class);
    target.edt_hlb = Utils.findRequiredViewAsType(source, R.id.edt_hlb, "field 'edt_hlb'", EditText.class);
    target.edt_pzyq = Utils.findRequiredViewAsType(source, R.id.edt_pzyq, "field 'edt_pzyq'", EditText.class);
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
    target.spinner_gzjfs = Utils.findRequiredViewAsType(source, R.id.spinner_gzjfs, "field 'spinner_gzjfs'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickSelectionActivity target = this.target;
    // A second call fails here instead of nulling fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.edt_clsl = null;
    target.edt_clsxz = null;
    target.edt_clyt = null;
    target.edt_jsphz = null;
    target.edt_jssw = null;
    target.edt_jsss = null;
    target.edt_jsfs = null;
    target.edt_csss = null;
    target.edt_csfs = null;
    target.edt_jshyoul = null;
    target.edt_jshyanl = null;
    target.edt_hlb = null;
    target.edt_pzyq = null;
    target.btn_submit = null;
    target.txt_bar_title = null;
    target.spinner_gzjfs = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
