/* Stand-in for Umeng's push (com.umeng.message.PushAgent): the real one registers with Umeng's
 * push servers; here nothing is sent and no push arrives. */
package com.umeng.message;

import android.content.Context;

public final class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
