/*
 * Provides shared helpers and fixed coordinates, statically imported by the route tests: the three
 * named places, main-looper idling, view text and clicks, the latest popup's content and the
 * spoken-text list. It also opens the planning screen, with or without its bus tab selected, and
 * sends single GPS fixes. Clicks and screen openings idle the main looper before returning, so
 * callers always inspect a settled screen.
 */
package cn.tormebex.litekrnavi.route;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;

import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Places of the stand-in map data and what the route tests do to screens. */
final class Route {

    /**
     * The route ends used across the tests; their expected distances, crossings and instructions
     * depend on these exact coordinates.
     */
    static final LatLonPoint SCHOOL = new LatLonPoint(30.27923, 120.1235);
    static final LatLonPoint LIBRARY = new LatLonPoint(30.28477, 120.129);
    static final LatLonPoint HOSPITAL = new LatLonPoint(30.276, 120.13926);

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs the posted work before the caller checks the result.
     */
    static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * This is the most recent popup window shown anywhere in the application, so callers read it
     * straight after the click that opens it.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // An empty list stands in when no engine exists yet, so tests can check contents before
        // any screen has spoken.
        return tts == null ? new ArrayList<>() : shadowOf(tts).getSpokenTextList();
    }

    /** The planning screen as the point detail's route button opens it. */
    static NaviForheadTabActivity plan(String from, LatLonPoint a, String to, LatLonPoint b) {
        // The extras match what the point detail's route button sends; navi_type is 0 here, while
        // RoutePlanTest opens a saved bus route with 1.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NaviForheadTabActivity.class)
                .putExtra("start_poi_point", a).putExtra("end_poi_point", b)
                .putExtra("start_name", from).putExtra("end_name", to)
                .putExtra("city_name", "杭州市").putExtra("flag", 0).putExtra("navi_type", 0);
        NaviForheadTabActivity act = Robolectric.buildActivity(NaviForheadTabActivity.class, i).setup().get();
        idle();
        return act;
    }

    static NaviForheadTabActivity busPlan() {
        NaviForheadTabActivity a = plan("文三路小学", SCHOOL, "西湖区人民医院", HOSPITAL);
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        return a;
    }

    /** A GPS fix two seconds after the last one. */
    static void fix(double lat, double lng) {
        // The 2 is the number of seconds since the previous fix.
        TestSupport.fix(lat, lng, 2);
    }
}
