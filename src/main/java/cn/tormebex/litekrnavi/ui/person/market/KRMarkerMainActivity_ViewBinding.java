/*
 * Binds the views of a KRMarkerMainActivity screen to its fields and sends clicks on nine views to
 * the activity's single onViewClicked method. The constructor looks up each view by id in source
 * and casts it when the target keeps a field for it. Each clickable view gets a
 * DebouncingOnClickListener and is also stored in a private field of this class. unbind is meant
 * to run once, after construction: it nulls the target's view fields, removes every listener the
 * constructor set, and finally drops target, so a second call throws IllegalStateException.
 */
package cn.tormebex.litekrnavi.ui.person.market;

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

public class KRMarkerMainActivity_ViewBinding<T extends KRMarkerMainActivity> implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;
    /**
     * These nine fields hold the clickable views only so unbind can detach their listeners. Six of
     * them (the two layouts and the four name and description texts) have no matching field on the
     * target.
     */
    private View view2131231362;
    private View view2131231416;
    private View view2131231419;
    private View view2131230972;
    private View view2131230973;
    private View view2131231415;
    private View view2131231418;
    private View view2131231414;
    private View view2131231417;

    @UiThread
    public KRMarkerMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source. The description string names
        // the field and method that needed the view, for that error message.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        view2131231362 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap does not run onViewClicked twice. Every clickable view here shares the same handler,
        // so the activity must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that have no click handler are looked up and cast in one call. They are not kept
        // in a private field, because unbind has no listener to clear on them.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_glasses_1_price, "field 'tv_glasses_1_price' and method 'onViewClicked'");
        target.tv_glasses_1_price = Utils.castView(view, R.id.tv_glasses_1_price, "field 'tv_glasses_1_price'", TextView.class);
        view2131231416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_glasses_2_price, "field 'tv_glasses_2_price' and method 'onViewClicked'");
        target.tv_glasses_2_price = Utils.castView(view, R.id.tv_glasses_2_price, "field 'tv_glasses_2_price'", TextView.class);
        view2131231419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layout_active is bound as a field only, with no listener, so unbind just nulls it.
        target.layout_active = Utils.findRequiredViewAsType(source, R.id.layout_active, "field 'layout_active'", RelativeLayout.class);
        // From here on, the views only receive clicks. No target field is set for them, so
        // onViewClicked can recognise them only through getId.
        view = Utils.findRequiredView(source, R.id.layout_glasses_1, "method 'onViewClicked'");
        view2131230972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_glasses_2, "method 'onViewClicked'");
        view2131230973 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_glasses_1_name, "method 'onViewClicked'");
        view2131231415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_glasses_2_name, "method 'onViewClicked'");
        view2131231418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_glasses_1_desc, "method 'onViewClicked'");
        view2131231414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_glasses_2_desc, "method 'onViewClicked'");
        view2131231417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version so that the target fields and
     * listeners are still released.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: target is cleared at the end, so any later call fails
        // here before it touches the null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBack = null;
        target.tvTitleName = null;
        target.tvRight = null;
        target.tv_glasses_1_price = null;
        target.tv_glasses_2_price = null;
        target.layout_active = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds a
        // listener that points back at the target activity.
        view2131231362.setOnClickListener(null);
        view2131231362 = null;
        view2131231416.setOnClickListener(null);
        view2131231416 = null;
        view2131231419.setOnClickListener(null);
        view2131231419 = null;
        view2131230972.setOnClickListener(null);
        view2131230972 = null;
        view2131230973.setOnClickListener(null);
        view2131230973 = null;
        view2131231415.setOnClickListener(null);
        view2131231415 = null;
        view2131231418.setOnClickListener(null);
        view2131231418 = null;
        view2131231414.setOnClickListener(null);
        view2131231414 = null;
        view2131231417.setOnClickListener(null);
        view2131231417 = null;

        // Cleared last, because the null check at the top of unbind depends on it.
        this.target = null;
    }
}
