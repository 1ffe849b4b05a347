/*
 * Connects NaviBaiduSearchActivity's three bound view fields to views found in source, and routes
 * clicks on left_button and destination_search_sound to its onViewClicked. The constructor does
 * the binding and unbind undoes it, nulling the fields and removing the listeners. The two view
 * fields keep the clicked views only so unbind can detach their listeners.
 */
package cn.tormebex.litekrnavi.navi.baidu.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class NaviBaiduSearchActivity_ViewBinding<T extends NaviBaiduSearchActivity> implements Unbinder {
    protected T target;

    private View view2131231000;

    private View view2131230846;

    @UiThread
    public NaviBaiduSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.edit_search_key = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'edit_search_key'", EditText.class);
        target.recycler_search_result = Utils.findRequiredViewAsType(source, R.id.recycler_search_result, "field 'recycler_search_result'", RecyclerView.class);
        target.layout_search_menu = Utils.findRequiredViewAsType(source, R.id.layout_search_menu, "field 'layout_search_menu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
        view2131231000 = view;
        // DebouncingOnClickListener drops a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.destination_search_sound, "method 'onViewClicked'");
        view2131230846 = view;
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
        // A second unbind finds target already null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edit_search_key = null;
        target.recycler_search_result = null;
        target.layout_search_menu = null;

        view2131231000.setOnClickListener(null);
        view2131231000 = null;
        view2131230846.setOnClickListener(null);
        view2131230846 = null;

        this.target = null;
    }
}
