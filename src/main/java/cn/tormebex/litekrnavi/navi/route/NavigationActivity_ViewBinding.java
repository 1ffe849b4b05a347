/*
 * Connects a NavigationActivity to the views in its inflated layout. The constructor finds each
 * required view by id under the source view, checks and casts it to the field's type, and stores
 * it on the activity. For nine views it also installs a debouncing click listener that forwards to
 * the activity's onViewClicked, and keeps that view in a private field. unbind walks the same set
 * in reverse: it clears the activity's fields, detaches those listeners and drops the target.
 * Bound fields therefore hold views only between construction and the single allowed unbind call.
 */
package cn.tormebex.litekrnavi.navi.route;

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

import com.amap.api.navi.AMapNaviView;

/**
 * Generic in T so a subclass of NavigationActivity can reuse this binding; every write goes
 * through the T reference, which is why each bound field must be reachable from this package.
 */
public class NavigationActivity_ViewBinding<T extends NavigationActivity> implements Unbinder {

    /**
     * The activity being filled. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    protected T target;
    /**
     * Clickable views held only so unbind can remove their listeners. Each is assigned in the
     * constructor right after its lookup, so all nine are non-null once construction finishes.
     */
    private View view2131231362;
    private View view2131231477;
    private View view2131231451;
    private View view2131230930;
    private View view2131230925;
    private View view2131231446;
    private View view2131230931;
    private View view2131230921;
    private View view2131230934;

