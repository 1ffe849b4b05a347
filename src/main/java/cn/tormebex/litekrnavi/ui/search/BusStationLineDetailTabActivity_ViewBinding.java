/*
 * Binds BusStationLineDetailTabActivity's views by looking each one up in source and casting it
 * into the matching target field. No click listeners are attached here, since the activity sets
 * its own in initView. unbind nulls those fields once and throws if called again.
 */
package cn.tormebex.litekrnavi.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class BusStationLineDetailTabActivity_ViewBinding<T extends BusStationLineDetailTabActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BusStationLineDetailTabActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with its description when the layout lacks the id or the view has another
    // type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.tvBusLineName = Utils.findRequiredViewAsType(source, R.id.tv_busLineName, "field 'tvBusLineName'", TextView.class);
    target.tvBusStationNow = Utils.findRequiredViewAsType(source, R.id.tv_busStationNow, "field 'tvBusStationNow'", TextView.class);
    target.lvBusLine = Utils.findRequiredViewAsType(source, R.id.lv_busLine, "field 'lvBusLine'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.tvBusLineName = null;
    target.tvBusStationNow = null;
    target.lvBusLine = null;

    // Dropping target releases the activity reference held by this binder.
    this.target = null;
  }
}
