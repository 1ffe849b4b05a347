/*
 * Main map screen of a walking-navigation app. It shows an AMap view, follows the device through
 * AMapLocationClient, and after each successful fix runs a 200 m nearby POI search; the place it
 * picks, steered by the current heading, is shown in tvNowAddress and can be spoken. Location data
 * flows onLocationChanged → PoiAroundSearch → onPoiSearched → getNowPoiAddress → freeWalkSpeak,
 * while orientation-sensor events (or a heading sent by connected glasses through mHandler) update
 * calAngle and, with the compass toggle on, announce direction changes. The free-walk and compass
 * toggles live in SpUtils and are reapplied in onResume, and Jump2SearchView stops sensor and
 * location work before another screen opens. onCreate must build the models (initModel) before
 * getVersion and initPoi use them.
 */
package cn.tormebex.litekrnavi.ui.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.entity.beanCommon.PoiInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.PoiInfoFind;
import cn.tormebex.litekrnavi.model.CollectLocationModel;
import cn.tormebex.litekrnavi.model.DownLoadAppVersionModel;
import cn.tormebex.litekrnavi.model.FindPoiUploadModel;
import cn.tormebex.litekrnavi.model.GlassModel;
import cn.tormebex.litekrnavi.services.PedometerService;
import cn.tormebex.litekrnavi.ui.glasses.BLEService;
import cn.tormebex.litekrnavi.ui.glasses.BLEUtils;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.ui.glasses.ServiceReceiverBean;
import cn.tormebex.litekrnavi.ui.navigation.MapSearchPoiControl;
import cn.tormebex.litekrnavi.ui.navigation.NaviPointControl;
import cn.tormebex.litekrnavi.ui.person.PersonActivity;
import cn.tormebex.litekrnavi.ui.region.RegionTabActivity;
import cn.tormebex.litekrnavi.ui.search.SearchActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomParkListActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomSearchParkRouteActivity;
import cn.tormebex.litekrnavi.utils.DialogUtils;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.NotificationUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/**
 * Acts as the callback target for the collect, version, find-POI and glass models, for the
 * orientation sensor, for AMap location updates and for POI search results, so all of them report
 * straight into this activity's fields.
 */
