/*
 * Connects the layout's views to six fields of LevelAnswerListActivity and sends taps on the back,
 * send and cancel views to the single onViewClicked method, which tells them apart by view id. The
 * constructor fails if any view is missing or has the wrong type. unbind clears every field and
 * listener and can run only once.
 */
package cn.tormebex.litekrnavi.ui.person.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class LevelAnswerListActivity_ViewBinding<T extends LevelAnswerListActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views in the order they are bound: tv_back, btn_send and
   * text_cancel. They are kept so unbind can detach the listeners.
   */
  private View view2131231362;

  private View view2131230782;

  private View view2131231296;

  @UiThread
  public LevelAnswerListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.text_question = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'text_question'", TextView.class);
    target.edit_answer = Utils.findRequiredViewAsType(source, R.id.edit_answer, "field 'edit_answer'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.text_no_answer = Utils.findRequiredViewAsType(source, R.id.text_no_answer, "field 'text_no_answer'", TextView.class);
    // The local view variable is reused for each clickable view, and each one is stored in its
    // field before the next lookup overwrites the variable.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    view2131230782 = view;
    // The debouncing listener ignores a tap on send that follows another too closely, which limits
    // duplicate answer uploads from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onViewClicked'");
    view2131231296 = view;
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
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.text_question = null;
    target.edit_answer = null;
    target.recyclerView = null;
    target.text_no_answer = null;

    // Removing each click listener ensures a tap after unbinding can no longer reach the activity.
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131231296.setOnClickListener(null);
    view2131231296 = null;

    this.target = null;
  }
}
