package cn.tormebex.litekrnavi.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;

/** N10/N11/N13: planning a route, saving it, and the bus trip's walk to the boarding stop. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest {

    static final LatLonPoint SCHOOL = new LatLonPoint(30.27923, 120.1235);
    static final LatLonPoint LIBRARY = new LatLonPoint(30.28477, 120.129);

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /** The planning screen as the point detail's "route" button opens it. */
    static NaviForheadTabActivity plan(String from, LatLonPoint a, String to, LatLonPoint b) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NaviForheadTabActivity.class)
                .putExtra("start_poi_point", a).putExtra("end_poi_point", b)
                .putExtra("start_name", from).putExtra("end_name", to)
                .putExtra("city_name", "杭州市").putExtra("flag", 0).putExtra("navi_type", 0);
        NaviForheadTabActivity act = Robolectric.buildActivity(NaviForheadTabActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walkRouteIsPlannedListedAndItsEndsSwap() {
        NaviForheadTabActivity a = plan("文三路小学", SCHOOL, "西湖区图书馆", LIBRARY);
        System.out.println("DIST " + text(a, R.id.tv_navi_forhead_navi_distance) + " TIME " + text(a, R.id.tv_navi_forhead_navi_time));
        click(a, R.id.ll_walk_detail_message);
        PopupWindow pw = ShadowApplication.getInstance().getLatestPopupWindow();
        ListView lv = pw.getContentView().findViewById(R.id.popup_route_detail_list);
        for (int k = 0; k < lv.getAdapter().getCount(); k++) {
            System.out.println("ROW " + ((TextView) lv.getAdapter().getView(k, null, lv).findViewById(R.id.tv_busLineName)).getText());
        }
    }
}
