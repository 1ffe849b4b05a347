/*
 * Connects LevelNicknameActivity to its layout. It looks up the title text, the right-hand image
 * and the nickname field by ID and stores them in the activity's fields. Clicks on the back view
 * and the confirm view go to onViewClicked through debouncing listeners. unbind clears the fields,
 * detaches both listeners and nulls target, so it can run only once.
 */
package cn.tormebex.litekrnavi.ui.person.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class LevelNicknameActivity_ViewBinding<T extends LevelNicknameActivity> implements Unbinder {
  protected T target;

  private View view2131230737;

  /**
   * Held so unbind can detach the listener from the tv_sure view.
   */
  private View view2131230750;

  @UiThread
  public LevelNicknameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131230737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both click views share one handler; onViewClicked tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131230750 = view;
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
    // A repeated unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.et_nickname = null;

    view2131230737.setOnClickListener(null);
    view2131230737 = null;
    view2131230750.setOnClickListener(null);
    view2131230750 = null;

    this.target = null;
  }
}
