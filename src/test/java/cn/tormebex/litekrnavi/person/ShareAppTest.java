/*
 * Checks the level screen's invite-friends flow. The download button opens a popup, and its WeChat
 * entry hands a plain-text share to the system chooser. The first test registers an app able to
 * take text ACTION_SEND, checks the shared text and sees the daily share task turn from "去完成" to
 * "已完成". The second registers nothing and expects a spoken failure with no activity started. Both
 * tests use the screen built and loaded in setUp.
 */
package cn.tormebex.litekrnavi.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.ui.person.level.LevelTabActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** P7: inviting friends to download the app hands the link on to the chosen app. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

    /**
     * Kept so that a test can pause and resume the same screen while polling.
     */
    private ActivityController<LevelTabActivity> screen;
    private LevelTabActivity level;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        TestSupport.logIn("13900000001");
        screen = Robolectric.buildActivity(LevelTabActivity.class).setup();
        level = screen.get();
        // Waiting for the experience value "10" ensures the screen's asynchronous load is done
        // before any button is touched.
        TestSupport.waitFor(() -> ((TextView) level.findViewById(R.id.text_exp_value)).getText().toString().equals("10"));
    }

    private void shareToWeChat() {
        level.findViewById(R.id.btn_friend_download_app).performClick();
        // The popup is found as the application's latest popup window, so it has to be read right
        // after the click that shows it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.layout_wx_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linkIsHandedToTheChooserAndCountsAsTodaysShare() throws Exception {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "some.messenger";
        app.activityInfo.name = "some.messenger.Send";
        // Registering a resolver for text/plain ACTION_SEND gives the package manager one app that
        // can receive the link; the failure test leaves this out.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        assertEquals("去完成", ((TextView) level.findViewById(R.id.btn_share_app)).getText().toString());

        shareToWeChat();
        Intent chooser = shadowOf(level).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and its EXTRA_TEXT carries the
        // share title first and the download path last, built from the stored original access
        // token and the Android mobile type.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(LevelTabActivity.shareTitle));
        assertTrue(text, text.endsWith("/download/index.html?access_token_original=" + SpUtils.getAccessTokenOriginal() + "&mobile_type=Android"));

        // The share is counted asynchronously, so each poll pauses and resumes the screen and then
        // rereads the task label.
        TestSupport.waitFor(() -> {
            screen.pause().resume();
            return ((TextView) level.findViewById(R.id.btn_share_app)).getText().toString().equals("已完成");
        });
        assertEquals("已完成", ((TextView) level.findViewById(R.id.btn_share_app)).getText().toString());
    }

    @Test
    public void withNoAppToTakeTheLinkTheShareFails() {
        shareToWeChat();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("分享失败", shadowOf(tts).getLastSpokenText());
        // With no receiving app, no chooser is ever started.
        assertEquals(null, shadowOf(level).getNextStartedActivity());
    }
}
