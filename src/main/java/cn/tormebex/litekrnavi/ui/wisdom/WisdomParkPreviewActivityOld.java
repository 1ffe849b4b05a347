/*
 * Plays a guided, timer-driven walk through a park's path network on a map, with spoken prompts.
 * The graph of points and links for the stored region is loaded from the local database into a
 * KrRoutePlanner, and the walk starts at the point whose type is 1. After the user confirms the
 * instruction dialog, two timers run: one feeds the current heading and pitch to the planner every
 * 50 ms. The other moves the marker one route point every 200 ms and stops at junctions until the
 * planner reports a turn the user chose by tilting or rotating the phone. Both timers and the
 * orientation listener must be stopped before the activity goes away.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ShareInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailPoiResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailRelationResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailSceneResponse;
import cn.tormebex.litekrnavi.navi.route.utils.GetCustomPoiPointControl;
import cn.tormebex.litekrnavi.navi.route.utils.NaviPointControl;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.UmengShare;
import cn.tormebex.navigationkit.KrLink;
import cn.tormebex.navigationkit.KrNavigation;
import cn.tormebex.navigationkit.KrPOI;
import cn.tormebex.navigationkit.KrRoutePlanner;
import cn.tormebex.navigationkit.KrRouteSegment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also listens for orientation sensor events, which supply the angles the upload timer sends to
 * the planner.
 */
