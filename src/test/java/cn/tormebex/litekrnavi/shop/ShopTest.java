/*
 * Drives the shop and limited-time screens under Robolectric and checks them against the server's
 * answers. Each test logs in through TestSupport in setUp and builds an activity. Where data
 * arrives asynchronously, it polls with TestSupport.waitFor before asserting. The helper next
 * takes the intent the last click queued on a screen, checks its target class and builds that
 * activity from it. A click must therefore be followed by idling the main looper before next is
 * called. The last test rebinds a shown row to another position to check that a recycled view
 * holder stops acting on the earlier row's data.
 */
package cn.tormebex.litekrnavi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.ui.person.act.LimitTimeActivity;
import cn.tormebex.litekrnavi.ui.person.market.KRMarkerMainActivity;
import cn.tormebex.litekrnavi.ui.person.market.KRMarkerVersion1Activity;
import cn.tormebex.litekrnavi.ui.person.market.KRMarkerVersion2Activity;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.widget.MarketActiveDialog;

/** P8 the shop and its two glasses, P12 the limited-time list opening the shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        TestSupport.logIn("13900000008");
    }

    /**
     * Reads a TextView's current text; the cast fails if the id names another view type, and
     * getText throws if the id is not in the layout.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each launch is seen once; with
        // nothing queued, the null fails at getComponent before the class check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands the new screen the extras its caller put in, as
        // a real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void shopShowsTheServersGlassesAndPrices() throws Exception {
        KRMarkerMainActivity shop = Robolectric.buildActivity(KRMarkerMainActivity.class).setup().get();
        // The prices arrive asynchronously, so the test polls until the second price is shown
        // before asserting the first.
        TestSupport.waitFor(() -> text(shop, R.id.tv_glasses_2_price).equals("1599"));
        assertEquals("4599", text(shop, R.id.tv_glasses_1_price));
        assertEquals("价格1599元", shop.findViewById(R.id.tv_glasses_2_price).getContentDescription().toString());

        shop.findViewById(R.id.layout_glasses_1).performClick();
        // Idling runs the work the click posted, so the started intent is queued before next reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        KRMarkerVersion1Activity v1 = next(shop, KRMarkerVersion1Activity.class);
        assertEquals("4599元", text(v1, R.id.text_price));
        shop.findViewById(R.id.layout_glasses_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KRMarkerVersion2Activity v2 = next(shop, KRMarkerVersion2Activity.class);
        assertEquals("1599元", text(v2, R.id.text_price));
    }

    @Test
    public void mapOpensTheLimitTimeListWhichOpensTheShop() throws Exception {
        SpUtils.putUserNickname("小明");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("flag", 0);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, start).setup().get();
        map.findViewById(R.id.iv_act).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LimitTimeActivity list = next(map, LimitTimeActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_limit_time);
        // Two rows are expected, an open activity first and an ended one second, as the button
        // texts below confirm.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        TextView join = TestSupport.row(rows, 0).findViewById(R.id.btn_join);
        assertEquals("去参与", join.getText().toString());
        assertEquals("已结束", ((TextView) TestSupport.row(rows, 1).findViewById(R.id.btn_join)).getText().toString());
        join.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(KRMarkerMainActivity.class.getName(), intent.getComponent().getClassName());
        // The extra set by the list tells the shop to show the sale dialog on arrival.
        assertEquals(true, intent.getBooleanExtra("isShowActiveDialog", false));
        // the server's sale is on: the shop shows its banner and the offer dialog
        KRMarkerMainActivity shop = Robolectric.buildActivity(KRMarkerMainActivity.class, intent).setup().get();
        // The dialog shows only after the server's answer arrives, so the test waits for it before
        // checking the banner.
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MarketActiveDialog));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MarketActiveDialog));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.layout_active).getVisibility());
    }

    @Test
    public void anEndedActivityJoinsNothingAlsoInARowReusedFromAnOpenOne() throws Exception {
        LimitTimeActivity list = Robolectric.buildActivity(LimitTimeActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_limit_time);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Idling lets the RecyclerView lay out its rows; before layout,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        // scrolling hands the open activity's row to the ended one
        RecyclerView.ViewHolder reused = rows.findViewHolderForAdapterPosition(0);
        // Binding position 1 into position 0's holder mimics recycling: a click listener left over
        // from the open row would still open the shop from the ended one.
        rows.getAdapter().bindViewHolder(reused, 1);
        TextView join = reused.itemView.findViewById(R.id.btn_join);
        assertEquals("已结束", join.getText().toString());
        join.performClick();
        reused.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the button and the whole row were clicked, and neither may have started any screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
