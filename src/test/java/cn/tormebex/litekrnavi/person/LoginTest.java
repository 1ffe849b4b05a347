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

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.ui.glasses.GlassSetMainActivity;
import cn.tormebex.litekrnavi.ui.login.GuideTabActivity;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.ui.person.PersonActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** P2: register and log in with the SMS code the server sends. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    private static void click(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void newNumberRegistersAndLogsInWithTheSentCodeOnly() throws Exception {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        person.findViewById(R.id.rl_not_login).performClick();
        Intent started = shadowOf(person).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();

        type(login, R.id.et_user_name_one, "12345");
        click(login, R.id.tv_send_code);
        assertEquals(login.getString(R.string.please_edit_validate_phone_number), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_user_name_one, "13812345678");
        click(login, R.id.tv_send_code);
        TestSupport.waitFor(() -> TestSupport.sentCode(login) != null);
        String code = TestSupport.sentCode(login);
        assertEquals(6, code.length());

        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        type(login, R.id.et_identify_code, wrong);
        click(login, R.id.tv_sure);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) login.findViewById(R.id.et_identify_code)).getText().toString());
        assertFalse(login.isFinishing());

        type(login, R.id.et_identify_code, code);
        click(login, R.id.tv_sure);
        TestSupport.waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("13812345678", SpUtils.getUserName());
        assertFalse(SpUtils.getAccessTokenOriginal().isEmpty());

        // once logged in, the screen only shows the bound number
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_two).getVisibility());
        assertEquals("已绑定手机号：13812345678", ((TextView) again.findViewById(R.id.tv_telPhone)).getText().toString());
    }

    @Test
    public void loginLastsOverTheNextStart() throws Exception {
        TestSupport.logIn("13812345670");
        GuideTabActivity guide = Robolectric.buildActivity(GuideTabActivity.class).setup().get();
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
        TestSupport.waitFor(() -> loggedIn() == 2);
        assertEquals(2, loggedIn());
    }

    @Test
    public void deviceSettingsOpenAfterTheLoginTheyAskedFor() throws Exception {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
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

    private static int loggedIn() {
        return Collections.frequency(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList(), "登录成功");
    }
}
