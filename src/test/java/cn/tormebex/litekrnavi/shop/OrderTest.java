/*
 * Runs the address form, the order page's payment and the order list under Robolectric for one
 * logged-in user, 13900000013, against the server TestSupport starts. addressForm opens the shop,
 * waits for the server's sale flag and then overwrites it, so each test chooses whether the first
 * glasses' buy button goes through the sale dialog. orderPage fills the form through sendAddress,
 * which GroupTest also uses, and returns the order page that follows. The payment tests drive the
 * order page until both of its payment queries have answered unpaid and it opens the failure
 * screen. The list test checks the signed order as the list and detail screens show it.
 */
package cn.tormebex.litekrnavi.shop;

import static cn.tormebex.litekrnavi.shop.ShopTest.next;
import static cn.tormebex.litekrnavi.shop.ShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.time.Duration;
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
import cn.tormebex.litekrnavi.ui.person.market.KRMarkerMainActivity;
import cn.tormebex.litekrnavi.ui.person.market.KRMarkerVersion1Activity;
import cn.tormebex.litekrnavi.ui.person.order.OrderAddressActivity;
import cn.tormebex.litekrnavi.ui.person.order.OrderInfoActivity;
import cn.tormebex.litekrnavi.ui.person.order.OrderPayFailureActivity;
import cn.tormebex.litekrnavi.ui.person.order.OrderQueryDetailActivity;
import cn.tormebex.litekrnavi.ui.person.order.OrderQueryListActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** P13 the address and promo code, P14 payment left unpaid, P15 the order list and detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        // Each test acts as this user; the address form below is given the same number, so the
        // receiver matches the buyer.
        TestSupport.logIn("13900000013");
        SpUtils.putUserNickname("小明");
    }

    private static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper after the click, so whatever it posted, such as starting the next
        // screen, has run before the test reads anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text only; nothing runs until a later click.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The shop, the first glasses' page and its buy button (during the sale: its dialog's 购买): the address form. */
    private static OrderAddressActivity addressForm(boolean sale) throws Exception {
        KRMarkerMainActivity shop = Robolectric.buildActivity(KRMarkerMainActivity.class).setup().get();
        // The sale flag is written when the server's answer comes, so it must have arrived before
        // the line below overwrites it, or the answer would undo the test's choice.
        TestSupport.waitFor(() -> text(shop, R.id.tv_glasses_2_price).equals("1599")
                && SpUtils.getBoolean("New_Year_Sale", false));
        SpUtils.putBoolean("New_Year_Sale", sale);
        click(shop, R.id.layout_glasses_1);
        KRMarkerVersion1Activity page = next(shop, KRMarkerVersion1Activity.class);
        click(page, R.id.text_go_pay);
        if (sale) {
            // During the sale the buy button opens a dialog, and its left button carries on to the
            // address form.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next(page, OrderAddressActivity.class);
    }

    @Test
    public void duringTheSaleTwoOfTheFirstGlassesCostTheGroupPrice() throws Exception {
        OrderInfoActivity order = orderPage(true);
        // Worked number: one pair of the first glasses at its 4599 price.
        TestSupport.waitFor(() -> text(order, R.id.text_pay).equals("实付：4599.0元"));
        assertEquals("实付：4599.0元", text(order, R.id.text_pay));
        click(order, R.id.iv_add);
        // During the sale two pairs each cost the group price, 2 × 4135 = 8270, where outside it
        // the same two cost 9198.
        assertEquals("实付：8270.0元", text(order, R.id.text_pay));
    }

    /** The address form filled in and sent without a promo code: the order page. */
    private static OrderInfoActivity orderPage(boolean sale) throws Exception {
        OrderAddressActivity form = addressForm(sale);
        sendAddress(form, "13900000013");
        return next(form, OrderInfoActivity.class);
    }

    /** Fills an address form as a buyer would and sends it. */
    static void sendAddress(Activity form, String tel) {
        type(form, R.id.et_name, "王五");
        type(form, R.id.et_tel, tel);
        type(form, R.id.et_province, "浙江省杭州市");
        type(form, R.id.et_detail, "文三路1号");
        // Sends with the promo code field left as it is, which is empty on a fresh form.
        click(form, R.id.tv_sure);
    }

    @Test
    public void addressNeedsAPhoneAndAPromoCodeIsRefused() throws Exception {
        OrderAddressActivity form = addressForm(false);
        type(form, R.id.et_name, "王五");
        click(form, R.id.tv_sure);
        // An empty phone is caught on the device before any request, so the message has already
        // been spoken once the looper is idled.
        assertEquals("收货人手机号码不能为空", spoken().get(spoken().size() - 1));
        type(form, R.id.et_tel, "12345");
        click(form, R.id.tv_sure);
        // Five digits are not accepted as a phone number.
        assertEquals("请输入正确的手机号码", spoken().get(spoken().size() - 1));
        type(form, R.id.et_tel, "13900000013");
        type(form, R.id.et_province, "浙江省杭州市");
        type(form, R.id.et_detail, "文三路1号");
        type(form, R.id.et_promote_code, "NEWYEAR20");
        click(form, R.id.tv_sure);
        // The promo code is checked by the server, so the test waits for the spoken refusal
        // instead of reading it at once.
        TestSupport.waitFor(() -> spoken().contains("优惠券不存在，请再次确认您的优惠码"));
        assertEquals("优惠券不存在，请再次确认您的优惠码", spoken().get(spoken().size() - 1));
        // A refused code keeps the buyer on the form.
        assertNull(shadowOf(form).getNextStartedActivity());

        // Clearing the code lets the same form go through.
        type(form, R.id.et_promote_code, "");
        click(form, R.id.tv_sure);
        OrderInfoActivity order = next(form, OrderInfoActivity.class);
        // Name and phone are joined with five spaces.
        assertEquals("王五     13900000013", text(order, R.id.tv_name_tel));
        assertEquals("引途者", text(order, R.id.tv_glasses_name));
        // One pair is shown in whole yuan here, while after a quantity change the total shows two
        // decimals.
        assertEquals("¥4599", text(order, R.id.tv_allPrice));
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndShowsTheFailureScreen() throws Exception {
        OrderInfoActivity order = orderPage(false);
        click(order, R.id.iv_add);
        // Two pairs outside the sale: 2 × 4599 = 9198.00.
        assertEquals("¥9198.00", text(order, R.id.tv_allPrice));
        click(order, R.id.ll_aliPay);
        click(order, R.id.tv_pay);
        // The pay button stays disabled while the payment is being checked, and it is enabled
        // again when the checking ends.
        assertTrue(!order.findViewById(R.id.tv_pay).isEnabled());
        // signed, refused by the billing stand-in, queried: unpaid; asked again 5 s later: unpaid
        TestSupport.waitFor(() -> isQueriedOnce(order));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        TestSupport.waitFor(() -> order.findViewById(R.id.tv_pay).isEnabled());
        Intent failure = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderPayFailureActivity.class.getName(), failure.getComponent().getClassName());
        OrderPayFailureActivity screen = Robolectric.buildActivity(OrderPayFailureActivity.class, failure).setup().get();
        assertEquals("支付失败", text(screen, R.id.tv_title_name));
    }

    /**
     * Looks the field up on the activity's own class only, so a field declared in a superclass is
     * not found; reflection errors are rethrown unchecked, so the wait lambdas need not declare
     * them.
     */
    private static Object field(Activity a, String name) {
        try {
            java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isQueriedOnce(Activity order) {
        // Unboxes the activity's Boolean flag, which turns true once the first payment query has
        // answered.
        return (Boolean) field(order, "isFirstPayFailure");
    }

    @Test
    public void wechatResultIsCheckedWithTheServerWhichAnswersUnpaid() throws Exception {
        OrderInfoActivity order = orderPage(false);
        click(order, R.id.tv_pay);
        // orderInfo is set once the server has signed the order, and the broadcast is sent only
        // after that, so the result check follows the signing.
        TestSupport.waitFor(() -> field(order, "orderInfo") != null);
        // what WXPayEntryActivity passes on when WeChat hands back its result
        order.sendBroadcast(new Intent("com.tormebex.pay.wechat"));
        TestSupport.waitFor(() -> isQueriedOnce(order));
        // Lets the delayed second query run; after its answer the failure screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        TestSupport.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(OrderPayFailureActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderListShowsTheSignedOrderAndOpensIt() throws Exception {
        OrderInfoActivity order = orderPage(false);
        // WeChat pay: the order is signed on the server; with no WeChat app nothing comes back
        click(order, R.id.tv_pay);
        // Built while the order is still unpaid, the list shows it as its one row.
        OrderQueryListActivity list = Robolectric.buildActivity(OrderQueryListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The fee has two decimals and the quantity is written as X1.
        assertEquals("¥4599.00", ((android.widget.TextView) TestSupport.row(rows, 0).findViewById(R.id.tv_fee)).getText().toString());
        assertEquals("X1", ((android.widget.TextView) TestSupport.row(rows, 0).findViewById(R.id.tv_amount)).getText().toString());
        // The click goes to the row's ll_adapter_item layout, and the looper is then idled so the
        // detail screen has been started.
        TestSupport.row(rows, 0).findViewById(R.id.ll_adapter_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderQueryDetailActivity detail = next(list, OrderQueryDetailActivity.class);
        // The province and the detail from sendAddress are joined without a separator.
        assertEquals("浙江省杭州市文三路1号", text(detail, R.id.tv_detail));
        assertTrue(text(detail, R.id.tv_order_id).startsWith("KR"));
        assertEquals("付款后7天内发货", text(detail, R.id.tv_transport_time));
    }
}
