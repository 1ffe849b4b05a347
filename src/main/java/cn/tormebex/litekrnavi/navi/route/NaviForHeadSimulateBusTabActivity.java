/*
 * Plays back a simulated bus trip on a map. It turns a list of walking and bus segments into one
 * ordered list of points, then steps a marker along them while speaking nearby places and the next
 * turn. Once the navi engine reports it is ready, getNaviPoint works through the segments in
 * order: bus polylines are copied directly, and walking routes are requested from the engine and
 * broken into points by calculateCoordPoint inside onCalculateRouteSuccess. After the last segment
 * the route is drawn and a Timer posts two messages every 200 ms to a main-thread handler. One
 * message runs PoiAroundSearch, which searches around one point at a time and lets onPoiSearched
 * append a spoken entry to poiSpeakList; the other runs refreshUi, which trails those searches,
 * updating the banner, speaking and moving the marker, until stopTimer ends playback and closes
 * the page.
 */
package cn.tormebex.litekrnavi.navi.route;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import cn.tormebex.litekrnavi.navi.route.bean.LatLonPointInfo;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLatLngSearchInfo;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLatLngSpeakInfo;
import cn.tormebex.litekrnavi.navi.route.utils.GetCustomPoiPointControl;
import cn.tormebex.litekrnavi.navi.route.utils.MapSearchPoiControl;
import cn.tormebex.litekrnavi.navi.route.utils.SimulateInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoFind;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.StatisticsUtils;
import cn.tormebex.litekrnavi.utils.TTSUtils;
import cn.tormebex.litekrnavi.widget.UnbindDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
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
 * 模拟导航---公交
 */

