/*
 * Looks up the title-bar, grid and list views of an AroundActivity layout, stores them in the
 * activity's fields, and routes back-button clicks to the activity's onViewClicked. The
 * constructor needs a source view whose hierarchy already contains every listed id. unbind
 * reverses the work: it clears the fields, detaches the listener and drops the target, so it may
 * run only once per binding.
 */
package cn.tormebex.litekrnavi.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class AroundActivity_ViewBinding<T extends AroundActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener from the back view later.
   */
  private View tvBackView;

  @UiThread
  public AroundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // The debouncing listener drops clicks that follow too closely after one already being
    // handled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.lvAround = Utils.findRequiredViewAsType(source, R.id.lv_around, "field 'lvAround'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.gridView = null;
    target.lvAround = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // activity reachable through the view.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
