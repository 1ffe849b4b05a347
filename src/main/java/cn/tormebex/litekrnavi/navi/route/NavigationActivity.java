/*
 * Runs spoken walking navigation on a map view, from the start and end points in the launching
 * intent to arrival. Once the navigation engine initialises it plans a walking route, and each
 * update from it becomes speech, vibration and on-screen text. A separate location client, fixing
 * every 2 seconds, drives the off-route check, the signal score, nearby-POI lookups and the
 * heading-offset alarm. Heading comes from the phone orientation sensor or, while connected, from
 * a glasses device whose messages arrive on mHandler; the current road bearing is broadcast back
 * to it with code 12. Fields such as current_road_angle, remain_distance, mLatLonPoint and
 * isNaviEnd are written by one callback and read by the others. On arrival the trip is uploaded
 * once and a summary panel with sharing is shown; leaving asks for confirmation and returns to a
 * map screen.
 */
package cn.tormebex.litekrnavi.navi.route;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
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
import cn.tormebex.litekrnavi.http.api.HttpConstant;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ShareInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.AnswerListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.FriendTelListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.PersonalInfoBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.QuestionListBean;
import cn.tormebex.litekrnavi.model.CollectLocationModel;
import cn.tormebex.litekrnavi.model.FindPoiUploadModel;
import cn.tormebex.litekrnavi.model.LevelModel;
import cn.tormebex.litekrnavi.model.UploadPageModel;
import cn.tormebex.litekrnavi.navi.baidu.BaiduMapActivity;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.route.adapter.NaviWalkForHeadListAdapter;
import cn.tormebex.litekrnavi.navi.route.bean.UploadNaviRecordBean;
import cn.tormebex.litekrnavi.navi.route.utils.DeviationFromRoute;
import cn.tormebex.litekrnavi.navi.route.utils.GetCustomPoiPointControl;
import cn.tormebex.litekrnavi.navi.route.utils.NaviPointControl;
import cn.tormebex.litekrnavi.navi.route.utils.NaviTrafficTurnParse;
import cn.tormebex.litekrnavi.navi.route.utils.PoiSearchControl;
import cn.tormebex.litekrnavi.navi.route.utils.WalkRouteSerachControl;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoFind;
import cn.tormebex.litekrnavi.ui.glasses.BLEService;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.ui.glasses.GlassSetMainActivity;
import cn.tormebex.litekrnavi.ui.glasses.bean.ServiceReceiverBean;
import cn.tormebex.litekrnavi.ui.glasses.constans.Constants;
import cn.tormebex.litekrnavi.ui.glasses.utils.BLEUtils;
import cn.tormebex.litekrnavi.ui.gps.GpsScoreInfoActivity;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.ui.settings.SetNaviParamActivity;
import cn.tormebex.litekrnavi.utils.DialogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.NotificationUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.StatisticsUtils;
import cn.tormebex.litekrnavi.widget.UnbindDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 步行导航页面，提供语音反馈、偏航角度、方向播报、查找兴趣点
 */
