// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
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
 * Binds the back button, title and lv_collection list of a CollectionListActivity; only the back
 * button forwards clicks to onViewClicked.
 */
public class CollectionListActivity_ViewBinding implements Unbinder {
  private CollectionListActivity target;

  private View view7f09033d;

  /**
   * Looks views up under the window's decor view, which holds them only once the content view is
   * set. Before that, findRequiredView throws IllegalStateException.
   */
  @UiThread
  public CollectionListActivity_ViewBinding(CollectionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionListActivity_ViewBinding(final CollectionListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    // This reference exists so unbind can detach the listener from img_back.
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // lv_collection is checked to be a ListView; a different widget class in the layout makes this
    // lookup throw.
    target.lv_collection = Utils.findRequiredViewAsType(source, R.id.lv_collection, "field 'lv_collection'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListActivity target = this.target;
    // A repeated unbind throws here, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.txt_bar_title = null;
    target.lv_collection = null;

    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
  }
}
