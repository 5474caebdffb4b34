// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvania.app.shop.R;
import com.velvania.app.shop.view.MyGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects ShopListFragment's lv_shop_category, gv_shop_category, ll_search_background, img_back
 * and ll_search to views under a supplied root. img_back and ll_search are wired to
 * onViewClicked(View), with img_back's listener attached first.
 */
public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  private View view7f09033d;

  private View view7f0903da;

  @UiThread
  public ShopListFragment_ViewBinding(final ShopListFragment target, View source) {
    this.target = target;

    View view;
    target.lv_shop_category = Utils.findRequiredViewAsType(source, R.id.lv_shop_category, "field 'lv_shop_category'", ListView.class);
    // findRequiredViewAsType casts to MyGridView, so the layout must declare that class or a
    // subclass at gv_shop_category, or the constructor throws.
    target.gv_shop_category = Utils.findRequiredViewAsType(source, R.id.gv_shop_category, "field 'gv_shop_category'", MyGridView.class);
    target.ll_search_background = Utils.findRequiredViewAsType(source, R.id.ll_search_background, "field 'll_search_background'", LinearLayout.class);
    // Both clickable views go to one onViewClicked, which receives the tapped view to tell
    // img_back from ll_search.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view7f0903da = view;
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
    ShopListFragment target = this.target;
    // A repeated call throws because the first unbind() already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fragment fields are nulled, including the field-only list, grid and background
    // views.
    target.lv_shop_category = null;
    target.gv_shop_category = null;
    target.ll_search_background = null;
    target.img_back = null;
    target.ll_search = null;

    // Removing the listeners releases the anonymous instances that captured the fragment.
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
  }
}
