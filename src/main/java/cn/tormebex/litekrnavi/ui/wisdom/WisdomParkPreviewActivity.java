/*
 * Plays a simulated, voiced walk along a park route read from the local database. Each leg between
 * two waypoints is drawn on an AMap view, and a marker is stepped along the leg's computed route
 * points while waypoint audio clips play as the marker nears them. Two timers drive it. One, every
 * 50 ms, feeds the latest heading and pitch from onSensorChanged into the route planner. The
 * other, every 200 ms on the UI thread, either advances the marker or, while a turn is pending,
 * waits for judgeTurn to report the matching turn before initRoutineStepPoint loads the next leg;
 * shared flags gate each tick.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.MainApplication;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ShareInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.DownloaddefineregiondetailResponse;
import cn.tormebex.litekrnavi.navi.route.utils.GetCustomPoiPointControl;
import cn.tormebex.litekrnavi.navi.route.utils.NaviPointControl;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MediaPlayerUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.UmengShare;
import cn.tormebex.litekrnavi.widget.ExitShareLocationDialog;
import cn.tormebex.navigationkit.KrNavigation;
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
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The base class supplies isConnected, receiveAngle, calAngle, pitchAngle, the compass-dialog
 * fields and playSoundString, all used in onSensorChanged. The activity registers itself as the
 * orientation sensor listener and as the map's marker click listener.
 */
