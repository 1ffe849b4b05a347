/*
 * Gathers fixed values shared across the glasses code: integer codes grouped in small numeric
 * ranges, broadcast action strings, a model key and Bluetooth service and characteristic UUIDs.
 * The int and String fields are compile-time constants, so the compiler copies their values into
 * each class that uses them. After changing one, every user must be recompiled, or it keeps the
 * old value. The UUID fields are built once, when the class is first initialised.
 */
package cn.tormebex.litekrnavi.ui.glasses.constans;

import java.util.UUID;

/**
 *
 * 通知常量类
 */
public class Constants {
	public static final int VERSION_CODE = 14;

	//需要升级的通知
	public static final String CN_VISION_NEED_UPDATE = "cn.vision.need.update";

	public static final String CN_VISION_NEED_WIFI = "cn.vision.need.wifi";
	public static final int TTS_ARGUMENT_SYNCHRONIZE = 15;
	public static final int BLUETOOTH_SWITCH_OPEN = 106;
	public static final int BLUETOOTH_SWITCH_CLOSE = 27;
	public static final int TTS_NOW_POIADDRESS = 19;
	public static final int GLASS_MODE = 21;

	//通知eyeFragment更新WIFI密码错误给出提示
	public static final int WIFI_ERROR_CODE = 10;

	//存点指令
	public static final int ROUTE_MEMORY_START_TIME = 20;

	//通过WIFI向服务端发送的事件
	//发送设备账户信息给服务器
	public static final int ACCOUNT_CODE = 11;
	//通知eyeFragment更新角度View
	public static final int ANGLE_CODE = 9;
	//通知eyeFragment更新电池View
	public static final int BATTERY_CODE = 8;
	//通知eyeFragment更新RAM View
	public static final int RAM_CODE = 7;
	//通知eyeFragment更新CPU View
	public static final int CPU_CODE = 6;
	//通知eyeFragment更新WIFI View
	public static final int WIFI_CODE = 5;
	//通知eyeFragment更新导航View
	public static final int NAVIGATION_CODE = 4;
	//通知eyeFragment更新声音View
	public static final int TTS_SPEAKER_CODE = 2;
	//通知eyeFragment更新音调View
	public static final int TTS_VOICE_CODE = 3;
	//通知eyeFragment更新语速View
	public static final int TTS_SPEED_CODE = 1;
	//通知eyeFragment打开或关闭角度值传递
	public static final int ANGLE_SWITCH_CODE = 13;
	//通知eyeFragment设置轮换角度
	public static final int ROUND_ANGLE_CODE = 12;

	//向服务端发送App的版本号
	public static final int SEND_APP_VERSION = 23;

	//发送角度轮换的值
	public static final int SEND_ROAD_ANGLE_VALUE = 24;
	//上传一些连接设备信息
	public static final int UPLOAD_GLASSES_DATA = 25;

	//广播
	//从activity中发出的广播
	public static final String BROADCAST_FROM_ACTIVITY = "broadcast.from.activity";
	//从服务中发出的广播
	public static final String BROADCAST_FROM_SERVICE = "broadcast.from.service";
	
	//是否需要更新最新的固件版本
	public static final int GLASS_UPDATE_CODE = 17;
	public static final int WIFI_NEED_CODE = 16;

	//PDR数据接收
	public static final int PDR_DATA = 120;
	/**
	 * The route-memory codes 50 to 52 and 54 to 55 form their own range, apart from
	 * ROUTE_MEMORY_START_TIME, which is 20.
	 */
	public static final int ROUTE_MEMORY_START = 50;//存点指令
	public static final int ROUTE_MEMORY_OVER = 51;//结束存点
	public static final int ROUTE_MEMORY_PDR = 52;//存点PDR数据

