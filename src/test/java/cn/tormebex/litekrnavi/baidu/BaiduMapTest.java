/*
 * Robolectric tests that drive the Baidu map flow: a stored engine choice makes the guide screen
 * start BaiduMapActivity, a GPS position fed through the LocationManager shadow is shown and
 * spoken as a place name, and the search screen lists keyword and category results that lead to
 * route planning or the around search. Each screen is built from the intent captured from the one
 * before it, so extras pass along as they would in the app. Every step that posts work is followed
 * by idling the main looper before asserting. The share test logs in two accounts and switches the
 * stored credentials between them, so one user's invitation is seen by the other.
 */
package cn.tormebex.litekrnavi.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import okhttp3.ResponseBody;
import rx.Observer;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.navi.baidu.BaiduMapActivity;
import cn.tormebex.litekrnavi.navi.baidu.search.NaviBaiduSearchActivity;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.navi.search.NaviSearchAroundActivity;
import cn.tormebex.litekrnavi.ui.login.GuideTabActivity;
import cn.tormebex.litekrnavi.ui.share.LocationShareActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** N23: with the Baidu engine chosen the launcher opens the Baidu map; a fix is shown and spoken; search. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapTest {

    /**
     * Runs before every test, so each one starts from the shared state that TestSupport.start sets
     * up.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /**
     * One long test on purpose: the search and route steps depend on the intents and position
     * carried over from the map screen.
     */
    @Test
    public void launcherOpensBaiduMapThatLocatesAndSearches() {
        // The engine choice and the cleared first-install flag must be stored before the guide
        // screen is built, because its launch decides which screen it starts next.
        SpUtils.putString("map_type", "百度地图");
        SpUtils.putFirstInstall(false);
        Activity guide = Robolectric.buildActivity(GuideTabActivity.class).setup().get();
        // The clock is advanced by two seconds rather than only idled, so any start the guide
        // screen schedules with a delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(guide).getNextStartedActivity();
        assertEquals(BaiduMapActivity.class.getName(), started.getComponent().getClassName());

        BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, started).setup().get();
        // The expected place name and spoken sentence below are asserted for these coordinates.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27925);
        fix.setLongitude(120.12352);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        // Feeding the position through the LocationManager shadow delivers it to the listeners the
        // map screen registered; the idle that follows lets the lookup and the speech reach the
        // UI.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文三路小学", ((TextView) map.findViewById(R.id.tv_now_address)).getText().toString());
        // The latest TextToSpeech instance is taken as the map's engine, so the check would miss
        // speech from an engine created earlier.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(shadowOf(tts).getSpokenTextList().contains("当前位置在文三路小学附近"));

        // Clicking the search field opens a separate search screen instead of accepting typing in
        // place.
        map.findViewById(R.id.et_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(map).getNextStartedActivity();
        assertEquals(NaviBaiduSearchActivity.class.getName(), search.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NaviBaiduSearchActivity.class, search).setup().get();
        ((EditText) page.findViewById(R.id.input_edittext)).setText("便利店");
        shadowOf(Looper.getMainLooper()).idle();
        // The order is asserted exactly, so the list keeps the order in which the search returns
        // results.
        assertEquals(Arrays.asList("快客便利店(学院路店)", "联华便利店(教工路店)"),
                names(page.findViewById(R.id.recycler_search_result)));

        // a row shows its distance; its go button plans the walk there on the route screen
        View row = TestSupport.row(page.findViewById(R.id.recycler_search_result), 0);
        // The distance is shown as whole metres with a 米 suffix.
        assertEquals("661米", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
        row.findViewById(R.id.iv_route_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent go = shadowOf(page).getNextStartedActivity();
        // The row's go button leads to the route screen, which takes the chosen place as its end
        // point.
        assertEquals(NaviForheadTabActivity.class.getName(), go.getComponent().getClassName());
        Activity plan = Robolectric.buildActivity(NaviForheadTabActivity.class, go).setup().get();
        assertEquals("快客便利店(学院路店)", ((TextView) plan.findViewById(R.id.tv_end)).getText().toString());

        // a category of the menu opens the around search, which takes the start as an AMap point
        ((EditText) page.findViewById(R.id.input_edittext)).setText("");
        ((ViewGroup) page.findViewById(R.id.layout_search_menu)).getChildAt(3).performClick();
        // The child at index 3 of the menu layout is the category whose around search lists the
        // supermarket asserted below.
        shadowOf(Looper.getMainLooper()).idle();
        Intent around = shadowOf(page).getNextStartedActivity();
        assertEquals(NaviSearchAroundActivity.class.getName(), around.getComponent().getClassName());
        Activity markets = Robolectric.buildActivity(NaviSearchAroundActivity.class, around).setup().get();
        // contains rather than equals, so other rows in the around results do not fail the check.
        assertTrue(names(markets.findViewById(R.id.recycler_around)).contains("好又多超市(文三路店)"));
    }

    @Test
    public void aKeywordWithNoMatchesShowsNoRows() {
        // Builds the search screen directly, with the position and city extras the map would pass.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NaviBaiduSearchActivity.class)
                .putExtra("Latitude", 30.27925).putExtra("Longitude", 120.12352).putExtra("city_name", "杭州市");
        Activity page = Robolectric.buildActivity(NaviBaiduSearchActivity.class, i).setup().get();
        EditText key = page.findViewById(R.id.input_edittext);
        key.setText("便利店");
        shadowOf(Looper.getMainLooper()).idle();
        // Results appearing first shows that the later empty list means the new keyword replaced
        // the old rows, and not that no search ran.
        assertEquals(2, names(page.findViewById(R.id.recycler_search_result)).size());
        key.setText("便利店水族馆");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(), names(page.findViewById(R.id.recycler_search_result)));
    }

    /** The Baidu map before its first fix, once the server's invitations have set the share button's label. */
    private static BaiduMapActivity mapWithShareState(String label) throws Exception {
        // Built without extras and with no position simulated, so the map has no position yet.
        BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class).setup().get();
        View share = map.findViewById(R.id.iv_point_location_share);
        // The invitations arrive from the server later, so the test waits until the button's
        // content description shows the expected state.
        TestSupport.waitFor(() -> label.equals(String.valueOf(share.getContentDescription())));
        assertEquals(label, String.valueOf(share.getContentDescription()));
        // The click opens whatever the label's state offers: the share popup, or the pending
        // invitation.
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    @Test
    public void beforeTheFirstFixAShareLinkWaitsAndAnInvitationIsJoined() throws Exception {
        // b logs in first only so its access token can be kept; a then becomes the current user.
        String a = "13900000011", b = "13900000012";
        TestSupport.logIn(b);
        String tokenB = SpUtils.getAccessTokenOriginal();
        TestSupport.logIn(a);
        SpUtils.putUserNickname(a);
        mapWithShareState("共享位置");
        // The popup's WeChat entry is tapped; with no position yet the app shows a toast instead
        // of sharing.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_wx_share).performClick();
        assertEquals("正在定位", ShadowToast.getTextOfLatestToast());

        AtomicBoolean invited = new AtomicBoolean();
        // a sends an invitation to b straight through the API; only onNext raises the flag, so a
        // failed request leaves waitFor unsatisfied.
        ModelUtils.liteKrnaviInitiateLocateShare(1, b, 120.1235f, 30.2792f, new Observer<ResponseBody>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(ResponseBody body) {
                invited.set(true);
            }
        });
        TestSupport.waitFor(invited::get);
        // Storing b's name, token and nickname makes the next map screen act as b without another
        // login.
        SpUtils.putUserName(b);
        SpUtils.putAccessTokenOriginal(tokenB);
        SpUtils.putUserNickname(b);
        // b's share label counts the pending invitations, and clicking it brings up a confirmation
        // that TestSupport.confirm accepts.
        BaiduMapActivity map = mapWithShareState("当前有1人向您发起位置共享");
        TestSupport.confirm();
        // peek is used while waiting so the intent is not consumed before the next line reads it.
        TestSupport.waitFor(() -> shadowOf(map).peekNextStartedActivity() != null);
        assertEquals(LocationShareActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Idles first so pending adapter updates are applied, then lays the list out 480 by 20000
     * pixels so every position gets a view holder; at a shorter height, off-screen positions would
     * have none and the lookup would return null.
     */
    private static List<String> names(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name))
                    .getText().toString());
        }
        return out;
    }
}
