/*
 * Checks the detail screen of a found place: its name and distance text, its route and navigation
 * buttons, and the refusal of a route whose start and end match. It also checks that the compass
 * speaks only while the screen is resumed. Most tests reach the screen through SearchTest's
 * helpers from the fix 30.2790, 120.1300 named 文三路12号, so distances and the route's start name
 * come from that search screen. Spoken text is read back from Robolectric's shadow of the last
 * TextToSpeech created.
 */
package cn.tormebex.litekrnavi.search;

import static cn.tormebex.litekrnavi.search.SearchTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.navi.route.NavigationActivity;
import cn.tormebex.litekrnavi.navi.search.NaviPointDetailActivity;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.utils.SpUtils;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/** N7: the detail of a found place, and its route button. */
@RunWith(RobolectricTestRunner.class)
public class PointDetailTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /** The detail screen of the first place found for "便利店". */
    static Activity detail() {
        Activity s = search();
        type(s, "便利店");
        // Row 0 of the "便利店" results is the first input tip, 快客便利店(学院路店), 168 metres from the fix.
        return open(NaviPointDetailActivity.class, clickRow(s, s.findViewById(R.id.recycler_search_result), 0, R.id.ll_adapter_item));
    }

    @Test
    public void detailShowsThePlaceAndItsRouteButtonOpensTheRouteScreen() {
        Activity a = detail();
        assertEquals("快客便利店(学院路店)", ((TextView) a.findViewById(R.id.tv_poi_detail_name)).getText().toString());
        String address = ((TextView) a.findViewById(R.id.tv_poi_detail_address)).getText().toString();
        // Only the suffix is checked; the part before " · " holds the place's address.
        assertTrue(address, address.endsWith(" · 168米"));

        // click returns the Intent that the button started, or null if it started none.
        Intent route = click(a, R.id.btn_poi_detail_route_msg);
        assertEquals(NaviForheadTabActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("快客便利店(学院路店)", route.getStringExtra("end_name"));
        assertEquals("文三路12号", route.getStringExtra("start_name"));
        // The default of -1 makes a missing navi_type extra fail rather than pass as 0.
        assertEquals(0, route.getIntExtra("navi_type", -1));
        assertEquals(30.2805, ((LatLonPoint) route.getParcelableExtra("end_poi_point")).getLatitude(), 1e-6);
    }

    @Test
    public void farPlaceShowsKilometresAndNaviButtonStartsWalkingNavigation() {
        Activity s = search();
        type(s, "加油站");
        Activity a = open(NaviPointDetailActivity.class, clickRow(s, s.findViewById(R.id.recycler_search_result), 0, R.id.ll_adapter_item));
        String address = ((TextView) a.findViewById(R.id.tv_poi_detail_address)).getText().toString();
        // This farther place is shown in kilometres with two decimals, 1.18千米, while 168 and 977
        // metres stay in metres.
        assertTrue(address, address.endsWith("天目山路400号 · 1.18千米"));
        Intent navi = click(a, R.id.btn_poi_detail_navi);
        assertEquals(NavigationActivity.class.getName(), navi.getComponent().getClassName());
    }

    @Test
    public void routeToThePlaceYouAreAtIsRefused() {
        // Built by hand so that the start point and the place share the exact coordinates 30.2805,
        // 120.13026 and the same name.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NaviPointDetailActivity.class)
                .putExtra("poiInfo", new PoiInfo("快客便利店(学院路店)", 30.2805, 120.13026, "学院路23号"))
                .putExtra("start_poi_point", new LatLonPoint(30.2805, 120.13026))
                .putExtra("start_name", "快客便利店(学院路店)").putExtra("city_name", "杭州市");
        Activity a = open(NaviPointDetailActivity.class, i);
        // Equal points give a distance of 0, printed as "0米".
        assertEquals("学院路23号 · 0米", ((TextView) a.findViewById(R.id.tv_poi_detail_address)).getText().toString());
        // The route button starts no activity here; the refusal appears as a toast instead.
        assertNull(click(a, R.id.btn_poi_detail_route_msg));
        assertEquals("起点与终点不能相同", ShadowToast.getTextOfLatestToast());
    }

    /** With the compass on, a reading while another screen is shown is not spoken; back here it is. */
    @Test
    public void compassIsQuietWhileTheScreenIsPausedAndSpeaksAgainOnReturn() {
        // An orientation sensor is added to the shadow manager, and the compass setting is saved
        // as on, before the screen is set up.
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sm).addSensor(orientation);
        SpUtils.putIsCompass(true);
        Activity s = search();
        type(s, "便利店");
        Intent i = clickRow(s, s.findViewById(R.id.recycler_search_result), 0, R.id.ll_adapter_item);
        // Kept as an ActivityController rather than built with open, so the test can pause and
        // resume the same instance.
        ActivityController<NaviPointDetailActivity> c = Robolectric.buildActivity(NaviPointDetailActivity.class, i).setup();
        // before counts the phrases already spoken by setup, so only speech caused by the later
        // readings is compared.
        int before = spoken().size();
        c.pause();
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{100, 0, 0}).build());
        // Idling runs posted main-looper work, so any speech queued by the event would be counted
        // before the comparison.
        idle();
        assertEquals(before, spoken().size());
        c.resume();
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{100, 0, 0}).build());
        idle();
        // After resume, the same reading of 100 makes "东" the latest spoken phrase.
        assertEquals("东", spoken().get(spoken().size() - 1));
    }

    private static List<String> spoken() {
        // No engine may exist yet; an empty list then stands for nothing spoken.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? new ArrayList<>() : shadowOf(tts).getSpokenTextList();
    }
}
