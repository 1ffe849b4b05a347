/*
 * Links NaviAroundActivity's annotated view fields to views in a given layout and sends
 * back-button clicks to onViewClicked. The constructor fills every field, and a missing view makes
 * ButterKnife's findRequired helpers throw. unbind clears the same fields and the listener, and it
 * works only once.
 */
package cn.tormebex.litekrnavi.navi.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class NaviAroundActivity_ViewBinding<T extends NaviAroundActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public NaviAroundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.recycler_round = Utils.findRequiredViewAsType(source, R.id.recycler_round, "field 'recycler_round'", RecyclerView.class);
    target.image_nearby = Utils.findRequiredViewAsType(source, R.id.image_nearby, "field 'image_nearby'", ImageView.class);
    target.image_life_service = Utils.findRequiredViewAsType(source, R.id.image_life_service, "field 'image_life_service'", ImageView.class);
    target.image_cate = Utils.findRequiredViewAsType(source, R.id.image_cate, "field 'image_cate'", ImageView.class);
    target.image_market = Utils.findRequiredViewAsType(source, R.id.image_market, "field 'image_market'", ImageView.class);
    target.image_station = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'image_station'", ImageView.class);
    target.image_toilet = Utils.findRequiredViewAsType(source, R.id.image_toilet, "field 'image_toilet'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debouncing listener drops a repeated click that comes right after another, so
    // a double tap does not call onViewClicked twice.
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
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.recycler_round = null;
    target.image_nearby = null;
    target.image_life_service = null;
    target.image_cate = null;
    target.image_market = null;
    target.image_station = null;
    target.image_toilet = null;

    // The listener is detached because it holds the activity, and clearing it lets the activity be
    // released.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
