/*
 * Opens the around screen from a point detail's around button and checks its list. The screen
 * first shows places within 200 m of the destination, nearest first, starting at 0 m. Clicking the
 * toilet category then narrows the list to toilets and switches that icon to its pressed drawable.
 * The open, click and rows helpers come from SearchTest, and the detail screen from
 * PointDetailTest.
 */
package cn.tormebex.litekrnavi.search;

import static cn.tormebex.litekrnavi.search.SearchTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.navi.search.NaviAroundActivity;

/** N8: categories around the destination of a point detail. */
@RunWith(RobolectricTestRunner.class)
public class AroundTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @Test
    public void aroundTheDestinationListsNearbyThenTheChosenCategory() {
        Activity a = open(NaviAroundActivity.class, click(PointDetailTest.detail(), R.id.rl_point_detail_around));
        RecyclerView rv = a.findViewById(R.id.recycler_round);
        // first 附近 within 200 m of the destination, the destination itself first
        assertEquals(Arrays.asList("快客便利店(学院路店)", "学院路文三路口北(公交站)", "公共厕所(文三路)", "学院路文三路口(公交站)"),
                rows(rv, R.id.tv_name));
        assertEquals(Arrays.asList("0米", "57米", "194米", "197米"), rows(rv, R.id.tv_distance));
        // This click has no looper idle, so the list and the icon are expected to change at once.
        a.findViewById(R.id.image_toilet).performClick();
        assertEquals(Arrays.asList("公共厕所(文三路)", "公共厕所(教工路)", "公共厕所(古翠公园)"), rows(rv, R.id.tv_name));
        // Distances under a kilometre show in 米, and the longer ones here as 1.1公里.
        assertEquals(Arrays.asList("194米", "1.1公里", "1.1公里"), rows(rv, R.id.tv_distance));
        // The shadow records which resource the drawable came from, which shows that the pressed
        // toilet icon is set.
        assertEquals(R.drawable.around_type6_press_image,
                shadowOf(((ImageView) a.findViewById(R.id.image_toilet)).getDrawable()).getCreatedFromResId());
    }
}
