/*
 * Connects the title bar and the pitch list of the pitch screen to fields of the target activity.
 * Only the back arrow gets a click listener, which calls the target's no-argument
 * `onViewClicked()`. `unbind()` clears the fields, detaches the listener and drops the target, and
 * a second call throws.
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

public class SetPitchTabActivity_ViewBinding<T extends SetPitchTabActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so the listener can be removed in `unbind()` after `target.tvBack` is nulled.
   */
  private View tvBackView;

  @UiThread
  public SetPitchTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    // The list gets no listener here; the activity sets its item-click handler itself.
    target.lvMePitch = Utils.findRequiredViewAsType(source, R.id.lv_me_pitch, "field 'lvMePitch'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means `unbind()` already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.lvMePitch = null;

    // Detaching the listener stops the binding's handler from keeping a reference to the activity
    // through the view.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
