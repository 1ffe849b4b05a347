/*
 * Connects NaviShareSelectActivity's title text, right-hand image and invitation list to views
 * under a source view, and sends back-button clicks to onViewClicked. Only the back button's view
 * is kept, so unbind can remove its listener. unbind clears the activity's fields and throws if it
 * is called a second time.
 */
package cn.tormebex.litekrnavi.ui.share;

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

public class NaviShareSelectActivity_ViewBinding<T extends NaviShareSelectActivity> implements Unbinder {
  protected T target;

  /**
   * The back button's view; no activity field holds it, so it is kept here only for unbind.
   */
  private View viewSource;

  @UiThread
  public NaviShareSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // Unlike in the friends screen binding, tv_right gets no click listener here.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_share_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewSource = view;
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
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvTitleName = null;
    target.tvRight = null;
    target.recyclerView = null;

    // Removing the listener also drops the anonymous listener's reference to target.
    viewSource.setOnClickListener(null);
    viewSource = null;

    this.target = null;
  }
}
