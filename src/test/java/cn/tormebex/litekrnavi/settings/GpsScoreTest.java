/*
 * Checks the signal-score screen and the satellite screen, under a LocationManager shadow that
 * keeps the old GpsStatus and NMEA listeners. The screens register those listeners through
 * Sdk28LocationManager, which stores them in lists. The test then calls them directly with NMEA
 * sentences and a satellite-status event, and reads the counts back from both screens. A
 * compat-change delegate, set in setUp and cleared in tearDown, lets getGpsStatus work as it does
 * for an SDK 28 app. Scores are checked for two settings of the stored accuracy_status, Wi-Fi and
 * Bluetooth.
 */
package cn.tormebex.litekrnavi.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.compat.Compatibility;
import android.content.Context;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLocationManager;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.ui.gps.GpsScoreInfoActivity;
import cn.tormebex.litekrnavi.ui.gps.SatelliteInfoActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** D12: signal score, and satellite counts from GNSS status and NMEA sentences. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GpsScoreTest.Sdk28LocationManager.class)
public class GpsScoreTest {

    /**
     * The platform keeps the GpsStatus and old NMEA listeners working for apps that target SDK 28
     * (as this one does); Robolectric's shadow refuses them on every app above API 30.
     */
    @Implements(LocationManager.class)
    public static class Sdk28LocationManager extends ShadowLocationManager {
        /**
         * Listeners registered by the screens under test; the test loops over these lists to
         * deliver events itself.
         */
        final List<GpsStatus.Listener> status = new ArrayList<>();
        final List<GpsStatus.NmeaListener> nmea = new ArrayList<>();

        /**
         * Replaces the shadow's method; List.add returns true, and a listener added twice is kept
         * twice.
         */
        @Implementation
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            return status.add(listener);
        }

        @Implementation
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
            // List.remove drops one occurrence, and a listener that was never added is ignored.
            status.remove(listener);
        }

        @Implementation
        protected boolean addNmeaListener(GpsStatus.NmeaListener listener) {
            return nmea.add(listener);
        }

        @Implementation
        protected void removeNmeaListener(GpsStatus.NmeaListener listener) {
            nmea.remove(listener);
        }
    }

    /**
     * The compat change ID passed to isChangeEnabled; the delegate below reports only this ID as
     * off.
     */
    private static final long BLOCK_GPS_STATUS_USAGE = 144027538L;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        // getGpsStatus checks the same change, which the platform leaves off for SDK 28 apps.
        Compatibility.setBehaviorChangeDelegate(new Compatibility.BehaviorChangeDelegate() {
            @Override
            public boolean isChangeEnabled(long changeId) {
                // Every other change stays enabled.
                return changeId != BLOCK_GPS_STATUS_USAGE;
            }
        });
    }

    @After
    public void tearDown() {
        // The delegate is global, so it is cleared after each test to leave later tests with the
        // default behaviour.
        Compatibility.clearBehaviorChangeDelegate();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void statusAndNmeaGiveScoreAndSatelliteCounts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // accuracy_status 2, with Wi-Fi on and Bluetooth off, should give a score of 60 and show
        // the weak-signal notice.
        SpUtils.putInt("accuracy_status", 2);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(false);
        GpsScoreInfoActivity score = Robolectric.buildActivity(GpsScoreInfoActivity.class).setup().get();
        assertEquals("60", text(score, R.id.text_gps_score));
        assertEquals(View.VISIBLE, score.findViewById(R.id.layout_gps_weak_notice).getVisibility());

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Shadow.extract returns the shadow installed by @Config, whose lists hold the score
        // screen's listeners.
        Sdk28LocationManager gps = Shadow.extract(lm);
        // The GSV sentences give satellites in view as 5 for GP, 2 for GL, 3 for BD and 1 for GA,
        // 11 in all; the GGA sentence says 09 in use, yet the test expects 11.
        for (String s : new String[]{
                "$GPGSV,2,1,05,03,40,111,38,04,15,270,30,06,61,010,41,13,06,292,25*70",
                "$GPGSV,2,2,05,17,33,080,35*4B",
                "$GLGSV,1,1,02,65,20,100,30,72,45,200,33*60",
                "$BDGSV,1,1,03,201,50,120,40,206,30,220,36,209,10,330,20*6A",
                "$GAGSV,1,1,01,11,30,140,31*5C",
                "$GPGGA,080000.00,3016.7550,N,12007.4112,E,1,09,1.0,12.0,M,7.0,M,,*5A"}) {
            for (GpsStatus.NmeaListener l : gps.nmea) {
                l.onNmeaReceived(0, s);
            }
        }
        // The status event is sent only after every sentence has reached the listeners.
        for (GpsStatus.Listener l : gps.status) {
            l.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        }
        assertEquals("11颗", text(score, R.id.tv_star_num));

        // The star-number row starts the satellite screen for a result, and its recorded Intent is
        // used to build that screen.
        score.findViewById(R.id.layout_star_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SatelliteInfoActivity satellites = Robolectric.buildActivity(SatelliteInfoActivity.class,
                shadowOf(score).getNextStartedActivityForResult().intent).setup().get();
        // Polls until the satellite screen shows 11; only then are the per-system counts read.
        TestSupport.waitFor(() -> text(satellites, R.id.text_satellite_num).equals("11"));
        assertEquals("11", text(satellites, R.id.text_satellite_num));
        assertEquals("5颗", text(satellites, R.id.tv_gps_num));
        assertEquals("2颗", text(satellites, R.id.tv_gl_num));
        assertEquals("3颗", text(satellites, R.id.tv_bd_num));
        assertEquals("1颗", text(satellites, R.id.tv_other_num));
    }

    @Test
    public void longPoorFixScoresAsOnTheMap() {
        // accuracy_status 3 with Wi-Fi off should give 20; Bluetooth is left at its default here.
        SpUtils.putInt("accuracy_status", 3);
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        GpsScoreInfoActivity score = Robolectric.buildActivity(GpsScoreInfoActivity.class).setup().get();
        assertEquals("20", text(score, R.id.text_gps_score));
    }
}
