/*
 * Previews a walking route inside a park region before navigation starts. On creation it reads the
 * start and end points and names from the launching Intent, sets up the map, loads the region's
 * POIs and POI-to-POI relations from the local database into a KrRoutePlanner, and plans a route.
 * The returned segments become CustomAMapNaviLink entries, start and end markers, a polyline and a
 * list of step texts, and the header shows the summed distance and an estimated time. Clicks open
 * a popup with the step list, or start navigation or simulation, each behind the same start/end
 * and distance checks.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.NaviWisdomForHeadListAdapter2;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailPoiResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailRelationResponse;
import cn.tormebex.litekrnavi.navi.route.utils.CustomAMapNaviLink;
import cn.tormebex.litekrnavi.navi.route.utils.GetCustomPoiPointControl;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.navigationkit.KrLink;
import cn.tormebex.navigationkit.KrPOI;
import cn.tormebex.navigationkit.KrRoutePlanner;
import cn.tormebex.navigationkit.KrRouteSegment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the marker click listener so that initMap and onResume can hand this activity to the
 * map.
 */
public class WisdomParkRoutePreviewActivity extends BaseActivity implements AMap.OnMarkerClickListener {
	@BindView( R.id.tv_start )
	TextView tvStart;
	@BindView( R.id.tv_end )
	TextView tvEnd;
	@BindView( R.id.tv_return )
	TextView tvReturn;
	@BindView( R.id.ll_navi_forhead_title )
	LinearLayout llNaviForheadTitle;
	@BindView( R.id.navi_forhead_mapView )
	MapView naviForheadMapView;
	@BindView( R.id.tv_navi_forhead_navi_time )
	TextView tvNaviForheadNaviTime;
	@BindView( R.id.tv_navi_forhead_navi_distance )
	TextView tvNaviForheadNaviDistance;
	@BindView( R.id.tv_navi_forhead_btn_begin )
	TextView tvNaviForheadBtnBegin;
	@BindView( R.id.ll_walk_detail_message )
	LinearLayout llWalkDetailMessage;
	@BindView( R.id.rl_map )
	RelativeLayout rlMap;
	@BindView( R.id.activity_navi_forhead_tab )
	LinearLayout activityNaviForheadTab;

	private Context mContext;
	private NaviWisdomForHeadListAdapter2 mWalkSegmentListAdapter;
	private PopupWindow popupWindow;
	
	/**
	 * One entry per planned route segment, in route order; filled by initRouteData2 and passed
	 * whole to the simulate activity.
	 */
	private ArrayList<CustomAMapNaviLink> CustomAMapNaviLinks = new ArrayList<>(); //子分路
	private List< RegionDetailPoiResponse> poiResponses = new ArrayList<>();
	private List< RegionDetailRelationResponse> relationResponses = new ArrayList<>();
	/**
	 * Step texts for the popup list: a fixed first line, one line per segment except the last, and
	 * a fixed closing line.
	 */
	private ArrayList<String> mItemList = new ArrayList<>();
	
	private LatLonPoint mLatLonPointStart;
	private LatLonPoint mLatLonPointEnd;
	/**
	 * Set equal to the start point in initBoot and sent as the start point to the simulate
	 * activity.
	 */
	private LatLonPoint mLatLonPoint;
	
	
	private MapView mapView;
	private AMap aMap;
	private String city_name;
	private String start_name;
	private String end_name;
	
