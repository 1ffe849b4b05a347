/*
 * Exercises the main map's jobs: free-walk announcements and uploads, compass announcements per
 * sector, the menu buttons' targets, and the share button, whose target follows the server's share
 * state. Tests build the map with flag 0 and feed GPS fixes through TestSupport.fix. They observe
 * speech through Robolectric's last TextToSpeech instance. call wraps a ModelUtils API method in
 * an rx Observer and waits until it delivers a body or an error, so a test can read or change
 * server state directly. The share test logs in three users to collect their tokens, then switches
 * the stored identity with as, so each later server call and rebuilt map acts as that user.
 */
package cn.tormebex.litekrnavi.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationMsgBean;
import cn.tormebex.litekrnavi.navi.search.NaviSearchActivity;
import cn.tormebex.litekrnavi.ui.gps.GpsScoreInfoActivity;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.ui.person.PersonActivity;
import cn.tormebex.litekrnavi.ui.person.act.LimitTimeActivity;
import cn.tormebex.litekrnavi.ui.region.RegionTabActivity;
import cn.tormebex.litekrnavi.ui.share.LocationShareActivity;
import cn.tormebex.litekrnavi.ui.share.NaviFriendsActivity;
import cn.tormebex.litekrnavi.ui.share.NaviShareSelectActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomParkListActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;
import okhttp3.ResponseBody;
import rx.Observer;

