/*
 * Shows one park point on an AMap map and lets the user start park navigation, preview the route,
 * return to the main map, or toggle spoken compass directions. actionStart packs a start scene and
 * an end scene into the Intent, and onCreate reads them in initViewData before initMap and
 * initSensor, because the camera, the marker and the distance text all need the two points. The
 * navigation button builds a route graph from the database tables of the stored region and checks
 * the result before opening the navigation screen. Orientation events registered in onResume drive
 * the spoken compass, and each button that leaves the screen unregisters them first.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailPoiResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailRelationResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailSceneResponse;
import cn.tormebex.litekrnavi.navi.baidu.BaiduMapActivity;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.route.utils.NaviPointControl;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.navigationkit.KrLink;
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
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own marker-click and sensor listener, so the map and the orientation sensor both
 * call back into this instance.
 */
public class WisdomParkPointActivity extends BaseBluetoothTabActivity implements AMap.OnMarkerClickListener, SensorEventListener {

    @BindView(R.id.point_detail_mapView)
    MapView pointDetailMapView;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.iv_point_detail_around)
    ImageView ivPointDetailAround;
    @BindView(R.id.rl_point_detail_around)
    RelativeLayout rlPointDetailAround;
    @BindView(R.id.iv_compass_click)
    ImageView ivCompassClick;
    @BindView(R.id.rl_compass_click)
    RelativeLayout rlCompassClick;
    @BindView(R.id.tv_poi_detail_name)
    TextView tvPoiDetailName;
    @BindView(R.id.tv_poi_detail_address)
    TextView tvPoiDetailAddress;
    @BindView(R.id.btn_poi_detail_route_msg)
    ImageView btnPoiDetailRouteMsg;
    @BindView(R.id.btn_poi_detail_navi)
    ImageView btnPoiDetailNavi;
    @BindView(R.id.rl_add_poi)
    RelativeLayout rlAddPoi;
    @BindView(R.id.btn_poi_detail_region)
    ImageView btnPoiDetailRegion;
    @BindView(R.id.rl_enter_park)
    RelativeLayout rlEnterPark;
    /**
     * Set from the Intent extra, which defaults to true when the extra is absent.
     */
    boolean isWithinWisdomPark;
    private AMap aMap;
    private MapView mapView;
    private RegionDetailSceneResponse sceneResponse;
    private RegionDetailSceneResponse startSceneResponse;
    /**
     * Built from the start scene in initViewData; the route checks and both follow-on screens use
     * this point together with mLatLonPointEnd.
     */
    private LatLonPoint mStartLatLonPoint;
    private LatLonPoint mLatLonPointEnd;
    private String end_name, regionDescription, start_name;
    private SensorManager mSensorManager;
    private Sensor sensorOrientation;
    private int mFlag = 0;
    private Context mContext;
    /**
     * Replaced with fresh table reads on each navigation tap, so these lists reflect the most
     * recent getKrRouteSegments call.
     */
    private List<RegionDetailPoiResponse> poiResponses = new ArrayList<>();
    private List<RegionDetailRelationResponse> relationResponses = new ArrayList<>();
    private String city_name;

    /**
     * Both scenes are dereferenced in initViewData, so neither may be null, and the extra keys
     * must match the ones read there.
     */
    public static void actionStart(Context context, RegionDetailSceneResponse startRegionDetailSceneResponses, RegionDetailSceneResponse regionDetailSceneResponses, boolean isWithinWisdomPark) {
        Intent intent = new Intent(context, WisdomParkPointActivity.class);
        intent.putExtra("startRegionDetailSceneResponses", startRegionDetailSceneResponses);
        intent.putExtra("regionDetailSceneResponses", regionDetailSceneResponses);
        intent.putExtra("isWithinWisdomPark", isWithinWisdomPark);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_park_point);
        ButterKnife.bind(this);
        mContext = this;
        // These controls stay hidden, so this screen offers only navigation, route preview, the
        // compass and the two title buttons.
        btnPoiDetailRegion.setVisibility(View.GONE);
        rlPointDetailAround.setVisibility(View.GONE);
        rlEnterPark.setVisibility(View.GONE);
        rlAddPoi.setVisibility(View.GONE);
        // Must run before initMap, which centres the camera and places the marker using
        // mLatLonPointEnd and end_name.
        initViewData();
        initMap(savedInstanceState);
        // Only looks the sensor up; listening starts in onResume.
        initSensor();
    }

    private void initViewData() {
        Intent intent = getIntent();
        if (intent != null) {
            startSceneResponse = (RegionDetailSceneResponse) intent.getSerializableExtra("startRegionDetailSceneResponses");
            sceneResponse = (RegionDetailSceneResponse) intent.getSerializableExtra("regionDetailSceneResponses");
            // A missing extra counts as being inside the park.
            isWithinWisdomPark = intent.getBooleanExtra("isWithinWisdomPark", true);
            mStartLatLonPoint = new LatLonPoint(startSceneResponse.getRegion_POI_latitude(), startSceneResponse.getRegion_POI_longitude());
            mLatLonPointEnd = new LatLonPoint(sceneResponse.getRegion_POI_latitude(), sceneResponse.getRegion_POI_longitude());
            end_name = sceneResponse.getRegion_POI_name();
            regionDescription = sceneResponse.getRegionDescription();
            start_name = startSceneResponse.getRegion_POI_name();
        }
        // Straight-line distance in metres, truncated by the int cast, so 57.9 m shows as 57.
        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mStartLatLonPoint.getLatitude(), mStartLatLonPoint.getLongitude()),
                new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
        tvRight.setContentDescription("返回主界面");
        tvTitleName.setText(end_name);
        tvPoiDetailName.setText(end_name);
        // With description "东门" and distance 57 the line reads "东门 · 57米"; an empty description
        // gives a single space, and a null one leaves the layout's own text.
        if (regionDescription != null && regionDescription.length() > 0) {
            tvPoiDetailAddress.setText(regionDescription + " · " + distance + "米");
        } else if (regionDescription != null) {
            tvPoiDetailAddress.setText(regionDescription + " ");
        }
        city_name = SpUtils.getCityName();
    }

    private void initSensor() {
        Context mContext = this.mContext;
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Orientation events carry the azimuth in values[0], which onSensorChanged reads as
        // DATA_X.
        sensorOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);//方向传感器
    }

    private void initMap(Bundle savedInstanceState) {
        mapView = findViewById(R.id.point_detail_mapView);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setMapType(3);
        // Centres on the end point at zoom 19 and marks it with a centre-anchored icon titled with
        // its name.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()), 19));
        aMap.addMarker(new MarkerOptions().
                position(new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()))
                .title(end_name)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.current_location)));
        // onMarkerClick returns false, so marker taps are not consumed here.
        aMap.setOnMarkerClickListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        // With rotation and tilt off, zoom is the only camera gesture left to the user.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
    }

    /**
     * One handler for five views; the branches that leave this screen first switch the compass
     * icon off and stop the sensor.
     */
    @OnClick({R.id.tv_back, R.id.tv_right, R.id.iv_compass_click, R.id.btn_poi_detail_route_msg, R.id.btn_poi_detail_navi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_poi_detail_navi:
                startActivityToNavi();
                break;
            case R.id.btn_poi_detail_route_msg:
                startActivityToNaviHead();
                break;
            case R.id.iv_compass_click:
                CompassClick();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                // The sensor is stopped before the main map opens and is registered again by
                // onResume if the user comes back.
                ivCompassClick.setContentDescription("朝向 已关闭");
                ivCompassClick.setImageResource(R.drawable.navi_compass_image);
                mSensorManager.unregisterListener(this);
                Intent intent = new Intent();
                // The default "高德地图" selects MapActivity; any other stored value opens
                // BaiduMapActivity.
                if (SpUtils.getString("map_type", "高德地图").equals("高德地图")) {
                    intent.setClass(this, MapActivity.class);
                } else {
                    intent.setClass(this, BaiduMapActivity.class);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Runs its checks in a fixed order (a route exists, the user is near the route, the names
     * differ, the points are at least 15 m apart) and speaks a message and returns at the first
     * one that fails.
     */
    private void startActivityToNavi() {
        ivCompassClick.setContentDescription("朝向 已关闭");
        ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        mSensorManager.unregisterListener(this);
        KrRoutePlanner krRoutePlanner = new KrRoutePlanner();
        // The graph has to be loaded into the planner before krPlanRoute can search it.
        getKrRouteSegments(krRoutePlanner);
        ArrayList<KrRouteSegment> krRouteSegments = krRoutePlanner.krPlanRoute(mStartLatLonPoint.getLatitude(), mStartLatLonPoint.getLongitude(), mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude());
        //引导时没有路线
        if (krRouteSegments == null || krRouteSegments.size() <= 1) {
            // A null result or a single segment counts as no route and gets the same message as a
            // start that is too close to the end.
            ttsUtils.TTSSpeak("导航终点不能为当前位置");
            return;
        }
        //当前位置与路线各点的最小距离
        float mPOINoSpeakDistanceThre = 300f;
        //当前定位坐标
        LatLng nowLatLonPoint = SpUtils.getNowLatLonPoint();
        // Keeps the smallest distance from the current fix to any segment POI, starting from 300;
        // with POIs at 420 m, 85 m and 60 m it ends at 60, and if every POI is 300 m or more away
        // it stays at 300.
        for (int i = 0; i < krRouteSegments.size(); i++) {
            // Each distance is truncated to whole metres before the comparison.
            double peicePOIDistance = (int) AMapUtils.calculateLineDistance(nowLatLonPoint, new LatLng(krRouteSegments.get(i).poi.latitude, krRouteSegments.get(i).poi.longitude));
            if (peicePOIDistance < mPOINoSpeakDistanceThre) {
                mPOINoSpeakDistanceThre = (float) peicePOIDistance;
            }
        }
        // The user must be within 100 m of some route point, so 60 passes and the 300 starting
        // value always fails.
        if (mPOINoSpeakDistanceThre > 100f) {
            ttsUtils.TTSSpeak("当前位置不在园区内，请到园区内开始智慧园区导航");
            return;
        }
        // Compares names, not coordinates; TextUtils.equals also counts two null names as equal.
        if (TextUtils.equals(start_name, end_name)) {
            ttsUtils.TTSSpeak("起终点不能一致");
            return;
        }
        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mStartLatLonPoint.getLatitude(), mStartLatLonPoint.getLongitude()),
                new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
        // The same truncated distance shown in initViewData; 14.9 m becomes 14 and is rejected.
        if (distance < 15) {
            ttsUtils.TTSSpeak("导航终点不能为当前位置");
            return;
        }
        // The region id comes from the same preference that getKrRouteSegments used for the graph.
        WisdomParkNavigationActivity.actionStart(mContext, mStartLatLonPoint, mLatLonPointEnd, start_name, end_name, SpUtils.getWisdomParkRegionId());
    }

    /**
     * Turns the region's POI rows into planner nodes (id, latitude, longitude) and its relation
     * rows into edges (start id, end id, distance), then hands both lists to the planner together;
     * empty tables give an empty graph, and the caller then sees a null or short route.
     */
    private void getKrRouteSegments(KrRoutePlanner krRoutePlanner) {
        ArrayList<KrLink> krLinks = new ArrayList<>();
        ArrayList<KrPOI> krPOIS = new ArrayList<>();
        int regionId = SpUtils.getWisdomParkRegionId();
        //检索表
        poiResponses = DatabaseUtils.getInstance().readRegionDetailPoiTable(regionId);
        //检索表
        relationResponses = DatabaseUtils.getInstance().readRegionDetailRelationTable(regionId);
        for (int i = 0; i < poiResponses.size(); i++) {
            RegionDetailPoiResponse mPOIInformation = poiResponses.get(i);
            KrPOI krPOI = new KrPOI();
            krPOI.id = mPOIInformation.getRegion_POI_ID();
            krPOI.latitude = mPOIInformation.getRegion_POI_latitude();
            krPOI.longitude = mPOIInformation.getRegion_POI_longitude();
            krPOIS.add(krPOI);
        }
        for (int j = 0; j < relationResponses.size(); j++) {
            RegionDetailRelationResponse mUnitInformation = relationResponses.get(j);
            KrLink krLink = new KrLink();
            krLink.startPoiID = mUnitInformation.getPOI_start_ID();
            krLink.endPoiID = mUnitInformation.getPOI_end_ID();
            krLink.distance = mUnitInformation.getPOI_distance();
            krLinks.add(krLink);
        }
        krRoutePlanner.setAllEdge(krLinks, krPOIS);
    }

    /**
     * Unlike startActivityToNavi, the preview checks only that the names differ, not the distance
     * or the user's position.
     */
    private void startActivityToNaviHead() {
        ivCompassClick.setContentDescription("朝向 已关闭");
        ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        mSensorManager.unregisterListener(this);
        if (TextUtils.equals(start_name, end_name)) {
            ttsUtils.TTSSpeak("起终点不能一致");
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, WisdomParkRoutePreviewActivity.class);
            intent.putExtra("start_poi_point", mStartLatLonPoint);
            intent.putExtra("end_poi_point", mLatLonPointEnd);
            intent.putExtra("start_name", start_name);
            intent.putExtra("end_name", end_name);
            startActivity(intent);
        }
    }

    /**
     * 智慧园区
     * 指南针开关点击触发
     */
    private void CompassClick() {
        // While getAvailable is true, the toggle is left unchanged and only the direction_desc
        // message is spoken.
        if (SpUtils.getAvailable()) {
            ttsUtils.TTSSpeak(this.getString(R.string.direction_desc));
            return;
        }
        // The new state is saved so that onResume can restore it.
        isCompass_dialog = !isCompass_dialog;
        SpUtils.putIsCompass(isCompass_dialog);
        if (isCompass_dialog) {
            ivCompassClick.setContentDescription("朝向 已打开");
            ivCompassClick.setImageResource(R.drawable.navi_compass_red);
        } else {
            ivCompassClick.setContentDescription("朝向 已关闭");
            ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        }
        // Clearing the last spoken direction makes the next sensor event announce the direction
        // even if it has not changed.
        mPreviousDirectionStr = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // The rate argument is in microseconds, so 20000 asks for an event about every 20 ms.
        mSensorManager.registerListener(this, sensorOrientation, 20000);
        // The icon and its spoken description are rebuilt from the saved state each time the
        // screen returns.
        isCompass_dialog = SpUtils.getIsCompass();
        if (isCompass_dialog) {
            ivCompassClick.setContentDescription("朝向 已打开");
            ivCompassClick.setImageResource(R.drawable.navi_compass_red);
        } else {
            ivCompassClick.setContentDescription("朝向 已关闭");
            ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sampling stops while the screen is hidden; onResume registers again.
        mSensorManager.unregisterListener(this);
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed after the sensor stops, and only if initMap has assigned mapView.
        mSensorManager.unregisterListener(this);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void refreshUI(int mTime, String serverMsg) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // While connected, a receiveAngle below 362 takes priority; otherwise the phone's
            // azimuth is used, so a received 90.0 gives 90 whatever the phone reads.
            if (isConnected() && receiveAngle < 362) {
                calAngle = (int) receiveAngle;
            } else {
                calAngle = (int) sensorEvent.values[SensorManager.DATA_X];
            }
            if (isCompass_dialog) {
                // A direction is spoken only when it differs from the last one; an empty result
                // plays the interference message on every event, because the stored previous value
                // also stays empty.
                mCurrentDirectionStr = NaviPointControl.getCurrentDirection(calAngle);
                if (TextUtils.isEmpty(mCurrentDirectionStr)) {
                    playSoundString(2, "周围有磁场干扰,请远离");
                } else if (!mCurrentDirectionStr.equals(mPreviousDirectionStr)) {
                    playSoundString(2, mCurrentDirectionStr + "");
                }
                // Updated even when nothing was spoken, so repeated identical readings stay
                // silent.
                mPreviousDirectionStr = mCurrentDirectionStr;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
