/*
 * Connects the route planning activity to its layout in one pass over the views. Views that only
 * need a field are looked up with findRequiredViewAsType. Views that also take clicks are found
 * once with findRequiredView, cast into their field with castView, and kept in a private field of
 * this class. Click-only views are kept here without any activity field. Every lookup throws on a
 * missing id or a wrong type, so the layout and the activity's field types must agree. unbind
 * clears the activity's fields, then detaches and forgets each kept view, and may run only once.
 */
package cn.tormebex.litekrnavi.navi.route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * Binds the route planning screen's views. All thirteen clickable views go to the single
 * onViewClicked, which tells them apart by view id; four of them have no field.
 */
public class NaviForheadTabActivity_ViewBinding<T extends NaviForheadTabActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds one clickable view solely so unbind can detach its listener; all
   * are set in the constructor and nulled in unbind.
   */
  private View ibtnNaviRightView;

  private View ibtnNaviLeftView;

  private View tvNaviForheadBtnBeginView;

  private View llWalkDetailMessageView;

  private View tvBuslineMoreView;

  private View tvNaviForheadBusBtnBeginView;

  private View btnWalkCollectView;

  private View btnBusCollectView;

  private View tvReturnView;

  private View tvNaviForheadBtnBeginSimulationView;

  private View llBusDetailMessageView;

  private View rlCheckoutView;

  private View tvNaviForheadBusBtnBeginSimulationView;

  @UiThread
  public NaviForheadTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finding the view once and casting it separately gives the field and the listener the same
    // instance; the description string names both, so a lookup failure says what needed the view.
    view = Utils.findRequiredView(source, R.id.ibtn_navi_right, "field 'ibtn_navi_right' and method 'onViewClicked'");
    // castView fails at bind time if the view is not an ImageView.
    target.ibtn_navi_right = Utils.castView(view, R.id.ibtn_navi_right, "field 'ibtn_navi_right'", ImageView.class);
    ibtnNaviRightView = view;
    // Each listener is debounced: a click arriving too soon after one still being handled is
    // dropped, so a double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as ibtn_navi_right: one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ibtn_navi_left, "field 'ibtn_navi_left' and method 'onViewClicked'");
    target.ibtn_navi_left = Utils.castView(view, R.id.ibtn_navi_left, "field 'ibtn_navi_left'", ImageView.class);
    ibtnNaviLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity reaches this view through the field tvStartNavi, not through the id's name.
    view = Utils.findRequiredView(source, R.id.tv_navi_forhead_btn_begin, "field 'tvStartNavi' and method 'onViewClicked'");
    target.tvStartNavi = Utils.castView(view, R.id.tv_navi_forhead_btn_begin, "field 'tvStartNavi'", TextView.class);
    tvNaviForheadBtnBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: bound to fields, with no listener.
    target.tvNaviTime = Utils.findRequiredViewAsType(source, R.id.tv_navi_forhead_navi_time, "field 'tvNaviTime'", TextView.class);
    target.tvNaviDistance = Utils.findRequiredViewAsType(source, R.id.tv_navi_forhead_navi_distance, "field 'tvNaviDistance'", TextView.class);
    // The whole LinearLayout is clickable, so a tap inside it that no child consumes reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_walk_detail_message, "field 'llWalkDetailMsg' and method 'onViewClicked'");
    target.llWalkDetailMsg = Utils.castView(view, R.id.ll_walk_detail_message, "field 'llWalkDetailMsg'", LinearLayout.class);
    llWalkDetailMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTabLayout is found by the id tabs and gets only the field, with no click handler.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_busline_more, "field 'tvBusLineMore' and method 'onViewClicked'");
    // Despite its tv prefix, the field receives a RelativeLayout, so its declared type must be
    // RelativeLayout or a supertype.
    target.tvBusLineMore = Utils.castView(view, R.id.tv_busline_more, "field 'tvBusLineMore'", RelativeLayout.class);
    tvBuslineMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBusLineMore = Utils.findRequiredViewAsType(source, R.id.ll_busline_more, "field 'llBusLineMore'", LinearLayout.class);
    // The field named for distance is bound to the view with id tv_navi_forhead_bus_navi_route.
    target.tvBusNaviDistance = Utils.findRequiredViewAsType(source, R.id.tv_navi_forhead_bus_navi_route, "field 'tvBusNaviDistance'", TextView.class);
    target.tvBusNaviTime = Utils.findRequiredViewAsType(source, R.id.tv_navi_forhead_bus_navi_time, "field 'tvBusNaviTime'", TextView.class);
    // The bus begin view, bound like tvStartNavi with both a field and a listener.
    view = Utils.findRequiredView(source, R.id.tv_navi_forhead_bus_btn_begin, "field 'tvBusStartNavi' and method 'onViewClicked'");
    target.tvBusStartNavi = Utils.castView(view, R.id.tv_navi_forhead_bus_btn_begin, "field 'tvBusStartNavi'", TextView.class);
    tvNaviForheadBusBtnBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers bound as fields only, with no listener.
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    target.llMap2 = Utils.findRequiredViewAsType(source, R.id.ll_map2, "field 'llMap2'", LinearLayout.class);
    target.llNaviForheadTitle = Utils.findRequiredViewAsType(source, R.id.ll_navi_forhead_title, "field 'llNaviForheadTitle'", RelativeLayout.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    target.ivCheckout = Utils.findRequiredViewAsType(source, R.id.iv_checkout, "field 'ivCheckout'", ImageView.class);
    // tvStart and tvEnd are EditText views, so their text is editable despite the tv prefix.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", EditText.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", EditText.class);
    // btn_walk_collect and btn_bus_collect are ImageViews with listeners, not Buttons; any View
    // can take clicks.
    view = Utils.findRequiredView(source, R.id.btn_walk_collect, "field 'btn_walk_collect' and method 'onViewClicked'");
    target.btn_walk_collect = Utils.castView(view, R.id.btn_walk_collect, "field 'btn_walk_collect'", ImageView.class);
    btnWalkCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bus_collect, "field 'btn_bus_collect' and method 'onViewClicked'");
    target.btn_bus_collect = Utils.castView(view, R.id.btn_bus_collect, "field 'btn_bus_collect'", ImageView.class);
    btnBusCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_start = Utils.findRequiredViewAsType(source, R.id.layout_start, "field 'layout_start'", LinearLayout.class);
    target.layout_end = Utils.findRequiredViewAsType(source, R.id.layout_end, "field 'layout_end'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the ListView itself is bound; no item-click listener is set here.
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
    // Click-only views from here on: the activity holds no field for them, and this class keeps
    // the only reference unbind needs.
    view = Utils.findRequiredView(source, R.id.tv_navi_forhead_btn_begin_simulation, "method 'onViewClicked'");
    tvNaviForheadBtnBeginSimulationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares onViewClicked with ll_walk_detail_message; the view id is what separates the bus
    // details from the walk details.
    view = Utils.findRequiredView(source, R.id.ll_bus_detail_message, "method 'onViewClicked'");
    llBusDetailMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_checkout takes the clicks, while ivCheckout is bound only as a field without a listener.
    view = Utils.findRequiredView(source, R.id.rl_checkout, "method 'onViewClicked'");
    rlCheckoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bus counterpart of tv_navi_forhead_btn_begin_simulation, handled by the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_navi_forhead_bus_btn_begin_simulation, "method 'onViewClicked'");
    tvNaviForheadBusBtnBeginSimulationView = view;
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
    // Guards against a second unbind, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the order the constructor set them; activity code running after unbind
    // must expect null views.
    target.ibtn_navi_right = null;
    target.ibtn_navi_left = null;
    target.tvStartNavi = null;
    target.tvNaviTime = null;
    target.tvNaviDistance = null;
    target.llWalkDetailMsg = null;
    target.mTabLayout = null;
    target.tvBusLineMore = null;
    target.llBusLineMore = null;
    target.tvBusNaviDistance = null;
    target.tvBusNaviTime = null;
    target.tvBusStartNavi = null;
    target.llMap = null;
    target.llMap2 = null;
    target.llNaviForheadTitle = null;
    target.rlMap = null;
    target.ivCheckout = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.btn_walk_collect = null;
    target.btn_bus_collect = null;
    target.layout_start = null;
    target.layout_end = null;
    target.tvReturn = null;
    target.lvSearch = null;

    // Each listener holds target, so detaching them lets the activity go.
    ibtnNaviRightView.setOnClickListener(null);
    // Setting the kept view to null after detaching drops this binding's last reference to it.
    ibtnNaviRightView = null;
    ibtnNaviLeftView.setOnClickListener(null);
    ibtnNaviLeftView = null;
    tvNaviForheadBtnBeginView.setOnClickListener(null);
    tvNaviForheadBtnBeginView = null;
    llWalkDetailMessageView.setOnClickListener(null);
    llWalkDetailMessageView = null;
    tvBuslineMoreView.setOnClickListener(null);
    tvBuslineMoreView = null;
    tvNaviForheadBusBtnBeginView.setOnClickListener(null);
    tvNaviForheadBusBtnBeginView = null;
    btnWalkCollectView.setOnClickListener(null);
    btnWalkCollectView = null;
    btnBusCollectView.setOnClickListener(null);
    btnBusCollectView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    tvNaviForheadBtnBeginSimulationView.setOnClickListener(null);
    tvNaviForheadBtnBeginSimulationView = null;
    llBusDetailMessageView.setOnClickListener(null);
    llBusDetailMessageView = null;
    rlCheckoutView.setOnClickListener(null);
    rlCheckoutView = null;
    tvNaviForheadBusBtnBeginSimulationView.setOnClickListener(null);
    tvNaviForheadBusBtnBeginSimulationView = null;

    // Cleared last, so the guard above trips on any further unbind.
    this.target = null;
  }
}
