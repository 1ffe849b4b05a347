/*
 * Runs the main map screen of a walking navigation app. It tracks the phone with the AMap location
 * client, looks up nearby points of interest on each fix, and shows and speaks the nearest
 * landmark, a compass heading and a signal score. Each good fix in onLocationChanged stores the
 * coordinates in shared fields, rates accuracy and starts a 200 m POI search. That search's
 * callback picks the place name, which the free-walk speech and the click handlers reuse. Heading
 * comes from the orientation sensor or from angles a Bluetooth device posts to mHandler, while
 * location sharing, saved places, version checks and social sharing run through model objects that
 * call back into the interface methods. onCreate must build the models before the map, version and
 * POI steps that use them, and most actions wait until a fix has set mLatLonPoint and city_name.
 */
package cn.tormebex.litekrnavi.navi.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import cn.tormebex.litekrnavi.model.UploadPageModel;
import cn.tormebex.litekrnavi.navi.route.bean.NaviFriendBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationMsgBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationStatusBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviUpdateLocationBean;
import cn.tormebex.litekrnavi.navi.route.bean.UploadNaviRecordBean;
import cn.tormebex.litekrnavi.navi.route.utils.MapSearchPoiControl;
import cn.tormebex.litekrnavi.navi.route.utils.NaviPointControl;
import cn.tormebex.litekrnavi.navi.search.NaviSearchActivity;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoFind;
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
import cn.tormebex.litekrnavi.utils.NotificationUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.StatisticsUtils;
import cn.tormebex.litekrnavi.widget.ExitShareLocationDialog;
import cn.tormebex.litekrnavi.widget.UpdateSelectDialog;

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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/**
 * Listens for orientation sensor events, location fixes and POI search results, and receives
 * callbacks from the collect-location, version, POI-upload, glasses, location-share and level
 * models; many of those callbacks have empty bodies because this screen does not act on those
 * results.
 */