    /**
     * findRequiredView and findRequiredViewAsType throw if the id is absent or the view has the
     * wrong class, so the layout must contain every id listed here. The description strings only
     * feed those error messages.
     */
    @UiThread
    public NavigationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view. Each such view is found once, cast for
        // its field, saved for unbind, then given its listener.
        View view;
        target.naviLayout = Utils.findRequiredView(source, R.id.navi_layout, "field 'naviLayout'");
        // Looked up as a plain View first because the same instance is both the field value and
        // the click source; castView then checks it against TextView.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131231362 = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. After a click it ignores further clicks from any bound view until a posted
        // re-enable runs on the main thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to the same handler with itself as v.
                // onViewClicked has only v's id to tell the nine sources apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
        view2131231477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_now_address, "field 'tvNowAddress' and method 'onViewClicked'");
        target.tvNowAddress = Utils.castView(view, R.id.tv_now_address, "field 'tvNowAddress'", TextView.class);
        view2131231451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field tvOffsetAngle is bound to the view with id tv_title_name. The name and id
        // differ, so search the layout by the id when tracing this view.
        target.tvOffsetAngle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvOffsetAngle'", TextView.class);
        target.tvNextRoad = Utils.findRequiredViewAsType(source, R.id.tv_next_road, "field 'tvNextRoad'", TextView.class);
        target.tvRemainDistance = Utils.findRequiredViewAsType(source, R.id.tv_remain_distance, "field 'tvRemainDistance'", TextView.class);
        target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
        // Field ivFreeWalk comes from id iv_free_walk_navi and is both a bound field and a click
        // source.
        view = Utils.findRequiredView(source, R.id.iv_free_walk_navi, "field 'ivFreeWalk' and method 'onViewClicked'");
        target.ivFreeWalk = Utils.castView(view, R.id.iv_free_walk_navi, "field 'ivFreeWalk'", ImageView.class);
        view2131230930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_compass_click, "field 'ivCompassClick' and method 'onViewClicked'");
        target.ivCompassClick = Utils.castView(view, R.id.iv_compass_click, "field 'ivCompassClick'", ImageView.class);
        view2131230925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivTurnDirection = Utils.findRequiredViewAsType(source, R.id.iv_turn_direction, "field 'ivTurnDirection'", ImageView.class);
        // The map view is checked against AMapNaviView. The layout element with id mapView must be
        // that class or a subclass, or binding fails here.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", AMapNaviView.class);
        target.rl_navi_setting = Utils.findRequiredViewAsType(source, R.id.rl_navi_setting, "field 'rl_navi_setting'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_navi_more, "field 'tvNaviMore' and method 'onViewClicked'");
        // tvNaviMore is typed LinearLayout despite its prefix. The whole layout is the click
        // target.
        target.tvNaviMore = Utils.castView(view, R.id.tv_navi_more, "field 'tvNaviMore'", LinearLayout.class);
        view2131231446 = view;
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
        target.textBatteryInfo = Utils.findRequiredViewAsType(source, R.id.text_battery_info, "field 'textBatteryInfo'", TextView.class);
        // Field ivGlassSpeak is bound to id iv_glass_navi and also forwards clicks.
        view = Utils.findRequiredView(source, R.id.iv_glass_navi, "field 'ivGlassSpeak' and method 'onViewClicked'");
        target.ivGlassSpeak = Utils.castView(view, R.id.iv_glass_navi, "field 'ivGlassSpeak'", ImageView.class);
        view2131230931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSignalInfo = Utils.findRequiredViewAsType(source, R.id.iv_signal_info, "field 'ivSignalInfo'", ImageButton.class);
        target.rl_bottom_tab = Utils.findRequiredViewAsType(source, R.id.rl_bottom_tab, "field 'rl_bottom_tab'", RelativeLayout.class);
        target.text_beyond_number = Utils.findRequiredViewAsType(source, R.id.text_beyond_number, "field 'text_beyond_number'", TextView.class);
        target.text_navi_distance = Utils.findRequiredViewAsType(source, R.id.text_navi_distance, "field 'text_navi_distance'", TextView.class);
        target.text_navi_time = Utils.findRequiredViewAsType(source, R.id.text_navi_time, "field 'text_navi_time'", TextView.class);
        target.text_navi_distance_unit = Utils.findRequiredViewAsType(source, R.id.text_navi_distance_unit, "field 'text_navi_distance_unit'", TextView.class);
        target.text_current_time = Utils.findRequiredViewAsType(source, R.id.text_current_time, "field 'text_current_time'", TextView.class);
        target.text_recommend = Utils.findRequiredViewAsType(source, R.id.text_recommend, "field 'text_recommend'", TextView.class);
        target.layout_percent = Utils.findRequiredViewAsType(source, R.id.layout_percent, "field 'layout_percent'", LinearLayout.class);
        target.layout_distance = Utils.findRequiredViewAsType(source, R.id.layout_distance, "field 'layout_distance'", LinearLayout.class);
        target.layout_time_info = Utils.findRequiredViewAsType(source, R.id.layout_time_info, "field 'layout_time_info'", LinearLayout.class);
        target.ll_navi_more = Utils.findRequiredViewAsType(source, R.id.ll_navi_more, "field 'll_navi_more'", LinearLayout.class);

        // These last two views only forward clicks. No activity field receives them, so the
        // private field is the only reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_add_poi, "method 'onViewClicked'");
        view2131230921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_navi_setting, "method 'onViewClicked'");
        view2131230934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag. After one unbind it is null, so a repeat call fails
        // here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.rl_navi_setting = null;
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
        target.ivSignalInfo = null;
        target.rl_bottom_tab = null;
        target.text_beyond_number = null;
        target.text_navi_distance = null;
        target.text_navi_time = null;
        target.text_navi_distance_unit = null;
        target.text_current_time = null;
        target.text_recommend = null;
        target.layout_percent = null;
        target.layout_distance = null;
        target.layout_time_info = null;
        target.ll_navi_more = null;

        // Each anonymous listener captured target. Removing it stops the view from keeping the
        // activity reachable after unbind.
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
        view2131230921.setOnClickListener(null);
        view2131230921 = null;
        view2131230934.setOnClickListener(null);
        view2131230934 = null;

        // Cleared last so the null check at the top guards the next call.
        this.target = null;
    }
}
