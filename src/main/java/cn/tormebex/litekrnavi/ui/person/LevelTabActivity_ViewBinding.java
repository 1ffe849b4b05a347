/*
 * Connects LevelTabActivity to its layout. The constructor looks up the back, title, right-hand
 * and list views by id in source, casts each one and stores it in the activity's fields. A missing
 * view or a wrong type throws right away. No click listeners are set here, because the activity
 * wires the back click itself. unbind clears the fields and throws if called twice.
 */
package cn.tormebex.litekrnavi.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class LevelTabActivity_ViewBinding<T extends LevelTabActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LevelTabActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.levelListView = Utils.findRequiredViewAsType(source, R.id.level_tab_list, "field 'levelListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.levelListView = null;

    this.target = null;
  }
}
