/*
 * Looks up the title bar and the bus-line list of a BusLineListTabActivity layout and stores them
 * in the activity's fields. It routes clicks on both the back and the right icon to the activity's
 * onViewClicked, which tells them apart by view id. unbind clears the fields, removes both
 * listeners and drops the target, so it may run only once.
 */
package cn.tormebex.litekrnavi.ui.search;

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

public class BusLineListTabActivity_ViewBinding<T extends BusLineListTabActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the back icon's listener.
   */
  private View tvBackView;

  private View tvRightView;

  @UiThread
  public BusLineListTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if tv_back is absent from the source hierarchy, and the message names both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightView = view;
    // A debounced listener, so a quick repeated tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    target.lvBusLine = Utils.findRequiredViewAsType(source, R.id.lv_busLine, "field 'lvBusLine'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.lvBusLine = null;

    // Removing the listeners lets go of the anonymous classes that hold target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
