/*
 * Connects LevelTabActivity's twenty-eight view fields to views found in a source layout and gives
 * each of fifteen views a debounced click listener. All fifteen listeners forward to the
 * activity's single onViewClicked(View). The constructor does every lookup and all wiring at once,
 * and any missing id stops it with an error that names the field or method. Views that are only
 * displayed get a field. Views that also take taps are looked up once, cast into their field and
 * kept in a private view field. unbind nulls every field, detaches all fifteen listeners and
 * clears target, and a second call throws.
 */
package cn.tormebex.litekrnavi.ui.person.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

public class LevelTabActivity_ViewBinding<T extends LevelTabActivity> implements Unbinder {
    /**
     * The activity being bound. It is set by the constructor until unbind, which uses null to
     * detect a repeated call.
     */
    protected T target;

    /**
     * Each of these fifteen fields keeps one clickable view so unbind can detach its listener.
     * Fourteen of these views also sit in an activity field, while the tv_back view is held only
     * here.
     */
    private View view2131231477;
    private View view2131230987;
    private View view2131230966;
    private View view2131230962;
    private View view2131230777;
    private View view2131230765;
    private View view2131230783;
    private View view2131230785;
    private View view2131230786;
    private View view2131230784;
    private View view2131230791;
    private View view2131230763;
    private View view2131230762;
    private View view2131230774;
    private View view2131231362;

