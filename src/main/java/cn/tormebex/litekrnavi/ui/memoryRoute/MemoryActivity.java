/*
 * Records a walked route on a map, then fuses, merges and uploads it. During recording, AMap
 * location fixes fill gpsTraces and PDR points arriving from the Bluetooth service through
 * mHandler fill pdrTraces, while a 30-second timer checks the data. Saving follows a fixed chain
 * of calls. A name check comes first. The raw data of a same-named route is downloaded if the user
 * chooses that. testALL then fuses and merges the data. Chained walk searches run between merged
 * nodes, and testCreateRoute builds segments. The merged segments are uploaded, then the raw
 * trace. If a search or upload fails, the current trace is stored as JSON in SpUtils, and the next
 * onCreate uploads it in the background; memoryRouteErrorDataJson tells that upload's result apart
 * from the current one.
 */
package cn.tormebex.litekrnavi.ui.memoryRoute;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineDetailInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineErrorDataInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineTaceOrTurnsInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineListModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineMergedDataModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineRawDataModel;
import cn.tormebex.litekrnavi.model.MemoryRouteModel;
import cn.tormebex.litekrnavi.ui.glasses.BLEService;
import cn.tormebex.litekrnavi.ui.glasses.BLEUtils;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.ui.glasses.ServiceReceiverBean;
import cn.tormebex.litekrnavi.utils.DialogUtils;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.NotificationUtils;
import cn.tormebex.litekrnavi.utils.SaveFile;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.navigationkit.KrGPS;
import cn.tormebex.navigationkit.KrGPSPDRTrace;
import cn.tormebex.navigationkit.KrLatLng;
import cn.tormebex.navigationkit.KrRouteCreator;
import cn.tormebex.navigationkit.KrRouteMerge;
import cn.tormebex.navigationkit.KrRouteSegment;
import cn.tormebex.progress.CustomProgressDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the map's location source, the AMap location listener, the route-search listener and
 * the upload model's callback, so location fixes, search results and server replies all come back
 * into methods of this one instance.
 */
public class MemoryActivity extends BaseBluetoothTabActivity implements RouteSearch.OnRouteSearchListener, LocationSource, AMapLocationListener, MemoryRouteModel.MemoryRouteModelInterface {

    /**
     * Bound by ButterKnife in onCreate, which must happen before initMapView touches it.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Map controller obtained from mMapView in initMapView; every marker and polyline in this
     * screen is added to it.
     */
    private AMap aMap;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;
    /**
     * Its walk results arrive in onWalkRouteSearched, which issues the next query itself, so only
     * one search is in flight at a time.
     */
    private RouteSearch mRouteSerch;
    /**
     * Fusion object shared by the whole session: IsNormalData is checked on the timer, GetTrace
     * and then GetTurns on the same instance at save time, and GetTraceMoveDistance when reporting
     * an error.
     */
    private KrGPSPDRTrace mGPSPDRTrace;

    /**
     * Counts disconnect messages: the first one starts a reconnect, and any later one ends the
     * screen unless a dialog is open.
     */
    private int bluetoothDiaconnectedNumber;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not activities, such as a service or the
     * application context, start this screen.
     */
    public static void arStartStandard(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MemoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind so the bound views exist, and binding must
        // precede initMapView, which uses mMapView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory);
        ButterKnife.bind(this);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        initMapView(savedInstanceState);
        // initBoot creates memoryRouteModel, which the upload thread started a few lines below
        // reads, so it has to run before that thread starts.
        initBoot();
        //绑定handler 的回调
        BLEService.initHandler(mHandler);
        //开启后台上报数据线程
        new Thread(runnableErrorDataUpload).start();
        //开启记录计时器
        if (memoryVoiceTimer == null) {
            // Only created when absent; stopMemoryTimer and the finish button set it back to null.
            memoryVoiceTimer = new Timer();
        }
        // First check runs 30 s after creation, then every 30 s, for example at 30 s, 60 s and 90
        // s.
        memoryVoiceTimer.schedule(memoryTimerTask, 30 * 1000, 30 * 1000);
        // Clears the service's static routeMemorying flag as recording begins.
        BLEService.routeMemorying = false;
    }

