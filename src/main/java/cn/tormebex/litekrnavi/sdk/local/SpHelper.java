/*
 * Keeps app settings and session values as key-value pairs in one private SharedPreferences file
 * named KR_SP_CONFIG, reached through a single lazily created instance. Generic typed put and get
 * pairs do the storage work; each named accessor wraps one of them with a fixed key, plus a
 * default that is returned when the key is absent. The constructor reads MainApplication.mContext,
 * so that context must be set before getInstance is first called.
 */
package cn.tormebex.litekrnavi.sdk.local;

import android.content.Context;
import android.content.SharedPreferences;

import cn.tormebex.litekrnavi.base.MainApplication;
import cn.tormebex.litekrnavi.ui.glasses.constans.QmxArgumentEnum;

import com.amap.api.maps.model.LatLng;

import java.util.Set;

public class SpHelper {
    private SharedPreferences settings;
    /**
     * One Editor is created once and reused by every write. Each write method commits right after
     * its change, so no edit stays pending between calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call; JVM class initialization makes that happen exactly once.
     */
    public static class SingleHolder {
        private static final SpHelper instance = new SpHelper();
    }

    public static SpHelper getInstance() {
        return SingleHolder.instance;
    }

    private SpHelper() {
        settings = MainApplication.mContext.getSharedPreferences("KR_SP_CONFIG", Context.MODE_PRIVATE);
        editor = settings.edit();
    }

    public void putIntData(String key, int value) {
        editor.putInt(key, value);
        // commit writes synchronously on the calling thread before returning, so the value is
        // persisted by the time this method ends.
        editor.commit();
    }

    /**
     * The given fallback is returned only when the key is missing. A key stored under a different
     * type makes SharedPreferences throw ClassCastException instead.
     */
    public int getIntData(String key, int value) {
        return settings.getInt(key, value);
    }

