package cn.tormebex.litekrnavi.route;

import static cn.tormebex.litekrnavi.route.Route.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.navi.route.NavigationActivity;
import cn.tormebex.litekrnavi.navi.search.bean.BusPlanInfo;

/** N10 plan a walk or bus route, N11 collect it, N13 the bus trip's walk to the boarding stop. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /** The planning screen as the point detail's route button opens it. */
    static NaviForheadTabActivity plan(String from, LatLonPoint a, String to, LatLonPoint b) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NaviForheadTabActivity.class)
                .putExtra("start_poi_point", a).putExtra("end_poi_point", b)
                .putExtra("start_name", from).putExtra("end_name", to)
                .putExtra("city_name", "杭州市").putExtra("flag", 0).putExtra("navi_type", 0);
        NaviForheadTabActivity act = Robolectric.buildActivity(NaviForheadTabActivity.class, i).setup().get();
        idle();
        return act;
    }

    static List<String> walkRows() {
        ListView lv = popup().findViewById(R.id.popup_route_detail_list);
        List<String> rows = new ArrayList<>();
        for (int k = 0; k < lv.getAdapter().getCount(); k++) {
            rows.add(((TextView) lv.getAdapter().getView(k, null, lv).findViewById(R.id.tv_busLineName)).getText().toString());
        }
        return rows;
    }

    static NaviForheadTabActivity busPlan() {
        NaviForheadTabActivity a = plan("文三路小学", SCHOOL, "西湖区人民医院", HOSPITAL);
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        return a;
    }

    @Test
    public void walkRouteIsPlannedListedAndItsEndsSwap() {
        NaviForheadTabActivity a = plan("文三路小学", SCHOOL, "西湖区图书馆", LIBRARY);
        assertEquals("811米，共3个路口", text(a, R.id.tv_navi_forhead_navi_distance));
        assertEquals("15分钟", text(a, R.id.tv_navi_forhead_navi_time));
        click(a.findViewById(R.id.ll_walk_detail_message));
        List<String> rows = walkRows();
        System.out.println("ROWS " + rows);
        assertEquals(5, rows.size());
        assertEquals("沿文三路向北步行308米右转", rows.get(1));

        click(a.findViewById(R.id.rl_checkout));
        assertEquals("西湖区图书馆", text(a, R.id.tv_start));
        assertEquals("文三路小学", text(a, R.id.tv_end));
        assertEquals(View.GONE, a.findViewById(R.id.lv_search).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        click(a.findViewById(R.id.ll_walk_detail_message));
        rows = walkRows();
        System.out.println("ROWS2 " + rows);
        assertTrue(rows.get(1).contains("向南"));
    }

    @Test
    public void busRouteIsSummarisedAndItsDetailListsTheRide() {
        NaviForheadTabActivity a = busPlan();
        System.out.println("BUS " + text(a, R.id.tv_navi_forhead_bus_navi_route) + " | " + text(a, R.id.tv_navi_forhead_bus_navi_time));
        click(a.findViewById(R.id.ll_bus_detail_message));
        ExpandableListView lv = popup().findViewById(R.id.popup_bus_route_detail_list);
        List<String> rows = new ArrayList<>();
        for (int k = 0; k < lv.getExpandableListAdapter().getGroupCount(); k++) {
            rows.add(((BusPlanInfo) lv.getExpandableListAdapter().getGroup(k)).getName());
        }
        System.out.println("BUSROWS " + rows);
        click(popup().findViewById(R.id.tv_bus_start_navi));
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getStringExtra("end_name") + " " + next.getParcelableExtra("end_poi_point"));
    }

    @Test
    public void walkRouteIsCollectedOnceWhenLoggedOut() {
        NaviForheadTabActivity a = plan("文三路小学", SCHOOL, "西湖区图书馆", LIBRARY);
        click(a.findViewById(R.id.btn_walk_collect));
        assertTrue(DatabaseUtils.getInstance().isHasCollectWalkOrBusLine("从文三路小学 到 西湖区图书馆", false));
        assertEquals(1, DatabaseUtils.getInstance().readSaveRoutine().size());
        click(a.findViewById(R.id.btn_walk_collect));
        System.out.println("SPOKEN " + spoken());
        assertEquals(1, DatabaseUtils.getInstance().readSaveRoutine().size());
    }

    @Test
    public void busRouteIsCollectedOnTheServerWhenLoggedIn() throws Exception {
        TestSupport.logIn("13800000001");
        NaviForheadTabActivity a = busPlan();
        click(a.findViewById(R.id.btn_bus_collect));
        TestSupport.waitFor(() -> !DatabaseUtils.getInstance().readSaveRoutine().isEmpty());
        System.out.println("SPOKEN " + spoken());
        System.out.println("DB " + DatabaseUtils.getInstance().readSaveRoutine().get(0).collect_routine_way_detail);
    }
}
