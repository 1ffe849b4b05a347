/*
 * Wires an OrderQueryDetailActivity to its layout. The constructor looks up every bound field
 * under source before it attaches any listener. It keeps the tv_back and tv_share views in fields,
 * because unbind needs them after the activity's own references are cleared. unbind nulls the same
 * fields, detaches the two listeners and then clears target, so each binding can be undone only
 * once.
 */
package cn.tormebex.litekrnavi.ui.person.order;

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
 * Binds eleven fields and sends tv_back and tv_share to onViewClicked. tvService gets no listener
 * here, because the activity sets its own.
 */
public class OrderQueryDetailActivity_ViewBinding<T extends OrderQueryDetailActivity> implements Unbinder {
  /**
   * Null only after unbind. The check in unbind relies on this.
   */
  protected T target;

  private View view2131231124;

  private View view2131231198;

  @UiThread
  public OrderQueryDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type. The quoted
    // text names the field in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The lookup asks for ImageView because the activity declares tvRight as an ImageView, even
    // though its name suggests text.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.tvNameTel = Utils.findRequiredViewAsType(source, R.id.tv_name_tel, "field 'tvNameTel'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvTransportTime = Utils.findRequiredViewAsType(source, R.id.tv_transport_time, "field 'tvTransportTime'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231124 = view;
    // Debounced, so a rapid double tap triggers only one back or share action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This calls the final constructor parameter, not the field. It keeps reaching the
        // activity after this.target is nulled, until unbind removes the listener.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131231198 = view;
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
    // Guards against a double unbind, which would otherwise fail later on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.tvNameTel = null;
    target.tvDetail = null;
    target.tvOrderId = null;
    target.tvOrderTime = null;
    target.tvTransportTime = null;
    target.tvSubject = null;
    target.tvAmount = null;
    target.tvAllPrice = null;
    target.tvService = null;

    // Detaching the listeners stops the views from reaching the activity through the anonymous
    // listeners.
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;

    // Cleared last, so a failure partway through unbind leaves the guard unset.
    this.target = null;
  }
}
