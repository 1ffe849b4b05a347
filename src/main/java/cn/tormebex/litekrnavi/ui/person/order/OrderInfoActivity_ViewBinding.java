/*
 * Fills the order activity's view fields from its layout and attaches debounced click handlers to
 * seven views. All seven forward the clicked view to one onViewClicked(View). Fourteen views
 * become fields, and one of them, the pay text, also takes clicks. The other six click sources are
 * kept only in this object: back, revise, both payment rows, subtract and add. A view that is
 * missing from the layout or has another class makes the constructor throw. unbind clears the
 * fields, detaches all seven listeners and drops the activity; a second call throws.
 */
package cn.tormebex.litekrnavi.ui.person.order;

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

/**
 * Binds the order screen's views and routes its seven clickable views to onViewClicked.
 */
public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {
  /**
   * The listeners capture the constructor parameter, not this field, so nulling this field alone
   * would not release the activity.
   */
  protected T target;

  /**
   * These click sources are kept only for unbind, which calls setOnClickListener on each. They are
   * all non-null once the constructor has finished.
   */
  private View tvPayView;

  private View tvBackView;

  private View tvReviseView;

  private View llWechatPayView;

  private View llAliPayView;

  private View ivSubtractView;

  private View ivAddView;

  @UiThread
  public OrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // tvRight is cast to ImageView, so the layout must hold an ImageView at that id.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.tvNameTel = Utils.findRequiredViewAsType(source, R.id.tv_name_tel, "field 'tvNameTel'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    // The pay text is both a field and a click source. The raw view is found, cast for the field,
    // then kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws on its own, so their order only decides which missing view is reported
    // first.
    target.text_pay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'text_pay'", TextView.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.tv_glasses_name = Utils.findRequiredViewAsType(source, R.id.tv_glasses_name, "field 'tv_glasses_name'", TextView.class);
    // layout_bottom is the only LinearLayout field; if that id holds something that is not a
    // LinearLayout, the cast throws.
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    // No field is set for the remaining sources; onViewClicked receives them only as its argument
    // and must branch on their ids.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revise, "method 'onViewClicked'");
    tvReviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechatPay, "method 'onViewClicked'");
    llWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aliPay, "method 'onViewClicked'");
    llAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subtract, "method 'onViewClicked'");
    ivSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor once; a second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each of the fourteen fields the constructor set, so the activity keeps no views after
    // unbinding.
    target.tvTitleName = null;
    target.tvRight = null;
    target.tvNameTel = null;
    target.tvProvince = null;
    target.tvDetail = null;
    target.ivWechatPay = null;
    target.ivAliPay = null;
    target.tvNumber = null;
    target.tvAllPrice = null;
    target.tvPay = null;
    target.text_pay = null;
    target.tvDeliverTime = null;
    target.tv_glasses_name = null;
    target.layout_bottom = null;

    // Each listener holds target, so detaching them lets the activity go.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvReviseView.setOnClickListener(null);
    tvReviseView = null;
    llWechatPayView.setOnClickListener(null);
    llWechatPayView = null;
    llAliPayView.setOnClickListener(null);
    llAliPayView = null;
    ivSubtractView.setOnClickListener(null);
    ivSubtractView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;

    // Cleared last, so the null check above rejects later calls.
    this.target = null;
  }
}
