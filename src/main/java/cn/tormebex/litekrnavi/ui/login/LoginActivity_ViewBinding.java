/*
 * Butter Knife binding for the login screen. The constructor looks up each view LoginActivity
 * needs in the given root and writes it into the activity's fields. Three clickable views send
 * their clicks to the activity's single onViewClicked, which tells them apart by the view passed
 * in. unbind reverses this once: afterwards the activity's view fields are null and the binding
 * holds nothing, and a second call throws.
 */
package cn.tormebex.litekrnavi.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * Binds the login screen's views; tv_back, tv_send_code and tv_sure go to onViewClicked.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run, and unbind checks that to refuse a
   * second call.
   */
  protected T target;

  /**
   * This field and the two below keep the clickable views so that unbind can still reach them and
   * clear their listeners after the activity's own fields are nulled.
   */
  private View tvSendCodeView;

  private View tvSureView;

  private View tvBackView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the quoted description in its message, when
    // the id is missing from the layout or the view has another type. A layout change therefore
    // fails here at bind time rather than later. The id et_user_name_one feeds etUserName.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name_one, "field 'etUserName'", EditText.class);
    target.etIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_identify_code, "field 'etIdentifyCode'", EditText.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share the same View instance.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread
    // runs its re-enable step, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    target.tvTelPhone = Utils.findRequiredViewAsType(source, R.id.tv_telPhone, "field 'tvTelPhone'", TextView.class);
    target.linGetVerify = Utils.findRequiredViewAsType(source, R.id.lin_get_verify, "field 'linGetVerify'", LinearLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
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

    target.etUserName = null;
    target.etIdentifyCode = null;
    target.tvSendCode = null;
    target.tvSure = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.tvTelPhone = null;
    target.linGetVerify = null;
    target.llOne = null;
    target.llTwo = null;
    target.tvBack = null;

    // Each listener holds target, so detaching them lets the activity go.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    // Nulling target last marks the binding as spent, so the check at the top of unbind catches a
    // second call.
    this.target = null;
  }
}