public class MapActivity extends BaseBluetoothTabActivity implements CollectLocationModel.uploadCollectLocationInterface,
        SensorEventListener, AMapLocationListener, PoiSearch.OnPoiSearchListener, DownLoadAppVersionModel.SettingPresenterInterface,
        FindPoiUploadModel.MapModelInterface, GlassModel.GlassModelInterface, LocationShareModel.LocationShareModelInterface
        , LevelModel.LevelModelInterface {
    /**
     * Static, so free-walk state can be read without this instance; onResume and onPause reload it
     * from SpUtils, and freeWalk() writes both the field and the stored value so the two stay in
     * step.
     */
    public static boolean mFreeWalk;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_now_address)
    TextView tvNowAddress;
    @BindView(R.id.rl_add_poi)
    RelativeLayout rlAddPoi;
    @BindView(R.id.iv_signal_info)
    ImageButton ivSignalInfo;
    @BindView(R.id.rl_enter_park)
    RelativeLayout rlEnterPark;
    @BindView(R.id.iv_add_poi)
    ImageView ivAddPoi;
    @BindView(R.id.iv_enter_park)
    ImageView ivEnterPark;
    @BindView(R.id.iv_free_walk)
    ImageView ivFreeWalk;
    @BindView(R.id.rl_compass_click)
    RelativeLayout rlCompassClick;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.iv_compass_click)
    ImageView ivCompassClick;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.iv_map_route)
    ImageView ivMapRoute;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.drawer_layout)
    LinearLayout drawerLayout;
    @BindView(R.id.iv_recognize)
    ImageView ivRecognize;
    @BindView(R.id.rl_point_location_share)
    RelativeLayout rlPointLocationShare;
    @BindView(R.id.iv_point_location_share)
    ImageView iv_point_location_share;
    @BindView(R.id.rl_point_detail_around)
    RelativeLayout rlPointDetailAround;
    @BindView(R.id.text_share_number)
    TextView text_share_number;
    @BindView(R.id.iv_act)
    ImageView iv_act;
    @BindView(R.id.lin_set_button)
    LinearLayout linSetButton;
    /**
     * Created once in initLocation and replaced by the network-watch timer task when connectivity
     * returns; stays null until location permission has been granted.
     */
    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private AMap aMap;
    private Camera camera;
    /**
     * Null until the first successful fix; the click handlers use this null check as the test for
     * a known position and otherwise toast that locating is still in progress.
     */
    private LatLonPoint mLatLonPoint;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Last non-empty city reported by a fix; startAnotherActivity needs it as well as
     * mLatLonPoint, and onPause stores it in SpUtils.
     */
    private String city_name;
    private LocationShareModel locationShareModel;
    /**
     * Raw coordinates of the latest fix; both start at 0, which PoiAroundSearch treats as no fix
     * yet.
     */
    private double mAmapLatitude;
    private double mAmapLongitude;
    private CollectLocationModel collectLocationModel;
    private FindPoiUploadModel findPoiUploadModel;
    private SensorManager mSensorManager;
    private Sensor sensorOrientation;
    /**
     * When true, the next POI result announces the current place aloud once; set in onResume and
     * by tapping the address text, cleared in getNowPoiAddress.
     */
    private boolean isFirst;
    private DownLoadAppVersionModel settingPresenter;
    /**
     * Integer derived from the installed version name by MyUtils.stringToInt;
     * downloadAppVersionSuccess compares the server's version code against it.
     */
    private int phoneVersion;
    private String appVersionName;
    /**
     * Result of the latest place lookup; freeWalkSpeak uploads its POI id when the announced place
     * changes.
     */
    private PoiInfoFind poiInfoFind;
    /**
     * poiString holds the place name from the latest fix and poiStringTemp the last name handled
     * in free-walk mode; both start empty, so the first non-empty name counts as a change.
     */
    private String poiString = "";
    private String poiStringTemp = "";
    /**
     * Address that goes with poiString; passed to the save dialog as the place's address.
     */
    private String poiAddress = "";
    private String mAddress;
    private GlassModel glassModel;
    private LevelModel levelModel;

    @Override
    public void onBackClick() {
        // Sends the user to the home screen instead of finishing, so this activity stays in its
        // task with its location client and timer still running.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            //在activity执行onSaveInstanceState时执行MapView.onSaveInstanceState (outState)，保存地图当前的状态
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Receives messages from BLEService once onResume registers it. Message 106 retries the
     * automatic Bluetooth connection. Message 104 carries a JSON string whose code field picks the
     * target: 9 stores data as receiveAngle, 8 stores it as battery, and other codes are ignored.
     * Message 116 carries a Bitmap for ivRecognize. The no-argument Handler binds to the thread
     * that builds the activity, so these run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 106:
                    BLEUtils.autoConnectedBluetooth(MapActivity.this);
                    break;
                case 104:
                    String value_back = (String) message.obj;
                    try {
                        // A malformed payload throws JSONException here or at getInt and is only
                        // printed, leaving receiveAngle and battery unchanged.
                        JSONObject jsonObj = new JSONObject(value_back);
                        int code = jsonObj.getInt("code");
                        if (code == 9) {
                            int angle = jsonObj.getInt("data");
                            receiveAngle = angle;
                        } else if (code == 8) {
                            int battery_pwr = jsonObj.getInt("data");
                            battery = battery_pwr;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 116:
                    Bitmap bitmap = (Bitmap) message.obj;
                    ivRecognize.setImageBitmap(bitmap);
                    break;
            }
        }
    };
    /**
     * Signal state read by getGpsScore: 1 when accuracy is 50 m or better, 2 when worse, 3 after
     * enough poor fixes in a row; showAccuracy also writes it to SpUtils under "accuracy_status".
     */
    private int accuracyStatus = 1;
    /**
     * Grows by 2 for each fix worse than 50 m and drops to 0 on a good fix; accuracyFirst lets
     * status 3 be set only once per run of poor fixes.
     */
    private int accuracyTime;
    private boolean accuracyFirst = true;
    /**
     * Mode set by PoiAroundSearch; onPoiSearched uses results only when it is 1, the only value
     * passed in the calls here.
     */
    private int indexMode;
    /**
     * Gates free-walk announcements; reset to true on each onResume.
     */
    private boolean isNeedSpeakPoi = true;
    /**
     * Callback for the Umeng share actions started in standardShare.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.e("onStart ", share_media + " ");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e("onResult ", share_media + " ");
            levelModel.liteKrnaviUploadShare();
            if (share_media == SHARE_MEDIA.WEIXIN) {
                Intent intent = new Intent(MapActivity.this, LocationShareActivity.class);
                intent.putExtra("initiate_method", 2);
                startActivity(intent);
            } else if (share_media == SHARE_MEDIA.QQ) {
                Intent intent = new Intent(MapActivity.this, LocationShareActivity.class);
                intent.putExtra("initiate_method", 3);
                startActivity(intent);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The error is logged and then spoken. The not-installed phrase is spoken before the
            // general failure message, so the user hears both.
            LogUtils.e("onError ", throwable.getMessage() + " ");
            if (throwable.getMessage().contains("没有安装应用")) {
                ttsUtils.TTSSpeak("没有安装应用");
            }
            ttsUtils.TTSSpeak("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.e("onCancel ", share_media + " ");
            ttsUtils.TTSSpeak("分享取消");
        }
    };
    /**
     * Invitation being answered through showNoticeDialog; receiveLocateShareSuccess hands it to
     * LocationShareActivity.
     */
    private NaviLocationMsgBean singleMsgBean;
    /**
     * Set from the size of push_list in downloadLocateSharePushExistSuccess: 0 means no pending
     * invitations, 1 exactly one, 2 more than one; locationShareClick branches on it.
     */
    private int exitStatus = 0;
    private List<NaviLocationMsgBean> push_list = new ArrayList<>();
    /**
     * Server share state from requestLocateShareStatusSuccess; 0 means no active share, while 1
     * and 2 both send the user to the running share.
     */
    private int locate_share_status;
    private String locate_share_id;
    private PopupWindow popupWindow;
    /**
     * Last spoken compass direction; compassSpeak speaks only when the new direction differs, and
     * compassOpen clears it so the first reading after a toggle is spoken.
     */
    public String mPreviousDirectionStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        // MapView needs its onCreate with the saved state before initMap calls getMap.
        mMapView.onCreate(savedInstanceState);
        rlPointDetailAround.setVisibility(View.GONE);
        rlPointLocationShare.setVisibility(View.VISIBLE);
        new UploadPageModel(this).liteKrnaviUploadAppPageUse("主页面");
        initSensor();
        // Builds the models that getVersion, initPoi and the click handlers use, so it has to stay
        // ahead of them.
        initModel();
        initMap();
        getVersion();
        doLogin();
        initPoi();
        SpUtils.putFirstInstall(false);
        // Location updates start here, or in onRequestPermissionsResult when permission has to be
        // asked first.
        mayRequestLocation();
        BLEUtils.autoConnectedBluetooth(this);
        // Every change to the device label is copied to SpUtils under "tvDevice".
        tvDevice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                SpUtils.putString("tvDevice", tvDevice.getText().toString());
            }
        });

    }

    /**
     * Limits doLogin to one successful attempt per activity instance. It is set only when a stored
     * user name exists, so a later call can still log in once a name has been saved.
     */
    private boolean isDoLogin = false;

    private void doLogin() {
        if (isDoLogin) return;
        LoginModel loginModel = new LoginModel(this, null);
        if (!TextUtils.isEmpty(SpUtils.getUserName())) {
            loginModel.loginWithVerify2(SpUtils.getUserName());
            isDoLogin = true;
        }
    }


    /**
     * Re-runs the permission check when the activity comes back to the front. With permission
     * already granted, this restarts the location updates that startAnotherActivity stopped
     * through deactivate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mayRequestLocation();
    }

    private void mayRequestLocation() {
        // Runtime permission is needed only from API 23 (Android 6.0) on; older versions start
        // location directly. Request code 0 is matched in onRequestPermissionsResult, and the
        // request is made whether or not the rationale toast is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Toast.makeText(this, "动态请求权限", Toast.LENGTH_LONG).show();
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            } else {
                initLocation();
            }
        } else {
            initLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant starts location. A denial, or an empty result from a cancelled request, speaks a
        // prompt and sends the user to the home screen without finishing this activity. Other
        // request codes go to the superclass.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "权限被授予", Toast.LENGTH_SHORT).show();
                initLocation();
            } else {
                ttsUtils.TTSSpeak("请手动开启权限");
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initPoi() {
        // Posting to mHandler defers the download of saved places until after onCreate returns;
        // the list arrives in downloadCollectLocationSuccess.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                collectLocationModel.downloadCollectLocation(0, 0);
            }
        });
    }

    private void getVersion() {
        // Starts the version check, which is answered in downloadAppVersionSuccess. It then
        // uploads today's step count as an absolute value and ignores every response. When
        // userName is non-empty, glassModel is replaced by a new instance that downloads the bound
        // device.
        appVersionName = MyUtils.getAppVersionName();
        phoneVersion = MyUtils.stringToInt(appVersionName);
        settingPresenter.downloadAppVersion();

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
        if (!TextUtils.isEmpty(userName)) {
            glassModel = new GlassModel(this, this);
            glassModel.liteKrnaviDownloadBindingDevice();
        }

    }

    private void initMap() {
        // On a repeat call the existing map's overlays are cleared before the map is fetched
        // again. In both cases setUpMap sets the camera and location style, then zoom buttons,
        // rotation and tilt are turned off while pinch zoom stays on.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        } else {
            aMap.clear();
            aMap = mMapView.getMap();
            setUpMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
    }

    private void setUpMap() {
        // The camera starts at the position saved in onPause, at zoom 19, so the map shows a
        // likely area before the first fix. The accuracy circle uses the same translucent blue
        // (alpha 66 of 255) for stroke and fill.
        LatLng currentLatLng = SpUtils.getNowLatLonPoint();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 19));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_indactor_image));
        myLocationStyle.strokeColor(Color.argb(66, 34, 119, 185));
        myLocationStyle.radiusFillColor(Color.argb(66, 34, 119, 185));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setMapType(3);

    }


    private void initModel() {
        // Each model gets this activity as its callback target. The free-walk and compass buttons
        // get their off descriptions here, and onResume then replaces them from the stored state.
        etSearch.setFocusable(true);
        userNameNew = DatabaseUtils.getInstance().readUserName();
        collectLocationModel = new CollectLocationModel(this, this);
        settingPresenter = new DownLoadAppVersionModel(this, this);
        findPoiUploadModel = new FindPoiUploadModel(this, this);
        ivFreeWalk.setContentDescription("随意走 已关闭");
        ivCompassClick.setContentDescription("朝向 已关闭");
        glassModel = new GlassModel(this, this);
        locationShareModel = new LocationShareModel(this, this);
        levelModel = new LevelModel(this, this);
        SpUtils.putFirstInstall(false);
    }

    private void initSensor() {
        // Only looks up the orientation sensor; listening starts in onResume and stops in
        // closeDirectionAndSensor and onDestroy. Also starts PedometerService.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        startService(new Intent(mContext, PedometerService.class));
    }

    public void refreshSharePush() {
        // Asks the server for the share state; the answer in requestLocateShareStatusSuccess then
        // fetches the pending invitations.
        locationShareModel.liteKrnaviRequestLocateShareStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        isNeedSpeakPoi = true;
        // BLEService is given this screen's handler so device messages arrive in mHandler.
        BLEService.initHandler(mHandler);
        if (mMapView != null) {
            mMapView.onResume();
        }
        locationShareModel.liteKrnaviRequestLocateShareStatus();
        boolean available = SpUtils.getAvailable();
        // The sampling period is in microseconds, so 20000 asks for a reading about every 20 ms.
        mSensorManager.registerListener(this, sensorOrientation, 20000);
        isFirst = true;
        // Free-walk and compass states are reloaded from SpUtils so changes made on other screens
        // show here; isFirst makes the next POI result announce the position.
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
        // The stored battery value is read only while SpUtils reports the device as available.
        if (available) battery = SpUtils.getBattery();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mlocationClient != null) {
            // Keeps location running in the background under a foreground notification with id
            // 2001.
            mlocationClient.enableBackgroundLocation(2001, NotificationUtils.buildNotification(mContext));
        }
        if (mMapView != null) {
            mMapView.onPause();
        }
        // Saves the last fix so setUpMap can centre the map on it next time.
        if (mLatLonPoint != null) {
            SpUtils.putNowLatLng((float) mAmapLatitude, (float) mAmapLongitude);
        }
        SpUtils.putCityName(city_name);
        mFreeWalk = SpUtils.getFreeWalk();
    }

    @Override
    public void onStop() {
        super.onStop();
        SpUtils.setIsNeedWifiState(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Besides unregistering the sensor, closeDirectionAndSensor stops location updates. The
        // timer is cancelled next, and background location is switched off before the client is
        // released.
        mSensorManager.unregisterListener(this);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        closeDirectionAndSensor();
        timer.cancel();
        if (mlocationClient != null) {
            mlocationClient.disableBackgroundLocation(true);
            mlocationClient.onDestroy();
        }
    }

    @OnClick({R.id.et_search, R.id.iv_add_poi, R.id.iv_enter_park, R.id.iv_free_walk,
            R.id.iv_person, R.id.iv_compass_click, R.id.iv_map_route, R.id.iv_point_location_share,
                R.id.tv_now_address,R.id.iv_act})
    public void onViewClicked(View view) {
        // The search and person pages go through startAnotherActivity, which needs both a fix and
        // city_name. Tapping the address only sets isFirst, so the next fix speaks the position
        // again.
        switch (view.getId()) {
            case R.id.tv_now_address:
                isFirst = true;
                break;
            case R.id.et_search:

                startAnotherActivity(NaviSearchActivity.class, 11);
                break;
            case R.id.iv_act:
                skipToAct();
                break;
            case R.id.iv_add_poi:
                // Saving uses poiString and poiAddress from the latest POI result, which are still
                // empty if no search has returned a place.
                if (mLatLonPoint != null) {
                    savePointInteresting(poiString, poiAddress);
                }
                break;
            case R.id.iv_enter_park:
                if (mLatLonPoint != null) {
                    WisdomParkListActivity.actionStart(mContext);
                } else {
                    MyUtils.toast("正在定位");
                }
                break;
            case R.id.iv_free_walk:
                freeWalk();
                break;
            case R.id.iv_point_location_share:
                locationShareClick();
                break;
            case R.id.iv_compass_click:
                CompassClick();
                break;
            case R.id.iv_map_route:
                startAnotherActivity(RegionTabActivity.class, 1);
                break;
            case R.id.iv_person:
                startAnotherActivity(PersonActivity.class, 11);
                break;
            default:
                break;
        }
    }

    private void skipToAct() {
        // A non-empty nickname counts as logged in. Otherwise the login screen opens with
        // LOGIN_LIMIT_TIME_CODE and a spoken prompt.
        if (!TextUtils.isEmpty(SpUtils.getUserNickname())) {
            StatisticsUtils.liteKrnaviUploadAppButtonUse("限时活动", false);
            LimitTimeActivity.actionStart(this);
        } else {
            skipToLogin(Constants.LOGIN_LIMIT_TIME_CODE);
            ttsUtils.TTSSpeak("请登录注册");
        }
    }
    private void skipToLogin(int resultCode) {
        // Passes the code on to LoginActivity.actionStart; onActivityResult checks resultCode
        // against LOGIN_MAP_CODE.
        LoginActivity.actionStart(this, resultCode);
    }

    private void bluetoothOption() {
        // Toggles the Bluetooth link: an available device is disconnected, otherwise a connection
        // is tried. It needs a login, Bluetooth switched on and a bound device in
        // SpUtils.getKrDevice, and each failed check speaks its own message. Without a login the
        // login screen opens with LOGIN_MAP_CODE, so onActivityResult can come back here.
        if (!TextUtils.isEmpty(SpUtils.getUserNickname())) {
            if (BLEUtils.BluetoothIsEnabled(this)) {
                if (TextUtils.isEmpty(SpUtils.getKrDevice())) {
                    ttsUtils.TTSSpeak("未绑定蓝牙");
                    return;
                }
                boolean available = SpUtils.getAvailable();
                if (available) {
                    BLEUtils.disconnectedBluetooth(this);
                } else {
                    BLEUtils.connectedBluetooth(this);
                }
            } else {
                ttsUtils.TTSSpeak("蓝牙未开启");
            }
        } else {
            LoginActivity.actionStart(this, Constants.LOGIN_MAP_CODE);
            ttsUtils.TTSSpeak("请登录注册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. LOGIN_MAP_CODE from the login screen re-runs
        // bluetoothOption, and every other result goes to UMShareAPI, which needs it to deliver
        // share results to umShareListener.
        if (resultCode == Constants.LOGIN_MAP_CODE) {
            bluetoothOption();
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void CompassClick() {
        // With glasses model 1 the button toggles compass mode. With any other model, while a
        // device is available, it only speaks the direction description and leaves the mode
        // unchanged; without a device it toggles.
        if (SpUtils.getGlassesModel() == 1) {
            compassOpen();
        } else {
            boolean available = SpUtils.getAvailable();
            if (available) {
                playCurrentLocation(1, getString(R.string.direction_desc));
            } else {
                compassOpen();
            }
        }
    }

    private void compassOpen() {
        // The new state is stored so onResume restores it, and the button use is reported with the
        // new on or off value.
        isCompass_dialog = !isCompass_dialog;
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
        mPreviousDirectionStr = "";
    }


    private void savePointInteresting(String pointInteresting, String oldAddress) {
        StatisticsUtils.liteKrnaviUploadAppButtonUse("收藏地点",false);
        // The dialog hands back the name the user typed as string. Logged-in users upload it with
        // longitude before latitude, and uploadCollectLocationSuccess then refreshes the local
        // copy; other users get a local database row with latitude first. mLatLonPoint is read
        // when the user confirms, so the fix at that moment is saved.
        DialogUtils.getInstance().savePointInteresting(pointInteresting, mContext, new DialogUtils.SavePointInterface() {
            @Override
            public void savePointInterfaceYes(EditText editText, String string) {
                if (SpUtils.getUserName().length() > 0) {
                    collectLocationModel.uploadCollectLocation(string, oldAddress, (float) mLatLonPoint.getLongitude(), (float) mLatLonPoint.getLatitude());
                } else {
                    DatabaseUtils.getInstance().writeSaveAddAddress(string, mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude(), oldAddress);
                    MyUtils.toast(string + "收藏成功");
                }
                closeKeyboard();
            }

            @Override
            public void savePointInterfaceNo(EditText editText) {
                closeKeyboard();
            }
        });
    }




    private void freeWalk() {
        // Toggles the mode, speaks and describes the new state, stores it for onResume and reports
        // the button use; the place announcements happen later in freeWalkSpeak.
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

    private void startAnotherActivity(Class<?> activity, int flag) {
        // Before leaving, heading and location updates are stopped; onResume registers the sensor
        // again and onRestart restarts location. The fix, city, current place name and the flag (1
        // or 11 in the calls here) go along as extras.
        if (mLatLonPoint != null && !TextUtils.isEmpty(city_name)) {
            closeDirectionAndSensor();
            startActivity(new Intent(mContext, activity)
                    .putExtra("Latitude", mLatLonPoint.getLatitude())
                    .putExtra("Longitude", mLatLonPoint.getLongitude())
                    .putExtra("city_name", city_name)
                    .putExtra("start_name", poiString)
                    .putExtra("flag", flag));
        } else {
            MyUtils.toast("正在定位");
        }
    }

    private void closeDirectionAndSensor() {
        // Logs the caller's stack for tracing. Only the compass button's look is reset;
        // isCompass_dialog and the stored value are kept, so onResume shows the compass as on
        // again if it was on.
        Log.d("closeDirectionAndSensor", Log.getStackTraceString(new Throwable()));
        ivCompassClick.setContentDescription("朝向 已关闭");
        ivCompassClick.setImageResource(R.drawable.navi_compass_image);
        mSensorManager.unregisterListener(this);
        deactivate();
    }


    private void initLocation() {
        // The first call builds the client. Without a network it uses device-sensor mode and
        // starts a timer that swaps in a high-accuracy client once the network returns. Later
        // calls only restart the existing client.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            if (MyUtils.isNetworkAvailable(mContext)) {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                isNetworkAvailable = false;
                startDetectNetwork();
            }
            mLocationOption.setOnceLocationLatest(false);
            mlocationClient.setLocationOption(mLocationOption);
            mLocationOption.setInterval(5 * 1000);
            mlocationClient.startLocation();
        } else {
            mlocationClient.startLocation();
        }
    }

    /**
     * Last network state seen; starts true and becomes false when initLocation or the timer task
     * finds no network.
     */
    boolean isNetworkAvailable = true;
    Timer timer = new Timer();
    /**
     * Runs every second on the Timer's own thread. Only a change from no network to network
     * rebuilds the client: the old one is destroyed and a new high-accuracy client starts with the
     * same listener and interval. While the network stays up nothing happens, and a loss only
     * clears the flag, so each later recovery rebuilds again.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (MyUtils.isNetworkAvailable(mContext)) {
                if (!isNetworkAvailable) {
                    isNetworkAvailable = true;
                    if (mlocationClient != null) {
                        mlocationClient.onDestroy();
                    }
                    mlocationClient = new AMapLocationClient(MapActivity.this);
                    mLocationOption = new AMapLocationClientOption();
                    mlocationClient.setLocationListener(MapActivity.this);
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    mLocationOption.setOnceLocationLatest(false);
                    mlocationClient.setLocationOption(mLocationOption);
                    mLocationOption.setInterval(5 * 1000);
                    mlocationClient.startLocation();
                }
            } else {
                isNetworkAvailable = false;
            }
        }
    };

    private void startDetectNetwork() {
        // No delay, 1000 ms period. A TimerTask can be scheduled only once; initLocation reaches
        // here only on the call that creates the client, and only when there is no network.
        timer.schedule(task, 0, 1000);
    }


    public void deactivate() {
        // Stops updates but keeps the client, so initLocation can start it again.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes with a non-zero error code are dropped. A good fix updates the region code, keeps
        // the previous city if this fix has none, stores the address and coordinates, and rates
        // accuracy. It then starts the POI search whose result drives the display and speech.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                updateRegionCode(amapLocation.getAdCode());
                if (!TextUtils.isEmpty(amapLocation.getCity())) {
                    city_name = amapLocation.getCity();
                }
                mAddress = amapLocation.getAddress();
                mAmapLatitude = amapLocation.getLatitude();
                mAmapLongitude = amapLocation.getLongitude();
                mLatLonPoint = new LatLonPoint(mAmapLatitude, mAmapLongitude);
                showAccuracy(amapLocation.getAccuracy());
                PoiAroundSearch(1);
            }
        }
    }

    private void updateRegionCode(String regionCode) {
        // Stores and uploads the district code only when none is stored or it differs from the
        // stored one. Example: with code A stored, a fix reporting A does nothing, while a fix
        // reporting B saves and uploads B.
        String region = SpUtils.getRegionCode();
        if (TextUtils.isEmpty(region)) {
            SpUtils.putRegionCode(regionCode);
            locationShareModel.liteKrnaviUploadRegionCode(regionCode);
        } else {
            if (!region.equals(regionCode)){
                SpUtils.putRegionCode(regionCode);
                locationShareModel.liteKrnaviUploadRegionCode(regionCode);
            }
        }
    }


    private void PoiAroundSearch(int flag) {
        // Queries with an empty keyword across the listed categories, asking for page 1 with 30
        // results sorted by distance within 200 m of the fix. The query is kept in a field so
        // onPoiSearched can match its result. Nothing is sent while either coordinate is exactly
        // 0, as before the first fix.
        indexMode = flag;
        query = new PoiSearch.Query("", "餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|"
                + "交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|汽车服务|汽车销售|汽车维修|摩托车服务", "");
        query.setPageSize(30);
        query.setPageNum(1);
        query.setDistanceSort(true);

        if (mAmapLatitude != 0 && mAmapLongitude != 0) {
            poiSearch = new PoiSearch(mContext, query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mAmapLatitude, mAmapLongitude), 200, true));
            poiSearch.setOnPoiSearchListener(MapActivity.this);
            poiSearch.searchPOIAsyn();
        }
    }

    public void skipToGpsScoreActivity(View view) {
        // Opens the signal score screen and reports the button use.
        startActivity(new Intent(this, GpsScoreInfoActivity.class));
        StatisticsUtils.liteKrnaviUploadAppButtonUse("信号强度", false);
    }

    private void showAccuracy(float accuracy) {
        // Accuracy is the fix's radius in metres. Worked case: six fixes at 60 m in a row make
        // accuracyTime 2, 4, 6, 8, 10 and 12. Only the sixth passes 10 while accuracyFirst is
        // still true, so status becomes 3 and accuracyFirst turns false. A fix at 50 m or better
        // sets status 1, zeroes the time and re-arms accuracyFirst. The button's description is
        // rebuilt with the current score on every call.
        if (accuracy > 50) {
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

    private int getGpsScore() {
        // Base score is 70, 40 or 20 for status 1, 2 or 3, plus 10 when Bluetooth is on and 20
        // when Wi-Fi is available; GPS switched off forces 0. Example: status 2 with Bluetooth on
        // and no Wi-Fi gives 40 + 10 = 50, and status 1 with both gives 100.
        int score = 0;
        if (accuracyStatus == 1) {
            score = 70;
        } else if (accuracyStatus == 2) {
            score = 40;

        } else if (accuracyStatus == 3) {
            score = 20;

        }
        if (BLEUtils.BluetoothIsEnabled(this)) {
            score += 10;
        }
        if (MyUtils.isWifiAvailable(this)) {
            score += 20;
        }
        if (!MyUtils.isGpsOpen(this)) {
            score = 0;
        }
        return score;
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 1000 with a non-empty list, whose query equals the stored one, is used,
        // and only when indexMode is 1. The place name is picked first, then free-walk speech uses
        // it.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                if (poiResult.getQuery().equals(query)) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        if (indexMode == 1) {
                            getNowPoiAddress(poiItems);
                            freeWalkSpeak();
                        }


                    }
                }
            }
        }
    }

    /**
     * @description 随意走模式
     */
    private void freeWalkSpeak() {
        // Speaks only when free walk is on and the place name differs from the last one handled.
        // poiStringTemp is updated even when isNeedSpeakPoi blocks speech, so a name skipped then
        // is not spoken later. The found POI is uploaded with the current address and coordinates
        // only when it has an id.
        if (mFreeWalk && !TextUtils.equals(poiStringTemp, poiString)) {
            String speak = poiString;
            if (isNeedSpeakPoi)
                playCurrentLocation(3, speak);
            poiStringTemp = poiString;
            if (poiInfoFind != null && poiInfoFind.getPoiId() != null) {
                findPoiUploadModel.uploadFindLocate(poiInfoFind.getPoiId(),
                        poiInfoFind.getPoiString(), mAddress, (float) mAmapLatitude, (float) mAmapLongitude);
            }
            SpUtils.putNowAddress(poiStringTemp);
        }
    }

    private void getNowPoiAddress(List<PoiItem> poiItems) {
        // MapSearchPoiControl.searchPoi is tried first with the position and heading; only if its
        // name is empty does getPoiString pick from the search results. The label always shows the
        // latest pick, or fixed text saying nothing is within 200 m. The spoken announcement runs
        // only while isFirst is set.
        poiInfoFind = MapSearchPoiControl.searchPoi(mAmapLatitude, mAmapLongitude, calAngle);
        if (TextUtils.isEmpty(poiInfoFind.getPoiString())) {
            poiInfoFind = MapSearchPoiControl.getPoiString(poiItems, mAmapLatitude, mAmapLongitude, calAngle);
        }
        poiString = poiInfoFind.getPoiString();
        poiAddress = poiInfoFind.getPoiAddress();
        if (!TextUtils.isEmpty(poiString)) {
            tvNowAddress.setText(String.format("%s", poiString));
            tvNowAddress.setContentDescription(poiString + "  双击刷新当前位置");
        } else {
            tvNowAddress.setText("周围200米没有标志性建筑");
            tvNowAddress.setContentDescription("周围200米没有标志性建筑" + "  双击刷新当前位置");
        }
        LogUtils.e("getNowPoiAddress ", "isFirst=" + isFirst + "  当前位置=" + poiString);
        if (isFirst) {
            isFirst = false;
            if (!TextUtils.isEmpty(poiString)) {
                playCurrentLocation(1, "当前位置在" + poiString + "附近");
            } else {
                playCurrentLocation(1, "周围200米没有标志建筑");
            }
            SpUtils.putNowAddress(poiString);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Heading comes from the Bluetooth device when it is connected and its angle is below 362.
     * Otherwise it is the phone's azimuth (values[0], in degrees) truncated to an int. With
     * compass mode on, glasses model 1 speaks only while the device is available, and any other
     * model only while it is not.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            if (isConnected() && receiveAngle < 362) {
                //手环有回传说明手环已连接，可以进行语音播报
                calAngle = receiveAngle;
            } else {
                //手环未连接或未回传数据，手机朝向可以进行语音播报
                calAngle = (int) sensorEvent.values[0];
            }
            if (isCompass_dialog) {
                if (SpUtils.getGlassesModel() == 1) {
                    if (SpUtils.getAvailable())
                        compassSpeak();
                } else {
                    if (!SpUtils.getAvailable()) {
                        compassSpeak();
                    }
                }
            }
        }
    }

    /**
     * @description 朝向模块语音播报
    */
    public void compassSpeak() {
        // NaviPointControl maps calAngle to a direction name. An empty name counts as magnetic
        // interference and is spoken on every call, while a real name is spoken only when it
        // changes. The previous value is updated in both cases.
        mCurrentDirectionStr = NaviPointControl.getCurrentDirection(calAngle);
        if (TextUtils.isEmpty(mCurrentDirectionStr)) {
            playSoundString(2, "周围有磁场干扰,请远离");
        } else if (!mCurrentDirectionStr.equals(mPreviousDirectionStr)) {
            playSoundString(2, mCurrentDirectionStr + "");
        }
        mPreviousDirectionStr = mCurrentDirectionStr;
    }

    @Override
    public void uploadCollectLocationSuccess() {
        // A successful upload downloads the list again, and downloadCollectLocationSuccess then
        // writes it over the local table.
        collectLocationModel.downloadCollectLocation(0, 0);
        MyUtils.toast("收藏成功");
    }

    @Override
    public void uploadCollectLocationFail(String error) {
        LogUtils.e("uploadCollectLocationFail: ", error);
    }

    @Override
    public void uploadCollectLocationError() {

    }

    @Override
    public void downloadCollectLocationSuccess(List<PoiInfo> infoList) {
        // Replaces the local saved places with the server list; all rows are deleted first, so an
        // empty list leaves the table empty.
        DatabaseUtils.getInstance().deleteSaveAddress();
        for (PoiInfo info : infoList) {
            DatabaseUtils.getInstance().writeSaveAddAddress(info.getPoiName(), info.getPoiLat(), info.getPoiLng(), info.getPoiAddress());
        }
    }

    @Override
    public void downloadCollectLocationFail(String error) {

    }

    @Override
    public void downloadCollectLocationError() {

    }

    @Override
    public void deleteloadCollectLocationSuccess() {

    }

    @Override
    public void deleteloadCollectLocationFail() {

    }

    private void locationShareClick() {
        // Needs a nickname, otherwise the login screen opens. With no active share (status 0) the
        // number of pending invitations decides: none opens the share popup, one opens the accept
        // dialog for it, and more than one opens the selection screen. An active share (status 1
        // or 2) opens LocationShareActivity with the share id. The button use is reported whenever
        // the user is logged in.
        if (!TextUtils.isEmpty(SpUtils.getUserNickname())) {
            if (locate_share_status == 0) {
                if (exitStatus == 0) {
                    showSharePop(drawerLayout);
                } else if (exitStatus == 1) {
                    // exitStatus is 1 only when push_list holds exactly one entry, so index 0 is
                    // that invitation.
                    singleMsgBean = push_list.get(0);
                    showNoticeDialog(singleMsgBean);
                } else if (exitStatus == 2) {
                    startActivity(new Intent(this, NaviShareSelectActivity.class));
                }
            } else if (locate_share_status == 1) {
                skipToLocationShare();
            } else if (locate_share_status == 2) {
                skipToLocationShare();
            }
            StatisticsUtils.liteKrnaviUploadAppButtonUse("位置共享", false);
        } else {
            LoginActivity.actionStart(this);
        }
    }

    private void showNoticeDialog(NaviLocationMsgBean msgBean) {
        // Back presses and outside taps do not cancel the dialog. Confirming marks this user as
        // receiver (value 2) and asks the server to join, passing longitude before latitude; the
        // answer comes to receiveLocateShareSuccess or receiveLocateShareFailure. onDismiss asks
        // the server to finish the share, and finishLocateShareSuccess then refreshes the state.
        final ExitShareLocationDialog dialog = new ExitShareLocationDialog(activity, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new ExitShareLocationDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                SpUtils.putInitiate_or_receiver(2);
                locationShareModel.liteKrnaviReceiveLocateShare(msgBean.getLocate_share_id(), (float) mAmapLongitude, (float) mAmapLatitude);
            }

            @Override
            public void onDismiss() {
                locationShareModel.liteKrnaviFinishLocateShare();
            }
        });
        dialog.show();
        dialog.setContent("是否进入" + msgBean.getInitiater() + "发起的位置共享");
    }

    private void skipToLocationShare() {
        Intent intent = new Intent(this, LocationShareActivity.class);
        intent.putExtra("locate_share_id", locate_share_id);
        startActivity(intent);
    }


    private void showSharePop(View viewParent) {
        // A new popup is built only when none is showing, so repeated taps don't stack popups;
        // each build inflates a fresh layout and binds its listeners. It is anchored at
        // bottom-left with a y offset of minus the parent's top on screen, so a parent whose top
        // is at 75 px gives an offset of -75.
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_share_location, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] parePositions = new int[2];
            viewParent.getLocationOnScreen(parePositions);
            popupWindow.showAtLocation(viewParent, Gravity.BOTTOM | Gravity.LEFT, 0, -parePositions[1]);
            setButtonListeners(view);
        }
    }

    private void setButtonListeners(LinearLayout view) {
        // Each option dismisses the popup first. The in-app option opens the friend list. The
        // WEIXIN and QQ options build a share link carrying the user name, the original access
        // token and the current coordinates, then share it through standardShare.
        final TextView text_cancel_share = view.findViewById(R.id.text_cancel_share);
        final LinearLayout layout_navi_share = view.findViewById(R.id.layout_navi_share);
        final LinearLayout layout_wx_share = view.findViewById(R.id.layout_wx_share);
        final LinearLayout layout_qq_share = view.findViewById(R.id.layout_qq_share);

        text_cancel_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        layout_navi_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Intent intent = new Intent(MapActivity.this, NaviFriendsActivity.class);
                startActivity(intent);
            }
        });
        layout_wx_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                String shareUrl = "http://www.share-page.example/skdh/LocationSharing/index.html?nickname=" + SpUtils.getUserName() +
                        "&access_token_original=" + SpUtils.getAccessTokenOriginal() + "&receiver_longitude=" +
                        mAmapLongitude + "&receiver_latitude=" + mAmapLatitude;
                ShareInfo messageInfo = new ShareInfo(shareUrl, "@你，你的亲友邀请您使用位置共享。",
                        "我就在这里，快来点击查看我的位置吧！");
                standardShare(SHARE_MEDIA.WEIXIN, messageInfo);
            }
        });
        layout_qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                String shareUrl = "http://www.share-page.example/skdh/LocationSharing/indexQQ.html?nickname=" + SpUtils.getUserName() +
                        "&access_token_original=" + SpUtils.getAccessTokenOriginal() + "&receiver_longitude=" +
                        mAmapLongitude + "&receiver_latitude=" + mAmapLatitude;
                ShareInfo messageInfo = new ShareInfo(shareUrl, "@你，你的亲友邀请您使用位置共享。",
                        "我就在这里，快来点击查看我的位置吧！");
                standardShare(SHARE_MEDIA.QQ, messageInfo);
            }
        });
    }


    public void standardShare(SHARE_MEDIA shareMedia, ShareInfo shareInfo) {
        // Shares a web card with the app logo as its thumbnail and the title and description from
        // ShareInfo. Results go to umShareListener, which depends on onActivityResult forwarding
        // to UMShareAPI.
        UMImage image = new UMImage(this, R.drawable.app_logo_100);
        String shareUrl = shareInfo.getMessageUrl();
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareInfo.getMessageTitle());
        web.setDescription(shareInfo.getMessageDescription());
        web.setThumb(image);
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * The device-binding and glasses callbacks from here through glassModelError have empty
     * bodies, so their results are ignored on this screen.
     */
    @Override
    public void deviceRequestBindingSuccess(String userName, String password, String port) {

    }

    @Override
    public void deviceRequestBindingFailuer(String error) {

    }

    @Override
    public void deviceStartBindingSuccess(String deviceMac) {

    }

    @Override
    public void deviceStartBindingFailuer(String error) {

    }

    @Override
    public void deviceRemoveBindingSuccess() {

    }

    @Override
    public void deviceRemoveBindingFailuer(String error) {

    }

    @Override
    public void downloadBindingDeviceSuccess(String deviceMac) {

    }

    @Override
    public void downloadBindingDeviceFailuer(String error) {

    }

    @Override
    public void refreshUI(int what, String value) {

    }

    @Override
    public void glassModelError() {

    }

    /**
     * Sensor accuracy changes are ignored; onSensorChanged uses whatever values arrive.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void downloadAppVersionSuccess(int versionCode, String versionName) {
        // An update is offered only when the server's version code is above the local number and
        // MainApplication.isShareDialogShown is false. The dialog cannot be cancelled. Confirming
        // opens an app store page with ACTION_VIEW, and a failure to start it, such as no app to
        // handle the link, is only printed.
        if (versionCode > phoneVersion && !MainApplication.isShareDialogShown) {
            final UpdateSelectDialog dialog = new UpdateSelectDialog(this, R.style.dialog);
            dialog.setCancelable(false);
            dialog.setOnConfirmClickListener(new UpdateSelectDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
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
            dialog.setVersionName(String.valueOf(versionName));
        }
    }

    @Override
    public void downloadAppVersionFail(String error) {

    }

    @Override
    public void downloadAppVersionError() {

    }

    @Override
    public void downloadKrFriendListSuccess(FriendTelListBean.FriendTelBaseListBean bean) {

    }

    @Override
    public void downloadKrFriendListFailuer(String error) {

    }

    @Override
    public void uploadKrFriendNicknameSuccess() {

    }

    @Override
    public void uploadKrFriendNicknameFailuer(String error) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view, and then nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void downloadGlassesVersion(String glassesVersion) {

    }

    @Override
    public void receiveLocateShareSuccess() {
        // Opens the shared session, passing the accepted invitation under "msgBean".
        Intent intent = new Intent(this, LocationShareActivity.class);
        intent.putExtra("msgBean", singleMsgBean);
        startActivity(intent);
    }

    @Override
    public void receiveLocateShareFailure() {
        // Joining failed: speaks that the other side cancelled, then reloads the pending
        // invitations so the count updates.
        ttsUtils.TTSSpeak("对方已取消位置共享");
        locationShareModel.liteKrnaviDownloadLocateSharePushExist();
    }

    @Override
    public void finishLocateShareSuccess() {
        // After a share is finished, the state is fetched again so the button matches it.
        refreshSharePush();
    }

    @Override
    public void finishLocateShareFailure() {

    }

    @Override
    public void uploadShareSuccess() {

    }

    @Override
    public void uploadShareFailuer(String error) {

    }

    @Override
    public void initiateLocateShareSuccess(NaviLocationStatusBean.NaviLocationStatusBaseBean bean) {

    }

    @Override
    public void initiateLocateShareFailure(String error) {

    }

    @Override
    public void updateLocateShareSuccess(NaviUpdateLocationBean.NaviUpdateLocationBaseBean bean) {

    }

    @Override
    public void updateLocateShareFailure() {

    }

    @Override
    public void requestLocateShareStatusSuccess(NaviLocationStatusBean.NaviLocationStatusBaseBean bean) {
        // Stores the server's state and id for locationShareClick. Statuses 1 and 2 both use the
        // selected icon. Each handled status then fetches pending invitations; any other value
        // updates the fields but neither the icon nor the invitations.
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

    @Override
    public void downloadLocateSharePushExistSuccess(List<NaviLocationMsgBean> push_list) {
        // A null list leaves the previous list and count unchanged. The badge number is hidden
        // from accessibility services, and the button's description carries the count instead, so
        // a screen reader hears it once.
        if (push_list != null) {
            this.push_list = push_list;
            if (push_list.size() == 0) {
                exitStatus = 0;
                text_share_number.setText("0");
                text_share_number.setVisibility(View.GONE);
            } else if (push_list.size() == 1) {
                exitStatus = 1;
                text_share_number.setText("1");
                text_share_number.setVisibility(View.VISIBLE);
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

    /**
     * The personal-data, question and answer callbacks from here through
     * uploadUserAnswerQuestionFailuer have empty bodies.
     */
    @Override
    public void downloadUserDataSuccess(PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean) {

    }

    @Override
    public void downloadUserDataFailuer(String error) {

    }

    @Override
    public void sendVerifyNewSuccess() {

    }

    @Override
    public void sendVerifyNewFail() {

    }

    @Override
    public void uploadUserNicknameSuccess() {

    }

    @Override
    public void uploadUserNicknameFailuer(String error) {

    }

    @Override
    public void uploadUserSexSuccess() {

    }

    @Override
    public void uploadUserSexFailuer(String error) {

    }

    @Override
    public void uploadUserAgeSuccess() {

    }

    @Override
    public void uploadUserAgeFailuer(String error) {

    }

    @Override
    public void uploadUserSightSuccess() {

    }

    @Override
    public void uploadUserSightFailuer(String error) {

    }

    @Override
    public void uploadUserEduSuccess() {

    }

    @Override
    public void uploadUserEduFailuer(String error) {

    }

    @Override
    public void uploadUserFriendTelSuccess() {

    }

    @Override
    public void uploadUserFriendTelFailuer(String error) {

    }

    @Override
    public void downloadAccountListWhetherRegisterSuccess(List<NaviFriendBean.NaviFriendBaseBean> naviFriendBaseBeanList) {

    }

    @Override
    public void downloadAccountListWhetherRegisterFailure() {

    }

    @Override
    public void downloadAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean questionBaseListBean) {

    }

    @Override
    public void downloadAskQuestionListFailuer(String error) {

    }

    @Override
    public void uploadUserAskQuestionSuccess() {

    }

    @Override
    public void uploadUserAskQuestionFailuer(String error) {

    }

    @Override
    public void downloadMyAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean questionBaseListBean) {

    }

    @Override
    public void downloadMyAskQuestionListFailuer(String error) {

    }

    @Override
    public void downloadAnswerQuestionListFailuer(String error) {

    }

    @Override
    public void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean answerBaseListBean) {

    }

    @Override
    public void uploadUserAnswerQuestionSuccess() {

    }

    @Override
    public void uploadUserAnswerQuestionFailuer(String error) {

    }

    /**
     * Upload results are ignored; updateRegionCode has already stored the new code before
     * uploading.
     */
    @Override
    public void uploadRegionCodeSuccess() {

    }

    @Override
    public void uploadRegionCodeFailure() {

    }

    @Override
    public void uploadNavigationRecordSuccess(UploadNaviRecordBean uploadNaviRecordBean) {
    }

    @Override
    public void uploadNavigationRecordFailuer(String error) {
    }

    /**
     * Results of the find-locate uploads sent by freeWalkSpeak are ignored.
     */
    @Override
    public void uploadFindLocateSuccess() {
    }

    @Override
    public void uploadFindLocateFail(String msg) {
    }

    @Override
    public void uploadFindLocateError() {
    }
    /**
     * Takes a View and does nothing.
     */
    public void readScreen(View view) {
    }
}
