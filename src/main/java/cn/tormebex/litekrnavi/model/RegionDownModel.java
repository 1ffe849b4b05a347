/*
 * Downloads the list of regions and each region's details from the server and keeps them in the
 * local database through the DatabaseUtils singleton. The list download decodes the response,
 * builds RegionListResponse objects for the callback, then compares the downloaded ids and
 * versions with the locally stored list and calls liteKrnaviDownloadDefineRegionDetail for regions
 * that are new or have a higher version. It finally writes every downloaded region to the list
 * table. Each detail response rewrites that region's POI, scene, relation and shared-route rows,
 * and a failed detail request removes the region's list row. The single-region info request only
 * forwards what it receives and writes no table.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;
import android.util.Log;

import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.DownloadDefineRegionListResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.DownloaddefineregiondetailResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionListResponse;
import cn.tormebex.litekrnavi.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observer;

public class RegionDownModel {
    /**
     * Stored from the constructor; no method here reads it.
     */
    private Context mContext ;
    /**
     * Receives list and single-region results; detail downloads report to no callback and only
     * change the database.
     */
    private RegionDownModelInterface regionDownModelInterface ;


    /**
     * Both arguments are stored as given; the interface is used by the list and info requests
     * only.
     */
    public RegionDownModel(Context mContext, RegionDownModelInterface regionDownModelInterface) {
        this.mContext = mContext;
        this.regionDownModelInterface = regionDownModelInterface;
    }


    /**
     * downRegionList callbacks belong to the list download, defineRegionInfo callbacks to the
     * single-region info request.
     */
    public interface RegionDownModelInterface {
        void downRegionListSuccess(List<RegionListResponse> regionList);
        void downRegionListFail(String msg);

        void defineRegionInfoSuccess(List<DownloadDefineRegionListResponse.DataBean.DefineRegionListBean> dataEntity);
        void defineRegionInfoFail(String msg);

    }


    /**
     * 下载园区列表
     */

    public void liteKrnaviDownloadDefineRegionList(){

        // Starts the list download; everything after the response happens inside onNext, in the
        // order callback, detail requests, then list-table writes.
        ModelUtils. liteKrnaviDownloadDefineRegionList(new Observer<ResponseBody>() {




            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {

                // The error text goes both to the log and to downRegionListFail.
                Log.e("园区列表", "onError: "+e.toString() );
                regionDownModelInterface.downRegionListFail(e.toString());

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Fields are read before the status check, but getData() is only touched on status
                // 0.
                DownloadDefineRegionListResponse downloadDefineRegionListResponse = RetrofitClient.responseBodyToJavaBean(responseBody, DownloadDefineRegionListResponse.class);
                int status = downloadDefineRegionListResponse.getStatus();
                String msg = downloadDefineRegionListResponse.getMsg();
                if (status==0){
                    //获取本地原有园区列表 比较下载园区列表  防止重复下载
                    List<RegionListResponse> regionList = DatabaseUtils.getInstance().readRegionListTable();
                    //下载园区列表
                    List<DownloadDefineRegionListResponse.DataBean.DefineRegionListBean> define_region_list = downloadDefineRegionListResponse.getData().getDefine_region_list();


                    //要返回的园区列表
                    List<RegionListResponse> regionListResponseList = new ArrayList<>();
                    for (DownloadDefineRegionListResponse.DataBean.DefineRegionListBean dataEntity:define_region_list
                            ) {
                        // Fields are copied into a new RegionListResponse per region so the
                        // callback gets that type; its constructor takes latitude, id, version,
                        // city, text, longitude, picture, name in that order.
                        float region_latitude = dataEntity.getRegion_latitude() ;
                        int region_id = dataEntity.getRegion_id();
                        String region_version = dataEntity.getRegion_version();
                        String region_city = dataEntity.getRegion_city();
                        String region_text = dataEntity.getRegion_text();
                        float region_longitude = dataEntity.getRegion_longitude();
                        String region_picture = dataEntity.getRegion_picture();
                        String region_name = dataEntity.getRegion_name() ;
                        regionListResponseList.add(new RegionListResponse(region_latitude,region_id,region_version,region_city,region_text,region_longitude,region_picture,region_name));
                    }

                    // The callback fires before any detail request is started or any list row is
                    // written, so the caller sees the downloaded list while the database still
                    // holds the old one.
                    regionDownModelInterface.downRegionListSuccess(regionListResponseList);


                    // With no stored regions every downloaded region needs details, handled by the
                    // else branch; otherwise each downloaded region is checked against the stored
                    // ones.
                    if (regionList != null && regionList.size()>=1){
                        for (DownloadDefineRegionListResponse.DataBean.DefineRegionListBean dataEntity:define_region_list
                                ) {
                            //获取下载园区id    获取下载版本号
                            int region_id = dataEntity.getRegion_id();
                            // Versions are compared part by part as MyUtils.stringToInt numbers
                            // them. For example, "1.10" becomes 1010 and "2.0" 2000, and 2000 > 1010
                            // triggers a download.
                            int region_version = MyUtils.stringToInt(dataEntity.getRegion_version());
                            // Reset for each downloaded region.
                            boolean cached = false;

                            for (RegionListResponse regionListResponse:regionList
                                    ) {
                                int regionId = regionListResponse.getRegion_id();
                                //获取缓存的园区版本
                                int regionVersion = MyUtils.stringToInt(regionListResponse.getRegion_version());

                                // A region in the download but not in the local list gets its
                                // detail request after this loop.
                                cached = cached || regionId == region_id;
                                // Needs a matching id and a strictly higher downloaded version;
                                // with equal versions nothing is requested, and a lower downloaded
                                // version is skipped too.
                                if (regionId == region_id && region_version > regionVersion ){
                                    //版本更新时下载园区详情
                                    liteKrnaviDownloadDefineRegionDetail(region_id);
                                }
                            }
                            if (!cached) {
                                liteKrnaviDownloadDefineRegionDetail(region_id);
                            }
                        }
                    }else {
                        // Without a stored list, one detail request is started per downloaded
                        // region, for example three requests for three regions.
                        for (DownloadDefineRegionListResponse.DataBean.DefineRegionListBean dataEntity:define_region_list
                                ) {
                            //获取下载园区id
                            int region_id = dataEntity.getRegion_id();
                            //下载园区详情
                            liteKrnaviDownloadDefineRegionDetail(region_id);
                        }
                    }


                    //更新本地园区列表
                    for (DownloadDefineRegionListResponse.DataBean.DefineRegionListBean dataEntity:define_region_list
                            ) {

                        // Runs after the detail requests were started; it writes the stored
                        // version that the next list download will compare against.
                        float region_latitude = dataEntity.getRegion_latitude() ;
                        int region_id = dataEntity.getRegion_id();
                        String region_version = dataEntity.getRegion_version();
                        String region_city = dataEntity.getRegion_city();
                        String region_text = dataEntity.getRegion_text();
                        float region_longitude = dataEntity.getRegion_longitude();
                        String region_picture = dataEntity.getRegion_picture();
                        String region_name = dataEntity.getRegion_name() ;

                        // writeRegionListTable takes longitude right after latitude and name
                        // before version, unlike the RegionListResponse constructor order above.
                        DatabaseUtils.getInstance().writeRegionListTable(   region_latitude,region_longitude,region_id,region_city,region_name,region_version,region_text,region_picture);

                    }

                }else if (status==-1){
                    // Only status -1 reports failure. Any other non-zero status produces no
                    // callback.
                    regionDownModelInterface.downRegionListFail(msg);
                }


            }
        });
    }

    /**
     * 下载园区详细信息
     *
     */

    public void liteKrnaviDownloadDefineRegionDetail(int region_id){
        // Each successful response replaces this region's rows in the detail tables. Rows are tagged
        // with the region_id passed in, not with an id from the response. A failed request drops
        // the region from the local list, so the next list download asks for its details again.
        ModelUtils.liteKrnaviDownloadDefineRegionDetail(region_id, new Observer<ResponseBody>() {




            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {

                Log.e("园区列表POI点详情", "onError: "+e.toString() );
                DatabaseUtils.getInstance().deleteRegionListTable(region_id);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // status is checked before getData() is read, so a failed status never touches the
                // detail lists.
                DownloaddefineregiondetailResponse downloaddefineregiondetailResponse = RetrofitClient.responseBodyToJavaBean(responseBody, DownloaddefineregiondetailResponse.class);
                int status = downloaddefineregiondetailResponse.getStatus();


                if (status==0){
                    // The four lists are read first and written only after the old rows for this
                    // region are deleted, so a response replaces rather than adds to what was
                    // stored.
                    List<DownloaddefineregiondetailResponse.DataBean.DefineRegionPOIListBean> define_region_POI_list = downloaddefineregiondetailResponse.getData().getDefine_region_POI_list();

                    List<DownloaddefineregiondetailResponse.DataBean.DefineRegionPOISceneListBean> define_region_POI_scene_list = downloaddefineregiondetailResponse.getData().getDefine_region_POI_scene_list();

                    List<DownloaddefineregiondetailResponse.DataBean.DefineRegionPOIRelationListBean> define_region_POI_relation_list = downloaddefineregiondetailResponse.getData().getDefine_region_POI_relation_list();
                    List<DownloaddefineregiondetailResponse.DataBean.DefineRegionShareRoutineListBean> define_region_share_routine_list = downloaddefineregiondetailResponse.getData().getDefine_region_share_routine_list();

                    //数据库存储下载的详情信息
                    //清除园区详细表信息
                    DatabaseUtils.getInstance().deleteRegionDetailPoiTable(region_id);
                    // Together these clear this region's rows from the four detail tables before
                    // they are written again; other regions' rows stay.
                    DatabaseUtils.getInstance().deleteRegionDetailRelationTable(region_id);
                    DatabaseUtils.getInstance().deleteRegionDetailSceneTable(region_id);
                    DatabaseUtils.getInstance().deleteRegionShareRoutine(region_id);




//=======================================写库部分================================



                    //poi 点 列表存储
                    for (DownloaddefineregiondetailResponse.DataBean.DefineRegionPOIListBean dataEntity:define_region_POI_list
                            ) {

                        // 园id
                        int region_idx = region_id;
                        //类型
                        int POI_type = dataEntity.getPOI_type() ;
                        // POI_ID stays a string; it is stored without any conversion.
                        String POI_ID = dataEntity.getPOI_ID();
                        float POI_latitude = dataEntity.getPOI_latitude();
                        //经度
                        float POI_longitude = dataEntity.getPOI_longitude();
                        //蓝牙信标
                        boolean POI_bluetooth = dataEntity.isPOI_bluetooth();
                        //名字
                        String POI_name = dataEntity.getPOI_name();
                        // One POI row per entry: region id, type, POI id, latitude, longitude,
                        // bluetooth flag, name, in that argument order.
                        DatabaseUtils.getInstance().writeRegionDetailPoiTable(region_idx,POI_type,POI_ID,POI_latitude,POI_longitude,POI_bluetooth,POI_name);

                    }

                    //poi 点 scene 点存储

                    for (DownloaddefineregiondetailResponse.DataBean.DefineRegionPOISceneListBean dataEntity:define_region_POI_scene_list
                            ) {

                        String region_POI_description = dataEntity.getRegion_POI_description();

                        float region_POI_longitude = dataEntity.getRegion_POI_longitude();

                        // The scene id comes from getRegion_POI_ID and is written as the third
                        // argument, after the description.
                        String POI_ID = dataEntity.getRegion_POI_ID();

                        boolean region_POI_default = dataEntity.isRegion_POI_default();
                        
                        String region_POI_name = dataEntity.getRegion_POI_name();

                        boolean region_POI_bluetooth = dataEntity.isRegion_POI_bluetooth();

                        float region_POI_latitude = dataEntity.getRegion_POI_latitude();

                        //                                  园id                                            scene ID
                        DatabaseUtils.getInstance().writeRegionDetailSceneTable(region_id,region_POI_description,  POI_ID, region_POI_latitude,region_POI_longitude,region_POI_bluetooth,region_POI_default,region_POI_name);

                    }

                    //关系存储
                    for (DownloaddefineregiondetailResponse.DataBean.DefineRegionPOIRelationListBean dataEntity:define_region_POI_relation_list
                            ) {


                        //当前区域结束scene点id
                        String POI_end_ID = dataEntity.getPOI_end_ID();
                        //当前区域共有scene点个数
                        int POI_scene_number = dataEntity.getPOI_scene_number();
                        //当前区域走的道路类型
                        String POI_road = dataEntity.getPOI_road();
                        //当前区域当前步长的距离
                        int POI_distance = dataEntity.getPOI_distance();
                        //当前区域起始scene点id
                        String POI_start_ID = dataEntity.getPOI_start_ID();


                        // Distance is passed before the start and end ids, unlike the order they
                        // are read in above; the argument order of this call is what the table
                        // receives.
                        DatabaseUtils.getInstance().writeRegionDetailRelationTable(region_id,POI_distance,POI_start_ID,POI_end_ID,POI_scene_number,POI_road);
                    }

                    //分享路线存储
                    /*存储顺序为 poiOrder   POIType   POINAme  latitude  longitude    POISound    POIDescription    isNode*/
                    for (DownloaddefineregiondetailResponse.DataBean.DefineRegionShareRoutineListBean dataEntity:define_region_share_routine_list
                            ) {

                        // The order value is written as the second argument after region_id,
                        // followed by the rest in the order the comment above lists.
                        int POI_order = dataEntity.getPOI_order();

                        int POI_type = dataEntity.getPOI_type();
                        String POI_name = dataEntity.getPOI_name();
                        float POI_latitude = dataEntity.getPOI_latitude();
                        float  POI_longitude = dataEntity.getPOI_longitude();
                        // POI_sound is a string stored as read; nothing here plays or fetches it.
                        String POI_sound = dataEntity.getPOI_sound();

                        String POI_description = dataEntity.getPOI_description();
                        boolean POI_node = dataEntity.getPOI_node();

                        DatabaseUtils.getInstance().writeRegionShareRoutineTable(region_id,POI_order,POI_type,POI_name,POI_latitude,POI_longitude,POI_sound,POI_description,POI_node);

                    }

                } else {
                    // Any non-zero detail status, not only -1, removes the region's list row.
                    DatabaseUtils.getInstance().deleteRegionListTable(region_id);
                }

            }
        });
    }






    /**
     * 下载指定园区信息
     * @param region_id
     */

    public void liteKrnaviDownloadDefineRegionInfo(int region_id){
        // The region's info is decoded with the list response type, so it arrives as a list and is
        // passed on unchanged.
        ModelUtils. liteKrnaviDownloadDefineRegionInfo(region_id, new Observer<ResponseBody>() {

            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // Stream errors pass the exception text, while a -1 status below passes the server
                // msg.
                regionDownModelInterface.defineRegionInfoFail(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DownloadDefineRegionListResponse downloadDefineRegionListResponse = RetrofitClient.responseBodyToJavaBean(responseBody, DownloadDefineRegionListResponse.class);
                int status = downloadDefineRegionListResponse.getStatus();
                String msg = downloadDefineRegionListResponse.getMsg();
                if (status==0){
                    //获取指定园区的信息
                    List<DownloadDefineRegionListResponse.DataBean.DefineRegionListBean> define_region_list = downloadDefineRegionListResponse.getData().getDefine_region_list();
                    // The list goes to the caller as decoded; nothing is stored in the database
                    // for this request.
                    regionDownModelInterface.defineRegionInfoSuccess(define_region_list);
                }else if (status==-1){
                    // Of the statuses only -1 reaches defineRegionInfoFail; any other non-zero status
                    // produces no callback.
                    regionDownModelInterface.defineRegionInfoFail(msg);
                }
            }
        });
    }



}
