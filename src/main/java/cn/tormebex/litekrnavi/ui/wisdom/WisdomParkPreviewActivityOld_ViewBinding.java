/*
 * Connects WisdomParkPreviewActivityOld to its layout. tv_back and tv_right are each stored as
 * ImageView fields and given debounced listeners that call onViewClicked. The title, tv_around_poi
 * text, MapView and two point-detail text views are stored as typed fields. unbind clears all
 * seven fields, detaches both listeners and then drops the activity, and it throws if called
 * again.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * Binds the older park preview screen's views; tv_back and tv_right go to onViewClicked.
 */
public class WisdomParkPreviewActivityOld_ViewBinding<T extends WisdomParkPreviewActivityOld> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener even after it has nulled the activity's own field
   * for the same view.
   */
  private View tvBackView;

  private View tvRightView;

  @UiThread
  public WisdomParkPreviewActivityOld_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finds the view or throws with this description, so a layout without tv_back fails as soon as
    // the binding is made.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    // castView throws if tv_right is not an ImageView in this layout.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightView = view;
    // Same debounced listener as tv_back. onViewClicked receives the tapped view, which is how the
    // two can be told apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvAroundPoi = Utils.findRequiredViewAsType(source, R.id.tv_around_poi, "field 'tvAroundPoi'", TextView.class);
    // The binding only stores the MapView and makes no calls on it.
    target.pointDetailMapView = Utils.findRequiredViewAsType(source, R.id.point_detail_mapView, "field 'pointDetailMapView'", MapView.class);
    target.tvPoiDetailName = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_name, "field 'tvPoiDetailName'", TextView.class);
    target.tvPoiDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_address, "field 'tvPoiDetailAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvRight = null;
    target.tvTitleName = null;
    target.tvAroundPoi = null;
    // After this the activity's map field is null, so map calls made after unbind would meet a
    // null reference.
    target.pointDetailMapView = null;
    target.tvPoiDetailName = null;
    target.tvPoiDetailAddress = null;

    // Each listener holds target, so detaching them lets the activity go.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // Last step, so a repeat unbind now fails at the null check.
    this.target = null;
  }
}
