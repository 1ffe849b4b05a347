/*
 * Binds views from an inflated layout into fields of a LocationShareActivity and sets up click
 * handling, then undoes both on unbind. The constructor looks up each required view by id in
 * source and casts it to the field's type. For four views it also attaches a debouncing click
 * listener that forwards to target.onViewClicked. Those four clicked views are kept in fields so
 * that unbind can detach their listeners; unbind nulls every bound field, clears the listeners and
 * drops target, and may be called only once after construction.
 */
package cn.tormebex.litekrnavi.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

import com.amap.api.maps.MapView;

public class LocationShareActivity_ViewBinding<T extends LocationShareActivity> implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131231362;

  private View view2131231477;

  private View view2131231471;

  private View view2131231472;

  @UiThread
  public LocationShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // tv_right is both a field and a click source, so it is found once as a plain View and then
    // cast for the field; a layout without this id makes the required lookup throw.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", ImageView.class);
    view2131231477 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.my_nickname = Utils.findRequiredViewAsType(source, R.id.my_nickname, "field 'my_nickname'", TextView.class);
    target.friend_nickname = Utils.findRequiredViewAsType(source, R.id.friend_nickname, "field 'friend_nickname'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_direction = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tv_direction'", TextView.class);
    target.layout_friend = Utils.findRequiredViewAsType(source, R.id.layout_friend, "field 'layout_friend'", LinearLayout.class);
    target.layout_share_info = Utils.findRequiredViewAsType(source, R.id.layout_share_info, "field 'layout_share_info'", LinearLayout.class);
    target.layout_no_share_info = Utils.findRequiredViewAsType(source, R.id.layout_no_share_info, "field 'layout_no_share_info'", LinearLayout.class);
    target.text_no_friend = Utils.findRequiredViewAsType(source, R.id.text_no_friend, "field 'text_no_friend'", TextView.class);
    // tv_back, tv_refresh and tv_refresh2 get no field; all four listeners call the same
    // onViewClicked, and the clicked view passed in is the only thing that identifies the source.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    view2131231471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh2, "method 'onViewClicked'");
    view2131231472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, before touching the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.tvTitleName = null;
    target.tv_right = null;
    target.my_nickname = null;
    target.friend_nickname = null;
    target.tv_distance = null;
    target.tv_direction = null;
    target.layout_friend = null;
    target.layout_share_info = null;
    target.layout_no_share_info = null;
    target.text_no_friend = null;

    // Listeners are removed before the view references are dropped, since nothing could reach them
    // afterwards.
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131231472.setOnClickListener(null);
    view2131231472 = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
