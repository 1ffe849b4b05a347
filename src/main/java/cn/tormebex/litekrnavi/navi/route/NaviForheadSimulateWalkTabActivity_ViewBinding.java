/*
 * Connects the simulated walk navigation activity to its layout. Seven target fields are filled
 * from source by id and type, and the back and exit views are kept here with click listeners into
 * the activity. One unbind call nulls all of it; calling it again throws, since the first call
 * leaves target null.
 */
package cn.tormebex.litekrnavi.navi.route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * Binds the simulated walk screen's views; tv_back and btn_exit_simulation_navi both go to onViewClicked.
 */
public class NaviForheadSimulateWalkTabActivity_ViewBinding<T extends NaviForheadSimulateWalkTabActivity> implements Unbinder {
  protected T target;

  /**
   * Listener holder only: the activity has no field for this view, so unbind reaches it from here.
   */
  private View tvBackView;

  private View btnExitSimulationNaviView;

  @UiThread
  public NaviForheadSimulateWalkTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, so a layout
    // mismatch shows at bind time.
    target.ivTurnDirection = Utils.findRequiredViewAsType(source, R.id.iv_turn_direction, "field 'ivTurnDirection'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvNextRoad = Utils.findRequiredViewAsType(source, R.id.tv_next_road, "field 'tvNextRoad'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and both listeners share this handler, so the view's id is what
        // tells back from exit.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_simulation_navi, "method 'onViewClicked'");
    btnExitSimulationNaviView = view;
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
    // Reached on a second unbind, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTurnDirection = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.mapView = null;
    target.tvNextRoad = null;
    target.tvName = null;
    target.mTabLayout = null;

    // Each listener holds target, so detaching them lets the activity go.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnExitSimulationNaviView.setOnClickListener(null);
    btnExitSimulationNaviView = null;

    // Dropping target last lets the guard above catch a repeated call.
    this.target = null;
  }
}
