/*
 * Connects KRMarkerVersion2Activity's fields and click handlers to the views in its layout, in
 * ButterKnife's generated style. The constructor finds each required view in source, casts it, and
 * stores it in the target's field. It also gives the back and pay views debouncing listeners that
 * forward to onViewClicked. unbind undoes all of this and clears target, so a second call throws.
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

public class KRMarkerVersion2Activity_ViewBinding<T extends KRMarkerVersion2Activity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  protected T target;

  /**
   * Holds the clickable views so unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View view2131231362;

  private View view2131231304;

  @UiThread
  public KRMarkerVersion2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not of the requested type.
    target.tvDec1 = Utils.findRequiredViewAsType(source, R.id.tv_dec1, "field 'tvDec1'", TextView.class);
    target.tvDec2 = Utils.findRequiredViewAsType(source, R.id.tv_dec2, "field 'tvDec2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    view2131231362 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_go_pay, "field 'text_go_pay' and method 'onViewClicked'");
    target.text_go_pay = Utils.castView(view, R.id.text_go_pay, "field 'text_go_pay'", TextView.class);
    view2131231304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDec1 = null;
    target.tvDec2 = null;
    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.tvPrice = null;
    target.text_price = null;
    target.layout_bottom = null;
    target.text_go_pay = null;

    // Removing the listeners drops their captured reference to target, so the views no longer hold
    // the activity.
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231304.setOnClickListener(null);
    view2131231304 = null;

    this.target = null;
  }
}
