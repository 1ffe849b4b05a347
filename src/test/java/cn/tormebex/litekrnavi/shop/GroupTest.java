/*
 * Walks the shop's group buy, bargain and two-glasses bundle screens under Robolectric against the
 * server TestSupport starts. The tests either call the activities' click handlers directly with a
 * null view or click views and idle the main looper. Every test enters through shop, which logs in
 * the given number and waits until the second glasses' price and the sale flag have both arrived,
 * because later screens read that flag from the preferences. ShopTest.next picks up the activity
 * the previous screen started, and orderPage carries a buy intent through the address form to the
 * order page. Group and bundle purchases are checked by the prices shown, and the bundle order is
 * paid with Alipay until the failure screen opens.
 */
package cn.tormebex.litekrnavi.shop;

import static cn.tormebex.litekrnavi.shop.ShopTest.next;
import static cn.tormebex.litekrnavi.shop.ShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.util.ReflectionHelpers;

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
import cn.tormebex.litekrnavi.ui.person.order.OrderPayFailureActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** P9 group buy, P10 bargain, P11 the two glasses bought together. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Before
    public void setUp() throws Exception {
        // Only the server is started here; each test logs in through shop with its own number, so
        // the two users of the group test are separate accounts.
        TestSupport.start();
    }

    /**
     * All text spoken by the most recent TextToSpeech instance, which the screens use for their
     * messages.
     */
    private static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /**
     * The latest message; get throws if nothing has been spoken yet.
     */
    private static String lastSpoken() {
        return spoken().get(spoken().size() - 1);
    }

    private static KRMarkerMainActivity shop(String phone) throws Exception {
        TestSupport.logIn(phone);
        SpUtils.putUserNickname("小明");
        KRMarkerMainActivity shop = Robolectric.buildActivity(KRMarkerMainActivity.class).setup().get();
        // the sale flag comes with the payment-open answer, which shows the activity banner
        TestSupport.waitFor(() -> text(shop, R.id.tv_glasses_2_price).equals("1599")
                && SpUtils.getBoolean("New_Year_Sale", false));
        return shop;
    }

    private static KRMarkerVersion1Activity firstGlasses(KRMarkerMainActivity shop) {
        shop.findViewById(R.id.layout_glasses_1).performClick();
        // Runs the work the click posted on the main looper, so the glasses page has been started
        // before next looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return next(shop, KRMarkerVersion1Activity.class);
    }

    @Test
    public void groupStartedGetsACodeAndOnlyThatCodeJoins() throws Exception {
        KRMarkerVersion1Activity page = firstGlasses(shop("13900000091"));
        // The handlers are called with a null view, so they must not use their argument.
        page.startGroupBuy(null);
        GroupBuyStartActivity group = next(page, GroupBuyStartActivity.class);
        // The group code comes from the server as six characters, and the test reads it only after
        // it has arrived.
        TestSupport.waitFor(() -> text(group, R.id.text_group_buy_code).length() == 6);
        String code = text(group, R.id.text_group_buy_code);
        // Worked numbers: the first glasses' order costs 4599, as OrderTest shows, and 4599 − 464
        // = 4135, the amount to pay.
        assertEquals("已有1人拼团，为你节省464元！", text(group, R.id.text_group_buy_info));
        assertEquals("实付：4135元", text(group, R.id.text_pay));
        // the server's group runs until 2050: the countdown ticks
        TestSupport.waitFor(() -> group.findViewById(R.id.layout_group).getContentDescription() != null);
        assertTrue(group.findViewById(R.id.layout_group).getContentDescription().toString().startsWith("拼团倒计时:"));
        group.startBuy(null);
        Intent buy = shadowOf(group).getNextStartedActivity();
        assertEquals(OrderAddressActivity2.class.getName(), buy.getComponent().getClassName());
        // The group buy goes to the same address form with isGroupSuccess set, and the order page
        // keeps the reduced 4135.
        assertTrue(buy.getBooleanExtra("isGroupSuccess", false));
        OrderInfoActivity2 order = orderPage(buy);
        TestSupport.waitFor(() -> text(order, R.id.text_pay).equals("实付：4135元"));
        assertEquals("引途者", text(order, R.id.tv_glasses_name));

        // another user, while the sale runs, joins from the glasses page's buy dialog
        KRMarkerMainActivity shop = shop("13900000092");
        KRMarkerVersion1Activity other = firstGlasses(shop);
        other.findViewById(R.id.text_go_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input);
        // Six digits that are not the issued code, so the server refuses them and the same
        // dialog's input is reused for the second try.
        input.setText("000000");
        TestSupport.confirm();
        TestSupport.waitFor(() -> lastSpoken().equals("请输入正确的拼团码"));
        assertEquals("请输入正确的拼团码", lastSpoken());
        input.setText(code);
        TestSupport.confirm();
        // peek leaves the started intent queued, so getNextStartedActivity below can still take
        // it.
        TestSupport.waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        Intent joined = shadowOf(other).getNextStartedActivity();
        assertEquals(OrderAddressActivity2.class.getName(), joined.getComponent().getClassName());
        // The joined order carries product_id 2, not the default 0 the read falls back to.
        assertEquals(2, joined.getIntExtra("product_id", 0));
    }

    /** The address form the intent opens, filled in and sent: the order page. */
    private static OrderInfoActivity2 orderPage(Intent buy) {
        // The form is built with the buy intent, so that intent's extras reach it.
        OrderAddressActivity2 form = Robolectric.buildActivity(OrderAddressActivity2.class, buy).setup().get();
        // The form always uses 13900000091 as the receiver's phone, whoever is logged in.
        OrderTest.sendAddress(form, "13900000091");
        return next(form, OrderInfoActivity2.class);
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
        // After the friend's help the dialog reports the new price, 2590.
        assertEquals("砍价成功，当前价格2590元", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_text)).getText().toString());
        // The dialog's left button leads back to the shop's main screen instead of staying on the
        // help page.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KRMarkerMainActivity.class.getName(),
                shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bundleScreenOpensBeforeTheSecondPriceHasCome() throws Exception {
        KRMarkerMainActivity shop = shop("13900000012");
        // the banner tapped while the second glasses' price is still on its way
        ReflectionHelpers.setField(shop, "glassesDataBean2", null);
        shop.activeEnter(null);
        KRMarkerActiveActivity active = next(shop, KRMarkerActiveActivity.class);
        // Only the first glasses' price is shown, and reducing the second leaves 4599, so a
        // missing second price adds nothing to the total.
        assertEquals("4599元", text(active, R.id.text_ytz_price));
        active.qmxReduce(null);
        assertEquals("实付：4599元", text(active, R.id.text_pay));
    }

    @Test
    public void bothGlassesTogetherGetTheBundlePrice() throws Exception {
        KRMarkerMainActivity shop = shop("13900000011");
        shop.activeEnter(null);
        KRMarkerActiveActivity active = next(shop, KRMarkerActiveActivity.class);
        assertEquals("1599元", text(active, R.id.text_qmx_price));
        assertEquals("4599元", text(active, R.id.text_ytz_price));
        // 5629 is less than 1599 + 4599 = 6198, so the bundle price applies while both are chosen.
        assertEquals("实付：5629元", text(active, R.id.text_pay));
        active.ytzReduce(null);
        // With the first glasses removed only the second's 1599 is charged, without any reduction.
        assertEquals("实付：1599元", text(active, R.id.text_pay));
        active.qmxReduce(null);
        active.startBuy(null);
        // Both quantities are now zero, so buying is refused with a spoken message and nothing
        // starts.
        assertEquals("请选择要购买的眼镜", lastSpoken());
        active.ytzAdd(null);
        active.qmxAdd(null);
        active.qmxAdd(null);
        // One pair of the first glasses and two of the second: 4599 + 2 × 1599 = 7797 at full
        // price, 7123 as shown.
        assertEquals("实付：7123元", text(active, R.id.text_pay));
        active.startBuy(null);
        Intent buy = shadowOf(active).getNextStartedActivity();
        assertEquals(OrderAddressActivity2.class.getName(), buy.getComponent().getClassName());
        // the bundle is signed with Alipay, which the billing stand-in leaves unpaid
        OrderInfoActivity2 order = orderPage(buy);
        order.findViewById(R.id.ll_aliPay).performClick();
        order.startBuy(null);
        // isFirstPayFailure turns true after the first payment query; the five-second idle then
        // lets the delayed second query run.
        TestSupport.waitFor(() -> (Boolean) ReflectionHelpers.getField(order, "isFirstPayFailure"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // The failure screen is started only after that second answer, so the test waits for it
        // before asserting.
        TestSupport.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(OrderPayFailureActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }
}
