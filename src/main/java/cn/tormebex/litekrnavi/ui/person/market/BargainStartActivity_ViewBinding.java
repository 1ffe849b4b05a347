/*
 * Attaches BargainStartActivity's seven annotated view fields to views under a given root and
 * routes tv_back clicks to the activity's onViewClicked. unbind clears every field, detaches the
 * listener and drops the target, and it may run only once. Binding has to happen after the layout
 * is inflated, since every lookup here is required and throws when its id is missing.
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

public class BargainStartActivity_ViewBinding<T extends BargainStartActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public BargainStartActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup checks both the id and the class; a view of the wrong type throws and names
        // the field in the message.
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.text_hour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.text_minute, "field 'tvMinute'", TextView.class);
        target.tvBargainCode = Utils.findRequiredViewAsType(source, R.id.text_bargain_code, "field 'tvBargainCode'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'tvPay'", TextView.class);
        target.tvBargainInfo = Utils.findRequiredViewAsType(source, R.id.text_bargain_info, "field 'tvBargainInfo'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);

        // The back view is kept in a field so unbind can remove its listener later; it is not
        // exposed to the activity.
        backView = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        // The anonymous listener captures the final target parameter, not the field, so clearing
        // this.target does not by itself stop clicks. That is why unbind also removes the
        // listener.
        backView.setOnClickListener(new DebouncingOnClickListener() {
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
        // This guard makes a second unbind fail loudly rather than running through nulls.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the activity's fields makes any later access throw NullPointerException rather
        // than touch views of a destroyed layout.
        target.tvHour = null;
        target.tvMinute = null;
        target.tvBargainCode = null;
        target.tvPay = null;
        target.tvBargainInfo = null;
        target.tvRight = null;
        target.tvTitleName = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }

}
