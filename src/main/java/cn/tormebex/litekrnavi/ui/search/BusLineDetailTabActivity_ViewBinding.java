/*
 * Looks up the title bar, the line-detail text views and the stop list of a
 * BusLineDetailTabActivity layout and stores them in the activity's fields. It routes clicks on
 * both the back and the right icon to the activity's single onViewClicked, which tells them apart
 * by view id. unbind clears every field, detaches both listeners and drops the target, and a
 * second call throws.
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

public class BusLineDetailTabActivity_ViewBinding<T extends BusLineDetailTabActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View tvBackView;

  private View tvRightView;

  @UiThread
  public BusLineDetailTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if tv_back is absent from source, and the message names both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // Clicks are debounced, so a rapid second tap is dropped while the first one is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The shared local view is reused for the right icon, so its listener is set up separately
    // from the back icon's listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    target.tvBusLineName = Utils.findRequiredViewAsType(source, R.id.tv_busLineName, "field 'tvBusLineName'", TextView.class);
    target.tvFirstBusTime = Utils.findRequiredViewAsType(source, R.id.tv_firstBusTime, "field 'tvFirstBusTime'", TextView.class);
    target.tvLastBusTime = Utils.findRequiredViewAsType(source, R.id.tv_lastBusTime, "field 'tvLastBusTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvBasicPrice = Utils.findRequiredViewAsType(source, R.id.tv_basicPrice, "field 'tvBasicPrice'", TextView.class);
    target.lvBusLine = Utils.findRequiredViewAsType(source, R.id.lv_busLine, "field 'lvBusLine'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.tvBusLineName = null;
    target.tvFirstBusTime = null;
    target.tvLastBusTime = null;
    target.tvDistance = null;
    target.tvBasicPrice = null;
    target.lvBusLine = null;

    // Detaching both listeners releases the anonymous classes that capture target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
