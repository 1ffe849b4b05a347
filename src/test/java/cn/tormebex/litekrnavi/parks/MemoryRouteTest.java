/*
 * Records memory routes by acting as the glasses and the GPS, then manages and navigates them.
 * fromGlasses hands a JSON frame to BLEService's private onNotified, and walk advances the looper
 * clock a second at a time, sending step frames (code 52) and then a fix. record opens the
 * recording with code 50, walks east then north with a voice note (code 54) at the corner and ends
 * with code 51. The favourites' memory tab then lists, renames, deletes or opens the route in
 * WisdomParkNavigationActivity, where ParkTest.fix drives guidance and ParkTest.spoken collects
 * the prompts.
 */
package cn.tormebex.litekrnavi.parks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.MapView;
import com.google.gson.Gson;

import org.json.JSONObject;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.http.entity.beanCommon.RecordVoice;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineListModel;
import cn.tormebex.litekrnavi.ui.region.RegionTabActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomParkNavigationActivity;
import cn.tormebex.litekrnavi.navi.memory.MemoryActivity;
import cn.tormebex.litekrnavi.ui.glasses.BLEService;
import cn.tormebex.litekrnavi.ui.glasses.bean.ServiceReceiverBean;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.navigationkit.KrGPS;

/** N17–N19: a memory route recorded from fixes and steps, managed in the favourites, navigated. */
@RunWith(RobolectricTestRunner.class)
// the recording's fix times and the start time the glasses' command stores follow the looper clock
@Config(instrumentedPackages = {"cn.tormebex.litekrnavi.navi.memory", "cn.tormebex.litekrnavi.ui.glasses"})
public class MemoryRouteTest {