public class MapActivity extends BaseBluetoothTabActivity implements CollectLocationModel.uploadCollectLocationInterface, SensorEventListener, AMapLocationListener, PoiSearch.OnPoiSearchListener, DownLoadAppVersionModel.SettingPresenterInterface, FindPoiUploadModel.MapModelInterface, GlassModel.GlassModelInterface {
    /**
     * Free-walk flag, synced from SpUtils in onResume and onPause and flipped by freeWalk; while
     * true, freeWalkSpeak announces each new place name.
     */
    public static boolean mFreeWalk;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_now_address)
    TextView tvNowAddress;
    @BindView(R.id.rl_point_detail_around)
    RelativeLayout rlPointDetailAround;
    @BindView(R.id.drawer_layout)
    LinearLayout drawerLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_add_poi)
    ImageView ivAddPoi;
    @BindView(R.id.rl_add_poi)
    RelativeLayout rlAddPoi;
    @BindView(R.id.iv_free_walk)
    ImageView ivFreeWalk;
    @BindView(R.id.rl_enter_park)
    RelativeLayout rlEnterPark;
    @BindView(R.id.iv_enter_park)
    ImageView ivEnterPark;
    @BindView(R.id.rl_compass_click)
    RelativeLayout rlCompassClick;
    @BindView(R.id.iv_compass_click)
    ImageView ivCompassClick;
    @BindView(R.id.iv_recognize)
    ImageView ivRecognize;
    @BindView(R.id.iv_glass_map)
    ImageView ivGlassSpeak;
    @BindView(R.id.iv_map_route)
    ImageView ivMapRoute;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.lin_set_button)
    LinearLayout linSetButton;
    /**
     * Place chosen by the latest getNowPoiAddress; its poi id, when present, is uploaded by
     * freeWalkSpeak.
     */
    private PoiInfoFind poiInfoFind;
    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * poiString is the current place name (empty when none was found), poiStringTemp the last name
     * spoken in free walk so the same name is not repeated, and poiAddress the chosen place's
     * address used when saving a favourite.
     */
    private String city_name, poiString = "", poiStringTemp = "", poiAddress = "", appVersionName;
    /**
     * Last direction announced by onSensorChanged; a new announcement is made only when the
     * computed direction differs from this.
     */
    public String mPreviousDirectionStr;
    private SensorManager mSensorManager;
    private Sensor sensorOrientation;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private CollectLocationModel collectLocationModel;
    private FindPoiUploadModel findPoiUploadModel;
    private DownLoadAppVersionModel settingPresenter;
    private GlassModel glassModel;
    private AMap aMap;
    /**
     * When true, the next getNowPoiAddress speaks the current place once and clears it; onResume
     * and a tap on the address set it.
     */
    private boolean isFirst;
    /**
     * Null until the first successful fix; clicks that need a position check it and otherwise show
     * a waiting toast.
     */
    private LatLonPoint mLatLonPoint;
    private Camera camera;
    /**
     * Both stay 0 until a fix arrives, and PoiAroundSearch skips searching while either is 0.
     */
    private double mAmapLatitude, mAmapLongitude;
    private String mAddress;
    /**
     * accuracyTime grows by 2 for each fix worse than 50 m, and accuracyFirst lets the weak-signal
     * toast appear only once per run of poor fixes.
     */
    private float accuracy;
    private int accuracyTime, indexMode, phoneVersion;
    private boolean accuracyFirst = true;
    /**
     * Non-null only while the glasses icon is spinning, so repeated connect events do not restart
     * the animation.
     */
    private Animation rotate;

    /**
     * Searching, opening the person page and the park route all need a fix and a city name first;
     * without them the user gets a waiting toast instead.
     */
    @OnClick({R.id.et_search, R.id.iv_compass_click, R.id.iv_free_walk, R.id.iv_map_route, R.id.iv_enter_park, R.id.iv_person, R.id.iv_add_poi, R.id.iv_glass_map, R.id.tv_now_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search://搜索
                startAnotherActivity(SearchActivity.class, 11);
                break;
            case R.id.iv_add_poi:  //添加poi收藏
                if (mLatLonPoint != null) {
                    savePointInteresting(poiString, poiAddress);
                }
                break;
            case R.id.iv_compass_click://指南针
                CompassClick();
                break;
            case R.id.iv_enter_park://进入园区
                // region_type 0 and 1 only speak a prompt, 2 opens the park route from the current
                // point, and any other value does nothing.
                switch (SpUtils.getInt("region_type", 0)) {
                    case 0:
                        playCurrentLocation(1, "\u60a8\u5c1a\u672a\u9009\u62e9\u56ed\u533a\uff0c\u524d\u5f80\u667a\u6167\u56ed\u533a\u9875\u9762\u9009\u62e9\u6211\u7684\u56ed\u533a");
                        break;
                    case 1:
                        playCurrentLocation(1, "\u60a8\u5c1a\u672a\u83b7\u5f97\u56ed\u533a\u6e38\u89c8\u95e8\u7968\uff0c\u524d\u5f80\u56ed\u533a\u6e38\u89c8\u9875\u9762\u83b7\u53d6\u95e8\u7968");
                        break;
                    case 2:
                        if (mLatLonPoint != null && !TextUtils.isEmpty(city_name)) {
                            Jump2SearchView();
                            WisdomSearchParkRouteActivity.actionStart(mContext, mLatLonPoint, poiString);
                        } else {
                            MyUtils.toast("\u6b63\u5728\u5b9a\u4f4d");
                        }
                        break;
                }
                break;
            case R.id.iv_free_walk://随意走
                freeWalk();
                break;
            case R.id.iv_glass_map://眼镜
                // The glasses button requires a logged-in nickname and a bound device; it then
                // broadcasts code 108 to the service when SpUtils reports glasses available, or
                // code 107 after checking that Bluetooth is on.
                String nickname = SpUtils.getUserNickname();
                if (nickname == null || nickname.length() <= 0) {
                    MyUtils.toast("\u8bf7\u767b\u5f55\u6ce8\u518c");
                    return;
                }
                if (TextUtils.isEmpty(SpUtils.getKrDevice())) {
                    ttsUtils.TTSSpeak(getString(R.string.bluetooth_no_bind));
                    return;
                }
                if (SpUtils.getAvailable()) {//有眼镜接入
                    ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                    serviceReceiverBean.setCode(108);
                    BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                } else {//无眼镜接入
                    if (!BLEUtils.BluetoothIsEnabled(mContext)) {
                        ttsUtils.TTSSpeak(getString(R.string.bluetooth_no_open));
                        return;
                    }
                    ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                    serviceReceiverBean.setCode(107);
                    BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                }
                break;
            case R.id.iv_map_route://园区
                startAnotherActivity(RegionTabActivity.class, 1);
                break;
            case R.id.iv_person://我的
                startAnotherActivity(PersonActivity.class, 11);
                break;
            // Tapping the address re-arms isFirst, so the place is spoken again on the next POI
            // result.
            case R.id.tv_now_address:
                isFirst = true;
        }
    }

    /**
     * With glasses available this only speaks a description; otherwise it flips the persisted
     * compass flag and updates the icon and its accessibility text.
     */
    private void CompassClick() {
        if (SpUtils.getAvailable()) {//有眼镜接入
            playCurrentLocation(1, getString(R.string.direction_desc));
        } else {
            isCompass_dialog = !isCompass_dialog;
            SpUtils.putIsCompass(isCompass_dialog);
            if (isCompass_dialog) {
                ivCompassClick.setContentDescription("\u671d\u5411 \u5df2\u6253\u5f00");
                ivCompassClick.setImageResource(R.drawable.navi_compass_red);
                //随着方向变化
            } else {
                ivCompassClick.setContentDescription("\u671d\u5411 \u5df2\u5173\u95ed");
                ivCompassClick.setImageResource(R.drawable.navi_compass_image);
            }
            // Clearing the last direction forces the next sensor event to announce the direction
            // even if it has not changed.
            mPreviousDirectionStr = "";
        }
    }

    /**
     * Logged-in users upload the favourite through collectLocationModel, whose success callback
     * reloads the list; guests write it straight to the local database. mLatLonPoint is read when
     * the user confirms, so the latest fix is saved, not the one from when the dialog opened.
     */
    private void savePointInteresting(String poiString, final String oldAddress) {
        DialogUtils dialogUtils = DialogUtils.getInstance();
        dialogUtils.savePointInteresting(poiString, mContext, new DialogUtils.SavePointInterface() {
            @Override
            public void savePointInterfaceNo(EditText etInput) {
                closeKeyboard();
            }

            @Override
            public void savePointInterfaceYes(EditText etInput, String input) {
                if (SpUtils.getUserName().length() > 0) {
                    collectLocationModel.uploadCollectLocation(input, oldAddress, (float) mLatLonPoint.getLongitude(), (float) mLatLonPoint.getLatitude());
                } else {
                    DatabaseUtils.getInstance().writeSaveAddAddress(input, mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude(), oldAddress);
                    MyUtils.toast(input + "\u6536\u85cf\u6210\u529f");
                }
                closeKeyboard();
            }
        });
    }

    /**
     * Flips free walk and persists it so onResume and onPause read back the same value.
     */
    private void freeWalk() {
        mFreeWalk = !mFreeWalk;
        if (mFreeWalk) {
            ivFreeWalk.setContentDescription("\u968f\u610f\u8d70 \u5df2\u6253\u5f00");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_red_image);
            SpUtils.putFreeWalk(true);
        } else {
            ivFreeWalk.setContentDescription("\u968f\u610f\u8d70 \u5df2\u5173\u95ed");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_image);
            SpUtils.putFreeWalk(false);
        }
    }

    /**
     * Passes the current fix, city and place name plus a caller-chosen flag to the target screen;
     * Jump2SearchView stops location and sensor updates first, and onResume restarts both on
     * return.
     */
    private void startAnotherActivity(Class<?> Activity, int flag) {
        if (mLatLonPoint != null && !TextUtils.isEmpty(city_name)) { //已经有了定位的情况下
            Jump2SearchView();
            Intent intent = new Intent(mContext, Activity);
            intent.putExtra("Latitude", mLatLonPoint.getLatitude());
            intent.putExtra("Longitude", mLatLonPoint.getLongitude());
            intent.putExtra("city_name", city_name);
            intent.putExtra("start_name", poiString);
            intent.putExtra("flag", flag);
            startActivity(intent);
        } else {
            MyUtils.toast("\u6b63\u5728\u5b9a\u4f4d");
        }
    }

    /**
     * Back sends the user to the home screen instead of finishing, so this activity and its
     * location client stay alive.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lets the map view keep its own state alongside the activity's.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(bundle);
        }
    }

    /**
     * Receives messages from BLEService, which gets this handler in onResume. 104 carries JSON
     * whose code 9 holds a heading for receiveAngle, 103 and 110 mark glasses connected, 101
     * disconnected, 106 starts an automatic Bluetooth connect and 116 delivers a bitmap for
     * ivRecognize.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 104://收到数据
                    String message = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        int code = jsonObject.getInt("code");
                        if (code == 9) {
                            int fangxiang = jsonObject.getInt("data");
                            // Read by onSensorChanged, which prefers this heading over the phone
                            // sensor while connected and below 362.
                            receiveAngle = fangxiang;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 103:
                case 110://有设备连接
                    ivGlassSpeak.setImageResource(R.drawable.navi_glass_red_image);
                    // Starting the rotation only when none is running keeps repeated connect
                    // messages from resetting the animation.
                    if (rotate == null) {
                        rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
                        LinearInterpolator lin = new LinearInterpolator();
                        rotate.setInterpolator(lin);
                        ivGlassSpeak.startAnimation(rotate);
                        ivGlassSpeak.setContentDescription("\u89c6\u6c2a\u773c\u955c\uff0c\u5df2\u8fde\u63a5");
                    }
                    break;
                case 101://无设备连接
                    ivGlassSpeak.setContentDescription("\u89c6\u6c2a\u773c\u955c\uff0c\u672a\u8fde\u63a5");
                    ivGlassSpeak.clearAnimation();
                    // Dropping the animation lets the next connect message start a fresh one.
                    rotate = null;
                    ivGlassSpeak.setImageResource(R.drawable.navi_glass_image);
                    break;
                case 106://默认连接
                    BLEUtils.autoConnectedBluetooth(MapActivity.this); //自动连接蓝牙
                    break;
                case 116:
                    Bitmap mBitmap = (Bitmap) msg.obj;
                    ivRecognize.setImageBitmap(mBitmap);
                    break;
            }
        }
    };

    /**
     * Order matters: initSensor creates the sensor manager that onResume registers with, and
     * initModel creates the models that getVersion and initPoi call; the location client starts
     * only after mayRequestLocation finds the permission granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        rlPointDetailAround.setVisibility(View.GONE);
        initSensor();
        initModel();
        initMap();
        getVersion();
        initPoi();
        SpUtils.putFirstInstall(false);
        mayRequestLocation();
        packageCode(this);
        BLEUtils.autoConnectedBluetooth(this);
    }

    /**
     * Shows a one-time prompt only when the installed version name is exactly "2.0.0" and
     * firstOpen is unset; either button clears firstOpen. If the package lookup fails the name
     * stays empty and no prompt appears.
     */
    public void packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        String code = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean start = SpUtils.getBoolean("firstOpen", true);
        if (start && code.equals("2.0.0")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialog = getLayoutInflater().inflate(R.layout.dialog_point_out, null);
            TextView tvYes = dialog.findViewById(R.id.tv_yes);
            TextView tvNo = dialog.findViewById(R.id.tv_no);
            builder.setView(dialog);
            builder.setCancelable(false);
            // Not cancelable, so the prompt closes only through one of its two buttons, each of
            // which records firstOpen as false.
            final AlertDialog alertDialog = builder.create();
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtils.putBoolean("firstOpen", false);
                    alertDialog.dismiss();
                    Jump2SearchView();
                    Intent intent = new Intent().setClass(MapActivity.this, WisdomParkListActivity.class);
                    startActivity(intent);
                }
            });
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtils.putBoolean("firstOpen", false);
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Rechecks the permission on return, since the user may have granted it in settings while
     * away.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mayRequestLocation();
    }

    /**
     * 请求定位权限
     */
    private void mayRequestLocation() {

        // From API 23 coarse location is a runtime permission; the answer arrives in
        // onRequestPermissionsResult under request code 0, and older releases start location at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(this, "\u52a8\u6001\u8bf7\u6c42\u6743\u9650", Toast.LENGTH_LONG).show();
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                return;
            } else {
                initLocation();
            }

        } else {  //6.0才用动态权限
            initLocation();
        }
    }

    /**
     * An empty grantResults counts as a refusal; on refusal the app speaks a prompt and goes to
     * the home screen, leaving location off.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "\u6743\u9650\u88ab\u6388\u4e88", Toast.LENGTH_SHORT).show();
                initLocation();
            } else {
                ttsUtils.TTSSpeak("\u8bf7\u624b\u52a8\u5f00\u542f\u6743\u9650");
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Posting to mHandler runs the download after onCreate returns on the main thread; the result
     * arrives in downloadCollectLocationSuccess.
     */
    private void initPoi() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                collectLocationModel.downloadCollectLocation(0, 0);
            }
        });
    }

    /**
     * 获取版本号
     */
    private void getVersion() {
        // phoneVersion is the local version as an int, compared in downloadAppVersionSuccess with
        // the server's number.
        appVersionName = MyUtils.getAppVersionName();
        phoneVersion = MyUtils.stringToInt(appVersionName);
        settingPresenter.downloadAppVersion();
        // Uploads today's step count as a positive number; the observer ignores every outcome, so
        // a failed upload is silent.
        ModelUtils.KrnaviUploadUserStep(Math.abs(SpUtils.getTodayStep()), new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody s) {

            }
        });
    }

    /**
     * On a repeat call the old overlays are cleared before the map is set up again; gestures allow
     * zoom but no rotation or tilt, so the map stays north-up.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            //设置地图的定位以及相关设置
            setUpMap();
        } else {
            aMap.clear();
            aMap = mMapView.getMap();
            setUpMap();
        }
        //隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置手势可用
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        //不支持旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //不支持倾斜
        aMap.getUiSettings().setTiltGesturesEnabled(false);
    }


    /**
     * Starts the camera at the position stored by onPause at zoom 19, so the map opens near the
     * last known place before a fresh fix.
     */
    private void setUpMap() {
        LatLng latLng = SpUtils.getNowLatLonPoint();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_indactor_image));
        myLocationStyle.strokeColor(Color.argb(66, 34, 119, 185));
        myLocationStyle.radiusFillColor(Color.argb(66, 34, 119, 185));
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMapType(3);
    }

    /**
     * Each model gets this activity as context and as its callback, which is why the many
     * interface methods below exist.
     */
    private void initModel() {
        etSearch.setFocusable(true);
        userNameNew = DatabaseUtils.getInstance().readUserName();
        collectLocationModel = new CollectLocationModel(this, this);
        settingPresenter = new DownLoadAppVersionModel(this, this);
        findPoiUploadModel = new FindPoiUploadModel(this, this);
        ivFreeWalk.setContentDescription("\u968f\u610f\u8d70 \u5df2\u5173\u95ed");
        ivCompassClick.setContentDescription("\u671d\u5411 \u5df2\u5173\u95ed");
        glassModel = new GlassModel(this, this);
        SpUtils.putFirstInstall(false);
    }


    /**
     * 初始化传感器
     */
    private void initSensor() {
        Context mContext = this.mContext;
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        startService(new Intent(mContext, PedometerService.class));
    }

    /**
     * Hands mHandler to BLEService, resumes the map, and redraws the glasses, free-walk, compass
     * and park buttons from SpUtils so they match state changed on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        BLEService.initHandler(mHandler);
        if (mMapView != null) {
            mMapView.onResume();
        }
        if (SpUtils.getAvailable()) {
            ivGlassSpeak.setImageResource(R.drawable.navi_glass_red_image);
            if (rotate == null) {
                rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
                ivGlassSpeak.startAnimation(rotate);
                ivGlassSpeak.setContentDescription("\u89c6\u6c2a\u773c\u955c\uff0c\u5df2\u8fde\u63a5");
            }
        } else {
            ivGlassSpeak.setContentDescription("\u89c6\u6c2a\u773c\u955c\uff0c\u672a\u8fde\u63a5");
            ivGlassSpeak.clearAnimation();
            rotate = null;
            ivGlassSpeak.setImageResource(R.drawable.navi_glass_image);
        }
        mSensorManager.registerListener(this, sensorOrientation, 20000);//注册传感器数据监听,采样间隔20000微秒

        // Makes the first place found after returning to this screen be spoken.
        isFirst = true;
        // The client is null until permission is granted, so nothing restarts before initLocation
        // runs.
        if (null != mlocationClient) {
            mlocationClient.startLocation();
        }
        mFreeWalk = SpUtils.getFreeWalk();
        if (mFreeWalk) {
            ivFreeWalk.setContentDescription("\u968f\u610f\u8d70 \u5df2\u6253\u5f00");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_red_image);
        } else {
            ivFreeWalk.setContentDescription("\u968f\u610f\u8d70 \u5df2\u5173\u95ed");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_image);
        }
        isCompass_dialog = SpUtils.getIsCompass();
        if (isCompass_dialog) {
            ivCompassClick.setContentDescription("\u671d\u5411 \u5df2\u6253\u5f00");
            ivCompassClick.setImageResource(R.drawable.navi_compass_red);
        } else {
            ivCompassClick.setContentDescription("\u671d\u5411 \u5df2\u5173\u95ed");
            ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        }
        switch (SpUtils.getInt("region_type", 0)) {
            case 0:
                ivEnterPark.setContentDescription("\u60a8\u5c1a\u672a\u9009\u62e9\u56ed\u533a\uff0c\u524d\u5f80\u667a\u6167\u56ed\u533a\u9875\u9762\u9009\u62e9\u6211\u7684\u56ed\u533a");
                break;
            case 1:
                ivEnterPark.setContentDescription("\u60a8\u5c1a\u672a\u83b7\u5f97\u56ed\u533a\u6e38\u89c8\u95e8\u7968\uff0c\u524d\u5f80\u56ed\u533a\u6e38\u89c8\u9875\u9762\u83b7\u53d6\u95e8\u7968");
                break;
            case 2:
                ivEnterPark.setContentDescription("\u6211\u7684\u56ed\u533a");
                break;
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mlocationClient != null) {
            mlocationClient.enableBackgroundLocation(2001, NotificationUtils.buildNotification(mContext));
        }
        if (mMapView != null) {
            mMapView.onPause();
        }
        // Stores the last fix for setUpMap on the next launch. Before any fix nothing is stored.
        // The float cast keeps about 7 significant digits, roughly 1 m near 116 degrees.
        if (mLatLonPoint != null) {
            SpUtils.putNowLatLng((float) mAmapLatitude, (float) mAmapLongitude);
        }
        // Saves the city for other screens; it may still be null when no fix has come in.
        SpUtils.putCityName(city_name);
        mFreeWalk = SpUtils.getFreeWalk();
    }

    @Override
    public void onStop() {
        super.onStop();
        SpUtils.setIsNeedWifiState(true);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mSensorManager.unregisterListener(this);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        Jump2SearchView();
        if (mlocationClient != null) {
            mlocationClient.disableBackgroundLocation(true);
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * Called before leaving this screen: it resets the compass icon without changing the stored
     * flag, stops orientation events and stops location. onResume restores all three.
     */
    private void Jump2SearchView() {
        Log.d("Jump2SearchView", Log.getStackTraceString(new Throwable()));
        ivCompassClick.setContentDescription("\u671d\u5411 \u5df2\u5173\u95ed");
        ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        mSensorManager.unregisterListener(this);
        deactivate();
    }

    /**
     * Builds the client only once; the mode is chosen from network availability at creation and is
     * not re-evaluated on later starts. Fixes are delivered to onLocationChanged.
     */
    private void initLocation() {

        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            //有网络时用高精度模式，否则仅用设备传感器定位
            if (MyUtils.isNetworkAvailable(mContext)) {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            if (mLocationOption.isOnceLocationLatest()) {
                mLocationOption.setOnceLocationLatest(true);
            }
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //设置定位间隔,单位毫秒,默认为2000ms
            mLocationOption.setInterval(2000);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void deactivate() {
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
        }
    }

    /**
     * Only error code 0 is used; failed fixes leave every field as it was. The city is replaced
     * only by a non-empty value, so a fix without one keeps the previous city.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //添加判断
                if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                    city_name = aMapLocation.getCity();
                    SpUtils.putCityName(city_name);
                }
                mAddress = aMapLocation.getAddress();
                mAmapLatitude = aMapLocation.getLatitude();//获取纬度
                mAmapLongitude = aMapLocation.getLongitude();//获取经度
                mLatLonPoint = new LatLonPoint(mAmapLatitude, mAmapLongitude);
                accuracy = aMapLocation.getAccuracy();
                showAccuracy(accuracy);
                PoiAroundSearch(1);
            }
        }
    }

    /**
     * Searches every category in the list with an empty keyword, one page of 30 results sorted by
     * distance inside a 200 m circle around the fix. indexMode tells onPoiSearched how to use the
     * result, and only mode 1 is handled.
     */
    private void PoiAroundSearch(int index) {
        indexMode = index;
        query = new PoiSearch.Query("", "\u9910\u996e\u670d\u52a1|\u8d2d\u7269\u670d\u52a1|\u751f\u6d3b\u670d\u52a1|\u4f53\u80b2\u4f11\u95f2\u670d\u52a1|\u533b\u7597\u4fdd\u5065\u670d\u52a1|\u4f4f\u5bbf\u670d\u52a1|\u98ce\u666f\u540d\u80dc|\u5546\u52a1\u4f4f\u5b85|\u653f\u5e9c\u673a\u6784\u53ca\u793e\u4f1a\u56e2\u4f53|\u79d1\u6559\u6587\u5316\u670d\u52a1|\u4ea4\u901a\u8bbe\u65bd\u670d\u52a1|\u91d1\u878d\u4fdd\u9669\u670d\u52a1|\u516c\u53f8\u4f01\u4e1a|\u9053\u8def\u9644\u5c5e\u8bbe\u65bd|\u5730\u540d\u5730\u5740\u4fe1\u606f|\u516c\u5171\u8bbe\u65bd|\u6c7d\u8f66\u670d\u52a1|\u6c7d\u8f66\u9500\u552e|\u6c7d\u8f66\u7ef4\u4fee|\u6469\u6258\u8f66\u670d\u52a1", "");
        query.setPageSize(30);
        query.setPageNum(1);
        query.setDistanceSort(true);
        if (mAmapLatitude != 0 && mAmapLongitude != 0) {
            poiSearch = new PoiSearch(mContext, query);
            LatLonPoint latLonPoint = new LatLonPoint(mAmapLatitude, mAmapLongitude);
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(latLonPoint, 200, true);//圆形搜索区域
            poiSearch.setBound(searchBound);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Each fix worse than 50 m adds 2 and a better one resets the count. With six poor fixes in a
     * row, 2, 4, 6, 8, 10, 12, the sixth passes 10 and the toast shows once until a good fix
     * re-arms it.
     */
    private void showAccuracy(float accuracy) {
        if (accuracy > 50) {
            accuracyTime += 2;
        } else {
            accuracyTime = 0;
            accuracyFirst = true;
        }
        if (accuracyTime > 10 && accuracyFirst) {
            MyUtils.toast("\u5f53\u524dGPS\u4fe1\u53f7\u5f31\uff0c\u4f4d\u7f6e\u66f4\u65b0\u53ef\u80fd\u5ef6\u8fdf");
            accuracyFirst = false;
        }
    }

    /**
     * Code 1000 is success. Results are used only if their query equals the latest one, which
     * drops replies from earlier searches; an empty result list leaves the shown place unchanged.
     */
    @Override
    public void onPoiSearched(PoiResult res, int rCode) {
        if (rCode == 1000) {//搜索成功
            if (res != null && res.getQuery() != null) {  // 搜索poi的结果
                if (res.getQuery().equals(query)) {
                    List<PoiItem> poiItems = res.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        switch (indexMode) {
                            case 1://IndexModeGetNowAddress
                                getNowPoiAddress(poiItems);
                                freeWalkSpeak();
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Speaks only when the name differs from the last one spoken, then uploads the found poi with
     * the current address and position when it has an id.
     */
    private void freeWalkSpeak() {   //随意走设置
        if (mFreeWalk) {
            if (!TextUtils.equals(poiStringTemp, poiString)) {
                playSoundString(3, poiString);
                poiStringTemp = poiString;
                if (poiInfoFind != null && poiInfoFind.getPoiId() != null) {
                    findPoiUploadModel.uploadFindLocate(poiInfoFind.getPoiId(), poiInfoFind.getPoiString(), mAddress, (float) mAmapLatitude, (float) mAmapLongitude);
                }
            }
        }
    }

    /**
     * searchPoi uses the position and the current heading; only when it returns an empty name is a
     * place picked from the nearby search results, again by heading.
     */
    private void getNowPoiAddress(List<PoiItem> poiItems) {
        //先按当前朝向查找点,找不到再从周边搜索结果中选取
        poiInfoFind = MapSearchPoiControl.searchPoi(mAmapLatitude, mAmapLongitude, calAngle);
        if (TextUtils.isEmpty(poiInfoFind.getPoiString())) {
            poiInfoFind = MapSearchPoiControl.getPoiString(poiItems, mAmapLatitude, mAmapLongitude, calAngle);
        }
        poiString = poiInfoFind.getPoiString();
        poiAddress = poiInfoFind.getPoiAddress();
        if (!TextUtils.isEmpty(poiString)) {
            tvNowAddress.setText(String.format("%s", poiString));
            tvNowAddress.setContentDescription(poiString + "  \u53cc\u51fb\u5237\u65b0\u5f53\u524d\u4f4d\u7f6e");
        } else {
            tvNowAddress.setText("\u5468\u56f4200\u7c73\u6ca1\u6709\u6807\u5fd7\u6027\u5efa\u7b51");
            tvNowAddress.setContentDescription("\u5468\u56f4200\u7c73\u6ca1\u6709\u6807\u5fd7\u6027\u5efa\u7b51  \u53cc\u51fb\u5237\u65b0\u5f53\u524d\u4f4d\u7f6e");
        }
        // isFirst makes this announcement happen once per resume or address tap, while the label
        // updates on every result.
        if (isFirst) {
            isFirst = false;
            if (!TextUtils.isEmpty(poiString)) {
                playCurrentLocation(1, "\u5f53\u524d\u4f4d\u7f6e" + poiString);
            } else {
                playCurrentLocation(1, "\u5468\u56f4200\u7c73\u6ca1\u6709\u6807\u5fd7\u5efa\u7b51");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * While connected, a heading from the glasses below 362 wins; otherwise the phone's azimuth is
     * truncated, e.g. 123.7 gives 123. With the compass on and no glasses available, an empty
     * direction from getCurrentDirection speaks the interference prompt, and a direction is spoken
     * only when it differs from the last.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        //当传感器的值改变的时候回调该方法
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            if (isConnected() && receiveAngle < 362) { //如果连接了蓝牙
                calAngle = receiveAngle;
            } else {
                calAngle = (int) sensorEvent.values[0];
            }
            if (isCompass_dialog) {//当开关是开着的时候,才能设置
                if (!SpUtils.getAvailable()) {//有视氪眼镜接入的时候不走方向
                    mCurrentDirectionStr = NaviPointControl.getCurrentDirection(calAngle);
                    if (TextUtils.isEmpty(mCurrentDirectionStr)) {
                        playSoundString(2, "\u5468\u56f4\u6709\u78c1\u573a\u5e72\u6270,\u8bf7\u8fdc\u79bb");
                    } else if (!mCurrentDirectionStr.equals(mPreviousDirectionStr)) {
                        playSoundString(2, "" + mCurrentDirectionStr);
                    }
                    mPreviousDirectionStr = mCurrentDirectionStr;
                }
            }
        }
    }

    //添加收藏回调
    @Override
    public void uploadCollectLocationSuccess() {
        collectLocationModel.downloadCollectLocation(0, 0);
        MyUtils.toast("\u6536\u85cf\u6210\u529f");
    }

    @Override
    public void uploadCollectLocationFail(String errMsg) {
        LogUtils.e("uploadCollectLocationFail: ", errMsg);
    }

    @Override
    public void uploadCollectLocationError() {

    }

    @Override
    public void deleteloadCollectLocationSuccess() {

    }

    @Override
    public void deleteloadCollectLocationFail() {

    }

    /**
     * Clears the local saved places and rewrites them from the server list, so the local table
     * mirrors it; an empty list leaves it empty.
     */
    @Override
    public void downloadCollectLocationSuccess(List<PoiInfo> data) {
        DatabaseUtils.getInstance().deleteSaveAddress();
        for (PoiInfo poiInfo : data) {
            DatabaseUtils.getInstance().writeSaveAddAddress(poiInfo.getPoiName(), poiInfo.getPoiLat(), poiInfo.getPoiLng(), poiInfo.getPoiAddress());
        }
    }

    @Override
    public void downloadCollectLocationFail(String errMsg) {

    }

    @Override
    public void downloadCollectLocationError() {

    }

    @Override
    public void uploadFindLocateSuccess() {

    }

    @Override
    public void uploadFindLocateFail(String errMsg) {

    }

    @Override
    public void uploadFindLocateError() {

    }

    /**
     * The dialog appears only when the server number is greater than phoneVersion; the positive
     * button opens the update page in a browser.
     */
    @Override
    public void downloadAppVersionSuccess(int version, String remark) {
        if (version > phoneVersion) {
            new android.support.v7.app.AlertDialog.Builder(mContext, R.style.customDialog)
                    .setTitle("\u6e29\u99a8\u63d0\u793a")
                    .setMessage("\u6709\u65b0\u7248\u672c\u4e86,\u5feb\u6765\u66f4\u65b0\u5427?")
                    .setPositiveButton("\u9a6c\u4e0a\u66f4\u65b0", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            di.dismiss();
                            Uri uri = Uri.parse("http://app-update.example/phone.html");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("\u7a0d\u540e\u66f4\u65b0", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void downloadAppVersionError() {

    }

    @Override
    public void downloadAppVersionFail(String errMsg) {

    }

    /**
     * peekDecorView returns null before the window has a decor view, in which case there is
     * nothing to hide.
     */
    @Override
    public void closeKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * The glass model callbacks below are required by its interface but have empty bodies on this
     * screen.
     */
    @Override
    public void downloadGlassesVersion(String message) {

    }

    @Override
    public void deviceStartBindingSuccess(String data) {
    }

    @Override
    public void deviceStartBindingFailuer(String errMsg) {
    }

    @Override
    public void deviceRequestBindingSuccess(String deviceCode, String krDeviceId, String status) {
    }

    @Override
    public void deviceRequestBindingFailuer(String errMsg) {

    }

    @Override
    public void deviceRemoveBindingSuccess() {
    }

    @Override
    public void deviceRemoveBindingFailuer(String errMsg) {
    }

    @Override
    public void glassModelError() {
    }

    @Override
    public void downloadBindingDeviceSuccess(String message) {
    }

    @Override
    public void downloadBindingDeviceFailuer(String errMsg) {
    }
}
