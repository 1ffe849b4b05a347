/*
 * Runs a three-tab favourites screen for saved places, saved routes and recorded memory routes.
 * Each tab's list is kept in step with a local database or a server model. Tab changes, item
 * clicks and long-press menus call into the model objects, and their callbacks return here to
 * refresh lists, speak results and open navigation screens. A location client keeps the current
 * point and city up to date for distance checks. Renaming a memory route onto a name that already
 * exists starts a chain: both routes' raw traces are downloaded and merged, a walking route is
 * built through repeated route searches, the result is uploaded under the new name, and the old
 * route is deleted.
 */
package cn.tormebex.litekrnavi.ui.region;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.AddresMemoryRouteAdapterSave;
import cn.tormebex.litekrnavi.adapter.MyPagerAdapter;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineDetailInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineTaceOrTurnsInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.MemoryRoutineVoiceBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadCollectRoutineModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineListModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineMergedDataModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineRawDataModel;
import cn.tormebex.litekrnavi.model.CollectLocationModel;
import cn.tormebex.litekrnavi.model.CollectRoutineModel;
import cn.tormebex.litekrnavi.model.MemoryRouteModel;
import cn.tormebex.litekrnavi.model.UploadPageModel;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.navi.route.adapter.AddressPoiAdapterSave;
import cn.tormebex.litekrnavi.navi.search.NaviPointDetailActivity;
import cn.tormebex.litekrnavi.navi.search.adapter.SaveRouteAdapter;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomParkNavigationActivity;
import cn.tormebex.litekrnavi.utils.DialogUtils;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.StatisticsUtils;
import cn.tormebex.litekrnavi.widget.ListViewForScrollView;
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
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 收藏地点界面
 */
