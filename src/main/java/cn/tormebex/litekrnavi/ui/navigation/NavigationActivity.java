/*
 * Runs a spoken walking navigation from a start point to an end point, using AMap to plan the
 * route and guide along it, with phone sensors and optional Bluetooth glasses for heading.
 * onCreate binds views, registers sensors, reads the two points from the Intent and starts
 * location updates. onInitNaviSuccess then plans the walk route, and onCalculateRouteSuccess
 * starts guidance and sets the first road angle. After that, onNaviInfoUpdate and
 * onGetNavigationText drive the display, vibration and speech, while location and sensor callbacks
 * feed deviation checks, nearby-POI lookups and heading prompts. Leaving goes through a confirm
 * dialog or arrival text; both switch off the glasses angle feed and return to MapActivity.
 */
package cn.tormebex.litekrnavi.ui.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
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
import cn.tormebex.litekrnavi.adapter.NaviWalkForHeadListAdapter;
import cn.tormebex.litekrnavi.base.MainApplication;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanCommon.PoiInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.PoiInfoFind;
import cn.tormebex.litekrnavi.model.CollectLocationModel;
import cn.tormebex.litekrnavi.model.FindPoiUploadModel;
import cn.tormebex.litekrnavi.ui.glasses.BLEService;
import cn.tormebex.litekrnavi.ui.glasses.BLEUtils;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.ui.glasses.ServiceReceiverBean;
import cn.tormebex.litekrnavi.ui.map.MapActivity;
import cn.tormebex.litekrnavi.utils.DialogUtils;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.NotificationUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.TTSUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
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
import com.amap.api.navi.model.AMapNaviLink;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for every callback source it uses: location, sensors, the navigator and
 * its view, POI search, route details, turn parsing, route deviation and the two upload models.
 * Many of these callbacks are left empty.
 */
