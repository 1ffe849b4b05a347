/*
 * Binds the ten view fields of KRMarkerVersion1Activity from source and sends clicks on the back
 * icon and the pay text to onViewClicked through debouncing listeners. Only those two clickable
 * views are also kept in private fields, because unbind must remove their listeners. unbind then
 * nulls all ten target fields and clears target, so calling it twice throws IllegalStateException.
 */
package cn.tormebex.litekrnavi.ui.person.market;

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

public class KRMarkerVersion1Activity_ViewBinding<T extends KRMarkerVersion1Activity> implements Unbinder {
    protected T target;
    private View view2131231362;
    private View view2131231304;

    @UiThread
    public KRMarkerVersion1Activity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, so the layout must contain every one of these ids.
        target.tvDec1 = Utils.findRequiredViewAsType(source, R.id.tv_dec1, "field 'tvDec1'", TextView.class);
        target.tvDec2 = Utils.findRequiredViewAsType(source, R.id.tv_dec2, "field 'tvDec2'", TextView.class);
        target.tvDec3 = Utils.findRequiredViewAsType(source, R.id.tv_dec3, "field 'tvDec3'", TextView.class);
        View view;
        // The back icon is both a field and a click target, so it is found once, cast for the
        // field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        view2131231362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
        // text_go_pay also has both a field and a listener, and onViewClicked tells it apart from
        // tv_back by id.
        view = Utils.findRequiredView(source, R.id.text_go_pay, "field 'text_go_pay' and method 'onViewClicked'");
        target.text_go_pay = Utils.castView(view, R.id.text_go_pay, "field 'text_go_pay'", TextView.class);
        view2131231304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target becomes null only at the end of a completed unbind, so this rejects a second
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDec1 = null;
        target.tvDec2 = null;
        target.tvDec3 = null;
        target.tvBack = null;
        target.tvTitleName = null;
        target.tvRight = null;
        target.tvPrice = null;
        target.text_price = null;
        target.layout_bottom = null;
        target.text_go_pay = null;

        // Listeners are removed before the references are dropped, so neither view keeps a path
        // back to the activity.
        view2131231362.setOnClickListener(null);
        view2131231362 = null;
        view2131231304.setOnClickListener(null);
        view2131231304 = null;

        this.target = null;
    }
}
