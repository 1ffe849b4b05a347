/*
 * Connects the views of an activity layout to fields of a NaviForheadTabActivity and routes their
 * clicks, using ButterKnife's Utils helpers. The constructor looks up each view by id and casts it
 * to its field's type. For the seven clickable views it also attaches a DebouncingOnClickListener
 * that forwards to target.onViewClicked, and keeps the view in a field. unbind reverses this: it
 * nulls the activity's fields, detaches those listeners and clears target, so it can run once per
 * binding, and a second call throws IllegalStateException.
 */
package cn.tormebex.litekrnavi.ui.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class NaviForheadTabActivity_ViewBinding<T extends NaviForheadTabActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it becomes null afterwards, which marks the
   * binding as released.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener; they are set
   * in the constructor and nulled in unbind.
   */
  private View view2131231191;

  private View view2131230872;

  private View view2131231166;

  private View view2131230961;

  private View view2131231167;

  private View view2131230934;

  private View view2131231135;

  /**
   * Must run on the main thread, after the layout containing these ids has been inflated into
   * source. Each description string names the field and method for the error raised when an id is
   * missing.
   */
  @UiThread
  public NaviForheadTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // view is reused for every clickable lookup, so each one is copied into its own field right
    // after the cast, before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    view2131231191 = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending.
    // Every clickable view calls the same onViewClicked and passes the clicked view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler need only findRequiredViewAsType, which looks up and casts in
    // one call.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_checkout, "field 'ivCheckout' and method 'onViewClicked'");
    target.ivCheckout = Utils.castView(view, R.id.iv_checkout, "field 'ivCheckout'", ImageView.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.llNaviForheadTitle = Utils.findRequiredViewAsType(source, R.id.ll_navi_forhead_title, "field 'llNaviForheadTitle'", LinearLayout.class);
    target.tvNaviTime = Utils.findRequiredViewAsType(source, R.id.tv_navi_forhead_navi_time, "field 'tvNaviTime'", TextView.class);
    target.tvNaviDistance = Utils.findRequiredViewAsType(source, R.id.tv_navi_forhead_navi_distance, "field 'tvNaviDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_navi_forhead_btn_begin, "field 'tvStartNavi' and method 'onViewClicked'");
    target.tvStartNavi = Utils.castView(view, R.id.tv_navi_forhead_btn_begin, "field 'tvStartNavi'", TextView.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_walk_detail_message, "field 'llWalkDetailMsg' and method 'onViewClicked'");
    target.llWalkDetailMsg = Utils.castView(view, R.id.ll_walk_detail_message, "field 'llWalkDetailMsg'", LinearLayout.class);
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBusNaviTime = Utils.findRequiredViewAsType(source, R.id.tv_navi_forhead_bus_navi_time, "field 'tvBusNaviTime'", TextView.class);
    target.tvBusNaviDistance = Utils.findRequiredViewAsType(source, R.id.tv_navi_forhead_bus_navi_route, "field 'tvBusNaviDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_navi_forhead_bus_btn_begin, "field 'tvBusStartNavi' and method 'onViewClicked'");
    target.tvBusStartNavi = Utils.castView(view, R.id.tv_navi_forhead_bus_btn_begin, "field 'tvBusStartNavi'", TextView.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bus_detail_message, "field 'llBusDetailMsg' and method 'onViewClicked'");
    target.llBusDetailMsg = Utils.castView(view, R.id.ll_bus_detail_message, "field 'llBusDetailMsg'", LinearLayout.class);
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_busline_more, "field 'tvBusLineMore' and method 'onViewClicked'");
    target.tvBusLineMore = Utils.castView(view, R.id.tv_busline_more, "field 'tvBusLineMore'", TextView.class);
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBusLineMore = Utils.findRequiredViewAsType(source, R.id.ll_busline_more, "field 'llBusLineMore'", LinearLayout.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version. The null check makes a second call
   * fail at once instead of nulling the fields again.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to the bound views once the binding is
    // released.
    target.tvReturn = null;
    target.tvStart = null;
    target.ivCheckout = null;
    target.tvEnd = null;
    target.mTabLayout = null;
    target.llNaviForheadTitle = null;
    target.tvNaviTime = null;
    target.tvNaviDistance = null;
    target.tvStartNavi = null;
    target.llWalkDetailMsg = null;
    target.tvBusNaviTime = null;
    target.tvBusNaviDistance = null;
    target.tvBusStartNavi = null;
    target.llBusDetailMsg = null;
    target.tvBusLineMore = null;
    target.llBusLineMore = null;
    target.rlMap = null;
    target.llMap = null;

    // Listeners are detached before these fields are cleared, since the fields are the only
    // references this object keeps to the clickable views.
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;

    // Cleared last, because the null check at the top of unbind depends on it.
    this.target = null;
  }
}