public class WisdomParkPreviewActivityOld extends BaseBluetoothTabActivity implements UmengShare.UmengShareInterface, AMap.OnMarkerClickListener, SensorEventListener {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_around_poi)
    TextView tvAroundPoi;
    @BindView(R.id.point_detail_mapView)
    MapView pointDetailMapView;
    @BindView(R.id.tv_poi_detail_name)
    TextView tvPoiDetailName;
    @BindView(R.id.tv_poi_detail_address)
    TextView tvPoiDetailAddress;
    private AMap aMap;
    private MapView mapView;
    private Context mContext;
    private String region_name;
    private UmengShare umengShare;
    /**
     * Holds the park graph built by getKrRouteSegments; it answers the next point from the start,
     * the branches at a point and the turn the user is making.
     */
    KrRoutePlanner krRoutePlanner;
    private KrNavigation krNavigation;
    /**
     * Intermediate points from currentKrPOI to nextKrPOI, as returned by krNavigation; the compute
     * timer steps through them one per tick.
     */
    ArrayList<KrRouteSegment> currentRouteSegment = new ArrayList<KrRouteSegment>();
    int currentPointIndex = 0;//当前路线标号
    /**
     * True while the marker is walking along a segment; false while it waits at a junction for the
     * user to choose a branch.
     */
    boolean turnFlag = true;
    /**
     * This flag and the next two record which branches the current junction offers, so a turn
     * reported for a missing branch is ignored.
     */
    boolean turnLeftFlag = false;
    boolean goaheadFlag = false;
    boolean turnRightFlag = false;
    KrPOI currentKrPOI;//当前位置
    KrPOI nextKrPOI;//下一个位置
    KrPOI startKrPOI;
    Marker mAmapMaker;
    /**
     * Branches out of nextKrPOI in the order left, straight, right; an id of "0000" marks a slot
     * with no branch.
     */
    ArrayList<KrPOI> nextRouteArray = new ArrayList<KrPOI>();
    /**
     * Counted in 200 ms compute ticks while no turn is detected at a junction.
     */
    int waitTime = 0;
    /**
     * Either 100 (before the first reminder) or 50 (before leaving the preview); the tick code
     * uses this value to tell which stage it is in.
     */
    int waittingTimeThreshold = 100;


    private SensorManager mSensorManager;
    private Sensor sensorOrientation;

    // 判断左转或者右转提示路口信息
    private Timer mTimerComputeRoute;
    // 上传角度信息
    private Timer mTimerUploadAngle;

    /**
     * These scene fields keep the values from the last scene found, because PoiSearch only
     * overwrites them when a scene is within range.
     */
    String sceneName = "";
    String sceneDescription = "";
    String sceneDir = "";
    /**
     * Distance in metres to the scene PoiSearch picked last; it is 100 when no scene lay closer
     * than 100 m on that call.
     */
    int sceneDistance;
    /**
     * The last junction prompt, spoken again when the user waits too long.
     */
    String playString = "";

    /**
     * The region name passed here is read back in initViewData and shown as the title.
     */
    public static void actionStart(Context context, String regionName) {
        Intent intent = new Intent(context, WisdomParkPreviewActivityOld.class);
        Bundle bundle = new Bundle();
        bundle.putString("region_name", regionName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_park_preview);

        ButterKnife.bind(this);

        mContext = this;

        initSensor();

        initMap(savedInstanceState);

        initViewData();
    }

    /**
     * Only looks up the sensor; listening starts in onResume.
     */
    private void initSensor() {
        // 获取传感器管理器
        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        // 方向传感器
        sensorOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    /**
     * The MapView must receive onCreate with the saved state before getMap is used; onResume and
     * onDestroy forward the other lifecycle calls.
     */
    private void initMap(Bundle savedInstanceState) {
        /**
         * 设置地图
         */
        mapView = (MapView) findViewById(R.id.point_detail_mapView);
        mapView.onCreate(savedInstanceState);

        // The null check keeps an existing map instance if one was already obtained.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        aMap.setMapType(3);

        aMap.setOnMarkerClickListener(this);

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        //禁用地图旋转手势
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //禁用地图倾斜手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);

    }

    /**
     * The marker, the navigation object and the instruction dialog are only set up when the graph
     * loads and the start point has at least one next point; otherwise the screen shows only the
     * title and share button.
     */
    private void initViewData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                region_name = bundle.getString("region_name");
            }
        }

        tvRight.setContentDescription("分享邀请码给朋友");
        tvRight.setImageDrawable(getResources().getDrawable(R.drawable.iv_share));

        tvTitleName.setText(region_name);
        tvTitleName.setContentDescription(region_name + "无障碍化园区");

        umengShare = new UmengShare(WisdomParkPreviewActivityOld.this, this);

        krRoutePlanner = new KrRoutePlanner();

        if (getKrRouteSegments(krRoutePlanner)) {
            currentKrPOI = startKrPOI;//直接设置为第一个点位
            //获取--并设置下一个目标位置
            ArrayList<KrPOI> tempArray = new ArrayList<KrPOI>();
            tempArray.add(currentKrPOI);

            // The first point returned becomes the first target, so the walk starts along the
            // start point's first listed neighbour.
            ArrayList<KrPOI> idArray = krRoutePlanner.setStartPoint(tempArray);
            if (idArray != null) {
                if (idArray.size() > 0) {
                    nextKrPOI = idArray.get(0);

                    initDialog(this);
                    //由于指示图标不会变，直接添加到地图上即可
                    mAmapMaker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(currentKrPOI.latitude, currentKrPOI.longitude))
                            .title("ttttttt")
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.navi_indactor_image)));
                    aMap.setOnMarkerClickListener(this);
                    //初始化导航模块
                    krNavigation = new KrNavigation();
                }
            }


        }


    }


    /**
     * Back stops the sensor listener and timers before finishing; the share button builds a link
     * from the stored region id.
     */
    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Jump2Activity();
                finish();
                break;
            case R.id.tv_right:
                //设置数据
                String shareUrl = "http://www.navi-park.example/navigation/park.html?regionId=" + SpUtils.getWisdomParkRegionId();

                ShareInfo shareInfo = new ShareInfo(shareUrl, "您的好友分享给您一张门票，赶紧来星途虚拟园区游览吧！", "");
                // The share dialog is anchored to the ll_layout view of this screen.
                umengShare.showShareDialog(this, findViewById(R.id.ll_layout), shareInfo, 1);
                break;
        }
    }


    @Override
    public void ShareSuccess() {

    }

    @Override
    public void ShareFail() {

    }

    @Override
    public void getShareContentSuccess(String title, String content) {

    }


    /**
     * Unregisters the orientation listener and cancels both timers; it is called before every
     * finish that this class starts, so no tick runs against a closed screen.
     */
    public void Jump2Activity() {
        mSensorManager.unregisterListener(this);
        stopTimerTaskUploadAngle();
        stopTimerTaskComputeRoute();
    }


    @Override
    public void refreshUI(int cmdID, String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 设置地图
         */
        if (mapView != null) {
            mapView.onResume();
        }
        // The last argument is the sampling period in microseconds, so events arrive about every
        // 20 ms.
        mSensorManager.registerListener(this, sensorOrientation, 20000);
    }

    /**
     * The listener and timers are released here too, covering exits that skip Jump2Activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mSensorManager.unregisterListener(this);

        stopTimerTaskUploadAngle();
        stopTimerTaskComputeRoute();

        /**
         *  设置地图
         */
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onBackClick() {
        this.finish();
    }

    /**
     * Chooses the heading source, then optionally speaks a compass direction; the upload timer
     * reads calAngle and pitchAngle from another thread.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {


            // While isConnected() is true and receiveAngle is below 362, that value is used as the
            // heading; pitchAngle then keeps its last sensor value.
            if (isConnected() && receiveAngle < 362) {
                calAngle = receiveAngle;
            } else {
                // Index 0 of an orientation event is the azimuth and index 1 the pitch, both in
                // degrees, truncated to whole numbers.
                calAngle = (int) event.values[0];
                pitchAngle = (int) event.values[1];
            }


            if (isCompass_dialog) {
                mCurrentDirectionStr = NaviPointControl.getCurrentDirection(calAngle);
                // An empty direction string leads to the spoken warning about magnetic
                // interference instead of a direction.
                if (TextUtils.isEmpty(mCurrentDirectionStr)) {
                    playSoundString(2, "周围有磁场干扰,请远离");

                } else {
                    // The direction is spoken only when it changes, so steady holding does not
                    // repeat it every sensor event.
                    if (!mCurrentDirectionStr.equals(mPreviousDirectionStr)) {
                        playSoundString(2, "" + mCurrentDirectionStr);
                    }
                }
                mPreviousDirectionStr = mCurrentDirectionStr;
            }


        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Builds the vertex and link lists from the database tables for the stored region id and hands
     * them to the planner; the planner's result decides whether the walk can start.
     */
    private boolean getKrRouteSegments(KrRoutePlanner krRoutePlanner) {

        ArrayList<KrLink> links = new ArrayList<KrLink>();
        ArrayList<KrPOI> vertexs = new ArrayList<KrPOI>();
        /**
         * 加载 point  edge
         */
        int region_id = SpUtils.getWisdomParkRegionId();

        List<RegionDetailPoiResponse> regionDetailPoiResponseList = DatabaseUtils.getInstance().readRegionDetailPoiTable(region_id);
        List<RegionDetailRelationResponse> regionDetailRelationResponseList = DatabaseUtils.getInstance().readRegionDetailRelationTable(region_id);


        for (int i = 0; i < regionDetailPoiResponseList.size(); i++) {
            RegionDetailPoiResponse tempPOI = regionDetailPoiResponseList.get(i);

            KrPOI krPOI = new KrPOI();
            krPOI.id = tempPOI.getRegion_POI_ID();
            krPOI.latitude = tempPOI.getRegion_POI_latitude();
            krPOI.longitude = tempPOI.getRegion_POI_longitude();
            krPOI.name = tempPOI.getRegion_POI_name();

            vertexs.add(krPOI);
            /*
             *园区的起点为 POI表中的 POI类型 （REGION_POI_TYPE）=1 的点
			 */
            if (tempPOI.getRegion_POI_type() == 1) {
                startKrPOI = krPOI;
            }

        }

        for (int i = 0; i < regionDetailRelationResponseList.size(); i++) {

            RegionDetailRelationResponse tempEdge = regionDetailRelationResponseList.get(i);

            KrLink krLink = new KrLink();
            krLink.startPoiID = tempEdge.getPOI_start_ID();
            krLink.endPoiID = tempEdge.getPOI_end_ID();
            krLink.distance = tempEdge.getPOI_distance();

            links.add(krLink);

        }

        boolean result = krRoutePlanner.setAllEdge(links, vertexs);


        return result;

    }

    /**
     * Draws one straight segment from start to finish and turns the marker to face along it.
     */
    private void addTrailMap(LatLng start, LatLng finish) {

        List<LatLng> tempTrailList = new ArrayList<LatLng>();
        tempTrailList.add(start);
        tempTrailList.add(finish);

        aMap.addPolyline(new PolylineOptions().
                addAll(tempTrailList).width(25).color(Color.parseColor("#1779DD")).geodesic(true));
        /**
         *  指示小图标的角度
         */
        float indicatorRotateAngle = (float) GetCustomPoiPointControl.getPoiAngle00(start, finish);
        if (mAmapMaker != null) {
            mAmapMaker.setRotateAngle(-indicatorRotateAngle);
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {


        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }

    /**
     * Blocks the user with a non-cancelable explanation; only the confirm button starts the walk,
     * by computing the first segment, drawing it and starting both timers.
     */
    public void initDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_point_out, null);
        TextView tipText = (TextView) view.findViewById(R.id.tv_dialog_title);
        tipText.setText("预览过程中遇到路口提示，可以通过水平向左旋转、水平向右旋转或者向下压手机前部来选择向左行走、向右行走或者直行。");
        TextView confirmText = (TextView) view.findViewById(R.id.tv_yes);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();


        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ttsUtils.TTSSpeak(1, "当前位置" + currentKrPOI.name + ",请把手机屏幕水平朝上，听筒朝前，现在导航开始");
                //开始计算路径
                currentRouteSegment = krNavigation.getRoutePoints(currentKrPOI.latitude, currentKrPOI.longitude,
                        nextKrPOI.latitude, nextKrPOI.longitude);
                addTrailMap(new LatLng(currentKrPOI.latitude, currentKrPOI.longitude), new LatLng(nextKrPOI.latitude, nextKrPOI.longitude));

                //启动定时器
                startTimerTaskUploadAngle();
                startTimerTaskComputeRoute();
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Every 200 ms the tick either advances one route point or, at a junction, polls the planner
     * for the user's turn choice.
     */
    private void startTimerTaskComputeRoute() {
        if (mTimerComputeRoute == null) {
            mTimerComputeRoute = new Timer();
        }

        mTimerComputeRoute.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // Map calls must run on the UI thread. A tick posted before the timer was
                // stopped is dropped.
                if (mTimerComputeRoute == null) {
                    return;
                }
                // When turnFlag is true but every point of the segment is used up, the tick falls
                // through to the turn check below.
                if (turnFlag && (currentPointIndex < currentRouteSegment.size())) {
                    ComputeRouteInformationBroadcast();
                } else {
                    // judgeTurn returns 0 while no turn is detected, and 1, 2 or 3 for left,
                    // straight and right, matching slots 0, 1 and 2 of nextRouteArray.
                    int roadIndex = krRoutePlanner.judgeTurn();
                    if (roadIndex == 0) {
                        //继续计数，超过一定时间后，语音提醒
                        waitTime++;
                        // Waiting costs about 101 ticks (about 20 s) before the prompt is repeated
                        // and the threshold drops to 50; about 51 more ticks (about 10 s) without
                        // a valid turn ends the preview.
                        if (waitTime > waittingTimeThreshold && waittingTimeThreshold == 100) {
                            ttsUtils.TTSSpeak(2, playString);
                            waitTime = 0;
                            waittingTimeThreshold = 50;
                        } else if (waitTime > waittingTimeThreshold && waittingTimeThreshold == 50) {
                            ttsUtils.TTSSpeak(3, "即将退出园区预览");
                            Jump2Activity();
                            finish();
                        }

                    } else {
                        // A turn counts only when the junction offered that branch; for example,
                        // roadIndex 1 with turnLeftFlag false is ignored and waiting continues.
                        if (((roadIndex == 1) && (turnLeftFlag))
                                || (roadIndex == 2) && (goaheadFlag)
                                || (roadIndex == 3) && (turnRightFlag)) {
                            waitTime = 0;
                            waittingTimeThreshold = 100;
                            //更新数据
                            currentKrPOI = nextKrPOI;
                            if ((roadIndex == 1) && (turnLeftFlag)) {
                                playString = "前方路口左转";
                                nextKrPOI = nextRouteArray.get(0);
                            } else if ((roadIndex == 2) && (goaheadFlag)) {
                                playString = "前方路口直行";
                                nextKrPOI = nextRouteArray.get(1);
                            } else if ((roadIndex == 3) && (turnRightFlag)) {
                                playString = "前方路口右转";
                                nextKrPOI = nextRouteArray.get(2);
                            }
                            ttsUtils.TTSSpeak(2, playString);
                            // Clearing all four flags and the index puts the walk back into
                            // segment mode for the newly chosen branch.
                            turnFlag = true;
                            turnLeftFlag = false;
                            goaheadFlag = false;
                            turnRightFlag = false;
                            currentPointIndex = 0;

                            currentRouteSegment = krNavigation.getRoutePoints(currentKrPOI.latitude, currentKrPOI.longitude,
                                    nextKrPOI.latitude, nextKrPOI.longitude);
                            addTrailMap(new LatLng(currentKrPOI.latitude, currentKrPOI.longitude), new LatLng(nextKrPOI.latitude, nextKrPOI.longitude));//这里不能加currentPointIndex值
                        }
                    }
                }
                    }
                });
            }

        }, 0, 200);

    }

    /**
     * Setting the field to null lets the UI-thread check drop ticks already queued, and lets a
     * later start create a new Timer.
     */
    private void stopTimerTaskComputeRoute() {
        if (mTimerComputeRoute != null) {
            mTimerComputeRoute.cancel();
            mTimerComputeRoute = null;
        }
    }

    /**
     * Moves the marker to the current route point and measures the distance to the segment's end;
     * within 3 m it decides what happens at that point from its three branches.
     */
    public void ComputeRouteInformationBroadcast() {

        if (turnFlag) {
            LatLng currentLatLng = new LatLng(currentRouteSegment.get(currentPointIndex).poi.latitude, currentRouteSegment.get(currentPointIndex).poi.longitude);
            LatLng nextLatLng = new LatLng(nextKrPOI.latitude, nextKrPOI.longitude);
            //更新地图信息
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 19));

            mAmapMaker.setPosition(currentLatLng);

            // Runs the scene search on every tick, so the info text follows the current segment.
            String str = PoiSearch();

            int pointDis = (int) AMapUtils.calculateLineDistance(currentLatLng, nextLatLng);
            // Example: a segment end 2.6 m away gives 2 after truncation, so the marker is treated
            // as arrived; 4 m or more advances the index instead.
            if (pointDis <= 3) {

                nextRouteArray.clear();
                nextRouteArray = krRoutePlanner.getNectRouteArray(nextKrPOI);
                LogUtils.e("NextPointArray", "ID  = " + nextRouteArray.get(0).id + "---" + nextRouteArray.get(1).id + "---" + nextRouteArray.get(2).id);

                // All three slots empty means a dead end: the timers stop, an end message is
                // spoken, and the screen stays open.
                if ((nextRouteArray.get(0).id.equals("0000")) && (nextRouteArray.get(1).id.equals("0000")) && (nextRouteArray.get(2).id.equals("0000"))) {
                    currentPointIndex = 0;
                    stopTimerTaskComputeRoute();
                    stopTimerTaskUploadAngle();
                    ttsUtils.TTSSpeak(1, "园区预览结束，感谢您的游览");
                } else if (((!nextRouteArray.get(0).id.equals("0000")) && (nextRouteArray.get(1).id.equals("0000")) && (nextRouteArray.get(2).id.equals("0000")))
                        || ((nextRouteArray.get(0).id.equals("0000")) && (!nextRouteArray.get(1).id.equals("0000")) && (nextRouteArray.get(2).id.equals("0000")))
                        || ((nextRouteArray.get(0).id.equals("0000")) && (nextRouteArray.get(1).id.equals("0000")) && (!nextRouteArray.get(2).id.equals("0000")))) {
                    //只有一个方向可走：播报景点后继续前进
                    if ((sceneDistance < 100) && (str.length() > 0)) {
                        ttsUtils.TTSSpeak(2, str);
                    }
                    currentPointIndex = 0;
                    currentKrPOI = nextKrPOI;

                    // Exactly one slot is set in this branch, so only one of these three
                    // assignments takes effect.
                    if (!nextRouteArray.get(0).id.equals("0000")) {
                        nextKrPOI = nextRouteArray.get(0);

                    }
                    if (!nextRouteArray.get(1).id.equals("0000")) {
                        nextKrPOI = nextRouteArray.get(1);
                    }
                    if (!nextRouteArray.get(2).id.equals("0000")) {
                        nextKrPOI = nextRouteArray.get(2);
                    }
                    currentRouteSegment = krNavigation.getRoutePoints(currentKrPOI.latitude, currentKrPOI.longitude,
                            nextKrPOI.latitude, nextKrPOI.longitude);
                    addTrailMap(new LatLng(currentKrPOI.latitude, currentKrPOI.longitude), new LatLng(nextKrPOI.latitude, nextKrPOI.longitude));
                } else {//代表可以向左或者向右
                    //计算路口
                    playString = "前方路口你可以选择";
                    if (!nextRouteArray.get(0).id.equals("0000")) {
                        playString = playString + "左转";
                        turnLeftFlag = true;
                    }
                    if (!nextRouteArray.get(1).id.equals("0000")) {
                        playString = playString + "直行";
                        goaheadFlag = true;
                    }
                    if (!nextRouteArray.get(2).id.equals("0000")) {
                        playString = playString + "或者右转";
                        turnRightFlag = true;
                    }
                    ttsUtils.TTSSpeak(2, playString);

                    turnFlag = false;
                }
            } else {
                currentPointIndex++;
            }

        }

    }

    /**
     * Runs on the Timer's own thread and sends the latest heading and pitch to the planner every
     * 50 ms, independent of the 200 ms route tick.
     */
    private void startTimerTaskUploadAngle() {

        if (mTimerUploadAngle == null) {
            mTimerUploadAngle = new Timer();
        }

        mTimerUploadAngle.schedule(new TimerTask() {
            @Override
            public void run() {
                krRoutePlanner.setAngleData(calAngle, pitchAngle);
            }
        }, 0, 50);

    }

    private void stopTimerTaskUploadAngle() {
        if (mTimerUploadAngle != null) {
            mTimerUploadAngle.cancel();
            mTimerUploadAngle = null;
        }
    }

    /**
     * Re-reads the scene table and keeps the scene nearest to nextKrPOI that is closer than 100 m,
     * then works out its side relative to the current segment.
     */
    public String PoiSearch() {


        /**
         * 一次读取
         */
        int region_id = SpUtils.getWisdomParkRegionId();
        List<RegionDetailSceneResponse> regionDetailSceneResponseList = DatabaseUtils.getInstance().readRegionDetailSceneTable(region_id);

        int maxDistance = 100;

        for (int i = 0; i < regionDetailSceneResponseList.size(); i++) {
            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(nextKrPOI.latitude, nextKrPOI.longitude),
                    new LatLng(regionDetailSceneResponseList.get(i).getRegion_POI_latitude(), regionDetailSceneResponseList.get(i).getRegion_POI_longitude()));
            // Lowering maxDistance to each hit makes the loop keep the nearest scene; for example,
            // scenes at 80 m then 40 m leave the 40 m scene and sceneDistance 40.
            if (distance < maxDistance) {
                sceneName = regionDetailSceneResponseList.get(i).getRegion_POI_name();
                sceneDescription = regionDetailSceneResponseList.get(i).getRegionDescription();

                /**
                 * 获取方位--由当前路段方向和景点方向的角度计算出方位
                 */
                double currentAngle = GetCustomPoiPointControl.getPoiAngle00(new LatLng(currentKrPOI.latitude, currentKrPOI.longitude),
                        new LatLng(nextKrPOI.latitude, nextKrPOI.longitude));
                double nextAngle = GetCustomPoiPointControl.getPoiAngle00(new LatLng(nextKrPOI.latitude, nextKrPOI.longitude),
                        new LatLng(regionDetailSceneResponseList.get(i).getRegion_POI_latitude(), regionDetailSceneResponseList.get(i).getRegion_POI_longitude()));

                // The direction comes from comparing the bearing from nextKrPOI to the scene with
                // the bearing of the current segment.
                sceneDir = GetCustomPoiPointControl.getPoiDirection(nextAngle, currentAngle);
                maxDistance = distance;
            }
        }
        sceneDistance = maxDistance;
        // View updates are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvAroundPoi.setText(sceneName + "  " + sceneDir);
                tvPoiDetailName.setText(sceneName + "  " + sceneDir);
                tvPoiDetailAddress.setText(sceneDescription + "");
            }
        });

        // The returned text always contains the two-space separator, even when no scene name has
        // been set.
        return sceneName + "  " + sceneDir;


    }
}
