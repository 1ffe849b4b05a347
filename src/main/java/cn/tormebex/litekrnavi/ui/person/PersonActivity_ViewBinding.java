/*
 * Connects PersonActivity's annotated fields to views found by id inside a source view and sends
 * clicks on six of them to onViewClicked. For each field the constructor looks up the required
 * view and casts it to the field's type. Each clickable view is also kept in a private field so
 * that unbind can later detach its listener. unbind sets every bound field on the target to null,
 * removes those listeners and clears target, and a cleared target makes a second unbind call fail.
 */
package cn.tormebex.litekrnavi.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * Generic over the target type, so a subclass of PersonActivity can be bound through the same
 * fields.
 */
public class PersonActivity_ViewBinding<T extends PersonActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds a clickable view only so that unbind can remove its listener.
   */
  private View backClickView;

  private View userNameClickView;

  private View versionClickView;

  private View notLoginClickView;

  private View levelClickView;

  private View goldClickView;

  @UiThread
  public PersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped and cast in a second step because the listener needs the same
    // view object.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    backClickView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat taps; doClick then passes
    // the tapped view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed are found and cast in one step and get no listener.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_userName, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    userNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    versionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_has_login = Utils.findRequiredViewAsType(source, R.id.rl_has_login, "field 'rl_has_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_not_login, "field 'rl_not_login' and method 'onViewClicked'");
    target.rl_not_login = Utils.castView(view, R.id.rl_not_login, "field 'rl_not_login'", LinearLayout.class);
    notLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_level, "field 'layout_level' and method 'onViewClicked'");
    target.layout_level = Utils.castView(view, R.id.layout_level, "field 'layout_level'", LinearLayout.class);
    levelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gold, "field 'layout_gold' and method 'onViewClicked'");
    target.layout_gold = Utils.castView(view, R.id.layout_gold, "field 'layout_gold'", LinearLayout.class);
    goldClickView = view;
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
    // The local copy lets the null check reject a second unbind after target has been cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.tvUserName = null;
    target.tvVersion = null;
    target.rlVersion = null;
    target.rl_has_login = null;
    target.rl_not_login = null;
    target.tv_level = null;
    target.tv_coin = null;
    target.layout_level = null;
    target.layout_gold = null;

    // Listeners are removed before the references are set to null, because after that nothing here
    // can reach the views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    userNameClickView.setOnClickListener(null);
    userNameClickView = null;
    versionClickView.setOnClickListener(null);
    versionClickView = null;
    notLoginClickView.setOnClickListener(null);
    notLoginClickView = null;
    levelClickView.setOnClickListener(null);
    levelClickView = null;
    goldClickView.setOnClickListener(null);
    goldClickView = null;

    // Clearing target last is what makes any later unbind throw.
    this.target = null;
  }
}
