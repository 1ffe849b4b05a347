/*
 * Binds SearchActivity's five annotated view fields to its layout by id, casting each to its field
 * type. Taps on the left button and on the voice search icon go to onViewClicked through
 * debouncing listeners. These two clickable views are kept privately so unbind can detach their
 * listeners; unbind clears the fields and listeners and throws if called a second time.
 */
package cn.tormebex.litekrnavi.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the click listeners from these two views.
     */
    private View view2131230900;
    private View view2131230817;

    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onViewClicked'");
        target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", ImageView.class);
        view2131230900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputEdittext = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'inputEdittext'", EditText.class);
        view = Utils.findRequiredView(source, R.id.destination_search_sound, "field 'destinationSearchSound' and method 'onViewClicked'");
        target.destinationSearchSound = Utils.castView(view, R.id.destination_search_sound, "field 'destinationSearchSound'", ImageView.class);
        view2131230817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.inputEdittext = null;
        target.destinationSearchSound = null;
        target.lvSearch = null;
        target.gridView = null;

        view2131230900.setOnClickListener(null);
        view2131230900 = null;
        view2131230817.setOnClickListener(null);
        view2131230817 = null;

        this.target = null;
    }
}
