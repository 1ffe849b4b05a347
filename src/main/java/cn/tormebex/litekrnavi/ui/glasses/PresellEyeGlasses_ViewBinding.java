/*
 * Binds the four views that PresellEyeGlasses marks with @BindView, looking each up by id and
 * casting it to its type, and throws if one is missing. unbind clears those fields and the target
 * once; a second call throws.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class PresellEyeGlasses_ViewBinding<T extends PresellEyeGlasses> implements Unbinder {
  protected T target;

  @UiThread
  public PresellEyeGlasses_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_presell_glasses, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.webView = null;

    this.target = null;
  }
}
