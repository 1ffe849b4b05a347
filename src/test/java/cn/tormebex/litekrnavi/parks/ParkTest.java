/*
 * Drives the park screens under Robolectric against the AppServer that TestSupport.start returns:
 * the park list download that fills the database, the refetching of park details when versions
 * change, the in-park search through point and route preview to walking navigation, and the
 * simulated walk. Static helpers open the list and wait for its asynchronous download, pop and
 * launch the next started intent, feed GPS fixes and read what text-to-speech said. preview builds
 * on parkSearch, which itself first runs parkList, so each route test starts from a stored park
 * with region id 1. The version test edits AppServer's private fields by reflection to change what
 * later downloads receive.
 */
package cn.tormebex.litekrnavi.parks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.server.AppServer;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomParkApplyActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomParkListActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomParkNavigationActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomParkPointActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomParkRoutePreviewActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomParkSimulateActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomSearchParkRouteActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** N20–N22: the park list and its download, the in-park search to navigation, the simulation. */
@RunWith(RobolectricTestRunner.class)
public class ParkTest {

    /**
     * Kept so the version test can reach the server's private catalogue and handlers by
     * reflection.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Called before each test; the returned server is the object whose fields the version test
        // edits.
        server = TestSupport.start();
    }

    static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // No speech instance exists until a screen creates one, so an empty list is returned
        // instead of failing, and waitFor conditions can poll this before anything has been said.
        return tts == null ? new ArrayList<>() : shadowOf(tts).getSpokenTextList();
    }

    /** Opens the park list as the main map does and waits until the park's details are stored. */
    static WisdomParkListActivity parkList() throws Exception {
        WisdomParkListActivity a = Robolectric.buildActivity(WisdomParkListActivity.class).setup().get();
        // The download does not finish within setup, so the screen is returned only once region
        // 1's routine table holds 3 rows, the signal used here that the park's details are stored.
        TestSupport.waitFor(() -> DatabaseUtils.getInstance().readRegionShareRoutineTable(1).size() == 3);
        return a;
    }

    /** Starts the activity of the next started intent of the given screen. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // the target class is checked before the intent is used to build that screen.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** A GPS fix two seconds after the last one. */
    static void fix(double lat, double lng) {
        // The third argument 2 is the two-second gap the javadoc describes; the route test feeds
        // its path through this helper one fix at a time.
        TestSupport.fix(lat, lng, 2);
    }

    @Test
    public void parkListIsDownloadedIntoTheDatabaseAndOpensLoginWhenLoggedOut() throws Exception {
        WisdomParkListActivity a = parkList();
        ListView list = a.findViewById(R.id.lv_wisdom_park_list);
        // The served catalogue holds one park, so the list shows a single row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("示例公园", DatabaseUtils.getInstance().readRegionListTable().get(0).getRegion_name());
        assertEquals(3, DatabaseUtils.getInstance().readRegionDetailPoiTable(1).size());
        assertEquals(3, DatabaseUtils.getInstance().readRegionDetailSceneTable(1).size());
        assertEquals(2, DatabaseUtils.getInstance().readRegionDetailRelationTable(1).size());

        // Tapping the park while logged out opens login instead of the park, passing region_id 1,
        // and the park's name is already saved in SpUtils.
        list.performItemClick(null, 0, 0);
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("region_id", 0));
        assertEquals("示例公园", SpUtils.getString("region_name", ""));

        // The apply link opens the park application screen.
        a.findViewById(R.id.tv_apply_wisdom_park).performClick();
        assertEquals(WisdomParkApplyActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts the POI rows stored for one region, the measure each download step below is checked
     * by.
     */
    private static int points(int region) {
        return DatabaseUtils.getInstance().readRegionDetailPoiTable(region).size();
    }

    /** Opens the park list again and waits until the condition holds. */
    private static void parkListUntil(BooleanSupplier condition) throws Exception {
        // Each new list screen starts another download, and the condition is polled rather than
        // waited on for a fixed time.
        Robolectric.buildActivity(WisdomParkListActivity.class).setup();
        TestSupport.waitFor(condition);
    }

    @Test
    public void eachParkKeepsItsDetailsAndANewNewerOrFailedOneIsFetched() throws Exception {
        // The private catalogue object holds the regions array; editing it between downloads
        // changes what the next list screen receives.
        Field field = AppServer.class.getDeclaredField("catalogue");
        field.setAccessible(true);
        JsonArray regions = ((JsonObject) field.get(server)).getAsJsonArray("regions");
        // deepCopy keeps later edits to the second park away from region 1; the copy differs only
        // in id 2 and version 1.10.
        JsonObject second = regions.get(0).getAsJsonObject().deepCopy();
        second.addProperty("region_id", 2);
        second.addProperty("region_version", "1.10");
        regions.add(second);
        parkListUntil(() -> points(1) == 3 && points(2) == 3);
        assertEquals(3, points(1));
        assertEquals(3, points(2));

        // a park added to a list already stored
        JsonObject third = second.deepCopy();
        // Copied from the second park, so it also carries version 1.10 and 3 POIs.
        third.addProperty("region_id", 3);
        regions.add(third);
        parkListUntil(() -> points(3) == 3);
        assertEquals(3, points(3));

        // 2.0 is newer than 1.10
        second.addProperty("region_version", "2.0");
        // Dropping one POI while raising the version makes a refetch visible: region 2 falls from
        // 3 to 2 points only if its details were downloaded again.
        second.getAsJsonArray("define_region_POI_list").remove(0);
        parkListUntil(() -> points(2) == 2);
        assertEquals(2, points(2));

        // a newer version whose details could not be had is asked for again on the next download
        regions.get(0).getAsJsonObject().addProperty("region_version", "1.0.1");
        regions.get(0).getAsJsonObject().getAsJsonArray("define_region_POI_list").remove(0);
        // handlers maps API names to their handlers; removing the detail API makes that request
        // fail while the park list itself still downloads.
        Field handlers = AppServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        Map<String, Object> apis = (Map<String, Object>) handlers.get(server);
        Object details = apis.remove("liteKrnaviDownloadDefineRegionDetail");
        // Waits for the stored list to have 2 rows as the sign that the failing run is done, then
        // puts the detail API back.
        parkListUntil(() -> DatabaseUtils.getInstance().readRegionListTable().size() == 2);
        apis.put("liteKrnaviDownloadDefineRegionDetail", details);
        // The next download asks again for region 1's newer details, so it falls from 3 to 2
        // points, while region 3, whose version did not change, keeps 3.
        parkListUntil(() -> points(1) == 2);
        assertEquals(2, points(1));
        assertEquals(3, points(3));
    }

    /** The park's search, as the park screen opens it, standing at the south gate. */
    static WisdomSearchParkRouteActivity parkSearch() throws Exception {
        parkList();
        // The search reads the park id and current position from SpUtils as well as from the
        // intent; 30.4991, 114.3 is also the first point of the path walked in the navigation
        // test.
        SpUtils.putWisdomParkRegionId(1);
        SpUtils.putNowLatLng(30.4991f, 114.3f);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WisdomSearchParkRouteActivity.class)
                .putExtra("start_poi_point", new LatLonPoint(30.4991, 114.3)).putExtra("start_name", "南门附近");
        return Robolectric.buildActivity(WisdomSearchParkRouteActivity.class, i).setup().get();
    }

