/*
 * Runs a destination search screen where typed or spoken text goes to the AMap input-tip service.
 * The single list poiSearchNewMessage backs the result adapter and shows one of three things:
 * those tips, keyword POI pages loaded on scroll, or the saved search history when the box is
 * empty. The flag listviewId decides whether reSetView only redraws that list or refills it from
 * the history database. The start point comes from intent extras and is then updated by the AMap
 * location client; with the city, it centres every search and is passed to every screen launched
 * here. Picking an entry can save it to history and opens a POI detail, bus station, bus line or
 * navigation screen, while the category grid opens a nearby-search screen.
 */
package cn.tormebex.litekrnavi.ui.search;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.route.adapter.AddressPoiAdapterSearchAdapter;
import cn.tormebex.litekrnavi.adapter.MyGridViewAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.widget.MyScrollListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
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
 * Serves as the listener for both POI searches and input tips, so replies from both services land
 * in the callbacks further down.
 */
public class SearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener,
        Inputtips.InputtipsListener {

    @BindView(R.id.left_button)
    ImageView leftButton;
    @BindView(R.id.input_edittext)
    EditText inputEdittext;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.destination_search_sound)
    ImageView destinationSearchSound;

    /**
     * Set in onCreate before any init method runs, because all of them use it for adapters,
     * intents and AMap objects.
     */
    private Context mContext;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Start from the intent extras (0.0 when absent) and are overwritten by each successful
     * location fix; reSetView passes them to the history read.
     */
    private double latitude, longitude;//定位的经纬度
    private String city_name;//定位城市名
    /**
     * Holds the last stored POI reply; moreButtonSearch will not page until it is non-null.
     */
    private PoiResult poiResult;//poi返回的结果
    private List<PoiItem> poiItems;//poi数据
    /**
     * mLatLonPoint is created in initBoot, so it is non-null from then on; endLatLonPoint is set
     * by the click handlers before any distance check reads it.
     */
    private LatLonPoint mLatLonPoint,endLatLonPoint;// 起点坐标和终点坐标
    private MyGridViewAdapter gridViewAdapter;
    /**
     * Replaced by every doSearchQuery call; onPoiSearched compares each reply's query with it, so
     * replies to an older query are ignored.
     */
    private PoiSearch.Query query;	// Poi查询条件类
    private PoiSearch mPoiSearch;		// POI搜索

    private String start_name;
    /**
     * Read from the intent; the value 12 opens voice input at once, and the value is passed on as
     * "flag" to every screen launched here.
     */
    private int mFlag;

    /**
     * The titles, keywords, kinds, radii and both image arrays are parallel and indexed by grid
     * position 0 to 5, so their lengths must change together.
     */
    private String[] mTitleList = {"附近", "生活服务", "美食", "超市", "车站", "卫生间"};
    private String[] mKeyWordList = {"", "", "", "", "", ""};
    private String[] mKindList = {"汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|"
            + "商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|道路附属设施|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|事件活动|室内设施|通行设施|商务住宅相关|产业园区|"
            + "楼宇相关|商务写字楼|工业大厦建筑物|商住两用楼宇|住宅区|别墅|住宅小区|宿舍|社区中心",
            "生活服务", "餐饮服务", "商场|便利店|超级市场|综合市场", "轻轨站|机场相关|地铁站|公交车站|长途汽车站|火车站", "公共厕所"};
    /**
     * Passed as search_radius for the matching grid position: the first category uses 200 and the
     * other five use 5000.
     */
    private Integer[] mRadiusList = {200, 5000, 5000, 5000, 5000, 5000};

    private Integer[] mImageListNormal = {R.drawable.around_type1_normal_image, R.drawable.around_type2_normal_image,
            R.drawable.around_type3_normal_image, R.drawable.around_type4_normal_image, R.drawable.around_type5_normal_image,
            R.drawable.around_type6_normal_image};

    private Integer[] mImageListBlue = {R.drawable.around_type1_press_image, R.drawable.around_type2_press_image,
            R.drawable.around_type3_press_image, R.drawable.around_type4_press_image, R.drawable.around_type5_press_image,
            R.drawable.around_type6_press_image};

    /**
     * The value 0 means no keyword POI search has run for the current text; otherwise it holds the
     * last page number requested.
     */
    private int currentPage = 0;// 当前页
    private String keyWord = null;// 要输入的poi搜索关键字
    /**
     * Last grid position tapped; the list click checks for 4, the station category, to route
     * station results to the bus station screen.
     */
    private int grideViewAdapterPosition;
    private AddressPoiAdapterSearchAdapter mPoiAdapterSearch;
    //poi数据类集合
    private List<PoiInfo> poiSearchNewMessage = new ArrayList<>();
    //poi搜索结果
    private List<Tip> tipLists = new ArrayList<>();

    /**
     * 1 means the list already holds search results and only needs redrawing; 2 means reSetView
     * reloads history from the database.
     */
    private int listviewId = 2;//listview显示服务：1、poi；2、历史；

    /**
     * Set to true by every text change and never cleared here; it gates the "no data" toasts in
     * onPoiSearched.
     */
    private boolean isInputText = false;//是否是手动输入	是则为true
    /**
     * Compared with start_name in startActivityToNaviHead to reject a trip whose start and end
     * share a name.
     */
    private String end_name=" ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tab);
        ButterKnife.bind(this);
        mContext = this;
        // viewChange must run before reSetView, because reSetView calls notifyDataSetChanged on
        // the adapter that viewChange creates; initBoot runs earlier so the start point and city
        // exist before anything searches.
        initView();
        initBoot();
        viewChange();
        reSetView();
        initListening();
        initLocation();
    }

    private void initView() {
        //初始化GridView
        gridViewAdapter = new MyGridViewAdapter(mContext, mTitleList, mImageListNormal, mImageListBlue);
        gridView.setAdapter(gridViewAdapter);
        // setText("") fires the text watcher, which switches the list back to history and shows
        // the grid; currentPage is then set to 1 before the nearby screen opens.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                grideViewAdapterPosition = position;
                inputEdittext.setText("");
                currentPage = 1;
                StartToAroundActivity(position);
            }
        });
    }

    /**
     * The listener only updates fields; nothing is re-searched when a fix arrives, so later
     * searches and launches simply use the newer point and city.
     */
    private void initLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Failed fixes keep the previous coordinates, so the intent values stay in use
                // until the first good fix.
                if (aMapLocation != null &&aMapLocation.getErrorCode() == 0) {
                        latitude = aMapLocation.getLatitude();//获取纬度
                        longitude = aMapLocation.getLongitude();//获取经度
                        mLatLonPoint = new LatLonPoint(latitude, longitude);
                        city_name = aMapLocation.getCity();
                }
            }
        });
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        if (MyUtils.isNetworkAvailable(mContext)) {
            // Network availability is checked only once here and not when location restarts in
            // onResume.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        } else {
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        }
        //设置单次定位时是否获取最新结果
        if (mLocationOption.isOnceLocationLatest()) {
            mLocationOption.setOnceLocationLatest(true);
        }
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mLocationOption.setInterval(2000);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Only afterTextChanged acts, so every edit, including setText from the grid click or voice
     * result, triggers a search or a history reload.
     */
    private void initListening() {
        //搜索框的变化监听
        inputEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyWord is shared with the scroll loader and the tip query, which read it later.
                keyWord = inputEdittext.getText().toString().trim();
                isInputText = true;
                // 当输入框为空时
                if (TextUtils.isEmpty(keyWord)) {
                    // An empty box returns to history mode and reloads the saved entries.
                    listviewId = 2;
                    reSetView();
                    gridView.setVisibility(View.VISIBLE);
                } else {
                    // Resetting to 0 makes the next scroll to the bottom start a fresh keyword POI
                    // search at page 1 instead of paging an older query.
                    currentPage = 0;
                    doInputTipSearchQuery();
                    gridView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 搜索框输入变化时，自动跳出相应的结果
     */
    private void doInputTipSearchQuery() {
        // city_name can be null when the extra was missing and no fix has arrived yet; the reply
        // arrives in onGetInputtips.
        InputtipsQuery inputquery = new InputtipsQuery(keyWord, city_name);
        //不限制在当前城市
        inputquery.setCityLimit(false);
        // Passes the current point, so the request is tied to the user's position even though the
        // city limit is off.
        inputquery.setLocation(mLatLonPoint);
        Inputtips inputTips = new Inputtips(mContext, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    private void reSetView() {
        // For history mode the list is cleared first, so the database read replaces all current
        // contents rather than adding to them.
        if (listviewId == 1) {
            mPoiAdapterSearch.notifyDataSetChanged();
        } else if (listviewId == 2) {
            poiSearchNewMessage.clear();
            // 从数据库读取历史记录信息
            List<PoiInfo> list = DatabaseUtils.getInstance().readHistorySearchAddress(latitude, longitude);
            poiSearchNewMessage.addAll(list);// 添加到当前列表
            Collections.reverse(poiSearchNewMessage);// 反转list内容，让最新的历史记录显示第一个点
            mPoiAdapterSearch.notifyDataSetChanged();
        }
    }

    /**
     * 对搜索结果的点击、滑动监听
     */
    private void viewChange() {
        // Wires the shared list to the adapter and sets up three paths: the adapter's navigate
        // button, a plain item tap, and the scroll loader.
        lvSearch.setOnCreateContextMenuListener(this);
        mPoiAdapterSearch = new AddressPoiAdapterSearchAdapter(mContext, poiSearchNewMessage);
        mPoiAdapterSearch.setAttentionClickListener(new AddressPoiAdapterSearchAdapter.AttentionClickListener() {
            @Override
            public void callBack(int destinationPosition) {
                endLatLonPoint = new LatLonPoint(poiSearchNewMessage.get(destinationPosition).getPoiLat(),
                        poiSearchNewMessage.get(destinationPosition).getPoiLng());
                end_name=poiSearchNewMessage.get(destinationPosition).getPoiName();
                if (!poiSearchNewMessage.get(destinationPosition).isBusRoute()) {//判断是公交还是徒步
                    DatabaseUtils.getInstance().writeHistorySearchAddress(poiSearchNewMessage.get(destinationPosition).getPoiName(),
                            poiSearchNewMessage.get(destinationPosition).getPoiAddress(),
                            poiSearchNewMessage.get(destinationPosition).getPoiLat(),
                            poiSearchNewMessage.get(destinationPosition).getPoiLng());
                    endLatLonPoint = new LatLonPoint(poiSearchNewMessage.get(destinationPosition).getPoiLat(),
                            poiSearchNewMessage.get(destinationPosition).getPoiLng());
                    end_name=poiSearchNewMessage.get(destinationPosition).getPoiName();
                }
                // 跳转到头盔显示地图
                startActivityToNaviHead(endLatLonPoint);
            }
        });
        lvSearch.setAdapter(mPoiAdapterSearch);//listView设置自定义适配器
        //对listView设置点击事件
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiInfo poiInfo = poiSearchNewMessage.get(position);
                String desType = poiInfo.getDesType();
                // Only after the station category (position 4) was last picked does a stop of type
                // 公交车站, 轻轨站 or 地铁站 go to the station screen; this return skips the history write.
                if (grideViewAdapterPosition == 4 && desType != null &&
                        (desType.contains("公交车站") || desType.contains("轻轨站") || desType.contains("地铁站"))) {
                    startToBusStationDetailActivity(poiInfo);
                    return;
                }
                if (!poiSearchNewMessage.get(position).isBusRoute()) {//判断是公交还是徒步
                    DatabaseUtils.getInstance().writeHistorySearchAddress(poiSearchNewMessage.get(position).getPoiName(),
                            poiSearchNewMessage.get(position).getPoiAddress(),
                            poiSearchNewMessage.get(position).getPoiLat(),
                            poiSearchNewMessage.get(position).getPoiLng());
                    endLatLonPoint = new LatLonPoint(poiSearchNewMessage.get(position).getPoiLat(),
                            poiSearchNewMessage.get(position).getPoiLng());
                    end_name=poiSearchNewMessage.get(position).getPoiName();
                    // poi详情信息
                    startActivityToPoiDetail(poiSearchNewMessage.get(position));
                } else {
                    // The tip index matches the list position only when onGetInputtips filled the
                    // list, because it adds to both lists together.
                    Tip routePOIItem = tipLists.get(position);
                    // 启动公交线路查询
                    StartToBusLineListActivity(routePOIItem);
                }
            }
        });
        // Called by the scroll listener when more rows are wanted, either to start a keyword POI
        // search or to page the current one.
        lvSearch.setOnScrollListener(new MyScrollListener(new MyScrollListener.LoadCallBack() {
            @Override
            public void load() {
                keyWord = inputEdittext.getText().toString().trim();
                // 当关键字不为空时，上拉加载更多
                if (!TextUtils.isEmpty(keyWord)) {
                    // Example: with "公园" typed, the first load moves currentPage from 0 to 1 and
                    // searches page 1 within 200000 m with no city; later loads go through
                    // moreButtonSearch.
                    if (currentPage == 0) {
                        currentPage++;
                        doSearchQuery(keyWord, "", 200000, 0);
                    } else {
                        moreButtonSearch();
                    }
                } else {
                    moreButtonSearch();
                }
            }
        }));
    }

    /**
     * 启动公交站的信息
     *
     * @param desinfo
     */
    private void startToBusStationDetailActivity(PoiInfo desinfo) {
        // Without a city nothing opens and no message is shown.
        if (!TextUtils.isEmpty(city_name)) {
            Intent intent2 = new Intent(mContext, BusStationDetailActivity.class);
            intent2.putExtra("poiInfo", desinfo);
            intent2.putExtra("Latitude", mLatLonPoint.getLatitude());
            intent2.putExtra("Longitude", mLatLonPoint.getLongitude());
            intent2.putExtra("start_name", start_name);
            intent2.putExtra("end_name",end_name);
            intent2.putExtra("city_name", city_name);
            intent2.putExtra("flag", mFlag);
            startActivity(intent2);
        }
    }

    /**
     * 公交路线详细信息
     *
     * @param routePOIItem
     */
    private void StartToBusLineListActivity(Tip routePOIItem) {
        Intent intent = new Intent();
        intent.setClass(mContext, BusLineListTabActivity.class);
        intent.putExtra("Tip", routePOIItem);
        intent.putExtra("start_poi_point", mLatLonPoint);
        intent.putExtra("end_poi_point", endLatLonPoint);
        intent.putExtra("start_name", start_name);
        intent.putExtra("end_name",end_name);
        intent.putExtra("city_name", city_name);
        intent.putExtra("flag", mFlag);
        startActivity(intent);
    }

    /**
     * 开启数据搜索activity
     *
     * @param searchposition 要搜索的项
     */
    private void StartToAroundActivity(int searchposition) {
        Intent intent = new Intent();
        intent.setClass(mContext, SearchAroundActivity.class);
        intent.putExtra("search_position", searchposition);
        intent.putExtra("search_title", mTitleList[searchposition]);
        intent.putExtra("search_keyword", mKeyWordList[searchposition]);
        intent.putExtra("search_kind", mKindList[searchposition]);
        intent.putExtra("search_radius", mRadiusList[searchposition]);
        intent.putExtra("start_poi_point", mLatLonPoint);
        intent.putExtra("start_name", start_name);
        intent.putExtra("city_name", city_name);
        intent.putExtra("flag", mFlag);
        startActivity(intent);
    }

    /**
     * 上拉加载更多
     */
    private void moreButtonSearch() {
        // Nothing happens until a keyword search has produced a stored result.
        if (query != null && mPoiSearch != null && poiResult != null) {
            // Pages only while every page so far was full: with currentPage 1 and 10 rows it asks
            // for page 2; if that page brings 7 rows, 17 is not 20 and loading stops.
            if (poiSearchNewMessage.size() == currentPage * 10) {
                Log.e("onPoiSearched=", poiSearchNewMessage.size() + " " + currentPage);
                currentPage++;
                query.setPageNum(currentPage);// 下一页
                mPoiSearch.searchPOIAsyn();
            }
        }
    }

    /**
     * A queryType of 0 leaves the city empty and any other value uses city_name; the only caller
     * here passes 0.
     */
    private void doSearchQuery(String inputKey, String type, int radius_size, int queryType) {

        if (queryType == 0) {
            query = new PoiSearch.Query(inputKey, type, "");
        } else {
            query = new PoiSearch.Query(inputKey, type, city_name);
        }
        // The size of 10 must match the currentPage * 10 check in moreButtonSearch.
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // 按距离排序
        query.setDistanceSort(true);
        if (mLatLonPoint != null) {
            mPoiSearch = new PoiSearch(this, query);
            mPoiSearch.setOnPoiSearchListener(this);
            // Limits the search to a circle of radius_size metres around the current point.
            mPoiSearch.setBound(new PoiSearch.SearchBound(mLatLonPoint, radius_size, true));// 设置搜索区域为以定位点为圆心
            mPoiSearch.searchPOIAsyn();
        }
    }

    /**
     * 开启poi详情信息
     */
    private void startActivityToPoiDetail(PoiInfo poiInfo) {
        // Uses AMap's straight-line distance in metres between the current point and
        // endLatLonPoint, so the caller must set endLatLonPoint first.
        LatLng start_latLng = new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude());
        LatLng end_latLng = new LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude());

        double distance = AMapUtils.calculateLineDistance(start_latLng, end_latLng);
        // The cast truncates, so 49999.9 becomes 49999 and passes, while exactly 50000 shows the
        // "too far" toast.
        if ((int) distance < 50000) {
            Intent intent = new Intent();
            intent.setClass(mContext, PointDetailActivity.class);
            intent.putExtra("poiInfo", poiInfo);
            intent.putExtra("start_poi_point", mLatLonPoint);
            intent.putExtra("start_name", start_name);
            intent.putExtra("city_name", city_name);
            intent.putExtra("flag", mFlag);
            startActivity(intent);
        } else {
            MyUtils.toast("步行路线过远，请采用其他交通方式");
        }
    }

    /**
     * 开启头盔地图显示界面
     */
    private void startActivityToNaviHead(LatLonPoint poiInfo) {
        // Applies the same 50 km straight-line gate as the POI detail screen, then the same-name
        // check; navi_type 0 is sent with the trip.
        LatLng start_latLng = new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude());
        LatLng end_latLng = new LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude());

        double distance = AMapUtils.calculateLineDistance(start_latLng, end_latLng);
        if ((int) distance < 50000) {
            // TextUtils.equals is true when both names are null, so a missing start_name and null
            // end_name would also be rejected; for example, "家" and "家" show the toast.
            if (TextUtils.equals(start_name, end_name)) {
                MyUtils.toast("起点与终点不能相同");
            }else{
                Intent intent = new Intent();
                intent.setClass(mContext,NaviForheadTabActivity.class);
                intent.putExtra("start_poi_point", mLatLonPoint);
                intent.putExtra("end_poi_point", poiInfo);
                intent.putExtra("start_name", start_name);
                intent.putExtra("end_name",end_name);
                intent.putExtra("city_name", city_name);
                intent.putExtra("flag", mFlag);
                intent.putExtra("navi_type", 0);
                startActivity(intent);
            }
        } else {
            MyUtils.toast("步行路线过远，请采用其他交通方式");
        }
    }


    /**
     * 初始化定位信息
     */
    private void initBoot() {
        // Missing coordinates default to 0.0, yet mLatLonPoint is still created, so later code
        // never meets a null start point.
        Intent intent = getIntent();
        latitude = intent.getDoubleExtra("Latitude", 0.0);
        longitude = intent.getDoubleExtra("Longitude", 0.0);
        city_name = intent.getStringExtra("city_name");
        start_name = intent.getStringExtra("start_name");
        mLatLonPoint = new LatLonPoint(latitude, longitude);

        mFlag=intent.getIntExtra("flag",0);
        // Flag 12 opens voice input as soon as the screen is created.
        if (mFlag==12){
            initPermission();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= 23){//android 6.0 以上检测
            if (mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 31);

            }else{
                startToSpeech();
            }
        }else{
            startToSpeech();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 31){
            // An empty grantResults counts as a denial; after a denial the screen shows a toast,
            // calls getAppDetailSettingIntent and then closes itself.
            if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                startToSpeech();
            }else{
                Toast.makeText(mContext,"请打开录音权限",Toast.LENGTH_SHORT).show();
                getAppDetailSettingIntent();
                finish();
            }
        }
    }

    /**
     * 进入语音输入
     */
    private void startToSpeech() {
        // Request code 26 is matched in onActivityResult, which puts the recognised text in the
        // search box.
        startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM),26);
    }

    /** The first text the recogniser heard goes into the search box, whose watcher then searches. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 26 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                inputEdittext.setText(results.get(0));
            }
        }
    }

    @OnClick({R.id.left_button, R.id.destination_search_sound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                // The left button hides the keyboard and, like the hardware back key, returns to
                // MapActivity with CLEAR_TOP, which clears any activities above an existing map
                // instance, then finishes.
                hindSoftInput(inputEdittext);
                Intent intent = new Intent(mContext, MapActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.destination_search_sound:// 语音输入
                initPermission();
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // A failed reply without a result keeps the previous one and takes back the page it asked
        // for, so the next scroll asks for that page again.
        if (result != null || i == AMapException.CODE_AMAP_SUCCESS) {
            this.poiResult = result;
        }
        if (i != AMapException.CODE_AMAP_SUCCESS && currentPage > 0) {
            currentPage--;
        }
        // A success code with no result or query shows the toast only after typed input, and stops
        // there.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult == null || poiResult.getQuery() == null) {
                if (isInputText) {
                    MyUtils.toast("对不起，没有搜索到相关数据！");
                }
                return;
            }
            // Replies to a query that has since been replaced are dropped.
            if (poiResult.getQuery().equals(query)) {
                poiItems = poiResult.getPois();
                if (poiItems != null && poiItems.size() > 0) {
                    // Page 1 replaces the list and later pages add to it; for example, pages 1 and
                    // 2 of 10 rows each give 20 rows.
                    if (currentPage == 1){
                        poiSearchNewMessage.clear();
                    }
                    for (PoiItem poiItem : poiItems) {
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        LatLonPoint enter = poiItem.getEnter();
                        double porLat;//纬度
                        double porLng;//经度
                        // The entrance point is preferred over the POI's own location when the
                        // service supplies one.
                        if (enter != null) {
                            porLat = enter.getLatitude();
                            porLng = enter.getLongitude();
                        } else {
                            porLat = latLonPoint.getLatitude();
                            porLng = latLonPoint.getLongitude();
                        }
                        // The address joins city, district and snippet with no separator, and the
                        // entry is built as a non-bus entry.
                        PoiInfo poiInfo = new PoiInfo(poiItem.getTitle(), porLat, porLng, poiItem.getDistance(),
                                poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet(), false, poiItem.getPoiId(),
                                poiItem.getTel(), poiItem.getPoiExtension().getmRating(), poiItem.getTypeDes());
                        poiSearchNewMessage.add(poiInfo);
                    }
                    // Switching to result mode makes reSetView only redraw, so the history does
                    // not overwrite these rows.
                    listviewId = 1;
                    reSetView();
                } else {
                    if (isInputText) {
                        MyUtils.toast("对不起，没有搜索到相关数据！");
                    }
                }
            }
        } else {
            MyUtils.toast("对不起，没有搜索到相关数据！");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        if (i == AMapException.CODE_AMAP_SUCCESS) {// 返回成功
            if (list != null) {// 正确返回
                // 只保留与列表项一一对应的提示
                tipLists = new ArrayList<>();
                poiSearchNewMessage.clear();// 清空原来的数据
                for (Tip listitem : list) {
                    String uid = listitem.getPoiID();
                    // Tips without a POI id are skipped in both lists, so each position still
                    // points at the same tip in both.
                    if (uid == null || TextUtils.isEmpty(uid)) {
                        continue;
                    }
                    PoiInfo desinfo;
                    // Tips with a point are built with their coordinates and false; tips without
                    // one use the other constructor, which passes no coordinates and true.
                    if (listitem.getPoint() != null) {
                        double porLat = listitem.getPoint().getLatitude();// 经纬度
                        double porLng = listitem.getPoint().getLongitude();
                        desinfo = new PoiInfo(listitem.getName(), porLat, porLng, listitem.getDistrict()
                                + listitem.getAddress(), false, listitem.getPoiID());
                    } else {
                        desinfo = new PoiInfo(listitem.getName(), listitem.getDistrict() + listitem.getAddress(),
                                true, listitem.getPoiID());
                    }
                    poiSearchNewMessage.add(desinfo);
                    tipLists.add(listitem);
                }
                listviewId = 1;
                reSetView();
            } else {
                MyUtils.toast("对不起，没有搜索到相关数据！");
            }
        } else {
            // Any non-success code is reported as a network problem, whatever the cause.
            MyUtils.toast("对不起，请检查你的网络！");
        }
    }

    @Override
    public void onResume() {
        // Location runs only while the screen is in the foreground: it restarts here and stops in
        // onPause.
        super.onResume();
        if (null != mlocationClient) {
            mlocationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // The client is released and set to null before super.onDestroy, so the null checks in
        // onResume and onPause skip it afterwards.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs and the
        // user always lands on the map screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(mContext, MapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
