/*
 * Connects the views of a navigation-settings layout to fields of the target activity and routes
 * their clicks to it. The constructor looks up each view by id in `source`, casts it to the widget
 * type the field expects, and stores it in the target. For the eleven clickable items it also
 * keeps the plain `View` in a private field and attaches a listener that calls
 * `target.onViewClicked(View)`. `unbind()` undoes this: it nulls the target's fields, detaches
 * every listener and drops the target, so it can run only once per binding.
 */
package cn.tormebex.litekrnavi.ui.settings;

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

public class SetNaviParamActivity_ViewBinding<T extends SetNaviParamActivity> implements Unbinder {
  /**
   * Held from construction until `unbind()`; null afterwards, which is how `unbind()` detects a
   * second call.
   */
  protected T target;

  /**
   * The plain view is kept here so `unbind()` can still remove its click listener after
   * `target.tvBack` has been set to null.
   */
  private View tvBackView;

  private View linearLayoutVolumeView;

  private View linearLayoutSpeedView;

  private View linearLayoutPitchView;

  private View linearLayoutSpeakerView;

  private View linearLayoutSpeakDistanceView;

  private View linearLayoutRoadAngleView;

  private View linearLayoutRockView;

  private View linearLayoutFreeWalkView;

  private View linearLayoutDirectionView;

  /**
   * The only reference the binding keeps to the map row, because no target field is assigned for
   * it.
   */
  private View linearLayoutMapView;

