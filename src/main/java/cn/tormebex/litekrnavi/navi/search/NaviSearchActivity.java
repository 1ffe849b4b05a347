/*
 * Lets the user find a destination by typing or by voice, then pick it from one list that opens a
 * route, detail, bus line or nearby-search screen. With the search box empty, the list shows saved
 * search history around the current point. Each edit sends an AMap input-tip query whose rows
 * replace the list. Reaching the bottom starts a paged keyword POI search whose pages are appended
 * after the tips. All of these share poiSearchNewMessage, which backs the adapter, while
 * listviewId and currentPage decide how reSetView refreshes it and which page is asked for next. A
 * location client keeps mLatLonPoint and city_name current, starting from the values passed in the
 * launching intent.
 */
package cn.tormebex.litekrnavi.navi.search;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.model.UploadPageModel;
import cn.tormebex.litekrnavi.navi.baidu.BaiduMapActivity;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.navi.search.adapter.SearchResultItemAdapter;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.widget.FullyLinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the listener for both asynchronous queries it starts, so tip results arrive in
 * onGetInputtips and POI pages in onPoiSearched.
 */
public class NaviSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    // 录音权限请求码
    private static final int REQUEST_CODE_RECORD_AUDIO = 31;

    @BindView(R.id.input_edittext)
    EditText edit_search_key;                                                       //搜索输入框
    @BindView(R.id.layout_search_menu)
    LinearLayout layout_search_menu;         //搜索时的菜单
    private Context mContext;
    /**
     * Holds the POI query last built by doSearchQuery; moreButtonSearch advances its page, and
     * onPoiSearched drops any result whose query is not equal to it.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch mPoiSearch;// POI搜索
    /**
     * Trimmed text of the search box, re-read on every edit and on every scroll to the bottom.
     */
    private String keyWord;
    private double latitude;
    private double longitude;
    /**
     * Centre for every search, distance and history read. initBoot sets it from intent extras (0,0
     * when absent), and each successful location fix replaces it.
     */
    private LatLonPoint mLatLonPoint;

    /**
     * Reset to 0 on each non-empty edit and set to 1 by aroundSearch; getSearchListNumber
     * multiplies it by the page size of 10.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiResult poiResult; // poi返回的结果
    /**
     * The one list the adapter shows. It holds history rows, or tip rows followed by appended POI
     * pages. Click callbacks index it by adapter position.
     */
    private List<PoiInfo> poiSearchNewMessage = new ArrayList<>();

    private SearchResultItemAdapter adapter;

    /**
     * Replaced on each successful tip query. Bus-route rows are looked up here by the same
     * position they have in poiSearchNewMessage.
     */
    private List<Tip> tipLists = new ArrayList<>();

    private List<PoiItem> poiItems;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Category index last chosen in aroundSearch; the value 4 (stations) sends matching stop
     * results to startToBusStationDetailActivity instead of the detail screen.
     */
    private int grideViewAdapterPosition;

    @BindView(R.id.recycler_search_result)
    RecyclerView recycler_search_result;

    private int listviewId = 2;// 判断显示的是输入时的提示列表还是历史记录列表 为1 表示输入时的提示列表，为 2 表示历史记录列表

    private boolean isInputText = false;    //是否由输入搜索关键字触发得到搜索结果


    /**
     * Read from the intent "flag" extra and passed on to every screen this one opens; the value 12
     * starts voice input during onCreate.
     */
    private int mFlag = 0;
    private String city_name;

    private LatLonPoint endLatLonPoint;

    private String start_name;
    /**
     * Starts empty so the TextUtils.equals check against start_name has a value before any row is
     * chosen.
     */
    private String end_name = "";

    //检索关键词
    private String[] mTitleList = {"附近", "生活服务", "美食", "超市", "车站", "卫生间"};
    /**
     * Parallel to mTitleList and mRadiusList by index 0 to 5; each entry is a list of POI type
     * names separated by '|', and startToAroundActivity sends the entry at the chosen index.
     */
    private String[] mKindList = {"汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|道路附属设施|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|事件活动|室内设施|通行设施|商务住宅相关|产业园区|楼宇相关|商务写字楼|工业大厦建筑物|商住两用楼宇|住宅区|别墅|住宅小区|宿舍|社区中心",
            "生活服务", "餐饮服务", "商场|便利店|超级市场|综合市场", "轻轨站|机场相关|地铁站|公交车站|长途汽车站|火车站",
            "公共厕所"};
    /**
     * Index 0 (nearby) uses radius 200, and every other category uses 5000.
     */
    private Integer[] mRadiusList = {200, 5000, 5000, 5000, 5000, 5000};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_navi_search);

        ButterKnife.bind(this);

        mContext = this;

        // initView must run before reSetView because it creates the adapter that reSetView
        // notifies, and initBoot must run before it because the history read uses mLatLonPoint.
        initView();
        initBoot();
        reSetView();
        initListening();
        // Location starts last; the first successful fix overrides the point taken from the
        // intent.
        initLocation();
        /**
         * 使用日志上传类
         * "搜索页面"
         */
        new UploadPageModel(this).liteKrnaviUploadAppPageUse("搜索页面");
    }

    private void initView() {
        setRecyclerView(recycler_search_result, poiSearchNewMessage);
        recycler_search_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the bottom is reached, and onScrolled can
                // fire repeatedly there. The page-size check inside moreButtonSearch keeps those
                // repeats from requesting the same page twice.
                if (!recycler_search_result.canScrollVertically(1)) {
                    keyWord = edit_search_key.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        // The first bottom scroll after typing moves from the tip rows to page 1
                        // of a keyword search with no type, radius 200000 and no city. Later
                        // scrolls, and scrolls with an empty box, ask for the next page of the
                        // current query.
                        if (currentPage == 0) {
                            currentPage++;
                            doSearchQuery(keyWord, "", 200000, 0);
                        } else {
                            moreButtonSearch();
                        }
                    } else {
                        moreButtonSearch();
                    }
                } else if (!recycler_search_result.canScrollVertically(-1)) {
                    // 不能向上滚动
                }
            }
        });
    }

    /**
     * The callbacks below read poiSearchNewMessage directly, so the list passed in must be that
     * same field for positions to match the rows shown.
     */
    private void setRecyclerView(RecyclerView recyclerView, List<PoiInfo> poiInfoList) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SearchResultItemAdapter(NaviSearchActivity.this, poiInfoList);

        // Secondary action on a row: ordinary rows are saved to history and go straight to the
        // route screen, while bus-route rows open the bus line list for the tip at that position.
        adapter.setAttentionClickListener(new SearchResultItemAdapter.AttentionClickListener() {
            @Override
            public void callBack(int position) {
                // Set before the branch because startActivityToNaviHead measures the distance from
                // this field, not from its argument.
                endLatLonPoint = new LatLonPoint(poiSearchNewMessage.get(position).getPoiLat(), poiSearchNewMessage.get(position).getPoiLng());
                end_name = poiSearchNewMessage.get(position).getPoiName();
                if (!poiSearchNewMessage.get(position).isBusRoute()) {
                    DatabaseUtils.getInstance().writeHistorySearchAddress(poiSearchNewMessage.get(position).getPoiName(),
                            poiSearchNewMessage.get(position).getPoiAddress(), poiSearchNewMessage.get(position).getPoiLat(),
                            poiSearchNewMessage.get(position).getPoiLng(), poiSearchNewMessage.get(position).getPoiDistance());
                    endLatLonPoint = new LatLonPoint(poiSearchNewMessage.get(position).getPoiLat(), poiSearchNewMessage.get(position).getPoiLng());
                    end_name = poiSearchNewMessage.get(position).getPoiName();
                    startActivityToNaviHead(endLatLonPoint);
                } else {
                    // Relies on the row at this position having come from the tip list, where each
                    // tip adds exactly one row.
                    Tip tip = tipLists.get(position);
                    startToBusLineListActivity(tip);
                }
            }
        });

        adapter.setOnItemClickListener(new SearchResultItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Key POI rows open the nearby search using their name as title, keyword and kind,
                // with radius 0. Other rows go to the station handler, the detail screen or the
                // bus line list.
                PoiInfo poiInfo = poiSearchNewMessage.get(position);
                if (poiInfo.isKeyPoi()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, NaviSearchAroundActivity.class);
                    intent.putExtra("search_position", 0);
                    intent.putExtra("search_title", poiInfo.getPoiName());
                    intent.putExtra("search_keyword", poiInfo.getPoiName());
                    intent.putExtra("search_kind", poiInfo.getPoiName());
                    intent.putExtra("search_radius", 0);
                    intent.putExtra("start_poi_point", mLatLonPoint);
                    intent.putExtra("start_name", start_name);
                    intent.putExtra("city_name", city_name);
                    intent.putExtra("flag", mFlag);
                    startActivity(intent);
                } else {
                    String desType = poiInfo.getDesType();
                    // Only applies while the station category (index 4) is remembered and the type
                    // description names a bus stop, light rail or metro station; it returns before
                    // any history write.
                    if (grideViewAdapterPosition == 4 && desType != null && (desType.contains("公交车站") || desType.contains("轻轨站") || desType.contains("地铁站"))) {
                        startToBusStationDetailActivity(poiInfo);
                        return;
                    }
                    if (!poiSearchNewMessage.get(position).isBusRoute()) {
                        DatabaseUtils.getInstance().writeHistorySearchAddress(poiSearchNewMessage.get(position).getPoiName(),
                                poiSearchNewMessage.get(position).getPoiAddress(), poiSearchNewMessage.get(position).getPoiLat(),
                                poiSearchNewMessage.get(position).getPoiLng(), poiSearchNewMessage.get(position).getPoiDistance());
                        // startActivityToPoiDetail reads endLatLonPoint, so it must be set before
                        // the call.
                        endLatLonPoint = new LatLonPoint(poiSearchNewMessage.get(position).getPoiLat(), poiSearchNewMessage.get(position).getPoiLng());
                        end_name = poiSearchNewMessage.get(position).getPoiName();
                        startActivityToPoiDetail(poiSearchNewMessage.get(position));
                    } else {
                        Tip tip = tipLists.get(position);
                        startToBusLineListActivity(tip);
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        // 定位成功回调信息，设置相关消息
                        latitude = aMapLocation.getLatitude();//获取纬度
                        longitude = aMapLocation.getLongitude();//获取经度
                        mLatLonPoint = new LatLonPoint(latitude, longitude);
                        city_name = aMapLocation.getCity();
                    }
                }
            }

        });
        // The mode is chosen once at setup: high accuracy when a network is available, and device
        // sensors only otherwise.
        if (MyUtils.isNetworkAvailable(this.mContext)) {
            //设置定位模式为高精度模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        } else {
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        }
        if (mLocationOption.isOnceLocationLatest()) {
            //设置是否返回最新GPS定位结果
            mLocationOption.setOnceLocationLatest(true);
        }
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2 * 1000);
        // Started here and again in onResume; onPause stops it and onDestroy releases it.
        mlocationClient.startLocation();
    }

    /**
     * 初始化相关的监听事件
     */
    private void initListening() {


        edit_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyWord = edit_search_key.getText().toString().trim();
                isInputText = true;
                if (!TextUtils.isEmpty(keyWord)) {
                    currentPage = 0;
                    doInputTipSearchQuery();
                    layout_search_menu.setVisibility(View.GONE);// 隐藏搜索菜单
                } else {
                    listviewId = 2;
                    reSetView();
                    layout_search_menu.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * 输入提示查询 使用Inputtips 监听
     */

    private void doInputTipSearchQuery() {
        // 第一个参数表示提示关键字，第二个参数为城市
        InputtipsQuery inputQuery = new InputtipsQuery(keyWord, city_name);
        inputQuery.setCityLimit(false);//是否限制在当前城市
        // Biases tips toward the current point; with setCityLimit(false), city_name is not applied
        // as a filter.
        inputQuery.setLocation(mLatLonPoint);//检索参考中心点
        Inputtips inputTips = new Inputtips(mContext, inputQuery);
        inputTips.setInputtipsListener(this);
        // Returns at once; the result comes back in onGetInputtips because this activity is the
        // listener.
        inputTips.requestInputtipsAsyn();
    }

    /**
     * 初始化时和查询返回结果时刷新列表
     */
    private void reSetView() {
        // Mode 1 only redraws rows already added by a callback. Mode 2 rebuilds the list from
        // stored history around mLatLonPoint and reverses the order the database returned.
        if (listviewId == 1) {
            adapter.notifyDataSetChanged();
        } else if (listviewId == 2) {
            poiSearchNewMessage.clear();

            List<PoiInfo> newsList = DatabaseUtils.getInstance().readHistorySearchAddress(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude());
            poiSearchNewMessage.addAll(newsList);
            Collections.reverse(poiSearchNewMessage);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The end point and name passed here are whatever a row click last stored, not taken from the
     * tip itself.
     */
    private void startToBusLineListActivity(Tip tip) {
        Intent intent = new Intent();
        intent.setClass(mContext, NaviBusLineListActivity.class);
        intent.putExtra("Tip", tip);
        intent.putExtra("start_poi_point", mLatLonPoint);
        intent.putExtra("end_poi_point", endLatLonPoint);
        intent.putExtra("start_name", start_name);
        intent.putExtra("end_name", end_name);
        intent.putExtra("city_name", city_name);
        intent.putExtra("flag", mFlag);
        startActivity(intent);
    }


    private void moreButtonSearch() {
        // Does nothing until one keyword search has been made and has answered at least once.
        if (query != null && mPoiSearch != null && poiResult != null) {

            // Asks for another page only when the last page came back full. For example, with 8
            // tips and currentPage 1, the list must hold exactly 18 rows. A short page of 6 leaves
            // 14 rows, so paging stops.
            if (poiSearchNewMessage.size() != (getSearchListNumber())) {

                return;
            }
            Log.e("onPoiSearched=", poiSearchNewMessage.size() + " " + currentPage);
            currentPage = currentPage + 1;

            // Advances the stored query's page and reruns the existing search object, so the
            // result still passes the equality check in onPoiSearched.
            query.setPageNum(currentPage);// 设置查后一页
            mPoiSearch.searchPOIAsyn();


        }
    }

    private int getSearchListNumber() {
        // Expected row count when every requested page was full: 10 rows per page so far plus one
        // row per tip.
        int currentListNumber = currentPage * 10;
        if (tipLists != null) {
            currentListNumber = currentListNumber + tipLists.size();
        }
        return currentListNumber;
    }

    /**
     * 开始进行poi搜索
     *
     * @param Word
     * @param Kind
     */
    private void doSearchQuery(String Word, String Kind, int Radius, int cityOrSiteKind) {

        if (cityOrSiteKind == 0) {
            query = new PoiSearch.Query(Word, Kind, "");
        } else {
            query = new PoiSearch.Query(Word, Kind, city_name);
        }


        query.setPageSize(10);
        // 设置查询页码
        query.setPageNum(currentPage);

        // 开启距离排序，定位位置为中心点
        query.setDistanceSort(true);

        if (mLatLonPoint != null) {

            mPoiSearch = new PoiSearch(this, query);
            mPoiSearch.setOnPoiSearchListener(this);
            mPoiSearch.setBound(new PoiSearch.SearchBound(mLatLonPoint, Radius, true));

            mPoiSearch.searchPOIAsyn();// 异步搜索

        }
    }

    private void startActivityToNaviHead(LatLonPoint endPoiPoint) {
        //判断距离小于50公里才可以进行跳转到下一个页面  不然步行路线过远
        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), new LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude()));

        if (distance < 50000) {
            // Matching names are refused even if the points differ; two null names also count as
            // equal.
            if (TextUtils.equals(start_name, end_name)) {
                MyUtils.toast("起点与终点不能相同");
                return;
            }

            Intent intent = new Intent();
            intent.setClass(mContext, NaviForheadTabActivity.class);
            intent.putExtra("start_poi_point", mLatLonPoint);
            intent.putExtra("end_poi_point", endPoiPoint);
            intent.putExtra("start_name", start_name);
            intent.putExtra("end_name", end_name);
            intent.putExtra("city_name", city_name);
            intent.putExtra("flag", mFlag);

            intent.putExtra("navi_type", 0);
            startActivity(intent);
        } else {
            MyUtils.toast("步行路线过远，请采用其他交通方式");
        }

    }

    /**
     * Opens the detail screen with the chosen row and the current start data; no end point is
     * passed, because the detail screen receives it inside the PoiInfo.
     */
    private void startActivityToPoiDetail(PoiInfo endPoi) {
        AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), new LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude()));
        Intent intent = new Intent();
        intent.setClass(mContext, NaviPointDetailActivity.class);
        intent.putExtra("poiInfo", endPoi);
        intent.putExtra("start_poi_point", mLatLonPoint);

        intent.putExtra("start_name", start_name);
        intent.putExtra("city_name", city_name);
        intent.putExtra("flag", mFlag);
        startActivity(intent);
    }

    //获取数据  初始赋值
    private void initBoot() {
        Intent intent = getIntent();
        // Missing extras default to 0, so mLatLonPoint is non-null from here on, and the history
        // read and distance calls can use it.
        latitude = intent.getDoubleExtra("Latitude", 0);
        longitude = intent.getDoubleExtra("Longitude", 0);
        city_name = intent.getStringExtra("city_name");

        start_name = intent.getStringExtra("start_name");
        mLatLonPoint = new LatLonPoint(latitude, longitude);

        mFlag = intent.getIntExtra("flag", 0);
        // Flag 12 means the screen was opened for voice input, so recognition (or the permission
        // request) starts immediately.
        if (mFlag == 12) {
            initPermission();
        }
    }

    private void initPermission() {
        // Runtime permission exists only from API 23; older versions start recognition directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                        REQUEST_CODE_RECORD_AUDIO);// 自定义的code
            } else {
                startToSpeech();
            }
        } else {
            startToSpeech();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_RECORD_AUDIO:
                // An empty result array counts as a denial: the user is told, sent to the app
                // settings through the helper, and this screen closes.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    startToSpeech();
                } else {
                    Toast.makeText(mContext, "请打开录音权限", Toast.LENGTH_SHORT).show();
                    getAppDetailSettingIntent();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void startToSpeech() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Request code 26 is checked in onActivityResult, which puts the first recognised text
        // into the box so the text watcher searches it.
        startActivityForResult(intent, 26);
    }

    /** The first text the recogniser heard goes into the search box, whose watcher then searches. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 26 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                edit_search_key.setText(results.get(0));
            }
        }
    }

    @OnClick({R.id.left_button, R.id.destination_search_sound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.destination_search_sound:
                initPermission();
                break;
            case R.id.left_button:
                // Returns to whichever map screen the stored map_type preference names, defaulting
                // to the first; FLAG_ACTIVITY_CLEAR_TOP reuses that screen if it is already in the
                // task by removing the activities above it.
                hindSoftInput(edit_search_key);
                Intent mapIntent;
                if (SpUtils.getString("map_type","高德地图").equals("高德地图")) {
                    mapIntent = new Intent(mContext, MapActivity.class);
                } else {
                    mapIntent = new Intent(mContext, BaiduMapActivity.class);
                }
                mapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mapIntent);
                finish();
                break;
        }
    }

    /**
     * POI详情搜索回调
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // A failed request keeps the previous result and takes back the page it asked for, so
        // the next scroll asks for that page again.
        if (result != null) {
            poiResult = result;
        }
        // Example: scrolling moved the page from 1 to 2 and the request failed. The page goes back
        // to 1, the list still holds 8 + 10 = 18 rows, and the next scroll asks for page 2 again.
        if (rCode != 1000 && currentPage > 0) {
            currentPage--;
        }
        // 1000代表成功。
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Pages for a query other than the current one are ignored; accepted pages are
                // appended, not replacing rows, so they build up after the tip rows.
                if (result.getQuery().equals(query)) {
                    // 是否是同一条
                    poiItems = result.getPois(); // 取得当前页的poiitem数据
                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem poiItem : poiItems) {
                            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                            LatLonPoint enterPoint = poiItem.getEnter();
                            double lat, lng;
                            // A POI's entrance point is preferred over its own point when it has
                            // one.
                            if (enterPoint != null) {
                                lat = enterPoint.getLatitude();
                                lng = enterPoint.getLongitude();
                            } else {
                                lat = latLonPoint.getLatitude();
                                lng = latLonPoint.getLongitude();
                            }
                            // The address shown is the city, district and snippet joined together.
                            PoiInfo poiInfo = new PoiInfo(poiItem.getTitle(), lat, lng, poiItem.getDistance(), poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet(), false, poiItem.getPoiId(), poiItem.getTel(), poiItem.getPoiExtension().getmRating(), poiItem.getTypeDes());

                            poiSearchNewMessage.add(poiInfo);
                        }
                        listviewId = 1;
                        reSetView();
                    } else {

                        // An empty page is spoken only when the search began from typed input.
                        if (isInputText) {
                            ttsUtils.TTSSpeak("对不起，没有搜索到相关数据！");
                        }
                    }
                }
            } else {
                if (isInputText) {
                    ttsUtils.TTSSpeak("对不起，没有搜索到相关数据！");
                }
            }
        } else {
            // Any failure code is spoken regardless of how the search began.
            ttsUtils.TTSSpeak("对不起，没有搜索到相关数据！");
        }

    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // 1000代表成功。
        if (rCode == 1000) {

            if (list != null) {
                tipLists = list;
                poiSearchNewMessage.clear();
                for (Tip tip : list
                        ) {
                    String PoiID = tip.getPoiID();
                    if (PoiID != null && !TextUtils.isEmpty(PoiID)) {
                        PoiInfo poiInfo;
                        // Tips with a point get coordinates and a distance from mLatLonPoint in
                        // whole metres; tips without one are built with no coordinates.
                        if (tip.getPoint() != null) {
                            double geo_lat = tip.getPoint().getLatitude();
                            double geo_lng = tip.getPoint().getLongitude();
                            LatLonPoint latLonPoint1 = new LatLonPoint(geo_lat, geo_lng);
                            //显示距离
                            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), new LatLng(latLonPoint1.getLatitude(), latLonPoint1.getLongitude()));
                            poiInfo = new PoiInfo(tip.getName(), geo_lat, geo_lng, tip.getDistrict() + tip.getAddress(), false, tip.getPoiID());
                            poiInfo.setPoiDistance(distance);
                        } else {
                            poiInfo = new PoiInfo(tip.getName(), tip.getDistrict() + tip.getAddress(), true, tip.getPoiID());
                        }

                        poiSearchNewMessage.add(poiInfo);
                    } else {
                        // Tips without a POI id keep only their name.
                        PoiInfo poiInfo = new PoiInfo(tip.getName(), false, true);
                        poiSearchNewMessage.add(poiInfo);
                    }
                }

                listviewId = 1;
                reSetView();
            } else {
                // A null list is reported as no data, and a failure code is reported as a network
                // problem.
                MyUtils.toast("对不起，没有搜索到相关数据！");
            }

        } else {
            MyUtils.toast("对不起，请检查你的网络！");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates run only while the screen is visible.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }

    }

    @Override
    protected void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            // Cleared so any later onResume or onPause skips the released client.
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackClick() {
        // Same return path as the back button in onViewClicked, but without hiding the keyboard.
        Intent mapIntent;
        if (SpUtils.getString("map_type","高德地图").equals("高德地图")) {
            mapIntent = new Intent(mContext, MapActivity.class);
        } else {
            mapIntent = new Intent(mContext, BaiduMapActivity.class);
        }
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mapIntent);
        finish();
    }

    /**
     * Sends the category at this index with an empty keyword, so the nearby screen searches by its
     * type list and radius.
     */
    private void startToAroundActivity(int position) {
        Intent intent = new Intent();
        intent.setClass(mContext, NaviSearchAroundActivity.class);
        intent.putExtra("search_position", position);
        intent.putExtra("search_title", mTitleList[position]);
        intent.putExtra("search_keyword", "");
        intent.putExtra("search_kind", mKindList[position]);
        intent.putExtra("search_radius", mRadiusList[position]);
        intent.putExtra("start_poi_point", mLatLonPoint);

        intent.putExtra("start_name", start_name);
        intent.putExtra("city_name", city_name);
        intent.putExtra("flag", mFlag);
        startActivity(intent);
    }


    private void aroundSearch(int adapterPosition) {
        grideViewAdapterPosition = adapterPosition;
        // Clearing the box runs the text watcher, which reloads history; currentPage is set to 1
        // only after that.
        edit_search_key.setText("");
        currentPage = 1;
        startToAroundActivity(grideViewAdapterPosition);
    }


    /**
     * Each of these six handlers passes its fixed index, 0 to 5, into the parallel category
     * arrays.
     */
    public void nearbySearch(View view) {
        aroundSearch(0);
    }

    public void lifeServiceSearch(View view) {
        aroundSearch(1);
    }

    public void cateSearch(View view) {
        aroundSearch(2);
    }

    public void marketSearch(View view) {
        aroundSearch(3);
    }

    public void stationSearch(View view) {
        aroundSearch(4);
    }

    public void toiletSearch(View view) {
        aroundSearch(5);
    }

    private void startToBusStationDetailActivity(PoiInfo poiInfo) {
    }

}
