/* Stand-in for Baidu's map SDK start-up (com.baidu.mapapi.SDKInitializer): the stand-in map and
 * search need no engine, key or network, so there is nothing to initialise. */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
