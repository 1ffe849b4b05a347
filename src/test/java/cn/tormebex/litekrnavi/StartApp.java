/*
 * Drives the app in Robolectric from launch to the main map and reports what a user would see and
 * hear. TestSupport.start must run first, pointing HttpConstant.BASE_URL at a local server and
 * granting permissions. Each screen is built by open from the intent the previous one started, so
 * the steps follow the app's own navigation: the launcher, the screen it starts after idling, then
 * the screen the agreement click starts.
 */
package cn.tormebex.litekrnavi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.tormebex.litekrnavi.http.api.HttpConstant;

/**
 * Starts the app as a user does (`mvn -B -q test -Dtest=StartApp`): the stand-in server, the manifest's
 * launcher, the first-run agreement, the main map and one GPS fix; prints the screen's texts and the
 * spoken text and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.start();
        System.out.println("stand-in server: " + HttpConstant.BASE_URL);
        // The launcher is looked up from the manifest's MAIN/LAUNCHER filter instead of being
        // named; get(0) throws when no activity matches.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity screen = open(launch.setClassName(app, launcher.activityInfo.name));
        // Two seconds of looper time let the launch screen's delayed posts run, so the screen it
        // starts is recorded for getNextStartedActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = open(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.tv_agree).performClick();
        // Idling runs the work the agree click posted before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        screen = open(shadowOf(screen).getNextStartedActivity());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27925);
        fix.setLongitude(120.12352);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        System.out.println("location fix: " + fix.getLatitude() + ", " + fix.getLongitude());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 40; i++) { // lets the server's answers (version, favourites, share state) arrive
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        View root = screen.getWindow().getDecorView();
        System.out.println("visible texts:");
        printTexts(root);
        System.out.println("spoken: " + shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
        // The bitmap has the decor view's laid-out size, and draw renders the whole window into
        // it; PNG ignores the quality argument.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory, so the target folder must already exist
        // for the stream to open.
        File png = new File("target", "start-screen.png");
        try (OutputStream os = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen: " + png.getAbsolutePath() + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }

    /** Starts the activity the intent names and prints its name. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        System.out.println("screen: " + name);
        // The class comes from the intent's component by name, so any activity can be opened;
        // setup runs it through create, start and resume.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
    }

    /**
     * Walks the tree depth first; a hidden view and its subtree print nothing, a view with text
     * prints it, and a view that is not a group and has no text prints its content description in
     * brackets.
     */
    private static void printTexts(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        } else if (!(v instanceof ViewGroup) && v.getContentDescription() != null) {
            System.out.println("  [" + v.getContentDescription() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
