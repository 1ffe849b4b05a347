/*
 * Butter Knife binding for the agreement page. The constructor fills the activity's four view
 * fields and sends clicks on the agree and disagree buttons to onViewClicked. unbind reverses this
 * once and throws if it is called again.
 */
package cn.tormebex.litekrnavi.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * Binds the agreement page's views; tv_agree and tv_disagree go to onViewClicked.
 */
public class UserAgreementTabActivity_ViewBinding<T extends UserAgreementTabActivity> implements Unbinder {
  protected T target;

  /**
   * The two buttons are not fields of the activity, so these references are the only way unbind
   * can reach them to remove their listeners.
   */
  private View tvAgreeView;

  private View tvDisagreeView;

  @UiThread
  public UserAgreementTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.tvAgreementContent = Utils.findRequiredViewAsType(source, R.id.tv_agreement_content, "field 'tvAgreementContent'", TextView.class);
    // Looked up without a cast because only the click is needed; a missing id still throws at bind
    // time.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onViewClicked'");
    tvDisagreeView = view;
    // Both buttons share onViewClicked, which chooses agree or disagree from the clicked view's
    // id.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.tvAgreementContent = null;

    // Each listener holds target, so detaching them lets the activity go.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;

    // Nulling target last lets the check at the top of unbind catch a second call.
    this.target = null;
  }
}
