/*
 * Connects WisdomParkActivity to its inflated layout. The constructor looks up each view by id and
 * stores five of them in the activity's fields. It also gives four clickable views debounced
 * listeners that all call onViewClicked, which gets the tapped view and so can tell them apart.
 * unbind undoes this and may run only once; afterwards the binding holds neither the activity nor
 * any view.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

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

/**
 * Binds the park page's views; the back button, ticket confirm and the two park entries go to
 * onViewClicked.
 */
public class WisdomParkActivity_ViewBinding<T extends WisdomParkActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  private View tvBackView;

  /**
   * The confirm, preview and search views have no field in the activity, so these references are
   * the binding's only hold on them for unbind.
   */
  private View tvTicketConfirmView;

  private View tvParkPreviewView;

  private View tvParkSearchView;

  @UiThread
  public WisdomParkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description when the layout lacks the id,
    // so a renamed id fails as soon as the screen is bound rather than as a null later.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, so changing tv_back's type in the
    // layout also needs the activity field changed.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // ButterKnife's debouncing is shared by every such listener, so after one tap any further tap
    // on a bound view is dropped until the main thread has run again, and onViewClicked fires
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one step.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.tvParkTicketStatus = Utils.findRequiredViewAsType(source, R.id.tv_park_ticket_status, "field 'tvParkTicketStatus'", TextView.class);
    target.etTicketCode = Utils.findRequiredViewAsType(source, R.id.et_ticket_code, "field 'etTicketCode'", EditText.class);
    // Only the click is bound here, and the view is kept so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_ticket_confirm, "method 'onViewClicked'");
    tvTicketConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_park_preview, "method 'onViewClicked'");
    tvParkPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_park_search, "method 'onViewClicked'");
    tvParkSearchView = view;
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
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the activity's fields, so code running after unbind sees null instead of views from
    // the unbound layout.
    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.tvParkTicketStatus = null;
    target.etTicketCode = null;

    // Each listener holds target, so detaching them lets the activity go.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvTicketConfirmView.setOnClickListener(null);
    tvTicketConfirmView = null;
    tvParkPreviewView.setOnClickListener(null);
    tvParkPreviewView = null;
    tvParkSearchView.setOnClickListener(null);
    tvParkSearchView = null;

    // Cleared last, so the check above catches any later call.
    this.target = null;
  }
}
