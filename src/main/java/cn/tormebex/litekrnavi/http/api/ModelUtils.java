/*
 * Turns each server endpoint into one static call that fills a HashMap with the request fields,
 * builds a body from it with a RetrofitClient helper, calls the matching method on the shared API
 * service, and subscribes the caller's Observer to the Observable that RetrofitClient.ApiSubscribe
 * returns. The Observer alone receives the ResponseBody or the error; nothing is returned or
 * stored here. Most methods first read the stored original token from SpUtils and the app version
 * and an int timestamp from MyUtils. They then hash token + version + timestamp + "Android" with
 * RetrofitClient.md5 and send that digest next to the plain token, timestamp, version and
 * mobile_type. The other methods send only their own fields, and each endpoint keeps its own body
 * builder: getRequestBody, getRequestBodyFromMap or, once, getGlassesRequestBodyFromMap. No call
 * here needs an earlier one, although some fields, such as a share id or a prepay id, come from
 * earlier responses the caller handles.
 */
package cn.tormebex.litekrnavi.http.api;

import android.text.TextUtils;

import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineDetailInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineTaceOrTurnsInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.MemoryRoutineVoiceBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadCollectRoutineModel;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoLocation;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoRoute;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observer;

/**
 * Has no fields and only static methods, so calls share no state inside this class. Each
 * invocation reads its own timestamp, version and token, builds a fresh map and starts an
 * independent request.
 */
