/*
 * Binds RegionTabActivity's title bar, tabs, pager, name label and a linear layout. Each required
 * view is looked up in source, checked for its type and stored in the target's field. No click
 * listeners are attached, so unbind only clears the eight fields and the target reference, and it
 * throws if called a second time.
 */
package cn.tormebex.litekrnavi.ui.region;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class RegionTabActivity_ViewBinding<T extends RegionTabActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws when an id is missing or the view is not of the given class,
     * so every field is non-null once construction returns.
     */
    @UiThread
    public RegionTabActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
        target.rlFreeTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_free_title_bar, "field 'rlFreeTitleBar'", RelativeLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.addUserMessageLinearlayout = Utils.findRequiredViewAsType(source, R.id.add_user_message_linearlayout, "field 'addUserMessageLinearlayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBack = null;
        target.tvTitleName = null;
        target.tvRight = null;
        target.rlFreeTitleBar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.tvName = null;
        target.addUserMessageLinearlayout = null;

        this.target = null;
    }
}
