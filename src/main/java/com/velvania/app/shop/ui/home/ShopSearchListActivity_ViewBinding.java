/*
 * Binds ShopSearchListActivity's view fields to the views with matching IDs under a root view, and
 * sends clicks on the back image and the search text to onViewClicked through debouncing
 * listeners. The one-argument constructor uses the window's decor view as that root. unbind undoes
 * both steps and may run once; a second call throws IllegalStateException.
 */
package com.velvania.app.shop.ui.home;

import android.view.View;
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
import com.velvania.app.shop.view.MyGridView;
import com.velvania.app.shop.view.MyListView;

public class ShopSearchListActivity_ViewBinding implements Unbinder {
  private ShopSearchListActivity target;

  private View imgBackView;
  private View txtSearchView;

  @UiThread
  public ShopSearchListActivity_ViewBinding(ShopSearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchListActivity_ViewBinding(final ShopSearchListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this ID, naming the field and method in the
    // message; the view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv_goods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lv_goods'", MyListView.class);
    target.gv_goods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gv_goods'", MyGridView.class);
    target.spinner_title = Utils.findRequiredViewAsType(source, R.id.spinner_title, "field 'spinner_title'", Spinner.class);
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txt_search' and method 'onViewClicked'");
    target.txt_search = Utils.castView(view, R.id.txt_search, "field 'txt_search'", TextView.class);
    txtSearchView = view;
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
    ShopSearchListActivity target = this.target;
    // Clearing target first makes a repeat call throw at once instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.lv_goods = null;
    target.gv_goods = null;
    target.spinner_title = null;
    target.edt_title = null;
    target.txt_search = null;

    // The kept views lose their listeners, which capture the activity, so they no longer reference
    // it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtSearchView.setOnClickListener(null);
    txtSearchView = null;
  }
}
