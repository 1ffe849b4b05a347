/*
 * Binding class in the ButterKnife style for LevelEduActivity. It fills the title, right icon and
 * RecyclerView fields from the source view and routes clicks on the back view to onViewClicked.
 * unbind detaches that listener and nulls every reference, and it refuses to run twice.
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

public class LevelEduActivity_ViewBinding<T extends LevelEduActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  @UiThread
  public LevelEduActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the layout lacks the id or the view has another type, so
    // a layout mismatch fails immediately.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    // Debounced, so a quick double tap on back calls onViewClicked, and therefore finish, only
    // once.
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
    // Guards against a second unbind, which would otherwise hit already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.recyclerView = null;

    // Removing the listener first stops the back view from still pointing at the activity after
    // unbind.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