    /**
     * Must run on the UI thread. target is final so each listener below can call back into it. All
     * fifteen go to the same onViewClicked, so that method has to tell the views apart by id.
     */
    @UiThread
    public LevelTabActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // tvTitleName takes no taps, so it is found and typed in one call.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        // A view that is both a field and a click target is first found untyped, then cast with
        // castView. One lookup thus serves the field, the listener and the stored reference. The
        // description string appears in the error if the id is missing or the view has another
        // type.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
        view2131231477 = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has
        // finished on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views: each gets a field but no listener.
        target.ll_level_tab_activity = Utils.findRequiredViewAsType(source, R.id.ll_level_tab_activity, "field 'll_level_tab_activity'", LinearLayout.class);
        target.text_exp_value = Utils.findRequiredViewAsType(source, R.id.text_exp_value, "field 'text_exp_value'", TextView.class);
        target.text_coin_number = Utils.findRequiredViewAsType(source, R.id.text_coin_number, "field 'text_coin_number'", TextView.class);
        target.text_level_info = Utils.findRequiredViewAsType(source, R.id.text_level_info, "field 'text_level_info'", TextView.class);
        target.text_remain_exp_value = Utils.findRequiredViewAsType(source, R.id.text_remain_exp_value, "field 'text_remain_exp_value'", TextView.class);
        // layout_remain_exp, layout_exp and layout_coin are LinearLayouts that take taps as well
        // as filling a field.
        view = Utils.findRequiredView(source, R.id.layout_remain_exp, "field 'layout_remain_exp' and method 'onViewClicked'");
        target.layout_remain_exp = Utils.castView(view, R.id.layout_remain_exp, "field 'layout_remain_exp'", LinearLayout.class);
        view2131230987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_exp, "field 'layout_exp' and method 'onViewClicked'");
        target.layout_exp = Utils.castView(view, R.id.layout_exp, "field 'layout_exp'", LinearLayout.class);
        view2131230966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_coin, "field 'layout_coin' and method 'onViewClicked'");
        target.layout_coin = Utils.castView(view, R.id.layout_coin, "field 'layout_coin'", LinearLayout.class);
        view2131230962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_nickname_setting, "field 'btn_nickname_setting' and method 'onViewClicked'");
        target.btn_nickname_setting = Utils.castView(view, R.id.btn_nickname_setting, "field 'btn_nickname_setting'", TextView.class);
        view2131230777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_binding_phone, "field 'btn_binding_phone' and method 'onViewClicked'");
        target.btn_binding_phone = Utils.castView(view, R.id.btn_binding_phone, "field 'btn_binding_phone'", TextView.class);
        view2131230765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting_age, "field 'btn_setting_age' and method 'onViewClicked'");
        target.btn_setting_age = Utils.castView(view, R.id.btn_setting_age, "field 'btn_setting_age'", TextView.class);
        view2131230783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting_sex, "field 'btn_setting_sex' and method 'onViewClicked'");
        target.btn_setting_sex = Utils.castView(view, R.id.btn_setting_sex, "field 'btn_setting_sex'", TextView.class);
        view2131230785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting_sight, "field 'btn_setting_sight' and method 'onViewClicked'");
        target.btn_setting_sight = Utils.castView(view, R.id.btn_setting_sight, "field 'btn_setting_sight'", TextView.class);
        view2131230786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting_edu, "field 'btn_setting_edu' and method 'onViewClicked'");
        target.btn_setting_edu = Utils.castView(view, R.id.btn_setting_edu, "field 'btn_setting_edu'", TextView.class);
        view2131230784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_using_navi, "field 'btn_using_navi' and method 'onViewClicked'");
        target.btn_using_navi = Utils.castView(view, R.id.btn_using_navi, "field 'btn_using_navi'", TextView.class);
        view2131230791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are only shown, unlike the buttons before and after them.
        target.btn_everyday_visit = Utils.findRequiredViewAsType(source, R.id.btn_everyday_visit, "field 'btn_everyday_visit'", TextView.class);
        target.btn_everyday_walk = Utils.findRequiredViewAsType(source, R.id.btn_everyday_walk, "field 'btn_everyday_walk'", TextView.class);
        target.btn_navi_once = Utils.findRequiredViewAsType(source, R.id.btn_navi_once, "field 'btn_navi_once'", TextView.class);
        target.btn_share_location_once = Utils.findRequiredViewAsType(source, R.id.btn_share_location_once, "field 'btn_share_location_once'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ask_question, "field 'btn_ask_question' and method 'onViewClicked'");
        target.btn_ask_question = Utils.castView(view, R.id.btn_ask_question, "field 'btn_ask_question'", TextView.class);
        view2131230763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_answer_question, "field 'btn_answer_question' and method 'onViewClicked'");
        target.btn_answer_question = Utils.castView(view, R.id.btn_answer_question, "field 'btn_answer_question'", TextView.class);
        view2131230762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_share_app is display-only, while btn_friend_download_app next to it takes taps.
        target.btn_share_app = Utils.findRequiredViewAsType(source, R.id.btn_share_app, "field 'btn_share_app'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_friend_download_app, "field 'btn_friend_download_app' and method 'onViewClicked'");
        target.btn_friend_download_app = Utils.castView(view, R.id.btn_friend_download_app, "field 'btn_friend_download_app'", TextView.class);
        view2131230774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three glasses-related views are display-only as well.
        target.btn_binding_glasses = Utils.findRequiredViewAsType(source, R.id.btn_binding_glasses, "field 'btn_binding_glasses'", TextView.class);
        target.btn_everyday_use_glasses = Utils.findRequiredViewAsType(source, R.id.btn_everyday_use_glasses, "field 'btn_everyday_use_glasses'", TextView.class);
        target.btn_use_glasses_func = Utils.findRequiredViewAsType(source, R.id.btn_use_glasses_func, "field 'btn_use_glasses_func'", TextView.class);
        // tv_back has no activity field. The view is kept only in the private field below, so
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        view2131231362 = view;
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
        // target is null only after an earlier unbind, and the stored views are null by then too,
        // so going on would fail partway.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All twenty-eight fields set in the constructor are cleared, including those that have no
        // listener.
        target.tvTitleName = null;
        target.tvRight = null;
        target.ll_level_tab_activity = null;
        target.text_exp_value = null;
        target.text_coin_number = null;
        target.text_level_info = null;
        target.text_remain_exp_value = null;
        target.layout_remain_exp = null;
        target.layout_exp = null;
        target.layout_coin = null;
        target.btn_nickname_setting = null;
        target.btn_binding_phone = null;
        target.btn_setting_age = null;
        target.btn_setting_sex = null;
        target.btn_setting_sight = null;
        target.btn_setting_edu = null;
        target.btn_using_navi = null;
        target.btn_everyday_visit = null;
        target.btn_everyday_walk = null;
        target.btn_navi_once = null;
        target.btn_share_location_once = null;
        target.btn_ask_question = null;
        target.btn_answer_question = null;
        target.btn_share_app = null;
        target.btn_friend_download_app = null;
        target.btn_binding_glasses = null;
        target.btn_everyday_use_glasses = null;
        target.btn_use_glasses_func = null;

        // Each stored view loses its listener before its reference is dropped. Otherwise the view
        // would keep a listener that captured target, and taps could still reach the activity.
        view2131231477.setOnClickListener(null);
        view2131231477 = null;
        view2131230987.setOnClickListener(null);
        view2131230987 = null;
        view2131230966.setOnClickListener(null);
        view2131230966 = null;
        view2131230962.setOnClickListener(null);
        view2131230962 = null;
        view2131230777.setOnClickListener(null);
        view2131230777 = null;
        view2131230765.setOnClickListener(null);
        view2131230765 = null;
        view2131230783.setOnClickListener(null);
        view2131230783 = null;
        view2131230785.setOnClickListener(null);
        view2131230785 = null;
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        view2131230784.setOnClickListener(null);
        view2131230784 = null;
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
        view2131230763.setOnClickListener(null);
        view2131230763 = null;
        view2131230762.setOnClickListener(null);
        view2131230762 = null;
        view2131230774.setOnClickListener(null);
        view2131230774 = null;
        view2131231362.setOnClickListener(null);
        view2131231362 = null;

        // Clearing target last marks the binding as released for the guard at the top.
        this.target = null;
    }
}
