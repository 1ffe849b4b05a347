/*
 * Connects KRMarkerActivity to its layout. The constructor looks up each view by id in source,
 * casts it to the field's type and stores it in the activity's package-private fields. A missing
 * view or a type mismatch throws at once and names the field. The back and buy views also get
 * click listeners that forward to onViewClicked. unbind undoes all of this and may run only once
 * per binding.
 */
package cn.tormebex.litekrnavi.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class KRMarkerActivity_ViewBinding<T extends KRMarkerActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the back view's listener.
   */
  private View view2131231124;

  /**
   * Held so unbind can detach the buy button's listener.
   */
  private View view2131231205;

  @UiThread
  public KRMarkerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDec1 = Utils.findRequiredViewAsType(source, R.id.tv_dec1, "field 'tvDec1'", TextView.class);
    target.tvDec2 = Utils.findRequiredViewAsType(source, R.id.tv_dec2, "field 'tvDec2'", TextView.class);
    target.tvDec3 = Utils.findRequiredViewAsType(source, R.id.tv_dec3, "field 'tvDec3'", TextView.class);
    // One lookup serves both the tvBack field and the click hookup, so the description string
    // names both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    view2131231124 = view;
    // DebouncingOnClickListener drops repeat taps until it re-enables itself, so a quick double
    // tap calls onViewClicked once and does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131231205 = view;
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
    // A second unbind, or one after clearing, fails here instead of dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDec1 = null;
    target.tvDec2 = null;
    target.tvDec3 = null;
    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.tvSure = null;

    // Removing the listeners drops their references to target, so the activity is not kept alive
    // through its views.
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231205.setOnClickListener(null);
    view2131231205 = null;

    this.target = null;
  }
}
