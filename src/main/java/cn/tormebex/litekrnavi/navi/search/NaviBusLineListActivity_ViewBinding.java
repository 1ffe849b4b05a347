/*
 * Binds the bus line list screen's title, right icon and list views to a NaviBusLineListActivity
 * and routes taps on tv_right and tv_back to its onViewClicked. unbind reverses this, nulling the
 * fields and removing both listeners, and throws IllegalStateException if called again after the
 * bindings are cleared.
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

public class NaviBusLineListActivity_ViewBinding<T extends NaviBusLineListActivity> implements Unbinder {
  protected T target;

  private View tvRightView;

  private View tvBackView;

  @UiThread
  public NaviBusLineListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // tv_right is both a field and a click source, so the found view is cast for the field and
    // also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler_bus_line = Utils.findRequiredViewAsType(source, R.id.recycler_bus_line, "field 'recycler_bus_line'", RecyclerView.class);
    // tv_back has no field; its view is kept only so unbind can remove its listener.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.recycler_bus_line = null;

    // Removing the listeners drops the references they hold to target.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
