/*
 * Walks the app from the launcher through the start screens to the map, then to each screen,
 * dialog and popup one or two touches away, checking every visible control's size and position.
 * Touches are ACTION_DOWN and ACTION_UP events at a control's centre, dispatched to its window. A
 * control that the down event leaves unpressed is recorded as a fault. Faults collect in a list
 * shared by all helpers rather than failing at once, so one run reports every problem. The test
 * asserts at the end that the list is empty.
 */
package cn.tormebex.litekrnavi.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.settings.GpsScoreTest;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/**
 * The screens a user reaches by touch from the start fit a 360 x 740 dp phone: each control and text on them has a
 * size, lies on the screen, and a touch at its centre reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = GpsScoreTest.Sdk28LocationManager.class)
public class ScreenFitTest {

    /**
     * One message per control that has no size, lies off the window or ignores a touch, in the
     * order found.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyScreenOneAndTwoTouchesFromTheMapFitsAndTakesTouches() throws Exception {
        TestSupport.start();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity guide = open(launcher);
        // The guide starts the agreement only after a delay, so two seconds of looper time pass
        // before open looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity agreement = open(guide);
        Activity map = open(touch(agreement, R.id.tv_agree));
        TestSupport.fix(30.27925, 120.12352);
        // Each of these must open a screen, dialog or popup; opened dismisses a dialog or popup so
        // the next touch reaches the map again.
        for (int id : new int[]{R.id.et_search, R.id.iv_signal_info, R.id.iv_enter_park, R.id.iv_map_route, R.id.iv_add_poi}) {
            opened(touch(map, id));
        }
        // No user is logged in yet, so the activity button opens login.
        LoginActivity login = (LoginActivity) opened(touch(map, R.id.iv_act));
        ((EditText) login.findViewById(R.id.et_user_name_one)).setText("13900000001");
        touch(login, R.id.tv_send_code);
        // The code is sent asynchronously, so the test waits until TestSupport can report it.
        TestSupport.waitFor(() -> TestSupport.sentCode(login) != null);
        ((EditText) login.findViewById(R.id.et_identify_code)).setText(TestSupport.sentCode(login));
        touch(login, R.id.tv_sure);
        // Login is complete once the login screen is finishing.
        TestSupport.waitFor(login::isFinishing);
        Activity person = opened(touch(map, R.id.iv_person));
        touch(person, R.id.tv_userName);
        Dialog nickname = ShadowDialog.getLatestDialog();
        // The nickname dialog is checked against its own window, whose decor view gives the
        // bounds.
        fitsAll(nickname.getWindow().getDecorView(), nickname.getWindow().getDecorView());
        ((EditText) nickname.findViewById(R.id.dialog_input)).setText("小王");
        touch(nickname.getWindow().getDecorView(), nickname.findViewById(R.id.dialog_right));
        TestSupport.waitFor(() -> "小王".equals(SpUtils.getUserNickname()));
        RecyclerView rows = person.findViewById(R.id.recyclerView);
        // Only rows the list has laid out as children are touched, one after another.
        for (int i = 0; i < rows.getChildCount(); i++) {
            opened(touch(person, rows.getChildAt(i)));
        }
        // With a nickname now set, the activity button leads to another screen than login, so it
        // is checked again.
        opened(touch(map, R.id.iv_act));
        opened(touch(map, R.id.iv_point_location_share));
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Touches the control at its centre, as a finger does, after checking that it fits the screen. */
    private Activity touch(Activity screen, int id) {
        return touch(screen, screen.findViewById(id));
    }

    private Activity touch(Activity screen, View control) {
        touch(screen.getWindow().getDecorView(), control);
        return screen;
    }

    private void touch(View window, View control) {
        // Fit is checked before touching, so an off-screen control is reported even when the touch
        // then misses it.
        fits(name(control), control, window);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue; // what earlier screens started on their own
        }
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Example: a control at 40,100 in its window that is 80 x 48 px is touched at 80,124.
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A view inside a scrolling container is marked pressed only after the tap timeout, so
        // looper time passes before isPressed is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        if (!control.isPressed()) {
            faults.add(name(control) + " is not reached by a touch at its centre");
        }
        // The up event 250 ms after the down completes the click and runs the control's listener.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the last touch started (or checks the dialog or popup it showed) and checks it fits. */
    private Activity opened(Activity from) throws Exception {
        // A started screen takes precedence; a dialog or popup is checked only when the touch
        // started none.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next != null) {
            return open(next);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest dialog may be one shown earlier, so isShowing decides whether this touch
        // showed it.
        if (dialog != null && dialog.isShowing()) {
            fitsAll(dialog.getWindow().getDecorView(), dialog.getWindow().getDecorView());
            dialog.dismiss();
        } else if (popup != null && popup.isShowing()) {
            // A popup is measured against the activity's window, over which it is shown.
            fitsAll(popup.getContentView().getRootView(), from.getWindow().getDecorView());
            popup.dismiss();
        } else {
            faults.add("a touch opened nothing from " + from.getClass().getSimpleName());
        }
        // Null when no screen was started; only a started screen is returned.
        return null;
    }

    private Activity open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Unlike opened, a missing launch fails the test at once, since the walk cannot continue.
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), next);
        return open(next);
    }

    private Activity open(Intent next) throws Exception {
        // The class comes from the intent's component, so any screen the app starts can be built
        // without listing it.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        for (int i = 0; i < 20; i++) { // lets the server's answers fill the screen
            shadowOf(Looper.getMainLooper()).idle();
            // Real-time sleeps let other threads answer; the next idle then runs what they posted
            // to the main thread.
            Thread.sleep(25);
        }
        fitsAll(screen.getWindow().getDecorView(), screen.getWindow().getDecorView());
        return screen;
    }

    /** Every shown control and text under the root has a size and lies within the window. */
    private void fitsAll(View v, View window) {
        // A hidden view and all its children are skipped.
        if (!v.isShown()) {
            return;
        }
        boolean list = v instanceof AbsListView || v instanceof RecyclerView;
        // A control is a clickable view (a list only if it has rows), a TextView with text, or an
        // ImageView with an id.
        boolean control = (v.isClickable() && !(list && ((ViewGroup) v).getChildCount() == 0))
                || (v instanceof TextView && ((TextView) v).getText().length() > 0) || (v instanceof ImageView && v.getId() != View.NO_ID);
        if (control) {
            fits(name(v), v, window);
        }
        // The children of scroll views and lists are not visited, since their content can lie
        // beyond the window until scrolled.
        if (v instanceof ViewGroup && !(v instanceof ScrollView || list)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                fitsAll(((ViewGroup) v).getChildAt(i), window);
            }
        }
    }

    private void fits(String name, View v, View window) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A 0 px view gets only that fault, not an off-screen one as well.
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            faults.add(name + " is 0 px");
        } else if (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > window.getWidth() || at[1] + v.getHeight() > window.getHeight()) {
            faults.add(name + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + " is off the screen");
        }
    }

    private String name(View v) {
        // A view without an id gets an empty id part, giving the screen class, the view class, #,
        // the entry name, then any text in quotes.
        String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getContext().getClass().getSimpleName() + " " + v.getClass().getSimpleName() + "#" + id + text;
    }
}
