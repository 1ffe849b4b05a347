/*
 * Shows walking or bus routes between two points passed in the launching Intent, draws the chosen
 * route on an AMap map and hands off to NavigationActivity. onCreate reads the Intent, builds the
 * two tabs and starts an asynchronous walk or bus search. The RouteSearch callbacks fill the
 * summary views, draw an overlay and cache the results in fields that the click handlers, popups
 * and launchers read later. Each bus path becomes three text lines (walk distance and fare,
 * transfer chain, line-name chain), and the detail popup rebuilds an expandable list of walk and
 * bus segments from one BusPath. A route is collected to the server through CollectRoutineModel
 * when a user name is stored, otherwise to the local database, and a location client keeps the
 * current position and city up to date.
 */
package cn.tormebex.litekrnavi.ui.navigation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.ListViewExpandableAdapter;
import cn.tormebex.litekrnavi.adapter.NaviBusForHeadListAdapter;
import cn.tormebex.litekrnavi.adapter.NaviWalkForHeadListAdapter2;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanCommon.BusChildInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.BusPlanInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.BusStationInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.LatLonPointInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadCollectRoutineModel;
import cn.tormebex.litekrnavi.model.CollectRoutineModel;
import cn.tormebex.litekrnavi.ui.overlay.BusRouteOverlay;
import cn.tormebex.litekrnavi.ui.overlay.WalkRouteOverlay;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own marker-click, location-source, location, route-search and collect-model
 * listener, so every callback runs on this instance and reads and writes the same fields as the
 * click handlers.
 */