    /**
     * Cancels and nulls both the timer and its task; the null checks let it run safely after the
     * finish button already cancelled the timer, as it does from onDestroy.
     */
    private void stopMemoryTimer() {
        if (memoryVoiceTimer != null) {
            memoryVoiceTimer.cancel();
            memoryVoiceTimer = null;
        }
        if (memoryTimerTask != null) {
            memoryTimerTask.cancel();
            memoryTimerTask = null;
        }
    }

    /**
     * Prepares the search client, the upload model and the fusion object before any save or upload
     * can start.
     */
    private void initBoot() {
        mRouteSerch = new RouteSearch(this);
        mRouteSerch.setRouteSearchListener(this);
        // 创建上传接口的Model对象
        memoryRouteModel = new MemoryRouteModel(this, this);
        // Each GPS fix timestamp in onLocationChanged is counted in milliseconds from this stored
        // start time; a fix taken 4500 ms after it gets timeStamp 4500.
        memoryRouteStartTime = SpUtils.getMemoryRouteStartTime();
        //创建路线对象，用于获取拟合路线
        mGPSPDRTrace = new KrGPSPDRTrace();
    }

    /**
     * button2 starts the save flow; button3 asks to end recording without saving and also stops
     * the 30-second check.
     */
    @OnClick({R.id.button2, R.id.button3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button2:
                saveMemoryRoute();
                break;
            case R.id.button3:
                memoryRouteFinish();
                if (memoryVoiceTimer != null) {
                    memoryVoiceTimer.cancel();
                    memoryVoiceTimer = null;
                }
                if (memoryTimerTask != null) {
                    memoryTimerTask.cancel();
                }
                break;
        }
    }

    /**
     * 提示框：保存路线
     */
    private void saveMemoryRoute() {
        // While true, the timer skips its spoken prompt and a second Bluetooth disconnect does not
        // finish the screen.
        isDialogShowing = true;
        DialogUtils.getInstance().saveMemoryRoute(this, new DialogUtils.SaveMemoryRouteInterface() {
            @Override
            public void saveMemoryRouteInterfaceYes(String s) {
                // On an empty name or one containing emoji, the prompt plays and the callback
                // returns without clearing isDialogShowing.
                if (TextUtils.isEmpty(s)) {
                    playCurrentLocation(1, "路线名称不能为空");
                    return;
                }
                //检验表情
                if (MyUtils.containsEmoji(s)) {
                    playCurrentLocation(1, "暂不支持输入表情");
                    return;
                }
                // The name is kept for the same-name query, the raw-data download and both
                // uploads; the server's answer returns through memoryRoutineRequestNameSuccess.
                memory_routine_name = s;
                memoryRouteModel.liteKrnaviMemoryRoutineRequestName(memory_routine_name);
                isDialogShowing = false;
                // State 101 is the same code mHandler treats as a disconnect, so a reconnect is
                // started when the service reports it.
                if (BLEService.mConnectionState == 101) {
                    BLEUtils.autoConnectedBluetooth(mContext);
                }
            }
        });
    }

    /**
     * Confirms ending without saving: on yes it broadcasts memoryRouteCode 2 with code 51 to the
     * service and finishes, and nothing is fused or uploaded.
     */
    private void memoryRouteFinish() {
        isDialogShowing = true;
        DialogUtils.getInstance().memoryRouteFinsh(this, new DialogUtils.MemoryRouteFinishInterface() {
            @Override
            public void memoryRouteFinishInterfaceYes() {
                ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                serviceReceiverBean.setMemoryRouteCode(2);
                serviceReceiverBean.setCode(51);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                MemoryActivity.this.finish();
                isDialogShowing = false;
            }
        });
    }

    @Override
    public void memoryRoutineRequestNameSuccess(boolean is_exist) {
        this.is_exist = is_exist;
        if (is_exist) {
            memoryRouteSame();
        } else {
            getPdrProgress();
            testALL();
        }
    }

    private boolean is_exist;

