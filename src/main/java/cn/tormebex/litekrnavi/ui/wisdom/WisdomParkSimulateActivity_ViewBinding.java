/*
 * Binds WisdomParkSimulateActivity's view fields to views found by id in the source view, and
 * wires the exit button to onViewClicked through a debouncing click listener. unbind undoes this:
 * it nulls the fields, detaches the listener and drops the target, so it can be called only once.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

import com.amap.api.maps.MapView;

/**
 * Holds the target activity and the exit button view, so unbind can later clear them.
 */
public class WisdomParkSimulateActivity_ViewBinding<T extends WisdomParkSimulateActivity> implements Unbinder {
  protected T target;

  private View btnExitSimulationNavigationView;

  @UiThread
  public WisdomParkSimulateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tvCurrentPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit_simulation_navigation, "field 'btnExitSimulationNavigation' and method 'onViewClicked'");
    target.btnExitSimulationNavigation = Utils.castView(view, R.id.btn_exit_simulation_navigation, "field 'btnExitSimulationNavigation'", Button.class);
    btnExitSimulationNavigationView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not called several
    // times for a single press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivActionImage = Utils.findRequiredViewAsType(source, R.id.iv_turn_direction, "field 'ivActionImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mapView = null;
    target.tvName = null;
    target.tvCurrentPosition = null;
    target.btnExitSimulationNavigation = null;
    target.ivActionImage = null;

    // Detaching the listener releases the listener's reference to the target activity.
    btnExitSimulationNavigationView.setOnClickListener(null);
    btnExitSimulationNavigationView = null;

    this.target = null;
  }
}
