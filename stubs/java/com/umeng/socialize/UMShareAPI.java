/* Stand-in for Umeng's share entry (com.umeng.socialize.UMShareAPI): the stand-in ShareAction
 * hands shares to an Android chooser and expects no activity result, so there is nothing to
 * route or release. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public final class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
