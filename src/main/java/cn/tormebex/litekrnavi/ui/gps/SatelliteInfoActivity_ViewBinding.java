/*
 * Binds SatelliteInfoActivity's twelve view fields and its back button to a laid-out view tree
 * through ButterKnife, then undoes that. The constructor fills each field by id and sends tv_back
 * clicks to onViewClicked(View); unbind() nulls those fields, detaches the back listener and
 * clears the target, and succeeds only once.
 */
package cn.tormebex.litekrnavi.ui.gps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class SatelliteInfoActivity_ViewBinding<T extends SatelliteInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Only tv_back is kept, since it is the one view whose listener unbind() must remove.
   */
  private View view2131231362;

  /**
   * Call on the UI thread with the view whose subtree holds every id below.
   */
  @UiThread
  public SatelliteInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the stated class, naming the field from
    // the quoted text.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.text_satellite_num = Utils.findRequiredViewAsType(source, R.id.text_satellite_num, "field 'text_satellite_num'", TextView.class);
    target.tv_bd_num = Utils.findRequiredViewAsType(source, R.id.tv_bd_num, "field 'tv_bd_num'", TextView.class);
    target.tv_other_num = Utils.findRequiredViewAsType(source, R.id.tv_other_num, "field 'tv_other_num'", TextView.class);
    target.tv_gl_num = Utils.findRequiredViewAsType(source, R.id.tv_gl_num, "field 'tv_gl_num'", TextView.class);
    target.tv_gps_num = Utils.findRequiredViewAsType(source, R.id.tv_gps_num, "field 'tv_gps_num'", TextView.class);
    target.rl_satellite_num = Utils.findRequiredViewAsType(source, R.id.rl_satellite_num, "field 'rl_satellite_num'", RelativeLayout.class);
    target.layout_bd_number = Utils.findRequiredViewAsType(source, R.id.layout_bd_number, "field 'layout_bd_number'", LinearLayout.class);
    target.layout_gl_number = Utils.findRequiredViewAsType(source, R.id.layout_gl_number, "field 'layout_gl_number'", LinearLayout.class);
    target.layout_gps_number = Utils.findRequiredViewAsType(source, R.id.layout_gps_number, "field 'layout_gps_number'", LinearLayout.class);
    target.layout_other_number = Utils.findRequiredViewAsType(source, R.id.layout_other_number, "field 'layout_other_number'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231362 = view;
    // Debounced listener: further clicks are ignored until the main thread has run the task posted
    // after this click.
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
    T target = this.target;
    // Reached on a second unbind() because the final step sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.text_satellite_num = null;
    target.tv_bd_num = null;
    target.tv_other_num = null;
    target.tv_gl_num = null;
    target.tv_gps_num = null;
    target.rl_satellite_num = null;
    target.layout_bd_number = null;
    target.layout_gl_number = null;
    target.layout_gps_number = null;
    target.layout_other_number = null;

    // Detached before the reference is dropped, as afterwards nothing here can reach the button.
    view2131231362.setOnClickListener(null);
    view2131231362 = null;

    this.target = null;
  }
}