public class NavigationActivity extends BaseBluetoothTabActivity implements
        AMapLocationListener,
        AMap.OnMarkerClickListener,
        AMapNaviListener,
        FindPoiUploadModel.MapModelInterface,
        CollectLocationModel.uploadCollectLocationInterface,
        SensorEventListener,
        PoiSearchControl.PoiSearchFunc,
        WalkRouteSerachControl.WaklRouteSerachFunc,
        NaviTrafficTurnParse.NaviTrafficTurnParseFunc,
        DeviationFromRoute.DeviationFromRouteFunc,
        AMapNaviViewListener,
        LevelModel.LevelModelInterface {
    /**
     * Views bound by ButterKnife.bind in onCreate; none of these fields may be touched before that
     * call has run.
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.navi_layout)
    View naviLayout;
    @BindView(R.id.text_beyond_number)
    TextView text_beyond_number;
    @BindView(R.id.text_navi_distance)
    TextView text_navi_distance;
    @BindView(R.id.text_navi_distance_unit)
    TextView text_navi_distance_unit;
    @BindView(R.id.text_recommend)
    TextView text_recommend;
    @BindView(R.id.text_current_time)
    TextView text_current_time;
    @BindView(R.id.text_navi_time)
    TextView text_navi_time;
    @BindView(R.id.ll_navi_buttom)
    LinearLayout llNaviButton;
    @BindView(R.id.tv_cutoff_line)
    TextView tvCutOff;
    @BindView(R.id.tv_navi_more)
    LinearLayout tvNaviMore;
    @BindView(R.id.lin_set_button)
    LinearLayout llSetButton;
    @BindView(R.id.layout_distance)
    LinearLayout layout_distance;
    @BindView(R.id.layout_time_info)
    LinearLayout layout_time_info;
    @BindView(R.id.layout_percent)
    LinearLayout layout_percent;
    @BindView(R.id.ll_navi_more)
    LinearLayout ll_navi_more;
    @BindView(R.id.iv_turn_direction)
    ImageView ivTurnDirection;
    @BindView(R.id.iv_signal_info)
    ImageButton ivSignalInfo;
    /**
     * Despite its id, this view shows the road-angle text that offsetAngleShow builds, and
     * onLocationChanged hides it once the trip has ended.
     */
    @BindView(R.id.tv_title_name)
    TextView tvOffsetAngle;
    @BindView(R.id.tv_remain_distance)
    TextView tvRemainDistance;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.tv_next_road)
    TextView tvNextRoad;
    @BindView(R.id.tv_now_address)
    TextView tvNowAddress;
    @BindView(R.id.iv_glass_navi)
    ImageView ivGlassSpeak;
    @BindView(R.id.iv_free_walk_navi)
    ImageView ivFreeWalk;
    @BindView(R.id.iv_compass_click)
    ImageView ivCompassClick;
    //需要用到的地图定位
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    //高德地图的地图控制器
    private AMap aMap;
    //高德导航实例
    private AMapNavi mAMapNavi;
    //起始点
    private LatLonPoint mStartPoint;
    /**
     * Steps of the calculated walking path, assigned in onCalculateRouteSuccess and null before
     * that. It is indexed by current_step and current_link and handed to the turn parser, the
     * off-route check and the route-detail search.
     */
    private List<AMapNaviStep> naviStepsList;
    //终点
    private LatLonPoint end_poi_point;
    private String start_name, end_name;
    private int tabPosition;
    private AMapNaviPath mAMapNaviPath;
    private LatLonPoint mLatLonPoint;
    /**
     * Bearing in degrees of the road being walked. It is first taken from the first link of the
     * route, then replaced by each getTrafficTurnDescSuccess call. offsetAngleShow, the
     * starting-heading phrase and the destination-side test all measure against it.
     */
    private double current_road_angle;
    private int current_step, current_link;
    LatLonPoint currentLatLonPoint;
    @BindView(R.id.mapView)
    AMapNaviView mMapView;
    /**
     * remain_distance is the whole-route distance left, in metres, from the latest navigation
     * update. murStepRetainDistance is the distance left in the current step and limits vibrated
     * turn announcements to the last 50 m.
     */
    private int remain_distance, murStepRetainDistance;
    private String nextRoadName;//下一道路名称
    private String currentRoadName;//当前道路名称
    /**
     * allTrailDistance starts as the first remaining distance and is carried across reroutes.
     * Example: 800 at the start; a yaw with 500 left gives 800-500=300 walked, and a new route of
     * 600 then gives 300+600=900.
     */
    private int remain_time, allTrailDistance;
    /**
     * Last raw coordinate, written by both location streams. onReCalculateRouteForYaw uses it as
     * the new starting point.
     */
    private double latitude_listening, longitude_listening;//定位GPS坐标
    /**
     * Set by onReCalculateRouteForYaw and consumed by the next onNaviInfoUpdate, which adds the
     * new route's remaining distance to allTrailDistance.
     */
    private boolean isOutWay = false;
    public Vibrator vibrator;
    private FindPoiUploadModel findPoiUploadModel;
    private CollectLocationModel collectLocationModel;
    private LevelModel levelModel;
    public GetCustomPoiPointControl naviGetCustomPoi;
    public String routeName;
    private NaviWalkForHeadListAdapter mWalkSegmentListAdapter;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.rl_add_poi)
    RelativeLayout rlAddPoi;
    @BindView(R.id.rl_compass_click)
    RelativeLayout rlCompassClick;
    @BindView(R.id.rl_enter_park)
    RelativeLayout rlEnterPark;
    /**
     * 0 while the extra button row is collapsed and 1 while it is expanded; the tv_navi_more click
     * flips it.
     */
    int naviMoreIndex = 0;
    /**
     * Written only from the navigation engine's location callback; isEndPointLeftOrRight measures
     * the bearing to the destination from this point.
     */
    private double mAmapLatitude, mAmapLongitude;//高德导航定位GPS坐标
    /**
     * Written from onNaviInfoUpdate; these coordinates are stored with each POI logged in
     * free-walk mode.
     */
    private double mNaviAmapLatitude, mNaviAmapLongitude;//高德导航定位坐标
    /**
     * True until the first navigation update, which records the starting route length and
     * schedules the first road-angle push.
     */
    private boolean isFirst = true;
    private String poiDirection = "", poiName = "", poiAddress = "";
    /**
     * Last POI name announced in free-walk mode. It starts empty, so the first non-empty POI name
     * counts as a change.
     */
    private String poiStringTemp = "";
    private String corner_string;
    /**
     * Remaining distance at the last periodic distance announcement. It starts at 0, so the first
     * update usually triggers an announcement.
     */
    private int remain_distance_temp;
    /**
     * Step in metres between spoken distance reminders; 0 turns them off. onResume reloads it from
     * settings.
     */
    private int mSpeakDistance = 0;
    private String rockSetType;
    private int offest_angle;
    private String offest_angle_string;
    /**
     * Offset-angle alarm threshold, read from the "roadAngle" setting in onResume. 200 means off;
     * offest_angle is normalised to -180..180, so no threshold above 180 can fire.
     */
    private int setting_angle = 200;
    private PopupWindow popupWindow;
    public boolean offestAngleSpeak = true;
    private boolean mFreeWalk;
    /**
     * True while navigating. A confirmed exit sets it false before finish(), so the onPause that
     * follows skips its "still serving" announcement.
     */
    private boolean finishNaviIndex = true;
    private Activity mContext;
    @BindView(R.id.rl_point_detail_around)
    RelativeLayout rlPointDetailAround;
    @BindView(R.id.rl_navi_setting)
    RelativeLayout rl_navi_setting;
    /**
     * Acts as a one-shot latch rather than a distance. 30 means the off-route warning may still be
     * spoken; 40 means it has already been given. Only onReCalculateRouteForYaw sets it back to
     * 30. The 30 m test in getDeviationFromRouteSuccess is a separate literal.
     */
    int DeviationDistanceThreshold = 30;//偏航距离阈值
    /**
     * Set by tapping the address text and cleared by the next POI result, which then speaks the
     * current place. It is a field, distinct from the inherited playCurrentLocation(int, String)
     * method.
     */
    private boolean playCurrentLocation = false;

    /**
     * 导航结束
     */
    private boolean isNaviEnd;
    //导航记录已上传
    private boolean isNaviRecordUploaded;
    @BindView(R.id.rl_bottom_tab)
    RelativeLayout rl_bottom_tab;
    /**
     * Set at the end of onCreate. uploadNavi and the summary panel derive trip duration from it in
     * whole seconds.
     */
    private long navigation_start_time = 0L;
    /**
     * Filled by uploadNavigationRecordSuccess. The share link reads navigation_id from it, so
     * sharing depends on a completed record upload.
     */
    private UploadNaviRecordBean.UploadNaviRecordBaseBean uploadNaviRecordBaseBean;
    /**
     * Registered with BLEService in every onResume and also used for delayed posts. It dispatches
     * on msg.what: 104 carries device data, 110 marks connected, 101 disconnected, 106 asks for an
     * automatic reconnect, and 103 is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 104://接收到硬件数据
                    String receive = (String) msg.obj;
                    // Empty or null payloads are dropped before parsing.
                    if (TextUtils.isEmpty(receive)) {
                        return;
                    }
                    // Glasses model 1 hands the raw text to the inherited parser. Other models
                    // send JSON with "code" and "data": code 9 is a heading angle, code 8 a
                    // battery percentage. getInt throws JSONException on a missing key; the
                    // exception is caught and logged, so a malformed message changes no state.
                    if (SpUtils.getGlassesModel() == 1) {
                        processReceiveData(receive);
                    } else {
                        try {
                            JSONObject object = new JSONObject(receive);
                            int code = object.getInt("code");
                            if (code == 9) {
                                int initAngle = object.getInt("data");// 眼镜角度
                                // onSensorChanged reads receiveAngle and uses it instead of the
                                // phone heading while connected and below 362.
                                receiveAngle = initAngle;
                            } else if (code == 8) {
                                int batter = object.getInt("data");// 眼镜电量
                                battery = batter;
                                ivGlassSpeak.setContentDescription("启明眼镜已连接当前电量百分之" + battery);
                                textBatteryInfo.setVisibility(View.VISIBLE);
                                textBatteryInfo.setText(battery + "%");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 103:
                    break;
                case 110://眼镜已连接
                    ivGlassSpeak.setImageResource(R.drawable.navi_glass_red_image_new);
                    ivGlassSpeak.setContentDescription("启明眼镜已连接当前电量百分之" + SpUtils.getBattery());
                    textBatteryInfo.setVisibility(View.VISIBLE);
                    textBatteryInfo.setText(SpUtils.getBattery() + "%");
                    //延时通知服务开启角度推送
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                            serviceReceiverBean.setAction_angle_switch(1);
                            serviceReceiverBean.setCode(13);
                            BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                        }
                    }, 500);
                    break;
                case 101://眼镜未连接
                    ivGlassSpeak.setImageResource(R.drawable.navi_glass_image);
                    ivGlassSpeak.setContentDescription("设备设置按钮");
                    textBatteryInfo.setVisibility(View.GONE);
                    break;
                case 106://蓝牙自动连接
                    // A reconnect attempt made from the handler, with this activity as the
                    // context.
                    BLEUtils.autoConnectedBluetooth(NavigationActivity.this);
                    break;
            }
        }
    };
    //高德地图陀螺仪控制初始化
    private SensorManager mSensorManager;
    private Sensor sensorOrientation;
    private Sensor sensoraccelerater;
    private boolean accuracyFirst = true;
    /**
     * accuracyStatus holds 1 for good accuracy, 2 for poor and 3 for a long poor run. accuracyTime
     * grows by 2 for each poor fix. accuracyFirst lets the step to 3 happen once per poor run;
     * showAccuracy traces this.
     */
    private int accuracyStatus = 1;
    private int accuracyTime;
    /**
     * Makes the summary panel fill in only once, even if the record-upload success callback
     * arrives again.
     */
    private boolean isCalculateSuccess = false;
    @BindView(R.id.text_battery_info)
    TextView textBatteryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.navi_amap);
        ButterKnife.bind(this);
        // The order of these calls matters. initTitle sets mContext, which initLocation and the
        // broadcast below use. initBundleData must run before initNaviMapView adds the navigation
        // listener, because onInitNaviSuccess reads the start and end points. initMap calls
        // mMapView.onCreate before the map is used.
        initTitle();
        initModel();
        initBundleData();
        initMap(savedInstanceState);
        initNaviMapView();
        initLocation();
        // Tries to reconnect the glasses, then asks the service to start angle pushes with code 13
        // and switch 1. The exit dialogs send the same code with switch 0.
        BLEUtils.autoConnectedBluetooth(this);
        ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
        serviceReceiverBean.setAction_angle_switch(1);
        serviceReceiverBean.setCode(13);
        BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
        navigation_start_time = System.currentTimeMillis();
        //应用统计
        new UploadPageModel(this).liteKrnaviUploadAppPageUse("导航页面");
    }

    /**
     * 初始化标题和副标题显示--默认显示搜索图标
     */
    private void initTitle() {
        // mContext must be assigned before anything else uses it; onCreate's broadcast and
        // initLocation both read it.
        mContext = this;
        tvRight.setImageResource(R.drawable.navigation_simulate_image);
        tvRight.setContentDescription("路线详情");
        tvRight.setVisibility(View.VISIBLE);
        rlPointDetailAround.setVisibility(View.GONE);
        rlEnterPark.setVisibility(View.GONE);
        rl_navi_setting.setVisibility(View.VISIBLE);
        setTouchDelegate(tvNaviMore, 75, 25);
    }

    /**
     * 高德地图陀螺仪控制初始化
     */
    private void initModel() {
        // This local shadows the mContext field and is used only to reach the SENSOR_SERVICE
        // constant.
        Activity mContext = this;
        mSensorManager = (SensorManager) getSystemService(mContext.SENSOR_SERVICE);
        sensorOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensoraccelerater = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 20000 is the sampling period in microseconds, so 20 ms. Both sensors report to
        // onSensorChanged. onResume re-registers the orientation sensor, and onDestroy unregisters
        // everything.
        mSensorManager.registerListener(this, sensorOrientation, 20000);
        mSensorManager.registerListener(this, sensoraccelerater, 20000);
        //获取一个vibrator对象播放震动
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        //以当前时间作为轨迹名称
        routeName = MyUtils.getTimeString();
        naviGetCustomPoi = new GetCustomPoiPointControl();
        findPoiUploadModel = new FindPoiUploadModel(this, this);
        collectLocationModel = new CollectLocationModel(this, this);
        levelModel = new LevelModel(this, this);
    }

    /**
     * Reads the trip endpoints from the intent. Both points are required: onInitNaviSuccess,
     * uploadNavi, the summary panel and the share link all dereference them. tabPosition defaults
     * to 0.
     */
    private void initBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            mStartPoint = intent.getParcelableExtra("start_poi_point");
            end_poi_point = intent.getParcelableExtra("end_poi_point");
            // mLatLonPoint holds the start point until the first location fix replaces it.
            mLatLonPoint = mStartPoint;
            start_name = intent.getStringExtra("start_name");
            end_name = intent.getStringExtra("end_name");
            tabPosition = intent.getIntExtra("tabPosition", 0);
        }
    }

    private void initNaviMapView() {
        // Gets the navigation singleton through the application context and subscribes this
        // activity to its callbacks. onDestroy stops and destroys it.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        mMapView.setAMapNaviViewListener(this);
        // At this point mFreeWalk and isCompass_dialog still hold their startup values. onResume
        // reloads both from settings and redraws the two icons.
        if (mFreeWalk) {
            ivFreeWalk.setContentDescription("随意走 已开启");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_red_image);
        } else {
            ivFreeWalk.setContentDescription("随意走 已关闭");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_image);
        }
        if (isCompass_dialog) {
            ivCompassClick.setContentDescription("朝向 已开启");
            ivCompassClick.setImageResource(R.drawable.navi_compass_red);
        } else {
            ivCompassClick.setContentDescription("朝向 已关闭");
            ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        }
    }

    /**
     * 地图的设置
     */
    private void initMap(Bundle bundle) {
        mMapView.onCreate(bundle);
        // On a repeat call, the existing map's overlays are cleared before the map is fetched
        // again.
        if (aMap == null) {
            //实例化AMap对象
            aMap = mMapView.getMap();
        } else {
            aMap.clear();
            aMap = mMapView.getMap();
        }
        //设置放大放小按钮是不可见
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置手势缩放，开启
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        //设置地图不可旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //设置地图倾斜手势，不可用
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        //导航视图
        AMapNaviViewOptions options = mMapView.getViewOptions();
        options.setTrafficLayerEnabled(false);
        options.setCompassEnabled(false);
        options.setLayoutVisible(false);
        //是否自动缩放
        options.setAutoChangeZoom(true);
        //是否显示车道信息
        options.setLaneInfoShow(true);
        options.setNaviNight(true);
        options.setTrafficInfoUpdateEnabled(true);
        options.setRouteListButtonShow(false);
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_indactor_image));
        // Alpha 66 of 255 gives a translucent blue for the accuracy circle's stroke and fill.
        int strokeColor = Color.argb(66, 34, 119, 185);
        int fillColor = Color.argb(66, 34, 119, 185);
        locationStyle.strokeColor(strokeColor);
        locationStyle.radiusFillColor(fillColor);
        aMap.setMyLocationStyle(locationStyle);
        mMapView.setViewOptions(options);
    }

    /***
     * 跳转到导航设置界面
     */
    private void skipToNaviSetting() {
        Intent intent = new Intent(this, SetNaviParamActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.tv_back, R.id.iv_add_poi, R.id.iv_navi_setting, R.id.iv_compass_click,
            R.id.tv_right, R.id.tv_now_address, R.id.iv_free_walk_navi,
            R.id.tv_navi_more, R.id.iv_glass_navi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回
                //弹出退出框
                upLoadTrailRoute();
                break;
            case R.id.tv_right://步行路线详情
                // The route-detail search answers through sucess(), which opens the step-list
                // popup.
                WalkRouteSerachControl.getInstance().walkRouteSearch(mContext, mLatLonPoint, end_poi_point, naviStepsList, this);
                break;
            case R.id.iv_add_poi://添加收藏兴趣点
                // The dialog is prefilled with the last POI name found around the user.
                savePointInteresting(poiName);
                break;
            case R.id.iv_glass_navi://连接硬件
                // Guard order: Bluetooth off gives a spoken notice; if no user is stored, the
                // login screen opens; only then does the glasses settings screen open.
                if (!BLEUtils.BluetoothIsEnabled(NavigationActivity.this)) {
                    ttsUtils.TTSSpeak("蓝牙未开启");
                    return;
                }
                String userName = SpUtils.getUserName();
                // After login, onActivityResult opens the glasses settings when the login screen
                // returns LOGIN_MAP_NAVIGATION_CODE as its result code.
                if (userName == null || userName.length() <= 0) {
                    MyUtils.toast("请登录注册");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                GlassSetMainActivity.actionStart(mContext);
                break;
            case R.id.iv_compass_click://朝向打开
                CompassClick();
                break;
            case R.id.iv_free_walk_navi://开启自由行走模式
                freeWalk();
                break;
            case R.id.iv_navi_setting://跳转到导航设置界面
                skipToNaviSetting();
                break;
            case R.id.tv_navi_more://选项框
                // Toggles the extra buttons and swaps the background between a top-cornered and a
                // fully rounded shape, so the panel outline matches what is shown.
                if (naviMoreIndex == 0) {
                    tvNaviMore.setContentDescription("更多功能，已展开");
                    llNaviButton.setVisibility(View.VISIBLE);
                    tvCutOff.setVisibility(View.VISIBLE);
                    llSetButton.setBackgroundResource(R.drawable.button_background_top_corner_dark_gray_bottom);
                    naviMoreIndex = 1;
                } else {
                    tvNaviMore.setContentDescription("更多功能，未展开，轻点两下以展开更多操作");
                    llNaviButton.setVisibility(View.GONE);
                    tvCutOff.setVisibility(View.GONE);
                    llSetButton.setBackgroundResource(R.drawable.button_background_two_dark_gray_bottom);
                    naviMoreIndex = 0;
                }
                break;
            case R.id.tv_now_address://播放地址
                // Nothing is spoken here. The next POI result, from either location stream, sees
                // the flag and announces the current place.
                playCurrentLocation = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the result code, not the request code, with the login constant.
        if (resultCode == Constants.LOGIN_MAP_NAVIGATION_CODE) {
            GlassSetMainActivity.actionStart(mContext);
        }
    }

    @Override
    public void sucess(ArrayList<String> peripheralName) {
        initRoutePopWindow(peripheralName);
    }

    private void initRoutePopWindow(ArrayList<String> walkSegmentList) {
        // A new content view is inflated on every call, while the PopupWindow itself is created
        // once and reused.
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.walk_simute, null);
        if (popupWindow == null) {
            // The view passed to the constructor is replaced by setContentView a few lines later.
            popupWindow = new PopupWindow(findViewById(R.id.navi_layout), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(popupView);
        //popupWindow 获取焦点
        popupWindow.setFocusable(true);
        //设置弹出动画
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        popupWindow.showAtLocation((View) findViewById(R.id.navi_layout), Gravity.BOTTOM, 0, 0);
        ListView mListView = (ListView) popupView.findViewById(R.id.popup_route_detail_list);
        TextView close_simulate = (TextView) popupView.findViewById(R.id.popup_detail_back);
        close_simulate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //初始化适配器
        mWalkSegmentListAdapter = new NaviWalkForHeadListAdapter(mContext, walkSegmentList);
        View truckHeader = View.inflate(mContext, R.layout.walk_setgment_list_adapter2, null);
        TextView text_busLineName = (TextView) truckHeader.findViewById(R.id.tv_busLineName);
        text_busLineName.setText("从当前位置出发");
        mListView.addHeaderView(truckHeader);
        mListView.setAdapter(mWalkSegmentListAdapter);
    }

    /**
     * 保存兴趣点
     */
    private void savePointInteresting(String addressName) {
        // On confirm, a signed-in user's point is uploaded to the server; otherwise it is written
        // to the local table and a toast is shown. The upload takes longitude before latitude as
        // floats, while the local write takes latitude first as doubles.
        DialogUtils dialogUtils = DialogUtils.getInstance();
        dialogUtils.savePointInteresting(addressName, mContext, new DialogUtils.SavePointInterface() {
            @Override
            public void savePointInterfaceYes(EditText edit_user, String name) {
                String username = SpUtils.getUserName();
                if (username.length() > 0) {
                    collectLocationModel.uploadCollectLocation(name, poiAddress, (float) mLatLonPoint.getLongitude(), (float) mLatLonPoint.getLatitude());
                } else {
                    DatabaseUtils.getInstance().writeSaveAddAddress(name, mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude(), poiAddress);
                    MyUtils.toast(name + "收藏成功");
                }
            }

            @Override
            public void savePointInterfaceNo(EditText edit_user) {
            }
        });
    }

    @Override
    public void onBackClick() {
        upLoadTrailRoute();
    }

    /***
     * 自由走模式打开
     */
    public void freeWalk() {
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

    /***
     * 朝向播报开关
     */
    public void CompassClick() {
        // While the glasses are available the button only speaks a direction description.
        // Otherwise it toggles compass announcements and persists the choice. Clearing
        // mPreviousDirectionStr makes the next orientation event speak the direction at once.
        if (SpUtils.getAvailable()) {
            playCurrentLocation(1, getString(R.string.direction_desc));
        } else {
            isCompass_dialog = !isCompass_dialog;
            SpUtils.putIsCompass(isCompass_dialog);
            if (isCompass_dialog) {
                ivCompassClick.setContentDescription("朝向 已开启");
                ivCompassClick.setImageResource(R.drawable.navi_compass_red);
                StatisticsUtils.liteKrnaviUploadAppButtonUse("朝向", true);
            } else {
                ivCompassClick.setContentDescription("朝向 已关闭");
                ivCompassClick.setImageResource(R.drawable.navi_compass_image);
                StatisticsUtils.liteKrnaviUploadAppButtonUse("朝向", false);
            }
            mPreviousDirectionStr = "";
        }
    }

    /***
     * 弹出退出导航提醒框
     */
    private void upLoadTrailRoute() {
        // Shows a non-cancelable confirmation. Confirming stops the device's angle pushes (code
        // 13, switch 0), stores that navigation is no longer active, and clears finishNaviIndex.
        // That flag must be cleared before finish(), so the resulting onPause stays silent.
        final UnbindDialog dialog = new UnbindDialog(this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new UnbindDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                serviceReceiverBean.setAction_angle_switch(0);
                serviceReceiverBean.setCode(13);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                offestAngleSpeak = false;
                SpUtils.putLastIsNavi(false);
                finishNaviIndex = false;
                Intent intent;
                // When the "map_type" setting equals its default value MapActivity opens; any
                // other value opens the other map activity.
                if (SpUtils.getString("map_type", "高德地图").equals("高德地图")) {
                    intent = new Intent(mContext, MapActivity.class);
                } else {
                    intent = new Intent(mContext, BaiduMapActivity.class);
                }
                // CLEAR_TOP removes activities stacked above an existing instance of the target,
                // so navigation is not left in the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
        dialog.setContent("是否退出导航");
    }

    @Override
    public void onGetNavigationText(int type, String turnType) {
        // After the first off-route line, later ones are dropped until a reroute resets the latch;
        // the first one still reaches playSoundString further down.
        if (turnType.contains("您可能已偏离路线") && DeviationDistanceThreshold != 30) {
            return;
        }
        if (turnType.contains("您可能已偏离路线")) {
            DeviationDistanceThreshold = 40;
        }
        // Start and weather-safety lines are replaced by "from current location, <heading>, set
        // off", built from the current heading and the road bearing.
        if (turnType.contains("步行导航开始，从当前位置") || turnType.contains("夜间出行，请注意安全") ||
                turnType.contains("雨天出行，请注意安全")) {
            String startHeadIndex = GetCustomPoiPointControl.getHeadStringStart(calAngle, current_road_angle);
            playSoundString(0, "从当前位置" + startHeadIndex + "出发");
            return;
        }
        // Turn phrases are vibrated for 500 ms and spoken only in the last 50 m of a step. Farther
        // turn phrases fall through to the else branch and are spoken without vibration.
        if ((turnType.contains("转") || turnType.contains("右前") || turnType.contains("右后") ||
                turnType.contains("左前") || turnType.contains("左后")) && murStepRetainDistance <= 50) {
            corner_string = turnType;
            vibrator.vibrate(500);
            playSoundString(1, corner_string);
        } else {
            // This test is true for any text containing "目的地" while no more than 50 m remain. On a
            // match the trip is marked ended and the free-walk setting is stored as on.
            if ((turnType.equals("目的地在您左侧，步行导航结束") | (turnType.equals("目的地在您右侧，步行导航结束")) |
                    (turnType.equals("目的地在您附近，步行导航结束")) | (turnType.equals("目的地在您右侧") |
                    (turnType.equals("目的地在您左侧")) | (turnType.contains("目的地"))) |
                    (turnType.equals("到达目的地附近，步行导航结束")) | (turnType.equals("目的地在您前方"))) && remain_distance <= 50) {
                vibrator.vibrate(500);
                // The left or right side is worked out from this screen's own position and road
                // bearing, not taken from the engine's text.
                final String poi_direction = isEndPointLeftOrRight(new LatLng(end_poi_point.getLatitude(), end_poi_point.getLongitude()));
                playSoundString(0, "目的地在您" + poi_direction + "侧");
                tvNextRoad.setText("目的地在您" + poi_direction + "侧");
                tvRemainDistance.setText("剩余距离0米");
                isNaviEnd = true;
                SpUtils.putFreeWalk(true);
            }
            // The engine's original text is still spoken after the custom arrival line.
            playSoundString(1, turnType);
            // isNaviRecordUploaded makes the record upload happen once per trip, however many
            // arrival texts follow.
            if (isNaviEnd && !isNaviRecordUploaded) {
                isNaviRecordUploaded = true;
                //上传导航记录
                uploadNavi();
            }
        }
    }

    /**
     * @param view 分享行程
     */
    public void doShare(View view) {
        // The share popup is anchored to the root navigation layout.
        showSharePop(naviLayout);
    }

    /***
     * 退出导航，先弹出可以退出提醒框
     * @param v
     */
    public void exitNavigation(View v) {
        UnbindDialog dialog = new UnbindDialog(this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new UnbindDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                serviceReceiverBean.setAction_angle_switch(0);
                serviceReceiverBean.setCode(13);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                offestAngleSpeak = false;
                SpUtils.putLastIsNavi(false);
                finishNaviIndex = false;
                Intent intent;
                if (SpUtils.getString("map_type", "高德地图").equals("高德地图")) {
                    intent = new Intent(mContext, MapActivity.class);
                } else {
                    intent = new Intent(mContext, BaiduMapActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
        dialog.setContent("是否退出导航");
    }

    /**
     * 判断目的地为左侧还是右侧
     */
    private String isEndPointLeftOrRight(LatLng marker) {
        LatLng mylocation = new LatLng(mAmapLatitude, mAmapLongitude);
        double pointAngle = GetCustomPoiPointControl.getPoiAngle00(mylocation, marker);
        return GetCustomPoiPointControl.getPoiDirection(pointAngle, current_road_angle);
    }

    /**
     * 导航上传
     */
    private void uploadNavi() {
        // Duration is whole seconds since onCreate. Distance is the straight line between start
        // and end, not the route length; endpoints 1.2 km apart send 1200 even if the walk was
        // longer.
        int useTime = (int) ((System.currentTimeMillis() - navigation_start_time) / 1000);
        String userName = SpUtils.getUserName();
        String startName = start_name;
        String endName = end_name;
        float allDistance = AMapUtils.calculateLineDistance(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()), new LatLng(end_poi_point.getLatitude(), end_poi_point.getLongitude()));
        levelModel.liteKrnaviUploadNavigationRecord(userName, startName, endName, allDistance, useTime);
    }

    /**
     * 导航信息变更回调
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
        // Runs on each navigation update and refreshes position, the remaining distance and time,
        // the turn text, and the step and link indices.
        mNaviAmapLatitude = naviinfo.m_Latitude;
        mNaviAmapLongitude = naviinfo.m_Longitude;
        mLatLonPoint = new LatLonPoint(mNaviAmapLatitude, mNaviAmapLongitude);
        //请求周边poi
        PoiSearchControl.getInstance().PoiAroundSearch(mContext, mLatLonPoint, current_road_angle, this);
        remain_distance = naviinfo.getPathRetainDistance();
        remain_time = naviinfo.getPathRetainTime();
        if (isFirst) {
            // The first update fixes the starting route length. One second later the road bearing
            // is sent to the device with code 12, using the application context.
            allTrailDistance = remain_distance;
            isFirst = false;
            //开始导航的时候延时发送角度给眼镜
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                    serviceReceiverBean.setRoundAngle((int) current_road_angle);
                    serviceReceiverBean.setCode(12);
                    BLEUtils.sendBroadToService(MainApplication.mContext, serviceReceiverBean);
                }
            }, 1000);
        }
        if (isOutWay) {
            isOutWay = false;
            // This completes the reroute accounting started in onReCalculateRouteForYaw by adding
            // the new route's remaining distance.
            allTrailDistance += remain_distance;
        }
        murStepRetainDistance = naviinfo.getCurStepRetainDistance();
        nextRoadName = naviinfo.getNextRoadName();
        if (nextRoadName == null) {
            nextRoadName = "无名道路";
        }
        // Example with mSpeakDistance 100: after an announcement at 800 m the next comes at 700 m
        // or below. isFirst has already been cleared above, so the first update can announce too.
        if (!isNaviEnd && mSpeakDistance != 0 && !isFirst && (Math.abs(remain_distance - remain_distance_temp) >= mSpeakDistance)) {
            //播报剩余距离
            playSoundString(3, "距目的地" + remain_distance + "米");
            remain_distance_temp = remain_distance;
        }
        currentRoadName = naviinfo.getCurrentRoadName();
        if (currentRoadName == null) {
            currentRoadName = "无名道路";
        }
        int iconType = naviinfo.getIconType();
        //步行导航细节
        refleshRoadMessage(murStepRetainDistance, iconType);
        //剩余距离和所需时间
        refleshRemainData(remain_distance, remain_time);
        // Step and link indices into naviStepsList; the turn parser and the off-route check look
        // up the current road segment with them.
        current_step = naviinfo.getCurStep();
        //当前所在link的序号（当前Step中的第几个Link）
        current_link = naviinfo.getCurLink();
        // The turn parser reports back through this class's callback methods with a turn
        // description and a road bearing.
        NaviTrafficTurnParse.getInstance().getTrafficTurnDesc(naviStepsList, current_step, current_link, mLatLonPoint, this);
    }

    /***
     * 获得转向描述及路线角度
     */
    @Override
    public void getTrafficTurnDescSuccess(String desc, int road_bearing) {
        // Sharp turns and U-turns vibrate for 500 ms. Every description is spoken, and the
        // reported bearing becomes current_road_angle for the next offset calculation.
        switch (desc) {
            case "左转":
            case "右转":
            case "左向小弯道":
            case "右向小弯道":
            case "掉头":
                vibrator.vibrate(500);
                break;
            default:
                break;
        }
        playSoundString(1, desc);
        current_road_angle = road_bearing;
    }

    /**
     * 每次改变路口，回调路线角度
     *
     * @param current_road_angle 当前导航道路角度
     */
    @Override
    public void getRoadAngleChangeSuccess(int current_road_angle) {
        // Waits 50 ms, then broadcasts code 12 with the new angle. The parameter shadows the field
        // of the same name, so the callback's value is sent, not the stored one.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                serviceReceiverBean.setRoundAngle(current_road_angle);
                serviceReceiverBean.setCode(12);
                BLEUtils.sendBroadToService(MainApplication.mContext, serviceReceiverBean);
            }
        }, 50);
    }

    /**
     * @param mStepRetaindistance 当前路段剩余距离
     * @param iconType 转向图标类型
     */
    public void refleshRoadMessage(int mStepRetaindistance, int iconType) {
        // Maps the engine's icon type to a turn arrow and a two-line text. Example: type 2 at 120
        // m gives "120米后  左转" then "进入  <next road>", with the distance and road name in bold.
        // Types not listed leave ss null, and setText(null) empties the view.
        SpannableStringBuilder ss = null;
        switch (iconType) {
            case 2:
                ss = StringSplit(mStepRetaindistance + "米后", "  左转\n", "进入  ", nextRoadName, 0);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn006));
                break;
            case 3:
                ss = StringSplit(mStepRetaindistance + "米后", "  右转\n", "进入  ", nextRoadName, 0);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn003));
                break;
            case 4:
                ss = StringSplit(mStepRetaindistance + "米后", "  向左前方直行\n", "进入  ", nextRoadName, 0);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn007));
                break;
            case 5:
                ss = StringSplit(mStepRetaindistance + "米后", "  向右前方直行\n", "进入  ", nextRoadName, 0);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn002));
                break;
            case 6:
                ss = StringSplit(mStepRetaindistance + "米后", "  向左后方直行\n", "进入  ", nextRoadName, 0);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn005));
                break;
            case 7:
                ss = StringSplit(mStepRetaindistance + "米后", "  向右后方直行\n", "进入  ", nextRoadName, 0);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn004));
                break;
            case 9:
                ss = StringSplit("沿   ", currentRoadName, "\n直行   ", mStepRetaindistance + "米", 1);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn001));
                break;
            case 15:
                ss = StringSplit(mStepRetaindistance + "米后", "   到达目的地");
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.arrive_destination));
                break;
            case 17:
                ss = StringSplit(mStepRetaindistance + "米后", "   通过人行横道，请注意安全");
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn_trff));
                break;
            case 18:
                ss = StringSplit(mStepRetaindistance + "米后", "   通过地下通道");
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn_stair));
                break;
            case 19:
                ss = StringSplit(mStepRetaindistance + "米后", "   通过过街天桥");
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn_stair));
                break;
            case 22:
                ss = StringSplit(mStepRetaindistance + "米后", "   后上自动扶梯");
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn_staircase));
                break;
            case 26:
                ss = StringSplit(mStepRetaindistance + "米后", "   通过通道");
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn_channel));
                break;
            default:
                break;
        }
        tvNextRoad.setText(ss);
    }

    /**
     * @param str
     * @param content
     * @return
     * @Description:加粗
     */
    private SpannableStringBuilder StringSplit(String str, String content) {
        // Appends a plain prefix and a bold content part. Example: "80米后" followed by "   通过地下通道",
        // where only the second part is bold.
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append(str);
        ss.append(content);
        StyleSpan nss_str = new StyleSpan(Typeface.BOLD);
        ss.setSpan(nss_str, str.length(), str.length() + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * @param strA
     * @param strB
     * @param ques
     * @param strC
     * @param index
     * @return
     * @Description:加粗
     */
    private SpannableStringBuilder StringSplit(String strA, String strB, String ques, String strC, int index) {
        // Joins four parts. index 0 bolds strA and any other index bolds strB; strC is always bold
        // and ques never is. Type 9 uses index 1, so the road name and the distance stand out.
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append(strA);
        ss.append(strB);
        ss.append(ques);
        ss.append(strC);
        StyleSpan nss_str = new StyleSpan(Typeface.BOLD);
        if (index == 0) {
            ss.setSpan(nss_str, 0, strA.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ss.setSpan(nss_str, strA.length(), strA.length() + strB.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        ss.setSpan(new StyleSpan(Typeface.BOLD), strA.length() + strB.length() + ques.length(), strA.length() + strB.length() + ques.length() + strC.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * 更新剩余距离和时间
     */
    public void refleshRemainData(int pathRetainDistance, int pathRetainTime) {
        // Kilometre figures are truncated, not rounded, by integer division. 123456 m gives
        // 1234/10.0 = "123.4千米"; 1234 m gives 123/100.0 = "1.23千米"; exactly 1000 m stays "1000米".
        String distance_display;
        if (pathRetainDistance >= 100000) {
            Double distance_temp = pathRetainDistance / 100 / 10.0;
            distance_display = "剩余" + distance_temp + "千米";
            tvRemainDistance.setText(distance_display);
        } else if (pathRetainDistance > 1000) {
            Double distance_temp = pathRetainDistance / 10 / 100.0;
            distance_display = "剩余" + distance_temp + "千米";
            tvRemainDistance.setText(distance_display);
        } else {
            distance_display = "剩余" + pathRetainDistance + "米";
            tvRemainDistance.setText(distance_display);
        }
        // Above one hour: 3725 s gives 1小时2分钟. Exactly 3600 s gives 60分钟, and anything under 60 s
        // shows 0分钟.
        if (pathRetainTime > 3600) {
            int hour = pathRetainTime / 3600;
            int minute = pathRetainTime % 3600 / 60;
            tvRemainTime.setText(hour + "小时" + minute + "分钟");
        } else {
            tvRemainTime.setText(pathRetainTime / 60 + "分钟");
        }
    }

    @Override
    public void getDeviationFromRouteSuccess(int distancetoRoad) {
        if (DeviationDistanceThreshold != 30) {
            return;
        }
        if (distancetoRoad > 30) {
            playCurrentLocation(1, "您可能已偏离路线");
            DeviationDistanceThreshold = 40;
        }
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // Error 20 is reported as a walk too long for walking. Free walk and compass are switched
        // off in memory only, without writing settings, so onResume can turn them back on.
        if (errorInfo == 20) {
            MyUtils.toast("步行路程过长，请采用其他出行方式");
            mFreeWalk = false;
            isCompass_dialog = false;
        } else {
            ttsUtils.TTSSpeak(getString(R.string.network_error));
        }
    }

    @Override
    public void onReCalculateRouteForYaw() {
        playSoundString(1, "偏航重新规划路径");
        mLatLonPoint = new LatLonPoint(latitude_listening, longitude_listening);
        isOutWay = true;
        allTrailDistance -= remain_distance;
        DeviationDistanceThreshold = 30;
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        playSoundString(2, "规划成功");
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
        if (!enabled) {
            playCurrentLocation(1, "GPS已关闭，无法定位，请打开GPS");
        }
    }

    /**
     * 兴趣点查找成功，更新当前位置显示
     */
    @Override
    public void success(PoiInfoFind poiInfoFind) {
        // Stores the latest POI name, address and direction; savePointInteresting and the shake
        // announcements read them.
        poiName = poiInfoFind.getPoiString();
        poiAddress = poiInfoFind.getPoiAddress();
        poiDirection = poiInfoFind.getDirection();
        if (playCurrentLocation) {
            playCurrentLocation(1, "当前位置在" + poiName);
            playCurrentLocation = false;
        }
        if (!TextUtils.isEmpty(poiName)) {
            String parkPoiString = poiName;
            //兴趣点有变化时更新
            if (!poiStringTemp.equals(parkPoiString)) {
                String play_poi = parkPoiString + " " + poiDirection;
                tvNowAddress.setText("" + play_poi);
                tvNowAddress.setContentDescription(play_poi + " 轻点两下刷新当前位置");
                // In free walk, before arrival, each new POI is spoken, uploaded and logged
                // locally under routeName with the navigation engine's coordinates.
                if (mFreeWalk && !TextUtils.equals(poiStringTemp, parkPoiString) && !isNaviEnd) {
                    playSoundString(3, play_poi);
                    poiStringTemp = parkPoiString;
                    findPoiUploadModel.uploadFindLocate(poiInfoFind.getPoiId(), parkPoiString, poiInfoFind.getPoiAddress(), (float) mNaviAmapLatitude, (float) mNaviAmapLongitude);
                    DatabaseUtils.getInstance().writeFreeWalkPoi(routeName, parkPoiString, mNaviAmapLatitude, mNaviAmapLongitude);
                }
            }
        } else {
            tvNowAddress.setText("周围200米没有标志性建筑， 轻点两下刷新当前位置");
        }
    }

    @Override
    public void onInitNaviSuccess() {
        // Route planning starts only after the engine reports it is ready, using the intent's
        // start and end points.
        mAMapNavi.calculateWalkRoute(new NaviLatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()), new NaviLatLng(end_poi_point.getLatitude(), end_poi_point.getLongitude()));
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        //GPS导航
        mAMapNavi.startNavi(1);
        mAMapNaviPath = mAMapNavi.getNaviPath();
        naviStepsList = mAMapNaviPath.getSteps();
        // The initial road bearing runs from the first to the last coordinate of the first link of
        // the first step. The route must hold at least one step, link and coordinate.
        List<NaviLatLng> links_point = naviStepsList.get(0).getLinks().get(0).getCoords();
        current_road_angle = GetCustomPoiPointControl.getPoiAngle00(new LatLng(links_point.get(0).getLatitude(), links_point.get(0).getLongitude()),
                new LatLng(links_point.get(links_point.size() - 1).getLatitude(), links_point.get(links_point.size() - 1).getLongitude()));
    }

    /**
     * Creates the location client once, choosing high-accuracy mode with network access and device
     * sensors without it, and asks for a fix every 2000 ms.
     */
    private void initLocation() {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            if (MyUtils.isNetworkAvailable(mContext)) {
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            if (mLocationOption.isOnceLocationLatest()) {
                mLocationOption.setOnceLocationLatest(true);
            }
            mlocationClient.setLocationOption(mLocationOption);
            //周期性实现定位，设定为2000ms
            mLocationOption.setInterval(2000);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            currentLatLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
            mLatLonPoint = currentLatLonPoint;
            //高德偏航判断
            DeviationFromRoute.getInstance().getDeviationFromRouteDistance(naviStepsList, current_step, current_link, currentLatLonPoint, this);
            showAccuracy(amapLocation.getAccuracy());
            latitude_listening = amapLocation.getLatitude();
            longitude_listening = amapLocation.getLongitude();
            mLatLonPoint = new LatLonPoint(latitude_listening, longitude_listening);
            PoiSearchControl.getInstance().PoiAroundSearch(mContext, mLatLonPoint, current_road_angle, this);
            //判断导航方位和道路角度
            if (setting_angle != 200 && Math.abs(offest_angle) > setting_angle) {
                if (!isNaviEnd) {
                    if (SpUtils.getGlassesModel() == 1) {
                        playCurrentLocation(2, offest_angle_string);
                    } else {
                        if (!SpUtils.getAvailable()) {
                            playCurrentLocation(2, offest_angle_string);
                        }
                    }
                } else {
                    tvOffsetAngle.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 查看GPS评分详情
     *
     * @param view
     */
    public void skipToGpsScoreActivity(View view) {
        Intent intent = new Intent(this, GpsScoreInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Example with fixes worse than 50 m in a row: accuracyTime reaches 2, 4 ... 12. At the sixth
     * fix it passes 10, so status becomes 3. The seventh fix sets status back to 2 and cannot
     * reach 3 again until a good fix resets accuracyFirst.
     */
    private void showAccuracy(float allweight) {
        if (allweight > 50) {
            accuracyStatus = 2;
            SpUtils.putInt("accuracy_status", accuracyStatus);
            accuracyTime += 2;
            ivSignalInfo.setContentDescription("信号强度" + getGpsScore() + "分");
        } else {
            accuracyStatus = 1;
            SpUtils.putInt("accuracy_status", accuracyStatus);
            accuracyTime = 0;
            accuracyFirst = true;
            ivSignalInfo.setContentDescription("信号强度" + getGpsScore() + "分");
        }
        if (accuracyTime > 10 && accuracyFirst) {
            accuracyStatus = 3;
            SpUtils.putInt("accuracy_status", accuracyStatus);
            accuracyFirst = false;
            ivSignalInfo.setContentDescription("信号强度" + getGpsScore() + "分");
        }
    }

    /**
     * 获取Gps评分
     *
     * @return
     */
    private int getGpsScore() {
        // Status 1 scores 70, status 2 scores 40 and status 3 scores 20. Bluetooth on adds 10 and
        // Wi-Fi adds 20, so the top score is 100. GPS off forces the score to 0.
        int score = 0;
        //Gps信号
        if (accuracyStatus == 1) {
            score += 70;
        } else if (accuracyStatus == 2) {
            score += 40;
        } else if (accuracyStatus == 3) {
            score += 20;
        } else {
            score += 0;
        }
        //蓝牙
        if (BLEUtils.BluetoothIsEnabled(this)) {
            score += 10;
        }
        //WiFi
        if (MyUtils.isWifiAvailable(this)) {
            score += 20;
        }
        //GPS
        if (MyUtils.isGpsOpen(this)) {
            score += 0;
        } else {
            score = 0;
        }
        return score;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sersorType = event.sensor.getType();
        switch (sersorType) {
            case Sensor.TYPE_ORIENTATION:
                // The device angle takes over from the phone's azimuth (values[0]) while connected
                // and below 362.
                if (isConnected() && receiveAngle < 362) {
                    calAngle = receiveAngle;
                } else {
                    calAngle = (int) event.values[0];
                }
                //偏差角度=当前角度-路线角度
                offsetAngleShow();
                // Compass announcements run only when enabled, with the glasses unavailable,
                // before arrival. A direction is spoken only when its label changes. An empty
                // label gives the interference warning and leaves the previous label empty, so the
                // next valid label is spoken.
                if (isCompass_dialog && !SpUtils.getAvailable() && !isNaviEnd) {
                    mCurrentDirectionStr = NaviPointControl.getCurrentDirection(calAngle);
                    if (TextUtils.isEmpty(mCurrentDirectionStr)) {
                        playSoundString(2, "周围有磁场干扰,请远离");
                    } else {
                        if (!mCurrentDirectionStr.equals(mPreviousDirectionStr)) {
                            playSoundString(2, "" + mCurrentDirectionStr);
                        }
                    }
                    mPreviousDirectionStr = mCurrentDirectionStr;
                }
                break;
            case Sensor.TYPE_ACCELEROMETER:
                // A reading above 30 m/s² on any axis counts as a shake. The "rockSetType" setting
                // picks what is spoken; its default "关闭" matches no case, so nothing is said.
                if (Math.abs(event.values[0]) > 30 || Math.abs(event.values[1]) > 30 || Math.abs(event.values[2]) > 30) {
                    //摇一摇播报兴趣点
                    rockSetType = SpUtils.getString("rockSetType", "关闭");
                    switch (rockSetType) {
                        case "剩余距离":
                            playCurrentLocation(2, "剩余距离" + remain_distance + "米");
                            break;
                        case "当前位置":
                            playCurrentLocation(2, poiName + poiDirection);
                            break;
                        case "当前位置+剩余距离":
                            playCurrentLocation(2, poiName + poiDirection + ",剩余距离" + remain_distance + "米");
                            break;
                        case "上次播报内容":
                            playCurrentLocation(2, mSoundStringPrevious);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /***
     * 计算与最近线路之间的偏航角度
     */
    private void offsetAngleShow() {
        //返回角度理解：返回当前朝向和当前线路的偏航角度
        offest_angle = (int) (calAngle - current_road_angle);
        // Example: heading 10 and road 350 give -340, normalised to +20, "偏右20度". Heading 350 and
        // road 10 give 340, normalised to -20, "偏左20度".
        if (offest_angle > 180) {
            offest_angle -= 360;
        } else if (offest_angle < -180) {
            offest_angle += 360;
        }
        if (offest_angle >= 0) {
            offest_angle_string = "偏右" + offest_angle + "度";
        } else {
            offest_angle_string = "偏左" + Math.abs(offest_angle) + "度";
        }
        tvOffsetAngle.setText("道路夹角:" + offest_angle_string);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume hands mHandler to BLEService again, which is the handler the message codes
        // at the top of the class are read from.
        BLEService.initHandler(mHandler);
        if (mlocationClient != null) {
            // Turns off the background mode that onPause enables and restarts foreground fixes.
            mlocationClient.disableBackgroundLocation(true);
            mlocationClient.startLocation();//启动定位
        }
        boolean bConnected = SpUtils.getAvailable();
        if (bConnected) {
            ivGlassSpeak.setImageResource(R.drawable.navi_glass_red_image_new);
            ivGlassSpeak.setContentDescription("当前电量百分之" + SpUtils.getBattery());
            textBatteryInfo.setVisibility(View.VISIBLE);
            textBatteryInfo.setText(SpUtils.getBattery() + "%");
        } else {
            ivGlassSpeak.setImageResource(R.drawable.navi_glass_image);
            ivGlassSpeak.setContentDescription("设备设置按钮");
            textBatteryInfo.setVisibility(View.GONE);
        }
        mSensorManager.registerListener(this, sensorOrientation, 20000);
        // The "roadAngle" setting must hold an integer string; Integer.parseInt throws
        // NumberFormatException on anything else.
        setting_angle = Integer.parseInt(SpUtils.getString("roadAngle", "200"));
        mSpeakDistance = GetCustomPoiPointControl.getSpeakDistance();
        // Free walk and compass are reloaded from settings on each resume and override any
        // in-memory change made while paused.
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
        if (bConnected) {
            battery = SpUtils.getBattery();
            ivGlassSpeak.setContentDescription("当前电量百分之" + battery);
            textBatteryInfo.setVisibility(View.VISIBLE);
            textBatteryInfo.setText(battery + "%");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mlocationClient != null) {
            // While paused, location keeps running in the background under notification id 2001.
            // Unless a confirmed exit is under way, a spoken notice says navigation continues.
            mlocationClient.enableBackgroundLocation(2001, NotificationUtils.buildNotification(mContext));
        }
        if (finishNaviIndex) {
            String startDescription = "启明导航持续为您服务";
            playCurrentLocation(3, startDescription);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        mSensorManager.unregisterListener(this);
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        mFreeWalk = false;
        isCompass_dialog = false;
    }

    @Override
    public void uploadCollectLocationSuccess() {
        MyUtils.toast("收藏成功");
        collectLocationModel.downloadCollectLocation(0, 0);
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        latitude_listening = aMapNaviLocation.getCoord().getLatitude();
        longitude_listening = aMapNaviLocation.getCoord().getLongitude();
        mAmapLatitude = aMapNaviLocation.getCoord().getLatitude();
        mAmapLongitude = aMapNaviLocation.getCoord().getLongitude();
        mLatLonPoint = new LatLonPoint(latitude_listening, longitude_listening);
    }

    @Override
    public void downloadCollectLocationSuccess(List<PoiInfo> list) {
        DatabaseUtils.getInstance().deleteSaveAddress();
        for (PoiInfo info : list) {
            DatabaseUtils.getInstance().writeSaveAddAddress(info.getPoiName(), info.getPoiLat(), info.getPoiLng(), info.getPoiAddress());
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return false;
    }

    public void readScreen(View view) {

    }

    /**
     * The traffic facility, map, view and lane callbacks below are required by the listener
     * interfaces and do nothing on this screen.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo localTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }


    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        playCurrentLocation(1, getString(R.string.network_error));
    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void refreshUI(int i, String s) {

    }

    /**
     * The POI upload, collection and level-model callbacks below are left empty, so those results
     * do not change this screen.
     */
    @Override
    public void uploadFindLocateSuccess() {

    }

    @Override
    public void uploadFindLocateError() {

    }

    @Override
    public void uploadFindLocateFail(String failMsg) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void uploadCollectLocationError() {

    }

    @Override
    public void uploadCollectLocationFail(String failMsg) {

    }

    @Override
    public void downloadCollectLocationError() {

    }

    @Override
    public void downloadCollectLocationFail(String failMsg) {

    }

    @Override
    public void deleteloadCollectLocationSuccess() {

    }

    @Override
    public void deleteloadCollectLocationFail() {

    }

    @Override
    public void uploadNavigationRecordSuccess(UploadNaviRecordBean bean) {
        if (isCalculateSuccess) {
            return;
        }
        isCalculateSuccess = true;
        rl_bottom_tab.setVisibility(View.VISIBLE);
        uploadNaviRecordBaseBean = bean.getData();
        text_current_time.setText(MyUtils.getCurrentTime());
        // Example: a navigation_percent of 0.456 gives 45.6, which rounds to "46%".
        float percent = uploadNaviRecordBaseBean.getNavigation_percent() * 100;
        text_beyond_number.setText(round_half_up(String.valueOf(percent), 0) + "%");
        layout_percent.setContentDescription("超越百分之" + round_half_up(String.valueOf(percent), 0) + "启明用户");
        float allDis = AMapUtils.calculateLineDistance(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()), new LatLng(end_poi_point.getLatitude(), end_poi_point.getLongitude()));
        // Trips up to 1000 m show whole metres. Longer trips show kilometres to one decimal, so
        // 1234.5 m shows "1.2" km. This is the straight-line distance uploadNavi sends.
        if (allDis <= 1000) {
            text_navi_distance.setText(round_half_up(String.valueOf(allDis), 0) + "");
            text_navi_distance_unit.setText("m");
            layout_distance.setContentDescription("行程距离" + round_half_up(String.valueOf(allDis), 0) + "米");
        } else {
            float allDisKm = allDis / 1000;
            text_navi_distance.setText(round_half_up(String.valueOf(allDisKm), 1) + "");
            text_navi_distance_unit.setText("km");
            layout_distance.setContentDescription("行程距离" + round_half_up(String.valueOf(allDisKm), 1) + "千米");
        }
        int useTime = (int) ((System.currentTimeMillis() - navigation_start_time) / 1000);
        String useTimeStr = MyUtils.getHMS(useTime);
        text_navi_time.setText(useTimeStr);
        // getRandomNumber returns 0..9, so NAVIGATION_SHARE_ARR must hold at least ten entries.
        int position = getRandomNumber();
        text_recommend.setText(HttpConstant.NAVIGATION_SHARE_ARR[position]);
        layout_time_info.setContentDescription("行程用时" + MyUtils.getHMSStr(useTime));
        rl_navi_setting.setVisibility(View.GONE);
        ll_navi_more.setVisibility(View.GONE);
        rlAddPoi.setVisibility(View.GONE);
        rlCompassClick.setVisibility(View.GONE);
        tvOffsetAngle.setVisibility(View.GONE);
        tvNowAddress.setVisibility(View.GONE);
    }

    @Override
    public void uploadNavigationRecordFailuer(String message) {

    }

    private int getRandomNumber() {
        // A new Random on each call picks one of ten share slogans.
        Random random = new Random();
        return random.nextInt(10);
    }

    //ROUND_HALF_UP		四舍五入
    private String round_half_up(String soursVaull, int newScale) {
        BigDecimal bd = new BigDecimal(soursVaull);
        bd = bd.setScale(newScale, BigDecimal.ROUND_HALF_UP);
        return bd.toString();
    }

    @Override
    public void uploadShareSuccess() {

    }

    @Override
    public void uploadShareFailuer(String failuMessage) {

    }

    @Override
    public void downloadAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean questionBaseListBean) {

    }

    @Override
    public void downloadAskQuestionListFailuer(String failuMessage) {

    }

    @Override
    public void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean answerBaseListBean) {

    }

    @Override
    public void downloadAnswerQuestionListFailuer(String failuMessage) {

    }

    @Override
    public void downloadMyAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean questionBaseListBean) {

    }

    @Override
    public void downloadMyAskQuestionListFailuer(String failuMessage) {

    }

    @Override
    public void uploadUserAskQuestionSuccess() {

    }

    @Override
    public void uploadUserAskQuestionFailuer(String failuMessage) {

    }

    @Override
    public void uploadUserAnswerQuestionSuccess() {

    }

    @Override
    public void uploadUserAnswerQuestionFailuer(String failuMessage) {

    }

    @Override
    public void downloadKrFriendListSuccess(FriendTelListBean.FriendTelBaseListBean messagelistBaseBean) {

    }

    @Override
    public void downloadKrFriendListFailuer(String failuMessage) {

    }

    @Override
    public void uploadUserFriendTelSuccess() {

    }

    @Override
    public void uploadUserFriendTelFailuer(String failuMessage) {

    }

    @Override
    public void uploadKrFriendNicknameSuccess() {

    }

    @Override
    public void uploadKrFriendNicknameFailuer(String failuMessage) {

    }

    @Override
    public void uploadUserAgeSuccess() {

    }

    @Override
    public void uploadUserAgeFailuer(String failuMessage) {

    }

    @Override
    public void uploadUserEduSuccess() {

    }

    @Override
    public void uploadUserEduFailuer(String failuMessage) {

    }

    @Override
    public void uploadUserSexSuccess() {

    }

    @Override
    public void uploadUserSexFailuer(String failuMessage) {

    }

    @Override
    public void uploadUserSightSuccess() {

    }

    @Override
    public void uploadUserSightFailuer(String failuMessage) {

    }

    @Override
    public void uploadUserNicknameSuccess() {

    }

    @Override
    public void uploadUserNicknameFailuer(String failuMessage) {

    }

    @Override
    public void downloadUserDataSuccess(PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean) {

    }

    @Override
    public void downloadUserDataFailuer(String failuMessage) {

    }

    /**
     * 社交分享
     *
     */
    private PopupWindow popupShareWindow;
    // 自定义分享
    public static final String shareTitle = "有人@你，并跟你分享了行程，他居然走了这么远！";
    public static final String shareContent = "打开启明导航，体验无障碍出行的乐趣，让出行更便捷！";

    private void showSharePop(View mainView) {
        // Returns early while a share popup is already showing, so taps cannot stack windows.
        if (popupShareWindow != null && popupShareWindow.isShowing()) {
            return;
        }
        LinearLayout share_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_share_app, null);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupShareWindow = new PopupWindow(share_layout, width, height);
        popupShareWindow.setFocusable(true);
        popupShareWindow.setBackgroundDrawable(new BitmapDrawable());
        // 动画效果 从底部弹起
        popupShareWindow.setAnimationStyle(R.style.Popupwindow);
        // 获取控件位置
        int[] location = new int[2];
        mainView.getLocationOnScreen(location);
        // Shown at the bottom-left, with the y offset set to minus the anchor's screen top.
        popupShareWindow.showAtLocation(mainView, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        setButtonListeners(share_layout);
    }

    private void setButtonListeners(LinearLayout layout) {
        // The link carries the navigation id from the uploaded record and both endpoints, with
        // place names escaped by Uri.encode. It is built once for all four buttons.
        String mResommendWebUrl = "http://www.navi-share.example/H5/map.html" + "?accessTokenOriginal=" + SpUtils.getAccessTokenOriginal() +
                "&mobileType=Android&version=" + MyUtils.getAppVersionName() +
                "&navigation_id=" + uploadNaviRecordBaseBean.getNavigation_id() +
                "&start_latitude=" + mStartPoint.getLatitude() +
                "&start_longitude=" + mStartPoint.getLongitude() +
                "&start_name=" + Uri.encode(start_name) +
                "&end_latitude=" + end_poi_point.getLatitude() +
                "&end_longitude=" + end_poi_point.getLongitude() +
                "&end_name=" + Uri.encode(end_name);
        TextView share_cancel_btn = (TextView) layout.findViewById(R.id.text_cancel_share);
        LinearLayout share_fiends_btn = (LinearLayout) layout.findViewById(R.id.layout_circle_share);
        LinearLayout share_zone_btn = (LinearLayout) layout.findViewById(R.id.layout_zone_share);
        LinearLayout share_wx_btn = (LinearLayout) layout.findViewById(R.id.layout_wx_share);
        LinearLayout share_qq_btn = (LinearLayout) layout.findViewById(R.id.layout_qq_share);

        share_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupShareWindow.dismiss();
            }
        });
        //分享到朋友圈
        share_fiends_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupShareWindow.dismiss();
                // Each platform button dismisses the popup first and then shares the same link,
                // title and description; only the platform constant differs.
                ShareInfo info = new ShareInfo(mResommendWebUrl, shareTitle, shareContent);
                standardShare(SHARE_MEDIA.WEIXIN_CIRCLE, info);
            }
        });
        share_wx_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupShareWindow.dismiss();
                ShareInfo info = new ShareInfo(mResommendWebUrl, shareTitle, shareContent);
                standardShare(SHARE_MEDIA.WEIXIN, info);
            }
        });
        share_qq_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupShareWindow.dismiss();
                ShareInfo info = new ShareInfo(mResommendWebUrl, shareTitle, shareContent);
                standardShare(SHARE_MEDIA.QQ, info);
            }
        });
        share_zone_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupShareWindow.dismiss();
                ShareInfo info = new ShareInfo(mResommendWebUrl, shareTitle, shareContent);
                standardShare(SHARE_MEDIA.QZONE, info);
            }
        });
    }

    /**
     * 公共分享的方法---包含各种社交平台
     *
     * @type 根据type判断分享到不同的平台---微信、微信朋友圈、QQ、QQ空间
     */
    public void standardShare(SHARE_MEDIA type, ShareInfo info) {
        // Wraps the link in a web share with the app icon as thumbnail; results come back through
        // umShareListener.
        UMImage image = new UMImage(this, R.drawable.app_logo_100);//资源文件
        String url = info.getMessageUrl();//分享的url
        UMWeb web = new UMWeb(url);
        web.setTitle(info.getMessageTitle());//分享的标题
        web.setDescription(info.getMessageDescription());//分享的描述
        web.setThumb(image);  //缩略图
        new ShareAction(this).withMedia(web)
                .setPlatform(type).setCallback(umShareListener).share();
    }
    /** 友盟分享监听 */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ttsUtils.TTSSpeak("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error whose message contains the "not installed" text speaks that notice first,
            // and "分享失败" is spoken after it in every case.
            if (t.getMessage().contains("没有安装应用")) {
                ttsUtils.TTSSpeak("没有安装应用");
            }
            ttsUtils.TTSSpeak("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ttsUtils.TTSSpeak("分享取消");
        }
    };
}
