/*
 * Plans a walking or bus route between two points passed in the launching intent, draws it on an
 * AMap map, and lets the user inspect, switch, collect, navigate or simulate it. initBoot reads
 * the endpoints, names and city, then initMap starts the first route search. The asynchronous
 * RouteSearch callbacks fill the fields that the detail popups, collection and navigation read
 * later. Typing in the start or end box runs a tip and POI search; the picked item replaces that
 * endpoint and rebuild searches again. Bus detail, simulation and collection read pathsList,
 * selectBusLine and busPlanInfosList, so a bus search must have succeeded first.
 */
package cn.tormebex.litekrnavi.navi.route;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadCollectRoutineModel;
import cn.tormebex.litekrnavi.model.CollectRoutineModel;
import cn.tormebex.litekrnavi.model.UploadPageModel;
import cn.tormebex.litekrnavi.navi.overlay.BusRouteOverlay;
import cn.tormebex.litekrnavi.navi.overlay.WalkRouteOverlay;
import cn.tormebex.litekrnavi.navi.route.adapter.ListViewExpandableAdapter;
import cn.tormebex.litekrnavi.navi.route.adapter.NaviBusForHeadListAdapter;
import cn.tormebex.litekrnavi.navi.route.adapter.NaviWalkForHeadListAdapter2;
import cn.tormebex.litekrnavi.navi.route.adapter.NavigationPoiAdapterSearchAdapter;
import cn.tormebex.litekrnavi.navi.route.bean.LatLonPointInfo;
import cn.tormebex.litekrnavi.navi.route.utils.SimulateInfo;
import cn.tormebex.litekrnavi.navi.search.bean.BusChildInfo;
import cn.tormebex.litekrnavi.navi.search.bean.BusPlanInfo;
import cn.tormebex.litekrnavi.navi.search.bean.BusStationInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.widget.MyScrollListener;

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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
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
 * 路线规划(带导航的界面)
 */

