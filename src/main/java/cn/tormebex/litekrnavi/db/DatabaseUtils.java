/*
 * Persists the app's local records in SQLite tables reached through one shared DBHelper: the
 * logged-in account, search history, saved places, saved navigation routes, free-walk settings,
 * and downloaded scenic-region data (region list, POIs, links between POIs, scenes, shared routes
 * and a first-visit flag). Most writes follow one pattern: query the table by the record's key
 * columns, insert when the count is zero, otherwise update the non-key columns, so each key keeps
 * a single row. Reads walk a cursor and build response or bean objects column by column. Every
 * method opens the database, closes its cursor and database before returning, and keeps no state
 * between calls beyond the singleton and helper.
 */
package cn.tormebex.litekrnavi.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.tormebex.litekrnavi.base.MainApplication;
import cn.tormebex.litekrnavi.http.entity.beanRespond.DownloaddefineregiondetailResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailPoiResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailRelationResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailSceneResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionListResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadCollectRoutineModel;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoLocation;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoRoute;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Singleton facade over the app database, where each public method is one self-contained
 * transaction-free operation on a single table.
 */
public class DatabaseUtils {

    /**
     * Lazily created single instance handed out by getInstance; the private constructor means no
     * other code can make a second one.
     */
    private static DatabaseUtils instance;
    /**
     * Shared helper assigned once in the constructor; every method asks it for a database and
     * closes that database before returning, so no connection is held between calls.
     */
    private static DBHelper helper;

