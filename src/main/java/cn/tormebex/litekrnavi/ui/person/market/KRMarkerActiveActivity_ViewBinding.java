/*
 * Connects KRMarkerActiveActivity's views to its fields and routes clicks on the back image to its
 * onViewClicked method. The constructor looks up each required view in source by id, casts it to
 * the declared widget type and stores it on target. unbind later nulls those fields and detaches
 * the listener. The binding holds target from construction until unbind, which may run only once.
 */
package cn.tormebex.litekrnavi.ui.person.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class KRMarkerActiveActivity_ViewBinding<T extends KRMarkerActiveActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; tv_back is the one view here with a click
     * handler.
     */
    private View tvBackView;

    @UiThread
    public KRMarkerActiveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        tvBackView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
        target.text_qmx_price = Utils.findRequiredViewAsType(source, R.id.text_qmx_price, "field 'text_qmx_price'", TextView.class);
        target.text_ytz_price = Utils.findRequiredViewAsType(source, R.id.text_ytz_price, "field 'text_ytz_price'", TextView.class);
        target.text_pay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'text_pay'", TextView.class);
        target.text_ytz_num = Utils.findRequiredViewAsType(source, R.id.text_ytz_num, "field 'text_ytz_num'", TextView.class);
        target.text_qmx_num = Utils.findRequiredViewAsType(source, R.id.text_qmx_num, "field 'text_qmx_num'", TextView.class);
        target.tv_qmx_reduce = Utils.findRequiredViewAsType(source, R.id.tv_qmx_reduce, "field 'tv_qmx_reduce'", TextView.class);
        target.tv_qmx_add = Utils.findRequiredViewAsType(source, R.id.tv_qmx_add, "field 'tv_qmx_add'", TextView.class);
        target.tv_ytz_add = Utils.findRequiredViewAsType(source, R.id.tv_ytz_add, "field 'tv_ytz_add'", TextView.class);
        target.tv_ytz_reduce = Utils.findRequiredViewAsType(source, R.id.tv_ytz_reduce, "field 'tv_ytz_reduce'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call ends up here, because the first call set target to null as its last
        // step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvBack = null;
        target.tvTitleName = null;
        target.tvRight = null;
        target.text_qmx_price = null;
        target.text_ytz_price = null;
        target.text_pay = null;
        target.text_ytz_num = null;
        target.text_qmx_num = null;
        target.tv_qmx_reduce = null;
        target.tv_qmx_add = null;
        target.tv_ytz_add = null;
        target.tv_ytz_reduce = null;

        // Removing the listener drops the anonymous class's reference to target, so the view no
        // longer calls into the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;

        this.target = null;
    }
}
