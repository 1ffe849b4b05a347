/*
 * Gates glasses Bluetooth commands on stored preferences and adapter state, then sends them out as
 * a broadcast with action "broadcast.from.activity" carrying a ServiceReceiverBean. It also has
 * Wi-Fi address and name lookup, stream-to-bytes reading and hex encoding. The three connection
 * methods share one four-part check. They differ only in whether the stored availability flag must
 * be false or true, and in the code put in the bean.
 */
package cn.tormebex.litekrnavi.ui.glasses.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import cn.tormebex.litekrnavi.ui.glasses.bean.ServiceReceiverBean;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BLEUtils {
    /**
     * Sleeps 50 ms on the calling thread before broadcasting, so a call from the UI thread blocks
     * it that long; an interrupt is only printed and the broadcast is still sent.
     */
    public static void sendBroadToService(Context context, ServiceReceiverBean receiverBean) {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent bleIntent = new Intent("broadcast.from.activity");
        bleIntent.putExtra("ServiceReceiverBean", receiverBean);
        context.sendBroadcast(bleIntent);
    }

    /**
     * Returns false when either the BluetoothManager or its adapter is null, so a device without
     * Bluetooth reads the same as one with Bluetooth turned off.
     */
    public static boolean BluetoothIsEnabled(Activity context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter;
        if (bluetoothManager != null) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
            if (mBluetoothAdapter != null) {
                return mBluetoothAdapter.isEnabled();
            }
        }
        return false;

    }

    /**
     * Sends code 157 only when a device name and a user name are stored, the stored availability
     * flag is false and Bluetooth is on; otherwise nothing is sent.
     */
    public static void autoConnectedBluetooth(Activity activity) {
        if (!TextUtils.isEmpty(SpUtils.getKrDevice()) && !SpUtils.getAvailable()
                && BLEUtils.BluetoothIsEnabled(activity) && !TextUtils.isEmpty(SpUtils.getUserName())) {
            ServiceReceiverBean bean = new ServiceReceiverBean();
            bean.setCode(157);
            BLEUtils.sendBroadToService(activity, bean);
        }
    }

    /**
     * Uses the same check as autoConnectedBluetooth, so the two differ only in the code the
     * receiver gets: 107 here, 157 there.
     */
    public static void connectedBluetooth(Activity activity) {
        // 蓝牙已开启且未连接时通知服务连接
        if (!TextUtils.isEmpty(SpUtils.getKrDevice()) && !SpUtils.getAvailable()
                && BLEUtils.BluetoothIsEnabled(activity) && !TextUtils.isEmpty(SpUtils.getUserName())) {
            ServiceReceiverBean bean = new ServiceReceiverBean();
            bean.setCode(107);
            BLEUtils.sendBroadToService(activity, bean);
        }

    }

    /**
     * Opposite of connectedBluetooth on the availability flag: it acts only when getAvailable() is
     * true and sends code 108.
     */
    public static void disconnectedBluetooth(Activity activity) {
        // 蓝牙已开启但连接时则断开
        if (!TextUtils.isEmpty(SpUtils.getKrDevice()) && SpUtils.getAvailable()
                && BLEUtils.BluetoothIsEnabled(activity) && !TextUtils.isEmpty(SpUtils.getUserName())) {
            ServiceReceiverBean bean = new ServiceReceiverBean();
            bean.setCode(108);
            BLEUtils.sendBroadToService(activity, bean);
        }
    }

    /**
     * Turns Wi-Fi on if it is off and then reads the current connection at once, with no wait in
     * between.
     */
    public static String getIP(Context context) {
        //拿到wifimanager
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        //现在先判断手机是否已经在wifi下
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        //获取连接的wifi信息
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int wifiIp = 0;


        wifiIp = wifiInfo.getIpAddress();
        // 将32位的int变量的高低位反转
        String ip = (wifiIp & 0xff) + "."
                + (wifiIp >> 8 & 0xff) + "."
                + (wifiIp >> 16 & 0xff) + "."
                + (wifiIp >> 24 & 0xff);
        return ip;
    }




    //重新代码获取wifi名字
    public static String getWifiName(Context context){
        WifiManager wifimanager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
        //现在先判断手机是否已经在wifi下
        if (!wifimanager.isWifiEnabled()) {
            wifimanager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifimanager.getConnectionInfo();
        //这里获取到wifi的名字是带双引号的(");需要过滤掉
        String[] ssidParts = wifiInfo.getSSID().split("\"");
        // Splitting "\"Home\"" on quotes gives ["", "Home"], so index 1 is the bare name; an SSID
        // without quotes splits into one part and is returned unchanged.
        String wifiName = ssidParts.length > 1 ? ssidParts[1] : wifiInfo.getSSID();
        return wifiName;
    }

    /**
     * Reads one byte at a time until read() returns -1. On any exception it prints the error and
     * returns null, so callers must handle null. The stream is not closed here.
     */
    public static byte[] InputStreamToByte(InputStream in) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int temp;
        try {
            while ((temp = in.read()) != -1) {
                bos.write(temp);
            }
            byte[] bytic = bos.toByteArray();
            bos.close();
            return bytic;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //将ascii的字符串转化为16进制数
    public static String str2HexStr(String str) {
        // Uses the platform default charset for the bytes and writes each one as two uppercase hex
        // digits, so "A1" becomes "4131".
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xf0 before the shift keeps the index in 0–15 for negative (non-ASCII)
            // bytes; byte 0xE4 (-28) gives 0xE0 >> 4 = 14, which is 'E'.
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }
}
