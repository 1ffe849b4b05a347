/*
 * Shows one chosen point of interest on a map with its name, address and straight-line distance
 * from the start point, and offers navigation, a route preview, a nearby search, saving the place
 * and a spoken compass. The start point, names, city and flag come from the launching intent and
 * are passed unchanged to whichever screen is opened next. Saving goes to the server through
 * CollectLocationModel when a user name is stored, and its callbacks then rebuild the local
 * saved-place table; without a user name the place goes straight into that table. The orientation
 * listener is registered in onResume and removed in onPause, in onDestroy and before each launch
 * that calls Jump2SearchView, and each sensor event may speak the current heading.
 */
package cn.tormebex.litekrnavi.ui.search;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.model.CollectLocationModel;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.navi.route.utils.NaviPointControl;
import cn.tormebex.litekrnavi.navi.route.NavigationActivity;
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

import java.util.List;

/**
 * Acts as its own marker, sensor and collect-result listener, so callbacks from the map, the
 * sensor manager and CollectLocationModel all arrive on this activity.
 */
public class PointDetailActivity extends BaseBluetoothTabActivity implements
        AMap.OnMarkerClickListener, SensorEventListener, CollectLocationModel.uploadCollectLocationInterface {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.btn_poi_detail_navi)
    ImageView tvNavi;
    @BindView(R.id.btn_poi_detail_region)
    ImageView tvRegion;
    @BindView(R.id.btn_poi_detail_route_msg)
    ImageView tvRouteMsg;
    @BindView(R.id.rl_compass_click)
    RelativeLayout rlCompassClick;
    @BindView(R.id.iv_compass_click)
    ImageView ivCompassClick;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_poi_detail_address)
    TextView tvPoiAddress;
    @BindView(R.id.tv_poi_detail_name)
    TextView tvPoiName;
    @BindView(R.id.rl_point_detail_around)
    RelativeLayout rlPointDetailAround;
    @BindView(R.id.rl_enter_park)
    RelativeLayout rlEnterPark;
    @BindView(R.id.rl_add_poi)
    RelativeLayout rlAddPoi;
    @BindView(R.id.tv_right)
    ImageView tvRight;

    private MapView mapView;//地图
    private AMap aMap;//地图
    /**
     * Read from the "poiInfo" extra; its coordinates become the end point, its name the end name,
     * and it is what gets saved.
     */
    private PoiInfo poiInfo;
    private LatLonPoint mStartLatLonPoint;
    /**
     * Built from poiInfo's latitude and longitude rather than read from an extra; it centres the
     * map, places the marker and is passed on as the end point.
     */
    private LatLonPoint mLatLonPointEnd;
    private String city_name;
    private String start_name;
    private String end_name;
    private Context mContext;
    /**
     * Passed through unchanged to the next screen; 0 when the intent has no "flag" extra.
     */
    private int mFlag = 0;
    private SensorManager mSensorManager;
    /**
     * Registered in onResume and read in onSensorChanged.
     */
    private Sensor sensorOrientation;    //==罗盘==

    /**
     * Created in initMap with this activity as both context and result listener, so upload and
     * download outcomes return through the callbacks below.
     */
    private CollectLocationModel collectLocationModel;//收藏服务


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_detail);
        // Views must be bound before initMap, which writes text into them.
        ButterKnife.bind(this);
        mContext = this;
        initMap(savedInstanceState);
        // onResume, onPause and onDestroy use mSensorManager without a null check, so it has to be
        // set here before the first resume.
        initSensor();
        // Both rows start hidden; no method of this class shows them.
        rlEnterPark.setVisibility(View.GONE);
        rlAddPoi.setVisibility(View.GONE);
    }

    /**
     * 传感器初始
     */
    private void initSensor() {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        //传感器类型：方向传感器
        sensorOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    /**
     * Reads the intent extras, fills the text views and sets up the map; mapView.onCreate must
     * receive the same saved-state bundle the activity got.
     */
    public void initMap(Bundle savedInstanceState) {

        collectLocationModel = new CollectLocationModel(this, this);

        Intent intent = getIntent();
        if (intent != null) {
            poiInfo = (PoiInfo) getIntent().getSerializableExtra("poiInfo");
            mStartLatLonPoint = intent.getParcelableExtra("start_poi_point");
            mLatLonPointEnd = new LatLonPoint(poiInfo.getPoiLat(), poiInfo.getPoiLng());
            city_name = intent.getStringExtra("city_name");
            start_name = intent.getStringExtra("start_name");
            end_name = poiInfo.getPoiName();
            mFlag = intent.getIntExtra("flag", 0);
        }

        // Straight-line distance in metres, truncated by the cast: 1234.9 m becomes 1234 and is
        // shown as "address · 1234米".
        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mStartLatLonPoint.getLatitude(),
                mStartLatLonPoint.getLongitude()), new LatLng(mLatLonPointEnd.getLatitude(),
                mLatLonPointEnd.getLongitude()));

        tvRight.setContentDescription("返回主界面");
        tvTitleName.setText(end_name);
        tvPoiName.setText(end_name);
        tvPoiAddress.setText(poiInfo.getPoiAddress() + " · " + distance + "米");
        ivCompassClick.setContentDescription("朝向 已关闭");
        mapView = (MapView) findViewById(R.id.point_detail_mapView);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // The map is fetched from the view only while aMap is still unset.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setMapType(3);
        //第二个参数就是地图放大所占的级别
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatLonPointEnd.getLatitude(),
                mLatLonPointEnd.getLongitude()), 19f));
        // Anchor (0.5, 0.5) centres the icon on the point; the title is what the info window shows
        // when the marker is tapped.
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()))
                .title(end_name).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.current_location)));
        aMap.setOnMarkerClickListener(this);
        //缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //手势缩放
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        //禁用手势转动(旋转和倾斜做对比)
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //禁用手势倾斜
        aMap.getUiSettings().setTiltGesturesEnabled(false);
    }


    @Override
    public void onResume() {
        super.onResume();

        if (mapView != null) {
            mapView.onResume();
        }

        /** 指南针 **/
        mSensorManager.registerListener(this,
                sensorOrientation, 1000 * 20);

        // The listener above is registered with a sampling period of 20 000 microseconds (20 ms),
        // which the system treats as a hint. The compass state is then reloaded from the stored
        // preference, so the icon that Jump2SearchView switched to off returns to the saved state
        // when the user comes back.
        if (SpUtils.getIsCompass()) {
            isCompass_dialog = true;
        } else {
            isCompass_dialog = false;
        }

        //更新IsCompass_dialog到界面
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
        // Stops compass events while the screen is hidden; onResume registers again.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a listener that is not registered has no effect, so this second call after
        // onPause changes nothing.
        mSensorManager.unregisterListener(this);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    @OnClick({R.id.tv_back, R.id.btn_poi_detail_navi, R.id.rl_compass_click,
            R.id.btn_poi_detail_region, R.id.btn_poi_detail_route_msg,
            R.id.tv_right, R.id.rl_point_detail_around})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                //返回主界面
                Jump2SearchView();
                // Turns the compass off, then opens MapActivity without finishing this screen.
                Intent intent = new Intent();
                intent.setClass(this, MapActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_poi_detail_route_msg:
                startActivityToNaviHead();
                break;
            case R.id.btn_poi_detail_navi:
                startActivityToNavi();
                break;
            case R.id.btn_poi_detail_region:
                // A stored user name selects the server path, whose result arrives in
                // uploadCollectLocationSuccess, Fail or Error. Without one the place is written to
                // the local table and confirmed at once. Coordinates are narrowed to float only
                // for the upload.
                if (SpUtils.getUserName().length() > 0) {
                    collectLocationModel.uploadCollectLocation(poiInfo.getPoiName(), poiInfo.getPoiAddress(),
                            (float) poiInfo.getPoiLng(), (float) poiInfo.getPoiLat());
                } else {
                    //保存到本地数据库
                    DatabaseUtils.getInstance().writeSaveAddAddress(poiInfo.getPoiName(), poiInfo.getPoiLat(), poiInfo.getPoiLng(), poiInfo.getPoiAddress());
                    tvRegion.setImageDrawable(getResources().getDrawable(R.drawable.collect_press_image));
                    playCurrentLocation(1, "收藏成功");
                }

                break;
            case R.id.rl_point_detail_around:
                // Reuses the intent variable declared in the tv_right case, since all cases of the
                // switch share one scope.
                intent = new Intent();
                intent.setClass(mContext, AroundActivity.class);
                intent.putExtra("start_poi_point", mStartLatLonPoint);
                intent.putExtra("end_poi_point", mLatLonPointEnd);
                intent.putExtra("start_name", start_name);
                intent.putExtra("end_name", end_name);
                intent.putExtra("city_name", city_name);
                intent.putExtra("flag", mFlag);
                startActivity(intent);
                break;
            case R.id.rl_compass_click:
                CompassClick();
                break;
        }
    }

    /**
     * Opens the route preview screen with navi_type 0; the other extras match those
     * startActivityToNavi sends.
     */
    private void startActivityToNaviHead() {
        // The listener stops only after the check, so it stays on when the launch is refused.
        // Start and end are compared by name only, not by coordinates, and two null names count as
        // equal.
        if (TextUtils.equals(start_name, end_name)) {
            MyUtils.toast("起点与终点不能相同");
            return;
        }
        // Shows the compass as off and stops listening before leaving; onResume restores both if
        // the user returns.
        Jump2SearchView();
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

    /**
     * Same guard and extras as startActivityToNaviHead, without navi_type, but opens
     * NavigationActivity; the compass listener likewise stays on when the names match.
     */
    private void startActivityToNavi() {
        if (TextUtils.equals(start_name, end_name)) {
            MyUtils.toast("起点与终点不能相同");
            return;
        }
        Jump2SearchView();
        Intent intent = new Intent();
        intent.setClass(mContext, NavigationActivity.class);
        intent.putExtra("start_poi_point", mStartLatLonPoint);
        intent.putExtra("end_poi_point", mLatLonPointEnd);
        intent.putExtra("start_name", start_name);
        intent.putExtra("end_name", end_name);
        intent.putExtra("city_name", city_name);
        intent.putExtra("flag", mFlag);
        startActivity(intent);
    }


    /**
     * Opens the system app-details settings page for this package; FLAG_ACTIVITY_NEW_TASK lets
     * that page start in its own task.
     */
    @Override
    protected void getAppDetailSettingIntent() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * 朝向开关
     */
    private void CompassClick() {
        // When SpUtils.getAvailable() is true the switch is locked: only the direction_desc prompt
        // is played, and neither the flag nor the stored preference changes.
        if (SpUtils.getAvailable()) {
            //防误触关闭
            playCurrentLocation(1, getString(R.string.direction_desc));
            return;
        }
        isCompass_dialog = !isCompass_dialog;
        // Persisting the new state lets onResume restore it after this screen has been hidden.
        SpUtils.putIsCompass(isCompass_dialog);
        if (isCompass_dialog) {
            ivCompassClick.setContentDescription("朝向 已打开");
            ivCompassClick.setImageResource(R.drawable.navi_compass_red);
        } else {
            ivCompassClick.setContentDescription("朝向 已关闭");
            ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        }
        // Clearing the last spoken direction makes the next non-empty reading differ from it, so
        // it is announced even if the heading has not changed.
        mPreviousDirectionStr = "";
    }

    /**
     * 关闭指南针，用于返回跳转页面功能
     */
    private void Jump2SearchView() {
        // Only the icon, its description and the sensor registration change; isCompass_dialog and
        // the stored preference stay as they were, which is what lets onResume put the compass
        // back.
        ivCompassClick.setContentDescription("朝向 已关闭");
        ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        mSensorManager.unregisterListener(this);
    }

    //地图接口 接口实现方法：
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker handling in place as well.
        marker.showInfoWindow();
        return false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //判断当前是否为方向传感器
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            //获取当前指南针的观察数据
            if (isConnected() && receiveAngle < 362) {
                // A connected device's angle takes priority while it is below 362; otherwise the
                // phone's azimuth, values[0], is truncated to whole degrees, so 87.9 becomes 87.
                calAngle = receiveAngle;
            } else {
                calAngle = (int) event.values[0];
            }
            if (isCompass_dialog) {
                //防误触关闭指南针则合成语音
                if (!SpUtils.getAvailable()) {
                    // Speech happens only when the compass is on and SpUtils.getAvailable() is
                    // false. An empty direction plays the interference prompt on every such event,
                    // with no repeat check.
                    mCurrentDirectionStr = NaviPointControl.getCurrentDirection(calAngle);
                    if (TextUtils.isEmpty(mCurrentDirectionStr)) {
                        playSoundString(2,"周围有磁场干扰,请远离");
                    } else {
                        // A non-empty direction is spoken only when it differs from the last one:
                        // readings A, A, B speak A and then B.
                        if (!mCurrentDirectionStr.equals(mPreviousDirectionStr))
                        {
                            playSoundString(2,""+mCurrentDirectionStr);
                        }
                    }
                    // Recorded even when empty, so after an interference prompt the next valid
                    // direction is always announced.
                    mPreviousDirectionStr = mCurrentDirectionStr;
                }
            }
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void uploadCollectLocationSuccess() {
        playCurrentLocation(1, "收藏成功");
        tvRegion.setImageDrawable(getResources().getDrawable(R.drawable.collect_press_image));
        // After a successful upload the saved list is downloaded again, so the local table is
        // rebuilt in downloadCollectLocationSuccess.
        collectLocationModel.downloadCollectLocation(0,0);

    }

    @Override
    public void uploadCollectLocationFail(String msg) {
        LogUtils.e("uploadCollectLocationFail: ", msg);
        playCurrentLocation(1, "收藏失败");
    }

    @Override
    public void uploadCollectLocationError() {
        playCurrentLocation(1, "收藏失败");
    }

    @Override
    public void downloadCollectLocationSuccess(List<PoiInfo> poiInfoList) {

        // The local table is wiped and rewritten entry by entry from the server list; an empty
        // list leaves it empty.
        DatabaseUtils.getInstance().deleteSaveAddress();

        for (int i = 0; i < poiInfoList.size(); i++) {
            // This local poiInfo shadows the field, which stays unchanged.
            PoiInfo poiInfo = poiInfoList.get(i);
            DatabaseUtils.getInstance().writeSaveAddAddress(poiInfo.getPoiName(), poiInfo.getPoiLat(),
                    poiInfo.getPoiLng(), poiInfo.getPoiAddress());
        }
    }

    /**
     * Download errors and failures leave the local table untouched, because it is cleared only on
     * success.
     */
    @Override
    public void downloadCollectLocationError() {

    }

    @Override
    public void downloadCollectLocationFail(String msg) {

    }


    @Override
    public void deleteloadCollectLocationFail() {

    }

    @Override
    public void deleteloadCollectLocationSuccess() {

    }

    @Override
    public void refreshUI(int what, String buff) {
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
