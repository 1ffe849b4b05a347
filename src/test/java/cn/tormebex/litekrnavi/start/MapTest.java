/*
 * Checks how the main map reacts to a GPS fix and how a place is saved, with TestSupport.start
 * called before each test. mapWithFix builds the map, simulates one fix through Robolectric's
 * LocationManager shadow and idles the main looper, so the map's location callback and lookup run
 * before any assertion. The saving test fills in the add-place dialog and waits for the local
 * table to hold the name. It then clears the table and starts the map again to see the entry
 * restored from the server's list.
 */
package cn.tormebex.litekrnavi.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;

/** N1 and N4 on the main map: a fix names and speaks the nearest landmark; the place is saved. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /** The main map as the launcher opens it, given one GPS fix beside 文三路小学. */
    static MapActivity mapWithFix() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("flag", 0);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, i).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27925);
        fix.setLongitude(120.12352);
        // The fix carries an 8 m accuracy and the current time, as a real GPS fix does.
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation delivers the fix to listeners registered with the LocationManager; the
        // idle below runs their posted work.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    @Test
    public void fixShowsAndSpeaksTheNearestLandmark() {
        MapActivity map = mapWithFix();
        assertEquals("文三路小学", ((TextView) map.findViewById(R.id.tv_now_address)).getText().toString());
        List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        // Only the last utterance is checked, so earlier speech from the map does not matter.
        assertEquals("当前位置在文三路小学附近", spoken.get(spoken.size() - 1));
    }

    @Test
    public void currentPlaceIsSavedOnTheServerAndLocally() throws Exception {
        TestSupport.logIn("13900000002");
        MapActivity map = mapWithFix();
        map.findViewById(R.id.iv_add_poi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_history_custom)).setText("学校门口");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // The save completes asynchronously, so the test waits until the local database holds the
        // name.
        TestSupport.waitFor(() -> DatabaseUtils.getInstance().isAddressHasCollected("学校门口"));
        assertTrue(DatabaseUtils.getInstance().isAddressHasCollected("学校门口"));

        // The local table is rebuilt from the server's list when the map starts again.
        DatabaseUtils.getInstance().deleteSaveAddress();
        // Built without the flag extra, unlike mapWithFix, and without a fix.
        Robolectric.buildActivity(MapActivity.class).setup();
        TestSupport.waitFor(() -> DatabaseUtils.getInstance().isAddressHasCollected("学校门口"));
        PoiInfo saved = DatabaseUtils.getInstance().readSaveAddress().get(0);
        // The restored latitude must match the fix to within 1e-4 degrees.
        assertEquals(30.27925, saved.getPoiLat(), 1e-4);
    }
}