/** N2 free walk, N3 orientation, the menu buttons and N24's share entry on the main map. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * Three account names; the share test needs three distinct users, one inviting from each side.
     */
    private static final String A = "13900000001", B = "13900000002", C = "13900000003";

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    private static MapActivity map() {
        // Every test builds the map with flag 0, the same extra MapTest uses for the launcher's
        // path.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("flag", 0);
        return Robolectric.buildActivity(MapActivity.class, i).setup().get();
    }

    private static void click(MapActivity map, int id) {
        map.findViewById(id).performClick();
        // Idling runs what the click posted, so a started intent or spoken text is in place when
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> spoken() {
        // Reads only the most recently created TextToSpeech instance, so utterances on an earlier
        // instance are not in this list.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /** Calls the app's API as the stored user and returns the server's answer. */
    private static String call(Consumer<Observer<ResponseBody>> api) throws Exception {
        // The reference stays null until onNext or onError stores something; onCompleted stores
        // nothing, so waitFor keeps polling until one of the other two fires.
        AtomicReference<String> answer = new AtomicReference<>();
        api.accept(new Observer<ResponseBody>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                // Errors become text starting with "error", so callers always get a string and a
                // failed call shows up in assertion messages.
                answer.set("error " + e);
            }

            public void onNext(ResponseBody body) {
                try {
                    // string() reads the whole body; an IOException while reading is reported like
                    // a failed call.
                    answer.set(body.string());
                } catch (java.io.IOException e) {
                    answer.set("error " + e);
                }
            }
        });
        // The API answers off the test thread, so the test polls until a callback has stored an
        // answer.
        TestSupport.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void freeWalkSpeaksAndReportsALandmarkOnlyWhenItsNameChanges() throws Exception {
        TestSupport.logIn(C);
        MapActivity map = map();
        // A first fix near the first landmark, given before free walk is switched on.
        TestSupport.fix(30.27925, 120.12352);
        click(map, R.id.iv_free_walk);
        assertTrue(SpUtils.getFreeWalk());
        // Two fixes near the first landmark, then two near the second; the names change only once
        // between the pairs.
        for (double[] at : new double[][]{{30.27923, 120.1235}, {30.27925, 120.12352}, {30.27877, 120.1255}, {30.27878, 120.1255}}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the map asks for a fix every 5 s
            TestSupport.fix(at[0], at[1]);
        }
        // Each landmark is spoken exactly once, although two fixes in a row fall near it.
        assertEquals(1, Collections.frequency(spoken(), "文三路小学"));
        assertEquals(1, Collections.frequency(spoken(), "中国工商银行(文三路支行)"));
        String found = "";
        for (int i = 0; i < 20 && !found.contains("中国工商银行"); i++) { // the last upload may still be on its way
            found = call(o -> ModelUtils.liteKrnaviDownloadFindLocate(0, 0, o));
        }
        // Splitting on the id key gives one more part than occurrences: three parts mean two
        // uploaded records, one per name change.
        assertEquals(found, 2, found.split("find_locate_poi_id").length - 1);
        // The record must carry the second landmark's position, with longitude before latitude as
        // the server returns them.
        assertTrue(found, found.matches(".*\"find_locate_longitude\":120\\.1255\\d*,\"find_locate_latitude\":30\\.2787.*"));
    }

    @Test
    public void orientationIsSpokenOncePerSector() {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric has no orientation sensor by default, so one is registered before the map is
        // built and looks it up.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sm).addSensor(orientation);
        MapActivity map = map();
        click(map, R.id.iv_compass_click);
        assertTrue(SpUtils.getIsCompass());
        List<String> heard = new ArrayList<>();
        // By the expected list, 22.9 still counts as the first sector and 23 as the next; 67.5
        // stays there and 68 moves on, so only the first reading in a new sector speaks.
        for (float azimuth : new float[]{10, 22.9f, 23, 60, 67.5f, 68, 100}) {
            // Speech is compared by list length, so each reading is judged only by what it added.
            int before = spoken().size();
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(orientation).setValues(new float[]{azimuth, 0, 0}).build());
            // An empty string marks a reading that spoke nothing, keeping heard aligned with the
            // readings.
            heard.add(spoken().size() > before ? spoken().get(spoken().size() - 1) : "");
        }
        assertEquals(List.of("北", "", "东北", "", "", "东", ""), heard);
        click(map, R.id.iv_free_walk); // another announcement, then a reading in the same sector
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{101, 0, 0}).build());
        // The free-walk announcement is still the last utterance, so the reading at 101, in the
        // same sector as 100, spoke nothing even after other speech came between.
        assertEquals("随意走 已打开", spoken().get(spoken().size() - 1));
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        MapActivity map = map();
        TestSupport.fix(30.27925, 120.12352);
        // Each row is a control id, the screen it must start and the expected flag extra; -1 is
        // getIntExtra's default here, so it also passes when the intent has no flag.
        Object[][] buttons = {{R.id.et_search, NaviSearchActivity.class, 11}, {R.id.iv_enter_park, WisdomParkListActivity.class, -1},
                {R.id.iv_map_route, RegionTabActivity.class, 1}, {R.id.iv_person, PersonActivity.class, 11},
                {R.id.iv_act, LoginActivity.class, -1}, {R.id.iv_signal_info, GpsScoreInfoActivity.class, -1}};
        for (Object[] b : buttons) {
            click(map, (Integer) b[0]);
            // getNextStartedActivity removes each intent, so every loop pass sees only the launch
            // its own click caused.
            Intent started = shadowOf(map).getNextStartedActivity();
            assertEquals(((Class<?>) b[1]).getName(), started.getComponent().getClassName());
            assertEquals(b[2], started.getIntExtra("flag", -1));
        }
        // With a nickname stored, the activity button opens the limited-time list instead of
        // login.
        SpUtils.putUserNickname("小王");
        click(map, R.id.iv_act);
        assertEquals(LimitTimeActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Logs in and returns the token the login stored, so the test can return to this user later
     * without logging in again.
     */
    private static String logInAs(String phone) throws Exception {
        TestSupport.logIn(phone);
        return SpUtils.getAccessTokenOriginal();
    }

    /**
     * Switches the stored identity to phone; the nickname is set too, since with an empty nickname
     * the share button opens login.
     */
    private static void as(String phone, String token) {
        SpUtils.putUserName(phone);
        SpUtils.putAccessTokenOriginal(token);
        SpUtils.putUserNickname(phone);
    }

    /** The map once the server's share state and invitations have set the share button's label. */
    private static MapActivity mapWithShareState(String label) throws Exception {
        MapActivity map = map();
        // The label is the button's content description, set once the server answers, so the test
        // polls; String.valueOf turns a null description into text, so the comparison cannot
        // throw.
        TestSupport.waitFor(() -> label.equals(String.valueOf(map.findViewById(R.id.iv_point_location_share).getContentDescription())));
        assertEquals(label, String.valueOf(map.findViewById(R.id.iv_point_location_share).getContentDescription()));
        click(map, R.id.iv_point_location_share);
        return map;
    }

    private static String started(MapActivity map) throws Exception {
        // peekNextStartedActivity leaves the intent queued, so the call below still returns it.
        TestSupport.waitFor(() -> shadowOf(map).peekNextStartedActivity() != null);
        return shadowOf(map).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void shareButtonFollowsTheServersShareState() throws Exception {
        // Each user logs in once to yield a token; B, logged in last, is the stored user
        // afterwards.
        String tokenA = logInAs(A), tokenC = logInAs(C), tokenB = logInAs(B);
        // With the nickname cleared, the share button opens login.
        SpUtils.putUserNickname("");
        MapActivity map = map();
        click(map, R.id.iv_point_location_share);
        assertEquals(LoginActivity.class.getName(), started(map));

        // no share, no invitation: the popup offers the friends list
        as(B, tokenB);
        map = mapWithShareState("共享位置");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_navi_share).performClick();
        assertEquals(NaviFriendsActivity.class.getName(), started(map));

        // A and C invite B: B chooses among the invitations
        as(A, tokenA);
        // A invites B at a position near the first free-walk landmark; C invites B from near the
        // second.
        call(o -> ModelUtils.liteKrnaviInitiateLocateShare(1, B, 120.1235f, 30.2792f, o));
        as(C, tokenC);
        call(o -> ModelUtils.liteKrnaviInitiateLocateShare(1, B, 120.1255f, 30.2788f, o));
        as(B, tokenB);
        assertEquals(NaviShareSelectActivity.class.getName(), started(mapWithShareState("当前有2人向您发起位置共享")));

        // C withdraws: B is asked about A's invitation and joins it
        as(C, tokenC);
        // Finishing C's share withdraws C's invitation, leaving only A's for B.
        call(ModelUtils::liteKrnaviFinishLocateShare);
        as(B, tokenB);
        map = mapWithShareState("当前有1人向您发起位置共享");
        assertEquals("是否进入" + A + "发起的位置共享",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString());
        // Confirming the dialog joins A's share, which starts the share screen after the server
        // answers.
        TestSupport.confirm();
        // A final copy lets the lambda read the map, since map is reassigned.
        MapActivity joined = map;
        TestSupport.waitFor(() -> shadowOf(joined).peekNextStartedActivity() != null);
        Intent share = shadowOf(map).getNextStartedActivity();
        assertEquals(LocationShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(A, ((NaviLocationMsgBean) share.getSerializableExtra("msgBean")).getInitiater());

        // A, sharing, goes back to the share screen
        as(A, tokenA);
        // As initiator of an open share, A gets the sharing label, and the click opens the share
        // screen directly with that share's id.
        map = mapWithShareState("共享位置中");
        Intent back = shadowOf(map).getNextStartedActivity();
        assertEquals(LocationShareActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getStringExtra("locate_share_id").length() > 0);
    }
}
