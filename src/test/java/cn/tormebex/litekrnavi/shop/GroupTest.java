package cn.tormebex.litekrnavi.shop;

import static cn.tormebex.litekrnavi.shop.ShopTest.next;
import static cn.tormebex.litekrnavi.shop.ShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.ui.person.market.BargainHelpActivity;
import cn.tormebex.litekrnavi.ui.person.market.BargainStartActivity;
import cn.tormebex.litekrnavi.ui.person.market.GroupBuyStartActivity;
import cn.tormebex.litekrnavi.ui.person.market.KRMarkerActiveActivity;
import cn.tormebex.litekrnavi.ui.person.market.KRMarkerMainActivity;
import cn.tormebex.litekrnavi.ui.person.market.KRMarkerVersion1Activity;
import cn.tormebex.litekrnavi.ui.person.order.OrderAddressActivity2;
import cn.tormebex.litekrnavi.ui.person.order.OrderInfoActivity2;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** P9 group buy, P10 bargain, P11 the two glasses bought together. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    private static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    private static String lastSpoken() {
        return spoken().get(spoken().size() - 1);
    }

    private static KRMarkerMainActivity shop(String phone) throws Exception {
        TestSupport.logIn(phone);
        SpUtils.putUserNickname("小明");
        KRMarkerMainActivity shop = Robolectric.buildActivity(KRMarkerMainActivity.class).setup().get();
        // the sale flag comes with the payment-open answer, which hides the activity banner
        TestSupport.waitFor(() -> text(shop, R.id.tv_glasses_2_price).equals("1599")
                && shop.findViewById(R.id.layout_active).getVisibility() == android.view.View.GONE);
        return shop;
    }

    private static KRMarkerVersion1Activity firstGlasses(KRMarkerMainActivity shop) {
        shop.findViewById(R.id.layout_glasses_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(shop, KRMarkerVersion1Activity.class);
    }

    @Test
    public void groupStartedGetsACodeAndOnlyThatCodeJoins() throws Exception {
        KRMarkerVersion1Activity page = firstGlasses(shop("13900000091"));
        System.err.println("T1 " + System.currentTimeMillis());
        page.startGroupBuy(null);
        System.err.println("T2 " + System.currentTimeMillis());
        GroupBuyStartActivity group = next(page, GroupBuyStartActivity.class);
        System.err.println("T3 " + System.currentTimeMillis());
        TestSupport.waitFor(() -> text(group, R.id.text_group_buy_code).length() == 6);
        System.err.println("T4 " + System.currentTimeMillis());
        String code = text(group, R.id.text_group_buy_code);
        System.err.println("T5 " + System.currentTimeMillis());
        assertEquals("已有1人拼团，为你节省464元！", text(group, R.id.text_group_buy_info));
        System.err.println("T6 " + System.currentTimeMillis());
        assertEquals("实付：4135元", text(group, R.id.text_pay));
        System.err.println("T7 " + System.currentTimeMillis());
        // the server's group ends on 2026-01-01
        assertEquals("拼团活动已结束", lastSpoken());
        System.err.println("T9 " + System.currentTimeMillis());
        group.startBuy(null);
        System.err.println("T10 " + System.currentTimeMillis());
        Intent buy = shadowOf(group).getNextStartedActivity();
        System.err.println("T11 " + System.currentTimeMillis());
        assertEquals(OrderAddressActivity2.class.getName(), buy.getComponent().getClassName());
        System.err.println("T12 " + System.currentTimeMillis());
        assertTrue(buy.getBooleanExtra("isGroupSuccess", false));
        System.err.println("T13 " + System.currentTimeMillis());
        OrderAddressActivity2 form = Robolectric.buildActivity(OrderAddressActivity2.class, buy).setup().get();
        System.err.println("T14 " + System.currentTimeMillis());
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        System.err.println("T15 " + System.currentTimeMillis());
        ((EditText) form.findViewById(R.id.et_tel)).setText("13900000091");
        System.err.println("T16 " + System.currentTimeMillis());
        ((EditText) form.findViewById(R.id.et_province)).setText("浙江省杭州市");
        System.err.println("T17 " + System.currentTimeMillis());
        ((EditText) form.findViewById(R.id.et_detail)).setText("文三路1号");
        System.err.println("T18 " + System.currentTimeMillis());
        form.findViewById(R.id.tv_sure).performClick();
        System.err.println("T19 " + System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        System.err.println("T20 " + System.currentTimeMillis());
        OrderInfoActivity2 order = next(form, OrderInfoActivity2.class);
        System.err.println("T21 " + System.currentTimeMillis());
        TestSupport.waitFor(() -> text(order, R.id.text_pay).equals("实付：4135元"));
        System.err.println("T22 " + System.currentTimeMillis());
        assertEquals("引途者", text(order, R.id.tv_glasses_name));
        System.err.println("T23 " + System.currentTimeMillis());

        // another user, while the sale runs, joins from the glasses page's buy dialog
        KRMarkerMainActivity shop = shop("13900000092");
        System.err.println("T26 " + System.currentTimeMillis());
        SpUtils.putBoolean("New_Year_Sale", true);
        System.err.println("T27 " + System.currentTimeMillis());
        KRMarkerVersion1Activity other = firstGlasses(shop);
        System.err.println("T28 " + System.currentTimeMillis());
        other.findViewById(R.id.text_go_pay).performClick();
        System.err.println("T29 " + System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        System.err.println("T30 " + System.currentTimeMillis());
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input);
        System.err.println("T31 " + System.currentTimeMillis());
        input.setText("000000");
        System.err.println("T32 " + System.currentTimeMillis());
        TestSupport.confirm();
        System.err.println("T33 " + System.currentTimeMillis());
        TestSupport.waitFor(() -> lastSpoken().equals("请输入正确的拼团码"));
        System.err.println("T34 " + System.currentTimeMillis());
        assertEquals("请输入正确的拼团码", lastSpoken());
        System.err.println("T35 " + System.currentTimeMillis());
        input.setText(code);
        System.err.println("T36 " + System.currentTimeMillis());
        TestSupport.confirm();
        System.err.println("T37 " + System.currentTimeMillis());
        TestSupport.waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        System.err.println("T38 " + System.currentTimeMillis());
        Intent joined = shadowOf(other).getNextStartedActivity();
        System.err.println("T39 " + System.currentTimeMillis());
        assertEquals(OrderAddressActivity2.class.getName(), joined.getComponent().getClassName());
        System.err.println("T40 " + System.currentTimeMillis());
        assertEquals(2, joined.getIntExtra("product_id", 0));
        System.err.println("T41 " + System.currentTimeMillis());
    }

    @Test
    public void bargainScreensLeadBackToTheShop() throws Exception {
        KRMarkerVersion1Activity page = firstGlasses(shop("13900000010"));
        page.startBargain(null);
        BargainStartActivity bargain = next(page, BargainStartActivity.class);
        bargain.helpToBargain(null);
        BargainHelpActivity help = next(bargain, BargainHelpActivity.class);
        help.helpFriend(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("砍价成功，当前价格2590元", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_text)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KRMarkerMainActivity.class.getName(),
                shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bothGlassesTogetherGetTheBundlePrice() throws Exception {
        KRMarkerMainActivity shop = shop("13900000011");
        shop.activeEnter(null);
        KRMarkerActiveActivity active = next(shop, KRMarkerActiveActivity.class);
        assertEquals("1599元", text(active, R.id.text_qmx_price));
        assertEquals("4599元", text(active, R.id.text_ytz_price));
        assertEquals("实付：5629元", text(active, R.id.text_pay));
        active.ytzReduce(null);
        assertEquals("实付：1599元", text(active, R.id.text_pay));
        active.qmxReduce(null);
        active.startBuy(null);
        assertEquals("请选择要购买的眼镜", lastSpoken());
        active.ytzAdd(null);
        active.qmxAdd(null);
        active.qmxAdd(null);
        assertEquals("实付：7123元", text(active, R.id.text_pay));
        active.startBuy(null);
        assertEquals(OrderAddressActivity2.class.getName(),
                shadowOf(active).getNextStartedActivity().getComponent().getClassName());
    }
}
