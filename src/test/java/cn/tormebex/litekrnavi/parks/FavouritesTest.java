/*
 * Checks the favourites screen, RegionTabActivity, in two ways. Places and routes written straight
 * into the local database are listed, opened by a click and deleted through their context menus. A
 * walk route collected while logged in comes back from the server as a walk after the local table
 * is cleared. The static helpers favourites and longPressPick are shared with MemoryRouteTest.
 */
package cn.tormebex.litekrnavi.parks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.navi.search.NaviPointDetailActivity;
import cn.tormebex.litekrnavi.ui.region.RegionTabActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** N16: the favourites screen lists saved places and routes, opens them and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /** The favourites screen as the main map's route button opens it (flag 1). */
    static RegionTabActivity favourites() {
        // The position and start name given here become the start of whatever is opened from the
        // lists, as the start_name check below shows.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RegionTabActivity.class)
                .putExtra("Latitude", 30.2790).putExtra("Longitude", 120.1300).putExtra("city_name", "杭州市")
                .putExtra("start_name", "文三路12号").putExtra("flag", 1);
        return Robolectric.buildActivity(RegionTabActivity.class, i).setup().get();
    }

    /** Long-presses a row of the shown list and picks the menu item with this id. */
    static void longPressPick(Activity a, int row, int itemId) {
        // Calls the activity's handler directly rather than showing a menu; the overridden
        // getMenuInfo supplies the row position a ListView would give, with no view and id 0.
        a.onContextItemSelected(new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, row, 0);
            }
        });
        // Runs what the handler posted, so lists and database are updated before the caller's
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedPlaceAndRouteAreListedOpenedAndDeletedLocally() throws Exception {
        DatabaseUtils.getInstance().writeSaveAddAddress("浙大玉泉校区", 30.2636, 120.1236, "浙大路38号");
        // Routes take longitude before latitude at each end: 120.1300, then 30.2790 for the start.
        DatabaseUtils.getInstance().writeSaveRoutine("从文三路12号 到西湖文化广场", false, "2.1公里", "文三路12号", 120.1300, 30.2790,
                "西湖文化广场", 120.1650, 30.2770, 2100, 5);
        RegionTabActivity a = favourites();
        ListView places = a.findViewById(R.id.lv_save_poi);
        ListView routes = a.findViewById(R.id.lv_route);
        assertEquals(1, places.getAdapter().getCount());
        assertEquals(1, routes.getAdapter().getCount());

        places.performItemClick(null, 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(NaviPointDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("文三路12号", open.getStringExtra("start_name"));

        routes.performItemClick(null, 0, 0);
        open = shadowOf(a).getNextStartedActivity();
        assertEquals(NaviForheadTabActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("西湖文化广场", open.getStringExtra("end_name"));

        // Id 302 on the places list removes the row from both the adapter and the database.
        longPressPick(a, 0, 302);
        assertEquals(0, places.getAdapter().getCount());
        assertEquals(0, DatabaseUtils.getInstance().readSaveAddress().size());
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_view)).setCurrentItem(1);
        // Route deletion, id 402, is picked only after the pager shows page 1 and the looper has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        longPressPick(a, 0, 402);
        assertEquals(0, routes.getAdapter().getCount());
        assertFalse(DatabaseUtils.getInstance().readSaveRoutineName().iterator().hasNext());
    }

    @Test
    public void downloadedWalkRouteStaysAWalk() throws Exception {
        // a logged-in user's walk route, collected on the server, comes back into the table as a walk
        TestSupport.logIn("13800000031");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NaviForheadTabActivity.class)
                .putExtra("start_poi_point", new LatLonPoint(30.27923, 120.1235)).putExtra("start_name", "文三路小学")
                .putExtra("end_poi_point", new LatLonPoint(30.28477, 120.129)).putExtra("end_name", "西湖区图书馆")
                .putExtra("city_name", "杭州市").putExtra("flag", 0).putExtra("navi_type", 0);
        // A walking plan, navi_type 0, whose collect button saves the route.
        NaviForheadTabActivity plan = Robolectric.buildActivity(NaviForheadTabActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        plan.findViewById(R.id.btn_walk_collect).performClick();
        // Saving is asynchronous, so the test waits for the local row before clearing the table,
        // leaving only the server's copy.
        TestSupport.waitFor(() -> !DatabaseUtils.getInstance().readSaveRoutine().isEmpty());
        DatabaseUtils.getInstance().deleteSaveRoutine();
        // Opening the favourites as the logged-in user refills the table from the server.
        favourites();
        TestSupport.waitFor(() -> !DatabaseUtils.getInstance().readSaveRoutine().isEmpty());
        // getCollect_routine_way false marks the route as a walk.
        assertFalse(DatabaseUtils.getInstance().readSaveRoutineName().get(0).getCollect_routine_way());
        // and so does a login on a phone that has none of the user's data
        DatabaseUtils.getInstance().deleteSaveRoutine();
        // An empty user name and an empty table make this login look like one on another phone;
        // the login alone restores the route.
        SpUtils.putUserName("");
        TestSupport.logIn("13800000031");
        TestSupport.waitFor(() -> !DatabaseUtils.getInstance().readSaveRoutine().isEmpty());
        assertFalse(DatabaseUtils.getInstance().readSaveRoutineName().get(0).getCollect_routine_way());
    }
}
