// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Binds SettlementActivity's views: a back image, a bar title, the rl_address row, the
 * lv_settlement list, address and name texts, four clickable text options, five read-only totals
 * and the ll_commit layout. Seven of these get debounced listeners that all call the activity's
 * onViewClicked(View): the back image, rl_address, the four options and ll_commit. Every view is
 * also stored in an activity field, sixteen in all. unbind clears those fields and the seven
 * listeners in one allowed call.
 */
public class SettlementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on it.
   */
  private SettlementActivity target;

  /**
   * Seven private handles mirror the seven listeners, so unbind can detach them after the
   * activity's own fields are nulled.
   */
  private View view7f09033d;

  private View view7f090360;

  private View view7f0903d2;

  private View view7f0903d5;

  private View view7f0903d3;

  private View view7f0903d4;

  private View view7f0903aa;

  @UiThread
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // Searches the window's decor view. All sixteen ids must already be in the content view, or
    // the first missing one throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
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
    // rl_address is both stored and clickable. castView requires a RelativeLayout, so changing the
    // layout's view type means changing the cast here and the activity field type.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onViewClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    view7f090360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, address and name views are fields only and get no listeners.
    target.lv_settlement = Utils.findRequiredViewAsType(source, R.id.lv_settlement, "field 'lv_settlement'", MyListView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    // The four text options each get their own listener but share onViewClicked, which receives
    // the clicked TextView and must branch on it. For example, a tap on txt_desc and a tap on
    // txt_kaijufapiao reach the same method with different views.
    view = Utils.findRequiredView(source, R.id.txt_youhuiquan, "field 'txt_youhuiquan' and method 'onViewClicked'");
    target.txt_youhuiquan = Utils.castView(view, R.id.txt_youhuiquan, "field 'txt_youhuiquan'", TextView.class);
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_desc, "field 'txt_desc' and method 'onViewClicked'");
    target.txt_desc = Utils.castView(view, R.id.txt_desc, "field 'txt_desc'", TextView.class);
    view7f0903d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_peisongfuwu, "field 'txt_peisongfuwu' and method 'onViewClicked'");
    target.txt_peisongfuwu = Utils.castView(view, R.id.txt_peisongfuwu, "field 'txt_peisongfuwu'", TextView.class);
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_kaijufapiao, "field 'txt_kaijufapiao' and method 'onViewClicked'");
    target.txt_kaijufapiao = Utils.castView(view, R.id.txt_kaijufapiao, "field 'txt_kaijufapiao'", TextView.class);
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Five text fields for counts and prices are bound without listeners; any values shown in them
    // come from the activity, not from this class.
    target.txt_shop_number = Utils.findRequiredViewAsType(source, R.id.txt_shop_number, "field 'txt_shop_number'", TextView.class);
    target.txt_shop_price = Utils.findRequiredViewAsType(source, R.id.txt_shop_price, "field 'txt_shop_price'", TextView.class);
    target.txt_total_price = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txt_total_price'", TextView.class);
    target.txt_total_number = Utils.findRequiredViewAsType(source, R.id.txt_total_number, "field 'txt_total_number'", TextView.class);
    target.txt_total_youhui = Utils.findRequiredViewAsType(source, R.id.txt_total_youhui, "field 'txt_total_youhui'", TextView.class);
    // ll_commit is bound last. If its id is missing, the views above already have listeners but
    // the constructor throws, so no Unbinder is returned to undo them.
    view = Utils.findRequiredView(source, R.id.ll_commit, "field 'll_commit' and method 'onViewClicked'");
    target.ll_commit = Utils.castView(view, R.id.ll_commit, "field 'll_commit'", LinearLayout.class);
    view7f0903aa = view;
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
    SettlementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing is what makes a second unbind throw
    // IllegalStateException rather than NullPointerException on the view fields.
    this.target = null;

    target.img_back = null;
    target.txt_bar_title = null;
    target.rl_address = null;
    target.lv_settlement = null;
    target.txt_address = null;
    target.txt_name = null;
    target.txt_youhuiquan = null;
    target.txt_desc = null;
    target.txt_peisongfuwu = null;
    target.txt_kaijufapiao = null;
    target.txt_shop_number = null;
    target.txt_shop_price = null;
    target.txt_total_price = null;
    target.txt_total_number = null;
    target.txt_total_youhui = null;
    target.ll_commit = null;

    // Each listener holds the final target parameter, so detaching all seven removes the views'
    // references to the activity.
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f090360.setOnClickListener(null);
    view7f090360 = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f0903d5.setOnClickListener(null);
    view7f0903d5 = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
  }
}
