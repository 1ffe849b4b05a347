/*
 * Tests the local SQLite store through DBHelper and the DatabaseUtils singleton: table creation on
 * first open, search history, saved places and saved routes. Each test resets the singleton by
 * reflection so that it opens against the current test's application. The assertions fix the
 * keying rules. A history entry or saved place written again under the same name replaces the old
 * row. Routes are matched on name together with a boolean flag, and readSaveRoutine returns the
 * newest row first.
 */
package cn.tormebex.litekrnavi.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.tormebex.litekrnavi.base.MainApplication;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoRoute;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local database: DBHelper's tables and DatabaseUtils' history, saved places and routes. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilsTest {

    /**
     * The instance fetched after the reset; each test's calls go through it.
     */
    private DatabaseUtils db;

    @Before
    public void setUp() throws Exception {
        // The singleton keeps the helper of the previous test's application; start afresh.
        Field instance = DatabaseUtils.class.getDeclaredField("instance");
        // The field is private, so access checks are lifted first; null works as the target
        // because the field is static.
        instance.setAccessible(true);
        instance.set(null, null);
        db = DatabaseUtils.getInstance();
    }

    @Test
    public void dbHelperCreatesTheTablesOnFirstOpen() {
        // Before any open the file check is expected to report false, and after the helper's first
        // open true, so the check follows the database file's creation.
        assertFalse(new fileClass().fileIsExists());
        SQLiteDatabase database = new DBHelper(MainApplication.mContext).getReadableDatabase();
        Set<String> tables = new HashSet<>();
        // sqlite_master is SQLite's catalogue; containsAll lets extra tables pass.
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"});
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        database.close();
        assertTrue(tables.containsAll(java.util.Arrays.asList("userInfoTable", "saveSearch", "historySearch",
                "stepsTable", "freeWalkPoi", "findPoi", "saveRoutine", "regionListTable", "wisdomParkFirstJoin")));
        assertTrue(new fileClass().fileIsExists());
    }

    @Test
    public void searchHistoryIsKeyedByNameAndMeasuredFromTheCaller() {
        db.writeHistorySearchAddress("Library", "Old address", 31.2304, 121.4737, 0);
        db.writeHistorySearchAddress("Station", "North road", 31.2404, 121.4737, 0);
        // The same name again replaces the address and position instead of adding a row.
        db.writeHistorySearchAddress("Library", "New address", 31.2304, 121.4737, 0);

        // Distances are measured from the position passed to the read, so the Library, stored at
        // that same point, comes back at 0.
        List<PoiInfo> history = db.readHistorySearchAddress(31.2304, 121.4737);
        assertEquals(2, history.size());
        assertEquals("Library", history.get(0).getPoiName());
        assertEquals("New address", history.get(0).getPoiAddress());
        assertEquals(0, history.get(0).getPoiDistance(), 0);
        // 0.01 degree of latitude is about 1112 m, whole metres only.
        double distance = history.get(1).getPoiDistance();
        // The 1100 to 1120 window allows for the earth model used, and the floor check shows the
        // distance is cut to whole metres.
        assertTrue(distance > 1100 && distance < 1120 && distance == Math.floor(distance));

        db.deleteHistorySearchAddress("Library");
        // Deleting a name that was never stored is expected to change nothing, so the count drops
        // by one only.
        db.deleteHistorySearchAddress("Nowhere");
        history = db.readHistorySearchAddress(31.2304, 121.4737);
        assertEquals(1, history.size());
        assertEquals("Station", history.get(0).getPoiName());
    }

    @Test
    public void savedPlaceIsFoundByExactNameOnly() {
        // An empty table reports the name as not saved.
        assertFalse(db.isAddressHasCollected("Home"));
        db.writeSaveAddAddress("Home", 30.0, 120.0, "West street");
        // The second write under the same name replaces the first, leaving one row with the later
        // position and address.
        db.writeSaveAddAddress("Home", 30.5, 120.5, "East street");

        List<PoiInfo> places = db.readSaveAddress();
        assertEquals(1, places.size());
        assertEquals(30.5, places.get(0).getPoiLat(), 1e-9);
        assertEquals("East street", places.get(0).getPoiAddress());
        assertTrue(db.isAddressHasCollected("Home"));
        // The lookup is case sensitive.
        assertFalse(db.isAddressHasCollected("home"));

        db.deleteSaveAddress("Home");
        assertFalse(db.isAddressHasCollected("Home"));
        assertTrue(db.readSaveAddress().isEmpty());
    }

    @Test
    public void savedRoutesComeBackNewestFirstAndMatchOnNameAndWay() {
        // The arguments are name, flag, way detail, start name, start longitude, start latitude,
        // end name, end longitude, end latitude, distance and crossroad count, as the assertions
        // below read them back.
        db.writeSaveRoutine("To work", true, "walk", "Home", 120.1, 30.1, "Office", 120.2, 30.2, 1234.5, 3);
        db.writeSaveRoutine("To park", false, "bus 12", "Home", 120.1, 30.1, "Park", 120.3, 30.3, 5000, 0);

        List<PoiInfoRoute.DataBean> routes = db.readSaveRoutine();
        assertEquals(2, routes.size());
        // The route written second comes back first.
        PoiInfoRoute.DataBean latest = routes.get(0);
        assertEquals("To park", latest.collect_routine_name);
        assertFalse(latest.collect_routine_way);
        PoiInfoRoute.DataBean walk = routes.get(1);
        assertTrue(walk.collect_routine_way);
        assertEquals("Office", walk.collect_routine_final_name);
        assertEquals(30.2, walk.collect_routine_final_latitude, 1e-9);
        assertEquals(120.1, walk.collect_routine_start_longitude, 1e-9);
        assertEquals(3, walk.collect_routine_crossroad);
        // The distance comes back as a float and is compared exactly with 1234.5f.
        assertEquals(1234.5f, walk.collect_routine_distance, 0);

        // A match needs both the name and the flag; the same name with the other flag is not
        // found.
        assertTrue(db.isHasCollectWalkOrBusLine("To work", true));
        assertFalse(db.isHasCollectWalkOrBusLine("To work", false));
        assertFalse(db.isHasCollectWalkOrBusLine("To school", true));

        db.deleteSaveRoutine("To work");
        assertFalse(db.isHasCollectWalkOrBusLine("To work", true));
        assertEquals(1, db.readSaveRoutine().size());
    }

    @Test
    public void savingAWalkRouteAgainUpdatesItsRowOnly() {
        db.writeSaveRoutine("From A to B", false, "1.1km", "A", 120.1, 30.1, "B", 120.2, 30.2, 1100, 4);
        db.writeSaveRoutine("From A to B", true, "bus 12", "A", 120.1, 30.1, "B", 120.2, 30.2, 3000, 0);
        // Same name with the false flag again: it updates that row's crossroad count from 4 to 5,
        // and the true-flag row stays as a separate second row.
        db.writeSaveRoutine("From A to B", false, "1.1km", "A", 120.1, 30.1, "B", 120.2, 30.2, 1100, 5);

        List<PoiInfoRoute.DataBean> routes = db.readSaveRoutine();
        assertEquals(2, routes.size());
        assertTrue(db.isHasCollectWalkOrBusLine("From A to B", true));
        // The updated false-flag row stays at index 1 behind the bus row, so an update does not
        // move a row to the front of the newest-first order.
        assertEquals("bus 12", routes.get(0).collect_routine_way_detail);
        assertEquals(5, routes.get(1).collect_routine_crossroad);
    }
}