    public void putStringData(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getStringData(String key, String m_null) {
        return settings.getString(key, m_null);
    }

    public void putFloatData(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public float getFloatData(String key, float value) {
        return settings.getFloat(key, value);
    }

    public void putLongData(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLongData(String key, long value) {
        return settings.getLong(key, value);
    }

    public void putBooleanData(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBooleanData(String key, boolean value) {
        return settings.getBoolean(key, value);
    }

    public void putStringSetData(String key, Set<String> value) {
        editor.putStringSet(key, value);
        editor.commit();
    }

    public Set<String> getStringSetData(String key, Set<String> value) {
        return settings.getStringSet(key, value);
    }

    public void putAvailable(boolean value){
        putBooleanData("available", value);
    }

    public boolean getAvailable(){
        return getBooleanData("available", false);
    }

    public void putAccessTokenOriginal(String value){
        putStringData("access_token_original", value);
    }

    public String getAccessTokenOriginal(){
        return getStringData("access_token_original", "");
    }

    public void putConnectedDevice(String value){
        putStringData("connected_device", value);
    }

    public String getConnectedDevice(){
        return getStringData("connected_device", "");
    }

    public void putGlassesModel(int value){
        putIntData("glasses_model", value);
    }

    public int getGlassesModel(){
        return getIntData("glasses_model", 0);
    }

    public void putNIMToken(String value){
        putStringData("NIMToken", value);
    }

    public String getNIMToken(){
        return getStringData("NIMToken", "");
    }

    public void putNIMAccount(String value){
        putStringData("NIMAccount", value);
    }

    public String getNIMAccountt(){
        return getStringData("NIMAccount", "");
    }

    public void putNowAddress(String value) {
        putStringData("NowAddress", value);
    }

    public String getNowAddress() {
        return getStringData("NowAddress", "");
    }

    public void putBattery(int value) {
        putIntData("battery", value);
    }

    public int getBattery() {
        return getIntData("battery", 100);
    }

    public void putFreeWalk(boolean value) {
        putBooleanData("freeWalk", value);
    }

    public boolean getFreeWalk() {
        return getBooleanData("freeWalk", false);
    }

    public void putMemoryRouteStartTime(long value) {
        putLongData("MemoryRouteStartTime", value);
    }

    public long getMemoryRouteStartTime() {
        return getLongData("MemoryRouteStartTime", 0);
    }

    public void putUserNickname(String value){
        putStringData("user_nickname", value);
    }

    public String getUserNickname(){
        return getStringData("user_nickname", "");
    }

    public void putUserName(String value){
        putStringData("UserName", value);
    }

    public String getUserName(){
        return getStringData("UserName", "");
    }

    public void putQmxGlassArgument(QmxArgumentEnum qmxArgumentEnum, String content) {
        // The enum constant's getValue() string is used directly as the key, so two constants with
        // equal values share one stored entry.
        putStringData(qmxArgumentEnum.getValue(), content);
    }

    public String getQmxGlassArgument(QmxArgumentEnum qmxArgumentEnum) {
        return getStringData(qmxArgumentEnum.getValue(), "");
    }

    public void putGlassVersion(int version){
        putIntData("glassversion", version);
    }

    public int getGlassVersion(){
        return getIntData("glassversion", 100);
    }

    public void putDeviceToken(String value){
        putStringData("DeviceToken", value);
    }

    public String getDeviceToken(){
        return getStringData("DeviceToken", "");
    }

    public void putTodayStep(int value) {
        putIntData("TodayStep", value);
    }

    public int getTodayStep() {
        return getIntData("TodayStep", 0);
    }

    /**
     * Latitude and longitude go to two keys with a commit each, so they are persisted one after
     * the other rather than together.
     */
    public void putNowLatLng(float lat, float lon) {
        putFloatData("Latitude", lat);
        putFloatData("Longitude", lon);
    }

    /**
     * Each coordinate falls back to its own default independently. With only Latitude saved, the
     * result pairs the saved latitude with the default longitude 120.06972.
     */
    public LatLng getNowLatLonPoint() {
        float lat=getFloatData("Latitude", 30.26967f);
        float lon=getFloatData("Longitude", 120.06972f);
        LatLng latLonPoint = new LatLng(lat,lon);
        return latLonPoint;
    }

    public void putPreviousSinceStep(int value) {
        putIntData("PreviousSinceStep", value);
    }

    public int getPreviousSinceStep() {
        return getIntData("PreviousSinceStep", 0);
    }

    public void putPreviousToday(String value) {
        putStringData("Today", value);
    }

    public String getPreviousToday() {
        // Returns the literal string "today" when no value has been stored yet.
        return getStringData("Today", "today");
    }

    public void putIsCompass(boolean value){
        putBooleanData("isCompass", value);
    }

    public boolean getIsCompass(){
        return getBooleanData("isCompass", false);
    }

    public void putCityName(String value){
        putStringData("city_name", value);
    }

    public String getCityName(){
        // Unlike the other string getters, this one returns null rather than an empty string when
        // no city has been saved, so callers must handle null.
        return getStringData("city_name", null);
    }

    public void setIsNeedWifiState(boolean value){
        putBooleanData("IsNeedWifiState", value);
    }

    public boolean isNeedWifiState(){
        // Defaults to true, so the state counts as needed until false is explicitly stored.
        return getBooleanData("IsNeedWifiState", true);
    }

    // 纯删除key对应的数据
    public void deleteData(String key) {
        // Removes only this key. Other entries and the shared editor stay usable afterwards.
        editor.remove(key);
        editor.commit();
    }

    // 清除所有数据
    public void clearAllData() {
        // Wipes every key in KR_SP_CONFIG, including the tokens, device, step and location values
        // kept by the accessors in this class.
        editor.clear();
        editor.commit();
    }

    public void putNaviDirectionType(String value) {
        putStringData("DirectionType", value);
    }
    public String getNaviDirectionType() {
        // The fallback is fixed text. A stored value replaces it as-is, with no checking of its
        // content.
        return getStringData("DirectionType", "前后左右");
    }

    public void putNaviDistance(String value) {
        putStringData("distance", value);
    }

    public String getNaviDistance() {
        // The distance is stored and returned as a String, not as a number. The fixed text here is
        // used only when nothing has been saved.
        return getStringData("distance", "50米");
    }
}
