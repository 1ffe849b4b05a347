/*
 * Feeds GPS fixes to the walking guidance screen and checks what it says, shows and vibrates. It
 * covers turn prompts and remaining distance along a route, a single off-route warning until the
 * route is replanned, a traffic-light crossing notice, and the corner analysis of one link on its
 * own. The screen is opened with the planning screen's extras and kept in a field so tearDown can
 * destroy it. Fixes come through Route.fix, two seconds apart, and walk interpolates them along a
 * straight leg.
 */
package cn.tormebex.litekrnavi.route;

import static cn.tormebex.litekrnavi.route.Route.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.navi.route.NavigationActivity;
import cn.tormebex.litekrnavi.navi.route.utils.NaviPoiCornerComputeControl;

/** N12: walking turn-by-turn guidance from GPS fixes. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Set by navigate; it stays null in a test that builds no screen, which tearDown checks for.
     */
    private ActivityController<NavigationActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Guidance from a to b, as the planning screen's start button opens it. */
    private NavigationActivity navigate(String from, LatLonPoint a, String to, LatLonPoint b) {
        // The extras mirror what the planning screen's start button sends: both points as
        // LatLonPoint, both names, the city, and flag, tabPosition and transportation all set to
        // 0.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra("start_poi_point", a).putExtra("end_poi_point", b).putExtra("city_name", "杭州市")
                .putExtra("start_name", from).putExtra("end_name", to).putExtra("flag", 0)
                .putExtra("tabPosition", 0).putExtra("transportation", 0);
        controller = Robolectric.buildActivity(NavigationActivity.class, i).setup();
        // Idling lets the work posted during setup run before the first fix arrives.
        idle();
        return controller.get();
    }

    /** Fixes every 25 m or so from a to b, b included (a walker's fixes come 2-3 m apart). */
    private static void walk(LatLonPoint a, LatLonPoint b) {
        // Leg length is estimated per axis at 110540 m per degree of latitude and 96300 m per
        // degree of longitude; the larger figure over 25 m, rounded up, is the fix count. From
        // SCHOOL to corner1 the change is 0.00277° of latitude, about 306 m, so 306 / 25 = 12.25
        // gives n = 13.
        int n = (int) Math.ceil(Math.max(Math.abs(b.getLatitude() - a.getLatitude()) * 110540,
                Math.abs(b.getLongitude() - a.getLongitude()) * 96300) / 25);
        // k starts at 1 so a is not sent again, and k = n lands exactly on b.
        for (int k = 1; k <= n; k++) {
            fix(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * k / n,
                    a.getLongitude() + (b.getLongitude() - a.getLongitude()) * k / n);
        }
    }

    @Test
    public void turnsAreSpokenAndArrivalEndsTheTripWithItsRecord() throws Exception {
        TestSupport.logIn("13800000002");
        NavigationActivity a = navigate("文三路小学", SCHOOL, "西湖区图书馆", LIBRARY);
        // The first fix, at the start, brings the departure prompt and the first remaining
        // distance.
        fix(SCHOOL.getLatitude(), SCHOOL.getLongitude());
        assertTrue(spoken().contains("从当前位置向前出发"));
        assertEquals("剩余1.14千米", text(a, R.id.tv_remain_distance));

        // The legs run north to corner1, east along latitude 30.282 to corner2, then north to
        // LIBRARY.
        LatLonPoint corner1 = new LatLonPoint(30.282, 120.1235), corner2 = new LatLonPoint(30.282, 120.129);
        walk(SCHOOL, corner1);
        assertTrue(spoken().contains("前方右转"));
        // A turn is also felt: the vibrator's last duration must be 500 ms.
        assertEquals(500, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        walk(corner1, corner2);
        assertTrue(spoken().contains("前方左转"));
        walk(corner2, LIBRARY);
        // Arrival is the final utterance, and the remaining distance drops to 0 with no off-route
        // warning on the way.
        assertEquals("目的地在您右侧", spoken().get(spoken().size() - 1));
        assertEquals("剩余距离0米", text(a, R.id.tv_remain_distance));
        assertFalse(spoken().contains("您可能已偏离路线"));

        // the trip record goes to the server and its summary comes back
        TestSupport.waitFor(() -> !"0".equals(text(a, R.id.text_navi_distance)));
        assertEquals("811", text(a, R.id.text_navi_distance));
        assertEquals("m", text(a, R.id.text_navi_distance_unit));
        assertEquals("100%", text(a, R.id.text_beyond_number));
    }

    @Test
    public void aFixFarOffTheRouteWarnsOnceUntilTheRouteIsPlannedAgain() {
        navigate("文三路小学", SCHOOL, "西湖区图书馆", LIBRARY);
        fix(SCHOOL.getLatitude(), SCHOOL.getLongitude());
        // Two fixes away from the route must produce the warning exactly once.
        fix(30.2800, 120.1265);
        fix(30.2801, 120.1266);
        assertEquals(1, Collections.frequency(spoken(), "您可能已偏离路线"));
        // a third fix off the route plans it again from there; leaving the new route warns again
        fix(30.2802, 120.1267);
        assertTrue(spoken().contains("偏航重新规划路径"));
        fix(30.2805, 120.1240);
        assertEquals(2, Collections.frequency(spoken(), "您可能已偏离路线"));
    }

    @Test
    public void aTurnAtACrossingWithLightsIsTold() {
        // south to 文三路, east along it to the lit crossing with 学院路, right turn there
        LatLonPoint start = new LatLonPoint(30.2795, 120.1285), corner1 = new LatLonPoint(30.279, 120.1285);
        navigate("我的位置", start, "学院宾馆", new LatLonPoint(30.2785, 120.13026));
        // The walk goes south to corner1 and then east to the crossing at longitude 120.13026.
        fix(start.getLatitude(), start.getLongitude());
        walk(start, corner1);
        walk(corner1, new LatLonPoint(30.279, 120.13026));
        assertTrue(spoken().contains("红绿灯路口,请遵守交通规则"));
    }

    @Test
    public void cornersOfALinkGoOnAfterOneMissedAndStartAgainOnTheNextRoute() {
        // east, north at p1 (a left turn), east again at p2 (a right turn)
        NaviLatLng p0 = new NaviLatLng(30.279, 120.126), p1 = new NaviLatLng(30.279, 120.127),
                p2 = new NaviLatLng(30.28, 120.127), p3 = new NaviLatLng(30.28, 120.128);
        List<NaviLatLng> link = Arrays.asList(p0, p1, p2, p3);
        // One analyser answers every call below, and its answers depend on the calls before it, so
        // their order matters.
        NaviPoiCornerComputeControl corners = new NaviPoiCornerComputeControl();
        // p1 passed 10 m off
        assertEquals("", corners.linkPoiCornerNanalyse(link, new LatLonPoint(30.27907, 120.12707)));
        // Halfway up the northward leg between p1 and p2, still nothing is named.
        assertEquals("", corners.linkPoiCornerNanalyse(link, new LatLonPoint(30.2797, 120.127)));
        // At p2 the right-hand corner is named even though p1's corner was missed.
        assertEquals("右向弯道", corners.linkPoiCornerNanalyse(link, new LatLonPoint(30.28, 120.127)));
        // a new route over the same streets
        assertEquals("左向弯道", corners.linkPoiCornerNanalyse(new ArrayList<>(link), new LatLonPoint(30.279, 120.127)));
    }
}
