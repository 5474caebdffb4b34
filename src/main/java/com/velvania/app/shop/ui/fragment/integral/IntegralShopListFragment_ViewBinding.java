/*
 * Connects the fragment's category ListView and MyGridView fields to views looked up by id in a
 * given root view. unbind() later sets those fields back to null so the fragment holds no view
 * references, and a second unbind() call throws.
 */
package com.velvania.app.shop.ui.fragment.integral;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvania.app.shop.R;
import com.velvania.app.shop.view.MyGridView;

public class IntegralShopListFragment_ViewBinding implements Unbinder {
  private IntegralShopListFragment target;

  @UiThread
  public IntegralShopListFragment_ViewBinding(IntegralShopListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if source lacks this id or the view is not of the given class,
    // and its message names the field.
    target.lv_shop_category = Utils.findRequiredViewAsType(source, R.id.lv_shop_category, "field 'lv_shop_category'", ListView.class);
    target.gv_shop_category = Utils.findRequiredViewAsType(source, R.id.gv_shop_category, "field 'gv_shop_category'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_shop_category = null;
    target.gv_shop_category = null;
  }
}
