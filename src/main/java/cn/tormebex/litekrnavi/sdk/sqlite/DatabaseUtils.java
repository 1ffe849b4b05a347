/*
 * Wraps the app's SQLite database, the file DBHelper builds, behind a lazily created singleton. It
 * adds table-specific helpers for saved places, saved routes and free-walk tags. getInstance loads
 * a holder class whose static initializer runs the private constructor once and stores a DBHelper
 * in a static field, and every later operation goes through that helper. The generic methods
 * either run one statement or hand back a Cursor. The custom methods do a lookup followed by an
 * insert or update, or read a whole table into bean lists, and most close the database before
 * returning; the helper reopens it on the next call.
 */
package cn.tormebex.litekrnavi.sdk.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.tormebex.litekrnavi.base.MainApplication;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadCollectRoutineModel;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoLocation;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseUtils {

    // 创建数据库
    private static SQLiteDatabase sqlDatabase;
    /**
     * Static, yet assigned in the instance constructor, so it is set once when SingleHolder
     * initializes. Every method here needs it, and obtaining an instance always runs that
     * constructor first.
     */
    private static DBHelper helper;

    private DatabaseUtils() {
        // Runs once, on the first getInstance call, so MainApplication.mContext must already be
        // set by then. Passing a name without a version selects DBHelper's version 3, and the
        // literal equals DBHelper.DATABASE_NAME.
        helper = new DBHelper(MainApplication.mContext, "Kr_Navi_DataBase");
    }

    public static DatabaseUtils getInstance() {
        // The JVM initializes SingleHolder only on first access, and only once under its
        // class-initialization lock, so concurrent first calls still share one instance.
        return DatabaseUtils.SingleHolder.instance;
    }

    // 单例模式
    public static class SingleHolder {
        private static final DatabaseUtils instance = new DatabaseUtils();
    }

    private SQLiteDatabase getSQLiteDatabase() {
        // SQLiteOpenHelper hands back its cached open connection, or opens the file (creating it
        // on first use). Calling this before every operation therefore also works after an earlier
        // method closed the database.
        sqlDatabase = helper.getWritableDatabase();
        return sqlDatabase;
    }

    // 创建表
    public void createTable(String sql) {
        // Runs SQL that returns nothing, such as CREATE TABLE; bad SQL throws SQLException.
        getSQLiteDatabase().execSQL(sql);
    }

    // 插入数据
    public void insert(String tableName, ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 on failure instead of throwing;
        // neither value reaches the caller. The database is left open here.
        getSQLiteDatabase().insert(tableName, null, values);
    }

    // 删除数据
    public void delete(String tableName, String whereClause, String[] whereArgs) {
        SQLiteDatabase sqLiteDatabase = getSQLiteDatabase();
        // A null whereClause deletes every row; each ? placeholder is filled from whereArgs in
        // order.
        sqLiteDatabase.delete(tableName, whereClause, whereArgs);
        // Closing after the write means the next call through getSQLiteDatabase reopens the file.
        sqLiteDatabase.close();
    }

    // 更新数据
    public void update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase sqLiteDatabase = getSQLiteDatabase();
        // Changes only the columns present in values, on the rows matched by whereClause, then
        // closes like delete.
        sqLiteDatabase.update(tableName, values, whereClause, whereArgs);
        sqLiteDatabase.close();
    }

    // 查
    public Cursor queryRaw(String sql, String[] selectionArgs) {
        // The Cursor reads lazily from the open database, so the caller must close it and keep the
        // database open until done with it.
        return getSQLiteDatabase().rawQuery(sql, selectionArgs);
    }

    public Cursor query(String tableName, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy) {
        // Passes straight through to SQLiteDatabase.query; null arguments mean all columns, no
        // filter, no grouping and no ordering.
        return getSQLiteDatabase().query(tableName, columns, selection, selectionArgs,
                groupBy, having, orderBy);
    }

    public Cursor query(String tableName, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit) {
        // limit is a SQL LIMIT string; for example "10" returns at most ten rows, and "5,10" skips
        // five rows and then returns up to ten.
        return getSQLiteDatabase().query(tableName, columns, selection, selectionArgs,
                groupBy, having, orderBy, limit);
    }

    public Cursor query(boolean distinct, String tableName, String[] columns,
                        String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy, String limit) {
        // With distinct true, duplicate result rows are dropped before limit applies.
        return getSQLiteDatabase().query(distinct, tableName, columns, selection,
                selectionArgs, groupBy, having, orderBy, limit);
    }

    //自定义方法

    /**
     * 写入自由行标记数据
     *
     * @param kind   标记
     * @param values 要写入的数据
     */
    public void writeFreeWalkKind(String kind, ContentValues values) {
        // kind is used only for the existence check, while the row written is whatever values
        // holds. For the check to find the row next time, values must carry SetKind equal to kind.
        if (!isKindExist(kind)) {
            insert("freeWalkSetKind",
                    values);
        }
    }

    /**
     * 保存标记是否存在
     *
     * @return 是否存在
     */
    public boolean isKindExist(String kind) {
        SQLiteDatabase sqLiteDatabase = getSQLiteDatabase();
        // SQLite column names are case-insensitive, so setKind matches the SetKind column DBHelper
        // creates. String.valueOf turns a null kind into the text "null", which matches only a
        // stored "null".
        Cursor cursor = sqLiteDatabase.query("freeWalkSetKind",
                new String[]{"setKind"},
                "setKind = ?",
                new String[]{String.valueOf(kind)}, null, null, null);
        // Any number of matching rows gives true. The database is left open.
        boolean exist = cursor.getCount() != 0;
        cursor.close();
        return exist;
    }

    /**
     * 更新保存地址的信息
     *
     * @param name    地址回显名称
     * @param lat     精准纬度
     * @param lng     精确经度
     * @param address 地址的名称
     */
    public void writeSaveAddAddress(String name, double lat, double lng, String address) {
        // getReadableDatabase returns the same writable connection unless the file can only be
        // opened read-only, so the insert and update below go through it.
        SQLiteDatabase dialog = helper.getReadableDatabase();
        Cursor cursor = dialog.query(
                "saveSearch",
                new String[]{"PoiName"},
                "PoiName = ?",
                new String[]{String.valueOf(name)},
                null, null, null);
        int cursorNum = cursor.getCount();
        ContentValues values = new ContentValues();
        // Upsert keyed on PoiName. If no row has that name, a full row is inserted. Otherwise
        // every row with that name gets the new coordinates and address, and the name is kept. For
        // example, saving "Gate" twice with different coordinates leaves one row holding the
        // second call's values.
        if (cursorNum == 0) {
            values.put("PoiName", name); //将要修改的值放入ContentValues对象
            values.put("PoiLat", lat);
            values.put("PoiLng", lng);
            values.put("PoiAddress", address);
            //参数 1、要操作的表名  2、SQl不允许一个空列，如果ContentValues是空的，那么这一列被明确的指明为NULL值, 通常这里指定为null就好了
            // 3、ContentValues对象
            dialog.insert("saveSearch",
                    null,
                    values);
        } else {
            values.put("PoiLat", lat);
            values.put("PoiLng", lng);
            values.put("PoiAddress", address);
            //参数 1、要操作的表名  2、ContentValues对象 3、where子句
            dialog.update("saveSearch",
                    values,
                    "PoiName=?",
                    new String[]{String.valueOf(name)});
        }
        // Only the count was needed from the cursor, so it is closed after the write.
        cursor.close();
        values.clear();
        dialog.close();
    }

    /**
     * 获取保存的目的地址信息
     *
     * @return 目的地址
     */
    public List<PoiInfo> readSaveAddress() {
        List<PoiInfo> savePoiInfo = new ArrayList<>();
        // Reads every saveSearch row in whatever order SQLite returns, since no orderBy is given.
        // An empty table yields an empty list, not null.
        SQLiteDatabase dialog = helper.getReadableDatabase();
        //dialog.query参数: 1、表名 2、要查询的列名 3、查询条件 4、查询参数 5、分组方式
        // 6、having条件 7、排序方式
        //查询所有数据
        Cursor cursor = dialog.query("saveSearch", null, null,
                null, null, null, null);
        while (cursor.moveToNext()) { //判断游标是否为空
            //遍历游标 输出数据
            String dName = cursor.getString(cursor.getColumnIndex("PoiName"));
            double dLat = cursor.getDouble(cursor.getColumnIndex("PoiLat"));
            double dLng = cursor.getDouble(cursor.getColumnIndex("PoiLng"));
            String dAddress = cursor.getString(cursor.getColumnIndex("PoiAddress"));
            // Every row becomes a PoiInfo with the same fixed 3.0 as its fourth argument.
            PoiInfo poiInfo = new PoiInfo(dName, dLat, dLng, 3.0, dAddress);
            savePoiInfo.add(poiInfo);
        }
        cursor.close();
        dialog.close();
        return savePoiInfo;
    }

    /**
     * 获取保存的自由行标记
     *
     * @return 标记列表
     */
    public List<String> readFreeWalkKind() {
        List<String> dKind = new ArrayList<>();
        // Returns every stored tag, one entry per row. Repeats are kept out only when
        // writeFreeWalkKind's values match its kind.
        SQLiteDatabase dialog = helper.getReadableDatabase();
        //查询所有数据
        Cursor cursor = dialog.query("freeWalkSetKind",
                null,
                null,
                null,
                null,
                null,
                null);
        while (cursor.moveToNext()) {
            dKind.add(cursor.getString(cursor.getColumnIndex("SetKind")));
        }
        cursor.close();
        dialog.close();
        return dKind;
    }

    /**
     * 删除保存的目的地信息
     */
    public void deleteSaveAddress() {
        // Clears the whole saveSearch table, which both readSaveAddress and readCollectAddress
        // read.
        SQLiteDatabase dialog = helper.getWritableDatabase();
        dialog.delete("saveSearch", null, null);
        dialog.close();
    }

    /**
     * 更新保存路线的信息
     *
     * @param name         路线名称
     * @param startLon     出发精准经度
     * @param startLat     出发精准纬度
     * @param startAddress 出发地址的名称
     */
    public void writeSaveRoutine(String name, boolean orientation, String orientationDetail, String startAddress,
                                 double startLon, double startLat, String finalAddress, double finalLon, double finalLat,
                                 double distance, int crossRoad) {
        // A route is identified by the triple name, orientation and detail. ContentValues binds a
        // boolean as integer 1 or 0, so orientation becomes "1" or "0", and the column's numeric
        // affinity lets that text compare equal to the stored integer. A null name or detail
        // becomes the text "null".
        SQLiteDatabase dialog = helper.getReadableDatabase();
        Cursor cursor = dialog.query(
                "saveRoutine",
                new String[]{"RoutineName",
                        "RoutineWay",
                        "RoutineWayDetail"},
                "RoutineName = ?" +
                        " AND " + "RoutineWay = ?" +
                        " AND " + "RoutineWayDetail = ?",
                new String[]{String.valueOf(name), orientation ? "1" : "0", String.valueOf(orientationDetail)},
                null, null, null);
        int cursorNum = cursor.getCount();
        ContentValues values = new ContentValues();
        // No stored route has this triple, so a full row is inserted.
        if (cursorNum == 0) {
            values.put("RoutineName", name); //将要修改的值放入ContentValues对象
            values.put("RoutineWay", orientation); //将要修改的值放入ContentValues对象
            values.put("RoutineWayDetail", orientationDetail); //将要修改的值放入ContentValues对象
            values.put("RoutineStartName", startAddress);
            values.put("RoutineStartLat", startLat);
            values.put("RoutineStartLon", startLon);
            values.put("RoutineFinalName", finalAddress);
            values.put("RoutineFinalLat", finalLat);
            values.put("RoutineFinalLon", finalLon);
            values.put("RoutineCrossroad", crossRoad);
            values.put("RoutineDistance", distance);
            //参数 1、要操作的表名  2、SQl不允许一个空列，如果ContentValues是空的，那么这一列被明确的指明为NULL值, 通常这里指定为null就好了
            // 3、ContentValues对象
            dialog.insert("saveRoutine",
                    null,
                    values);
        } else {
            values.put("RoutineName", name); //将要修改的值放入ContentValues对象
            values.put("RoutineWay", orientation); //将要修改的值放入ContentValues对象
            values.put("RoutineWayDetail", orientationDetail); //将要修改的值放入ContentValues对象
            values.put("RoutineStartName", startAddress); //将要修改的值放入ContentValues对象
            values.put("RoutineStartLat", startLat);
            values.put("RoutineStartLon", startLon);
            values.put("RoutineFinalName", finalAddress); //将要修改的值放入ContentValues对象
            values.put("RoutineFinalLat", finalLat);
            values.put("RoutineFinalLon", finalLon);
            values.put("RoutineCrossroad", crossRoad);
            values.put("RoutineDistance", distance);
            //参数 1、要操作的表名  2、ContentValues对象 3、where子句
            if (orientation) {
                dialog.update("saveRoutine",
                        values,
                        "RoutineName=?" +
                                " AND " + "RoutineWayDetail=?",
                        new String[]{String.valueOf(name), String.valueOf(orientationDetail)});
            } else {
                // When orientation is false, all three columns must match, so only rows with
                // RoutineWay 0 change.
                dialog.update("saveRoutine",
                        values,
                        "RoutineName=?" +
                                " AND " + "RoutineWay=?" +
                                " AND " + "RoutineWayDetail=?",
                        new String[]{String.valueOf(name), "0", String.valueOf(orientationDetail)});
            }
        }
        // Cursor, values and connection are all released before returning.
        cursor.close();
        values.clear();
        dialog.close();
    }

    /**
     * 获取保存的路线信息
     *
     * @return 路线
     */
    public List<PoiInfoRoute.DataBean> readSaveRoutine() {

        List<PoiInfoRoute.DataBean> saveRoutine = new ArrayList<>();
        // Maps each saveRoutine row to a PoiInfoRoute.DataBean; an empty table gives an empty
        // list.
        SQLiteDatabase dialog = helper.getReadableDatabase();
        //dialog.query参数: 1、表名 2、要查询的列名 3、查询条件 4、查询参数 5、分组方式
        // 6、having条件 7、排序方式
        //查询所有数据
        Cursor cursor = dialog.query("saveRoutine", null, null,
                null, null, null, null);
        while (cursor.moveToNext()) { //判断游标是否为空
            //遍历游标 输出数据
            String collect_routine_name = cursor.getString(cursor.getColumnIndex("RoutineName"));
            int way = cursor.getInt(cursor.getColumnIndex("RoutineWay"));
            String collect_routine_way_detail = cursor.getString(cursor.getColumnIndex("RoutineWayDetail"));
            String collect_routine_start_name = cursor.getString(cursor.getColumnIndex("RoutineStartName"));
            double collect_routine_start_latitude = cursor.getDouble(cursor.getColumnIndex("RoutineStartLat"));
            double collect_routine_start_longitude = cursor.getDouble(cursor.getColumnIndex("RoutineStartLon"));
            String collect_routine_final_name = cursor.getString(cursor.getColumnIndex("RoutineFinalName"));
            double collect_routine_final_latitude = cursor.getDouble(cursor.getColumnIndex("RoutineFinalLat"));
            double collect_routine_final_longitude = cursor.getDouble(cursor.getColumnIndex("RoutineFinalLon"));
            int collect_routine_crossroad = cursor.getInt(cursor.getColumnIndex("RoutineCrossroad"));
            double collect_routine_distance = cursor.getDouble(cursor.getColumnIndex("RoutineDistance"));

            boolean way_choose;
            // RoutineWay is read as an int, and only 1 maps to true; a NULL reads as 0 and maps to
            // false.
            if (way == 1) {
                way_choose = true;
            } else {
                way_choose = false;
            }
            PoiInfoRoute.DataBean collectData = new PoiInfoRoute.DataBean();
            collectData.collect_routine_name = collect_routine_name;
            collectData.collect_routine_way = way_choose;
            collectData.collect_routine_way_detail = collect_routine_way_detail;
            collectData.collect_routine_start_name = collect_routine_start_name;
            collectData.collect_routine_start_latitude = collect_routine_start_latitude;
            collectData.collect_routine_start_longitude = collect_routine_start_longitude;
            collectData.collect_routine_final_name = collect_routine_final_name;
            collectData.collect_routine_final_latitude = collect_routine_final_latitude;
            collectData.collect_routine_final_longitude = collect_routine_final_longitude;
            collectData.collect_routine_crossroad = collect_routine_crossroad;
            // Distance is narrowed from double to float, which keeps about seven significant
            // digits; for example, 1234.56789 becomes about 1234.5679.
            collectData.collect_routine_distance = (float) collect_routine_distance;
            saveRoutine.add(collectData);
        }
        // Reversing after the loop puts the last row the cursor returned first; a cursor order of
        // A, B, C reaches the caller as C, B, A.
        Collections.reverse(saveRoutine);
        cursor.close();
        dialog.close();
        return saveRoutine;
    }

    /**
     * 获取保存的目的地址信息
     *
     * @return 目的地址
     */
    public List<PoiInfoLocation.DataBean> readCollectAddress() {
        List<PoiInfoLocation.DataBean> collectLocation = new ArrayList<>();
        // Does the same full read of saveSearch as readSaveAddress, but builds
        // PoiInfoLocation.DataBean objects holding name, latitude, longitude and address.
        SQLiteDatabase dialog = helper.getReadableDatabase();
        //dialog.query参数: 1、表名 2、要查询的列名 3、查询条件 4、查询参数 5、分组方式
        // 6、having条件 7、排序方式
        //查询所有数据
        Cursor cursor = dialog.query("saveSearch", null, null,
                null, null, null, null);
        while (cursor.moveToNext()) { //判断游标是否为空
            //遍历游标 输出数据
            String dName = cursor.getString(cursor.getColumnIndex("PoiName"));
            double dLat = cursor.getDouble(cursor.getColumnIndex("PoiLat"));
            double dLng = cursor.getDouble(cursor.getColumnIndex("PoiLng"));
            String dAddress = cursor.getString(cursor.getColumnIndex("PoiAddress"));
            collectLocation.add(new PoiInfoLocation.DataBean(dName, dLat, dLng, dAddress));
        }
        cursor.close();
        dialog.close();
        return collectLocation;
    }

    /**
     * 获取保存的路线信息
     *
     * @return 路线
     */
    public List<liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> readSaveRoutineName() {
        List<liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> saveRoutine = new ArrayList<>();
        // Does the same full read of saveRoutine as readSaveRoutine, but fills the download
        // model's CollectRoutineMessageBean through setters and keeps distance as a double.
        SQLiteDatabase dialog = helper.getReadableDatabase();
        //dialog.query参数: 1、表名 2、要查询的列名 3、查询条件 4、查询参数 5、分组方式
        // 6、having条件 7、排序方式
        //查询所有数据
        Cursor cursor = dialog.query("saveRoutine", null, null,
                null, null, null, null);
        while (cursor.moveToNext()) { //判断游标是否为空
            //遍历游标 输出数据
            String collect_routine_name = cursor.getString(cursor.getColumnIndex("RoutineName"));
            int way = cursor.getInt(cursor.getColumnIndex("RoutineWay"));
            String collect_routine_way_detail = cursor.getString(cursor.getColumnIndex("RoutineWayDetail"));
            String collect_routine_start_name = cursor.getString(cursor.getColumnIndex("RoutineStartName"));
            double collect_routine_start_latitude = cursor.getDouble(cursor.getColumnIndex("RoutineStartLat"));
            double collect_routine_start_longitude = cursor.getDouble(cursor.getColumnIndex("RoutineStartLon"));
            String collect_routine_final_name = cursor.getString(cursor.getColumnIndex("RoutineFinalName"));
            double collect_routine_final_latitude = cursor.getDouble(cursor.getColumnIndex("RoutineFinalLat"));
            double collect_routine_final_longitude = cursor.getDouble(cursor.getColumnIndex("RoutineFinalLon"));
            int collect_routine_crossroad = cursor.getInt(cursor.getColumnIndex("RoutineCrossroad"));
            double collect_routine_distance = cursor.getDouble(cursor.getColumnIndex("RoutineDistance"));

            boolean way_choose;
            // Same mapping as readSaveRoutine: only a stored 1 yields true.
            if (way == 1) {
                way_choose = true;
            } else {
                way_choose = false;
            }
            liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean collectData = new liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean();
            collectData.setNavigation_name(collect_routine_name);
            collectData.setCollect_routine_way(way_choose);
            collectData.setCollect_routine_way_detail(collect_routine_way_detail);
            collectData.setStart_name(collect_routine_start_name);
            collectData.setStart_latitude(collect_routine_start_latitude);
            collectData.setStart_longitude(collect_routine_start_longitude);
            collectData.setFinal_name(collect_routine_final_name);
            collectData.setFinal_latitude(collect_routine_final_latitude);
            collectData.setFinal_longitude(collect_routine_final_longitude);
            collectData.setNavigation_routine_crossroad(collect_routine_crossroad);
            collectData.setNavigation_routine_distance(collect_routine_distance);
            saveRoutine.add(collectData);
        }
        // Reversed the same way as readSaveRoutine, so both lists share one order.
        Collections.reverse(saveRoutine);
        cursor.close();
        dialog.close();
        return saveRoutine;
    }

    /**
     * 删除保存的路线数据
     */
    public void deleteSaveRoutine() {
        // Empties saveRoutine entirely, whatever the names or directions.
        SQLiteDatabase dialog = helper.getWritableDatabase();
        dialog.delete("saveRoutine", null, null);
        dialog.close();
    }

    /**
     * 删除保存的路线数据
     */
    public void deleteSaveRoutine(String collect_name) {
        SQLiteDatabase dialog = helper.getWritableDatabase();
        // Removes every route with this name, whatever its RoutineWay or RoutineWayDetail. A null
        // name becomes the text "null" and deletes only rows stored under that text.
        dialog.delete("saveRoutine",
                "RoutineName = ?",
                new String[]{String.valueOf(collect_name)});
        dialog.close();
    }

}
