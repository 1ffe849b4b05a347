/*
 * Connects WebViewActivity's right-hand image, title text and WebView to views under a source
 * view, and sends back-button clicks to the activity's onViewClicked. unbind undoes this once: it
 * sets the three fields to null, removes the back listener and then refuses any later call.
 */
package cn.tormebex.litekrnavi.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener on tv_back.
   */
  private View viewSource;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // If tv_back is missing, the lookup fails here with an error that names the onViewClicked
    // method.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvRight = null;
    target.tvTitleName = null;
    target.mWebView = null;

    viewSource.setOnClickListener(null);
    viewSource = null;

    // Clearing target last makes a later unbind throw instead of touching views that are already
    // set to null.
    this.target = null;
  }
}
