/*
 * Static helpers called from activities. Requests to the background service go out as a broadcast
 * carrying a ServiceReceiverBean, and the two connect helpers send such a request only when stored
 * preferences and the Bluetooth adapter state allow it. Other helpers read the Wi-Fi address and
 * network name, turning Wi-Fi on first if it is off, and read a stream fully into a byte array.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import cn.tormebex.litekrnavi.utils.SpUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BLEUtils {

    /**
     * 发送广播给Service
     *
     * @param context
     * @param bean
     */
    public static void sendBroadToService(Context context, ServiceReceiverBean bean) {
        try {
            // Blocks the calling thread for 50 ms before every broadcast; an interrupt is only
            // logged, and the broadcast is still sent.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The receiving side must register for Constants.BROADCAST_FROM_ACTIVITY and read the bean
        // from the "ServiceReceiverBean" extra.
        Intent intent = new Intent(Constants.BROADCAST_FROM_ACTIVITY);
        intent.putExtra("ServiceReceiverBean", bean);
        context.sendBroadcast(intent);
    }

    /**
     * 判断蓝牙是否开启
     */
    public static boolean BluetoothIsEnabled(Activity activity) {
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        // Returns false when there is no Bluetooth service or adapter, so callers treat missing
        // hardware the same as Bluetooth being off.
        if (manager != null) {
            BluetoothAdapter bluetoothAdapter = manager.getAdapter();
            if (bluetoothAdapter != null) {
                return bluetoothAdapter.isEnabled();
            }
        }
        return false;
    }

    /**
     * 已绑定设备、未可用、蓝牙已开启且已登录时，请求Service自动连接蓝牙
     */
    public static void autoConnectedBluetooth(Activity activity) {
        // All four conditions must hold: a stored device, not already marked available, the
        // adapter enabled and a stored user name. Otherwise nothing is sent.
        if (!TextUtils.isEmpty(SpUtils.getKrDevice()) && !SpUtils.getAvailable() && BluetoothIsEnabled(activity) && !TextUtils.isEmpty(SpUtils.getUserName())) {
            ServiceReceiverBean serviceReceiverBean1 = new ServiceReceiverBean();
            serviceReceiverBean1.setCode(Constants.ACTION_CONNECTED_AUTO);
            sendBroadToService(activity, serviceReceiverBean1);
        }
    }

    /**
     * 已绑定设备、未可用、蓝牙已开启且已登录时，请求Service连接蓝牙
     */
    public static void connectedBluetooth(Activity activity) {
        // Same gate as autoConnectedBluetooth; only the request code differs, ACTION_CONNECTED
        // instead of ACTION_CONNECTED_AUTO.
        if (!TextUtils.isEmpty(SpUtils.getKrDevice()) && !SpUtils.getAvailable() && BluetoothIsEnabled(activity) && !TextUtils.isEmpty(SpUtils.getUserName())) {
            ServiceReceiverBean serviceReceiverBean1 = new ServiceReceiverBean();
            serviceReceiverBean1.setCode(Constants.ACTION_CONNECTED);
            sendBroadToService(activity, serviceReceiverBean1);
        }
    }

    public static String getIP(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // If Wi-Fi is off, this asks the system to enable it before reading connection info, so
        // getting the address can change device state.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
    }

    /**
     * 获取连接到的 wifi 名称
     *
     * @param context
     * @return
     */
    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wiFiInfo = wifiManager.getConnectionInfo();
        String SSID = wiFiInfo.getSSID();
        // 未带引号的SSID（如未连接时）原样返回
        String[] parts = SSID.split("\"");
        // A quoted value such as "Home" (with the quotes) splits into an empty first part and
        // Home, so parts[1] is the bare name.
        String string = parts.length > 1 ? parts[1] : SSID;
        return string;
    }

    // 将输入流读为字节数组
    public static byte[] InputStreamToByte(InputStream is) {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        try {
            // Reads one byte per call until end of stream. On any exception it logs and returns
            // null rather than a partial array, and the input stream is left open for the caller.
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

}
