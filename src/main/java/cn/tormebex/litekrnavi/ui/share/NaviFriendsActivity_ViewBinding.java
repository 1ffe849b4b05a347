/*
 * Connects NaviFriendsActivity's title text, right-hand image button, search input, contact list
 * and swipe-refresh layout to views found under a source view. It also sends clicks on the right
 * button and the back button to the activity's onViewClicked. The constructor fills the activity's
 * fields and adds two click listeners, keeping the clicked views so unbind can remove those
 * listeners later. unbind may run only once; after it, neither the activity nor this binder holds
 * the views.
 */
package cn.tormebex.litekrnavi.ui.share;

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
import cn.tormebex.litekrnavi.widget.SwipeRefreshLoadLayout;

public class NaviFriendsActivity_ViewBinding<T extends NaviFriendsActivity> implements Unbinder {
  protected T target;

  /**
   * The right button's view, kept only so unbind can remove its click listener.
   */
  private View viewSource;

  /**
   * The back button's view, also kept only for unbind, since no field on the activity holds it.
   */
  private View viewSource1;

  @UiThread
  public NaviFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // tv_right is looked up once and used both as a field and as a click source. The description
    // names both uses, so the error for a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.inputEdittext = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'inputEdittext'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_contacts_list, "field 'recyclerView'", RecyclerView.class);
    target.recyclerSwipe = Utils.findRequiredViewAsType(source, R.id.recycler_swipe, "field 'recyclerSwipe'", SwipeRefreshLoadLayout.class);
    // tv_back gets no activity field, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewSource1 = view;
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
    // A second unbind call fails here, because the first call cleared target on its last line.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvTitleName = null;
    target.tvRight = null;
    target.inputEdittext = null;
    target.recyclerView = null;
    target.recyclerSwipe = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;

    this.target = null;
  }
}
