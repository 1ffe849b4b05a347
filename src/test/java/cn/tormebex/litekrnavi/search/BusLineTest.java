/*
 * Drives the bus-line path of the search screen under Robolectric: typing a line number, opening
 * its tip, choosing a direction, then choosing a stop. Each step clicks a row through SearchTest's
 * static helpers, takes the Intent that the click started, and builds the next activity from it
 * with open. Each screen is therefore fed exactly what the previous one sent. TestSupport.start
 * runs before each test.
 */
package cn.tormebex.litekrnavi.search;

import static cn.tormebex.litekrnavi.search.SearchTest.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.navi.search.NaviBusLineDetailActivity;
import cn.tormebex.litekrnavi.navi.search.NaviBusLineListActivity;
import cn.tormebex.litekrnavi.navi.search.NaviPointDetailActivity;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;

/** N9: a bus line tip lists the line's directions, a direction its stops, a stop opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class BusLineTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @Test
    public void busLineListsItsStopsAndAStopOpensItsDetail() {
        Activity s = search();
        type(s, "K1");
        RecyclerView found = s.findViewById(R.id.recycler_search_result);
        // the line tip first, then the first page of places whose lines name K1 (its stops)
        assertEquals("K1路", rows(found, R.id.tv_name).get(0));
        // open first checks that the tip row's click targets NaviBusLineListActivity, then builds
        // it; if nothing was started, the null Intent throws there.
        Activity list = open(NaviBusLineListActivity.class, clickRow(s, found, 0, R.id.ll_adapter_item));
        RecyclerView lines = list.findViewById(R.id.recycler_bus_line);
        assertEquals("K1路", ((TextView) list.findViewById(R.id.tv_title_name)).getText().toString());
        // There is one row per direction, and the second row reverses the terminus pair of the
        // first.
        assertEquals(Arrays.asList("K1路(古翠路西站--文三路东站)", "K1路(文三路东站--古翠路西站)"), rows(lines, R.id.tv_busLineName));
        assertEquals(Arrays.asList("首:06:00", "首:06:00"), rows(lines, R.id.tv_firstBusTime));

        // Row 0 is the first direction, so its stops must run from 古翠路西站 to 文三路东站 in that order.
        Activity detail = open(NaviBusLineDetailActivity.class, clickRow(list, lines, 0, R.id.ll_adapter_item));
        RecyclerView stops = detail.findViewById(R.id.recycler_bus_station);
        assertEquals(Arrays.asList("古翠路西站", "古翠路文三路口", "学院路文三路口", "教工路文三路口", "文三路东站"),
                rows(stops, R.id.tv_busStationName));
        assertEquals("全程:2.7公里", ((TextView) detail.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("末:21:30", ((TextView) detail.findViewById(R.id.tv_lastBusTime)).getText().toString());

        // Row 2 is the third stop, 学院路文三路口; its click should start the place detail with that stop
        // carried as a PoiInfo extra under "poiInfo".
        Intent stop = clickRow(detail, stops, 2, R.id.ll_adapter_item);
        assertEquals(NaviPointDetailActivity.class.getName(), stop.getComponent().getClassName());
        PoiInfo p = (PoiInfo) stop.getSerializableExtra("poiInfo");
        assertEquals("学院路文三路口", p.getPoiName());
        assertEquals(30.27885, p.getPoiLat(), 1e-6);
        assertEquals("浙江省杭州市西湖区K1路", p.getPoiAddress());
    }
}
