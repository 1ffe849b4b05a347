/*
 * Records a walked route for later navigation and uploads it. GPS fixes come from the map location
 * client, while PDR points, voice recordings and the end-of-route signal arrive as messages on
 * mHandler, which is registered with BLEService. Message 51 ends recording and matches voices to
 * fixes. The next fix names the route from a nearby POI and asks MemoryRouteModel whether that
 * name exists. If it does, stored raw routines are downloaded and merged with the current trace,
 * or the route is renamed when merging is refused. The merged trace's nodes are then chained
 * through walking-route searches, and KrRouteCreator turns the result into segments. The segments
 * are uploaded first, then the raw trace, turns and voices, and the activity finishes. A timer
 * speaks progress and checks data health, and each failure path speaks a prompt and finishes.
 */
package cn.tormebex.litekrnavi.navi.memory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.AppManager;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineDetailInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineErrorDataInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineTaceOrTurnsInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.RecordVoice;
import cn.tormebex.litekrnavi.http.entity.beanRespond.MemoryRoutineVoiceBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineListModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineMergedDataModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineRawDataModel;
import cn.tormebex.litekrnavi.model.MemoryRouteModel;
import cn.tormebex.litekrnavi.navi.route.utils.MapSearchPoiControl;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoFind;
import cn.tormebex.litekrnavi.ui.glasses.BLEService;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.ui.glasses.bean.ServiceReceiverBean;
import cn.tormebex.litekrnavi.ui.glasses.utils.BLEUtils;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own walking-route search listener, its map's location source, the location
 * client's listener and the callback target of MemoryRouteModel, so every asynchronous result
 * lands back in this class.
 */
