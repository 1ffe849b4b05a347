/*
 * Connects the order-info screen's layout to fields on the target activity. It also sends taps on
 * seven views to one handler, target.onViewClicked, which tells them apart by the view it
 * receives. The constructor looks up each view once in source and stores each tappable view in its
 * own field so that unbind can later remove that view's listener. unbind clears the target's view
 * fields, removes every listener and drops the target, and a second call throws.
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

public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these view fields holds one tappable view found in the constructor. It is kept only so
   * unbind can clear that view's listener and release the reference.
   */
  private View view2131231124;

  private View view2131231192;

  private View view2131230964;

  private View view2131230932;

  private View view2131231182;

  private View view2131230894;

  private View view2131230868;

  /**
   * Each findRequired lookup throws if its id is missing from source. A layout that lacks any of
   * these ids therefore fails here at bind time instead of leaving a null field to fail later.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This variable is reused for every tappable lookup, so each result must be copied into its
    // own field before the next lookup overwrites it.
    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvNameTel = Utils.findRequiredViewAsType(source, R.id.tv_name_tel, "field 'tvNameTel'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231124 = view;
    // The debouncing listener drops a repeat tap that arrives too soon after the last one. A quick
    // double tap on, for example, the pay view reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each listener captures the final constructor parameter, so it calls the same activity
        // that was bound.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revise, "method 'onViewClicked'");
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechatPay, "method 'onViewClicked'");
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aliPay, "method 'onViewClicked'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subtract, "method 'onViewClicked'");
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * The null check comes first, so a second call throws before it touches any field. Each listener
   * is removed before its view field is nulled, because once the field is null there is nothing
   * left to remove the listener through.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.tvNumber = null;
    target.tvProvince = null;
    target.tvDetail = null;
    target.tvNameTel = null;
    target.tvAllPrice = null;
    target.ivWechatPay = null;
    target.ivAliPay = null;
    target.tvDeliverTime = null;

    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;

    // Nulling the target last marks the bindings as cleared for the check at the top of this
    // method.
    this.target = null;
  }
}
