// Generated code from Butter Knife. Do not modify!
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvania.app.shop.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the close image, video view and path text of the VideoViewActivity layout to the activity,
 * and sends clicks on the close image to onViewClicked.
 */
public class VideoViewActivity_ViewBinding implements Unbinder {
  private VideoViewActivity target;

  private View view7f09041b;

  @UiThread
  public VideoViewActivity_ViewBinding(VideoViewActivity target) {
    // Uses the window's decor view, so setContentView must have run before this constructor is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoViewActivity_ViewBinding(final VideoViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no img_close view is found under source; the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onViewClicked'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    view7f09041b = view;
    // Debounced: a second tap that comes before the first has been handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // video_view and path_tv get no listener; only the lookup and the type check apply to them.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoView.class);
    target.path_tv = Utils.findRequiredViewAsType(source, R.id.path_tv, "field 'path_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_close = null;
    target.video_view = null;
    target.path_tv = null;

    // Clears the only listener so the close image no longer holds the activity through it.
    view7f09041b.setOnClickListener(null);
    view7f09041b = null;
  }
}