public class NaviForheadTabActivity extends BaseActivity implements AMap.OnMarkerClickListener, LocationSource,
        AMapLocationListener, RouteSearch.OnRouteSearchListener, CollectRoutineModel.collectRoutineModelInterface {


    /**
     * ButterKnife fills these fields during ButterKnife.bind in onCreate, so any code that reads
     * them must run after that call.
     */
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.tv_navi_forhead_btn_begin)
    TextView tvStartNavi;
    @BindView(R.id.tv_navi_forhead_bus_btn_begin)
    TextView tvBusStartNavi;
    @BindView(R.id.tv_navi_forhead_navi_distance)
    TextView tvNaviDistance;
    @BindView(R.id.tv_navi_forhead_navi_time)
    TextView tvNaviTime;
    @BindView(R.id.tv_navi_forhead_bus_navi_route)
    TextView tvBusNaviDistance;
    @BindView(R.id.tv_navi_forhead_bus_navi_time)
    TextView tvBusNaviTime;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_checkout)
    ImageView ivCheckout;
    @BindView(R.id.tv_busline_more)
    TextView tvBusLineMore;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.ll_bus_detail_message)
    LinearLayout llBusDetailMsg;
    @BindView(R.id.ll_walk_detail_message)
    LinearLayout llWalkDetailMsg;
    @BindView(R.id.ll_busline_more)
    LinearLayout llBusLineMore;
    @BindView(R.id.ll_navi_forhead_title)
    LinearLayout llNaviForheadTitle;
    /**
     * rlMap and llMap are toggled as a pair: the walk tab shows rlMap and hides llMap, and
     * reflshUI does the reverse when a bus search yields no usable result.
     */
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;

    /**
     * Set to this in onCreate and used for route searches, inflating popups, building intents and
     * the location client.
     */
    private Context mContext;
    /**
     * Latest successful walk result; its start and target positions are handed to the walk
     * overlay.
     */
    private WalkRouteResult mWalkRouteResult;
    private BusRouteResult mBusRouteResult;
    /**
     * Paths of the latest successful bus result, in the same order as busLineList, so a row
     * position from the line popup indexes both lists.
     */
    private List<BusPath> pathsList;
    /**
     * Overlay of the bus path currently drawn; replaced each time a bus result draws a path.
     */
    private BusRouteOverlay mBusrouteOverlay;
    private AMap aMap;
    private MapView mapView;
    private LatLonPoint mLatLonPoint;      //总起点 当前位置
    private LatLonPoint mLatLonPointStart; //总起点
    private LatLonPoint mLatLonPointEnd;   //总终点
    private LatLonPoint mLatLonPointEndStation;//第一段公交的上车站点
    /**
     * Starts as the Intent value, is overwritten by each location fix that reports a city, and
     * scopes every bus query.
     */
    private String city_name;
    private String start_name;
    private String end_name;
    private String end_name_station;
    /**
     * Route title built as from-start-to-end; it is the name saved when a route is collected, and
     * the swap button rebuilds it.
     */
    private String navigation_name = "";
    /**
     * Distance in meters of the first walk path from the latest walk result; saved with a
     * collected walk route.
     */
    private double routineDistance = 0.0;
    /**
     * Steps of the first walk path, refilled in place on each walk result, so the walk detail
     * adapter that wraps this list sees the latest steps; its size is also shown and saved as the
     * crossing count.
     */
    private List<WalkStep> walkStepList = new ArrayList<>();
    /**
     * One entry per bus path, holding three lines joined by a newline: walk distance with fare,
     * the transfer chain with the walk to the first station, and the chain of line names.
     */
    private ArrayList<String> busLineList = new ArrayList<>();
    /**
     * Read from the Intent and passed unchanged to every activity this screen launches.
     */
    private int mFlag;
    /**
     * One PopupWindow shared by the walk detail, bus line list and bus detail popups; it is
     * created on first use and only its content is swapped afterwards, so a dismiss listener set
     * by one popup stays attached while another is shown.
     */
    private PopupWindow popupWindow;
    private NaviWalkForHeadListAdapter2 mWalkSegmentListAdapter;
    /**
     * Only the collected-route branch of onBusRouteSearched sets this, so it stays null while
     * naviType is 0.
     */
    private BusPath CurrentBusPath;
    /**
     * Holds the bare line-name chain when a collected route matched a path, or the full three-line
     * busLineList entry when the first path was used as the default.
     */
    private String CurrentBusLine;
    /**
     * Created lazily on the first activate call and destroyed in onDestroy.
     */
    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Total distance of the bus path last passed to busRouteCalculation; saved with a collected
     * bus route.
     */
    private int remain_distance;
    /**
     * These three fields are overwritten for every line inside busRouteCalculation, so after a
     * step they hold that step's last alternative line and its stations.
     */
    private BusStationItem departureBusStation;
    private BusStationItem arrivalBusStation;
    private RouteBusLineItem busLine;
    private boolean isCheckout;
    /**
     * The map's location listener handed over in activate; location fixes are forwarded only while
     * it is set.
     */
    private OnLocationChangedListener mListener;
    private CollectRoutineModel collectRoutineModel;
    /**
     * Expandable list of the bus detail popup currently shown; it is reassigned on each opening,
     * and the adapter callbacks ask it which groups are expanded.
     */
    ExpandableListView eLvBusPlanDetail;
    /**
     * Tab titles for walk and bus; a tab's position is used directly as trafficType.
     */
    private String[] mTitleList = new String[]{"步行", "公交"};
    int trafficType = 0;  //0步行 1公交
    /**
     * Rows backing the expandable adapter; they are cleared and refilled in place so the adapter
     * keeps pointing at the same list object.
     */
    private ArrayList<BusPlanInfo> busPlanInfosList = new ArrayList<>();
    /**
     * Last list built by refreshMethod; it is not reset between popups, and expanding a group
     * copies it back into busPlanInfosList whenever it is non-empty.
     */
    private ArrayList<BusPlanInfo> busPlanInfosList2 = new ArrayList<>();
    private ListViewExpandableAdapter listViewExpandableAdapter;
    /**
     * Sum of the walk-step counts of the path's walk segments, counted by busRouteCalculation and
     * saved as the crossing count of a collected bus route.
     */
    private int crossNumber = 0;
    /**
     * True once a bus search returned at least one path; the bus start, detail and more-lines
     * actions show a toast until it is set, and selecting the bus tab resets it to false.
     */
    private boolean busLineIndex = false;
    /**
     * Chooses the first tab and the first search in initMap, and decides whether the bus actions
     * use the first path or CurrentBusPath.
     */
    private int naviType = 0;
    /**
     * Line-name chain of the collected route; onBusRouteSearched compares it with each path's
     * chain to find the matching path.
     */
    private String routine_detail = "";
    /**
     * Lets only the first path that matches the collected route be drawn within one bus result; it
     * is set back to true before each bus search.
     */
    private boolean busLineDraw = true;


    /**
     * Steps run in a fixed order: views are bound first, then initBoot reads the Intent, initView
     * selects the tab that depends on naviType, and initMap starts a search that needs the points
     * and city read by initBoot.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_forhead_tab);
        ButterKnife.bind(this);
        mContext = this;
        collectRoutineModel = new CollectRoutineModel(this, this);
        initBoot();
        initView();
        initMap(savedInstanceState);
    }

    /**
     * Builds the two fixed tabs, adds a vertical divider between them and reacts to tab changes by
     * running a new search for the selected mode.
     */
    private void initView() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String title : mTitleList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // The first child of the TabLayout is cast to LinearLayout so dividers can be drawn
        // between the tab views.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        setTouchDelegate(tvBusLineMore, 75,25);
        // The tab is selected before the listener is attached, so this first selection starts no
        // search; initMap issues the first search instead.
        mTabLayout.getTabAt(naviType).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // trafficType is updated before the search starts, because onWalkRouteSearched
                // drops its result unless trafficType is 0.
                trafficType = tab.getPosition();
                switch (trafficType) {
                    case 0:
                        // The walk case switches the views at once, while the bus case leaves the
                        // bus views to onBusRouteSearched, which shows them only when paths
                        // arrive.
                        walkRouteSearch(mLatLonPointStart, mLatLonPointEnd);
                        llBusDetailMsg.setVisibility(View.GONE);
                        llBusLineMore.setVisibility(View.GONE);
                        llWalkDetailMsg.setVisibility(View.VISIBLE);
                        rlMap.setVisibility(View.VISIBLE);
                        llMap.setVisibility(View.GONE);
                        break;
                    case 1:
                        // A new bus search re-enables drawing of a matching collected route and
                        // blocks the bus actions until the new result arrives.
                        busRouteSearch(mLatLonPointStart, mLatLonPointEnd);
                        busLineDraw = true;
                        busLineIndex = false;
                        break;
                }
                LogUtils.e("onTabSelected= ", trafficType + "");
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
     * Reads the route endpoints, their names, the city and the mode from the Intent; an absent
     * string extra leaves its name null, and string concatenation then shows the text "null" in
     * the labels.
     */
    private void initBoot() {
        Intent intent = getIntent();
        mLatLonPointStart = intent.getParcelableExtra("start_poi_point");
        mLatLonPointEnd = intent.getParcelableExtra("end_poi_point");
        city_name = intent.getStringExtra("city_name");
        start_name = intent.getStringExtra("start_name");
        end_name = intent.getStringExtra("end_name");
        mFlag = intent.getIntExtra("flag", 0);
        naviType = intent.getIntExtra("navi_type", 0); //0为自主搜索  1 为收藏路线
        // A collected route always opens on the bus tab, and routine_detail is read only in that
        // case, keeping its empty default otherwise.
        if (naviType == 1) {
            routine_detail = intent.getStringExtra("routine_detail");
            trafficType = 1;
        }
        // Until the first location fix, the start point serves as the current position for the
        // 15-meter checks before launching navigation.
        mLatLonPoint = mLatLonPointStart;
        tvStart.setText("起点：" + start_name);
        tvEnd.setText("终点：" + end_name);
        navigation_name = "从" + start_name + " 到 " + end_name;
        LogUtils.e("initBoot ", "mLatLonPointStart=" + mLatLonPointStart + "   mLatLonPointEnd="
                + mLatLonPointEnd + "  city_name=" + city_name + "   start_name="
                + start_name + "  end_name=" + end_name + "  =mFlag" + mFlag + "  naviType=" + naviType);
    }

    /**
     * Forwards the saved state to the MapView before taking its AMap, matching the lifecycle
     * forwarding in onResume, onPause, onSaveInstanceState and onDestroy, then sets night mode,
     * turns off rotate and tilt gestures and the zoom buttons, and runs the first search.
     */
    public void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.navi_forhead_mapView);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMarkerClickListener(this);
        aMap.setMapType(AMap.MAP_TYPE_NIGHT);
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置默认缩放按钮是否显示
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);//关闭旋转手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // A collected route starts with a bus search and the same flag resets as selecting the bus
        // tab; any other mode starts with a walk search.
        if (naviType == 0) {
            walkRouteSearch(mLatLonPointStart, mLatLonPointEnd);
        } else {
            busRouteSearch(mLatLonPointStart, mLatLonPointEnd);
            busLineDraw = true;
            busLineIndex = false;
        }
    }

    /**
     * Each call builds a new RouteSearch; the result arrives asynchronously in onWalkRouteSearched
     * on this activity.
     */
    private void walkRouteSearch(LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        RouteSearch mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.WalkRouteQuery mWalkRouteQuery = new RouteSearch.WalkRouteQuery(mFromAndTo, RouteSearch.WalkDefault);
        mRouteSearch.calculateWalkRouteAsyn(mWalkRouteQuery);
    }

    /**
     * Draws the first walk path, shows its duration, distance and step count, and zooms the map to
     * the bounding box of all step polylines.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        // A walk result that arrives after the user switched to the bus tab is dropped, so it
        // cannot clear the bus route already drawn.
        if (trafficType != 0) {
            return;
        }
        // The map is cleared before the error code is checked, so a failed walk search leaves an
        // empty map.
        aMap.clear();
        if (errorCode == 1000) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    this.mWalkRouteResult = walkRouteResult;
                    WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
                    if (walkPath == null) {
                        return;
                    }
                    // Distance and duration are truncated to whole units before formatting;
                    // routineDistance keeps the truncated distance.
                    int distance = (int) walkPath.getDistance();
                    int duration = (int) walkPath.getDuration();
                    List<WalkStep> walkSteps = walkPath.getSteps();
                    walkStepList.clear();
                    walkStepList.addAll(walkSteps);
                    tvNaviTime.setText(MyUtils.secondChangeHourAndMinute(duration));
                    tvNaviDistance.setText(MyUtils.mToKm(distance) + "，共" + walkSteps.size() + "个路口");
                    routineDistance = distance;
                    //下面代码是为了地图计算区域
                    double averageLongitude_max = -180;
                    double averageLongitude_min = 180;
                    double averageLatitude_max = -180;
                    double averageLatitude_min = 180;
                    for (int j = 0; j < walkSteps.size(); j++) {
                        List<LatLonPoint> latLonPointList = walkSteps.get(j).getPolyline();
                        for (int k = 0; k < latLonPointList.size(); k++) {
                            if (averageLongitude_min > latLonPointList.get(k).getLongitude()) {
                                averageLongitude_min = latLonPointList.get(k).getLongitude();
                            }
                            if (averageLongitude_max < latLonPointList.get(k).getLongitude()) {
                                averageLongitude_max = latLonPointList.get(k).getLongitude();
                            }
                            if (averageLatitude_min > latLonPointList.get(k).getLatitude()) {
                                averageLatitude_min = latLonPointList.get(k).getLatitude();
                            }
                            if (averageLatitude_max < latLonPointList.get(k).getLatitude()) {
                                averageLatitude_max = latLonPointList.get(k).getLatitude();
                            }
                        }
                    }
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            NaviForheadTabActivity.this, aMap, walkPath,
                            mWalkRouteResult.getStartPos(),
                            mWalkRouteResult.getTargetPos());
                    // Existing overlay items are removed before adding, so repeated calls do not
                    // stack drawings.
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan(new LatLng(averageLatitude_min, averageLongitude_min), new LatLng(averageLatitude_max, averageLongitude_max));

                }
            }
        }
    }


    /**
     * Opens the walk step list in the shared popup, hiding the title bar and tabs until the popup
     * is dismissed.
     */
    private void initWalkRoutePopWindow(List<WalkStep> mWalkSegmentList) {
        llNaviForheadTitle.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.popup_detail_of_route, null);
        if (popupWindow == null) {
            // The root view passed to the constructor is replaced at once by setContentView below,
            // so each call shows the freshly inflated view.
            popupWindow = new PopupWindow(findViewById(R.id.activity_navi_forhead_tab), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        //设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(mView);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        //显示PopupWindow
        popupWindow.showAtLocation(findViewById(R.id.activity_navi_forhead_tab),
                Gravity.BOTTOM, 0, 0);
        ListView lvRouteWalkDetailList = (ListView) mView.findViewById(R.id.popup_route_detail_list);
        TextView popup_detail_back = (TextView) mView.findViewById(R.id.popup_detail_back);
        popup_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                llNaviForheadTitle.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.VISIBLE);
            }
        });
        TextView tvCollectRoute = (TextView) mView.findViewById(R.id.tv_collect_route);
        tvCollectRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored, non-empty user name means the route goes to the server as floats;
                // otherwise it is written to the local database as doubles and confirmed with a
                // toast right away, since no server callback follows.
                if (SpUtils.getUserName().length() > 0) {
                    collectRoutineModel.uploadCollectRoutine(navigation_name, false,
                            MyUtils.mToKm((int) routineDistance), start_name,  // 途径途径点 路口数
                            (float) mLatLonPointStart.getLongitude(),
                            (float) mLatLonPointStart.getLatitude(),
                            end_name,
                            (float) mLatLonPointEnd.getLongitude(),
                            (float) mLatLonPointEnd.getLatitude(), (float) routineDistance, walkStepList.size());
                } else {
                    DatabaseUtils.getInstance().writeSaveRoutine(navigation_name, false,
                            MyUtils.mToKm((int) routineDistance), start_name,  // 途径途径点 路口数
                            mLatLonPointStart.getLongitude(),
                            mLatLonPointStart.getLatitude(),
                            end_name,
                            mLatLonPointEnd.getLongitude(),
                            mLatLonPointEnd.getLatitude(), routineDistance, walkStepList.size());
                    MyUtils.toast("收藏成功");
                }
            }
        });

        TextView tvStartNavi = (TextView) mView.findViewById(R.id.tv_start_navi);
        tvStartNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The walk popup launches navigation with busOrWalk set to false, adding that
                // extra which the walk start button omits.
                startToAnothorActivity(NavigationActivity.class, false);
            }
        });
        //创建返回结果的adapter
        mWalkSegmentListAdapter = new NaviWalkForHeadListAdapter2(mContext, mWalkSegmentList);
        lvRouteWalkDetailList.setAdapter(mWalkSegmentListAdapter);
    }

    /**
     * Each call builds a new RouteSearch; the result arrives asynchronously in onBusRouteSearched
     * on this activity.
     */
    private void busRouteSearch(LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        RouteSearch mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        //第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
        RouteSearch.BusRouteQuery mBusRouteQuery = new RouteSearch.BusRouteQuery(mFromAndTo, RouteSearch.BUS_DEFAULT, city_name, 1);
        mRouteSearch.calculateBusRouteAsyn(mBusRouteQuery);// 异步路径规划公交模式查询
    }

    /**
     * Builds the three-line summary for every path in busLineList and draws one path: the first
     * path for a normal search, or for a collected route the first path whose line-name chain
     * equals routine_detail, with the first path drawn as a fallback. Unlike the walk callback it
     * does not check trafficType. Every failure ends in reflshUI.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
        if (errorCode == 1000) {
            // The map is cleared only for a successful result, so a failed search leaves the
            // previous drawing in place.
            aMap.clear();
            if (busRouteResult != null && busRouteResult.getPaths() != null) {
                if (busRouteResult.getPaths().size() > 0) {
                    // Set before the summaries are built, so the bus actions are enabled once any
                    // path exists.
                    busLineIndex = true;
                    llBusDetailMsg.setVisibility(View.VISIBLE);
                    llBusLineMore.setVisibility(View.VISIBLE);
                    llWalkDetailMsg.setVisibility(View.GONE);
                    mBusRouteResult = busRouteResult;
                    pathsList = mBusRouteResult.getPaths();
                    busLineList.clear();
                    for (int i = 0; i < pathsList.size(); i++) {
                        List<BusStep> mBusStepList = pathsList.get(i).getSteps();
                        int mWalkingDistance = (int) pathsList.get(i).getWalkDistance();
                        float mCost = pathsList.get(i).getCost();
                        StringBuffer sbt = new StringBuffer(); //步行距离与票价
                        StringBuffer sbt2 = new StringBuffer(); //含步行到上车站的换乘路线
                        StringBuffer sbt3 = new StringBuffer(); //各段公交线路名
                        // The pattern "#.0" keeps one decimal and drops a zero integer part: a
                        // fare of 2 gives "2.0" and 0.5 gives ".5".
                        String cost = new DecimalFormat("#.0").format(mCost);
                        sbt.append("步行" + MyUtils.mToKm(mWalkingDistance) + " " + cost + "元");
                        //格式：步行到上车站 -> 线路1 -> 线路2/线路3
                        for (int j = 0; j < mBusStepList.size(); j++) {
                            BusStep busStep = mBusStepList.get(j);
                            StringBuffer sbt_1 = new StringBuffer();
                            StringBuffer sbt2_j = new StringBuffer();
                            List<RouteBusLineItem> mRouteBusLineItem = busStep.getBusLines();
                            for (int k = 0; k < mRouteBusLineItem.size(); k++) {
                                RouteBusLineItem mBusLine = mRouteBusLineItem.get(k);
                                BusStationItem mBusStationItem = mBusLine.getDepartureBusStation();
                                String busLineName = mBusLine.getBusLineName(); //线路名(起点站--终点站)
                                // Only the text before the first opening parenthesis is kept: a
                                // name like "5路(A--B)" gives "5路"; a name without a parenthesis is
                                // kept whole.
                                String[] b_Name1 = busLineName.split("\\("); //取括号前的线路名
                                // The first line of a step starts the step's text (with the walk
                                // to the boarding station for the first step), and further
                                // alternative lines of the same step are appended after a slash.
                                if (k == 0) {
                                    if (j == 0)
                                        sbt2_j.append("步行到" + mBusStationItem.getBusStationName() + "->" + b_Name1[0]);
                                    else sbt2_j.append("" + b_Name1[0]);
                                    sbt_1.append("" + b_Name1[0]);
                                } else {
                                    sbt2_j.append("/" + b_Name1[0]);
                                    sbt_1.append("/" + b_Name1[0]);
                                }
                            }
                            // Steps are joined with "->", and the step at the last index adds
                            // nothing; for steps [L1,L2], [L3] and a final step, sbt2 becomes
                            // "步行到S->L1/L2->L3" and sbt3 becomes "L1/L2->L3".
                            if (j == 0) {
                                sbt2.append(sbt2_j.toString());
                                sbt3.append(sbt_1.toString());
                            } else if (j < mBusStepList.size() - 1) {
                                sbt2.append("->" + sbt2_j.toString());
                                sbt3.append("->" + sbt_1.toString());
                            }
                        }
                        // Stored as three newline-separated lines, which the line popup shows and
                        // the bus collect button splits again.
                        busLineList.add(sbt + "\n" + sbt2 + "\n" + sbt3);

                        if(naviType == 1) {
                            // A path matches the collected route when its line-name chain equals
                            // routine_detail exactly.
                            if(routine_detail.equals(sbt3.toString())) {  // 收藏路线与当前方案线路一致
                                if(busLineDraw) {
                                    // The map is cleared again so that a match found after the
                                    // fallback at index 0 replaces the fallback drawing.
                                    aMap.clear();
                                    CurrentBusPath = pathsList.get(i);
                                    LogUtils.e("11111111",CurrentBusPath+" ");
                                    CurrentBusLine = sbt3.toString();
                                    tvBusNaviDistance.setText(sbt2);
                                    tvBusNaviTime.setText(sbt);
                                    mBusrouteOverlay = new BusRouteOverlay(this, aMap, pathsList.get(i),
                                            mBusRouteResult.getStartPos(),
                                            mBusRouteResult.getTargetPos());
                                    List<BusStep> mBusStepList_i = pathsList.get(i).getSteps();
                                    // The box covers the bus line polylines only; walk segments
                                    // between stations are left out of the zoom area.
                                    double averageLongitude_max = -180;
                                    double averageLongitude_min = 180;
                                    double averageLatitude_max = -180;
                                    double averageLatitude_min = 180;
                                    for (int j = 0; j < mBusStepList_i.size(); j++) {
                                        List<RouteBusLineItem> mRouteBusLineItem = mBusStepList_i.get(j).getBusLines();
                                        for (int k = 0; k < mRouteBusLineItem.size(); k++) {
                                            List<LatLonPoint> latLonPointList = mRouteBusLineItem.get(k).getPolyline();
                                            for (int l = 0; l < latLonPointList.size(); l++) {
                                                if (averageLongitude_min > latLonPointList.get(l).getLongitude()) {
                                                    averageLongitude_min = latLonPointList.get(l).getLongitude();
                                                }
                                                if (averageLongitude_max < latLonPointList.get(l).getLongitude()) {
                                                    averageLongitude_max = latLonPointList.get(l).getLongitude();
                                                }
                                                if (averageLatitude_min > latLonPointList.get(l).getLatitude()) {
                                                    averageLatitude_min = latLonPointList.get(l).getLatitude();
                                                }
                                                if (averageLatitude_max < latLonPointList.get(l).getLatitude()) {
                                                    averageLatitude_max = latLonPointList.get(l).getLatitude();
                                                }
                                            }
                                        }
                                    }
                                    mBusrouteOverlay.removeFromMap();
                                    if (mBusrouteOverlay != null) {
                                        mBusrouteOverlay.addToMap();
                                        mBusrouteOverlay.zoomToSpan();
                                        mBusrouteOverlay.zoomToSpan(new LatLng(averageLatitude_min, averageLongitude_min), new LatLng(averageLatitude_max, averageLongitude_max));
                                    }
                                    // Later paths of this result that also match are ignored until
                                    // the next bus search resets the flag.
                                    busLineDraw = false;
                                }
                            }else if(i == 0) {
                                CurrentBusPath = pathsList.get(0);
                                // Here CurrentBusLine gets the full three-line entry, while a
                                // match stores only the line-name chain.
                                CurrentBusLine = busLineList.get(0);
                                tvBusNaviDistance.setText(sbt2);
                                tvBusNaviTime.setText(sbt);
                                mBusrouteOverlay = new BusRouteOverlay(this, aMap, pathsList.get(0),
                                        mBusRouteResult.getStartPos(),
                                        mBusRouteResult.getTargetPos());
                                List<BusStep> mBusStepList_i = pathsList.get(0).getSteps();
                                double averageLongitude_max = -180;
                                double averageLongitude_min = 180;
                                double averageLatitude_max = -180;
                                double averageLatitude_min = 180;
                                for (int j = 0; j < mBusStepList_i.size(); j++) {
                                    List<RouteBusLineItem> mRouteBusLineItem = mBusStepList_i.get(j).getBusLines();
                                    for (int k = 0; k < mRouteBusLineItem.size(); k++) {
                                        List<LatLonPoint> latLonPointList = mRouteBusLineItem.get(k).getPolyline();
                                        for (int l = 0; l < latLonPointList.size(); l++) {
                                            if (averageLongitude_min > latLonPointList.get(l).getLongitude()) {
                                                averageLongitude_min = latLonPointList.get(l).getLongitude();
                                            }
                                            if (averageLongitude_max < latLonPointList.get(l).getLongitude()) {
                                                averageLongitude_max = latLonPointList.get(l).getLongitude();
                                            }
                                            if (averageLatitude_min > latLonPointList.get(l).getLatitude()) {
                                                averageLatitude_min = latLonPointList.get(l).getLatitude();
                                            }
                                            if (averageLatitude_max < latLonPointList.get(l).getLatitude()) {
                                                averageLatitude_max = latLonPointList.get(l).getLatitude();
                                            }
                                        }
                                    }
                                }
                                mBusrouteOverlay.removeFromMap();
                                if (mBusrouteOverlay != null) {
                                    mBusrouteOverlay.addToMap();
                                    mBusrouteOverlay.zoomToSpan();
                                    mBusrouteOverlay.zoomToSpan(new LatLng(averageLatitude_min, averageLongitude_min), new LatLng(averageLatitude_max, averageLongitude_max));
                                }
                            }
                        }else {
                            // For a normal search only the first path is drawn and shown;
                            // CurrentBusPath and CurrentBusLine are left untouched.
                            if(i == 0) {
                                tvBusNaviDistance.setText(sbt2);
                                tvBusNaviTime.setText(sbt);
                                mBusrouteOverlay = new BusRouteOverlay(this, aMap, pathsList.get(0),
                                        mBusRouteResult.getStartPos(),
                                        mBusRouteResult.getTargetPos());
                                List<BusStep> mBusStepList_i = pathsList.get(0).getSteps();
                                double averageLongitude_max = -180;
                                double averageLongitude_min = 180;
                                double averageLatitude_max = -180;
                                double averageLatitude_min = 180;
                                for (int j = 0; j < mBusStepList_i.size(); j++) {
                                    List<RouteBusLineItem> mRouteBusLineItem = mBusStepList_i.get(j).getBusLines();
                                    for (int k = 0; k < mRouteBusLineItem.size(); k++) {
                                        List<LatLonPoint> latLonPointList = mRouteBusLineItem.get(k).getPolyline();
                                        for (int l = 0; l < latLonPointList.size(); l++) {
                                            if (averageLongitude_min > latLonPointList.get(l).getLongitude()) {
                                                averageLongitude_min = latLonPointList.get(l).getLongitude();
                                            }
                                            if (averageLongitude_max < latLonPointList.get(l).getLongitude()) {
                                                averageLongitude_max = latLonPointList.get(l).getLongitude();
                                            }
                                            if (averageLatitude_min > latLonPointList.get(l).getLatitude()) {
                                                averageLatitude_min = latLonPointList.get(l).getLatitude();
                                            }
                                            if (averageLatitude_max < latLonPointList.get(l).getLatitude()) {
                                                averageLatitude_max = latLonPointList.get(l).getLatitude();
                                            }
                                        }
                                    }
                                }
                                mBusrouteOverlay.removeFromMap();
                                if (mBusrouteOverlay != null) {
                                    mBusrouteOverlay.addToMap();
                                    mBusrouteOverlay.zoomToSpan();
                                    mBusrouteOverlay.zoomToSpan(new LatLng(averageLatitude_min, averageLongitude_min), new LatLng(averageLatitude_max, averageLongitude_max));
                                }
                            }

                        }



                    }

                } else if (busRouteResult.getPaths() == null) {
                    // An empty path list, a missing list, a null result and a failed error code
                    // all end in the same view switch.
                    reflshUI();
                } else {
                    reflshUI();
                }
            } else {
                reflshUI();

            }
        } else {
            reflshUI();

        }
        LogUtils.e("22222",CurrentBusPath+" ");

    }

    /**
     * Hides the map block and shows the alternative block; the walk tab swaps them back.
     */
    public void reflshUI() {
        rlMap.setVisibility(View.GONE);
        llMap.setVisibility(View.VISIBLE);
    }

    /**
     * Lists every bus path summary in the shared popup; tapping a row opens that path's detail
     * popup, and each row's start button navigates to the boarding station of that path.
     */
    public void initBusLinePopupWindow() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.popup_of_busline, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(findViewById(R.id.activity_navi_forhead_tab), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        //设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(mView);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        //显示PopupWindow
        popupWindow.showAtLocation(findViewById(R.id.activity_navi_forhead_tab), Gravity.BOTTOM, 0, 0);
        ListView busLineListView = (ListView) mView.findViewById(R.id.popup_of_busline_list);
        TextView tvFinish = (TextView) mView.findViewById(R.id.tv_finish);
        setTouchDelegate(tvFinish, 75, 25);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The adapter wraps busLineList itself, whose positions line up with pathsList.
        NaviBusForHeadListAdapter busForHeadListAdapter = new NaviBusForHeadListAdapter(mContext, busLineList);
        busForHeadListAdapter.setAttentionClickListener(new NaviBusForHeadListAdapter.AttentionClickListener() {
            @Override
            public void callBack(int position) {
                // The boarding station of the first line in the first step of the chosen path
                // becomes the navigation target.
                List<BusStep> mBusStepList = pathsList.get(position).getSteps();
                mLatLonPointEndStation = mBusStepList.get(0).getBusLines().get(0).getDepartureBusStation().getLatLonPoint();
                end_name_station = mBusStepList.get(0).getBusLines().get(0).getDepartureBusStation().getBusStationName();
                startToNavigationActivity(NavigationActivity.class, true);
            }
        });
        busLineListView.setAdapter(busForHeadListAdapter);

        busLineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BusPath mBusPath = pathsList.get(position);
                // The shared popup is dismissed before the detail popup reuses it with new
                // content; this fires whatever dismiss listener an earlier popup left attached.
                popupWindow.dismiss();
                initBusRoutePopWindow(mBusPath, busLineList.get(position));
            }
        });
    }

    /**
     * 公交路线详情PopupWindow
     */
    private void initBusRoutePopWindow(BusPath mBusPath, final String busLine) {
        // The title bar and tabs stay hidden until this popup's dismiss listener restores them.
        llNaviForheadTitle.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.popup_bus_detail_of_route, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(findViewById(R.id.activity_navi_forhead_tab), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        //设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(mView);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        //显示PopupWindow
        popupWindow.showAtLocation(findViewById(R.id.activity_navi_forhead_tab), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                llNaviForheadTitle.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.VISIBLE);
            }
        });

        eLvBusPlanDetail = (ExpandableListView) mView.findViewById(R.id.popup_bus_route_detail_list);
        eLvBusPlanDetail.setGroupIndicator(null);
        TextView popup_bus_detail_back = (TextView) mView.findViewById(R.id.popup_bus_detail_back);
        popup_bus_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView popupBusDetailTitle = (TextView) mView.findViewById(R.id.popup_bus_detail_title);
        popupBusDetailTitle.setFocusable(true);
        popupBusDetailTitle.setFocusableInTouchMode(true);

        TextView tvBusCollectRoute = (TextView) mView.findViewById(R.id.tv_bus_collect_route);
        tvBusCollectRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = SpUtils.getUserName();
                // Splitting the three-line entry gives the line-name chain at index 2, the same
                // form onBusRouteSearched later compares with routine_detail.
                String[] busLine1 = busLine.split("\n");  //分割
                if(username.length() > 0) {
                    // remain_distance and crossNumber come from busRouteCalculation, which runs at
                    // the end of this method before any click can happen.
                    collectRoutineModel.uploadCollectRoutine(navigation_name, true,
                            busLine1[2], start_name,  //途径途径点 路口数
                            (float) mLatLonPointStart.getLongitude(),
                            (float) mLatLonPointStart.getLatitude(),
                            end_name,
                            (float) mLatLonPointEnd.getLongitude(),
                            (float) mLatLonPointEnd.getLatitude(),
                            remain_distance, crossNumber);
                }else {
                    DatabaseUtils.getInstance().writeSaveRoutine(navigation_name, true,
                            busLine1[2], start_name,
                            mLatLonPointStart.getLongitude(),
                            mLatLonPointStart.getLatitude(),
                            end_name,
                            mLatLonPointEnd.getLongitude(),
                            mLatLonPointEnd.getLatitude(), remain_distance, crossNumber);
                    MyUtils.toast("收藏成功");
                }

            }
        });

        TextView tvBusStartNavi = (TextView) mView.findViewById(R.id.tv_bus_start_navi);
        tvBusStartNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the boarding station that busRouteCalculation stored from the first line of
                // this path's first step.
                startToNavigationActivity(NavigationActivity.class, true);
            }
        });

        // The adapter is built on busPlanInfosList before the list is filled; busRouteCalculation
        // fills it and notifies the adapter.
        listViewExpandableAdapter = new ListViewExpandableAdapter(mContext, busPlanInfosList, new ListViewExpandableAdapter.choseBusNumberInterface() {
            @Override
            public void isChoseBusNumber(int groupPosition, int childPosition) {
                // Choosing a line rebuilds the rows with only that line checked, and the shown
                // rows are replaced only if its group is expanded and the rebuilt list is
                // non-empty.
                busPlanInfosList2 = refreshMethod(groupPosition, childPosition);
                if (eLvBusPlanDetail.isGroupExpanded(groupPosition) && busPlanInfosList2.size() > 0) {
                    busPlanInfosList.clear();
                    busPlanInfosList.addAll(busPlanInfosList2);
                    listViewExpandableAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void isClick(int groupPosition) {
                // A click toggles the group; on expanding, the last rebuilt list from a line
                // choice is copied back into the shown rows.
                if (eLvBusPlanDetail.isGroupExpanded(groupPosition)) {  //关闭逻辑
                    eLvBusPlanDetail.collapseGroup(groupPosition);
                } else {
                    //打开逻辑
                    eLvBusPlanDetail.expandGroup(groupPosition);
                    if (busPlanInfosList2.size() > 0) {
                        busPlanInfosList.clear();
                        busPlanInfosList.addAll(busPlanInfosList2);
                        listViewExpandableAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
        eLvBusPlanDetail.setAdapter(listViewExpandableAdapter);
        // Must run after the adapter is created, because it ends with notifyDataSetChanged on that
        // adapter.
        busRouteCalculation(mBusPath);

    }

    /**
     * Turns one BusPath into the rows of the expandable list: a start row, then per step an
     * optional walk row and, for every step except the last, a boarding row, a bus row whose
     * children are the alternative lines, and an alighting row, then an arrival row. It also sets
     * remain_distance, crossNumber and the boarding station fields.
     */
    private void busRouteCalculation(BusPath mBusPath) {
        // The list and counter are reset first, so opening the popup again does not append to rows
        // from the previous path.
        busPlanInfosList.clear();
        crossNumber = 0;
        List<BusStep> mBusStepList = mBusPath.getSteps();
        remain_distance = (int) mBusPath.getDistance();
        int mWalkingDistance = (int) mBusPath.getWalkDistance();
        float mCost = mBusPath.getCost();
        String cost = new DecimalFormat("#.0").format(mCost);
        String a = "步行" + MyUtils.mToKm(mWalkingDistance) + " " + cost + "元";
        BusPlanInfo businfo = new BusPlanInfo("我的位置", true, null);
        busPlanInfosList.add(businfo);
        for (int i = 0; i < mBusStepList.size(); i++) {
            BusStep busStep = mBusStepList.get(i);
            RouteBusWalkItem mRouteBusWalkItem = busStep.getWalk();
            if (mRouteBusWalkItem != null) {
                LatLonPoint arrival_walk = mRouteBusWalkItem.getDestination();
                LatLonPoint departure_walk = mRouteBusWalkItem.getOrigin();
                // A walk whose origin equals its destination adds no row and no crossings.
                if (!arrival_walk.equals(departure_walk)) {
                    int walkDistance = (int) mRouteBusWalkItem.getDistance();
                    List<WalkStep> mWalkStepList = mRouteBusWalkItem.getSteps();
                    // For walks of 3 and 2 steps, crossNumber ends at 5.
                    crossNumber +=  mWalkStepList.size();
                    BusPlanInfo planInfo = new BusPlanInfo();
                    ArrayList<String> walkdetaillist = new ArrayList<>();
                    for (int x = 0; x < mWalkStepList.size(); x++) {
                        String walkdetail = mWalkStepList.get(x).getInstruction();
                        walkdetaillist.add(walkdetail);
                    }
                    planInfo.setWalkOrBus(true);
                    planInfo.setName("步行" + walkDistance + "米");
                    planInfo.setWalkDetailList(walkdetaillist);
                    planInfo.setLatLonPointStart(new LatLonPointInfo(departure_walk.getLatitude(), departure_walk.getLongitude()));
                    planInfo.setLatLonPointSop(new LatLonPointInfo(arrival_walk.getLatitude(), arrival_walk.getLongitude()));
                    busPlanInfosList.add(planInfo);
                }
            }
            List<RouteBusLineItem> mRouteBusLineItem = busStep.getBusLines();
            BusPlanInfo mbusPlanInfo = new BusPlanInfo();
            ArrayList<BusChildInfo> buschildinfolist = new ArrayList<>();
            StringBuffer sbt = new StringBuffer();
            for (int k = 0; k < mRouteBusLineItem.size(); k++) {
                BusChildInfo busChildInfo = new BusChildInfo();
                ArrayList<String> arraylist = new ArrayList<>();
                busLine = mRouteBusLineItem.get(k);
                List<LatLonPoint> mPolyline = busLine.getPolyline();

                departureBusStation = busLine.getDepartureBusStation();
                // Only the first line of the first step sets the navigation target station; with
                // two boolean operands the single & gives the same result as &&, evaluating both
                // sides.
                if (i == 0 & k == 0) {
                    end_name_station = departureBusStation.getBusStationName();
                    mLatLonPointEndStation = departureBusStation.getLatLonPoint();
                }
                arrivalBusStation = busLine.getArrivalBusStation();
                String busLineName = busLine.getBusLineName(); //线路名(起点站--终点站)
                String[] b_Name = busLineName.split("\\("); //取括号前的线路名
                String arrivalBusStationName = arrivalBusStation.getBusStationName();
                Date begin = busLine.getFirstBusTime();
                Date end = busLine.getLastBusTime();
                String buffercontent = "";
                if (begin != null && end != null) {
                    String start_time = MyUtils.getBusTimeString(begin);
                    String end_time = MyUtils.getBusTimeString(end);
                    // The shown stop count is the number of passed stations plus one: 5 passed
                    // stations give "(6)".
                    buffercontent = b_Name[0] + "开往" + arrivalBusStationName + "方向 共(" + (busLine.getPassStationNum() + 1) + ")站" + "\n" + "首:" + start_time + " 末:" + end_time + " ";
                } else {
                    LogUtils.e("busLineSearch1", "11111111111 ");
                    buffercontent = b_Name[0] + "开往" + arrivalBusStationName + "方向 共(" + (busLine.getPassStationNum() + 1) + ")站";
                }
                sbt.append(b_Name[0]);
                // Each child's stop list runs from the departure station through the passed
                // stations to the arrival station: 3 passed stations give 5 names.
                arraylist.add(departureBusStation.getBusStationName());
                List<BusStationItem> mBusStationItems1 = busLine.getPassStations();
                List<BusStationInfo> busStationInfolist = new ArrayList<>();
                for (BusStationItem busStationItem : mBusStationItems1) {
                    String busstationName = busStationItem.getBusStationName();
                    LatLonPoint latlonpoint = busStationItem.getLatLonPoint();
                    arraylist.add(busstationName);
                    busStationInfolist.add(new BusStationInfo(busstationName, new LatLonPointInfo(latlonpoint.getLatitude(), latlonpoint.getLongitude())));
                }
                arraylist.add(arrivalBusStation.getBusStationName());
                //默认选中第一条可选线路
                if (k == 0) {
                    busChildInfo.setCheck(true);
                }
                busChildInfo.setBusChildName(b_Name[0]);
                busChildInfo.setContentString(buffercontent);
                busChildInfo.setBusChildInfoDetailList(arraylist);
                busChildInfo.setPassStations(busStationInfolist);
                busChildInfo.setPolyline(mPolyline);
                buschildinfolist.add(busChildInfo);

            }
            mbusPlanInfo.setName(sbt.toString() + "");
            mbusPlanInfo.setWalkOrBus(false);
            mbusPlanInfo.setBusDetailList(buschildinfolist);
            // The last step adds no boarding, bus or alighting rows, and the station rows use the
            // stations of the step's last alternative line.
            if (i != mBusStepList.size() - 1) {
                busPlanInfosList.add(new BusPlanInfo(departureBusStation.getBusStationName() + "公交车站(上车)", false));
                busPlanInfosList.add(mbusPlanInfo);
                busPlanInfosList.add(new BusPlanInfo(arrivalBusStation.getBusStationName() + "公交车站(下车)", false));
            }

        }
        BusPlanInfo businfo2 = new BusPlanInfo("到达目的地", true, null);
        busPlanInfosList.add(businfo2);

        listViewExpandableAdapter.notifyDataSetChanged();

    }

    /**
     * Returns a new row list in which row i is rebuilt with only child k checked and every other
     * row is the same object as before; for i = 2 and k = 1 only the second line of row 2 ends up
     * checked.
     */
    private ArrayList<BusPlanInfo> refreshMethod(int i, int k) {
        ArrayList<BusPlanInfo> busPlanInfosList3 = new ArrayList<>();
        for (int j = 0; j < busPlanInfosList.size(); j++) {
            if (j == i) {
                BusPlanInfo busPlanInfo = busPlanInfosList.get(j);
                ArrayList<BusChildInfo> busChildInfoArrayList = busPlanInfo.getBusDetailList();
                BusPlanInfo newBusPlanInfo = new BusPlanInfo();
                ArrayList<BusChildInfo> newBusChildInfoList = new ArrayList<>();
                for (int x = 0; x < busChildInfoArrayList.size(); x++) {
                    BusChildInfo childInfo = busChildInfoArrayList.get(x);
                    if (x == k) {
                        // The child objects are changed in place, so the checks in the old rows
                        // change as well.
                        childInfo.setCheck(true);
                    } else {
                        childInfo.setCheck(false);
                    }
                    newBusChildInfoList.add(childInfo);
                }

                // Only the name, the walk-or-bus flag and the child list carry over to the rebuilt
                // row.
                newBusPlanInfo.setName(busPlanInfo.getName());
                newBusPlanInfo.setWalkOrBus(busPlanInfo.isWalkOrBus());
                newBusPlanInfo.setBusDetailList(newBusChildInfoList);
                busPlanInfosList3.add(newBusPlanInfo);
            } else {
                busPlanInfosList3.add(busPlanInfosList.get(j));
            }
        }
        return busPlanInfosList3;
    }

    /**
     * Drive and ride searches are never started here, so these callbacks have nothing to handle.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Returning false leaves the marker click unconsumed by this activity.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        return false;
    }

    /**
     * Forwards the lifecycle to the MapView and registers the marker-click listener again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        aMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The location client exists only if activate ran, hence the null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * Dispatches the taps bound by ButterKnife; several cases show a toast instead of acting when
     * the needed search result is not there yet.
     */
    @OnClick({R.id.tv_return, R.id.tv_navi_forhead_btn_begin, R.id.tv_navi_forhead_bus_btn_begin, R.id.ll_bus_detail_message, R.id.tv_busline_more, R.id.iv_checkout, R.id.ll_walk_detail_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return:
                finish();
                break;
            case R.id.ll_walk_detail_message:
                // The walk details open only on the walk tab, because walkStepList belongs to the
                // last walk result.
                if (trafficType == 0) {
                    initWalkRoutePopWindow(walkStepList);
                }
                break;
            case R.id.tv_navi_forhead_btn_begin:
                // Straight-line distance from start to end in meters; 60 km fails the 50 km limit
                // and shows a toast, while 3 km continues to the launcher's own checks.
                int Distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPointStart.getLatitude(), mLatLonPointStart.getLongitude()), new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
                if (Distance < 50000)
                    startToAnothorActivity(NavigationActivity.class);
                else MyUtils.toast("步行路线过远，请采用其他交通方式");
                break;
            case R.id.tv_navi_forhead_bus_btn_begin:
                if (trafficType == 1) {
                    // busLineIndex stays false until a bus result with paths arrives, so an early
                    // tap shows a toast instead of reading pathsList.
                    if (busLineIndex) {
                        if (naviType == 0) {
                            List<BusStep> mBusStepList = pathsList.get(0).getSteps();
                            mLatLonPointEndStation = mBusStepList.get(0).getBusLines().get(0).getDepartureBusStation().getLatLonPoint();
                            end_name_station = mBusStepList.get(0).getBusLines().get(0).getDepartureBusStation().getBusStationName();
                            startToNavigationActivity(NavigationActivity.class, true);
                        } else {
                            LogUtils.e("33333",CurrentBusPath+" ");
                            // The collected-route mode navigates to the boarding station of the
                            // path drawn for that route.
                            List<BusStep> mBusStepList = CurrentBusPath.getSteps();
                            mLatLonPointEndStation = mBusStepList.get(0).getBusLines().get(0).getDepartureBusStation().getLatLonPoint();
                            end_name_station = mBusStepList.get(0).getBusLines().get(0).getDepartureBusStation().getBusStationName();
                            startToNavigationActivity(NavigationActivity.class, true);
                        }
                    } else MyUtils.toast("步行较短，暂无公交");
                }
                break;
            case R.id.ll_bus_detail_message:
                // Opens the detail for the same path the summary shows: the first path, or the
                // collected-route path and its stored text.
                if (busLineIndex) {
                    if (naviType == 0)
                        initBusRoutePopWindow(pathsList.get(0), busLineList.get(0));
                    else
                        initBusRoutePopWindow(CurrentBusPath, CurrentBusLine);
                } else MyUtils.toast("步行较短，暂无公交");
                break;
            case R.id.tv_busline_more:
                if (trafficType == 1) {
                    if (busLineIndex) {
                        initBusLinePopupWindow();
                    } else MyUtils.toast("步行较短，暂无公交");
                }
                break;
            case R.id.iv_checkout:
                // Swaps the two endpoints and their names, rebuilds the labels and title, and
                // reruns the search for the current tab.
                isCheckout = true;
                LatLonPoint latlon = mLatLonPointStart;   //坐标反向
                mLatLonPointStart = mLatLonPointEnd;
                mLatLonPointEnd = latlon;
                // The current position is reset to the new start, so an earlier location fix is
                // not used until the next update arrives.
                mLatLonPoint = mLatLonPointStart;
                String name = start_name;        //名字反向
                start_name = end_name;
                end_name = name;
                navigation_name = "从" + start_name + " 到 " + end_name;
                tvStart.setText("起点：" + start_name);
                tvEnd.setText("终点：" + end_name);
                isCheckout = false;
                switch (trafficType) {
                    case 0:
                        walkRouteSearch(mLatLonPointStart, mLatLonPointEnd);
                        llBusDetailMsg.setVisibility(View.GONE);
                        llWalkDetailMsg.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        busRouteSearch(mLatLonPointStart, mLatLonPointEnd);
                        // Only drawing is re-enabled for the bus case; busLineIndex keeps its
                        // earlier value until the new result arrives.
                        busLineDraw = true;
                        llBusDetailMsg.setVisibility(View.VISIBLE);
                        llWalkDetailMsg.setVisibility(View.GONE);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Launches the target activity with both endpoints, the names, city, flag, tab and the
     * busOrWalk extra, after checking that the names differ and that the current position is more
     * than 15 meters from the end.
     */
    private void startToAnothorActivity(Class<?> cls, boolean busOrWalk) {

        if (!TextUtils.equals(start_name, end_name)) {
            int Distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
            // Measured from the current position, not the start: 10 meters shows the toast, 20
            // meters launches.
            if (Distance > 15) {
                Intent intent = new Intent();
                intent.setClass(mContext, cls);
                intent.putExtra("start_poi_point", mLatLonPointStart);  //起点
                intent.putExtra("end_poi_point", mLatLonPointEnd);      //终点
                intent.putExtra("city_name", city_name);
                intent.putExtra("end_name", end_name);
                intent.putExtra("start_name", start_name);
                intent.putExtra("flag", mFlag);
                intent.putExtra("busOrWalk", busOrWalk);
                intent.putExtra("tabPosition", trafficType);
                // The transportation extra is 0 on the walk tab and 1 otherwise, mirroring
                // trafficType for its two values.
                if (trafficType == 0)
                    intent.putExtra("transportation", 0);
                else intent.putExtra("transportation", 1);

                startActivity(intent);
            } else MyUtils.toast("导航终点不能为当前位置");
        } else MyUtils.toast("起点与终点不能相同");

    }

    /**
     * Same checks and extras as the overload above, except that no busOrWalk extra is added.
     */
    private void startToAnothorActivity(Class<?> cls) {

        if (!TextUtils.equals(start_name, end_name)) {
            int Distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
            if (Distance > 15) {
                Intent intent = new Intent();
                intent.setClass(mContext, cls);
                intent.putExtra("start_poi_point", mLatLonPointStart);  //起点
                intent.putExtra("end_poi_point", mLatLonPointEnd);      //终点
                intent.putExtra("city_name", city_name);
                intent.putExtra("end_name", end_name);
                intent.putExtra("start_name", start_name);
                intent.putExtra("flag", mFlag);
                intent.putExtra("tabPosition", trafficType);
                if (trafficType == 0)
                    intent.putExtra("transportation", 0);
                else intent.putExtra("transportation", 1);

                startActivity(intent);
            } else MyUtils.toast("导航终点不能为当前位置");
        } else MyUtils.toast("起点与终点不能相同");

    }

    /**
     * Launches navigation to the boarding station instead of the final destination, always marking
     * the bus tab and first-station mode; the 15-meter check is measured from the current position
     * to that station.
     */
    private void startToNavigationActivity(Class<?> cls, boolean busOrWalk) {

        if (!TextUtils.equals(start_name, end_name)) {
            int Distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), new LatLng(mLatLonPointEndStation.getLatitude(), mLatLonPointEndStation.getLongitude()));
            if (Distance > 15) {
                Intent intent = new Intent();
                intent.setClass(mContext, cls);
                intent.putExtra("start_poi_point", mLatLonPointStart);  //起点
                intent.putExtra("end_poi_point", mLatLonPointEndStation);      //终点为上车站点
                intent.putExtra("city_name", city_name);
                intent.putExtra("end_name", end_name_station);
                intent.putExtra("start_name", start_name);
                intent.putExtra("flag", mFlag);
                intent.putExtra("tabPosition", 1);
                intent.putExtra("FirstBusStation", true);
                intent.putExtra("transportation", 1);

                startActivity(intent);
            } else MyUtils.toast("导航终点不能为当前位置");
        } else MyUtils.toast("起点与终点不能相同");

    }

    @Override
    public void uploadCollectRoutineSuccess() {

    }

    @Override
    public void uploadCollectRoutineSingleSuccess(boolean isSystem) {
        // The spoken phrase depends on the flag the model reports.
        if (isSystem) ttsUtils.TTSSpeak("收藏成功");
        else ttsUtils.TTSSpeak("路线已收藏");
        // Downloading right after a successful upload refreshes the local copy of collected
        // routes.
        collectRoutineModel.downloadCollectRoutine(0, 0);  //收藏完立即更新
    }

    @Override
    public void uploadCollectRoutineFail(String errorMessage) {
        MyUtils.toast("路线收藏失败");
    }

    @Override
    public void uploadCollectRoutineError() {
        MyUtils.toast("请检查你的网络");
    }

    @Override
    public void deleteloadCollectRoutineSuccess() {

    }

    @Override
    public void deleteloadCollectRoutineFail() {

    }

    @Override
    public void downloadCollectRoutineFail(String errorMessage) {

    }

    @Override
    public void downloadCollectRoutineSuccess(final List<liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> collect_routine) {
        // The local table is emptied before rewriting, so an empty download leaves no local
        // routes; each bean is written with the second argument fixed to true.
        DatabaseUtils.getInstance().deleteSaveRoutine();
        for (liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean bean : collect_routine) {
            DatabaseUtils.getInstance().writeSaveRoutine(bean.getNavigation_name(), true,
                    bean.getCollect_routine_way_detail(), bean.getStart_name(),  //途径途径点 路口数
                    bean.getStart_longitude(), bean.getStart_latitude(), bean.getFinal_name(),
                    bean.getFinal_longitude(), bean.getFinal_latitude(),
                    bean.getNavigation_routine_distance(), bean.getNavigation_routine_crossroad());
        }
    }

    @Override
    public void downloadCollectRoutineError() {

    }

    /**
     * Called with the map's location listener; the client, its options and its listener are set up
     * once, and location starts only in that first call.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(mContext);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);

            // High-accuracy mode is used when a network is available, sensor-only mode when none
            // is.
            boolean isNetWorkBl = MyUtils.isNetworkAvailable(mContext);
            if (isNetWorkBl) {
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                //无网络时仅使用设备传感器定位
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            if (mLocationOption.isOnceLocationLatest())
                mLocationOption.setOnceLocationLatest(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mLocationOption.setInterval(2000);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops updates but keeps the client, which onDestroy releases.
        if (mlocationClient != null)
            mlocationClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 reach the map listener and update the stored state.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // 显示系统小蓝点
                mListener.onLocationChanged(aMapLocation);
                // A fix without a city name keeps the previous city for later bus queries.
                if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                    //我的城市
                    city_name = aMapLocation.getCity();
                    SpUtils.putCityName(city_name);
                }
                // This position feeds the 15-meter checks in the launchers.
                mLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            }
        }
    }
}
