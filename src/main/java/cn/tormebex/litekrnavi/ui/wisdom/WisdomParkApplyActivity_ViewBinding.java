/*
 * Connects WisdomParkApplyActivity to its layout. The title and right-hand views go into the
 * activity's fields, while the back and apply views only get debounced listeners. unbind clears
 * fields and listeners once, and a second call throws.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * Binds the park application page's views; tv_back and tv_park_apply go to onViewClicked.
 */
public class WisdomParkApplyActivity_ViewBinding<T extends WisdomParkApplyActivity> implements Unbinder {
  /**
   * Null after unbind, and the check in unbind relies on that.
   */
  protected T target;

  /**
   * Neither clickable view has an activity field, so these two references are what lets unbind
   * remove their listeners.
   */
  private View tvBackView;

  private View tvParkApplyView;

  @UiThread
  public WisdomParkApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks the id or the view is not a TextView.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    // Here tv_back is bound only for its click, unlike in the park page's binding, where it is
    // also stored as a field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    // The debounce is shared by all ButterKnife debounced listeners, so a tap reaches
    // onViewClicked at most once per main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_park_apply, "method 'onViewClicked'");
    tvParkApplyView = view;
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;

    // Each listener holds target, so detaching them lets the activity go.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvParkApplyView.setOnClickListener(null);
    tvParkApplyView = null;

    // Cleared last, so a later unbind fails at the check above.
    this.target = null;
  }
}
