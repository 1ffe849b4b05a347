/*
 * Assigns the activity's five view fields from the given source view and routes clicks on the back
 * image to onViewClicked. unbind undoes this: it nulls the fields, removes the click listener and
 * clears target, so a second call throws.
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

public class SetVolumeTabActivity_ViewBinding<T extends SetVolumeTabActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  @UiThread
  public SetVolumeTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View temp;
    // Throws with the quoted description if the layout has no view with this id; the found view is
    // kept for unbind.
    temp = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(temp, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = temp;
    // DebouncingOnClickListener ignores a repeat click until the previous one has been handled, so
    // rapid taps call finish only once.
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    target.lvMeVolume = Utils.findRequiredViewAsType(source, R.id.lv_me_volume, "field 'lvMeVolume'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.lvMeVolume = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
