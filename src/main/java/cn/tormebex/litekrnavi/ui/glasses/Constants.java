/*
 * Shared constants: the BLE service UUID with its write and notify characteristic UUIDs, the
 * action strings that route broadcasts between activities and the service, and integer codes
 * naming the kind of message or Bluetooth state a broadcast carries. Sender and receiver both
 * compare against these values, so changing a number changes how existing messages are matched.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import java.util.UUID;

public class Constants {

    /**
     * The three UUIDs share the Bluetooth base UUID suffix and differ only in their 16-bit part.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000190D-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000191D-0000-1000-8000-00805f9b34fb");//写数据
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000192D-0000-1000-8000-00805f9b34fb");//读数据


    public static final String CN_VISION_NEED_WIFI = "cn.vision.need.wifi";

    /**
     * BLEUtils.sendBroadToService uses BROADCAST_FROM_ACTIVITY; messages in the other direction
     * use BROADCAST_FROM_SERVICE.
     */
    public static final String BROADCAST_FROM_ACTIVITY = "broadcast.from.activity";//Activity向Service发送广播
    public static final String BROADCAST_FROM_SERVICE = "broadcast.from.service";//Service向Activity发送广播


    /**
     * These are plain ints with no enum check, so a new code that reuses a value already here
     * cannot be told apart from it wherever both can arrive.
     */
    public static final int TTS_SPEED_CODE = 1;//调整TTS速度
    public static final int TTS_SPEAKER_CODE = 2;//调整TTS发音人
    public static final int TTS_VOICE_CODE = 3;//调整TTS音量
    public static final int NAVIGATION_CODE = 4;//导航
    public static final int WIFI_CODE = 5;//WIFI
    public static final int CPU_CODE = 6;//CPU
    public static final int RAM_CODE = 7;//RAM
    public static final int BATTERY_CODE = 8;//电池
    public static final int ANGLE_CODE = 9; //角度
    public static final int WIFI_ERROR_CODE = 10;//WIFI错误
    public static final int ACCOUNT_CODE = 11;//账号
    public static final int ROUND_ANGLE_CODE = 12;// 旋转角度
    public static final int ANGLE_SWITCH_CODE = 13;//角度开关
    public static final int VERSION_CODE = 14;//版本显示
    public static final int TTS_ARGUMENT_SYNCHRONIZE = 15;//TTS参数同步
    public static final int WIFI_NEED_CODE = 16;//需要连接到WIFI
    public static final int GLASS_UPDATE_CODE = 17;//眼镜升级按钮

    public static final int ROUTE_MEMORY_START = 50;//查询路径开始
    public static final int ROUTE_MEMORY_OVER = 51;//路径已存储完成
    public static final int ROUTE_MEMORY_PDR = 52;//存路线开始PDR传感器
    /**
     * PDR_DATA (120), RECOGNIZE_IMAGE (116) and MEMORY_PDR_RECEIVER (152) lie outside the small
     * ranges of their neighbouring groups.
     */
    public static final int PDR_DATA = 120;

    public static final int RECOGNITION_TEXT_START = 40;//识别文档开始
    public static final int RECOGNITION_TEXT_REQUEST = 41;//识别文档请求
    public static final int RECOGNITION_TEXT_OVER = 42;//识别文档结束

    public static final int RECOGNIZE_IMAGE = 116;//收到智眼发来的照片

    public static final int MEMORY_PDR_RECEIVER = 152;

    public static final int BLUETOOTH_DISCONNECTED = 101;//未连接
    public static final int BLUETOOTH_CONNECTED = 102;//已连接
    public static final int BLUETOOTH_SERVICES_DISCOVERED = 103;//可用
    public static final int BLUETOOTH_AVAILABLE = 104;//可用后续
    public static final int BLUETOOTH_CONNECTING = 105; //正在连接
    public static final int BLUETOOTH_SWITCH_OPEN = 106;//蓝牙开启
    /**
     * BLUETOOTH_SWITCH_CLOSE is 27 and ACTION_CONNECTED_AUTO is 157, outside the 101 to 115 run of
     * the other Bluetooth codes, so a range test on that run misses both.
     */
    public static final int BLUETOOTH_SWITCH_CLOSE = 27;//蓝牙关闭
    public static final int ACTION_CONNECTED = 107;//蓝牙连接
    public static final int ACTION_DISCONNECTED = 108;//断开连接
    public static final int ACTION_UNBIND = 109;//解除绑定
    public static final int ACTION_CONNECTED_AUTO = 157;//蓝牙连接自动
    public static final int BLUETOOTH_BIND_FIRST = 110;//未连接，需要配对绑定
    public static final int BLUETOOTH_SCANNING = 112;//正在扫描
    public static final int BLUETOOTH_SCANNED = 113;
    public static final int BLUETOOTH_SCANNED_NO = 115;//扫描结束没有硬件

}
