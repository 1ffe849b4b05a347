/*
 * Checks the version screen against the version the server reports, and checks that the web page
 * screen loads the address it is given, under Robolectric with the server from TestSupport.start.
 * installedVersion rewrites the versionName Robolectric reports for the app's own package, so each
 * version test sets the installed side before building the screen and then waits for the server's
 * asynchronous answer to appear in the text.
 */
package cn.tormebex.litekrnavi.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.http.api.HttpConstant;
import cn.tormebex.litekrnavi.ui.person.version.VersionTabActivity;
import cn.tormebex.litekrnavi.ui.web.WebViewActivity;

/** P16 the about screen compares the app's version with the server's; P19 the web page opens its address. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void installedVersion(String name) throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // getInternalMutablePackageInfo returns the stored PackageInfo itself, so the new name is
        // what the screen later reads from the package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = name;
    }

    @Test
    public void aNewerServerVersionOffersTheUpdate() throws Exception {
        installedVersion("3.12.0");
        VersionTabActivity about = Robolectric.buildActivity(VersionTabActivity.class).setup().get();
        // The server's answer arrives later; the text starts with 最新版本 only after the two versions
        // have been compared.
        TestSupport.waitFor(() -> text(about, R.id.tv_version_new).startsWith("最新版本"));
        assertEquals("最新版本4.0.0点击更新", text(about, R.id.tv_version_new));
        assertTrue(text(about, R.id.tv_version_phone).endsWith("V3.12.0"));
        about.findViewById(R.id.tv_version_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(about).getNextStartedActivity();
        // Tapping the offer opens a VIEW intent whose apkName query parameter carries the app's
        // package name.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("cn.tormebex.litekrnavi", store.getData().getQueryParameter("apkName"));
    }

    @Test
    public void theSameVersionIsUpToDate() throws Exception {
        installedVersion("4.0.0");
        VersionTabActivity about = Robolectric.buildActivity(VersionTabActivity.class).setup().get();
        TestSupport.waitFor(() -> text(about, R.id.tv_version_new).equals("当前已是最新版本"));
        assertEquals("当前已是最新版本", text(about, R.id.tv_version_new));
        // When the versions match, the text is shown but cannot be tapped.
        assertEquals(false, about.findViewById(R.id.tv_version_new).isClickable());
    }

    @Test
    public void webPageOpensItsAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", HttpConstant.OPINION_URL).putExtra("title", "意见反馈");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("意见反馈", text(page, R.id.tv_title_name));
        WebView web = page.findViewById(R.id.webview);
        // The WebView shadow records the URL passed to loadUrl, so the address is checked without
        // any network access.
        assertEquals(HttpConstant.OPINION_URL, shadowOf(web).getLastLoadedUrl());
    }
}
