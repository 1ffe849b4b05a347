/*
 * Runs the app's main map screen: a Baidu map showing the user's position and heading, spoken
 * announcements of the nearest point of interest, and buttons for routing, free walk, compass,
 * saving a place, parks, search and location sharing. onCreate binds views and creates the models,
 * then the location permission request starts the LocationClient. Its listener stores each fix in
 * shared fields such as mLatLonPoint, mCurrentPoiStr and mCityName. An orientation listener
 * redraws the marker with a heading from the glasses or the phone sensor. Several buttons need a
 * fix and toast "locating" until one exists. Model callbacks, a Bluetooth Handler and a
 * network-polling Timer update the same fields and views.
 */
package cn.tormebex.litekrnavi.navi.baidu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.MainApplication;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ShareInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.AnswerListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.FriendTelListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.PersonalInfoBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.QuestionListBean;
import cn.tormebex.litekrnavi.model.CollectLocationModel;
import cn.tormebex.litekrnavi.model.DownLoadAppVersionModel;
import cn.tormebex.litekrnavi.model.FindPoiUploadModel;
import cn.tormebex.litekrnavi.model.GlassModel;
import cn.tormebex.litekrnavi.model.LevelModel;
import cn.tormebex.litekrnavi.model.LocationShareModel;
import cn.tormebex.litekrnavi.model.LoginModel;
import cn.tormebex.litekrnavi.navi.baidu.search.NaviBaiduSearchActivity;
import cn.tormebex.litekrnavi.navi.route.bean.NaviFriendBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationMsgBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationStatusBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviUpdateLocationBean;
import cn.tormebex.litekrnavi.navi.route.bean.UploadNaviRecordBean;
import cn.tormebex.litekrnavi.navi.route.utils.NaviPointControl;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.services.PedometerService;
import cn.tormebex.litekrnavi.ui.glasses.BLEService;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.ui.glasses.constans.Constants;
import cn.tormebex.litekrnavi.ui.glasses.utils.BLEUtils;
import cn.tormebex.litekrnavi.ui.gps.GpsScoreInfoActivity;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.ui.person.PersonActivity;
import cn.tormebex.litekrnavi.ui.person.act.LimitTimeActivity;
import cn.tormebex.litekrnavi.ui.region.RegionTabActivity;
import cn.tormebex.litekrnavi.ui.share.LocationShareActivity;
import cn.tormebex.litekrnavi.ui.share.NaviFriendsActivity;
import cn.tormebex.litekrnavi.ui.share.NaviShareSelectActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomParkListActivity;
import cn.tormebex.litekrnavi.utils.DialogUtils;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.StatisticsUtils;
import cn.tormebex.litekrnavi.widget.ExitShareLocationDialog;
import cn.tormebex.litekrnavi.widget.UpdateSelectDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/**
 * Acts as the callback for six model interfaces, so each model is built with this activity as both
 * its context and its listener. Many of the callbacks below have empty bodies, and the activity
 * does nothing with those results.
 */
