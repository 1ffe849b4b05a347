/*
 * Connects NaviSearchActivity to its layout. The search text box, result list and menu layout are
 * stored in the activity's fields, and left_button and destination_search_sound both send clicks
 * through debouncing listeners to onViewClicked. unbind nulls the fields, detaches both listeners,
 * and throws if called a second time.
 */
package cn.tormebex.litekrnavi.navi.search;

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

public class NaviSearchActivity_ViewBinding<T extends NaviSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Both View fields are kept only so unbind can detach their click listeners.
   */
  private View view2131231000;

  private View view2131230846;

  @UiThread
  public NaviSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edit_search_key = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'edit_search_key'", EditText.class);
    target.recycler_search_result = Utils.findRequiredViewAsType(source, R.id.recycler_search_result, "field 'recycler_search_result'", RecyclerView.class);
    target.layout_search_menu = Utils.findRequiredViewAsType(source, R.id.layout_search_menu, "field 'layout_search_menu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
    view2131231000 = view;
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
    // This guard stops a repeated unbind, because the target reference is nulled at the end.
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