public class WisdomParkPreviewActivity extends BaseBluetoothTabActivity implements UmengShare.UmengShareInterface, AMap.OnMarkerClickListener, SensorEventListener
{

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.point_detail_mapView)
    MapView pointDetailMapView;
    @BindView(R.id.tv_around_poi)
    TextView tvAroundPoi;

    private Context mContext;
    /**
     * Its task runs every 50 ms on the Timer's own thread and pushes the heading to
     * krRoutePlanner. The field is null while stopped, so start and stop can each be called more
     * than once.
     */
    private Timer mTimerUploadAngle;
    /**
     * Fires every 200 ms, but its task body is posted to the UI thread, so the route state fields
     * are read and written there.
     */
    private Timer mTimerComputeRoute;
    private SensorManager mSensorManager;    //方向传感器
    private Sensor sensorOrientation;        //传感器
    private AMap aMap;
    Marker mAmapMaker;
    private UmengShare umengShare;

    private String region_name;

    /**
     * Receives heading samples from the angle timer and reports a turn through judgeTurn. Result 0
     * is handled as turning in place, and 1, 2 and 3 are matched against the left, straight and
     * right waypoint types.
     */
    KrRoutePlanner krRoutePlanner;
    private KrNavigation krNavigation;
    /**
     * Index into currentRouteSegment of the point the marker sits on; it is reset to 0 whenever a
     * new leg is loaded.
     */
    int currentPointIndex = 0;
    /**
     * While true, route ticks step the marker. It is set false at a turn waypoint, and ticks then
     * poll judgeTurn instead.
     */
    boolean turnFlag = true;  //实时切换语音开始标志位
    /**
     * At a turn waypoint exactly one of these three flags is set, naming the result judgeTurn must
     * return: 1 for left, 2 for straight, 3 for right.
     */
    boolean turnLeftFlag = false;  //实时切换语音标志位
    boolean goaheadFlag = false;
    boolean turnRightFlag = false;

    private Uri wisdomparkpreviewUri;
    SoundPool soundPool;

    private MapView mapView;
    /**
     * Counts 200 ms ticks in which judgeTurn returns 0. At the starting threshold of 150 that is
     * 150 × 200 ms = 30 s before the exit dialog opens. After the first accepted turn the
     * threshold becomes 100, that is 20 s.
     */
    int waitTime = 0;
    int waittingTimeThreshold = 150;

    /**
     * Position in defineRegionShareRoutineListBeans of the next unread waypoint. It ends one past
     * the last index, so the following initRoutineStepPoint call takes the end branch.
     */
    int currentRoutinePointIndex = 0;
    private ExitShareLocationDialog alertDialog;
    private MediaPlayer mediaPlayer;
    private int currentPosition;
    /**
     * voicePlaying tracks this class's own MediaPlayer. isVoicePlaying is what halts marker
     * stepping; it stays set until a clip completes or fails to load.
     */
    private boolean voicePlaying;
    /**
     * Set only when onPause paused a playing clip, so that onResume restarts just that clip.
     */
    private boolean voicePausedByPause;

    boolean isVoicePlaying = false;
    boolean isEnd = false;
    /**
     * True between onResume and onPause; route ticks do nothing while it is false.
     */
    boolean isScreen = false;
    private boolean firstIntoWisdomPark;

    /**
     * currentDefineRegion and nextDefineRegion are the two ends of the leg being walked.
     * SceneDefineRegionPoint is an optional in-between voice point whose clip plays once, when the
     * marker is 4 to 10 m from the next waypoint.
     */
    DownloaddefineregiondetailResponse.DataBean.DefineRegionShareRoutineListBean currentDefineRegion;
    DownloaddefineregiondetailResponse.DataBean.DefineRegionShareRoutineListBean nextDefineRegion;
    DownloaddefineregiondetailResponse.DataBean.DefineRegionShareRoutineListBean SceneDefineRegionPoint;
    List<DownloaddefineregiondetailResponse.DataBean.DefineRegionShareRoutineListBean> defineRegionShareRoutineListBeans;
    /**
     * Route points from the current to the next waypoint, from KrNavigation.getRoutePoints; the
     * marker moves one point per tick.
     */
    ArrayList<KrRouteSegment> currentRouteSegment;

    /**
     * The region name becomes the screen title and the key for the first-visit flag in the
     * database.
     */
    public static void actionStart(Context context, String region_name)
    {
        Intent intent = new Intent(context, WisdomParkPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("region_name", region_name);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_park_preview);
        ButterKnife.bind(this);
        mContext = this;
        // initViewData needs aMap from initMap and sets region_name before the first-visit lookup
        // below reads it. If initViewData calls finish(), the remaining calls still run.
        initSensor();
        initMap(savedInstanceState);
        initViewData();
        intiMediaPlayer();
        firstIntoWisdomPark = DatabaseUtils.getInstance().readWisdomParkFirstJoin(region_name);
        if (firstIntoWisdomPark)
        {
            DatabaseUtils.getInstance().writeWisdomParkFirstJoin(region_name, 1);
        }
    }

    /**
     * Stops the shared MediaPlayerUtils player first. If this class's clip is playing, MediaStop
     * releases it and clears voicePlaying. intiMediaPlayer then builds a fresh player, and the url
     * is played through the application's proxy.
     */
    private void startVoice(String url)
    {
        MediaPlayerUtils.instance().MediaStop();
        if (voicePlaying)
        {
            MediaStop();
        }
        if (!voicePlaying)
        {
            intiMediaPlayer();
            MediaPlayerUrl(MainApplication.getProxy().getProxyUrl(url));
            voicePlaying = true;
        }
        else
        {
            mediaPlayer.pause();
            currentPosition = mediaPlayer.getCurrentPosition();
            voicePlaying = false;
        }
    }

    /**
     * Builds a player only when none exists. MediaStop nulls the field after each clip, so each
     * clip gets a new instance carrying these listeners.
     */
    public void intiMediaPlayer()
    {
        if (mediaPlayer == null)
        {
            try
            {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                {
                    @Override
                    public void onPrepared(MediaPlayer mp)
                    {
                        mp.start();
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
                {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra)
                    {
                        return false;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        // Clearing isVoicePlaying lets the next route tick resume stepping. The
                        // player is released here, so the next startVoice creates a new one.
                        isVoicePlaying = false;
                        MediaStop();
                        // At the route end both timers stop. Otherwise, if no turn is pending, the
                        // shared MediaPlayerUtils sound plays as stepping resumes.
                        if (isEnd)
                        {
                            stopTimerTaskComputeRoute();
                            stopTimerTaskUploadAngle();
                        }
                        else
                        {
                            if (turnFlag)
                            {
                                MediaPlayerUtils.instance().MediaPlayer(mContext);
                            }
                        }
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * The share link carries the access token, the app version, the platform and the stored region
     * id. It is shown in the Umeng share panel anchored on ll_layout; the share button itself is
     * hidden in initViewData.
     */
    private void initShareDialog()
    {
        int regionId = SpUtils.getWisdomParkRegionId();
        // 初始化分享内容
        String url = "http://share.example/navigation/yaoqing.html?accessTokenOriginal=" + SpUtils.getAccessTokenOriginal() +
                "&version=" + MyUtils.getAppVersionName() +
                "&mobileType=" + "Android" +
                "&regionId=" + regionId;

        // 设置分享标题
        String title = "您的好友分享给您园区邀请码，赶紧来星途虚拟园区游览吧！";
        // 设置分享内容
        String description = "智慧园区";

        ShareInfo shareInfo = new ShareInfo(url, title, description);
        umengShare.showShareDialog(this, findViewById(R.id.ll_layout), shareInfo, 1);

    }

    /**
     * For this sensor type, values[0] is the azimuth and values[1] the pitch, both read in
     * onSensorChanged. The listener is registered in onResume, not here.
     */
    private void initSensor()
    {
        /*获取一个SensorManager*/
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        /*获取当前位置的方向传感器*/
        sensorOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    private void initMap(Bundle savedInstanceState)
    {
        mapView = findViewById(R.id.point_detail_mapView);
        // The MapView must get the activity lifecycle calls; onPause, onResume and onDestroy below
        // forward the rest.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null)
        {
            aMap = mapView.getMap();
        }

        aMap.setMapType(3);

        aMap.setOnMarkerClickListener(this);

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        // With rotate and tilt gestures off, the user cannot turn the map, so the marker's rotate
        // angle alone shows the walking direction.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);// 禁用倾斜手势
    }

    /**
     * Reads the region name and loads the route for the stored region id. It then builds the first
     * leg and starts audio and both timers. With no route, or too few points to form a first leg,
     * the activity finishes.
     */
    private void initViewData()
    {
        //参数传递
        Intent intent = getIntent();
        if (intent != null)
        {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
            {
                region_name = bundle.getString("region_name");
            }
        }

        tvRight.setContentDescription("分享邀请码给朋友");
        tvRight.setVisibility(View.GONE);
        tvRight.setImageDrawable(getResources().getDrawable(R.drawable.iv_share));
        tvTitleName.setText(region_name);
        // 初始化umeng分享
        umengShare = new UmengShare(this, this);
        krRoutePlanner = new KrRoutePlanner();
        krNavigation = new KrNavigation();

        int regionId = SpUtils.getWisdomParkRegionId();
        defineRegionShareRoutineListBeans = DatabaseUtils.getInstance().readRegionShareRoutineTable(regionId);

        if (defineRegionShareRoutineListBeans != null && defineRegionShareRoutineListBeans.size() > 0)
        {

            initRoutineStepPoint();
            // For example, a one-point list leaves both null, because neither branch of
            // initRoutineStepPoint matches for size 1.
            if (currentDefineRegion == null || nextDefineRegion == null)
            {
                finish();
                return;
            }

            // The marker starts at the first waypoint. It is created after initRoutineStepPoint,
            // so that call's addTrailMap had no marker to turn, and the angle is set again below.
            mAmapMaker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(currentDefineRegion.getPOI_latitude(), currentDefineRegion.getPOI_longitude()))
                    .title("")
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.navi_indactor_image)));

            if (currentDefineRegion != null && currentDefineRegion != null && mAmapMaker != null)
            {
                LatLng startPoi = new LatLng(currentDefineRegion.getPOI_latitude(), currentDefineRegion.getPOI_longitude());
                LatLng nextPoi = new LatLng(nextDefineRegion.getPOI_latitude(), nextDefineRegion.getPOI_longitude());
                float rotate = (float) GetCustomPoiPointControl.getPoiAngle00(startPoi, nextPoi);
                mAmapMaker.setRotateAngle(-rotate);//Marker的angle旋转的方向要和高德的rotate方向相反
            }

            // Setting isVoicePlaying makes the first route ticks wait until the opening clip
            // finishes before stepping.
            if (!TextUtils.isEmpty(currentDefineRegion.getPOI_sound()))
            {
                startVoice(currentDefineRegion.getPOI_sound());
                isVoicePlaying = true;
            }
            startTimerTaskUploadAngle();//上传朝向的角度
            startTimerTaskComputeRoute();//算路，实时切换语音
        }
        else
        {
            finish();
        }
    }

    /**
     * Loads the next leg. Trace with 5 points, index 0, where point 1 is not a node: scene = 1,
     * current = 0, next = 2, index = 2. Point 3 is a node, so current = 2, next = 3, index = 3.
     * Index now equals size−2, and points 3 and 4 are both nodes: they become the last leg, index
     * becomes 4, equals size−1 and is bumped to 5. The next call finds 5 > 4 and sets isEnd.
     */
    public void initRoutineStepPoint()
    {
        // Only points whose POI_node is true end a leg. A non-node point between two nodes is a
        // voice-only point, passed over by moving two places.
        if (currentRoutinePointIndex < defineRegionShareRoutineListBeans.size() - 2)  //取只带经纬度的点
        {
            currentDefineRegion = defineRegionShareRoutineListBeans.get(currentRoutinePointIndex);
            if (defineRegionShareRoutineListBeans.get(currentRoutinePointIndex + 1).getPOI_node())
            {
                SceneDefineRegionPoint = null;
                nextDefineRegion = defineRegionShareRoutineListBeans.get(currentRoutinePointIndex + 1);
                currentRoutinePointIndex++;
            }
            else
            {
                SceneDefineRegionPoint = defineRegionShareRoutineListBeans.get(currentRoutinePointIndex + 1);
                nextDefineRegion = defineRegionShareRoutineListBeans.get(currentRoutinePointIndex + 2);
                currentRoutinePointIndex += 2;//跳过区间语音点
            }
        }
        else if (currentRoutinePointIndex == defineRegionShareRoutineListBeans.size() - 2)//剩下i-2，i-1点
        {
            if (defineRegionShareRoutineListBeans.get(currentRoutinePointIndex).getPOI_node() && defineRegionShareRoutineListBeans.get(currentRoutinePointIndex + 1).getPOI_node())
            {
                currentDefineRegion = defineRegionShareRoutineListBeans.get(currentRoutinePointIndex);
                nextDefineRegion = defineRegionShareRoutineListBeans.get(currentRoutinePointIndex + 1);
                currentRoutinePointIndex++;
            }
        }

        // After the end is reached, current and next keep the last leg, and nothing new is drawn.
        if (currentRoutinePointIndex > (defineRegionShareRoutineListBeans.size() - 1))//到达终点
        {
            isEnd = true;
            stopTimerTaskComputeRoute();
            stopTimerTaskUploadAngle();
            return;
        }
        // Moving one past the last point makes the next call take the end branch above.
        if (currentRoutinePointIndex == (defineRegionShareRoutineListBeans.size() - 1))
        {
            currentRoutinePointIndex++;
        }
        if (currentDefineRegion == null || nextDefineRegion == null)
        {
            return;
        }
        LatLng currentPoi = new LatLng(currentDefineRegion.getPOI_latitude(), currentDefineRegion.getPOI_longitude());
        LatLng nextPoi = new LatLng(nextDefineRegion.getPOI_latitude(), nextDefineRegion.getPOI_longitude());
        // Each leg adds its own polyline; lines drawn for earlier legs are not removed here.
        addTrailMap(currentPoi, nextPoi);//添加预期路径
        KrNavigation nav = new KrNavigation();
        //算c到c+1点的路，获得路径段
        currentRouteSegment = nav.getRoutePoints(
                currentDefineRegion.getPOI_latitude(),
                currentDefineRegion.getPOI_longitude(),
                nextDefineRegion.getPOI_latitude(),
                nextDefineRegion.getPOI_longitude()
        );
        // Centres on the start of the new leg at zoom level 19.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPoi, 19));
    }

    private void startTimerTaskComputeRoute()
    {

        if (mTimerComputeRoute == null)
        {
            mTimerComputeRoute = new Timer();
        }

        // Scheduled with no delay and a 200 ms period.
        mTimerComputeRoute.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                // Ticks are ignored while paused or after the end; the timer keeps running until
                // it is stopped.
                if (isScreen && !isEnd)
                {
                    // Steps the marker only while no turn is pending and the leg still has points.
                    // Otherwise it polls judgeTurn, which also happens once the leg's points run
                    // out with turnFlag still true.
                    if (turnFlag && currentPointIndex < currentRouteSegment.size())
                    {
                        ComputeRouteInformationBroadcast();
                        LogUtils.e("22222222222 ", waitTime + "  ");
                    }
                    else
                    {
                        int StateJudgeInformation = krRoutePlanner.judgeTurn();

                        // Ticks count toward the timeout only while the exit dialog is closed.
                        if (StateJudgeInformation == 0)
                        {//原地旋转
                            if (!(alertDialog != null && alertDialog.isShowing()))
                            {
                                //为了规避摇晃手机时候的信号冲击，默认延时30s
                                waitTime++;
                                if (waitTime > waittingTimeThreshold)
                                {//超时弹出退出对话框，该过程不提示语音播报
                                    // Keeping isVoicePlaying set means stepping cannot resume
                                    // until some clip completes or fails.
                                    isVoicePlaying = true;
                                    waitTime = 0;
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            exitWisdomParkPreviewDialog();
                                        }
                                    });
                                }
                            }
                        }
                        else
                        {
                            // A turn is accepted only when the planner reports the direction the
                            // waypoint asked for. For example, at a left-turn waypoint (type 1) a
                            // result of 3 is ignored, and waitTime is not reset.
                            if (StateJudgeInformation == 1 && turnLeftFlag
                                    || StateJudgeInformation == 2 && goaheadFlag
                                    || StateJudgeInformation == 3 && turnRightFlag)
                            {
                                waitTime = 0;
                                waittingTimeThreshold = 100;//退出的阀值
                                if (StateJudgeInformation == 1 && turnLeftFlag)
                                {
                                    initRoutineStepPoint();
                                }
                                else if (StateJudgeInformation == 2 && goaheadFlag)
                                {
                                    initRoutineStepPoint();
                                }
                                else if (StateJudgeInformation == 3 && turnRightFlag)
                                {
                                    initRoutineStepPoint();
                                }
                                // Back to stepping mode, starting from the new leg's first route
                                // point.
                                turnFlag = true;
                                turnLeftFlag = false;
                                goaheadFlag = false;
                                turnRightFlag = false;
                                currentPointIndex = 0;
                                MediaPlayerUtils.instance().MediaPlayer(mContext);
                            }
                        }
                    }
                }
                    }
                });
            }
        }, 0, 200);
    }

    /**
     * Cancelling drops any pending ticks. Nulling the field lets start create a new Timer, since a
     * cancelled java.util.Timer cannot schedule again.
     */
    private void stopTimerTaskComputeRoute()
    {
        if (mTimerComputeRoute != null)
        {
            mTimerComputeRoute.cancel();
            mTimerComputeRoute = null;
        }
    }

    //岔口播报，200ms一次
    public void ComputeRouteInformationBroadcast()
    {
        // Runs once per tick while no clip plays. It moves the camera and marker to the current
        // route point, then truncates that point's distance to the next waypoint to whole metres.
        // For example, 7 m plays the in-between clip once and steps on, 3.8 m becomes 3 and counts
        // as arrival, and 25 m simply steps on.
        if (!isVoicePlaying)
        {
            LatLng currentPoint = new LatLng(currentRouteSegment.get(currentPointIndex).poi.latitude, currentRouteSegment.get(currentPointIndex).poi.longitude);
            LatLng nPoi = new LatLng(nextDefineRegion.getPOI_latitude(), nextDefineRegion.getPOI_longitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPoint, 19));
            mAmapMaker.setPosition(currentPoint);
            int distance2NexCurrentPoint = (int) AMapUtils.calculateLineDistance(currentPoint, nPoi);
            if (distance2NexCurrentPoint <= 10 && distance2NexCurrentPoint > 3)
            {//播放对应区间语音提示
                if (SceneDefineRegionPoint != null && !TextUtils.isEmpty(SceneDefineRegionPoint.getPOI_sound()))
                {
                    startVoice(SceneDefineRegionPoint.getPOI_sound());
                    SceneDefineRegionPoint = null;
                    isVoicePlaying = true;
                }
                currentPointIndex++;
            }
            else if (distance2NexCurrentPoint <= 3)
            {//到达下一点，播放语音并切换路径段或等待转向
                // The waypoint type decides arrival. Type 0 loads the next leg at once. Types 1 to
                // 3 hold the marker here until the matching turn is reported.
                if (!TextUtils.isEmpty(nextDefineRegion.getPOI_sound()))
                {
                    startVoice(nextDefineRegion.getPOI_sound());
                    isVoicePlaying = true;
                    switch (nextDefineRegion.getPOI_type())
                    {
                        case 0:
                            initRoutineStepPoint();
                            currentPointIndex = 0;
                            break;
                        case 1://左转
                            turnFlag = false;
                            turnLeftFlag = true;
                            break;

                        case 2://直行
                            turnFlag = false;
                            goaheadFlag = true;
                            break;
                        case 3://右转
                            turnFlag = false;
                            turnRightFlag = true;
                            break;
                    }
                }
                else
                {
                    // A waypoint with no clip never waits for a turn; the next leg loads straight
                    // away.
                    initRoutineStepPoint();
                    currentPointIndex = 0;
                }
            }
            else
            {
                currentPointIndex++;
            }
        }
    }

    /**
     * The task reads calAngle and pitchAngle on the Timer's thread while onSensorChanged writes
     * them on the sensor callback.
     */
    private void startTimerTaskUploadAngle()
    {

        if (mTimerUploadAngle == null)
        {
            mTimerUploadAngle = new Timer();
        }

        mTimerUploadAngle.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                krRoutePlanner.setAngleData(calAngle, pitchAngle);//上传当前朝向角度
            }
        }, 0, 50);
    }

    private void stopTimerTaskUploadAngle()
    {
        if (mTimerUploadAngle != null)
        {
            mTimerUploadAngle.cancel();
            mTimerUploadAngle = null;
        }
    }

    @Override
    public void refreshUI(int type, String message)
    {

    }

    /**
     * The back arrow and the system back button (onBackClick) both ask for confirmation before
     * leaving.
     */
    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_back:
                exitWisdomParkPreviewDialog();
                break;
            case R.id.tv_right:
                initShareDialog();
                break;
        }
    }

    @Override
    public void onBackClick()
    {
        exitWisdomParkPreviewDialog();
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        return false;
    }

    @Override
    public void getShareContentSuccess(String url, String content)
    {

    }

    @Override
    public void ShareSuccess()
    {

    }

    @Override
    public void ShareFail()
    {

    }


    /**
     * Stops sensors, both players and both timers without finishing; the dialog's confirm calls
     * finish() right after this.
     */
    public void Jump2Activity()
    {
        mSensorManager.unregisterListener(this);
        MediaStop();
        stopTimerTaskUploadAngle();
        stopTimerTaskComputeRoute();
        MediaPlayerUtils.instance().MediaStop();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pauses route ticks and sensor updates while the screen is hidden. A playing clip is
        // paused rather than released, so onResume can continue it.
        isScreen = false;
        if (mapView != null)
        {
            mapView.onPause();
        }
        mSensorManager.unregisterListener(this);
        if (mediaPlayer != null && mediaPlayer.isPlaying())
        {
            mediaPlayer.pause();
            voicePausedByPause = true;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (mapView != null)
        {
            mapView.onResume();
        }
        // 20000 is the sampling period in microseconds, about 50 samples per second, in line with
        // the 50 ms angle upload.
        mSensorManager.registerListener(this, sensorOrientation, 20000);
        isScreen = true;
        if (voicePausedByPause && mediaPlayer != null)
        {
            mediaPlayer.start();
        }
        voicePausedByPause = false;
    }

    @Override
    protected void onDestroy()
    {
        // Stops the same things as Jump2Activity, plus the map. isVoicePlaying is cleared only if
        // a player still exists.
        super.onDestroy();

        mSensorManager.unregisterListener(this);

        stopTimerTaskUploadAngle();
        stopTimerTaskComputeRoute();

        if (mapView != null)
        {
            mapView.onDestroy();
        }
        if (mediaPlayer != null)
        {
            isVoicePlaying = false;
            MediaStop();
            MediaPlayerUtils.instance().MediaStop();
        }
        isScreen = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION)
        {

            // While isConnected() is true and receiveAngle is below 362, the heading comes from
            // receiveAngle and pitchAngle keeps its last phone reading. Otherwise, heading and
            // pitch come from the phone sensor, truncated to whole degrees.
            if (isConnected() && receiveAngle < 362)
            {
                calAngle = receiveAngle;
            }
            else
            {
                calAngle = (int) event.values[0];
                pitchAngle = (int) event.values[1];
            }

            // With the compass dialog open, a direction is spoken only when it differs from the
            // previous one. An empty direction string triggers the interference message instead.
            if (isCompass_dialog)
            {
                mCurrentDirectionStr = NaviPointControl.getCurrentDirection(calAngle);

                if (TextUtils.isEmpty(mCurrentDirectionStr))
                {
                    playSoundString(2, "周围有磁场干扰,请远离");
                }
                else if (!mCurrentDirectionStr.equals(mPreviousDirectionStr))
                {
                    playSoundString(2, mCurrentDirectionStr + "");
                }

                mPreviousDirectionStr = mCurrentDirectionStr;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }

    /**
     * Draws the leg as a geodesic line of width 25 and turns the marker to face from currentPoi
     * toward nextPoi.
     */
    private void addTrailMap(LatLng currentPoi, LatLng nextPoi)
    {   //画线

        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(currentPoi);
        latLngs.add(nextPoi);

        aMap.addPolyline(new PolylineOptions().
                addAll(latLngs).width(25).color(Color.parseColor("#1779DD")).geodesic(true));

        float rotate = (float) GetCustomPoiPointControl.getPoiAngle00(currentPoi, nextPoi);

        if (mAmapMaker != null)
        {
            mAmapMaker.setRotateAngle(-rotate);//Marker的angle旋转的方向要和高德的rotate方向相反
        }
    }

    /**
     * Plays url from currentPosition only when a network is available; prepare() is synchronous,
     * so start follows directly. If loading throws, both voice flags are cleared on the UI thread
     * so stepping can resume. Offline, only a toast is shown and the caller's flags stay set.
     */
    public void MediaPlayerUrl(String url)
    {
        if (MyUtils.isNetworkAvailable(getApplicationContext()))
        {
            try
            {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
                mediaPlayer.seekTo(currentPosition);
                mediaPlayer.start();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                tvTitleName.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        isVoicePlaying = false;
                        voicePlaying = false;
                    }
                });
            }
        }
        else
        {
            MyUtils.toast("请检查你的网络");
        }
    }

    /**
     * Releases and nulls the player, so any later playback must go through intiMediaPlayer.
     * Resetting currentPosition makes the next clip start from 0. The network toast also appears
     * on every offline call.
     */
    public void MediaStop()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
            currentPosition = 0;
            mediaPlayer = null;
            voicePlaying = false;
        }
        if (!MyUtils.isNetworkAvailable(getApplicationContext()))
        {
            MyUtils.toast("请检查你的网络");
        }
    }

    /**
     * Builds the dialog once and reuses it. Because it is not cancelable, it closes only through
     * its confirm or dismiss callbacks. Confirm tears the screen down and finishes; dismiss
     * replays the next waypoint's clip.
     */
    public void exitWisdomParkPreviewDialog()
    {
        if (alertDialog == null)
        {
            alertDialog = new ExitShareLocationDialog(this, R.style.dialog);
            alertDialog.setCancelable(false);
            alertDialog.setOnConfirmClickListener(new ExitShareLocationDialog.OnConfirmClickListener()
            {
                @Override
                public void onConfirmClick()
                {
                    alertDialog.dismiss();
                    Jump2Activity();
                    finish();
                }

                @Override
                public void onDismiss()
                {
                    alertDialog.dismiss();
                    startVoice(nextDefineRegion.getPOI_sound());
                }
            });

        }
        // Showing only when hidden stops the timeout and the back button from stacking two
        // requests.
        if (!alertDialog.isShowing())
        {
            alertDialog.show();
            alertDialog.setContent("是否退出园区预览");
        }
    }
}