public class RegionTabActivity extends BaseBluetoothTabActivity
        implements CollectLocationModel.uploadCollectLocationInterface,
        CollectRoutineModel.collectRoutineModelInterface,
        MemoryRouteModel.MemoryRouteModelInterface,
        RouteSearch.OnRouteSearchListener {

    private Context mContext;
    private AddressPoiAdapterSave mPoiAdapterSave;
    private SaveRouteAdapter poiAdapterRouteCustom;
    private AddresMemoryRouteAdapterSave poiAdapterMemoryRoute;
    private ImageView iv_no_data_save_poi;
    private ImageView iv_no_data_save_route;
    private ImageView iv_no_data_save_memory_route;
    /**
     * Titles are in tab order; indexes 0, 1 and 2 match the pages view3, view4 and view5 added to
     * mViewList and the values that listviewId takes.
     */
    private String[] mTitleList = new String[]{"收藏地点", "收藏路线", "记忆路线"};
    private List<View> mViewList;
    private List<PoiInfo> poiSavePoiList; //收藏地点数据集
    private List<liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> saveRouteList; //收藏路线数据集
    private List<liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean> memoryRouteList; //记忆路线数据集
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private double latitude, longitude;
    //model
    private CollectLocationModel collectLocationModel;
    private CollectRoutineModel collectRoutineModel;
    private MemoryRouteModel memoryRouteModel;
    /**
     * mLatLonPoint is the current position, first taken from the intent and then replaced on each
     * successful location fix; endLatLonPoint is the place last clicked in the saved-place list.
     */
    private LatLonPoint mLatLonPoint, endLatLonPoint;
    //定位起点名称
    private String start_name, end_name, city_name;
    /**
     * Position of the selected tab, 0 until another tab is chosen; reSetView and
     * onContextItemSelected use it to pick which list to refresh or read.
     */
    private int listviewId;
    /**
     * Mode passed in the intent as "flag", default 0; list clicks act only when it is 1, and it is
     * forwarded to the screens those clicks start.
     */
    private int mFlag;
    /**
     * memory_routine_name is the route last clicked or long-pressed; memory_routine_name_new is
     * the name typed in the rename dialog, which may later get an index suffix.
     */
    private String memory_routine_name, memory_routine_name_new;
    /**
     * Created on first need in getPdrProgress and reused for every later merge.
     */
    private CustomProgressDialog customProgressDialog;
    private ListViewForScrollView lvSavePoi, lvSaveRoute, lvMemoryRoute;
    private View view3, view4, view5;
    /**
     * Walking route search; its results arrive in onWalkRouteSearched because initView registers
     * this activity as the listener.
     */
    private RouteSearch mRouteSerch;
    private KrGPSPDRTrace mGPSPDRTrace;
    /**
     * initAddTrace creates a new merger for each merge, so traces from earlier attempts never mix
     * in.
     */
    private KrRouteMerge routeMerge;
    /**
     * Segments of the generated navigation route; testCreateRoute fills it and
     * upLoadTracAndTurnsAndRouteMerge reads it.
     */
    private ArrayList<KrRouteSegment> krRouteSegments;
    private List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean> memoryRoutineRawBeans;
    /**
     * Raw recordings of the route being renamed, stored when raw data arrives with flag 1.
     */
    List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean> MemoryRoutineRawBeansOld;
    /**
     * Raw recordings already stored under the target name, stored when raw data arrives with flag
     * 2.
     */
    List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean> MemoryRoutineRawBeansNew;
    /**
     * Per-recording GPS points and turn points rebuilt from the raw beans; the trace list and turn
     * list at the same index belong to the same recording.
     */
    private ArrayList<ArrayList<KrGPS>> traceOld = new ArrayList<ArrayList<KrGPS>>();
    private ArrayList<ArrayList<KrGPS>> turnsOld = new ArrayList<ArrayList<KrGPS>>();
    private ArrayList<ArrayList<KrGPS>> traceNew = new ArrayList<ArrayList<KrGPS>>();
    private ArrayList<ArrayList<KrGPS>> turnsNew = new ArrayList<ArrayList<KrGPS>>();
    /**
     * Merged trace and its nodes from the merger; each pair of consecutive nodes is the start and
     * end of one walking search.
     */
    private ArrayList<KrLatLng> mTrace;
    private ArrayList<KrLatLng> mNodes;
    /**
     * Index in mNodes of the node that the pending walking search is heading to.
     */
    private int mSearchCount;
    /**
     * Collects the polyline points of every successful walking search leg, in order; it is cleared
     * at the start of each merge.
     */
    private ArrayList<KrLatLng> mAMapRoute = new ArrayList<KrLatLng>();
    /**
     * Number index the server reports for the clashing name; it builds a suffixed name when the
     * two routes cannot be merged.
     */
    private int numberIndex;

    @BindView(R.id.rl_free_title_bar)
    RelativeLayout rlFreeTitleBar;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;
    @BindView(R.id.add_user_message_linearlayout)
    LinearLayout addUserMessageLinearlayout;
    private MyPagerAdapter mAdapter;

    /**
     * The order of calls matters. initView reads the intent (flag, start point, names) before
     * viewChange builds the adapters and click handlers that use those values. The models are
     * created only after the lists exist, because their callbacks write into those lists.
     * reSetView then applies the empty-state image for tab 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_tab);
        ButterKnife.bind(this);
        mContext = this;
        UploadPageModel uploadPageModel = new UploadPageModel(this);
        //      上传页面使用
        uploadPageModel.liteKrnaviUploadAppPageUse("收藏地点页面");
        initView();
        initLocation();
        viewChange();
        initModel(); //从网络拉取数据
        reSetView();
        //      上传控件使用
        StatisticsUtils.liteKrnaviUploadAppButtonUse("收藏夹", true);
    }

    /**
     * Starts three downloads. Each result arrives later through the matching interface method
     * below, which rewrites the local data and refreshes the list.
     */
    private void initModel() {
        collectLocationModel = new CollectLocationModel(this, this);
        collectLocationModel.downloadCollectLocation(0, 0);
        collectRoutineModel = new CollectRoutineModel(this, this);
        collectRoutineModel.downloadCollectRoutine(0, 0);
        memoryRouteModel = new MemoryRouteModel(this, this);
        memoryRouteModel.liteKrnaviDownloadMemoryRoutineList(); //下载记忆路线列表
    }

    /**
     * Builds the three pages, binds each list to its adapter and data list, and wires the click,
     * long-press and tab listeners.
     */
    private void viewChange() {
        view3 = View.inflate(mContext, R.layout.activity_search_list_item_save, null);
        view4 = View.inflate(mContext, R.layout.activity_search_list_item_route, null);
        view5 = View.inflate(mContext, R.layout.activity_search_list_item_memory_route, null);
        //控件
        lvSavePoi = (ListViewForScrollView) view3.findViewById(R.id.lv_save_poi);
        lvSaveRoute = (ListViewForScrollView) view4.findViewById(R.id.lv_route);
        lvMemoryRoute = (ListViewForScrollView) view5.findViewById(R.id.lv_memory_route);
        iv_no_data_save_poi = (ImageView) view3.findViewById(R.id.iv_no_data_save_poi);
        iv_no_data_save_route = (ImageView) view4.findViewById(R.id.iv_no_data_save_route);
        iv_no_data_save_memory_route = (ImageView) view5.findViewById(R.id.iv_no_data_save_memory_route);

        //设置创建上下文菜单
        lvSavePoi.setOnCreateContextMenuListener(this);
        lvSaveRoute.setOnCreateContextMenuListener(this);
        lvMemoryRoute.setOnCreateContextMenuListener(this);

        //收藏的地点数据源
        poiSavePoiList = new ArrayList<>();
        saveRouteList = new ArrayList<>();
        memoryRouteList = new ArrayList<>();
        /**
         * 收藏地点
         */
        poiSavePoiList.clear();
        // The list object assigned here is the one handed to the adapter. Later refreshes clear
        // and refill this same object instead of assigning a new one, so the adapter keeps seeing
        // the current data.
        poiSavePoiList = DatabaseUtils.getInstance().readSaveAddress();
        // The adapter receives the point object that is current at this moment; later location
        // fixes assign a new object to the field and leave the one passed here unchanged.
        mPoiAdapterSave = new AddressPoiAdapterSave(mContext, poiSavePoiList, mLatLonPoint);
        lvSavePoi.setAdapter(mPoiAdapterSave);
        lvSavePoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                endLatLonPoint = new LatLonPoint(poiSavePoiList.get(i).getPoiLat(), poiSavePoiList.get(i).getPoiLng());
                end_name = poiSavePoiList.get(i).getPoiName();
                // Clicks do nothing unless the screen was opened with flag 1.
                if (mFlag == 1) {
                    // Straight-line distance in metres from the current point to the saved place,
                    // cut to an int.
                    int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), new LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude()));
                    // Walking is offered only under 50 km: 12,000 m opens the detail screen, while
                    // 60,000 m only shows a toast.
                    if (distance < 50000) { //路线模式
                        if (mFlag == 1) {
                            if (TextUtils.equals(start_name, end_name)) {
                                MyUtils.toast("起点与终点不能相同");
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(mContext, NaviPointDetailActivity.class);
                                intent.putExtra("poiInfo", (Serializable) poiSavePoiList.get(i));
                                intent.putExtra("start_poi_point", mLatLonPoint);
                                intent.putExtra("start_name", start_name);
                                intent.putExtra("city_name", city_name);
                                intent.putExtra("flag", mFlag);
                                // Request code 13 is used for both screens started from these
                                // lists.
                                startActivityForResult(intent, 13);
                            }
                        }
                    } else {
                        MyUtils.toast("步行路线过远，请采用其他交通方式");
                    }
                }
            }
        });

        /**
         * 收藏路线设置
         */
        saveRouteList.clear();
        saveRouteList = DatabaseUtils.getInstance().readSaveRoutineName();
        poiAdapterRouteCustom = new SaveRouteAdapter(mContext, saveRouteList);
        lvSaveRoute.setAdapter(poiAdapterRouteCustom);
        lvSaveRoute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mFlag == 1) {
                    // These locals hide the fields of the same name. The start point comes from
                    // the saved route and the city from stored preferences, not from the current
                    // location.
                    liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean collectRoutineMessageBean = saveRouteList.get(i);
                    double end_latitude_D = collectRoutineMessageBean.getFinal_latitude();
                    double end_longitude_D = collectRoutineMessageBean.getFinal_longitude();
                    double start_latitudeD = collectRoutineMessageBean.getStart_latitude();
                    double start_longitudeD = collectRoutineMessageBean.getStart_longitude();
                    String start_name = collectRoutineMessageBean.getStart_name();
                    String end_name = collectRoutineMessageBean.getFinal_name();
                    String routineName = collectRoutineMessageBean.getCollect_routine_way_detail();
                    boolean conllect_rountine_way = collectRoutineMessageBean.getCollect_routine_way();
                    String city_name = SpUtils.getCityName();
                    if (TextUtils.equals(start_name, end_name)) {
                        MyUtils.toast("起点与终点不能相同");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, NaviForheadTabActivity.class);
                        intent.putExtra("start_poi_point", new LatLonPoint(start_latitudeD, start_longitudeD));
                        intent.putExtra("end_poi_point", new LatLonPoint(end_latitude_D, end_longitude_D));
                        intent.putExtra("city_name", city_name);
                        intent.putExtra("end_name", end_name);
                        intent.putExtra("start_name", start_name);
                        intent.putExtra("flag", mFlag);
                        // A route saved with its way flag set reopens with navi_type 1 and its
                        // stored detail; otherwise navi_type 0 is sent with no detail.
                        if (conllect_rountine_way) {
                            intent.putExtra("navi_type", 1);
                            intent.putExtra("routine_detail", routineName);
                        } else {
                            intent.putExtra("navi_type", 0);
                        }
                        startActivityForResult(intent, 13);
                    }

                }
            }
        });

        /**
         * 记忆路线
         */
        poiAdapterMemoryRoute = new AddresMemoryRouteAdapterSave(mContext, memoryRouteList, mLatLonPoint);
        lvMemoryRoute.setAdapter(poiAdapterMemoryRoute);
        lvMemoryRoute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mFlag == 1) {
                    liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean memoryRoutineBean = memoryRouteList.get(i);
                    memory_routine_name = memoryRoutineBean.getMemory_routine_name();
                    // Only the download starts here; the distance check and the navigation start
                    // happen in downloadMemoryRoutineMergedSuccess.
                    memoryRouteModel.liteKrnaviDownloadMemoryRoutineMergedData(memory_routine_name);
                }
            }
        });

        mViewList = new ArrayList<>();
        mViewList.add(view3);
        mViewList.add(view4);
        mViewList.add(view5);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[2]));
        // The first child of a TabLayout is the strip that holds the tab views, so dividers set on
        // it appear between the tabs.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        mAdapter = new MyPagerAdapter(mViewList, mTitleList);
        mViewPager.setAdapter(mAdapter);
        // Binding after the adapter is set lets the tabs take their titles from the pager adapter.
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored so that long-press handling reads from the list of the visible tab.
                listviewId = tab.getPosition();
                reSetView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Refreshes only the list of the current tab and switches between that list and its
     * empty-state image. Case 0 reloads places from the database; cases 1 and 2 show the in-memory
     * lists that the download callbacks fill.
     */
    private void reSetView() {
        switch (listviewId) {
            case 0:
                List<PoiInfo> saveAddressList = DatabaseUtils.getInstance().readSaveAddress();
                poiSavePoiList.clear();
                poiSavePoiList.addAll(saveAddressList);
                // The shown order is the reverse of the order read from the database; the same
                // reversal is applied on each reload.
                Collections.reverse(poiSavePoiList);
                // An empty list hides the ListView and shows the no-data image; a list with any
                // items does the opposite.
                if (poiSavePoiList.size() < 1) {
                    iv_no_data_save_poi.setVisibility(View.VISIBLE);
                    lvSavePoi.setVisibility(View.GONE);
                } else {
                    iv_no_data_save_poi.setVisibility(View.GONE);
                    lvSavePoi.setVisibility(View.VISIBLE);
                }
                mPoiAdapterSave.notifyDataSetChanged();
                UploadPageModel uploadPageModel = new UploadPageModel(this);
                //      上传页面使用
                uploadPageModel.liteKrnaviUploadAppPageUse("收藏地点页面");
                break;
            case 1:
                if (saveRouteList.size() < 1) {
                    iv_no_data_save_route.setVisibility(View.VISIBLE);
                    lvSaveRoute.setVisibility(View.GONE);
                } else {
                    iv_no_data_save_route.setVisibility(View.GONE);
                    lvSaveRoute.setVisibility(View.VISIBLE);
                }
                poiAdapterRouteCustom.notifyDataSetChanged();
                UploadPageModel uploadPageModel2 = new UploadPageModel(this);
                //      上传页面使用
                uploadPageModel2.liteKrnaviUploadAppPageUse("收藏路线页面");
                break;
            case 2:
                if (memoryRouteList.size() < 1) {
                    iv_no_data_save_memory_route.setVisibility(View.VISIBLE);
                    lvMemoryRoute.setVisibility(View.GONE);
                } else {
                    iv_no_data_save_memory_route.setVisibility(View.GONE);
                    lvMemoryRoute.setVisibility(View.VISIBLE);
                }
                poiAdapterMemoryRoute.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Creates the location client. Its fixes overwrite latitude, longitude, mLatLonPoint and
     * city_name, replacing the intent values set in initView.
     */
    private void initLocation() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 marks a successful fix; a failed fix leaves the last known
                    // point in place.
                    if (aMapLocation.getErrorCode() == 0) {
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                        mLatLonPoint = new LatLonPoint(latitude, longitude);
                        // A fix with an empty city keeps the previous city name.
                        if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                            city_name = aMapLocation.getCity();
                        }
                    }
                }
            }
        });


        // With a network the high-accuracy mode is used; without one, the mode that relies only on
        // device sensors.
        if (MyUtils.isNetworkAvailable(mContext)) {
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        } else {
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        }

        if (mLocationOption.isOnceLocationLatest()) {
            mLocationOption.setOnceLocationLatest(true);
        }
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mLocationOption.setInterval(2000);
        // The client is stopped and released in onDestroy.
        mlocationClient.startLocation();
    }

    /**
     * Reads the launch intent and sets up the title bar and the route search. It must run before
     * viewChange and initLocation, which use the fields it sets.
     */
    private void initView() {
        tvTitleName.setText("收藏夹");
        tvRight.setVisibility(View.GONE);
        //获取经纬度，起点名称
        latitude = getIntent().getDoubleExtra("Latitude", 30.269670486450195); //默认坐标
        longitude = getIntent().getDoubleExtra("Longitude", 120.06971740722656);
        mFlag = getIntent().getIntExtra("flag", 0);
        mLatLonPoint = new LatLonPoint(latitude, longitude);
        start_name = getIntent().getStringExtra("start_name");
        city_name = getIntent().getStringExtra("city_name");

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegionTabActivity.this.finish();
            }
        });
        LogUtils.e("mFlag=", mFlag + " ");
        //创建pdr 轨迹
        mGPSPDRTrace = new KrGPSPDRTrace();
        mRouteSerch = new RouteSearch(this);
        // Walk results come back to onWalkRouteSearched on this activity.
        mRouteSerch.setRouteSearchListener(this);
    }

    /**
     * 创建上下文菜单，列表选项被长按时调用
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds a delete item for each list and, for memory routes only, a rename item. The item
        // ids 302, 402, 502 and 503 are what onContextItemSelected switches on.
        super.onCreateContextMenu(menu, v, menuInfo);
        switch (v.getId()) {
            case R.id.lv_save_poi:
                menu.add(0, 302, 0, "删除");
                break;
            case R.id.lv_route:
                menu.add(0, 402, 0, "删除");
                break;
            case R.id.lv_memory_route:
                menu.add(0, 502, 0, "删除"); //记忆路线
                menu.add(0, 503, 0, "修改名称");
                break;
        }
    }

    /**
     * 上下文菜单项被选择时调用的回调函数
     */
    @Override
    public boolean onContextItemSelected(MenuItem mi) {
        AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) mi
                .getMenuInfo();
        // Position of the long-pressed row in its list.
        int id = acmi.position;
        String poiName = "";
        liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean collectRoutineMessageBean = null;
        liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean memoryRoutineBean = null;
        // The item is read from the list of the selected tab. If that list is empty, the name
        // stays empty and both beans stay null.
        if (listviewId == 0) {
            if (poiSavePoiList != null && poiSavePoiList.size() > 0) {
                poiName = poiSavePoiList.get(id).getPoiName();
            }
        } else if (listviewId == 1) {
            if (saveRouteList != null && saveRouteList.size() > 0) {
                collectRoutineMessageBean = saveRouteList.get(id);
            }
        } else if (listviewId == 2) {
            if (memoryRouteList != null && memoryRouteList.size() > 0) {
                memoryRoutineBean = memoryRouteList.get(id);
            }
        }
        switch (mi.getItemId()) {
            case 402:
                // With no user name stored, the route is deleted from the local database only and
                // the list reloads at once; otherwise the server is asked, and
                // deleteloadCollectRoutineSuccess reloads the list.
                if (TextUtils.isEmpty(SpUtils.getUserName())) {    //本地删除
                    DatabaseUtils.getInstance().deleteSaveRoutine(collectRoutineMessageBean.getNavigation_name()); //删除导航记录
                    saveRouteList.clear();
                    saveRouteList.addAll(DatabaseUtils.getInstance().readSaveRoutineName());
                    poiAdapterRouteCustom.notifyDataSetChanged();
                    playCurrentLocation(1, "删除成功");
                } else { //删除收藏
                    collectRoutineModel.liteKrnaviDeleteCollectRoutine(collectRoutineMessageBean);
                }
                break;
            case 302:
                // Places follow the same split. Local deletion is keyed by place name, and the
                // reload reverses the list the same way reSetView does.
                if (TextUtils.isEmpty(SpUtils.getUserName())) {
                    DatabaseUtils.getInstance().deleteSaveAddress(poiName); //删除地点
                    List<PoiInfo> list = DatabaseUtils.getInstance().readSaveAddress();
                    poiSavePoiList.clear();
                    poiSavePoiList.addAll(list);
                    Collections.reverse(poiSavePoiList);
                    mPoiAdapterSave.notifyDataSetChanged();
                    playCurrentLocation(1, "删除成功");
                } else {
                    collectLocationModel.liteKrnaviDeleteCollectLocate(poiName);
                }
                break;
            case 502: //删除记忆路线
                memory_routine_name = memoryRoutineBean.getMemory_routine_name();
                // Flag 1 makes memoryDeleteMemoryRoutineSuccess speak a confirmation after the
                // list reloads.
                memoryRouteModel.liteKrnaviDeleteMemoryRoutine(memory_routine_name, 1);
                break;
            case 503: //修改名称
                memory_routine_name = memoryRoutineBean.getMemory_routine_name();
                // The current route's raw data is fetched now with flag 1. It is stored as the old
                // recordings before any merge under the new name needs them.
                memoryRouteModel.liteKrnaviDownloadMemoryRoutineRawData(memory_routine_name, 1);
                DialogUtils.getInstance().saveMemoryRoute(RegionTabActivity.this, new DialogUtils.SaveMemoryRouteInterface() {
                    @Override
                    public void saveMemoryRouteInterfaceYes(String routine_name) {
                        // The name is rejected when it is empty, contains emoji, or equals the
                        // current name. Only a new name goes to the server check, whose answer
                        // arrives in memoryRoutineRequestNameSuccess.
                        if (TextUtils.isEmpty(routine_name)) {
                            playCurrentLocation(1, "路线名称不能为空");
                        } else if (MyUtils.containsEmoji(routine_name)) {
                            playCurrentLocation(1, "暂不支持输入表情");
                        } else if (TextUtils.equals(memory_routine_name, routine_name)) {
                            playCurrentLocation(1, "名称相同");
                        } else {
                            memory_routine_name_new = routine_name;
                            memoryRouteModel.liteKrnaviMemoryRoutineRequestName(memory_routine_name_new);
                        }
                    }
                });
                break;
        }
        return true;
    }

    /**
     * 重新下载收藏地点和收藏路线
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-downloads saved places and saved routes when a result comes back for request code 12;
        // other request codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12) {
            collectLocationModel.downloadCollectLocation(0, 0);
            collectRoutineModel.downloadCollectRoutine(0, 0);
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped and released before the base class tears down the
        // activity.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void refreshUI(int mode, String str) {

    }

    @Override
    public void uploadCollectLocationSuccess() {
        // After an upload, the full place list is fetched again rather than patched locally.
        collectLocationModel.downloadCollectLocation(0, 0);
    }

    @Override
    public void uploadCollectLocationError() {

    }

    @Override
    public void uploadCollectLocationFail(String errorMessage) {

    }

    /**
     * Makes the server list the only content of the local place table. All local places are
     * deleted, then each received place is written, going from the last item to the first.
     * reSetView reloads the shown list, but only while the places tab is selected.
     */
    @Override
    public void downloadCollectLocationSuccess(List<PoiInfo> collectLocationList) {
        //刷新数据和UI
        //删除本地所有收藏POI
        DatabaseUtils.getInstance().deleteSaveAddress();
        for (int i = collectLocationList.size() - 1; i >= 0; i--) {
            //添加全部远端POI
            DatabaseUtils.getInstance().writeSaveAddAddress(collectLocationList.get(i).getPoiName(), collectLocationList.get(i).getPoiLat(), collectLocationList.get(i).getPoiLng(), collectLocationList.get(i).getPoiAddress());
        }
        reSetView();
    }

    @Override
    public void downloadCollectLocationError() {

    }

    @Override
    public void downloadCollectLocationFail(String errorMessage) {

    }

    @Override
    public void uploadCollectRoutineSingleSuccess(boolean isSave) {
        // isSave false means the route was already saved; in either case the route list is
        // downloaded again.
        if (isSave) {
            playCurrentLocation(1, "收藏成功");
        } else {
            playCurrentLocation(1, "路线已收藏");
        }
        collectRoutineModel.downloadCollectRoutine(0, 0);
    }

    @Override
    public void uploadCollectRoutineError() {

    }

    @Override
    public void uploadCollectRoutineFail(String errorMessage) {

    }

    /**
     * Replaces the local route table with the server list, then fills the shown list with the same
     * objects and redraws it.
     */
    @Override
    public void downloadCollectRoutineSuccess(List<liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> collectRoutineList) {
        DatabaseUtils.getInstance().deleteSaveRoutine();
        for (liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean data : collectRoutineList) {
            DatabaseUtils.getInstance().writeSaveRoutine(data.getNavigation_name(), data.getCollect_routine_way(), data.getCollect_routine_way_detail(), data.getStart_name(), data.getStart_longitude(),
                    data.getStart_latitude(), data.getFinal_name(), data.getFinal_longitude(), data.getFinal_latitude(), data.getNavigation_routine_distance(), data.getNavigation_routine_crossroad());
        }
        saveRouteList.clear();
        saveRouteList.addAll(collectRoutineList);
        poiAdapterRouteCustom.notifyDataSetChanged();
    }

    @Override
    public void downloadCollectRoutineError() {

    }

    @Override
    public void downloadCollectRoutineFail(String errorMessage) {

    }

    /**
     * Server deletion succeeded, so a confirmation is spoken and the place list is downloaded
     * again, which rewrites the local table.
     */
    @Override
    public void deleteloadCollectLocationSuccess() {
        playCurrentLocation(1, "删除成功");
        collectLocationModel.downloadCollectLocation(0, 0);
    }

    /**
     * ttsUtils is inherited from the base class; the generic network error text is spoken.
     */
    @Override
    public void deleteloadCollectLocationFail() {
        ttsUtils.TTSSpeak(getString(R.string.network_error));
    }

    @Override
    public void deleteloadCollectRoutineSuccess() {
        playCurrentLocation(1, "删除成功");
        // The fresh download lands in downloadCollectRoutineSuccess, which rewrites the local
        // route table.
        collectRoutineModel.downloadCollectRoutine(0, 0);

    }

    @Override
    public void deleteloadCollectRoutineFail() {
        ttsUtils.TTSSpeak(getString(R.string.network_error));
    }

    @Override
    public void uploadCollectRoutineSuccess() {
        collectRoutineModel.downloadCollectRoutine(0, 0);
    }

    /**
     * Replaces the memory route list with the server list; reSetView redraws it while tab 2 is
     * selected.
     */
    @Override
    public void downloadMemoryRoutineListSuccess(List<liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean> memoryRoutineList) {
        memoryRouteList.clear();
        memoryRouteList.addAll(memoryRoutineList);
        reSetView();
    }

    /**
     * Finds the recorded point nearest to the current position, starting from a bound of 10,000 m.
     * If even that point is over 100 m away, or the list is empty so the bound stays 10,000, only
     * a spoken warning follows. Example: points 30 m and 250 m away give 30, so the check passes.
     */
    @Override
    public void downloadMemoryRoutineMergedSuccess(List<liteKrnaviDownloadMemoryRoutineMergedDataModel.DataBean.MemoryRoutineBean> memoryRoutineList) { //限制100米内必须在起点开始导航
        float distance_near = 10000;
        for (liteKrnaviDownloadMemoryRoutineMergedDataModel.DataBean.MemoryRoutineBean memoryRoutineBean : memoryRoutineList) {
            double latitude = memoryRoutineBean.getMemory_point_latitude();
            double longitude = memoryRoutineBean.getMemory_point_longitude();
            float distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()));
            if (distance < distance_near) {
                distance_near = distance;
            }
        }
        if (distance_near > 100) {
            playCurrentLocation(1, "当前距离起点较远，请到起点周围开始导航");
        } else {
            // The last point of the merged data is taken as the destination.
            liteKrnaviDownloadMemoryRoutineMergedDataModel.DataBean.MemoryRoutineBean memoryRoutineBean = memoryRoutineList.get(memoryRoutineList.size() - 1);
            LatLonPoint end = new LatLonPoint(memoryRoutineBean.getMemory_point_latitude(), memoryRoutineBean.getMemory_point_longitude());
            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), new LatLng(end.getLatitude(),
                    end.getLongitude()));
            // Being within 15 m of the destination also stops with the spoken message: 12 m stops
            // here, while 40 m starts navigation.
            if (distance < 15) {
                playCurrentLocation(1, "当前距离起点较远，请到起点周围开始导航");
            } else {  //开始智慧园区导航
                StatisticsUtils.liteKrnaviUploadMemoryRoutineUse((memory_routine_name));
                // Navigation runs from the current position, not from the first recorded point.
                WisdomParkNavigationActivity.actionStart(mContext, mLatLonPoint, end, memory_routine_name);
            }
        }
    }

    @Override
    public void uploadMemoryRoutineMergedSuccess() {
    }

    /**
     * Called when a raw data upload finishes; it speaks success and closes the progress dialog if
     * it is showing.
     */
    @Override
    public void uploadMemoryRoutineRawData() {
        playCurrentLocation(1, "修改成功");
        if (customProgressDialog != null && customProgressDialog.isShow()) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public void downloadMergedVoice(List<MemoryRoutineVoiceBean> memoryRoutineVoiceList) {

    }

    @Override
    public void uploadMergedVoice() {

    }

    /**
     * route_same true means a route with the new name already exists, and the user chooses between
     * merging into it and cancelling. Without a clash, the route is simply renamed on the server.
     */
    @Override
    public void memoryRoutineRequestNameSuccess(boolean route_same, int number_index) {
        if (route_same) { //有同名路线
            numberIndex = number_index;
            DialogUtils.getInstance().memoryRouteSame(RegionTabActivity.this, new DialogUtils.MemoryRouteSameInterface() {
                @Override
                public void memoryRouteSameInterfaceYes() {
                    // Progress is shown while the target route's raw data downloads with flag 2;
                    // that callback starts the merge.
                    getPdrProgress();
                    memoryRouteModel.liteKrnaviDownloadMemoryRoutineRawData(memory_routine_name_new, 2); //原始数据
                }

                @Override
                public void memoryRouteSameInterfaceNo() {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                }
            });
        } else {
            // The server's reply arrives in renameMemoryRoutineSuccess or
            // renameMemoryRoutineFailure.
            memoryRouteModel.liteKrnaviRenameMemoryRoutine(memory_routine_name, memory_routine_name_new);
        }
    }

    /**
     * Reloading the list makes the new name appear.
     */
    @Override
    public void renameMemoryRoutineSuccess() {
        playCurrentLocation(1, "修改成功");
        memoryRouteModel.liteKrnaviDownloadMemoryRoutineList();
    }

    @Override
    public void renameMemoryRoutineFailure(String errorMessage) {
        ttsUtils.TTSSpeak(getString(R.string.network_error));
    }

    /**
     * Flag 1 comes from a user deletion and speaks a confirmation; flag 2 comes from the end of a
     * merge and reloads without speaking.
     */
    @Override
    public void memoryDeleteMemoryRoutineSuccess(int flag) {
        memoryRouteModel.liteKrnaviDownloadMemoryRoutineList(); //重新获取记忆路线列表
        if (flag == 1) {
            playCurrentLocation(1, "删除成功");
        }
    }

    @Override
    public void memoryRouteModelError(String errorMessage) {
        LogUtils.e(" memoryRouteModelError ", errorMessage);
    }

    /**
     * Flag 1 stores the raw data of the route being renamed; any other flag stores the target
     * route's data and starts the merge. If the merger accepts the traces, route generation
     * begins. If not, the route gets a suffixed name instead: "park" with index 2 becomes
     * "park_3".
     */
    @Override
    public void downloadMemoryRoutineRawDataSuccess(List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean> memoryRoutineRawList, int flag) {
        if (flag == 1) {
            MemoryRoutineRawBeansOld = memoryRoutineRawList;
        } else {
            MemoryRoutineRawBeansNew = memoryRoutineRawList;
            initAddTrace(); //开始加入原始数据轨迹点
            // JudgeCanMerged reads the merger that initAddTrace just filled, so initAddTrace must
            // run first.
            LogUtils.e(" downloadMemoryRoutineRawDataSuccess", " JudgeCanMerged =" + routeMerge.JudgeCanMerged());
            if (routeMerge.JudgeCanMerged()) {
                getPdrProgress();
                initRouteCreat();
            } else {
                memory_routine_name_new = memory_routine_name_new + "_" + (numberIndex + 1);
                memoryRouteModel.liteKrnaviRenameMemoryRoutine(memory_routine_name, memory_routine_name_new);
                customProgressDialog.dismiss();
            }
        }
    }

    /**
     * Creates the dialog on first use only, then shows it.
     */
    private void getPdrProgress() {
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(this, getString(R.string.memory_data_merging));
        }
        customProgressDialog.show();
    }

    /**
     * 把原始数据加入合并中
     */
    private void initAddTrace() {
        // Starts a fresh merger and empties every work list before refilling them, so a repeated
        // merge never carries points from the previous one.
        routeMerge = new KrRouteMerge();
        traceNew.clear();
        turnsNew.clear();
        traceOld.clear();
        turnsOld.clear();
        mAMapRoute.clear();
        sendOriginDataToJNI();
    }

    /**
     * 解析原始数据
     */
    private void sendOriginDataToJNI() {
        // Converts raw recordings into GPS point lists and adds them to the merger: the target
        // route's recordings first, then those of the route being renamed. With no target data
        // nothing is added; with no old data only the target's recordings are added.
        if (MemoryRoutineRawBeansNew == null || MemoryRoutineRawBeansNew.size() < 1) {
            return;
        }
        for (liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean memoryRoutineBean : MemoryRoutineRawBeansNew) {
            liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean rountineData = memoryRoutineBean.getRoutine();
            List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TraceBean> traceList =
                    rountineData.getTrace();
            List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TurnBean> turnsList =
                    rountineData.getTurn();
            // Each recording yields one trace list and one turn list, appended at the same index
            // so they can be paired below.
            ArrayList<KrGPS> traceArray = new ArrayList<KrGPS>();
            ArrayList<KrGPS> turnsArray = new ArrayList<KrGPS>();
            for (liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TraceBean traceBean : traceList) {
                KrGPS krGPS = new KrGPS();
                // Each raw point copies its accuracy, course, timestamp, velocity and position
                // into a KrGPS.
                krGPS.accuracy = traceBean.getMemory_point_accuracy();
                krGPS.course = traceBean.getMemory_point_course();
                krGPS.timeStamp = traceBean.getMemory_point_timestamp();
                krGPS.velocity = traceBean.getMemory_point_velocity();
                krGPS.latLng = new KrLatLng(traceBean.getMemory_point_latitude(), traceBean.getMemory_point_longitude());
                traceArray.add(krGPS);
            }
            traceNew.add(traceArray);
            for (liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TurnBean turnBean : turnsList) {
                KrGPS krGPS = new KrGPS();
                krGPS.accuracy = turnBean.getMemory_point_accuracy();
                krGPS.course = turnBean.getMemory_point_course();
                krGPS.timeStamp = turnBean.getMemory_point_timestamp();
                krGPS.velocity = turnBean.getMemory_point_velocity();
                krGPS.latLng = new KrLatLng(turnBean.getMemory_point_latitude(), turnBean.getMemory_point_longitude());
                turnsArray.add(krGPS);
            }
            turnsNew.add(turnsArray);
        }
        // Trace and turn lists are paired by index i. This holds because both outer lists received
        // exactly one entry per recording.
        for (int i = 0; i < traceNew.size(); i++) {
            ArrayList<KrGPS> mGoodGPSTrace = traceNew.get(i);
            ArrayList<KrGPS> mGoodGPSTurns = turnsNew.get(i);
            routeMerge.AddTrace(mGoodGPSTrace, mGoodGPSTurns);
        }
        if (MemoryRoutineRawBeansOld == null || MemoryRoutineRawBeansOld.size() < 1) {
            return;
        }
        // The old recordings are converted the same way and added after the target's recordings.
        for (liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean memoryRoutineBean : MemoryRoutineRawBeansOld) {
            liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean rountineData =
                    memoryRoutineBean.getRoutine();
            List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TraceBean> traceList =
                    rountineData.getTrace();
            List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TurnBean> turnsList =
                    rountineData.getTurn();
            ArrayList<KrGPS> traceArray = new ArrayList<KrGPS>();
            ArrayList<KrGPS> turnsArray = new ArrayList<KrGPS>();
            for (liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TraceBean traceBean : traceList) {
                KrGPS krGPS = new KrGPS();
                krGPS.accuracy = traceBean.getMemory_point_accuracy();
                krGPS.course = traceBean.getMemory_point_course();
                krGPS.timeStamp = traceBean.getMemory_point_timestamp();
                krGPS.velocity = traceBean.getMemory_point_velocity();
                krGPS.latLng = new KrLatLng(traceBean.getMemory_point_latitude(), traceBean.getMemory_point_longitude());
                traceArray.add(krGPS);
            }
            traceOld.add(traceArray);
            for (liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean.RoutineBean.TurnBean turnBean : turnsList) {
                KrGPS krGPS = new KrGPS();
                krGPS.accuracy = turnBean.getMemory_point_accuracy();
                krGPS.course = turnBean.getMemory_point_course();
                krGPS.timeStamp = turnBean.getMemory_point_timestamp();
                krGPS.velocity = turnBean.getMemory_point_velocity();
                krGPS.latLng = new KrLatLng(turnBean.getMemory_point_latitude(), turnBean.getMemory_point_longitude());
                turnsArray.add(krGPS);
            }
            turnsOld.add(turnsArray);
        }
        for (int i = 0; i < traceOld.size(); i++) {
            ArrayList<KrGPS> mGoodGPSTrace_old_1 = traceOld.get(i);
            ArrayList<KrGPS> mGoodGPSTurns_old_1 = turnsOld.get(i);
            routeMerge.AddTrace(mGoodGPSTrace_old_1, mGoodGPSTurns_old_1);
        }
    }

    /**
     * 请求步行路线规划
     */
    private void initRouteCreat() {
        // Reads the merged trace and its nodes, then starts the first walking search, from node 0
        // to node 1. With fewer than two nodes there is nothing to route, so a failure is spoken
        // and the activity closes.
        mTrace = routeMerge.GetMergedTrace();
        mNodes = routeMerge.GetNodes();
        LogUtils.e("onWalkRouteSearched ", " mTrace=" + mTrace.size() + "  mNodes=" + mNodes.size());
        if (mNodes == null || mNodes.size() < 2) {
            playCurrentLocation(1, getString(R.string.memory_data_error) + "修改失败");
            finish();
            return;
        }
        // 1 is the index of the node the first search heads to; onWalkRouteSearched advances it
        // after each leg.
        mSearchCount = 1;
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mNodes.get(0).latitude, mNodes.get(0).longitude),
                new LatLonPoint(mNodes.get(1).latitude, mNodes.get(1).longitude));
        // A walk query with mode 0; the result arrives asynchronously in onWalkRouteSearched.
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        mRouteSerch.calculateWalkRouteAsyn(query);
    }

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
     * 步行路线规划回调
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        // Chains walking searches node by node; 1000 is the success code of the AMap route
        // services. Each result's polyline points are appended to mAMapRoute, and the next leg
        // starts from the last point returned. With 4 nodes, legs to nodes 1, 2 and 3 are
        // searched, mSearchCount reaches 4, and route generation begins. Any failed leg ends the
        // rename with a spoken error and closes the activity.
        if (errorCode == 1000) {
            LatLonPoint end = new LatLonPoint(0, 0);
            List<WalkPath> paths = walkRouteResult.getPaths();
            for (WalkPath walkPath : paths) {
                List<WalkStep> steps = walkPath.getSteps();
                for (WalkStep walkStep : steps) {
                    List<LatLonPoint> latLonList = walkStep.getPolyline();
                    for (LatLonPoint latLonPoint : latLonList) {
                        // end becomes the last polyline point of the last step, which is where the
                        // next leg starts.
                        end = latLonPoint;
                        mAMapRoute.add(new KrLatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    }
                }
            }
            mSearchCount++;
            // Once the counter reaches the node count, a search has been made to every node.
            if (mSearchCount >= mNodes.size()) {
                testCreateRoute(mTrace, mAMapRoute);
            } else {
                final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                        new LatLonPoint(end.getLatitude(), end.getLongitude()),
                        new LatLonPoint(mNodes.get(mSearchCount).latitude, mNodes.get(mSearchCount).longitude));
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
                mRouteSerch.calculateWalkRouteAsyn(query);
            }
        } else {
            playCurrentLocation(1, getString(R.string.memory_data_error) + "修改失败");
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
            finish();

        }
    }


    /**
     * 根据合并轨迹生成导航路线
     */
    public void testCreateRoute(ArrayList<KrLatLng> mergeTrace, ArrayList<KrLatLng> aMapTrace) {
        // Feeds the merged trace and the stitched walking route to the route creator. A result
        // with fewer than two segments is reported as a data error and ends the merge; otherwise
        // the new route is uploaded.
        KrRouteCreator routeCreator = new KrRouteCreator(mergeTrace);
        routeCreator.SetAMapRoute(aMapTrace);
        krRouteSegments = routeCreator.GetNaviRoute();
        ArrayList<KrLatLng> nodes = new ArrayList<KrLatLng>();
        for (KrRouteSegment krRouteSegment : krRouteSegments) {
            double latitude = krRouteSegment.poi.latitude;
            double longitude = krRouteSegment.poi.longitude;
            KrLatLng krLatLng = new KrLatLng(latitude, longitude);
            nodes.add(krLatLng);
        }
        if ((krRouteSegments == null || krRouteSegments.size() < 2)) {
            playCurrentLocation(1, getString(R.string.memory_data_error));
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
        } else {
            upLoadTracAndTurnsAndRouteMerge();
        }
    }

    /**
     * Uploads the generated route under the new name with its total length, then the raw
     * recordings, then deletes the old route with flag 2. Each segment's point becomes a detail
     * entry, with coordinates narrowed to float.
     */
    private void upLoadTracAndTurnsAndRouteMerge() {
        ArrayList<MemoryRoutineDetailInfo> routineDetailList = new ArrayList<MemoryRoutineDetailInfo>();
        float distance_all = 0;
        for (KrRouteSegment krRouteSegment : krRouteSegments) {
            MemoryRoutineDetailInfo routineDetailInfo = new MemoryRoutineDetailInfo(krRouteSegment.poi.id, krRouteSegment.poi.name, (float) krRouteSegment.poi.longitude, (float) krRouteSegment.poi.latitude, krRouteSegment.shake, krRouteSegment.action, krRouteSegment.routeType,
                    krRouteSegment.angle, krRouteSegment.length);
            routineDetailList.add(routineDetailInfo);
            // The total length is the sum of the segment lengths: 120.5 and 80 give 200.5.
            distance_all = distance_all + krRouteSegment.length;
        }
        memoryRouteModel.liteKrnaviUploadMemoryRoutineMergedData(memory_routine_name_new, distance_all, routineDetailList);

        /**
         * 原始数据
         */
        ArrayList<MemoryRoutineTaceOrTurnsInfo> routineTraceList = new ArrayList<MemoryRoutineTaceOrTurnsInfo>();
        ArrayList<MemoryRoutineTaceOrTurnsInfo> routineTurnsList = new ArrayList<MemoryRoutineTaceOrTurnsInfo>();
        // Raw points come from the route being renamed. Each trace and turn point keeps the same
        // fields that sendOriginDataToJNI read, with coordinates narrowed to float.
        for (int i = 0; i < traceOld.size(); i++) {
            ArrayList<KrGPS> traceOrTurnsList = traceOld.get(i);
            ArrayList<KrGPS> turnsOrTurnsList = turnsOld.get(i);
            for (KrGPS krGPS : traceOrTurnsList) {
                MemoryRoutineTaceOrTurnsInfo routineTrace = new MemoryRoutineTaceOrTurnsInfo((float) krGPS.latLng.latitude, (float) krGPS.latLng.longitude, krGPS.course, krGPS.velocity, krGPS.accuracy, krGPS.timeStamp);
                routineTraceList.add(routineTrace);
            }
            for (KrGPS krGPS : turnsOrTurnsList) {
                MemoryRoutineTaceOrTurnsInfo routineTurns = new MemoryRoutineTaceOrTurnsInfo((float) krGPS.latLng.latitude, (float) krGPS.latLng.longitude, krGPS.course, krGPS.velocity, krGPS.accuracy, krGPS.timeStamp);
                routineTurnsList.add(routineTurns);
            }
            memoryRouteModel.liteKrnaviUploadMemoryRoutineRawData(memory_routine_name_new, routineTraceList, routineTurnsList);
        }
        // Flag 2 makes the delete callback reload the list without speaking.
        memoryRouteModel.liteKrnaviDeleteMemoryRoutine(memory_routine_name, 2);
    }

}