public class NaviForheadTabActivity extends BaseActivity implements AMap.OnMarkerClickListener, LocationSource,
        AMapLocationListener, RouteSearch.OnRouteSearchListener, CollectRoutineModel.collectRoutineModelInterface{
    /**
     * Each lifecycle callback is forwarded to this view: onCreate through initMap, then onResume,
     * onPause, onSaveInstanceState and onDestroy. aMap is taken from it only once.
     */
    private MapView mapView;

    /**
     * Moves to the next bus plan through nextBusLine. Its content description is rewritten on each
     * press so a screen reader announces either the move or that the end was reached.
     */
    @BindView(R.id.ibtn_navi_right)
    ImageView ibtn_navi_right;

    /**
     * Moves to the previous bus plan through lastBusLine. Like the right button, its content
     * description changes with the outcome of each press.
     */
    @BindView(R.id.ibtn_navi_left)
    ImageView ibtn_navi_left;

    @BindView(R.id.tv_navi_forhead_btn_begin)
    TextView tvStartNavi;

    /**
     * Filled by onWalkRouteCallback with the duration of the first walking path, formatted by
     * MyUtils.secondChangeHourAndMinute.
     */
    @BindView(R.id.tv_navi_forhead_navi_time)
    TextView tvNaviTime;

    @BindView(R.id.tv_navi_forhead_navi_distance)
    TextView tvNaviDistance;

    /**
     * Tapping this opens the walking detail popup, but only while trafficType is 0. It is shown
     * for walk mode and hidden once bus paths arrive.
     */
    @BindView(R.id.ll_walk_detail_message)
    LinearLayout llWalkDetailMsg;

    /**
     * Holds two tabs whose positions match trafficType: 0 for walking, 1 for bus. The tab at
     * naviType is selected before the listener is attached.
     */
    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    /**
     * Opens the list of all bus plans, only when trafficType is 1 and a bus search has produced
     * paths (busLineIndex).
     */
    @BindView(R.id.tv_busline_more)
    RelativeLayout tvBusLineMore;

    @BindView(R.id.ll_busline_more)
    LinearLayout llBusLineMore;

    /**
     * The bus summary pair: this label gets the station-and-line chain of the drawn plan, and
     * tvBusNaviTime gets its walking distance and fare. Both are written by drawRetange or
     * drawBusLineInfo.
     */
    @BindView(R.id.tv_navi_forhead_bus_navi_route)
    TextView tvBusNaviDistance;

    @BindView(R.id.tv_navi_forhead_bus_navi_time)
    TextView tvBusNaviTime;

    @BindView(R.id.tv_navi_forhead_bus_btn_begin)
    TextView tvBusStartNavi;

    /**
     * Shown by refleshUI when a bus search fails or yields nothing usable. rlMap, llMap and llMap2
     * are switched so that only one of the three is visible.
     */
    @BindView(R.id.ll_map)
    LinearLayout llMap;

    /**
     * Shown by refleshUI2 when a walk search fails or the endpoints are 50 km or more apart in a
     * straight line.
     */
    @BindView(R.id.ll_map2)
    LinearLayout llMap2;

    @BindView(R.id.ll_navi_forhead_title)
    RelativeLayout llNaviForheadTitle;

    /**
     * Container of the map itself. Each successful search path makes it visible again, while the
     * failure paths hide it.
     */
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;

    @BindView(R.id.iv_checkout)
    ImageView ivCheckout;

    /**
     * Start and end boxes. Their TextWatchers are added only in initView, after initBoot has
     * filled them, so the first fill starts no tip search.
     */
    @BindView(R.id.tv_start)
    EditText tvStart;

    @BindView(R.id.tv_end)
    EditText tvEnd;

    /**
     * Collect buttons. The icon switches between the normal and pressed drawables: it resets to
     * normal whenever a new route is searched and turns to pressed once the route is stored
     * locally or on the server.
     */
    @BindView(R.id.btn_walk_collect)
    ImageView btn_walk_collect;

    @BindView(R.id.btn_bus_collect)
    ImageView btn_bus_collect;

    /**
     * Wrappers whose content descriptions repeat the current start and end names for
     * accessibility. They are updated together with the text boxes.
     */
    @BindView(R.id.layout_start)
    LinearLayout layout_start;

    @BindView(R.id.layout_end)
    LinearLayout layout_end;

    @BindView(R.id.tv_return)
    TextView tvReturn;

    /**
     * This is the drawn bus path, and the next field its short line string, when the screen opens
     * with navi_type 1. In that mode the detail, navigation and simulation actions read these two
     * fields instead of pathsList.
     */
    private BusPath CurrentBusPath;
    private String CurrentBusLine;
    /**
     * Built with this activity as both context and listener, so upload and download results return
     * to the collectRoutineModelInterface methods near the end of the file.
     */
    private CollectRoutineModel collectRoutineModel;
    /**
     * Rebuilt from start_name and end_name whenever either changes. Collection uses it as the
     * route name, and the local database lookup uses it to detect a route that is already stored.
     */
    private String navigation_name = ""; //路线名称
    private String start_name;      //起点名称
    private LatLonPoint mLatLonPointStart;//起点位置
    private String end_name;        //终点名称
    private LatLonPoint mLatLonPointEnd;//终点位置
    /**
     * Written only by busRouteCalculation: the total distance of the last plan computed there, and
     * the number of walk steps in that plan's walking legs. Bus collection sends both, so they
     * must be recomputed for the plan being collected.
     */
    private int remain_distance;    //剩余距离
    private int crossNumber = 0;    //交叉路口数量
    /**
     * Read from the "flag" extra and passed on unchanged to every navigation screen this activity
     * starts.
     */
    private int mFlag;
    /**
     * Seeded with the start point, then replaced by each location fix and by exchangeStartAndEnd.
     * It centres the tip and POI searches and is the origin of the 15 m distance checks before
     * navigation.
     */
    private LatLonPoint mLatLonPoint;
    /**
     * Also seeded with the start point and replaced by each fix, but unlike mLatLonPoint it is not
     * touched by exchangeStartAndEnd. The 10 m walk-navigation check measures from here.
     */
    private LatLonPoint currentLatLonPoint;
    private AMap aMap;
    private Context mContext;
    private BusRouteOverlay mBusrouteOverlay;
    /**
     * Scratch values overwritten inside busRouteCalculation's inner loop. After the loop over a
     * step's lines, the station fields hold that step's last alternative line, which is what its
     * boarding and alighting rows name.
     */
    private BusStationItem departureBusStation;
    private BusStationItem arrivalBusStation;
    private RouteBusLineItem busLine;
    /**
     * A copy of the steps of the first walking path. The walk detail popup lists it, and its size
     * is the crossing count shown in the label and sent on collection.
     */
    private List<WalkStep> walkStepList = new ArrayList<>();
    /**
     * One string per bus path, built in onBusRouteCallback as three lines joined by newlines:
     * walking distance plus fare, the chain starting with the walk to the first station, and the
     * bare line chain. Collection reads index 2 after splitting.
     */
    private ArrayList<String> busLineList = new ArrayList<>();
    private String city_name;
    private NaviWalkForHeadListAdapter2 mWalkSegmentListAdapter;
    /**
     * All paths of the last successful bus search. selectBusLine indexes into it whenever naviType
     * is 0.
     */
    private List<BusPath> pathsList;
    /**
     * Kept so selectBusLine can reach the start and target positions of the same search when it
     * redraws another plan.
     */
    private BusRouteResult busRouteResult;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private String[] mTitleList = new String[]{"步行", "公交"};
    /**
     * Mirrors the selected tab position. onWalkRouteSearched drops results when it is not 0, and
     * rebuild and exchangeStartAndEnd use it to choose which search to run.
     */
    int trafficType = 0; //出行方式
    private WalkRouteResult mWalkRouteResult;
    /**
     * One PopupWindow shared by the walk detail, bus list and bus detail popups. It is created on
     * first use and only has its content view replaced afterwards.
     */
    private PopupWindow popupWindow;
    private ListViewExpandableAdapter listViewExpandableAdapter;
    /**
     * Rows of the bus detail list, rebuilt in place by busRouteCalculation. The expandable adapter
     * holds this same list, and getSimulateBusPointList reads it to build simulation points.
     */
    private ArrayList<BusPlanInfo> busPlanInfosList = new ArrayList<>();
    /**
     * The copy returned by refreshMethod after a line choice. A collapsed group applies it only
     * when expanded again through isClick.
     */
    private ArrayList<BusPlanInfo> busPlanInfosList2 = new ArrayList<>();
    ExpandableListView eLvBusPlanDetail;
    /**
     * Walking path distance in metres from the first walking path. Walk collection stores it,
     * together with its kilometre text.
     */
    private double routineDistance = 0.0;
    private String end_name_station;
    private LatLonPoint mLatLonPointEndStation;
    /**
     * True only while exchangeStartAndEnd rewrites both boxes, so the text watchers skip their tip
     * search during the swap.
     */
    private boolean isCheckout; //判断点击了交换按钮
    /**
     * Bare line chain of the plan to show when navi_type is 1. It is compared with each path's
     * chain in onBusRouteCallback.
     */
    private String routine_detail = "";
    /**
     * Set to true when a bus search returns paths, and to false before every new bus search. It
     * gates plan switching, bus details, the plan list, bus navigation and bus simulation.
     */
    private boolean busLineIndex = false;
    /**
     * navi_type extra. At 0 the user may browse all bus plans. At 1 one plan, matched by
     * routine_detail, is fixed, and the left and right buttons only announce their limits.
     */
    private int naviType = 0;
    /**
     * Lets drawBusLineInfo draw only once per search. It is set back to true before each bus
     * search, so a second matching path cannot redraw over the first.
     */
    private boolean busLineDraw = true;

    /**
     * 是否正在编辑起点
     */
    private boolean isStart = false;
    /**
     * Trimmed text of whichever box was edited last. It is shared by the tip search, the POI
     * search and the scroll loader.
     */
    private String keyWord;
    /**
     * Set on any typing. It only decides whether the POI search shows its "no data" toast for an
     * empty successful page.
     */
    private boolean isInputText = false;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    /**
     * 提示列表的adapter
     */
    private NavigationPoiAdapterSearchAdapter mPoiAdapterSearch;

    /**
     * Page counter for the POI search. It is 0 until the first scroll load. The load-more rule
     * needs the list size to equal currentPage times the page size of 10.
     */
    private int currentPage = 0;

    /**
     * 列表中poi的信息
     */
    private List<PoiInfo> poiSearchNewMessage = new ArrayList<>();

    /**
     * 文本搜索
     */
    private PoiSearch mPoiSearch;

    /**
     * Tells reSetView what to do: 1 refreshes the adapter with the current list, 2 clears the list
     * first.
     */
    private int listviewId = 2;
    /**
     * Replaced by each doSearchQuery. onPoiSearched compares a result against it to drop answers
     * to an older query.
     */
    private PoiSearch.Query query;
    private PoiResult poiResult; // poi返回的结果
    private List<PoiItem> poiItems;// poi数据

    /**
     * Index of the displayed bus plan in pathsList. It is reset to 0 for each new bus result and
     * moved only by lastBusLine and nextBusLine.
     */
    private int selectBusLine = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind the views before initBoot writes into the text boxes. initMap
        // comes last because it starts the first route search with the endpoints that initBoot
        // read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_forhead_tab);
        ButterKnife.bind(this);
        mContext = this;
        //上传页面的使用情况
        new UploadPageModel(this).liteKrnaviUploadAppPageUse("步行路线页面");

        collectRoutineModel = new CollectRoutineModel(this,this);
        // initBoot runs before initView so the boxes are filled while no TextWatcher exists yet,
        // and so naviType is known when initView preselects the tab.
        initBoot();
        initView();
        initMap(savedInstanceState);

    }
    private void initView() {
        // Fixed mode gives the two tabs equal width. Their labels come from mTitleList in order,
        // so positions 0 and 1 keep their meaning for trafficType.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[1]));
        //更改Tab间隔
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical);
        linearLayout.setDividerDrawable(drawable);
        // Selecting before the listener is attached means this preselection does not call
        // onTabSelectedOption; the first search comes from initMap instead.
        mTabLayout.getTabAt(naviType).select();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelectedOption(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Each edit of either box reruns its input handler after the text has changed, so every
        // keystroke rebuilds the suggestion list.
        tvStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                onStartPointInput();
            }
        });
        tvEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                onEndPointInput();
            }

        });
    }
    private void onStartPointInput() {
        // Skipped during a swap. Non-empty text shows the list and starts a tip search for it.
        // Empty text clears the list through listviewId 2 but leaves it visible.
        if (!isCheckout) {
            keyWord = tvStart.getText().toString().trim();
            isStart = true;
            isInputText = true;
            if (!TextUtils.isEmpty(keyWord)) {
                lvSearch.setVisibility(View.VISIBLE);
                initLvSearch(lvSearch);
            } else {
                listviewId = 2;
                reSetView();
            }
        }
    }

    private void onEndPointInput() {
        // Same flow as the start box, except isStart is set to false, so a picked suggestion
        // replaces the end point.
        if (!isCheckout) { //判断是否是正在交换起点终点
            keyWord = tvEnd.getText().toString().trim();
            isInputText = true;
            isStart = false;
            if (!TextUtils.isEmpty(keyWord)) {
                lvSearch.setVisibility(View.VISIBLE);
                initLvSearch(lvSearch);
            } else {
                listviewId = 2;
                reSetView();
            }
        }
    }

    private void onTabSelectedOption(TabLayout.Tab tab) {
        // Tab selection runs a fresh search for the chosen mode from the current endpoints. It
        // also reports the page use for that mode.
        trafficType = tab.getPosition(); //0-步行出行，1-公交出行
        switch (trafficType) {
            case 0: //步行出行
                // Straight-line distance in metres. Below 50,000 a walk search starts. For
                // example, endpoints 60 km apart go to refleshUI2 with no request at all.
                int distance=(int)AMapUtils.calculateLineDistance(new LatLng(mLatLonPointStart.getLatitude(), mLatLonPointStart.getLongitude()),
                        new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
                if (distance < 50000) {
                    walkRouteSearch(mLatLonPointStart, mLatLonPointEnd);
                    llBusLineMore.setVisibility(View.GONE);
                    llWalkDetailMsg.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.VISIBLE);
                    llMap.setVisibility(View.GONE);
                    llMap2.setVisibility(View.GONE);
                } else {
                    refleshUI2();
                }
                //上传页面的使用情况
                new UploadPageModel(this).liteKrnaviUploadAppPageUse("步行路线页面");
                break;
            case 1: //公交出行
                // The bus tab always searches, whatever the distance. The result callback decides
                // whether the bus panel or the failure view appears.
                busRouteSearch(mLatLonPointStart, mLatLonPointEnd);
                busLineDraw = true;
                busLineIndex = false;
                rlMap.setVisibility(View.VISIBLE);
                llMap.setVisibility(View.GONE);
                llMap2.setVisibility(View.GONE);
                //上传页面的使用情况
                new UploadPageModel(this).liteKrnaviUploadAppPageUse("公交路线页面");
                break;
            default:
                break;
        }
    }
    private void doInputTipSearchQuery(String keyword) {
        // The city is only a hint: with city limiting off, tips from other cities can return. The
        // location biases results toward mLatLonPoint.
        InputtipsQuery inputTipquery = new InputtipsQuery(keyword, city_name);
        inputTipquery.setCityLimit(false);
        inputTipquery.setLocation(mLatLonPoint);
        Inputtips inputTips = new Inputtips(mContext, inputTipquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {

                // The code treats 1000 as success. Any other code gives a network toast and leaves
                // the list as it was.
                if (rCode == 1000) {// 正确返回
                    if (tipList != null) {
                        // The list is cleared only on a successful non-null answer, so a failed
                        // request keeps the earlier suggestions on screen.
                        poiSearchNewMessage.clear();
                        for (Tip tip : tipList) {
                            String poiid = tip.getPoiID();
                            // Tips without a POI id are skipped entirely, so the list can be
                            // shorter than tipList.
                            if (poiid == null || TextUtils.isEmpty(poiid)) {
                                continue;
                            }
                            PoiInfo poiInfo;
                            // Tips with a point become selectable entries. Tips without one are
                            // built with the flag that onItemClick checks through isBusRoute, and
                            // that click is refused.
                            if (tip.getPoint() != null) {

                                double poi_lat = tip.getPoint().getLatitude();
                                double poi_lng = tip.getPoint().getLongitude();
                                poiInfo = new PoiInfo(tip.getName(), poi_lat, poi_lng,
                                        tip.getDistrict() + tip.getAddress(), false,
                                        tip.getPoiID());
                            } else {
                                poiInfo = new PoiInfo(tip.getName(),
                                        tip.getDistrict() + tip.getAddress(), true,
                                        tip.getPoiID());
                            }
                            poiSearchNewMessage.add(poiInfo);
                        }
                        // Mode 1 refreshes the adapter over the list just filled, without clearing
                        // it.
                        listviewId = 1;
                        reSetView();
                    } else {
                        MyUtils.toast("对不起，没有搜索到相关数据！");
                    }
                } else {
                    MyUtils.toast("对不起，请检查你的网络！");
                }

            }
        });
        inputTips.requestInputtipsAsyn();
    }

    private void initLvSearch(ListView lvSearch) {

        // Adapter, click and scroll listeners are rebuilt on every keystroke. The adapter wraps
        // poiSearchNewMessage itself, so later clears and adds show after notifyDataSetChanged.
        lvSearch.setOnCreateContextMenuListener(this);
        mPoiAdapterSearch = new NavigationPoiAdapterSearchAdapter(mContext, poiSearchNewMessage);
        lvSearch.setAdapter(mPoiAdapterSearch);
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries built from tips without coordinates cannot serve as an endpoint, so the
                // pick is refused with a toast.
                if (poiSearchNewMessage.get(position).isBusRoute()) {
                    Toast.makeText(NaviForheadTabActivity.this, "选择不是一个地点", Toast.LENGTH_SHORT).show();
                } else {
                    String poi_name = poiSearchNewMessage.get(position).getPoiName();
                    if (isStart) { //编辑的是起点
                        start_name = poi_name;
                        navigation_name = "从" + start_name + " 到 " + end_name;
                        tvStart.setText(poi_name);
                        layout_start.setContentDescription("起点" + poi_name);
                        editSelectLast(tvStart);
                        lvSearch.setVisibility(View.GONE);
                        hideSoftKeyboard(tvStart, NaviForheadTabActivity.this);
                        // The new point is stored before rebuild, which searches only when both
                        // boxes hold text, using whatever points are current.
                        mLatLonPointStart = new LatLonPoint(poiSearchNewMessage.get(position).getPoiLat(),
                                poiSearchNewMessage.get(position).getPoiLng());
                        rebuild();
                    } else { //编辑的是终点
                        end_name = poi_name;
                        navigation_name = "从" + start_name + " 到 " + end_name;
                        tvEnd.setText(poi_name);
                        layout_end.setContentDescription("终点" + poi_name);
                        editSelectLast(tvEnd);
                        lvSearch.setVisibility(View.GONE);
                        hideSoftKeyboard(tvEnd, NaviForheadTabActivity.this);
                        mLatLonPointEnd = new LatLonPoint(poiSearchNewMessage.get(position).getPoiLat(),
                                poiSearchNewMessage.get(position).getPoiLng());
                        rebuild();
                    }
                }
            }
        });

        // The first scroll load with a keyword moves currentPage from 0 to 1 and starts a POI
        // search within 200,000 m of mLatLonPoint with no city limit. Later loads go through
        // moreButtonSearch.
        lvSearch.setOnScrollListener(new MyScrollListener(new MyScrollListener.LoadCallBack() {
            @Override
            public void load() {
                if (!TextUtils.isEmpty(keyWord)) {
                    if (currentPage == 0) {
                        currentPage++;
                        doSearchQuery(keyWord, "", 200000, 0);
                    } else {
                        moreButtonSearch();
                    }
                }else{
                    moreButtonSearch();
                }

            }
        }));
        // The page is reset before each new tip search, so the next scroll load starts a fresh POI
        // search for the new keyword.
        currentPage = 0;
        doInputTipSearchQuery(keyWord);
    }
    private void rebuild(){

        // Both boxes must hold text. A half-edited pair keeps the old route until the other box is
        // filled.
        if(!TextUtils.isEmpty(tvEnd.getText().toString()) && !TextUtils.isEmpty(tvStart.getText().toString())){
            if(trafficType==0){ //步行
                walkRouteSearch(mLatLonPointStart,mLatLonPointEnd);
                llBusLineMore.setVisibility(View.GONE);
                llWalkDetailMsg.setVisibility(View.VISIBLE);
                rlMap.setVisibility(View.VISIBLE);
                llMap.setVisibility(View.GONE);
                llMap2.setVisibility(View.GONE);
                // A changed endpoint makes a new route, so the collect icon goes back to its
                // normal state and description.
                btn_walk_collect.setImageResource(R.drawable.collect_normal_image);
                btn_walk_collect.setContentDescription("收藏路线");
            }else{ //公交
                busRouteSearch(mLatLonPointStart,mLatLonPointEnd);
                busLineDraw = true;
                busLineIndex = false;
                llBusLineMore.setVisibility(View.VISIBLE);
                llWalkDetailMsg.setVisibility(View.GONE);
                rlMap.setVisibility(View.VISIBLE);
                llMap.setVisibility(View.GONE);
                llMap2.setVisibility(View.GONE);
                btn_bus_collect.setImageResource(R.drawable.collect_normal_image);
                btn_bus_collect.setContentDescription("收藏路线");
            }
        }
    }

    private void hideSoftKeyboard(EditText editText, Context context) {
        // Null inputs or a missing input service are ignored instead of throwing.
        if (editText == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);  //隐藏键盘
    }

    /**
     * 更多搜索
     */
    private void moreButtonSearch() {
        // Load more only once a first POI search exists and has answered.
        if (query != null && mPoiSearch != null && poiResult != null) {
            //判断更多搜索条件
            if (poiSearchNewMessage.size() == currentPage * 10) {
                currentPage++;
                query.setPageNum(currentPage);// 搜索下一页
                mPoiSearch.searchPOIAsyn();
            }
        }
    }

    private void reSetView() {
        // Mode 1 only refreshes the adapter. Mode 2 empties the list first, which is how an empty
        // box hides old suggestions.
        if (listviewId == 1) {
            if (mPoiAdapterSearch != null) {
                mPoiAdapterSearch.notifyDataSetChanged();
            }
        } else if (listviewId == 2) {
            poiSearchNewMessage.clear();
            if (mPoiAdapterSearch != null) {
                mPoiAdapterSearch.notifyDataSetChanged();
            }
        }
    }

    private void doSearchQuery(String keyWord, String keyWordType, int dis, int cityLimit) {
        // cityLimit 0 passes an empty city, so the search is bounded only by the circle set below.
        if (cityLimit == 0) {
            query = new PoiSearch.Query(keyWord, keyWordType, "");
        } else {
            query = new PoiSearch.Query(keyWord, keyWordType, city_name);
        }
        // Ten items per page is the same figure moreButtonSearch multiplies by. Distance sorting
        // orders the items from the bound's centre.
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);
        query.setDistanceSort(true);
        //构造 PoiSearch 对象，并设置监听
        if (mLatLonPoint != null) {
            mPoiSearch = new PoiSearch(NaviForheadTabActivity.this, query);
            mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int rCode) {
                    // A failed request keeps the previous result and takes back the page it
                    // asked for, so the next scroll asks for that page again.
                    if (result != null) {
                        poiResult = result;
                    }
                    if (rCode != 1000 && currentPage > 0) {
                        currentPage--;
                    }
                    if (rCode == 1000) {
                        if (result != null && result.getQuery() != null) {
                            // Results whose query differs from the latest field value are ignored,
                            // so a slow answer to an older keyword cannot overwrite the list.
                            if (result.getQuery().equals(query)) {// 是否是同一条
                                poiItems = result.getPois();// 取得poiitem数据
                                if (poiItems != null && poiItems.size() > 0) {
                                    // The first POI page replaces the tip entries. Later pages
                                    // append to them.
                                    if (currentPage == 1) {
                                        poiSearchNewMessage.clear();
                                    }
                                    for (PoiItem poi : poiItems) {
                                        LatLonPoint point = poi.getLatLonPoint();
                                        LatLonPoint enter = poi.getEnter();
                                        final double poi_lat;
                                        final double poi_lng;

                                        // The entrance point is preferred over the POI's own
                                        // coordinate when the result has one.
                                        if (enter != null) {
                                            poi_lat = enter.getLatitude();
                                            poi_lng = enter.getLongitude();
                                        } else {
                                            poi_lat = point.getLatitude();
                                            poi_lng = point.getLongitude();
                                        }
                                        // Address text joins city, district and snippet. Distance,
                                        // phone, rating and type go into the entry too.
                                        PoiInfo poiInfo = new PoiInfo(poi.getTitle(), poi_lat, poi_lng, poi.getDistance(),
                                                (poi.getCityName() + poi.getAdName() + poi.getSnippet()), false, poi.getPoiId()
                                                , poi.getTel(), poi.getPoiExtension().getmRating(), poi.getTypeDes());
                                        poiSearchNewMessage.add(poiInfo);
                                    }
                                    listviewId = 1;
                                    reSetView();
                                } else if (isInputText) {
                                    MyUtils.toast("对不起，没有搜索到相关数据！");
                                }
                            }
                        } else if (isInputText) {
                            MyUtils.toast("对不起，没有搜索到相关数据！");
                        }
                    } else {
                        MyUtils.toast("对不起，没有搜索到相关数据！");
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }

            });
            // The bound is a circle of radius dis metres around mLatLonPoint. The third argument
            // asks the search to sort by distance.
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(mLatLonPoint, dis, true);
            mPoiSearch.setBound(searchBound);
            mPoiSearch.searchPOIAsyn();// 异步搜索
        }

    }

    private void initBoot() {
        // Every extra is read with no defaults except the two ints. Both points are used right
        // away by initMap, so a caller must supply start_poi_point and end_poi_point.
        Intent intent = getIntent();
        mLatLonPointStart = intent.getParcelableExtra("start_poi_point");
        mLatLonPointEnd = intent.getParcelableExtra("end_poi_point");
        city_name = intent.getStringExtra("city_name");
        start_name = intent.getStringExtra("start_name");
        end_name = intent.getStringExtra("end_name");
        mFlag = intent.getIntExtra("flag", 0);
        naviType = intent.getIntExtra("navi_type", 0);
        // navi_type 1 opens one specific bus plan: its bare line chain is read from
        // routine_detail, and the screen starts in bus mode.
        if (naviType == 1) {
            routine_detail = intent.getStringExtra("routine_detail");
            trafficType = 1;
        }
        // Until the first location fix, the search centre and both navigation distance checks
        // treat the trip's start as the user's position.
        mLatLonPoint = mLatLonPointStart;
        currentLatLonPoint = mLatLonPointStart;

        // Writing the names before initView adds the watchers keeps this fill from starting a tip
        // search. editSelectLast then puts each cursor at the end.
        tvStart.setText(start_name);
        tvEnd.setText(end_name);
        layout_start.setContentDescription("起点" + start_name);
        layout_end.setContentDescription("终点" + end_name);
        editSelectLast(tvStart);
        editSelectLast(tvEnd);
        navigation_name = "从" + start_name + " 到 " + end_name;
        LogUtils.e("initBoot ", "mLatLonPointStart=" + mLatLonPointStart +
                "   mLatLonPointEnd=" + mLatLonPointEnd + "  city_name=" + city_name +
                "   start_name=" + start_name + "  end_name=" + end_name +
                "  =mFlag" + mFlag + "  naviType=" + naviType);
    }

    /**
     * 初始化地图
     */
    public void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.navi_forhead_mapView);
        // The MapView needs the saved state forwarded in onCreate. aMap is fetched only once and
        // then configured with listeners, own-location display and gestures.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMarkerClickListener(this);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);
        aMap.setMapType(3);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // Same 50,000 m straight-line rule as the walk tab. A bus-mode start searches
        // unconditionally and re-arms the single draw of drawBusLineInfo.
        if(naviType==0){ //步行导航
            int distance=(int)AMapUtils.calculateLineDistance(new LatLng(mLatLonPointStart.getLatitude(), mLatLonPointStart.getLongitude()),
                    new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
            if (distance < 50000) {
                walkRouteSearch(mLatLonPointStart,mLatLonPointEnd);
            } else {
                refleshUI2();
            }
        }else{ //公交导航
            busRouteSearch(mLatLonPointStart,mLatLonPointEnd);
            busLineDraw = true;
            busLineIndex = false;
        }
    }


    //规划步行线路
    private void walkRouteSearch(LatLonPoint mLatLonPointStart, LatLonPoint LatLonPointEnd) {
        // A new RouteSearch is made per call with this activity as its listener. The walk result
        // arrives in onWalkRouteSearched.
        RouteSearch mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mLatLonPointStart, LatLonPointEnd);
        // Mode 0 is passed as the walk route mode. Only the first returned path is used later.
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // A walk answer that arrives after the user switched to the bus tab is dropped, so it
        // cannot clear the bus drawing.
        if (trafficType != 0) {
            return;
        }
        // The map is cleared before either branch, so a failed search also removes the previous
        // drawing.
        aMap.clear();
        if (errorCode == 1000) {
            onWalkRouteCallback(result);
        } else {
            refleshUI2();
        }
    }

    private void onWalkRouteCallback(WalkRouteResult walkRouteResult) {
        // A null result, null paths or an empty path list all go to refleshUI2. A null first path
        // returns with the map already cleared.
        if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
            if (walkRouteResult.getPaths().size() > 0) {
                mWalkRouteResult = walkRouteResult;

                // Only path 0 is shown, stored and used for the step list.
                final WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
                if (walkPath == null) {
                    return;
                }

                final int distance = (int) walkPath.getDistance();
                final int duration = (int) walkPath.getDuration();
                final List<WalkStep> walkStepList = walkPath.getSteps();
                this.walkStepList.clear();
                this.walkStepList.addAll(walkStepList);
                // The time label uses the path duration in seconds. The visible distance label
                // uses the straight-line distance between the endpoints, while its spoken
                // description uses the walking path distance.
                String dur = MyUtils.secondChangeHourAndMinute(duration);
                tvNaviTime.setText(dur);
                tvNaviTime.setContentDescription("全程大概需要" + dur);
                LatLng minpoint = new LatLng(mLatLonPointStart.getLatitude(), mLatLonPointStart.getLongitude());
                LatLng maxpoint = new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude());
                // For example, endpoints 1,200 m apart in a straight line with a 1,500 m path and
                // 8 steps show the 1,200 m figure on screen but announce 1,500 m, with 8 crossings
                // in both.
                float distance2 = AMapUtils.calculateLineDistance(minpoint, maxpoint);
                String dis = MyUtils.mToKm((int) distance2) + "，共" + walkStepList.size() + "个路口";
                tvNaviDistance.setText(dis);
                tvNaviDistance.setContentDescription("路程大概"+  MyUtils.mToKm(distance) + "，共" + walkStepList.size() + "个路口");
                // Path distance, not straight-line distance, is what walk collection stores.
                routineDistance = distance;

                // The starting extremes are chosen so the first polyline point replaces all four.
                // If no step has points they stay inverted and the zoom gets those values.
                double minLat= 180;
                double maxLat= -180;
                double minLon= 180;
                double maxLon= -180;
                //将所有路线点加入地图视野
                for (int i=0;i<walkStepList.size();i++){
                    List<LatLonPoint> mPointList=walkStepList.get(i).getPolyline();
                    for (int j=0;j<mPointList.size();j++){
                        if(minLon>mPointList.get(j).getLongitude()){
                            minLon=mPointList.get(j).getLongitude();
                        }
                        if(maxLon<mPointList.get(j).getLongitude()){
                            maxLon=mPointList.get(j).getLongitude();
                        }
                        if(minLat>mPointList.get(j).getLatitude()){
                            minLat=mPointList.get(j).getLatitude();
                        }
                        if(maxLat<mPointList.get(j).getLatitude()){
                            maxLat=mPointList.get(j).getLatitude();
                        }
                    }
                }
                // The overlay draws the path between the result's start and target positions. It
                // is then zoomed to the box that covers every step polyline.
                WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath,
                        mWalkRouteResult.getStartPos(), mWalkRouteResult.getTargetPos());
                walkRouteOverlay.removeFromMap();
                walkRouteOverlay.addToMap();
                walkRouteOverlay.zoomToSpan(new LatLng(minLat, minLon),new LatLng(maxLat, maxLon));

            } else {
                refleshUI2();
            }

        } else {
            refleshUI2();
        }
    }

    private void initWalkRoutePopWindow(List<WalkStep> walkStepList) {
        // Title and tabs are hidden while the popup is open, and the dismiss listener shows them
        // again.
        llNaviForheadTitle.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_detail_of_route2, null);
        // The shared window is created once and only re-filled afterwards. Showing it at the
        // bottom of the root view places the sheet across the full width.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(findViewById(R.id.activity_navi_forhead_tab), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        popupWindow.showAtLocation((View) findViewById(R.id.activity_navi_forhead_tab), Gravity.BOTTOM, 0, 0);

        ListView walk_detail_listview = (ListView) view.findViewById(R.id.popup_route_detail_list);
        TextView tv_finish = (TextView) view.findViewById(R.id.popup_detail_back);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Closing by the back text or by any other means runs this listener, which restores the
        // hidden title and tabs.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                llNaviForheadTitle.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.VISIBLE);
            }
        });

        TextView tv_collect_route = (TextView) view.findViewById(R.id.tv_collect_route);
        tv_collect_route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String userName = SpUtils.getUserName();
                // A logged-in user uploads, and the icon updates in
                // uploadCollectRoutineSingleSuccess. Otherwise this popup writes straight to the
                // local database and toasts, with no lookup for an earlier copy.
                if (userName.length() > 0) {
                    collectRoutineModel.uploadCollectRoutine( navigation_name,false,
                            MyUtils.mToKm((int) routineDistance), start_name, (float) mLatLonPointStart.getLongitude(),
                            (float) mLatLonPointStart.getLatitude(), end_name, (float) mLatLonPointEnd.getLongitude(),
                            (float) mLatLonPointEnd.getLatitude(), (float) routineDistance,walkStepList.size());
                } else {
                    // The local write takes double coordinates and distance, while the upload
                    // above narrows them to float.
                    DatabaseUtils.getInstance().writeSaveRoutine(navigation_name, false,
                            MyUtils.mToKm((int) routineDistance), start_name, mLatLonPointStart.getLongitude(),
                            mLatLonPointStart.getLatitude(), end_name, mLatLonPointEnd.getLongitude(),
                            mLatLonPointEnd.getLatitude(), routineDistance, walkStepList.size());

                    MyUtils.toast("收藏成功");
                }

            }
        });

        TextView tv_start_navi = (TextView) view.findViewById(R.id.tv_start_navi);
        tv_start_navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rules as startWalkNavi: the endpoints must be under 50,000 m apart and the
                // current fix more than 10 m from the end.
                int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPointStart.getLatitude(),
                        mLatLonPointStart.getLongitude()), new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
                int distance2 = (int) AMapUtils.calculateLineDistance(new LatLng(currentLatLonPoint.getLatitude(),
                        currentLatLonPoint.getLongitude()), new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
                if (distance < 50000) {
                    if (distance2 > 10) {
                        startToAnothorActivity(NavigationActivity.class);
                    } else {
                        ttsUtils.TTSSpeak("终点不能为当前位置");

                    }
                } else {
                    ttsUtils.TTSSpeak("步行路线过远，请采用其他交通方式");
                }

            }
        });

        mWalkSegmentListAdapter = new NaviWalkForHeadListAdapter2(mContext, walkStepList);
        walk_detail_listview.setAdapter(mWalkSegmentListAdapter);

    }


    //规划公交线路
    private void busRouteSearch(LatLonPoint mLatLonPointStart, LatLonPoint LatLonPointEnd) {

        // Mode 0 with city_name, which may by now have been replaced by the city of the latest
        // location fix. The answer arrives in onBusRouteSearched.
        RouteSearch mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mLatLonPointStart, LatLonPointEnd);
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 0,
                city_name, 1);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，1表示计算
        mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
        // Unlike the walk callback, trafficType is not checked here, and the map is cleared only
        // on success. A failure leaves the old drawing under the failure view.
        if (errorCode == 1000) {
            aMap.clear();
            onBusRouteCallback(busRouteResult);
        } else {
            refleshUI();
        }


    }

    private void onBusRouteCallback(BusRouteResult busRouteResult) {
        // A null result, null paths or an empty list all lead to refleshUI. busLineIndex then
        // keeps whatever value the caller set before the search.
        if (busRouteResult != null && busRouteResult.getPaths() != null) {
            if (busRouteResult.getPaths().size() > 0) {
                this.busRouteResult = busRouteResult;
                // A new result always starts at plan 0 and enables plan switching and the bus
                // buttons.
                selectBusLine = 0;
                busLineIndex = true;
                llBusLineMore.setVisibility(View.VISIBLE);
                llWalkDetailMsg.setVisibility(View.GONE);
                pathsList = busRouteResult.getPaths();
                busLineList.clear();
                // Each path becomes three strings. For example, take a first step with line
                // "L1(A-B)" from station S, a second step with lines "L2(..)" and "L3(..)", and a
                // final step. The full chain is the walk-to-S prefix, then L1, then L2/L3; the
                // bare chain is L1->L2/L3. The last step is never appended.
                for (int i = 0; i < pathsList.size(); i++) {
                    List<BusStep> segmentList = pathsList.get(i).getSteps();
                    int walk_distance = (int) pathsList.get(i).getWalkDistance();
                    float cost = pathsList.get(i).getCost();
                    StringBuffer segementSum = new StringBuffer();
                    StringBuffer segmentBuffer = new StringBuffer();
                    StringBuffer segmentBuffer2 = new StringBuffer();
                    // The fare format keeps one decimal and drops a leading zero: a cost of 2
                    // prints 2.0 and 0.5 prints .5.
                    DecimalFormat df=new DecimalFormat("#.0");
                    String str=df.format(cost);
                    segementSum.append("步行" + MyUtils.mToKm(walk_distance) + " " + str + "元");
                    for (int j = 0; j < segmentList.size(); j++) {
                        BusStep busStep = segmentList.get(j);
                        StringBuffer sb = new StringBuffer();
                        StringBuffer sb2 = new StringBuffer();
                        List<RouteBusLineItem> busLinesList = busStep.getBusLines();
                        for (int k = 0; k < busLinesList.size(); k++) {
                            RouteBusLineItem busLine = busLinesList.get(k);
                            BusStationItem departureBusStation = busLine.getDepartureBusStation();
                            String busLineName = busLine.getBusLineName();
                            // Only the text before the first "(" of a line name is kept, so
                            // "L1(A-B)" becomes "L1".
                            String[] o = busLineName.split("\\(");
                            if (k == 0) {
                                if (j == 0) {
                                    sb.append("步行到" + departureBusStation.getBusStationName() + "->" + o[0]);
                                } else {
                                    sb.append("" + o[0]);
                                }
                                sb2.append("" + o[0]);
                            } else {
                                sb.append("/" + o[0]);
                                sb2.append("/" + o[0]);
                            }
                        }
                        // Step 0 starts the chain without an arrow. Middle steps add an arrow and
                        // their lines. The last step is left out, so a two-step path shows only
                        // its first step's lines.
                        if (j == 0) {
                            segmentBuffer.append(sb.toString());
                            segmentBuffer2.append(sb2.toString());
                        } else {
                            if (j < segmentList.size() - 1) {
                                segmentBuffer.append("->" + sb.toString());
                                segmentBuffer2.append("->" + sb2.toString());
                            }
                        }
                    }
                    // A path whose first step has no lines leaves the full chain empty. It then
                    // shows the failure view and is not added to busLineList, while the loop goes
                    // on with the next path.
                    if(TextUtils.isEmpty(segmentBuffer)){
                        refleshUI();
                    }else{
                        // busLineList gets the summary, full chain and bare chain in that order,
                        // which the later split on newlines relies on.
                        busLineList.add(segementSum + "\n" + segmentBuffer + "\n" + segmentBuffer2);
                        // In fixed-plan mode the path whose bare chain equals routine_detail is
                        // drawn and becomes the current plan. Otherwise path 0 is drawn as the
                        // default.
                        if (naviType == 1 && routine_detail.equals(segmentBuffer2.toString())) {
                            drawBusLineInfo(segmentBuffer, segementSum, segmentBuffer2, busRouteResult, i);
                        } else {
                            // Path 0 is drawn first even in fixed-plan mode. A later match clears
                            // the map in drawBusLineInfo and draws over it.
                            if (i == 0) {
                                CurrentBusPath = pathsList.get(0);
                                CurrentBusLine = segmentBuffer2.toString();
                                drawRetange(segmentBuffer, segementSum, busRouteResult, 0);
                            }
                        }
                    }

                }

            } else if (busRouteResult.getPaths() == null) {
                refleshUI();
            } else {
                refleshUI();
            }
        } else {
            refleshUI();
        }
    }

    private void selectBusLine(int selectBusLine) {
        // Rebuilds the same three strings as onBusRouteCallback for one path, then redraws. The
        // bare chain is built but not used, and CurrentBusPath is left as it was.
        aMap.clear();
        List<BusStep> segmentList = pathsList.get(selectBusLine).getSteps();
        int walk_distance = (int) pathsList.get(selectBusLine).getWalkDistance();
        float cost = pathsList.get(selectBusLine).getCost();
        StringBuffer segementSum = new StringBuffer();
        StringBuffer segmentBuffer = new StringBuffer();
        StringBuffer segmentBuffer2 = new StringBuffer();
        DecimalFormat df=new DecimalFormat("#.0");
        String str=df.format(cost);
        segementSum.append("步行" + MyUtils.mToKm(walk_distance) + " " + str+"元");
        for (int j = 0; j < segmentList.size(); j++) {
            BusStep busStep = segmentList.get(j);
            StringBuffer sb = new StringBuffer();
            StringBuffer sb2 = new StringBuffer();
            List<RouteBusLineItem> busLinesList = busStep.getBusLines();
            for (int k = 0; k < busLinesList.size(); k++) {
                RouteBusLineItem busLine = busLinesList.get(k);
                BusStationItem departureBusStation = busLine.getDepartureBusStation();
                String busLineName = busLine.getBusLineName();
                String[] o = busLineName.split("\\(");
                if (k == 0) {
                    if (j == 0) {
                        sb.append("步行到" + departureBusStation.getBusStationName() + "->" + o[0]);
                    } else {
                        sb.append("" + o[0]);
                    }
                    sb2.append("" + o[0]);
                } else {
                    sb.append("/" + o[0]);
                    sb2.append("/" + o[0]);
                }
            }
            if (j == 0) {
                segmentBuffer.append(sb.toString());
                segmentBuffer2.append(sb2.toString());
            } else {
                if (j < segmentList.size() - 1) {
                    segmentBuffer.append("->" + sb.toString());
                    segmentBuffer2.append("->" + sb2.toString());
                }
            }
        }
        // The summary labels and the overlay now show the chosen plan, using the start and target
        // positions of the stored result.
        drawRetange(segmentBuffer, segementSum, busRouteResult, selectBusLine);
    }

    private void drawBusLineInfo(StringBuffer segmentBuffer, StringBuffer segementSum,
                                 StringBuffer segmentBuffer2, BusRouteResult busRouteResult,
                                 int selectBusLine) {
        // Guarded so only the first matching path in a search draws. The flag is set back to true
        // before each new bus search.
        if (busLineDraw) {
            aMap.clear();
            CurrentBusPath = pathsList.get(selectBusLine);
            CurrentBusLine = segmentBuffer2.toString();
            tvBusNaviDistance.setText(segmentBuffer);
            tvBusNaviTime.setText(segementSum);
            // The overlay is built from the start and target positions of the whole result with
            // the chosen path. It is zoomed to the box of all bus line polylines, so walking legs
            // outside it may fall off screen.
            mBusrouteOverlay = new BusRouteOverlay(this, aMap,
                    pathsList.get(selectBusLine),
                    busRouteResult.getStartPos(),
                    busRouteResult.getTargetPos());

            List<BusStep> mBusStepList = pathsList.get(selectBusLine).getSteps();

            // The extremes start inverted so the first polyline point sets all four. A path with
            // no bus lines leaves them inverted.
            double minLat = 180;
            double maxLat = -180;
            double minLon = 180;
            double maxLon = -180;
            //将所有公交点加入地图视野
            for (int i = 0; i < mBusStepList.size(); i++) {
                List<RouteBusLineItem> busLines = mBusStepList.get(i).getBusLines();
                for (int k = 0; k < busLines.size(); k++) {
                    List<LatLonPoint> mPointList = busLines.get(k).getPolyline();
                    for (int j = 0; j < mPointList.size(); j++) {
                        if (minLon > mPointList.get(j).getLongitude()) {
                            minLon = mPointList.get(j).getLongitude();
                        }
                        if (maxLon < mPointList.get(j).getLongitude()) {
                            maxLon = mPointList.get(j).getLongitude();
                        }
                        if (minLat > mPointList.get(j).getLatitude()) {
                            minLat = mPointList.get(j).getLatitude();
                        }
                        if (maxLat < mPointList.get(j).getLatitude()) {
                            maxLat = mPointList.get(j).getLatitude();
                        }
                    }
                }

            }

            mBusrouteOverlay.removeFromMap();
            if (mBusrouteOverlay != null) {
                mBusrouteOverlay.addToMap();
                mBusrouteOverlay.zoomToSpan();
                mBusrouteOverlay.zoomToSpan(new LatLng(minLat, minLon), new LatLng(maxLat, maxLon));
            }
            // After the first draw, later matches in the same result loop skip drawing entirely.
            busLineDraw = false;
        }
    }

    private void drawRetange(StringBuffer segmentBuffer, StringBuffer segementSum, BusRouteResult busRouteResult, int
            selectBusLine) {
        // Unlike drawBusLineInfo this does not clear the map. Callers that redraw clear it first,
        // as onBusRouteSearched and selectBusLine do.
        tvBusNaviDistance.setText(segmentBuffer);
        tvBusNaviTime.setText(segementSum);
        mBusrouteOverlay = new BusRouteOverlay(this, aMap,
                pathsList.get(selectBusLine),
                busRouteResult.getStartPos(),
                busRouteResult.getTargetPos());

        List<BusStep> mBusStepList = pathsList.get(selectBusLine).getSteps();

        // Same bounding box as drawBusLineInfo: only bus line polylines count, not the walking
        // legs.
        double minLat = 180;
        double maxLat = -180;
        double minLon = 180;
        double maxLon = -180;
        //将所有公交点加入地图视野
        for (int i = 0; i < mBusStepList.size(); i++) {
            List<RouteBusLineItem> busLines = mBusStepList.get(i).getBusLines();
            for (int k = 0; k < busLines.size(); k++) {
                List<LatLonPoint> mPointList = busLines.get(k).getPolyline();
                for (int j = 0; j < mPointList.size(); j++) {
                    if (minLon > mPointList.get(j).getLongitude()) {
                        minLon = mPointList.get(j).getLongitude();
                    }
                    if (maxLon < mPointList.get(j).getLongitude()) {
                        maxLon = mPointList.get(j).getLongitude();
                    }
                    if (minLat > mPointList.get(j).getLatitude()) {
                        minLat = mPointList.get(j).getLatitude();
                    }
                    if (maxLat < mPointList.get(j).getLatitude()) {
                        maxLat = mPointList.get(j).getLatitude();
                    }
                }
            }

        }

        mBusrouteOverlay.removeFromMap();
        if (mBusrouteOverlay != null) {
            mBusrouteOverlay.addToMap();
            mBusrouteOverlay.zoomToSpan();
            mBusrouteOverlay.zoomToSpan(new LatLng(minLat, minLon), new LatLng(maxLat, maxLon));
        }
    }

    public void lastBusLine(View v) {
        // Ignored until a bus search has returned paths. In fixed-plan mode it only announces
        // being at the first item.
        if (busLineIndex) {
            // With three plans, index 0 announces the limit, while index 2 moves to 1 and redraws
            // that plan.
            if (naviType == 0) {
                if (selectBusLine == 0) {
                    ibtn_navi_left.setContentDescription("当前已是首项");
                    ttsUtils.TTSSpeak("当前已是首项");
                } else {
                    selectBusLine--;
                    ibtn_navi_left.setContentDescription("上一条路线");
                    selectBusLine(selectBusLine);
                }
            } else {
                ibtn_navi_left.setContentDescription("当前已是首项");
                ttsUtils.TTSSpeak("当前已是首项");
            }
        }
    }

    public void nextBusLine(View v) {
        // Mirror of lastBusLine, with the upper limit at the last index of pathsList.
        if (busLineIndex) {
            if (naviType == 0) {
                // With three plans the last index is 2. Pressing there announces the limit instead
                // of moving.
                if (selectBusLine == pathsList.size() - 1) {
                    ibtn_navi_right.setContentDescription("当前已是尾项");
                    ttsUtils.TTSSpeak("当前已是尾项");
                } else {
                    selectBusLine++;
                    ibtn_navi_right.setContentDescription("下一条路线");
                    selectBusLine(selectBusLine);
                }
            } else {
                ibtn_navi_right.setContentDescription("当前已是尾项");
                ttsUtils.TTSSpeak("当前已是尾项");
            }
        }
    }

    public void refleshUI() {
        // Failure view for a bus search: map hidden, llMap shown.
        rlMap.setVisibility(View.GONE);
        llMap.setVisibility(View.VISIBLE);
        llMap2.setVisibility(View.GONE);
    }

    public void refleshUI2() {
        // Failure view for walking: map hidden, llMap2 shown. It covers both a failed search and
        // the 50 km limit.
        rlMap.setVisibility(View.GONE);
        llMap.setVisibility(View.GONE);
        llMap2.setVisibility(View.VISIBLE);
    }

    public void initBusLinePopupWindow() {
        // The popup lists every entry of busLineList. Its rows carry two actions: an attention
        // button that starts navigation to a plan's first boarding station, and a row tap that
        // opens that plan's details.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_of_busline, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(findViewById(R.id.activity_navi_forhead_tab), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        popupWindow.showAtLocation((View) findViewById(R.id.activity_navi_forhead_tab), Gravity.BOTTOM, 0, 0);

        ListView navi_bus_list = (ListView) view.findViewById(R.id.popup_of_busline_list);
        RelativeLayout tv_finish = (RelativeLayout) view.findViewById(R.id.tv_finish);

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        //创建Adapter
        NaviBusForHeadListAdapter adapter = new NaviBusForHeadListAdapter(mContext, busLineList);
        //设置监听
        adapter.setAttentionClickListener(new NaviBusForHeadListAdapter.AttentionClickListener() {
            @Override
            public void callBack(int pos) {
                // The navigation target is the departure station of the first line of the plan's
                // first step, not the final destination.
                mLatLonPointEndStation = pathsList.get(pos).getSteps().get(0).getBusLines().get(0).getDepartureBusStation().getLatLonPoint();
                end_name_station = pathsList.get(pos).getSteps().get(0).getBusLines().get(0).getDepartureBusStation().getBusStationName();
                startToNavigationActivity(NavigationActivity.class, true);
            }
        });
        navi_bus_list.setAdapter(adapter);
        navi_bus_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list popup is dismissed first, and the detail popup then reuses the same
                // window object with new content.
                BusPath busPath = pathsList.get(position);
                popupWindow.dismiss();
                initBusRoutePopWindow(busPath, busLineList.get(position));

            }
        });
    }

    private void initBusRoutePopWindow(final BusPath busPath, final String busLine) {
        // Title and tabs are hidden while the detail is shown. The adapter is built over
        // busPlanInfosList before busRouteCalculation refills that list for busPath and notifies
        // it.
        llNaviForheadTitle.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_bus_detail_of_route, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(findViewById(R.id.activity_navi_forhead_tab), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        popupWindow.showAtLocation((View) findViewById(R.id.activity_navi_forhead_tab), Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                llNaviForheadTitle.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.VISIBLE);
            }
        });

        eLvBusPlanDetail = (ExpandableListView) view.findViewById(R.id.popup_bus_route_detail_list);
        eLvBusPlanDetail.setGroupIndicator(null);
        TextView tv_finish = (TextView) view.findViewById(R.id.popup_bus_detail_back);

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        TextView tv_title = (TextView) view.findViewById(R.id.popup_bus_detail_title);
        tv_title.setFocusable(true);
        tv_title.setFocusableInTouchMode(true);

        TextView tv_collect_route = (TextView) view.findViewById(R.id.tv_bus_collect_route);
        tv_collect_route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = SpUtils.getUserName();
                // The third line of the plan string is the bare line chain, which is what gets
                // stored as the route detail.
                String[] o = busLine.split("\n");
                if (userName.length() > 0) {
                    // remain_distance and crossNumber here come from busRouteCalculation for this
                    // popup's plan, which ran when the popup opened.
                    collectRoutineModel.uploadCollectRoutine( navigation_name,true,o[2], start_name,
                            (float) mLatLonPointStart.getLongitude(), (float) mLatLonPointStart.getLatitude(), end_name,
                            (float) mLatLonPointEnd.getLongitude(), (float) mLatLonPointEnd.getLatitude(),
                            remain_distance, crossNumber);
                } else {
                    DatabaseUtils.getInstance().writeSaveRoutine(navigation_name, true,
                            o[2], start_name, mLatLonPointStart.getLongitude(),
                            mLatLonPointStart.getLatitude(), end_name, mLatLonPointEnd.getLongitude(),
                            mLatLonPointEnd.getLatitude(), remain_distance, crossNumber);
                    MyUtils.toast("收藏成功");
                }
            }
        });


        TextView tv_start_navi = (TextView) view.findViewById(R.id.tv_bus_start_navi);
        tv_start_navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToNavigationActivity(NavigationActivity.class, true);
            }
        });

        // Choosing a child line rebuilds the rows through refreshMethod. The copy replaces the
        // shown list only while that group is expanded; otherwise isClick applies it on the next
        // expansion.
        listViewExpandableAdapter = new ListViewExpandableAdapter(mContext, busPlanInfosList, new ListViewExpandableAdapter.choseBusNumberInterface() {
            @Override
            public void isChoseBusNumber(int groupPosition, int childPosition) {
                // refreshMethod sets the check flags on the same child objects the current list
                // holds, so the chosen line is already marked before the list is swapped.
                busPlanInfosList2 = refreshMethod(groupPosition, childPosition);
                if (eLvBusPlanDetail.isGroupExpanded(groupPosition)) {
                    if (busPlanInfosList2.size() > 0) {
                        busPlanInfosList.clear();
                        busPlanInfosList.addAll(busPlanInfosList2);
                        listViewExpandableAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void isClick(int groupPosition) {
                // Tapping a group header toggles it. Expanding also applies any pending copy from
                // a line choice.
                if (eLvBusPlanDetail.isGroupExpanded(groupPosition)) {
                    eLvBusPlanDetail.collapseGroup(groupPosition);
                } else {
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

        // Fills the rows for this plan and notifies the adapter. It also sets the first boarding
        // station and the distance and crossing totals used by navigation and collection.
        busRouteCalculation(busPath, true);

    }

    /**
     * 根据公交路线生成详情列表数据
     */
    private void busRouteCalculation(BusPath busPath, boolean isNotify) {
        // Rebuilds the rows in place, so the adapter and simulation see the new plan. The rows
        // run: start row, then per step an optional walk row, and for every step but the last a
        // boarding row, a bus row and an alighting row, then a destination row.
        busPlanInfosList.clear();
        crossNumber = 0;
        List<BusStep> segmentList = busPath.getSteps();
        remain_distance = (int) busPath.getDistance();
        int walk_distance = (int) busPath.getWalkDistance();
        float cost = busPath.getCost();
        String costString = "";
        DecimalFormat df = new DecimalFormat("#.0");
        String str = df.format(cost);
        costString = str + "元";
        String walk_dis = "步行" + MyUtils.mToKm(walk_distance) + " " + costString;
        // The start row and the destination row are made without walk points, so
        // getSimulateBusPointList skips them.
        BusPlanInfo busPlanInfo = new BusPlanInfo("我的位置", true, null);
        busPlanInfosList.add(busPlanInfo);
        for (int i = 0; i < segmentList.size(); i++) {
            BusStep busStep = segmentList.get(i);
            RouteBusWalkItem walk = busStep.getWalk();
            // A step's walk leg missing either end returns at once, leaving the list without its
            // destination row and the totals partly summed.
            if (walk != null) {
                LatLonPoint walkEndPoint = walk.getDestination();
                LatLonPoint walkStartPoint = walk.getOrigin();
                if (walkEndPoint == null || walkStartPoint == null) {
                    return;
                }
                // A walk leg whose origin equals its destination adds no row and no crossings.
                if (!walkEndPoint.equals(walkStartPoint)) {
                    int walk_distance2 = (int) walk.getDistance();
                    List<WalkStep> steps = walk.getSteps();
                    // Crossings count the walk steps of all walking legs. For example, legs of 4
                    // and 3 steps give 7.
                    crossNumber += steps.size();
                    BusPlanInfo busPlanInfo2 = new BusPlanInfo();
                    ArrayList<String> walkDetailList = new ArrayList<>();
                    for (int m = 0; m < steps.size(); m++) {
                        walkDetailList.add(steps.get(m).getInstruction());
                    }
                    busPlanInfo2.setWalkOrBus(true);
                    busPlanInfo2.setName("步行" + walk_distance2 + "米");
                    busPlanInfo2.setWalkDetailList(walkDetailList);
                    busPlanInfo2.setLatLonPointStart(new LatLonPointInfo(walkStartPoint.getLatitude(), walkStartPoint.getLongitude()));
                    busPlanInfo2.setLatLonPointSop(new LatLonPointInfo(walkEndPoint.getLatitude(), walkEndPoint.getLongitude()));
                    busPlanInfosList.add(busPlanInfo2);

                }
            }
            List<RouteBusLineItem> busLineItemList = busStep.getBusLines();
            BusPlanInfo busPlanInfo2 = new BusPlanInfo();
            ArrayList<BusChildInfo> busChildInfosList = new ArrayList<>();
            StringBuffer buffer = new StringBuffer();
            // Each alternative line of a step becomes one child of the bus row. Its detail list
            // holds the departure station, each passed station and the arrival station in order.
            for (int j = 0; j < busLineItemList.size(); j++) {
                BusChildInfo busChildInfo = new BusChildInfo();
                ArrayList<String> busChildInfoDetailList = new ArrayList<>();
                busLine = busLineItemList.get(j);
                List<LatLonPoint> busLinearPoint = busLine.getPolyline(); //公交线路点
                departureBusStation = busLine.getDepartureBusStation();
                // The departure of the very first line of the first step becomes the bus
                // navigation target used by startToNavigationActivity.
                if (i == 0 && j == 0) {
                    end_name_station = departureBusStation.getBusStationName();
                    mLatLonPointEndStation = departureBusStation.getLatLonPoint();
                }
                arrivalBusStation = busLine.getArrivalBusStation();
                String busLineName = busLine.getBusLineName();
                // Only the part of the line name before "(" is shown. The station count adds 1 to
                // the passed stations, so 5 passed stations show as 6.
                String[] o = busLineName.split("\\(");
                String busStationName = arrivalBusStation.getBusStationName();
                String contentString = "";
                Date firstBusTime = busLine.getFirstBusTime();
                Date lastBusTime = busLine.getLastBusTime();
                if (firstBusTime != null && lastBusTime != null) {
                    String firstTime = MyUtils.getBusTimeString(firstBusTime);
                    String lastTime = MyUtils.getBusTimeString(lastBusTime);
                    // First and last bus times are added only when both are known. Otherwise the
                    // text stops after the station count.
                    contentString = o[0] + "开往" + busStationName + "方向"
                            + " 共(" + (busLine.getPassStationNum() + 1) + ")站" + "\n" +
                            "首:" + firstTime + " 末:" + lastTime + " ";
                } else {
                    contentString = o[0] + "开往" + busStationName + "方向"
                            + " 共(" + (busLine.getPassStationNum() + 1) + ")站";
                }
                buffer.append(o[0]);
                // The child's detail list holds every stop of the line, from boarding to
                // alighting.
                busChildInfoDetailList.add(departureBusStation.getBusStationName());
                List<BusStationItem> passBusStationList = busLine.getPassStations();  //途径的公交站点
                List<BusStationInfo> passStations = new ArrayList<>();
                for (BusStationItem busStationItem : passBusStationList) {
                    String passStationName = busStationItem.getBusStationName();
                    LatLonPoint latLonPoint = busStationItem.getLatLonPoint();
                    busChildInfoDetailList.add(passStationName);
                    passStations.add(new BusStationInfo(passStationName, new LatLonPointInfo(latLonPoint.getLatitude(), latLonPoint.getLongitude())));
                }
                busChildInfoDetailList.add(arrivalBusStation.getBusStationName());
                // The first alternative line starts checked. Simulation follows only checked
                // children, so it uses that line until the user picks another.
                if (j == 0) {
                    busChildInfo.setCheck(true);
                }
                busChildInfo.setBusChildName(o[0]);
                busChildInfo.setContentString(contentString);
                busChildInfo.setBusChildInfoDetailList(busChildInfoDetailList);
                busChildInfo.setPassStations(passStations);
                busChildInfo.setPolyline(busLinearPoint);
                busChildInfosList.add(busChildInfo);
            }

            busPlanInfo2.setName(buffer.toString() + "");
            busPlanInfo2.setWalkOrBus(false);
            busPlanInfo2.setBusDetailList(busChildInfosList);
            if (i != segmentList.size() - 1)  //最后一个步行，公交不展示
            {
                // Boarding and alighting rows read the station fields left by the inner loop,
                // which belong to the step's last alternative line.
                BusPlanInfo busPlanInfo3 = new BusPlanInfo(departureBusStation.getBusStationName() + "公交车站(上车)", false);
                busPlanInfosList.add(busPlanInfo3);
                busPlanInfosList.add(busPlanInfo2);
                BusPlanInfo busPlanInfo4 = new BusPlanInfo(arrivalBusStation.getBusStationName() + "公交车站(下车)", false);
                busPlanInfosList.add(busPlanInfo4);
            }

        }
        // The destination row closes the list. The adapter is notified only when asked, because
        // collection and simulation call this with no visible list.
        BusPlanInfo busPlanInfo5 = new BusPlanInfo("到达目的地", true, null);
        busPlanInfosList.add(busPlanInfo5);
        if (isNotify) {
            listViewExpandableAdapter.notifyDataSetChanged();
        }
    }

    private ArrayList<BusPlanInfo> refreshMethod(int index, int child) {
        // Returns a new list that shares every unchanged row with busPlanInfosList and holds a
        // copy of row index.
        ArrayList<BusPlanInfo> list = new ArrayList<>(); //用于刷新的集合
        for (int i = 0; i < busPlanInfosList.size(); i++) {
            // For example, index 3 and child 1 give row 3's children the check flags false, true,
            // false. The other rows are the same objects.
            if (i == index) {
                BusPlanInfo busPlanInfo = busPlanInfosList.get(i);
                ArrayList<BusChildInfo> busDetailList = busPlanInfo.getBusDetailList();
                BusPlanInfo busPlanInfo2 = new BusPlanInfo();
                ArrayList<BusChildInfo> busChildInfoList = new ArrayList<>();
                for (int j = 0; j < busDetailList.size(); j++) {
                    BusChildInfo busChildInfo = busDetailList.get(j);
                    // The flags change on the existing child objects, so the old list sees the new
                    // choice too.
                    if (j == child) {
                        busChildInfo.setCheck(true);
                    } else {
                        busChildInfo.setCheck(false);
                    }
                    busChildInfoList.add(busChildInfo);
                }
                busPlanInfo2.setName(busPlanInfo.getName());
                busPlanInfo2.setWalkOrBus(busPlanInfo.isWalkOrBus());
                busPlanInfo2.setBusDetailList(busChildInfoList);
                list.add(busPlanInfo2);
            } else {
                // Only name, type and children are copied into the new row, so its walk details
                // and walk points are not carried over.
                list.add(busPlanInfosList.get(i));
            }

        }

        return list;

    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    /**
     * Returning false leaves a marker tap to the map's default handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The marker listener is registered again each time the screen returns.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client exists only if activate ran, hence the null check before it is
        // destroyed.
        mapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    //收藏步行线路
    private void walkLineCollection() {
        // A logged-in user uploads, and the icon changes in uploadCollectRoutineSingleSuccess.
        // Otherwise the local store is checked by route name and walk type before writing.
        String name_of_wake = SpUtils.getUserName();
        if (name_of_wake.length() > 0) {
            collectRoutineModel.uploadCollectRoutine( navigation_name,false,
                    MyUtils.mToKm((int) routineDistance), start_name, (float) mLatLonPointStart.getLongitude(),
                    (float) mLatLonPointStart.getLatitude(), end_name, (float) mLatLonPointEnd.getLongitude(),
                    (float) mLatLonPointEnd.getLatitude(), (float) routineDistance,walkStepList.size());
        } else {
            // If a walk route with this name is already stored, it is announced as collected and
            // the icon is pressed, with no second write.
            boolean hasCollectWalkLine = DatabaseUtils.getInstance()
                    .isHasCollectWalkOrBusLine(navigation_name,false);
            if(hasCollectWalkLine){
                ttsUtils.TTSSpeak("路线已收藏");
                btn_walk_collect.setImageResource(R.drawable.collect_press_image);
            }else{
                DatabaseUtils.getInstance().writeSaveRoutine(navigation_name, false,
                        MyUtils.mToKm((int) routineDistance), start_name, mLatLonPointStart.getLongitude(),
                        mLatLonPointStart.getLatitude(), end_name, mLatLonPointEnd.getLongitude(),
                        mLatLonPointEnd.getLatitude(), routineDistance, walkStepList.size());

                ttsUtils.TTSSpeak("路线收藏成功");
                btn_walk_collect.setImageResource(R.drawable.collect_press_image);
                btn_walk_collect.setContentDescription("路线已收藏");
            }

        }
    }


    //收藏公交线路
    private void busLineCollection(){
        // busLineList is indexed by selectBusLine, so a successful bus search must have filled it.
        String userName = SpUtils.getUserName();
        String busLine = busLineList.get(selectBusLine);
        String[] o = busLine.split("\n");
        if (naviType == 1) {
            // In fixed-plan mode selectBusLine stays 0, so the stored detail is taken from the
            // plan actually drawn.
            o[2] = CurrentBusLine;
        }
        // Recomputed without notifying any list so remain_distance and crossNumber belong to the
        // plan being collected. busPlanInfosList is refilled as a side effect.
        busRouteCalculation(naviType == 0 ? pathsList.get(selectBusLine) : CurrentBusPath, false);
        if (userName.length() > 0) {
            collectRoutineModel.uploadCollectRoutine( navigation_name,true,o[2], start_name,
                    (float) mLatLonPointStart.getLongitude(), (float) mLatLonPointStart.getLatitude(), end_name,
                    (float) mLatLonPointEnd.getLongitude(), (float) mLatLonPointEnd.getLatitude(),
                    remain_distance, crossNumber);
        } else {
            boolean hasCollectBusLine = DatabaseUtils.getInstance()
                    .isHasCollectWalkOrBusLine(navigation_name,true);
            if(hasCollectBusLine){
                ttsUtils.TTSSpeak("路线已收藏");
                btn_bus_collect.setImageResource(R.drawable.collect_press_image);
            }else{
                DatabaseUtils.getInstance().writeSaveRoutine(navigation_name, true,
                        o[2], start_name, mLatLonPointStart.getLongitude(),
                        mLatLonPointStart.getLatitude(), end_name, mLatLonPointEnd.getLongitude(),
                        mLatLonPointEnd.getLatitude(), remain_distance, crossNumber);

                ttsUtils.TTSSpeak("路线收藏成功");
                btn_bus_collect.setImageResource(R.drawable.collect_press_image);
                btn_bus_collect.setContentDescription("路线已收藏");
            }

        }
    }

    @OnClick({R.id.ibtn_navi_left, R.id.ibtn_navi_right, R.id.tv_navi_forhead_btn_begin, R.id.tv_navi_forhead_btn_begin_simulation,
            R.id.ll_walk_detail_message, R.id.ll_bus_detail_message, R.id.rl_checkout, R.id.tv_busline_more,R.id.tv_return,
            R.id.tv_navi_forhead_bus_btn_begin, R.id.tv_navi_forhead_bus_btn_begin_simulation,R.id.btn_walk_collect,R.id.btn_bus_collect})
    public void onViewClicked(View view) {
        // Every bound click lands here and is sent on by view id. Bus actions check busLineIndex
        // or trafficType themselves.
        switch (view.getId()) {
            case R.id.ibtn_navi_left:
                lastBusLine(view);
                break;
            case R.id.ibtn_navi_right:
                nextBusLine(view);
                break;
            case R.id.tv_navi_forhead_btn_begin://开始导航
                startWalkNavi();
                break;
            case R.id.tv_navi_forhead_btn_begin_simulation://模拟导航
                walkSimulate();
                break;
            case R.id.ll_walk_detail_message://弹出步行路线窗口
                if (trafficType == 0) {
                    //上传页面的使用情况
                    new UploadPageModel(this).liteKrnaviUploadAppPageUse("路线详情页面");
                    // The popup lists the steps of the first walking path from the last successful
                    // walk search.
                    initWalkRoutePopWindow(walkStepList);
                }
                break;
            case R.id.ll_bus_detail_message://弹出公交路线窗口
                if (busLineIndex) {
                    //上传页面的使用情况
                    new UploadPageModel(this).liteKrnaviUploadAppPageUse("路线详情页面");
                    // In fixed-plan mode the details show the matched plan and its bare chain
                    // instead of an entry of busLineList.
                    if(naviType==0) {
                        initBusRoutePopWindow(pathsList.get(selectBusLine),busLineList.get(selectBusLine));
                    }else{
                        initBusRoutePopWindow(CurrentBusPath,CurrentBusLine);
                    }
                } else {
                    MyUtils.toast("路程较短，暂无公交");
                }
                break;

            case R.id.rl_checkout: //切换起点与终点
                exchangeStartAndEnd();
                break;

            case R.id.tv_busline_more: //公交路线更多选择
                if (trafficType == 1) {
                    if (busLineIndex) {
                        initBusLinePopupWindow();
                    } else {
                        MyUtils.toast("路程较短，暂无公交");
                    }
                }
                break;

            case R.id.tv_navi_forhead_bus_btn_begin: //公交导航
                startBusNavi();
                break;
            case R.id.tv_navi_forhead_bus_btn_begin_simulation: //公交模拟导航
                if(busLineIndex){
                    if(naviType==0) {
                        // The rows are rebuilt for the displayed plan before the points are
                        // gathered, because an opened popup or a collection may have left rows for
                        // another plan.
                        busRouteCalculation(pathsList.get(selectBusLine), false);
                    }else{
                        busRouteCalculation(CurrentBusPath, false);
                    }
                    busSimulate();
                }
                break;
            case R.id.btn_walk_collect://步行路线收藏
                walkLineCollection();
                break;
            case R.id.btn_bus_collect://公交路线收藏
                busLineCollection();
                break;
            case R.id.tv_return: //返回
                finish();
                break;

            default:
                break;
        }

    }

    private void startBusNavi() {
        if (trafficType == 1) {
            // Bus navigation goes to the first boarding station of the displayed plan. Without
            // paths it only toasts.
            if (busLineIndex) {
                if(naviType==0) {
                    // Takes the departure station of the first line in the first step of the
                    // chosen plan, the same station the list popup uses.
                    mLatLonPointEndStation = pathsList.get(selectBusLine).getSteps().get(0).getBusLines().get(0).getDepartureBusStation().getLatLonPoint();
                    end_name_station = pathsList.get(selectBusLine).getSteps().get(0).getBusLines().get(0).getDepartureBusStation().getBusStationName();
                    startToNavigationActivity(NavigationActivity.class, true);
                }else{
                    LogUtils.e("33333",CurrentBusPath+" ");
                    mLatLonPointEndStation = CurrentBusPath.getSteps().get(0).getBusLines().get(0).getDepartureBusStation().getLatLonPoint();
                    end_name_station = CurrentBusPath.getSteps().get(0).getBusLines().get(0).getDepartureBusStation().getBusStationName();
                    startToNavigationActivity(NavigationActivity.class, true);
                }
            } else {
                MyUtils.toast("路程较短，暂无公交");
            }
        }
    }


    private void startWalkNavi() {
        // Two straight-line checks: the trip must be under 50,000 m, and the latest fix must be
        // more than 10 m from the end. For example, standing 8 m from the end is refused.
        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPointStart.getLatitude(),
                mLatLonPointStart.getLongitude()), new LatLng(mLatLonPointEnd.getLatitude(),
                mLatLonPointEnd.getLongitude()));
        int distance2 = (int) AMapUtils.calculateLineDistance(new LatLng(currentLatLonPoint.getLatitude(),
                currentLatLonPoint.getLongitude()), new LatLng(mLatLonPointEnd.getLatitude(),
                mLatLonPointEnd.getLongitude()));

        // After these checks, startToAnothorActivity adds its own rules: different names, and more
        // than 15 m from mLatLonPoint.
        if (distance < 50000) {
            if (distance2 > 10) {
                startToAnothorActivity(NavigationActivity.class);
            } else {
                ttsUtils.TTSSpeak("终点不能为当前位置");

            }
        } else {
            ttsUtils.TTSSpeak("步行路线过远，请采用其他交通方式");
        }


    }

    //进行模拟导航（步行）
    private void walkSimulate() {
        // Refused only when the names match and the endpoints are under 5 m apart. Same names with
        // points 20 m apart still start the walk simulation.
        float distance = AMapUtils.calculateLineDistance(new LatLng(mLatLonPointEnd.getLatitude(),
                mLatLonPointEnd.getLongitude()), new LatLng(mLatLonPointStart.getLatitude(),
                mLatLonPointStart.getLongitude()));
        // Walk simulation gets only the endpoints and the end name, and works out its own route.
        if (TextUtils.equals(start_name, end_name) && distance < 5) {
            ttsUtils.TTSSpeak("起点与终点不能相同");
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, NaviForheadSimulateWalkTabActivity.class);
            intent.putExtra("start_poi_point", mLatLonPointStart);
            intent.putExtra("end_poi_point", mLatLonPointEnd);
            intent.putExtra("end_name", end_name);
            startActivity(intent);
        }
    }


    //进行模拟导航（公交）
    private void busSimulate() {
        // Points are gathered before the checks, from the rows that busRouteCalculation last
        // built.
        ArrayList<SimulateInfo> simulateBusPointList = getSimulateBusPointList();
        float distance = AMapUtils.calculateLineDistance(new LatLng(mLatLonPointEnd.getLatitude(),
                mLatLonPointEnd.getLongitude()), new LatLng(mLatLonPointStart.getLatitude(),
                mLatLonPointStart.getLongitude()));
        // Here equal names alone refuse, whatever the distance. Unlike walkSimulate, the 15 m
        // check then applies to the trip's endpoints, not to the current location.
        if (TextUtils.equals(start_name, end_name)) {
            ttsUtils.TTSSpeak("起点与终点不能相同");
        } else {
            // Endpoints under 15 m apart are refused too.
            if (distance < 15) {
                ttsUtils.TTSSpeak("导航终点不能为当前位置");
            } else {
                Intent intent = new Intent();
                intent.setClass(mContext, NaviForHeadSimulateBusTabActivity.class);
                intent.putExtra("start_poi_point", mLatLonPointStart);
                intent.putExtra("end_name", end_name);
                intent.putExtra("simulateBusPointList", simulateBusPointList);
                startActivity(intent);

            }
        }

    }

    //获得模拟的路径点
    private ArrayList<SimulateInfo> getSimulateBusPointList() {
        // Walks the detail rows in order. Bus rows add one entry per checked line with its passed
        // stations and polyline; walk rows add their start and end points.
        ArrayList<SimulateInfo> simulateInfosList = new ArrayList<>();
        for (int i = 0; i < busPlanInfosList.size(); i++) {
            BusPlanInfo busPlanInfo = busPlanInfosList.get(i);
            // A bus row's children are all checked, but only the checked one is kept, so each bus
            // row normally adds one entry.
            if (!busPlanInfo.isWalkOrBus()) {
                ArrayList<BusChildInfo> busDetailList = busPlanInfo.getBusDetailList();

                if (busDetailList != null) {
                    for (int j = 0; j < busDetailList.size(); j++) {
                        BusChildInfo busChildInfo = busDetailList.get(j);
                        List<BusStationInfo> busStationList = busChildInfo.getPassStations();
                        List<LatLonPoint> polyline = busChildInfo.getPolyline();
                        List<LatLonPointInfo> polyline1 = new ArrayList<>();
                        for (LatLonPoint latLonPoint : polyline) {
                            polyline1.add(new LatLonPointInfo(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                        }
                        SimulateInfo simulateInfo = new SimulateInfo(false, busStationList, polyline1); //公交路线点
                        // Only checked children are used. With default flags that is the first
                        // alternative line of each step.
                        if (busChildInfo.isCheck()) {
                            simulateInfosList.add(simulateInfo);
                        }

                    }
                }

            } else if (busPlanInfo.isWalkOrBus()) {  //true 是 步行
                LatLonPointInfo latLonPointStart = busPlanInfo.getLatLonPointStart();
                LatLonPointInfo latLonPointEnd = busPlanInfo.getLatLonPointSop();

                // Rows without both points, such as the start and destination rows, add nothing.
                if (latLonPointStart != null && latLonPointEnd != null) {
                    SimulateInfo simulateInfo = new SimulateInfo(true, latLonPointStart, latLonPointEnd);
                    simulateInfosList.add(simulateInfo);
                }

            }


        }


        return simulateInfosList;
    }

    //切换起点与终点
    private void exchangeStartAndEnd() {
        // isCheckout stays true across both setText calls, so the text watchers skip their tip
        // searches during the swap.
        isCheckout = true;
        LatLonPoint tempPoint = mLatLonPointStart;
        mLatLonPointStart = mLatLonPointEnd;
        mLatLonPointEnd = tempPoint;
        // The search centre follows the new start, while currentLatLonPoint keeps the last fix.
        mLatLonPoint = mLatLonPointStart;
        String tempString = start_name;
        start_name = end_name;
        end_name = tempString;
        navigation_name = "从" + start_name + " 到 " + end_name;
        tvStart.setText(start_name);
        tvEnd.setText(end_name);
        layout_start.setContentDescription("起点" + start_name);
        layout_end.setContentDescription("终点" + end_name);
        editSelectLast(tvStart);
        editSelectLast(tvEnd);
        // Cleared before the new search so later typing starts tip searches again.
        isCheckout = false;
        // Both collect icons are reset, since a reversed route has not been collected. The bus
        // case also re-arms the single draw and shows the map.
        switch (trafficType) {
            case 0:
                walkRouteSearch(mLatLonPointStart, mLatLonPointEnd);
                llBusLineMore.setVisibility(View.GONE);
                llWalkDetailMsg.setVisibility(View.VISIBLE);
                btn_walk_collect.setImageResource(R.drawable.collect_normal_image);
                btn_walk_collect.setContentDescription("收藏路线");
                btn_bus_collect.setImageResource(R.drawable.collect_normal_image);
                btn_bus_collect.setContentDescription("收藏路线");
                break;
            case 1:
                busRouteSearch(mLatLonPointStart, mLatLonPointEnd);
                busLineDraw = true;
                llBusLineMore.setVisibility(View.VISIBLE);
                llWalkDetailMsg.setVisibility(View.GONE);
                busLineIndex = false;
                rlMap.setVisibility(View.VISIBLE);
                llMap.setVisibility(View.GONE);
                llMap2.setVisibility(View.GONE);
                btn_bus_collect.setImageResource(R.drawable.collect_normal_image);
                btn_bus_collect.setContentDescription("收藏路线");
                btn_walk_collect.setImageResource(R.drawable.collect_normal_image);
                btn_walk_collect.setContentDescription("收藏路线");
                break;
        }

    }

    private void editSelectLast(EditText editText) {
        // Puts the cursor after the last character so further typing appends.
        editText.setSelection(editText.getText().toString().length());
    }



    private void startToAnothorActivity(Class<?> activity, boolean busOrWalk) { //点击开始导航
        // Same checks and extras as the one-argument overload, plus the busOrWalk extra.
        if(!TextUtils.equals(start_name, end_name)){

            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(),
                    mLatLonPoint.getLongitude()), new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
            if (distance > 15) {
                Intent intent = new Intent();
                intent.setClass(mContext, activity);
                intent.putExtra("start_poi_point", mLatLonPointStart);
                intent.putExtra("end_poi_point", mLatLonPointEnd);
                intent.putExtra("city_name", city_name);
                intent.putExtra("end_name", end_name);
                intent.putExtra("start_name", start_name);
                intent.putExtra("flag", mFlag);
                // The transportation extra mirrors trafficType: 0 for walking, 1 otherwise.
                intent.putExtra("busOrWalk", busOrWalk);
                intent.putExtra("tabPosition", trafficType);
                if (trafficType == 0) {
                    intent.putExtra("transportation", 0);
                } else {
                    intent.putExtra("transportation", 1);
                }
                startActivity(intent);
            } else {
                MyUtils.toast("导航终点不能为当前位置");
            }
        }else{
            MyUtils.toast("起点与终点不能相同");
        }
    }


    private void startToAnothorActivity(Class<?> activity) { //点击开始导航
        // Names must differ, and the last known position must be more than 15 m from the end. For
        // example, at 12 m the launch is refused with a toast.
        if(!TextUtils.equals(start_name, end_name)) {
            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(),
                    mLatLonPoint.getLongitude()), new LatLng(mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude()));
            // mLatLonPoint is the latest fix, or the start until one arrives, so before any fix
            // this measures start to end.
            if (distance > 15) {
                Intent intent = new Intent();
                intent.setClass(mContext, activity);
                intent.putExtra("start_poi_point", mLatLonPointStart);
                intent.putExtra("end_poi_point", mLatLonPointEnd);
                intent.putExtra("city_name", city_name);
                intent.putExtra("end_name", end_name);
                intent.putExtra("start_name", start_name);
                intent.putExtra("flag", mFlag);
                intent.putExtra("tabPosition", trafficType);
                if (trafficType == 0) {
                    intent.putExtra("transportation", 0);
                } else {
                    intent.putExtra("transportation", 1);
                }
                startActivity(intent);
            } else {
                MyUtils.toast("导航终点不能为当前位置");
            }
        }else{
            MyUtils.toast("起点与终点不能相同");
        }
    }

    private void startToNavigationActivity(Class<?> activity,boolean firstBusStation){
        // The name check compares the trip's endpoints, while the distance check measures to the
        // boarding station.
        if(!TextUtils.equals(start_name, end_name)) {
            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(),
                    mLatLonPoint.getLongitude()), new LatLng(mLatLonPointEndStation.getLatitude(), mLatLonPointEndStation.getLongitude()));
            if (distance > 15) {
                Intent intent = new Intent();
                intent.setClass(mContext, activity);
                intent.putExtra("start_poi_point", mLatLonPointStart);
                // The navigation target is the boarding station and its name, and the extras
                // always request bus mode, tab 1 and the first-station flag.
                intent.putExtra("end_poi_point", mLatLonPointEndStation);
                intent.putExtra("city_name", city_name);
                intent.putExtra("end_name", end_name_station);
                intent.putExtra("start_name", start_name);
                intent.putExtra("flag", mFlag);
                intent.putExtra("tabPosition", 1);
                intent.putExtra("FirstBusStation", true);
                intent.putExtra("transportation", 1);
                startActivity(intent);
            } else {
                MyUtils.toast("导航终点不能为当前位置");
            }
        }else{
            MyUtils.toast("起点与终点不能相同");
        }
    }
    @Override
    public void uploadCollectRoutineSuccess() {

    }

    @Override
    public void uploadCollectRoutineSingleSuccess(boolean isSuccess) {
        // Both outcomes press the icon of the current mode. A false result is announced as already
        // collected, not as a failure.
        if (isSuccess) {
            ttsUtils.TTSSpeak("收藏成功");
            if(trafficType==0){
                btn_walk_collect.setImageResource(R.drawable.collect_press_image);
                btn_walk_collect.setContentDescription("路线已收藏");
            }else{
                btn_bus_collect.setImageResource(R.drawable.collect_press_image);
                btn_bus_collect.setContentDescription("路线已收藏");
            }

        } else {
            ttsUtils.TTSSpeak("路线已收藏");
            if(trafficType==0){
                btn_walk_collect.setImageResource(R.drawable.collect_press_image);
                btn_walk_collect.setContentDescription("路线已收藏");
            }else{
                btn_bus_collect.setImageResource(R.drawable.collect_press_image);
                btn_bus_collect.setContentDescription("路线已收藏");
            }

        }
        // After each single upload the full list is fetched, so downloadCollectRoutineSuccess can
        // rewrite the local store from the server.
        collectRoutineModel.downloadCollectRoutine(0, 0);
    }


    @Override
    public void deleteloadCollectRoutineSuccess() {

    }


    @Override
    public void deleteloadCollectRoutineFail() {

    }

    @Override
    public void uploadCollectRoutineFail(String mesg) {
        // The server refused the upload. The icon stays as it was.
        MyUtils.toast("路线收藏失败");
    }

    @Override
    public void uploadCollectRoutineError() {
        MyUtils.toast("请检查你的网络");
    }

    @Override
    public void downloadCollectRoutineSuccess(List<liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> mList) {
        //用服务器上的收藏路线替换本地记录
        DatabaseUtils.getInstance().deleteSaveRoutine();
        // The local table is emptied before the loop, so an empty server list leaves no local
        // routes.
        for (liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean singleInfo : mList) {
            DatabaseUtils.getInstance().writeSaveRoutine(singleInfo.getNavigation_name(), singleInfo.getCollect_routine_way(),
                    singleInfo.getCollect_routine_way_detail(), singleInfo.getStart_name(),
                    singleInfo.getStart_longitude(), singleInfo.getStart_latitude(), singleInfo.getFinal_name(),
                    singleInfo.getFinal_longitude(), singleInfo.getFinal_latitude(),
                    singleInfo.getNavigation_routine_distance(),
                    singleInfo.getNavigation_routine_crossroad());

        }
    }




    @Override
    public void downloadCollectRoutineFail(String mesg) {

    }

    @Override
    public void downloadCollectRoutineError() {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map's listener is stored on every call, but the client is created and started only
        // on the first.
        mListener = onLocationChangedListener;
        // The mode is chosen once, when the client is made: high accuracy if a network is
        // available, device sensors otherwise. Locations are requested every 2000 ms.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //有网络时使用高精度定位模式
            if (MyUtils.isNetworkAvailable(mContext)) {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            if (mLocationOption.isOnceLocationLatest()) {
                mLocationOption.setOnceLocationLatest(true);
            }
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //设置定位间隔
            mLocationOption.setInterval(2000);
            //启动定位
            mlocationClient.startLocation();

        }
    }

    @Override
    public void deactivate() {
        // Location is stopped, but the client is kept and is destroyed only in onDestroy.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();

        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 are used. Others are ignored without a message.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                    // A non-empty city replaces city_name and is saved through SpUtils. Later tip
                    // and bus searches then use the city of the current position instead of the
                    // one passed in.
                    city_name = aMapLocation.getCity();
                    SpUtils.putCityName(city_name); //存的是当前地点的城市名
                }


                // Both positions follow each fix. This moves the search centre and the origin of
                // the navigation distance checks.
                mLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                currentLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());


            }
        }
    }
}
