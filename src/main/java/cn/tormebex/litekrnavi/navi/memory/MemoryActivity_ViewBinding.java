/*
 * The constructor fills button3, mMapView and button2 on the target and gives both buttons a
 * debounced listener that calls onViewClicked. unbind() nulls those fields, removes the listeners,
 * and throws if called again.
 */
package cn.tormebex.litekrnavi.navi.memory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import com.amap.api.maps.MapView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * Binds the memory route screen's map and its two buttons, whose clicks go to onViewClicked.
 */
public class MemoryActivity_ViewBinding<T extends MemoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the listener after the target's button field is nulled.
   */
  private View button3View;

  private View button2View;

  /**
   * Throws an IllegalStateException part-way if any of the three ids is missing from source or has
   * the wrong class. A failure at the map or at button2 leaves button3 already bound with its
   * listener.
   */
  @UiThread
  public MemoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onViewClicked'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", Button.class);
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onViewClicked'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    button2View = view;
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

    target.button3 = null;
    target.mMapView = null;
    target.button2 = null;

    // Each listener holds target, so detaching them lets the activity go.
    button3View.setOnClickListener(null);
    button3View = null;
    button2View.setOnClickListener(null);
    button2View = null;

    // Cleared last; a second unbind() then hits the null check and throws.
    this.target = null;
  }
}
