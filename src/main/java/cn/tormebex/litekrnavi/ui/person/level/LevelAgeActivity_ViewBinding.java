/*
 * Connects the layout's views to the fields of LevelAgeActivity and sends taps on tv_back to
 * onViewClicked. The constructor fails if a view is missing or has the wrong type, and unbind
 * reverses the wiring.
 */
package cn.tormebex.litekrnavi.ui.person.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class LevelAgeActivity_ViewBinding<T extends LevelAgeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_back view so unbind can remove its click listener.
   */
  private View view2131231362;

  @UiThread
  public LevelAgeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231362 = view;
    // ButterKnife's debouncing listener ignores a tap that follows another too closely, which
    // stops a double tap from closing the screen twice.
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
    // The bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.recyclerView = null;

    view2131231362.setOnClickListener(null);
    view2131231362 = null;

    this.target = null;
  }
}
