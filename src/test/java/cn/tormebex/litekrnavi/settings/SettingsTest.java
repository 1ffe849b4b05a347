/*
 * Drives the navigation settings screen and its sub-screens, and checks where each choice ends up.
 * The places checked are GetCustomPoiPointControl, SpUtils, the database and the phrases spoken
 * through TTSUtils. Sub-screens started for a result are built from the recorded Intent, and their
 * result is handed back with receiveResult. Popups are read from the application shadow's latest
 * PopupWindow. Spoken text comes from the last TextToSpeech instance that Robolectric created.
 */
package cn.tormebex.litekrnavi.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.navi.baidu.BaiduMapActivity;
import cn.tormebex.litekrnavi.navi.route.utils.GetCustomPoiPointControl;
import cn.tormebex.litekrnavi.ui.login.GuideTabActivity;
import cn.tormebex.litekrnavi.ui.settings.SetFreeWalkTabActivity;
import cn.tormebex.litekrnavi.ui.settings.SetNaviParamActivity;
import cn.tormebex.litekrnavi.ui.settings.SetSpeakDistanceTabActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.TTSUtils;

/** D13 navigation settings and D8 the phone speech engine they drive. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set inside each test; JUnit makes a new instance for every test, so it is never shared.
     */
    private SetNaviParamActivity settings;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and idles: ButterKnife's click debounce is static and re-arms on the main looper. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static TextToSpeech engine() {
        return ShadowTextToSpeech.getLastTextToSpeechInstance();
    }

    private void clickInPopup(int id) {
        // Only the most recently shown popup is searched, so the click just before must have
        // opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void choicesAreSavedWhereGuidanceReadsThem() {
        settings = Robolectric.buildActivity(SetNaviParamActivity.class).setup().get();
        click(settings, R.id.linear_layout_speak_distance);
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // The speak-distance chooser is started with request code 6.
        assertEquals(6, request.requestCode);
        Activity chooser = Robolectric.buildActivity(SetSpeakDistanceTabActivity.class, request.intent).setup().get();
        // Item 5 of the list is 100 metres, as the label and the spoken text below show.
        shadowOf((ListView) chooser.findViewById(R.id.lv_me_speed)).performItemClick(5);
        assertTrue(chooser.isFinishing());
        // Hands the chooser's result code and Intent back to the settings screen, as the platform
        // would on finish.
        shadowOf(settings).receiveResult(request.intent, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());
        idle();
        assertEquals("100米", ((TextView) settings.findViewById(R.id.speak_distance_set)).getText().toString());
        assertEquals("播报距离100米", shadowOf(engine()).getLastSpokenText());
        // The new distance can be read from GetCustomPoiPointControl, where guidance reads it.
        assertEquals(100, GetCustomPoiPointControl.getSpeakDistance());

        click(settings, R.id.linear_layout_direction);
        clickInPopup(R.id.tv_east_north);
        assertEquals("东南西北", ((TextView) settings.findViewById(R.id.tv_direction_set)).getText().toString());
        // With the compass-point style chosen, getHeadStringStart(0, 90) reads 向东.
        assertEquals("向东", GetCustomPoiPointControl.getHeadStringStart(0, 90));

        click(settings, R.id.linear_layout_map);
        clickInPopup(R.id.tv_bd_map);
        assertEquals("地图引擎百度地图", shadowOf(engine()).getLastSpokenText());
        SpUtils.putFirstInstall(false);
        // With first install off, the guide screen is expected to start the map activity for the
        // engine just chosen.
        Activity guide = Robolectric.buildActivity(GuideTabActivity.class).setup().get();
        // The guide starts its next screen after a delay, so the looper is run two seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(BaiduMapActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeWalkKindsLeftUncheckedAreNoLongerSpoken() {
        settings = Robolectric.buildActivity(SetNaviParamActivity.class).setup().get();
        click(settings, R.id.linear_layout_free_walk);
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        ActivityController<SetFreeWalkTabActivity> kinds =
                Robolectric.buildActivity(SetFreeWalkTabActivity.class, request.intent).setup();
        // All is checked, then checkbox3 and checkbox5 are cleared; the result lists those two
        // kinds, 公共厕所 and 自动提款机, each led by a slash.
        click(kinds.get(), R.id.checkboxAll);
        click(kinds.get(), R.id.checkbox3);
        click(kinds.get(), R.id.checkbox5);
        click(kinds.get(), R.id.tv_back);
        kinds.pause();
        Intent result = shadowOf(kinds.get()).getResultIntent();
        assertEquals("/公共厕所/自动提款机", result.getStringExtra("StringBuffer"));
        // The database list of kinds to speak is read directly: 18 kinds remain, and 公共厕所 is not
        // among them.
        List<String> spoken = DatabaseUtils.getInstance().readFreeWalkKind();
        assertEquals(18, spoken.size());
        assertFalse(spoken.contains("公共厕所"));
        shadowOf(settings).receiveResult(request.intent, shadowOf(kinds.get()).getResultCode(), result);
        // With some kinds off, the setting reads 部分选择, and the change is announced.
        assertEquals("部分选择", ((TextView) settings.findViewById(R.id.tv_free_walk_set)).getText().toString());
        assertEquals("自由行走播报类别部分选择", shadowOf(engine()).getLastSpokenText());
    }

    @Test
    public void urgentSpeechInterruptsAndStoredLevelsReachTheEngine() {
        // The stored speed "7" and volume "4" should reach the engine as rate 140 and volume 0.4.
        SpUtils.putString("speed", "7");
        SpUtils.putString("volume", "4");
        settings = Robolectric.buildActivity(SetNaviParamActivity.class).setup().get();
        idle();
        TTSUtils speech = TTSUtils.getInstance(settings);
        speech.TTSSpeak(2, "前方路口右转");
        speech.TTSSpeak(3, "附近有超市");
        speech.TTSSpeak(1, "已偏离路线");
        // Of the three texts sent at levels 2, 3 and 1, the level-3 text is skipped while the
        // other two are spoken.
        assertEquals(Arrays.asList("前方路口右转", "已偏离路线"), shadowOf(engine()).getSpokenTextList());
        assertEquals(0.4f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 1e-6);
        // The rate is read by reflection from the engine's mParams bundle.
        assertEquals(140, ((android.os.Bundle) ReflectionHelpers.getField(engine(), "mParams"))
                .getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        // After idling, the same level-3 text is spoken.
        idle();
        speech.TTSSpeak(3, "附近有超市");
        assertEquals("附近有超市", shadowOf(engine()).getLastSpokenText());
    }
}
