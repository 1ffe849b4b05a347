/*
 * Binds the views of an inflated settings layout to fields of a SetFreeWalkTabActivity and sends
 * clicks on the back button and on every checkbox to the activity's single onViewClicked(View)
 * handler. The constructor looks up each view under the given root, stores it in the activity, and
 * keeps the clickable ones in private fields. unbind() later uses those fields to detach the
 * listeners and null out the references. The expected order is construction once per inflated
 * layout, then exactly one unbind().
 */
package cn.tormebex.litekrnavi.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

/**
 * Holds the activity only between construction and unbind(), so an unbound binding no longer keeps
 * the activity reachable.
 */
public class SetFreeWalkTabActivity_ViewBinding<T extends SetFreeWalkTabActivity> implements Unbinder {
  /**
   * Non-null after construction and set to null by unbind(), which uses it to detect a second
   * call.
   */
  protected T target;

  /**
   * Each of these View fields keeps one view that received a click listener, because unbind() must
   * reach the view again to remove it; views that only fill a field have no such holder.
   */
  private View view925;

  private View view504;

  private View view422;

  private View view357;

  private View view356;

  private View view355;

  private View view354;

  private View view361;

  private View view353;

  private View view352;

  private View view351;

  private View view350;

  private View view349;

  private View view348;

  private View view347;

  private View view346;

  private View view345;

  private View view344;

  private View view343;

  private View view342;

  private View view360;

  private View view358;

