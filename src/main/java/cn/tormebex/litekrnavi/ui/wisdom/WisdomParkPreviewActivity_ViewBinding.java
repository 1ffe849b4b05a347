/*
 * Connects WisdomParkPreviewActivity to its layout. tv_back and tv_right become ImageView fields
 * with debounced click listeners, and the title, MapView and tv_around_poi views become typed
 * fields. It binds fewer views than the older preview binding, which also sets point name and
 * address fields. unbind clears the five fields and both listeners, and it may run only once.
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
 * Binds the park preview screen's views; tv_back and tv_right go to onViewClicked.
 */
public class WisdomParkPreviewActivity_ViewBinding<T extends WisdomParkPreviewActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  /**
   * Kept beside the activity's tvRight field so unbind can still detach the listener after nulling
   * that field.
   */
  private View tvRightView;

  @UiThread
  public WisdomParkPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // When the id is missing, the exception carries this description, naming both the field and
    // the click method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // The debounce is shared across ButterKnife listeners, so tv_back and tv_right cannot both
    // fire within one main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // Fails unless point_detail_mapView is a MapView; the binding stores it and calls nothing on
    // it.
    target.pointDetailMapView = Utils.findRequiredViewAsType(source, R.id.point_detail_mapView, "field 'pointDetailMapView'", MapView.class);
    target.tvAroundPoi = Utils.findRequiredViewAsType(source, R.id.tv_around_poi, "field 'tvAroundPoi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvRight = null;
    target.tvTitleName = null;
    target.pointDetailMapView = null;
    target.tvAroundPoi = null;

    // Each listener holds target, so detaching them lets the activity go.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
