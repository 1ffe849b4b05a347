/*
 * Binds MapActivity's views. The constructor looks up twenty-three views in the source view,
 * stores each in a field of the target activity, and gives ten of them a debounced click listener
 * that forwards to target.onViewClicked. unbind() reverses this by nulling the target's fields and
 * detaching the listeners, and may be called only once. The private View fields exist so unbind
 * can still reach the views whose listeners must be removed.
 */
package cn.tormebex.litekrnavi.navi.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * Binds the main map screen's views and routes its ten clickable views to onViewClicked.
 */
public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind(); null marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Each of the ten View fields keeps one clickable view, so unbind() can remove its listener even
   * after the target's typed field is nulled.
   */
  private View etSearchView;

  private View tvNowAddressView;

  private View ivAddPoiView;

  private View ivEnterParkView;

  private View ivFreeWalkView;

  private View ivPersonView;

  private View ivCompassClickView;

  private View ivMapRouteView;

  private View ivPointLocationShareView;

  private View ivActView;

  /**
   * Must run on the UI thread. A required id missing from source makes findRequiredView throw an
   * IllegalStateException whose message includes the given description, and a view of the wrong
   * class makes castView throw. Either way the constructor stops part-way, with earlier fields and
   * listeners already set.
   */
  @UiThread
  public MapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds error messages; keep it in step with the field and method
    // names if they are renamed.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method; the clicked view is passed on so onViewClicked
        // can tell them apart, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and no saved View field; unbind()
    // only nulls them.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_now_address, "field 'tvNowAddress' and method 'onViewClicked'");
    target.tvNowAddress = Utils.castView(view, R.id.tv_now_address, "field 'tvNowAddress'", TextView.class);
    tvNowAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAddPoi = Utils.findRequiredViewAsType(source, R.id.rl_add_poi, "field 'rlAddPoi'", RelativeLayout.class);
    target.ivSignalInfo = Utils.findRequiredViewAsType(source, R.id.iv_signal_info, "field 'ivSignalInfo'", ImageButton.class);
    target.rlEnterPark = Utils.findRequiredViewAsType(source, R.id.rl_enter_park, "field 'rlEnterPark'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_poi, "field 'ivAddPoi' and method 'onViewClicked'");
    target.ivAddPoi = Utils.castView(view, R.id.iv_add_poi, "field 'ivAddPoi'", ImageView.class);
    ivAddPoiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enter_park, "field 'ivEnterPark' and method 'onViewClicked'");
    target.ivEnterPark = Utils.castView(view, R.id.iv_enter_park, "field 'ivEnterPark'", ImageView.class);
    ivEnterParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free_walk, "field 'ivFreeWalk' and method 'onViewClicked'");
    target.ivFreeWalk = Utils.castView(view, R.id.iv_free_walk, "field 'ivFreeWalk'", ImageView.class);
    ivFreeWalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCompassClick = Utils.findRequiredViewAsType(source, R.id.rl_compass_click, "field 'rlCompassClick'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onViewClicked'");
    target.ivPerson = Utils.castView(view, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    ivPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_compass_click, "field 'ivCompassClick' and method 'onViewClicked'");
    target.ivCompassClick = Utils.castView(view, R.id.iv_compass_click, "field 'ivCompassClick'", ImageView.class);
    ivCompassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_route, "field 'ivMapRoute' and method 'onViewClicked'");
    target.ivMapRoute = Utils.castView(view, R.id.iv_map_route, "field 'ivMapRoute'", ImageView.class);
    ivMapRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The map view is only bound here; nothing in this class forwards lifecycle calls to it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // drawer_layout is cast to LinearLayout; if the layout declares another class for that id, the
    // cast check throws.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", LinearLayout.class);
    target.ivRecognize = Utils.findRequiredViewAsType(source, R.id.iv_recognize, "field 'ivRecognize'", ImageView.class);
    target.rlPointLocationShare = Utils.findRequiredViewAsType(source, R.id.rl_point_location_share, "field 'rlPointLocationShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_point_location_share, "field 'iv_point_location_share' and method 'onViewClicked'");
    target.iv_point_location_share = Utils.castView(view, R.id.iv_point_location_share, "field 'iv_point_location_share'", ImageView.class);
    ivPointLocationShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPointDetailAround = Utils.findRequiredViewAsType(source, R.id.rl_point_detail_around, "field 'rlPointDetailAround'", RelativeLayout.class);
    target.text_share_number = Utils.findRequiredViewAsType(source, R.id.text_share_number, "field 'text_share_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_act, "field 'iv_act' and method 'onViewClicked'");
    target.iv_act = Utils.castView(view, R.id.iv_act, "field 'iv_act'", ImageView.class);
    ivActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and without a listener, like the other layout containers.
    target.linSetButton = Utils.findRequiredViewAsType(source, R.id.lin_set_button, "field 'linSetButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields keeps the old view tree from being held through these
    // fields.
    target.etSearch = null;
    target.llSearch = null;
    target.tvNowAddress = null;
    target.rlAddPoi = null;
    target.ivSignalInfo = null;
    target.rlEnterPark = null;
    target.ivAddPoi = null;
    target.ivEnterPark = null;
    target.ivFreeWalk = null;
    target.rlCompassClick = null;
    target.ivPerson = null;
    target.ivCompassClick = null;
    target.tvDevice = null;
    target.ivMapRoute = null;
    target.mMapView = null;
    target.drawerLayout = null;
    target.ivRecognize = null;
    target.rlPointLocationShare = null;
    target.iv_point_location_share = null;
    target.rlPointDetailAround = null;
    target.text_share_number = null;
    target.iv_act = null;
    target.linSetButton = null;

    // Each listener holds target, so detaching them lets the activity go.
    etSearchView.setOnClickListener(null);
    // Dropping the saved View as well means this binder no longer reaches the view tree either.
    etSearchView = null;
    tvNowAddressView.setOnClickListener(null);
    tvNowAddressView = null;
    ivAddPoiView.setOnClickListener(null);
    ivAddPoiView = null;
    ivEnterParkView.setOnClickListener(null);
    ivEnterParkView = null;
    ivFreeWalkView.setOnClickListener(null);
    ivFreeWalkView = null;
    ivPersonView.setOnClickListener(null);
    ivPersonView = null;
    ivCompassClickView.setOnClickListener(null);
    ivCompassClickView = null;
    ivMapRouteView.setOnClickListener(null);
    ivMapRouteView = null;
    ivPointLocationShareView.setOnClickListener(null);
    ivPointLocationShareView = null;
    ivActView.setOnClickListener(null);
    ivActView = null;

    // Done last, so the null check above rejects repeat calls only after every field has been
    // cleared.
    this.target = null;
  }
}
