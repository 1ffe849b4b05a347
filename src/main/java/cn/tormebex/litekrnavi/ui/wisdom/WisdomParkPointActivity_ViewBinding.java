/*
 * Connects WisdomParkPointActivity's annotated fields to the views inside the source view and
 * routes clicks on five of them to onViewClicked. The constructor looks up each id with the
 * required-view helpers, which throw with the quoted field description when a view is missing or
 * has the wrong type. The five clickable views are also kept in fields so that unbind can detach
 * their listeners. unbind then clears every target field and the target itself, so a second unbind
 * throws.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

import com.amap.api.maps.MapView;

public class WisdomParkPointActivity_ViewBinding<T extends WisdomParkPointActivity> implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Each clickable view is held here only so that unbind can remove its listener.
   */
  private View view2131231362;

  private View view2131231477;

  private View view2131230781;

  private View view2131230779;

  private View view2131230925;

  @UiThread
  public WisdomParkPointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The activity's initMap separately looks up the same id with findViewById and uses that
    // reference for the map lifecycle.
    target.pointDetailMapView = Utils.findRequiredViewAsType(source, R.id.point_detail_mapView, "field 'pointDetailMapView'", MapView.class);
    View view;
    // Fetched as a plain View first so that the same object can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    view2131231362 = view;
    // The debouncing listener filters out rapid repeat clicks before handing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPointDetailAround = Utils.findRequiredViewAsType(source, R.id.iv_point_detail_around, "field 'ivPointDetailAround'", ImageView.class);
    target.rlPointDetailAround = Utils.findRequiredViewAsType(source, R.id.rl_point_detail_around, "field 'rlPointDetailAround'", RelativeLayout.class);
    target.tvPoiDetailName = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_name, "field 'tvPoiDetailName'", TextView.class);
    target.tvPoiDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_address, "field 'tvPoiDetailAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_poi_detail_route_msg, "field 'btnPoiDetailRouteMsg' and method 'onViewClicked'");
    target.btnPoiDetailRouteMsg = Utils.castView(view, R.id.btn_poi_detail_route_msg, "field 'btnPoiDetailRouteMsg'", ImageView.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_poi_detail_navi, "field 'btnPoiDetailNavi' and method 'onViewClicked'");
    target.btnPoiDetailNavi = Utils.castView(view, R.id.btn_poi_detail_navi, "field 'btnPoiDetailNavi'", ImageView.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnPoiDetailRegion = Utils.findRequiredViewAsType(source, R.id.btn_poi_detail_region, "field 'btnPoiDetailRegion'", ImageView.class);
    // This layout is bound as a field only; the click listener belongs to ivCompassClick below.
    target.rlCompassClick = Utils.findRequiredViewAsType(source, R.id.rl_compass_click, "field 'rlCompassClick'", RelativeLayout.class);
    target.rlAddPoi = Utils.findRequiredViewAsType(source, R.id.rl_add_poi, "field 'rlAddPoi'", RelativeLayout.class);
    target.rlEnterPark = Utils.findRequiredViewAsType(source, R.id.rl_enter_park, "field 'rlEnterPark'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_compass_click, "field 'ivCompassClick' and method 'onViewClicked'");
    target.ivCompassClick = Utils.castView(view, R.id.iv_compass_click, "field 'ivCompassClick'", ImageView.class);
    view2131230925 = view;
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
    // Guards against releasing twice, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pointDetailMapView = null;
    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.ivPointDetailAround = null;
    target.rlPointDetailAround = null;
    target.tvPoiDetailName = null;
    target.tvPoiDetailAddress = null;
    target.btnPoiDetailRouteMsg = null;
    target.btnPoiDetailNavi = null;
    target.btnPoiDetailRegion = null;
    target.rlCompassClick = null;
    target.rlAddPoi = null;
    target.rlEnterPark = null;
    target.ivCompassClick = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;

    this.target = null;
  }
}
