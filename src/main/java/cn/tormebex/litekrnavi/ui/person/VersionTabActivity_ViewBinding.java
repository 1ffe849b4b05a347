/*
 * Connects a VersionTabActivity's view fields and its onViewClicked handler to views found under a
 * source view, and undoes that in unbind. The constructor fills each field in turn. It gives
 * tv_back and tv_version_new click listeners that forward to onViewClicked. unbind clears the same
 * fields and listeners and can succeed only once per binding.
 */
package cn.tormebex.litekrnavi.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class VersionTabActivity_ViewBinding<T extends VersionTabActivity> implements Unbinder {
  /**
   * target is set to null by unbind, and that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * This view and view2131231215 are kept only so unbind can remove their click listeners.
   */
  private View view2131231124;

  private View view2131231215;

  @UiThread
  public VersionTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent from the layout, and the message names both the field
    // and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    view2131231124 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'ivApp'", ImageView.class);
    target.tvVersionPhone = Utils.findRequiredViewAsType(source, R.id.tv_version_phone, "field 'tvVersionPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_version_new, "field 'tvVersionNew' and method 'onViewClicked'");
    target.tvVersionNew = Utils.castView(view, R.id.tv_version_new, "field 'tvVersionNew'", TextView.class);
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.ivApp = null;
    target.tvVersionPhone = null;
    target.tvVersionNew = null;
    target.llContent = null;
    target.tvContent = null;

    // Clearing the listeners releases the anonymous classes that hold target, so the views stop
    // referring to the activity.
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;

    this.target = null;
  }
}