	private int region_id;
	/**
	 * Planner output; both launch methods require at least two segments here before they start
	 * another activity.
	 */
	ArrayList<KrRouteSegment> routeSegmentArrayList = new ArrayList<>();
	/**
	 * Sum in metres of the truncated lengths of every segment except the last.
	 */
	int remain_distance1 = 0;
	/**
	 * Estimate derived from remain_distance1; see the calculation in initRouteData2.
	 */
	int remain_time = 0;
	/**
	 * Holds the scene count of the step most recently formatted and is only used while building
	 * the step texts.
	 */
	int sceneNumber =0;
	
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_park_route_preview );
		ButterKnife.bind( this );
		mContext = this;
		
		// Order matters: initBoot must set the start and end points before initRouteData2 reads
		// them, and initMap must obtain aMap before initRouteData2 draws on it.
		initBoot();
		initMap( savedInstanceState );
		initRouteData2();
	}
	
	private void initBoot() {
		Intent intent = getIntent();
		// Both point extras are required, since initRouteData2 and the launch methods read their
		// coordinates without a null check.
		mLatLonPointStart = intent.getParcelableExtra( "start_poi_point" );
		mLatLonPointEnd = intent.getParcelableExtra( "end_poi_point" );
		// City and region come from stored settings rather than the Intent; region_id selects
		// which POI and relation tables are loaded.
		city_name = SpUtils.getCityName();
		start_name = intent.getStringExtra( "start_name" );
		end_name = intent.getStringExtra( "end_name" );
		region_id = SpUtils.getWisdomParkRegionId();
		mLatLonPoint = mLatLonPointStart;
		tvStart.setText( "起点：" + start_name );
		tvEnd.setText( "终点：" + end_name );
		
	}
	
	/**
	 * 初始化地图
	 */
	public void initMap( Bundle savedInstanceState ) {
		mapView = ( MapView ) findViewById( R.id.navi_forhead_mapView );
		mapView.onCreate( savedInstanceState );// 此方法必须调用
		// An existing map object is reused if one is already held.
		if ( aMap == null ) {
			aMap = mapView.getMap();
		}
		aMap.setOnMarkerClickListener( this );
		aMap.setMapType( 3 );
		aMap.getUiSettings().setZoomControlsEnabled( false );// 隐藏默认的放大缩小按钮
		aMap.getUiSettings().setZoomGesturesEnabled( true );//所有手势操作
		aMap.getUiSettings().setRotateGesturesEnabled( false );//禁止旋转图片
		aMap.getUiSettings().setTiltGesturesEnabled( false );//禁止倾斜图片
		
	}
	
	/**
	 * Plans the route and builds everything derived from it. getKrRouteSegments runs first because
	 * it gives the planner its graph and also fills relationResponses, which the loop below
	 * searches for scene counts.
	 */
	private void initRouteData2() {
		
		KrRoutePlanner routePlanner = new KrRoutePlanner();
		getKrRouteSegments( routePlanner );
		routeSegmentArrayList = routePlanner.krPlanRoute(
				mLatLonPointStart.getLatitude(),
				mLatLonPointStart.getLongitude(),
				mLatLonPointEnd.getLatitude(),
				mLatLonPointEnd.getLongitude() );
		List< LatLng > latLonPlans = new ArrayList<>();
		for ( int i = 0; i < routeSegmentArrayList.size(); i++ ) {
			// Every segment except the last looks ahead to the next one: its scene count comes
			// from the relation whose start POI is this segment's POI and whose end POI is the
			// next segment's POI. If several relations match, the last one in the list wins; if
			// none match, the link keeps its default scene count.
			if ( i < routeSegmentArrayList.size() - 1 ) {
				KrRouteSegment segment = routeSegmentArrayList.get( i );
				KrRouteSegment segment_next = routeSegmentArrayList.get( i + 1 );
				KrPOI poi = segment.poi;
				CustomAMapNaviLink CustomAMapNaviLink = new CustomAMapNaviLink();
				CustomAMapNaviLink.name = poi.name;
				CustomAMapNaviLink.id = poi.id;
				CustomAMapNaviLink.poiLat = poi.latitude;
				CustomAMapNaviLink.poiLng = poi.longitude;
				CustomAMapNaviLink.poiAction = segment.action;
				CustomAMapNaviLink.angle = segment.angle;
				CustomAMapNaviLink.length = segment.length;
				for ( RegionDetailRelationResponse relationResponse : relationResponses ) {
					if ( TextUtils.equals( relationResponse.getPOI_start_ID() , segment.poi.id ) && TextUtils.equals( relationResponse.getPOI_end_ID() , segment_next.poi.id ) ) {
						CustomAMapNaviLink.sceneNumber = relationResponse.getSceneNumber();
					}
				}
				CustomAMapNaviLinks.add( CustomAMapNaviLink );
				latLonPlans.add( new LatLng( poi.latitude, poi.longitude ) );
			} else {
				KrRouteSegment segment = routeSegmentArrayList.get( i );
				KrPOI poi = segment.poi;
				CustomAMapNaviLink CustomAMapNaviLink = new CustomAMapNaviLink();
				CustomAMapNaviLink.name = poi.name;
				CustomAMapNaviLink.id = poi.id;
				CustomAMapNaviLink.poiLat = poi.latitude;
				CustomAMapNaviLink.poiLng = poi.longitude;
				CustomAMapNaviLink.poiAction = segment.action;
				CustomAMapNaviLink.angle = segment.angle;
				CustomAMapNaviLink.length = segment.length;
				CustomAMapNaviLinks.add( CustomAMapNaviLink );
				latLonPlans.add( new LatLng( poi.latitude, poi.longitude ) );
				
			}
			
		}
		// Camera fitting uses the raw segments, while the markers and polyline use the collected
		// coordinates, which hold the same POIs in the same order.
		addTrailMapTotal( routeSegmentArrayList );
		addTrailMapCurrent( latLonPlans );
		
		mItemList.add( "从当前位置出发" );
		// Step i describes the walk from link i: its angle gives the direction, its length the
		// distance and its scene count the scenes passed, while the action comes from link i+1.
		// The last link yields no step of its own, so n links give n-1 steps plus the two fixed
		// lines.
		for ( int i = 0; i < CustomAMapNaviLinks.size() - 1; i++ ) {
			
			CustomAMapNaviLink link = CustomAMapNaviLinks.get( i );
			String name = link.name;
			// The first step names the point as a crossing instead of using the POI name.
			if ( i == 0 ) {
				name = "路口";
			}
			
			// The cast truncates, so a length of 120.9 becomes 120 metres, both in the text and in
			// the running total.
			int distance = ( int ) link.length;
			
			String direction;
			float angleDirection = link.angle;
			sceneNumber = link.sceneNumber;
			direction = GetCustomPoiPointControl.getCurrentDirection( angleDirection );
			String action = CustomAMapNaviLinks.get( i + 1 ).poiAction;
			String positionStr = "朝" + direction + "行走" + distance + "米通过" + name + action;
			String sceneInfo = "，会路过" + sceneNumber + "个景点";
			String positionStr2 = "朝" + direction + "行走" + distance + "米";
			// The scene suffix is appended only when the scene count is positive.
			String s = sceneNumber > 0 ? positionStr + sceneInfo : positionStr;
			
			
			// When the next action is the end marker, the text drops the "through name action"
			// part and keeps only direction and distance, plus the scene suffix if there is one.
			if ( TextUtils.equals( action, "终点" ) ) {
				positionStr = sceneNumber > 0 ? positionStr2 + sceneInfo : positionStr2;
				mItemList.add( positionStr );
			} else {
				mItemList.add( s );
			}
			remain_distance1 += distance;
			
		}
		mItemList.add( "到达目的地" );
		
		// The arithmetic is integer: 300 m gives 300*2/3 = 200, which is passed to the
		// second-to-hour/minute formatter, and 301 m also gives 200 because the division
		// truncates.
		remain_time = remain_distance1 * 2 / 3;
		String mKm = MyUtils.mToKm( remain_distance1 );
		String mTime = MyUtils.secondChangeHourAndMinute( remain_time );
		tvNaviForheadNaviTime.setText( mTime );
		// The crossing count is the number of links including the last, so it is one more than the
		// number of step lines.
		tvNaviForheadNaviDistance.setText( MyUtils.mToKm( remain_distance1 ) + ",共" + CustomAMapNaviLinks.size() + "个路口" );
	}
	
	/**
	 * Loads this region's POIs and relations from the local database and hands them to the planner
	 * as nodes and distance-weighted links. It also stores the relation list in a field that
	 * initRouteData2 reads afterwards, so it must run before that loop.
	 */
	private void getKrRouteSegments( KrRoutePlanner routePlanner ) {
		ArrayList<KrLink> links = new ArrayList<KrLink>();
		ArrayList<KrPOI> pois = new ArrayList<KrPOI>();
		poiResponses = DatabaseUtils.getInstance().readRegionDetailPoiTable( region_id );
		relationResponses = DatabaseUtils.getInstance().readRegionDetailRelationTable( region_id );
		for ( int i = 0; i < poiResponses.size(); i++ ) {
			RegionDetailPoiResponse poiResponse = poiResponses.get( i );
			KrPOI krPOI = new KrPOI();
			krPOI.id = poiResponse.getRegion_POI_ID();
			krPOI.latitude = poiResponse.getRegion_POI_latitude();
			krPOI.longitude = poiResponse.getRegion_POI_longitude();
			pois.add( krPOI );
		}
		for ( int i = 0; i < relationResponses.size(); i++ ) {
			RegionDetailRelationResponse relationResponse = relationResponses.get( i );
			KrLink link = new KrLink();
			link.startPoiID = relationResponse.getPOI_start_ID();
			link.endPoiID = relationResponse.getPOI_end_ID();
			link.distance = relationResponse.getPOI_distance();
			links.add( link );
		}
		// The planner must hold the full graph before krPlanRoute is called.
		routePlanner.setAllEdge( links, pois );
	}
	
	private void addTrailMapTotal( ArrayList< KrRouteSegment> routeSegmentArrayList ) {
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for ( int i = 0; i < routeSegmentArrayList.size(); i++ ) {
			KrPOI krPOI = routeSegmentArrayList.get( i ).poi;
			LatLng point = new LatLng( krPOI.latitude, krPOI.longitude );
			builder.include( point );
		}
		LatLngBounds bounds = builder.build();
		// 移动地图，所有marker自适应显示。LatLngBounds与地图边缘300像素的填充区域
		aMap.animateCamera( CameraUpdateFactory.newLatLngBounds( bounds, 300 ) );
	}
	
	private void addTrailMapCurrent( List< LatLng> latLonPlans) {
		// With fewer than two points there is no line to draw, so no markers are placed either.
		if ( latLonPlans == null || latLonPlans.size() <= 1 ) {
			return;
		}
		
		// The first point gets the start icon and the last point the end icon; intermediate POIs
		// get no markers.
		aMap.addMarker( new MarkerOptions()
				.position( new LatLng( latLonPlans.get( 0 ).latitude, latLonPlans.get( 0 ).longitude ) )
				.icon( BitmapDescriptorFactory.fromResource( R.drawable.amap_start ) )
				.title( "起点" ) );
		aMap.addMarker( new MarkerOptions()
				.position( new LatLng( latLonPlans.get( latLonPlans.size() - 1 ).latitude, latLonPlans.get( latLonPlans.size() - 1 ).longitude ) )
				.icon( BitmapDescriptorFactory.fromResource( R.drawable.amap_end ) )
				.title( "终点" ) );
		
		aMap.addPolyline( new PolylineOptions().addAll( latLonPlans ).width( 20.0f )
				.color( Color.parseColor( "#e97b26" ) )
				.geodesic( true ) );// 绘制直线
		
	}
	
	/**
	 * The binding class attaches a debounced click listener to each of these three views, and each
	 * listener forwards here.
	 */
	@OnClick( { R.id.tv_return, R.id.tv_navi_forhead_btn_begin, R.id.ll_walk_detail_message } )
	public void onViewClicked( View view ) {
		switch ( view.getId() ) {
			case R.id.tv_return:
				finish();
				break;
			case R.id.ll_walk_detail_message:
				initWalkRoutePopWindow( mItemList );
				break;
			case R.id.tv_navi_forhead_btn_begin:
				startToNaviActivity( WisdomParkNavigationActivity.class );
				break;
		}
	}
	
	/**
	 * Inflates a new content view on each call but reuses one PopupWindow, so the listeners are
	 * set again against the new view every time. The title bar is hidden while the popup shows,
	 * and the dismiss listener makes it visible again however the popup closes.
	 */
	private void initWalkRoutePopWindow( List< String> mItemList ) {
		llNaviForheadTitle.setVisibility( View.GONE );
		View view = LayoutInflater.from( mContext ).inflate( R.layout.popup_detail_of_route, null );
		if ( popupWindow == null ) {
			popupWindow = new PopupWindow( findViewById( R.id.activity_navi_forhead_tab ), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true );
		}
		popupWindow.setBackgroundDrawable( new BitmapDrawable() );
		popupWindow.setContentView( view );
		popupWindow.setFocusable( true );
		popupWindow.setAnimationStyle( R.style.dialogWindowAnim );
		popupWindow.showAtLocation( (View) findViewById( R.id.activity_navi_forhead_tab ), Gravity.BOTTOM, 0, 0 );
		final ListView popup_route_detail_list = ( ListView ) view.findViewById( R.id.popup_route_detail_list );
		TextView tvBack = ( TextView ) view.findViewById( R.id.popup_detail_back );
		tvBack.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				popupWindow.dismiss();
				
			}
		} );
		popupWindow.setOnDismissListener( new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				llNaviForheadTitle.setVisibility( View.VISIBLE );
			}
		} );
		
		TextView tvCollectRoute = ( TextView ) view.findViewById( R.id.tv_collect_route );
		tvCollectRoute.setText("模拟导航");
		tvCollectRoute.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				// Simulation goes through startToAnothorActivity, which sends the full link list;
				// the navigation button below uses startToNaviActivity, which adds a location
				// check.
				startToAnothorActivity( WisdomParkSimulateActivity.class, false );
				popupWindow.dismiss();
			}
		} );
		
		TextView tvStartNavi = ( TextView ) view.findViewById( R.id.tv_start_navi );
		tvStartNavi.setText("开始导航");
		tvStartNavi.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				startToNaviActivity( WisdomParkNavigationActivity.class );
				popupWindow.dismiss();
			}
		} );
		
		// A new adapter is created on each call over the same step list.
		mWalkSegmentListAdapter = new NaviWisdomForHeadListAdapter2( mContext, mItemList );
		popup_route_detail_list.setAdapter( mWalkSegmentListAdapter );
	}
	
	
	/**
	 * Refuses to launch when the start and end names are equal or the straight-line distance
	 * between the points is under 15 metres, and speaks a message instead. With at least two
	 * planned segments it starts the given activity with the link list, points, names, city and
	 * region id; otherwise it reports that the destination is nearby.
	 */
	private void startToAnothorActivity( Class< ? > activity, boolean type ) {
		int distanceStartToEnd = ( int ) AMapUtils.calculateLineDistance( new LatLng( mLatLonPointStart.getLatitude(), mLatLonPointStart.getLongitude() ), new LatLng( mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude() ) );
		if ( TextUtils.equals( start_name, end_name ) ) {
			ttsUtils.TTSSpeak( "起终点不能一致" );
			return;
		}
		if ( distanceStartToEnd < 15 ) {
			ttsUtils.TTSSpeak( "起终点不能一致" );
			return;
		}
		if ( routeSegmentArrayList != null && routeSegmentArrayList.size() >= 2 ) {
			Intent intent = new Intent();
			intent.setClass( mContext, activity );
			intent.putExtra( "poiList", CustomAMapNaviLinks );
			intent.putExtra( "start_poi_point", mLatLonPoint );
			intent.putExtra( "end_poi_point", mLatLonPointEnd );
			intent.putExtra( "city_name", city_name );
			intent.putExtra( "end_name", end_name );
			intent.putExtra( "start_name", start_name );
			intent.putExtra( "region_id", region_id );
			startActivity( intent );
		} else {
			ttsUtils.TTSSpeak( "目的地在当前位置附近" );
		}
	}
	
	/**
	 * Applies the same guards as startToAnothorActivity, then checks that the stored current
	 * location is near the route before handing start, end, names and region to the navigation
	 * activity's start helper.
	 */
	private void startToNaviActivity( Class< ? > activity) {
		
		int distanceStartToEnd = ( int ) AMapUtils.calculateLineDistance( new LatLng( mLatLonPointStart.getLatitude(), mLatLonPointStart.getLongitude() ), new LatLng( mLatLonPointEnd.getLatitude(), mLatLonPointEnd.getLongitude() ) );
		if ( TextUtils.equals( start_name, end_name ) ) {
			ttsUtils.TTSSpeak( "起终点不能一致" );
			return;
		}
		if ( distanceStartToEnd < 15 ) {
			ttsUtils.TTSSpeak( "起终点不能一致" );
			return;
		}
		if ( routeSegmentArrayList != null && routeSegmentArrayList.size() >= 2 ) {
			LatLng latLonPlacePlace = SpUtils.getNowLatLonPoint();
			// Because the value starts at 300, the result is the smaller of 300 and the nearest
			// route POI's distance from the current location. A nearest POI 250 m away gives 250,
			// which is above 100, so navigation is refused; a POI 80 m away gives 80 and
			// navigation starts.
			float narrowDistance = 300;
			for ( int i = 0; i < routeSegmentArrayList.size(); i++ ) {
				int distance = ( int ) AMapUtils.calculateLineDistance( latLonPlacePlace, new LatLng( routeSegmentArrayList.get( i ).poi.latitude, routeSegmentArrayList.get( i ).poi.longitude ) );
				if ( distance < narrowDistance ) {
					narrowDistance = distance;
					
				}
			}
			if ( narrowDistance > 100 ) {
				ttsUtils.TTSSpeak( "当前位置不在园区内，请到园区内开始智慧园区导航" );
				return;
			}
			// The region id is read again from settings here rather than taken from region_id.
			WisdomParkNavigationActivity.actionStart( mContext, mLatLonPointStart, mLatLonPointEnd, start_name, end_name, SpUtils.getWisdomParkRegionId() );
		} else {
			ttsUtils.TTSSpeak( "目的地在当前位置附近" );
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The MapView receives each lifecycle call of the activity, here and in onPause,
		// onSaveInstanceState and onDestroy.
		mapView.onResume();
		// The marker listener is registered again on each resume.
		aMap.setOnMarkerClickListener( this );
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
	
	@Override
	protected void onSaveInstanceState( Bundle outState ) {
		super.onSaveInstanceState( outState );
		// Map state saved here is restored through mapView.onCreate(savedInstanceState) in
		// initMap.
		mapView.onSaveInstanceState( outState );
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	
	
	@Override
	public void onBackClick() {
		finish();
	}
	
	@Override
	public boolean onMarkerClick( Marker marker ) {
		return false;
	}
	
}