public class ModelUtils {
    /**
     * 实现留言功能，向开发者反馈及提议
     *
     * @param user_account 用户账号
     * @param message_type 留言类型
     * @param observer     观察者
     */
    public static void liteKrnaviSendMessage(String user_account, int message_type, Observer<ResponseBody> observer) {
        // Timestamp and version are read once into locals before the map is built. No access token
        // is read or hashed here, so this request does not depend on anything stored in SpUtils.
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        //创建map集合，以键值对的方式存储信息
        Map<String, Object> map = new HashMap<>();
        map.put("user_account", user_account);
        // message_type is an int and is boxed to Integer when put into the Object-valued map. How
        // numbers are written into the body is decided by getRequestBody, not here.
        map.put("message_type", message_type);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // The literal "Android" is the platform tag. In the token-carrying methods below, the same
        // literal also closes the hashed string, so the two must stay in step if either ever
        // changes.
        map.put("mobile_type", "Android");

        // The service call only creates an Observable from the body. ApiSubscribe wraps it, and
        // the request's outcome reaches the caller only through the observer passed to subscribe.
        // onNext gets the raw ResponseBody, and parsing it is the observer's job. The Subscription
        // that subscribe returns is not kept here.
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviSendMessage(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载app版本信息，供用户更新
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadAppVersion(Observer<ResponseBody> observer) {
        // The original token is fetched from SpUtils on every call, so a token saved after login
        // is used by the next request with no extra setup. A null token is not rejected here, and
        // Java string concatenation would then hash the text "null" in its place.
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        // The digest input is plain concatenation with no separators: token, then version, then
        // the decimal text of the timestamp, then "Android". For example, token "u1", version
        // "2.3" and timestamp 1700000000 give the string "u12.31700000000Android". The order of
        // these four parts is part of the contract, and swapping any two changes the digest.
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");

        Map<String, Object> map = new HashMap<>();
        // The digest and the plain original token travel together in one body, so the receiver
        // gets both the hash and the token it was built from.
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        // The timestamp written here is the same local used in the hash above. Calling getTimetemp
        // again at this point could return a later value and make the sent timestamp disagree with
        // the one inside access_token.
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadAppVersion(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 用户注册
     *
     * @param user_account 用户账号
     * @param observer     观察者
     */
    public static void liteKrnaviUserRegister(String user_account, Observer<ResponseBody> observer) {
        // Registration sends only the account, version, timestamp and platform tag. It neither
        // reads nor sends any token fields.
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        //创建map集合，以键值对的方式存储信息
        Map<String, Object> map = new HashMap<>();
        map.put("user_account", user_account);
        map.put("version", version);
        map.put("timestamp", timestamp);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUserRegister(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 用户登录功能
     *
     * @param user_account 用户输入的账号
     * @param observer     观察者
     */
    public static void liteKrnaviUserLogin(String user_account, Observer<ResponseBody> observer) {
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        // Login adds the phone's system description from MyUtils.getPhoneSystem under
        // mobile_system. The region-code upload further down fills the same key from
        // MyUtils.getSystemVersion instead, so the two requests may carry different text for it.
        String mobile_system = MyUtils.getPhoneSystem();
        //创建map集合，以键值对的方式存储信息
        Map<String, Object> map = new HashMap<>();
        map.put("user_account", user_account);
        map.put("mobile_system", mobile_system);
        map.put("version", version);
        map.put("timestamp", timestamp);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUserLogin(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传待推送的设备标识，供服务器后台对设备进行推送
     *
     * @param mobile_token 设备标识
     * @param observer     观察者
     */
    public static void liteKrnaviUploadMobileToken(String mobile_token, Observer<ResponseBody> observer) {
        //创建map集合，以键值对的方式存储信息
        Map<String, Object> map = new HashMap<>();
        // The push identifier is the only field. No version, timestamp or token is added, and the
        // body goes through getRequestBodyFromMap rather than getRequestBody.
        map.put("mobile_token", mobile_token);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadMobileToken(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 下载用户在服务器上的等级
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadUserLevel(Observer<ResponseBody> observer) {
        // Here the timestamp is read before the version, unlike in some other methods. This does
        // not matter, because the concatenation order on the hashing line alone fixes the digest
        // input.
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadUserLevel(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传用户收藏的位置
     *
     * @param collect_locate_name      位置名称
     * @param collect_locate_address   位置地址
     * @param collect_locate_longitude 位置经度
     * @param collect_locate_latitude  位置纬度
     * @param observer                 观察者
     */
    public static void liteKrnaviUploadCollectLocate(String collect_locate_name, String collect_locate_address,
                                                     float collect_locate_longitude, float collect_locate_latitude,
                                                     Observer<ResponseBody> observer) {
        // The token, version and timestamp are gathered first because the hash needs all three
        // before the map can be filled. The location fields that follow do not take part in the
        // hash.
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("collect_locate_name", collect_locate_name);
        map.put("collect_locate_address", collect_locate_address);
        // Longitude and latitude arrive as float and are boxed to Float. A float keeps about seven
        // significant digits, so a coordinate such as 116.397128 may lose its last decimal before
        // it is ever put into the map.
        map.put("collect_locate_longitude", collect_locate_longitude);
        map.put("collect_locate_latitude", collect_locate_latitude);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadCollectLocate(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载用户收藏的位置信息
     *
     * @param page_size  指定查询的数量
     * @param page_index 指定查询第几页的数据
     * @param observer   观察者
     */
    public static void liteKrnaviDownloadCollectLocate(int page_size, int page_index, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        // TextUtils.isEmpty is true for both null and a zero-length string. In either case the
        // method returns before any request is built, so the observer gets no callback at all and
        // the caller must not wait on it.
        if (TextUtils.isEmpty(access_token_original)) return;
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // page_size and page_index are passed as given. Zero, negative or very large values are
        // not checked or clamped here and reach the body unchanged.
        map.put("page_size", page_size);
        map.put("page_index", page_index);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadCollectLocate(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 删除收藏的位置
     *
     * @param collect_locate_name 位置名称
     * @param observer            观察者
     */
    public static void liteKrnaviDeleteCollectLocate(String collect_locate_name, Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        // Deletion sends only the location name, with no token fields and no coordinates. If two
        // saved locations share a name, this body carries nothing else to tell them apart.
        map.put("collect_locate_name", collect_locate_name);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDeleteCollectLocate(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 上传收藏的路线
     *
     * @param collect_routine_name                 路线名称
     * @param collect_routine_way                  是否是路线
     * @param collect_routine_way_detail           路线具体内容
     * @param collect_routine_start_name           导航起点名称
     * @param collect_routine_start_longitude      起点经度
     * @param collect_routine_start_latitude       起点纬度
     * @param collect_routine_final_name           目的地名称
     * @param collect_routine_final_longitude      目的地经度
     * @param collect_routine_final_latitude       目的地纬度
     * @param collect_routine_distance             路线距离
     * @param collect_routine_crossroad            路线路口数
     * @param liteKrnaviUploadCollectRoutineObserver 观察者
     */
    public static void liteKrnaviUploadCollectRoutine(String collect_routine_name, boolean collect_routine_way, String collect_routine_way_detail,
                                                      String collect_routine_start_name, float collect_routine_start_longitude, float collect_routine_start_latitude,
                                                      String collect_routine_final_name, float collect_routine_final_longitude, float collect_routine_final_latitude,
                                                      float collect_routine_distance, int collect_routine_crossroad,
                                                      Observer<ResponseBody> liteKrnaviUploadCollectRoutineObserver) {
        // The routine upload builds the same token fields first. The eleven routine values are not
        // part of the hash and only follow in the map.
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("collect_routine_name", collect_routine_name);
        // collect_routine_way is a boolean and is boxed to Boolean. The delete method below sends
        // the routine name, this flag and the way detail under the same three keys.
        map.put("collect_routine_way", collect_routine_way);
        map.put("collect_routine_way_detail", collect_routine_way_detail);
        map.put("collect_routine_start_name", collect_routine_start_name);
        map.put("collect_routine_start_longitude", collect_routine_start_longitude);
        map.put("collect_routine_start_latitude", collect_routine_start_latitude);
        map.put("collect_routine_final_name", collect_routine_final_name);
        map.put("collect_routine_final_longitude", collect_routine_final_longitude);
        map.put("collect_routine_final_latitude", collect_routine_final_latitude);
        // The distance is a float and the crossroad count an int. Neither is checked for negative
        // values here.
        map.put("collect_routine_distance", collect_routine_distance);
        // HashMap keeps no insertion order, so the order of these put calls has no effect on the
        // body. A repeated key would overwrite the earlier value, which is why every key here is
        // distinct.
        map.put("collect_routine_crossroad", collect_routine_crossroad);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadCollectRoutine(RetrofitClient.getRequestBody(map)))
                .subscribe(liteKrnaviUploadCollectRoutineObserver);
    }

    /**
     * 下载收藏的路线
     *
     * @param page_size  请求数量
     * @param page_index 请求第几页
     * @param observer   观察者
     */
    public static void liteKrnaviDownloadCollectRoutine(int page_size, int page_index, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        // Same guard as in the location download: a null or empty stored token means no request
        // and no observer callback.
        if (TextUtils.isEmpty(access_token_original)) return;
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("page_size", page_size);
        // Paging values are forwarded unchecked, exactly as in the collected-location download.
        map.put("page_index", page_index);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadCollectRoutine(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 删除收藏的路线
     *
     * @param dataBean 收藏路线返回的信息
     * @param observer 观察者
     */
    public static void liteKrnaviDeleteCollectRoutine(liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean dataBean,
                                                      Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        // The routine is identified by three values taken from a bean of the downloaded
        // collected-routine list. The name comes from getNavigation_name, and the way flag and way
        // detail come from their own getters. A null dataBean throws NullPointerException on this
        // line, before any request is made.
        map.put("collect_routine_name", dataBean.getNavigation_name());
        map.put("collect_routine_way", dataBean.getCollect_routine_way());
        map.put("collect_routine_way_detail", dataBean.getCollect_routine_way_detail());
        // No token fields are added for this delete, and the body goes through
        // getRequestBodyFromMap.
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDeleteCollectRoutine(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 上传用户查找的位置记录
     *
     * @param find_locate_poi_id    位置id
     * @param find_locate_name      位置名称
     * @param find_locate_address   位置地址
     * @param find_locate_longitude 位置经度
     * @param find_locate_latitude  位置纬度
     * @param observer              观察者
     */
    public static void liteKrnaviUploadFindLocate(String find_locate_poi_id, String find_locate_name, String find_locate_address,
                                                  float find_locate_longitude, float find_locate_latitude,
                                                  Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // The POI id is sent as a string beside the name, address and coordinates. None of these
        // are part of the hashed value.
        map.put("find_locate_poi_id", find_locate_poi_id);
        map.put("find_locate_name", find_locate_name);
        map.put("find_locate_address", find_locate_address);
        map.put("find_locate_longitude", find_locate_longitude);
        map.put("find_locate_latitude", find_locate_latitude);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadFindLocate(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载用户查找的位置记录
     *
     * @param page_size  每页数量
     * @param page_index 页号
     * @param observer   观察者
     */
    public static void liteKrnaviDownloadFindLocate(int page_size, int page_index, Observer<ResponseBody> observer) {
        // Unlike the collected-location and collected-routine downloads, this search-history
        // download has no empty-token guard. It always builds and sends the request, whatever
        // token is stored.
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("page_size", page_size);
        // page_size and page_index go into the body unchanged.
        map.put("page_index", page_index);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadFindLocate(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传用户行走的步数
     *
     * @param user_step_count 步数
     * @param observer        观察者
     */
    public static void KrnaviUploadUserStep(int user_step_count, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        // The step count is the only field beyond the common token fields. It is an int and is not
        // checked for zero or negative values here.
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();

        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // user_step_count is boxed to Integer. No summing or limit is applied before upload.
        map.put("user_step_count", user_step_count);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadUserStep(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传用户收藏的多个地点
     *
     * @param collect_locate_list 多个地点
     * @param observer            观察者
     */
    public static void liteKrnaviUploadCollectMultiLocate(List<PoiInfoLocation.DataBean> collect_locate_list, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // The caller's list object itself is placed in the map under collect_locate_list. It is
        // turned into body content inside getRequestBody during this call, and an empty or null
        // list is passed through without any check.
        map.put("collect_locate_list", collect_locate_list);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadCollectMultiLocate(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传用户收藏的多个路线
     *
     * @param collect_routine_list 多个路线
     * @param observer             观察者
     */
    public static void liteKrnaviUploadCollectMultiRoutine(List<PoiInfoRoute.DataBean> collect_routine_list, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // Same pattern as the multi-location upload, with the route beans placed as one list value
        // under collect_routine_list.
        map.put("collect_routine_list", collect_routine_list);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadCollectMultiRoutine(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载眼镜订单信息
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadGlassesOrder(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        // The order download sends only the common token fields. Which orders come back depends on
        // the account behind the token.
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadGlassesOrder(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 开启眼镜支付功能
     *
     * @param observer 观察者
     */
    public static void liteKrnaviGlassesPaymentOpen(Observer<ResponseBody> observer) {
        // The map stays empty, so this body carries no token, version or timestamp. It still goes
        // through getRequestBody rather than getRequestBodyFromMap.
        Map<String, Object> map = new HashMap<>();
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviGlassesPaymentOpen(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 获取眼镜发货时间
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadGlassesDeliverTime(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        // The delivery-time request sends only the common token fields, with no product id.
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadGlassesDeliverTime(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 查询订单支付状态
     *
     * @param order    订单号
     * @param observer 观察者
     */
    public static void liteKrnaviQueryPay(String order, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // The order number goes under the key "order" exactly as passed. It is not checked for
        // null or blank here.
        map.put("order", order);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviQueryPay(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 支付宝签名
     *
     * @param promo_code    折扣码
     * @param glasses_id    眼镜id
     * @param order_name    联系人
     * @param order_tel     联系手机
     * @param order_address 联系地址
     * @param order_amount  数量
     * @param observer      观察者
     */
    public static void liteKrnaviSignAliPay(String promo_code, int glasses_id, String order_name, String order_tel, String order_address, int order_amount,
                                            Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        // The payment signature request hashes only the common parts. The order details that
        // follow are sent in the clear next to the digest, not inside it.
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("order_name", order_name);
        map.put("order_tel", order_tel);
        map.put("order_address", order_address);
        // order_amount and glasses_id are ints, and promo_code may be any string the caller
        // passes. This method does not check the promo code first; a separate promo-code check
        // method exists further down.
        map.put("order_amount", order_amount);
        map.put("glasses_id", glasses_id);
        map.put("promo_code", promo_code);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviSignAliPay(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 获取微信签名
     *
     * @param promo_code       折扣码
     * @param glasses_id       眼镜id
     * @param order_name       联系人
     * @param order_tel        联系手机
     * @param order_address    联系地址
     * @param order_amount     数量
     * @param spbill_create_ip ip地址
     * @param observer         观察者
     */
    public static void liteKrnaviSignWechatPay(String promo_code, int glasses_id, String order_name, String order_tel, String order_address, int order_amount,
                                               String spbill_create_ip, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("order_name", order_name);
        map.put("order_tel", order_tel);
        map.put("order_address", order_address);
        map.put("order_amount", order_amount);
        // spbill_create_ip is the one field this request adds compared with the Alipay signature
        // request. The other order fields use the same keys.
        map.put("spbill_create_ip", spbill_create_ip);
        map.put("glasses_id", glasses_id);
        map.put("promo_code", promo_code);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviSignWechatPay(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 获取微信签名
     *
     * @param prepay_id 微信生成的订单
     * @param observer  观察者
     */
    public static void liteKrnaviSignPrepayidWechatPay(String prepay_id, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // The key is "prepayid" with no underscore, unlike the parameter name prepay_id. The key
        // text is what the body carries, so it must not be renamed to match the parameter.
        map.put("prepayid", prepay_id);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviSignPrepayidWechatPay(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载设备绑定
     *
     * @param observer Krnavi设备判断观察者
     */
    public static void liteKrnaviDownloadBindingDevice(Observer<ResponseBody> observer) {
        // An empty map is passed through getRequestBodyFromMap, so this request sends no fields of
        // its own.
        Map<String, Object> map = new HashMap<>();
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadBindingDevice(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 设备绑定请求
     *
     * @param kr_device eq码
     * @param observer  绑定请求观察者
     */
    public static void liteKrnaviDeviceStartBinding(String kr_device, Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        // Starting a binding sends only kr_device through getRequestBodyFromMap. The
        // request-binding method below sends the same kr_device together with the common token
        // fields through getRequestBody.
        map.put("kr_device", kr_device);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDeviceStartBinding(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 设备绑定请求
     *
     * @param kr_device eq码
     * @param observer  绑定请求观察者
     */
    public static void liteKrnaviDeviceRequestBinding(String kr_device, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // kr_device is added after the common token fields and is not part of the hash.
        map.put("kr_device", kr_device);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDeviceRequestBinding(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }


    /**
     * 眼镜解绑
     *
     * @param kr_device eq码
     * @param observer  解绑请求观察者
     */
    public static void liteKrnaviDeviceRemoveBinding(String kr_device, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // The unbinding body has the same shape as the binding request above: common token fields
        // plus kr_device, built with getRequestBody.
        map.put("kr_device", kr_device);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDeviceRemoveBinding(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载眼镜版本
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadGlassesVersion(Observer<ResponseBody> observer) {
        // An empty map through getRequestBodyFromMap, so the request sends no fields of its own.
        Map<String, Object> map = new HashMap<>();
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadGlassesVersion(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 下载自定义区域列表
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadDefineRegionList(Observer<ResponseBody> observer) {
        Map map = new HashMap<>();
        map.put("",null);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadDefineRegionList(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载自定义区域详情
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadDefineRegionDetail(int region_id, Observer<ResponseBody> observer) {
        Map map = new HashMap<>();
        // region_id is boxed to Integer inside a raw Map. Detail and info requests send the same
        // single key and differ only in the service method they call.
        map.put("region_id",region_id);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadDefineRegionDetail(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载自定义区域信息
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadDefineRegionInfo(int region_id, Observer<ResponseBody> observer) {
        Map map = new HashMap<>();
        map.put("region_id",region_id);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadDefineRegionInfo(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载记忆线路列表
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadMemoryRoutineList(Observer<ResponseBody> observer) {
        // The memory-route list request passes an empty map through getRequestBodyFromMap.
        Map<String, Object> map = new HashMap<>();
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadMemoryRoutineList(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 删除记忆路线
     *
     * @param memory_routine_name 路线名称
     * @param observer            观察者
     */
    public static void liteKrnaviDeleteMemoryRoutine(String memory_routine_name, Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        // Memory routes are addressed by name alone. Delete, download, upload, voice and rename
        // calls all key on memory_routine_name, so the name a caller passes must match the stored
        // one exactly.
        map.put("memory_routine_name", memory_routine_name);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDeleteMemoryRoutine(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 下载记忆路线中合并后的数据
     *
     * @param memory_routine_name 路线名称
     * @param observer            观察者
     */
    public static void liteKrnaviDownloadMemoryRoutineMergedData(String memory_routine_name, Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("memory_routine_name", memory_routine_name);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadMemoryRoutineMergedData(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 申请一个记忆路线
     *
     * @param memory_routine_name 路线名称
     * @param observer            观察者
     */
    public static void liteKrnaviMemoryRoutineRequestName(String memory_routine_name, Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        // Requesting a new route sends just the chosen name. Whatever the server replies about
        // that name arrives only through the observer.
        map.put("memory_routine_name", memory_routine_name);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviMemoryRoutineRequestName(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 下载记忆路线中未加工的数据
     *
     * @param memory_routine_name 路线名称
     * @param observer            观察者
     */
    public static void liteKrnaviDownloadMemoryRoutineRawData(String memory_routine_name, Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        // The raw-data download uses the same single-key body as the merged-data download. Only
        // the service method differs.
        map.put("memory_routine_name", memory_routine_name);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadMemoryRoutineRawData(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 上传记忆路线中未加工的轨迹和转向数据
     *
     * @param memory_routine_name 路线名称
     * @param observer            观察者
     */
    public static void liteKrnaviUploadMemoryRoutineRawData(String memory_routine_name, ArrayList<MemoryRoutineTaceOrTurnsInfo> memory_routine_trace_list,
                                                            ArrayList<MemoryRoutineTaceOrTurnsInfo> memory_routine_turn_list,
                                                            Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("memory_routine_name", memory_routine_name);
        // The lists are stored under memory_routine_trace and memory_routine_turn, without the
        // "_list" suffix of the parameter names. The key text is what the body carries.
        map.put("memory_routine_trace", memory_routine_trace_list);
        map.put("memory_routine_turn", memory_routine_turn_list);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadMemoryRoutineRawData(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 上传记忆路线中合并后的数据
     *
     * @param memory_routine_name 路线名称
     * @param observer            观察者
     */
    public static void liteKrnaviUploadMemoryRoutineMergedData(String memory_routine_name, float memory_routine_distance,
                                                               ArrayList<MemoryRoutineDetailInfo> memory_routine_detail_list,
                                                               Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("memory_routine_name", memory_routine_name);
        // The total distance is a float boxed to Float, and the detail list is placed as one value
        // under memory_routine_detail.
        map.put("memory_routine_distance", memory_routine_distance);
        map.put("memory_routine_detail", memory_routine_detail_list);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadMemoryRoutineMergedData(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 上传记忆路线中语音数据
     *
     * @param memory_routine_name 路线名称
     * @param observer            观察者
     */
    public static void liteKrnaviUploadMobileMemoryRoutineMergedVoice(String memory_routine_name, ArrayList<MemoryRoutineVoiceBean> memory_routine_voice_list,
                                                                      Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("memory_routine_name", memory_routine_name);
        // Unlike the trace and turn uploads, this key keeps the "_list" suffix:
        // memory_routine_voice_list.
        map.put("memory_routine_voice_list", memory_routine_voice_list);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadMobileMemoryRoutineMergedVoice(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 下载记忆路线中语音数据
     *
     * @param memory_routine_name 路线名称
     * @param observer            观察者
     */
    public static void liteKrnaviDownloadMobileMemoryRoutineMergedVoice(String memory_routine_name, Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        // The voice download is keyed only by route name, just like the other memory-route
        // downloads.
        map.put("memory_routine_name", memory_routine_name);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadMobileMemoryRoutineMergedVoice(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 修改记忆路线名称
     *
     * @param memory_routine_name     路线名称
     * @param memory_routine_new_name 新名称
     * @param observer                观察者
     */
    public static void liteKrnaviRenameMemoryRoutine(String memory_routine_name, String memory_routine_new_name, Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("memory_routine_name", memory_routine_name);
        // The new name is sent under "new_memory_routine_name", a different word order from the
        // parameter. The old name under memory_routine_name selects which route is renamed.
        map.put("new_memory_routine_name", memory_routine_new_name);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviRenameMemoryRoutine(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 检测自定义区域是否有票
     *
     * @param region_id 区域id
     * @param observer  观察者
     */
    public static void liteKrnaviDownloadDefineAreaTicketExist(int region_id, Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        // The ticket check sends only region_id, boxed to Integer, through getRequestBodyFromMap.
        map.put("region_id", region_id);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadDefineAreaTicketExist(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 上传激活码是否有效
     *
     * @param ticket_code 激活码
     * @param region_id   区域id
     * @param observer    观察者
     */
    public static void liteKrnaviUploadTicketCodeExist(String ticket_code, int region_id, Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        // The code and region are sent together. The same ticket_code can therefore be checked
        // against different regions by changing region_id.
        map.put("ticket_code", ticket_code);
        map.put("region_id", region_id);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadTicketCodeExist(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }


    /**
     * 检查可用亲友号
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadRelativeAvaliableNumber(Observer<ResponseBody> observer) {
        // An empty map is passed through getRequestBodyFromMap. The request itself carries no
        // identity fields.
        Map<String, Object> map = new HashMap<>();
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadRelativeAvaliableNumber(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 下载亲友号数据
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadBlindRelativeTel(Observer<ResponseBody> observer) {
        // This request also passes an empty map, exactly like the available-number request above.
        Map<String, Object> map = new HashMap<>();
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadBlindRelativeTel(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }

    /**
     * 上传亲友号数据
     *
     * @param volunteer_account 志愿者账号
     * @param given_name        别名
     * @param observer          观察者
     */
    public static void liteKrnaviUploadRelativeTel(String volunteer_account, String given_name, Observer<ResponseBody> observer) {
        Map<String, Object> map = new HashMap<>();
        // volunteer_account and given_name are both sent as strings, without any format or empty
        // check here.
        map.put("volunteer_account", volunteer_account);
        map.put("given_name", given_name);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadRelativeTel(RetrofitClient.getRequestBodyFromMap(map)))
                .subscribe(observer);
    }


    /**
     * 下载眼镜的价格和发货时间
     *
     * @param glasses_id 请求的眼镜id
     * @param observer   观察者
     */
    public static void liteKrnaviDownloadGlassesPriceAndDeliverTime(int glasses_id, Observer<ResponseBody> observer) {
        // The map stays empty, and glasses_id is handed to getGlassesRequestBodyFromMap as a
        // separate argument instead of being put into the map. How it ends up in the body is
        // decided there.
        Map<String, Object> map = new HashMap<>();
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadGlassesPriceAndDeliverTime(RetrofitClient.getGlassesRequestBodyFromMap(map, glasses_id)))
                .subscribe(observer);
    }

    /**
     * 上传用户使用时间
     *
     * @param use_time 用户使用时间
     * @param observer 观察者
     */
    public static void liteKrnaviUploadUseTime(int use_time, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        // The usage-time upload uses the common token recipe. use_time is appended to the map
        // afterwards and is not part of the hash.
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // use_time is an int and is forwarded as given, so zero or negative values are not
        // filtered here.
        map.put("use_time", use_time);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadUseTime(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }


    /**
     * 上传记录app按键状态
     *
     * @param button_name   按键名称
     * @param button_status 当前状态
     * @param observer      观察者
     */
    public static void liteKrnaviUploadAppButtonUse(String button_name, boolean button_status, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // The button name and its boolean status are added after the common fields. The status is
        // boxed to Boolean.
        map.put("button_name", button_name);
        map.put("button_status", button_status);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadAppButtonUse(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传记录用户使用的记忆路线
     *
     * @param routine_name 路线名称
     * @param observer     观察者
     */
    public static void liteKrnaviUploadMemoryRoutineUse(String routine_name, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // The route name goes under "routine_name", not the memory_routine_name key used by the
        // memory-route endpoints above.
        map.put("routine_name", routine_name);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadMemoryRoutineUse(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 搜索用户是否有新年回馈活动
     *
     * @param observer 观察者
     */
    public static void liteKrnaviUploadNewYearActivity(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        // This request and the next two new-year requests build identical bodies from the common
        // token fields. Only the service method called differs.
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadNewYearActivity(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 搜索用户是否已参与新年回馈活动
     *
     * @param observer 观察者
     */
    public static void liteKrnaviRequestNewYearActivity(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviRequestNewYearActivity(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 用户参加新年回馈活动
     *
     * @param code     邀请码
     * @param observer 观察者
     */
    public static void liteKrnaviJoinNewYearActivity(String code, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // The joining request adds the invitation code under "code" and does no check of its own
        // before sending.
        map.put("code", code);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviJoinNewYearActivity(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 新年活动结束倒计时
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadNewYearActivityOverTime(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        // The countdown request carries only the common token fields, so any remaining time is
        // read from the observer's ResponseBody.
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadNewYearActivityOverTime(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 判断用户账号目前所有绑定的KrDevice是否有购买眼镜
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadWhetherBuyGlasses(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        // The purchase check sends the common token fields only, with no device list. The devices
        // are not named in the request.
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadWhetherBuyGlasses(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 支付宝签名
     *
     * @param order_name       联系人
     * @param order_tel        联系手机
     * @param order_address    联系地址
     * @param venus_amount     venus眼镜数量
     * @param intoer_amount    intoer眼镜数量
     * @param activity_type    回馈活动类型
     * @param observer         观察者
     */
    public static void liteKrnaviBuyGlassesActivityAliPay(String order_name, String order_tel, String order_address, int venus_amount, int intoer_amount,
                                                             int activity_type, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("order_name", order_name);
        map.put("order_tel", order_tel);
        map.put("order_address", order_address);
        // The quantities for the two glasses models and activity_type are ints. Unlike the
        // single-item signature requests, no glasses_id or promo_code is sent here.
        map.put("venus_amount", venus_amount);
        map.put("intoer_amount", intoer_amount);
        map.put("activity_type", activity_type);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviBuyGlassesActivityAliPay(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 微信支付签名
     *
     * @param spbill_create_ip    ip地址
     * @param order_name          联系人
     * @param order_tel           联系手机
     * @param order_address       联系地址
     * @param venus_amount        venus眼镜数量
     * @param intoer_amount       intoer眼镜数量
     * @param activity_type       回馈活动类型
     * @param observer            观察者
     */
    public static void liteKrnaviBuyGlassesActivityFirstSignWechatPay(String spbill_create_ip,String order_name,String order_tel,String order_address,
                                                                      int venus_amount, int intoer_amount,
                                                                      int activity_type, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // spbill_create_ip is the field this request adds compared with the activity Alipay
        // request. The other keys match that method.
        map.put("spbill_create_ip", spbill_create_ip);
        map.put("order_name", order_name);
        map.put("order_tel", order_tel);
        map.put("order_address", order_address);
        map.put("venus_amount", venus_amount);
        map.put("intoer_amount", intoer_amount);
        map.put("activity_type", activity_type);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviBuyGlassesActivityFirstSignWechatPay(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 根据账号列表返回是否注册了KRAPP账号的列表
     *
     * @param account_list 账号列表
     * @param observer     观察者
     */
    public static void liteKrnaviDownloadAccountListWhetherRegister(String[] account_list,
                                                                             Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // The String array is put into the map as one value. A null or empty array is not checked
        // here and is passed to getRequestBody as is.
        map.put("account_list", account_list);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadAccountListWhetherRegister(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传发起位置共享
     *
     * @param initiate_method    位置共享方式
     * @param receiver           共享位置接受对象
     * @param initiate_longitude 初始位置经度
     * @param initiate_latitude  初始位置纬度
     * @param observer           观察者
     */
    public static void liteKrnaviInitiateLocateShare(int initiate_method, String receiver, float initiate_longitude, float initiate_latitude,
                                                     Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // initiate_method is an int and receiver a string. Neither value is interpreted or checked
        // here.
        map.put("initiate_method", initiate_method);
        map.put("receiver", receiver);
        map.put("initiate_longitude", initiate_longitude);
        // The sharer's starting coordinates are floats and are not included in the hash.
        map.put("initiate_latitude", initiate_latitude);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviInitiateLocateShare(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 位置共享接受方的接受和拒绝与位置返回
     *
     * @param locate_share_id     位置共享id，由位置共享发起时服务器返回
     * @param receiver_longitude 接收者经度
     * @param receiver_latitude  接收者纬度
     * @param observer            观察者
     */
    public static void liteKrnaviReceiveLocateShare(String locate_share_id, float receiver_longitude, float receiver_latitude,
                                                         Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("locate_share_id", locate_share_id);
        map.put("receiver_longitude", receiver_longitude);
        // The receiver's answer carries its own coordinates together with the share id. This body
        // has no separate accept or decline field.
        map.put("receiver_latitude", receiver_latitude);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviReceiveLocateShare(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 发起者与接受者上传自己的位置信息
     *
     * @param locate_share_id     位置共享id，由位置共享发起时服务器返回
     * @param initiate_or_receiver 发起or接收者
     * @param longitude          经度
     * @param latitude           纬度
     * @param observer            观察者
     */
    public static void liteKrnaviUpdateLocateShare(String locate_share_id, int initiate_or_receiver, float longitude, float latitude,
                                                         Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("locate_share_id", locate_share_id);
        // initiate_or_receiver is an int that this code does not interpret. Its meaning is agreed
        // between the caller and the server.
        map.put("initiate_or_receiver", initiate_or_receiver);
        map.put("longitude", longitude);
        // Plain "longitude" and "latitude" keys are used here, unlike the initiate_ and receiver_
        // prefixed keys in the two share methods above.
        map.put("latitude", latitude);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUpdateLocateShare(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 结束位置共享
     *
     * @param observer 观察者
     */
    public static void liteKrnaviFinishLocateShare(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // Ending a share sends no locate_share_id; the body holds only the common token fields.
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviFinishLocateShare(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 实时请求位置共享状态
     *
     * @param observer 观察者
     */
    public static void liteKrnaviRequestLocateShareStatus(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // The status request has the same token-only body as the finish request above.
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviRequestLocateShareStatus(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传设备的国家代码
     *
     * @param region_code 国家代码
     * @param observer    观察者
     */
    public static void liteKrnaviUploadRegionCode(String region_code, Observer<ResponseBody> observer) {
        MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        Map<String, Object> map = new HashMap<>();
        // The push identifier is read from SpUtils.getDeviceToken and sent under mobile_token, the
        // same key the mobile-token upload uses. There is no access token or timestamp in this
        // body.
        map.put("mobile_token", SpUtils.getDeviceToken());
        // mobile_system here comes from MyUtils.getSystemVersion. Login fills the same key from
        // getPhoneSystem.
        map.put("mobile_system", MyUtils.getSystemVersion());
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("region_code", region_code);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadRegionCode(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 是否有位置共享服务器推送
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadLocateSharePushExist(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // The push check carries only the common token fields.
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadLocateSharePushExist(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传用户的昵称
     *
     * @param user_nickname 昵称
     * @param observer      观察者
     */
    public static void liteKrnaviUploadUserNickname(String user_nickname, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // The nickname is sent as given, with no length or empty check here.
        map.put("user_nickname", user_nickname);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadUserNickname(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传用户的年龄
     *
     * @param user_age 年龄
     * @param observer 观察者
     */
    public static void liteKrnaviUploadUserAge(String user_age, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // user_age is a String, so any text the caller passes is sent unchanged, with no numeric
        // check here.
        map.put("user_age", user_age);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadUserAge(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传用户的性别
     *
     * @param user_sex 性别
     * @param observer 观察者
     */
    public static void liteKrnaviUploadUserSex(int user_sex, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // user_sex is an int and is boxed to Integer. Its coding is not defined in this class.
        map.put("user_sex", user_sex);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadUserSex(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传用户的资格
     *
     * @param user_qualification 资格
     * @param observer           观察者
     */
    public static void liteKrnaviUploadUserQualification(String user_qualification, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // The qualification string goes into the body as given.
        map.put("user_qualification", user_qualification);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadUserQualification(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传用户朋友号
     *
     * @param kr_friend 朋友号
     * @param observer  观察者
     */
    public static void liteKrnaviUploadKrFriendTel(String kr_friend, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // kr_friend is sent as a string after the common token fields.
        map.put("kr_friend", kr_friend);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadKrFriendTel(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载用户的朋友号列表
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadKrFriendList(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // The friend-list request has the token-only body, so the list comes back only through the
        // observer.
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadKrFriendList(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传别名信息
     *
     * @param kr_friend 朋友号
     * @param nickname  朋友昵称
     * @param observer  观察者
     */
    public static void liteKrnaviUploadKrFriendNickname(String kr_friend, String nickname, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("kr_friend", kr_friend);
        // The friend's number and the nickname for it travel together under kr_friend and
        // nickname.
        map.put("nickname", nickname);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadKrFriendNickname(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 完善用户信息，上传用户的视力情况
     *
     * @param user_vision_status 视力
     * @param observer           观察者
     */
    public static void liteKrnaviUploadUserVisionStatus(String user_vision_status, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // The vision status is a string and is forwarded without any check.
        map.put("user_vision_status", user_vision_status);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadUserVisionStatus(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传导航记录
     *
     * @param kr_friend             朋友号
     * @param start_name            起点名称
     * @param final_name            目的地名称
     * @param distance              路径长度
     * @param navigation_duration   导航时长
     * @param observer              观察者
     */
    public static void liteKrnaviUploadNavigationRecord(String kr_friend, String start_name, String final_name,
                                                        float distance, int navigation_duration, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("kr_friend", kr_friend);
        map.put("start_name", start_name);
        map.put("final_name", final_name);
        // distance is a float and navigation_duration an int. Their units are not set in this
        // class and pass through unchanged.
        map.put("distance", distance);
        map.put("navigation_duration", navigation_duration);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadNavigationRecord(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }


    /**
     * 用户上传问题
     *
     * @param question_content            问题内容
     * @param observer              观察者
     */
    public static void liteKrnaviUploadUserAskQuestion(String question_content, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // The question text is sent as given under question_content.
        map.put("question_content", question_content);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadUserAskQuestion(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载问题列表
     *
     * @param page_size   请求数量
     * @param page_index  请求第几页
     * @param observer    观察者
     */
    public static void liteKrnaviDownloadAskQuestionList(int page_size, int page_index,
                                                        Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("page_size", page_size);
        // The page size and index are forwarded unchecked, as in the other paged downloads.
        map.put("page_index", page_index);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadAskQuestionList(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载自己问过的问题列表
     *
     * @param page_size   请求数量
     * @param page_index  请求第几页
     * @param observer    观察者
     */
    public static void liteKrnaviDownloadMyAskQuestionList(int page_size, int page_index, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("page_size", page_size);
        // The body is identical to the general question list; only the service method differs,
        // which is what limits the result to the user's own questions.
        map.put("page_index", page_index);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadMyAskQuestionList(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 用户回答问题
     *
     * @param question_id    问题id
     * @param answer_content 回答内容
     * @param observer       观察者
     */
    public static void liteKrnaviUploadUserAnswerQuestion(int question_id, String answer_content, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("question_id", question_id);
        // question_id is an int selecting the question being answered, and answer_content is the
        // text. Neither is checked here.
        map.put("answer_content", answer_content);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadUserAnswerQuestion(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载某个问题的回答列表
     *
     * @param question_id 问题id
     * @param page_size   请求数量
     * @param page_index  请求第几页
     * @param observer    观察者
     */
    public static void liteKrnaviDownloadAnswerQuestionList(int question_id, int page_size, int page_index, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("question_id", question_id);
        map.put("page_size", page_size);
        // question_id picks the question, while page_size and page_index page through its answers.
        // All three are sent unchecked.
        map.put("page_index", page_index);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadAnswerQuestionList(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上传点击分享图标
     *
     * @param observer 观察者
     */
    public static void liteKrnaviUploadShare(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // The share report carries only the common token fields, with no detail about what was
        // shared.
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadShare(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载用户个人数据
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadUserData(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // The user-data download has the token-only body, and the profile arrives only through the
        // observer.
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadUserData(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    //来自app同步的上报眼镜统计数据请求
    public static void liteKrnaviUploadGlassesStatisticForApp(String kr_device, String t,
                                                              int rt, int gt, int bc,
                                                              int tt, int rc, int nc,
                                                              int bt, int cc, int nt,
                                                              int tc, int ct, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // Each of the eleven int counters and the string t is sent under a key identical to its
        // parameter name, so reordering the parameters at a call site would silently swap values.
        // kr_device identifies the device.
        map.put("kr_device", kr_device);
        map.put("t", t);
        map.put("rt", rt);
        map.put("gt", gt);
        map.put("bc", bc);
        map.put("tt", tt);
        map.put("rc", rc);
        map.put("nc", nc);
        map.put("bt", bt);
        map.put("cc", cc);
        map.put("nt", nt);
        map.put("tc", tc);
        map.put("ct", ct);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadGlassesStatisticForApp(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * Reports one usage record for a device: kr_device, use_time as an int and use_date as a
     * caller-formatted string, after the common token fields. Unlike the method above, it sends no
     * per-key counters.
     */
    public static void liteKrnaviUploadGlassesStatistic(String kr_device, int use_time, String use_date,
                                                        Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        map.put("kr_device", kr_device);
        map.put("use_time", use_time);
        // use_date is passed through as a string, so its format is whatever the caller produces.
        map.put("use_date", use_date);
        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadGlassesStatistic(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 下载活动列表
     *
     * @param observer 观察者
     */
    public static void liteKrnaviDownloadActivityList(Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // The activity list request has the token-only body.
        map.put("mobile_type", "Android");

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviDownloadActivityList(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 检测折扣码信息
     *
     * @param promo_code 折扣码
     * @param observer   观察者
     */
    public static void liteKrnaviCheckPromoCode(String promo_code, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // The code is sent under "promo_code", the same key that the single-item signature
        // requests use for their discount code.
        map.put("promo_code", promo_code);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviCheckPromoCode(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }

    /**
     * 上报应用界面使用记录
     *
     * @param page_name 界面名称
     * @param observer  观察者
     */
    public static void liteKrnaviUploadAppPageUse(String page_name, Observer<ResponseBody> observer) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        int timestamp = MyUtils.getTimetemp();
        String version = MyUtils.getAppVersionName();
        String access_token = RetrofitClient.md5(access_token_original + version + String.valueOf(timestamp) + "Android");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        // The page name is recorded as given under page_name, with no check here.
        map.put("page_name", page_name);

        RetrofitClient.ApiSubscribe(RetrofitClient.getApiServiceInstance()
                .liteKrnaviUploadAppPageUse(RetrofitClient.getRequestBody(map)))
                .subscribe(observer);
    }
}
