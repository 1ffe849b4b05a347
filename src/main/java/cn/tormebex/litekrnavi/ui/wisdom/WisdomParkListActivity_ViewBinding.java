/*
 * Binds the views of WisdomParkListActivity's layout to its fields and routes clicks on tv_back
 * and tv_apply_wisdom_park to onViewClicked, then undoes all of that in unbind. The constructor
 * must run on the UI thread with a source view that contains every required id. unbind can run
 * only once, because a second call throws.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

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

public class WisdomParkListActivity_ViewBinding<T extends WisdomParkListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds one of the two clickable views so that unbind can remove the click listener set on it.
   */
  private View view2131231362;

  private View view2131231360;

  @UiThread
  public WisdomParkListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing from source; the message string names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    view2131231362 = view;
    // The debouncing listener passes the clicked view itself to onViewClicked, which then chooses
    // the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    target.lvWisdomParkList = Utils.findRequiredViewAsType(source, R.id.lv_wisdom_park_list, "field 'lvWisdomParkList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_wisdom_park, "field 'tvApplyWisdomPark' and method 'onViewClicked'");
    target.tvApplyWisdomPark = Utils.castView(view, R.id.tv_apply_wisdom_park, "field 'tvApplyWisdomPark'", TextView.class);
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.lvWisdomParkList = null;
    target.tvApplyWisdomPark = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231360.setOnClickListener(null);
    view2131231360 = null;

    this.target = null;
  }
}
