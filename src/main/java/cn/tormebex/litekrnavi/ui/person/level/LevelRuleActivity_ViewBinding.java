/*
 * Connects a LevelRuleActivity to its layout. The constructor finds six required views by id,
 * casts them and stores them in the activity's fields. It also routes clicks on tv_back to
 * onViewClicked. unbind nulls those fields, removes the listener and clears target, and a second
 * call throws.
 */
package cn.tormebex.litekrnavi.ui.person.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class LevelRuleActivity_ViewBinding<T extends LevelRuleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the tv_back listener, because the activity has no field for
   * this view.
   */
  private View tvBackView;

  @UiThread
  public LevelRuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.layout_exp1 = Utils.findRequiredViewAsType(source, R.id.layout_exp1, "field 'layout_exp1'", LinearLayout.class);
    target.layout_exp2 = Utils.findRequiredViewAsType(source, R.id.layout_exp2, "field 'layout_exp2'", LinearLayout.class);
    target.layout_exp3 = Utils.findRequiredViewAsType(source, R.id.layout_exp3, "field 'layout_exp3'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // tv_back has no field on the activity. It is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    // The anonymous listener holds target until unbind detaches it. DebouncingOnClickListener
    // filters rapid repeat clicks before doClick.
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
    // A null target means unbind already ran, so a second call throws instead of touching the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_exp1 = null;
    target.layout_exp2 = null;
    target.layout_exp3 = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.recyclerView = null;

    // Detaching the listener drops this view's reference to the activity through the anonymous
    // class.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