    // Static so the static helpers reach the service; setUp builds a new one before each test.
    private static BLEService glasses;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        glasses = Robolectric.buildService(BLEService.class).create().get();
    }

    /** What the glasses notify BLEService: {"code":code,"data":the JSON of data}. */
    static void fromGlasses(int code, Object data) throws Exception {
        Method notified = BLEService.class.getDeclaredMethod("onNotified", byte[].class);
        notified.setAccessible(true);
        // data is serialized by Gson and stored as a JSON string inside the outer object, not as a
        // nested object; null data becomes the string "null".
        String json = new JSONObject().put("code", code).put("data", new Gson().toJson(data)).toString();
        notified.invoke(glasses, (Object) json.getBytes(StandardCharsets.UTF_8));
        // Idling runs what the service posted in answer, so callers see its effects at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two seconds of walking: two PDR steps from the glasses (if steps), then a GPS fix. */
    static void walk(double lat, double lng, float course, boolean steps) throws Exception {
        for (int s = 0; s < 2; s++) {
            // Advances the looper clock by one second and runs what falls due; with steps false
            // the clock still moves, only the step frames are skipped.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            if (!steps) {
                continue;
            }
            KrGPS step = new KrGPS();
            // Step times are offsets from the start time stored in SpUtils, which follows the same
            // looper clock; the east leg passes course 90, the north leg 0.
            step.timeStamp = ShadowSystem.currentTimeMillis() - SpUtils.getMemoryRouteStartTime();
            step.course = course;
            step.velocity = 2;
            fromGlasses(52, step);
        }
        TestSupport.fix(lat, lng, 0);
    }

    /** Records the walk east along 文三路 and north up 学院路, with a voice note at the corner, from the glasses. */
    static void record() throws Exception {
        record(true);
    }

    static void record(boolean steps) throws Exception {
        fromGlasses(50, null);
        // Code 50 makes the app start an activity, and its intent builds the MemoryActivity that
        // records.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MemoryActivity> c = Robolectric.buildActivity(MemoryActivity.class, i).setup();
        double lat = 30.2790, lng = 120.1260;
        // 50 walks of 0.0000412° longitude make 0.00206°, about 198 m east at this latitude, where
        // 1° of longitude is about 96 km, taking 100 seconds.
        for (int k = 0; k < 50; k++, lng += 0.0000412) {
            walk(lat, lng, 90, steps);
        }
        // The note's time is an offset like the steps', placing it at the corner.
        fromGlasses(54, new RecordVoice(ShadowSystem.currentTimeMillis() - SpUtils.getMemoryRouteStartTime(), "路口"));
        // 40 walks of 0.000036° latitude make 0.00144°, about 160 m north.
        for (int k = 0; k < 40; k++, lat += 0.000036) {
            walk(lat, lng, 0, steps);
        }
        // Code 51 stops the recording; one more walk follows before waiting for the activity to
        // finish.
        fromGlasses(51, null);
        walk(lat, lng, 0, steps);
        TestSupport.waitFor(c.get()::isFinishing);
        assertTrue(c.get().isFinishing());
        // Tearing the recorder down lets tests that record twice build a fresh one from the next
        // intent.
        c.pause().stop().destroy();
    }

    /** The favourites screen as the main map opens it, standing at the start of the recorded walk. */
    static RegionTabActivity favourites() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RegionTabActivity.class)
                .putExtra("Latitude", 30.2790).putExtra("Longitude", 120.1260).putExtra("city_name", "杭州市")
                .putExtra("start_name", "文三路").putExtra("flag", 1);
        RegionTabActivity a = Robolectric.buildActivity(RegionTabActivity.class, i).setup().get();
        ((ViewPager) a.findViewById(R.id.vp_view)).setCurrentItem(2);
        ListView memory = a.findViewById(R.id.lv_memory_route);
        // The list fills asynchronously, and this wait ends only once at least one route is saved.
        TestSupport.waitFor(() -> memory.getAdapter().getCount() > 0);
        return a;
    }

    static String routeName(RegionTabActivity a, int row) {
        ListView memory = a.findViewById(R.id.lv_memory_route);
        return ((liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean) memory.getAdapter().getItem(row))
                .getMemory_routine_name();
    }

    @Test
    public void walkRecordedFromFixesAndStepsIsSavedAndNavigatedWithSpokenTurns() throws Exception {
        TestSupport.logIn("13800000017");
        record();
        assertTrue(ParkTest.spoken().contains("路线记忆成功，已保存到收藏夹中"));

        RegionTabActivity fav = favourites();
        ListView memory = fav.findViewById(R.id.lv_memory_route);
        assertEquals(1, memory.getAdapter().getCount());
        // Without a rename, the route is named after its start and end places.
        assertEquals("从中国工商银行(文三路支行)到老杭州面馆", routeName(fav, 0));
        memory.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> shadowOf(fav).peekNextStartedActivity() != null);
        Intent i = shadowOf(fav).getNextStartedActivity();
        assertEquals(WisdomParkNavigationActivity.class.getName(), i.getComponent().getClassName());
        WisdomParkNavigationActivity navi = Robolectric.buildActivity(WisdomParkNavigationActivity.class, i).setup().get();
        TestSupport.waitFor(() -> ((MapView) navi.findViewById(R.id.mapView)).getMap().getPolylines().size() > 0);
        double lat = 30.2790, lng = 120.1260;
        // Navigation fixes take twice the recorded step, covering the same 0.00206° east in 25
        // fixes; the north leg, 25 × 0.000072 = 0.0018°, runs past the recorded end, and both
        // loops stop once navigation finishes.
        for (int k = 0; k < 25 && !navi.isFinishing(); k++, lng += 0.0000824) {
            ParkTest.fix(lat, lng);
        }
        for (int k = 0; k < 25 && !navi.isFinishing(); k++, lat += 0.000072) {
            ParkTest.fix(lat, lng);
        }
        List<String> said = ParkTest.spoken();
        // Only prompts after the recording's confirmation count: start, the left turn at the
        // corner, arrival.
        assertEquals(Arrays.asList("从当前位置向右出发", "前方路口左转,请注意安全", "目的地在您附近,步行导航结束"),
                said.subList(said.indexOf("路线记忆成功，已保存到收藏夹中") + 1, said.size()));
        assertTrue(navi.isFinishing());
        // the voice note recorded at the corner is played on the glasses there
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(b -> (ServiceReceiverBean) b.getSerializableExtra("ServiceReceiverBean"))
                .anyMatch(b -> b != null && b.getCode() == 55 && "路口".equals(b.getMemoryPointVoiceName())));
    }

    @Test
    public void aWalkWithoutStepsIsRefusedUnderANewOrAnExistingName() throws Exception {
        TestSupport.logIn("13800000023");
        // A walk without step frames is refused with memory_move_short.
        record(false);
        String refused = RuntimeEnvironment.getApplication().getString(R.string.memory_move_short);
        assertEquals(1, ParkTest.spoken().stream().filter(refused::equals).count());
        record();
        // After a saved route, a second step-less walk is refused again rather than stored, and
        // neither refusal is reported as a network failure.
        record(false);
        assertEquals(2, ParkTest.spoken().stream().filter(refused::equals).count());
        // not also taken for a network failure
        assertFalse(ParkTest.spoken().contains(RuntimeEnvironment.getApplication().getString(R.string.memory_net_work_low)));
        assertEquals(1, ((ListView) favourites().findViewById(R.id.lv_memory_route)).getAdapter().getCount());
    }

    @Test
    public void routeDetailsOfAMemoryRouteListItsLegsBeforeTheFirstFix() throws Exception {
        TestSupport.logIn("13800000019");
        record();
        RegionTabActivity fav = favourites();
        ((ListView) fav.findViewById(R.id.lv_memory_route)).performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> shadowOf(fav).peekNextStartedActivity() != null);
        WisdomParkNavigationActivity navi = Robolectric.buildActivity(WisdomParkNavigationActivity.class,
                shadowOf(fav).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> ((MapView) navi.findViewById(R.id.mapView)).getMap().getPolylines().size() > 0);
        // The details are opened before any navigation fix, as soon as the route's polyline is
        // drawn.
        navi.findViewById(R.id.tv_right).performClick();
        ListView legs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_route_detail_list);
        List<Object> shown = new ArrayList<>();
        for (int k = 0; k < legs.getAdapter().getCount(); k++) {
            shown.add(legs.getAdapter().getItem(k));
        }
        // The legs match the recorded walk: 196 m east to the left turn, then 162 m north.
        assertEquals(Arrays.asList("从当前位置出发", "朝东行走196米通过路口左转", "朝北行走162米", "到达目的地"), shown);
    }

    @Test
    public void recordedRouteIsRenamedAndDeletedFromTheFavourites() throws Exception {
        TestSupport.logIn("13800000018");
        record();
        RegionTabActivity fav = favourites();
        ListView memory = fav.findViewById(R.id.lv_memory_route);

        rename(fav, 0, "上班路");
        TestSupport.waitFor(() -> "上班路".equals(routeName(fav, 0)));
        assertEquals("上班路", routeName(fav, 0));
        assertTrue(ParkTest.spoken().contains("修改成功"));

        // Id 502 deletes the row.
        FavouritesTest.longPressPick(fav, 0, 502);
        TestSupport.waitFor(() -> memory.getAdapter().getCount() == 0);
        assertEquals(0, memory.getAdapter().getCount());
        assertTrue(ParkTest.spoken().contains("删除成功"));
    }

    /** Long-presses a row for a new name and confirms the dialog. */
    static void rename(RegionTabActivity fav, int row, String name) {
        // Id 503 opens the rename dialog.
        FavouritesTest.longPressPick(fav, row, 503);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message)).setText(name);
        dialog.findViewById(R.id.tv_yes).performClick();
    }

    @Test
    public void renamingOntoAnExistingRouteMergesTheTwoRecordings() throws Exception {
        TestSupport.logIn("13800000028");
        record();
        RegionTabActivity fav = favourites();
        rename(fav, 0, "上班路");
        TestSupport.waitFor(() -> "上班路".equals(routeName(fav, 0)));
        // The second recording takes the default name again and is listed second.
        record();
        RegionTabActivity fav2 = favourites();
        ListView memory = fav2.findViewById(R.id.lv_memory_route);
        assertEquals(2, memory.getAdapter().getCount());
        assertEquals("从中国工商银行(文三路支行)到老杭州面馆", routeName(fav2, 1));
        rename(fav2, 1, "上班路");
        android.app.Dialog named = ShadowDialog.getLatestDialog();
        // Renaming onto an existing name brings up a further dialog, detected by the latest dialog
        // changing, which is then confirmed.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != named);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // After the merge one row remains under the shared name, and the last prompt is the rename
        // confirmation.
        TestSupport.waitFor(() -> memory.getAdapter().getCount() == 1);
        assertEquals(1, memory.getAdapter().getCount());
        assertEquals("上班路", routeName(fav2, 0));
        List<String> said = ParkTest.spoken();
        assertEquals("修改成功", said.get(said.size() - 1));
    }
}