    /**
     * Double-checked creation: the outer null test skips locking on the common path, and the inner
     * test inside the class lock stops two threads that both saw null from each building an
     * instance.
     */
    public static DatabaseUtils getInstance() {
        if (instance == null){
            synchronized (DatabaseUtils.class){
                if (instance == null){
                    instance = new DatabaseUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the helper from the application context held in MainApplication, so that context must
     * be set before the first getInstance call.
     */
    private DatabaseUtils() {
        helper = new DBHelper(MainApplication.mContext);
    }


    // ---------------------------------  用户相关信息
    /**
     * 存储登录用户
     * @param  account 用户账号
     */
    public void writeUserName(String account){
        // Upsert keyed by the account string: a first call inserts it, a repeat call matches the
        // existing row, and the update writes back the same value, so the table ends up with at
        // most one row per account.
        SQLiteDatabase db=helper.getReadableDatabase();
        String[] tableColumns={"account"};
        String whereClause="account=?";
        String[] whereArgs={account};
        Cursor cursor=db.query("userInfoTable",tableColumns,whereClause,whereArgs,null,null,null);
        cursor.moveToFirst();
        int result=cursor.getCount();

        ContentValues values=new ContentValues();
        if(result==0) {
            values.put("account",account);
            db.insert("userInfoTable",null,values);
        }else {
            values.put("account",account);
            db.update("userInfoTable",values,"account=?",new String[] {String.valueOf(account)});
        }
        values.clear();
        cursor.close();
        db.close();
    }

    /**
     * 读取登录用户账号
     * @return 用户账号，没有记录时为空字符串
     */
    public String readUserName(){
        SQLiteDatabase db=helper.getReadableDatabase();
        // Reads with no selection or order, so when several accounts are stored the value comes
        // from the first row the query returns; an empty table leaves the initial empty string.
        Cursor cursor = db.query("userInfoTable",new String[] {"account"},null,null,null,null,null);
        String account = "";
        if(cursor.moveToFirst()){
            account = cursor.getString(cursor.getColumnIndex("account"));//账号ID
        }
        cursor.close();
        db.close();
        return account;
    }

    /**
     * 删除登录用户
     */
    public void deleteUserInfo (){
        // Passing a null where clause deletes every row, which clears any stored account rather
        // than one specific user.
        SQLiteDatabase db=helper.getWritableDatabase();
        db.delete("userInfoTable",null,null);
        db.close();
    }


    // ---------------------------------  搜索相关   PoiInfo  PoiInfoLocation  PoiInfoRoute

    /**
     * 存储历史搜索目的地
     * @param name 地址名称
     * @param address 地址
     * @param lat 地址纬度
     * @param lng 地址经度
     */
    public void  writeHistorySearchAddress (String name,String address,double lat,double lng,double Time){
        // PoiName is the only key here: saving a second place with the same name but another
        // address or position replaces the earlier address and coordinates instead of adding a
        // row.
        SQLiteDatabase db=helper.getWritableDatabase();
        String[] tableColumns={"PoiName"};
        String whereClause="PoiName"+" = ?";
        String[] whereArgs={String.valueOf(name)};
        Cursor cursor=db.query("historySearch",tableColumns,whereClause,whereArgs,null,null,null);
        cursor.moveToFirst();
        int result=cursor.getCount();
        ContentValues values=new ContentValues();
        if(result==0){
            values.put("PoiName",name);
            values.put("PoiAddress",address);
            values.put("PoiLat",lat);
            values.put("PoiLng",lng);
            db.insert("historySearch",null,values);
        }else{
            // 如果地点名称已经存在，则更新地址和经纬度
            values.put("PoiAddress",address);
            values.put("PoiLat",lat);
            values.put("PoiLng",lng);
            db.update("historySearch",values,"PoiName"+"=?",new String[] {String.valueOf(name)});
        }
        values.clear();
        cursor.close();
        db.close();
    }


    /**
     * Convenience overload that forwards to the five-argument version with 0 as the last argument,
     * so callers without that value get the same upsert.
     */
    public void writeHistorySearchAddress(String name, String address, double lat, double lng) { writeHistorySearchAddress(name, address, lat, lng, 0); }

    /**
     * 读取bd历史搜索目的地
     */
    public List<PoiInfo> readHistorySearchAddress(double lat,double lng){
        // Builds the history list in whatever order the unsorted query returns rows, attaching a
        // distance from the caller's position to each entry.
        List<PoiInfo> historyList = new ArrayList<>();

        SQLiteDatabase db=helper.getReadableDatabase();
        // 命令------> select * from dbname.tablename
        Cursor cursor =db.query("historySearch",null,null,null,null,null,null);

        // 循环遍历cursor值
        while (cursor.moveToNext()) {

            String PoiName = cursor.getString(cursor.getColumnIndex("PoiName"));//名称
            String PoiAddress = cursor.getString(cursor.getColumnIndex("PoiAddress"));
            double PoiLat = cursor.getDouble(cursor.getColumnIndex("PoiLat"));
            double PoiLng = cursor.getDouble(cursor.getColumnIndex("PoiLng"));
            // 计算距离
            LatLng startLatlng = new LatLng(lat, lng);
            LatLng endLatlng = new LatLng(PoiLat, PoiLng);
            // 距离
            float distance = AMapUtils.calculateLineDistance(startLatlng, endLatlng);

            // The fourth constructor argument is 0 for history entries, while readSaveAddress
            // builds entries from the saved table with 3 in that position.
            PoiInfo result = new PoiInfo(PoiName, PoiLat, PoiLng,0,PoiAddress);
            // The cast truncates toward zero, for example 1234.9 m becomes 1234, so distances
            // below one metre show as 0.
            result.setPoiDistance((int) distance);
            historyList.add(result);
        }

        //根据查询结果落地
        cursor.close();
        db.close();
        return historyList;
    }

    /**
     * 删除历史搜索目的地
     * @param name 地址名称
     */
    public void deleteHistorySearchAddress (String name){
        // Removes every history row whose PoiName equals the given name; since writes keep names
        // unique this is at most one row in normal use.
        SQLiteDatabase db=helper.getWritableDatabase();
        String whereClause="PoiName=?";
        String[] whereArgs={String.valueOf(name)};
        db.delete("historySearch",whereClause,whereArgs);
        db.close();
    }


    /**
     * 存储收藏的地址
     * @param name 收藏地址名称
     * @param lat 收藏的纬度
     * @param lng 收藏的经度
     * @param address 基本都是区域地址
     */
    public void writeSaveAddAddress(String name, double lat, double lng, String address) {
        // Same upsert shape as the history table but against saveSearch, again keyed only by
        // PoiName, so saving a place under an existing name overwrites that entry's coordinates
        // and address.
        SQLiteDatabase db=helper.getReadableDatabase();
        String[] tableColumns={"PoiName"};
        String whereClause="PoiName"+" = ?";
        String[] whereArgs={String.valueOf(name)};
        Cursor cursor=db.query("saveSearch",tableColumns,whereClause,whereArgs,null,null,null);
        // The count alone decides insert versus update; no row is read, so the cursor is never
        // moved before closing.
        int result=cursor.getCount();
        ContentValues values=new ContentValues();
        if(result==0){
            values.put("PoiName",name);
            values.put("PoiLat",lat);
            values.put("PoiLng",lng);
            values.put("PoiAddress",address);
            db.insert("saveSearch",null,values);
        }else{
            values.put("PoiLat",lat);
            values.put("PoiLng",lng);
            values.put("PoiAddress",address);
            db.update("saveSearch",values,"PoiName"+"=?",new String[] {String.valueOf(name)});
        }
        cursor.close();
        values.clear();
        db.close();
    }



    /**
     * 用于判断是否已经收藏
     * @param name 地址名称
     */
    public boolean isAddressHasCollected(String name){
        // Loads the whole saved table on every call and scans it linearly, comparing names with
        // exact, case-sensitive equals; coordinates and address play no part in the match.
        List<PoiInfo> saveAddressList = readSaveAddress();
        for (PoiInfo bean : saveAddressList) {
            if (bean.getPoiName().equals(name)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 用于判断是否已经收藏过步行或者公交线路
     * @param name 线路名称
     */
    public boolean isHasCollectWalkOrBusLine(String name,boolean isWalk){
        // Loads every saved route and looks for one whose name and walk flag both match; a route
        // saved under the same name with the other flag does not count.
        List<PoiInfoRoute.DataBean> saveRouteList = readSaveRoutine();
        for (PoiInfoRoute.DataBean bean : saveRouteList) {
            // collect_routine_way is decoded in readSaveRoutine as true when the stored RoutineWay
            // is 1, so isWalk true matches rows written with way true.
            if (bean.collect_routine_name.equals(name)&&isWalk==bean.collect_routine_way) {
                return true;
            }
        }
        return false;
    }





    /**
     * 读取收藏的历史搜索目的地
     * @return PoiInfo  use PoiName
     */
    public List<PoiInfo> readSaveAddress(){
        // Reads saveSearch into PoiInfo objects; the same rows are read into a different bean by
        // readCollectAddress, so both views stay in step with one table.
        List<PoiInfo> saveList = new ArrayList<>();
        SQLiteDatabase db=helper.getReadableDatabase();
        // 命令------> select * from dbname.tablename
        Cursor cursor =db.query("saveSearch",null,null,null,null,null,null);
        // 循环遍历cursor值

        while (cursor.moveToNext()) {

            String PoiName = cursor.getString(cursor.getColumnIndex("PoiName"));//名称
            double PoiLat = cursor.getDouble(cursor.getColumnIndex("PoiLat"));
            double PoiLng = cursor.getDouble(cursor.getColumnIndex("PoiLng"));
            String PoiAddress = cursor.getString(cursor.getColumnIndex("PoiAddress"));

            // Saved entries carry no distance; only the history reader computes one.
            PoiInfo result = new PoiInfo(PoiName, PoiLat, PoiLng, 3, PoiAddress);
            saveList.add(result);
        }

        //根据查询结果落地
        cursor.close();
        db.close();
        return saveList;
    }

    /**
     * 读取收藏地址目的地
     * @return PoiInfoLocation.DataBean 列表
     */
    public List<PoiInfoLocation.DataBean> readCollectAddress(){
        // Second reader over saveSearch that produces PoiInfoLocation.DataBean objects with name,
        // coordinates and address in the same unsorted row order as readSaveAddress.
        List<PoiInfoLocation.DataBean> collectList = new ArrayList<>();
        SQLiteDatabase db=helper.getReadableDatabase();
        // 命令------> select * from dbname.tablename
        Cursor cursor =db.query("saveSearch",null,null,null,null,null,null);
        // 循环遍历cursor值

        while (cursor.moveToNext()) {

            String PoiName = cursor.getString(cursor.getColumnIndex("PoiName"));//名称
            double PoiLat = cursor.getDouble(cursor.getColumnIndex("PoiLat"));
            double PoiLng = cursor.getDouble(cursor.getColumnIndex("PoiLng"));
            String PoiAddress = cursor.getString(cursor.getColumnIndex("PoiAddress"));

            // Column values pass straight through with no conversion, so a null PoiAddress in the
            // table arrives as null in the bean.
            PoiInfoLocation.DataBean result = new PoiInfoLocation.DataBean(PoiName, PoiLat, PoiLng, PoiAddress);
            collectList.add(result);
        }

        //根据查询结果落地
        cursor.close();
        db.close();
        return collectList;
    }


    /**
     * 删除收藏地址
     * @param name 收藏地址
     */
    public void  deleteSaveAddress(String name){
        // Removes the saved entry with this exact name; other names are untouched.
        SQLiteDatabase db=helper.getWritableDatabase();
        String whereClause="PoiName = ?";
        String[] whereArgs={String.valueOf(name)};
        // 删除poi收藏列表此对象
        db.delete("saveSearch",whereClause,whereArgs);
        db.close();
    }

    /**
     * 删除收藏地址
     */
    public void deleteSaveAddress (){
        // Parameterless overload that wipes the whole saved-places table.
        SQLiteDatabase db=helper.getWritableDatabase();
        db.delete("saveSearch",null,null);
        db.close();
    }




    // ---------------------------------  导航相关   PoiInfo  PoiInfoLocation  PoiInfoRoute


    /**
     * 存储导航记录
     * @param name 线路名称
     * @param way 线路方式
     * @param wayDetail 线路方式详情
     */
    public void writeSaveRoutine (String name,boolean way,String wayDetail,String startName,double startLng,double startLat,String finalName,double finalLng,double finalLat,double distance,int crossroad){
        // A saved route is identified by three columns together: name, the way flag and the way
        // detail, so the same name can exist once per flag and detail combination.
        SQLiteDatabase db=helper.getReadableDatabase();
        String[] tableColumns={"RoutineName","RoutineWay","RoutineWayDetail"};
        // The three placeholders are filled in the same order as whereArgs: name, flag, detail.
        String whereClause="RoutineName = ?" +" AND RoutineWay = ?"+" AND RoutineWayDetail = ?";
        // The flag is matched as the text "1" or "0", the same values readSaveRoutine treats as
        // true and false, so the boolean written below must end up stored as 1 or 0 for this
        // lookup to find it.
        String[] whereArgs={String.valueOf(name),way ? "1" : "0",String.valueOf(wayDetail)};
        Cursor cursor=db.query("saveRoutine",tableColumns,whereClause,whereArgs,null,null,null);
        // 得到cursor表中的记录数
        int result=cursor.getCount();
        ContentValues values=new ContentValues();
        if(result==0){
            // 如果记录不存在则新创建
            values.put("RoutineName",name);
            // The boolean goes into ContentValues as is and is read back with getInt and compared
            // to 1.
            values.put("RoutineWay",way);
            values.put("RoutineWayDetail",wayDetail);
            values.put("RoutineStartName",startName);
            values.put("RoutineStartLat",startLat);
            // Parameters arrive longitude before latitude, but each value is written to its column
            // by name, so the Lat and Lon columns hold the right coordinates despite the swapped
            // parameter order.
            values.put("RoutineStartLon",startLng);
            values.put("RoutineFinalName",finalName);
            values.put("RoutineFinalLat",finalLat);
            values.put("RoutineFinalLon",finalLng);
            values.put("RoutineCrossroad",crossroad);
            values.put("RoutineDistance",distance);
            db.insert("saveRoutine",null,values);
        }else{
            values.put("RoutineName",name);
            values.put("RoutineWay",way);
            values.put("RoutineWayDetail",wayDetail);
            values.put("RoutineStartName",startName);
            values.put("RoutineStartLat",startLat);
            values.put("RoutineStartLon",startLng);
            values.put("RoutineFinalName",finalName);
            values.put("RoutineFinalLat",finalLat);
            values.put("RoutineFinalLon",finalLng);
            values.put("RoutineCrossroad",crossroad);
            values.put("RoutineDistance",distance);
            // 此表格只存一个地址和RoutineWayDetail
            // 默认处理在路径相同时 替换原始
            if(way){
                db.update("saveRoutine",values,"RoutineName"+"=?"+" AND "+"RoutineWayDetail"+"=?",new String[] {String.valueOf(name),String.valueOf(wayDetail)});
            }else{
                db.update("saveRoutine",values,whereClause,whereArgs);
            }
        }
        cursor.close();
        values.clear();
        db.close();
    }


    /**
     * 读取导航记录
     * @return PoiInfoRoute.DataBean 列表
     */
    public List<PoiInfoRoute.DataBean> readSaveRoutine(){
        // Maps every saveRoutine row to PoiInfoRoute.DataBean, then reverses the list so the row
        // the query returns last comes first.
        List<PoiInfoRoute.DataBean> saveRouteList = new ArrayList<>();
        SQLiteDatabase db=helper.getReadableDatabase();
        // 命令------> select * from dbname.tablename
        Cursor cursor =db.query("saveRoutine",null,null,null,null,null,null);

        // 循环遍历cursor值

        while (cursor.moveToNext()) {

            String RoutineName = cursor.getString(cursor.getColumnIndex("RoutineName"));//名称
            int RoutineWay = cursor.getInt(cursor.getColumnIndex("RoutineWay"));
            String RoutineWayDetail = cursor.getString(cursor.getColumnIndex("RoutineWayDetail"));
            String RoutineStartName = cursor.getString(cursor.getColumnIndex("RoutineStartName"));
            double RoutineStartLat = cursor.getDouble(cursor.getColumnIndex("RoutineStartLat"));
            double RoutineStartLon = cursor.getDouble(cursor.getColumnIndex("RoutineStartLon"));
            String RoutineFinalName = cursor.getString(cursor.getColumnIndex("RoutineFinalName"));
            double RoutineFinalLat = cursor.getDouble(cursor.getColumnIndex("RoutineFinalLat"));
            double RoutineFinalLon = cursor.getDouble(cursor.getColumnIndex("RoutineFinalLon"));
            int RoutineCrossroad = cursor.getInt(cursor.getColumnIndex("RoutineCrossroad"));
            double RoutineDistance = cursor.getDouble(cursor.getColumnIndex("RoutineDistance"));

            PoiInfoRoute.DataBean result = new PoiInfoRoute.DataBean();
            result.collect_routine_name = RoutineName;
            // Any stored value other than 1, including 0, becomes false.
            result.collect_routine_way = RoutineWay == 1;
            result.collect_routine_way_detail = RoutineWayDetail;
            result.collect_routine_start_name = RoutineStartName;
            result.collect_routine_start_latitude = RoutineStartLat;
            result.collect_routine_start_longitude = RoutineStartLon;
            result.collect_routine_final_name = RoutineFinalName;
            result.collect_routine_final_latitude = RoutineFinalLat;
            result.collect_routine_final_longitude = RoutineFinalLon;
            result.collect_routine_crossroad = RoutineCrossroad;
            // The distance is stored as a double but this bean field is a float, so the value is
            // narrowed, for example 1234.56789 becomes roughly 1234.5679.
            result.collect_routine_distance = (float) RoutineDistance;

            saveRouteList.add(result);
        }
        // 由于数据库中的数据是按照时间存储进去的 所以每次获取到这个 直接反转就可
        Collections.reverse(saveRouteList);
        //根据查询结果落地
        cursor.close();
        db.close();
        return saveRouteList;
    }

    /**
     * 读取导航名称记录
     * @return CollectRoutineMessageBean 列表
     */
    public List<liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> readSaveRoutineName(){
        // Same rows and same reversal as readSaveRoutine, but filled into the download model's
        // message bean through setters, with the distance kept as a double.
        List< liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> saveRouteList = new ArrayList<>();
        SQLiteDatabase db=helper.getReadableDatabase();
        // 命令------> select * from dbname.tablename
        Cursor cursor =db.query("saveRoutine",null,null,null,null,null,null);
        // 循环遍历cursor值

        while (cursor.moveToNext()) {

            String RoutineName = cursor.getString(cursor.getColumnIndex("RoutineName"));//名称
            int RoutineWay = cursor.getInt(cursor.getColumnIndex("RoutineWay"));
            String RoutineWayDetail = cursor.getString(cursor.getColumnIndex("RoutineWayDetail"));
            String RoutineStartName = cursor.getString(cursor.getColumnIndex("RoutineStartName"));
            double RoutineStartLat = cursor.getDouble(cursor.getColumnIndex("RoutineStartLat"));
            double RoutineStartLon = cursor.getDouble(cursor.getColumnIndex("RoutineStartLon"));
            String RoutineFinalName = cursor.getString(cursor.getColumnIndex("RoutineFinalName"));
            double RoutineFinalLat = cursor.getDouble(cursor.getColumnIndex("RoutineFinalLat"));
            double RoutineFinalLon = cursor.getDouble(cursor.getColumnIndex("RoutineFinalLon"));
            int RoutineCrossroad = cursor.getInt(cursor.getColumnIndex("RoutineCrossroad"));
            double RoutineDistance = cursor.getDouble(cursor.getColumnIndex("RoutineDistance"));

            liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean result = new  liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean();

            result.setNavigation_name(RoutineName);
            result.setCollect_routine_way(RoutineWay == 1);
            result.setCollect_routine_way_detail(RoutineWayDetail);
            result.setStart_name(RoutineStartName);
            result.setStart_latitude(RoutineStartLat);
            result.setStart_longitude(RoutineStartLon);
            result.setFinal_name(RoutineFinalName);
            result.setFinal_latitude(RoutineFinalLat);
            result.setFinal_longitude(RoutineFinalLon);
            result.setNavigation_routine_crossroad(RoutineCrossroad);
            // Both route readers must be changed together if a column is added to saveRoutine,
            // since each maps the columns separately.
            result.setNavigation_routine_distance(RoutineDistance);

            saveRouteList.add(result);
        }
        // 由于数据库中的数据是按照时间存储进去的 所以每次获取到这个 直接反转就可
        Collections.reverse(saveRouteList);
        //根据查询结果落地
        cursor.close();
        db.close();
        return saveRouteList;
    }


    /**
     * 删除导航记录
     */
    public void  deleteSaveRoutine (){
        // Clears every saved route regardless of name, flag or detail.
        SQLiteDatabase db=helper.getWritableDatabase();
        db.delete("saveRoutine",null,null);
        db.close();
    }

    /**
     * 删除导航记录
     * @param name 收藏导航名称
     */
    public void  deleteSaveRoutine (String name){
        // Deletes by name only, so every flag and detail variant saved under this name is removed
        // at once.
        SQLiteDatabase db=helper.getWritableDatabase();
        String whereClause="RoutineName = ?";
        String[] whereArgs={String.valueOf(name)};
        // 删除收藏线路列表此对象
        db.delete("saveRoutine",whereClause,whereArgs);
        db.close();
    }

    // ---------------------------------  自由散步相关表
    /**
     * 存储自由漫步查询内容
     */
    public void  writeFreeWalkPoi(String routeName,String poiName,double lat,double lng){
        // Free-walk points are keyed by the pair of route name and POI name, so the same POI can
        // appear under several routes.
        SQLiteDatabase db=helper.getReadableDatabase();
        String[] tableColumns={"RouteName"};
        String whereClause="RouteName = ? AND PoiName = ?";
        String[] whereArgs={String.valueOf(routeName), String.valueOf(poiName)};
        Cursor cursor=db.query("freeWalkPoi",tableColumns,whereClause,whereArgs,null,null,null);
        ContentValues values=new ContentValues();
        cursor.moveToFirst();
        int result=cursor.getCount();
        // On a repeat pair only the coordinates change; the key columns stay as first written.
        if(result==0){
            values.put("RouteName",routeName);
            values.put("PoiName",poiName);
            values.put("PoiLat",lat);
            values.put("PoiLng",lng);
            db.insert("freeWalkPoi",null,values);
        }else{
            values.put("PoiLat",lat);
            values.put("PoiLng",lng);
            db.update("freeWalkPoi",values,"RouteName = ? AND PoiName = ?",new String[] {String.valueOf(routeName),String.valueOf(poiName)});
        }
        cursor.close();
        values.clear();
        db.close();
    }


    /**
     * 自由漫步查询内容赋值
     */
    public void  writeFreeWalkKind(String SetKind){
        // Stores a kind string only when it is absent, so the table behaves as a set of distinct
        // strings; an existing value needs no update because the value is its own key.
        SQLiteDatabase db=helper.getReadableDatabase();
        String[] tableColumns={"SetKind"};
        String whereClause="SetKind = ?";
        String[] whereArgs={String.valueOf(SetKind)};
        Cursor cursor=db.query("freeWalkSetKind",tableColumns,whereClause,whereArgs,null,null,null);
        ContentValues values=new ContentValues();
        cursor.moveToFirst();
        int result=cursor.getCount();
        if(result==0){
            values.put("SetKind",SetKind);
            db.insert("freeWalkSetKind",null,values);
        }
        cursor.close();
        values.clear();
        db.close();
    }

    /**
     * 读取自由漫步查询内容
     */
    public List<String> readFreeWalkKind(){
        // Returns the stored kinds in unsorted query order; an empty table gives an empty list,
        // never null.
        List<String> strList = new ArrayList<>();
        SQLiteDatabase db=helper.getReadableDatabase();
        // 命令------> select * from dbname.tablename
        Cursor cursor =db.query("freeWalkSetKind",null,null,null,null,null,null);
        // 循环遍历cursor值

        while (cursor.moveToNext()) {

            String result = cursor.getString(cursor.getColumnIndex("SetKind"));
            strList.add(result);
        }
        //根据查询结果落地
        cursor.close();
        db.close();
        return strList;
    }

    /**
     * 删除自由漫步kind记录
     */
    public void  deleteFreeWalkKind(){
        // Removes all stored kinds, so the next readFreeWalkKind returns an empty list until
        // writeFreeWalkKind adds new ones.
        SQLiteDatabase db=helper.getWritableDatabase();
        db.delete("freeWalkSetKind",null,null);
        db.close();
    }



    // ---------------------------------  定制地理数据相关表
    /**
     * 存储智慧景区列表信息
     */
    public void  writeRegionListTable(Float regionLatitude, Float regionLongitude, Integer regionId, String regionCity, String regionName, String regionVersion, String regionText, String regionPicture){
        // Upsert keyed by regionId; all other region fields are replaced on every repeat write.
        SQLiteDatabase db=helper.getWritableDatabase();
        String whereClause="regionId = ?";
        // String.valueOf on a null Integer yields the text "null", so a null regionId looks for a
        // row whose id is that text.
        String[] whereArgs={String.valueOf(regionId)};
        Cursor cursor=db.query("regionListTable",null,whereClause,whereArgs,null,null,null);
        ContentValues values=new ContentValues();
        cursor.moveToFirst();
        int result=cursor.getCount();
        // Latitude and longitude are boxed Floats, so a null passes through ContentValues and is
        // stored as SQL NULL.
        if(result==0){
            values.put("regionLatitude",regionLatitude);
            values.put("regionLongitude",regionLongitude);
            values.put("regionId",regionId);
            values.put("regionCity",regionCity);
            values.put("regionName",regionName);
            values.put("regionVersion",regionVersion);
            values.put("regionText",regionText);
            values.put("regionPicture",regionPicture);
            db.insert("regionListTable",null,values);
        }else{
            values.put("regionLatitude",regionLatitude);
            values.put("regionLongitude",regionLongitude);
            values.put("regionCity",regionCity);
            values.put("regionName",regionName);
            values.put("regionVersion",regionVersion);
            values.put("regionText",regionText);
            values.put("regionPicture",regionPicture);
            db.update("regionListTable",values,"regionId = ?",new String[] {String.valueOf(regionId)});
        }
        cursor.close();
        values.clear();
        db.close();
    }

    /**
     * 读取智慧景区列表信息
     */
    public List<RegionListResponse> readRegionListTable(){
        // Lists every stored region in unsorted query order, reading coordinates back as floats.
        List<RegionListResponse> strList = new ArrayList<>();
        SQLiteDatabase db=helper.getReadableDatabase();
        // 命令------> select * from dbname.tablename
        Cursor cursor =db.query("regionListTable",null,null,null,null,null,null);
        // 循环遍历cursor值

        while (cursor.moveToNext()) {

            float regionLatitude= cursor.getFloat(cursor.getColumnIndex("regionLatitude"));
            float regionLongitude= cursor.getFloat(cursor.getColumnIndex("regionLongitude"));
            Integer regionId = cursor.getInt(cursor.getColumnIndex("regionId"));
            String regionCity = cursor.getString(cursor.getColumnIndex("regionCity"));
            String regionName = cursor.getString(cursor.getColumnIndex("regionName"));
            String regionVersion = cursor.getString(cursor.getColumnIndex("regionVersion"));
            String regionText = cursor.getString(cursor.getColumnIndex("regionText"));
            String regionPicture = cursor.getString(cursor.getColumnIndex("regionPicture"));
            // The constructor takes its arguments in a different order from the columns: latitude,
            // id, version, city, text, longitude, picture, name; keep this order when editing.
            strList.add(new RegionListResponse( regionLatitude, regionId, regionVersion, regionCity, regionText, regionLongitude, regionPicture,  regionName));
        }

        //根据查询结果落地
        cursor.close();
        db.close();
        return strList;
    }

    /**
     * 删除智慧景区列表中的一个景区
     */
    public void  deleteRegionListTable(Integer regionId){
        // Removes only the region list row; its POIs, links, scenes and shared routes live in
        // other tables and are cleared by their own delete methods.
        SQLiteDatabase db=helper.getWritableDatabase();
        db.delete("regionListTable","regionId = ?",new String[] {String.valueOf(regionId)});
        db.close();
    }


    /**
     * 存储智慧景区细节信息
     */
    public void  writeRegionDetailPoiTable(Integer regionId,Integer regionType ,String pioId,double pioLatitude,double pioLongitude,boolean poiNameBluetoothFlag,String poiName){
        // POIs are keyed by regionId and pioId together, so the same POI id can exist under
        // several regions.
        SQLiteDatabase db=helper.getWritableDatabase();
        String whereClause="regionId = ? AND pioId = ?";
        String[] whereArgs={String.valueOf(regionId),String.valueOf(pioId)};
        Cursor cursor=db.query("regionDetailPoiTable",null,whereClause,whereArgs,null,null,null);
        // The boolean is stored as integer 1 or 0; readRegionDetailPoiTable turns 1 back into true
        // and anything else into false.
        Integer poiNameBluetooth = 0;
        if(poiNameBluetoothFlag) poiNameBluetooth = 1;
        ContentValues values=new ContentValues();
        cursor.moveToFirst();
        int result=cursor.getCount();
        if(result==0){
            values.put("regionId",regionId);
            values.put("pioId",pioId);
            values.put("regionType",regionType);
            values.put("pioLatitude",pioLatitude);
            values.put("pioLongitude",pioLongitude);
            values.put("poiNameBluetooth",poiNameBluetooth);
            values.put("poiName",poiName);
            db.insert("regionDetailPoiTable",null,values);
        }else{
            values.put("regionType",regionType);
            values.put("pioLatitude",pioLatitude);
            values.put("pioLongitude",pioLongitude);
            values.put("poiNameBluetooth",poiNameBluetooth);
            values.put("poiName",poiName);
            db.update("regionDetailPoiTable",values,"regionId = ? AND pioId = ?",new String[] {String.valueOf(regionId),String.valueOf(pioId)});
        }
        cursor.close();
        values.clear();
        db.close();
    }

    /**
     * 读取智慧景区细节信息
     */
    public List<RegionDetailPoiResponse> readRegionDetailPoiTable(Integer regionIdS){
        List<RegionDetailPoiResponse> strList = new ArrayList<>();
        SQLiteDatabase db=helper.getReadableDatabase();

        // Only POIs of the requested region are read, in unsorted query order.
        Cursor cursor =db.query("regionDetailPoiTable",null,"regionId = ?", new String[] {String.valueOf(regionIdS)},null,null,null);
        // 循环遍历cursor值

        while (cursor.moveToNext()) {
            String pioId = cursor.getString(cursor.getColumnIndex("pioId"));
            Integer regionType = cursor.getInt(cursor.getColumnIndex("regionType"));
            // Coordinates were written as doubles but are read with getFloat, so they come back
            // with float precision, about seven significant digits.
            float pioLatitude= cursor.getFloat(cursor.getColumnIndex("pioLatitude"));
            float pioLongitude= cursor.getFloat(cursor.getColumnIndex("pioLongitude"));
            int poiNameBluetoothInt = cursor.getInt(cursor.getColumnIndex("poiNameBluetooth"));
            boolean poiNameBluetooth = poiNameBluetoothInt == 1;
            String poiName = cursor.getString(cursor.getColumnIndex("poiName"));
            // Constructor argument order is id, longitude, latitude, bluetooth flag, name, type,
            // which differs from the column order.
            strList.add(new RegionDetailPoiResponse(pioId,  pioLongitude, pioLatitude, poiNameBluetooth, poiName,  regionType));
        }

        //根据查询结果落地
        cursor.close();
        db.close();
        return strList;
    }

    /**
     * 删除智慧景区细节信息
     */
    public void  deleteRegionDetailPoiTable(Integer regionId){
        // The regionId filter means other regions' POIs stay in place.
        SQLiteDatabase db=helper.getWritableDatabase();
        // Clears the POIs of one region, as the reads are filtered per region.
        db.delete("regionDetailPoiTable","regionId = ?",new String[] {String.valueOf(regionId)});
        db.close();
    }

    // ----------------

    /**
     * 智慧景区细节路段信息
     */
    public void  writeRegionDetailRelationTable(Integer regionId,  Integer poiDistance, String poiStart,String poiEnd, Integer sceneNumber, String linkRoadName){
        // A link is keyed by region, start POI and end POI; the key is directional, so A to B and
        // B to A are separate rows.
        SQLiteDatabase db=helper.getWritableDatabase();
        String whereClause="regionId = ? AND poiStart = ? AND poiEnd = ?";
        String[] whereArgs={String.valueOf(regionId),String.valueOf(poiStart),String.valueOf(poiEnd)};
        // The update below reuses the same three-column condition, changing only distance, scene
        // number and road name.
        Cursor cursor=db.query("regionDetailRelationTable",null,whereClause,whereArgs,null,null,null);
        ContentValues values=new ContentValues();
        cursor.moveToFirst();
        int result=cursor.getCount();
        if(result==0){
            values.put("regionId",regionId);
            values.put("poiStart",poiStart);
            values.put("poiEnd",poiEnd);
            values.put("poiDistance",poiDistance);
            values.put("sceneNumber",sceneNumber);
            values.put("linkRoadName",linkRoadName);

            db.insert("regionDetailRelationTable",null,values);
        }else{
            values.put("poiDistance",poiDistance);
            values.put("sceneNumber",sceneNumber);
            values.put("linkRoadName",linkRoadName);
            db.update("regionDetailRelationTable",values,"regionId = ? AND poiStart = ? AND poiEnd = ?",new String[] {String.valueOf(regionId),String.valueOf(poiStart),String.valueOf(poiEnd)});
        }
        cursor.close();
        values.clear();
        db.close();
    }

    /**
     * 读取智慧景区细节路段信息
     */
    public List<RegionDetailRelationResponse> readRegionDetailRelationTable(Integer regionIdS){
        // Reads every link of one region in unsorted query order.
        List<RegionDetailRelationResponse> strList = new ArrayList<>();
        SQLiteDatabase db=helper.getReadableDatabase();

        Cursor cursor =db.query("regionDetailRelationTable",null,"regionId = ?", new String[] {String.valueOf(regionIdS)},null,null,null);
        // 循环遍历cursor值
        while (cursor.moveToNext()) {
            String PointStart = cursor.getString(cursor.getColumnIndex("poiStart"));
            String PointEnd = cursor.getString(cursor.getColumnIndex("poiEnd"));
            Integer PointDistance = cursor.getInt(cursor.getColumnIndex("poiDistance"));
            Integer SceneNumber = cursor.getInt(cursor.getColumnIndex("sceneNumber"));
            String PointeLinkRoadName = cursor.getString(cursor.getColumnIndex("linkRoadName"));

            // The constructor takes end before start: end, distance, scene number, start, road
            // name.
            strList.add(new RegionDetailRelationResponse(PointEnd, PointDistance, SceneNumber, PointStart, PointeLinkRoadName));
        }

        //根据查询结果落地
        cursor.close();
        db.close();
        return strList;
    }

    /**
     * 删除智慧景区细节路段信息
     */
    public void  deleteRegionDetailRelationTable(Integer regionId){
        // Other regions' links stay in place.
        SQLiteDatabase db=helper.getWritableDatabase();
        // Clears the links of one region only.
        db.delete("regionDetailRelationTable","regionId = ?",new String[] {String.valueOf(regionId)});
        db.close();
    }


    // -------------

    /**
     * 存储智慧景区细节场景表信息
     */
    public void  writeRegionDetailSceneTable(Integer regionId, String regionDescription, String pioId, Float pioLatitude, Float    pioLongitude,  boolean poiNameBluetoothFlag, boolean poiDefaultFlag, String poiName){
        // Scenes are keyed by regionId and pioId like the POI table, but carry a description and a
        // second flag.
        SQLiteDatabase db=helper.getWritableDatabase();
        String whereClause="regionId = ? AND pioId=?";
        String[] whereArgs={String.valueOf(regionId),String.valueOf(pioId)};
        Cursor cursor=db.query("regionDetailSceneTable",null,whereClause,whereArgs,null,null,null);
        // Both booleans are stored as integer 1 or 0, and readRegionDetailSceneTable treats only 1
        // as true.
        Integer poiNameBluetooth = 0 ;
        if (poiNameBluetoothFlag)   poiNameBluetooth = 1;
        Integer poiDefault = 0 ;
        if (poiDefaultFlag)  poiDefault = 1;
        ContentValues values=new ContentValues();
        cursor.moveToFirst();
        int result=cursor.getCount();
        if(result==0){
            values.put("regionId",regionId);
            values.put("regionDescription",regionDescription);
            values.put("pioId",pioId);
            values.put("pioLatitude",pioLatitude);
            values.put("pioLongitude",pioLongitude);
            values.put("poiNameBluetooth",poiNameBluetooth);
            values.put("poiDefault",poiDefault);
            values.put("poiName",poiName);
            db.insert("regionDetailSceneTable",null,values);
        }else{
            values.put("regionDescription",regionDescription);
            values.put("pioLatitude",pioLatitude);
            values.put("pioLongitude",pioLongitude);
            values.put("poiNameBluetooth",poiNameBluetooth);
            values.put("poiDefault",poiDefault);
            values.put("poiName",poiName);
            db.update("regionDetailSceneTable",values,"regionId =? AND pioId =?",new String[] {String.valueOf(regionId),String.valueOf(pioId)});
        }
        cursor.close();
        values.clear();
        db.close();
    }

    /**
     * 读取智慧景区细节场景表信息
     */
    public List<RegionDetailSceneResponse> readRegionDetailSceneTable(Integer regionIdS){
        List<RegionDetailSceneResponse> strList = new ArrayList<>();
        SQLiteDatabase db=helper.getReadableDatabase();

        // Reads the scenes of one region only, in unsorted query order.
        Cursor cursor =db.query("regionDetailSceneTable",null,"regionId = ?", new String[] {String.valueOf(regionIdS)},null,null,null);
        // 循环遍历cursor值

        while (cursor.moveToNext()) {

            String PoiId = cursor.getString(cursor.getColumnIndex("pioId"));
            String regionDescription = cursor.getString(cursor.getColumnIndex("regionDescription"));
            float PoiLatitude = cursor.getFloat(cursor.getColumnIndex("pioLatitude"));
            float PoiLongitude = cursor.getFloat(cursor.getColumnIndex("pioLongitude"));
            int PoiBluetoothInt = cursor.getInt(cursor.getColumnIndex("poiNameBluetooth"));
            int PoiDefaultInt = cursor.getInt(cursor.getColumnIndex("poiDefault"));
            boolean PoiBluetooth = PoiBluetoothInt==1;
            boolean PoiDefault = PoiDefaultInt==1;
            String PoiName = cursor.getString(cursor.getColumnIndex("poiName"));

            // Constructor order is id, longitude, latitude, bluetooth flag, default flag, name,
            // description.
            strList.add(new RegionDetailSceneResponse (PoiId, PoiLongitude, PoiLatitude, PoiBluetooth, PoiDefault, PoiName, regionDescription));
        }

        //根据查询结果落地
        cursor.close();
        db.close();
        return strList;
    }

    /**
     * 删除智慧景区细节场景表信息
     */
    public void  deleteRegionDetailSceneTable(Integer regionId){
        // Other regions' scenes stay in place.
        SQLiteDatabase db=helper.getWritableDatabase();
        // Clears the scenes of one region only.
        db.delete("regionDetailSceneTable","regionId = ?",new String[] {String.valueOf(regionId)});
        db.close();
    }



    // -------------

    /**
     * 存储智慧景区共享路径表信息
     */
    public void  writeRegionShareRoutineTable(Integer regionId, int PointOrder, int PoiType, String PoiName, float PointLatitude, float PointLongitude, String PoiSound, String PoiDescription, boolean PoiNode){
        // Appends one shared-route point per call; reloading a region's route should call
        // deleteRegionShareRoutine first so the rows are not doubled.
        SQLiteDatabase db=helper.getWritableDatabase();
        String whereClause="regionId = ? ";
        String[] whereArgs={String.valueOf(regionId)};
        Cursor cursor=db.query("regionShareRoutineListTable",null,whereClause,whereArgs,null,null,null);
        ContentValues values=new ContentValues();
        cursor.moveToFirst();
        // 只做数据添加
        values.put("regionId",regionId);
        values.put("poiOrder",PointOrder);
        values.put("poiType",PoiType);
        values.put("poiName",PoiName);
        values.put("pioLatitude",PointLatitude);
        values.put("pioLongitude",PointLongitude);
        values.put("poiSound",PoiSound);
        values.put("poiDescription",PoiDescription);
        // The boolean goes in unconverted and readRegionShareRoutineTable reads it back with
        // getInt, treating 1 as true.
        values.put("poiNode",PoiNode);
        // This is insert only. Repeated calls add duplicate rows for the same region and order.
        // A region's rows are cleared only by deleteRegionShareRoutine.
        db.insert("regionShareRoutineListTable",null,values);
        cursor.close();
        values.clear();
        db.close();
    }

    /**
     * 读取智慧景区共享路径表信息
     */
    public List<DownloaddefineregiondetailResponse.DataBean.DefineRegionShareRoutineListBean> readRegionShareRoutineTable(Integer regionIdS){
        List<DownloaddefineregiondetailResponse.DataBean.DefineRegionShareRoutineListBean> strList = new ArrayList<>();
        SQLiteDatabase db=helper.getReadableDatabase();
        // The query has no ORDER BY, so the list follows the table's returned order; each bean
        // still carries its own poiOrder value.
        Cursor cursor =db.query("regionShareRoutineListTable",null,"regionId = ?", new String[] {String.valueOf(regionIdS)},null,null,null);
        // 循环遍历cursor值
        while (cursor.moveToNext()) {
            int PointOrder = cursor.getInt(cursor.getColumnIndex("poiOrder"));
            int PoiType = cursor.getInt(cursor.getColumnIndex("poiType"));
            String PoiName = cursor.getString(cursor.getColumnIndex("poiName"));
            float PointLatitude = cursor.getFloat(cursor.getColumnIndex("pioLatitude"));
            float PointLongitude = cursor.getFloat(cursor.getColumnIndex("pioLongitude"));
            String PoiSound = cursor.getString(cursor.getColumnIndex("poiSound"));
            String PoiDescription = cursor.getString(cursor.getColumnIndex("poiDescription"));
            int PoiNodeInt =  cursor.getInt(cursor.getColumnIndex("poiNode"));
            boolean PoiNode = PoiNodeInt==1;
            DownloaddefineregiondetailResponse.DataBean.DefineRegionShareRoutineListBean mBean = new DownloaddefineregiondetailResponse.DataBean.DefineRegionShareRoutineListBean();
            // Each column is copied into the bean through its setter.
            mBean.setPOI_order(PointOrder);
            mBean.setPOI_type(PoiType);
            mBean.setPOI_name(PoiName);
            mBean.setPOI_latitude(PointLatitude);
            mBean.setPOI_longitude(PointLongitude);
            mBean.setPOI_sound(PoiSound);
            mBean.setPOI_description(PoiDescription);
            mBean.setPOI_node(PoiNode);
            strList.add(mBean);
        }
        //根据查询结果落地
        cursor.close();
        db.close();
        return strList;
    }

    /**
     * 删除智慧景区共享路径表信息
     */
    public void  deleteRegionShareRoutine(Integer regionId){
        // Other regions' shared routes stay in place.
        SQLiteDatabase db=helper.getWritableDatabase();
        // Clears the shared routes of one region only.
        db.delete("regionShareRoutineListTable","regionId = ?",new String[] {String.valueOf(regionId)});
        db.close();
    }



    // -------------

    /**
     * 存储智慧景区
     */
    public void  writeWisdomParkFirstJoin(String regionName,Integer firstJoin){
        // Upsert keyed by region name rather than id, storing one firstJoin integer per name.
        SQLiteDatabase db=helper.getWritableDatabase();
        String whereClause="regionName = ?";
        String[] whereArgs={String.valueOf(regionName)};
        Cursor cursor=db.query("wisdomParkFirstJoin",null,whereClause,whereArgs,null,null,null);
        ContentValues values=new ContentValues();
        cursor.moveToFirst();
        int result=cursor.getCount();
        if(result==0){
            values.put("regionName",regionName);
            values.put("firstJoin",firstJoin);
            db.insert("wisdomParkFirstJoin",null,values);
        }else{
            values.put("firstJoin",firstJoin);
            db.update("wisdomParkFirstJoin",values,"regionName = ? ",new String[] {String.valueOf(regionName)});
        }
        cursor.close();
        values.clear();
        db.close();
    }

    /**
     * 读取智慧景区
     */
    public boolean readWisdomParkFirstJoin(String regionName){
        // Starts at 0 so a region with no row reads as a first visit.
        Integer firstJoin = 0;
        SQLiteDatabase db=helper.getReadableDatabase();
        Cursor cursor =db.query("wisdomParkFirstJoin",null,"regionName = ?", new String[] {String.valueOf(regionName)},null,null,null);
        // 循环遍历cursor值
        while (cursor.moveToNext()) {
            firstJoin = cursor.getInt(cursor.getColumnIndex("firstJoin"));
        }
        //根据查询结果落地
        cursor.close();
        db.close();
        // Returns true when the stored value is 0 or no row exists, for example true before any
        // write and false after writeWisdomParkFirstJoin(name, 1).
        return firstJoin == 0;
    }
}