  @UiThread
  public SetNaviParamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view serves both as a field and as a click source, so it is first found as a plain
    // `View` and then cast separately.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // `castView` fails with an exception naming `tvBack` if the layout holds a different widget
    // type under this id.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first one has
    // finished being handled, so a quick double tap fires `doClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable item forwards to this one method with the clicked view, so the activity
        // must switch on `p0.getId()` to tell the rows apart.
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are found and cast in a single call, and no plain `View` copy is
    // kept for them.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    target.tvVolumeSet = Utils.findRequiredViewAsType(source, R.id.tv_volume_set, "field 'tvVolumeSet'", TextView.class);
    // The same find, cast, store and listen sequence repeats for each settings row below, each
    // with its own `...View` field.
    view = Utils.findRequiredView(source, R.id.linear_layout_volume, "field 'linearLayoutVolume' and method 'onViewClicked'");
    target.linearLayoutVolume = Utils.castView(view, R.id.linear_layout_volume, "field 'linearLayoutVolume'", LinearLayout.class);
    linearLayoutVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpeedSet = Utils.findRequiredViewAsType(source, R.id.tv_speed_set, "field 'tvSpeedSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_speed, "field 'linearLayoutSpeed' and method 'onViewClicked'");
    target.linearLayoutSpeed = Utils.castView(view, R.id.linear_layout_speed, "field 'linearLayoutSpeed'", LinearLayout.class);
    linearLayoutSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPitchSet = Utils.findRequiredViewAsType(source, R.id.tv_pitch_set, "field 'tvPitchSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_pitch, "field 'linearLayoutPitch' and method 'onViewClicked'");
    target.linearLayoutPitch = Utils.castView(view, R.id.linear_layout_pitch, "field 'linearLayoutPitch'", LinearLayout.class);
    linearLayoutPitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'tvSpeaker'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_speaker, "field 'linearLayoutSpeaker' and method 'onViewClicked'");
    target.linearLayoutSpeaker = Utils.castView(view, R.id.linear_layout_speaker, "field 'linearLayoutSpeaker'", LinearLayout.class);
    linearLayoutSpeakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.speakDistanceSet = Utils.findRequiredViewAsType(source, R.id.speak_distance_set, "field 'speakDistanceSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_speak_distance, "field 'linearLayoutSpeakDistance' and method 'onViewClicked'");
    target.linearLayoutSpeakDistance = Utils.castView(view, R.id.linear_layout_speak_distance, "field 'linearLayoutSpeakDistance'", LinearLayout.class);
    linearLayoutSpeakDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoadAngleSet = Utils.findRequiredViewAsType(source, R.id.tv_road_angle_set, "field 'tvRoadAngleSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_road_angle, "field 'linearLayoutRoadAngle' and method 'onViewClicked'");
    target.linearLayoutRoadAngle = Utils.castView(view, R.id.linear_layout_road_angle, "field 'linearLayoutRoadAngle'", LinearLayout.class);
    linearLayoutRoadAngleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRockSet = Utils.findRequiredViewAsType(source, R.id.tv_rock_set, "field 'tvRockSet'", TextView.class);
    // Binding `tvMapSet` before the rock row changes nothing, since each lookup is independent of
    // the others.
    target.tvMapSet = Utils.findRequiredViewAsType(source, R.id.tv_map_set, "field 'tvMapSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_rock, "field 'linearLayoutRock' and method 'onViewClicked'");
    target.linearLayoutRock = Utils.castView(view, R.id.linear_layout_rock, "field 'linearLayoutRock'", LinearLayout.class);
    linearLayoutRockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFreeWalkSet = Utils.findRequiredViewAsType(source, R.id.tv_free_walk_set, "field 'tvFreeWalkSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_free_walk, "field 'linearLayoutFreeWalk' and method 'onViewClicked'");
    target.linearLayoutFreeWalk = Utils.castView(view, R.id.linear_layout_free_walk, "field 'linearLayoutFreeWalk'", LinearLayout.class);
    linearLayoutFreeWalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDirectionSet = Utils.findRequiredViewAsType(source, R.id.tv_direction_set, "field 'tvDirectionSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_direction, "field 'linearLayoutDirection' and method 'onViewClicked'");
    target.linearLayoutDirection = Utils.castView(view, R.id.linear_layout_direction, "field 'linearLayoutDirection'", LinearLayout.class);
    linearLayoutDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The map row only gets a click listener. Its description mentions only the method, and no
    // target field is written.
    view = Utils.findRequiredView(source, R.id.linear_layout_map, "method 'onViewClicked'");
    linearLayoutMapView = view;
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
    // A local copy lets the method keep working on the target after `this.target` is cleared at
    // the end.
    T target = this.target;
    // Calling `unbind()` twice lands here, because the first call left `this.target` null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These are the same 23 target fields that the constructor assigned. Nulling them lets the
    // activity stop holding its views.
    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.tvVolumeSet = null;
    target.linearLayoutVolume = null;
    target.tvSpeedSet = null;
    target.linearLayoutSpeed = null;
    target.tvPitchSet = null;
    target.linearLayoutPitch = null;
    target.tvSpeaker = null;
    target.linearLayoutSpeaker = null;
    target.speakDistanceSet = null;
    target.linearLayoutSpeakDistance = null;
    target.tvRoadAngleSet = null;
    target.linearLayoutRoadAngle = null;
    target.tvRockSet = null;
    target.tvMapSet = null;
    target.linearLayoutRock = null;
    target.tvFreeWalkSet = null;
    target.linearLayoutFreeWalk = null;
    target.tvDirectionSet = null;
    target.linearLayoutDirection = null;

    // Listeners are removed through the stored plain views rather than the target fields, which
    // are already null. The map row has no target field at all.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    linearLayoutVolumeView.setOnClickListener(null);
    linearLayoutVolumeView = null;
    linearLayoutSpeedView.setOnClickListener(null);
    linearLayoutSpeedView = null;
    linearLayoutPitchView.setOnClickListener(null);
    linearLayoutPitchView = null;
    linearLayoutSpeakerView.setOnClickListener(null);
    linearLayoutSpeakerView = null;
    linearLayoutSpeakDistanceView.setOnClickListener(null);
    linearLayoutSpeakDistanceView = null;
    linearLayoutRoadAngleView.setOnClickListener(null);
    linearLayoutRoadAngleView = null;
    linearLayoutRockView.setOnClickListener(null);
    linearLayoutRockView = null;
    linearLayoutFreeWalkView.setOnClickListener(null);
    linearLayoutFreeWalkView = null;
    linearLayoutDirectionView.setOnClickListener(null);
    linearLayoutDirectionView = null;
    linearLayoutMapView.setOnClickListener(null);
    linearLayoutMapView = null;

    // Clearing the target last marks this binding as spent for the guard at the top.
    this.target = null;
  }
}
