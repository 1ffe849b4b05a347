/*
 * Shows the points of the current park region, read from the local database, as a list that the
 * search box filters by name, and picks a start point for navigation from the start location
 * passed in. getData fills the point lists and chooses the start point, initPresenter then hands
 * the displayed list to the adapter, and initClick refilters that same list as the user types.
 * Tapping a row opens the point detail screen, the adapter's attention callback opens the route
 * preview between the chosen start and the tapped point, and back returns to a map screen picked
 * from a stored setting.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.WisdomParkRouteAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailSceneResponse;
import cn.tormebex.litekrnavi.navi.baidu.BaiduMapActivity;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WisdomSearchParkRouteActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageView leftButton;
    @BindView(R.id.input_edittext)
    EditText inputEdittext;
    @BindView(R.id.destination_search_sound)
    ImageView destinationSearchSound;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    /**
     * Only end_name gets the " " initializer; start_name starts as null until getData or a click
     * handler assigns it.
     */
    private String start_name, end_name = " ";
    private LatLonPoint mLatLonPointStart;
    private LatLonPoint mLatLonPointEnd;
    /**
     * Full point list for the region as read from the database, kept unchanged so an empty search
     * can restore it.
     */
    private List<RegionDetailSceneResponse> regionDetailScene = new ArrayList<>();
    private Context mContext;
    private String keyWord;
    private WisdomParkRouteAdapter wisdomParkRouteAdapter;
    /**
     * List shown by the adapter; searches clear and refill this same object and then notify the
     * adapter instead of assigning a new list.
     */
    private List<RegionDetailSceneResponse> regionDetailSceneResponses = new ArrayList<>();
    /**
     * Point nearest to the start location, set by getData's scan.
     */
    RegionDetailSceneResponse regionDetailSceneResponse;
    /**
     * Start point used for routing and for the detail screen, settled at the end of getData.
     */
    RegionDetailSceneResponse defaultRegionDetailSceneResponse;
    /**
     * True when the nearest point is under 100 m from the start location, which decides how a
     * same-point selection is reported.
     */
    private boolean isWithinWisdomPark = true;

    /**
     * start_poi_point must be non-null, because getData reads its coordinates for every point
     * without a check.
     */
    public static void actionStart(Context context, LatLonPoint start_poi_point, String start_name) {
        Intent intent = new Intent(context, WisdomSearchParkRouteActivity.class);
        intent.putExtra("start_name", start_name);
        intent.putExtra("start_poi_point", start_poi_point);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_park_route);
        ButterKnife.bind(this);
        mContext = this;
        // getData must run after binding because it sets the input hint, and before initPresenter
        // because the adapter and its callbacks use the lists and start point it fills.
        getData();
        initPresenter();
        initClick();
    }

    private void getData() {
        Intent intent = getIntent();
        start_name = intent.getExtras().getString("start_name");
        mLatLonPointStart = intent.getParcelableExtra("start_poi_point");
        int region_id = SpUtils.getWisdomParkRegionId();
        String region_name = SpUtils.getString("region_name","");
        inputEdittext.setHint("搜索"+region_name+"的地点");
        regionDetailScene = DatabaseUtils.getInstance().readRegionDetailSceneTable(region_id);
        // The displayed list starts as a full copy of the region's points.
        regionDetailSceneResponses.addAll(regionDetailScene);
        //获取默认起点
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < regionDetailScene.size(); i++) {
            // Straight-line distance in metres, truncated to int; the strict comparison below
            // keeps the earlier point on a tie.
            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPointStart.getLatitude(),
                    mLatLonPointStart.getLongitude()), new LatLng(regionDetailScene.get(i).getRegion_POI_latitude(),
                    regionDetailScene.get(i).getRegion_POI_longitude()));
            if (distance < minDistance) {
                regionDetailSceneResponse = regionDetailScene.get(i);
                minDistance = distance;
            }
            // If several points are flagged as default, the last flagged one in list order wins.
            if (regionDetailScene.get(i).isRegion_poi_default()) {
                defaultRegionDetailSceneResponse = regionDetailScene.get(i);
            }
        }
        if (minDistance < 100) {
            //直接从最近点开始导航
            defaultRegionDetailSceneResponse = regionDetailSceneResponse;
            isWithinWisdomPark = true;
        }else {
            //从默认起点开始导航
            if (defaultRegionDetailSceneResponse == null) {
                defaultRegionDetailSceneResponse = regionDetailSceneResponse;
            }
            isWithinWisdomPark = false;
        }
    }

    private void initPresenter() {
        wisdomParkRouteAdapter = new WisdomParkRouteAdapter(mContext, regionDetailSceneResponses);
        // position indexes the displayed, possibly filtered, list, so the end point is read from
        // regionDetailSceneResponses and not from the full list.
        wisdomParkRouteAdapter.setAttentionClickListener(new WisdomParkRouteAdapter.AttentionClickListener() {
            @Override
            public void callBack(int position) {
                start_name = defaultRegionDetailSceneResponse.getRegion_POI_name();
                end_name = regionDetailSceneResponses.get(position).getRegion_POI_name();
                // Start and end are judged equal by name, not by coordinates; inside the park the
                // warning is spoken, otherwise it is shown as a toast.
                if (TextUtils.equals(start_name, end_name)) {
                    if (isWithinWisdomPark){
                        ttsUtils.TTSSpeak("起终点不能一致");
                    }else {
                        MyUtils.toast("起终点不能一致，您当前距离园区较远，系统默认从该选择点开始导航");
                    }
                }else {
                    mLatLonPointEnd = new LatLonPoint(regionDetailSceneResponses.get(position).getRegion_POI_latitude(),
                            regionDetailSceneResponses.get(position).getRegion_POI_longitude());
                    Intent intent = new Intent();
                    intent.setClass(mContext, WisdomParkRoutePreviewActivity.class);
                    // The route starts at the chosen park point's coordinates, not at the start
                    // location this screen received.
                    intent.putExtra("start_poi_point", new LatLonPoint(defaultRegionDetailSceneResponse.getRegion_POI_latitude(),
                            defaultRegionDetailSceneResponse.getRegion_POI_longitude()));
                    intent.putExtra("end_poi_point", mLatLonPointEnd);
                    intent.putExtra("start_name", start_name);
                    intent.putExtra("end_name", end_name);
                    startActivity(intent);
                }
            }
        });
        lvSearch.setAdapter(wisdomParkRouteAdapter);
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                start_name = defaultRegionDetailSceneResponse.getRegion_POI_name();
                // These names are updated here, but the detail screen receives the start and end
                // point objects themselves along with the inside-park flag.
                end_name = regionDetailSceneResponses.get(position).getRegion_POI_name();
                //切换到地点详情界面
                WisdomParkPointActivity.actionStart(mContext, defaultRegionDetailSceneResponse,
                        regionDetailSceneResponses.get(position),isWithinWisdomPark);
            }
        });
    }

    private void initClick() {
        inputEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces counts as empty and restores
                // the full list.
                keyWord = inputEdittext.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWord)) {
                    searchMatch(keyWord);
                } else {
                    regionDetailSceneResponses.clear();
                    regionDetailSceneResponses.addAll(regionDetailScene);
                    wisdomParkRouteAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Matches are copied into new response objects holding ID, coordinates, bluetooth flag, name
     * and description, and each is inserted at index 0, so the result order is reversed: if A, B
     * and C all match, the list shows C, B, A.
     */
    private void searchMatch(String keyWord) {
        regionDetailSceneResponses.clear();
        RegionDetailSceneResponse regionDetailSceneResponse;
        for (int i = 0; i < regionDetailScene.size(); i++) {
            String region_POI_description = regionDetailScene.get(i).getRegionDescription();
            String region_POI_name = regionDetailScene.get(i).getRegion_POI_name();
            if (compareSame(keyWord, region_POI_name)) {
                String region_POI_ID = regionDetailScene.get(i).getRegion_POI_ID();
                float region_POI_Longitude = regionDetailScene.get(i).getRegion_POI_longitude();
                float region_POI_Latitude = regionDetailScene.get(i).getRegion_POI_latitude();
                boolean region_POI_bluetooth = regionDetailScene.get(i).isRegion_POI_bluetooth();
                regionDetailSceneResponse = new RegionDetailSceneResponse(region_POI_ID, region_POI_Longitude, region_POI_Latitude, region_POI_bluetooth, region_POI_name, region_POI_description);
                regionDetailSceneResponses.add(0, regionDetailSceneResponse);
            }
        }
        // An empty result is announced by speech; the cleared list is still pushed to the adapter
        // below.
        if (regionDetailSceneResponses.size() == 0) {
            ttsUtils.TTSSpeak("未搜索到相关地点");
        }
        wisdomParkRouteAdapter.notifyDataSetChanged();
    }


    /**
     * Plain case-sensitive substring test of the keyword within the point name; callers pass only
     * non-empty keywords.
     */
    public boolean compareSame(String keyWord, String poiName) {
        if (poiName.contains(keyWord)) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.left_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                // The soft keyboard is hidden before the screen closes.
                hindSoftInput(inputEdittext);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackClick() {
        Intent intent;
        // The map screen is chosen by comparing the stored map type with the same value used as
        // its default, so an unset preference opens MapActivity.
        String String_map = SpUtils.getString("map_type","高德地图");
        if (String_map.equals("高德地图")){
            intent = new Intent(mContext,MapActivity.class);
        }else{
            intent = new Intent(mContext,BaiduMapActivity.class);
        }
        // FLAG_ACTIVITY_CLEAR_TOP reuses a map activity already in the task and removes the
        // activities above it, and finish then closes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
