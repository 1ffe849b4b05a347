/*
 * Drives one question through the level screens. It goes from the level tab to the question list
 * and on to the ask screen, where a too-short question is refused aloud and a longer one is
 * submitted. Back on the list the new question appears, and clicking it opens its answer screen,
 * where an answer is sent and listed. Robolectric starts no activity itself, so each screen is
 * built from the intent the previous click recorded, and the steps must run in this order. Spoken
 * feedback is read from the last TextToSpeech instance the shadow saw.
 */
package cn.tormebex.litekrnavi.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.ui.person.level.LevelAnswerListActivity;
import cn.tormebex.litekrnavi.ui.person.level.LevelAskQuestionActivity;
import cn.tormebex.litekrnavi.ui.person.level.LevelQuestionListActivity;
import cn.tormebex.litekrnavi.ui.person.level.LevelTabActivity;

/** P6: a question is asked (too short ones refused), listed, and answered. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    /**
     * Returns everything the most recently created TextToSpeech was asked to say; the shadow is
     * taken on that instance directly, so a screen that creates one must already be running.
     */
    private static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getSpokenTextList();
    }

    /**
     * Idling the main looper after the click runs the work the click posted, such as activity
     * starts, speech and list updates, before the caller inspects anything.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void questionIsAskedListedAndAnswered() throws Exception {
        TestSupport.start();
        // This number is the prefix the listed question and the listed answer are expected to
        // carry.
        TestSupport.logIn("13900000001");
        LevelTabActivity level = Robolectric.buildActivity(LevelTabActivity.class).setup().get();
        click(level, R.id.btn_answer_question);
        // The click only records the intent; the next screen is built from it by hand.
        Intent listIntent = shadowOf(level).getNextStartedActivity();
        ActivityController<LevelQuestionListActivity> screen = Robolectric.buildActivity(LevelQuestionListActivity.class, listIntent).setup();
        LevelQuestionListActivity list = screen.get();
        click(list, R.id.btn_ask_question);
        Intent askIntent = shadowOf(list).getNextStartedActivity();
        LevelAskQuestionActivity ask = Robolectric.buildActivity(LevelAskQuestionActivity.class, askIntent).setup().get();
        EditText box = ask.findViewById(R.id.et_question);
        // "怎么走?" has four characters, one short of the five-character minimum that the spoken
        // refusal names; "地铁站怎么走?" below has seven.
        box.setText("怎么走?");
        click(ask, R.id.tv_sure);
        // The refusal has to be the latest utterance, read at index size() - 1.
        assertEquals("问题不可少于5个字", spoken().get(spoken().size() - 1));
        box.setText("地铁站怎么走?");
        click(ask, R.id.tv_sure);
        // Submission completes asynchronously, so the confirmation is polled for; the emptied box
        // afterwards shows that the screen reset its input.
        TestSupport.waitFor(() -> spoken().contains("问题已提交"));
        assertEquals("", box.getText().toString());

        // Pausing and resuming the list imitates returning from the ask screen; the test expects
        // the new question to be listed only after this.
        screen.pause().resume();
        RecyclerView questions = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> questions.getAdapter().getItemCount() == 1);
        TextView question = TestSupport.row(questions, 0).findViewById(R.id.text_question);
        // Row text is the asker's number, "提问:", four spaces, then the question.
        assertEquals("13900000001提问:    地铁站怎么走?", question.getText().toString());

        // Clicking the question's text view itself opens the answers screen.
        question.performClick();
        Intent answersIntent = shadowOf(list).getNextStartedActivity();
        LevelAnswerListActivity answers = Robolectric.buildActivity(LevelAnswerListActivity.class, answersIntent).setup().get();
        // With no answers yet, the empty-state text must show before one is sent.
        TestSupport.waitFor(() -> answers.findViewById(R.id.text_no_answer).getVisibility() == View.VISIBLE);
        ((EditText) answers.findViewById(R.id.edit_answer)).setText("往前走两百米");
        click(answers, R.id.btn_send);
        RecyclerView given = answers.findViewById(R.id.recyclerView);
        // Both conditions are polled together, because the list only counts once it is visible and
        // holds the single answer.
        TestSupport.waitFor(() -> given.getVisibility() == View.VISIBLE && given.getAdapter().getItemCount() == 1);
        assertEquals("13900000001回答:    往前走两百米",
                ((TextView) TestSupport.row(given, 0).findViewById(R.id.text_answer)).getText().toString());
        assertEquals(View.GONE, answers.findViewById(R.id.text_no_answer).getVisibility());
    }
}
