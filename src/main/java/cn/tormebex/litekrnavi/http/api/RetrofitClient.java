package cn.tormebex.litekrnavi.http.api;

import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit service on HttpConstant.BASE_URL and the JSON request bodies ModelUtils sends.
 */
public class RetrofitClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson gson = new Gson();

    private static ApiService apiService;
    private static String apiServiceUrl;

    /**
     * The service for the current HttpConstant.BASE_URL; built again when the setting has changed.
     */
    public static synchronized ApiService getApiServiceInstance() {
        String baseUrl = HttpConstant.BASE_URL;
        if (apiService == null || !baseUrl.equals(apiServiceUrl)) {
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            apiServiceUrl = baseUrl;
        }
        return apiService;
    }

    /**
     * Runs the request on an io thread and delivers its answer on the main thread.
     */
    public static Observable<ResponseBody> ApiSubscribe(Observable<ResponseBody> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The map as a JSON body, as it is (the caller has put in every field).
     */
    public static RequestBody getRequestBody(Map<String, Object> map) {
        return RequestBody.create(JSON, gson.toJson(map));
    }

    /**
     * The map as a JSON body, with the logged-in user's token fields added.
     */
    public static RequestBody getRequestBodyFromMap(Map<String, Object> map) {
        String access_token_original = SpUtils.getAccessTokenOriginal();
        String version = MyUtils.getAppVersionName();
        int timestamp = MyUtils.getTimetemp();
        map.put("access_token", md5(access_token_original + version + String.valueOf(timestamp) + "Android"));
        map.put("access_token_original", access_token_original);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("mobile_type", "Android");
        return getRequestBody(map);
    }

    /**
     * As getRequestBodyFromMap, for the request about one kind of glasses.
     */
    public static RequestBody getGlassesRequestBodyFromMap(Map<String, Object> map, int glasses_id) {
        map.put("glasses_id", glasses_id);
        return getRequestBodyFromMap(map);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of the string.
     */
    public static String md5(String string) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the answer's JSON into the given bean.
     */
    public static <T> T responseBodyToJavaBean(ResponseBody responseBody, Class<T> clazz) {
        try {
            return gson.fromJson(responseBody.charStream(), clazz);
        } finally {
            responseBody.close();
        }
    }
}