public class NaviForHeadSimulateBusTabActivity extends BaseActivity implements AMapNaviListener, PoiSearch.OnPoiSearchListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_turn_direction)
    ImageView ivTurnDirection;
    @BindView(R.id.tv_next_road)
    TextView tvNextRoad;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Holds three fixed tabs whose position becomes speedType through onTabSelected.
     */
    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    /**
     * Navi engine singleton. This activity registers as its listener, uses it to compute walking
     * routes and read their steps, and stops and destroys it in onDestroy.
     */
    private AMapNavi mAMapNavi;
    /**
     * Start position taken from the intent. initNaviView centres the camera on it, so the intent
     * must carry it under start_poi_point.
     */
    private LatLonPoint mStartPoint;


    private AMap aMap;

    private String end_name;
    /**
     * Trip segments in travel order. Each is either a walk, whose route is requested from the
     * engine, or a bus ride, whose polyline is supplied.
     */
    private ArrayList<SimulateInfo> simulateBusPointList;
    /**
     * Tab labels. Positions 0, 1 and 2 become speedType through onTabSelected.
     */
    private String mTitleList[] = {"高速", "中速", "低速"};
    //速度的类型--0表示高速，1表示中速，2表示低速；值越大播报的点越多
    private int speedType = 0;
    /**
     * While calculateCoordPoint runs this is still the current walk's index, and it labels the
     * walk's final point by comparing against it.
     */
    private int simulateListIndex = 0;//模拟导航的时候公交路段的index
    /**
     * Index into latLngArrayListAll of the next point to search. onPoiSearched advances it and
     * wraps it to 0 after the last point.
     */
    private int positionSearch = 0;//当前导航的点的index
    /**
     * PoiAroundSearch starts a search only when positionSearch exceeds this value. Each index is
     * therefore searched once, and a new search waits until the previous result has advanced
     * positionSearch.
     */
    private int positionSearchPrevious = -1;//之前的位置的index
    /**
     * Every point of the whole trip in order, filled before playback starts. Types: 0 for walk
     * starts, turns and segment ends; 1 for straight link ends; 2 for filler points; 3 for bus
     * points.
     */
    private ArrayList<NaviLatLngSearchInfo> latLngArrayListAll = new ArrayList<>();
    /**
     * One spoken entry per searched point, appended in search order, so entry i belongs to
     * latLngArrayListAll point i. refreshUi can never get ahead of the searches.
     */
    private ArrayList<NaviLatLngSpeakInfo> poiSpeakList = new ArrayList<>();
    /**
     * Index into poiSpeakList. refreshUi also reads the entry after it.
     */
    private int positionSpeak = 0;//当前播报的位置


    /**
     * Turn label of the upcoming point. refreshUi sets it and falls back to 直行 when the point has
     * none. onPoiSearched copies it into placeholder entries.
     */
    private String road_angle_string = "直行";//转向状态
    /**
     * Distance text used in the start announcement. It is still empty when positionSpeak is 0, so
     * that announcement reads as poi + ",前方路口" + turn.
     */
    private String remainDistanceString = "";
    private String remainDistanceInfo = "";//剩余距离信息
    private String poiStringContent = "";
    /**
     * Last text spoken for a bus point. A bus point's text is spoken again only when it differs
     * from this.
     */
    private String poiStringContentPrevious = ",";
    /**
     * Heading from the searched point to the next one. The last point has no next point, so its
     * search reuses the value left by the point before it.
     */
    private double current_road_angle;
    private String road_angle_string_next;

    /**
     * Created on the first call only. A non-null value stops later calls from drawing the route
     * again.
     */
    private Thread paintMapThread;
    private PoiSearch.Query query;
    private Marker marker;
    private TTSUtils ttsUtils;
    /**
     * Created on the first move and reused for every later leg.
     */
    private SmoothMoveMarker mSmoothMoveMarker;
    private List<LatLonPointInfo> polyline;//轨迹点
    private Timer mTimer;
    /**
     * Set when the route finishes normally, so stopTimer leaves the closing speech playing.
     * onResume clears it.
     */
    private boolean isEnd;//是否结束


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_forhead_simulate_bus);
        // Views must be bound before the init methods touch them. initBundleData must run before
        // initNaviView, which reads mStartPoint. Playback itself starts later, in
        // onInitNaviSuccess.
        ButterKnife.bind(this);
        ttsUtils = TTSUtils.getInstance(this);
        tvTitleName.setText("模拟导航");
        initBundleData();
        initNaviView(savedInstanceState);
        initTabView();

        // Usage statistics for this button and page; they do not affect playback.
        StatisticsUtils.liteKrnaviUploadAppButtonUse("模拟导航", true);
        UploadPageModel uploadPageModel = new UploadPageModel(this);
        uploadPageModel.liteKrnaviUploadAppPageUse("模拟导航页面");

    }

    /**
     * value值接收
     */
    private void initBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            mStartPoint = intent.getParcelableExtra("start_poi_point");
            end_name = intent.getStringExtra("end_name");
            // Unchecked cast: the sender must put an ArrayList of SimulateInfo under this key, and
            // getNaviPoint expects at least one element.
            simulateBusPointList = (ArrayList<SimulateInfo>) intent.getSerializableExtra("simulateBusPointList");
        }
    }

    private void initNaviView(Bundle savedInstanceState) {
        tvRight.setVisibility(View.GONE);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // Registered before any route request, because onInitNaviSuccess and
        // onCalculateRouteSuccess start and continue the trip.
        mAMapNavi.addAMapNaviListener(this);

        // The MapView lifecycle call comes before getMap.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        } else {
            aMap.clear();
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置是否可以显示缩放按钮
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.setMapType(3);
        //移动到某一位置
        LatLng latLng = new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude());
        // Zoom 18 centred on the start. movePointMethod later recentres the camera without
        // changing the zoom.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    /**
     * 速度选择标签布局
     */
    private void initTabView() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[2]));
        // The tab strip is the TabLayout's first child, cast to LinearLayout so dividers can be
        // drawn between the tabs.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        // Added after the tabs, so selecting the first tab while adding them does not reach
        // onTabSelected. The default first tab matches speedType 0.
        mTabLayout.addOnTabSelectedListener(this);
    }

    /**
     * TabLayout的选中事件
     */
    public void onTabSelected(TabLayout.Tab tab) {
        // A tap while TTS is speaking leaves speedType unchanged, although the tab still shows as
        // selected.
        if (!TTSUtils.isSpeaking) {
            speedType = tab.getPosition();
        }

    }

    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Both the exit button and the title back button lead to the same confirmation dialog.
     */
    @OnClick({R.id.btn_exit_simulation_navi, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit_simulation_navi:
                exitNavi();
                break;
            case R.id.tv_back:
                exitNavi();
                break;
        }
    }

    /**
     * 离开导航对话框
     */
    private void exitNavi() {
        final UnbindDialog unbindDialog = new UnbindDialog(this, R.style.dialog);
        // Not cancelable, so the back key and outside taps leave the dialog open.
        unbindDialog.setCancelable(false);
        unbindDialog.setOnConfirmClickListener(new UnbindDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Confirming closes the dialog; stopTimer then ends playback and finishes the
                // activity.
                unbindDialog.dismiss();
                stopTimer();
            }
        });
        unbindDialog.show();
        unbindDialog.setContent("是否退出模拟导航");
    }

    /**
     * Cancels the ticks, resets both indexes and closes the page. Speech is stopped only when
     * isEnd is false, so the closing sentence from refreshUi can finish. Called from the exit
     * dialog, from the end of the route and from onDestroy.
     */
    private void stopTimer() {
        if (mTimer != null) {
            // A cancelled Timer cannot be scheduled again, which is why the field is nulled and
            // startTimerTask creates a new one.
            mTimer.cancel();
            mTimer = null;
        }
        positionSpeak = 0;
        positionSearch = 0;
        if (!isEnd) {
            ttsUtils.stopSpeaking();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mapView.onDestroy();
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
        // Reached on every destroy path, so the timer is cancelled however the activity ends.
        stopTimer();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A resumed page starts with isEnd false, so a later stopTimer silences speech unless
        // refreshUi reached the end first.
        isEnd = false;
    }

    @Override
    public void onBackClick() {
        // The back key shows the same confirmation dialog.
        exitNavi();
    }

    @Override
    public void onInitNaviSuccess() {
        // Entry point of the trip: nothing is computed until the engine reports that it is ready.
        getNaviPoint();
    }

    /**
     * 获得导航上的所有点信息
     */
    private void getNaviPoint() {
        // Handles the segment at simulateListIndex. A walk requests a route and returns, and
        // onCalculateRouteSuccess continues from there. A bus ride is copied at once and the
        // method recurses into the next segment, so consecutive bus rides are handled within one
        // call. The index must lie within simulateBusPointList.
        SimulateInfo simulateInfo = simulateBusPointList.get(simulateListIndex);
        if (simulateInfo.isWalkOrBus()) {
            LatLonPointInfo mStartPointWalk = simulateInfo.getLatLonPointWalkStart();
            LatLonPointInfo mEndPointWalk = simulateInfo.getLatLonPointWalkEnd();
            NaviLatLng startPoint = new NaviLatLng(mStartPointWalk.getLatitude(), mStartPointWalk.getLongitude());
            NaviLatLng endList = new NaviLatLng(mEndPointWalk.getLatitude(), mEndPointWalk.getLongitude());
            // Asynchronous; the result arrives in onCalculateRouteSuccess(int[]).
            mAMapNavi.calculateWalkRoute(startPoint, endList);
        } else {
            // Bus points are used as given, with no filler points or turn labels. Type 3 makes
            // refreshUi speak them whatever speedType is.
            polyline = simulateInfo.getPolyline();
            for (int i = 0; i < polyline.size(); i++) {
                LatLonPointInfo latLonPointInfo = polyline.get(i);
                NaviLatLngSearchInfo naviLatLngSearchInfo = new NaviLatLngSearchInfo();
                naviLatLngSearchInfo.setNaviLatLng(new NaviLatLng(latLonPointInfo.getLatitude(), latLonPointInfo.getLongitude()));
                // The final stop carries 下车, which refreshUi appends to that stop's spoken text.
                if (i == polyline.size() - 1) {
                    naviLatLngSearchInfo.setRoad_angle_string("下车");
                }
                naviLatLngSearchInfo.setType(3);
                latLngArrayListAll.add(naviLatLngSearchInfo);
            }
            simulateListIndex++;
            if (simulateListIndex < simulateBusPointList.size()) {
                getNaviPoint();
            } else {
                // The trip ends with a bus ride: draw the route once, move the marker over the
                // first leg and start the ticks. onCalculateRouteSuccess repeats these steps for
                // trips that end on foot.
                startPaintRouteThread(latLngArrayListAll);
                // With fewer than two points there is no leg to move along.
                if (latLngArrayListAll.size() > 1) {
                    movePointMethod(latLngArrayListAll.get(0).getNaviLatLng(), latLngArrayListAll.get(1).getNaviLatLng());
                }
                startTimerTask();
            }
        }
    }

    /**
     * Continues getNaviPoint after a walk route is computed. calculateCoordPoint turns the route's
     * steps into points before simulateListIndex is incremented, because it labels the final point
     * by the current index. Then either the next segment is handled or, after the last one,
     * playback starts.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        //计算路线是否成功并返回路线的id
        ArrayList<NaviLatLngSearchInfo> latLngArrayList = calculateCoordPoint(mAMapNavi.getNaviPath().getSteps());
        latLngArrayListAll.addAll(latLngArrayList);
        simulateListIndex++;
        // A one-segment trip starts playback at once. With several segments, getNaviPoint handles
        // the next one until none remain.
        if (simulateBusPointList.size() > 1) {
            if (simulateListIndex < simulateBusPointList.size()) {
                getNaviPoint();
            } else {
                startPaintRouteThread(latLngArrayListAll);
                if (latLngArrayListAll.size() > 1) {
                    movePointMethod(latLngArrayListAll.get(0).getNaviLatLng(), latLngArrayListAll.get(1).getNaviLatLng());
                }
                startTimerTask();
            }
        } else {
            startPaintRouteThread(latLngArrayListAll);
            if (latLngArrayListAll.size() > 1) {
                movePointMethod(latLngArrayListAll.get(0).getNaviLatLng(), latLngArrayListAll.get(1).getNaviLatLng());
            }
            startTimerTask();
        }
    }

    /**
     * 开启循环获取导航信息
     */
    private void startTimerTask() {
        //开启循环获取导航信息
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // The first tick fires after 5 ms, then one every 200 ms. Each tick lets refreshUi advance
        // by at most one entry and lets a search start.
        mTimer.schedule(new TimerTaskSpeak(), 5, 200);
    }

    /**
     * Runs on the Timer's background thread, so it only posts messages. refreshUi and
     * PoiAroundSearch then run on the main thread through handler, in that order.
     */
    class TimerTaskSpeak extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(2);
        }
    }


    /**
     * 循环获取刷新数据UI界面
     */
    private void refreshUi() {
        // Advances playback by at most one entry per tick and waits while poiSpeakList has no
        // entry after positionSpeak. Each case runs only while TTS is silent. The first entry gets
        // a start announcement; a bus point speaks its stop text and moves the marker; any other
        // point is announced with distance and turn when speedType is at least the next point's
        // type.
        if (positionSpeak < poiSpeakList.size() - 1) {
            NaviLatLngSpeakInfo speakInfo = poiSpeakList.get(positionSpeak);
            String poiString = speakInfo.getPoiString();
            int type = speakInfo.getType();
            NaviLatLng naviLatLng = speakInfo.getNaviLatLng();
            String road_angle_string = speakInfo.getRoad_angle_string();
            NaviLatLngSpeakInfo speakInfoNext = poiSpeakList.get(positionSpeak + 1);
            NaviLatLng naviLatLngNext = speakInfoNext.getNaviLatLng();
            int nextType = speakInfoNext.getType();
            // The banner and speech describe the turn at the next point, so its label is read
            // here; a point without a label means straight on.
            this.road_angle_string = speakInfoNext.getRoad_angle_string();
            if (TextUtils.isEmpty(this.road_angle_string)) {
                this.road_angle_string = "直行";
            }
            // Start announcement. The marker is not moved here, because getNaviPoint or
            // onCalculateRouteSuccess already placed it on the first leg.
            if (positionSpeak == 0 && !TTSUtils.isSpeaking) {
                if (TextUtils.isEmpty(this.road_angle_string)) {
                    poiStringContent = poiString + ",前方" + remainDistanceString + "路口";
                } else {
                    poiStringContent = poiString + ",前方" + remainDistanceString + "路口" + this.road_angle_string + " ";
                }

                SpannableStringBuilder spannableStringBuilder;
                // Each turn label picks a banner text and an arrow image. Any other label, such as
                // 上车 or 下车, falls to the default, which shows 直行.
                switch (this.road_angle_string) {
                    case "左转":
                        spannableStringBuilder = StringSplit("前方路口", "  左转" , "" ,"",0);
                        ivTurnDirection.setImageResource(R.drawable.turn006);
                        break;
                    case "右转":
                        spannableStringBuilder = StringSplit("前方路口", "  右转" , "" ,"",0);
                        ivTurnDirection.setImageResource(R.drawable.turn003);
                        break;
                    case "直行":
                        // Type 1 bolds str2, which is empty here, so nothing in this banner is
                        // bold.
                        spannableStringBuilder = StringSplit("前方路口", "" , "直行   " ,"",1);
                        ivTurnDirection.setImageResource(R.drawable.turn001);
                        break;
                    case "向右前方直行":
                        spannableStringBuilder = StringSplit("前方路口", "  向右前方直行" , "" ,"",0);
                        ivTurnDirection.setImageResource(R.drawable.turn002);
                        break;
                    case "向左前方直行":
                        spannableStringBuilder = StringSplit("前方路口", "  向左前方直行" , "" ,"",0);
                        ivTurnDirection.setImageResource(R.drawable.turn007);
                        break;
                    case "向右后方直行":
                        spannableStringBuilder = StringSplit("前方路口", "  向右后方直行" , "" ,"",0);
                        ivTurnDirection.setImageResource(R.drawable.turn004);
                        break;
                    case "向左后方直行":
                        spannableStringBuilder = StringSplit("前方路口", "  向左后方直行" , "" ,"",0);
                        ivTurnDirection.setImageResource(R.drawable.turn005);
                        break;
                    case "终点":
                        spannableStringBuilder = StringSplit("前方路口", "   到达目的地");
                        ivTurnDirection.setImageResource(R.drawable.arrive_destination);
                        break;
                    default:
                        spannableStringBuilder = StringSplit("前方路口","直行");
                        ivTurnDirection.setImageResource(R.drawable.turn001);
                        break;
                }
                tvNextRoad.setText(spannableStringBuilder);
                ttsUtils.TTSSpeak(1, poiStringContent);
                tvName.setText(poiString);
            } else if (type == 3 && !TTSUtils.isSpeaking) {
                if (TextUtils.isEmpty(road_angle_string)) {
                    poiStringContent = poiString;
                } else {
                    poiStringContent = poiString + road_angle_string + " ";
                }
                if (!TextUtils.equals(poiStringContentPrevious, poiStringContent)) {
                    ttsUtils.TTSSpeak(1, poiStringContent);
                    poiStringContentPrevious = poiStringContent;
                }
                tvName.setText(poiString);
                movePointMethod(naviLatLng, naviLatLngNext);
            } else if (speedType >= nextType && !TTSUtils.isSpeaking) {
                // Distance to the next point, truncated to whole metres. 37 gives 37米 in speech
                // and 37米后 in the banner; 0 drops the number, giving 前方路口 in the banner.
                int lineDistance = (int) AMapUtils.calculateLineDistance(new LatLng(
                        naviLatLng.getLatitude(), naviLatLng.getLongitude()), new LatLng(
                        naviLatLngNext.getLatitude(), naviLatLngNext.getLongitude()));

                if (lineDistance == 0) {
                    remainDistanceString = "";
                } else {
                    remainDistanceString = lineDistance + "米";
                }
                if (TextUtils.isEmpty(this.road_angle_string)) {
                    poiStringContent = poiString;
                } else {
                    poiStringContent = poiString + ",前方" + remainDistanceString + "路口" + this.road_angle_string + " ";
                }
                if (lineDistance == 0) {
                    remainDistanceInfo = "前方路口";
                } else {
                    remainDistanceInfo = lineDistance + "米后";
                }
                SpannableStringBuilder spannableStringBuilder;
                switch (this.road_angle_string) {
                    case "左转":
                        spannableStringBuilder = StringSplit(remainDistanceInfo, "  左转" , "" ,"",0);
                        ivTurnDirection.setImageResource(R.drawable.turn006);
                        break;
                    case "右转":
                        spannableStringBuilder = StringSplit(remainDistanceInfo, "  右转" , "" ,"",0);
                        ivTurnDirection.setImageResource(R.drawable.turn003);
                        break;
                    case "直行":
                        // Straight on puts the distance in bold at the end instead of using the 米后
                        // prefix; for example, 37 gives " 直行   37米".
                        spannableStringBuilder = StringSplit(" ", "" , "直行   " ,lineDistance + "米",1);
                        ivTurnDirection.setImageResource(R.drawable.turn001);
                        break;
                    case "向右前方直行":
                        spannableStringBuilder = StringSplit(remainDistanceInfo,"  向右前方直行" ,"","",0);
                        ivTurnDirection.setImageResource(R.drawable.turn002);
                        break;
                    case "向左前方直行":
                        spannableStringBuilder = StringSplit(remainDistanceInfo,"  向左前方直行" ,"","",0);
                        ivTurnDirection.setImageResource(R.drawable.turn007);
                        break;
                    case "向右后方直行":
                        spannableStringBuilder = StringSplit(remainDistanceInfo,"  向右后方直行" ,"","",0);
                        ivTurnDirection.setImageResource(R.drawable.turn004);
                        break;
                    case "向左后方直行":
                        spannableStringBuilder = StringSplit(remainDistanceInfo,"  向左后方直行" ,"","",0);
                        ivTurnDirection.setImageResource(R.drawable.turn005);
                        break;
                    case "终点":
                        spannableStringBuilder = StringSplit(remainDistanceInfo,"   到达目的地");
                        ivTurnDirection.setImageResource(R.drawable.arrive_destination);
                        break;
                    default:
                        // Default shows 直行 followed by the distance in bold, for example 直行37米.
                        spannableStringBuilder = StringSplit("直行", lineDistance + "米");
                        ivTurnDirection.setImageResource(R.drawable.turn001);
                        break;
                }
                tvNextRoad.setText(spannableStringBuilder);
                ttsUtils.TTSSpeak(1, poiStringContent);
                tvName.setText(poiString);
                movePointMethod(naviLatLng, naviLatLngNext);
            }
            // Checked after the speak call. The index advances only while isSpeaking reads false;
            // otherwise this entry is taken up again on a later tick.
            if (!TTSUtils.isSpeaking) {
                positionSpeak++;
            }
        } else if (!TTSUtils.isSpeaking && positionSpeak >= (latLngArrayListAll.size() - 1)) {
            ttsUtils.TTSSpeak(1, "到达目的地附近，本次导航结束");
            isEnd = true;
            stopTimer();
        }
    }

    /**
     * 分割字符串使其中一个加粗
     */
    private SpannableStringBuilder StringSplit(String strNo, String strBold) {
        // Joins two strings and bolds the second. Example: "120米后" and "  左转" give "120米后  左转",
        // bold from index 5 up to 9.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(strNo);
        spannableStringBuilder.append(strBold);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(styleSpan, strNo.length(), strNo.length() + strBold.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * 拼接四个字符串并将其中部分加粗
     */
    private SpannableStringBuilder StringSplit(String str1, String str2, String str3, String str4 , int type) {
        // Joins four strings. Type 0 bolds str1, any other type bolds str2, and str4 is always
        // bold. Example: " ", "", "直行   ", "37米" with type 1 gives " 直行   37米", in which only 37米
        // is bold.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(str1);
        spannableStringBuilder.append(str2);
        spannableStringBuilder.append(str3);
        spannableStringBuilder.append(str4);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        if (type == 0){
            spannableStringBuilder.setSpan(styleSpan, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            spannableStringBuilder.setSpan(styleSpan, str1.length(), str1.length() + str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        // The offsets are running lengths, so str4's span runs from the sum of the first three
        // lengths to the end; an empty str4 gives a zero-length span.
        spannableStringBuilder.setSpan(styleSpan2, str1.length()+ str2.length() + str3.length(), str1.length()+ str2.length() + str3.length()+ str4.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * These engine callbacks are left empty: the Timer and the precomputed points drive playback,
     * not engine guidance events.
     */
    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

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

    /**
     * The walk-route continuation lives in the int[] overload of this callback.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Turns the result of the search started for point positionSearch into one poiSpeakList
        // entry, then moves positionSearch on. Only one search is pending at a time, so each
        // appended entry matches its point. A null result or an empty POI list yields a
        // placeholder of type 4 with empty text.
        List<PoiItem> list = poiResult != null ? poiResult.getPois() : null;
        if (list != null && list.size() > 0) {
            NaviLatLngSpeakInfo naviLatLngSpeakInfo = null;
            if (positionSearch < (latLngArrayListAll.size() - 1)) {
                NaviLatLngSearchInfo naviLatLngSearchInfo = latLngArrayListAll.get(positionSearch);
                NaviLatLng naviLatLng = naviLatLngSearchInfo.getNaviLatLng();
                int type = naviLatLngSearchInfo.getType();
                String road_angle_string = naviLatLngSearchInfo.getRoad_angle_string();
                LogUtils.e("PoiAroundSearch2222", naviLatLng.toString());
                NaviLatLngSearchInfo naviLatLngSearchInfoNext = latLngArrayListAll.get(positionSearch + 1);
                NaviLatLng naviLatLngNext = naviLatLngSearchInfoNext.getNaviLatLng();
                LatLng latLng1 = new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
                LatLng latLng2 = new LatLng(naviLatLngNext.getLatitude(), naviLatLngNext.getLongitude());
                // Heading from this point to the next. It is kept in the field so the last point
                // can reuse it.
                current_road_angle = GetCustomPoiPointControl.getPoiAngle00(latLng1, latLng2);
                // The MapSearchPoiControl lookup is tried first; the POI list from this search is
                // used only when that lookup gives no text.
                PoiInfoFind poiInfoFind = MapSearchPoiControl.searchPoi(naviLatLng.getLatitude(), naviLatLng.getLongitude(), current_road_angle);
                if (TextUtils.isEmpty(poiInfoFind.getPoiString())) {
                    poiInfoFind = MapSearchPoiControl.getPoiStringSimulate(list, naviLatLng.getLatitude(), naviLatLng.getLongitude(), current_road_angle);
                }
                String poiString = poiInfoFind.getPoiString();
                String direction = poiInfoFind.getDirection();
                if (!TextUtils.isEmpty(poiString)) {
                    // Spoken text is the POI name followed by the direction. Type and turn label
                    // are copied so refreshUi can filter and announce the entry.
                    naviLatLngSpeakInfo = new NaviLatLngSpeakInfo(naviLatLng, poiString + direction, type, road_angle_string);
                } else {
                    naviLatLngSpeakInfo = new NaviLatLngSpeakInfo(naviLatLng, "", type, road_angle_string);
                }
            } else if (positionSearch == (latLngArrayListAll.size() - 1)) {
                NaviLatLngSearchInfo naviLatLngSearchInfo = latLngArrayListAll.get(positionSearch);
                NaviLatLng naviLatLng = naviLatLngSearchInfo.getNaviLatLng();
                int type = naviLatLngSearchInfo.getType();
                String road_angle_string = naviLatLngSearchInfo.getRoad_angle_string();
                LogUtils.e("PoiAroundSearch5555", naviLatLng.toString() + " " + positionSearch);
                PoiInfoFind poiInfoFind = MapSearchPoiControl.searchPoi(naviLatLng.getLatitude(), naviLatLng.getLongitude(), current_road_angle);
                if (TextUtils.isEmpty(poiInfoFind.getPoiString())) {
                    poiInfoFind = MapSearchPoiControl.getPoiStringSimulate(list, naviLatLng.getLatitude(), naviLatLng.getLongitude(), current_road_angle);
                }
                String poiString = poiInfoFind.getPoiString();
                String direction = poiInfoFind.getDirection();
                if (!TextUtils.isEmpty(poiString)) {
                    naviLatLngSpeakInfo = new NaviLatLngSpeakInfo(naviLatLng, poiString + direction, type, road_angle_string);
                } else {
                    naviLatLngSpeakInfo = new NaviLatLngSpeakInfo(naviLatLng, "", type, road_angle_string);
                }
            }

            // After the last point the index wraps to 0. That is not above positionSearchPrevious,
            // so PoiAroundSearch starts no further searches.
            positionSearch++;
            poiSpeakList.add(naviLatLngSpeakInfo);
            if (positionSearch >= latLngArrayListAll.size()) {
                positionSearch = 0;
            }
        } else {
            NaviLatLngSearchInfo naviLatLngSearchInfo = latLngArrayListAll.get(positionSearch);
            NaviLatLng naviLatLng = naviLatLngSearchInfo.getNaviLatLng();
            // This branch declares no local road_angle_string, so the placeholder takes the
            // activity field that refreshUi last set.
            NaviLatLngSpeakInfo naviLatLngSpeakInfo = new NaviLatLngSpeakInfo(naviLatLng, "", 4, road_angle_string);
            positionSearch++;
            poiSpeakList.add(naviLatLngSpeakInfo);
            if (positionSearch >= latLngArrayListAll.size()) {
                positionSearch = 0;
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Built with the default constructor while the activity is constructed on the main thread, so
     * messages run there. Message 1 advances playback; message 2 starts a search.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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

    /**
     * POI搜索
     */
    public void PoiAroundSearch() {
        // A search starts only once the previous result has moved positionSearch past the last
        // searched index.
        if (positionSearch > positionSearchPrevious) {
            positionSearchPrevious = positionSearch;
            NaviLatLngSearchInfo latLngArray = latLngArrayListAll.get(positionSearch);
            NaviLatLng naviLatLng = latLngArray.getNaviLatLng();
            String s = "";
            // An empty keyword with this category list asks for any POI of these kinds.
            String poiType = "餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|汽车服务|汽车销售|汽车维修|摩托车服务";
            query = new PoiSearch.Query(s, poiType, "");
            //设置每页最多返回多少条poiitem
            query.setPageSize(20);
            //设置查询页码
            query.setPageNum(1);
            // Sorts results by distance from the centre.
            query.setDistanceSort(true);
            //构造 PoiSearch 对象
            PoiSearch poiSearch = new PoiSearch(this.mContext, query);
            //以某一点为中心搜索
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(naviLatLng.getLatitude(), naviLatLng.getLongitude()), 200, true);
            // A 200 m circle around the point. The third SearchBound argument also asks for
            // distance sorting.
            poiSearch.setBound(searchBound);
            //设置数据返回的监听器
            poiSearch.setOnPoiSearchListener(this);
            //开始搜索
            poiSearch.searchPOIAsyn();
        }
    }


    /**
     * Draws the whole trip as one polyline of width 20 through every point in list. The thread is
     * made on the first call only, so the route is drawn once per activity.
     */
    private void startPaintRouteThread(final ArrayList<NaviLatLngSearchInfo> list) {
        if (paintMapThread == null) {
            paintMapThread = new Thread() {
                public void run() {
                    super.run();
                    List<LatLng> latLngList = new ArrayList<LatLng>();
                    for (NaviLatLngSearchInfo naviInfo : list) {
                        NaviLatLng naviLatLng = naviInfo.getNaviLatLng();
                        LatLng latLng = new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
                        latLngList.add(latLng);
                    }
                    aMap.addPolyline(new PolylineOptions()
                            .addAll(latLngList).width(20)
                            .color(Color.parseColor("#1779DD")).useGradient(true)
                            .geodesic(true));
                }
            };
            paintMapThread.start();
        }
    }

    /**
     * Animates the marker from naviLatLng to naviLatLngNext over 2 seconds and centres the camera
     * on naviLatLngNext. A null next point does nothing.
     */
    private void movePointMethod(NaviLatLng naviLatLng, NaviLatLng naviLatLngNext) {
        if (naviLatLngNext != null) {
            List<LatLng> latLngList = new ArrayList<LatLng>();
            latLngList.add(new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
            latLngList.add(new LatLng(naviLatLngNext.getLatitude(), naviLatLngNext.getLongitude()));
            if (mSmoothMoveMarker == null) {
                mSmoothMoveMarker = new SmoothMoveMarker(aMap);
            }
            mSmoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.navi_indactor_image));
            LatLng drivePoint = latLngList.get(0);
            // drivePoint is the segment's own start, so the nearest point found is at index 0 and
            // subList keeps both points.
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngList, drivePoint);
            latLngList.set(pair.first, drivePoint);
            List<LatLng> subList = latLngList.subList(pair.first, latLngList.size());
            mSmoothMoveMarker.setPoints(subList);
            mSmoothMoveMarker.setTotalDuration(2);
            mSmoothMoveMarker.startSmoothMove();
            aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(naviLatLngNext.getLatitude(), naviLatLngNext.getLongitude())));

        }
    }

    /**
     * Turns a walking route's steps into route points. All step links are flattened. For each link
     * except the last, its start-to-end angle is compared with the next link's, and
     * getCornerSimulate names the turn where they meet. Each such link adds filler points and its
     * end point, typed 1 for 直行 and 0 otherwise. At least one link is required, since the last
     * link is always read.
     */
    private ArrayList<NaviLatLngSearchInfo> calculateCoordPoint(List<AMapNaviStep> list) {
        ArrayList<NaviLatLngSearchInfo> latLngArrayList = new ArrayList<>();
        List<AMapNaviLink> linkList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AMapNaviStep aMapNaviStep = list.get(i);
            List<AMapNaviLink> aMapNaviLinkList = aMapNaviStep.getLinks();
            linkList.addAll(aMapNaviLinkList);
        }
        for (int i = 0; i < linkList.size() - 1; i++) {
            List<NaviLatLng> coorddList = linkList.get(i).getCoords();
            NaviLatLng start = coorddList.get(0);
            NaviLatLng end = coorddList.get(coorddList.size() - 1);
            LatLng latLng1 = new LatLng(start.getLatitude(), start.getLongitude());
            LatLng latLng2 = new LatLng(end.getLatitude(), end.getLongitude());
            double roadAngle1 = GetCustomPoiPointControl.getPoiAngle00(latLng1, latLng2);
            List<NaviLatLng> coorddListNext = linkList.get(i + 1).getCoords();
            NaviLatLng startNext = coorddListNext.get(0);
            NaviLatLng endNext = coorddListNext.get(coorddListNext.size() - 1);
            LatLng latLng1Next = new LatLng(startNext.getLatitude(), startNext.getLongitude());
            LatLng latLng2Net = new LatLng(endNext.getLatitude(), endNext.getLongitude());
            double roadAngleNext = GetCustomPoiPointControl.getPoiAngle00(latLng1Next, latLng2Net);
            String road_angle_string = GetCustomPoiPointControl.getCornerSimulate(roadAngle1, roadAngleNext);
            if (i == 0) {
                // The first link's start opens the walk as a type 0 point with no label.
                NaviLatLngSearchInfo naviLatLngSearchInfoFirst = new NaviLatLngSearchInfo(start, 0, "");
                latLngArrayList.add(naviLatLngSearchInfoFirst);
            }

            //加入中间点
            double lat1 = start.getLatitude();
            double lng1 = start.getLongitude();
            double lat2 = end.getLatitude();
            double lng2 = end.getLongitude();
            // a and b are the latitude and longitude spans. Dividing them by c gives the step for
            // each 50 m.
            double a = lat2 - lat1;
            double b = lng2 - lng1;
            float distance = AMapUtils.calculateLineDistance(new LatLng(lat2, lng2),
                    new LatLng(lat1, lng1));
            // Links longer than 50 m get filler points on the straight line from start to end, 50
            // m apart. j runs from 1 to cc - 1. For example, 160 m gives c = 3.2, cc = 3 and
            // points at 50 m and 100 m. 230 m gives cc = 4 and points at 50 m, 100 m and 150 m.
            // Links shorter than 100 m get none.
            if (distance > 50) {
                double c = (distance / 50.0);
                double da = a / c;
                double db = b / c;
                int cc = (int) c;
                for (int j = 1; j < cc; j++) {
                    double newLat = lat1 + da * j;
                    double newLng = lng1 + db * j;
                    NaviLatLng newNaviLatLng = new NaviLatLng(newLat, newLng);
                    NaviLatLngSearchInfo naviLatLngSearchInfo = new NaviLatLngSearchInfo(newNaviLatLng, 2, "");
                    latLngArrayList.add(naviLatLngSearchInfo);
                }
            }

            // A straight joint becomes type 1, so the point before it is announced only at
            // speedType 1 or 2. A turn becomes type 0 and is announced at any speed.
            if (road_angle_string.equals("直行")) {
                NaviLatLngSearchInfo naviLatLngSearchInfoElse = new NaviLatLngSearchInfo(end, 1, road_angle_string);
                latLngArrayList.add(naviLatLngSearchInfoElse);
            } else {
                NaviLatLngSearchInfo naviLatLngSearchInfoElse = new NaviLatLngSearchInfo(end, 0, road_angle_string);
                latLngArrayList.add(naviLatLngSearchInfoElse);
            }
        }
        // The loop stops before the last link's end, so that point is added here. It is labelled
        // "终点" if this walk is the final segment; otherwise it is labelled "上车", since a bus
        // segment follows. A single link never enters the loop, so its start is added here too.
        List<NaviLatLng> coorddListLast = linkList.get(linkList.size() - 1).getCoords();
        NaviLatLng startLast = coorddListLast.get(0);
        NaviLatLng endLast = coorddListLast.get(coorddListLast.size() - 1);
        if (linkList.size() == 1) {
            latLngArrayList.add(new NaviLatLngSearchInfo(startLast, 0, ""));
        }

        // Both labels use type 0, so the point before them is announced at every speed setting.
        if (simulateListIndex == simulateBusPointList.size() - 1) {
            NaviLatLngSearchInfo naviLatLngSearchInfoLast = new NaviLatLngSearchInfo(endLast, 0, "终点");
            latLngArrayList.add(naviLatLngSearchInfoLast);
        } else {
            NaviLatLngSearchInfo naviLatLngSearchInfoLast = new NaviLatLngSearchInfo(endLast, 0, "上车");
            latLngArrayList.add(naviLatLngSearchInfoLast);
        }

        LogUtils.e("calculateCoordPoint111", latLngArrayList.size() + " ");
        return latLngArrayList;
    }
}
