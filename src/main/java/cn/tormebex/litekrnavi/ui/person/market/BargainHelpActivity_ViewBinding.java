/*
 * Attaches BargainHelpActivity's annotated fields to views under a given root and routes tv_back
 * clicks to onViewClicked. unbind reverses both steps and may run only once per binding.
 */
package cn.tormebex.litekrnavi.ui.person.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class BargainHelpActivity_ViewBinding<T extends BargainHelpActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public BargainHelpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws when the id is absent or the view is not the requested type, and the quoted field
        // name appears in the error.
        target.edit_bargain_code = Utils.findRequiredViewAsType(source, R.id.edit_bargain_code, "field 'edit_bargain_code'", EditText.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);

        backView = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        // A debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onViewClicked once.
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
        // A second unbind throws instead of passing silently, because the first one already nulled
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.edit_bargain_code = null;
        target.tvRight = null;
        target.tvTitleName = null;

        // The listener is detached first, so a click arriving later cannot reach the released
        // activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }

}
