// Stand-in for AMap's NaviType (AMap navigation SDK, not served here): the startNavi modes.
package com.amap.api.navi.enums;

public final class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;

    private NaviType() {
    }
}