    /**
     * Yes downloads the stored route's raw data and lets downloadMemoryRoutineRawDataSuccess start
     * testALL once it arrives; no reopens the name dialog so another name can be chosen.
     */
    private void memoryRouteSame() {
        isDialogShowing = true;
        DialogUtils.getInstance().memoryRouteSame(this, new DialogUtils.MemoryRouteSameInterface() {
            @Override
            public void memoryRouteSameInterfaceYes() {
                getPdrProgress();
                memoryRouteModel.liteKrnaviDownloadMemoryRoutineRawData(memory_routine_name);
                isDialogShowing = false;
                if (BLEService.mConnectionState == 101) {
                    BLEUtils.autoConnectedBluetooth(mContext);
                }
            }

            @Override
            public void memoryRouteSameInterfaceNo() {
                saveMemoryRoute();
            }
        });
    }

    /**
     * Broadcasts memoryRouteCode 1 with code 51 to the service and shows the merging dialog; the
     * dialog is created once and reused on later calls.
     */
    private void getPdrProgress() {
        ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
        serviceReceiverBean.setMemoryRouteCode(1);
        serviceReceiverBean.setCode(51);
        BLEUtils.sendBroadToService(MemoryActivity.this, serviceReceiverBean);
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(MemoryActivity.this, getString(R.string.memory_data_merging));
        }
        customProgressDialog.show();
        isDialogShowing = true;
    }

    /**
     * Raw data of the same-named stored route, empty unless the user chose to merge;
     * sendOriginDataToJNI returns early while it is null or empty.
     */
    private List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean> MemoryRoutineRawBeans = new ArrayList<>();

    @Override
    public void downloadMemoryRoutineListSuccess(List<liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean> liteKrnaviDownloadMemoryRoutineListBeans) {
    }

    /**
     * TODO:下载记忆路线原始数据成功
     * @param memoryRoutineBeans
     */

    @Override
    public void downloadMemoryRoutineRawDataSuccess(List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean> memoryRoutineBeans) {
        // The list is replaced before testALL runs, so the merge sees the downloaded data.
        MemoryRoutineRawBeans = memoryRoutineBeans;
        testALL();
    }

    @Override
    public void downloadMemoryRoutineMergedSuccess(List<liteKrnaviDownloadMemoryRoutineMergedDataModel.DataBean.MemoryRoutineBean> liteKrnaviDownloadMemoryRoutineMergedBeans) {
    }

    @Override
    public void memoryDeleteMemoryRoutineSuccess() {
    }

    /**
     * TODO:基础功能：GPS&PDR数据获取与拟合
     */
    private AMapLocationClient mlocationClient;
    /**
     * Merged trace from KrRouteMerge, later passed to KrRouteCreator together with the walk route.
     */
    private ArrayList<KrLatLng> mTrace;
    /**
     * Merged nodes; each consecutive pair becomes one walk-route query, so at least two are
     * required.
     */
    private ArrayList<KrLatLng> mNodes;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;
    /**
     * Index of the node the current walk query ends at; onWalkRouteSearched advances it.
     */
    private int mSearchCount;
    /**
     * Collects the polyline points of every walk result in query order, forming one continuous
     * walk route.
     */
    private ArrayList<KrLatLng> mAMapRoute = new ArrayList<>();
    /**
     * Appended once per successful location fix; the fusion and the periodic check read it.
     */
    private ArrayList<KrGPS> gpsTraces = new ArrayList<>();
    /**
     * Appended once per PDR message 152 from the Bluetooth service.
     */
    private ArrayList<KrGPS> pdrTraces = new ArrayList<>();
    private String TAG = "MemoryActivity:";
    private Timer memoryVoiceTimer;
    private boolean isDialogShowing;
    private String memory_routine_name;

    /**
     * Fused trace and turns of this session; both uploads and runnableErrorDataSave read them.
     */
    private ArrayList<KrGPS> traceCurrent = new ArrayList<>();
    private ArrayList<KrGPS> turnsCurrent = new ArrayList<>();
    /**
     * History trace and turn lists built from downloaded raw data; entry i of traceAll pairs with
     * entry i of turnsAll.
     */
    private ArrayList<ArrayList<KrGPS>> traceAll = new ArrayList<>();
    private ArrayList<ArrayList<KrGPS>> turnsAll = new ArrayList<>();

    private ArrayList<KrRouteSegment> krRouteSegments;

    /**
     * Consuming the back key means the screen is left only through the buttons or the code paths
     * that call finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Background location is enabled with a notification so fixes keep arriving while the screen
     * is paused; onDestroy disables it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mlocationClient != null) {
            mlocationClient.enableBackgroundLocation(2001, NotificationUtils.buildNotification(mContext));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customProgressDialog != null && customProgressDialog.isShow()) {
            customProgressDialog.dismiss();
        }
        stopMemoryTimer();
        if (mlocationClient != null) {
            mlocationClient.disableBackgroundLocation(true);
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * Created during construction on the main thread, so messages from BLEService are handled on
     * the main looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 152:
                    // Message 152 carries a KrGPS in obj; it is appended as a PDR point.
                    KrGPS pdrmemory = (KrGPS) msg.obj;
                    pdrTraces.add(pdrmemory);
                    LogUtils.e("MEMORY_PDR_RECEIVER  ", " " + pdrmemory.timeStamp + "  " + pdrmemory.latLng.latitude);
                    break;
                case 101://连接中断，尝试重连
                    LogUtils.e(TAG, "BLUETOOTH_DISCONNECTED");
                    // The first disconnect tries to reconnect; from the second one on, the screen
                    // ends unless a dialog is open. The counter grows on every message, so the 1st
                    // message reconnects and the 2nd finishes.
                    if (bluetoothDiaconnectedNumber == 0) {
                        BLEUtils.autoConnectedBluetooth(mContext);
                    } else if (bluetoothDiaconnectedNumber > 0) {
                        if (!isDialogShowing) {
                            playCurrentLocation(1, "蓝牙已断开");
                            finish();
                        }
                    }
                    bluetoothDiaconnectedNumber++;
                    break;
            }
        }
    };
    private CustomProgressDialog customProgressDialog;
    private long memoryRouteStartTime;

    //记忆路线计时器
    TimerTask memoryTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread every 30 s; the data check runs on the main thread. An
            // IsNormalData result of 1 or 2 aborts recording, and any other result lets it continue.
            if (SpUtils.getAvailable()) {
                if (!isDialogShowing) {
                    playCurrentLocation(1, getString(R.string.memory_going));
                }
                // Posting runs the check on the handler's thread, the same one that appends PDR
                // points.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (mGPSPDRTrace.IsNormalData(gpsTraces, pdrTraces)) {
                            case 1:
                                playCurrentLocation(1, getString(R.string.memory_data_error));
                                finish();
                                break;
                            case 2:
                                playCurrentLocation(1, getString(R.string.memory_data_error));
                                finish();
                                break;
                        }
                    }
                });
            }
        }
    };

    /**
     * Run on a new thread after a failed walk search or model error; it stores the current session
     * as JSON for the upload in the next onCreate, then finishes.
     */
    Runnable runnableErrorDataSave = new Runnable() {
        @Override
        public void run() {
            playCurrentLocation(1, getString(R.string.memory_net_work_low));
            // With an empty fused trace only the prompt plays and the runnable returns before
            // saving or finishing.
            if (traceCurrent.size() < 1) {
                return;
            }
            ArrayList<MemoryRoutineTaceOrTurnsInfo> memoryRoutineDetailInfosTracs = new ArrayList<>();
            ArrayList<MemoryRoutineTaceOrTurnsInfo> memoryRoutineDetailInfosTruns = new ArrayList<>();
            for (KrGPS krGPS : traceCurrent) {
                // Latitude and longitude are narrowed to float to fit
                // MemoryRoutineTaceOrTurnsInfo, the same conversion
                // uploadMemoryRoutineMergedSuccess uses.
                memoryRoutineDetailInfosTracs.add(new MemoryRoutineTaceOrTurnsInfo((float) krGPS.latLng.latitude, (float) krGPS.latLng.longitude, krGPS.course, krGPS.velocity, krGPS.accuracy, krGPS.timeStamp));
            }
            for (KrGPS krGPS : turnsCurrent) {
                memoryRoutineDetailInfosTruns.add(new MemoryRoutineTaceOrTurnsInfo((float) krGPS.latLng.latitude, (float) krGPS.latLng.longitude, krGPS.course, krGPS.velocity, krGPS.accuracy, krGPS.timeStamp));
            }
            Gson gson = new Gson();
            MemoryRoutineErrorDataInfo memoryRoutineErrorDataInfo = new MemoryRoutineErrorDataInfo();
            memoryRoutineErrorDataInfo.setMemory_routine_name(memory_routine_name);
            memoryRoutineErrorDataInfo.setMemoryRoutineDetailInfosTracs(memoryRoutineDetailInfosTracs);
            memoryRoutineErrorDataInfo.setMemoryRoutineDetailInfosTruns(memoryRoutineDetailInfosTruns);
            String string = gson.toJson(memoryRoutineErrorDataInfo);
            // The JSON replaces any session stored earlier, so only one failed session is kept at
            // a time.
            SpUtils.putMemoryRouteErrorDataJson("");
            SpUtils.putMemoryRouteErrorDataJson(string);
            finish();
        }
    };
    private MemoryRouteModel memoryRouteModel;
    /**
     * Holds the stored JSON while its upload is outstanding; uploadMemoryRoutineRawData uses it to
     * tell the stored session's success from the current one's, and memoryRouteModelError clears
     * it.
     */
    private String memoryRouteErrorDataJson;

    //上传之前保存下来的未上传的记忆路线数据
    Runnable runnableErrorDataUpload = new Runnable() {
        @Override
        public void run() {
            memoryRouteErrorDataJson = SpUtils.getMemoryRouteErrorDataJson();
            // Nothing stored: the key is reset and the field stays empty, so later upload results
            // count as the current session's.
            if (TextUtils.isEmpty(memoryRouteErrorDataJson)) {
                SpUtils.putMemoryRouteErrorDataJson("");
                return;
            }
            Gson gson = new Gson();
            MemoryRoutineErrorDataInfo dataInfo = gson.fromJson(memoryRouteErrorDataJson, MemoryRoutineErrorDataInfo.class);
            // JSON that Gson turns into null is dropped, so it cannot block later saves.
            if (dataInfo == null) {
                memoryRouteErrorDataJson = null;
                SpUtils.putMemoryRouteErrorDataJson("");
                return;
            }
            String memory_routine_name = dataInfo.getMemory_routine_name();
            ArrayList<MemoryRoutineTaceOrTurnsInfo> memoryRoutineDetailInfosTracs = dataInfo.getMemoryRoutineDetailInfosTracs();
            ArrayList<MemoryRoutineTaceOrTurnsInfo> memoryRoutineDetailInfosTruns = dataInfo.getMemoryRoutineDetailInfosTruns();
            // Its result arrives in uploadMemoryRoutineRawData, where the non-empty field makes it
            // only clear the stored JSON.
            memoryRouteModel.liteKrnaviUploadMemoryRoutineRawData(memory_routine_name, memoryRoutineDetailInfosTracs, memoryRoutineDetailInfosTruns);
        }
    };

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                float accuracy = amapLocation.getAccuracy();
                // The timestamp is relative to memoryRouteStartTime, not taken from the fix
                // itself.
                KrGPS krGPS = new KrGPS(amapLocation.getLatitude(), amapLocation.getLongitude(), System.currentTimeMillis() - memoryRouteStartTime);
                krGPS.accuracy = accuracy;
                gpsTraces.add(krGPS);
                LatLng local = new LatLng(krGPS.latLng.latitude, krGPS.latLng.longitude);
                addMarkMap(local, 2);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            if (mLocationOption.isOnceLocationLatest()) {
                mLocationOption.setOnceLocationLatest(true);
            }
            mlocationClient.setLocationOption(mLocationOption);
            mLocationOption.setInterval(2000);
            mlocationClient.startLocation();
        }
    }

    /**
     * Writes the raw inputs to disk, fuses them into trace and turns, merges them with any
     * downloaded history and starts the first walk query. Every failure ends the screen through an
     * error prompt.
     */
    public void testALL() {
        // Runs before any check, so even a session with no points is written to disk.
        SaveFile.WriteRouteMemoryGPSAndPDRToDisk(gpsTraces, pdrTraces);
        // Either source empty, for example 40 GPS fixes and 0 PDR points, ends the screen with the
        // data-error prompt.
        if (gpsTraces.size() < 1 || pdrTraces.size() < 1) {
            if (customProgressDialog != null && customProgressDialog.isShow()) {
                customProgressDialog.dismiss();
            }
            playCurrentLocation(1, getString(R.string.memory_data_error));
            finish();
            return;
        }
        // GetTurns reads from the same fusion object right after GetTrace.
        traceCurrent = mGPSPDRTrace.GetTrace(gpsTraces, pdrTraces);
        turnsCurrent = mGPSPDRTrace.GetTurns();
        if (traceCurrent.size() < 1) {
            if (customProgressDialog.isShow()) {
                customProgressDialog.dismiss();
            }
            memoryDataError();
            return;
        }
        // The current trace is added first, then each history trace from sendOriginDataToJNI.
        KrRouteMerge krRouteMerge = new KrRouteMerge();
        krRouteMerge.AddTrace(traceCurrent, turnsCurrent);
        //加入已下载的历史轨迹数据一起合并
        sendOriginDataToJNI(krRouteMerge);
        mTrace = krRouteMerge.GetMergedTrace();
        mNodes = krRouteMerge.GetNodes();
        LogUtils.e("onWalkRouteSearched ", "traceCurrent=" + traceCurrent.size() + " turnsCurrent=" + turnsCurrent.size() + " mTrace=" + mTrace.size() + "  mNodes=" + mNodes.size());
        // Fewer than two nodes leave no pair to search between, so the data-error path is taken.
        if (mNodes == null || mNodes.size() < 2) {
            memoryDataError();
            return;
        }
        // Starting at 1 makes the first query cover nodes 0 to 1. With 4 nodes the queries run
        // 0→1, end→2, end→3, then the count reaches 4 and the route is built.
        mSearchCount = 1;
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(mNodes.get(0).latitude, mNodes.get(0).longitude),
                new LatLonPoint(mNodes.get(1).latitude, mNodes.get(1).longitude));
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(mFromAndTo, 0);
        mRouteSerch.calculateWalkRouteAsyn(query);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        if (i == 1000) {
            // Ends as the last point of this result, so the next query starts where this walk
            // ended, not at the node. With no points in the result it stays at 0, 0.
            LatLonPoint point = new LatLonPoint(0, 0);
            List<WalkPath> walkPaths = walkRouteResult.getPaths();
            for (WalkPath path : walkPaths) {
                List<WalkStep> steps = path.getSteps();
                for (WalkStep step : steps) {
                    List<LatLonPoint> polyline = step.getPolyline();
                    for (LatLonPoint latLonPoint : polyline) {
                        point = latLonPoint;
                        mAMapRoute.add(new KrLatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                        Log.e(TAG, "onWalkRouteSearched " + latLonPoint.toString() + "         " + mSearchCount);
                    }
                }
            }
            mSearchCount++;
            // Once every node has been reached, the gathered walk route and the merged trace go to
            // testCreateRoute.
            if (mSearchCount >= mNodes.size()) {
                testCreateRoute(mTrace, mAMapRoute);
            } else {
                RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(point.getLatitude(), point.getLongitude()),
                        new LatLonPoint(mNodes.get(mSearchCount).latitude, mNodes.get(mSearchCount).longitude));
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(mFromAndTo, 0);
                mRouteSerch.calculateWalkRouteAsyn(query);
            }
        } else {
            new Thread(runnableErrorDataSave).start();
        }
    }

    /**
     * Builds navigation segments from the merged trace and the walk route, draws their POIs and
     * writes them to disk. Fewer than two segments end with an error; otherwise the merged upload
     * starts.
     */
    public void testCreateRoute(ArrayList<KrLatLng> trace, ArrayList<KrLatLng> aMapRoute) {
        KrRouteCreator krRouteCreator = new KrRouteCreator(trace);
        krRouteCreator.SetAMapRoute(aMapRoute);
        krRouteSegments = krRouteCreator.GetNaviRoute();
        List<KrLatLng> krLatLngs = new ArrayList<>();
        for (KrRouteSegment segment : krRouteSegments) {
            double latitude = segment.poi.latitude;
            double longitude = segment.poi.longitude;
            KrLatLng krLatLng = new KrLatLng(latitude, longitude);
            krLatLngs.add(krLatLng);
        }
        krDrawPolyLine3(krLatLngs);
        SaveFile.WriteRouteMemoryKrRouteSegmentToDisk(krRouteSegments);
        if (krRouteSegments == null || krRouteSegments.size() < 2) {
            memoryDataError();
        } else {
            upLoadTracAndTurnsAndRouteMerge();
        }
    }

    /**
     * TODO:提示数据错误
     */
    private void memoryDataError() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mGPSPDRTrace.GetTraceMoveDistance() < 50) {
                    playCurrentLocation(1, getString(R.string.memory_move_short));
                } else {
                    playCurrentLocation(1, getString(R.string.memory_data_error));
                }
                finish();
            }
        }, 200);
    }

    /**
     * Sends one detail entry per segment with the summed length; segments of 12.5 and 30 give
     * 42.5. Success continues in uploadMemoryRoutineMergedSuccess.
     */
    private void upLoadTracAndTurnsAndRouteMerge() {
        ArrayList<MemoryRoutineDetailInfo> memoryRoutineDetailInfos = new ArrayList<>();
        float memory_route_length = 0f;
        for (KrRouteSegment segment : krRouteSegments) {
            // The constructor takes longitude before latitude, unlike the trace entries.
            MemoryRoutineDetailInfo mCurrentRouteSegment = new MemoryRoutineDetailInfo(
                    segment.poi.id,
                    segment.poi.name,
                    (float) segment.poi.longitude,
                    (float) segment.poi.latitude,
                    segment.shake,
                    segment.action,
                    segment.routeType,
                    segment.angle,
                    segment.length);
            memoryRoutineDetailInfos.add(mCurrentRouteSegment);
            memory_route_length += segment.length;
        }
        memoryRouteModel.liteKrnaviUploadMemoryRoutineMergedData(memory_routine_name, memory_route_length, memoryRoutineDetailInfos);
    }

    @Override
    public void uploadMemoryRoutineMergedSuccess() {
        ArrayList<MemoryRoutineTaceOrTurnsInfo> memoryRoutineDetailInfosTracs = new ArrayList<>();
        ArrayList<MemoryRoutineTaceOrTurnsInfo> memoryRoutineDetailInfosTruns = new ArrayList<>();
        for (KrGPS krGPS : traceCurrent) {
            memoryRoutineDetailInfosTracs.add(new MemoryRoutineTaceOrTurnsInfo((float) krGPS.latLng.latitude, (float) krGPS.latLng.longitude, krGPS.course, krGPS.velocity, krGPS.accuracy, krGPS.timeStamp));
        }
        for (KrGPS krGPS : turnsCurrent) {
            memoryRoutineDetailInfosTruns.add(new MemoryRoutineTaceOrTurnsInfo((float) krGPS.latLng.latitude, (float) krGPS.latLng.longitude, krGPS.course, krGPS.velocity, krGPS.accuracy, krGPS.timeStamp));
        }
        memoryRouteModel.liteKrnaviUploadMemoryRoutineRawData(memory_routine_name, memoryRoutineDetailInfosTracs, memoryRoutineDetailInfosTruns);
    }

    /**
     * A success for the stored session only clears it. Otherwise the success prompt plays only
     * when no failed-session JSON is pending, and the activity finishes.
     */
    @Override
    public void uploadMemoryRoutineRawData() {
        if (!TextUtils.isEmpty(memoryRouteErrorDataJson)) {
            memoryRouteErrorDataJson = null;
            SpUtils.putMemoryRouteErrorDataJson("");
            return;
        }
        if (customProgressDialog != null && customProgressDialog.isShow()) {
            customProgressDialog.dismiss();
        }
        if (TextUtils.isEmpty(SpUtils.getMemoryRouteErrorDataJson())) {
            playCurrentLocation(1, "路线记忆成功，已保存到收藏夹中");
        } else {
            memoryRouteErrorDataJson = null;
        }
        finish();
    }

    @Override
    public void memoryRouteModelError(String s) {
        memoryRouteErrorDataJson = null;
        new Thread(runnableErrorDataSave).start();
    }

    /**
     * Only walk queries are issued, so the bus, drive and ride callbacks have nothing to handle.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * The location client is stopped and destroyed in onDestroy instead of here.
     */
    @Override
    public void deactivate() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Color codes: 0 yellow, 1 and 4 green, 2 purple, 3 gray, anything else blue. The icon is
     * centred on the point and decoded from resources on each call.
     */
    private void addMarkMap(LatLng local, int color) {
        int i = R.drawable.green;
        switch (color){
            case 0:
                i=R.drawable.yellow;
                break;
            case 1:
            case 4:
                break;
            case 2:
                i=R.drawable.purple;
                break;
            case 3:
                i=R.drawable.gray;
                break;
            default:
                i=R.drawable.blue;
                break;
        }

        Bitmap bMap = BitmapFactory.decodeResource(getResources(), i);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        MarkerOptions options = new MarkerOptions()
                .anchor((float) 0.5, (float) 0.5)
                .icon(des)
                .position(local);
        aMap.addMarker(options);
    }

    /**
     * Each point gets a gray marker, the camera zooms to 19, and one polyline 10 wide joins the
     * points.
     */
    public void krDrawPolyLine3(List<KrLatLng> list) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (int i = 0; i < list.size(); i++) {
            double latitude = list.get(i).latitude;
            double longitude = list.get(i).longitude;
            final LatLng latLng = new LatLng(latitude, longitude);
            latLngs.add(latLng);
            addMarkMap(latLng, 3);
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
        // Each channel falls in 0 to 254, since the random value is below 1; 0.999 × 255 truncates
        // to 254.
        int R = (int) (Math.random() * 255);
        int G = (int) (Math.random() * 255);
        int B = (int) (Math.random() * 255);
        aMap.addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .width(10)
                .color(Color.argb(255, R, G, B)));

    }

    /**
     * Turns each downloaded routine into KrGPS trace and turn lists, appends them to traceAll and
     * turnsAll, then feeds every stored pair into the merge.
     */
    private void sendOriginDataToJNI(KrRouteMerge krRouteMerge) {
        if (MemoryRoutineRawBeans == null || MemoryRoutineRawBeans.size() < 1) {
            return;
        }
        for (liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean routineBean : MemoryRoutineRawBeans) {
            liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean routine = routineBean.getRoutine();
            // Trace and turn points are copied field by field: accuracy, course, timestamp,
            // velocity and position.
            List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TraceBean> trace = routine.getTrace();
            List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TurnBean> turn = routine.getTurn();
            ArrayList<KrGPS> memoryTrace = new ArrayList<>();
            ArrayList<KrGPS> memoryTurn = new ArrayList<>();
            KrGPS krgps;
            for (liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TraceBean traceBean : trace) {
                krgps = new KrGPS();
                krgps.accuracy = traceBean.getMemory_point_accuracy();
                krgps.course = traceBean.getMemory_point_course();
                krgps.timeStamp = traceBean.getMemory_point_timestamp();
                krgps.velocity = traceBean.getMemory_point_velocity();
                krgps.latLng = new KrLatLng(traceBean.getMemory_point_latitude(), traceBean.getMemory_point_longitude());
                memoryTrace.add(krgps);
            }
            traceAll.add(memoryTrace);
            for (liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TurnBean turnBean : turn) {
                krgps = new KrGPS();
                krgps.accuracy = turnBean.getMemory_point_accuracy();
                krgps.course = turnBean.getMemory_point_course();
                krgps.timeStamp = turnBean.getMemory_point_timestamp();
                krgps.velocity = turnBean.getMemory_point_velocity();
                krgps.latLng = new KrLatLng(turnBean.getMemory_point_latitude(), turnBean.getMemory_point_longitude());
                memoryTurn.add(krgps);
            }
            turnsAll.add(memoryTurn);
        }
        // Pairs by index, so each trace is merged with the turns from the same routine.
        for (int i = 0; i < traceAll.size(); i++) {
            krRouteMerge.AddTrace(traceAll.get(i), turnsAll.get(i));
        }
    }

    /**
     * mMapView.onCreate must run before getMap; when aMap already exists, its overlays are cleared
     * before it is fetched again.
     */
    private void initMapView(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        } else {
            aMap.clear();
            aMap = mMapView.getMap();
            setUpMap();
        }

        aMap.getUiSettings().setZoomGesturesEnabled(true);//允许缩放手势
        aMap.getUiSettings().setRotateGesturesEnabled(true);//允许旋转手势
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 设置地图模式为常规地图
        aMap.getUiSettings().setScrollGesturesEnabled(true);//允许扫动手势
        aMap.getUiSettings().setScaleControlsEnabled(true);//显示比例尺
        // The camera opens on the last position saved in SpUtils at zoom 19.
        LatLng latLng = SpUtils.getNowLatLonPoint();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));//移动地图
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_indactor_image));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

}
