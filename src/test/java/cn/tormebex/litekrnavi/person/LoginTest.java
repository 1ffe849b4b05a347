/*
 * Runs the SMS login screen against the server from TestSupport.start: number validation, the code
 * the server sends, wrong and right codes, repeated taps, a result handed back to the person
 * screen, server refusals and the end of the countdown thread. The helpers type into fields and
 * click, draining the main looper after each click so that handlers posted by it run before the
 * next assertion; network answers still arrive later and are awaited with TestSupport.waitFor.
 * TestSupport.sentCode reads the code sent to the screen, and some tests reach private fields of
 * AppServer or LoginActivity by reflection.
 */
package cn.tormebex.litekrnavi.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.http.api.HttpConstant;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.ui.glasses.GlassSetMainActivity;
import cn.tormebex.litekrnavi.ui.login.GuideTabActivity;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.ui.person.PersonActivity;
import cn.tormebex.litekrnavi.server.AppServer;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** P2: register and log in with the SMS code the server sends. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Kept so one test can clear the server's private smsCodes map.
     */
    private AppServer appServer;

    @Before
    public void setUp() throws Exception {
        appServer = TestSupport.start();
    }

    private static void click(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        // Draining the looper runs whatever the click posted, such as toasts, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void newNumberRegistersAndLogsInWithTheSentCodeOnly() throws Exception {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // The not-logged-in row opens login; its intent is reused so the login screen gets the
        // same extras.
        person.findViewById(R.id.rl_not_login).performClick();
        Intent started = shadowOf(person).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();

        type(login, R.id.et_user_name_one, "12345");
        click(login, R.id.tv_send_code);
        // A five-digit number is refused on the screen with a toast, and no code is sent.
        assertEquals(login.getString(R.string.please_edit_validate_phone_number), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_user_name_one, "13812345678");
        click(login, R.id.tv_send_code);
        // sentCode stays null until the server's reply has reached the screen.
        TestSupport.waitFor(() -> TestSupport.sentCode(login) != null);
        String code = TestSupport.sentCode(login);
        assertEquals(6, code.length());

        // Replacing only the first digit gives a code of the same length that is sure to differ:
        // 123456 becomes 223456, and any code not starting with 1 gets a leading 1.
        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        type(login, R.id.et_identify_code, wrong);
        click(login, R.id.tv_sure);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // A wrong code empties the field and keeps the screen open for another try.
        assertEquals("", ((TextView) login.findViewById(R.id.et_identify_code)).getText().toString());
        assertFalse(login.isFinishing());

        type(login, R.id.et_identify_code, code);
        click(login, R.id.tv_sure);
        TestSupport.waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        // A successful login stores the number and a non-empty access token.
        assertEquals("13812345678", SpUtils.getUserName());
        assertFalse(SpUtils.getAccessTokenOriginal().isEmpty());

        // once logged in, the screen only shows the bound number
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Built with no intent after login, the screen shows the bound-number panel instead of the
        // form.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_two).getVisibility());
        assertEquals("已绑定手机号：13812345678", ((TextView) again.findViewById(R.id.tv_telPhone)).getText().toString());
    }

    @Test
    public void loginLastsOverTheNextStart() throws Exception {
        TestSupport.logIn("13812345670");
        GuideTabActivity guide = Robolectric.buildActivity(GuideTabActivity.class).setup().get();
        // With a saved login, the guide screen goes straight to the map.
        assertEquals(MapActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13812345670", SpUtils.getUserName());
        assertFalse(SpUtils.getAccessTokenOriginal().isEmpty());
    }

    @Test
    public void sureTappedTwiceLogsInTwiceAndEnds() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name_one, "13812345671");
        click(login, R.id.tv_send_code);
        TestSupport.waitFor(() -> TestSupport.sentCode(login) != null);
        type(login, R.id.et_identify_code, TestSupport.sentCode(login));
        click(login, R.id.tv_sure);
        click(login, R.id.tv_sure);
        // Each tap leads to its own spoken success, which loggedIn counts, so two taps give 2.
        TestSupport.waitFor(() -> loggedIn() == 2);
        assertEquals(2, loggedIn());
    }

    @Test
    public void deviceSettingsOpenAfterTheLoginTheyAskedFor() throws Exception {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // Row 2 of the person list opens login while logged out; once login finishes, its result
        // is passed back by hand with receiveResult, and the person screen then opens the device
        // settings.
        TestSupport.row(person.findViewById(R.id.recyclerView), 2).findViewById(R.id.ll_adapter_item).performClick();
        Intent started = shadowOf(person).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        type(login, R.id.et_user_name_one, "13812345672");
        click(login, R.id.tv_send_code);
        TestSupport.waitFor(() -> TestSupport.sentCode(login) != null);
        type(login, R.id.et_identify_code, TestSupport.sentCode(login));
        click(login, R.id.tv_sure);
        TestSupport.waitFor(login::isFinishing);
        shadowOf(person).receiveResult(started, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals(GlassSetMainActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedSendAndFailedRegistrationAreToldAndTriedNoMore() throws Exception {
        // a refusal with no data object
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Port 0 lets the system pick a free port; every path answers status -1 with a message and
        // no data object.
        refusing.createContext("/", ex -> {
            byte[] body = "{\"status\":-1,\"msg\":\"too often\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        String server = HttpConstant.BASE_URL;
        // Swapping the static BASE_URL sends the next request to the refusing server; the saved
        // value is put back once the refusal has been checked.
        HttpConstant.BASE_URL = "http://127.0.0.1:" + refusing.getAddress().getPort() + "/";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name_one, "13812345673");
        click(login, R.id.tv_send_code);
        TestSupport.waitFor(() -> "验证码发送失败,请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码发送失败,请稍后尝试", ShadowToast.getTextOfLatestToast());
        // stop(0) closes the refusing server at once, without waiting for open exchanges.
        refusing.stop(0);

        // the server has lost the code it sent, so the new number can neither log in nor register
        HttpConstant.BASE_URL = server;
        click(login, R.id.tv_send_code);
        TestSupport.waitFor(() -> TestSupport.sentCode(login) != null);
        Field codes = AppServer.class.getDeclaredField("smsCodes");
        codes.setAccessible(true);
        ((Map<?, ?>) codes.get(appServer)).clear();
        type(login, R.id.et_identify_code, TestSupport.sentCode(login));
        click(login, R.id.tv_sure);
        TestSupport.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeCountdownEndsWithTheScreen() throws Exception {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        type(c.get(), R.id.et_user_name_one, "13812345674");
        click(c.get(), R.id.tv_send_code);
        Field thread = LoginActivity.class.getDeclaredField("mProgressThread");
        thread.setAccessible(true);
        // mProgressThread is the countdown the send-code tap started; it has to be alive before
        // the screen is torn down for the check to mean anything.
        Thread countdown = (Thread) thread.get(c.get());
        assertTrue(countdown.isAlive());
        c.pause().stop().destroy();
        // join waits up to 3 seconds for the thread to end after the screen is destroyed.
        countdown.join(3000);
        assertFalse(countdown.isAlive());
    }

    private static int loggedIn() {
        // Counts how often the last speech instance said 登录成功.
        return Collections.frequency(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList(), "登录成功");
    }
}
