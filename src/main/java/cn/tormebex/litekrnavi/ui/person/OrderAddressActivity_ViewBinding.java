/*
 * Connects OrderAddressActivity to its layout. The constructor looks up the title, right-hand and
 * four input views by id in source, casts them and stores them in the activity's fields. It also
 * attaches click listeners to the back and confirm views, which are not kept as fields, and those
 * listeners forward to onViewClicked. A missing view or a wrong type throws at once. unbind clears
 * the fields, detaches both listeners, and throws if called again.
 */
package cn.tormebex.litekrnavi.ui.person;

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

public class OrderAddressActivity_ViewBinding<T extends OrderAddressActivity> implements Unbinder {
  protected T target;

  /**
   * The back view exists only for its click listener; it is held so unbind can detach it.
   */
  private View view2131231124;

  /**
   * The confirm view is held only so unbind can detach its listener.
   */
  private View view2131231205;

  @UiThread
  public OrderAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'etProvince'", EditText.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131231205 = view;
    // Debouncing drops rapid repeat taps, so one quick double tap on confirm does not open
    // OrderInfoActivity twice.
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

    target.tvTitleName = null;
    target.tvRight = null;
    target.etName = null;
    target.etTel = null;
    target.etProvince = null;
    target.etDetail = null;

    // Detaching the listeners drops their captured target reference, so the views no longer keep
    // the activity alive.
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231205.setOnClickListener(null);
    view2131231205 = null;

    this.target = null;
  }
}
