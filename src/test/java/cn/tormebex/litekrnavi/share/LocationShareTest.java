package cn.tormebex.litekrnavi.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ContactInfo;
import cn.tormebex.litekrnavi.ui.share.LocationShareActivity;
import cn.tormebex.litekrnavi.ui.share.NaviShareSelectActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/**
 * P18: two users of the stand-in server on one device (the logged-in identity is switched between
 * them): one starts a share with the other, who accepts; each sees the other's distance and
 * direction; the initiator ends it and the other is told.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationShareTest {

    private static final String A = "13900000001", B = "13900000002";
    private String tokenA, tokenB;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        TestSupport.logIn(B);
        tokenB = SpUtils.getAccessTokenOriginal();
        TestSupport.logIn(A);
        tokenA = SpUtils.getAccessTokenOriginal();
    }

    /** Switches the device to this user, as a share screen of theirs has left the preferences. */
    private static void as(String phone, String token, int initiateOrReceiver) {
        SpUtils.putUserName(phone);
        SpUtils.putAccessTokenOriginal(token);
        SpUtils.putInitiate_or_receiver(initiateOrReceiver);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static double metres(Activity a) {
        String d = text(a, R.id.tv_distance);
        assertTrue(d, d.matches("距离\\d+\\.\\d\\d米"));
        return Double.parseDouble(d.substring(2, d.length() - 1));
    }

    @Test
    public void shareIsStartedAcceptedFollowedAndEnded() throws Exception {
        // A starts a share with B from the friends list
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LocationShareActivity.class)
                .putExtra("friend_info", new ContactInfo("李四", B, true)).putExtra("initiate_method", 1);
        LocationShareActivity a = Robolectric.buildActivity(LocationShareActivity.class, start).setup().get();
        assertEquals("139****0001", text(a, R.id.my_nickname));
        TestSupport.fix(30.27925, 120.12352);
        TestSupport.waitFor(() -> shadowOf(a).getResultCode() == 100);
        assertEquals(100, shadowOf(a).getResultCode());

        // B sees the invitation and accepts it
        as(B, tokenB, 0);
        NaviShareSelectActivity select = Robolectric.buildActivity(NaviShareSelectActivity.class).setup().get();
        RecyclerView invitations = select.findViewById(R.id.lv_share_list);
        TestSupport.waitFor(() -> invitations.getAdapter().getItemCount() == 1);
        TestSupport.row(invitations, 0).performClick();
        TestSupport.confirm();
        TestSupport.waitFor(select::isFinishing);
        Intent joined = shadowOf(select).getNextStartedActivity();
        LocationShareActivity b = Robolectric.buildActivity(LocationShareActivity.class, joined).setup().get();

        // B's positions (about 590 m north-east of A) go up; B sees A to the south-west
        TestSupport.fix(30.28325, 120.12752);
        TestSupport.fix(30.28325, 120.12752);
        TestSupport.waitFor(() -> text(b, R.id.tv_direction).startsWith("方向："));
        assertEquals("方向：西南", text(b, R.id.tv_direction));
        assertEquals("139****0001", text(b, R.id.friend_nickname));
        assertEquals(590, metres(b), 30);

        // A's screen, on the same device, has sent B's fixes too; their answers land first
        TestSupport.waitFor(() -> text(a, R.id.tv_direction).equals("方向：西南"));

        // A's next positions: A sees B to the north-east
        as(A, tokenA, 1);
        TestSupport.fix(30.27925, 120.12352);
        TestSupport.fix(30.27925, 120.12352);
        TestSupport.waitFor(() -> text(a, R.id.tv_direction).equals("方向：东北"));
        assertEquals("方向：东北", text(a, R.id.tv_direction));
        assertEquals("139****0002", text(a, R.id.friend_nickname));
        assertEquals(590, metres(a), 30);

        // A ends the share; B's next refresh is told that A has left
        a.findViewById(R.id.tv_right).performClick();
        TestSupport.confirm();
        TestSupport.waitFor(a::isFinishing);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(shadowOf(tts).getSpokenTextList().contains("结束位置共享"));
        as(B, tokenB, 2);
        b.findViewById(R.id.tv_refresh).performClick();
        TestSupport.waitFor(() -> text(b, R.id.text_no_friend).equals("好友已退出"));
        assertEquals("好友已退出", text(b, R.id.text_no_friend));
        TestSupport.confirm();
        assertTrue(b.isFinishing());
    }
}
