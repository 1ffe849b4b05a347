/*
 * Binds the detail screen's views and click handlers to a NaviBusLineDetailActivity and later
 * releases them. The constructor looks up each required view in source by id, casts it into the
 * activity's fields, and routes clicks on tv_right and tv_back to onViewClicked. unbind clears
 * those fields and listeners so neither the views nor the activity stay referenced, and it may
 * succeed only once.
 */
package cn.tormebex.litekrnavi.navi.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class NaviBusLineDetailActivity_ViewBinding<T extends NaviBusLineDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener set on it.
   */
  private View tvRightView;

  private View tvBackView;

  @UiThread
  public NaviBusLineDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source; the quoted text names the
    // field or method in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightView = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBusLineName = Utils.findRequiredViewAsType(source, R.id.tv_busLineName, "field 'tvBusLineName'", TextView.class);
    target.tvFirstBusTime = Utils.findRequiredViewAsType(source, R.id.tv_firstBusTime, "field 'tvFirstBusTime'", TextView.class);
    target.tvLastBusTime = Utils.findRequiredViewAsType(source, R.id.tv_lastBusTime, "field 'tvLastBusTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvBasicPrice = Utils.findRequiredViewAsType(source, R.id.tv_basicPrice, "field 'tvBasicPrice'", TextView.class);
    target.recycler_bus_station = Utils.findRequiredViewAsType(source, R.id.recycler_bus_station, "field 'recycler_bus_station'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.tvBusLineName = null;
    target.tvFirstBusTime = null;
    target.tvLastBusTime = null;
    target.tvDistance = null;
    target.tvBasicPrice = null;
    target.recycler_bus_station = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
