package cn.tormebex.litekrnavi.ui.wisdom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.MainApplication;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanCommon.StatisticsInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.MemoryRoutineVoiceBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailPoiResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailRelationResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailSceneResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineListModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineMergedDataModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineRawDataModel;
import cn.tormebex.litekrnavi.model.MemoryRouteModel;
import cn.tormebex.litekrnavi.navi.baidu.BaiduMapActivity;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.route.adapter.NaviWalkForHeadListAdapter;
import cn.tormebex.litekrnavi.navi.route.utils.CustomAMapNaviLink;
import cn.tormebex.litekrnavi.navi.route.utils.GetCustomPoiPointControl;
import cn.tormebex.litekrnavi.navi.route.utils.NaviPointControl;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoFind;
import cn.tormebex.litekrnavi.ui.glasses.BLEService;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.ui.glasses.GlassSetMainActivity;
import cn.tormebex.litekrnavi.ui.glasses.bean.ServiceReceiverBean;
import cn.tormebex.litekrnavi.ui.glasses.constans.Constants;
import cn.tormebex.litekrnavi.ui.glasses.utils.BLEUtils;
import cn.tormebex.litekrnavi.ui.gps.GpsScoreInfoActivity;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.utils.DialogUtils;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.NotificationUtils;
import cn.tormebex.litekrnavi.utils.PoiAroundSearchUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.StatisticsUtils;
import cn.tormebex.litekrnavi.widget.WifiSwitchDialog;
import cn.tormebex.navigationkit.KrLink;
import cn.tormebex.navigationkit.KrNavigation;
import cn.tormebex.navigationkit.KrPOI;
import cn.tormebex.navigationkit.KrPoiProjection;
import cn.tormebex.navigationkit.KrRoutePlanner;
import cn.tormebex.navigationkit.KrRouteSegment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own sensor listener, location listener, memory-route model callback and place-search
 * callback. Of the model callbacks, only downloadMemoryRoutineMergedSuccess and
 * downloadMergedVoice do any work; searchRequest receives the memory-mode place lookups.
 */
