/*
 * Connects KRMarkerMainActivity2's fields to views in source and sends clicks on nine views to its
 * onViewClicked. Each view is looked up by id and, where the activity has a field for it, cast to
 * that field's type. Views with a click handler are also kept in this binding so unbind can detach
 * them. unbind clears the six target fields, removes all nine listeners and drops target, after
 * which a second call throws.
 */
package cn.tormebex.litekrnavi.ui.person.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class KRMarkerMainActivity2_ViewBinding<T extends KRMarkerMainActivity2> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view, including the two product layouts and the name and
   * description texts, which have no field on the target.
   */
  private View tvBackView;
  private View tvGlasses1PriceView;
  private View tvGlasses2PriceView;
  private View layoutGlasses1View;
  private View layoutGlasses2View;
  private View tvGlasses1NameView;
  private View tvGlasses2NameView;
  private View tvGlasses1DescView;
  private View tvGlasses2DescView;

  @UiThread
  public KRMarkerMainActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // Debounced so a rapid second tap is dropped while the first click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    // The price texts are both fields and click sources, so each is found, cast and stored in two
    // places.
    view = Utils.findRequiredView(source, R.id.tv_glasses_1_price, "field 'tv_glasses_1_price' and method 'onViewClicked'");
    target.tv_glasses_1_price = Utils.castView(view, R.id.tv_glasses_1_price, "field 'tv_glasses_1_price'", TextView.class);
    tvGlasses1PriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_glasses_2_price, "field 'tv_glasses_2_price' and method 'onViewClicked'");
    target.tv_glasses_2_price = Utils.castView(view, R.id.tv_glasses_2_price, "field 'tv_glasses_2_price'", TextView.class);
    tvGlasses2PriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_active has no click handler, so only the typed field is set.
    target.layout_active = Utils.findRequiredViewAsType(source, R.id.layout_active, "field 'layout_active'", RelativeLayout.class);
    // Method-only binding: the view is not cast or stored on target, only kept here for unbind.
    view = Utils.findRequiredView(source, R.id.layout_glasses_1, "method 'onViewClicked'");
    layoutGlasses1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_glasses_2, "method 'onViewClicked'");
    layoutGlasses2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name and description clicks reach onViewClicked, which has no case for these ids.
    view = Utils.findRequiredView(source, R.id.tv_glasses_1_name, "method 'onViewClicked'");
    tvGlasses1NameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_glasses_2_name, "method 'onViewClicked'");
    tvGlasses2NameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_glasses_1_desc, "method 'onViewClicked'");
    tvGlasses1DescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_glasses_2_desc, "method 'onViewClicked'");
    tvGlasses2DescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled as the last step of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.tv_glasses_1_price = null;
    target.tv_glasses_2_price = null;
    target.layout_active = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvGlasses1PriceView.setOnClickListener(null);
    tvGlasses1PriceView = null;
    tvGlasses2PriceView.setOnClickListener(null);
    tvGlasses2PriceView = null;
    layoutGlasses1View.setOnClickListener(null);
    layoutGlasses1View = null;
    layoutGlasses2View.setOnClickListener(null);
    layoutGlasses2View = null;
    tvGlasses1NameView.setOnClickListener(null);
    tvGlasses1NameView = null;
    tvGlasses2NameView.setOnClickListener(null);
    tvGlasses2NameView = null;
    tvGlasses1DescView.setOnClickListener(null);
    tvGlasses1DescView = null;
    tvGlasses2DescView.setOnClickListener(null);
    tvGlasses2DescView = null;

    // Cleared last, after the listeners are gone, so the guard above trips on any later call.
    this.target = null;
  }
}
