/*
 * ButterKnife binding for ContactActivity. The constructor looks up four views by id, assigns them
 * to the activity's fields, and attaches a debounced click listener on the back view that calls
 * onViewClicked. unbind clears those fields and the listener; it can run once, and a second call
 * throws IllegalStateException.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class ContactActivity_ViewBinding<T extends ContactActivity> implements Unbinder {
    protected T target;

    private View tvBackView;

    @UiThread
    public ContactActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another type, naming the quoted
        // field in the message.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
        target.inputEdittext = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'inputEdittext'", EditText.class);
        target.lvContactsList = Utils.findRequiredViewAsType(source, R.id.lv_contacts_list, "field 'lvContactsList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        tvBackView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks bindings already cleared, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitleName = null;
        target.tvRight = null;
        target.inputEdittext = null;
        target.lvContactsList = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;

        this.target = null;
    }
}
