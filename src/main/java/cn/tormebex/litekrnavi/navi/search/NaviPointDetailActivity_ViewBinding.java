/*
 * Connects NaviPointDetailActivity to its layout. The constructor looks up views by id, stores
 * eight of them in the activity's fields, and gives seven views a debouncing click listener that
 * forwards to onViewClicked. unbind reverses both steps, nulling the fields and detaching the
 * listeners from the kept views; a second unbind throws IllegalStateException. tv_right and
 * btn_poi_detail_region are both stored and clickable, while each other view is either stored or
 * clickable.
 */
package cn.tormebex.litekrnavi.navi.search;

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

public class NaviPointDetailActivity_ViewBinding<T extends NaviPointDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each View field below is kept only so unbind can remove its click listener; nothing else reads
   * them.
   */
  private View view2131231477;

  private View view2131231200;

  private View view2131231362;

  private View view2131230779;

  private View view2131230780;

  private View view2131230781;

  private View view2131231180;

  @UiThread
  public NaviPointDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // tv_right is fetched once as a plain View, then cast to ImageView for the field, and that
    // same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    view2131231477 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_poi_detail_region, "field 'tvRegion' and method 'onViewClicked'");
    target.tvRegion = Utils.castView(view, R.id.btn_poi_detail_region, "field 'tvRegion'", ImageView.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_name, "field 'tvPoiName'", TextView.class);
    target.tvPoiAddress = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_address, "field 'tvPoiAddress'", TextView.class);
    // iv_compass_click is stored only for icon and description changes; clicks are handled by
    // rl_compass_click below.
    target.ivCompassClick = Utils.findRequiredViewAsType(source, R.id.iv_compass_click, "field 'ivCompassClick'", ImageView.class);
    target.rlAddPoi = Utils.findRequiredViewAsType(source, R.id.rl_add_poi, "field 'rlAddPoi'", RelativeLayout.class);
    target.rlEnterPark = Utils.findRequiredViewAsType(source, R.id.rl_enter_park, "field 'rlEnterPark'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_poi_detail_route_msg, "method 'onViewClicked'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_poi_detail_navi, "method 'onViewClicked'");
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_detail_around, "method 'onViewClicked'");
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_compass_click, "method 'onViewClicked'");
    view2131231180 = view;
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
    // This guard stops a second call, because the target and every view reference are nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.tvRegion = null;
    target.tvPoiName = null;
    target.tvPoiAddress = null;
    target.ivCompassClick = null;
    target.rlAddPoi = null;
    target.rlEnterPark = null;

    // Detaching the listeners stops clicks from reaching an activity whose view fields are already
    // null.
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;

    this.target = null;
  }
}
