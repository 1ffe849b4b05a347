/*
 * Runs a simulated walking navigation through a park region. It takes the route points and the
 * start and end positions from the launching Intent, plans a route over the region's stored POI
 * graph, draws that route on the map, and then steps through the points on a 500 ms timer. Each
 * timer tick posts to a main-thread Handler that calls refreshUi. refreshUi shows the next turn
 * instruction, names any scene POI nearby, speaks the announcement through ttsUtils and animates a
 * marker along the current leg. Progress is held in positionSpeak, which advances only while
 * speech is idle, so the spoken announcements set the pace. The orientation sensor supplies the
 * device heading that is used for the starting direction.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailPoiResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailRelationResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailSceneResponse;
import cn.tormebex.litekrnavi.navi.route.utils.CustomAMapNaviLink;
import cn.tormebex.litekrnavi.navi.route.utils.GetCustomPoiPointControl;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.navigationkit.KrLink;
import cn.tormebex.navigationkit.KrNavigation;
import cn.tormebex.navigationkit.KrPOI;
import cn.tormebex.navigationkit.KrPoiProjection;
import cn.tormebex.navigationkit.KrRoutePlanner;
import cn.tormebex.navigationkit.KrRouteSegment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 智慧公园模拟
 */
public class WisdomParkSimulateActivity extends BaseActivity implements SensorEventListener {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @BindView(R.id.btn_exit_simulation_navigation)
    Button btnExitSimulationNavigation;
    @BindView(R.id.iv_turn_direction)
    ImageView ivActionImage;
    private AMap aMap;
    private SmoothMoveMarker mSmoothMoveMarker;
    /**
     * Bearing from the current point to the next one, truncated to whole degrees before it is
     * stored.
     */
    private double current_road_angle;//当前点道路方向角度
    private String end_name; // 此次导航的终点点名称
    private LatLonPoint mStartPoint;//开始点坐标
    private LatLonPoint end_poi_point; // 此次导航的终点点坐标
    private int region_id;
    /**
     * Latest azimuth from the orientation sensor, truncated to whole degrees; it is read only by
     * the first announcement.
     */
    private int calAngle;
    private SensorManager mSensorManager;
    private Sensor sensorOrientation;
    private Timer mTimer;
    private boolean isEnd;
    /**
     * Index into poiList of the point being announced; refreshUi advances it and onDestroy resets
     * it to 0.
     */
    private int positionSpeak = 0;
    /**
     * Last text handed to TTS, compared against new text so the same announcement is not spoken
     * twice in a row.
     */
    private String poiStringPreviousContent = null;
    private String poiStringContent = "";
    /**
     * Route points from the Intent; refreshUi reads each entry's name, length, position and
     * poiAction.
     */
    private ArrayList<CustomAMapNaviLink> poiList = new ArrayList<>();
    private List<RegionDetailSceneResponse> regionDetailScene = new ArrayList<>();
    private String regionDescription;
    private String poi_action2;
    private KrNavigation krNavigation;
    private KrRoutePlanner krRoutePlanner;
    private ArrayList<KrRouteSegment> krRouteSegments = new ArrayList<>();

    private KrPoiProjection krPoiProjection;
    /**
     * Scene POIs returned by the projection onto the planned route; PoiAroundSearch scans them.
     */
    private ArrayList<KrPOI> krPOIS = new ArrayList<>();
    private int remainDistance;


