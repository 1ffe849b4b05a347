/*
 * Binds views from the layout of BaiduMapActivity into the activity's fields and routes taps on
 * ten of them to its onViewClicked(View), using ButterKnife helpers. The constructor looks up each
 * view by id in source. Utils throws if a required view is missing or has the wrong type. It also
 * keeps its own reference to every view that gets a listener. unbind reverses all of this: it
 * clears the activity's fields, detaches the listeners and drops target, so it can succeed only
 * once per binding.
 */
package cn.tormebex.litekrnavi.navi.baidu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

import com.baidu.mapapi.map.MapView;

public class BaiduMapActivity_ViewBinding<T extends BaiduMapActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can remove the listener
   * after the target's own field has been nulled.
   */
  private View etSearchClickView;

  private View tvNowAddressClickView;

  private View ivCompassClickClickView;

  private View ivAddPoiClickView;

  private View ivFreeWalkClickView;

  private View ivActClickView;

  private View ivMapRouteClickView;

  private View ivPersonClickView;

  private View ivEnterParkClickView;

  private View ivPointLocationShareClickView;

  /**
   * Must run on the UI thread with source already holding the inflated layout. If a lookup fails,
   * its description string, naming the field and any dependent method, appears in the exception
   * message.
   */
  @UiThread
  public BaiduMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // A clickable view is found once as a plain View, so the same object can be cached and given
    // the listener. It is then cast to the field's type with castView.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchClickView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted after the first has
    // run, so a rapid double tap reaches onViewClicked once. All ten listeners call the same
    // method, which must tell views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_now_address, "field 'tvNowAddress' and method 'onViewClicked'");
    target.tvNowAddress = Utils.castView(view, R.id.tv_now_address, "field 'tvNowAddress'", TextView.class);
    tvNowAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_compass_click, "field 'ivCompassClick' and method 'onViewClicked'");
    target.ivCompassClick = Utils.castView(view, R.id.iv_compass_click, "field 'ivCompassClick'", ImageView.class);
    ivCompassClickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only through findRequiredViewAsType, like rlCompassClick, get no listener, so
    // unbind just nulls their field.
    target.rlCompassClick = Utils.findRequiredViewAsType(source, R.id.rl_compass_click, "field 'rlCompassClick'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_poi, "field 'ivAddPoi' and method 'onViewClicked'");
    target.ivAddPoi = Utils.castView(view, R.id.iv_add_poi, "field 'ivAddPoi'", ImageView.class);
    ivAddPoiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAddPoi = Utils.findRequiredViewAsType(source, R.id.rl_add_poi, "field 'rlAddPoi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_free_walk, "field 'ivFreeWalk' and method 'onViewClicked'");
    target.ivFreeWalk = Utils.castView(view, R.id.iv_free_walk, "field 'ivFreeWalk'", ImageView.class);
    ivFreeWalkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act, "field 'iv_act' and method 'onViewClicked'");
    target.iv_act = Utils.castView(view, R.id.iv_act, "field 'iv_act'", ImageView.class);
    ivActClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_route, "field 'ivMapRoute' and method 'onViewClicked'");
    target.ivMapRoute = Utils.castView(view, R.id.iv_map_route, "field 'ivMapRoute'", ImageView.class);
    ivMapRouteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRecognize = Utils.findRequiredViewAsType(source, R.id.iv_recognize, "field 'ivRecognize'", ImageView.class);
    // The element with id iv_signal_info must be an ImageButton, or the typed lookup throws.
    target.ivSignalInfo = Utils.findRequiredViewAsType(source, R.id.iv_signal_info, "field 'ivSignalInfo'", ImageButton.class);
    target.linSetButton = Utils.findRequiredViewAsType(source, R.id.lin_set_button, "field 'linSetButton'", LinearLayout.class);
    // drawerLayout is typed LinearLayout, so the drawer_layout element must be a LinearLayout or
    // the lookup throws.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onViewClicked'");
    target.ivPerson = Utils.castView(view, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    ivPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enter_park, "field 'ivEnterPark' and method 'onViewClicked'");
    target.ivEnterPark = Utils.castView(view, R.id.iv_enter_park, "field 'ivEnterPark'", ImageView.class);
    ivEnterParkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlEnterPark = Utils.findRequiredViewAsType(source, R.id.rl_enter_park, "field 'rlEnterPark'", RelativeLayout.class);
    target.rlPointDetailAround = Utils.findRequiredViewAsType(source, R.id.rl_point_detail_around, "field 'rlPointDetailAround'", RelativeLayout.class);
    target.rlPointLocationShare = Utils.findRequiredViewAsType(source, R.id.rl_point_location_share, "field 'rlPointLocationShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_point_location_share, "field 'iv_point_location_share' and method 'onViewClicked'");
    target.iv_point_location_share = Utils.castView(view, R.id.iv_point_location_share, "field 'iv_point_location_share'", ImageView.class);
    ivPointLocationShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two fields are display-only and get no listener.
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.text_share_number = Utils.findRequiredViewAsType(source, R.id.text_share_number, "field 'text_share_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call ended by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mMapView = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvNowAddress = null;
    target.ivCompassClick = null;
    target.rlCompassClick = null;
    target.ivAddPoi = null;
    target.rlAddPoi = null;
    target.ivFreeWalk = null;
    target.iv_act = null;
    target.ivMapRoute = null;
    target.ivRecognize = null;
    target.ivSignalInfo = null;
    target.linSetButton = null;
    target.drawerLayout = null;
    target.ivPerson = null;
    target.ivEnterPark = null;
    target.rlEnterPark = null;
    target.rlPointDetailAround = null;
    target.rlPointLocationShare = null;
    target.iv_point_location_share = null;
    target.tvDevice = null;
    target.text_share_number = null;

    // Listeners are removed through the cached views because the target's fields are already null
    // here. Left attached, each anonymous listener would keep the activity reachable from its
    // view.
    etSearchClickView.setOnClickListener(null);
    etSearchClickView = null;
    tvNowAddressClickView.setOnClickListener(null);
    tvNowAddressClickView = null;
    ivCompassClickClickView.setOnClickListener(null);
    ivCompassClickClickView = null;
    ivAddPoiClickView.setOnClickListener(null);
    ivAddPoiClickView = null;
    ivFreeWalkClickView.setOnClickListener(null);
    ivFreeWalkClickView = null;
    ivActClickView.setOnClickListener(null);
    ivActClickView = null;
    ivMapRouteClickView.setOnClickListener(null);
    ivMapRouteClickView = null;
    ivPersonClickView.setOnClickListener(null);
    ivPersonClickView = null;
    ivEnterParkClickView.setOnClickListener(null);
    ivEnterParkClickView = null;
    ivPointLocationShareClickView.setOnClickListener(null);
    ivPointLocationShareClickView = null;

    // Cleared last, so target stays set if any step above throws.
    this.target = null;
  }
}
