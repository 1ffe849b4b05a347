/*
 * Wires GroupBuyStartActivity's annotated fields to views in its layout and routes back-button
 * clicks to onViewClicked, then clears those links again in unbind. The constructor looks up each
 * required view by id and casts it to the field's type. unbind reverses every assignment and can
 * run only once.
 */
package cn.tormebex.litekrnavi.ui.person.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class GroupBuyStartActivity_ViewBinding<T extends GroupBuyStartActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the back view.
   */
  private View view2131231362;

  @UiThread
  public GroupBuyStartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when an id is missing or has another
    // view type, so the layout and the fields must stay in step.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.text_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.text_minute, "field 'tvMinute'", TextView.class);
    target.tvGroupBuyCode = Utils.findRequiredViewAsType(source, R.id.text_group_buy_code, "field 'tvGroupBuyCode'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'tvPay'", TextView.class);
    target.tvGroupBuyInfo = Utils.findRequiredViewAsType(source, R.id.text_group_buy_info, "field 'tvGroupBuyInfo'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.layout_group = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'layout_group'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231362 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // back calls onViewClicked once.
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
    // A second unbind throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvGroupBuyCode = null;
    target.tvPay = null;
    target.tvGroupBuyInfo = null;
    target.tvRight = null;
    target.tvTitleName = null;
    target.layout_group = null;

    view2131231362.setOnClickListener(null);
    view2131231362 = null;

    this.target = null;
  }
}
