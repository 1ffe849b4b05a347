/*
 * Checks where the launcher's activity sends a user. On a first run it reaches the agreement after
 * a delay, then the map, with the first-install flag cleared. With a stored user name it goes
 * straight to the map, and pressing back during the wait opens nothing. Each test calls
 * TestSupport.start first, and the first test depends on no user being stored after it.
 */
package cn.tormebex.litekrnavi.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.ui.login.GuideTabActivity;
import cn.tormebex.litekrnavi.ui.login.UserAgreementTabActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** P1: the launcher routes a first run through the agreement, and a stored user straight to the map. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /** The intent the home screen starts the app with (the manifest's MAIN/LAUNCHER activity). */
    private static Intent launcher() {
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so the tests follow
        // the manifest rather than a fixed class.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    @Test
    public void firstRunGoesThroughTheAgreementToTheMap() {
        assertEquals(GuideTabActivity.class.getName(), launcher().getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideTabActivity.class, launcher()).setup().get();
        // Nothing starts at once: the guide waits before moving on.
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent agreement = shadowOf(guide).getNextStartedActivity();
        assertEquals(UserAgreementTabActivity.class.getName(), agreement.getComponent().getClassName());
        // The guide finishes itself as it hands over, so back cannot return to it.
        assertTrue(guide.isFinishing());

        Activity page = Robolectric.buildActivity(UserAgreementTabActivity.class, agreement).setup().get();
        page.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // Agreeing clears the first-install flag.
        assertFalse(SpUtils.getFirstInstall());
        // The map built from that intent must stay open.
        assertFalse(Robolectric.buildActivity(MapActivity.class, map).setup().get().isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        ActivityController<GuideTabActivity> guide = Robolectric.buildActivity(GuideTabActivity.class, launcher()).setup();
        // Back arrives during the wait, and the screen is destroyed before the delay ends; the
        // delayed start must then not fire.
        guide.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        guide.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(guide.get()).getNextStartedActivity());
    }

    @Test
    public void storedUserGoesStraightToTheMap() {
        // A stored user name alone skips the agreement, and the map intent is queued during setup
        // with no delay.
        SpUtils.putUserName("13900000001");
        Activity guide = Robolectric.buildActivity(GuideTabActivity.class, launcher()).setup().get();
        Intent map = shadowOf(guide).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
