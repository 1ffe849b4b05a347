/*
 * Connects LevelNaviUsingActivity to its layout. It looks up the title text, the right-hand image
 * and the list by ID and stores them in the activity's fields. Clicks on the back view go to
 * onViewClicked through a debouncing listener that drops rapid repeats. unbind clears all of this
 * and may run only once.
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

public class LevelNaviUsingActivity_ViewBinding<T extends LevelNaviUsingActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener from the tv_back view.
   */
  private View view2131230737;

  @UiThread
  public LevelNaviUsingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131230737 = view;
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
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.recyclerView = null;

    view2131230737.setOnClickListener(null);
    view2131230737 = null;

    this.target = null;
  }
}
