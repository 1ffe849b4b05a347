/*
 * Holds the server and web-page addresses the HTTP layer builds requests and share links from,
 * plus a fixed list of sayings. The isDebug flag picks the test or the release address for
 * BASE_URL and SHARE_URL when the class is first loaded. All other addresses are fixed.
 */
package cn.tormebex.litekrnavi.http.api;

public class HttpConstant {

    public static  boolean isDebug = false;

    private static String BASE_URL_DEBUG = "http://test-api.example/";
    private static String BASE_URL_RELEASE = "http://api.example/";

    /**
     * Static fields are set in source order, so isDebug is already false here and BASE_URL gets
     * the release address. Changing isDebug later at run time does not recompute this value.
     */
    public static String BASE_URL = isDebug ? BASE_URL_DEBUG : BASE_URL_RELEASE;

    public static final String SHARE_URL_STANDARD = "http://www.vendor.example/navigation/";
    public static final String SHARE_URL_TEST = "http://www.vendor.example/testnavigation/";

    /**
     * Chosen once at class load, in the same way as BASE_URL. It does not follow later changes to
     * isDebug.
     */
    public static String SHARE_URL = isDebug ? SHARE_URL_TEST : SHARE_URL_STANDARD;


    /**
     * The address ends in "?", so a caller can append a query string directly without adding a
     * separator.
     */
    public static final String DOWNLOAD_APP_URL = "http://www.vendor.example/skdh/skdh4.0.0/index.html?";

    public static final String OPINION_URL = "http://vendor.example/phone.html";
    public static final String GLASS_SELL_URL = "http://www.vendor.example/navigation/video.html";

    public static final String NAVIGATION_SHARE_URL = "http://www.vendor.example/H5/map.html?";

    /**
     * Ten fixed sayings about exercise and health, stored as an array that callers index into.
     */
    public static final String[] NAVIGATION_SHARE_ARR = {"夏游泳，冬长跑，一年四季广播操。",
            "人怕不动，脑怕不用。",
            "饭后百步走，活到九十九。",
            "早起活活腰，一天精神好。",
            "运动好比灵芝草，何必苦把仙方找。",
            "不靠医，不靠药，天天锻炼最见效。",
            "运动是一切生命的源泉。——达·芬奇",
            "世上没有比结实的肌肉和新鲜的皮肤更美丽的衣裳。——马雅可夫斯基",
            "静止便是死亡，只有运动才能敲开永生的大门。 ——泰戈尔",
            "每日频行，必身轻目明，筋节血脉调畅，饮食易消,无所壅滞。——《养生要录》"};

    public static final String SHARE_YINTUZHE_URL = "http://www.vendor.example/skdhH5Share/ytz.html";

    public static final String SHARE_QIMINGXINGs_URL = "http://www.vendor.example/skdhH5Share/qmx.html";

    public static final String SHARE_GROUP_BUY_URL = "http://www.vendor.example/skdhH5Share/skdhptfx.html";

    public static final String SHARE_LOCATION_WX_URL = "http://www.vendor.example/skdh/LocationSharing/index.html";

    public static final String SHARE_LOCATION_QQ_URL = "http://www.vendor.example/skdh/LocationSharing/indexQQ.html";

}
