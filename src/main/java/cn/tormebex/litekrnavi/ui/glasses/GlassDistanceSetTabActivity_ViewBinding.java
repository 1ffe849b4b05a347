/*
 * Connects the distance screen's five annotated view fields to views in a given layout, and
 * releases them again. The constructor looks up each id in source, and unbind nulls the same
 * fields and the stored target so the views are no longer held.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class GlassDistanceSetTabActivity_ViewBinding<T extends GlassDistanceSetTabActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GlassDistanceSetTabActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // named class, and names the field in its message.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    target.lvMeDistance = Utils.findRequiredViewAsType(source, R.id.lv_me_distance, "field 'lvMeDistance'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.lvMeDistance = null;

    // Target is cleared last, so the null check above can catch repeated calls.
    this.target = null;
  }
}
