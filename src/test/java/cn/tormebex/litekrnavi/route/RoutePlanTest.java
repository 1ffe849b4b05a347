/*
 * Tests the planning screen for walking and bus routes. On the walk side it covers the summary and
 * detail popup, swapping the ends, and refusing to start when the user stands at the end. On the
 * bus side it covers the summary, the detail rows, the walk to the first boarding stop, paging
 * between plans, and starting a saved route that no current plan matches. It also checks
 * collecting a walk locally and on the server. Screens come from Route.plan or busPlan, and popups
 * are read through Route.popup right after the click that opens them.
 */
package cn.tormebex.litekrnavi.route;

import static cn.tormebex.litekrnavi.route.Route.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    /**
     * Each row is built through the adapter's getView and its line-name text is read, so the
     * result follows the adapter's data, not any laid-out child views.
     */
    static List<String> walkRows() {
        ListView lv = popup().findViewById(R.id.popup_route_detail_list);
        List<String> rows = new ArrayList<>();
        for (int k = 0; k < lv.getAdapter().getCount(); k++) {
            rows.add(((TextView) lv.getAdapter().getView(k, null, lv).findViewById(R.id.tv_busLineName)).getText().toString());
        }
        return rows;
    }

    @Test
    public void walkRouteIsPlannedListedAndItsEndsSwap() {
        NaviForheadTabActivity a = plan("文三路小学", SCHOOL, "西湖区图书馆", LIBRARY);
        // The summary shows the length with its crossing count, and the estimated time separately.
        assertEquals("811米，共3个路口", text(a, R.id.tv_navi_forhead_navi_distance));
        assertEquals("15分钟", text(a, R.id.tv_navi_forhead_navi_time));
        click(a.findViewById(R.id.ll_walk_detail_message));
        // The rows are departure, three legs of 308, 528 and 308 m, and arrival.
        assertEquals(Arrays.asList("从当前位置出发", "沿文三路向北步行308米右转", "向东步行528米左转",
                "沿文二路向北步行308米到达目的地", "到达目的地"), walkRows());
        click(popup().findViewById(R.id.popup_detail_back));

        // rl_checkout swaps the two ends; the reopened detail then walks south along 文二路 on the
        // first leg.
        click(a.findViewById(R.id.rl_checkout));
        assertEquals("西湖区图书馆", text(a, R.id.tv_start));
        assertEquals("文三路小学", text(a, R.id.tv_end));
        click(a.findViewById(R.id.ll_walk_detail_message));
        assertEquals("沿文二路向南步行308米右转", walkRows().get(1));
    }

    @Test
    public void walkIsNotStartedWhereTheUserStandsAtTheEnd() {
        NaviForheadTabActivity a = plan("文三路小学", SCHOOL, "西湖区图书馆", LIBRARY);
        // A fix at LIBRARY places the user at the end, so begin starts nothing and the refusal is
        // spoken.
        fix(LIBRARY.getLatitude(), LIBRARY.getLongitude());
        click(a.findViewById(R.id.tv_navi_forhead_btn_begin));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertTrue(spoken().contains("终点不能为当前位置"));
    }

    @Test
    public void busPlanIsSummarisedAndGuidesToTheBoardingStop() {
        NaviForheadTabActivity a = busPlan();
        // The bus summary names the first boarding stop and line, then the total walk and the
        // fare.
        assertEquals("步行到古翠路文三路口->K1路", text(a, R.id.tv_navi_forhead_bus_navi_route));
        assertEquals("步行574米 2.0元", text(a, R.id.tv_navi_forhead_bus_navi_time));
        click(a.findViewById(R.id.ll_bus_detail_message));
        ExpandableListView lv = popup().findViewById(R.id.popup_bus_route_detail_list);
        List<String> rows = new ArrayList<>();
        // Each group of the expandable list is a BusPlanInfo, and the group names give the trip in
        // order: start, walk, board, line, alight, walk, arrival.
        for (int k = 0; k < lv.getExpandableListAdapter().getGroupCount(); k++) {
            rows.add(((BusPlanInfo) lv.getExpandableListAdapter().getGroup(k)).getName());
        }
        assertEquals(Arrays.asList("我的位置", "步行186米", "古翠路文三路口公交车站(上车)", "K1路",
                "教工路文三路口公交车站(下车)", "步行387米", "到达目的地"), rows);

        // N13: "start" walks to the first boarding stop
        click(popup().findViewById(R.id.tv_bus_start_navi));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The walk's destination is the boarding stop, not the hospital.
        assertEquals("古翠路文三路口", next.getStringExtra("end_name"));
        ActivityController<NavigationActivity> navi = Robolectric.buildActivity(NavigationActivity.class, next).setup();
        idle();
        // Building the navigation screen from that intent plans the walk, whose end point must
        // match the stop to within 1e-6 degrees.
        NaviLatLng end = AMapNavi.getInstance(a).getNaviPath().getEndPoint();
        assertEquals(30.27885, end.getLatitude(), 1e-6);
        assertEquals(120.122, end.getLongitude(), 1e-6);
        // This test keeps no controller field, so it destroys the screen itself.
        navi.pause().stop().destroy();
    }

    @Test
    public void busPanelNamesTheStopAndPagingOrReopeningCountsOnce() {
        NaviForheadTabActivity a = busPlan();
        // N13 from a plan row's start button, then from the panel's own
        click(a.findViewById(R.id.tv_busline_more));
        // The more-plans popup's first row has its own start button, reached through the adapter's
        // getView.
        ListView plans = popup().findViewById(R.id.popup_of_busline_list);
        click(plans.getAdapter().getView(0, null, plans).findViewById(R.id.tv_bus_item_btn_begin));
        assertEquals("古翠路文三路口", shadowOf(a).getNextStartedActivity().getStringExtra("end_name"));
        click(popup().findViewById(R.id.tv_finish));
        click(a.findViewById(R.id.tv_navi_forhead_bus_btn_begin));
        assertEquals("古翠路文三路口", shadowOf(a).getNextStartedActivity().getStringExtra("end_name"));
        // paging the plans keeps one row per plan; the detail opened twice counts its crossings once
        a.nextBusLine(null);
        a.lastBusLine(null);
        click(a.findViewById(R.id.tv_busline_more));
        // After paging, the list must still hold three rows, one per plan.
        assertEquals(3, ((ListView) popup().findViewById(R.id.popup_of_busline_list)).getAdapter().getCount());
        click(popup().findViewById(R.id.tv_finish));
        click(a.findViewById(R.id.ll_bus_detail_message));
        click(popup().findViewById(R.id.popup_bus_detail_back));
        click(a.findViewById(R.id.ll_bus_detail_message));
        click(popup().findViewById(R.id.tv_bus_collect_route));
        // The crossroad count is read from the first saved routine after the collect click.
        assertEquals(6, DatabaseUtils.getInstance().readSaveRoutine().get(0).collect_routine_crossroad);
    }

    @Test
    public void theArrowsPageThroughTheBusPlans() {
        NaviForheadTabActivity a = busPlan();
        // The right arrow shows the next plan and the left arrow returns to the first.
        click(a.findViewById(R.id.ibtn_navi_right));
        assertEquals("步行到古翠路文三路口北->K3路", text(a, R.id.tv_navi_forhead_bus_navi_route));
        click(a.findViewById(R.id.ibtn_navi_left));
        assertEquals("步行到古翠路文三路口->K1路", text(a, R.id.tv_navi_forhead_bus_navi_route));
    }

    @Test
    public void aSavedBusRouteThatNoPlanMatchesStartsOnTheDrawnPlan() {
        // a collected bus route whose lines no plan of today's search has
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NaviForheadTabActivity.class)
                .putExtra("start_poi_point", SCHOOL).putExtra("end_poi_point", HOSPITAL)
                .putExtra("start_name", "文三路小学").putExtra("end_name", "西湖区人民医院")
                .putExtra("city_name", "杭州市").putExtra("flag", 0)
                .putExtra("navi_type", 1).putExtra("routine_detail", "B99路");
        // With navi_type 1 and a routine_detail that matches no plan, begin still targets the
        // boarding stop of the plan on screen.
        NaviForheadTabActivity a = Robolectric.buildActivity(NaviForheadTabActivity.class, i).setup().get();
        idle();
        click(a.findViewById(R.id.tv_navi_forhead_bus_btn_begin));
        assertEquals("古翠路文三路口", shadowOf(a).getNextStartedActivity().getStringExtra("end_name"));
    }

    @Test
    public void walkRouteIsCollectedOnceWhenLoggedOut() {
        NaviForheadTabActivity a = plan("文三路小学", SCHOOL, "西湖区图书馆", LIBRARY);
        click(a.findViewById(R.id.btn_walk_collect));
        click(a.findViewById(R.id.btn_walk_collect));
        // The first collect speaks success and the second speaks already-collected, with a single
        // row stored.
        assertEquals(Arrays.asList("路线收藏成功", "路线已收藏"), spoken());
        assertEquals(1, DatabaseUtils.getInstance().readSaveRoutine().size());
        // The lookup key is "从" start " 到 " end, queried with false, as in the logged-in test
        // below.
        assertTrue(DatabaseUtils.getInstance().isHasCollectWalkOrBusLine("从文三路小学 到 西湖区图书馆", false));
    }

    @Test
    public void walkRouteIsCollectedOnTheServerWhenLoggedIn() throws Exception {
        // When logged in, the collection goes to the server rather than straight to the local
        // table.
        TestSupport.logIn("13800000001");
        NaviForheadTabActivity a = plan("文三路小学", SCHOOL, "西湖区图书馆", LIBRARY);
        click(a.findViewById(R.id.btn_walk_collect));
        // the table is rebuilt from the server's list, and keeps the route a walk
        TestSupport.waitFor(() -> !DatabaseUtils.getInstance().readSaveRoutine().isEmpty());
        assertTrue(spoken().contains("收藏成功"));
        // The stored way detail is the route length as 1.1公里.
        assertEquals("1.1公里", DatabaseUtils.getInstance().readSaveRoutine().get(0).collect_routine_way_detail);
        assertTrue(DatabaseUtils.getInstance().isHasCollectWalkOrBusLine("从文三路小学 到 西湖区图书馆", false));
    }
}