public class WisdomParkNavigationActivity extends BaseBluetoothTabActivity implements
        SensorEventListener, AMapLocationListener,
        MemoryRouteModel.MemoryRouteModelInterface, PoiAroundSearchUtils.PoiAroundSearchUtilsRequest {


    @BindView(R.id.iv_signal_info)
    ImageView ivSignalInfo;
    @BindView(R.id.mapView)
    MapView mMapView;

    @BindView(R.id.navi_layout)
    View naviLayout;
    /**
     * Map controller taken from mMapView in initMap; every marker, polyline and camera move in
     * this class goes through it.
     */
    private AMap aMap;
    /**
     * Position marker created in setUpMap. Sensor events can arrive before it exists, which is why
     * onSensorChanged checks it for null.
     */
    private Marker mAmapMaker;
    /**
     * Raw location fix before snapping. Deviation from the route is measured from this point, and
     * a replan starts from it.
     */
    private LatLonPoint mLatLonPoint;
    /**
     * Briefly holds the raw fix latitude in initLocation, then the route-snapped latitude from
     * transLatLon. The snapped value is what gets drawn, measured against and saved in onPause.
     */
    private double mNaviAmapLatitude;
    /**
     * Raw latitude of the previous fix. Only a change in latitude marks the position as moved for
     * the statistics record.
     */
    private double mNaviAmapLatitudePrevious;
    private double mNaviAmapLongitude;

    @BindView(R.id.rl_enter_park)
    RelativeLayout rlEnterPark;
    @BindView(R.id.rl_point_detail_around)
    RelativeLayout rlPointDetailAround;
    @BindView(R.id.rl_add_poi)
    RelativeLayout rlAddPoi;
    @BindView(R.id.rl_navi_setting)
    RelativeLayout rl_navi_setting;

    /**
     * Start point for krRoutePlan. It comes from the intent and is replaced by the raw fix when a
     * deviation forces a replan.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;

    /**
     * Bearing in degrees from the current route point to the next one, recomputed on every fix.
     * The heading offset and the start announcement are measured against it.
     */
    private int current_road_angle;
    private KrNavigation krNavigation;
    private KrPoiProjection krPoiProjection;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * One link per route segment, in the same order, rebuilt by krRoutePlan and krRoutePlan2. Each
     * link carries the point's action, its spoken flag and its scene count, and initLocation
     * indexes it with firstPoiOrder.
     */
    private List<CustomAMapNaviLink> customAMapNaviLinks = new ArrayList<>();
    private ArrayList<KrRouteSegment> krRouteSegments = new ArrayList<>();
    private Sensor sensorOrientation;
    private Sensor sensoraccelerater;
    private SensorManager mSensorManager;
    /**
     * True until the first fix that reaches the end of initLocation's setup. That fix speaks the
     * starting heading and schedules the first road-angle send.
     */
    private boolean isFirst = true;
    private Animation ra;
    /**
     * Id of the last link whose intersection prompt was spoken, so each intersection is announced
     * once however many fixes fall within 10 m of it.
     */
    private String speakPoiIdPrevious;
    private String jumpPreviousPointid;
    /**
     * Step in metres between remaining-distance announcements, read once in parseData. A value of
     * 0 turns these announcements off.
     */
    private int mSpeakDistance;
    private boolean mFreeWalk;
    private Integer isRouteData = 0;
    private List<MemoryRoutineVoiceBean> memory_routine_voice;//合并的声音
    private MemoryRouteModel memoryRouteModel;
    private String poiDirection = "";
    /**
     * Signed heading-minus-road angle, normalised to the range -180..180 by offestAngleShow.
     * Written on the main thread and read every 50 ms by the timer thread.
     */
    private int offest_angle;
    /**
     * 200 is the off value for turn alerts. Any other value is the offset in degrees beyond which
     * initLocation may speak the offset. It is reloaded from preferences in onResume.
     */
    private int setting_angle = 200;
    private String rockSetType;
    /**
     * A non-empty value selects memory-route mode in parseData, initLocation, the route-list
     * button and the free-walk button's visibility.
     */
    private String memoryRoutineName;
    private String offest_angle_string = "";
    private List<StatisticsInfo> statisticsInfoListAll = new ArrayList<>();
    private ArrayList<StatisticsInfo> statisticsInfoLists = new ArrayList<>();
    private List<RegionDetailPoiResponse> poiResponses = new ArrayList<>();
    private List<RegionDetailRelationResponse> relationResponses = new ArrayList<>();

    private List<liteKrnaviDownloadMemoryRoutineMergedDataModel.DataBean.MemoryRoutineBean> memoryRoutineMergedBeans;

    /**
     * 0 while the function card is collapsed, 1 while expanded; flipped by the tv_navi_more click.
     */
    int naviMoreIndex = 0;
    /**
     * Last place name spoken. Both place searches compare against it so the same place is not
     * announced on every fix.
     */
    private String poiStringTemp;
    /**
     * Set once on arrival. After that the UI refresh in initLocation and jumpPreviousPoint do
     * nothing.
     */
    private boolean isNaviEnd;
    private String poiString;
    /**
     * Metres left to the destination, rebuilt on each fix and reused by the shake announcements.
     */
    private int remain_distance;

    @BindView(R.id.tv_remain_distance)
    TextView tvRemainDistance;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.tv_title_name)
    TextView tvOffsetAngle;
    @BindView(R.id.tv_next_road)
    TextView tvNextRoad;
    @BindView(R.id.iv_turn_direction)
    ImageView ivTurnDirection;
    @BindView(R.id.tv_now_address)
    TextView tvNowAddress;
    @BindView(R.id.iv_compass_click)
    ImageView ivCompassClick;
    @BindView(R.id.iv_glass_navi)
    ImageView ivGlassSpeak;
    @BindView(R.id.text_battery_info)
    TextView textBatteryInfo;
    @BindView(R.id.iv_free_walk_navi)
    ImageView ivFreeWalk;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_navi_more)
    LinearLayout tvNaviMore;
    @BindView(R.id.ll_navi_buttom)
    LinearLayout llNaviButton;
    @BindView(R.id.lin_set_button)
    LinearLayout llSetButton;
    @BindView(R.id.tv_cutoff_line)
    TextView tvCutOff;
    private CustomAMapNaviLink customAMapNaviLinkSpeak;
    /**
     * Grows by 2 for each poor-accuracy fix and resets to 0 on a good one; showAccuracy compares
     * it with 10.
     */
    private int accuracyTime;
    @BindView(R.id.rl_compass_click)
    RelativeLayout rlCompassClick;
    private List<RegionDetailSceneResponse> regionDetailSceneResponses;
    private CustomAMapNaviLink customAMapNaviLinkFirst;
    /**
     * Route segment whose point id matched the snapped position on the latest fix. Its position
     * and the next segment's give the road bearing.
     */
    private KrRouteSegment firstPoi;
    private KrRouteSegment secondPoi;
    private String firstPoiId;
    private int current_road_angle_previous;
    /**
     * Blue line for the remaining route, removed and redrawn on every fix and on a replan.
     */
    private Polyline polyline2;
    /**
     * Gray line for the whole planned route, drawn by addTrailMap1.
     */
    private Polyline polyline1;
    private CustomAMapNaviLink customAMapNaviLinkSecond;
    /**
     * Remaining distance at the last distance announcement. The next announcement waits until
     * remain_distance has moved mSpeakDistance away from it.
     */
    private int remain_distance_temp;
    private String city_name;
    private Vibrator vibrator;
    /**
     * 1 for good accuracy, 2 for poor, 3 after a sustained poor run. Stored to preferences and
     * mapped to a score by getGpsScore.
     */
    private int accuracyStatus = 1;
    /**
     * Names of memory-point voice clips already sent to the device during this activity, so each
     * clip is sent once.
     */
    private Set<String> mapBluetoothDevice = new HashSet<>();

    /**
     * Straight-line metres from the snapped position to the next route point. It drives the panel
     * text, the 10 m intersection prompt and the 5 m arrival check.
     */
    private int lineDistance;
    private PopupWindow popupWindow;
    /**
     * Scene POIs projected onto the planned route by KrPoiProjection in krRoutePlan;
     * PoiAroundSearch scans them in park mode.
     */
    private ArrayList<KrPOI> routeKrPOIS;
    /**
     * Stays true during navigation, so onPause speaks the continuing-service message. Leaving via
     * the dialog or on arrival sets it false first.
     */
    private boolean finishNaviIndex = true;
    /**
     * Index in krRouteSegments of the point nearest the snapped position. The remaining distance,
     * next point and route list are all taken from here onward.
     */
    private int firstPoiOrder;
    private PoiAroundSearchUtils poiAroundSearchUtils;


    /**
     * 界面跳转
     *
     * @param context
     */
    public static void actionStart(Context context, LatLonPoint startPoint, LatLonPoint endPoint,
                                   String pioStartName,
                                   String pioEndName, int region_id) {
        // The extra keys here must match those parseData reads. region_id selects the scene
        // records for place announcements; the two name extras are also written to the intent.
        Intent intent = new Intent();
        intent.setClass(context, WisdomParkNavigationActivity.class);
        intent.putExtra("mEndPoint", endPoint);
        intent.putExtra("mStartPoint", startPoint);
        intent.putExtra("pioStartName", pioStartName);
        intent.putExtra("pioEndName", pioEndName);
        intent.putExtra("region_id", region_id);
        context.startActivity(intent);
    }

    /**
     * 记忆路线使用
     *
     * @param context
     * @param startPoint
     * @param endPoint
     * @param memoryRoutineName
     */
    public static void actionStart(Context context, LatLonPoint startPoint, LatLonPoint endPoint,
                                   String memoryRoutineName) {
        // No region_id is put, so parseData reads 0 for the scene table. The non-empty
        // memoryRoutineName switches the screen into memory-route mode.
        Intent intent = new Intent();
        intent.setClass(context, WisdomParkNavigationActivity.class);
        intent.putExtra("memoryRoutineName", memoryRoutineName);
        intent.putExtra("mEndPoint", endPoint);
        intent.putExtra("mStartPoint", startPoint);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wisdom_park_navi);
        ButterKnife.bind(this);
        rlPointDetailAround.setVisibility(View.GONE);
        rlAddPoi.setVisibility(View.GONE);
        rlEnterPark.setVisibility(View.GONE);
        tvRight.setImageResource(R.drawable.navigation_simulate_image);
        tvRight.setContentDescription("路线详情");
        rl_navi_setting.setVisibility(View.VISIBLE);

        // Sensors start before the map exists, so early orientation events find no marker. initMap
        // has to come before parseData because park mode draws the route and adds the marker right
        // away.
        initSensor();
        initMap(savedInstanceState);
        parseData();

        // The timer starts before any route exists. Its task skips while krNavigation is null,
        // which in memory mode lasts until both downloads have finished.
        startTimerTaskUploadAngle();

        // Sends code 13 with the angle switch at 1 to the BLE service. The same code with 0 is
        // sent when the user leaves through the upload dialog or arrives.
        ServiceReceiverBean bean = new ServiceReceiverBean();
        bean.setAction_angle_switch(1);
        bean.setCode(13);
        BLEUtils.sendBroadToService(mContext, bean);
    }

    private void showWifiOpenDialog() {
        // Non-cancelable dialog whose only way out is the confirm button, which dismisses it and
        // opens the system Wi-Fi settings.
        WifiSwitchDialog dialog = new WifiSwitchDialog(this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new WifiSwitchDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        dialog.show();
    }



    /**
     * 初始化传感器
     */
    private void initSensor() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // 方向传感器与加速度传感器
        sensorOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensoraccelerater = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The last argument is the sampling period in microseconds, so both sensors are asked for
        // roughly one event every 20 ms. Only the orientation sensor is registered again in
        // onResume; the accelerometer stays from this call.
        mSensorManager.registerListener(this, sensorOrientation, 20000);
        mSensorManager.registerListener(this, sensoraccelerater, 20000);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void initMap(Bundle savedInstanceState) {

        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mMapView.getMap();
        } else {
            // When a controller already exists, its markers and lines are cleared before the
            // controller is fetched again.
            aMap.clear();
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放控件
        aMap.getUiSettings().setZoomGesturesEnabled(true);//手势缩放
        // Rotation gestures are off, so the map keeps its orientation while the marker alone turns
        // with the heading in onSensorChanged.
        aMap.getUiSettings().setRotateGesturesEnabled(false);//手势旋转
        aMap.getUiSettings().setTiltGesturesEnabled(false);//手势倾斜
        aMap.setMapType(3);
    }

    private void parseData() {
        // Read once per screen; changing the setting later needs the screen to be reopened.
        mSpeakDistance = GetCustomPoiPointControl.getSpeakDistance();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing region_id becomes 0, which is what the memory-route overload of
            // actionStart leads to.
            Integer region_id = intent.getIntExtra("region_id", 0);
            regionDetailSceneResponses = DatabaseUtils.getInstance().readRegionDetailSceneTable(region_id);
            mStartPoint = intent.getParcelableExtra("mStartPoint");
            mEndPoint = intent.getParcelableExtra("mEndPoint");
            memoryRoutineName = intent.getStringExtra("memoryRoutineName");
        }

        // Park mode plans and starts location at once. Memory mode starts an asynchronous chain:
        // merged route data, then merged voice, and only then krRoutePlan2 and setUpMap. Location
        // updates therefore begin only after both downloads succeed.
        if (TextUtils.isEmpty(memoryRoutineName)) {
            krRoutePlan();
            setUpMap();
        } else {
            memoryRouteModel = new MemoryRouteModel(this, this);
            memoryRouteModel.liteKrnaviDownloadMemoryRoutineMergedData(memoryRoutineName);
        }
        if (TextUtils.isEmpty(memoryRoutineName)) {
            // The free-walk toggle is offered only in memory mode, the only mode whose place
            // search reads mFreeWalk.
            ivFreeWalk.setVisibility(View.GONE);
        } else {
            ivFreeWalk.setVisibility(View.VISIBLE);
        }
    }

    private void setUpMap() {
        // Anchored at its centre so the rotation set by onSensorChanged pivots on the user's
        // position.
        mAmapMaker = aMap.addMarker(new MarkerOptions().title("").anchor(0.5f, 0.5f).icon
                (BitmapDescriptorFactory.fromResource(R.drawable.navi_indactor_image2)));
        // The client is built only when none exists; arrival and onDestroy set it back to null
        // after stopping it.
        if (mlocationClient == null) {
            //初始化locationClient对象
            mlocationClient = new AMapLocationClient(mContext);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //获取一次定位结果：
            //该方法默认为false。
            if (mLocationOption.isOnceLocationLatest()) {
                mLocationOption.setOnceLocationLatest(true);
            }
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            // A fix every 2000 ms; showAccuracy's counter adds 2 per poor fix to match.
            mLocationOption.setInterval(2000);//设置定位间隔
            //启动定位
            mlocationClient.startLocation();
        }
    }

    @OnClick({R.id.iv_compass_click, R.id.iv_free_walk_navi, R.id.tv_back,
            R.id.iv_glass_navi, R.id.tv_navi_more, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_free_walk_navi:
                freeWalk();
                break;
            case R.id.tv_back:
                upLoadTrailRoute();
                break;

            case R.id.iv_compass_click:
                CompassClick();
                break;
            case R.id.iv_glass_navi: {
                // With Bluetooth off, the device button only speaks a notice and opens nothing.
                if (!BLEUtils.BluetoothIsEnabled(this)) {
                    ttsUtils.TTSSpeak("蓝牙未开启");
                    return;
                }
                String userName = SpUtils.getUserName();
                // A null or empty stored user name sends the user to login instead of the device
                // settings.
                if (userName == null || userName.length() <= 0) {
                    MyUtils.toast("请登录注册");
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    GlassSetMainActivity.actionStart(mContext);
                }
            }
            break;
            case R.id.tv_navi_more:
                // Toggles between the expanded card, with buttons, divider and top-cornered
                // background, and the collapsed one, and updates the spoken description to match.
                if (naviMoreIndex == 0) {
                    tvNaviMore.setContentDescription("功能卡控制条，最大化");
                    llNaviButton.setVisibility(View.VISIBLE);
                    tvCutOff.setVisibility(View.VISIBLE);
                    llSetButton.setBackgroundResource(R.drawable.button_background_top_corner_dark_gray_bottom);
                    naviMoreIndex = 1;
                } else {
                    tvNaviMore.setContentDescription("功能卡控制条，最小化");
                    llNaviButton.setVisibility(View.GONE);
                    tvCutOff.setVisibility(View.GONE);
                    llSetButton.setBackgroundResource(R.drawable.button_background_two_dark_gray_bottom);
                    naviMoreIndex = 0;
                }
                break;
            case R.id.tv_right:
                // Park mode plans a separate route from the current snapped position to mEndPoint
                // just to build the list; the live route is left alone. Memory mode lists the
                // remaining part of the current route from firstPoiOrder.
                if (TextUtils.isEmpty(memoryRoutineName)) {
                    LatLonPoint latLonPoint = new LatLonPoint(mNaviAmapLatitude, mNaviAmapLongitude);
                    ArrayList<String> headInfo = initRouteDataWisdomPark(latLonPoint, mEndPoint);
                    initRoutePopWindow(headInfo);
                } else {
                    ArrayList<String> headInfo = initRouteDataMemoryRoute();
                    initRoutePopWindow(headInfo);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code equal to LOGIN_PARK_NAVIGATION_CODE opens the device settings; other
        // results are ignored.
        if (resultCode == Constants.LOGIN_PARK_NAVIGATION_CODE) {
            GlassSetMainActivity.actionStart(mContext);
        }
    }

    private void initRoutePopWindow(ArrayList<String> headInfo) {
        NaviWalkForHeadListAdapter customPopWindowAdapter;
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.walk_simute, null);
        // The popup is created once and reused. Each call inflates new content, replaces the old
        // view and fills a new adapter from headInfo.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(findViewById(R.id.navi_layout),
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);    //动画
        // Shown at the bottom of navi_layout across the full width; the back text inside dismisses
        // it.
        popupWindow.showAtLocation((View) findViewById(R.id.navi_layout), Gravity.BOTTOM, 0, 0);
        ListView listView = view.findViewById(R.id.popup_route_detail_list);
        TextView tvBack = view.findViewById(R.id.popup_detail_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        customPopWindowAdapter = new NaviWalkForHeadListAdapter(mContext, headInfo);
        listView.setAdapter(customPopWindowAdapter);
    }

    public void freeWalk() {

        // The new state is saved so onResume restores it. In memory mode, searchRequest speaks
        // place names only while this is on.
        mFreeWalk = !mFreeWalk;
        if (mFreeWalk) {
            ivFreeWalk.setContentDescription("随意走 已开启");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_red_image);
            SpUtils.putFreeWalk(true);
            StatisticsUtils.liteKrnaviUploadAppButtonUse("随意走", true);
        } else {
            ivFreeWalk.setContentDescription("随意走 已关闭");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_image);
            SpUtils.putFreeWalk(false);
            StatisticsUtils.liteKrnaviUploadAppButtonUse("随意走", false);
        }
    }

    //朝向点击事件
    private void CompassClick() {
        // With the device available, the button only speaks the direction description and leaves
        // the compass switch as it is. Otherwise it toggles the spoken compass directions that
        // onSensorChanged produces.
        boolean bluetoothConnected = SpUtils.getAvailable();
        if (bluetoothConnected) {//若佩戴了智能视觉帽
            //直接播报朝向说明
            String compass = getString(R.string.direction_desc);//朝向信息
            playCurrentLocation(1, compass);
        } else {
            isCompass_dialog = !isCompass_dialog;//切换朝向开关
            SpUtils.putIsCompass(isCompass_dialog);
            if (isCompass_dialog) {
                ivCompassClick.setContentDescription("朝向 已打开");
                ivCompassClick.setImageResource(R.drawable.navi_compass_red);
                StatisticsUtils.liteKrnaviUploadAppButtonUse("朝向", true);
            } else {
                ivCompassClick.setContentDescription("朝向 已关闭");
                ivCompassClick.setImageResource(R.drawable.navi_compass_image);
                StatisticsUtils.liteKrnaviUploadAppButtonUse("朝向", false);
            }
            //确保下次点击，能够刷新朝向的数据。
            mPreviousDirectionStr = "";
        }
    }

    private void upLoadTrailRoute() {
        // Everything happens in the dialog's confirm callback; cancelling the dialog leaves
        // navigation running.
        DialogUtils.getInstance().upLoadTrailDialog(this, new DialogUtils.UpLoadTrailDialogInterface() {
            @Override
            public void upLoadTrailDialog() {
                LogUtils.e("mediaservice", "statisticsInfoListAll  " + statisticsInfoLists.size());
                ServiceReceiverBean bean = new ServiceReceiverBean();
                bean.setAction_angle_switch(0);
                bean.setCode(13);
                BLEUtils.sendBroadToService(mContext, bean);
                // Adds this session's statistics to the running list before upLoadTrailData is
                // called.
                statisticsInfoListAll.addAll(statisticsInfoLists);
                upLoadTrailData();
                SpUtils.putLastIsNavi(false);
                // Cleared before finish so the onPause that follows does not speak the
                // continuing-service message.
                finishNaviIndex = false;
                Intent intent;
                // The map_type preference picks which map activity to return to, with AMap as the
                // default value.
                String map_type = SpUtils.getString("map_type", "高德地图");
                if (map_type.equals("高德地图")) {
                    intent = new Intent(mContext, MapActivity.class);
                } else {
                    intent = new Intent(mContext, BaiduMapActivity.class);
                }
                // CLEAR_TOP together with SINGLE_TOP brings an existing map activity to the front
                // and removes activities above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }


    private void offestAngleShow() {
        // Wraps the difference into -180..180. Heading 10 with road 350 gives -340, then 20, shown
        // as 偏右20度. Heading 350 with road 10 gives 340, then -20, shown as 偏左20度.
        offest_angle = calAngle - current_road_angle;
        if (offest_angle > 180) {
            offest_angle -= 360;
        } else if (offest_angle < -180) {
            offest_angle += 360;
        }
        // A zero offset is reported as 偏右0度.
        if (offest_angle >= 0) {
            offest_angle_string = "偏右" + offest_angle + "度";
        } else {
            int offest_angle_abs = Math.abs(offest_angle);
            offest_angle_string = "偏左" + offest_angle_abs + "度";
        }
        tvOffsetAngle.setText("道路夹角:" + offest_angle_string);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the BLE service's messages at this activity's handler each time the screen comes
        // back.
        BLEService.initHandler(mHandler);
        if (mlocationClient != null) {
            // Turns off the background mode that onPause enables.
            mlocationClient.disableBackgroundLocation(true);
        }

        final boolean available = SpUtils.getAvailable();
        if (available) {
            ivGlassSpeak.setImageResource(R.drawable.navi_glass_red_image_new);
            ivGlassSpeak.setContentDescription("当前电量百分之" + SpUtils.getBattery());
            textBatteryInfo.setVisibility(View.VISIBLE);
            textBatteryInfo.setText(SpUtils.getBattery() + "%");
        } else {
            ivGlassSpeak.setImageResource(R.drawable.navi_glass_image);
            ivGlassSpeak.setContentDescription("设备设置按钮");
            textBatteryInfo.setVisibility(View.GONE);
            ra = null;
        }

        // The stored value must be numeric: parseInt throws NumberFormatException otherwise. The
        // default "200" keeps turn alerts off.
        setting_angle = Integer.parseInt(SpUtils.getString("roadAngle", "200"));//页面恢复时，即可以拿到设定的角度值
        //对方向传感器进行注册
        mSensorManager.registerListener(this, sensorOrientation, 20000);
        mFreeWalk = SpUtils.getFreeWalk();
        if (mFreeWalk) {
            ivFreeWalk.setContentDescription("随意走 已开启");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_red_image);
        } else {
            ivFreeWalk.setContentDescription("随意走 已关闭");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_image);
        }
        isCompass_dialog = SpUtils.getIsCompass();
        if (isCompass_dialog) {
            ivCompassClick.setContentDescription("朝向 已打开");
            ivCompassClick.setImageResource(R.drawable.navi_compass_red);
        } else {
            ivCompassClick.setContentDescription("朝向 已关闭");
            ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        }
        // Repeats the battery display from above and also copies the stored value into battery,
        // which the handler later overwrites with live readings.
        if (available) {
            battery = SpUtils.getBattery();
            ivGlassSpeak.setContentDescription("当前电量百分之" + battery);
            textBatteryInfo.setVisibility(View.VISIBLE);
            textBatteryInfo.setText(battery + "%");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the snapped position, as floats, and the city from the last fix for other screens
        // to read.
        SpUtils.putNowLatLng((float) mNaviAmapLatitude, (float) mNaviAmapLongitude);
        SpUtils.putCityName(city_name);
        if (mlocationClient != null) {
            // Keeps location running while the screen is paused, attached to a notification built
            // by NotificationUtils.
            mlocationClient.enableBackgroundLocation(2001, NotificationUtils.buildNotification(mContext));
        }
        if (finishNaviIndex) {
            playCurrentLocation(3, "视氪导航持续为您服务");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 50 ms timer. unregisterListener without a sensor removes this listener from
        // both sensors.
        stopTimerTaskUploadAngle();
        mSensorManager.unregisterListener(this);
        mMapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }


    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void refreshUI(int requestCode, String json) {

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101://设备断开
                    ra = null;
                    ivGlassSpeak.setImageResource(R.drawable.navi_glass_image);
                    ivGlassSpeak.setContentDescription("设备设置按钮");
                    textBatteryInfo.setVisibility(View.GONE);
                    break;
                case 103:
                    break;
                case 104://设备回传的数据
                    String jsonString = (String) msg.obj;
                    try {
                        // Each message is JSON with integer code and data fields. A missing field
                        // or malformed text throws JSONException, which is printed and the message
                        // dropped.
                        JSONObject jsonObject = new JSONObject(jsonString);
                        int isConnectedKey = jsonObject.getInt("code");
                        if (isConnectedKey == 9) {//角度
                            int info = jsonObject.getInt("data");
                            // Stored for onSensorChanged, which uses it in place of the phone's
                            // heading while the device is connected and the value is below 362.
                            receiveAngle = info;
                        } else if (isConnectedKey == 8) {//电量
                            int info = jsonObject.getInt("data");
                            battery = info;
                            ivGlassSpeak.setContentDescription("设备已连接当前电量百分之" + battery);
                            textBatteryInfo.setVisibility(View.VISIBLE);
                            textBatteryInfo.setText(battery + "%");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 110://设备已连接
                    ivGlassSpeak.setImageResource(R.drawable.navi_glass_red_image_new);
                    ivGlassSpeak.setContentDescription("设备已连接当前电量百分之" + SpUtils.getBattery());
                    textBatteryInfo.setVisibility(View.VISIBLE);
                    textBatteryInfo.setText(SpUtils.getBattery() + "%");
                    // Waits 500 ms after the connected message before sending code 13 with the
                    // angle switch at 1.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();//打开角度上报
                            serviceReceiverBean.setAction_angle_switch(1);
                            serviceReceiverBean.setCode(13);
                            BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                        }
                    }, 500);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Lets showAccuracy raise status 3 only once per run of poor fixes; a good fix sets it true
     * again.
     */
    private boolean accuracyFirst = true;


    @Override
    public void onSensorChanged(SensorEvent event) {

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION://方向角度传感器
                //当前角度
                if (isConnected() && receiveAngle < 362) {//是否连接，receiveAngle是否有效
                    calAngle = receiveAngle;
                } else {
                    // values[0] is the azimuth in degrees, truncated to an integer.
                    calAngle = (int) event.values[0];
                }
                if (mAmapMaker != null) {
                    mAmapMaker.setRotateAngle(-calAngle);
                }
                //道路夹角
                offestAngleShow();
                //若开启朝向且智能视觉帽断开
                if (isCompass_dialog && !SpUtils.getAvailable()) {
                    // An empty direction string is treated as magnetic interference and triggers a
                    // warning. Otherwise a direction is spoken only when it differs from the
                    // previous event's, so turning within the same sector stays silent.
                    mCurrentDirectionStr = NaviPointControl.getCurrentDirection(calAngle);
                    if (TextUtils.isEmpty(mCurrentDirectionStr)) {
                        playSoundString(2, "周围有磁场干扰,请远离");
                    } else {
                        if (!mCurrentDirectionStr.equals(mPreviousDirectionStr)) {//方向变化时才播报
                            playSoundString(2, "" + mCurrentDirectionStr);
                        }
                    }
                    mPreviousDirectionStr = mCurrentDirectionStr;
                }
                break;
            case Sensor.TYPE_ACCELEROMETER://加速度传感器，摇一摇播报
                // A reading above 30 m/s² on any axis counts as a shake. For example, x=-32
                // qualifies because its absolute value is used.
                if (Math.abs(event.values[0]) > 30 || Math.abs(event.values[1]) > 30 ||
                        Math.abs(event.values[2]) > 30) {
                    // The shake action is read fresh from preferences on each shake; the default
                    // "关闭" does nothing.
                    rockSetType = SpUtils.getString("rockSetType", "关闭");
                    switch (rockSetType) {
                        case "关闭":
                            break;
                        case "上次播报内容":
                            playCurrentLocation(2, mSoundStringPrevious);
                            break;
                        case "当前位置":
                            playCurrentLocation(2, poiString + poiDirection);

                            break;
                        case "剩余距离":
                            playCurrentLocation(2, "剩余距离" + remain_distance + "米");
                            break;
                        case "当前位置+剩余距离":
                            // Combines the last place name and direction with the remaining
                            // distance, such as a place, then ",剩余距离62米".
                            playCurrentLocation(2, poiString + poiDirection + "," + "剩余距离" + remain_distance + "米");
                            break;
                    }
                }
                break;
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * 定位方法完成后执行，返回定位结果
     * latitude,longitude,city
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes with a non-zero error code are dropped, so they touch neither the accuracy counter
        // nor navigation.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                float accuracy = aMapLocation.getAccuracy();
                showAccuracy(accuracy);
                initLocation(aMapLocation);
            }
        }
    }

    public void readScreen(View view) {

    }

    public void skipToGpsScoreActivity(View view) {
        startActivity(new Intent(this, GpsScoreInfoActivity.class));
    }

    private void showAccuracy(float accuracy) {
        // Accuracy above 50 is poor. Each poor fix adds 2 to accuracyTime; a good fix resets it to
        // 0 and restores status 1.
        if (accuracy > 50) {
            accuracyStatus = 2;
            SpUtils.putInt("accuracy_status", accuracyStatus);
            accuracyTime = accuracyTime + 2;
            ivSignalInfo.setContentDescription("信号强度" + getGpsScore() + "分");
        } else {
            accuracyStatus = 1;
            SpUtils.putInt("accuracy_status", accuracyStatus);
            accuracyTime = 0;
            accuracyFirst = true;//当定位信号尚可时，accuracyFirst设置为true，方便下次连着重新播报。
            ivSignalInfo.setContentDescription("信号强度" + getGpsScore() + "分");
        }
        // After six poor fixes in a row the counter reaches 12, exceeds 10, and status becomes 3
        // once. Later poor fixes set status back to 2 while accuracyFirst stays false.
        if (accuracyTime > 10) {
            if (accuracyFirst) {
                accuracyStatus = 3;
                SpUtils.putInt("accuracy_status", accuracyStatus);
                accuracyFirst = false;
                ivSignalInfo.setContentDescription("信号强度" + getGpsScore() + "分");
            }
        }
    }

    /**
     * 获取信号强度分数
     */
    private int getGpsScore() {
        // Status gives 70, 40 or 20, Bluetooth on adds 10 and Wi-Fi available adds 20, so good
        // accuracy with both scores 100. GPS off forces 0 whatever the rest.
        int score = 0;
        if (accuracyStatus == 1) {
            score = score + 70;
        } else if (accuracyStatus == 2) {
            score = score + 40;
        } else if (accuracyStatus == 3) {
            score = score + 20;
        }
        boolean b = BLEUtils.BluetoothIsEnabled(this);
        if (b) {
            score = score + 10;
        }

        boolean wifiAvailable = MyUtils.isWifiAvailable(this);
        if (wifiAvailable) {
            score = score + 20;
        }
        boolean gpsOpen = MyUtils.isGpsOpen(this);
        if (!gpsOpen) {
            score = 0;
        }
        return score;
    }

    private void initLocation(AMapLocation aMapLocation) {
        // Before a route exists, fixes are ignored entirely, including the marker and camera.
        if (krRouteSegments == null || krRouteSegments.size() < 1) {
            return;
        }
        // Alerts only when the setting is not the 200 off value, the offset exceeds it,
        // KrNavigation's getTurnResult agrees and no device is available. For example, with a
        // setting of 45, an offset of -60 may speak 偏左60度.
        if (setting_angle != 200) {//是否开启通知事件
            if (Math.abs(offest_angle) > setting_angle) {//如果道路夹角大于设定的角度值
                boolean turnResult = krNavigation.getTurnResult(setting_angle);
                if (turnResult && !SpUtils.getAvailable()) {
                    playCurrentLocation(2, "" + offest_angle_string);
                }
            }
        }
        // Filled only when the latitude changed since the previous fix. It then holds the raw and
        // snapped coordinates and the accuracy, and is marked when an intersection is reached.
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        mNaviAmapLatitude = aMapLocation.getLatitude();
        mNaviAmapLongitude = aMapLocation.getLongitude();
        city_name = aMapLocation.getCity();
        mLatLonPoint = new LatLonPoint(mNaviAmapLatitude, mNaviAmapLongitude);

        //经纬度是否发生改变
        boolean positionChanged = false;
        if (mNaviAmapLatitudePrevious != mNaviAmapLatitude) {
            statisticsInfo.latitudeCurrent = mNaviAmapLatitude;
            statisticsInfo.longitudeCurrent = mNaviAmapLongitude;
            mNaviAmapLatitudePrevious = mNaviAmapLatitude;
            positionChanged = true;
        }
        if (positionChanged) {
            statisticsInfo.signalStrength = aMapLocation.getAccuracy();
        }
        // transLatLon returns the route-snapped point and its id. From here the two fields hold
        // snapped coordinates, while mLatLonPoint keeps the raw fix.
        KrPOI krPOI2 = krNavigation.transLatLon(mNaviAmapLatitude, mNaviAmapLongitude);
        mNaviAmapLatitude = krPOI2.latitude;
        mNaviAmapLongitude = krPOI2.longitude;
        // Recentres on the snapped position at zoom 19 on every fix.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mNaviAmapLatitude, mNaviAmapLongitude), 19));

        mAmapMaker.setPosition(new LatLng(mNaviAmapLatitude, mNaviAmapLongitude));

        if (positionChanged) {
            statisticsInfo.latitudeCorrect = mNaviAmapLatitude;
            statisticsInfo.longitudeCorrect = mNaviAmapLongitude;
        }
        //获取最近的点
        firstPoiId = krPOI2.id;

        //语音播报
        playGlassPoiVoice();

        // Park mode checks projected scene POIs locally; memory mode hands the lookup to
        // PoiAroundSearchUtils, whose result comes back through searchRequest.
        if (TextUtils.isEmpty(memoryRoutineName)) {
            PoiAroundSearch();
        } else {
            PoiAroundSearch2();
        }
        //路径点的状态更改
        for (int i = 0; i < krRouteSegments.size(); i++) {
            // If several segments share the id, the last one wins. If none matches, firstPoi and
            // firstPoiOrder keep the values from the previous fix.
            KrRouteSegment krRouteSegment = krRouteSegments.get(i);
            if (TextUtils.equals(krRouteSegment.poi.id, firstPoiId)) {
                firstPoi = krRouteSegment;
                firstPoiOrder = i;
            }
        }

        //下一个点
        if (firstPoiOrder < krRouteSegments.size() - 1) {
            // At the final point secondPoi is not advanced and keeps its previous value.
            secondPoi = krRouteSegments.get(firstPoiOrder + 1);
        }

        //剩余距离
        //获取剩余距离及剩余时间
        remain_distance = 0;
        // Remaining distance is the sum of segment lengths (each the metres to the following point)
        // from the next point to the end, plus the straight-line gap to the next point. For example,
        // lengths [40, 30, 20, 0] with firstPoiOrder 0 give 30 + 20 = 50. With 12 m left to the
        // next point, the total is 62 m.
        for (int i = firstPoiOrder + 1; i < krRouteSegments.size(); i++) {
            KrRouteSegment krRouteSegment2 = krRouteSegments.get(i);
            remain_distance = (int) (remain_distance + krRouteSegment2.length);
        }
        // Also feeds the panel text, the 10 m prompt and the 5 m arrival check below.
        lineDistance = (int) AMapUtils.calculateLineDistance(new LatLng(mNaviAmapLatitude,
                mNaviAmapLongitude), new LatLng(secondPoi.poi.latitude,
                secondPoi.poi.longitude));
        remain_distance = remain_distance + lineDistance;

        for (int i = 0; i < customAMapNaviLinks.size(); i++) {
            // Picks the link at the same index as the current segment; the two lists are
            // index-aligned.
            customAMapNaviLinkFirst = customAMapNaviLinks.get(firstPoiOrder);
        }

        if (firstPoiOrder < customAMapNaviLinks.size() - 1) {
            customAMapNaviLinkSecond = customAMapNaviLinks.get(firstPoiOrder + 1);
        }

        //计算前后两点路径角度
        current_road_angle = (int) GetCustomPoiPointControl.getPoiAngle00(new LatLng(firstPoi.poi.latitude,
                firstPoi.poi.longitude), new LatLng(secondPoi.poi.latitude, secondPoi.poi.longitude));

        //求点到路段的最短距离
        if (TextUtils.isEmpty(memoryRoutineName)) {
            // Deviation is measured from the raw fix to the line through the current and next link
            // points, in park mode only. Memory routes are never replanned.
            LatLng latLng = new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude());
            LatLng latLngFirst = new LatLng(customAMapNaviLinkFirst.poiLat, customAMapNaviLinkFirst.poiLng);
            LatLng latLngSecond = new LatLng(customAMapNaviLinkSecond.poiLat, customAMapNaviLinkSecond.poiLng);
            int distance = (int) GetCustomPoiPointControl.getPoint2RouteDistance(latLng, latLngFirst, latLngSecond);

            // Over 50 m replans at once and resets the warning threshold to 30. Between the
            // threshold and 50 m, a warning is spoken only while the threshold is 30, and it is
            // then raised to 40. For example, 35 m warns, 45 m stays silent, and 55 m replans.
            if (distance > 50) {//偏离超过50米，则重新规划
                playCurrentLocation(2, "偏航重新规划");
                DeviationDistanceThreshold = 30;

                if (polyline2 != null) {
                    polyline2.remove();
                }
                // The replan starts from the raw fix. krRoutePlan rebuilds the segments, links,
                // KrNavigation and the gray line; the blue line is removed here and redrawn by
                // this fix's UI refresh.
                mStartPoint = mLatLonPoint;
                LogUtils.e("krRoutePlan ", "22222222");
                krRoutePlan();
            } else if (distance > DeviationDistanceThreshold) {
                if (DeviationDistanceThreshold == 30 && distance > 30) {
                    DeviationDistanceThreshold = 40;
                    playCurrentLocation(2, "你可能已偏离路线");
                }
            }
        }


        //刷新剩余距离、下一路口与剩余路线
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After arrival the panel and the blue line are no longer refreshed.
                if (!isNaviEnd) {
                    String remain_meter = MyUtils.mToKm(remain_distance);
                    tvRemainDistance.setText("剩余" + MyUtils.mToKm(remain_distance));
                    // Time assumes 1.5 m/s: 62 m gives 124 / 3 = 41 s by integer division.
                    tvRemainTime.setText(MyUtils.secondChangeHourAndMinute(remain_distance * 2 / 3));
                    SpannableStringBuilder nextRoad = null;

                    // When the current point is second to last, the next one is the destination,
                    // so arrival is shown whatever its action.
                    if (firstPoiOrder == krRouteSegments.size() - 2) {
                        nextRoad = StringSplit(lineDistance + "米后", "   到达目的地");
                        ivTurnDirection.setImageDrawable(
                                getResources().getDrawable(
                                        R.drawable.arrive_destination));

                    } else {
                        String action = secondPoi.action;
                        action = secondPoi.action;
                        // An action not listed here leaves nextRoad null, and the text view is
                        // then set to null.
                        switch (action) {
                            case "左转":
                                nextRoad = StringSplit(lineDistance + "米后", "  左转\n", "进入  ", "无名道路", 0);
                                ivTurnDirection.setImageDrawable(
                                        getResources().getDrawable(
                                                R.drawable.turn006));
                                break;
                            case "右转":
                                nextRoad = StringSplit(lineDistance + "米后", "  右转\n", "进入  ", "无名道路", 0);
                                ivTurnDirection.setImageDrawable(
                                        getResources().getDrawable(
                                                R.drawable.turn003));
                                break;
                            case "掉头":
                                nextRoad = StringSplit(lineDistance + "米后", "  掉头\n", "进入  ", "无名道路", 0);
                                ivTurnDirection.setImageResource(R.drawable.turn004);
                                break;
                            case "向左前方直行":
                                nextRoad = StringSplit(lineDistance + "米后", "  向左前方直行\n", "进入  ", "无名道路", 0);
                                ivTurnDirection.setImageResource(R.drawable.turn007);
                                break;
                            case "向右前方直行":
                                nextRoad = StringSplit(lineDistance + "米后", "  向右前方直行\n", "进入  ", "无名道路", 0);
                                ivTurnDirection.setImageResource(R.drawable.turn002);
                                break;
                            case "直行":
                                // For straight ahead, the road name and the distance are bold
                                // instead of the distance prefix.
                                nextRoad = StringSplit("沿   ", "无名道路", "\n直行   ", lineDistance + "米", 1);
                                ivTurnDirection.setImageDrawable(
                                        getResources().getDrawable(
                                                R.drawable.turn001));
                                break;
                            case "目的地":
                                nextRoad = StringSplit(lineDistance + "米后", " 到达目的地");
                                ivTurnDirection.setImageResource(R.drawable.arrive_destination);
                                break;

                        }
                    }

                    tvNextRoad.setText(nextRoad);
                    if (polyline2 != null) {
                        polyline2.remove();
                    }
                    // The blue line starts at the snapped position and continues through every
                    // point after the current one, so it shrinks as the user advances.
                    ArrayList<KrRouteSegment> krRouteSegmentsTemple = new ArrayList<>();
                    KrRouteSegment krRouteSegmentStart = new KrRouteSegment();
                    krRouteSegmentStart.poi.latitude = mNaviAmapLatitude;
                    krRouteSegmentStart.poi.longitude = mNaviAmapLongitude;
                    krRouteSegmentsTemple.add(krRouteSegmentStart);
                    for (int i = firstPoiOrder + 1; i < krRouteSegments.size(); i++) {
                        krRouteSegmentsTemple.add(krRouteSegments.get(i));
                    }
                    addTrailMap2(krRouteSegmentsTemple);
                }
            }
        });


        if (isFirst) {
            // The starting phrase comes from comparing the heading with the first road bearing.
            String headStringStart = GetCustomPoiPointControl.getHeadStringStart(calAngle, current_road_angle);
            playSoundString(0, "从当前位置" + headStringStart + "出发");
            remain_distance_temp = remain_distance;
            isFirst = false;

            // The first road angle goes out as code 12, one second after the first fix.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceReceiverBean bean = new ServiceReceiverBean();
                    //传送角度
                    bean.setRoundAngle(current_road_angle);
                    bean.setCode(12);
                    BLEUtils.sendBroadToService(MainApplication.mContext, bean);
                    current_road_angle_previous = current_road_angle;
                }
            }, 1000);
        }

        //发送道路角度
        if (!isFirst) {
            //道路角度变化超过10度，发送角度一次
            if ((Math.abs(current_road_angle_previous - current_road_angle) > 10)) {
                // Later fixes resend only on a change above 10 degrees. For example, a previous 90
                // and a current 105 differ by 15, so 105 is sent and stored.
                ServiceReceiverBean bean = new ServiceReceiverBean();
                bean.setRoundAngle(current_road_angle);
                bean.setCode(12);
                BLEUtils.sendBroadToService(mContext, bean);
                current_road_angle_previous = current_road_angle;
            }
        }

        //距离目的地多少米播报
        if (!isFirst) {
            // For example, with a step of 50, a last value of 300 and 248 now, the change is 52,
            // so 距目的地248米 is spoken and 248 becomes the new reference.
            if (mSpeakDistance != 0) {
                int remaind_distance_change = Math.abs(remain_distance - remain_distance_temp);
                if (remaind_distance_change >= mSpeakDistance) {
                    if (secondPoi.action.equals("目的地")) {
                        playSoundString(3, "距目的地" + remain_distance + "米");
                    } else {
                        playSoundString(3, "距目的地" + remain_distance + "米");
                    }
                    remain_distance_temp = remain_distance;
                }
            }
        }


        //播放路径语音
        if (TextUtils.equals(speakPoiIdPrevious, customAMapNaviLinkSecond.id)) {
        } else {
            // Within 10 m of the next point, its link is announced once. Turn actions also vibrate
            // for 300 ms, straight ahead is spoken only, and other actions stay silent but still
            // count as announced.
            if (lineDistance <= 10) {
                customAMapNaviLinkSpeak = customAMapNaviLinkSecond;//距下一路口不超过10米，再播路径信息
                statisticsInfo.isEnterDownstream = true;
                String poiAction = customAMapNaviLinkSpeak.poiAction;
                switch (poiAction) {
                    case "左转":
                    case "右转":
                    case "掉头":
                    case "向右前方直行":
                    case "向左前方直行":
                        vibrator.vibrate(300);
                        String poiActionString = "前方路口" + customAMapNaviLinkSpeak.poiAction + ",请注意安全";
                        playSoundString(1, poiActionString);
                        break;
                    case "直行":
                        String poiActionString2 = "前方路口" + customAMapNaviLinkSpeak.poiAction + ",请注意安全";
                        playSoundString(1, poiActionString2);
                        break;
                    default:
                        break;
                }
                speakPoiIdPrevious = customAMapNaviLinkSpeak.id;
                customAMapNaviLinkSpeak.isReaded = true;
            }
        }


        // Navigation ends only when the last announced link is the final route point and the user
        // is within 5 m of the next point.
        KrRouteSegment krRouteSegment = krRouteSegments.get(krRouteSegments.size() - 1);
        //到达终点附近时结束导航
        if (!isNaviEnd && krRouteSegment != null && customAMapNaviLinkSpeak != null) {
            if (krRouteSegment != null && customAMapNaviLinkSpeak != null) {
                if (TextUtils.equals(krRouteSegment.poi.id, customAMapNaviLinkSpeak.id)) {
                    if (lineDistance <= 5) {
                        float poiAngle00 = (float) GetCustomPoiPointControl.getPoiAngle00(new LatLng(mNaviAmapLatitude, mNaviAmapLongitude),
                                new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()));
                        String poiDirection = GetCustomPoiPointControl.getPoiDirection(poiAngle00, current_road_angle);
                        playSoundString(0, "目的地在您附近,步行导航结束");
                        // Arrival stops location for good; the client is nulled, so onPause and
                        // onDestroy skip it. It also sends code 13 with the angle switch at 0,
                        // clears the last-navigation flag and returns to the chosen map activity
                        // with CLEAR_TOP only.
                        isNaviEnd = true;
                        tvRemainDistance.setText("剩余距离0米");
                        tvRemainTime.setText("0秒");
                        if (mlocationClient != null) {
                            mlocationClient.stopLocation();
                            mlocationClient.onDestroy();
                            mlocationClient = null;
                        }

                        ServiceReceiverBean bean = new ServiceReceiverBean();
                        bean.setAction_angle_switch(0);
                        bean.setCode(13);
                        BLEUtils.sendBroadToService(mContext, bean);

                        finishNaviIndex = false;
                        SpUtils.putLastIsNavi(finishNaviIndex);
                        Intent intent;
                        String map_type = SpUtils.getString("map_type", "高德地图");
                        if (map_type.equals("高德地图")) {
                            intent = new Intent(mContext, MapActivity.class);
                        } else {
                            intent = new Intent(mContext, BaiduMapActivity.class);
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }


            }
        }
    }

    private void playGlassPoiVoice() {
        // A null or empty voice list, always the case in park mode, skips the scan.
        if (memory_routine_voice == null || memory_routine_voice.size() == 0) {
            return;
        }
        for (MemoryRoutineVoiceBean memoryRoutineVoiceBean : memory_routine_voice) {
            double latitude = memoryRoutineVoiceBean.getMemory_point_latitude();
            double longitude = memoryRoutineVoiceBean.getMemory_point_longitude();
            float distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                    new LatLng(mNaviAmapLatitude, mNaviAmapLongitude));
            String memory_point_voice_name = memoryRoutineVoiceBean.getMemory_point_voice_name();
            // Each clip within 10 m of the snapped position is sent once as code 55 with its name.
            // A clip name used at several points is still sent only the first time.
            if (distance <= 10) {//十米内播报语音条
                if (!mapBluetoothDevice.contains(memory_point_voice_name)) {
                    mapBluetoothDevice.add(memory_point_voice_name);
                    ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                    serviceReceiverBean.setMemoryPointVoiceName(memory_point_voice_name);
                    serviceReceiverBean.setCode(55);
                    BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                }
            }
        }
    }

    private void addTrailMap2(List<KrRouteSegment> krRouteSegments) {
        // The caller removes the previous blue line before calling, so only one remaining-route
        // line is on the map.
        if (krRouteSegments == null || krRouteSegments.size() <= 0) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        for (KrRouteSegment poiStasticsInfo : krRouteSegments) {
            double poiLongitude = poiStasticsInfo.poi.latitude;
            double poiLatitude = poiStasticsInfo.poi.longitude;
            // The LatLng receives each point's latitude first and its longitude second, whatever
            // the local names say.
            LatLng latLng = new LatLng(poiLongitude, poiLatitude);
            latLngs.add(latLng);
        }
        polyline2 = aMap.addPolyline(new PolylineOptions().
                addAll(latLngs).width(25).color(Color.parseColor("#1779DD")).geodesic(true));
    }

    /**
     * 时时周围的场所
     */
    private void PoiAroundSearch() {
        // For each projected POI within 5 m whose name differs from the last spoken one, the
        // matching scene record supplies the name and coordinates. The direction is taken relative
        // to the road bearing.
        for (KrPOI krPOI : routeKrPOIS) {
            float distance = AMapUtils.calculateLineDistance(new LatLng(mNaviAmapLatitude, mNaviAmapLongitude),
                    new LatLng(krPOI.latitude, krPOI.longitude));
            if (distance < 5) {
                if (!TextUtils.equals(poiStringTemp, krPOI.name)) {
                    for (RegionDetailSceneResponse regionDetailSceneResponse : regionDetailSceneResponses) {
                        if (TextUtils.equals(regionDetailSceneResponse.getRegion_POI_ID(), krPOI.id)) {
                            String region_POI_name = regionDetailSceneResponse.getRegion_POI_name();
                            float region_POI_latitude = regionDetailSceneResponse.getRegion_POI_latitude();
                            float region_POI_longitude = regionDetailSceneResponse.getRegion_POI_longitude();
                            float poiAngle = (float) GetCustomPoiPointControl.getPoiAngle00(
                                    new LatLng(mNaviAmapLatitude, mNaviAmapLongitude),
                                    new LatLng(region_POI_latitude, region_POI_longitude));
                            String poiAround = GetCustomPoiPointControl.getPoiDirection(poiAngle, current_road_angle);
                            if (region_POI_name != null && region_POI_name.length() != 0) {
                                poiString = region_POI_name;
                                poiDirection = poiAround;
                                tvNowAddress.setText(poiString + " " + poiDirection);
                                poiStringTemp = poiString;
                                String poiDescription = poiString + poiDirection;
                                playSoundString(3, poiDescription);
                                // The method returns at the first scene record whose id matches,
                                // even when its name is empty, so at most one place is spoken per
                                // fix.
                                return;
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    private void PoiAroundSearch2() {
        // Passes the snapped position and the current heading; the result arrives asynchronously
        // in searchRequest.
        poiAroundSearchUtils.initData(mNaviAmapLatitude, mNaviAmapLongitude, calAngle);
        poiAroundSearchUtils.PoiAroundSearch();
    }

    @Override
    public void searchRequest(PoiInfoFind poiInfoFind) {
        // The address label is always updated; speech happens only in free-walk mode and only when
        // the place name changes.
        poiString = poiInfoFind.getPoiString();
        poiDirection = poiInfoFind.getDirection();
        tvNowAddress.setText(poiString + poiDirection);
        if (mFreeWalk) {
            if (!TextUtils.equals(poiStringTemp, poiString)) {
                playSoundString(3, poiString + poiDirection);
                poiStringTemp = poiString;
            }
        }
    }

    private SpannableStringBuilder StringSplit(String first, String second) {
        //拼接字符串，第二段加粗
        SpannableStringBuilder nextRoad = new SpannableStringBuilder();
        // For example, "12米后" and "   到达目的地" bold characters 4 to 12. With EXCLUSIVE_INCLUSIVE,
        // text later appended at the end would inherit the bold.
        nextRoad.append(first);
        nextRoad.append(second);
        nextRoad.setSpan(new StyleSpan(Typeface.BOLD), first.length(),
                first.length() + second.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return nextRoad;
    }

    private SpannableStringBuilder StringSplit(String first, String second, String third,
                                               String fourth, int index) {
        //拼接字符串，index为0时加粗第一段，否则加粗第二段；第四段总是加粗
        SpannableStringBuilder nextRoad = new SpannableStringBuilder();
        // For example, "12米后", "  左转\n", "进入  ", "无名道路" with index 0 bold 0..4 and 13..17.
        nextRoad.append(first);
        nextRoad.append(second);
        nextRoad.append(third);
        nextRoad.append(fourth);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        if (index == 0) {
            nextRoad.setSpan(styleSpan, 0,
                    first.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            nextRoad.setSpan(styleSpan, first.length(),
                    first.length() + second.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }


        nextRoad.setSpan(new StyleSpan(Typeface.BOLD), first.length() + second.length() + third.length(),
                first.length() + second.length() + third.length() + fourth.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return nextRoad;
    }


    private void jumpPreviousPoint(KrPOI krPOI) {
        // Returns early after arrival, for the same point twice in a row, for an id with no link,
        // or for a link already spoken or the first link.
        if (isNaviEnd) {
            return;
        }
        if (TextUtils.equals(jumpPreviousPointid, krPOI.id)) {
            return;//短时间重复播报的问题
        }
        jumpPreviousPointid = krPOI.id;
        CustomAMapNaviLink customAMapNaviLinkCurrent = null;
        int currentIndex = 0;
        // If several links share the id, the last match is used and marked.
        for (int i = 0; i < customAMapNaviLinks.size(); i++) {
            CustomAMapNaviLink customAMapNaviLinkTemp = customAMapNaviLinks.get(i);
            if (TextUtils.equals(customAMapNaviLinkTemp.id, krPOI.id)) {
                currentIndex = i;
                customAMapNaviLinkCurrent = customAMapNaviLinkTemp;
            }
        }
        if (customAMapNaviLinkCurrent == null) {
            return;
        }
        //如果当前点已播报或是第一个点，则不播报语音
        if (customAMapNaviLinkCurrent.isReaded || TextUtils.equals(customAMapNaviLinks.get(0).id, krPOI.id)) {
            return;
        } else {//如果当前没有播报，且当前点不是第一点。
            // A link at traffic lights gets a vibration and a traffic-light prompt, and then
            // returns without setting isReaded.
            boolean linkTrafficLights = customAMapNaviLinkCurrent.linkTrafficLights;//是否有红绿灯
            if (linkTrafficLights) {
                vibrator.vibrate(300);
                playSoundString(0, "前方红绿灯路口" + customAMapNaviLinkCurrent.poiAction + ",请注意安全");
                return;
            }
            // The spoken action comes from customAMapNaviLinkSpeak, the link last announced by
            // initLocation, and not from the matched link.
            String poiAction = customAMapNaviLinkSpeak.poiAction;
            switch (poiAction) {
                case "左转":
                case "右转":
                case "掉头":
                case "向右前方直行":
                case "向左前方直行":
                    vibrator.vibrate(300);
                    String poiActionString2 = "前方路口" + customAMapNaviLinkSpeak.poiAction + ",请注意安全";
                    playSoundString(1, poiActionString2);
                    break;
                case "直行":
                    String poiActionString3 = "前方路口" + customAMapNaviLinkSpeak.poiAction + ",请注意安全";
                    playSoundString(1, poiActionString3);
                    break;
                default:
                    break;
            }
            customAMapNaviLinks.get(currentIndex).isReaded = true;
        }
    }

    /**
     * Either 30 or 40. A replan resets it to 30; the first warning between 30 and 50 m raises it
     * to 40 so the warning is not repeated.
     */
    int DeviationDistanceThreshold = 30;

    @Override
    public void downloadMemoryRoutineMergedSuccess
            (List<liteKrnaviDownloadMemoryRoutineMergedDataModel.DataBean.MemoryRoutineBean> memoryRoutineBeans) {
        // First step of the memory-route chain. It keeps the downloaded points and requests the
        // merged voice for the same route name.
        memoryRoutineMergedBeans = memoryRoutineBeans;
        memoryRouteModel.liteKrnaviDownloadMobileMemoryRoutineMergedVoice(memoryRoutineName);
    }

    @Override
    public void downloadMergedVoice(List<MemoryRoutineVoiceBean> listBean) {
        // Second step. With voices stored, the route is built from the points and location updates
        // start; until this runs, the screen has no route.
        memory_routine_voice = listBean;
        LogUtils.e("krRoutePlan ", "33333333");
        krRoutePlan2();
        setUpMap();
    }

    @Override
    public void downloadMemoryRoutineRawDataSuccess(List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean> dataBeanList, int code) {

    }

    @Override
    public void uploadMergedVoice() {
    }

    @Override
    public void uploadMemoryRoutineRawData() {
    }

    @Override
    public void uploadMemoryRoutineMergedSuccess() {
    }

    @Override
    public void renameMemoryRoutineSuccess() {
    }

    @Override
    public void renameMemoryRoutineFailure(String error) {
    }

    @Override
    public void downloadMemoryRoutineListSuccess(List<liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean> memoryRoutine) {

    }

    @Override
    public void memoryDeleteMemoryRoutineSuccess(int code) {

    }

    @Override
    public void memoryRoutineRequestNameSuccess(boolean permission, int minute) {

    }

    @Override
    public void memoryRouteModelError(String errorCode) {

    }

    private ArrayList<String> initRouteDataWisdomPark(LatLonPoint startLatlng, LatLonPoint endLatlng) {
        ArrayList<String> headInfo = new ArrayList<>();
        // This local list shadows the field, so the live navigation state is untouched.
        // getKrRouteSegments still reloads the poiResponses and relationResponses fields as a side
        // effect.
        List<CustomAMapNaviLink> customAMapNaviLinks = new ArrayList<>();
        KrRoutePlanner krRoutePlanner = new KrRoutePlanner();
        getKrRouteSegments(krRoutePlanner);
        ArrayList<KrRouteSegment> krRouteSegments = krRoutePlanner.krPlanRoute(startLatlng.getLatitude(),
                startLatlng.getLongitude(), endLatlng.getLatitude(), endLatlng.getLongitude());
        for (int i = 0; i < krRouteSegments.size(); i++) {
            CustomAMapNaviLink customAMapNaviLink;
            if (i < krRouteSegments.size() - 1) {
                KrRouteSegment krRouteSegment = krRouteSegments.get(i);
                KrRouteSegment krRouteSegmentNext = krRouteSegments.get(i + 1);
                KrPOI krPOI = krRouteSegment.poi;
                customAMapNaviLink = new CustomAMapNaviLink();
                customAMapNaviLink.name = krPOI.name;
                customAMapNaviLink.id = krPOI.id;
                customAMapNaviLink.poiLat = krPOI.latitude;
                customAMapNaviLink.poiLng = krPOI.longitude;
                customAMapNaviLink.poiAction = krRouteSegment.action;
                customAMapNaviLink.angle = krRouteSegment.angle;
                customAMapNaviLink.length = krRouteSegment.length;

                // A scene count is copied only from the relation whose start is this point and
                // whose end is the next one.
                for (RegionDetailRelationResponse regionDetailRelationResponse : relationResponses) {
                    if (TextUtils.equals(regionDetailRelationResponse.getPOI_start_ID(), krRouteSegment.poi.id)) {
                        if (TextUtils.equals(regionDetailRelationResponse.getPOI_end_ID(), krRouteSegmentNext.poi.id)) {
                            int sceneNumber = regionDetailRelationResponse.getSceneNumber();
                            customAMapNaviLink.sceneNumber = sceneNumber;
                            Log.e("setAllEdge33 ", customAMapNaviLink.toString() + " ");
                        }
                    }
                }
                customAMapNaviLinks.add(customAMapNaviLink);
            } else {
                KrRouteSegment krRouteSegment = krRouteSegments.get(i);
                KrPOI krPOI = krRouteSegment.poi;
                customAMapNaviLink = new CustomAMapNaviLink();
                customAMapNaviLink.name = krPOI.name;
                customAMapNaviLink.id = krPOI.id;
                customAMapNaviLink.poiLat = krPOI.latitude;
                customAMapNaviLink.poiLng = krPOI.longitude;
                customAMapNaviLink.poiAction = krRouteSegment.action;
                customAMapNaviLink.angle = krRouteSegment.angle;
                customAMapNaviLink.length = krRouteSegment.length;
                customAMapNaviLinks.add(customAMapNaviLink);
            }
        }


        // N segments give N+1 lines. Each middle line uses the next link's action, for example
        // 朝<direction>行走40米通过路口左转，会路过2个景点. The first middle line always says 路口 in place of a
        // name.
        headInfo.add("从当前位置出发");

        for (int i = 0; i < customAMapNaviLinks.size() - 1; i++) {
            CustomAMapNaviLink customAMapNaviLink = customAMapNaviLinks.get(i);
            String poiName;
            if (i == 0) {
                poiName = "路口";
            } else {
                poiName = customAMapNaviLink.name;
            }
            int length = (int) customAMapNaviLink.length;
            float angle = customAMapNaviLink.angle;
            int sceneNumber = customAMapNaviLink.sceneNumber;
            String direction = GetCustomPoiPointControl.getCurrentDirection(angle);
            String s3 = customAMapNaviLinks.get(i + 1).poiAction;
            String headString;
            if (sceneNumber > 0) {
                headString = "朝" + direction + "行走" + length + "米通过" + poiName + s3 + "，会路过" + sceneNumber + "个景点";
            } else {
                headString = "朝" + direction + "行走" + length + "米通过" + poiName + s3;
            }
            // When the next action is 终点, the line keeps only direction, length and any scene
            // count.
            if (TextUtils.equals(s3, "终点")) {
                if (sceneNumber > 0) {
                    headString = "朝" + direction + "行走" + length + "米，会路过" + sceneNumber + "个景点";
                } else {
                    headString = "朝" + direction + "行走" + length + "米";
                }
            }
            headInfo.add(headString);
        }
        headInfo.add("到达目的地");
        return headInfo;
    }

    private ArrayList<String> initRouteDataMemoryRoute() {
        ArrayList<String> headInfo = new ArrayList<>();

        List<CustomAMapNaviLink> customAMapNaviLinks = new ArrayList<>();
        for (int i = 0; i < krRouteSegments.size(); i++) {
            CustomAMapNaviLink customAMapNaviLink;
            KrRouteSegment krRouteSegmentTemple = krRouteSegments.get(i);
            // Points before firstPoiOrder are skipped, so the list starts at the user's current
            // route point.
            if (i >= firstPoiOrder) {

                if (i < krRouteSegments.size() - 1) {
                    KrRouteSegment krRouteSegmentNext = krRouteSegments.get(i + 1);
                    KrPOI krPOI = krRouteSegmentTemple.poi;
                    customAMapNaviLink = new CustomAMapNaviLink();
                    customAMapNaviLink.name = krPOI.name;
                    customAMapNaviLink.id = krPOI.id;
                    customAMapNaviLink.poiLat = krPOI.latitude;
                    customAMapNaviLink.poiLng = krPOI.longitude;
                    customAMapNaviLink.poiAction = krRouteSegmentTemple.action;
                    customAMapNaviLink.angle = krRouteSegmentTemple.angle;
                    customAMapNaviLink.length = krRouteSegmentTemple.length;

                    // relationResponses is filled only by getKrRouteSegments, which memory mode
                    // never calls, so no scene counts match here.
                    for (RegionDetailRelationResponse regionDetailRelationResponse : relationResponses) {
                        if (TextUtils.equals(regionDetailRelationResponse.getPOI_start_ID(), krRouteSegmentTemple.poi.id)) {
                            if (TextUtils.equals(regionDetailRelationResponse.getPOI_end_ID(), krRouteSegmentNext.poi.id)) {
                                int sceneNumber = regionDetailRelationResponse.getSceneNumber();
                                customAMapNaviLink.sceneNumber = sceneNumber;
                                Log.e("setAllEdge33 ", customAMapNaviLink.toString() + " ");
                            }
                        }
                    }
                    customAMapNaviLinks.add(customAMapNaviLink);
                } else {
                    KrPOI krPOI = krRouteSegmentTemple.poi;
                    customAMapNaviLink = new CustomAMapNaviLink();
                    customAMapNaviLink.name = krPOI.name;
                    customAMapNaviLink.id = krPOI.id;
                    customAMapNaviLink.poiLat = krPOI.latitude;
                    customAMapNaviLink.poiLng = krPOI.longitude;
                    customAMapNaviLink.poiAction = krRouteSegmentTemple.action;
                    customAMapNaviLink.angle = krRouteSegmentTemple.angle;
                    customAMapNaviLink.length = krRouteSegmentTemple.length;
                    customAMapNaviLinks.add(customAMapNaviLink);
                }
            }
        }
        headInfo.add("从当前位置出发");

        for (int i = 0; i < customAMapNaviLinks.size() - 1; i++) {
            CustomAMapNaviLink customAMapNaviLink = customAMapNaviLinks.get(i);
            String poiName;
            if (i == 0) {
                poiName = "路口";
            } else {
                poiName = customAMapNaviLink.name;
            }
            int length = (int) customAMapNaviLink.length;
            float angle = customAMapNaviLink.angle;
            int sceneNumber = customAMapNaviLink.sceneNumber;
            String direction = GetCustomPoiPointControl.getCurrentDirection(angle);
            String s3 = customAMapNaviLinks.get(i + 1).poiAction;
            String headString;
            if (sceneNumber > 0) {
                headString = "朝" + direction + "行走" + length + "米通过" + poiName + s3 + "，会路过" + sceneNumber + "个景点";
            } else {
                headString = "朝" + direction + "行走" + length + "米通过" + poiName + s3;
            }
            if (TextUtils.equals(s3, "终点")) {
                if (sceneNumber > 0) {
                    headString = "朝" + direction + "行走" + length + "米，会路过" + sceneNumber + "个景点";
                } else {
                    headString = "朝" + direction + "行走" + length + "米";
                }
            }

            headInfo.add(headString);
        }

        headInfo.add("到达目的地");


        return headInfo;
    }

    /**
     * 初始化路径
     */
    public void krRoutePlan() {
        //初始化路径
        KrRoutePlanner krRoutePlanner = new KrRoutePlanner();
        // Loads the park graph into the planner and refreshes poiResponses and relationResponses.
        getKrRouteSegments(krRoutePlanner);
        krRouteSegments = krRoutePlanner.krPlanRoute(mStartPoint.getLatitude(),
                mStartPoint.getLongitude(), mEndPoint.getLatitude(), mEndPoint.getLongitude());
        // The link list is cleared before the rebuild so it stays index-aligned with the new
        // segments.
        customAMapNaviLinks.clear();
        for (int i = 0; i < krRouteSegments.size(); i++) {
            CustomAMapNaviLink customAMapNaviLink;
            if (i < krRouteSegments.size() - 1) {
                KrRouteSegment krRouteSegment = krRouteSegments.get(i);
                KrRouteSegment krRouteSegmentNext = krRouteSegments.get(i + 1);
                KrPOI krPOI = krRouteSegment.poi;
                customAMapNaviLink = new CustomAMapNaviLink();
                customAMapNaviLink.name = krPOI.name;
                customAMapNaviLink.id = krPOI.id;
                customAMapNaviLink.poiLat = krPOI.latitude;
                customAMapNaviLink.poiLng = krPOI.longitude;
                customAMapNaviLink.poiAction = krRouteSegment.action;
                customAMapNaviLink.angle = krRouteSegment.angle;
                customAMapNaviLink.length = krRouteSegment.length;

                for (RegionDetailRelationResponse regionDetailRelationResponse : relationResponses) {
                    if (TextUtils.equals(regionDetailRelationResponse.getPOI_start_ID(), krRouteSegment.poi.id)) {
                        if (TextUtils.equals(regionDetailRelationResponse.getPOI_end_ID(), krRouteSegmentNext.poi.id)) {
                            int sceneNumber = regionDetailRelationResponse.getSceneNumber();
                            customAMapNaviLink.sceneNumber = sceneNumber;
                        }
                    }
                }
                customAMapNaviLinks.add(customAMapNaviLink);
            } else {
                KrRouteSegment krRouteSegment = krRouteSegments.get(i);
                KrPOI krPOI = krRouteSegment.poi;
                customAMapNaviLink = new CustomAMapNaviLink();
                customAMapNaviLink.name = krPOI.name;
                customAMapNaviLink.id = krPOI.id;
                customAMapNaviLink.poiLat = krPOI.latitude;
                customAMapNaviLink.poiLng = krPOI.longitude;
                customAMapNaviLink.poiAction = krRouteSegment.action;
                customAMapNaviLink.angle = krRouteSegment.angle;
                customAMapNaviLink.length = krRouteSegment.length;
                customAMapNaviLinks.add(customAMapNaviLink);
            }
        }


        //初始化Krnavigation
        krNavigation = new KrNavigation();
        // A new KrNavigation replaces the old one, so snapping and turn checks use the replanned
        // points from the next fix on.
        krNavigation.setAllPoints(krRouteSegments);

        //初始化KrPoiProjection
        ArrayList<KrPOI> krPOIS = new ArrayList<>();
        // Scene records from the intent's region become POIs for the projection.
        for (RegionDetailSceneResponse regionDetailSceneResponse : regionDetailSceneResponses) {
            KrPOI krPOI = new KrPOI();
            String region_POI_name = regionDetailSceneResponse.getRegion_POI_name();
            String region_POI_id = regionDetailSceneResponse.getRegion_POI_ID();
            double region_POI_latitude = regionDetailSceneResponse.getRegion_POI_latitude();
            double region_POI_longitude = regionDetailSceneResponse.getRegion_POI_longitude();
            krPOI.name = region_POI_name;
            krPOI.id = region_POI_id;
            krPOI.latitude = region_POI_latitude;
            krPOI.longitude = region_POI_longitude;
            krPOIS.add(krPOI);
        }
        krPoiProjection = new KrPoiProjection(krRouteSegments, krPOIS);
        // Only POIs returned by the projection are checked by PoiAroundSearch; 30.0 is the
        // argument passed to GetProjectedPoi.
        routeKrPOIS = krPoiProjection.GetProjectedPoi(30.0);
        //展示路径地图
        addTrailMap1(krRouteSegments);
    }

    /**
     * 初始化路径
     */
    public void krRoutePlan2() {
        // The place-search helper is created only here, so PoiAroundSearch2 works only after the
        // memory route is built.
        poiAroundSearchUtils = new PoiAroundSearchUtils(mContext, this);
        krRouteSegments.clear();
        customAMapNaviLinks.clear();

        // Each downloaded point becomes one segment in order, carrying the stored id, action,
        // angle and distance; no name is set on these POIs.
        for (liteKrnaviDownloadMemoryRoutineMergedDataModel.DataBean.MemoryRoutineBean
                memoryRoutineBean : memoryRoutineMergedBeans) {
            KrRouteSegment krRouteSegment = new KrRouteSegment();
            KrPOI krPOI = new KrPOI(memoryRoutineBean.getMemory_point_latitude(),
                    memoryRoutineBean.getMemory_point_longitude());
            krPOI.id = memoryRoutineBean.getMemory_point_id();
            krRouteSegment.poi = krPOI;
            krRouteSegment.action = memoryRoutineBean.getMemory_point_action();
            krRouteSegment.angle = ((float) memoryRoutineBean.getMemory_point_angle());
            krRouteSegment.length = ((float) memoryRoutineBean.getMemory_point_distance());
            krRouteSegments.add(krRouteSegment);
        }

        for (int i = 0; i < krRouteSegments.size(); i++) {
            CustomAMapNaviLink customAMapNaviLink;
            if (i < krRouteSegments.size() - 1) {
                KrRouteSegment krRouteSegment = krRouteSegments.get(i);
                KrRouteSegment krRouteSegmentNext = krRouteSegments.get(i + 1);
                KrPOI krPOI = krRouteSegment.poi;
                customAMapNaviLink = new CustomAMapNaviLink();
                customAMapNaviLink.name = krPOI.name;
                customAMapNaviLink.id = krPOI.id;
                customAMapNaviLink.poiLat = krPOI.latitude;
                customAMapNaviLink.poiLng = krPOI.longitude;
                customAMapNaviLink.poiAction = krRouteSegment.action;
                customAMapNaviLink.angle = krRouteSegment.angle;
                customAMapNaviLink.length = krRouteSegment.length;

                for (RegionDetailRelationResponse regionDetailRelationResponse : relationResponses) {
                    if (TextUtils.equals(regionDetailRelationResponse.getPOI_start_ID(), krRouteSegment.poi.id)) {
                        if (TextUtils.equals(regionDetailRelationResponse.getPOI_end_ID(), krRouteSegmentNext.poi.id)) {
                            int sceneNumber = regionDetailRelationResponse.getSceneNumber();
                            customAMapNaviLink.sceneNumber = sceneNumber;
                        }
                    }
                }
                customAMapNaviLinks.add(customAMapNaviLink);
            } else {
                KrRouteSegment krRouteSegment = krRouteSegments.get(i);
                KrPOI krPOI = krRouteSegment.poi;
                customAMapNaviLink = new CustomAMapNaviLink();
                customAMapNaviLink.name = krPOI.name;
                customAMapNaviLink.id = krPOI.id;
                customAMapNaviLink.poiLat = krPOI.latitude;
                customAMapNaviLink.poiLng = krPOI.longitude;
                customAMapNaviLink.poiAction = krRouteSegment.action;
                customAMapNaviLink.angle = krRouteSegment.angle;
                customAMapNaviLink.length = krRouteSegment.length;
                customAMapNaviLinks.add(customAMapNaviLink);
            }
        }

        customAMapNaviLinks.clear();
        for (int i = 0; i < krRouteSegments.size(); i++) {
            CustomAMapNaviLink customAMapNaviLink;
            if (i < krRouteSegments.size() - 1) {
                KrRouteSegment krRouteSegment = krRouteSegments.get(i);
                KrRouteSegment krRouteSegmentNext = krRouteSegments.get(i + 1);
                KrPOI krPOI = krRouteSegment.poi;
                customAMapNaviLink = new CustomAMapNaviLink();
                customAMapNaviLink.name = krPOI.name;
                customAMapNaviLink.id = krPOI.id;
                customAMapNaviLink.poiLat = krPOI.latitude;
                customAMapNaviLink.poiLng = krPOI.longitude;
                customAMapNaviLink.poiAction = krRouteSegment.action;
                customAMapNaviLink.angle = krRouteSegment.angle;
                customAMapNaviLink.length = krRouteSegment.length;

                for (RegionDetailRelationResponse regionDetailRelationResponse : relationResponses) {
                    if (TextUtils.equals(regionDetailRelationResponse.getPOI_start_ID(), krRouteSegment.poi.id)) {
                        if (TextUtils.equals(regionDetailRelationResponse.getPOI_end_ID(), krRouteSegmentNext.poi.id)) {
                            int sceneNumber = regionDetailRelationResponse.getSceneNumber();
                            customAMapNaviLink.sceneNumber = sceneNumber;
                        }
                    }
                }
                customAMapNaviLinks.add(customAMapNaviLink);
            } else {
                KrRouteSegment krRouteSegment = krRouteSegments.get(i);
                KrPOI krPOI = krRouteSegment.poi;
                customAMapNaviLink = new CustomAMapNaviLink();
                customAMapNaviLink.name = krPOI.name;
                customAMapNaviLink.id = krPOI.id;
                customAMapNaviLink.poiLat = krPOI.latitude;
                customAMapNaviLink.poiLng = krPOI.longitude;
                customAMapNaviLink.poiAction = krRouteSegment.action;
                customAMapNaviLink.angle = krRouteSegment.angle;
                customAMapNaviLink.length = krRouteSegment.length;
                customAMapNaviLinks.add(customAMapNaviLink);
            }
        }

        //初始化Krnavigation
        krNavigation = new KrNavigation();
        // Memory mode builds no POI projection, so routeKrPOIS stays unset; only park mode's
        // PoiAroundSearch reads it.
        krNavigation.setAllPoints(krRouteSegments);
        //展示路径地图
        addTrailMap1(krRouteSegments);
    }

    private void getKrRouteSegments(KrRoutePlanner krRoutePlanner) {
        ArrayList<KrLink> krLinks = new ArrayList<>();
        ArrayList<KrPOI> krPOIS = new ArrayList<>();
        poiResponses.clear();
        relationResponses.clear();
        // The graph region comes from preferences, not from the intent's region_id, which only
        // selects the scene table.
        int wisdomPark_regionId = SpUtils.getWisdomParkRegionId();
        poiResponses = DatabaseUtils.getInstance().readRegionDetailPoiTable(wisdomPark_regionId);
        relationResponses = DatabaseUtils.getInstance().readRegionDetailRelationTable(wisdomPark_regionId);
        for (int i = 0; i < poiResponses.size(); i++) {
            RegionDetailPoiResponse regionDetailPoiResponse = poiResponses.get(i);
            KrPOI krPOI = new KrPOI();
            krPOI.id = regionDetailPoiResponse.getRegion_POI_ID();
            krPOI.latitude = regionDetailPoiResponse.getRegion_POI_latitude();
            krPOI.longitude = regionDetailPoiResponse.getRegion_POI_longitude();
            krPOIS.add(krPOI);
        }
        for (int i = 0; i < relationResponses.size(); i++) {
            RegionDetailRelationResponse regionDetailRelationResponse = relationResponses.get(i);
            // Each relation row becomes an edge from its start id to its end id, weighted by the
            // stored POI distance.
            KrLink krlink = new KrLink();
            krlink.startPoiID = regionDetailRelationResponse.getPOI_start_ID();
            krlink.endPoiID = regionDetailRelationResponse.getPOI_end_ID();
            krlink.distance = regionDetailRelationResponse.getPOI_distance();
            krLinks.add(krlink);
        }
        krRoutePlanner.setAllEdge(krLinks, krPOIS);
    }


    /**
     * 地图上显示路径
     *
     * @param krRouteSegments
     */
    private void addTrailMap1(List<KrRouteSegment> krRouteSegments) {
        // Draws the full route as a 20 px gray line. The line is kept in polyline1, so a replan
        // removes it before drawing the new route.
        if (krRouteSegments == null || krRouteSegments.size() <= 0) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        for (KrRouteSegment krRouteSegment : krRouteSegments) {
            double poiLongitude = krRouteSegment.poi.latitude;
            double poiLatitude = krRouteSegment.poi.longitude;
            LatLng latLng = new LatLng(poiLongitude, poiLatitude);
            latLngs.add(latLng);
        }
        if (polyline1 != null) {
            polyline1.remove();
        }
        polyline1 = aMap.addPolyline(new PolylineOptions().
                addAll(latLngs).width(20).color(Color.parseColor("#999999")).geodesic(true));

        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng latLng : latLngs) {
            bounds.include(latLng);
        }
    }

    private Timer mTimerUploadAngle;

    private void startTimerTaskUploadAngle() {
        if (mTimerUploadAngle == null) {
            mTimerUploadAngle = new Timer();
        }
        // Runs at once and then every 50 ms on the Timer's own thread, pushing the latest offset
        // into whichever KrNavigation is current.
        mTimerUploadAngle.schedule(new TimerTask() {
            @Override
            public void run() {
                if (krNavigation != null) {
                    krNavigation.setDirectionData(offest_angle);
                }
            }
        }, 0, 50);
    }

    private void stopTimerTaskUploadAngle() {
        if (mTimerUploadAngle != null) {
            // Nulled after cancel because a cancelled Timer cannot schedule again; a later start
            // then creates a new one.
            mTimerUploadAngle.cancel();
            mTimerUploadAngle = null;
        }
    }

    private void upLoadTrailData() {

    }
}