    /**
     * Name of the last POI that PoiAroundSearch reported, so the same POI is not reported on
     * consecutive legs.
     */
    private String poiStringTemp = "";
    private boolean isFirst = true;
    /**
     * Position of the current point, set in refreshUi and used by PoiAroundSearch as the centre of
     * its 5 m check.
     */
    private double latitude1;
    private double longitude1;
    /**
     * Set once the arrival announcement has been queued; the next tick with speech idle then stops
     * everything.
     */
    public boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_forhead_simulation);
        ButterKnife.bind(this);
        // Must run before initBundleData, because addTrailMapCurrent draws on aMap, which is
        // assigned here.
        initNaviView(savedInstanceState);
        initBundleData();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // The listener registered here is removed in onDestroy.
        mSensorManager.registerListener(this, sensorOrientation, SensorManager.SENSOR_DELAY_UI);
        startTimerTask();
    }

    /**
     * Requires both start_poi_point and end_poi_point in the Intent, since their coordinates are
     * read without a check; region_id falls back to 0 when absent.
     */
    private void initBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            poiList = (ArrayList<CustomAMapNaviLink>) intent.getSerializableExtra("poiList");
            mStartPoint = intent.getParcelableExtra("start_poi_point");
            end_poi_point = intent.getParcelableExtra("end_poi_point");
            end_name = intent.getStringExtra("end_name");
            region_id = intent.getIntExtra("region_id", 0);
        }
        // Scene rows are used twice: for the POI projection below and for the arrival description
        // in refreshUi.
        regionDetailScene = DatabaseUtils.getInstance().readRegionDetailSceneTable(region_id);
        krNavigation = new KrNavigation();
        krRoutePlanner = new KrRoutePlanner();
        // Loads the graph nodes and edges into krRoutePlanner, which must happen before
        // krPlanRoute is called.
        getKrRouteSegments();
        krRouteSegments = krRoutePlanner.krPlanRoute(mStartPoint.getLatitude(), mStartPoint.getLongitude()
                , end_poi_point.getLatitude(), end_poi_point.getLongitude());
        List<LatLng> list_tow = new ArrayList<>();
        krNavigation.setAllPoints(krRouteSegments);
        for (int i = 0; i < krRouteSegments.size(); i++) {
            list_tow.add(new LatLng(krRouteSegments.get(i).poi.latitude, krRouteSegments.get(i).poi.longitude));
        }
        // Scene rows become KrPOI entries that carry a name, which PoiAroundSearch later reports.
        ArrayList<KrPOI> regionDetailSceneArrayList = new ArrayList<>();
        for (RegionDetailSceneResponse regionDetailSceneResponse : regionDetailScene) {
            KrPOI krPOI = new KrPOI();
            krPOI.name = regionDetailSceneResponse.getRegion_POI_name();
            krPOI.id = regionDetailSceneResponse.getRegion_POI_ID();
            krPOI.latitude = regionDetailSceneResponse.getRegion_POI_latitude();
            krPOI.longitude = regionDetailSceneResponse.getRegion_POI_longitude();
            regionDetailSceneArrayList.add(krPOI);
        }
        krPoiProjection = new KrPoiProjection(krRouteSegments, regionDetailSceneArrayList);
        krPOIS = krPoiProjection.GetProjectedPoi(200);

        addTrailMapCurrent(list_tow);
    }

    /**
     * Builds the planner's graph: nodes from the region POI table (id and coordinates only) and
     * edges from the relation table (start id, end id, distance). The local krPOIS shadows the
     * field of the same name; the field is not touched here.
     */
    private void getKrRouteSegments() {
        ArrayList<KrLink> krLinks = new ArrayList<>();

        ArrayList<KrPOI> krPOIS = new ArrayList<>();

        List<RegionDetailPoiResponse> regionDetailPoiList = DatabaseUtils.getInstance().readRegionDetailPoiTable(region_id);
        List<RegionDetailRelationResponse> regionDetailRelationList = DatabaseUtils.getInstance().readRegionDetailRelationTable(region_id);

        for (int i = 0; i < regionDetailPoiList.size(); i++) {
            RegionDetailPoiResponse regionDetailPoiResponse = regionDetailPoiList.get(i);
            KrPOI krPOI = new KrPOI();
            krPOI.id = regionDetailPoiResponse.getRegion_POI_ID();
            krPOI.latitude = regionDetailPoiResponse.getRegion_POI_latitude();
            krPOI.longitude = regionDetailPoiResponse.getRegion_POI_longitude();
            krPOIS.add(krPOI);
        }
        for (int i = 0; i < regionDetailRelationList.size(); i++) {
            RegionDetailRelationResponse regionDetailRelationResponse = regionDetailRelationList.get(i);
            KrLink krLink = new KrLink();
            krLink.startPoiID = regionDetailRelationResponse.getPOI_start_ID();
            krLink.endPoiID = regionDetailRelationResponse.getPOI_end_ID();
            krLink.distance = regionDetailRelationResponse.getPOI_distance();
            krLinks.add(krLink);
        }

        krRoutePlanner.setAllEdge(krLinks, krPOIS);
    }

    private void addTrailMapCurrent(List<LatLng> list) {
        // Draws the planned route as a 20-pixel geodesic polyline under the moving marker.
        aMap.addPolyline(new PolylineOptions().addAll(list).width(20f)
                .color(Color.parseColor("#e97b26")).geodesic(true));
    }

    private void initNaviView(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        } else {
            // On a second initialisation, existing overlays are cleared before the map is fetched
            // again.
            aMap.clear();
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);// 不显示缩放按钮
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false); //禁止旋转手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);// 禁止倾斜手势
        aMap.setMapType(3);
        // The camera starts at the last stored location at zoom 18, not at the route start.
        LatLng nowLatLonPoint = SpUtils.getNowLatLonPoint();
        //移动地图到该点
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nowLatLonPoint, 18));
    }

    @OnClick(R.id.btn_exit_simulation_navigation)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit_simulation_navigation:
                stopTimer();
                break;
        }
    }

    /**
     * Cancels and nulls the timer so a later call, such as the one in onDestroy, does nothing to
     * it; stops speech unless isEnd is set; then closes the activity. It is reached from the exit
     * button, from back, and from refreshUi after the arrival announcement.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (!isEnd) {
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
        // The MapView lifecycle must be forwarded, and the timer is cancelled here too in case the
        // activity ends without stopTimer.
        mapView.onDestroy();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        positionSpeak = 0;
    }

    @Override
    public void onBackClick() {
        stopTimer();
    }

    /**
     * 启动定时刷新
     */
    private void startTimerTask() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // First tick after 5 ms, then one every 500 ms on the Timer's own thread.
        mTimer.schedule(new TimerTaskSpeak(), 5, 500);

    }

    class TimerTaskSpeak extends TimerTask {
        @Override
        public void run() {
            // The task only posts message 1, so all view and TTS work happens on the Handler's
            // thread, not the Timer thread.
            handler.sendEmptyMessage(1);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == (1)) {
                refreshUi();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // For this sensor type, values[0] is the azimuth in degrees.
            calAngle = (int) event.values[0];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Each tick does one of three things. It ends the simulation after the arrival speech, waits
     * while speech is playing, or announces a leg. For example, with four points, indices 0 to 2
     * announce legs (index 2 says arriving rather than crossing), and index 3 takes the arrival
     * branch.
     */
    private void refreshUi() {
        // Arrival has been queued and its speech has ended, so the simulation closes.
        if (!ttsUtils.isSpeaking && isFinish) {
            stopTimer();
            return;
        }
        if (ttsUtils.isSpeaking) {
            return;
        }
        if (positionSpeak < poiList.size() - 1) {
            CustomAMapNaviLink customAMapNaviLink = poiList.get(positionSpeak);
            CustomAMapNaviLink customAMapNaviLink2 = poiList.get(positionSpeak + 1);
            String poi_name2 = customAMapNaviLink.name;
            // Distance shown and spoken is the current link's length, truncated to whole metres.
            remainDistance = (int) customAMapNaviLink.length;
            latitude1 = customAMapNaviLink.poiLat;
            longitude1 = customAMapNaviLink.poiLng;
            String poi_action = customAMapNaviLink.poiAction;
            poi_action2 = customAMapNaviLink2.poiAction;

            SpannableStringBuilder actionSpannableString = null;
            current_road_angle = (int) GetCustomPoiPointControl.getPoiAngle00(new LatLng(latitude1, longitude1), new LatLng(customAMapNaviLink2.poiLat, customAMapNaviLink2.poiLng));

            // New text is built only when the next point has an action; otherwise poiStringContent
            // keeps its previous value. The value set on the next line is replaced at once by one
            // of the two branches.
            if (!TextUtils.isEmpty(poi_action2)) {
                poiStringContent = poi_name2 + poi_action;
                // At the second-to-last index, the next point is the last one, so the arrival
                // wording is used instead of the junction wording.
                if (positionSpeak == poiList.size() - 2) {
                    poiStringContent = "  ，" + " 前方" + remainDistance + "米到达" + poi_action2 + " ， ";
                } else {
                    poiStringContent = "  ，" + " 前方" + remainDistance + "米路口" + poi_action2 + " ， ";
                }
            }

            // A null action is mapped to "" so the string switch cannot throw. An action that
            // matches no case leaves actionSpannableString null, which clears tvName.
            switch (poi_action2 == null ? "" : poi_action2) {
                case "左转":
                    // Mode 0 bolds the distance and the road name.
                    actionSpannableString = StringSplit(remainDistance + "米后", "  左转\n", "进入  ", "无名道路", 0);
                    ivActionImage.setImageResource(R.drawable.turn006);
                    break;
                case "右转":
                    actionSpannableString = StringSplit(remainDistance + "米后", "  右转\n", "进入  ", "无名道路", 0);
                    ivActionImage.setImageResource(R.drawable.turn003);
                    break;
                case "直行":
                    // Mode 1 bolds the road name and the distance that follows the action.
                    actionSpannableString = StringSplit("沿   ", "无名道路", "\n直行   ", remainDistance + "米", 1);
                    ivActionImage.setImageResource(R.drawable.turn001);
                    break;
                case "向右前方直行":
                    actionSpannableString = StringSplit(remainDistance + "米后", "  向右前方直行\n", "进入  ", "无名道路", 0);
                    ivActionImage.setImageResource(R.drawable.turn002);
                    break;
                case "向左前方直行":
                    actionSpannableString = StringSplit(remainDistance + "米后", "  向左前方直行\n", "进入  ", "无名道路", 0);
                    ivActionImage.setImageResource(R.drawable.turn007);
                    break;
                case "向右后方直行":
                    actionSpannableString = StringSplit(remainDistance + "米后", "  向右后方直行\n", "进入  ", "无名道路", 0);
                    ivActionImage.setImageResource(R.drawable.turn004);
                    break;
                case "向左后方直行":
                    actionSpannableString = StringSplit(remainDistance + "米后", "  向左后方直行\n", "进入  ", "无名道路", 0);
                    ivActionImage.setImageResource(R.drawable.turn005);
                    break;
                case "终点":
                    actionSpannableString = StringSplit(remainDistance + "米后", "   到达目的地");
                    ivActionImage.setImageResource(R.drawable.arrive_destination);
                    break;
            }
            tvName.setText(actionSpannableString);
            // Nearby POI text, measured against the road bearing, is shown and also placed at the
            // front of the spoken text.
            String s1 = PoiAroundSearch(new LatLng(customAMapNaviLink2.poiLat, customAMapNaviLink2.poiLng), current_road_angle);
            tvCurrentPosition.setText(s1);
            poiStringContent = s1 + poiStringContent;
            // Only the first announcement is prefixed with the start direction. It compares the
            // device heading (calAngle) with the road angle, speaks with mode 0, and records
            // poiStringPreviousContent without the prefix.
            if (isFirst) {
                poiStringPreviousContent = poiStringContent;
                String startDirection = GetCustomPoiPointControl.getHeadStringStart(calAngle, current_road_angle);
                poiStringContent = "从当前位置" + startDirection + "出发" + poiStringContent;
                ttsUtils.TTSSpeak(0, poiStringContent);
                isFirst = false;
            } else {
                // Later legs are spoken with mode 1, only when speech is idle and the text differs
                // from the last spoken text.
                if (!ttsUtils.isSpeaking && !TextUtils.equals(poiStringPreviousContent, poiStringContent)) {
                    ttsUtils.TTSSpeak(1, poiStringContent);
                    poiStringPreviousContent = poiStringContent;
                }
            }
            //箭头移动
            movePointMethod(new NaviLatLng(customAMapNaviLink.poiLat, customAMapNaviLink.poiLng), new NaviLatLng(customAMapNaviLink2.poiLat, customAMapNaviLink2.poiLng));
        } else if (poiList.size() > 1) {
            CustomAMapNaviLink customAMapNaviLink = poiList.get(positionSpeak - 1);
            CustomAMapNaviLink customAMapNaviLink2 = poiList.get(positionSpeak);
            current_road_angle = (int) GetCustomPoiPointControl.getPoiAngle00(new LatLng(customAMapNaviLink.poiLat, customAMapNaviLink.poiLng), new LatLng(customAMapNaviLink2.poiLat, customAMapNaviLink2.poiLng));
            // Bearing from the last route point to the actual end position, turned into a side
            // relative to the final road bearing.
            double current_road_angle2 = GetCustomPoiPointControl.getPoiAngle00(new LatLng(customAMapNaviLink2.poiLat, customAMapNaviLink2.poiLng), new LatLng(end_poi_point.getLatitude(), end_poi_point.getLongitude()));
            String s1 = GetCustomPoiPointControl.getEndPoiDirection(current_road_angle2, current_road_angle);
            if (!TextUtils.isEmpty(customAMapNaviLink2.poiAction)) {
                regionDescription = "";
                // Description comes from the scene row whose name equals end_name; if several
                // match, the last one wins, and if none match it stays empty.
                for (int i = 0; i < regionDetailScene.size(); i++) {
                    if (TextUtils.equals(regionDetailScene.get(i).getRegion_POI_name(), end_name)) {
                        regionDescription = regionDetailScene.get(i).getRegionDescription();
                    }
                }
                poiStringContent = "已到达" + end_name + "," + end_name + "在你" + s1 + "，  步行导航结束，   " + regionDescription;
            }
            if (!ttsUtils.isSpeaking) {
                ttsUtils.TTSSpeak(1, poiStringContent);
                poiStringPreviousContent = poiStringContent;
                // isFinish is set only after the arrival text has been queued, so the next idle
                // tick stops the timer.
                isFinish = true;
            }
        }

        // Advances only when speech is idle. If ttsUtils already reports speaking right after a
        // call to TTSSpeak, the index stays put, and the same leg is rebuilt once speech ends; the
        // text comparison then stops it from being spoken again.
        if (!ttsUtils.isSpeaking) {
            positionSpeak++;
        }
    }

    /**
     * 根据poi点和当前方向角度得到具体方向
     */
    public String PoiAroundSearch(LatLng latLng, double current_road_angle) {
        String currentPosition = "";
        for (KrPOI krPOI : krPOIS) {
            if ((AMapUtils.calculateLineDistance(new LatLng(latitude1, longitude1), new LatLng(krPOI.latitude, krPOI.longitude)) < 5)
                    && !TextUtils.equals(poiStringTemp, krPOI.name)) {
                double poiAngle = GetCustomPoiPointControl.getPoiAngle00(latLng, new LatLng(krPOI.latitude, krPOI.longitude));
                String poiDirection = GetCustomPoiPointControl.getPoiDirection(poiAngle, current_road_angle);
                poiStringTemp = krPOI.name;
                currentPosition = krPOI.name + " " + poiDirection;
            }
        }
        return currentPosition;
    }

    /**
     * 移动指针
     */
    private void movePointMethod(NaviLatLng latitude, NaviLatLng longitude) {
        if (longitude != null) {
            List<LatLng> aimLst = new ArrayList<>();
            aimLst.add(new LatLng(latitude.getLatitude(), latitude.getLongitude()));
            aimLst.add(new LatLng(longitude.getLatitude(), longitude.getLongitude()));
            if (mSmoothMoveMarker == null) {
                mSmoothMoveMarker = new SmoothMoveMarker(aMap);
            }
            // The marker is created once and reused; each call resets its icon, its points and the
            // animation.
            mSmoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.navi_indactor_image));
            // 取轨迹点的第一个点 用来移动车到第一个点
            LatLng first = aimLst.get(0);
            // 获取第一个点在实际轨迹点中的位置，用第一个点替换该位置，并将轨迹点切割成从该位置开始的轨迹点集合
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(aimLst, first);
            aimLst.set(pair.first, first);
            List<LatLng> subList = aimLst.subList(pair.first, aimLst.size());
            // 设置轨迹点
            mSmoothMoveMarker.setPoints(subList);
            // Each leg gets a total duration of 5 in SmoothMoveMarker's duration unit, while the
            // timer ticks every 500 ms.
            mSmoothMoveMarker.setTotalDuration(5);
            // 开始移动
            mSmoothMoveMarker.startSmoothMove();
            //地图中心移动
            aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(longitude.getLatitude(), longitude.getLongitude())));
        }
    }

    //动作字符转化
    private SpannableStringBuilder StringSplit(String remainDistance, String poiAction) {
        SpannableStringBuilder actionSpannableString = new SpannableStringBuilder();
        actionSpannableString.append(remainDistance);
        actionSpannableString.append(poiAction);
        StyleSpan blod = new StyleSpan(Typeface.BOLD);
        actionSpannableString.setSpan(blod, remainDistance.length(), remainDistance.length() + poiAction.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return actionSpannableString;
    }

    /**
     * Joins four parts and always bolds the fourth. Mode 0 bolds the first part, and any other
     * value bolds the second. For example, with mode 1, "沿   " (4), "无名道路" (4), "\n直行   " (6) and
     * "30米" (3), chars 4 to 8 and 14 to 17 are bold.
     */
    private SpannableStringBuilder StringSplit(String remainDistance, String poiAction, String direct, String address, int choose) {
        SpannableStringBuilder actionSpannableString = new SpannableStringBuilder();
        actionSpannableString.append(remainDistance);
        actionSpannableString.append(poiAction);
        actionSpannableString.append(direct);
        actionSpannableString.append(address);

        StyleSpan blod = new StyleSpan(Typeface.BOLD);
        if (choose == 0) {
            actionSpannableString.setSpan(blod, 0, remainDistance.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            actionSpannableString.setSpan(blod, remainDistance.length(), remainDistance.length() + poiAction.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        actionSpannableString.setSpan(new StyleSpan(Typeface.BOLD), remainDistance.length() + poiAction.length() + direct.length(), remainDistance.length() + poiAction.length() + direct.length() + address.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return actionSpannableString;
    }
}
