/*
 * Connects the activity's fields to views in a layout. The constructor looks up each required
 * view, casts it and assigns it. It also attaches click listeners to the back and share views, and
 * both listeners call onViewClicked. unbind undoes all of this and may run only once.
 */
package cn.tormebex.litekrnavi.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class OrderFinishActivity_ViewBinding<T extends OrderFinishActivity> implements Unbinder {
    /**
     * Set to null by unbind; the check at the start of unbind relies on this.
     */
    protected T target;

    /**
     * Keeps the tv_back view so unbind can detach its listener; view2131231198 does the same for
     * tv_share.
     */
    private View view2131231124;

    private View view2131231198;

    @UiThread
    public OrderFinishActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or has the wrong type, and the
        // quoted text names the field in the error.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
        target.tvNameTel = Utils.findRequiredViewAsType(source, R.id.tv_name_tel, "field 'tvNameTel'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvTransportTime = Utils.findRequiredViewAsType(source, R.id.tv_transport_time, "field 'tvTransportTime'", TextView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        view2131231124 = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");

        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // processed, so a quick double tap runs onViewClicked once.
        view2131231124.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view2131231198 = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");

        view2131231198.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTitleName = null;
        target.tvRight = null;
        target.tvNameTel = null;
        target.tvDetail = null;
        target.tvOrderId = null;
        target.tvOrderTime = null;
        target.tvTransportTime = null;
        target.tvService = null;


        // Detaching the listeners drops their references to target, so the views no longer keep
        // the activity reachable.
        view2131231124.setOnClickListener(null);
        view2131231124 = null;
        view2131231198.setOnClickListener(null);
        view2131231198 = null;

        this.target = null;
    }
}
