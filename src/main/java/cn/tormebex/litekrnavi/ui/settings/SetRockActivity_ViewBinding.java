/*
 * Binds the settings activity's title bar and its five setting rows. Three views become plain
 * fields. The back image and the five rows become both fields and click sources, and their
 * debounced listeners all pass the clicked view to the same onViewClicked(View). The constructor
 * runs once on the UI thread with the activity and its root view. unbind clears the nine fields,
 * detaches the six listeners and drops the activity; a second call throws because target is null.
 */
package cn.tormebex.litekrnavi.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * Binds the settings page's views; the back button and the five rows go to onViewClicked.
 */
public class SetRockActivity_ViewBinding<T extends SetRockActivity> implements Unbinder {
  /**
   * Set first in the constructor and cleared last in unbind; its null value marks a finished
   * unbind.
   */
  protected T target;

  /**
   * Each kept view is the same object as the matching activity field. It stays here so its
   * listener can still be removed after those fields are nulled.
   */
  private View tvBackView;

  private View linSet1View;

  private View linSet2View;

  private View linSet3View;

  private View linSet4View;

  private View linSet5View;

  @UiThread
  public SetRockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back control is bound as an ImageView. The raw view is kept for unbinding, and castView
    // types the field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    // Each row is bound as a LinearLayout and forwards to onViewClicked, which must branch on the
    // row's id. Swapping two row ids in the layout swaps what those rows do.
    view = Utils.findRequiredView(source, R.id.lin_set1, "field 'linSet1' and method 'onViewClicked'");
    target.linSet1 = Utils.castView(view, R.id.lin_set1, "field 'linSet1'", LinearLayout.class);
    linSet1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_set2, "field 'linSet2' and method 'onViewClicked'");
    target.linSet2 = Utils.castView(view, R.id.lin_set2, "field 'linSet2'", LinearLayout.class);
    linSet2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_set3, "field 'linSet3' and method 'onViewClicked'");
    target.linSet3 = Utils.castView(view, R.id.lin_set3, "field 'linSet3'", LinearLayout.class);
    linSet3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_set4, "field 'linSet4' and method 'onViewClicked'");
    target.linSet4 = Utils.castView(view, R.id.lin_set4, "field 'linSet4'", LinearLayout.class);
    linSet4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_set5, "field 'linSet5' and method 'onViewClicked'");
    target.linSet5 = Utils.castView(view, R.id.lin_set5, "field 'linSet5'", LinearLayout.class);
    linSet5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding once; a repeated call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled first. The kept views below are separate references, so
    // they still reach the listeners.
    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.linSet1 = null;
    target.linSet2 = null;
    target.linSet3 = null;
    target.linSet4 = null;
    target.linSet5 = null;

    // Each listener holds target, so detaching them lets the activity go.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    linSet1View.setOnClickListener(null);
    linSet1View = null;
    linSet2View.setOnClickListener(null);
    linSet2View = null;
    linSet3View.setOnClickListener(null);
    linSet3View = null;
    linSet4View.setOnClickListener(null);
    linSet4View = null;
    linSet5View.setOnClickListener(null);
    linSet5View = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
