/*
 * Connects PointDetailActivity's annotated fields to the views in its layout, and routes taps on
 * seven of them to onViewClicked, which switches on the view id. Each view is looked up in the
 * source view by id and cast to the field's type. The clickable views are also kept in private
 * fields so that unbind can detach their listeners. unbind clears all thirteen target fields and
 * those listeners, and may run only once, since a second call finds target null and throws.
 */
package cn.tormebex.litekrnavi.ui.search;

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

public class PointDetailActivity_ViewBinding<T extends PointDetailActivity> implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the bindings as released.
     */
    protected T target;

    /**
     * Each of these holds one clickable view, so that unbind can remove its listener after the
     * target's fields are cleared.
     */
    private View view2131231124;
    private View view2131231193;
    private View view2131230764;
    private View view2131230762;
    private View view2131230763;
    private View view2131231036;
    private View view2131231042;

    @UiThread
    public PointDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView raises an error carrying this description when the id is absent from
        // the layout, so a renamed or deleted view fails here instead of later as a null field;
        // castView reports the field name if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        view2131231124 = view;
        // DebouncingOnClickListener suppresses a second tap that arrives right after the first, so
        // a double tap does not launch a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in a single step.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
        view2131231193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_poi_detail_route_msg, "field 'tvRouteMsg' and method 'onViewClicked'");
        target.tvRouteMsg = Utils.castView(view, R.id.btn_poi_detail_route_msg, "field 'tvRouteMsg'", ImageView.class);
        view2131230764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_poi_detail_navi, "field 'tvNavi' and method 'onViewClicked'");
        target.tvNavi = Utils.castView(view, R.id.btn_poi_detail_navi, "field 'tvNavi'", ImageView.class);
        view2131230762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_poi_detail_region, "field 'tvRegion' and method 'onViewClicked'");
        target.tvRegion = Utils.castView(view, R.id.btn_poi_detail_region, "field 'tvRegion'", ImageView.class);
        view2131230763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_name, "field 'tvPoiName'", TextView.class);
        target.tvPoiAddress = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_address, "field 'tvPoiAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_compass_click, "field 'rlCompassClick' and method 'onViewClicked'");
        target.rlCompassClick = Utils.castView(view, R.id.rl_compass_click, "field 'rlCompassClick'", RelativeLayout.class);
        view2131231036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCompassClick = Utils.findRequiredViewAsType(source, R.id.iv_compass_click, "field 'ivCompassClick'", ImageView.class);
        target.rlAddPoi = Utils.findRequiredViewAsType(source, R.id.rl_add_poi, "field 'rlAddPoi'", RelativeLayout.class);
        target.rlEnterPark = Utils.findRequiredViewAsType(source, R.id.rl_enter_park, "field 'rlEnterPark'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_point_detail_around, "field 'rlPointDetailAround' and method 'onViewClicked'");
        target.rlPointDetailAround = Utils.castView(view, R.id.rl_point_detail_around, "field 'rlPointDetailAround'", RelativeLayout.class);
        view2131231042 = view;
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
        // A second unbind finds target already null and throws, instead of failing on the cleared
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the layout's views.
        target.tvBack = null;
        target.tvTitleName = null;
        target.tvRight = null;
        target.tvRouteMsg = null;
        target.tvNavi = null;
        target.tvRegion = null;
        target.tvPoiName = null;
        target.tvPoiAddress = null;
        target.rlCompassClick = null;
        target.ivCompassClick = null;
        target.rlAddPoi = null;
        target.rlEnterPark = null;
        target.rlPointDetailAround = null;

        // Removing each listener breaks the path from the view back to target through the
        // anonymous listener.
        view2131231124.setOnClickListener(null);
        view2131231124 = null;
        view2131231193.setOnClickListener(null);
        view2131231193 = null;
        view2131230764.setOnClickListener(null);
        view2131230764 = null;
        view2131230762.setOnClickListener(null);
        view2131230762 = null;
        view2131230763.setOnClickListener(null);
        view2131230763 = null;
        view2131231036.setOnClickListener(null);
        view2131231036 = null;
        view2131231042.setOnClickListener(null);
        view2131231042 = null;

        this.target = null;
    }
}