    @Test
    public void parkSearchWithNoMatchEmptiesTheList() throws Exception {
        WisdomSearchParkRouteActivity search = parkSearch();
        ListView list = search.findViewById(R.id.lv_search);
        ((EditText) search.findViewById(R.id.input_edittext)).setText("西门");
        // The list is filtered on the main looper after the text changes, so the looper is drained
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getCount());
        // An empty result is also spoken, not only shown.
        assertTrue(spoken().contains("未搜索到相关地点"));
    }

    @Test
    public void parkSearchLeadsThroughPointAndPreviewToNavigation() throws Exception {
        WisdomParkRoutePreviewActivity preview = preview();
        preview.findViewById(R.id.tv_navi_forhead_btn_begin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WisdomParkNavigationActivity navi = next(preview, WisdomParkNavigationActivity.class);
        // along the park's path: south gate, by the lake (turn), north gate
        for (double[] p : new double[][]{{30.4991, 114.3}, {30.4995, 114.3002}, {30.49994, 114.30047},
                {30.5005, 114.3003}, {30.50098, 114.3}}) {
            // Five fixes two seconds apart run from the start point, past the turn by the lake, to
            // the north gate at 30.50098, 114.3.
            fix(p[0], p[1]);
        }
        List<String> said = spoken();
        assertEquals("从当前位置向前出发", said.get(0));
        // Exactly one junction prompt is expected for the single turn; the last utterance is the
        // arrival, after which navigation finishes and opens the map.
        assertEquals(1, said.stream().filter(t -> t.startsWith("前方路口")).count());
        assertEquals("目的地在您附近,步行导航结束", said.get(said.size() - 1));
        assertTrue(navi.isFinishing());
        assertEquals(MapActivity.class.getName(), shadowOf(navi).getNextStartedActivity().getComponent().getClassName());
    }

    /** Search "北" in the park, open 北门 and preview the route to it from the south gate. */
    static WisdomParkRoutePreviewActivity preview() throws Exception {
        WisdomSearchParkRouteActivity search = parkSearch();
        ListView list = search.findViewById(R.id.lv_search);
        // All 3 park points are listed before anything is typed.
        assertEquals(3, list.getAdapter().getCount());
        ((EditText) search.findViewById(R.id.input_edittext)).setText("北");
        shadowOf(Looper.getMainLooper()).idle();
        // Typing 北 leaves one match, 北门, which is then tapped.
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        WisdomParkPointActivity point = next(search, WisdomParkPointActivity.class);
        assertEquals("北门", ((TextView) point.findViewById(R.id.tv_poi_detail_name)).getText().toString());
        point.findViewById(R.id.btn_poi_detail_route_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WisdomParkRoutePreviewActivity preview = next(point, WisdomParkRoutePreviewActivity.class);
        // The preview states the length and junction count of the route from the south gate to 北门.
        assertEquals("240米,共3个路口", ((TextView) preview.findViewById(R.id.tv_navi_forhead_navi_distance)).getText().toString());
        return preview;
    }

    @Test
    public void parkSimulationWalksTheRouteToTheEnd() throws Exception {
        WisdomParkRoutePreviewActivity preview = preview();
        // This row opens a popup rather than a new screen; its collect-route item is what starts
        // the simulation.
        preview.findViewById(R.id.ll_walk_detail_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is looked up through the application shadow, which records the latest
        // PopupWindow shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_collect_route).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(preview, WisdomParkSimulateActivity.class);
        // The simulation moves along the route on its own, so the test feeds no fixes and waits
        // for the arrival prompt.
        TestSupport.waitFor(() -> spoken().stream().anyMatch(t -> t.startsWith("已到达北门")));
        List<String> said = spoken();
        assertTrue(said.get(0).startsWith("从当前位置向前出发"));
        // The first utterance joins the departure with the first turn 120 metres ahead and ends in
        // exactly this separator text.
        assertTrue(said.get(0).endsWith("前方120米路口左转 ， "));
        assertTrue(said.get(said.size() - 1).startsWith("已到达北门,北门在你右侧"));
    }
}
