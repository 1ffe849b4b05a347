/*
 * Runs a map screen on which the user and one partner share live positions. Once location
 * permission is granted, an AMap location client produces fixes at a fixed interval, and each good
 * fix redraws the user's own marker. The first fix either starts a share through
 * LocationShareModel or joins one, depending on the intent's initiate_method. Later fixes and the
 * refresh buttons push updates. The model reports back through the interface callbacks, and the
 * update callback draws the partner's marker, fits the camera to both markers and shows distance
 * and direction. The stored initiator-or-receiver flag in SpUtils decides how each reply is read.
 */
package cn.tormebex.litekrnavi.ui.share;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ContactInfo;
import cn.tormebex.litekrnavi.model.LocationShareModel;
import cn.tormebex.litekrnavi.navi.route.bean.NaviFriendBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationMsgBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationStatusBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviUpdateLocationBean;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.NotificationUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.widget.ExitNoticeDialog;
import cn.tormebex.litekrnavi.widget.ExitShareLocationDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;

import java.math.BigDecimal;
import java.util.List;

/**
 * Listens for location fixes and takes the model's results. initView passes this instance to the
 * model as both of its arguments.
 */
public class LocationShareActivity extends BaseActivity implements AMapLocationListener,LocationShareModel.LocationShareModelInterface {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tv_right;
    @BindView(R.id.my_nickname)
    TextView my_nickname;
    @BindView(R.id.friend_nickname)
    TextView friend_nickname;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_direction)
    TextView tv_direction;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.layout_share_info)
    LinearLayout layout_share_info;
    @BindView(R.id.layout_no_share_info)
    LinearLayout layout_no_share_info;
    @BindView(R.id.layout_friend)
    LinearLayout layout_friend;
    @BindView(R.id.text_no_friend)
    TextView text_no_friend;
    /**
     * 用于显示地图
     */
    private AMap aMap;
    /**
     * 标记点
     */
    private Marker markerFriend;
    /**
     * Marker for the user's own position, null until the first good fix; refreshMarker uses that
     * null as its guard.
     */
    private Marker markerOwner;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient = null;

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Created in initView; every share request goes through it.
     */
    private LocationShareModel locationShareModel;

    /**
     * Only the first good fix starts or joins the share; after that, fixes go to refreshMarker.
     */
    private boolean isFirstLocation=true;

    /**
     * Coordinates of the last good fix, zero until one arrives; they are sent narrowed to float
     * and serve as the own point for distance, direction and camera moves.
     */
    private double mAmapLatitude;
    private double mAmapLongitude;
    private LatLonPoint mLatLonPoint;//定位经纬度
    /**
     * Intent extra with default 0. Values 1, 2 and 3 start a new share with that number, and any
     * other value joins the share named by locate_share_id.
     */
    private int initiate_method;
    /**
     * Starts as the intent's id and is replaced by the server's id in initiateLocateShareSuccess;
     * refreshMarker ignores it while msgBean is set.
     */
    private String locate_share_id;//位置共享id
    /**
     * Partner contact from the intent, read only when initiate_method is 1.
     */
    private ContactInfo friendContact;
    /**
     * Optional intent extra; when present, updates use its own share id.
     */
    private NaviLocationMsgBean msgBean;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Forwards to the MapView so it saves its map state in the same bundle, which onCreate
        // later hands back to mMapView.onCreate.
        super.onSaveInstanceState(outState);
        if(mMapView!=null){
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_share);
        // Binding must come first because mMapView and the text views are null until then. The map
        // is set up before the permission check, so it shows while permission is still pending.
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        initView();
        initMap();
        mayRequestLocation();
    }

    private void initView(){
        // The activity passes itself as both arguments, so the model's results come back to the
        // callback methods further down.
        locationShareModel=new LocationShareModel(this,this);
        tvTitleName.setText("位置共享");
        tv_right.setContentDescription("退出位置共享");
        friendContact= (ContactInfo) getIntent().getSerializableExtra("friend_info");
        initiate_method=getIntent().getIntExtra("initiate_method",0);
        locate_share_id=getIntent().getStringExtra("locate_share_id");
        msgBean= (NaviLocationMsgBean) getIntent().getSerializableExtra("msgBean");
        // The stored user name is shown masked, and for accessibility it is read out as its last
        // four digits when it passes the phone-number check.
        my_nickname.setText(phoneNumberOpt(SpUtils.getUserName()));
        my_nickname.setContentDescription("我的手机尾号:"+getPhoneLastNumber(SpUtils.getUserName()));
    }

    /**
     * Masks a valid phone number by keeping its first three characters and everything from index 7
     * on, so 13812345678 becomes 138****5678. Input that fails the check is returned unchanged,
     * and null or empty input yields an empty string.
     */
    private String phoneNumberOpt(String phoneNumber){
        String phoneStr="";
        if(!TextUtils.isEmpty(phoneNumber)){
            if(MyUtils.validatePhoneNumber(phoneNumber)){
                StringBuffer sb=new StringBuffer(phoneNumber);
                String str1=sb.substring(0,3);
                String str2=sb.substring(7,phoneNumber.length());
                phoneStr=str1+"****"+str2;
            }else {
                phoneStr=phoneNumber;
            }
        }
        return phoneStr;
    }

    /**
     * For a valid phone number, returns the last four characters, e.g. 5678 for 13812345678. Other
     * non-empty input comes back whole, and null or empty input gives an empty string.
     */
    private String getPhoneLastNumber(String phoneNumber){
        String phoneStr="";
        if(!TextUtils.isEmpty(phoneNumber)){
            if(MyUtils.validatePhoneNumber(phoneNumber)){
                phoneStr=phoneNumber.substring(phoneNumber.length()-4, phoneNumber.length());
            }else {
                phoneStr=phoneNumber;
            }
        }
        return phoneStr;
    }

    /**
     * Activity从停止状态重新启动时调用。
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Checks the permission again when the user comes back, for example after the home-screen
        // redirect in onRequestPermissionsResult, so location starts once access has been granted.
        mayRequestLocation();
    }

    /**
     * On API 23 and above, location starts only if fine location is already granted; otherwise the
     * code asks with request code 0 and continues in onRequestPermissionsResult. Below 23,
     * location starts at once.
     */
    private void mayRequestLocation() {
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Toast.makeText(this, "动态请求权限", Toast.LENGTH_LONG).show();
                }
                // Returning here leaves the location client uncreated until the permission answer
                // arrives.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                return;
            } else {
                initLocation();
            }
        } else {
            initLocation();
        }

    }

    /**
     * 申请权限后回调的方法
     *
     * @param requestCode  是我们自己定义的权限请求码
     * @param permissions  是我们请求的权限名称数组
     * @param grantResults 是我们在弹出页面后是否允许权限的标识数组，数组的长度对应着请求权限名称数组的长度，数组的数据0表示允许权限，-1表示我们点击了禁止权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 matches the request made in mayRequestLocation; any other code goes to the
        // superclass.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "权限被授予", Toast.LENGTH_SHORT).show();
                initLocation();
            } else {
                // On denial the user hears a spoken prompt and is sent to the home screen;
                // onRestart checks again when they return.
                ttsUtils.TTSSpeak("请手动开启权限");
                Intent intent=new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // On a repeat call, overlays are cleared before the map is fetched again; either way
        // setUpMap runs once per call.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }else {
            aMap.clear();//清除地图上所有覆盖物。
            //重新获取地图对象
            aMap = mMapView.getMap();
            setUpMap();
        }
        // Only zoom gestures stay enabled, so the user cannot rotate or tilt the map by hand.
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);//设置是否显示缩放控件
        mUiSettings.setZoomGesturesEnabled(true);//设置是否支持通过手势缩放地图
        mUiSettings.setRotateGesturesEnabled(false);//设置是否支持通过手势旋转地图
        mUiSettings.setTiltGesturesEnabled(false);//设置是否支持通过手势倾斜地图
    }

    /**
     * Turns on the built-in my-location dot with a custom icon and a translucent circle. This dot
     * is separate from markerOwner, which onLocationChanged draws from its own fixes.
     */
    private void setUpMap() {
        //自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_point));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(66, 34, 119, 185));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(66, 34, 119, 185));// 设置圆形的填充颜色
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示系统定位小蓝点显示，false表示隐藏
        aMap.setMapType(3);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        // The client exists only after permission was granted, so this does nothing until then and
        // restarts fixes on later resumes.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mlocationClient!=null){
            // When the screen leaves the foreground, the client is switched to background location
            // under a notification from NotificationUtils; onDestroy switches this off.
            mlocationClient.enableBackgroundLocation(2001, NotificationUtils.buildNotification(mContext));
        }
        if(mMapView!=null){
            mMapView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Background location is turned off before the client is stopped and destroyed. The field
        // is then nulled so onResume and onPause skip it.
        if (mlocationClient != null) {
            mlocationClient.disableBackgroundLocation(true);
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * Both refresh buttons push the latest own fix; the success callback brings back the partner's
     * position.
     */
    @OnClick({R.id.tv_back,R.id.tv_right,R.id.tv_refresh,R.id.tv_refresh2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                backOption();
                break;
            case R.id.tv_right:
                isExitShareLocation();
                break;
            case R.id.tv_refresh:
                refreshMarker();
                break;
            case R.id.tv_refresh2:
                refreshMarker();
                break;
        }
    }

    @Override
    public void onBackClick(){
        // Back only closes the screen and does not end the share, unlike the exit button.
        backOption();
    }

    private void backOption(){
        finish();
    }

    /**
     * Ends the share only after the user confirms. The screen closes when the model reports
     * success in finishLocateShareSuccess, and stays open otherwise.
     */
    private void isExitShareLocation(){
        ExitShareLocationDialog dialog=new ExitShareLocationDialog(LocationShareActivity.this,R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new ExitShareLocationDialog.OnConfirmClickListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                locationShareModel.liteKrnaviFinishLocateShare();
            }
        });
        dialog.show();
    }

    /**
     * Creates and starts the client on the first call; later calls only restart it. High-accuracy
     * mode is chosen when a network is available and device sensors otherwise, and this choice is
     * made only once, at creation.
     */
    private void initLocation(){
        if(mlocationClient==null){
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            if(MyUtils.isNetworkAvailable(mContext)){
                // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            }else {
                // 设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            if(mLocationOption.isOnceLocationLatest()){
                mLocationOption.setOnceLocationLatest(true);
            }
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 每隔固定时间发起一次定位请求
            mLocationOption.setInterval(2000);
            //启动定位
            mlocationClient.startLocation();

        }else {
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes with a nonzero error code are dropped, so coordinates and markers stay at the last
        // good fix.
        if (aMapLocation != null) {
            //判断定位信息
            if (aMapLocation.getErrorCode() == 0) {
                mAmapLatitude =aMapLocation.getLatitude();
                mAmapLongitude = aMapLocation.getLongitude();
                mLatLonPoint = new LatLonPoint(mAmapLatitude,mAmapLongitude);
                //回收定位图标资源
                aMap.getMyLocationStyle().getMyLocationIcon().recycle();
                //先删除自己的标记点
                if(markerOwner!= null){
                    markerOwner.remove();
                }
                markerOwner= aMap.addMarker(getMarker(new LatLng(mAmapLatitude,mAmapLongitude), R.drawable.my_location_icon_new));


                // The flag is cleared before the model call, so a slow or failed request is not
                // repeated on the next fix.
                if(isFirstLocation){
                    isFirstLocation=false;
                    // Methods 1 to 3 start a share with the method number; only method 1 sends the
                    // friend's telephone. Coordinates are sent as longitude, then latitude.
                    if(initiate_method==1){
                        locationShareModel.liteKrnaviInitiateLocateShare(1,friendContact.getTelephone(),(float)mAmapLongitude,(float)mAmapLatitude);
                    }else if(initiate_method==2){
                        locationShareModel.liteKrnaviInitiateLocateShare(2,"",(float)mAmapLongitude,(float)mAmapLatitude);
                    }else if(initiate_method==3){
                        locationShareModel.liteKrnaviInitiateLocateShare(3,"",(float)mAmapLongitude,(float)mAmapLatitude);
                    }else {
                        // With msgBean present, the first fix sends nothing here, and the first
                        // update waits for the next fix.
                        if(msgBean==null){
                            locationShareModel.liteKrnaviUpdateLocateShare(locate_share_id,SpUtils.getInitiate_or_receiver(),(float)mAmapLongitude,(float)mAmapLatitude);
                        }
                    }

                }else {
                    // Every later good fix pushes the own position, so the partner view refreshes
                    // at the location interval.
                    refreshMarker();
                }

            }
        }
    }

    /**
     * msgBean's share id takes precedence over the id from the intent or from
     * initiateLocateShareSuccess. Before the first fix, nothing is sent, since markerOwner is null.
     */
    private void refreshMarker(){
        if(markerOwner==null){
            return;
        }
        if(msgBean!=null){
            locationShareModel.liteKrnaviUpdateLocateShare(msgBean.getLocate_share_id(),SpUtils.getInitiate_or_receiver(),(float)mAmapLongitude,(float)mAmapLatitude);
        }else {
            locationShareModel.liteKrnaviUpdateLocateShare(locate_share_id,SpUtils.getInitiate_or_receiver(),(float)mAmapLongitude,(float)mAmapLatitude);
        }
    }


    /**
     * 定制化标记
     */
    private MarkerOptions getMarker( LatLng currentLatlng, int drawableResId) {
        // Builds options for a flat, draggable marker whose icon is decoded from the drawable
        // resource on every call.
        MarkerOptions options = new MarkerOptions();
        options.position(currentLatlng);
        options.draggable(true);//设置 Marker 是否可拖拽
        options.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), drawableResId)));
        options.setFlat(true);//设置 Marker 是否平贴地图表面
        options.visible(true);
        return options;
    }

    private LatLng getFriendLatlng(double friendlatitude,double frienLongitude){
        LatLng latLng=new LatLng(friendlatitude,frienLongitude);
        return latLng;
    }

    /**
     * 添加朋友坐标
     */
    private void addFrinedMarker(double friendlatitude,double frienLongitude) {
        // Replaces any earlier friend marker so at most one exists; getBoundLatlng reads
        // markerFriend right after this.
        LatLng latlng=getFriendLatlng(friendlatitude,frienLongitude);
        //先删除好友的标记点
        if (markerFriend != null) {
            markerFriend.remove();
        }
        markerFriend=aMap.addMarker(getMarker(latlng, R.drawable.friend_location_icon));
    }

    /**
     * 计算两点间距离
     * @param mineLatlng
     * @param friendLatlng
     */
    private void calculateDistance(LatLng mineLatlng,LatLng friendLatlng){
        // The straight-line distance in meters is shown in kilometers from 1000 up, rounded half
        // up to two decimals in both cases. For example, 1234.5 m gives 1.2345, shown as 1.23 千米,
        // and 850.256 m shows as 850.26 米.
        float distance = AMapUtils.calculateLineDistance(mineLatlng, friendLatlng);
        if (distance >= 1000) {
            tv_distance.setText("距离" + round_half_up(String.valueOf(distance / 1000),2) + "千米");
        } else {
            tv_distance.setText("距离" + round_half_up(String.valueOf(distance),2) + "米");
        }
    }

    /**
     * 计算方向
     * @param mineLatlng
     * @param friendLatlng
     */
    private void calculateDirection(LatLng mineLatlng,LatLng friendLatlng){
        // The bearing from startLatWithAllAngle is turned into one of eight compass names.
        double direction=startLatWithAllAngle(mineLatlng,friendLatlng);
        tv_direction.setText("方向：" + computeAzimuth(direction));
    }

    /**
     * 360度 方向计算
     * @param from
     * @param to
     * @return
     */
    private double startLatWithAllAngle(LatLng from, LatLng to) {
        // Computes a bearing in degrees clockwise from north, treating the latitude and longitude
        // differences as plane coordinates. Equal longitudes give 180 when the friend lies further
        // south and 0 otherwise, including identical points. Otherwise the formula gives 0 to 180
        // for friends to the east, and 180 is added for friends to the west. Due east gives 90,
        // due west gives 270, and equal steps south and west give 45 + 180 = 225.
        double x = from.latitude;
        double y = from.longitude;

        double x1 = to.latitude;
        double y1 = to.longitude;
        double angle = 0.0;

        if (y1 == y) {
            if (x1 < x) {
                return 180;
            } else {
                return 0;
            }
        } else {
            // The factor turns the arctangent result into degrees to match the thresholds in
            // computeAzimuth.
            angle = 90 - Math.atan((x1-x)/(y1-y))* 57.295827908797776;
            if (y1 < y) {
                angle +=180;
            }
        }
        return angle;
    }

    /**
     * 四舍五入
     *
     * @param number
     * @param digit
     * @return
     */
    public static String round_half_up(String number, int digit) {
        // Rounding works on the decimal text through BigDecimal, so "2.345" with digit 2 gives
        // "2.35". Text that is not a number makes the BigDecimal constructor throw
        // NumberFormatException.
        String text = new BigDecimal(number).setScale(digit, BigDecimal.ROUND_HALF_UP).toString();
        return text;
    }

    /**
     * Moves the camera so both markers fit inside the view with the given padding. Both markers
     * must exist; callers run this right after addFrinedMarker, and updates are sent only once
     * markerOwner has been set.
     */
    private void getBoundLatlng(){
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(markerFriend.getPosition());
        boundsBuilder.include(markerOwner.getPosition());
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 270));
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Keeps the spoken notice that the friend has left to one play on the initiator side, although
     * later updates keep reporting it.
     */
    private boolean isSpeakExit=false;

    @Override
    public void downloadLocateSharePushExistSuccess(List<NaviLocationMsgBean> msgBeans) {

    }

    @Override
    public void downloadLocateSharePushExistFailure() {

    }

    @Override
    public void initiateLocateShareSuccess(NaviLocationStatusBean.NaviLocationStatusBaseBean statusBaseBean) {
        // Marks this device as initiator, which picks the branch in updateLocateShareSuccess, and
        // stores the server's share id for refreshMarker. Result code 100 goes back to the calling
        // screen.
        SpUtils.putInitiate_or_receiver(1);
        locate_share_id=statusBaseBean.getLocate_share_id();
        setResult(100);
    }

    @Override
    public void initiateLocateShareFailure(String msg) {
        // On failure, the message goes back to the caller with result code 101 and the screen
        // closes.
        Intent intent=new Intent(LocationShareActivity.this, NaviFriendsActivity.class);
        intent.putExtra("msg",msg);
        setResult(101,intent);
        finish();
    }

    @Override
    public void updateLocateShareSuccess(NaviUpdateLocationBean.NaviUpdateLocationBaseBean updateLocationBaseBean) {
        // For the initiator, the partner's coordinates also carry status. A latitude or longitude
        // of exactly 0 only recenters on the own position at zoom 18, and 360 in either means the
        // partner has left.
        if(SpUtils.getInitiate_or_receiver()==1){//发起者
            if(updateLocationBaseBean.getShare_latitude()==0||updateLocationBaseBean.getShare_longitude()==0){
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mAmapLatitude,mAmapLongitude), 18));
                return;
            }
            if(updateLocationBaseBean.getShare_latitude()==360||updateLocationBaseBean.getShare_longitude()==360){
                layout_friend.setVisibility(View.GONE);
                layout_share_info.setVisibility(View.GONE);
                layout_no_share_info.setVisibility(View.VISIBLE);
                text_no_friend.setText("好友已退出");
                if(!isSpeakExit){
                    isSpeakExit=true;
                    ttsUtils.TTSSpeak("好友已退出");
                }
                if(markerFriend!= null){
                    markerFriend.remove();
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mAmapLatitude,mAmapLongitude), 18));

                return;
            }

            // A normal reply shows the partner panel, replaces the partner marker, fits both
            // markers in view and recomputes distance and direction from the last own fix.
            layout_share_info.setVisibility(View.VISIBLE);
            layout_no_share_info.setVisibility(View.GONE);
            layout_friend.setVisibility(View.VISIBLE);
            friend_nickname.setText(phoneNumberOpt(updateLocationBaseBean.getShare_partner()));
            friend_nickname.setContentDescription("好友手机尾号:"+getPhoneLastNumber(updateLocationBaseBean.getShare_partner()));
            double friendlatitude=updateLocationBaseBean.getShare_latitude();
            double frienLongitude=updateLocationBaseBean.getShare_longitude();
            addFrinedMarker(friendlatitude,frienLongitude);
            getBoundLatlng();
            calculateDistance(new LatLng(mAmapLatitude,mAmapLongitude),getFriendLatlng(friendlatitude,frienLongitude));
            calculateDirection(new LatLng(mAmapLatitude,mAmapLongitude),getFriendLatlng(friendlatitude,frienLongitude));
        }else {//接收者
            // For the receiver, the is_locate_share flag decides instead of coordinate values;
            // when it is false, the exit dialog appears and closes the screen once confirmed.
            if(updateLocationBaseBean.isIs_locate_share()){
                layout_friend.setVisibility(View.VISIBLE);
                layout_share_info.setVisibility(View.VISIBLE);
                layout_no_share_info.setVisibility(View.GONE);
                friend_nickname.setText(phoneNumberOpt(updateLocationBaseBean.getShare_partner()));
                friend_nickname.setContentDescription("好友手机尾号:"+getPhoneLastNumber(updateLocationBaseBean.getShare_partner()));
                double friendlatitude=updateLocationBaseBean.getShare_latitude();
                double frienLongitude=updateLocationBaseBean.getShare_longitude();
                addFrinedMarker(friendlatitude,frienLongitude);
                getBoundLatlng();
                calculateDistance(new LatLng(mAmapLatitude,mAmapLongitude),getFriendLatlng(friendlatitude,frienLongitude));
                calculateDirection(new LatLng(mAmapLatitude,mAmapLongitude),getFriendLatlng(friendlatitude,frienLongitude));
            }else {
                layout_friend.setVisibility(View.GONE);
                layout_share_info.setVisibility(View.GONE);
                layout_no_share_info.setVisibility(View.VISIBLE);
                text_no_friend.setText("好友已退出");
                if(markerFriend!= null){
                    markerFriend.remove();
                }
                showExitDialog();
            }
        }
    }

    /**
     * A failed update changes nothing on screen, and the next fix or refresh press sends another
     * one.
     */
    @Override
    public void updateLocateShareFailure() {

    }

    @Override
    public void receiveLocateShareSuccess() {

    }

    @Override
    public void receiveLocateShareFailure() {

    }


    @Override
    public void finishLocateShareSuccess() {
        // The end of the share is announced by speech before the screen closes.
        ttsUtils.TTSSpeak("结束位置共享");
        finish();
    }

    /**
     * 已退出的对话框
     */
    private ExitNoticeDialog exitDialog;
    /**
     * The dialog is created and shown only on the first call, so repeated updates saying the
     * partner has gone do not stack dialogs; confirming it closes the screen.
     */
    private void showExitDialog(){
        if(exitDialog==null){
            exitDialog= new ExitNoticeDialog(LocationShareActivity.this, R.style.dialog);
            exitDialog.setCancelable(false);
            exitDialog.setOnConfirmClickListener(new ExitNoticeDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    exitDialog.dismiss();
                    finish();
                }
            });
            exitDialog.show();
        }
    }

    @Override
    public void finishLocateShareFailure() {

    }

    @Override
    public void sendVerifyNewSuccess() {

    }

    @Override
    public void sendVerifyNewFail() {

    }


    @Override
    public void downloadAccountListWhetherRegisterSuccess(List<NaviFriendBean.NaviFriendBaseBean> friendBeans) {

    }

    @Override
    public void downloadAccountListWhetherRegisterFailure() {

    }

    @Override
    public void requestLocateShareStatusSuccess(NaviLocationStatusBean.NaviLocationStatusBaseBean statusBaseBean) {

    }

    @Override
    public void requestLocateShareStatusFailure() {

    }

    @Override
    public void uploadRegionCodeSuccess() {

    }

    @Override
    public void uploadRegionCodeFailure() {

    }

    /**
     * Maps a bearing to one of eight 45-degree sectors centered on the compass points, with
     * inclusive upper bounds. So 22.5 is still north and 22.6 is northeast, and both 0 to 22.5 and
     * above 337.5 up to 360 give north. Values outside 0 to 360 keep the default north.
     */
    private String computeAzimuth(double angle){
        String[] angleText={"北","东北","东","东南","南","西南","西","西北"};
        String direction="北";
        if(angle>=0&&angle<=22.5){
            direction=angleText[0];
        }else if(angle>22.5&&angle<=67.5){
            direction=angleText[1];
        }else if(angle>67.5&&angle<=112.5){
            direction=angleText[2];
        }else if(angle>112.5&&angle<=157.5){
            direction=angleText[3];
        }else if(angle>157.5&&angle<=202.5){
            direction=angleText[4];
        }else if(angle>202.5&&angle<=247.5){
            direction=angleText[5];
        }else if(angle>247.5&&angle<=292.5){
            direction=angleText[6];
        }else if(angle>292.5&&angle<=337.5){
            direction=angleText[7];
        }else if(angle>337.5&&angle<=360){
            direction=angleText[0];
        }
        return direction;
    }

}