public class MemoryActivity extends BaseBluetoothTabActivity implements RouteSearch.OnRouteSearchListener,
        LocationSource, AMapLocationListener, MemoryRouteModel.MemoryRouteModelInterface {

    /**
     * Clicks on this button are routed to onViewClicked, which opens the finish dialog.
     */
    @BindView(R.id.button3)
    Button button3;
    /**
     * True while the finish dialog is open or after getPdrProgress, so the timer task skips its
     * spoken progress prompt.
     */
    private boolean isDialogShowing;
    /**
     * Static so arStartStandard can set it before the activity exists. A POI search result resets
     * it to 0, so each phase names the route from one search.
     */
    private static int memoryRouteGpsFirstOrEnd = 0;//0 无, 1 起点, 2 终点
    /**
     * Static, and set to true by handler message 51. Once it is true the timer task neither speaks
     * nor checks the data.
     */
    private static boolean memoryRouteEnd = false;
    /**
     * Filled by handler message 54 during recording and turned into voice beans when the route
     * ends.
     */
    ArrayList<RecordVoice> recordVoices = new ArrayList<>();
    private String TAG = "MemoryActivity:";
    /**
     * Built in two steps from POI results, "从" plus the start and then "到" plus the end, and given
     * a "_n" suffix when the downloaded routine cannot be merged.
     */
    private String memory_routine_name = "";
    /**
     * Set from the name check and used to build the new name's suffix, numberIndex + 1.
     */
    private int numberIndex;//中断分隔号
    /**
     * Fused trace of this recording from GetTrace, uploaded raw after the merged data and saved as
     * JSON when a walking search fails.
     */
    private ArrayList<KrGPS> traceCurrent = new ArrayList<>();
    /**
     * Turn points read from the same engine right after GetTrace, and uploaded or saved together
     * with traceCurrent.
     */
    private ArrayList<KrGPS> turnsCurrent = new ArrayList<>();
    /**
     * Downloaded traces, one list per stored routine, kept index-aligned with turnsAll so pair i
     * can be added to the merge together.
     */
    private ArrayList<ArrayList<KrGPS>> traceAll = new ArrayList<>();
    private ArrayList<ArrayList<KrGPS>> turnsAll = new ArrayList<>();
    /**
     * Raw routines downloaded for an existing name; cleared whenever the current trace must be
     * processed alone.
     */
    private List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean> MemoryRoutineRawBeans = new ArrayList<>();
    /**
     * Voice points with coordinates, first taken from the nearest GPS fix and later snapped onto
     * the created route.
     */
    private ArrayList<MemoryRoutineVoiceBean> MemoryRoutineVoiceBeans = new ArrayList<>();
    /**
     * Copy of the stored unsent-route JSON, read by runnableErrorDataUpload and nulled after a
     * later successful raw upload.
     */
    private String memoryRouteErrorDataJson;

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.button2)
    Button button2;

    /**
     * Taken from mMapView in initMapView, so nothing may use it before onCreate has run.
     */
    private AMap aMap;
    /**
     * Stored by activate; onLocationChanged records fixes only once it is set.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created once in activate and torn down in onDestroy; onPause switches it to background
     * location.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Last good fix, used as the centre of the 500 m POI search.
     */
    private double longitude;
    private double latitude;

    /**
     * Latest POI query. Each search replaces it, so results of older searches fail the equals
     * check and are dropped.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private RouteSearch mRouteSerch;
    private PoiInfoFind poiInfoFind;
    private CustomProgressDialog customProgressDialog;
    /**
     * Null until initAddTrace builds it. Each call of initAddTrace builds a new one, so traces
     * added earlier are dropped.
     */
    private KrRouteMerge routeMerge;
    /**
     * Split nodes of the merged trace; each consecutive pair gets one walking-route search.
     */
    private ArrayList<KrLatLng> mNodes;
    private ArrayList<KrLatLng> mTrace;
    /**
     * Index in mNodes of the node the pending walking search leads to; it equals mNodes.size()
     * when all legs have returned.
     */
    private int mSearchCount;
    /**
     * Points of every returned walking leg, appended in leg order and handed to KrRouteCreator as
     * one route.
     */
    private ArrayList<KrLatLng> mAMapRoute = new ArrayList<>();
    private ArrayList<KrRouteSegment> krRouteSegments;
    private MemoryRouteModel memoryRouteModel;
    /**
     * PDR/GPS fusion engine: GetTrace builds the fused trace, IsNormalData checks live data and
     * GetTraceMoveDistance picks the error prompt.
     */
    private KrGPSPDRTrace mGPSPDRTrace;
    /**
     * Fixes stamped with milliseconds since memoryRouteStartTime, the same time base the voice
     * matching uses.
     */
    private ArrayList<KrGPS> gpsTraces = new ArrayList<>();
    /**
     * PDR points appended by handler message 152.
     */
    private ArrayList<KrGPS> pdrTraces = new ArrayList<>();
    private long memoryRouteStartTime;
    private Timer memoryVoiceTimer;

    /**
     * Static entry point. Phase 1 makes the first POI result name the start, and NEW_TASK lets a
     * context that is not an activity start this screen.
     */
    public static void arStartStandard(Context context) {
        memoryRouteGpsFirstOrEnd = 1;
        memoryRouteEnd = false;
        Intent intent = new Intent();
        intent.setClass(context, MemoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Gives each recording the position of the GPS fix nearest in time. Example: fixes at 1000,
     * 3000 and 5000 with delta_time 3600 give gaps of 2600, 600 and 1400, so the fix at 3000 wins.
     * With no fixes, or all gaps at least 99999999, the default-constructed KrGPS is used. Results
     * are appended to MemoryRoutineVoiceBeans without clearing it first.
     */
    private void getMemoryRouteVoiceBeans(ArrayList<RecordVoice> recordVoices) {
        for (int i = 0; i < recordVoices.size(); i++) {
            RecordVoice recordVoice = recordVoices.get(i);
            Long delta_time = recordVoice.getDelta_time();
            KrGPS minGPS = new KrGPS();
            // Starting bound: only a gap below it can replace the default minGPS.
            long minTime = 99999999;
            for (int j = 0; j < gpsTraces.size(); j++) {
                KrGPS krGPS = gpsTraces.get(j);
                long subTime = Math.abs(krGPS.timeStamp - delta_time);
                if (subTime < minTime) {
                    minTime = subTime;
                    minGPS = krGPS;
                }
            }
            MemoryRoutineVoiceBean memoryRoutineVoiceBean = new MemoryRoutineVoiceBean();
            memoryRoutineVoiceBean.setMemory_point_latitude(minGPS.latLng.latitude);
            memoryRoutineVoiceBean.setMemory_point_longitude(minGPS.latLng.longitude);
            memoryRoutineVoiceBean.setMemory_point_voice_name(recordVoice.getRecord_name());
            MemoryRoutineVoiceBeans.add(memoryRoutineVoiceBean);
        }
        LogUtils.e("getMemoryRouteVoiceBeans ", "MemoryRoutineVoiceBeans.size()  " + MemoryRoutineVoiceBeans.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory);
        ButterKnife.bind(this);
        initMapView(savedInstanceState);
        initBoot();
        BLEService.initHandler(mHandler);
        // The timer is only null here on first use, or after stopMemoryTimer nulled it.
        if (memoryVoiceTimer == null) {
            memoryVoiceTimer = new Timer();
        }
        memoryVoiceTimer.schedule(memoryTimerTask, 50 * 1000, 30 * 1000);
    }

    /**
     * Cancels and nulls the timer and its task, so calling it again does nothing. It is called
     * from onDestroy and after the raw upload succeeds.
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

    private void initBoot() {
        // The activity is the search listener, so leg results come back to onWalkRouteSearched.
        mRouteSerch = new RouteSearch(this);
        mRouteSerch.setRouteSearchListener(this);
        // The model reports through the MemoryRouteModelInterface methods below, starting with
        // memoryRoutineRequestNameSuccess.
        memoryRouteModel = new MemoryRouteModel(this, this);
        // Recording start time kept in preferences; it is subtracted from each fix's clock time.
        memoryRouteStartTime = SpUtils.getMemoryRouteStartTime();
        mGPSPDRTrace = new KrGPSPDRTrace();
        customProgressDialog = new CustomProgressDialog(this, getString(R.string.memory_data_merging));
    }


    /**
     * Only button3 has a case; a click on button2 does nothing here.
     */
    @OnClick({R.id.button2, R.id.button3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button3:
                // Shows the finish dialog, then stops the timer at once, whatever answer is given
                // later.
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
     * Sets isDialogShowing to mute the timer's prompt while the dialog is open. Confirming only
     * finishes the activity and uploads nothing.
     */
    private void memoryRouteFinish() {
        isDialogShowing = true;
        DialogUtils.getInstance().memoryRouteFinsh(this, new DialogUtils.MemoryRouteFinishInterface() {
            @Override
            public void memoryRouteFinishInterfaceYes() {
                isDialogShowing = false;
                finish();
            }
        });
    }

    /**
     * Left empty, so the base class's back action has no effect on this screen.
     */
    @Override
    public void onBackClick() {

    }

    @Override
    public void memoryRoutineRequestNameSuccess(boolean is_exist, int number_index) {
        LogUtils.saveAppLog("is_exist =" + is_exist);
        if (is_exist) {
            numberIndex = number_index;
            memoryRouteModel.liteKrnaviDownloadMemoryRoutineRawData(memory_routine_name, 1);
        } else {
            getPdrProgress();
            // Clearing the history first makes sendOriginDataToJNI add nothing to the merge.
            MemoryRoutineRawBeans.clear();
            initAddTrace();
            // initAddTrace returns early after reporting an error, so a route is only built when
            // routeMerge exists.
            if (routeMerge != null) {
                initRouteCreat();
            }
        }
    }

    /**
     * Turns the recorded GPS and PDR into the fused trace and starts a new merge with it, then
     * adds the downloaded history. Raw data is written to disk first, even when it is empty. Both
     * inputs need at least one point, or memoryDataError ends the activity.
     */
    private void initAddTrace() {
        LogUtils.e("onWalkRouteSearched ", "gpsTraces=" + gpsTraces.size()
                + " pdrTraces=" + pdrTraces.size());
        writeFileToDisk(gpsTraces, pdrTraces);
        if (gpsTraces.size() < 1 || pdrTraces.size() < 1) {
            customProgressDialog.dismiss();
            memoryDataError("gpsTraces.size() < 1");
            return;
        }
        traceCurrent = mGPSPDRTrace.GetTrace(gpsTraces, pdrTraces);
        // GetTurns takes no input, so it is read right after GetTrace on the same engine.
        turnsCurrent = mGPSPDRTrace.GetTurns();
        if (traceCurrent.size() < 1) {
            customProgressDialog.dismiss();
            memoryDataError("traceCurrent.size() < 1");
            return;
        }
        routeMerge = new KrRouteMerge();
        LogUtils.saveAppLog("AddTrace : 开始");
        // The current trace is added before the history, so it is the first trace of the merge.
        routeMerge.AddTrace(traceCurrent, turnsCurrent);
        LogUtils.saveAppLog("AddTrace : 结束");
        sendOriginDataToJNI();
    }

    /**
     * Writes one text file per source under "1fbvoice" on external storage, named by the current
     * time, e.g. "12:30:05gps.txt". Each line is longitude,latitude,timeStamp,accuracy. Any
     * exception is only printed, so a write failure never stops route processing.
     */
    private void writeFileToDisk(ArrayList<KrGPS> gpsTraces, ArrayList<KrGPS> pdrTraces) {
        LogUtils.saveAppLog("writeFileToDisk===>");
        try {
            File dstFolder = Environment.getExternalStorageDirectory();
            long lTime = System.currentTimeMillis();
            Date dDate = new Date(lTime);
            SimpleDateFormat bSdf = new SimpleDateFormat("HH:mm:ss");
            String sDate = bSdf.format(dDate);
            File fileGPS = new File(dstFolder, "/1fbvoice/" + sDate + "gps.txt");
            File filePDR = new File(dstFolder, "/1fbvoice/" + sDate + "pdr.txt");

            // A file from the same second is replaced, not appended to.
            if (filePDR.exists()) {
                filePDR.delete();
            }
            filePDR.createNewFile();
            FileOutputStream outputStreamPDR = new FileOutputStream(filePDR);

            if (fileGPS.exists()) {
                fileGPS.delete();
            }
            fileGPS.createNewFile();
            FileOutputStream outputStreamGPS = new FileOutputStream(fileGPS);

            for (KrGPS krGPS : gpsTraces) {
                String line = krGPS.latLng.longitude + "," + krGPS.latLng.latitude + "," + krGPS.timeStamp + ","
                        + krGPS.accuracy + "\n";
                byte[] temp = line.getBytes();
                outputStreamGPS.write(temp, 0, temp.length);
            }
            outputStreamGPS.close();

            for (KrGPS krPDR : pdrTraces) {
                String line = krPDR.latLng.longitude + "," + krPDR.latLng.latitude + "," + krPDR.timeStamp + ","
                        + krPDR.accuracy + "\n";
                byte[] temp = line.getBytes();
                outputStreamPDR.write(temp, 0, temp.length);
            }
            outputStreamPDR.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the progress dialog but sets isDialogShowing, which keeps the timer's spoken progress
     * muted from here on.
     */
    private void getPdrProgress() {
        customProgressDialog.dismiss();
        isDialogShowing = true;
    }

    @Override
    public void downloadMergedVoice(List<MemoryRoutineVoiceBean> memoryRoutineVoiceBeans) {

    }

    @Override
    public void downloadMemoryRoutineRawDataSuccess(List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean> memoryRoutineBeans, int is_continued) {
        MemoryRoutineRawBeans = memoryRoutineBeans;
        initAddTrace();
        // A null routeMerge means initAddTrace has already reported an error and finished.
        if (routeMerge == null) {
            return;
        }
        LogUtils.e(TAG, " JudgeCanMerged =" + routeMerge.JudgeCanMerged());
        //        是否可以合并
        if (routeMerge.JudgeCanMerged()) {
            getPdrProgress();
            initRouteCreat();
        } else {
            //不能合并创建新文件
            memory_routine_name = memory_routine_name + "_" + (numberIndex + 1);
            MemoryRoutineRawBeans.clear();
            // Runs initAddTrace again with empty history, so the new merge holds only the current
            // trace.
            initAddTrace();
            initRouteCreat();
        }
    }

    @Override
    public void uploadMergedVoice() {
    }

    @Override
    public void memoryDeleteMemoryRoutineSuccess(int result) {

    }

    @Override
    public void memoryRouteModelError(String error) {
        playCurrentLocation(1, getString(R.string.memory_net_work_low));
        finish();
    }

    @Override
    public void renameMemoryRoutineSuccess() {

    }

    @Override
    public void renameMemoryRoutineFailure(String error) {

    }

    @Override
    public void downloadMemoryRoutineListSuccess(List<liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean> memoryRoutineBeans) {

    }

    @Override
    public void downloadMemoryRoutineMergedSuccess(List<liteKrnaviDownloadMemoryRoutineMergedDataModel.DataBean.MemoryRoutineBean> memoryRoutineMergedBeans) {

    }

    @Override
    public void refreshUI(int code, String text) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("999999999", " onPause");
        if (mlocationClient != null) {
            mlocationClient.enableBackgroundLocation(2001, NotificationUtils.buildNotification(mContext));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.e("999999999", " onDestroy");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("999999999", " onDestroy");
        customProgressDialog.dismiss();
        stopMemoryTimer();
        if (mlocationClient != null) {
            mlocationClient.disableBackgroundLocation(true);
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * The MapView lifecycle call must come before getMap. The camera then starts at the last saved
     * position at zoom 19.
     */
    private void initMapView(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        } else {
            // If a map already exists, its overlays are cleared before it is taken again.
            aMap.clear();
            aMap = mMapView.getMap();
            setUpMap();
        }
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(true);
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setScrollGesturesEnabled(true);
        //显示比例尺控件
        aMap.getUiSettings().setScaleControlsEnabled(true);

        LatLng latLng = SpUtils.getNowLatLonPoint();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
    }

    /**
     * Uses a custom icon for the location dot and makes the accuracy circle fully transparent
     * (alpha 0), so only the icon shows.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_indactor_image));//设置定位标志图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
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
            // 设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            mlocationClient.startLocation();//启动定位
        }
    }

    /**
     * Left empty; the client keeps running until onDestroy stops it.
     */
    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                float accuracy = amapLocation.getAccuracy();
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                KrGPS krGPS = new KrGPS(latitude, longitude, System.currentTimeMillis() - memoryRouteStartTime);
                krGPS.accuracy = accuracy;
                gpsTraces.add(krGPS);
                addMarkMap(new LatLng(krGPS.latLng.latitude, krGPS.latLng.longitude), 2);
                if (memoryRouteGpsFirstOrEnd != 0) {
                    PoiAroundSearch();
                }
            }
        }
    }

    /**
     * Searches the first 10 POIs of the listed categories within 500 m of the last fix, nearest
     * first, and uses the result to name the route's start or end.
     */
    private void PoiAroundSearch() {
        query = new PoiSearch.Query("", "餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|"
                + "商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|" +
                "地名地址信息|公共设施|汽车服务|汽车销售|汽车维修|摩托车服务", "");
        query.setPageSize(10);
        query.setPageNum(1);
        query.setDistanceSort(true);
        poiSearch = new PoiSearch(mContext, query);
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500, true);
        poiSearch.setBound(searchBound);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Only code 1000 is handled. On any other code the phase stays set, so the next
                // fix searches again.
                if (rCode == 1000) {
                    if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                        if (poiResult.getQuery().equals(query)) {// 是否是同一条
                            List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据
                            if (poiItems != null && poiItems.size() > 0) {
                                // The name is looked up from the position and heading first, and
                                // taken from the returned POI list only when that gives an empty
                                // string.
                                poiInfoFind = MapSearchPoiControl.searchPoi(latitude, longitude, calAngle);
                                if (TextUtils.isEmpty(poiInfoFind.getPoiString())) {
                                    poiInfoFind = MapSearchPoiControl.getPoiString(poiItems, latitude, longitude, calAngle);
                                }
                                LogUtils.e("22222222 ", "memoryRouteGpsFirstOrEnd " + memoryRouteGpsFirstOrEnd);
                                if (memoryRouteGpsFirstOrEnd == 1) {
                                    if (!TextUtils.isEmpty(poiInfoFind.getPoiString())) {
                                        // Start phase: with no POI name, the saved current address
                                        // is used.
                                        memory_routine_name = "从" + poiInfoFind.getPoiString();
                                    } else {
                                        memory_routine_name = "从" + SpUtils.getNowAddress();
                                    }

                                    // The runnable reads poiInfoFind 500 ms later, so a newer
                                    // result stored in that time is what gets sent.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                                            serviceReceiverBean.setMemoryRoutePoiNow(poiInfoFind.getPoiString());
                                            serviceReceiverBean.setCode(19);
                                            BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                                            LogUtils.saveAppLog("起点：" + poiInfoFind.getPoiString());

                                        }
                                    }, 500);
                                } else if (memoryRouteGpsFirstOrEnd == 2) {
                                    // End phase: the end POI is appended even when its name is
                                    // empty, and the name check then starts the upload chain.
                                    memory_routine_name = memory_routine_name + "到" + poiInfoFind.getPoiString();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                                            serviceReceiverBean.setMemoryRoutePoiNow(poiInfoFind.getPoiString());
                                            serviceReceiverBean.setCode(19);
                                            BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                                            LogUtils.saveAppLog("终点：" + poiInfoFind.getPoiString()+"---"+MyUtils.getTimeString());

                                        }
                                    }, 500);
                                    memoryRouteModel.liteKrnaviMemoryRoutineRequestName(memory_routine_name);
                                }
                                // Reached only when the search returned POIs, so an empty page
                                // leaves the phase set for another try.
                                memoryRouteGpsFirstOrEnd = 0;
                                LogUtils.e(TAG, "memory_routine_name  " + memory_routine_name);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Takes the merged trace and its split nodes and starts the first walking search, from node 0
     * to node 1. At least two nodes are needed, or memoryDataError ends the activity.
     * onWalkRouteSearched chains the remaining legs.
     */
    private void initRouteCreat() {
        LogUtils.saveAppLog("initRouteCreat =====1");
        mTrace = routeMerge.GetMergedTrace();  //获取拼接后的轨迹

        mNodes = routeMerge.GetNodes();  //获取合并后的分割节点
        LogUtils.e("onWalkRouteSearched ", "traceCurrent=" + traceCurrent.size() + " turnsCurrent=" + turnsCurrent.size()
                + " mTrace=" + mTrace.size() + "  mNodes=" + mNodes.size());
        if (mNodes == null || mNodes.size() < 2) {
            memoryDataError("mNodes == null && mNodes.size() < 2");
            return;
        }


        LogUtils.saveAppLog("initRouteCreat =====2");
        // 1 marks mNodes[1] as the target of the pending search.
        mSearchCount = 1;
        KrLatLng start = mNodes.get(0);
        KrLatLng end = mNodes.get(1);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(
                start.latitude, start.longitude), new LatLonPoint(end.latitude, end.longitude));
        RouteSearch.WalkRouteQuery mWalkquery = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        mRouteSerch.calculateWalkRouteAsyn(mWalkquery);
        LogUtils.saveAppLog("initRouteCreat =====3");
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        if (i == 1000) {
            LogUtils.saveAppLog("onWalkRouteSearched  i=1000");

            // Holds the last point seen; it stays at (0, 0) when the result has no points.
            LatLonPoint latLonPoint = new LatLonPoint(0, 0);

            for (WalkPath walkPath : walkRouteResult.getPaths()) {
                for (WalkStep walkStep : walkPath.getSteps()) {
                    for (LatLonPoint p : walkStep.getPolyline()) {
                        latLonPoint = p;
                        mAMapRoute.add(new KrLatLng(p.getLatitude(), p.getLongitude()));
                        Log.e(TAG, "onWalkRouteSearched " + p.toString() + "         " + mSearchCount);
                    }
                }
            }

            mSearchCount++;
            LogUtils.saveAppLog("mSearchCount = " + mSearchCount);
            LogUtils.saveAppLog("mNodes.size = " + mNodes.size());

            if (mSearchCount == mNodes.size()) {
                // Counts completed route builds; the count is only logged.
                callApi++;
                LogUtils.saveAppLog("Memory callApi time  =" + callApi);

                testCreateRoute(mTrace, mAMapRoute);
            } else {
                // 从上一段终点继续查找到下一个节点的步行路线
                KrLatLng end2 = mNodes.get(mSearchCount);
                // The next leg starts at the last point of the previous leg, not at the node, so
                // the legs join end to end.
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(
                        latLonPoint.getLatitude(), latLonPoint.getLongitude()),
                        new LatLonPoint(end2.latitude, end2.longitude));
                RouteSearch.WalkRouteQuery mWalkquery = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
                mRouteSerch.calculateWalkRouteAsyn(mWalkquery);
            }
        } else {
            LogUtils.saveAppLog("onWalkRouteSearched  i!=1000");
            Thread thread = new Thread(runnableErrorDataSave);
            thread.start();
        }

    }

    /**
     * Only walking routes are requested, so this and the next two result callbacks have nothing to
     * do.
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
     * Combines the merged trace with the walking route into navigation segments, moves voice
     * points onto the route, draws the segment POIs and saves the segments to disk. Fewer than two
     * segments is reported as a data error; otherwise the segments are uploaded.
     */
    public void testCreateRoute(ArrayList<KrLatLng> mTrace, ArrayList<KrLatLng> mAMapRoute) {
        KrRouteCreator krRouteCreator = new KrRouteCreator(mTrace);
        krRouteCreator.SetAMapRoute(mAMapRoute);
        krRouteSegments = krRouteCreator.GetNaviRoute();
        if (MemoryRoutineVoiceBeans.size() > 0) {
            for (MemoryRoutineVoiceBean memoryRoutineVoiceBeansTemp : MemoryRoutineVoiceBeans) {
                LogUtils.saveAppLog("lat:" + memoryRoutineVoiceBeansTemp.getMemory_point_latitude() + "\n"
                        + " lng:" + memoryRoutineVoiceBeansTemp.getMemory_point_longitude() + "\n" +
                        " voice_name:" + memoryRoutineVoiceBeansTemp.getMemory_point_voice_name());
            }
            //提取中间变量
            ArrayList<KrGPS> before_locus_markers = new ArrayList<>();
            // Only latitude and longitude are set; the other KrGPS fields keep their defaults.
            for (MemoryRoutineVoiceBean memoryRoutineVoiceBeansTemp : MemoryRoutineVoiceBeans) {
                KrGPS krGPS_temp = new KrGPS();
                krGPS_temp.latLng.longitude = memoryRoutineVoiceBeansTemp.getMemory_point_longitude();
                krGPS_temp.latLng.latitude = memoryRoutineVoiceBeansTemp.getMemory_point_latitude();
                before_locus_markers.add(krGPS_temp);
            }
            ArrayList<KrGPS> current_locus_markers = krRouteCreator
                    .GetVoiceMarkGPS(before_locus_markers);
            // Pairs results by index, so GetVoiceMarkGPS must return one point per voice bean, in
            // the same order.
            for (int i = 0; i < MemoryRoutineVoiceBeans.size(); i++) {
                MemoryRoutineVoiceBean memoryRoutineVoiceBeansTemp = MemoryRoutineVoiceBeans.get(i);
                KrGPS krGPS_temp = current_locus_markers.get(i);
                memoryRoutineVoiceBeansTemp.setMemory_point_latitude(krGPS_temp.latLng.latitude);
                memoryRoutineVoiceBeansTemp.setMemory_point_longitude(krGPS_temp.latLng.longitude);
            }
            for (MemoryRoutineVoiceBean memoryRoutineVoiceBeansTemp : MemoryRoutineVoiceBeans) {
                LogUtils.saveAppLog("convert_lat:" + memoryRoutineVoiceBeansTemp.getMemory_point_latitude() + "\n"
                        + " convert_lng:" + memoryRoutineVoiceBeansTemp.getMemory_point_longitude() + "\n" +
                        " voice_name:" + memoryRoutineVoiceBeansTemp.getMemory_point_voice_name());
            }
        }


        ArrayList<KrLatLng> nodes = new ArrayList<>();
        for (KrRouteSegment krRouteSegment : krRouteSegments) {
            double latitude = krRouteSegment.poi.latitude;
            double longitude = krRouteSegment.poi.longitude;
            nodes.add(new KrLatLng(latitude, longitude));
        }
        krDrawPolyLine3(nodes);
        SaveFile.WriteRouteMemoryKrRouteSegmentToDisk(krRouteSegments);
        // The drawing and the disk write above run before this size check.
        if (krRouteSegments == null || krRouteSegments.size() < 2) {
            memoryDataError("testCreateRoute()");
        } else {
            LogUtils.saveAppLog("krRouteSegments size =" + krRouteSegments.size());
            LogUtils.saveAppLog("upLoadTracAndTurnsAndRouteMerge");
            upLoadTracAndTurnsAndRouteMerge();
        }
    }

    /**
     * Speaks one of two prompts, tells the service through a broadcast (code 51, memory route code
     * 2) that recording ended, and finishes. A move distance below 50 means the walk was too
     * short. Example: 30 gives the short-move prompt, while 80 gives the data-error prompt.
     */
    private void memoryDataError(String index) {
        LogUtils.saveAppLog("memoryDataError : index=" + index);
        customProgressDialog.dismiss();
        float moveDistance = mGPSPDRTrace.GetTraceMoveDistance();

        if (moveDistance < 50) {
            LogUtils.saveAppLog("memoryDataError moveDistance < 50");
            playCurrentLocation(1, getString(R.string.memory_move_short));
        } else {
            LogUtils.saveAppLog("memoryDataError 路线数据异常");
            playCurrentLocation(1, getString(R.string.memory_data_error));
        }

        ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
        serviceReceiverBean.setMemoryRouteCode(2);
        serviceReceiverBean.setCode(51);
        BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
        LogUtils.saveAppLog("memoryDataError 中finish");
        finish();
    }

    /**
     * Converts each segment to a detail record and sums segment lengths into the route distance.
     * Example: lengths 12.5, 30 and 7.5 total 50. Coordinates are cast to float, which keeps about
     * seven significant digits. Success continues in uploadMemoryRoutineMergedSuccess.
     */
    private void upLoadTracAndTurnsAndRouteMerge() {
        //RouteMerged
        float memoryRouteDistance = 0;
        ArrayList<MemoryRoutineDetailInfo> MemoryRoutineDetailInfosMerge = new ArrayList<>();
        for (KrRouteSegment krRouteSegment : krRouteSegments) {
            MemoryRoutineDetailInfo memoryRoutineDetailInfo = new MemoryRoutineDetailInfo(krRouteSegment.poi.id,
                    krRouteSegment.poi.name, (float) krRouteSegment.poi.longitude, (float) krRouteSegment.poi.latitude,
                    krRouteSegment.shake, krRouteSegment.action, krRouteSegment.routeType, krRouteSegment.angle,
                    krRouteSegment.length);
            MemoryRoutineDetailInfosMerge.add(memoryRoutineDetailInfo);
            memoryRouteDistance = memoryRouteDistance + krRouteSegment.length;
        }
        LogUtils.saveAppLog("MemoryRoutineDetailInfosMerge size = " + MemoryRoutineDetailInfosMerge.size() +
                " memory_routine_distance :" + memoryRouteDistance);
        memoryRouteModel.liteKrnaviUploadMemoryRoutineMergedData(memory_routine_name, memoryRouteDistance,
                MemoryRoutineDetailInfosMerge);
    }

    @Override
    public void uploadMemoryRoutineMergedSuccess() {
        //RouteMerge Success

        //Raw
        ArrayList<MemoryRoutineTaceOrTurnsInfo> MemoryRoutineDetailInfosTracs = new ArrayList<>();
        ArrayList<MemoryRoutineTaceOrTurnsInfo> MemoryRoutineDetailInfosTruns = new ArrayList<>();
        for (KrGPS krGPS : traceCurrent) {
            MemoryRoutineTaceOrTurnsInfo infosTracs = new MemoryRoutineTaceOrTurnsInfo((float) krGPS.latLng.latitude,
                    (float) krGPS.latLng.longitude, krGPS.course, krGPS.velocity, krGPS.accuracy, krGPS.timeStamp);
            MemoryRoutineDetailInfosTracs.add(infosTracs);
        }
        for (KrGPS krGPS : turnsCurrent) {
            MemoryRoutineTaceOrTurnsInfo infosTruns = new MemoryRoutineTaceOrTurnsInfo((float) krGPS.latLng.latitude,
                    (float) krGPS.latLng.longitude, krGPS.course, krGPS.velocity, krGPS.accuracy, krGPS.timeStamp);
            MemoryRoutineDetailInfosTruns.add(infosTruns);
        }
        LogUtils.saveAppLog("MemoryRoutineDetailInfosTracs size = " + MemoryRoutineDetailInfosTracs.size());
        LogUtils.saveAppLog("MemoryRoutineDetailInfosTruns size = " + MemoryRoutineDetailInfosTruns.size());
        LogUtils.saveAppLog("liteKrnaviUploadMemoryRoutineRawData");
        memoryRouteModel.liteKrnaviUploadMemoryRoutineRawData(memory_routine_name, MemoryRoutineDetailInfosTracs,
                MemoryRoutineDetailInfosTruns);

        //语音上传
        LogUtils.saveAppLog("MemoryRoutineVoiceBeans size = " + MemoryRoutineVoiceBeans.size());
        if (MemoryRoutineVoiceBeans.size() > 0) { //有录音上传
            memoryRouteModel.liteKrnaviUploadMobileMemoryRoutineMergedVoice(memory_routine_name, MemoryRoutineVoiceBeans);
        }
    }

    @Override
    public void uploadMemoryRoutineRawData() {
        //Raw Success
        customProgressDialog.dismiss();
        if (TextUtils.isEmpty(SpUtils.getMemoryRouteErrorDataJson())) {
            playCurrentLocation(1, "路线记忆成功，已保存到收藏夹中");
        } else {
            memoryRouteErrorDataJson = null;
        }
        stopMemoryTimer();
        finish();
    }

    /**
     * Draws the points as one polyline and a gray marker on each. The colour is random per call,
     * and each channel is 0 to 254 because the cast truncates.
     */
    public void krDrawPolyLine3(List<KrLatLng> lines) {
        int r = (int) (Math.random() * 255);
        int g = (int) (Math.random() * 255);
        int b = (int) (Math.random() * 255);
        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            LatLng latLng = new LatLng(lines.get(i).latitude, lines.get(i).longitude);
            latLngs.add(latLng);

            addMarkMap(latLng, 3);
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
        aMap.addPolyline((new PolylineOptions()).addAll(latLngs).width(10).color(Color.argb(255, r, g, b)));
    }

    /**
     * Maps a type to a marker drawable: types 1 and 4 share green, and any unlisted type gets
     * blue. The marker is centred on the point and its bitmap is decoded again on each call.
     */
    private void addMarkMap(LatLng latLng, int type) {
        int color_id;
        switch (type) {
            case 0:
                color_id = R.drawable.yellow;
                break;
            case 1:
                color_id = R.drawable.green;
                break;
            case 2:
                color_id = R.drawable.purple;
                break;
            case 3:
                color_id = R.drawable.gray;
                break;
            case 4:
                color_id = R.drawable.green;
                break;
            default:
                color_id = R.drawable.blue;
                break;
        }
        aMap.addMarker(new MarkerOptions()
                .anchor((float) 0.5, (float) 0.5)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), color_id)))
                .position(latLng));

    }

    /**
     * Converts each downloaded routine's trace and turn beans into KrGPS lists and adds them to
     * routeMerge after the current trace. traceAll and turnsAll are fields kept across calls, and
     * this method only appends to them. routeMerge must already exist, which initAddTrace ensures
     * by calling this last.
     */
    private void sendOriginDataToJNI() {
        LogUtils.saveAppLog("sendOriginDataToJNI");
        if (MemoryRoutineRawBeans != null && MemoryRoutineRawBeans.size() >= 1) {
            LogUtils.e(TAG, "66666666666666");
            for (liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean memoryRoutineBean : MemoryRoutineRawBeans) {
                liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean routine = memoryRoutineBean.getRoutine();
                List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TraceBean> traceBeans = routine.getTrace();
                List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TurnBean> turnBeans = routine.getTurn();
                ArrayList<KrGPS> traceList = new ArrayList<>();
                ArrayList<KrGPS> turnList = new ArrayList<>();
                for (liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TraceBean traceBean : traceBeans) {
                    KrGPS krGPS = new KrGPS();
                    krGPS.accuracy = traceBean.getMemory_point_accuracy();
                    krGPS.course = traceBean.getMemory_point_course();
                    krGPS.timeStamp = traceBean.getMemory_point_timestamp();
                    krGPS.velocity = traceBean.getMemory_point_velocity();
                    krGPS.latLng = new KrLatLng(traceBean.getMemory_point_latitude(), traceBean.getMemory_point_longitude());
                    traceList.add(krGPS);
                }
                traceAll.add(traceList);
                for (liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TurnBean turnBean : turnBeans) {
                    KrGPS krGPS = new KrGPS();
                    krGPS.accuracy = turnBean.getMemory_point_accuracy();
                    krGPS.course = turnBean.getMemory_point_course();
                    krGPS.timeStamp = turnBean.getMemory_point_timestamp();
                    krGPS.velocity = turnBean.getMemory_point_velocity();
                    krGPS.latLng = new KrLatLng(turnBean.getMemory_point_latitude(), turnBean.getMemory_point_longitude());
                    turnList.add(krGPS);
                }
                turnsAll.add(turnList);
            }
            LogUtils.saveAppLog("第1个for走完");
            // 把已下载的历史轨迹加入合并
            for (int i = 0; i < traceAll.size(); i++) {
                // traceAll and turnsAll grow together, one pair per routine, so index i addresses
                // one routine in both.
                ArrayList<KrGPS> traceList = traceAll.get(i);
                ArrayList<KrGPS> turnList = turnsAll.get(i);
                routeMerge.AddTrace(traceList, turnList);
            }
            LogUtils.saveAppLog("第2个for走完");
            LogUtils.e(TAG, "77777777777");
            return;
        }
        LogUtils.saveAppLog("MemoryRoutineRawBeans == null || MemoryRoutineRawBeans.size() < 1");
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 152:
                    KrGPS krPDR;

                    // The sender must put a KrGPS in obj, or the cast throws.
                    krPDR = (KrGPS) msg.obj;
                    pdrTraces.add(krPDR);
                    break;
                case 51:
                    // Voices are matched to fixes here, before the end POI starts trace
                    // processing, and phase 2 makes the next fix name the end.
                    memoryRouteEnd = true;
                    LogUtils.e(TAG, " ROUTE_MEMORY_OVER ");
                    getMemoryRouteVoiceBeans(recordVoices);

                    memoryRouteGpsFirstOrEnd = 2;
                    BLEService.routeMemorying = false;
                    break;

                case 54:
                    RecordVoice recordVoice = (RecordVoice) msg.obj;
                    recordVoices.add(recordVoice);
                    break;

                //蓝牙断开
                case 101:
                    LogUtils.e(TAG, " BLUETOOTH_DISCONNECTED");
                    BLEUtils.autoConnectedBluetooth(mContext);
                    break;

                case 104:
                    mHandler.removeMessages(201);
                    runnableDisconnect = null;
                    break;
                case 201:
                    // Posting 201 again first keeps the prompt repeating every 5 s until case 104
                    // removes it.
                    mHandler.sendEmptyMessageDelayed(201, 5000);
                    LogUtils.e("11111 ", "1111111111");
                    playCurrentLocation(1, "蓝牙已断开");
                    ServiceReceiverBean receiverBean = new ServiceReceiverBean();
                    receiverBean.setCode(108);
                    BLEUtils.sendBroadToService(mContext, receiverBean);
                    AppManager.getAppManager().finishActivity(MemoryActivity.class);
                    break;
            }
        }
    };

    /**
     * Same steps as message 201, but without re-posting; case 104 nulls it.
     */
    Runnable runnableDisconnect = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("11111 ", "1111111111");
            playCurrentLocation(1, "蓝牙已断开");
            ServiceReceiverBean receiverBean = new ServiceReceiverBean();
            receiverBean.setCode(108);
            BLEUtils.sendBroadToService(mContext, receiverBean);
            AppManager.getAppManager().finishActivity(MemoryActivity.class);
        }
    };

    private int callApi = 0;


    //保存本次数据，待下次上传
    Runnable runnableErrorDataSave = new Runnable() {
        @Override
        public void run() {
            LogUtils.saveAppLog("runnableErrorDataSave 进入");
            playCurrentLocation(1, getString(R.string.memory_net_work_low));
            finish();
            if (traceCurrent.size() < 1) {
                return;
            }
            ArrayList<MemoryRoutineTaceOrTurnsInfo> traceCurrent_temp = new ArrayList<>();
            ArrayList<MemoryRoutineTaceOrTurnsInfo> turnsCurrent_temp = new ArrayList<>();
            for (KrGPS krGPS : traceCurrent) {
                traceCurrent_temp.add(new MemoryRoutineTaceOrTurnsInfo((float) krGPS.latLng.latitude, (float) krGPS.latLng.longitude,
                        krGPS.course, krGPS.velocity, krGPS.accuracy, krGPS.timeStamp));
            }
            for (KrGPS krGPS : turnsCurrent) {
                turnsCurrent_temp.add(new MemoryRoutineTaceOrTurnsInfo((float) krGPS.latLng.latitude, (float) krGPS.latLng.longitude,
                        krGPS.course, krGPS.velocity, krGPS.accuracy, krGPS.timeStamp));
            }
            Gson gson = new Gson();
            MemoryRoutineErrorDataInfo memoryRoutineErrorDataInfo = new MemoryRoutineErrorDataInfo();
            memoryRoutineErrorDataInfo.setMemory_routine_name(memory_routine_name);
            memoryRoutineErrorDataInfo.setMemoryRoutineDetailInfosTracs(traceCurrent_temp);
            memoryRoutineErrorDataInfo.setMemoryRoutineDetailInfosTruns(turnsCurrent_temp);
            String errorJson = gson.toJson(memoryRoutineErrorDataInfo);
            // The empty write is followed at once by the JSON, so only the JSON remains.
            SpUtils.putMemoryRouteErrorDataJson("");
            SpUtils.putMemoryRouteErrorDataJson(errorJson);

            ServiceReceiverBean receiverBean = new ServiceReceiverBean();
            receiverBean.setMemoryRouteCode(2);
            receiverBean.setCode(51);
            BLEUtils.sendBroadToService(mContext, receiverBean);
            memory_routine_name = "";
            MemoryRoutineVoiceBeans.clear();
            pdrTraces.clear();
            gpsTraces.clear();
        }
    };
    //上传上次保存的数据
    Runnable runnableErrorDataUpload = new Runnable() {
        @Override
        public void run() {
            LogUtils.saveAppLog("上传上次保存的数据===>");
            memoryRouteErrorDataJson = SpUtils.getMemoryRouteErrorDataJson();
            if (TextUtils.isEmpty(memoryRouteErrorDataJson)) {
                LogUtils.saveAppLog("memoryRouteErrorDataJson=" + memoryRouteErrorDataJson);
                SpUtils.putMemoryRouteErrorDataJson("");
                return;
            }
            Gson gson = new Gson();
            MemoryRoutineErrorDataInfo errorDataInfo = gson.fromJson(memoryRouteErrorDataJson, MemoryRoutineErrorDataInfo.class);
            if (errorDataInfo == null) {
                LogUtils.saveAppLog("errorDataInfo=" + errorDataInfo);
                SpUtils.putMemoryRouteErrorDataJson("");
                return;
            }
            // This local name shadows the field, so the current recording's name is not changed.
            String memory_routine_name = errorDataInfo.getMemory_routine_name();
            LogUtils.saveAppLog("memory_routine_name=" + memory_routine_name);
            ArrayList<MemoryRoutineTaceOrTurnsInfo> traceCurrent_temp = errorDataInfo.getMemoryRoutineDetailInfosTracs();
            ArrayList<MemoryRoutineTaceOrTurnsInfo> turnsCurrent_temp = errorDataInfo.getMemoryRoutineDetailInfosTruns();
            memoryRouteModel.liteKrnaviUploadMemoryRoutineRawData(memory_routine_name, traceCurrent_temp, turnsCurrent_temp);
            SpUtils.putMemoryRouteErrorDataJson("");
            LogUtils.saveAppLog("runnableErrorDataUpload call api end");
        }
    };

    /**
     * Runs on the Timer thread, first after 50 s and then every 30 s (see onCreate); the data check
     * runs on the main thread. It only acts while SpUtils.getAvailable() is true and the route has
     * not ended. The progress prompt is skipped while a dialog is showing. IsNormalData returning 1
     * or 2 both end the recording the same way, and 0 continues.
     */
    TimerTask memoryTimerTask = new TimerTask() {
        @Override
        public void run() {
            // The spoken prompt is issued from the Timer thread, while the data check below is
            // posted to the main thread.
            if (SpUtils.getAvailable() && !memoryRouteEnd) {
                if (!isDialogShowing) {
                    playCurrentLocation(1, getString(R.string.memory_going));
                }
                if (mGPSPDRTrace == null) {
                    return;
                }
                // Posting to mHandler runs IsNormalData on the thread where mHandler appends PDR
                // points, so the lists are not read while that thread is adding to them.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int isNormal = mGPSPDRTrace.IsNormalData(gpsTraces, pdrTraces);
                        switch (isNormal) {
                            case 0:
                                break;
                            case 1:
                                playCurrentLocation(1, getString(R.string.memory_data_error));
                                ServiceReceiverBean receiverBean1 = new ServiceReceiverBean();
                                receiverBean1.setMemoryRouteCode(2);
                                receiverBean1.setCode(51);
                                BLEUtils.sendBroadToService(mContext, receiverBean1);
                                finish();
                                break;
                            case 2:
                                playCurrentLocation(1, getString(R.string.memory_data_error));
                                ServiceReceiverBean receiverBean2 = new ServiceReceiverBean();
                                receiverBean2.setMemoryRouteCode(2);
                                receiverBean2.setCode(51);
                                BLEUtils.sendBroadToService(mContext, receiverBean2);
                                finish();
                                break;
                        }
                    }
                });
            }
        }
    };


}
