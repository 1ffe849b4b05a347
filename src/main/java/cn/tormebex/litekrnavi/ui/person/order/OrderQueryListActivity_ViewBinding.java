/*
 * Binds five OrderQueryListActivity fields under source and sends tv_back clicks to onViewClicked.
 * tv_back is kept untyped in a field so unbind can detach its listener. unbind nulls the fields,
 * removes that one listener and then clears target, after which another unbind throws.
 */
package cn.tormebex.litekrnavi.ui.person.order;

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
 * tv_back is both a field and a click target, so one lookup serves both.
 */
public class OrderQueryListActivity_ViewBinding<T extends OrderQueryListActivity> implements Unbinder {
  protected T target;

  private View view2131231124;

  @UiThread
  public OrderQueryListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // castView throws if tv_back is not an ImageView. The listener is attached only after the cast
    // succeeds.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    // The same view as tvBack, kept here because unbind nulls tvBack before it removes the
    // listener.
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These lookups run after tv_back is wired. A missing tv_title_name therefore throws with the
    // tv_back listener already attached.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoOrder = Utils.findRequiredViewAsType(source, R.id.iv_no_order, "field 'ivNoOrder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.ivNoOrder = null;

    // Removing the listener drops the view's path back to the activity through the captured
    // target.
    view2131231124.setOnClickListener(null);
    view2131231124 = null;

    this.target = null;
  }
}