  /**
   * Every lookup runs against source, so source must be the root that contains all listed ids; the
   * first missing or mistyped view throws and skips the remaining bindings.
   */
  @UiThread
  public SetFreeWalkTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // which makes a layout missing this view fail here instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, because the field is declared with that
    // type.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    view925 = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and re-enables it by posting to the main thread. A click that lands before that post runs is
    // dropped, so two checkboxes tapped within one frame produce only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the clicked view itself, so onViewClicked must tell views apart by
        // v's id, because every listener here routes to this same method.
        target.onViewClicked(v);
      }
    });
    // These three views and the title bar only fill fields, so no listener is set on them and no
    // holder field keeps them for unbind().
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
    // For a CheckBox, Android toggles the checked state before it calls the click listener.
    // onViewClicked therefore reads the new state, and a click dropped by the debounce still
    // leaves the box toggled.
    view = Utils.findRequiredView(source, R.id.checkboxAll, "field 'checkboxAll' and method 'onViewClicked'");
    target.checkboxAll = Utils.castView(view, R.id.checkboxAll, "field 'checkboxAll'", CheckBox.class);
    view504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkboxes are bound in this listed order rather than by number, for example checkbox2
    // after checkbox8 and checkbox1 near the end. Failures therefore stop at the first missing id
    // in this sequence.
    view = Utils.findRequiredView(source, R.id.checkbox6, "field 'checkbox6' and method 'onViewClicked'");
    target.checkbox6 = Utils.castView(view, R.id.checkbox6, "field 'checkbox6'", CheckBox.class);
    view422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox7, "field 'checkbox7' and method 'onViewClicked'");
    target.checkbox7 = Utils.castView(view, R.id.checkbox7, "field 'checkbox7'", CheckBox.class);
    view357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox8, "field 'checkbox8' and method 'onViewClicked'");
    target.checkbox8 = Utils.castView(view, R.id.checkbox8, "field 'checkbox8'", CheckBox.class);
    view356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox2, "field 'checkbox2' and method 'onViewClicked'");
    target.checkbox2 = Utils.castView(view, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    view355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox9, "field 'checkbox9' and method 'onViewClicked'");
    target.checkbox9 = Utils.castView(view, R.id.checkbox9, "field 'checkbox9'", CheckBox.class);
    view354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox10, "field 'checkbox10' and method 'onViewClicked'");
    target.checkbox10 = Utils.castView(view, R.id.checkbox10, "field 'checkbox10'", CheckBox.class);
    view361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox11, "field 'checkbox11' and method 'onViewClicked'");
    target.checkbox11 = Utils.castView(view, R.id.checkbox11, "field 'checkbox11'", CheckBox.class);
    view353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox12, "field 'checkbox12' and method 'onViewClicked'");
    target.checkbox12 = Utils.castView(view, R.id.checkbox12, "field 'checkbox12'", CheckBox.class);
    view352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox13, "field 'checkbox13' and method 'onViewClicked'");
    target.checkbox13 = Utils.castView(view, R.id.checkbox13, "field 'checkbox13'", CheckBox.class);
    view351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox14, "field 'checkbox14' and method 'onViewClicked'");
    target.checkbox14 = Utils.castView(view, R.id.checkbox14, "field 'checkbox14'", CheckBox.class);
    view350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox15, "field 'checkbox15' and method 'onViewClicked'");
    target.checkbox15 = Utils.castView(view, R.id.checkbox15, "field 'checkbox15'", CheckBox.class);
    view349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox16, "field 'checkbox16' and method 'onViewClicked'");
    target.checkbox16 = Utils.castView(view, R.id.checkbox16, "field 'checkbox16'", CheckBox.class);
    view348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox17, "field 'checkbox17' and method 'onViewClicked'");
    target.checkbox17 = Utils.castView(view, R.id.checkbox17, "field 'checkbox17'", CheckBox.class);
    view347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox18, "field 'checkbox18' and method 'onViewClicked'");
    target.checkbox18 = Utils.castView(view, R.id.checkbox18, "field 'checkbox18'", CheckBox.class);
    view346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox19, "field 'checkbox19' and method 'onViewClicked'");
    target.checkbox19 = Utils.castView(view, R.id.checkbox19, "field 'checkbox19'", CheckBox.class);
    view345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox20, "field 'checkbox20' and method 'onViewClicked'");
    target.checkbox20 = Utils.castView(view, R.id.checkbox20, "field 'checkbox20'", CheckBox.class);
    view344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // checkbox1 follows the same pattern as the others: a required CheckBox, a holder field for
    // unbind(), and a debounced click sent to onViewClicked.
    view = Utils.findRequiredView(source, R.id.checkbox1, "field 'checkbox1' and method 'onViewClicked'");
    target.checkbox1 = Utils.castView(view, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    view343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox3, "field 'checkbox3' and method 'onViewClicked'");
    target.checkbox3 = Utils.castView(view, R.id.checkbox3, "field 'checkbox3'", CheckBox.class);
    view342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox4, "field 'checkbox4' and method 'onViewClicked'");
    target.checkbox4 = Utils.castView(view, R.id.checkbox4, "field 'checkbox4'", CheckBox.class);
    view360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last binding, so every field of the activity is set only once construction has
    // reached this point.
    view = Utils.findRequiredView(source, R.id.checkbox5, "field 'checkbox5' and method 'onViewClicked'");
    target.checkbox5 = Utils.castView(view, R.id.checkbox5, "field 'checkbox5'", CheckBox.class);
    view358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The activity must call this once when its views are no longer used. A subclass overriding it
   * must call super, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so that the check and the clearing below all act on the
    // same reference.
    T target = this.target;
    // After a first unbind() has set target to null, any further call fails here instead of
    // clearing views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are cleared first, so code in the activity that reads them after
    // unbind() sees null instead of a view from the released layout.
    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.rlFreeTitleBar = null;
    target.checkboxAll = null;
    target.checkbox6 = null;
    target.checkbox7 = null;
    target.checkbox8 = null;
    target.checkbox2 = null;
    target.checkbox9 = null;
    target.checkbox10 = null;
    target.checkbox11 = null;
    target.checkbox12 = null;
    target.checkbox13 = null;
    target.checkbox14 = null;
    target.checkbox15 = null;
    target.checkbox16 = null;
    target.checkbox17 = null;
    target.checkbox18 = null;
    target.checkbox19 = null;
    target.checkbox20 = null;
    target.checkbox1 = null;
    target.checkbox3 = null;
    target.checkbox4 = null;
    target.checkbox5 = null;

    // Removing each listener drops the anonymous class that refers to target, so the views no
    // longer reach the activity through their click listeners.
    view925.setOnClickListener(null);
    view925 = null;
    view504.setOnClickListener(null);
    view504 = null;
    view422.setOnClickListener(null);
    view422 = null;
    view357.setOnClickListener(null);
    view357 = null;
    view356.setOnClickListener(null);
    view356 = null;
    view355.setOnClickListener(null);
    view355 = null;
    view354.setOnClickListener(null);
    view354 = null;
    view361.setOnClickListener(null);
    view361 = null;
    view353.setOnClickListener(null);
    view353 = null;
    view352.setOnClickListener(null);
    view352 = null;
    view351.setOnClickListener(null);
    view351 = null;
    view350.setOnClickListener(null);
    view350 = null;
    view349.setOnClickListener(null);
    view349 = null;
    view348.setOnClickListener(null);
    view348 = null;
    view347.setOnClickListener(null);
    view347 = null;
    view346.setOnClickListener(null);
    view346 = null;
    view345.setOnClickListener(null);
    view345 = null;
    view344.setOnClickListener(null);
    view344 = null;
    view343.setOnClickListener(null);
    view343 = null;
    view342.setOnClickListener(null);
    view342 = null;
    view360.setOnClickListener(null);
    view360 = null;
    view358.setOnClickListener(null);
    view358 = null;

    // Clearing target last makes it the marker that the check at the start of unbind() reads on
    // any later call.
    this.target = null;
  }
}
