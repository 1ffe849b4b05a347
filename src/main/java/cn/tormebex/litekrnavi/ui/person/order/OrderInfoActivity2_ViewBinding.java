/*
 * Fills the order activity's view fields from its inflated layout and attaches debounced click
 * handlers to seven views. All seven pass the clicked view to the same onViewClicked(View).
 * Thirteen views become fields only. The add and subtract images become both fields and click
 * sources. The other five click sources get no field. The constructor runs once on the UI thread.
 * If any view is missing or has the wrong class, it throws with the field or method named in the
 * message. unbind reverses the binding once; a second call finds target null and throws.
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
 * Binds the order screen's views. The last click source is the literal id the activity's
 * @OnClick names (pinned in res/values/public.xml), bound like the others.
 */
public class OrderInfoActivity2_ViewBinding<T extends OrderInfoActivity2> implements Unbinder {
  /**
   * The activity being bound. It is set first in the constructor and cleared last in unbind, whose
   * null check relies on it.
   */
  protected T target;

  /**
   * The kept views exist so unbind can remove the listeners later; each is the same object its
   * handler was attached to.
   */
  private View ivAddView;

  private View ivSubtractView;

  private View llAliPayView;

  private View llWechatPayView;

  private View tvBackView;

  private View tvReviseView;

  /**
   * Holds the view found by a numeric id instead of an R.id name; it is handled exactly like the
   * other click sources.
   */
  private View view2131231476;

  @UiThread
  public OrderInfoActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvNameTel = Utils.findRequiredViewAsType(source, R.id.tv_name_tel, "field 'tvNameTel'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // tvRight is looked up as an ImageView, so the layout must hold an ImageView at that id or the
    // constructor throws.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.tv_glasses_name = Utils.findRequiredViewAsType(source, R.id.tv_glasses_name, "field 'tv_glasses_name'", TextView.class);
    target.text_pay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'text_pay'", TextView.class);
    // findRequiredView comes first so the raw view can be kept for unbinding; castView then checks
    // its type for the field.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClicked'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    ivAddView = view;
    // Every handler forwards to the same onViewClicked, so the activity can only tell sources
    // apart by the view's id. DebouncingOnClickListener drops a click that arrives before the
    // previous click's re-enable has run on the main thread, so a quick double tap on add counts
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subtract, "field 'iv_subtract' and method 'onViewClicked'");
    target.iv_subtract = Utils.castView(view, R.id.iv_subtract, "field 'iv_subtract'", ImageView.class);
    ivSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The payment rows set no field; their only references are the argument passed to
    // onViewClicked and llAliPayView.
    view = Utils.findRequiredView(source, R.id.ll_aliPay, "method 'onViewClicked'");
    llAliPayView = view;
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
    // This lookup has no R.id name. If resources are renumbered, it finds whatever then holds this
    // value, or nothing, in which case it throws.
    view = Utils.findRequiredView(source, 2131231476, "method 'onViewClicked'");
    view2131231476 = view;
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

    // Only the fifteen fields set in the constructor are nulled; the five click-only views appear
    // only in the listener block below.
    target.tvAllPrice = null;
    target.tvDeliverTime = null;
    target.tvDetail = null;
    target.tvNameTel = null;
    target.tvNumber = null;
    target.tvPay = null;
    target.tvProvince = null;
    target.ivAliPay = null;
    target.ivWechatPay = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.tv_glasses_name = null;
    target.text_pay = null;
    target.iv_add = null;
    target.iv_subtract = null;

    // Each listener holds target, so detaching them lets the activity go.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivSubtractView.setOnClickListener(null);
    ivSubtractView = null;
    llAliPayView.setOnClickListener(null);
    llAliPayView = null;
    llWechatPayView.setOnClickListener(null);
    llWechatPayView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvReviseView.setOnClickListener(null);
    tvReviseView = null;
    view2131231476.setOnClickListener(null);
    view2131231476 = null;

    // Cleared after the listeners, so the guard at the top rejects any later call.
    this.target = null;
  }
}
