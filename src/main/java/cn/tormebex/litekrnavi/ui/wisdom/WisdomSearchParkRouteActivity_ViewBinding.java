/*
 * Binds the search screen's views into the activity's fields and routes left-button clicks,
 * through a debouncing listener, to onViewClicked. The constructor fills the fields from the given
 * source view, and unbind clears them and detaches the click listener. unbind can succeed only
 * once per binding, because it nulls the stored target.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class WisdomSearchParkRouteActivity_ViewBinding<T extends WisdomSearchParkRouteActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the left button view so unbind can remove its click listener.
     */
    private View view2131231000;

    @UiThread
    public WisdomSearchParkRouteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onViewClicked'");
        target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", ImageView.class);
        view2131231000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputEdittext = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'inputEdittext'", EditText.class);
        target.destinationSearchSound = Utils.findRequiredViewAsType(source, R.id.destination_search_sound, "field 'destinationSearchSound'", ImageView.class);
        target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds the target already cleared and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.leftButton = null;
        target.inputEdittext = null;
        target.destinationSearchSound = null;
        target.lvSearch = null;

        view2131231000.setOnClickListener(null);
        view2131231000 = null;

        this.target = null;
    }
}