public class NavigationActivity extends BaseBluetoothTabActivity implements
        AMapLocationListener, AMap.OnMarkerClickListener, AMapNaviListener, FindPoiUploadModel.MapModelInterface, CollectLocationModel.uploadCollectLocationInterface,
        SensorEventListener, PoiSearchControl.PoiSearchFunc, WalkRouteSerachControl.WaklRouteSerachFunc, NaviTrafficTurnParse.NaviTrafficTurnParseFunc, DeviationFromRoute.DeviationFromRouteFunc, AMapNaviViewListener {

    @BindView(R.id.iv_turn_direction)
    ImageView ivTurnDirection;

    /**
     * Despite its name, this is the title text view; offestAngleShow writes the road-angle offset
     * text into it on every orientation event.
     */
    @BindView(R.id.tv_title_name)
    TextView tvOffsetAngle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * This is an ImageView despite its prefix; initTitle gives it the route-details icon, and
     * tapping it opens the route list popup.
     */
    @BindView(R.id.tv_right)
    ImageView tvRight;
    /**
     * Assigned to this in both initTitle and initModel, before any code that reads it runs.
     */
    private Activity mContext;
    @BindView(R.id.iv_glass_navi)
    ImageView ivGlassSpeak;
    @BindView(R.id.iv_free_walk_navi)
    ImageView ivFreeWalk;//随意走
    @BindView(R.id.iv_compass_click)
    ImageView ivCompassClick;//朝向
    @BindView(R.id.mapView)
    AMapNaviView mMapView;
    @BindView(R.id.navi_layout)
    View naviLayout;
    @BindView(R.id.tv_next_road)
    TextView tvNextRoad;
    @BindView(R.id.tv_remain_distance)
    TextView tvRemainDistance;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.tv_now_address)
    TextView tvNowAddress;//当前位置
    @BindView(R.id.rl_compass_click)
    RelativeLayout rlCompassClick;
    @BindView(R.id.rl_point_detail_around)
    RelativeLayout rlPointDetailAround;
    @BindView(R.id.tv_navi_more)
    LinearLayout tvNaviMore;
    @BindView(R.id.rl_enter_park)
    RelativeLayout rlEnterPark;
    @BindView(R.id.ll_navi_buttom)
    LinearLayout llNaviButton;
    @BindView(R.id.lin_set_button)
    LinearLayout llSetButton;
    @BindView(R.id.tv_cutoff_line)
    TextView tvCutOff;

    @BindView(R.id.rl_add_poi)
    RelativeLayout rlAddPoi;
    /**
     * Used for 500 ms pulses on close turns, listed turn phrases and arrival.
     */
    public Vibrator vibrator;
    /**
     * Holds 0 while the button bar is collapsed and 1 while it is expanded; the tv_navi_more click
     * flips it.
     */
    int naviMoreIndex = 0;
    /**
     * Set only from successful location-client fixes; deviation checks and addMarker read it, so
     * addMarker needs at least one fix first.
     */
    LatLonPoint currentLatLonPoint;
    /**
     * Starts as the Intent's start point and is replaced on every navigation info update and
     * navigator location change. POI search, saving a favourite and the route-details search all
     * use it.
     */
    private LatLonPoint mLatLonPoint;
    private String city_name;
    private int tabPosition;
    private String corner_string;
    private double latitude_listening;
    private double longitude_listening;
    private int remain_distance;
    /**
     * Remaining distance at the last spoken distance announcement. It starts at 0, so the first
     * announcement fires as soon as the remaining distance reaches mSpeakDistance.
     */
    private int remain_distance_temp;
    private int remain_time;
    private int current_link = 0;
    private double current_road_angle;//当前道路角度
    /**
     * Stays true until the first navigation info update, which records the initial route length
     * and registers the glasses write callback once.
     */
    private boolean isFirst = true;
    /**
     * Tracks the whole walked route length. A yaw subtracts what was still left, and the next
     * update adds the new route's length. For example, 800 m at the start, a yaw with 500 m left
     * keeps 300 m, and a new 600 m route gives 900 m.
     */
    private int allTrailDistance;
    /**
     * Set by onReCalculateRouteForYaw; the next navigation info update clears it, adds the new
     * remaining distance and restarts location updates.
     */
    private boolean isOutWay = false;//是否偏航
    private LatLonPoint mStartPoint;//起点经纬度
    private LatLonPoint end_poi_point;//终点经纬度
    private double mNaviAmapLatitude;//AMap网纬度
    private double mNaviAmapLongitude;//AMap网经度
    private String poiDirection = "";//当前位置的朝向
    private String poiName = "";//当前位置的标志性建筑
    public String routeName;//轨迹地址
    private String poiAddress = "";
    private String poiStringTemp = "";
    private AMap aMap;
    private PoiInfoFind poiInfoFind;
    private CollectLocationModel collectLocationModel;
    private FindPoiUploadModel findPoiUploadModel;
    private int poiDistance = 0;
    /**
     * Step size for the spoken "distance to destination" prompts; 0 turns them off. onResume
     * reloads it.
     */
    private int mSpeakDistance = 0;//导航播报距离
    private Animation rotate;   // 旋转动画
    private int current_step;
    private String currentRoadName;//当前道路名称
    private int murStepRetainDistance;
    private String nextRoadName;//下一道路名称
    private SensorManager mSensorManager;
    private Sensor sensorOrientation;
    private Sensor sensoraccelerater;
    private AMapNavi mAMapNavi;
    private AMapNaviPath mAMapNaviPath;
    private List<AMapNaviStep> naviStepsList;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    private String rockSetType;
    /**
     * Loaded in onResume from the "roadAngle" preference, which defaults to "200". Only values
     * other than 200 enable the spoken offset prompts in onLocationChanged.
     */
    private int setting_angle = 200;//偏角提示设置阈值
    public boolean offestAngleSpeak = true;//偏角语音提示
    /**
     * True while guidance runs. Both exit paths clear it before finishing, so onPause does not
     * speak its keep-serving prompt while leaving.
     */
    private boolean finishNaviIndex = true;//是否导航结束
    /**
     * Set once a destination phrase arrives within 50 m. It stops distance announcements and makes
     * onGetNavigationText leave the screen.
     */
    private boolean isNaviEnd;//是否导航结束
    private boolean mFreeWalk;//是否随意走
    public GetCustomPoiPointControl naviGetCustomPoi;
    /**
     * Heading minus road angle, folded into -180..180 by offestAngleShow; the string beside it
     * holds the spoken left/right form.
     */
    private int offest_angle;
    private String offest_angle_string;
    /**
     * Set by tapping the address line and cleared by the next POI search result after it speaks
     * the current place.
     */
    private boolean playCurrentLocation = false;
    /**
     * Ensures the first-update write callback sends the road angle to the glasses only once, even
     * if the write succeeds many times.
     */
    private boolean roadAngleSent = false;//首次道路角度是否已发送
    /**
     * Makes the magnetic-interference prompt speak once per run of empty direction strings; a
     * valid direction resets it.
     */
    private boolean interferencePromptSpoken = false;//磁场干扰是否已提示
    private NaviWalkForHeadListAdapter mWalkSegmentListAdapter;//导航段落列表
    private PopupWindow popupWindow;

    /**
     * Receives the messages that BLEService sends after onResume registers this handler, and also
     * runs this screen's delayed tasks.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Retries the automatic glasses connection.
                case 106://自动连接眼镜
                    BLEUtils.autoConnectedBluetooth(NavigationActivity.this);
                    break;
                // Resets the glasses icon and stops its animation; nulling rotate lets a later
                // connect message start it again.
                case 101://眼镜未连接
                    ivGlassSpeak.setContentDescription("视氪眼镜，未连接");
                    ivGlassSpeak.clearAnimation();
                    rotate = null;
                    ivGlassSpeak.setImageResource(R.drawable.navi_glass_image);
                    break;
                // The payload is a JSON string. Only a code field of 9 is used: its data int
                // becomes receiveAngle, which onSensorChanged prefers over the phone compass.
                // Malformed JSON is logged and ignored.
                case 104://接收眼镜传来的数据
                    String jsonStr = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.getInt("code") == 9) {
                            int angle = jsonObject.getInt("data");
                            receiveAngle = angle;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 103:
                // Both codes show the connected icon and start the spin only if it is not already
                // running. After 500 ms they send the same code 13 broadcast with angle switch 1
                // that onCreate sends.
                case 110://眼镜已连接
                    ivGlassSpeak.setImageResource(R.drawable.navi_glass_red_image);
                    //开启旋转动画
                    if (rotate == null) {
                        rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
                        LinearInterpolator lin = new LinearInterpolator();
                        rotate.setInterpolator(lin);
                        ivGlassSpeak.startAnimation(rotate);
                        ivGlassSpeak.setContentDescription("视氪眼镜，已连接");
                    }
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
            }
        }
    };

    /**
     * Order matters here. initTitle sets mContext before the broadcasts use it, and initBundleData
     * runs before initNaviMapView adds the navigator listener, so the points that
     * onInitNaviSuccess reads are already in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.navi_amap);
        ButterKnife.bind(this);

        initTitle();
        initModel();
        initBundleData();
        initNaviMapView(savedInstanceState);
        initMap(savedInstanceState);
        initLocation();
        BLEUtils.autoConnectedBluetooth(this);
        //蓝牙 角度初始化
        ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
        serviceReceiverBean.setAction_angle_switch(1);
        serviceReceiverBean.setCode(13);
        BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
    }

    private void initTitle() {
        mContext = this;
        tvRight.setImageResource(R.drawable.navigation_simulate_image);
        tvRight.setContentDescription("路线详情");
        tvRight.setVisibility(View.VISIBLE);
        rlPointDetailAround.setVisibility(View.GONE);
        rlEnterPark.setVisibility(View.GONE);
        setTouchDelegate(tvNaviMore, 75, 25);
    }

    private void initModel() {
        mContext = this;
        //陀螺仪
        mSensorManager = (SensorManager) getSystemService(mContext.SENSOR_SERVICE);
        sensorOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);//方向 度数
        sensoraccelerater = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//加速度
        mSensorManager.registerListener(this, sensorOrientation, 20000);
        mSensorManager.registerListener(this, sensoraccelerater, 20000);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // This time string keys the free-walk POI rows that success() writes to the local database
        // for this session.
        routeName = MyUtils.getTimeString();
        naviGetCustomPoi = new GetCustomPoiPointControl();
        findPoiUploadModel = new FindPoiUploadModel(this, this);
        collectLocationModel = new CollectLocationModel(this, this);
    }

    private void initBundleData() {
        Intent intent = getIntent();
        // Both points must be present in the extras, because onInitNaviSuccess reads their
        // coordinates directly. tabPosition defaults to 0.
        if (null != intent) {
            mStartPoint = intent.getParcelableExtra("start_poi_point");
            end_poi_point = intent.getParcelableExtra("end_poi_point");
            mLatLonPoint = mStartPoint;
            city_name = intent.getStringExtra("city_name");
            tabPosition = intent.getIntExtra("tabPosition", 0);
        }
    }

    /**
     * Freshly created, mFreeWalk is still false here. onResume repaints both toggle icons from
     * preferences, so these states only last until the screen resumes.
     */
    private void initNaviMapView(Bundle savedInstanceState) {
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        mMapView.onCreate(savedInstanceState);
        mMapView.setAMapNaviViewListener(this);
        //随意走
        if (mFreeWalk) {
            ivFreeWalk.setContentDescription("随意走 已开启");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_red_image);
        } else {
            ivFreeWalk.setContentDescription("随意走 已关闭");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_image);
        }
        //朝向
        if (isCompass_dialog) {
            ivCompassClick.setContentDescription("朝向 已开启");
            ivCompassClick.setImageResource(R.drawable.navi_compass_red);
        } else {
            ivCompassClick.setContentDescription("朝向 已关闭");
            ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        }

    }


    /**
     * If a map already exists it is cleared before the view's map is fetched again. The settings
     * disable rotation and tilt and hide the navigator's own layout, compass and route button,
     * leaving the custom overlay in control.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        if (null == aMap) {
            aMap = mMapView.getMap();
        } else {
            aMap.clear();
            aMap = mMapView.getMap();
        }
        UiSettings uiSetting = aMap.getUiSettings();
        uiSetting.setZoomControlsEnabled(false);
        uiSetting.setZoomGesturesEnabled(true);
        uiSetting.setRotateGesturesEnabled(false);
        uiSetting.setTiltGesturesEnabled(false);
        AMapNaviViewOptions options = mMapView.getViewOptions();
        options.setTrafficLayerEnabled(false);
        options.setCompassEnabled(false);
        options.setLayoutVisible(false);
        options.setAutoChangeZoom(true);//自动调整缩放等级
        options.setLaneInfoShow(true);
        options.setNaviNight(true);
        options.setTrafficInfoUpdateEnabled(true);
        options.setRouteListButtonShow(false);
        mMapView.setViewOptions(options);
    }

    /**
     * Dispatches all the bound buttons. Back is routed through the same confirm dialog as the
     * hardware key.
     */
    @OnClick({R.id.tv_back, R.id.tv_right, R.id.iv_add_poi, R.id.tv_now_address
            , R.id.iv_compass_click, R.id.tv_navi_more, R.id.iv_glass_navi, R.id.iv_free_walk_navi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_compass_click://朝向
                CompassClick();
                break;
            case R.id.iv_free_walk_navi://随意走
                freeWalk();
                break;
            case R.id.tv_back: //返回
                upLoadTrailRoute();
                break;
            case R.id.iv_glass_navi: //链接眼镜导航
                // A missing or empty nickname counts as not logged in and blocks glasses
                // navigation.
                String isLogin = SpUtils.getUserNickname();
                if (isLogin == null || isLogin.length() <= 0) {
                    MyUtils.toast("请登录注册");
                    return;
                }
                if (TextUtils.isEmpty(SpUtils.getKrDevice())) {
                    ttsUtils.TTSSpeak(getString(R.string.bluetooth_no_bind));
                    return;
                }
                // getAvailable is the same flag onResume uses to show the connected icon. When it
                // is true, the angle switch is turned off first and code 108 follows 500 ms later.
                // Otherwise Bluetooth must be on before code 107 is sent.
                if (SpUtils.getAvailable()) {
                    ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                    serviceReceiverBean.setAction_angle_switch(0);
                    serviceReceiverBean.setCode(13);
                    BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ServiceReceiverBean serviceReceiverBeanGlass = new ServiceReceiverBean();
                            serviceReceiverBeanGlass.setCode(108);
                            BLEUtils.sendBroadToService(mContext, serviceReceiverBeanGlass);
                        }
                    }, 500);
                } else {//没启动
                    if (!BLEUtils.BluetoothIsEnabled(mContext)) {
                        ttsUtils.TTSSpeak(getString(R.string.bluetooth_no_open));
                        return;
                    }
                    ServiceReceiverBean serviceReceiverBeanGlass = new ServiceReceiverBean();
                    serviceReceiverBeanGlass.setCode(107);
                    BLEUtils.sendBroadToService(mContext, serviceReceiverBeanGlass);
                }
                break;
            case R.id.tv_navi_more:
                // Expands or collapses the button bar and swaps the bar background and
                // accessibility text to match.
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
            case R.id.iv_add_poi://收藏
                // The nearest POI name is passed to the dialog as the suggested name.
                savePointInteresting(poiName);
                break;
            case R.id.tv_now_address://立即告知当前位置
                // Only sets a flag; the next POI search result speaks the current place.
                playCurrentLocation = true;
                break;
            case R.id.tv_right: //路线详情
                // The result comes back through sucess, which builds the popup.
                WalkRouteSerachControl.getInstance().walkRouteSearch(mContext, mLatLonPoint, end_poi_point, naviStepsList, this);
                break;
        }
    }

    @Override
    public void sucess(ArrayList<String> walkListString) {
        initRoutePopWindow(walkListString);
    }

    /**
     * 绘制路径导航对话框界面
     */
    private void initRoutePopWindow(ArrayList<String> walkSegmentList) {
        // The popup is created once and reused, but its content, header and adapter are rebuilt
        // from the given list on every call.
        View view = LayoutInflater.from(mContext).inflate(R.layout.walk_simute, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(findViewById(R.id.navi_layout), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        popupWindow.showAtLocation(findViewById(R.id.navi_layout), Gravity.BOTTOM, 0, 0);
        //路径导航列表
        ListView mRouteList = (ListView) view.findViewById(R.id.popup_route_detail_list);
        TextView tvBack = (TextView) view.findViewById(R.id.popup_detail_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        mWalkSegmentListAdapter = new NaviWalkForHeadListAdapter(mContext, walkSegmentList);
        View view1 = View.inflate(mContext, R.layout.walk_setgment_list_adapter2, null);
        TextView tvBusLineName = (TextView) view1.findViewById(R.id.tv_busLineName);
        tvBusLineName.setText("从当前位置出发");
        // The header must be added before setAdapter, which ListView required before Android 4.4.
        mRouteList.addHeaderView(view1);
        mRouteList.setAdapter(mWalkSegmentListAdapter);
    }

    /**
     * Saves the current mLatLonPoint and poiAddress under the name typed in the dialog. A
     * logged-in user's save is uploaded, and its success triggers a full re-download. Otherwise
     * the point goes straight into the local database.
     */
    private void savePointInteresting(final String point) {
        DialogUtils.getInstance().savePointInteresting(point, mContext, new DialogUtils.SavePointInterface() {
            @Override
            public void savePointInterfaceYes(EditText etSaveInterest, String editTextString) {
                //收藏
                if (SpUtils.getUserName().length() > 0) {//已经登录
                    collectLocationModel.uploadCollectLocation(editTextString, poiAddress, (float) mLatLonPoint.getLongitude(), (float) mLatLonPoint.getLatitude());
                } else {//没登录
                    DatabaseUtils.getInstance().writeSaveAddAddress(editTextString, mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude(), poiAddress);
                    MyUtils.toast(editTextString + "收藏成功");
                }
            }

            @Override
            public void savePointInterfaceNo(EditText etSaveInterest) {
            }
        });
    }

    /**
     * Consumes the Back key so the user must confirm through the dialog before leaving.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            upLoadTrailRoute();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //随意走功能的选择
    public void freeWalk() {
        mFreeWalk = !mFreeWalk;
        if (mFreeWalk) {
            ivFreeWalk.setContentDescription("随意走 已开启");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_red_image);
            SpUtils.putFreeWalk(true);
        } else {
            ivFreeWalk.setContentDescription("随意走 已关闭");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_image);
            SpUtils.putFreeWalk(false);
        }
    }

    //朝向功能的选择
    public void CompassClick() {
        if (SpUtils.getAvailable()) {
            playCurrentLocation(1, getString(R.string.direction_desc));
        } else {
            isCompass_dialog = !isCompass_dialog;
            SpUtils.putIsCompass(isCompass_dialog);
            if (isCompass_dialog) {
                ivCompassClick.setContentDescription("朝向 已开启");
                ivCompassClick.setImageResource(R.drawable.navi_compass_red);
            } else {
                ivCompassClick.setContentDescription("朝向 已关闭");
                ivCompassClick.setImageResource(R.drawable.navi_compass_image);
            }
            mPreviousDirectionStr = "";
        }
    }

    /**
     * On confirm, this turns off the glasses angle feed, clears the last-navigation preference,
     * and clears finishNaviIndex so onPause stays silent. It then returns to MapActivity with
     * CLEAR_TOP and finishes.
     */
    private void upLoadTrailRoute() {
        DialogUtils.getInstance().upLoadTrailDialog(this, new DialogUtils.UpLoadTrailDialogInterface() {
            @Override
            public void upLoadTrailDialog() {
                ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                serviceReceiverBean.setAction_angle_switch(0);
                serviceReceiverBean.setCode(13);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                offestAngleSpeak = false;
                SpUtils.putLastIsNavi(false);
                finishNaviIndex = false;
                Intent intent = new Intent(mContext, MapActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Filters the navigator's spoken text before it reaches speech. Deviation text is dropped once
     * it has already been announced, since the threshold is no longer 30. Start and weather
     * greetings are replaced with a heading-based start phrase. For example, "左转" with 120 m left
     * in the step skips the turn branch and is spoken plainly below, while the same text at 40 m
     * vibrates first.
     */
    @Override
    public void onGetNavigationText(int i, String s) {
        if (s.contains("您可能已偏离路线") && DeviationDistanceThreshold != 30) {
            return;
        }
        if (s.contains("您可能已偏离路线")) {
            DeviationDistanceThreshold = 40;
        }
        if (s.contains("步行导航开始，从当前位置") || s.contains("夜间出行，请注意安全") || s.contains("雨天出行，请注意安全")) {//语音播报提示内容
            playSoundString(0, "从当前位置" + GetCustomPoiPointControl.getHeadStringStart(calAngle, current_road_angle) + "出发");
            return;
        }
        // Turn words only get vibration and this path within 50 m of the step end. Farther away
        // they fall through to the plain speech call below.
        if (((s.contains("转") || s.contains("右前") || s.contains("右后") || s.contains("左前") || s.contains("左后")) && murStepRetainDistance <= 50)) {
            corner_string = s;
            vibrator.vibrate(500);
            playSoundString(1, corner_string);
            return;
        } else if ((s.equals("目的地在您左侧，步行导航结束")
                | s.equals("目的地在您右侧，步行导航结束")
                | s.equals("目的地在您附近，步行导航结束")
                | s.equals("目的地在您右侧")
                | s.equals("目的地在您左侧")
                | s.contains("目的地")
                | s.equals("到达目的地附近，步行导航结束")
                | s.equals("目的地在您前方"))
                && remain_distance <= 50) {//目的地导航结束判断
            vibrator.vibrate(500);
            playSoundString(0, s);
            tvNextRoad.setText("到达目的地附近");
            tvRemainDistance.setText("剩余距离0米");
            isNaviEnd = true;
            //随意走
            SpUtils.putFreeWalk(true);
        }
        // Text matched by no branch above is spoken here. Arrival text also reaches this line
        // before the screen is left.
        playSoundString(1, s);
        // Arrival follows the same exit as the confirm dialog, except it does not touch the
        // last-navigation preference.
        if (isNaviEnd) {
            //蓝牙 角度关闭
            ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
            serviceReceiverBean.setAction_angle_switch(0);
            serviceReceiverBean.setCode(13);
            BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
            finishNaviIndex = false;
            Intent intent = new Intent(mContext, MapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
    }


    /**
     * Runs on each navigator update. It moves mLatLonPoint, searches nearby POIs, refreshes the
     * distance and time, and may announce the remaining distance. It then redraws the turn banner
     * and asks NaviTrafficTurnParse about the current step and link, which can call back into
     * getTrafficTurnDescSuccess.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {//导航过程中的信息更新，请看NaviInfo的具体说明
        mNaviAmapLatitude = naviInfo.m_Latitude;
        mNaviAmapLongitude = naviInfo.m_Longitude;
        mLatLonPoint = new LatLonPoint(mNaviAmapLatitude, mNaviAmapLongitude);
        //附近兴趣点
        PoiSearchControl.getInstance().PoiAroundSearch(mContext, mLatLonPoint, current_road_angle, this);
        remain_distance = naviInfo.getPathRetainDistance();//路径距离（米）
        remain_time = naviInfo.getPathRetainTime();//路径时间（秒）
        //首次更新时，蓝牙写入成功后发送道路角度
        if (isFirst) {
            allTrailDistance = remain_distance;
            BLEService.initCharacteristicWriteInterface(new BLEService.CharacteristicWriteInterface() {
                @Override
                public void OnCharacteristicWriteSuccess() {
                    if (!roadAngleSent) {
                        ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                        serviceReceiverBean.setRoundAngle((int) current_road_angle);//道路角度;
                        serviceReceiverBean.setCode(12);
                        BLEUtils.sendBroadToService(MainApplication.mContext, serviceReceiverBean);
                        roadAngleSent = true;
                    }
                }
            });
            isFirst = false;
        }
        // The first update after a yaw re-plan adds the new route length and restarts location
        // updates, which onReCalculateRouteForYaw stopped.
        if (isOutWay) {
            isOutWay = false;
            allTrailDistance = allTrailDistance + remain_distance;
            mlocationClient.startLocation();
        }
        murStepRetainDistance = naviInfo.getCurStepRetainDistance();
        nextRoadName = naviInfo.getNextRoadName();
        if (null == nextRoadName) {
            nextRoadName = "无名道路";
        }
        //语音播报剩余多少米
        if (!isNaviEnd) {
            // isFirst is already false by this point. With mSpeakDistance 100 and the stored value
            // 0, an update with 950 m left speaks "950" and stores it, and the next prompt waits
            // until 850 m or less.
            if (mSpeakDistance != 0 && !isFirst) {
                if (Math.abs(remain_distance - remain_distance_temp) >= mSpeakDistance) {
                    playSoundString(3, "距目的地" + remain_distance + "米");
                    remain_distance_temp = remain_distance;
                }
            }
        }
        int type = naviInfo.getIconType(); // 导航类型
        currentRoadName = naviInfo.getCurrentRoadName();
        if (null == currentRoadName) {
            currentRoadName = "无名道路";
        }
        RefleshRoadMessage(murStepRetainDistance, type);
        RefleshRemainData(remain_distance, remain_time);
        current_step = naviInfo.getCurStep();
        current_link = naviInfo.getCurLink();
        // The current step and link must be set before this call, because the parser reads the
        // step list at those indexes.
        NaviTrafficTurnParse.getInstance().getTrafficTurnDesc(naviStepsList, current_step, current_link, mLatLonPoint, this);
    }

    /**
     * Every turn phrase is spoken, but only the U-turn, left, right and slight-bend phrases
     * vibrate. The returned angle becomes the road angle that heading offsets and POI searches
     * use.
     */
    @Override
    public void getTrafficTurnDescSuccess(String turnString, int angle) {
        switch (turnString) {
            case "掉头":
            case "左转":
            case "右转":
            case "左向小弯道":
            case "右向小弯道":
                vibrator.vibrate(500);
                break;
        }
        playSoundString(1, turnString);
        current_road_angle = angle;
    }

    /**
     * Sends the new road angle to the glasses 50 ms after the change.
     */
    @Override
    public void getRoadAngleChangeSuccess(final int angleTrue) {
        //延时50毫秒把道路角度发送给眼镜
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("11111111111 ", "OnCharacteristicWriteSuccess");
                ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                serviceReceiverBean.setRoundAngle(angleTrue);
                serviceReceiverBean.setCode(12);
                BLEUtils.sendBroadToService(MainApplication.mContext, serviceReceiverBean);
            }
        }, 50);
    }

    /**
     * 刷新道路信息
     *
     * @param distance
     * @param type
     */
    public void RefleshRoadMessage(int distance, int type) {
        SpannableStringBuilder spannableStringBuilder = null;
        switch (type) {
            case 17://控制人行横道导航播报
                spannableStringBuilder = StringSplit(distance + "米后", "   通过人行横道，请注意安全");
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn_trff));//人行横道
                break;
            case 18://通过地下通道
                spannableStringBuilder = StringSplit(distance + "米后", "   通过地下通道");
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn_stair));
                break;
            case 26://通过通道
                spannableStringBuilder = StringSplit(distance + "米后", "   通过通道");
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn_channel));
                break;
            case 19://通过过街天桥
                spannableStringBuilder = StringSplit(distance + "米后", "   通过过街天桥");
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn_stair));
                break;
            case 2: //左转
                spannableStringBuilder = StringSplit(distance + "米后", "  左转\n", "进入  ", nextRoadName, 0);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn006));
                break;
            case 3: //右转
                spannableStringBuilder = StringSplit(distance + "米后", "  右转\n", "进入  ", nextRoadName, 0);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn003));
                break;
            case 4: //左前方
                spannableStringBuilder = StringSplit(distance + "米后", "  向左前方直行\n", "进入  ", nextRoadName, 0);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn007));
                break;
            case 5: //右前方
                spannableStringBuilder = StringSplit(distance + "米后", "  向右前方直行\n", "进入  ", nextRoadName, 0);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn002));
                break;
            case 6: //左后方
                spannableStringBuilder = StringSplit(distance + "米后", "  向左后方直行\n", "进入  ", nextRoadName, 0);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn005));
                break;
            case 7: //右后方
                spannableStringBuilder = StringSplit(distance + "米后", "  向右后方直行\n", "进入  ", nextRoadName, 0);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn004));
                break;
            case 9://直行
                // Going straight puts the road name second, so index 1 bolds the road name instead
                // of the distance.
                spannableStringBuilder = StringSplit("沿   ", currentRoadName, "\n直行   ", distance + "米", 1);
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn001));
                break;
            case 15: //到达目的地
                spannableStringBuilder = StringSplit(distance + "米后", "   到达目的地");
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.arrive_destination));
                break;
            case 22: //后上自动扶梯
                spannableStringBuilder = StringSplit(distance + "米后", "   后上自动扶梯");
                ivTurnDirection.setImageDrawable(getResources().getDrawable(R.drawable.turn_staircase));//扶梯
                break;
        }
        tvNextRoad.setText(spannableStringBuilder);
    }

    //方向部分加粗
    private SpannableStringBuilder StringSplit(String distance, String direction) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(distance);
        int distanceLength = distance.length();
        style.append(direction);
        int directionLength = direction.length();
        //方向 加粗
        style.setSpan(new StyleSpan(Typeface.BOLD), distanceLength, distanceLength + directionLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    //按index选择第一句或第二句加粗，第四句始终加粗
    private SpannableStringBuilder StringSplit(String distance, String direction1, String direction2, String direction3, int index) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(distance);
        int distanceLength = distance.length();
        style.append(direction1);
        int direction1Length = direction1.length();
        style.append(direction2);
        int direction2Length = direction2.length();
        style.append(direction3);
        int direction3Length = direction3.length();
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        if (index == 0) {
            //第一句话 加粗
            style.setSpan(styleSpan, 0, distanceLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            //第二句 加粗
            style.setSpan(styleSpan, distanceLength, distanceLength + direction1Length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        //第四句 加粗
        style.setSpan(new StyleSpan(Typeface.BOLD), distanceLength + direction1Length + direction2Length, distanceLength + direction1Length + direction2Length + direction3Length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    //刷新剩余时间，距离
    public void RefleshRemainData(int distance, int duration) {
        //剩余多少米
        if (distance >= 100000) {
            tvRemainDistance.setText("剩余" + (distance / 100 / 10.0) + "千米");
        } else if (distance > 1000) {
            tvRemainDistance.setText("剩余" + (distance / 10 / 100.0) + "千米");
        } else {
            tvRemainDistance.setText("剩余" + distance + "米");
        }
        //剩余多长时间
        if (duration > 3600) {
            tvRemainTime.setText((duration / 3600) + "小时" + (((duration % 3600)) / 60) + "分钟");
        } else {
            tvRemainTime.setText((duration / 60) + "分钟");
        }
    }

    /**
     * Only compared with 30, so it works as a flag: 30 means deviation alerts are armed, 40 means
     * one was already given. onReCalculateRouteForYaw re-arms it.
     */
    int DeviationDistanceThreshold = 30;

    /**
     * Speaks the deviation warning once, when the distance to the current link exceeds 30 m, and
     * then disarms until the next re-plan.
     */
    @Override
    public void getDeviationFromRouteSuccess(int distance) {
        if (DeviationDistanceThreshold != 30) {
            return;
        } else {
            if (distance > 30) {
                playCurrentLocation(1, "您可能已偏离路线");
                DeviationDistanceThreshold = 40;
            }
        }
    }

    /**
     * Error code 20 shows a toast and clears the free-walk and compass flags in memory only. Any
     * other code speaks the network error.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
        if (errorCode == 20) {
            MyUtils.toast("步行路程过长，请采用其他出行方式");
            mFreeWalk = false;
            isCompass_dialog = false;
        } else {
            ttsUtils.TTSSpeak(getString(R.string.network_error));
        }
    }

    /**
     * Records the navigator's last location as the new start point and subtracts the unwalked
     * remainder from the total. It also re-arms deviation alerts and marks the yaw so the next
     * update can finish the accounting.
     */
    @Override
    public void onReCalculateRouteForYaw() {//路线偏离后，重新规划路线
        playSoundString(1, "偏航重新规划路径");
        mStartPoint = new LatLonPoint(latitude_listening, longitude_listening);
        isOutWay = true;
        allTrailDistance = allTrailDistance - remain_distance;
        DeviationDistanceThreshold = 30;
        // Location updates stay stopped during the re-plan. They restart on the first navigation
        // update after it, in onReCalculateRouteForTrafficJam, or in onResume.
        mlocationClient.stopLocation();
    }

    /**
     * Speaks the re-plan result and restarts location updates, in case a yaw had stopped them.
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {//有更优的路线规划，提示是否重新规划
        playSoundString(2, "规划成功");
        mlocationClient.startLocation();
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {//添加 GPS开关状态监听
        if (!enabled) {
            playCurrentLocation(1, "GPS已关闭，无法定位，请打开GPS");
        }
    }

    /**
     * Stores the nearest POI. If the user asked, it speaks it once. A POI equal to the last spoken
     * one changes nothing further. A new POI updates the address line, and with free-walk on it is
     * spoken, uploaded and written under routeName. An empty name shows the no-landmark text.
     */
    @Override
    public void success(PoiInfoFind poiInfoFind) {
        this.poiInfoFind = poiInfoFind;
        poiName = poiInfoFind.getPoiString();
        poiAddress = poiInfoFind.getPoiAddress();
        poiDirection = poiInfoFind.getDirection();
        if (playCurrentLocation) {
            playCurrentLocation(1, "当前位置在" + poiName);
            playCurrentLocation = false;
        }
        //周围有标志性建筑
        if (!TextUtils.isEmpty(poiName)) {
            if (poiStringTemp.equals(poiName)) {//与之前采点点位同一个
                return;
            }
            final String showString = poiName + " " + poiDirection;
            tvNowAddress.setText("" + showString);
            tvNowAddress.setContentDescription(showString + " 轻点两下刷新当前位置");
            // After the early return above, the names always differ here, so only the free-walk
            // flag decides.
            if (mFreeWalk && !TextUtils.equals(poiStringTemp, poiName)) {//随意走开启
                playSoundString(3, showString);
                poiStringTemp = poiName;
                findPoiUploadModel.uploadFindLocate(poiInfoFind.getPoiId(), poiName, poiInfoFind.getPoiAddress(), (float) mNaviAmapLatitude, (float) mNaviAmapLongitude);
                DatabaseUtils.getInstance().writeFreeWalkPoi(routeName, poiName, mNaviAmapLatitude, mNaviAmapLongitude);
            }
        } else {
            tvNowAddress.setText("周围200米没有标志性建筑， 轻点两下刷新当前位置");
        }
    }

    /**
     * Plans the walk route as soon as the navigator is ready, using the two points read from the
     * Intent.
     */
    @Override
    public void onInitNaviSuccess() {
        mAMapNavi.calculateWalkRoute(new NaviLatLng(mStartPoint.getLatitude(),
                mStartPoint.getLongitude()), new NaviLatLng(end_poi_point.getLatitude(),
                end_poi_point.getLongitude()));
    }

    /**
     * Starts guidance and computes the first road angle from the first and last coordinates of the
     * first link in the first step. This assumes the path has at least one step, link and
     * coordinate.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        mAMapNavi.startNavi(1);
        mAMapNaviPath = mAMapNavi.getNaviPath();
        naviStepsList = mAMapNaviPath.getSteps();
        //获取当前位置的方向
        List<NaviLatLng> stepCoords = naviStepsList.get(0).getLinks().get(0).getCoords();
        current_road_angle = GetCustomPoiPointControl.getPoiAngle00(new LatLng(stepCoords.get(0).getLatitude(), stepCoords.get(0).getLongitude())
                , new LatLng(stepCoords.get(stepCoords.size() - 1).getLatitude(), stepCoords.get(stepCoords.size() - 1).getLongitude()));
    }

    /**
     * 默认的定位参数
     */
    private void initLocation() {
        if (null == mlocationClient) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();

            //设置定位监听
            mlocationClient.setLocationListener(this);
            //有网络时高精度定位，否则仅用设备定位
            if (MyUtils.isNetworkAvailable(mContext)) {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            if (mLocationOption.isOnceLocationLatest()) {
                mLocationOption.setOnceLocationLatest(true);
            }
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            // 设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);

            mlocationClient.startLocation();
        }
    }

    /**
     * Ignores null fixes and fixes with a non-zero error code. Each good fix checks deviation from
     * the current link, refreshes the city and POIs, and speaks the offset when its absolute value
     * exceeds a configured threshold, unless getAvailable is true.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (null != amapLocation && amapLocation.getErrorCode() == 0) {
            currentLatLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
            //计算偏航信息
            DeviationFromRoute.getInstance().getDeviationFromRouteDistance(naviStepsList, current_step, current_link, currentLatLonPoint, this);
            city_name = amapLocation.getCity();
            PoiSearchControl.getInstance().PoiAroundSearch(mContext, mLatLonPoint, current_road_angle, this);
            if (setting_angle != 200) {//偏角 提示
                if (Math.abs(offest_angle) > setting_angle && !SpUtils.getAvailable()) {
                    playCurrentLocation(2, offest_angle_string);
                }
            }
        }
    }

    /**
     * An accelerometer reading above 30 on any axis counts as a shake and speaks whatever the
     * rockSetType preference chooses. The default "关闭" matches no case, so nothing is spoken.
     * Orientation events update the heading, redraw the offset, and may speak the compass
     * direction.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        switch (type) {
            case Sensor.TYPE_ACCELEROMETER: // Gravity 加速度
                float x = Math.abs(event.values[0]);
                float y = Math.abs(event.values[1]);
                float z = Math.abs(event.values[2]);
                if (x > 30.0F || y > 30.0F || z > 30.0F) {
                    rockSetType = SpUtils.getString("rockSetType", "关闭");
                    switch (rockSetType) {
                        case "当前位置":
                            playCurrentLocation(2, poiName + poiDirection);
                            break;
                        case "剩余距离":
                            playCurrentLocation(2, "剩余距离" + remain_distance + "米");
                            break;
                        case "当前位置+剩余距离":
                            playCurrentLocation(2, poiName + poiDirection + ",剩余距离" + remain_distance + "米");
                            break;
                        case "上次播报内容":
                            playCurrentLocation(2, TTSUtils.previousString);
                            break;
                    }
                }
                break;
            case Sensor.TYPE_ORIENTATION: // 方向
                //点位朝向指示和当前朝向指示
                if (isConnected() && receiveAngle < 362) {
                    calAngle = receiveAngle;
                } else {
                    calAngle = (int) event.values[0];
                }
                offestAngleShow();
                // The direction is spoken only when it differs from the previous one. An empty
                // direction string gives the interference prompt instead, once until a valid
                // direction returns, and it also resets the previous value so the next valid
                // direction is spoken.
                if (isCompass_dialog && !SpUtils.getAvailable()) {
                    mCurrentDirectionStr = NaviPointControl.getCurrentDirection(calAngle);
                    if (TextUtils.isEmpty(mCurrentDirectionStr)) {
                        if (!interferencePromptSpoken) {
                            playSoundString(2, "周围有磁场干扰,请远离");
                            interferencePromptSpoken = true;
                        }
                    } else {
                        interferencePromptSpoken = false;
                        if (!mCurrentDirectionStr.equals(mPreviousDirectionStr)) {
                            playSoundString(2, "" + mCurrentDirectionStr);
                        }
                    }
                    mPreviousDirectionStr = mCurrentDirectionStr;
                }
                break;
        }
    }

    /**
     * Folds heading minus road angle into -180..180. A heading of 350 on a 10-degree road gives
     * 340, then -20, shown as 20 degrees left. A heading of 10 on a 350-degree road gives -340,
     * then +20, shown as 20 degrees right.
     */
    private void offestAngleShow() {
        offest_angle = (int) (calAngle - current_road_angle);
        if (offest_angle > 180) {
            offest_angle = offest_angle - 360;
        } else if (offest_angle < -180) {
            offest_angle = offest_angle + 360;
        }
        if (offest_angle >= 0) {
            offest_angle_string = "偏右" + offest_angle + "度";
        } else {
            offest_angle_string = "偏左" + Math.abs(offest_angle) + "度";
        }
        tvOffsetAngle.setText("道路夹角:" + offest_angle_string);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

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
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {//路线播报
    }

    /**
     * Registers this handler for glasses messages and restarts foreground location. The glasses
     * icon is repainted from getAvailable, and the offset threshold, announcement step, free-walk
     * and compass states are reloaded from preferences.
     */
    @Override
    public void onResume() {
        super.onResume();
        BLEService.initHandler(mHandler);
        if (null != mlocationClient) {
            mlocationClient.disableBackgroundLocation(true);
            mlocationClient.startLocation();
        }
        if (SpUtils.getAvailable()) {
            ivGlassSpeak.setImageResource(R.drawable.navi_glass_red_image);
            if (rotate == null) {
                rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
                ivGlassSpeak.startAnimation(rotate);
                ivGlassSpeak.setContentDescription("视氪眼镜，已连接");
            }
        } else {
            ivGlassSpeak.setContentDescription("视氪眼镜，未连接");
            ivGlassSpeak.clearAnimation();
            rotate = null;
            ivGlassSpeak.setImageResource(R.drawable.navi_glass_image);
        }
        mSensorManager.registerListener(this, sensorOrientation,
                20000);
        // Integer.parseInt throws NumberFormatException if the stored value is not an integer.
        setting_angle = Integer.parseInt(SpUtils.getString("roadAngle", "200"));
        mSpeakDistance = GetCustomPoiPointControl.getSpeakDistance();
        mFreeWalk = SpUtils.getFreeWalk();
        if (mFreeWalk) {
            ivFreeWalk.setContentDescription("随意走 已开启");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_red_image);
        } else {
            ivFreeWalk.setContentDescription("随意走 已关闭");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_image);
        }
        //朝向
        isCompass_dialog = SpUtils.getIsCompass();
        if (isCompass_dialog) {
            ivCompassClick.setContentDescription("朝向 已打开");
            ivCompassClick.setImageResource(R.drawable.navi_compass_red);
        } else {
            ivCompassClick.setContentDescription("朝向 已关闭");
            ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        }
    }

    /***
     * 停止定位后不销毁，即可以实现后台定位。需要和{@link #onDestroy()}中的定位销毁api配对使用
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != mlocationClient) {
            //定位后台定位功能
            mlocationClient.enableBackgroundLocation(2001, NotificationUtils.buildNotification(mContext));
        }
        if (finishNaviIndex) {
            playCurrentLocation(3, "视氪导航持续为您服务");
        }
    }

    /**
     * Releases the sensors, map view, navigator and location client. The free-walk and compass
     * flags are reset only in memory; the preferences keep their stored values.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mSensorManager.unregisterListener(this);
        mMapView.onDestroy();
        /**
         * 销毁地图，及其他未回收资源
         */
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
        if (null != mlocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        mFreeWalk = false;
        isCompass_dialog = false;
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        playCurrentLocation(1, getString(R.string.network_error));
    }

    @Override
    public void onStartNavi(int i) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    /**
     * Stores the navigator's matched position, which onReCalculateRouteForYaw uses as the new
     * start point, and refreshes nearby POIs from it.
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        latitude_listening = aMapNaviLocation.getCoord().getLatitude();
        longitude_listening = aMapNaviLocation.getCoord().getLongitude();
        mLatLonPoint = new LatLonPoint(latitude_listening, longitude_listening);
        //附近兴趣点
        PoiSearchControl.getInstance().PoiAroundSearch(mContext, mLatLonPoint, current_road_angle, this);
    }

    /**
     * After an upload, the whole favourites list is downloaded again so the local table matches
     * the server.
     */
    @Override
    public void uploadCollectLocationSuccess() {
        MyUtils.toast("收藏成功");
        collectLocationModel.downloadCollectLocation(0, 0);
    }

    @Override
    public void uploadCollectLocationError() {
    }

    @Override
    public void uploadCollectLocationFail(String msg) {
    }

    @Override
    public void deleteloadCollectLocationSuccess() {
    }

    @Override
    public void deleteloadCollectLocationFail() {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    /**
     * Clears the local favourites and rewrites them from the download; an empty list leaves the
     * table empty.
     */
    @Override
    public void downloadCollectLocationSuccess(List<PoiInfo> pointSavedBeen) {
        DatabaseUtils.getInstance().deleteSaveAddress();
        for (PoiInfo poiInfo : pointSavedBeen) {
            DatabaseUtils.getInstance().writeSaveAddAddress(poiInfo.getPoiName(), poiInfo.getPoiLat(), poiInfo.getPoiLng(), poiInfo.getPoiAddress());
        }
    }

    @Override
    public void downloadCollectLocationError() {
    }

    @Override
    public void downloadCollectLocationFail(String msg) {
    }

    /**
     * Returning false also lets the map run its default marker-click handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return false;
    }

    /**
     * 往地图上添加marker
     */
    public void addMarker(int locationIndex) {
        List<NaviLatLng> stepCoords = naviStepsList.get(current_step).getLinks().get(current_link).getCoords();
        NaviLatLng mStartLatLng = stepCoords.get(0);
        NaviLatLng mEndLatLng = stepCoords.get(stepCoords.size() - 1);
        if (locationIndex == 0) {
            aMap.addMarker(new MarkerOptions().
                    position(new LatLng(currentLatLonPoint.getLatitude(), currentLatLonPoint.getLongitude()))
                    .title("cur").anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_marker_pressed)));
        } else {
            aMap.addMarker(new MarkerOptions().
                    position(new LatLng(currentLatLonPoint.getLatitude(), currentLatLonPoint.getLongitude()))
                    .title("cur").anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_marker_1)));
        }

        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(mStartLatLng.getLatitude(), mStartLatLng.getLongitude()))
                .title("start").anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.purple_pin))
        );

        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(mEndLatLng.getLatitude(), mEndLatLng.getLongitude()))
                .title("end").anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.purple_pin))
        );
        aMap.setOnMarkerClickListener(this);
    }

    @Override
    public void uploadFindLocateSuccess() {
    }

    @Override
    public void uploadFindLocateError() {
    }

    @Override
    public void uploadFindLocateFail(String msg) {
    }

    /**
     * Navigation text is handled by the overload that takes a type and a string.
     */
    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    /**
     * Arrival is detected from navigation text within 50 m instead of this callback.
     */
    @Override
    public void onArriveDestination() {

    }

    /**
     * The overload taking an int array starts guidance; this one does nothing.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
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
    public void onNaviCancel() {

    }

    /**
     * Returning false leaves the navigator view's back handling unchanged.
     */
    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviSetting() {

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
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfo, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * If navigator setup fails, no route is planned, because route planning starts only in
     * onInitNaviSuccess.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onArrivedWayPoint(int i) {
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
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onPointerCaptureChanged(boolean b) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

}
