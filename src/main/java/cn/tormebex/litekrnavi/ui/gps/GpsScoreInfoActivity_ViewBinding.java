/*
 * Wires GpsScoreInfoActivity's view fields and click handling to a laid-out view tree through
 * ButterKnife, and undoes that wiring later. The constructor looks up ten views by id into the
 * activity's fields, then finds five clickable views, keeps each in a private field and sends all
 * their clicks to the activity's single onViewClicked(View). unbind() may succeed once; it nulls
 * the activity's fields, detaches the five listeners and drops the target.
 */
package cn.tormebex.litekrnavi.ui.gps;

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

public class GpsScoreInfoActivity_ViewBinding<T extends GpsScoreInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind() sets it to null, which is how a second
   * unbind() is detected.
   */
  protected T target;

  /**
   * These five fields hold only the clickable views, so that unbind() can reach them to remove
   * their listeners.
   */
  private View view2131231362;

  private View view2131230990;

  private View view2131230994;

  private View view2131230959;

  private View view2131230979;

  /**
   * Must run on the UI thread; source is the root under which every id below is searched.
   */
  @UiThread
  public GpsScoreInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.text_gps_score = Utils.findRequiredViewAsType(source, R.id.text_gps_score, "field 'text_gps_score'", TextView.class);
    target.tv_star_num = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'tv_star_num'", TextView.class);
    target.tv_wifi_status = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tv_wifi_status'", TextView.class);
    target.tv_ble_status = Utils.findRequiredViewAsType(source, R.id.tv_ble_status, "field 'tv_ble_status'", TextView.class);
    target.tv_location_status = Utils.findRequiredViewAsType(source, R.id.tv_location_status, "field 'tv_location_status'", TextView.class);
    target.progress_gps = Utils.findRequiredViewAsType(source, R.id.progress_gps, "field 'progress_gps'", ProgressBar.class);
    target.layout_gps_weak_notice = Utils.findRequiredViewAsType(source, R.id.layout_gps_weak_notice, "field 'layout_gps_weak_notice'", LinearLayout.class);
    target.rl_gps_score = Utils.findRequiredViewAsType(source, R.id.rl_gps_score, "field 'rl_gps_score'", RelativeLayout.class);
    // This view and the four below share one handler, so onViewClicked has to tell them apart by
    // view.getId().
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231362 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the task it
    // posts after this one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_star_number, "method 'onViewClicked'");
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wifi_status, "method 'onViewClicked'");
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ble_status, "method 'onViewClicked'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location_status, "method 'onViewClicked'");
    view2131230979 = view;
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
    // A second call fails here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.text_gps_score = null;
    target.tv_star_num = null;
    target.tv_wifi_status = null;
    target.tv_ble_status = null;
    target.tv_location_status = null;
    target.progress_gps = null;
    target.layout_gps_weak_notice = null;
    target.rl_gps_score = null;

    // Listeners are removed before each field is nulled, since afterwards nothing here still
    // refers to those views.
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