	//存点语音接收
	public static final int ROUTE_RECORD_VOICE = 54;//存点语音开始
	public static final int ROUTE_RECORD_VOICE_PLAY = 55;//存点语音播报
	//语音识图
	//开始录音
	public static final int RECOGNITION_TEXT_START = 40;
	//上传录音请求后的结果
	public static final int RECOGNITION_TEXT_REQUEST = 41;
	//结束录音
	public static final int RECOGNITION_TEXT_OVER = 42;
	//蓝牙连接状态
	public static final int BLUETOOTH_CONNECTING = 105;
	/**
	 * The Bluetooth state codes are not contiguous. Among these constants, 111 and 114 are unused,
	 * and 106 belongs to BLUETOOTH_SWITCH_OPEN, declared earlier.
	 */
	public static final int ACTION_CONNECTED = 107;
	public static final int ACTION_DISCONNECTED = 108;
	public static final int ACTION_UNBIND = 109;
	public static final int BLUETOOTH_SCANNING = 112;
	public static final int BLUETOOTH_SCANNED = 113;
	public static final int BLUETOOTH_SCANNED_NO = 115;
	public static final int BLUETOOTH_BIND_FIRST = 110;
	public static final int BLUETOOTH_DISCONNECTED = 101;
	public static final int BLUETOOTH_CONNECTED = 102;
	public static final int BLUETOOTH_SERVICES_DISCOVERED = 103;
	public static final int BLUETOOTH_AVAILABLE = 104;
	public static final int ACTION_CONNECTED_AUTO = 157;
	public static final String CURRENT_GLASSES_MODEL = "glasses_model";
	//智能眼镜相关UUID
	public static final UUID SERVICE_UUID_SECOND = UUID.fromString("0000190D-0000-1000-8000-00805f9b34fb");//UUID_SERVICE
	/**
	 * UUID.fromString parses each string when Constants is first loaded. A string outside the
	 * 8-4-4-4-12 hex form would throw IllegalArgumentException and fail class initialisation, and
	 * every later use of Constants would fail with it.
	 */
	public static final UUID CHARACTERISTIC_UUID_SECOND = UUID.fromString("0000191D-0000-1000-8000-00805f9b34fb");//UUID_CHAR_WRITE
	public static final UUID NOTIFY_CHARACTERISTIC_UUID_SECOND = UUID.fromString("0000192D-0000-1000-8000-00805f9b34fb");//UUID_CHAR_READ, UUID_CHAR_NOTIFY
	/**
	 * There are two sets, SECOND above and FIRST here. Each pairs a service with a write entry and
	 * a read/notify entry, as labelled in the trailing comments.
	 */
	public static final UUID SERVICE_UUID_FIRST = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");//UUID_SERVICE
	public static final UUID CHARACTERISTIC_UUID_FIRST = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");//UUID_CHAR_WRITE
	public static final UUID NOTIFY_CHARACTERISTIC_UUID_FIRST = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");//UUID_CHAR_READ, UUID_CHAR_NOTIFY
	//伊图
	public static final int YINTU_VOLUME = 1001;
	public static final int YINTU_SPEED = 1002;
	public static final int YINTU_VOICE_INDEX = 1003;
	public static final int YINTU_HOUSE_INDEX = 1004;
	public static final int YINTU_HEIGHT_INDEX = 1005;
	public static final int YINTU_DISTANCE_INDEX = 1006;
	public static final int YINTU_STAIR_INDEX = 1007;
	public static final int YINTU_STEP_INDEX = 1008;
	public static final int YINTU_SYSTEM_RATE_INDEX = 1009;
	public static final int YINTU_VERSION_INDEX = 1010;
	public static final int YINTU_VERSION_UPDATE = 1011;
	public static final int YINTU_VERSION_UPDATE_START = 1012;
	/**
	 * The LOGIN codes reuse 1001 to 1007, the same numbers as YINTU_VOLUME through
	 * YINTU_STAIR_INDEX; LOGIN_LIMIT_TIME_CODE and YINTU_STAIR_INDEX, for instance, are both 1007.
	 * A bare value in that range therefore identifies a code only together with the group it was
	 * sent under.
	 */
	public static final int LOGIN_LIMIT_TIME_CODE = 1007;
	public static final int LOGIN_PARK_NAVIGATION_CODE = 1005;
	public static final int LOGIN_MAP_NAVIGATION_CODE = 1006;
	public static final int LOGIN_MY_ORDER_CODE = 1004;
	public static final int LOGIN_MY_DEVICE_CODE = 1003;
	public static final int LOGIN_MY_ACHIEVE_CODE = 1002;
	public static final int LOGIN_MAP_CODE = 1001;

	public static final int MEMORY_PDR_RECEIVER = 152;
	public static final int RECOGNIZE_IMAGE = 116;
}
