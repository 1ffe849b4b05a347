/*
 * Butter Knife binding for the limited-time list page. The constructor fills five view fields of
 * LimitTimeActivity and sends tv_back clicks to its onViewClicked. unbind clears them once and
 * throws if it is called again.
 */
package cn.tormebex.litekrnavi.ui.person.act;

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

/**
 * Binds the limited-time list page's views and wires the back button; unbind releases them.
 */
public class LimitTimeActivity_ViewBinding<T extends LimitTimeActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the back button's listener after the activity's field is
   * nulled.
   */
  private View tvBackView;

  @UiThread
  public LimitTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_back is both a field and a click target, so it is found once and cast to ImageView. A
    // missing or wrongly typed view throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // Debouncing drops a second tap that comes before the main thread re-enables clicks, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.recyclerLimitTime = Utils.findRequiredViewAsType(source, R.id.recycler_limit_time, "field 'recyclerLimitTime'", RecyclerView.class);
    target.tvNoAct = Utils.findRequiredViewAsType(source, R.id.tv_no_act, "field 'tvNoAct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.recyclerLimitTime = null;
    target.tvNoAct = null;

    // Each listener holds target, so detaching them lets the activity go.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    // Nulling target last makes a later unbind fail the null check at its top.
    this.target = null;
  }
}
