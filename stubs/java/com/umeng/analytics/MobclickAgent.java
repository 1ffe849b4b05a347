/* Stand-in for Umeng's analytics (com.umeng.analytics.MobclickAgent): the real one reports page
 * visits to Umeng's servers; here nothing is sent. */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
