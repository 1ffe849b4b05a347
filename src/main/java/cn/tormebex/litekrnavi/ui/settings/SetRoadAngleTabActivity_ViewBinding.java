/*
 * Connects the title bar and the angle list of the road-angle screen to fields of the target
 * activity. Only the back arrow gets a click listener, which forwards to the target's
 * `onViewClicked()`. `unbind()` reverses every step and throws if it is called again.
 */
package cn.tormebex.litekrnavi.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class SetRoadAngleTabActivity_ViewBinding<T extends SetRoadAngleTabActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that `unbind()` can detach the back arrow's listener once the target field is null.
   */
  private View tvBackView;

  @UiThread
  public SetRoadAngleTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no view, so this listener passes nothing on.
        target.onViewClicked();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    // Item clicks on this list are wired by the activity itself, not by the binding.
    target.lvRoadAngle = Utils.findRequiredViewAsType(source, R.id.lv_road_angle, "field 'lvRoadAngle'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached when `unbind()` runs a second time, because the first call cleared `this.target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.lvRoadAngle = null;

    // The listener is removed through the stored view, because `target.tvBack` was nulled just
    // above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
