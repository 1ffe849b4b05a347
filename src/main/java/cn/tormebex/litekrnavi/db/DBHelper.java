/*
 * Defines the app's SQLite schema on top of SQLiteOpenHelper. A constructor fixes the database
 * file name and version. When the framework opens a database file that does not exist yet, it
 * calls onCreate, which runs createAllTables to build every table in one pass. Constructors that
 * take no name use DATABASE_NAME, and those that take no version use 3.
 */
package cn.tormebex.litekrnavi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Default file name for the one- and two-argument constructors; DatabaseUtils passes the same
     * literal text, so both reach one file.
     */
    public static final String DATABASE_NAME = "Kr_Navi_DataBase";

    public DBHelper(Context context) {
        // Delegates to the (Context, String) constructor, so the version ends up as 3.
        this(context, DATABASE_NAME);
    }

    public DBHelper(Context context, int version) {
        // Same file name with a version chosen by the caller; SQLiteOpenHelper rejects versions
        // below 1 with IllegalArgumentException.
        this(context, DATABASE_NAME, version);
    }

    // 覆盖构造函数
    public DBHelper(Context context, String dataBaseName, int version) {
        // A null factory makes SQLiteOpenHelper use its default cursor factory.
        super(context, dataBaseName, null, version);
    }

    public DBHelper(Context context, String dataBaseName) {
        // Fixed version 3: opening a file stored at a lower version calls onUpgrade, and opening
        // one stored at a higher version calls onDowngrade, which throws by default.
        super(context, dataBaseName, null, 3);
    }

    // 当第一次创建数据库的时候会调用，可以数据库初始化操作
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 数据库创建用户信息表
        createAllTables(db);
    }

    /**
     * Each CREATE TABLE lacks IF NOT EXISTS, so running this on a database that already has one of
     * these tables makes execSQL throw at that statement. Called from onCreate, it runs inside the
     * helper's transaction, so a failure rolls back the tables created before it. SQLite does not
     * enforce the VARCHAR lengths. AUTOINCREMENT keeps each _id from reusing the id of a deleted
     * row.
     */
    public void createAllTables(SQLiteDatabase db) {
        // 数据库创建用户信息表
        String createUserInfo = "CREATE TABLE userInfoTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, account VARCHAR(20),password VARCHAR(20),uid VARCHAR(40),nickname VARCHAR(20),inviteCode VARCHAR(10))";
        // The tables have no foreign keys or indexes beyond _id, so lookups by name or regionId
        // scan the table.
        db.execSQL(createUserInfo);

        //数据库创建保存地址信息表
        String createSaveSearch = "create table saveSearch(_id INTEGER PRIMARY KEY AUTOINCREMENT,PoiName VARCHAR(20), PoiLat Double,PoiLng Double,PoiAddress String)";
        db.execSQL(createSaveSearch);

        // 数据库创建查询地址表结构
        String createSearchHistory = "create table historySearch(_id INTEGER PRIMARY KEY AUTOINCREMENT,PoiName VARCHAR(20),PoiID VARCHAR ,PoiAddress VARCHAR(20) ,PoiLat Double ,PoiLng Double)";
        db.execSQL(createSearchHistory);

        //数据库创建步数信息表
        String createStepsNumber = "CREATE TABLE stepsTable(_id INTEGER PRIMARY KEY AUTOINCREMENT,date VARCHAR, steps INTEGER)";
        db.execSQL(createStepsNumber);

        //数据库创建自由行经过的地点表
        db.execSQL("CREATE TABLE freeWalkPoi(_id INTEGER PRIMARY KEY AUTOINCREMENT,RouteName VARCHAR,PoiName VARCHAR(30),PoiLat Double,PoiLng Double)");

        // 数据库创建新蓝牙Mac地址保存表
        db.execSQL("create table intoer_new_mac_address(_id INTEGER PRIMARY KEY AUTOINCREMENT, Mac String )");

        // 数据库创建精准查找poi表
        db.execSQL("CREATE TABLE findPoi(_id INTEGER PRIMARY KEY AUTOINCREMENT,PoiName VARCHAR,Latitude Double, Longitude Double,PoiID VARCHAR)");

        // 数据库创建自由行标记表
        db.execSQL("CREATE TABLE freeWalkSetKind(_id INTEGER PRIMARY KEY AUTOINCREMENT,SetKind VARCHAR)");

        // 数据库创建收藏路线表
        db.execSQL("create table saveRoutine(_id INTEGER PRIMARY KEY AUTOINCREMENT,RoutineName VARCHAR(20), RoutineWay boolean, RoutineWayDetail String, RoutineStartName String, RoutineStartLat Double, RoutineStartLon Double,RoutineFinalName String,RoutineFinalLat Double,RoutineFinalLon Double,RoutineCrossroad Integer,RoutineDistance Double)");

        // 数据库创建景区列表表
        db.execSQL("CREATE TABLE regionListTable(_id INTEGER PRIMARY KEY AUTOINCREMENT,regionId INTEGER,regionCity String,regionName VARCHAR(50), regionVersion VARCHAR(50),regionLongitude FLOAT,regionLatitude FLOAT,regionText String,regionPicture String)");

        // 数据库创建景区信息表
        db.execSQL("CREATE TABLE regionDetailPoiTable(_id INTEGER PRIMARY KEY AUTOINCREMENT,regionId INTEGER,regionType INTEGER,pioId VARCHAR(20),pioLatitude FLOAT, pioLongitude FLOAT,poiNameBluetooth INTEGER,poiName  VARCHAR(50))");

        // 数据库创建景区信息表
        db.execSQL("CREATE TABLE regionDetailRelationTable(_id INTEGER PRIMARY KEY AUTOINCREMENT,regionId INTEGER, poiStart VARCHAR(20), poiEnd VARCHAR(20), poiDistance INTEGER,sceneNumber INTEGER ,linkRoadName VARCHAR(20))");

        // 数据库创建景区信息表
        db.execSQL("CREATE TABLE regionDetailSceneTable(_id INTEGER PRIMARY KEY AUTOINCREMENT,regionId INTEGER, regionDescription VARCHAR(40),pioId VARCHAR(20),pioLatitude FLOAT, pioLongitude FLOAT,poiNameBluetooth INTEGER,poiDefault INTEGER, poiName VARCHAR(50))");

        // 数据库景区分享路线表
        db.execSQL("CREATE TABLE regionShareRoutineListTable(_id INTEGER PRIMARY KEY AUTOINCREMENT,regionId INTEGER, poiDescription VARCHAR(40),poiSound VARCHAR(20),pioLatitude FLOAT, pioLongitude FLOAT,poiOrder INTEGER,poiType INTEGER, poiName VARCHAR(50),poiNode boolean)");

        // 数据库智慧公园第一次参加表
        db.execSQL("CREATE TABLE wisdomParkFirstJoin(_id INTEGER PRIMARY KEY AUTOINCREMENT,regionName VARCHAR(50), firstJoin INTEGER)");
    }

    // 当版本号发生变化会调用该方法
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
