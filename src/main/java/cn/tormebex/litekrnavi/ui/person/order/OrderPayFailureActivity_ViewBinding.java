/*
 * Connects an OrderPayFailureActivity to the views under source. The constructor fills the
 * activity's title field and wires the two clicks, keeping each clicked view in its own field so
 * unbind can reach it later. unbind works only once: it clears the title, the listeners and target
 * in that order, and a second call throws.
 */
package cn.tormebex.litekrnavi.ui.person.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * Binds the title and sends tv_back and tv_share clicks to onViewClicked.
 */
public class OrderPayFailureActivity_ViewBinding<T extends OrderPayFailureActivity> implements Unbinder {
  /**
   * Set from the constructor and held until unbind. A null value marks the binding as already
   * cleared.
   */
  protected T target;

  private View view2131231124;

  private View view2131231198;

  @UiThread
  public OrderPayFailureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This throws if tv_title_name is missing under source or is not a TextView, so a layout
    // change fails at bind time.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231124 = view;
    // The debouncing listener lets rapid repeated taps through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both views call the same method, which tells them apart by id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;

    this.target = null;
  }
}
