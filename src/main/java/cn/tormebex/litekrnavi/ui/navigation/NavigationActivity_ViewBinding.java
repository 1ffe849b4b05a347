/*
 * Binds the navigation screen's views to fields on a NavigationActivity and sends clicks on eight
 * of them to its single onViewClicked(View) handler, using Butter Knife helpers. The constructor
 * looks up each view in the source hierarchy once. It keeps every clickable view in a private
 * field and attaches a debouncing listener to it. unbind() later nulls the activity's view fields,
 * detaches those listeners and clears the target. The constructor needs the layout already
 * inflated, and unbind() can succeed only once per binding.
 */
package cn.tormebex.litekrnavi.ui.navigation;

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

import com.amap.api.navi.AMapNaviView;

public class NavigationActivity_ViewBinding<T extends NavigationActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets it to null, which is how a repeated
   * unbind() is detected.
   */
  protected T target;

  /**
   * Each private View field keeps one view that got a click listener, because the activity has no
   * field for one of them (the add-POI icon) and unbind() needs every one to remove its listener.
   */
  private View view2131230873;

  private View view2131231124;

  private View view2131231193;

  private View view2131231176;

  private View view2131230878;

  private View view2131230880;

  private View view2131230869;

  private View view2131231172;

  @UiThread
  public NavigationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the inflated layout, so a layout missing any of
    // these views fails here rather than later with a null field; the string only names the field
    // in that error.
    target.naviLayout = Utils.findRequiredView(source, R.id.navi_layout, "field 'naviLayout'");
    // A view that is both a field and a click target is found once, cast to the declared field
    // type (castView fails on a type mismatch), kept in a private field, then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131231124 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap reaches onViewClicked once; all eight listeners call the same method, which has
    // to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_address, "field 'tvNowAddress' and method 'onViewClicked'");
    target.tvNowAddress = Utils.castView(view, R.id.tv_now_address, "field 'tvNowAddress'", TextView.class);
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound by type only and get no listener, so they need no private reference
    // for unbind().
    target.tvOffsetAngle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvOffsetAngle'", TextView.class);
    target.tvNextRoad = Utils.findRequiredViewAsType(source, R.id.tv_next_road, "field 'tvNextRoad'", TextView.class);
    target.tvRemainDistance = Utils.findRequiredViewAsType(source, R.id.tv_remain_distance, "field 'tvRemainDistance'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_free_walk_navi, "field 'ivFreeWalk' and method 'onViewClicked'");
    target.ivFreeWalk = Utils.castView(view, R.id.iv_free_walk_navi, "field 'ivFreeWalk'", ImageView.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_glass_navi, "field 'ivGlassSpeak' and method 'onViewClicked'");
    target.ivGlassSpeak = Utils.castView(view, R.id.iv_glass_navi, "field 'ivGlassSpeak'", ImageView.class);
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_compass_click, "field 'ivCompassClick' and method 'onViewClicked'");
    target.ivCompassClick = Utils.castView(view, R.id.iv_compass_click, "field 'ivCompassClick'", ImageView.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTurnDirection = Utils.findRequiredViewAsType(source, R.id.iv_turn_direction, "field 'ivTurnDirection'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", AMapNaviView.class);
    view = Utils.findRequiredView(source, R.id.tv_navi_more, "field 'tvNaviMore' and method 'onViewClicked'");
    // The cast follows the declared field type, LinearLayout, whatever the field name suggests.
    target.tvNaviMore = Utils.castView(view, R.id.tv_navi_more, "field 'tvNaviMore'", LinearLayout.class);
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSetButton = Utils.findRequiredViewAsType(source, R.id.lin_set_button, "field 'llSetButton'", LinearLayout.class);
    target.llNaviButton = Utils.findRequiredViewAsType(source, R.id.ll_navi_buttom, "field 'llNaviButton'", LinearLayout.class);
    target.tvCutOff = Utils.findRequiredViewAsType(source, R.id.tv_cutoff_line, "field 'tvCutOff'", TextView.class);
    target.rlPointDetailAround = Utils.findRequiredViewAsType(source, R.id.rl_point_detail_around, "field 'rlPointDetailAround'", RelativeLayout.class);
    target.rlCompassClick = Utils.findRequiredViewAsType(source, R.id.rl_compass_click, "field 'rlCompassClick'", RelativeLayout.class);
    target.rlAddPoi = Utils.findRequiredViewAsType(source, R.id.rl_add_poi, "field 'rlAddPoi'", RelativeLayout.class);
    target.rlEnterPark = Utils.findRequiredViewAsType(source, R.id.rl_enter_park, "field 'rlEnterPark'", RelativeLayout.class);
    // The add-POI icon has no activity field, so only the private reference below keeps it for
    // unbind().
    view = Utils.findRequiredView(source, R.id.iv_add_poi, "method 'onViewClicked'");
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and all the clearing act on one reference.
    T target = this.target;
    // A second unbind() finds the target already null and fails loudly instead of dereferencing
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the view hierarchy be released while the activity
    // object lives on.
    target.naviLayout = null;
    target.tvBack = null;
    target.tvRight = null;
    target.tvNowAddress = null;
    target.tvOffsetAngle = null;
    target.tvNextRoad = null;
    target.tvRemainDistance = null;
    target.tvRemainTime = null;
    target.ivFreeWalk = null;
    target.ivGlassSpeak = null;
    target.ivCompassClick = null;
    target.ivTurnDirection = null;
    target.mMapView = null;
    target.tvNaviMore = null;
    target.llSetButton = null;
    target.llNaviButton = null;
    target.tvCutOff = null;
    target.rlPointDetailAround = null;
    target.rlCompassClick = null;
    target.rlAddPoi = null;
    target.rlEnterPark = null;

    // Removing each listener breaks the link from the view back to this binding and, through the
    // anonymous listener, to the activity.
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;

    // Cleared last so a repeated call is caught by the check at the top of this method.
    this.target = null;
  }
}
