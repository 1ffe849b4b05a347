/*
 * Checks that the contact screen lists only acceptable phone-book numbers, with the +86 prefix
 * removed, and that once an invitation is confirmed and spoken as successful, reopening the screen
 * shows that contact as invited. A content provider registered under the contacts authority
 * answers the phone query with one good and one bad number. open builds a fresh screen each time
 * and waits for its asynchronous load, so the second call shows state read back after the
 * invitation.
 */
package cn.tormebex.litekrnavi.glasses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.ui.glasses.ContactActivity;

/** D9: a relative's number from the phone book is invited, saved on the server and listed as invited. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /** The phone book: one valid number with the +86 prefix, one invalid number. */
    public static class PhoneBook extends TestSupport.PhoneBook {
        /**
         * A URI other than the phone data URI gets an empty cursor with only an _id column, so
         * other contact queries find nothing; for phone data, MatrixCursor.addRow needs exactly as
         * many values as the caller's projection has columns, and fills them in that order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (!uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                return new MatrixCursor(new String[]{"_id"});
            }
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"+8613812345678", "妈妈", 1});
            // A five-digit number, which the screen is expected to drop, since the list shows one
            // row.
            c.addRow(new Object[]{"12345", "坏号", 2});
            return c;
        }
    }

    private static RecyclerView open() throws Exception {
        ContactActivity c = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView list = c.findViewById(R.id.lv_contacts_list);
        // Loading finishes after setup returns, so the helper waits until the adapter holds any
        // rows.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void relativeInvitedAndListed() throws Exception {
        TestSupport.start();
        TestSupport.logIn("13900000031");
        // The provider must be registered before open builds the screen, or the screen's query
        // would not reach it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);

        RecyclerView list = open();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = TestSupport.row(list, 0);
        assertEquals("13812345678", text(row, R.id.tv_telPhone));
        // No status text before an invitation.
        assertEquals("", text(row, R.id.tv_status));
        row.findViewById(R.id.ll_adapter_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button confirms the invitation; success shows only as speech, so the wait
        // watches the spoken list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        TestSupport.waitFor(() -> shadowOf(tts).getSpokenTextList().contains("邀请成功"));

        list = open();
        // Still one row after reopening, so the invited contact is listed once and not added a
        // second time.
        assertEquals(1, list.getAdapter().getItemCount());
        row = TestSupport.row(list, 0);
        assertEquals("妈妈", text(row, R.id.tv_name));
        assertEquals("已邀请", text(row, R.id.tv_status));
    }
}
