/*
 * Simulates a walking navigation. Once the AMap navigation engine initialises, it plans a walk
 * route between the two points passed in the Intent, breaks that route into start, junction, turn,
 * end and 50-metre points, draws it as one polyline and replays it on a 200 ms timer. Each tick
 * posts two messages to a main-thread handler: one runs a nearby POI search for the next
 * unsearched point, the other speaks and shows the next leg of the spoken list. The search
 * callback appends one spoken entry per route point in order, and the announcer needs the entry
 * after its current one before it can move on. The selected tab filters which point types are
 * announced, and both the last point and the exit dialog end the run.
 */
package cn.tormebex.litekrnavi.navi.route;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.model.UploadPageModel;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLatLngSearchInfo;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLatLngSpeakInfo;
import cn.tormebex.litekrnavi.navi.route.utils.GetCustomPoiPointControl;
import cn.tormebex.litekrnavi.navi.route.utils.MapSearchPoiControl;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoFind;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.StatisticsUtils;
import cn.tormebex.litekrnavi.utils.TTSUtils;
import cn.tormebex.litekrnavi.widget.UnbindDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * description: 关于轻K导航的 模拟导航
 */

public class NaviForheadSimulateWalkTabActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener,
        PoiSearch.OnPoiSearchListener, TabLayout.OnTabSelectedListener, LocationSource, AMapLocationListener {
    /**
     * Arrow for the upcoming manoeuvre; refreshUi picks one drawable per corner string of the next
     * entry.
     */
    @BindView(R.id.iv_turn_direction)
    ImageView ivTurnDirection;
    private AMapNavi mAMapNavi;
    private AMapNaviPath mAMapNaviPath;
    /**
     * Filled only by onPoiSearched, one entry per route point in route order, so index k here
     * describes the same place as index k of latLngArrayList; refreshUi walks it with
     * positionSpeak.
     */
    private ArrayList<NaviLatLngSpeakInfo> poiSpeakList = new ArrayList<>();//poi播报列表==最终播报列表
    /**
     * Built by calculateCoordPoint: type 0 marks the start, turns and the end, type 1 marks
     * junctions taken straight on, type 2 marks the interpolated 50-metre points.
     */
    private ArrayList<NaviLatLngSearchInfo> latLngArrayList = new ArrayList<>();//地图拆分路段后的三种点位列表
    /**
     * Index of the current entry in poiSpeakList; refreshUi reads this entry and the one after it,
     * and advances only on a tick when TTS is idle.
     */
    private int positionSpeak = 0;//播报索引
    /**
     * Set just before the closing announcement so that stopTimer leaves that speech playing.
     */
    private boolean isEnd = false;
    /**
     * Tab position 0, 1 or 2; a leg is announced only when speedType is at least the next point's
     * type, so 0 keeps type 0 points, 1 adds straight-on junctions and 2 adds the 50-metre points.
     */
    private int speedType = 0;//标记模拟导航的速度
    /**
     * Index into latLngArrayList of the next point to search around; onPoiSearched advances it and
     * wraps it to 0 after the last point.
     */
    private int positionSearch = 0;//搜索位置的索引
    /**
     * A search starts only when positionSearch is greater than this, which blocks repeats while
     * one is pending and stops all searching once positionSearch wraps to 0; the start value of -1
     * lets index 0 pass.
     */
    private int positionSearchPrevious = -1;//模拟导航PoiSearch位置之前的索引

    private PoiSearch.Query query;
    /**
     * Route start read by onInitNaviSuccess; initBundleData sets it equal to the start extra.
     */
    private LatLonPoint mLatLonPoint;//定位点
    private LatLonPoint mStartPoint;
    private LatLonPoint end_poi_point;
    private String end_name;
    /**
     * Tab labels; the order here makes each tab's position equal the speedType it selects.
     */
    private String[] mTitleList = {"高速", "中速", "低速"};

    /**
     * Created by startTimerTask; stopTimer and onDestroy cancel it and null it.
     */
    private Timer mTimer;//播放讲解的定时器

    /**
     * Distance such as "120米" inside the spoken sentence; empty when the truncated distance is 0.
     * It is still empty when the first entry is spoken.
     */
    private String remainDistanceString = "";
    /**
     * Banner distance, either "120米后" or "前方路口" when the truncated distance is 0.
     */
    private String remainDistanceInfo = "";
    private String poiStringContent = "";//播报内容


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.tv_right)
    ImageView tvRight;

    @BindView(R.id.mapView)
    MapView mapView;
    private AMap aMap;
    /**
     * Created on the first move and reused for every later leg.
     */
    private SmoothMoveMarker mSmoothMoveMarker;

    /**
     * Corner string of the upcoming point as last set by refreshUi; onPoiSearched also copies it
     * into entries for points whose search returned nothing.
     */
    private String road_angle_string = "直行";//拐角
    /**
     * Angle from the searched point to the following one, kept between callbacks so the last
     * point, which has no following point, reuses the angle of the point before it.
     */
    private double current_road_angle;//当前的角度

    @BindView(R.id.tv_next_road)
    TextView tvNextRoad;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Non-null after the first call, so the route line is drawn only once.
     */
    private Thread paintMapThread;

    /**
     * Map callback handed over in activate; onLocationChanged forwards fixes to it.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    /**
     * Built with the no-argument constructor during activity construction, so it handles messages
     * on the main thread; TimerTaskSpeak posts to it from the Timer thread so that UI and search
     * work run here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 updates the announcement, banner and marker; 2 issues the next POI search; other
            // codes are ignored.
            switch (msg.what) {
                case 1:
                    refreshUi();
                    break;
                case 2:
                    PoiAroundSearch();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_forhead_simulation2);
        ButterKnife.bind(this);
        tvTitleName.setText("模拟导航");
        // Reads the endpoints that onInitNaviSuccess later uses to plan the walk.
        initBundleData();
        initTabView();
        initNaviView(savedInstanceState);
        //统计后台
        StatisticsUtils.liteKrnaviUploadAppButtonUse("模拟导航", true);
        new UploadPageModel(this).liteKrnaviUploadAppPageUse("模拟导航页面");
    }

    /**
     * Copies the start, end and destination-name extras, and mLatLonPoint starts equal to the
     * start. With a null Intent all of them stay null.
     */
    private void initBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            mStartPoint = intent.getParcelableExtra("start_poi_point");
            end_poi_point = intent.getParcelableExtra("end_poi_point");
            mLatLonPoint = mStartPoint;
            end_name = intent.getStringExtra("end_name");
        }
    }

    private void initTabView() {
        // The three tabs are added in mTitleList order, so a tab's position is the speedType it
        // stands for.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[2]));


        //设置分割线
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));

        // The listener is added after the first tab is already selected, so no callback fires for
        // it, and speedType keeps its initial 0, which matches that tab.
        mTabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Only stores the index; the new filter takes effect on the next refreshUi tick without
     * rebuilding any list.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //获取点击tab信息
        speedType = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void initNaviView(Bundle savedInstance) {
        tvRight.setVisibility(View.GONE);
        // Shared engine instance; registering this activity is what delivers onInitNaviSuccess and
        // onCalculateRouteSuccess here.
        mAMapNavi = AMapNavi.getInstance(this.getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        //显示 MapView
        mapView.onCreate(savedInstance);
        //获取 AMap 地图对象
        if (aMap == null) {
            aMap = mapView.getMap();
        } else {
            // Clears overlays left on a map from a previous call before the map is fetched again.
            aMap.clear();
            aMap = mapView.getMap();
        }
        //界面元素相关设置
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        //设置当前地图模式为夜间模式
        aMap.setMapType(AMap.MAP_TYPE_NIGHT);
        //移动到当前保存的位置
        LatLng nowLatLonPoint = SpUtils.getNowLatLonPoint();
        // The camera starts on the last saved position at zoom 18, because the route is not known
        // yet.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nowLatLonPoint, 18.0f));
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Uses a custom icon with a fully transparent accuracy circle, makes this activity the
        // map's LocationSource and keeps the dot hidden.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_indactor_image));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(false);// 设置为false表示不显示定位小蓝点，true表示显示定位小蓝点

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this to start location updates. The client is built only on the first
        // call, in high-accuracy mode with a 2000 ms interval, and it reports to
        // onLocationChanged.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            // 设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);

            //开始定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops updates but keeps the client object.
        if (mlocationClient != null)
            mlocationClient.stopLocation();
    }

    /**
     * 定位成功后回调函数 -------- 用于轻K导航
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A successful real fix is used only as a carrier: its coordinates are replaced by the
        // first route point before it reaches the map, so the dot stays at the route start. This
        // reads index 0, so the route list must already hold at least one point.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.setLatitude(latLngArrayList.get(0).getNaviLatLng().getLatitude());
                aMapLocation.setLongitude(latLngArrayList.get(0).getNaviLatLng().getLongitude());
                mListener.onLocationChanged(aMapLocation);//显示系统图标
            }
        }
    }

    @OnClick({R.id.tv_back, R.id.btn_exit_simulation_navi})
    public void onViewClicked(View view) {
        // Both the title back button and the exit button open the same confirmation.
        switch (view.getId()) {
            case R.id.tv_back:
                exitNavi();
                break;
            case R.id.btn_exit_simulation_navi:
                exitNavi();
                break;
        }
    }

    private void exitNavi() {
        // The dialog is non-cancellable, and only its confirm action is wired: it dismisses the
        // dialog and calls stopTimer, which ends the activity.
        UnbindDialog mUnbindDialog = new UnbindDialog(this, R.style.dialog);
        mUnbindDialog.setCancelable(false);
        mUnbindDialog.setOnConfirmClickListener(new UnbindDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                mUnbindDialog.dismiss();
                stopTimer();
            }
        });
        mUnbindDialog.show();
        mUnbindDialog.setContent("是否退出模拟导航");
    }

    /**
     * 停止任务
     */
    private void stopTimer() {
        // Cancels the ticks, resets both cursors and finishes the activity. Speech is stopped only
        // when the run did not reach its end, so the closing line spoken by refreshUi is not cut
        // off.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        positionSpeak = 0;
        positionSearch = 0;
        if (isEnd == false) {
            ttsUtils.stopSpeaking();
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Drops messages the last ticks already posted, so refreshUi and PoiAroundSearch do not
        // run after the map is destroyed.
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        // Stops and frees the engine obtained in initNaviView.
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
    }

    @Override
    public void onBackClick() {
        // The navigation view's back callback goes through the same confirm dialog.
        exitNavi();
    }

    @Override
    public void onInitNaviSuccess() {
        // Route planning starts only once the engine reports that it is ready; both endpoints come
        // from the Intent extras.
        NaviLatLng startLatLng = new NaviLatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude());
        NaviLatLng endLatLng = new NaviLatLng(end_poi_point.getLatitude(), end_poi_point.getLongitude());

        // The result arrives in the int[] overload of onCalculateRouteSuccess.
        mAMapNavi.calculateWalkRoute(startLatLng, endLatLng);
    }


    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Turns the planned path into route points, draws them, animates the first leg and starts
        // the ticker. From here on, latLngArrayList is read by the search, announcement, location
        // and drawing code.
        mAMapNaviPath = mAMapNavi.getNaviPath();
        ArrayList<NaviLatLngSearchInfo> searchList = calculateCoordPoint(mAMapNaviPath.getSteps());
        latLngArrayList.addAll(searchList);

        //画线路线（一条线）
        startPaintRouteThread(latLngArrayList);

        //画点移动
        if (latLngArrayList.size() > 1) {
            movePointMethod(latLngArrayList.get(0).getNaviLatLng(), latLngArrayList.get(1).getNaviLatLng());
        }

        //启动定时器
        startTimerTask();
    }

    /**
     * 定时器任务
     */
    private void startTimerTask() {
        if (mTimer == null) {
            // An existing Timer is reused. The first tick comes after 5 ms, then one every 200 ms,
            // and each tick posts messages 1 and 2.
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTaskSpeak(), 5, 200);
    }

    /**
     * Runs on every tick. While poiSpeakList holds an entry after positionSpeak, it announces the
     * leg from the current entry to the next one, with the type and corner string taken from the
     * next entry. Entry 0 is spoken whatever the speed tab; later legs pass through the speedType
     * filter. Speaking happens only while TTS is idle. When no next entry exists, it checks for
     * the end of the route.
     */
    private void refreshUi() {
        //播放语音讲解
        if (positionSpeak < poiSpeakList.size() - 1) {
            NaviLatLngSpeakInfo naviLatLngSpeakInfo = poiSpeakList.get(positionSpeak);
            String poiString = naviLatLngSpeakInfo.getPoiString();
            NaviLatLng currentLatLng = naviLatLngSpeakInfo.getNaviLatLng();//当前位置对象
            NaviLatLngSpeakInfo naviLatLngSpeakInfoNext = poiSpeakList.get(positionSpeak + 1);
            NaviLatLng nextLatLng = naviLatLngSpeakInfoNext.getNaviLatLng();//下一个位置
            // The type of the next point decides whether this leg passes the current speed filter.
            int type = naviLatLngSpeakInfoNext.getType();//播报位置的类型
            road_angle_string = naviLatLngSpeakInfoNext.getRoad_angle_string();
            // Points without a corner, such as type 2 points, are shown and spoken as going
            // straight on.
            if (TextUtils.isEmpty(road_angle_string)) {
                road_angle_string = "直行";
            }

            // For the first entry, remainDistanceString is still empty, so the sentence reads like
            // poi + ",前方路口左转 ", and the banner uses the fixed text "前方路口".
            if (positionSpeak == 0) {
                if (TTSUtils.isSpeaking == false) {
                    poiStringContent = poiString + ",前方" + remainDistanceString + "路口" + road_angle_string +" ";
                    SpannableStringBuilder remainDistanceAndRoadString = null;
                    switch (road_angle_string) {
                        case "左转":
                            remainDistanceAndRoadString = StringSplit("前方路口", "  左转", "", "", 0);
                            ivTurnDirection.setImageResource(R.drawable.turn006);
                            break;
                        case "右转":
                            remainDistanceAndRoadString = StringSplit("前方路口", "  右转", "", "", 0);
                            ivTurnDirection.setImageResource(R.drawable.turn003);
                            break;
                        case "直行":
                            remainDistanceAndRoadString = StringSplit("前方路口", "", "直行   ", "", 1);
                            ivTurnDirection.setImageResource(R.drawable.turn001);
                            break;
                        case "向右前方直行":
                            remainDistanceAndRoadString = StringSplit("前方路口", "  向右前方直行", "", "", 0);
                            ivTurnDirection.setImageResource(R.drawable.turn002);
                            break;
                        case "向左前方直行":
                            remainDistanceAndRoadString = StringSplit("前方路口", "  向左前方直行", "", "", 0);
                            ivTurnDirection.setImageResource(R.drawable.turn007);
                            break;
                        case "向右后方直行":
                            remainDistanceAndRoadString = StringSplit("前方路口", "  向右后方直行", "", "", 0);
                            ivTurnDirection.setImageResource(R.drawable.turn004);
                            break;
                        case "向左后方直行":
                            remainDistanceAndRoadString = StringSplit("前方路口", "  向左后方直行", "", "", 0);
                            ivTurnDirection.setImageResource(R.drawable.turn005);
                            break;
                        case "终点":
                            remainDistanceAndRoadString = StringSplit("前方路口", "   到达目的地");
                            ivTurnDirection.setImageResource(R.drawable.arrive_destination);
                            break;
                        default:
                            remainDistanceAndRoadString = StringSplit("前方路口", "直行");
                            ivTurnDirection.setImageResource(R.drawable.turn001);
                            break;
                    }
                    tvNextRoad.setText(remainDistanceAndRoadString);
                    ttsUtils.TTSSpeak(1, poiStringContent);
                    tvName.setText(poiString);
                }
            } else {
                // Example: on tab 1, type 0 and type 1 legs pass and type 2 legs are skipped. Type
                // 4, written for points with no POI results, is never passed by any tab, so those
                // entries produce no speech and no marker movement.
                if (speedType >= type) {

                    if (TTSUtils.isSpeaking == false) {
                        // Straight-line metres between the two points, truncated to int, so any
                        // gap under 1 m gives 0 and drops the number from both texts.
                        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(currentLatLng.getLatitude(),
                                currentLatLng.getLongitude()),
                                new LatLng(nextLatLng.getLatitude(), nextLatLng.getLongitude()));

                        if (distance == 0) {
                            remainDistanceString = "";
                        } else {
                            remainDistanceString = distance + "米";
                        }
                        if (TextUtils.isEmpty(road_angle_string)) {

                            poiStringContent = poiString;
                        } else {
                            poiStringContent = poiString + ",前方" + remainDistanceString + "路口" + road_angle_string;
                        }

                        if (distance == 0) {
                            remainDistanceInfo = "前方路口";
                        } else {
                            remainDistanceInfo = distance + "米后";
                        }

                        // For turns, the distance part of the banner is bold, e.g. "120米后  左转"
                        // bolds "120米后". For straight on, the distance goes last and is bold, e.g.
                        // " 直行   120米".
                        SpannableStringBuilder remainDistanceAndRoadString = null;
                        switch (road_angle_string) {
                            case "左转":
                                remainDistanceAndRoadString = StringSplit(remainDistanceInfo, "  左转", "", "", 0);
                                ivTurnDirection.setImageResource(R.drawable.turn006);
                                break;
                            case "右转":
                                remainDistanceAndRoadString = StringSplit(remainDistanceInfo, "  右转", "", "", 0);
                                ivTurnDirection.setImageResource(R.drawable.turn003);
                                break;
                            case "直行":
                                remainDistanceAndRoadString = StringSplit(" ", "", "直行   ", distance + "米", 1);
                                ivTurnDirection.setImageResource(R.drawable.turn001);
                                break;
                            case "向右前方直行":
                                remainDistanceAndRoadString = StringSplit(remainDistanceInfo, "  向右前方直行", "", "", 0);
                                ivTurnDirection.setImageResource(R.drawable.turn002);
                                break;
                            case "向左前方直行":
                                remainDistanceAndRoadString = StringSplit(remainDistanceInfo, "  向左前方直行", "", "", 0);
                                ivTurnDirection.setImageResource(R.drawable.turn007);
                                break;
                            case "向右后方直行":
                                remainDistanceAndRoadString = StringSplit(remainDistanceInfo, "  向右后方直行", "", "", 0);
                                ivTurnDirection.setImageResource(R.drawable.turn004);
                                break;
                            case "向左后方直行":
                                remainDistanceAndRoadString = StringSplit(remainDistanceInfo, "  向左后方直行", "", "", 0);
                                ivTurnDirection.setImageResource(R.drawable.turn005);
                                break;
                            case "终点":
                                remainDistanceAndRoadString = StringSplit(remainDistanceInfo, "   到达目的地");
                                ivTurnDirection.setImageResource(R.drawable.arrive_destination);
                                break;
                            default:
                                remainDistanceAndRoadString = StringSplit("直行", distance + "米");
                                ivTurnDirection.setImageResource(R.drawable.turn001);
                                break;
                        }
                        tvNextRoad.setText(remainDistanceAndRoadString);
                        ttsUtils.TTSSpeak(1, poiStringContent);
                        tvName.setText(poiString);
                        // Only announced legs move the marker, so after skipped points the next
                        // animation starts from that leg's own start point.
                        movePointMethod(currentLatLng, nextLatLng);
                    }
                }
            }
            // Advances only on a tick when TTS reports idle, so a leg skipped by the speed filter
            // still waits for any current speech to end.
            if (TTSUtils.isSpeaking == false) {
                positionSpeak++;
            }
        } else {
            // The run ends once positionSpeak reaches the last route index, which needs an entry
            // for every route point in poiSpeakList. The closing line is spoken, isEnd stops
            // stopTimer from silencing it, and the activity finishes.
            if (TTSUtils.isSpeaking == false && positionSpeak == latLngArrayList.size() - 1) {
                ttsUtils.TTSSpeak(1, "到达目的地附近，本次导航结束");
                isEnd = true;
                stopTimer();
            }
        }
    }


    /**
     * Joins the two parts and bolds the second, e.g. ("120米后", "   到达目的地") bolds "   到达目的地".
     */
    private SpannableStringBuilder StringSplit(String remainDistanceInfo, String road) {
        SpannableStringBuilder remainDistanceAndRoadString = new SpannableStringBuilder();
        remainDistanceAndRoadString.append(remainDistanceInfo);
        remainDistanceAndRoadString.append(road);
        StyleSpan bold1 = new StyleSpan(android.graphics.Typeface.BOLD);
        remainDistanceAndRoadString.setSpan(bold1, remainDistanceInfo.length(), remainDistanceInfo.length() + road.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        return remainDistanceAndRoadString;
    }

    /**
     * Joins four parts. Type 0 bolds the first part, any other type bolds the second, and the
     * fourth part is always bold. Example: (" ", "", "直行   ", "120米", 1) gives " 直行   120米"; the
     * second-part span is empty (1 to 1), and the bold covers indices 6 to 10, which is "120米".
     */
    private SpannableStringBuilder StringSplit(String remainDistanceInfo, String road, String directionInfo, String directionDistanceStr, int type) {
        SpannableStringBuilder remainDistanceAndRoadString = new SpannableStringBuilder();
        remainDistanceAndRoadString.append(remainDistanceInfo);
        remainDistanceAndRoadString.append(road);
        remainDistanceAndRoadString.append(directionInfo);
        remainDistanceAndRoadString.append(directionDistanceStr);

        StyleSpan bold1 = new StyleSpan(android.graphics.Typeface.BOLD);
        if (type == 0) {
            remainDistanceAndRoadString.setSpan(bold1, 0, remainDistanceInfo.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            remainDistanceAndRoadString.setSpan(bold1, remainDistanceInfo.length(), remainDistanceInfo.length() + road.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        StyleSpan bold2 = new StyleSpan(android.graphics.Typeface.BOLD);
        remainDistanceAndRoadString.setSpan(bold2, remainDistanceInfo.length() + road.length() + directionInfo.length(), remainDistanceInfo.length() + road.length() + directionInfo.length() + directionDistanceStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        return remainDistanceAndRoadString;
    }

    /**
     * 沿途搜索
     */

    public void PoiAroundSearch() {
        // Searches around the point at positionSearch, within a 200 m radius, sorted by distance,
        // taking up to 20 results from page 1 over the listed category types with no keyword.
        // Results arrive in onPoiSearched. Only one search is pending at a time.
        if (positionSearch > positionSearchPrevious) {
            // Recorded before the request is sent, so the following ticks skip until the callback
            // advances positionSearch.
            positionSearchPrevious = positionSearch;
            NaviLatLng naviLatLng = latLngArrayList.get(positionSearch).getNaviLatLng();
            query = new PoiSearch.Query("", "餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|汽车服务|汽车销售|汽车维修|摩托车服务", "");
            query.setPageSize(20);// 设置每页最多返回多少条poiitem
            query.setPageNum(1);// 设置查第一页
            query.setDistanceSort(true);

            PoiSearch poiSearch = new PoiSearch(mContext, query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(naviLatLng.getLatitude(), naviLatLng.getLongitude()), 200, true));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Builds and appends the spoken entry for the point at positionSearch, then advances it.
        // Example with 5 points: indexes 0 to 4 are searched in turn; after index 4,
        // positionSearch wraps to 0, which is not greater than 4, so searching stops.
        List<PoiItem> poiItems = poiResult == null ? null : poiResult.getPois();
        NaviLatLngSpeakInfo naviLatLngSpeakInfo = null;
        if (poiItems != null && poiItems.size() > 0) {

            // For every point but the last, the angle runs from this point to the next route point
            // and is stored in the field for the last point to reuse.
            if (positionSearch < latLngArrayList.size() - 1) {
                NaviLatLngSearchInfo naviLatLngSearchInfo = latLngArrayList.get(positionSearch);
                NaviLatLng naviLatLng = naviLatLngSearchInfo.getNaviLatLng();
                int type = naviLatLngSearchInfo.getType();
                String roadAngleString = naviLatLngSearchInfo.getRoad_angle_string();
                NaviLatLngSearchInfo latLngSearchInfoNext = latLngArrayList.get(positionSearch + 1);
                NaviLatLng naviLatLngNext = latLngSearchInfoNext.getNaviLatLng();//获取下一个点
                current_road_angle = GetCustomPoiPointControl.getPoiAngle00(new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()),
                        new LatLng(naviLatLngNext.getLatitude(), naviLatLngNext.getLongitude()));
                // The helper lookup is tried first; the search results are passed to the fallback
                // helper only when its text is empty.
                PoiInfoFind poiInfoFind = MapSearchPoiControl.searchPoi(naviLatLng.getLatitude(), naviLatLng.getLongitude(), current_road_angle);
                if (TextUtils.isEmpty(poiInfoFind.getPoiString())) {//如果1级搜索为空
                    poiInfoFind = MapSearchPoiControl.getPoiStringSimulate(poiItems, naviLatLng.getLatitude(), naviLatLng.getLongitude(), current_road_angle);
                }
                String poiString = poiInfoFind.getPoiString();
                String direction = poiInfoFind.getDirection();
                // The text is the POI name plus direction, or empty when both lookups give
                // nothing; the type and corner always come from the route point.
                if (!TextUtils.isEmpty(poiString)) {
                    naviLatLngSpeakInfo = new NaviLatLngSpeakInfo(naviLatLng, poiString + direction, type, roadAngleString);
                } else {
                    naviLatLngSpeakInfo = new NaviLatLngSpeakInfo(naviLatLng, "", type, roadAngleString);
                }
            } else if (positionSearch == latLngArrayList.size() - 1) {
                NaviLatLngSearchInfo naviLatLngSearchInfo = latLngArrayList.get(positionSearch);
                NaviLatLng naviLatLng = naviLatLngSearchInfo.getNaviLatLng();
                int type = naviLatLngSearchInfo.getType();
                String roadAngleString = naviLatLngSearchInfo.getRoad_angle_string();
                PoiInfoFind poiInfoFind = MapSearchPoiControl.searchPoi(naviLatLng.getLatitude(), naviLatLng.getLongitude(), current_road_angle);
                if (TextUtils.isEmpty(poiInfoFind.getPoiString())) {//如果1级搜索为空
                    poiInfoFind = MapSearchPoiControl.getPoiStringSimulate(poiItems, naviLatLng.getLatitude(), naviLatLng.getLongitude(), current_road_angle);
                }
                String poiString = poiInfoFind.getPoiString();
                String direction = poiInfoFind.getDirection();
                if (!TextUtils.isEmpty(poiString)) {
                    naviLatLngSpeakInfo = new NaviLatLngSpeakInfo(naviLatLng, poiString + direction, type, roadAngleString);
                } else {
                    naviLatLngSpeakInfo = new NaviLatLngSpeakInfo(naviLatLng, "", type, roadAngleString);
                }
            }
            // Each response adds exactly one entry, which keeps poiSpeakList aligned index for
            // index with latLngArrayList.
            positionSearch++;
            poiSpeakList.add(naviLatLngSpeakInfo);
            if (positionSearch >= latLngArrayList.size()) {
                positionSearch = 0;
            }
        } else {
            // No results or a null result: an entry with empty text and type 4 is still appended
            // so the alignment holds. Its corner string is the activity field last set by
            // refreshUi, not the point's own.
            NaviLatLngSearchInfo naviLatLngSearchInfo = latLngArrayList.get(positionSearch);
            NaviLatLng naviLatLng = naviLatLngSearchInfo.getNaviLatLng();
            naviLatLngSpeakInfo = new NaviLatLngSpeakInfo(naviLatLng, "", 4, road_angle_string);
            positionSearch++;
            poiSpeakList.add(naviLatLngSpeakInfo);
            if (positionSearch >= latLngArrayList.size()) {
                positionSearch = 0;
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * 从当前位置移动到下一个位置
     *
     * @param currentPoint
     * @param endPoint
     */
    private void movePointMethod(NaviLatLng currentPoint, NaviLatLng endPoint) {
        // Animates the marker along a two-point path over 2 seconds and centres the camera on
        // endPoint at once. A null endPoint does nothing.
        if (endPoint != null) {
            ArrayList<LatLng> latLngs = new ArrayList<>();
            latLngs.add(new LatLng(currentPoint.getLatitude(), currentPoint.getLongitude()));
            latLngs.add(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));

            if (mSmoothMoveMarker == null) {
                mSmoothMoveMarker = new SmoothMoveMarker(aMap);
            }
            mSmoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.navi_indactor_image));
            //设置移动点始终都在线路上
            LatLng endMarker = latLngs.get(0);
            // The nearest-point lookup is made against the path's own first point; that point is
            // written back at the returned index, and the animation uses the path from that index
            // to the end.
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, endMarker);
            latLngs.set(pair.first, endMarker);
            //简单来说，animationPath 就是一个 LatLngs 的合集
            List<LatLng> animationPath = latLngs.subList(pair.first, latLngs.size());
            mSmoothMoveMarker.setPoints(animationPath);
            //移动需要的时间
            mSmoothMoveMarker.setTotalDuration(2);
            // 开始移动
            mSmoothMoveMarker.startSmoothMove();
            //将移动点放在中心位置
            aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(endPoint.getLatitude(), endPoint.getLongitude())));
        }
    }

    /**
     * 画线的线程
     *
     * @param dataArrayList
     */
    private void startPaintRouteThread(final ArrayList<NaviLatLngSearchInfo> dataArrayList) {
        // Builds one polyline from all route points in list order on a worker thread, 20 wide with
        // gradient and geodesic drawing. The null check limits it to a single drawing per
        // activity.
        if (paintMapThread == null) {
            paintMapThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    List<LatLng> pointList = new ArrayList<>();
                    for (NaviLatLngSearchInfo dataInfo : dataArrayList) {
                        NaviLatLng naviLatLng = dataInfo.getNaviLatLng();
                        pointList.add(new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
                    }
                    aMap.addPolyline(new PolylineOptions().
                            addAll(pointList).width(20).color(Color.parseColor("#1779DD")).useGradient(true)
                            .geodesic(true));
                }
            };
            paintMapThread.start();
        }
    }

    /**
     * 根据规划路线拼凑路段，并把路段上每隔50米拆分坐标点
     *
     * @param mAMapNaviSteps
     * @return
     */
    private ArrayList<NaviLatLngSearchInfo> calculateCoordPoint(List<AMapNaviStep> mAMapNaviSteps) {
        // Flattens all steps' links in order. For each link but the last, it compares that link's
        // first-to-last-coordinate angle with the next link's to get a corner string, adds the
        // start once, adds evenly spaced points when the link is longer than 50 m, then adds the
        // link's end as type 1 for "直行" or as type 0 with the corner. The last link's end becomes
        // "终点". One link gives only the start and end; no links give an empty list.
        ArrayList<NaviLatLngSearchInfo> dataList = new ArrayList<>();
        List<AMapNaviLink> mAMapNaviLinks = new ArrayList<>();
        for (AMapNaviStep mAMapNaviStep : mAMapNaviSteps) {
            mAMapNaviLinks.addAll(mAMapNaviStep.getLinks());
        }

        int pathSize = mAMapNaviLinks.size();
        if (pathSize > 1) {
            //需要判断的路口数
            int roadSize = pathSize - 1;
            for (int i = 0; i < roadSize; i++) {
                List<NaviLatLng> mCoorDinates = mAMapNaviLinks.get(i).getCoords();
                NaviLatLng prevNaviLatLng = mCoorDinates.get(0);
                NaviLatLng nextNaviLatLng = mCoorDinates.get(mCoorDinates.size() - 1);
                //当前路段的角度
                LatLng prevLatLng = new LatLng(prevNaviLatLng.getLatitude(), prevNaviLatLng.getLongitude());
                LatLng nextLatLng = new LatLng(nextNaviLatLng.getLatitude(), nextNaviLatLng.getLongitude());
                double current_road_angle = GetCustomPoiPointControl.getPoiAngle00(prevLatLng, nextLatLng);

                //下一路段的角度
                List<NaviLatLng> mCoorDinatesNext = mAMapNaviLinks.get(i + 1).getCoords();
                NaviLatLng prevNaviLatLngNext = mCoorDinatesNext.get(0);
                NaviLatLng nextNaviLatLngNext = mCoorDinatesNext.get(mCoorDinatesNext.size() - 1);

                LatLng prevLatLngNext = new LatLng(prevNaviLatLngNext.getLatitude(), prevNaviLatLngNext.getLongitude());
                LatLng nextLatLngNext = new LatLng(nextNaviLatLngNext.getLatitude(), nextNaviLatLngNext.getLongitude());
                double road_angle_next = GetCustomPoiPointControl.getPoiAngle00(prevLatLngNext, nextLatLngNext);

                //两路段之间的拐角
                String road_angle_string = GetCustomPoiPointControl.getCornerSimulate(current_road_angle, road_angle_next);

                // The route start is added once, as type 0 with no corner, before the first link's
                // points.
                if (i == 0) {//起点
                    dataList.add(new NaviLatLngSearchInfo(prevNaviLatLng, 0, ""));
                }

                //以米为单位计算路段上的点
                double pLati = prevNaviLatLng.getLatitude();//起点
                double pLongti = prevNaviLatLng.getLongitude();
                double nLati = nextNaviLatLng.getLatitude();//终点
                double nLongti = nextNaviLatLng.getLongitude();
                double aLa = nLati - pLati;
                double aLo = nLongti - pLongti;
                // This is the straight chord between the link's first and last coordinate, not its
                // length along the shape.
                float roadLeng = AMapUtils.calculateLineDistance(new LatLng(nLati, nLongti), new LatLng(pLati, pLongti));
                // Example: a 180 m chord gives 3.6 segments, truncated to 3, so j = 1 and 2 add
                // points at about 50 m and 100 m, stepped linearly in degrees. A chord between 50
                // and 100 m adds none, because its truncated count is 1.
                if (roadLeng > 50) {
                    double roadSegmentSize = roadLeng / 50;//切50米
                    double aLoSegment = aLo / roadSegmentSize;
                    double aLaSegment = aLa / roadSegmentSize;
                    int roadSegmentSizeInt = (int) roadSegmentSize;
                    //遍历拆分的坐标点
                    for (int j = 1; j < roadSegmentSizeInt; j++) {
                        NaviLatLng naviLatLngTemp = new NaviLatLng(pLati + aLaSegment * j, pLongti + aLoSegment * j);
                        dataList.add(new NaviLatLngSearchInfo(naviLatLngTemp, 2, ""));
                    }

                }
                // Straight-on junctions become type 1 and are kept only by speed tabs 1 and 2;
                // every other corner is type 0 and is always announced.
                if(road_angle_string.equals("直行")){
                    dataList.add(new NaviLatLngSearchInfo(nextNaviLatLng, 1, road_angle_string));
                }else{
                    //拐点
                    dataList.add(new NaviLatLngSearchInfo(nextNaviLatLng, 0, road_angle_string));

                }
            }
            //添加最后的点
            List<NaviLatLng> mCoorDinates = mAMapNaviLinks.get(mAMapNaviLinks.size() - 1).getCoords();
            NaviLatLng prevNaviLatLng = mCoorDinates.get(0);
            NaviLatLng nextNaviLatLng = mCoorDinates.get(mCoorDinates.size() - 1);
            //添加到终点
            dataList.add(new NaviLatLngSearchInfo(nextNaviLatLng, 0, "终点"));//终点最后
        } else if (pathSize == 1) {
            // A single link has no following link to compare, so no corner or interpolated points
            // are produced.
            List<NaviLatLng> mCoorDinates = mAMapNaviLinks.get(0).getCoords();
            NaviLatLng prevNaviLatLng = mCoorDinates.get(0);
            NaviLatLng nextNaviLatLng = mCoorDinates.get(mCoorDinates.size() - 1);
            //添加起点
            dataList.add(new NaviLatLngSearchInfo(prevNaviLatLng, 0, ""));
            //添加终点
            dataList.add(new NaviLatLngSearchInfo(nextNaviLatLng, 0, "终点"));
        }
        return dataList;
    }


    /**
     * 定时器的任务
     */
    class TimerTaskSpeak extends TimerTask {

        /**
         * Runs on the Timer thread and only posts messages, so refreshUi and PoiAroundSearch run
         * on the main thread, with the refresh first.
         */
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(2);
        }
    }


    //----------------------------高德导航相关接口---------------------------------
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    /**
     * This activity does not start the engine's emulator; the replay is driven by the Timer
     * instead.
     */
    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onArriveDestination() {

    }

    /**
     * Route handling lives in the int[] overload; this overload does nothing.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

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
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviSetting() {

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
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    /**
     * Traffic state does not feed into the simulated walk.
     */
    @Override
    public void onTrafficStatusUpdate() {
        //更新当前显示的路线的交通态势
    }
}
