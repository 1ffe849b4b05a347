/*
 * Connects WisdomParkNavigationActivity's fields to views in its navigation layout, including an
 * AMap MapView, and sends clicks from eight views to the activity's single onViewClicked method.
 * For each clickable view the constructor keeps the view in its own field. unbind can then null
 * every bound activity field and also remove each of those click listeners. The constructor needs
 * the UI thread and a source view holding every listed id. unbind may run only once, because it
 * clears target and a repeated call throws.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

import com.amap.api.maps.MapView;

public class WisdomParkNavigationActivity_ViewBinding<T extends WisdomParkNavigationActivity> implements Unbinder {
  /**
   * Becomes null after unbind; the guard at the start of unbind relies on that.
   */
  protected T target;

  /**
   * Each view field here holds one clickable view found in the constructor and is kept only so
   * unbind can detach its listener.
   */
  private View view2131231362;

  private View view2131231477;

  private View view2131231451;

  private View view2131230930;

  private View view2131230925;

  private View view2131231446;

  private View view2131230931;

  private View view2131230934;

  @UiThread
  public WisdomParkNavigationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // naviLayout uses the untyped lookup, so it is stored as a plain View with no cast.
    target.naviLayout = Utils.findRequiredView(source, R.id.navi_layout, "field 'naviLayout'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view also forwards to onViewClicked; the activity tells all eight clickable views apart
    // by their ids.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_address, "field 'tvNowAddress' and method 'onViewClicked'");
    target.tvNowAddress = Utils.castView(view, R.id.tv_now_address, "field 'tvNowAddress'", TextView.class);
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tvOffsetAngle is filled from the tv_title_name id, so any text written to it
    // appears in the view with that id.
    target.tvOffsetAngle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvOffsetAngle'", TextView.class);
    target.tvNextRoad = Utils.findRequiredViewAsType(source, R.id.tv_next_road, "field 'tvNextRoad'", TextView.class);
    target.tvRemainDistance = Utils.findRequiredViewAsType(source, R.id.tv_remain_distance, "field 'tvRemainDistance'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_free_walk_navi, "field 'ivFreeWalk' and method 'onViewClicked'");
    target.ivFreeWalk = Utils.castView(view, R.id.iv_free_walk_navi, "field 'ivFreeWalk'", ImageView.class);
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_compass_click, "field 'ivCompassClick' and method 'onViewClicked'");
    target.ivCompassClick = Utils.castView(view, R.id.iv_compass_click, "field 'ivCompassClick'", ImageView.class);
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTurnDirection = Utils.findRequiredViewAsType(source, R.id.iv_turn_direction, "field 'ivTurnDirection'", ImageView.class);
    // The view with the mapView id is cast to the AMap MapView type, so the layout must declare
    // that class or the cast fails.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.ivSignalInfo = Utils.findRequiredViewAsType(source, R.id.iv_signal_info, "field 'ivSignalInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_navi_more, "field 'tvNaviMore' and method 'onViewClicked'");
    // tvNaviMore is cast to LinearLayout rather than TextView, so the layout element with this id
    // must be a LinearLayout.
    target.tvNaviMore = Utils.castView(view, R.id.tv_navi_more, "field 'tvNaviMore'", LinearLayout.class);
    view2131231446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names differ from their ids here (llSetButton reads lin_set_button, llNaviButton reads
    // ll_navi_buttom), so when the layout changes, search by id.
    target.llSetButton = Utils.findRequiredViewAsType(source, R.id.lin_set_button, "field 'llSetButton'", LinearLayout.class);
    target.llNaviButton = Utils.findRequiredViewAsType(source, R.id.ll_navi_buttom, "field 'llNaviButton'", LinearLayout.class);
    target.tvCutOff = Utils.findRequiredViewAsType(source, R.id.tv_cutoff_line, "field 'tvCutOff'", TextView.class);
    target.rlPointDetailAround = Utils.findRequiredViewAsType(source, R.id.rl_point_detail_around, "field 'rlPointDetailAround'", RelativeLayout.class);
    target.rlCompassClick = Utils.findRequiredViewAsType(source, R.id.rl_compass_click, "field 'rlCompassClick'", RelativeLayout.class);
    target.rlAddPoi = Utils.findRequiredViewAsType(source, R.id.rl_add_poi, "field 'rlAddPoi'", RelativeLayout.class);
    target.rlEnterPark = Utils.findRequiredViewAsType(source, R.id.rl_enter_park, "field 'rlEnterPark'", RelativeLayout.class);
    target.textBatteryInfo = Utils.findRequiredViewAsType(source, R.id.text_battery_info, "field 'textBatteryInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_glass_navi, "field 'ivGlassSpeak' and method 'onViewClicked'");
    target.ivGlassSpeak = Utils.castView(view, R.id.iv_glass_navi, "field 'ivGlassSpeak'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_navi_setting = Utils.findRequiredViewAsType(source, R.id.rl_navi_setting, "field 'rl_navi_setting'", RelativeLayout.class);
    // iv_navi_setting has a click handler but no activity field, so only the view reference is
    // kept, and unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.iv_navi_setting, "method 'onViewClicked'");
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a repeated call fails here instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field, mMapView included, drops the activity's references to its views after
    // unbind.
    target.naviLayout = null;
    target.tvBack = null;
    target.tvRight = null;
    target.tvNowAddress = null;
    target.tvOffsetAngle = null;
    target.tvNextRoad = null;
    target.tvRemainDistance = null;
    target.tvRemainTime = null;
    target.ivFreeWalk = null;
    target.ivCompassClick = null;
    target.ivTurnDirection = null;
    target.mMapView = null;
    target.ivSignalInfo = null;
    target.tvNaviMore = null;
    target.llSetButton = null;
    target.llNaviButton = null;
    target.tvCutOff = null;
    target.rlPointDetailAround = null;
    target.rlCompassClick = null;
    target.rlAddPoi = null;
    target.rlEnterPark = null;
    target.textBatteryInfo = null;
    target.ivGlassSpeak = null;
    target.rl_navi_setting = null;

    // Each stored clickable view loses its listener, so no later click reaches the activity.
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131231446.setOnClickListener(null);
    view2131231446 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;

    this.target = null;
  }
}
