package cn.tormebex.litekrnavi.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.Toast;

import cn.tormebex.litekrnavi.base.MainApplication;
import cn.tormebex.litekrnavi.http.entity.beanCommon.WifiBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by the screens: app and phone facts, device switches, and the text forms
 * of distances, durations and times.
 */
public class MyUtils {

    public static String getAppVersionName() {
        try {
            Context context = MainApplication.mContext;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The numbers of a version text as one number, three digits a part, so versions of as many parts
     * compare part by part, e.g. "5.0.1" gives 5000001 and "4.12.0" 4012000; "80" gives 80, no digits 0.
     */
    public static int stringToInt(String text) {
        int number = 0;
        for (String part : (text == null ? "" : text).split("\\D+")) {
            number = part.isEmpty() ? number : number * 1000 + Integer.parseInt(part);
        }
        return number;
    }

    /** Seconds since 1970, the request timestamp. */
    public static int getTimetemp() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneSystem() {
        return "Android " + getSystemVersion();
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the text holds a character outside the basic plane or a symbol/dingbat. */
    public static boolean containsEmoji(String text) {
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    public static boolean validatePhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static void toast(String text) {
        Toast.makeText(MainApplication.mContext, text, Toast.LENGTH_SHORT).show();
    }

    /** Metres below 1000 as "N米", else kilometres with one decimal, e.g. 1250 gives "1.3公里". */
    public static String mToKm(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        return String.format(Locale.CHINA, "%.1f公里", metres / 1000.0);
    }

    /** e.g. 200 gives "3分钟", 3900 gives "1小时5分钟", 40 gives "40秒". */
    public static String secondChangeHourAndMinute(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes > 0 ? minutes + "分钟" : seconds + "秒";
    }

    /** e.g. 3725 gives "01:02:05". */
    public static String getHMS(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** The spoken form of getHMS, e.g. 3725 gives "1小时2分5秒". */
    public static String getHMSStr(int seconds) {
        return (seconds >= 3600 ? seconds / 3600 + "小时" : "") + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
    }

    public static String getBusTimeString(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    public static String getTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when the text is not such a time. */
    public static long getTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The spoken form of a time, e.g. "2024年05月01日10时30分". */
    public static String getStrTime(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.CHINA).format(new Date(millis));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiAvailable(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public static boolean isGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Whether a service whose class has this simple name is running. */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            String name = info.service.getClassName();
            if (name.substring(name.lastIndexOf('.') + 1).equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Wi-Fi network the phone is connected to, with an empty password for the user to fill
     * in; null when no Wi-Fi network is connected.
     */
    public static WifiBean getWifiBean(Activity activity) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null || !wifiManager.isWifiEnabled() ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getNetworkId() == -1 || info.getSSID() == null) {
            return null;
        }
        WifiBean bean = new WifiBean();
        bean.setWifiName(info.getSSID().replace("\"", ""));
        bean.setWifiPwd("");
        return bean;
    }
}
