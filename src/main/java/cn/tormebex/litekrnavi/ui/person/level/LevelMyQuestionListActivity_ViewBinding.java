/*
 * Connects LevelMyQuestionListActivity to its layout. The constructor looks up the title text, the
 * right-hand image, the list and the swipe layout by ID and stores them in the activity's fields.
 * It then routes clicks on the back view and the ask-question button to onViewClicked. unbind
 * undoes this once, clearing the fields and the listeners.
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
import cn.tormebex.litekrnavi.widget.SwipeRefreshLoadLayout;

public class LevelMyQuestionListActivity_ViewBinding<T extends LevelMyQuestionListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the tv_back view.
   */
  private View view2131230737;

  private View view2131230751;

  @UiThread
  public LevelMyQuestionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerSwipe = Utils.findRequiredViewAsType(source, R.id.recycler_swipe, "field 'recyclerSwipe'", SwipeRefreshLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131230737 = view;
    // The debouncing listener drops rapid repeat clicks before passing the view to onViewClicked,
    // which tells the two buttons apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask_question, "method 'onViewClicked'");
    view2131230751 = view;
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
    // A second unbind finds target already null and throws here, so it never touches views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.recyclerSwipe = null;

    view2131230737.setOnClickListener(null);
    view2131230737 = null;
    view2131230751.setOnClickListener(null);
    view2131230751 = null;

    this.target = null;
  }
}
