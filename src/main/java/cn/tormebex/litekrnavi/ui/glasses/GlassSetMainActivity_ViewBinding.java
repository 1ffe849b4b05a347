/*
 * Connects the settings screen's layout to a GlassSetMainActivity instance. The constructor looks
 * up each required view in the source hierarchy, casts it to the expected widget type and stores
 * it in the activity's fields. On the clickable views it installs a debouncing listener that
 * forwards to the single target.onViewClicked method, and it keeps those views in private fields
 * so unbind can detach the listeners later. The constructor runs on the UI thread against an
 * inflated layout, and unbind may run once: it clears the activity's fields, the listeners and the
 * target, and a second call throws.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * The bound on T lets the same binding serve GlassSetMainActivity or any subclass of it, with
 * target keeping the subclass type.
 */
public class GlassSetMainActivity_ViewBinding<T extends GlassSetMainActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind reads its null state to detect a repeat
   * call.
   */
  protected T target;

  /**
   * Each private View field below holds one view that received a click listener; the activity has
   * no field for several of them, so these references are the only way unbind can reach those
   * views to remove the listener.
   */
  private View view2131231367;

  private View view2131231362;

  private View view2131231017;

  private View view2131231025;

  private View view2131231009;

  private View view2131231005;

  private View view2131231386;

  private View view2131231477;

  private View view2131231368;

  private View view2131231258;

  private View view2131231256;

  private View view2131231004;

  private View view2131231007;

  private View view2131231003;

  private View view2131231008;

  private View view2131231002;

  private View view2131231021;

  private View view2131231022;

  private View view2131231542;

  private View view2131231541;

  private View view2131231259;

  private View view2131231257;

  private View view2131231001;

  private View view2131231010;

  /**
   * A missing id or a wrong widget type makes a lookup throw partway through, leaving the fields
   * bound so far set and the rest unset on the target.
   */
  @UiThread
  public GlassSetMainActivity_ViewBinding(final T target, View source) {
    // Stored first so unbind can later reach the same activity.
    this.target = target;

    // Reused as a scratch reference for every clickable lookup, so each result is copied into its
    // own field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text only feeds the exception
    // message, naming which field failed.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvGlassName = Utils.findRequiredViewAsType(source, R.id.tv_glass_name, "field 'tvGlassName'", TextView.class);
    target.tvGlassConnectionStatus = Utils.findRequiredViewAsType(source, R.id.tv_glass_connection_status, "field 'tvGlassConnectionStatus'", TextView.class);
    // Clickable views are first looked up untyped because the same View is needed both for the
    // typed field and for the listener; castView then checks the type, so tv_bottom_button must be
    // a TextView or binding fails.
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", TextView.class);
    view2131231367 = view;
    // The anonymous listener captures target, which is why the parameter is final;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a fast double
    // tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onViewClicked with the clicked view,
        // so the activity must tell the sources apart by v's id; a newly bound clickable view
        // needs its id handled there too.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // tv_back is cast to ImageView despite its prefix, so the layout must hold an ImageView under
    // that id.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // seekBar_speed is cast to TextView, not a seek bar, so the layout element and the activity
    // field must both be TextView-compatible; seekBarVoice and seekBarSpeed1 below follow the same
    // rule.
    target.seekBarSpeed = Utils.findRequiredViewAsType(source, R.id.seekBar_speed, "field 'seekBarSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_speaker, "field 'linSpeaker' and method 'onViewClicked'");
    target.linSpeaker = Utils.castView(view, R.id.lin_speaker, "field 'linSpeaker'", LinearLayout.class);
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'tvSpeaker'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_version, "field 'linVersion' and method 'onViewClicked'");
    target.linVersion = Utils.castView(view, R.id.lin_version, "field 'linVersion'", LinearLayout.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_mode, "field 'linMode' and method 'onViewClicked'");
    target.linMode = Utils.castView(view, R.id.lin_mode, "field 'linMode'", LinearLayout.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_friend, "field 'linFriend' and method 'onViewClicked'");
    target.linFriend = Utils.castView(view, R.id.lin_friend, "field 'linFriend'", LinearLayout.class);
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    // Bound for display only: no listener is attached, so unbind just nulls the field.
    target.tvNoBindGlass = Utils.findRequiredViewAsType(source, R.id.tv_no_bind_glass, "field 'tvNoBindGlass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_glass, "field 'tvConnectGlass' and method 'onViewClicked'");
    target.tvConnectGlass = Utils.castView(view, R.id.tv_connect_glass, "field 'tvConnectGlass'", TextView.class);
    view2131231386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two parallel groups are bound next, one read through names ending in 2 and one through names
    // ending in 1, each with its own container, first row, battery ProgressBar, value text,
    // low-battery layout, info block and no-value text; every one of them is required.
    target.llSetMain2 = Utils.findRequiredViewAsType(source, R.id.ll_set_main_2, "field 'llSetMain2'", LinearLayout.class);
    target.llSetMain2First = Utils.findRequiredViewAsType(source, R.id.ll_set_main_2_first, "field 'llSetMain2First'", LinearLayout.class);
    target.batteryProgress2 = Utils.findRequiredViewAsType(source, R.id.battery_progress_2, "field 'batteryProgress2'", ProgressBar.class);
    target.tvBatteryValue2 = Utils.findRequiredViewAsType(source, R.id.text_battery_value2, "field 'tvBatteryValue2'", TextView.class);
    target.layoutBatteryLow = Utils.findRequiredViewAsType(source, R.id.layout_battery_low, "field 'layoutBatteryLow'", LinearLayout.class);
    target.rl_battery_info = Utils.findRequiredViewAsType(source, R.id.rl_battery_info, "field 'rl_battery_info'", RelativeLayout.class);
    target.text_battery_no_value2 = Utils.findRequiredViewAsType(source, R.id.text_battery_no_value2, "field 'text_battery_no_value2'", TextView.class);
    target.llSetMain1 = Utils.findRequiredViewAsType(source, R.id.ll_set_main_1, "field 'llSetMain1'", LinearLayout.class);
    target.llSetMain1First = Utils.findRequiredViewAsType(source, R.id.ll_set_main_1_first, "field 'llSetMain1First'", LinearLayout.class);
    target.batteryProgress1 = Utils.findRequiredViewAsType(source, R.id.battery_progress_1, "field 'batteryProgress1'", ProgressBar.class);
    target.tvBatteryValue1 = Utils.findRequiredViewAsType(source, R.id.text_battery_value1, "field 'tvBatteryValue1'", TextView.class);
    target.layoutBatteryLow1 = Utils.findRequiredViewAsType(source, R.id.layout_battery_low1, "field 'layoutBatteryLow1'", LinearLayout.class);
    target.rl_battery_info1 = Utils.findRequiredViewAsType(source, R.id.rl_battery_info1, "field 'rl_battery_info1'", RelativeLayout.class);
    // The suffixes are uneven: going by the binding order, layoutBatteryLow and
    // text_battery_no_value2 sit with the 2 group, while layoutBatteryLow1 and
    // text_battery_no_value sit with the 1 group.
    target.text_battery_no_value = Utils.findRequiredViewAsType(source, R.id.text_battery_no_value, "field 'text_battery_no_value'", TextView.class);
    target.seekBarVoice = Utils.findRequiredViewAsType(source, R.id.seekBar_voice, "field 'seekBarVoice'", TextView.class);
    target.seekBarSpeed1 = Utils.findRequiredViewAsType(source, R.id.seekBar_speed_1, "field 'seekBarSpeed1'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // None of these TextViews gets a listener, so a tap on one reaches onViewClicked only if an
    // enclosing view with a listener receives it.
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvHouseMode = Utils.findRequiredViewAsType(source, R.id.tv_house_mode, "field 'tvHouseMode'", TextView.class);
    target.tvChoseVoice = Utils.findRequiredViewAsType(source, R.id.tv_chose_voice, "field 'tvChoseVoice'", TextView.class);
    target.tvStaircaseSwitch = Utils.findRequiredViewAsType(source, R.id.tv_staircase_switch, "field 'tvStaircaseSwitch'", TextView.class);
    target.tvStepSwitch = Utils.findRequiredViewAsType(source, R.id.tv_step_switch, "field 'tvStepSwitch'", TextView.class);
    // tv_right is both stored on the activity and clickable, and it is cast to ImageView like
    // tv_back.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_disconnect, "field 'tvBottomDisconnect' and method 'onViewClicked'");
    target.tvBottomDisconnect = Utils.castView(view, R.id.tv_bottom_disconnect, "field 'tvBottomDisconnect'", TextView.class);
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are bound for clicks only: the description names no field, the
    // activity gets no reference, and the private field is the sole handle unbind uses to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.speed_substract, "method 'onViewClicked'");
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // speed_add and speed_substract are distinct from speed_add_1 and speed_substract_1 further
    // down; each of the four ids gets its own listener, and onViewClicked must handle all four.
    view = Utils.findRequiredView(source, R.id.speed_add, "method 'onViewClicked'");
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_distance, "method 'onViewClicked'");
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_height, "method 'onViewClicked'");
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_chose_voice, "method 'onViewClicked'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_house_mode, "method 'onViewClicked'");
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_calibrate_imu, "method 'onViewClicked'");
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_staircase_switch, "method 'onViewClicked'");
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_step_switch, "method 'onViewClicked'");
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // volume_substract and volume_add follow the same click-only pattern, feeding onViewClicked
    // with their own ids.
    view = Utils.findRequiredView(source, R.id.volume_substract, "method 'onViewClicked'");
    view2131231542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_add, "method 'onViewClicked'");
    view2131231541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_substract_1, "method 'onViewClicked'");
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_add_1, "method 'onViewClicked'");
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_app_version, "method 'onViewClicked'");
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last listener; a new clickable view needs a private field, a listener here and matching
    // teardown in unbind, or its listener stays attached after unbind.
    view = Utils.findRequiredView(source, R.id.lin_net_config, "method 'onViewClicked'");
    view2131231010 = view;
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
    // Copied to a local so the null check and every clearing step below use one reference.
    T target = this.target;
    // Guards against a repeat call: once a first unbind has set target to null, a second call
    // lands here and throws instead of writing into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields that the constructor assigned on the activity are nulled; the click-only views
    // never had an activity field, so nothing is cleared for them here.
    target.tvTitleName = null;
    target.tvGlassName = null;
    target.tvGlassConnectionStatus = null;
    target.tvBottomButton = null;
    target.tvBack = null;
    target.seekBarSpeed = null;
    target.linSpeaker = null;
    target.tvSpeaker = null;
    target.linVersion = null;
    target.tvVersion = null;
    target.linMode = null;
    target.tvMode = null;
    target.linFriend = null;
    target.tvFriend = null;
    target.tvNoBindGlass = null;
    target.tvConnectGlass = null;
    target.llSetMain2 = null;
    target.llSetMain2First = null;
    target.batteryProgress2 = null;
    target.tvBatteryValue2 = null;
    target.layoutBatteryLow = null;
    target.rl_battery_info = null;
    target.text_battery_no_value2 = null;
    target.llSetMain1 = null;
    target.llSetMain1First = null;
    target.batteryProgress1 = null;
    target.tvBatteryValue1 = null;
    target.layoutBatteryLow1 = null;
    target.rl_battery_info1 = null;
    target.text_battery_no_value = null;
    target.seekBarVoice = null;
    target.seekBarSpeed1 = null;
    target.tvAppVersion = null;
    target.tvHeight = null;
    target.tvDistance = null;
    target.tvHouseMode = null;
    target.tvChoseVoice = null;
    target.tvStaircaseSwitch = null;
    target.tvStepSwitch = null;
    target.tvRight = null;
    target.tvBottomDisconnect = null;

    // Each listener is removed before its reference is dropped; since each listener captured
    // target, removing it breaks the link from the view back to the activity. The views are
    // independent, so the order of these pairs does not matter.
    view2131231367.setOnClickListener(null);
    view2131231367 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231386.setOnClickListener(null);
    view2131231386 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231542.setOnClickListener(null);
    view2131231542 = null;
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231010.setOnClickListener(null);
    view2131231010 = null;

    // Cleared last, after the local copy has been used above; from now on the guard at the top
    // makes any further unbind throw.
    this.target = null;
  }
}
