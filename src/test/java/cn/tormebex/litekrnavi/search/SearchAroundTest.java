/*
 * Opens the toilet entry of the search menu and checks the around-search list it leads to. The
 * menu click's Intent carries the kind and radius. The list screen built from that Intent shows
 * places around the fix, nearest first, each with a route icon.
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
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.navi.search.NaviSearchAroundActivity;

/** N6: a category of the search menu lists the places around the fix, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class SearchAroundTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @Test
    public void toiletCategoryListsToiletsAroundTheFixByDistance() {
        Intent i = menu(search(), "卫生间");
        assertEquals("公共厕所", i.getStringExtra("search_kind"));
        // A category search covers 5000 metres around the fix.
        assertEquals(5000, i.getIntExtra("search_radius", 0));
        Activity a = open(NaviSearchAroundActivity.class, i);
        assertEquals("卫生间", ((TextView) a.findViewById(R.id.tv_title_name)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.recycler_around);
        assertEquals(Arrays.asList("公共厕所(文三路)", "公共厕所(古翠公园)", "公共厕所(教工路)"), rows(rv, R.id.tv_name));
        // Distances run nearest first: 26 metres is shown in metres, and the next two in
        // kilometres with one decimal.
        assertEquals(Arrays.asList("26米", "1.0公里", "1.0公里"), rows(rv, R.id.tv_distance));

        // The route icon of row 0, not the row itself, starts the route screen to that place.
        Intent go = clickRow(a, rv, 0, R.id.iv_route_message);
        assertEquals(NaviForheadTabActivity.class.getName(), go.getComponent().getClassName());
        assertEquals("公共厕所(文三路)", go.getStringExtra("end_name"));
    }
}
