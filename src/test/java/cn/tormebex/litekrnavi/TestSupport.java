package cn.tormebex.litekrnavi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.api.HttpConstant;
import cn.tormebex.litekrnavi.server.AppServer;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.TTSUtils;

/** What every test of a screen needs: a fresh app state, the stand-in server, the runtime permissions. */
public final class TestSupport {

    private static AppServer server;

    private TestSupport() {
    }

    /**
     * Starts a fresh stand-in server on a free loopback port and points the app at it; clears what
     * earlier tests left in the app's statics (SpUtils keeps the first application's context, the
     * database and speech singletons their helper and engine) and grants the permissions the app
     * asks for at start.
     */
    public static AppServer start() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new AppServer();
        HttpConstant.BASE_URL = server.start();
        Field context = SpUtils.class.getDeclaredField("context");
        context.setAccessible(true);
        ((Context) context.get(null)).getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().commit();
        Field instance = DatabaseUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field speech = TTSUtils.class.getDeclaredField("instance");
        speech.setAccessible(true);
        speech.set(null, null);
        // ButterKnife turns clicks back on by a post to the main looper; a test that ends between
        // the two would leave every later click of the run ignored
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        return server;
    }

    /** Idles the main looper until the condition holds (answers from the server come on io threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the phone number in (registering it first if new) through LoginActivity, as a user would. */
    public static void logIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name_one)).setText(phone);
        login.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> sentCode(login) != null);
        ((EditText) login.findViewById(R.id.et_identify_code)).setText(sentCode(login));
        login.findViewById(R.id.tv_sure).performClick();
        waitFor(login::isFinishing);
    }

    /** The SMS code the stand-in server sent to the login screen's phone number (null before it came). */
    public static String sentCode(LoginActivity login) {
        try {
            Field code = LoginActivity.class.getDeclaredField("code");
            code.setAccessible(true);
            return (String) code.get(login);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Row i of the list, laid out on a large screen (null if the list has no such row). */
    public static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** Presses the confirming (right) button of the app's latest dialog. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GPS fix at this place, 3 s after the previous one (the location clients ask for one every 2 s or less). */
    public static void fix(double latitude, double longitude) {
        fix(latitude, longitude, 3);
    }

    /** A GPS fix at this place, the given number of seconds of looper time after the previous one. */
    public static void fix(double latitude, double longitude, int seconds) {
        if (seconds > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone book for the app to read: a test's own provider answers query, and nothing else is asked. */
    public abstract static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
