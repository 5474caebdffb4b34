/*
 * Connects the fragment's annotated view fields to views found in the inflated layout by ID, and
 * sends clicks on the back view and the commit view to onViewClicked. The constructor fills every
 * field and keeps both clickable views. unbind then nulls those fields, removes both listeners and
 * drops its own references. A second unbind is rejected.
 */
package com.velvania.app.shop.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvania.app.shop.R;

public class GouWuCheFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. This field is how a repeated unbind is detected.
   */
  private GouWuCheFragment target;

  private View imgBackView;

  private View llCommitView;

  @UiThread
  public GouWuCheFragment_ViewBinding(final GouWuCheFragment target, View source) {
    this.target = target;

    // The findRequired helpers fail with the quoted field description when an ID is missing or the
    // view has the wrong type.
    target.lv_gouwuche = Utils.findRequiredViewAsType(source, R.id.lv_gouwuche, "field 'lv_gouwuche'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The click goes through a DebouncingOnClickListener, which forwards each accepted tap to the
    // fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.cb_all = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb_all'", CheckBox.class);
    target.txt_total_all = Utils.findRequiredViewAsType(source, R.id.txt_total_all, "field 'txt_total_all'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_commit, "field 'll_commit' and method 'onViewClicked'");
    target.ll_commit = Utils.castView(view, R.id.ll_commit, "field 'll_commit'", LinearLayout.class);
    llCommitView = view;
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
    GouWuCheFragment target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_gouwuche = null;
    target.img_back = null;
    target.txt_bar_title = null;
    target.cb_all = null;
    target.txt_total_all = null;
    target.ll_commit = null;

    // Removing the listeners stops the views from holding the fragment through their callbacks
    // after unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llCommitView.setOnClickListener(null);
    llCommitView = null;
  }
}
