/*
 * Tests the person screen, the achievements screen with its level rules table, and the nickname,
 * sex and age screens against the server from TestSupport.start, with a user logged in by setUp.
 * Coins, experience and level come from the server, so tests wait on view text and pause and
 * resume a screen to make it reload. next pops the next started intent, checks its target and
 * builds that screen. The expected experience values are checked against the level thresholds the
 * rules table lists.
 */
package cn.tormebex.litekrnavi.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.ui.person.PersonActivity;
import cn.tormebex.litekrnavi.ui.person.level.LevelAgeActivity;
import cn.tormebex.litekrnavi.ui.person.level.LevelNicknameActivity;
import cn.tormebex.litekrnavi.ui.person.level.LevelRuleActivity;
import cn.tormebex.litekrnavi.ui.person.level.LevelSexActivity;
import cn.tormebex.litekrnavi.ui.person.level.LevelTabActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** P3 the person screen, P4 level/experience/tasks and the rules table, P5 personal info saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        // Every test starts logged in with this number.
        TestSupport.logIn("13900000001");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target class is checked before the intent is used, so a wrong screen fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void personScreenShowsTheUserAndLevelAndRenames() throws Exception {
        // from the person button of the main map, once it has a fix
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("flag", 0);
        // The map is started with flag 0 and given a fix before the person button is tapped.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, start).setup().get();
        TestSupport.fix(30.27925, 120.12352);
        map.findViewById(R.id.iv_person).performClick();
        Intent opened = shadowOf(map).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<PersonActivity> screen = Robolectric.buildActivity(PersonActivity.class, opened).setup();
        PersonActivity person = screen.get();
        // the phone task and today's steps, which the map uploaded at its start, have paid a coin each
        TestSupport.waitFor(() -> text(person, R.id.tv_coin).equals("2K币"));
        assertEquals("2K币", text(person, R.id.tv_coin));
        assertEquals(View.VISIBLE, person.findViewById(R.id.rl_has_login).getVisibility());
        assertEquals("Lv.0", text(person, R.id.tv_level));
        // The level is also given to accessibility services as 0级.
        assertEquals("0级", person.findViewById(R.id.layout_level).getContentDescription().toString());

        person.findViewById(R.id.tv_userName).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input)).setText("小明");
        // Confirms the rename dialog through TestSupport; the nickname is saved only after the
        // server answers.
        TestSupport.confirm();
        TestSupport.waitFor(() -> "小明".equals(SpUtils.getUserNickname()));
        assertEquals("小明", text(person, R.id.tv_userName));
        // the nickname task has paid its coin on the server
        screen.pause().resume();
        // The pause and resume above make the screen fetch the coins again; the nickname task adds
        // the third coin.
        TestSupport.waitFor(() -> text(person, R.id.tv_coin).equals("3K币"));
        assertEquals("3K币", text(person, R.id.tv_coin));
        // with a nickname, "我的成就" opens the achievements
        TestSupport.row(person.findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_adapter_item).performClick();
        // The next started intent shows which screen that row opened.
        assertEquals(LevelTabActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void achievementsShowExperienceTasksAndTheRules() throws Exception {
        LevelTabActivity level = Robolectric.buildActivity(LevelTabActivity.class).setup().get();
        // 10 experience with 15 remaining adds up to the 25 the rules formula gives for Lv.1.
        TestSupport.waitFor(() -> text(level, R.id.text_exp_value).equals("10"));
        assertEquals("Lv.0", text(level, R.id.text_level_info));
        assertEquals("15", text(level, R.id.text_remain_exp_value));
        // Age has not been set yet, so its button offers to complete it.
        assertEquals("去完成", text(level, R.id.btn_setting_age));

        level.findViewById(R.id.tv_right).performClick();
        LevelRuleActivity rules = next(level, LevelRuleActivity.class);
        // Idling one simulated second lets the table fill before its rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView table = rules.findViewById(R.id.recyclerView);
        assertEquals(150, table.getAdapter().getItemCount());
        // Worked values: n=1 gives 25, n=2 gives 200, n=126 gives 409400 and n=150 gives 577400.
        for (int n : new int[]{1, 2, 126, 150}) {
            // each level needs 25 + 175(n-1) + 25(n-1)(n-2) experience
            View row = TestSupport.row(table, n - 1);
            assertEquals("Lv." + n, ((TextView) row.findViewById(R.id.text_level_value)).getText().toString());
            assertEquals(String.valueOf(25 + 175 * (n - 1) + 25 * (n - 1) * (n - 2)),
                    ((TextView) row.findViewById(R.id.text_level_exp)).getText().toString());
        }
    }

    @Test
    public void nicknameSavedIsTheOneSentNotTheOneTypedSince() throws Exception {
        LevelNicknameActivity screen = Robolectric.buildActivity(LevelNicknameActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.et_nickname);
        field.setText("小红");
        // The tap sends 小红, and the field is changed before the reply arrives.
        screen.findViewById(R.id.tv_sure).performClick();
        // the user goes on typing before the server has answered
        field.setText("小红花");
        TestSupport.waitFor(() -> shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().contains("昵称修改成功"));
        // The stored nickname is the one that was sent, not the field's later text.
        assertEquals("小红", SpUtils.getUserNickname());
    }

    @Test
    public void sexAndAgeAreSavedOnTheServer() throws Exception {
        ActivityController<LevelTabActivity> screen = Robolectric.buildActivity(LevelTabActivity.class).setup();
        LevelTabActivity level = screen.get();
        TestSupport.waitFor(() -> text(level, R.id.text_exp_value).equals("10"));

        level.findViewById(R.id.btn_setting_sex).performClick();
        LevelSexActivity sex = next(level, LevelSexActivity.class);
        // Row 1 is 女 and row 2 of the age list is 20~29岁, as the content descriptions below
        // confirm.
        TestSupport.row(sex.findViewById(R.id.recyclerView), 1).performClick();
        level.findViewById(R.id.btn_setting_age).performClick();
        LevelAgeActivity age = next(level, LevelAgeActivity.class);
        TestSupport.row(age.findViewById(R.id.recyclerView), 2).performClick();

        // back on the achievements screen once both uploads have reached the server
        TestSupport.waitFor(() -> {
            // Each poll pauses and resumes the screen so that it reloads its values from the
            // server.
            screen.pause().resume();
            return text(level, R.id.text_exp_value).equals("30");
        });
        assertEquals("已完成", text(level, R.id.btn_setting_sex));
        assertEquals("已完成", text(level, R.id.btn_setting_age));
        // 30 experience passes the 25 needed for Lv.1 but not the 200 for Lv.2.
        assertEquals("Lv.1", text(level, R.id.text_level_info));
        // opened again, the screens show what the server now holds
        level.findViewById(R.id.btn_setting_sex).performClick();
        RecyclerView sexes = next(level, LevelSexActivity.class).findViewById(R.id.recyclerView);
        // A row's content description joins the option with 已选中 when it is the saved choice.
        assertEquals("女已选中", TestSupport.row(sexes, 1).getContentDescription().toString());
        level.findViewById(R.id.btn_setting_age).performClick();
        RecyclerView ages = next(level, LevelAgeActivity.class).findViewById(R.id.recyclerView);
        assertEquals("20~29岁已选中", TestSupport.row(ages, 2).getContentDescription().toString());
    }
}
