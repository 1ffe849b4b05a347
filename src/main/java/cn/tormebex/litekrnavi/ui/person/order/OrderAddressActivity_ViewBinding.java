/*
 * Connects OrderAddressActivity's annotated view fields and its click handler to the inflated
 * layout, and undoes that in unbind. The constructor looks up each required view in source and
 * fills seven fields. It sends clicks on the back and confirm views to onViewClicked and keeps
 * both views so their listeners can be removed. unbind clears every field, the listeners and the
 * target, so calling it twice throws IllegalStateException.
 */
package cn.tormebex.litekrnavi.ui.person.order;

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
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are gone.
   */
  protected T target;

  /**
   * The back view, held so unbind can detach its listener.
   */
  private View view2131231362;

  /**
   * The confirm view, held for the same purpose.
   */
  private View view2131231496;

  @UiThread
  public OrderAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes findRequiredViewAsType throw, naming the quoted field.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'etProvince'", EditText.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.etPromoteCode = Utils.findRequiredViewAsType(source, R.id.et_promote_code, "field 'etPromoteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231362 = view;
    // A repeat click in quick succession is dropped by DebouncingOnClickListener; otherwise the
    // click goes to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131231496 = view;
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
    // A second unbind fails here instead of hitting the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.etName = null;
    target.etTel = null;
    target.etProvince = null;
    target.etDetail = null;
    target.etPromoteCode = null;

    // The listeners are removed before the references are nulled, so clicks stop reaching the
    // activity.
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231496.setOnClickListener(null);
    view2131231496 = null;

    this.target = null;
  }
}
