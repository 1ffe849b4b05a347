/*
 * Shows one selected place on an AMap map with its name, address and straight-line distance from
 * the start point. From here the user can collect the place, open the route, navigation or nearby
 * screens, or hear spoken compass directions. initMap reads the PoiInfo and start point from the
 * launching intent, and onViewClicked forwards the same start, end, names, city and flag to the
 * next screen. The orientation sensor is registered in onResume and unregistered in onPause, in
 * onDestroy and before opening another screen. Collecting uses CollectLocationModel when a user
 * name is stored, and the local database otherwise; the server path reports back through the
 * upload and download callbacks.
 */
package cn.tormebex.litekrnavi.navi.search;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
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
import cn.tormebex.litekrnavi.model.CollectLocationModel;
import cn.tormebex.litekrnavi.model.UploadPageModel;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.navi.route.NavigationActivity;
import cn.tormebex.litekrnavi.navi.route.utils.NaviPointControl;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;

import java.math.BigDecimal;
import java.util.List;

/**
 * 地点详情界面
 */
public class NaviPointDetailActivity extends BaseBluetoothTabActivity implements AMap.OnMarkerClickListener, SensorEventListener, CollectLocationModel.uploadCollectLocationInterface {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.btn_poi_detail_region)
    ImageView tvRegion;
    @BindView(R.id.tv_poi_detail_name)
    TextView tvPoiName;
    @BindView(R.id.tv_poi_detail_address)
    TextView tvPoiAddress;
    @BindView(R.id.iv_compass_click)
    ImageView ivCompassClick;
    @BindView(R.id.rl_add_poi)
    RelativeLayout rlAddPoi;
    @BindView(R.id.rl_enter_park)
    RelativeLayout rlEnterPark;
    private SensorManager mSensorManager;
    /**
     * start_name and end_name are compared before routing, so a route from a place to itself is
     * refused; end_name is set only from the PoiInfo name.
     */
    private String start_name, end_name, city_name;
    private Context mContext;
    private Sensor sensorOrientation;
    private MapView mapView;
    private AMap aMap;
    private PoiInfo poiInfo;
    /**
     * Read from the "flag" extra with default 0, and passed unchanged to the nearby, route and
     * navigation screens without being read here.
     */
    private int mFlag = 0;
    private CollectLocationModel collectLocationModel;
    private LatLonPoint mStartLatLonPoint;
    /**
     * Built from the PoiInfo coordinates; used as the marker position, the camera target and the
     * far end of every distance check.
     */
    private LatLonPoint mLatLonPointEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_navi_point_detail);
        ButterKnife.bind(this);
        mContext = this;
        // initMap must run first, because it fills poiInfo, both points and the map from the
        // intent.
        initMap(savedInstanceState);
        initSensor();
        // Both panels start hidden, and nothing in this class shows them again.
        rlEnterPark.setVisibility(View.GONE);
        rlAddPoi.setVisibility(View.GONE);
        new UploadPageModel(this).liteKrnaviUploadAppPageUse("地点详情页面");
    }

    private void initSensor() {
        mContext = this;
        mSensorManager = (SensorManager) getSystemService(mContext.SENSOR_SERVICE);
        // The orientation sensor; its readings reach onSensorChanged only between registration in
        // onResume and the next unregister.
        sensorOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

    }

    public void initMap(Bundle savedInstanceState) {
        collectLocationModel = new CollectLocationModel(this, this);
        Intent intent = getIntent();
        if (intent != null) {
            // The intent must carry a PoiInfo under "poiInfo" and a LatLonPoint under
            // "start_poi_point"; both are dereferenced below without checks.
            poiInfo = (PoiInfo) getIntent().getSerializableExtra("poiInfo");
            mStartLatLonPoint = intent.getParcelableExtra("start_poi_point");
            mLatLonPointEnd = new LatLonPoint(poiInfo.getPoiLat(), poiInfo.getPoiLng());
            city_name = intent.getStringExtra("city_name");
            start_name = intent.getStringExtra("start_name");
            end_name = poiInfo.getPoiName();
            mFlag = intent.getIntExtra("flag", 0);
        }
        // Straight-line distance in metres, truncated to an int; startActivityToNavi computes it
        // again for the navigation limit.
        int dis = (int) AMapUtils.calculateLineDistance(new LatLng(mStartLatLonPoint.getLatitude(), mStartLatLonPoint.getLongitude()),
                new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
        tvRight.setContentDescription("返回主界面");
        tvTitleName.setText(end_name);
        tvPoiName.setText(end_name);
        // Up to 1000 m, whole metres are shown, so 850 gives "· 850米". Above that, kilometres are
        // shown to two places: 1234 becomes 1.234f and then "1.23千米", and 2000 becomes "2.0" and
        // then "2.00千米".
        if (dis <= 1000) {
            tvPoiAddress.setText(poiInfo.getPoiAddress() + " · " + dis + "米");
        } else {
            tvPoiAddress.setText(poiInfo.getPoiAddress() + " · " + round_half_up(String.valueOf(dis / 1000f), 2) + "千米");
        }
        ivCompassClick.setContentDescription("朝向 已关闭");
        mapView = (MapView) findViewById(R.id.point_detail_mapView);
        // MapView needs onCreate before getMap, and the onResume, onPause and onDestroy methods
        // below forward the remaining lifecycle calls to it.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setMapType(3);
        // Centres at zoom 19 on the place itself, not on the start point.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatLonPointEnd.getLatitude(),
                mLatLonPointEnd.getLongitude()), 19f));
        // The only marker added here, centred on its anchor; its end_name title is what
        // onMarkerClick shows.
        aMap.addMarker(new MarkerOptions().
                position(new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()))
                .title(end_name)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.current_location)));
        aMap.setOnMarkerClickListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
    }

    /**
     * Rounds a decimal string to n places with halves going up. Building the BigDecimal from the
     * string keeps the digits as written, so "1.005" with n=2 gives "1.01", and "2.0" gives
     * "2.00". A string that is not a plain decimal, such as "NaN", makes the constructor throw
     * NumberFormatException.
     */
    public static String round_half_up(String str2, int n) {
        BigDecimal b = new BigDecimal(str2);
        return b.setScale(n, BigDecimal.ROUND_HALF_UP).toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
        // 20000 is the sampling period in microseconds, about 50 readings a second. Registering
        // here restores events after closeDirectionAndSensor dropped them before another screen
        // opened.
        mSensorManager.registerListener(this, sensorOrientation,
                20000);
        // The compass state is reloaded from preferences, so returning to this screen replaces the
        // off icon set by closeDirectionAndSensor with the stored state.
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
        mSensorManager.unregisterListener(this);
        if (null != mapView) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSensorManager.unregisterListener(this);
        if (null != mapView) {
            mapView.onDestroy();
        }
    }

    @Override
    public void refreshUI(int what, String buff) {
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.rl_compass_click, R.id.btn_poi_detail_region, R.id.tv_right,
            R.id.tv_back, R.id.btn_poi_detail_route_msg, R.id.btn_poi_detail_navi, R.id.rl_point_detail_around})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_point_detail_around:
                Intent intent = new Intent();
                intent.setClass(mContext, NaviAroundActivity.class);
                intent.putExtra("start_poi_point", mStartLatLonPoint);
                intent.putExtra("end_poi_point", mLatLonPointEnd);
                intent.putExtra("start_name", start_name);
                intent.putExtra("end_name", end_name);
                intent.putExtra("city_name", city_name);
                intent.putExtra("flag", mFlag);
                startActivity(intent);
                break;
            case R.id.btn_poi_detail_navi:
                startActivityToNavi();
                break;
            case R.id.btn_poi_detail_route_msg:
                startActivityToNaviHead();
                break;
            case R.id.btn_poi_detail_region:
                // With a stored user name, the upload runs through CollectLocationModel and the
                // outcome arrives in the upload callbacks below. Without one, the place is written
                // to the local database unless the collected check, which is given only the name,
                // reports it as already present.
                if (SpUtils.getUserName().length() > 0) {
                    collectLocationModel.uploadCollectLocation(poiInfo.getPoiName(),
                            poiInfo.getPoiAddress(), (float) poiInfo.getPoiLng(), (float) poiInfo.getPoiLat());
                } else {
                    if (DatabaseUtils.getInstance().isAddressHasCollected(poiInfo.getPoiName())) {
                        playCurrentLocation(1, "地点已收藏");
                    } else {
                        DatabaseUtils.getInstance().writeSaveAddAddress(poiInfo.getPoiName(),
                                poiInfo.getPoiLat(), poiInfo.getPoiLng(), poiInfo.getPoiAddress());
                        tvRegion.setImageDrawable(getResources().getDrawable(R.drawable.collect_press_image));
                        playCurrentLocation(1, "地点收藏成功");
                    }
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            // Directions are switched off before the map screen opens; this screen is not
            // finished, and onResume restores the stored compass state on return.
            case R.id.tv_right:
                closeDirectionAndSensor();
                Intent intent_map = new Intent();
                intent_map.setClass(this, MapActivity.class);
                startActivity(intent_map);
                break;
            case R.id.rl_compass_click:
                CompassClick();
                break;
            default:
                break;
        }
    }

    /**
     * The sensor is unregistered only when the screen is left, so a refused request leaves spoken
     * directions on.
     */
    private void startActivityToNaviHead() {
        if (TextUtils.equals(start_name, end_name)) {
            MyUtils.toast("起点与终点不能相同");
        } else {
            // Unregistering the sensor stops direction announcements while the route screen is in
            // front; navi_type 0 is passed only on this path.
            closeDirectionAndSensor();
            Intent intent = new Intent();
            intent.setClass(mContext, NaviForheadTabActivity.class);
            intent.putExtra("start_poi_point", mStartLatLonPoint);
            intent.putExtra("end_poi_point", mLatLonPointEnd);
            intent.putExtra("start_name", start_name);
            intent.putExtra("end_name", end_name);
            intent.putExtra("city_name", city_name);
            intent.putExtra("flag", mFlag);
            intent.putExtra("navi_type", 0);
            startActivity(intent);
        }
    }

    private void startActivityToNavi() {
        if (TextUtils.equals(start_name, end_name)) {
            MyUtils.toast("起点与终点不能相同");
        } else {
            // The navigation screen opens only under 50000 m: for example, 49999 passes, while
            // 50000 or more is spoken as too far instead.
            int dis = (int) AMapUtils.calculateLineDistance(new LatLng(mStartLatLonPoint.getLatitude(), mStartLatLonPoint.getLongitude()),
                    new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
            if (dis < 50000) {
                closeDirectionAndSensor();
                Intent intent = new Intent();
                intent.setClass(mContext, NavigationActivity.class);
                intent.putExtra("start_poi_point", mStartLatLonPoint);
                intent.putExtra("end_poi_point", mLatLonPointEnd);
                intent.putExtra("start_name", start_name);
                intent.putExtra("end_name", end_name);
                intent.putExtra("city_name", city_name);
                intent.putExtra("flag", mFlag);
                startActivity(intent);
            } else {
                // This refusal leaves the sensor registered, so spoken directions continue.
                ttsUtils.TTSSpeak("路程较远，暂不支持步行导航");
            }
        }
    }

    @Override
    protected void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }

    /**
     * When SpUtils.getAvailable() is true, the toggle is refused and the direction_desc string is
     * announced instead. Otherwise the on/off state flips, is saved to preferences, and the icon
     * follows it.
     */
    private void CompassClick() {
        if (SpUtils.getAvailable()) {
            playCurrentLocation(1, getString(R.string.direction_desc));
        } else {
            isCompass_dialog = !isCompass_dialog;
            SpUtils.putIsCompass(isCompass_dialog);
            if (isCompass_dialog) {
                ivCompassClick.setContentDescription("朝向 已打开");
                ivCompassClick.setImageResource(R.drawable.navi_compass_red);
            } else {
                ivCompassClick.setContentDescription("朝向 已关闭");
                ivCompassClick.setImageResource(R.drawable.navi_compass_image);
            }
            // Clearing the last announced direction makes the next orientation event speak the
            // current direction, even if it matches the one heard before.
            mPreviousDirectionStr = "";
        }
    }

    /**
     * Shows the off state and stops sensor events, but leaves isCompass_dialog and the stored
     * preference untouched, so onResume turns directions back on if they were on.
     */
    private void closeDirectionAndSensor() {
        ivCompassClick.setContentDescription("朝向 已关闭");
        ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        mSensorManager.unregisterListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        // 若传感器的数据为方向传感器返回的数据
        switch (sensorType) {
            case Sensor.TYPE_ORIENTATION:
                // 连接眼镜时优先使用其回传的角度，否则使用手机方向传感器的角度
                if (isConnected() && receiveAngle < 362) {
                    calAngle = receiveAngle;
                } else {
                    // values[0] is the azimuth in degrees for this sensor; the cast drops the
                    // fraction, so 123.9 becomes 123.
                    calAngle = (int) event.values[0];
                }
                // Announcements happen only while the compass is on and SpUtils.getAvailable() is
                // false, the same condition under which CompassClick allows toggling.
                if (isCompass_dialog && !SpUtils.getAvailable()) {
                    mCurrentDirectionStr = NaviPointControl.getCurrentDirection(calAngle);
                    // An empty direction is announced as interference on every event, because the
                    // empty check comes before the change check. A non-empty direction is spoken
                    // only when it differs from the previous one, so a change from interference to
                    // a real heading is announced.
                    if (TextUtils.isEmpty(mCurrentDirectionStr)) {
                        playSoundString(2, "周围有磁场干扰,请远离");
                    } else if (!mCurrentDirectionStr.equals(mPreviousDirectionStr)) {
                        playSoundString(2, "" + mCurrentDirectionStr);
                    }
                    mPreviousDirectionStr = mCurrentDirectionStr;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadCollectLocationSuccess() {
        playCurrentLocation(1, "收藏成功");
        tvRegion.setImageDrawable(getResources().getDrawable(R.drawable.collect_press_image));
        // Downloading right after a successful upload lets downloadCollectLocationSuccess rebuild
        // the local saved addresses from the server list.
        collectLocationModel.downloadCollectLocation(0, 0);
    }

    @Override
    public void uploadCollectLocationError() {
        playCurrentLocation(1, "收藏失败");
    }

    @Override
    public void uploadCollectLocationFail(String msg) {
        LogUtils.e("uploadCollectLocationFail: ", msg);
        playCurrentLocation(1, "收藏失败");
    }

    @Override
    public void deleteloadCollectLocationSuccess() {

    }

    @Override
    public void deleteloadCollectLocationFail() {

    }

    @Override
    public void downloadCollectLocationSuccess(List<PoiInfo> list) {
        // Local saved addresses are cleared and rewritten from the server list, so the local copy
        // matches it; an empty list leaves it empty.
        DatabaseUtils.getInstance().deleteSaveAddress();
        for (PoiInfo bean : list) {
            DatabaseUtils.getInstance().writeSaveAddAddress(bean.getPoiName(), bean.getPoiLat(), bean.getPoiLng(), bean.getPoiAddress());
        }
    }

    @Override
    public void downloadCollectLocationError() {

    }

    @Override
    public void downloadCollectLocationFail(String msg) {

    }
}
