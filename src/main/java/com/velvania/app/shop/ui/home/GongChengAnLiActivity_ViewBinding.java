// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
 * Fills the activity's back image, title text, two clickable linear layouts (ll_anhangye and
 * ll_andiqu) and a MyGridView from the given layout. Each of the three clickable views sends its
 * clicks to the activity's single onViewClicked. Each clickable view is also kept in a field of
 * this object so that unbind can detach its listener after it nulls the five activity fields. Each
 * lookup throws if its view is missing or is not the declared type. unbind throws if it is called
 * a second time.
 */
public class GongChengAnLiActivity_ViewBinding implements Unbinder {
  private GongChengAnLiActivity target;

  /**
   * Holds the back image for listener removal in unbind.
   */
  private View view7f09033d;

  /**
   * Holds the ll_anhangye view, which is also stored in the activity, so its listener can be
   * removed.
   */
  private View view7f09039b;

  private View view7f09039c;

  @UiThread
  public GongChengAnLiActivity_ViewBinding(GongChengAnLiActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongChengAnLiActivity_ViewBinding(final GongChengAnLiActivity target, View source) {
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
    // One lookup feeds both the activity field and the click listener, so the field and the
    // clickable view are always the same object.
    view = Utils.findRequiredView(source, R.id.ll_anhangye, "field 'll_anhangye' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not a LinearLayout. The field is
    // never left holding a wrong type.
    target.ll_anhangye = Utils.castView(view, R.id.ll_anhangye, "field 'll_anhangye'", LinearLayout.class);
    view7f09039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_andiqu, "field 'll_andiqu' and method 'onViewClicked'");
    target.ll_andiqu = Utils.castView(view, R.id.ll_andiqu, "field 'll_andiqu'", LinearLayout.class);
    view7f09039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid is looked up and cast to MyGridView in one step. No listener is attached to it.
    target.gv_gongchenganli = Utils.findRequiredViewAsType(source, R.id.gv_gongchenganli, "field 'gv_gongchenganli'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GongChengAnLiActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views after unbinding. Afterwards the
    // activity must not read them.
    target.img_back = null;
    target.txt_bar_title = null;
    target.ll_anhangye = null;
    target.ll_andiqu = null;
    target.gv_gongchenganli = null;

    // Each listener is removed from the view it was attached to, which lets the views drop the
    // captured activity.
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f09039b.setOnClickListener(null);
    view7f09039b = null;
    view7f09039c.setOnClickListener(null);
    view7f09039c = null;
  }
}
