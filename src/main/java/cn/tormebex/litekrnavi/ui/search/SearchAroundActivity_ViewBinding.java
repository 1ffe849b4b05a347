/*
 * Binds the views of a SearchAroundActivity from its layout. The constructor looks up tv_back,
 * tv_title_name, tv_right and lv_around in the given view, casts them to the field types and
 * stores them on the target, and routes tv_back clicks to onViewClicked. unbind reverses this
 * once, clearing the fields and the click listener, and throws if called again.
 */
package cn.tormebex.litekrnavi.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class SearchAroundActivity_ViewBinding<T extends SearchAroundActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  @UiThread
  public SearchAroundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.lvAround = Utils.findRequiredViewAsType(source, R.id.lv_around, "field 'lvAround'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.lvAround = null;

    // Removing the listener keeps the view from calling back into the activity after unbinding.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
