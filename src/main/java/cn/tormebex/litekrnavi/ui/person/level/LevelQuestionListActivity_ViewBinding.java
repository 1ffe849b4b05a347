/*
 * Connects a LevelQuestionListActivity to its layout. The constructor looks up each required view
 * in source by id, casts it and stores it in a field of target. Clicks on tv_right, tv_back and
 * btn_ask_question all go to target.onViewClicked. Those three views are also kept in private
 * fields so that unbind can detach their listeners. unbind clears both the target fields and the
 * listeners, and a second call throws.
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

public class LevelQuestionListActivity_ViewBinding<T extends LevelQuestionListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener. The same is true for the two View fields
   * below.
   */
  private View tvRightView;

  private View tvBackView;

  private View btnAskQuestionView;

  @UiThread
  public LevelQuestionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    View view;
    // tv_right is both a field and a click source. It is found once as a plain View, then cast to
    // ImageView for the field, and the uncast View is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick. Each
    // anonymous listener holds a reference to target until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerSwipe = Utils.findRequiredViewAsType(source, R.id.recycler_swipe, "field 'recyclerSwipe'", SwipeRefreshLoadLayout.class);
    // tv_back has no field on the activity. Only its click is bound, and the same holds for
    // btn_ask_question below.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask_question, "method 'onViewClicked'");
    btnAskQuestionView = view;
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
    // A null target means unbind has already run. The listener fields would be null by then, so
    // the code fails fast instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.recyclerSwipe = null;

    // Removing the listeners drops the last references these views hold to target through the
    // anonymous classes.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnAskQuestionView.setOnClickListener(null);
    btnAskQuestionView = null;

    this.target = null;
  }
}
