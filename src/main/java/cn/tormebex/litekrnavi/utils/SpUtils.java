/*
 * Stores app settings and session values as key-value pairs in one private SharedPreferences file
 * named config. Each put/get pair fixes a key and a default that is returned when the entry is
 * missing. Every method reopens the file by name from the application context, so this class holds
 * no state beyond that context. Most writes use apply, which updates memory at once and writes to
 * disk in the background. The generic putBoolean, putInt, putFloat and putLong use commit instead.
 * Keys are plain strings, so any two methods that name the same key share one entry.
 */
package cn.tormebex.litekrnavi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.tormebex.litekrnavi.base.MainApplication;
import cn.tormebex.litekrnavi.http.entity.beanEnum.GlassArgumentEnum;

import com.amap.api.maps.model.LatLng;

import static android.content.Context.MODE_PRIVATE;

/**
 * SharePreference工具类
 */
public class SpUtils {

    /**
     * Name of the preferences file that holds every key in this class, including keys built from
     * GlassArgumentEnum values and keys passed to the generic accessors.
     */
    private static final String FILE_NAME = "config";
    /**
     * Read once, when the class is first loaded, so MainApplication.mContext must be set before
     * any SpUtils method runs. If it is null at that moment, every method that uses this field
     * throws NullPointerException. The navigation, distance and activity accessors read
     * MainApplication.mContext on each call instead.
     */
    private static final Context context = MainApplication.mContext;


