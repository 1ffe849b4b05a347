/*
 * Shows a location signal score for the device and lets the user open the system settings that
 * affect it. Each onResume recomputes the score from a stored accuracy status plus the Bluetooth
 * and Wi-Fi state, and forces it to 0 when location is off. It then refreshes the labels, the
 * accessibility text and the weak-signal notice, and either starts GPS listening or asks once for
 * fine location permission. Once listening, NMEA sentences go to the GpsAnalysis singleton, and
 * each GPS status event shows that singleton's satellite count. onDestroy clears the singleton's
 * lists and unregisters the listeners.
 */
package cn.tormebex.litekrnavi.ui.gps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.model.UploadPageModel;
import cn.tormebex.litekrnavi.permission.PermissionManager;
import cn.tormebex.litekrnavi.ui.glasses.utils.BLEUtils;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 信号强度页面
 */
public class GpsScoreInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Hidden in initView, because this page has no right-hand title action.
     */
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.progress_gps)
    ProgressBar progress_gps;
    @BindView(R.id.tv_star_num)
    TextView tv_star_num;
    @BindView(R.id.text_gps_score)
    TextView text_gps_score;
    @BindView(R.id.rl_gps_score)
    RelativeLayout rl_gps_score;
    @BindView(R.id.tv_ble_status)
    TextView tv_ble_status;
    @BindView(R.id.tv_wifi_status)
    TextView tv_wifi_status;
    @BindView(R.id.tv_location_status)
    TextView tv_location_status;
    @BindView(R.id.layout_gps_weak_notice)
    LinearLayout layout_gps_weak_notice;

    /**
     * Stays null until getLocation first runs, which happens only after fine location permission
     * is confirmed.
     */
    LocationManager mLocationManager;//位置服务
    /**
     * Set on the first request so the prompt is not shown again when onResume runs after the
     * permission dialog closes. It stays true for the life of this instance.
     */
    private boolean mPermissionRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_score);
        ButterKnife.bind(this);
        activity=this;
        initView();
        // Reports a visit to this page under the label passed.
        UploadPageModel uploadPageModel = new UploadPageModel(this);
        uploadPageModel.liteKrnaviUploadAppPageUse("信号强度页面");
    }

    @Override
    public void onBackClick() {
        finish();
    }

    private void initView() {
        tvTitleName.setText("信号强度");
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // getGpsScore is called up to three times here. Each call reads the state again and
        // rewrites the three status labels, so the values match unless Bluetooth, Wi-Fi or
        // location changes between calls.
        text_gps_score.setText(String.valueOf(getGpsScore()));
        progress_gps.setProgress(getGpsScore());
        // The spoken description carries the score only when location is on. When it is off, the
        // score is always 0, so a hint to enable location is read instead.
        if (MyUtils.isGpsOpen(this)) {
            rl_gps_score.setContentDescription("信号强度" + getGpsScore() + "分");
        } else {
            rl_gps_score.setContentDescription("当前信号弱，请开启访问位置信息");
        }
        isShowGpsWeakNotice();

        //判断 定位权限
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Request code 100 is handled through the EasyPermissions callbacks. It is separate from
        // the activity result code 100 used for the satellite page.
        if (PermissionManager.checkPermission(this, permissions)) {
            getLocation();
        } else if (!mPermissionRequested) {
            mPermissionRequested = true;
            PermissionManager.requestPermission(this, "搜星数量需要定位权限", 100, permissions);
        }

    }


    /**
     * Builds a score out of 100 as a side effect of labelling the three status rows. Accuracy
     * status 1, 2 or 3 gives 70, 40 or 20 points, Bluetooth adds 10 and Wi-Fi adds 20. For
     * example, status 1 with both radios on gives 100, and status 2 with only Wi-Fi gives 60.
     */
    private int getGpsScore() {
        int score = 0;
        int status = SpUtils.getInt("accuracy_status", 0);

        // A missing key reads as 0 and adds nothing.
        if (status == 1) {
            score += 70;
        } else if (status == 2) {
            score += 40;
        } else if (status == 3) {
            score += 20;
        } else {
            score += 0;
        }

        boolean isBleOpen = BLEUtils.BluetoothIsEnabled(this);
        if (isBleOpen) {
            score += 10;
            tv_ble_status.setText("已打开");
        } else {
            tv_ble_status.setText("已关闭");
        }

        boolean isWifiOpen = MyUtils.isWifiAvailable(this);
        if (isWifiOpen) {
            score += 20;
            tv_wifi_status.setText("已打开");
        } else {
            tv_wifi_status.setText("已关闭");
        }

        // The Bluetooth and Wi-Fi labels are set before this check, so they stay accurate even
        // when location is off and the score collapses to 0.
        boolean isGpsOpen = MyUtils.isGpsOpen(this);
        if (isGpsOpen) {
            tv_location_status.setText("已打开");
            return score;
        } else {
            tv_location_status.setText("已关闭");

            return 0;
        }
    }

    /**
     * Shows the notice when any of the three switches is off. It ignores the accuracy status, so
     * with all three on and status 3 the score is 50 but the notice is still hidden.
     */
    private void isShowGpsWeakNotice() {
        boolean isBleOpen = BLEUtils.BluetoothIsEnabled(this);
        boolean isWifiOpen = MyUtils.isWifiAvailable(this);
        boolean isGpsOpen = MyUtils.isGpsOpen(this);

        if (isBleOpen && isWifiOpen && isGpsOpen) {
            layout_gps_weak_notice.setVisibility(View.GONE);
        } else {
            layout_gps_weak_notice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each status row opens the matching system settings screen, and on return onResume recomputes
     * everything. The satellite row opens the detail page for a result.
     */
    @OnClick({R.id.layout_ble_status, R.id.layout_wifi_status, R.id.tv_back,R.id.layout_location_status,R.id.layout_star_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                this.finish();
                break;

            case R.id.layout_ble_status:
                Intent intentBle=new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intentBle);
                break;
            case R.id.layout_wifi_status:
                Intent intentWifi=new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intentWifi);
                break;
            case R.id.layout_location_status:
                Intent intentLocation=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intentLocation);
                break;
            case R.id.layout_star_number:
                startActivityForResult(new Intent(this, SatelliteInfoActivity.class),100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests resultCode, not requestCode. If the satellite page finishes with result 100, this
        // page also closes and the user goes straight back past it.
        if(resultCode==100){
            finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions route the result to onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts listening as soon as the user grants the permission, without waiting for another
        // onResume.
        getLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked
        // "NEVER ASK AGAIN." This will display a dialog directing them to
        // enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The settings dialog appears only after a permanent denial. A plain denial leaves the
            // satellite count unset, and this page does not ask again.
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Has an empty body, so any view wired to it does nothing when clicked.
     */
    public void noClick(View view) {
    }

    /**
     * The lint suppression relies on both callers, onResume and onPermissionsGranted, having
     * already confirmed fine location permission. If the GPS provider is disabled, nothing is
     * registered and the satellite count keeps its previous text.
     */
    @SuppressLint("MissingPermission")
    public void getLocation() {
        //1.获取位置管理器
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        //2.判断GPS是否可用
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // A minimum time and distance of 0 asks for every fix the GPS provider produces.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener);
            mLocationManager.addNmeaListener(mNmeaListener);
            mLocationManager.addGpsStatusListener(mStatusChanged);
        }
    }

    /**
     * Runs on each GPS status event. It walks the reported satellites and skips those with a
     * signal-to-noise ratio of 0.01 or less.
     */
    GpsStatus.Listener mStatusChanged = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            //获取当前状态
            GpsStatus gpsStatus = mLocationManager.getGpsStatus(null);
            String gpsstr = "";
            //遍历可以获得的卫星
            Iterable<GpsSatellite> allSatellites = gpsStatus.getSatellites();
            for (GpsSatellite satellite : allSatellites) {
                //卫星的信噪比
                if (satellite.getSnr() <= 0.01) continue;
                gpsstr += "getSnr:" + satellite.getSnr() + "\r\n";//信噪比
                //卫星的高度
                gpsstr += "getElevation:" + satellite.getElevation() + "\r\n";//卫星高度
                gpsstr += "getPrn:" + satellite.getPrn() + "\r\n";//伪随机噪声码，确定唯一卫星
                //卫星的方位角
                gpsstr += "getAzimuth:" + satellite.getAzimuth() + "\r\n";//方位角
                //是否用于定位
                gpsstr += "usedInFix:" + satellite.usedInFix() + "\r\n";
            }

            // The count shown comes from the GpsAnalysis satellite list, which is fed by
            // processNmeaData in the NMEA listener. It is not taken from the satellites iterated
            // above.
            tv_star_num.setText(GpsAnalysis.getInstance().getSatelliteList().size()+"颗");
        }
    };

    //3.监听位置信息的改变，并获取相关位置信息
    LocationListener mLocationListener = new LocationListener() {
        // getElapsedRealtimeNanos exists only from API 17, which is why the method is annotated
        // with that target.
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onLocationChanged(Location location) {
            //位置信息的改变
            String gpsstr = "";
            // A null fix is ignored.
            if (location == null) return;
            gpsstr += "getAccuracy:" + location.getAccuracy() + "\r\n";//精度
            gpsstr += "getAltitude:" + location.getAltitude() + "\r\n";//海拔
            gpsstr += "getBearing:" + location.getBearing() + "\r\n";
            gpsstr += "getElapsedRealtimeNanos:" + String.valueOf(location.getElapsedRealtimeNanos()) + "\r\n";
            gpsstr += "getLatitude:" + location.getLatitude() + "\r\n";//纬度
            gpsstr += "getLongitude:" + location.getLongitude() + "\r\n";//经度
            gpsstr += "getProvider:" + location.getProvider() + "\r\n";//提供者
            gpsstr += "getSpeed:" + location.getSpeed() + "\r\n";//速度
            gpsstr += "getTime:" + location.getTime() + "\r\n";//时间
        }

        // These callbacks have empty bodies, so provider on/off and status changes do not update
        // the page. onResume and the status listener handle refreshing.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Nmea listener
     * 获取NMEA数据
     */
    GpsStatus.NmeaListener mNmeaListener = new GpsStatus.NmeaListener() {
        @Override
        public void onNmeaReceived(long l, String nmea) {
            //GPGGA标识GPS固定数据格式
            LogUtils.e("nmedata:", nmea);
            // Every sentence is handed to GpsAnalysis before the GGA check, so its satellite lists
            // build up from all sentence types.
            GpsAnalysis.getInstance().processNmeaData(nmea);
            // In a GGA sentence, comma field index 7 holds the number of satellites used in the
            // fix. In "$GPGGA,123519,4807.038,N,01131.000,E,1,08,...", for example, it is "08". A
            // space is used when the sentence has fewer than eight fields.
            if (nmea.contains("GPGGA")) {
                String[] str = nmea.split(",");
                if (str != null) {
                    String stars = str.length >= 8 ? str[7] : " ";
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // GpsAnalysis is a singleton that outlives this activity. Clearing its lists makes the
        // next visit start counting from empty instead of showing satellites from this one.
        GpsAnalysis.getInstance().getSatelliteList().clear();
        GpsAnalysis.getInstance().getGPSList().clear();
        GpsAnalysis.getInstance().getBDList().clear();
        GpsAnalysis.getInstance().getGLONASSList().clear();
        // 未获得定位权限时位置管理器未创建
        if (mLocationManager != null) {
            // All three listeners are removed so the system stops calling back into this destroyed
            // activity and its views.
            mLocationManager.removeNmeaListener(mNmeaListener);
            mLocationManager.removeUpdates(mLocationListener);
            mLocationManager.removeGpsStatusListener(mStatusChanged);
        }
    }
}
