// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvania.app.shop.R;
import com.velvania.app.shop.view.MyListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OrderSearchListActivity's search text field, back image, search text button and lv_orders
 * list. Clicks on the back image and on txt_search go to the activity's onViewClicked(View). The
 * constructor assigns four activity fields and two listeners, and unbind clears all of them and
 * refuses a second call.
 */
public class OrderSearchListActivity_ViewBinding implements Unbinder {
  private OrderSearchListActivity target;

  /**
   * Kept with the other listener field so unbind can detach both without reading the activity
   * fields it has just nulled.
   */
  private View view7f09033d;

  private View view7f0903d8;

  @UiThread
  public OrderSearchListActivity_ViewBinding(OrderSearchListActivity target) {
    // Searches the window's decor view, so this must follow setting the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchListActivity_ViewBinding(final OrderSearchListActivity target, View source) {
    this.target = target;

    View view;
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_search is both a field and a click target, and castView checks that it is a TextView.
    // Its clicks arrive at the same onViewClicked as the back image's, so the handler must tell
    // them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txt_search' and method 'onViewClicked'");
    target.txt_search = Utils.castView(view, R.id.txt_search, "field 'txt_search'", TextView.class);
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last; if lv_orders is missing, the constructor throws after both listeners are already
    // attached.
    target.lv_orders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lv_orders'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target locally so the activity fields can still be cleared after this.target is set
    // to null to mark the binding as spent.
    OrderSearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_title = null;
    target.img_back = null;
    target.txt_search = null;
    target.lv_orders = null;

    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
  }
}
