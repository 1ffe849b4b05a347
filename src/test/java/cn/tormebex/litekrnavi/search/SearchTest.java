/*
 * Tests keyword search and holds the static helpers that the other search tests import. search
 * builds the search screen as the map opens it, at a fix in 杭州市. type, click, clickRow and menu
 * act on views and return the Intent of the next started activity, and rows and rowViews lay a
 * RecyclerView out in full and read its rows. open checks an Intent's target before building that
 * activity. Each helper idles the main looper after acting, so that posted work, such as a search
 * started by a text change, has run before results are read.
 */
package cn.tormebex.litekrnavi.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.search.NaviPointDetailActivity;
import cn.tormebex.litekrnavi.navi.search.NaviSearchActivity;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.ui.search.SearchActivity;

/** N5: keyword search with input tips, kept in history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /** The search screen as the map's search box opens it (startAnotherActivity(..., 11)), at a fix on 文三路. */
    static Activity search() {
        // flag 11 and these extra names match what MapActivity's search box sends, as the first
        // test checks.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NaviSearchActivity.class)
                .putExtra("Latitude", 30.2790).putExtra("Longitude", 120.1300)
                .putExtra("city_name", "杭州市").putExtra("start_name", "文三路12号").putExtra("flag", 11);
        // setup runs create, start and resume, so the screen is live when it is returned.
        return Robolectric.buildActivity(NaviSearchActivity.class, i).setup().get();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // A wrong target fails here before building; a null Intent throws instead.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the whole list out and returns the row views. */
    static List<View> rowViews(RecyclerView rv) {
        // Pending work is drained first, so the adapter holds its latest data before layout.
        idle();
        // Only laid-out rows have a view holder, and findViewHolderForAdapterPosition returns null
        // for a row off screen; a 20000-pixel height lays out every row of these short lists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        // Idles again so that work posted during layout has run before the rows are counted.
        idle();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(rv.findViewHolderForAdapterPosition(i).itemView);
        }
        return out;
    }

    /**
     * Reads the text under id in every row, in adapter order; each row must hold a TextView with
     * that id.
     */
    static List<String> rows(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View v : rowViews(rv)) {
            out.add(((TextView) v.findViewById(id)).getText().toString());
        }
        return out;
    }

    static Intent clickRow(Activity a, RecyclerView rv, int row, int id) {
        // The click goes to the view id inside the row, because a row can hold more than one
        // clickable part, such as ll_adapter_item and iv_route_message.
        rowViews(rv).get(row).findViewById(id).performClick();
        idle();
        // Returns null when the click started nothing, which the tests use to check refusals.
        return shadowOf(a).getNextStartedActivity();
    }

    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.input_edittext)).setText(text);
        idle();
    }

    /** Clicks the menu entry of the search screen with the given text. */
    static Intent menu(Activity a, String text) {
        // Every child of the menu is cast to TextView, so all children must be TextViews; when no
        // text matches, nothing is clicked.
        ViewGroup menu = a.findViewById(R.id.layout_search_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(text)) {
                menu.getChildAt(i).performClick();
            }
        }
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void mapSearchBoxOpensTheSearchOnlyOnceThereIsAFix() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Before any location fix, the search box starts nothing and shows the 正在定位 toast.
        assertNull(click(map, R.id.et_search));
        assertEquals("正在定位", ShadowToast.getTextOfLatestToast());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2790);
        fix.setLongitude(120.1300);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager hands the fix to the listeners the map registered; idling
        // lets the map act on it.
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        Intent i = click(map, R.id.et_search);
        assertEquals(11, i.getIntExtra("flag", 0));
        assertEquals("杭州市", i.getStringExtra("city_name"));
        assertEquals(30.2790, i.getDoubleExtra("Latitude", 0), 1e-6);
        // open also checks that the Intent targets NaviSearchActivity and that the screen builds
        // from its extras.
        open(NaviSearchActivity.class, i);
    }

    @Test
    public void keywordListsMatchingPlacesNearestFirstAndKeepsTheChosenOneInHistory() {
        Activity a = search();
        RecyclerView rv = a.findViewById(R.id.recycler_search_result);
        assertEquals(0, rv.getAdapter().getItemCount());
        type(a, "便利店");
        // Once a keyword is typed, the category menu is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layout_search_menu).getVisibility());
        // the tips come first; the list then ends on screen, which asks for the keyword's first page of places
        assertEquals(Arrays.asList("快客便利店(学院路店)", "联华便利店(教工路店)", "快客便利店(学院路店)", "联华便利店(教工路店)"),
                rows(rv, R.id.tv_name));
        // Rows 0 and 2 name the same shop yet read 168米 and 169米, so each row is checked by
        // position, with the tip rows first.
        assertEquals(Arrays.asList("168米", "977米", "169米", "977米"), rows(rv, R.id.tv_distance));

        Intent detail = clickRow(a, rv, 0, R.id.ll_adapter_item);
        assertEquals(NaviPointDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("快客便利店(学院路店)", ((PoiInfo) detail.getSerializableExtra("poiInfo")).getPoiName());

        // a new search screen shows the chosen place as history, measured from the fix
        Activity again = search();
        RecyclerView history = again.findViewById(R.id.recycler_search_result);
        assertEquals(Arrays.asList("快客便利店(学院路店)"), rows(history, R.id.tv_name));
        assertEquals(Arrays.asList("168米"), rows(history, R.id.tv_distance));
    }

    @Test
    public void voiceButtonAsksTheRecogniserAndSearchesWhatItHeard() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("Latitude", 30.2790).putExtra("Longitude", 120.1300)
                .putExtra("city_name", "杭州市").putExtra("start_name", "文三路12号").putExtra("flag", 11);
        // The same voice flow is checked on two screens, NaviSearchActivity and SearchActivity,
        // each built with the same extras.
        for (Activity a : new Activity[]{search(), Robolectric.buildActivity(SearchActivity.class, i).setup().get()}) {
            a.findViewById(R.id.destination_search_sound).performClick();
            idle();
            Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
            // The recogniser's answer is fed back through the shadow; of the two phrases heard,
            // only the first ends up in the box.
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("便利店", "便利"))));
            idle();
            assertEquals("便利店", ((EditText) a.findViewById(R.id.input_edittext)).getText().toString());
        }
    }

    @Test
    public void goButtonRefusesAPlaceFiftyKilometresAway() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NaviSearchActivity.class)
                .putExtra("Latitude", 31.2304).putExtra("Longitude", 121.4737)
                .putExtra("city_name", "上海市").putExtra("start_name", "人民广场").putExtra("flag", 11);
        Activity a = Robolectric.buildActivity(NaviSearchActivity.class, i).setup().get();
        type(a, "便利店");
        // From this fix in 上海市, the route icon of row 0 starts nothing, and a toast says the walk
        // is too far.
        assertNull(clickRow(a, a.findViewById(R.id.recycler_search_result), 0, R.id.iv_route_message));
        assertEquals("步行路线过远，请采用其他交通方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankKeywordSearchesNothingAndShowsHistoryWithTheMenu() {
        Activity a = search();
        RecyclerView rv = a.findViewById(R.id.recycler_search_result);
        type(a, "便利店");
        // Three spaces count as blank: the menu shows again, the list empties and no screen is
        // started.
        type(a, "   ");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_search_menu).getVisibility());
        assertEquals(0, rv.getAdapter().getItemCount());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
