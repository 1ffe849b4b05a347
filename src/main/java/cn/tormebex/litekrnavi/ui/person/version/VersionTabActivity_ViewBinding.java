/*
 * Binds VersionTabActivity's views. The constructor looks up every required view in source, casts
 * it and stores it in the target's field. The back icon, the update label and the contact button
 * each get a click listener that forwards to onViewClicked. Those three views are also kept here
 * so unbind can detach their listeners. unbind then clears every field and the target reference,
 * and a second call throws.
 */
package cn.tormebex.litekrnavi.ui.person.version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class VersionTabActivity_ViewBinding<T extends VersionTabActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    protected T target;

    /**
     * Held only so unbind can remove the listener set on each of these views.
     */
    private View tvBackView;
    private View tvVersionNewView;
    private View btnContactCustomerView;

    @UiThread
    public VersionTabActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception that includes the description string if the id is
        // missing from the layout, so binding cannot succeed without tv_back.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        tvBackView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // passes the clicked view to onViewClicked so it can switch on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
        target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
        target.ivApp = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'ivApp'", ImageView.class);
        target.tvVersionPhone = Utils.findRequiredViewAsType(source, R.id.tv_version_phone, "field 'tvVersionPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_version_new, "field 'tvVersionNew' and method 'onViewClicked'");
        target.tvVersionNew = Utils.castView(view, R.id.tv_version_new, "field 'tvVersionNew'", TextView.class);
        tvVersionNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The contact button has a method binding but no field, so only its listener and its view
        // reference are stored.
        view = Utils.findRequiredView(source, R.id.btn_contact_customer, "method 'onViewClicked'");
        btnContactCustomerView = view;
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
        // Guards against a second unbind, since this.target is nulled at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBack = null;
        target.tvTitleName = null;
        target.tvRight = null;
        target.rlFreeTitleBar = null;
        target.ivApp = null;
        target.tvVersionPhone = null;
        target.tvVersionNew = null;
        target.llContent = null;
        target.tvContent = null;

        // Each listener is removed so the view no longer holds an anonymous class that references
        // the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvVersionNewView.setOnClickListener(null);
        tvVersionNewView = null;
        btnContactCustomerView.setOnClickListener(null);
        btnContactCustomerView = null;

        this.target = null;
    }
}
