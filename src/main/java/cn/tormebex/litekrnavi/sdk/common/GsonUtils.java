/*
 * Converts between JSON text and Java objects with Gson, creating a fresh Gson for each call, and
 * builds a small code/data JSONObject with org.json. getInstance hands out one lazily created
 * instance through the holder class.
 */
package cn.tormebex.litekrnavi.sdk.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {

    public static GsonUtils getInstance() {
        return GsonUtils.SingleHolder.instance;
    }

    public static class SingleHolder {
        private final static GsonUtils instance = new GsonUtils();
    }

    public <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        return new Gson().fromJson(gsonString, cls);
    }

    public <T> List<T> changeGsonToList(String gsonString, Class<T> cls) {
        // getParameterized builds List<cls> at run time, so the elements come back as real cls
        // objects.
        return new Gson().fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * T is erased here and in changeGsonToMaps, so values get Gson's default types whatever T the
     * caller names: [{"n":1}] gives the Double 1.0, not an Integer.
     */
    public <T> List<Map<String, T>> changeGsonToListMaps(String gsonString) {
        return new Gson().fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
        }.getType());
    }

    public <T> Map<String, T> changeGsonToMaps(String gsonString) {
        return new Gson().fromJson(gsonString, new TypeToken<Map<String, T>>() {
        }.getType());
    }

    public <T> String changeBeanToJson(T t) {
        return new Gson().toJson(t);
    }

    public <T> String changeListToJson(List<T> list) {
        return new Gson().toJson(list);
    }

    public <T> String changeListMapToJson(List<Map<String, T>> maps) {
        return new Gson().toJson(maps);
    }

    public <T> String changeMapToJson(Map<String, T> map) {
        return new Gson().toJson(map);
    }

    public JSONObject getJsonObject(int code,Object data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code",code);
            jsonObject.put("data",data);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when put throws, for example for a NaN or infinite double passed as data,
        // so callers must handle null.
        return null;
    }
}