    public static void putAppStartTime(long values) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putLong("appStartTime", values)
                .apply();
    }

    /**
     * Returns 0 when no start time is stored, so an unset value looks the same as a stored zero.
     */
    public static long gettAppStartTime() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE)
                .getLong("appStartTime", 0);
    }


    public static void putUserName(String value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("UserName", value)
                .apply();
    }

    public static String getUserName() {
        // Returns an empty string, not null, when no user name is stored.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString("UserName", "");
    }


    public static void putFirstInstall(boolean value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putBoolean("FirstInstall", value)
                .apply();
    }

    public static boolean getFirstInstall() {
        // Defaults to true, so a fresh install reads true until putFirstInstall(false) is stored.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean("FirstInstall", true);
    }


    public static void putUserNickname(String nickName) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("user_nickname",
                nickName).apply();
    }

    public static String getUserNickname() {
        // Unlike getUserName, this returns null when nothing is stored, so callers must check for
        // null before using the result.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString("user_nickname",
                null);
    }


    public static void putAngle(int angle) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putInt("angle",
                angle).apply();
    }

    public static int getAngle() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getInt("angle",
                0);
    }


    public static void putIsFirstToGlassSet(boolean isFirstToGlassSet) {
        // No typed getter exists for this key; it can be read only through getBoolean with the key
        // IsFirstToGlassSet.
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putBoolean("IsFirstToGlassSet",
                isFirstToGlassSet).apply();
    }

    public static void putLastIsNavi(boolean lastIsNavi) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putBoolean("LastIsNavi",
                lastIsNavi).apply();
    }

    public static boolean getLastIsNaviContext() {
        // Reads the flag written by putLastIsNavi and returns false when it was never written.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean("LastIsNavi",
                false);
    }

    public static void putAccessTokenOriginal(String string) {
        // Stored under access_token_original, which getAccessTokenOriginal prefers over
        // user_access_token.
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("access_token_original",
                string).apply();
    }

    public static String getAccessTokenOriginal() {
        String accessToken = context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString("user_access_token",
                "");
        String accessTokenOrigin = context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString(
                "access_token_original",
                "");

        // The original token wins whenever it is a non-empty string; otherwise the value under
        // user_access_token is returned, which is an empty string if that key is unset too. For
        // example, an original of "" and a user token of "abc" gives "abc".
        if (!TextUtils.isEmpty(accessTokenOrigin)) {
            return accessTokenOrigin;
        } else
            return accessToken;
    }

    /**
     * The generic accessors take the key from the caller, so they reach the same entries the typed
     * methods write. TTSUtils reads its speech settings (speed, pitch, volume, speaker) through
     * getString.
     */
    public static String getString(String key, String defaultValue) {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString(key,
                value).apply();
    }


    public static boolean getBoolean(String key, boolean defaultValue) {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // This uses commit rather than apply, so the value is on disk when the method returns, and
        // the write blocks the calling thread until it finishes.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();//获取编辑器
        editor.putBoolean(key, value);
        // commit returns whether the write succeeded, but that result is dropped here.
        editor.commit();//提交修改
    }

    public static int getInt(String key, int defaultValue) {
        // SharedPreferences throws ClassCastException when a key holds a different type, for
        // example when getInt is called on a key written with putString.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // Same commit-based pattern as putBoolean: the call blocks until the int is written.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();//获取编辑器
        editor.putInt(key, value);
        editor.commit();//提交修改
    }

    public static float getFloat(String key, float defaultValue) {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getFloat(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        // Floats are written with commit, like the other generic setters.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();//获取编辑器
        editor.putFloat(key, value);
        editor.commit();//提交修改
    }


    public static void putLong(String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();//获取编辑器
        editor.putLong(key, value);
        editor.commit();//提交修改
    }

    public static Long getLong(String key, long defaultValue) {
        // The primitive from SharedPreferences is autoboxed into a Long, so the result is never
        // null.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void putDeviceToken(String value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("DeviceToken", value)
                .apply();
    }

    public static String getDeviceToken() {
        // Returns an empty string when no device token is stored.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString("DeviceToken", "");
    }

    public static void putPreviousToday(String value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("Today", value)
                .apply();
    }

    public static String getPreviousToday() {
        // Returns the literal text "today", not an empty string, when nothing is stored.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString("Today", "today");
    }

    public static void putInitiate_or_receiver(int value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putInt("initiate_or_receiver",
                value).apply();
    }

    public static int getInitiate_or_receiver() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getInt("initiate_or_receiver", 0);
    }

    public static void putPreviousSinceStep(int value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putInt("PreviousSinceStep",
                value).apply();
    }

    public static int getPreviousSinceStep() {
        // Returns 0 when PreviousSinceStep is unset, the same default as getTodayStep.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getInt("PreviousSinceStep", 0);
    }

    public static void putTodayStep(int value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putInt("TodayStep", value)
                .apply();
    }

    public static int getTodayStep() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getInt("TodayStep", 0);
    }

    public static void putUnbingding(boolean value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putBoolean("Unbingding", value)
                .apply();
    }

    public static boolean getUnbingding() {
        // Defaults to true, so an unset Unbingding entry reads as set.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean("Unbingding", true);
    }


    public static void putAvailable(boolean value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putBoolean("available", value)
                .apply();
    }

    public static boolean getAvailable() {
        // TTSUtils.isConnected also reads this value; it stays false until putAvailable(true) is
        // stored.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean("available", false);
    }


    public static void putGlassesModel(int glassesModel) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putInt("glasses_model",
                glassesModel).apply();
    }

    public static int getGlassesModel() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getInt("glasses_model", 0);
    }


    public static boolean getGlassSpeak() {
        // glassSpeak is a separate key from the isGlassSpeak key used by getIsGlassSpeak, so the
        // two flags are stored independently.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean("glassSpeak", false);
    }

    public static void putGlassSpeak(boolean glassSpeak) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putBoolean("glassSpeak",
                glassSpeak).apply();
    }

    public static void putFreeWalk(boolean freeWalk) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putBoolean("freeWalk",
                freeWalk).apply();
    }

    public static boolean getFreeWalk() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean("freeWalk", false);
    }


    public static void putIsCompass(boolean freeWalk) {
        // The argument is stored under isCompass, whatever the parameter's name.
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putBoolean("isCompass",
                freeWalk).apply();
    }

    public static boolean getIsCompass() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean("isCompass", false);
    }


    public static void putIsGlassSpeak(boolean freeWalk) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putBoolean("isGlassSpeak",
                freeWalk).apply();
    }

    public static boolean getIsGlassSpeak() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean("isGlassSpeak",
                false);
    }


    public static void putNearlySchoolRegion(Integer region) {
        // Writes region_id, the same key putWisdomParkRegionId uses, so each method overwrites the
        // other's value. The Integer is unboxed, so passing null throws NullPointerException.
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putInt("region_id",
                region).apply();
    }

    public static int getNearlySchoolRegion() {
        // Returns 1 when region_id is unset, while getWisdomParkRegionId reads the same key with a
        // default of 0. Once a value is stored, both return it.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getInt("region_id",
                1);
    }


    public static void putUserTelephone(String telephone) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("user_telephone",
                telephone).apply();
    }

    public static String getUserTelephone() {
        // Returns null when no telephone is stored.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString("user_telephone",
                null);
    }


    //经纬度
    public static void putNowLatLng(float lat, float lng) {
        // Latitude and longitude are written in two separate edits, each applied on its own. A
        // float keeps about seven significant digits, so a longitude near 120 keeps roughly five
        // decimal places.
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putFloat("Latitude",
                lat).apply();//设置纬度
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putFloat("Longitude",
                lng).apply();//设置经度
    }

    public static LatLng getNowLatLonPoint() {
        // Each coordinate falls back to its own built-in default when missing, and LatLng receives
        // the floats widened to double.
        float latitude = context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getFloat("Latitude",
                30.269670f);
        float longitude = context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getFloat("Longitude",
                120.069720f);
        LatLng latLng = new LatLng(latitude, longitude);

        return latLng;
    }

    //当前所在城市
    public static void putCityName(String cityName) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("city_name", cityName)
                .apply();
    }

    public static String getCityName() {
        // Returns null when no city name is stored, unlike getRegionCode, which returns an empty
        // string.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString("city_name", null);
    }


    public static void putRegionCode(String regionCode) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("region_code", regionCode)
                .apply();
    }

    public static String getRegionCode() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString("region_code", "");
    }


    public static void putWifiState(boolean wifiState) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putBoolean("WifiState", wifiState)
                .apply();
    }

    public static boolean getWifiState() {
        // Defaults to false; the IsNeedWifiState key read by isNeedWifiState is a separate entry
        // and defaults to true.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean("WifiState", false);
    }


    public static void putNaviDirectionType(String naviDirectionType) {
        // Reads MainApplication.mContext on each call rather than the cached context field.
        MainApplication.mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString(
                "DirectionType",
                naviDirectionType).apply();
    }

    public static String getNaviDirectionType() {
        // Returns the preset text 前后左右 when nothing is stored.
        return MainApplication.mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString(
                "DirectionType",
                "前后左右");
    }


    public static void putNaviDistance(String distance) {
        MainApplication.mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString(
                "distance",
                distance).apply();
    }

    public static String getNaviDistance() {
        // The distance is kept as display text, defaulting to 50米, not as a number.
        return MainApplication.mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString(
                "distance",
                "50米");
    }


    public static void putActivityID(int ID) {
        MainApplication.mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putInt(
                "ActivityID",
                ID).apply();
    }

    public static int getActivityID() {
        // Returns 0 when no activity ID is stored.
        return MainApplication.mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getInt("ActivityID",
                0);
    }


    public static void putActivityCity(String city) {
        MainApplication.mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString(
                "ActivityCity",
                city).apply();
    }

    public static String getActivityCity() {
        return MainApplication.mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString(
                "ActivityCity",
                "");
    }


    public static void putIsBindExit(String isBangDing) {
        // Stores a string, not a boolean, under isBindExit; the getter returns an empty string
        // when it is unset.
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("isBindExit",
                isBangDing).apply();
    }

    public static String getIsBindExit() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString(
                "isBindExit",
                "");
    }

    public static void putNIMToken(String NIMToken) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("NIMToken",
                NIMToken).apply();
    }

    public static String getNIMToken() {
        // The NIM token and the NIM account both return empty strings when unset.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString(
                "NIMToken",
                "");
    }


    public static void putNIMAccount(String NIMAccount) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("NIMAccount",
                NIMAccount).apply();
    }

    public static String getNIMAccountt() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString(
                "NIMAccount",
                "");
    }

    public static void setIsNeedWifiState(boolean isNeedWifiState) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putBoolean("IsNeedWifiState",
                isNeedWifiState).apply();
    }

    public static boolean isNeedWifiState() {
        // Defaults to true, so this reads true until setIsNeedWifiState(false) is stored.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean("IsNeedWifiState",
                true);
    }

    public static void putKrDevice(String krDevice) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("krDevice",
                krDevice).apply();
    }

    public static String getKrDevice() {
        // krDevice and krDeviceTest are separate keys, and both return null when unset.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString("krDevice",
                null);
    }

    public static void putKrDeviceTest(String krDevice) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("krDeviceTest",
                krDevice).apply();
    }

    public static String getKrDeviceTest() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString("krDeviceTest",
                null);
    }

    public static void putWisdomParkRegionId(int regionId) {
        // Shares the region_id entry with putNearlySchoolRegion; writing here changes what
        // getNearlySchoolRegion returns.
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putInt("region_id", regionId)
                .apply();
    }

    public static int getWisdomParkRegionId() {
        // Same entry as getNearlySchoolRegion, but this returns 0 instead of 1 when it is unset.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getInt("region_id", 0);
    }


    public static void putMemoryRouteStartTime(long startTime) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putLong("MemoryRouteStartTime",
                startTime).apply();
    }

    public static long getMemoryRouteStartTime() {
        // Returns 0 when no start time is stored.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getLong("MemoryRouteStartTime",
                0);
    }


    public static void putMemoryRouteErrorDataJson(String json) {
        // The JSON text is stored as given; nothing here parses or checks it.
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("errorDataInfoJson",
                json).apply();
    }

    public static String getMemoryRouteErrorDataJson() {
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString("errorDataInfoJson",
                "");
    }


    public static void putFirstIntoWisdomPark(boolean firstIntoWisdomPark) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putBoolean(
                "FirstIntoWisdomPark",
                firstIntoWisdomPark).apply();
    }

    public static boolean getFirstIntoWisdomPark() {
        // Defaults to true until putFirstIntoWisdomPark(false) is stored.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean(
                "FirstIntoWisdomPark", true);
    }


    public static void putGlassArgumentSpeed(GlassArgumentEnum glassArgumentEnum, String speed) {
        // The key comes from the enum constant's getValue(), so each constant has its own entry
        // holding whatever string the caller passes.
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString(
                glassArgumentEnum.getValue(),
                speed).apply();
    }

    public static String getGlassArgumentInfoJson(GlassArgumentEnum glassArgumentEnum) {
        // Reads the entry that putGlassArgumentSpeed wrote for the same constant, or an empty
        // string if none was written.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString(
                glassArgumentEnum.getValue(), "");
    }


    public static void putBattery(int value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putInt("battery", value)
                .apply();
    }

    public static int getBattery() {
        // Returns 100 when no battery value is stored.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getInt("battery", 100);
    }


    public static void putNowAddress(String value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putString("NowAddress", value)
                .apply();
    }

    public static String getNowAddress() {
        // Returns an empty string when no address is stored.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getString("NowAddress", "");
    }


    public static void putGlassVersion(int value) {
        context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit().putInt("glassversion", value)
                .apply();
    }


    public static int getGlassVersion() {
        // Like getBattery, returns 100 when glassversion is unset.
        return context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getInt("glassversion", 100);
    }
}
