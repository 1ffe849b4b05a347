/*
 * Drives the friends screen under Robolectric against the app server that TestSupport starts, with
 * the device's contacts served by a content provider registered for the contacts authority. setUp
 * logs in both numbers and keeps their tokens, so a test can switch the stored identity later; the
 * last login, 13900000001, is the one every screen starts with. The first test reaches the friends
 * page from the map's share menu and checks the list, adding a friend, sharing, inviting and the
 * owner's own row. The second swaps in an empty address book. The third lets the friend open a
 * share first and checks that the friends page then gets a refusal dialog.
 */
package cn.tormebex.litekrnavi.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import cn.tormebex.litekrnavi.http.entity.beanCommon.ContactInfo;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.server.AppServer;
import cn.tormebex.litekrnavi.ui.share.LocationShareActivity;
import cn.tormebex.litekrnavi.ui.share.NaviFriendsActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** P17: the phone's contacts are checked against the server; a friend is added, shared with, or invited; not oneself. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /** The phone's address book: a registered user (number typed with spaces) and someone not registered. */
    public static class Contacts extends TestSupport.PhoneBook {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes whatever projection the activity asks for, and each row below holds
            // four values, so MatrixCursor.addRow throws if that projection has another count; the
            // uri, selection, arguments and order are ignored.
            MatrixCursor c = new MatrixCursor(columns);
            // The number is stored with spaces, yet the list shows 13900000002, so the screen
            // strips them before matching against the server's users.
            c.addRow(new Object[]{"李四", "l", 1, "139 0000 0002"});
            c.addRow(new Object[]{"王五", "w", 2, "13700000003"});
            // The device owner's own number, which the list still shows as a third row and which
            // the first test expects to be refused.
            c.addRow(new Object[]{"本机", "z", 3, "13900000001"});
            return c;
        }
    }

    /** An address book with no one in it. */
    public static class NoContacts extends TestSupport.PhoneBook {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Same projection and no rows, so the list starts empty and only a friend added by
            // hand can fill it.
            return new MatrixCursor(columns);
        }
    }

    /**
     * Kept so the first test can read the invitations the server has sent out.
     */
    private AppServer server;
    /**
     * Access tokens of the two accounts, captured right after each login so the third test can put
     * either identity back into the preferences.
     */
    private String tokenOfFriend, myToken;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.start();
        // The friend logs in first because the second login overwrites the stored user, leaving
        // 13900000001 as the one the screens run as.
        TestSupport.logIn("13900000002");
        tokenOfFriend = SpUtils.getAccessTokenOriginal();
        TestSupport.logIn("13900000001");
        myToken = SpUtils.getAccessTokenOriginal();
        // Registered after the logins so each test starts with the three-contact book; the second
        // test registers NoContacts over it for the same authority.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /**
     * Reads the phone number text shown in row i of the contact list.
     */
    private static String phone(RecyclerView list, int i) {
        return ((TextView) TestSupport.row(list, i).findViewById(R.id.tv_telPhone)).getText().toString();
    }

    @Test
    public void contactsAreCheckedAddedSharedWithAndInvited() throws Exception {
        // from the main map's share button: the share menu's friends item
        SpUtils.putUserNickname("张三");
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        map.findViewById(R.id.iv_point_location_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_navi_share).performClick();
        Intent opened = shadowOf(map).getNextStartedActivity();
        NaviFriendsActivity page = Robolectric.buildActivity(NaviFriendsActivity.class, opened).setup().get();
        RecyclerView list = page.findViewById(R.id.lv_contacts_list);
        // Three rows: both contacts and the owner's own number, none filtered out.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("13900000002", phone(list, 0));
        assertEquals("13700000003", phone(list, 1));

        // adding the registered contact as a friend puts it first, once
        page.findViewById(R.id.tv_right).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input)).setText("13900000002");
        TestSupport.confirm();
        // The added friend's row carries no name, which is how the wait tells that the server's
        // answer has reached the first row.
        TestSupport.waitFor(() -> {
            View first = TestSupport.row(list, 0);
            return first != null && ((TextView) first.findViewById(R.id.tv_name)).getText().length() == 0;
        });
        // Still three rows: the friend already listed from the address book moves to the top
        // instead of being listed twice.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("13900000002", phone(list, 0));

        // a registered friend: share my position with them
        TestSupport.row(list, 0).performClick();
        TestSupport.confirm();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(LocationShareActivity.class.getName(), share.getComponent().getClassName());
        // 1 marks a share started from the friends list; the third test starts the friend's own
        // share with 2.
        assertEquals(1, share.getIntExtra("initiate_method", 0));
        assertEquals("13900000002", ((ContactInfo) share.getSerializableExtra("friend_info")).getTelephone());

        // an unregistered contact: the server sends them an invitation
        TestSupport.row(list, 1).performClick();
        TestSupport.confirm();
        // No screen opens for an unregistered contact; the invitation shows up only in the
        // server's record of sent messages.
        TestSupport.waitFor(() -> server.sentMessages().contains("13700000003:2"));
        assertTrue(server.sentMessages().contains("13700000003:2"));
        assertFalse(page.isFinishing());

        // my own number, though registered, cannot be asked to share
        TestSupport.row(list, 2).performClick();
        assertEquals("不能邀请自己位置共享",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString());
        // Clicking one's own row opens only the dialog; no share screen is started.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void withNoContactsAnAddedFriendIsListed() throws Exception {
        Robolectric.setupContentProvider(NoContacts.class, ContactsContract.AUTHORITY);
        NaviFriendsActivity page = Robolectric.buildActivity(NaviFriendsActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.lv_contacts_list);
        page.findViewById(R.id.tv_right).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input)).setText("13900000002");
        TestSupport.confirm();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("13900000002", phone(list, 0));
    }

    @Test
    public void aFriendAlreadySharingCannotBeAsked() throws Exception {
        // the friend has started a share of their own (the map's WeChat link)
        SpUtils.putUserName("13900000002");
        // Switches the stored identity to the friend, so the share screen built next runs as them.
        SpUtils.putAccessTokenOriginal(tokenOfFriend);
        Intent own = new Intent(RuntimeEnvironment.getApplication(), LocationShareActivity.class).putExtra("initiate_method", 2);
        LocationShareActivity theirs = Robolectric.buildActivity(LocationShareActivity.class, own).setup().get();
        TestSupport.fix(30.28325, 120.12752);
        // The friend's share is under way once their screen has set result code 100, after the
        // position report above.
        TestSupport.waitFor(() -> shadowOf(theirs).getResultCode() == 100);

        // Back to the owner before building the friends page, with the token saved in setUp.
        SpUtils.putUserName("13900000001");
        SpUtils.putAccessTokenOriginal(myToken);
        NaviFriendsActivity page = Robolectric.buildActivity(NaviFriendsActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.lv_contacts_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        TestSupport.row(list, 0).performClick();
        TestSupport.confirm();
        Intent ask = shadowOf(page).getNextStartedActivity();
        // Robolectric does not launch the started intent, so the share screen is built from it by
        // hand.
        LocationShareActivity mine = Robolectric.buildActivity(LocationShareActivity.class, ask).setup().get();
        TestSupport.fix(30.27925, 120.12352);
        TestSupport.waitFor(mine::isFinishing);
        // 101 is the result the share screen finishes with when the friend is already sharing.
        assertEquals(101, shadowOf(mine).getResultCode());
        // Hands that result back to the friends page as if the share screen had returned, which is
        // what makes it show the busy dialog.
        shadowOf(page).receiveResult(ask, 101, shadowOf(mine).getResultIntent());
        assertEquals("该用户正在位置共享中，请稍后重试",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString());
    }
}
