// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.address;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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
 * Connects AddressListActivity's img_back, txt_bar_title, btn_add and lv_address. Clicks on
 * img_back and btn_add go to onViewClicked(View). Only those two views get listeners, so only they
 * are tracked for unbind().
 */
public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View view7f09033d;

  private View view7f090348;

  /**
   * The search root is the decor view, covering the whole window of an activity whose content view
   * is already set.
   */
  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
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
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onViewClicked'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lv_address is only looked up and cast to ListView; no click or item listener is attached to
    // it here.
    target.lv_address = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lv_address'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind() throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.txt_bar_title = null;
    target.btn_add = null;
    target.lv_address = null;

    // Listeners are removed after the fields are cleared. Until these calls, both views still hold
    // listeners that reference the activity.
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
  }
}