public class BaiduMapActivity extends BaseBluetoothTabActivity implements CollectLocationModel.uploadCollectLocationInterface,
        DownLoadAppVersionModel.SettingPresenterInterface, FindPoiUploadModel.MapModelInterface,
        GlassModel.GlassModelInterface, LocationShareModel.LocationShareModelInterface, LevelModel.LevelModelInterface {
    /**
     * The text of this view is written to preferences under the key "tvDevice" each time it
     * changes, through the watcher added in onCreate.
     */
    @BindView(R.id.tv_device)
    TextView tvDevice;
    /**
     * Created in initMap without being started. startLocation and onStart start it, and onStop
     * stops it.
     */
    public LocationClient mLocationClient = null;
    /**
     * Receives every fix once startLocation registers it. Its onReceiveLocation fills
     * mLatLonPoint, mCurrentAddress and mCityName.
     */
    public BDLocationListener myListener = new MyLocationListener();
    @BindView(R.id.mapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    @BindView(R.id.rl_compass_click)
    RelativeLayout rlCompassClick;
    @BindView(R.id.iv_compass_click)
    ImageView ivCompassClick;
    @BindView(R.id.iv_signal_info)
    ImageButton ivSignalInfo;
    @BindView(R.id.tv_now_address)
    TextView tvNowAddress;
    @BindView(R.id.iv_free_walk)
    ImageView ivFreeWalk;
    @BindView(R.id.iv_map_route)
    ImageView ivMapRoute;
    @BindView(R.id.lin_set_button)
    LinearLayout linSetButton;
    @BindView(R.id.drawer_layout)
    LinearLayout drawerLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_recognize)
    ImageView ivRecognize;
    @BindView(R.id.iv_add_poi)
    ImageView ivAddPoi;
    @BindView(R.id.iv_enter_park)
    ImageView ivEnterPark;
    @BindView(R.id.rl_add_poi)
    RelativeLayout rlAddPoi;
    @BindView(R.id.rl_enter_park)
    RelativeLayout rlEnterPark;
    @BindView(R.id.rl_point_detail_around)
    RelativeLayout rlPointDetailAround;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.iv_act)
    ImageView iv_act;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_point_location_share)
    ImageView iv_point_location_share;
    @BindView(R.id.rl_point_location_share)
    RelativeLayout rlPointLocationShare;
    @BindView(R.id.text_share_number)
    TextView text_share_number;

    private Camera camera;
    /**
     * Radius of the latest fix. The orientation listener reuses it when it rebuilds the location
     * data with a new heading.
     */
    private float mCurrentAccracy;
    /**
     * Null until the first fix arrives. Route, search, person, add-place and park actions check it
     * before they use coordinates.
     */
    private LatLng mLatLonPoint;
    private String mCityName;
    private PoiSearch mPoiSearch = PoiSearch.newInstance();
    /**
     * Name of the first POI in the latest fix, or an empty string until a fix with a POI list
     * arrives. It is passed to other screens as "start_name".
     */
    private String mCurrentPoiStr = "";
    /**
     * Last POI name that freeWalkSpeak handled. Comparing against it keeps free walk from
     * announcing the same place twice in a row.
     */
    private String poiStringTemp = "";
    private String mCurrentAddress = "";
    private Poi mCurrentPoiInfo;
    /**
     * Static and public, so its value is visible outside this instance. freeWalk toggles it, and
     * onResume and onPause reload it from preferences.
     */
    public static boolean mFreeWalk;
    /**
     * When true, the next fix that has POIs speaks the current location once and then clears it.
     * onResume and a tap on the address text set it again.
     */
    private boolean isFirst;
    /**
     * Gates the free-walk announcement in freeWalkSpeak. onResume sets it to true.
     */
    private boolean isNeedSpeakPoi = true;
    /**
     * Signal quality level: 1 good, 2 poor, 3 poor for a long stretch. getGpsScore turns it into a
     * base score of 70, 40 or 20.
     */
    private int accuracyStatus = 1;
    /**
     * Grows by 2 on each fix whose radius is over 50 m and resets to 0 on a better fix.
     * showAccuracy moves to status 3 once it passes 10.
     */
    private int accuracyTime;
    /**
     * Lets status 3 be set only once per poor streak. A good fix resets it.
     */
    private boolean accuracyFirst = true;
    private boolean isDoLogin = false;//是否执行登陆。防止多次执行登陆

    private GlassModel glassModel;

    /**
     * Last network state seen by the polling task. It starts true, and initMap sets it false when
     * the device is offline at startup.
     */
    boolean isNetworkAvailable = true;
    /**
     * Its single task runs on the Timer's own background thread, not the main thread. onDestroy
     * cancels it.
     */
    Timer timer = new Timer();

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Polled once a second after startDetectNetwork. While offline the task only records
            // the state.
            if (!MyUtils.isNetworkAvailable(mContext)) {
                isNetworkAvailable = false;
            } else {
                // Reacts only on the change from offline to online. mayRequestLocation therefore
                // runs once per reconnection, not every second.
                if (!isNetworkAvailable) {
                    isNetworkAvailable = true;
                    mayRequestLocation();
                }
            }
        }
    };

    /**
     * Makes the first fix move the camera to the user with zoom 18. Later fixes leave the camera
     * where the user put it.
     */
    private boolean isFirstLoc = true;
    /**
     * Created in onCreate. onStart starts it and onStop stops it, together with the location
     * client.
     */
    private MyOrientationListener myOrientationListener;
    /**
     * Last direction text spoken by compassSpeak. compassOpen clears it so the next orientation
     * callback speaks the current direction even if it has not changed.
     */
    public String mPreviousDirectionStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the style path is already set when the layout creates the
        // MapView.
        setMapCustomFile(this, "night.json");//地图设置
        setContentView(R.layout.activity_baidu_map);
        // Must come before any use of the bound views below, or those fields are still null.
        ButterKnife.bind(this);

        rlPointDetailAround.setVisibility(View.GONE);
        rlPointLocationShare.setVisibility(View.VISIBLE);

        // The order matters: initModel creates settingPresenter and collectLocationModel, which
        // getVersion and initPoi use, and initMap creates mLocationClient, which
        // mayRequestLocation may start.
        initSensor();
        initModel();
        initMap();
        getVersion();
        doLogin();
        initPoi();
        SpUtils.putFirstInstall(false);
        mayRequestLocation();//定位权限请求
        initOritationListener();
        BLEUtils.autoConnectedBluetooth(this);//自动连接蓝牙

        // Saves the device label to preferences after every edit, so the latest text is stored
        // even if the screen is destroyed later.
        tvDevice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SpUtils.putString("tvDevice", tvDevice.getText().toString());
            }
        });
    }

    /**
     * 自动登录
     */
    private void doLogin() {
        // Stops a second login attempt. The flag is set only when a stored user name exists, so
        // with no user a later call would try again.
        if (isDoLogin) return;
        LoginModel loginModel = new LoginModel(this, null);
        if (!TextUtils.isEmpty(SpUtils.getUserName())) {
            // Logs in again with the stored user name. LoginModel gets a null second argument.
            loginModel.loginWithVerify2(SpUtils.getUserName());
            isDoLogin = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen checks the permission again and restarts location, because
        // onStop may have stopped the client.
        mayRequestLocation();
    }

    /**
     * 动态请求定位权限，已授权时直接开始定位
     */
    private void mayRequestLocation() {
        // Runtime permissions exist from API 23. Older systems grant the permission at install, so
        // location starts straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {//权限没有被授予
                //判断是否需要 向用户解释，为什么要申请该权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION))
                    Toast.makeText(this, "动态请求权限", Toast.LENGTH_LONG).show();
                // Request code 0 is what onRequestPermissionsResult matches. The method returns,
                // and location starts only after the user answers.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                return;
            } else {
                // startLocation still returns without starting when the network is down.
                startLocation();
            }
        } else startLocation();
    }

    /**
     * 回调函数，用户选择拒绝还是允许之后的回调，查看是否授权，未授权引导重新授权
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {//权限id=0
            // Only one permission is requested, so the first result decides.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {// grantResults[0]是第一个权限---定位权限
                Toast.makeText(this, "权限被授予", Toast.LENGTH_SHORT).show();
                startLocation();//重新启动
            } else {
                // On denial it speaks a prompt to enable the permission by hand and opens the home
                // screen instead of closing this activity.
                ttsUtils.TTSSpeak("请手动开启权限");
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //    返回键回到桌面
    @Override
    public void onBackClick() {
        // Back opens the launcher home screen with a HOME intent instead of finishing, so the map
        // activity and its location state stay alive.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 104:
                    // The payload is a JSON string with an int "code" and an int "data". A missing
                    // key or bad JSON throws JSONException, which is printed and the message
                    // dropped.
                    String obj = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(obj);
                        int code = jsonObject.getInt("code");
                        if (code == 9) {//眼镜方向数据
                            int anInt = jsonObject.getInt("data");
                            // receiveAngle is read by the orientation listener, which prefers it
                            // over the phone sensor while glasses are connected.
                            receiveAngle = anInt;
                        } else if (code == 8) {//眼镜电量
                            int anInt = jsonObject.getInt("data");
                            battery = anInt;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 106://自动重连蓝牙
                    BLEUtils.autoConnectedBluetooth(BaiduMapActivity.this);
                    break;

                case 116:

                    // The message object must be a Bitmap, which is shown in the recognize image
                    // view.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    ivRecognize.setImageBitmap(bitmap);
                    break;

            }
        }
    };

    /**
     * Created in initModel, which must run before getVersion calls downloadAppVersion on it.
     */
    private DownLoadAppVersionModel settingPresenter;
    private String appVersionName;
    /**
     * Local version number parsed from the version name. downloadAppVersionSuccess compares the
     * server's versionCode against it.
     */
    private int phoneVersion;

    /**
     * 获取版本号并检查更新
     */
    private void getVersion() {
        appVersionName = MyUtils.getAppVersionName();
        phoneVersion = MyUtils.stringToInt(appVersionName);
        // The result arrives in downloadAppVersionSuccess, which may show the update dialog.
        settingPresenter.downloadAppVersion();

        //步数同步 上传步数
        ModelUtils.KrnaviUploadUserStep(Math.abs(SpUtils.getTodayStep()), new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
            }
        });
        // userName comes from the base class. When it is set, the GlassModel from initModel is
        // replaced and the bound device is downloaded, but downloadBindingDeviceSuccess is empty
        // here.
        if (!TextUtils.isEmpty(userName)) {//已登陆
            glassModel = new GlassModel(this, this);
            glassModel.liteKrnaviDownloadBindingDevice();       //下载绑定设备
        }
    }

    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getApplicationContext());
        myOrientationListener.setOnOrientationListener(
                new MyOrientationListener.OnOrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                        // Heading source: while glasses are connected and receiveAngle is below
                        // 362, the glasses angle is used. Otherwise the phone's x is truncated to
                        // an int. For example, receiveAngle 90 gives calAngle 90, and receiveAngle
                        // 400 falls back to x.
                        if (isConnected()) {
                            if (receiveAngle < 362)
                                calAngle = receiveAngle;
                            else {
                                calAngle = (int) x;
                            }
                        } else
                            calAngle = (int) x;

                        // With compass on, glasses model 1 speaks only when getAvailable is true,
                        // and any other model speaks only when it is false.
                        if (isCompass_dialog == true) {
                            if (SpUtils.getGlassesModel() == 1) {
                                if (SpUtils.getAvailable()) {
                                    compassSpeak();
                                }
                            } else {
                                if (!SpUtils.getAvailable())
                                    compassSpeak();
                            }
                        }

                        // Skipped until the first fix. Each sensor callback then redraws the
                        // marker with the last fix position and radius and the new heading, and
                        // builds a fresh location configuration with the same icon.
                        if (mLatLonPoint != null) {
                            MyLocationData locData = new MyLocationData.Builder()
                                    .accuracy(mCurrentAccracy)
                                    .direction(calAngle)
                                    .latitude(mLatLonPoint.latitude)
                                    .longitude(mLatLonPoint.longitude).build();
                            mBaiduMap.setMyLocationData(locData);
                            MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
                            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.navi_indactor_image);
                            MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
                            mBaiduMap.setMyLocationConfiguration(config);
                        }
                    }
                });
    }

    private void initMap() {
        mMapView.showZoomControls(false);//缩放按钮
        mMapView.showScaleControl(false);//比例尺
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Custom map styling is switched on only after the map reports that it has loaded.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {//地图加载完成回调，启用自定义地图样式
                MapView.setMapCustomEnable(true);
            }
        });

        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.navi_indactor_image);
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfiguration(config);
        mBaiduMap.setMyLocationEnabled(true);
        //定位,需判断网络
        mLocationClient = new LocationClient(getApplicationContext());
        // Offline at startup starts the once-a-second network poll. When the network returns, the
        // task calls mayRequestLocation.
        if (!MyUtils.isNetworkAvailable(this)) {
            isNetworkAvailable = false;
            startDetectNetwork();
        }
    }

    //定时监测网络状态
    private void startDetectNetwork() {
        // Delay 0 and period 1000 ms, so the first check runs at once.
        timer.schedule(task, 0, 1000);
    }

    /**
     * 将地图的样式文件拷贝到内部存储
     * 设置地图样式文件
     *
     * @param context 上下文
     * @param file_id 地图样式文件名字
     */
    private void setMapCustomFile(Context context, String file_id) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String PATH = null;
        try {
            // Copies the named asset from customConfigDir into the app's files directory and
            // replaces any existing copy.
            inputStream = context.getAssets().open("customConfigDir/" + file_id);
            // The buffer is sized from available(), and a single read fills it before the file is
            // written.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            PATH = context.getFilesDir().getAbsolutePath();

            File file = new File(PATH + "/" + file_id);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //设置自定义样式路径
        MapView.setCustomMapStylePath(PATH + "/" + file_id);
    }

    /**
     * 有网络时开始定位
     */
    private void startLocation() {
        // Returns without starting when offline. onRestart and the network poll call
        // mayRequestLocation again later.
        if (!MyUtils.isNetworkAvailable(this)){
            return;
        }
        initLocation();
        // The listener is registered before start, so the first result is not missed.
        mLocationClient.registerLocationListener(myListener);//注册监听器，定位结束后返回定位信息
        mLocationClient.start();
        // Asks for an immediate fix on top of the periodic ones.
        mLocationClient.requestLocation();
    }

    /**
     * 设置定位参数
     */
    private void initLocation() {
        // Scan span 1000 ms gives about one fix per second. Address, location description and POI
        // list are switched on because onReceiveLocation reads getAddrStr, getCity and getPoiList.
        // bd09ll coordinates match the map's LatLng.
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式为高精度模式
        locationClientOption.setCoorType("bd09ll"); //设置返回值的坐标类型。
        locationClientOption.setScanSpan(1000); //设置发起定位请求的间隔，int类型，单位ms,如果设置为0，则代表单次定位
        locationClientOption.setIsNeedAddress(true); //设置是否需要地址信息
        locationClientOption.setOpenGps(true); //设置是否打开gps进行定位
        locationClientOption.setLocationNotify(true); //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        locationClientOption.setIsNeedLocationDescribe(true); //设置是否需要位置语义化结果
        locationClientOption.setIsNeedLocationPoiList(true); //设置是否需要POI结果
        locationClientOption.setIgnoreKillProcess(false); //设置stop时是否结束定位服务进程
        locationClientOption.setOpenGps(true);
        locationClientOption.SetIgnoreCacheException(false); //设置是否收集CRASH信息，默认收集
        locationClientOption.setEnableSimulateGps(false); //设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(locationClientOption);
    }

    /**
     * 获取当前位置信息
     */
    private void getNowPoiAddress(List<Poi> infoList) {
        // The caller only passes a non-empty list, and the first POI is taken as the current
        // place.
        mCurrentPoiInfo = infoList.get(0);
        mCurrentPoiStr = mCurrentPoiInfo.getName();

        if (!TextUtils.isEmpty(mCurrentPoiStr)) {
            // The content description adds "double-tap to refresh current position", which matches
            // the tap handler that sets isFirst again.
            tvNowAddress.setText(String.format("%s", mCurrentPoiStr));
            tvNowAddress.setContentDescription(mCurrentPoiStr + "  双击刷新当前位置");
        } else {
            // An empty POI name shows the "no landmark within 200 m" message instead.
            tvNowAddress.setText("周围200米没有标志性建筑");
            tvNowAddress.setContentDescription("周围200米没有标志性建筑  双击刷新当前位置");
        }

        LogUtils.e("getNowPoiAddress ", "isFirst=" + isFirst + "  当前位置=" + mCurrentPoiStr);
        // Speaks the location once per arming of isFirst and stores the name as the current
        // address.
        if (isFirst) {
            isFirst = false;
            if (!TextUtils.isEmpty(mCurrentPoiStr))
                playCurrentLocation(1, "当前位置在" + mCurrentPoiStr + "附近");
            else playCurrentLocation(1, "周围200米没有标志建筑");
            SpUtils.putNowAddress(mCurrentPoiStr);
        }
    }

    /**
     * Built in initModel before the location, favorite or share callbacks can need them.
     */
    private CollectLocationModel collectLocationModel;
    private FindPoiUploadModel findPoiUploadModel;
    private LevelModel levelModel;

    private void initModel() {

        etSearch.setFocusable(true);
        // userNameNew comes from the base class and is read from the local database.
        userNameNew = DatabaseUtils.getInstance().readUserName();
        collectLocationModel = new CollectLocationModel(this, this);    //查询收藏
        settingPresenter = new DownLoadAppVersionModel(this, this);     //获取版本更新
        findPoiUploadModel = new FindPoiUploadModel(this, this);        //上传周边位置信息
        // Starting accessibility labels. onResume replaces them with the saved toggle states.
        ivFreeWalk.setContentDescription("随意走 已关闭");
        ivCompassClick.setContentDescription("朝向 已关闭");
        glassModel = new GlassModel(this, this);
        // locationShareModel is declared further down, and onResume and refreshSharePush use it.
        locationShareModel = new LocationShareModel(this, this);
        levelModel = new LevelModel(this, this);
        SpUtils.putFirstInstall(false);
    }

    //启动计步服务
    private void initSensor() {
        // Starts the step-counting service. getVersion uploads today's step count from
        // preferences.
        startService(new Intent(mContext, PedometerService.class));
    }

    /**
     * 刷新位置共享状态
     */
    public void refreshSharePush() {
        // The answer arrives in requestLocateShareStatusSuccess, which updates the share button
        // and asks for pending invitations.
        locationShareModel.liteKrnaviRequestLocateShareStatus();
    }

    private void initPoi() {
        // Posted to the main Handler, so the favorites download starts after onCreate returns.
        // downloadCollectLocationSuccess then replaces the local saved places with the server
        // list.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                collectLocationModel.downloadCollectLocation(0, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
        isNeedSpeakPoi = true;
        // Sends Bluetooth messages to this screen's Handler while it is in front.
        BLEService.initHandler(mHandler);
        if (mMapView != null) {
            mMapView.onResume();
        }
        // Refreshes the share status on every resume, so the button and badge reflect changes made
        // on other screens.
        locationShareModel.liteKrnaviRequestLocateShareStatus();

        boolean availabel = SpUtils.getAvailable();
        // Arms a one-time spoken location for the next fix after returning.
        isFirst = true;
        // Toggle states come back from preferences, so changes made on other screens show here.
        mFreeWalk = SpUtils.getFreeWalk();
        if (mFreeWalk) {
            ivFreeWalk.setContentDescription("随意走 已打开");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_red_image);
        } else {
            ivFreeWalk.setContentDescription("随意走 已关闭");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_image);
        }
        isCompass_dialog = SpUtils.getIsCompass();
        if (isCompass_dialog) {
            ivCompassClick.setContentDescription("朝向 已打开");
            ivCompassClick.setImageResource(R.drawable.navi_compass_red);
        } else {
            ivCompassClick.setContentDescription("朝向 已关闭");
            ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        }
        if (availabel) {
            // Takes the stored glasses battery level only when the glasses are marked available.
            battery = SpUtils.getBattery();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();

        // Saves the last position when a fix exists, and saves the city name, which may still be
        // null.
        if (mLatLonPoint != null)
            SpUtils.putNowLatLng((float) mLatLonPoint.latitude, (float) mLatLonPoint.longitude);
        SpUtils.putCityName(mCityName);
        mFreeWalk = SpUtils.getFreeWalk();
    }

    @OnClick({R.id.iv_map_route,
            R.id.iv_compass_click,
            R.id.iv_free_walk,
            R.id.iv_add_poi,
            R.id.iv_enter_park,
            R.id.iv_person, R.id.tv_now_address, R.id.iv_act, R.id.et_search, R.id.iv_point_location_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_map_route:
                // Route, person and search all go through startAnotherActivity, which needs a fix
                // and a city name. The number is sent as the "flag" extra.
                startAnotherActivity(RegionTabActivity.class, 1);
                break;
            case R.id.tv_now_address:
                // A tap on the address arms isFirst, so the next fix with POIs speaks the location
                // again.
                isFirst = true;
                break;
            case R.id.iv_free_walk:
                freeWalk();
                break;
            case R.id.iv_compass_click:
                CompassClick();
                break;
            case R.id.iv_add_poi:
                // Does nothing with no fix, because saving needs coordinates.
                if (mLatLonPoint != null)
                    savePointInteresting(mCurrentPoiStr, mCurrentAddress);
                break;
            case R.id.iv_enter_park:
                // The park list opens only after a fix. Otherwise a "locating" toast shows.
                if (mLatLonPoint != null) {
                    WisdomParkListActivity.actionStart(mContext);
                } else MyUtils.toast("正在定位");
                break;
            case R.id.iv_point_location_share:
                locationShareClick();
                break;
            case R.id.iv_person:
                startAnotherActivity(PersonActivity.class, 11);
                break;
            case R.id.iv_act:
                skipToAct();
                break;
            case R.id.et_search:
                startAnotherActivity(NaviBaiduSearchActivity.class, 11);
                break;
            default:
                break;
        }
    }

    private void skipToAct() {
        // A stored nickname counts as logged in. Otherwise the login screen opens with the
        // limited-time request code and a spoken login prompt.
        if (!TextUtils.isEmpty(SpUtils.getUserNickname())) {
            LimitTimeActivity.actionStart(this);
        } else {
            skipToLogin(Constants.LOGIN_LIMIT_TIME_CODE);
            ttsUtils.TTSSpeak("请登录注册");
        }
    }

    private void skipToLogin(int requestCode) {
        LoginActivity.actionStart(this, requestCode);
    }

    /**
     * Runs from onActivityResult after a login that returns LOGIN_MAP_CODE. Checks in order: not
     * logged in opens login; Bluetooth off is spoken; no bound device is spoken; connected glasses
     * are disconnected; otherwise a connection starts.
     */
    private void bluetoothOption() {
        if (!TextUtils.isEmpty(SpUtils.getUserNickname())) {
            if (!BLEUtils.BluetoothIsEnabled(this)) {//蓝牙未开启
                ttsUtils.TTSSpeak("蓝牙未开启");
            } else if (TextUtils.isEmpty(SpUtils.getKrDevice())) {
                ttsUtils.TTSSpeak("未绑定蓝牙");
            } else if (SpUtils.getAvailable()) {
                BLEUtils.disconnectedBluetooth(this);
            } else {
                BLEUtils.connectedBluetooth(this);
            }
        } else {
            LoginActivity.actionStart(this, Constants.LOGIN_MAP_CODE);
            ttsUtils.TTSSpeak("请登录注册");
        }
    }

    public void skipToGpsScoreActivity(View view) {
        Intent intent = new Intent(this, GpsScoreInfoActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares resultCode, not requestCode, with LOGIN_MAP_CODE. Every other result goes to
        // UMShareAPI, so the share SDK gets its results.
        if (resultCode == Constants.LOGIN_MAP_CODE) {
            bluetoothOption();
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void CompassClick() {
        // Glasses model 1 always toggles the compass. Other models speak the direction_desc string
        // instead while glasses are available, and toggle only when they are not.
        if (SpUtils.getGlassesModel() == 1) {
            compassOpen();
        } else {
            if (SpUtils.getAvailable()) {
                playCurrentLocation(1, getString(R.string.direction_desc));
            } else {
                compassOpen();
            }
        }
    }

    private void compassOpen() {
        // Flips the compass flag, saves it, updates the icon and label, and reports the button use
        // with the new state.
        if (isCompass_dialog) {
            isCompass_dialog = false;
        } else {
            isCompass_dialog = true;
        }
        SpUtils.putIsCompass(isCompass_dialog);
        if (isCompass_dialog) {
            ivCompassClick.setContentDescription("朝向 已打开");
            ivCompassClick.setImageResource(R.drawable.navi_compass_red);
            StatisticsUtils.liteKrnaviUploadAppButtonUse("朝向", true);
        } else {
            ivCompassClick.setContentDescription("朝向 已关闭");
            ivCompassClick.setImageResource(R.drawable.navi_compass_image);
            StatisticsUtils.liteKrnaviUploadAppButtonUse("朝向", false);
        }
        // Clears the last direction so the next orientation callback speaks at once.
        mPreviousDirectionStr = "";
    }

    /**
     * 收藏当前位置，已登录时上传，未登录时保存到数据库
     */
    private void savePointInteresting(String mCurrentPoiStr, String mCurrentAddress) {
        // The parameters hide the same-named fields, so the dialog and upload use values from tap
        // time. mLatLonPoint is read when the user confirms and must not be null, which the click
        // handler checks.
        DialogUtils.getInstance().savePointInteresting(mCurrentPoiStr, mContext, new DialogUtils.SavePointInterface() {
            @Override
            public void savePointInterfaceYes(EditText editText, String content) {
                // A non-empty stored user name counts as logged in, and the place is uploaded as
                // float coordinates. uploadCollectLocationSuccess then downloads the list again.
                // Without a user the place goes only to the local database.
                if (SpUtils.getUserName().length() > 0) {
                    collectLocationModel.uploadCollectLocation(content, mCurrentAddress, (float) mLatLonPoint.longitude, (float) mLatLonPoint.latitude);
                } else {
                    DatabaseUtils.getInstance().writeSaveAddAddress(content, mLatLonPoint.latitude, mLatLonPoint.longitude, mCurrentAddress);
                    MyUtils.toast(content + "收藏成功");
                }
                closeKeyboard();
            }

            @Override
            public void savePointInterfaceNo(EditText editText) {
                closeKeyboard();
            }
        });
    }

    /**
     * 随意走
     */
    private void freeWalk() {
        // Toggles free walk, speaks the new state, saves it and reports it. freeWalkSpeak reads
        // the flag on every fix.
        mFreeWalk = !mFreeWalk;
        if (mFreeWalk) {
            ivFreeWalk.setContentDescription("随意走 已打开");
            playSoundString(1, "随意走 已打开");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_red_image);
            SpUtils.putFreeWalk(true);
            StatisticsUtils.liteKrnaviUploadAppButtonUse("随意走", true);
        } else {
            ivFreeWalk.setContentDescription("随意走 已关闭");
            playSoundString(1, "随意走 已关闭");
            ivFreeWalk.setImageResource(R.drawable.navi_walk_image);
            SpUtils.putFreeWalk(false);
            StatisticsUtils.liteKrnaviUploadAppButtonUse("随意走", false);
        }
    }

    private void startAnotherActivity(Class<?> toActivity, int i) {
        // Both a fix and a city name are required because they go into the extras. Otherwise only
        // a "locating" toast shows.
        if (mLatLonPoint == null || TextUtils.isEmpty(mCityName)) {
            MyUtils.toast("正在定位");
            return;
        }
        // Resets only the compass icon and label. isCompass_dialog and the saved preference stay
        // as they were, so onResume restores the on state.
        closeDirectionAndSensor();
        startActivity(new Intent(mContext, toActivity)
                .putExtra("Latitude", mLatLonPoint.latitude)
                .putExtra("Longitude", mLatLonPoint.longitude)
                .putExtra("city_name", mCityName)
                .putExtra("start_name", mCurrentPoiStr)
                .putExtra("flag", i));
    }

    private void closeDirectionAndSensor() {
        // Logs the current stack trace at debug level to record who called it.
        Log.d("closeDirectionAndSensor", Log.getStackTraceString(new Throwable()));
        ivCompassClick.setContentDescription("朝向 已关闭");
        ivCompassClick.setImageResource(R.drawable.navi_compass_image);
    }

    /**
     * 地区编码变化时保存并上传
     */
    private void updateRegionCode(String newRC) {
        // Saves and uploads the region code when none is stored or it differs. Stored "A" with new
        // "A" does nothing, while an empty store or "B" triggers the upload.
        String rc = SpUtils.getRegionCode();
        if (TextUtils.isEmpty(rc)) {
            SpUtils.putRegionCode(newRC);
            locationShareModel.liteKrnaviUploadRegionCode(newRC);
        } else if (!rc.equals(newRC)) {
            SpUtils.putRegionCode(newRC);
            locationShareModel.liteKrnaviUploadRegionCode(newRC);
        }
    }

    /**
     * 根据定位精度更新信号强度，精度持续较差时降为最低状态
     */
    private void showAccuracy(float accuracy) {
        // Over 50 m counts as poor. Example: six poor fixes in a row bring accuracyTime to 2, 4,
        // 6, 8, 10, 12, and the sixth sets status 3. A seventh poor fix sets status 2 again, and
        // because accuracyFirst is false it stays 2 until a good fix resets everything.
        if (accuracy > 50.0f) {
            accuracyStatus = 2;
            SpUtils.putInt("accuracy_status", accuracyStatus);
            accuracyTime += 2;
            ivSignalInfo.setContentDescription("信号强度" + getGpsScore() + "分");
        } else {
            accuracyStatus = 1;
            SpUtils.putInt("accuracy_status", accuracyStatus);
            accuracyTime = 0;
            accuracyFirst = true;
            ivSignalInfo.setContentDescription("信号强度" + getGpsScore() + "分");
        }
        if (accuracyTime > 10 && accuracyFirst) {
            accuracyStatus = 3;
            SpUtils.putInt("accuracy_status", accuracyStatus);
            accuracyFirst = false;
            ivSignalInfo.setContentDescription("信号强度" + getGpsScore() + "分");
        }
    }

    /**
     * 信号评分：定位精度、蓝牙、wifi加分，gps未打开为0分
     */
    private int getGpsScore() {
        // Base score 70, 40 or 20 for status 1, 2 or 3, else 0. Bluetooth on adds 10 and Wi-Fi
        // adds 20, so status 1 with both gives 100 and status 3 with Wi-Fi gives 40. GPS off
        // returns 0 whatever the rest.
        int score;
        if (accuracyStatus == 1) {
            score = 70;
        } else if (accuracyStatus == 2) {
            score = 40;
        } else if (accuracyStatus == 3) {
            score = 20;
        } else {
            score = 0;
        }
        if (BLEUtils.BluetoothIsEnabled(this)) {
            score += 10;
        }
        if (MyUtils.isWifiAvailable(this)) {
            score += 20;
        }
        if (!MyUtils.isGpsOpen(this)) {
            return 0;
        }
        return score;
    }

    /**
     * 随意走打开时，位置变化后播报并上传当前位置
     */
    private void freeWalkSpeak() {
        // Acts only with free walk on and a POI name different from the last one handled.
        // poiStringTemp updates even when speech is off, so a place is not spoken later once
        // isNeedSpeakPoi is true.
        if (mFreeWalk && !TextUtils.equals(poiStringTemp, mCurrentPoiStr)) {
            if (isNeedSpeakPoi) {
                playCurrentLocation(3, mCurrentPoiStr);
            }
            poiStringTemp = mCurrentPoiStr;
            if (mCurrentPoiInfo != null) {
                // Called only after a fix, so mLatLonPoint is set. The upload also needs the POI
                // object from getNowPoiAddress.
                findPoiUploadModel.uploadFindLocate(mCurrentPoiInfo.getId(), mCurrentPoiInfo.getName(), mCurrentAddress,
                        (float) mLatLonPoint.latitude, (float) mLatLonPoint.longitude);
            }
            SpUtils.putNowAddress(poiStringTemp);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Offline skips everything, and location stays off until mayRequestLocation runs again.
        // The isStarted check stops a second start of a running client.
        if (!MyUtils.isNetworkAvailable(this))
            return;
        mBaiduMap.setMyLocationEnabled(true);
        if (!mLocationClient.isStarted())
            mLocationClient.start();
        myOrientationListener.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set before the network check, so it is saved on every stop, even offline.
        SpUtils.setIsNeedWifiState(true);
        if (!MyUtils.isNetworkAvailable(this))
            return;
        mBaiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        myOrientationListener.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
        closeDirectionAndSensor();
        // Ends the polling thread. A cancelled Timer cannot schedule tasks again.
        timer.cancel();
    }

    @Override
    public void uploadCollectLocationSuccess() {
        // Downloads the favorites again so the local database matches the server after an upload.
        collectLocationModel.downloadCollectLocation(0, 0);
        MyUtils.toast("收藏成功");
    }

    @Override
    public void uploadCollectLocationError() {
    }

    @Override
    public void uploadCollectLocationFail(String errorStr) {
        LogUtils.e("uploadCollectLocationFail: ", errorStr);
    }

    @Override
    public void downloadCollectLocationError() {
    }

    @Override
    public void downloadCollectLocationSuccess(List<PoiInfo> poiInfoList) {
        // Clears the local saved places, then writes the server list. An empty list leaves the
        // table empty.
        DatabaseUtils.getInstance().deleteSaveAddress();
        for (PoiInfo info : poiInfoList)
            DatabaseUtils.getInstance().writeSaveAddAddress(info.getPoiName(), info.getPoiLat(), info.getPoiLng(), info.getPoiAddress());

    }

    @Override
    public void downloadCollectLocationFail(String errorStr) {
    }

    @Override
    public void deleteloadCollectLocationSuccess() {
    }

    @Override
    public void deleteloadCollectLocationFail() {
    }

    /**
     * 下载app版本号
     */
    @Override
    public void downloadAppVersionSuccess(int versionCode, String newVersionName) {
        // Shows the update dialog only when the server versionCode is greater than the local
        // number and no share dialog is marked shown. The dialog cannot be cancelled, so the user
        // must confirm.
        if (versionCode > phoneVersion && !MainApplication.isShareDialogShown) {
            UpdateSelectDialog dialog = new UpdateSelectDialog(this, R.style.dialog);
            dialog.setCancelable(false);
            dialog.setOnConfirmClickListener(new UpdateSelectDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    // Opens the app store page in a browser or store app. An exception, such as no
                    // app handling the link, is printed and ignored.
                    try {
                        Uri uri = Uri.parse("https://android.myapp.com/myapp/detail.htm?apkName=cn.tormebex.litekrnavi&ADTAG=mobile");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show();
            dialog.setVersionName(String.valueOf(newVersionName));
        }
    }

    @Override
    public void downloadAppVersionFail(String errorStr) {
    }

    @Override
    public void downloadAppVersionError() {
    }

    /**
     * 定位方法
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix replaces the position, address and city. The address and city come from the
            // options set in initLocation.
            mLatLonPoint = new LatLng(location.getLatitude(), location.getLongitude());
            mCurrentAddress = location.getAddrStr();
            mCityName = location.getCity();

            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            // Cached so the orientation listener can rebuild the location data without a new fix.
            mCurrentAccracy = location.getRadius();

            List<Poi> poiList = location.getPoiList();  // POI数据
            // A fix without POIs leaves mCurrentPoiStr and the address text as they were and
            // speaks nothing.
            if (poiList != null && poiList.size() > 0) {
                getNowPoiAddress(poiList);
                freeWalkSpeak();
            }

            // 首次定位时将地图移动到当前位置
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 is applied only on this first fix.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    public void compassSpeak() {
        // An empty direction always speaks the magnetic-interference warning. A non-empty one is
        // spoken only when it differs from the last one.
        mCurrentDirectionStr = NaviPointControl.getCurrentDirection(calAngle);
        if (TextUtils.isEmpty(mCurrentDirectionStr)) {
            playSoundString(2, "周围有磁场干扰,请远离");
        } else if (!mCurrentDirectionStr.equals(mPreviousDirectionStr)) {
            playSoundString(2, mCurrentDirectionStr + "");
        }
        mPreviousDirectionStr = mCurrentDirectionStr;
    }

    /**
     * Kept so showSharePop can refuse to open a second popup while one is showing.
     */
    private PopupWindow popupWindow;
    /**
     * Receives the result of every standardShare call.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("onStart ", platform + " ");

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("onResult ", platform + " ");
            // A successful share uploads a share event to the level model. WeChat then opens
            // LocationShareActivity with initiate_method 2 and QQ with 3. Other platforms open
            // nothing.
            levelModel.liteKrnaviUploadShare();
            if (platform == SHARE_MEDIA.WEIXIN) {
                Intent intent = new Intent(BaiduMapActivity.this, LocationShareActivity.class);
                intent.putExtra("initiate_method", 2);
                startActivity(intent);
            } else if (platform == SHARE_MEDIA.QQ) {
                Intent intent = new Intent(BaiduMapActivity.this, LocationShareActivity.class);
                intent.putExtra("initiate_method", 3);
                startActivity(intent);
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("onError ", t.getMessage() + " ");
            // A message containing the not-installed text speaks that first, and "share failed" is
            // always spoken afterwards.
            if (t.getMessage().contains("没有安装应用"))
                ttsUtils.TTSSpeak("没有安装应用");
            ttsUtils.TTSSpeak("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.e("onCancel ", platform + " ");
            ttsUtils.TTSSpeak("分享取消");
        }
    };

    @Override
    public void closeKeyboard() {
        // peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * This callback and the others through downloadGlassesVersion have empty bodies. The activity
     * does nothing with their results, including the bound-device download started in getVersion.
     */
    @Override
    public void glassModelError() {
    }

    @Override
    public void deviceRequestBindingSuccess(String binding_invite_code, String glasses_type, String device) {
    }

    @Override
    public void deviceRequestBindingFailuer(String errorStr) {
    }

    @Override
    public void deviceStartBindingSuccess(String binding_status) {
    }

    @Override
    public void deviceStartBindingFailuer(String errorStr) {
    }

    @Override
    public void deviceRemoveBindingSuccess() {
    }

    @Override
    public void deviceRemoveBindingFailuer(String errorStr) {
    }

    @Override
    public void uploadUserNicknameSuccess() {
    }

    @Override
    public void uploadUserNicknameFailuer(String errorStr) {
    }

    @Override
    public void uploadUserAgeSuccess() {
    }

    @Override
    public void uploadUserAgeFailuer(String errorStr) {
    }

    @Override
    public void uploadUserSexSuccess() {
    }

    @Override
    public void uploadUserSexFailuer(String errorStr) {
    }

    @Override
    public void uploadUserEduSuccess() {

    }

    @Override
    public void uploadUserEduFailuer(String errorStr) {

    }

    @Override
    public void uploadUserSightSuccess() {
    }

    @Override
    public void uploadUserSightFailuer(String errorStr) {
    }

    @Override
    public void uploadUserAnswerQuestionSuccess() {
    }

    @Override
    public void uploadUserAnswerQuestionFailuer(String errorStr) {
    }

    @Override
    public void uploadUserAskQuestionSuccess() {
    }

    @Override
    public void uploadUserAskQuestionFailuer(String errorStr) {
    }

    @Override
    public void uploadUserFriendTelSuccess() {
    }

    @Override
    public void uploadUserFriendTelFailuer(String errorStr) {
    }

    @Override
    public void downloadBindingDeviceSuccess(String device) {
    }

    @Override
    public void downloadBindingDeviceFailuer(String errorStr) {
    }

    @Override
    public void downloadGlassesVersion(String version) {
    }

    /**
     * Holds the single pending invitation chosen in locationShareClick. receiveLocateShareSuccess
     * passes it to the share screen.
     */
    private NaviLocationMsgBean singleMsgBean;

    private void locationShareClick() {
        // Logged in means a stored nickname. With share status 0, exitStatus picks the action: no
        // invitations opens the share popup, one opens an accept dialog for it, several open the
        // selection screen. Status 1 or 2 opens the running share, and any other status does
        // nothing.
        if (!TextUtils.isEmpty(SpUtils.getUserNickname())) {
            if (locate_share_status == 0) {
                if (exitStatus == 0) {
                    showSharePop(drawerLayout);
                } else if (exitStatus == 1) {
                    // exitStatus 1 is set only when push_list has one element, so index 0 exists.
                    singleMsgBean = push_list.get(0);
                    showNoticeDialog(singleMsgBean);
                } else if (exitStatus == 2) {
                    Intent intent = new Intent(this, NaviShareSelectActivity.class);
                    startActivity(intent);
                }
            } else if (locate_share_status == 1) {
                skipToLocationShare();
            } else if (locate_share_status == 2) {
                skipToLocationShare();
            }
        } else {
            LoginActivity.actionStart(this);
        }
    }

    private void showNoticeDialog(NaviLocationMsgBean naviLocationMsgBean) {
        final ExitShareLocationDialog dialog = new ExitShareLocationDialog(activity, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new ExitShareLocationDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // Marks this user as the receiver before accepting. The accept call sends the
                // current coordinates, or 0 for both when there is no fix yet.
                SpUtils.putInitiate_or_receiver(2);
                locationShareModel.liteKrnaviReceiveLocateShare(naviLocationMsgBean.getLocate_share_id(),
                        mLatLonPoint == null ? 0 : (float) mLatLonPoint.longitude, mLatLonPoint == null ? 0 : (float) mLatLonPoint.latitude);
            }

            @Override
            public void onDismiss() {
                // Closing the dialog this way ends the share. finishLocateShareSuccess then
                // refreshes the status.
                locationShareModel.liteKrnaviFinishLocateShare();
            }
        });
        dialog.show();
        dialog.setContent("是否进入" + naviLocationMsgBean.getInitiater() + "发起的位置共享");
    }

    private void skipToLocationShare() {
        Intent intent = new Intent(this, LocationShareActivity.class);
        // locate_share_id is the value from the last status response.
        intent.putExtra("locate_share_id", locate_share_id);
        startActivity(intent);
    }

    private void showSharePop(View parent) {
        // Returns early while the popup is open, so taps cannot stack popups.
        if (popupWindow != null && popupWindow.isShowing())
            return;
        LayoutInflater mLayoutInflater = getLayoutInflater();
        LinearLayout layout = (LinearLayout) mLayoutInflater.inflate(R.layout.pop_share_location, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);//动画样式
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Placed at the bottom-left of the window, with the y offset set to minus the parent's top
        // on screen.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);//从底部进入
        setButtonListeners(layout);
    }

    private void setButtonListeners(LinearLayout layout) {
        TextView cancel_share = (TextView) layout.findViewById(R.id.text_cancel_share);
        LinearLayout layout_navi_share = (LinearLayout) layout.findViewById(R.id.layout_navi_share);
        LinearLayout layout_wx_share = (LinearLayout) layout.findViewById(R.id.layout_wx_share);
        LinearLayout layout_qq_share = (LinearLayout) layout.findViewById(R.id.layout_qq_share);
        cancel_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        layout_navi_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(BaiduMapActivity.this, NaviFriendsActivity.class);
                startActivity(intent);
            }
        });

        layout_wx_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option closes the popup first. WeChat and QQ then need a fix, because the
                // link carries coordinates.
                popupWindow.dismiss();

                if (mLatLonPoint == null) {
                    MyUtils.toast("正在定位");
                    return;
                }
                // The link carries the user name, the stored original access token and the
                // sharer's coordinates as query parameters, joined without URL encoding.
                String shareUrl = "http://www.share-host.example/share/LocationSharing/index.html?nickname=" + SpUtils.getUserName() + "&access_token_original=" + SpUtils.getAccessTokenOriginal()
                        + "&receiver_longitude=" + mLatLonPoint.longitude + "&receiver_latitude=" + mLatLonPoint.latitude;
                ShareInfo shareInfo = new ShareInfo(
                        shareUrl,
                        "@你，你的亲友邀请您使用位置共享。",
                        "我就在这里，快来点击查看我的位置吧！");
                standardShare(SHARE_MEDIA.WEIXIN, shareInfo);
            }
        });

        layout_qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (mLatLonPoint == null) {
                    MyUtils.toast("正在定位");
                    return;
                }
                // Same as the WeChat link but with the QQ page. The share result goes to
                // umShareListener.
                String shareUrl = "http://www.share-host.example/share/LocationSharing/indexQQ.html?nickname=" + SpUtils.getUserName() + "&access_token_original=" + SpUtils.getAccessTokenOriginal()
                        + "&receiver_longitude=" + mLatLonPoint.longitude + "&receiver_latitude=" + mLatLonPoint.latitude;
                ShareInfo shareInfo = new ShareInfo(
                        shareUrl,
                        "@你，你的亲友邀请您使用位置共享。",
                        "我就在这里，快来点击查看我的位置吧！");
                standardShare(SHARE_MEDIA.QQ, shareInfo);
            }
        });
    }

    public void standardShare(SHARE_MEDIA platform, ShareInfo shareInfo) {//分享URL地址
        // Builds a web share with the app logo as thumbnail and the given title and description.
        // onActivityResult forwards results to UMShareAPI so the callback fires.
        UMImage image = new UMImage(this, R.drawable.app_logo_100);//资源文件
        String url = shareInfo.getMessageUrl();
        UMWeb web = new UMWeb(url);
        web.setTitle(shareInfo.getMessageTitle());
        web.setDescription(shareInfo.getMessageDescription());
        web.setThumb(image);  //缩略图
        new ShareAction(this).withMedia(web)
                .setPlatform(platform)
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    /**
     * The friend-list, region-code, user-data, navigation-record, share-upload, find-locate and
     * question callbacks from here on have empty bodies, and the activity takes no action on those
     * results.
     */
    @Override
    public void downloadKrFriendListSuccess(FriendTelListBean.FriendTelBaseListBean friendTelBaseListBean) {
    }

    @Override
    public void downloadKrFriendListFailuer(String errorStr) {
    }

    @Override
    public void downloadAccountListWhetherRegisterSuccess(List<NaviFriendBean.NaviFriendBaseBean> friendTelBaseListBean) {
    }

    @Override
    public void downloadAccountListWhetherRegisterFailure() {
    }

    @Override
    public void uploadKrFriendNicknameSuccess() {
    }

    @Override
    public void uploadKrFriendNicknameFailuer(String errorStr) {
    }

    @Override
    public void uploadRegionCodeSuccess() {
    }

    @Override
    public void uploadRegionCodeFailure() {
    }

    @Override
    public void downloadUserDataSuccess(PersonalInfoBean.PersonalInfoBaseBean bean) {
    }

    @Override
    public void downloadUserDataFailuer(String errorStr) {
    }

    @Override
    public void uploadNavigationRecordSuccess(UploadNaviRecordBean navigationRecordBean) {
    }

    @Override
    public void uploadNavigationRecordFailuer(String errorStr) {
    }

    @Override
    public void uploadShareSuccess() {
    }

    @Override
    public void uploadShareFailuer(String errorStr) {
    }

    @Override
    public void uploadFindLocateSuccess() {
    }

    @Override
    public void uploadFindLocateFail(String errorStr) {
    }

    @Override
    public void uploadFindLocateError() {
    }

    @Override
    public void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean answerBaseListBean) {
    }

    @Override
    public void downloadAnswerQuestionListFailuer(String errorStr) {
    }

    @Override
    public void downloadAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean answerBaseListBean) {
    }

    @Override
    public void downloadAskQuestionListFailuer(String errorStr) {
    }

    @Override
    public void downloadMyAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean answerBaseListBean) {
    }

    @Override
    public void downloadMyAskQuestionListFailuer(String errorStr) {
    }

    private LocationShareModel locationShareModel;
    /**
     * Share state from the last status response: 0 selects the invitation branches in
     * locationShareClick, and 1 or 2 opens the running share.
     */
    private int locate_share_status;
    private String locate_share_id;

    @Override
    public void initiateLocateShareSuccess(NaviLocationStatusBean.NaviLocationStatusBaseBean bean) {
    }

    @Override
    public void initiateLocateShareFailure(String errorStr) {
    }

    @Override
    public void receiveLocateShareSuccess() {
        // Passes the invitation accepted in showNoticeDialog to the share screen.
        Intent intent = new Intent(this, LocationShareActivity.class);
        intent.putExtra("msgBean", singleMsgBean);
        startActivity(intent);
    }

    @Override
    public void receiveLocateShareFailure() {
        // The other side ended the share before acceptance. The pending list is downloaded again
        // so the badge updates.
        ttsUtils.TTSSpeak("对方已取消位置共享");
        locationShareModel.liteKrnaviDownloadLocateSharePushExist();
    }

    @Override
    public void updateLocateShareSuccess(NaviUpdateLocationBean.NaviUpdateLocationBaseBean bean) {
    }

    @Override
    public void updateLocateShareFailure() {
    }

    @Override
    public void finishLocateShareSuccess() {
        // Reloads the share status after a share ends, which refreshes the button and pending
        // invitations.
        refreshSharePush();
    }

    @Override
    public void finishLocateShareFailure() {
    }

    @Override
    public void requestLocateShareStatusSuccess(NaviLocationStatusBean.NaviLocationStatusBaseBean bean) {
        // Stores status and id for locationShareClick. Each known status sets the icon and label
        // and downloads pending invitations. Any other value leaves the button as it was and
        // downloads nothing.
        locate_share_status = bean.getLocate_share_status();
        locate_share_id = bean.getLocate_share_id();
        switch (locate_share_status) {
            case 0:
                iv_point_location_share.setImageResource(R.drawable.location_share_icon);
                iv_point_location_share.setContentDescription("共享位置");
                locationShareModel.liteKrnaviDownloadLocateSharePushExist();
                break;

            case 1:
                iv_point_location_share.setImageResource(R.drawable.location_share_icon_sel);
                iv_point_location_share.setContentDescription("共享位置中");
                locationShareModel.liteKrnaviDownloadLocateSharePushExist();
                break;

            case 2:
                iv_point_location_share.setImageResource(R.drawable.location_share_icon_sel);
                iv_point_location_share.setContentDescription("共享位置中");
                locationShareModel.liteKrnaviDownloadLocateSharePushExist();
                break;
        }
    }

    @Override
    public void requestLocateShareStatusFailure() {
    }

    private int exitStatus = 0; //0,没有通知，1一个通知，2多个通知

    /**
     * Replaced by each non-null server list. locationShareClick reads its first element when
     * exitStatus is 1.
     */
    private List<NaviLocationMsgBean> push_list = new ArrayList<>();

    @Override
    public void downloadLocateSharePushExistSuccess(List<NaviLocationMsgBean> list) {
        // A null list is ignored and the previous state kept. Size 0 hides the badge, and a size
        // of 1 or more shows the count.
        if (list != null) {
            push_list = list;
            if (push_list.size() == 0) {
                exitStatus = 0;
                text_share_number.setText("0");
                text_share_number.setVisibility(View.GONE);
            } else if (push_list.size() == 1) {
                exitStatus = 1;
                text_share_number.setText("1");
                text_share_number.setVisibility(View.VISIBLE);
                // The badge is hidden from accessibility, and the count goes into the share
                // button's description instead, such as "3 people have started sharing with you".
                text_share_number.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                iv_point_location_share.setContentDescription("当前有1人向您发起位置共享");
            } else {
                exitStatus = 2;
                text_share_number.setText(String.valueOf(push_list.size()));
                text_share_number.setVisibility(View.VISIBLE);
                text_share_number.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                iv_point_location_share.setContentDescription("当前有" + push_list.size() + "人向您发起位置共享");
            }

        }
    }

    @Override
    public void downloadLocateSharePushExistFailure() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    public void readScreen(View view){
    }

    @Override
    public void refreshUI(int type, String content) {
    }

    @Override
    public void sendVerifyNewFail() {
    }

    @Override
    public void sendVerifyNewSuccess() {
    }


}
