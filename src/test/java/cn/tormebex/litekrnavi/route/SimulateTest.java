package cn.tormebex.litekrnavi.route;

import static cn.tormebex.litekrnavi.route.Route.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.navi.route.NaviForHeadSimulateBusTabActivity;
import cn.tormebex.litekrnavi.navi.route.NaviForheadSimulateWalkTabActivity;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;

/** N14/N15: simulated walk and bus trips, started from the planning screen. */
@RunWith(RobolectricTestRunner.class)
public class SimulateTest {

    static final LatLonPoint BANK = new LatLonPoint(30.27877, 120.1255);
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the simulation from the planning screen's button, at the given speed tab, and waits for its end. */
    private Activity simulate(NaviForheadTabActivity plan, int button, Class<? extends Activity> screen, int speed) throws Exception {
        click(plan.findViewById(button));
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(screen, next).setup();
        ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(speed).select();
        TestSupport.waitFor(() -> spoken().contains("到达目的地附近，本次导航结束"));
        return controller.get();
    }

    @Test
    public void simulatedWalkSpeaksItsWayToTheEnd() throws Exception {
        NaviForheadTabActivity plan = plan("文三路小学", SCHOOL, "中国工商银行(文三路支行)", BANK);
        Activity a = simulate(plan, R.id.tv_navi_forhead_btn_begin_simulation, NaviForheadSimulateWalkTabActivity.class, 0);
        // south, then east along 文三路 (points 50 m and 100 m on), then south again to the end point
        List<String> said = spoken();
        assertEquals("文三路小学左,前方路口左转 ", said.get(0));
        assertEquals("中国工商银行(文三路支行)右,前方92米路口右转", said.get(1));
        assertEquals("中国工商银行(文三路支行)右,前方25米路口终点", said.get(2));
        assertEquals("到达目的地附近，本次导航结束", said.get(3));
        assertEquals(4, said.size());
        assertEquals("中国工商银行(文三路支行)右", text(a, R.id.tv_name));
    }

    @Test
    public void simulatedBusTripRidesTheLineToTheEnd() throws Exception {
        NaviForheadTabActivity plan = busPlan();
        Activity a = simulate(plan, R.id.tv_navi_forhead_bus_btn_begin_simulation, NaviForHeadSimulateBusTabActivity.class, 0);
        // walk to the stop, ride K1 past one stop, get off, walk on
        List<String> said = spoken();
        assertTrue(said.contains("古翠路文三路口(公交站)右,前方21米路口上车 "));
        assertTrue(said.contains("学院路文三路口(公交站)右"));
        assertTrue(said.contains("教工路文三路口(公交站)右下车 "));
        assertEquals("到达目的地附近，本次导航结束", said.get(said.size() - 1));
        assertEquals("西湖区人民医院右", text(a, R.id.tv_name));
    }

    @Test
    public void busTripFromBesideTheStopSaysWhereToBoard() throws Exception {
        // the walk to the stop is a single link
        NaviForheadTabActivity plan = plan("文三路", new LatLonPoint(30.27885, 120.1213), "西湖区人民医院", HOSPITAL);
        ((TabLayout) plan.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        simulate(plan, R.id.tv_navi_forhead_bus_btn_begin_simulation, NaviForHeadSimulateBusTabActivity.class, 0);
        assertEquals("翠苑街道办事处左,前方路口上车 ", spoken().get(0));
    }

    @Test
    public void busTripEndingAtAStopRidesTheLine() throws Exception {
        // a walk to the stop and the ride; no walk after it
        NaviForheadTabActivity plan = plan("文三路小学", SCHOOL, "教工路文三路口", new LatLonPoint(30.27885, 120.14));
        ((TabLayout) plan.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        simulate(plan, R.id.tv_navi_forhead_bus_btn_begin_simulation, NaviForHeadSimulateBusTabActivity.class, 0);
        assertTrue(spoken().contains("学院路文三路口(公交站)右"));
    }

    @Test
    public void slowSpeedAlsoSpeaksThePointsEvery50MetresOfAStreet() throws Exception {
        // east along 文三路: 433 m to the crossing with 学院路, straight on 193 m
        NaviForheadTabActivity plan = plan("中国工商银行(文三路支行)", BANK, "好又多超市(文三路店)", new LatLonPoint(30.27877, 120.132));
        simulate(plan, R.id.tv_navi_forhead_btn_begin_simulation, NaviForheadSimulateWalkTabActivity.class, 2);
        // 中速 says the start, the crossing and the end; 低速 adds the points every 50 m up to the crossing
        List<String> said = spoken();
        assertEquals(6, said.stream().filter(t -> t.endsWith(",前方50米路口直行")).count());
        assertEquals("老杭州面馆左,前方82米路口直行", said.get(7));
        assertEquals(10, said.size());
    }
}
