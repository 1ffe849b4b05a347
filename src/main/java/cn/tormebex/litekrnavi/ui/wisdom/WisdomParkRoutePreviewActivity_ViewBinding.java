/*
 * Connects the preview activity's annotated fields to views found under a source view and wires
 * three of those views to its click handler. Each clickable view gets a debouncing listener that
 * forwards to onViewClicked, and the view is kept in a field so unbind can remove that listener
 * later. unbind clears every bound field and listener and may run only once; a second call throws.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tormebex.litekrnavi.R;

import com.amap.api.maps.MapView;

public class WisdomParkRoutePreviewActivity_ViewBinding<T extends WisdomParkRoutePreviewActivity> implements Unbinder {
	/**
	 * unbind sets this to null, which is how a repeated unbind is detected.
	 */
	protected T target;
	
	/**
	 * Kept so that unbind can detach the click listener; the two fields below serve the same
	 * purpose.
	 */
	private View view2131231475;
	
	private View view2131231438;
	
	private View view2131231080;
	
	@UiThread
	public WisdomParkRoutePreviewActivity_ViewBinding( final T target, View source ) {
		this.target = target;
		
		View view;
		// Required lookups fail at once if a view with that id is missing or has another type, so
		// the layout and the fields must stay in step.
		target.tvStart = Utils.findRequiredViewAsType( source, R.id.tv_start, "field 'tvStart'", TextView.class );
		target.tvEnd = Utils.findRequiredViewAsType( source, R.id.tv_end, "field 'tvEnd'", TextView.class );
		// Clickable views are first looked up as plain views, so the same reference can be cast
		// for the field and kept for the listener.
		view = Utils.findRequiredView( source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'" );
		target.tvReturn = Utils.castView( view, R.id.tv_return, "field 'tvReturn'", TextView.class );
		view2131231475 = view;
		// The debouncing listener drops a click that follows right after another, so a fast double
		// tap does not run onViewClicked twice.
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				target.onViewClicked( p0 );
			}
		} );
		target.llNaviForheadTitle = Utils.findRequiredViewAsType( source, R.id.ll_navi_forhead_title, "field 'llNaviForheadTitle'", LinearLayout.class );
		target.naviForheadMapView = Utils.findRequiredViewAsType( source, R.id.navi_forhead_mapView, "field 'naviForheadMapView'", MapView.class );
		target.tvNaviForheadNaviTime = Utils.findRequiredViewAsType( source, R.id.tv_navi_forhead_navi_time, "field 'tvNaviForheadNaviTime'", TextView.class );
		target.tvNaviForheadNaviDistance = Utils.findRequiredViewAsType( source, R.id.tv_navi_forhead_navi_distance, "field 'tvNaviForheadNaviDistance'", TextView.class );
		view = Utils.findRequiredView( source, R.id.tv_navi_forhead_btn_begin, "field 'tvNaviForheadBtnBegin' and method 'onViewClicked'" );
		target.tvNaviForheadBtnBegin = Utils.castView( view, R.id.tv_navi_forhead_btn_begin, "field 'tvNaviForheadBtnBegin'", TextView.class );
		view2131231438 = view;
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				target.onViewClicked( p0 );
			}
		} );
		view = Utils.findRequiredView( source, R.id.ll_walk_detail_message, "field 'llWalkDetailMessage' and method 'onViewClicked'" );
		target.llWalkDetailMessage = Utils.castView( view, R.id.ll_walk_detail_message, "field 'llWalkDetailMessage'", LinearLayout.class );
		view2131231080 = view;
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				target.onViewClicked( p0 );
			}
		} );
		target.rlMap = Utils.findRequiredViewAsType( source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class );
		target.activityNaviForheadTab = Utils.findRequiredViewAsType( source, R.id.activity_navi_forhead_tab, "field 'activityNaviForheadTab'", LinearLayout.class );
	}
	
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind has already run.
		if ( target == null ) {
			throw new IllegalStateException( "Bindings already cleared." );
		}
		
		target.tvStart = null;
		target.tvEnd = null;
		target.tvReturn = null;
		target.llNaviForheadTitle = null;
		target.naviForheadMapView = null;
		target.tvNaviForheadNaviTime = null;
		target.tvNaviForheadNaviDistance = null;
		target.tvNaviForheadBtnBegin = null;
		target.llWalkDetailMessage = null;
		target.rlMap = null;
		target.activityNaviForheadTab = null;
		
		// Removing the listeners stops the views from holding the activity through them.
		view2131231475.setOnClickListener( null );
		view2131231475 = null;
		view2131231438.setOnClickListener( null );
		view2131231438 = null;
		view2131231080.setOnClickListener( null );
		view2131231080 = null;
		
		this.target = null;
	}
}
