/*
 * Static helpers that convert between JSON and objects with Gson, each creating a new Gson
 * instance, plus a reader for text files in the app's assets. The helpers treat bad input
 * differently: the fromJson overloads and jsonToList pass Gson's exceptions on, getObjectList
 * catches them and returns what it decoded, and some helpers return an empty list, null or "" for
 * missing input.
 */
package com.jalvonor.common_lib.base.net.encryption;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * JSON帮助类, 用于将对象转换为JSON字符串,或将JSON字符串转换为对象
 */
public class JsonUtil {

    //解析返回的json字符串
    public static <T> T fromJson(String msg, Class<T> cls) {
        Gson gson =new Gson();
        return gson.fromJson(msg , cls);
    }

    /**
     * Overload for generic targets, such as a type taken from a TypeToken.
     */
    public static <T> T fromJson(String msg, Type type){
        Gson gson =new Gson();
        return gson.fromJson(msg , type);
    }

    public static String toJson(Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
    }





    /**
     * The private constructor prevents instances of this helper class.
     */
    private JsonUtil() {}

    public static <T> List<T> getDataList(String json) {
        List<T> list = new ArrayList<T>();
        // Null input returns an empty, mutable list without parsing.
        if (json == null) {
            return list;
        }
        Gson gson = new Gson();
        list = gson.fromJson(json, new TypeToken<List<T>>(){}.getType());
        return list;
    }

    /**
     * Lines are joined without separators, which is harmless for JSON because line breaks are only
     * whitespace there. On IOException, such as a missing asset, the error is printed and whatever
     * was read so far is returned, possibly "".
     */
    public static String getLocalJson(Context context, String filename) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = null;
        BufferedReader br = null;
        try {
            am = context.getAssets();
            br = new BufferedReader(new InputStreamReader(am.open(filename)));
            String next = "";
            while ((next = br.readLine()) != null) {
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString().trim();
    }


    /**
     * Each array element is decoded to cls on its own. If parsing fails, the exception is printed
     * and the list holds only the elements decoded before the failure; input that is not an array
     * gives an empty list.
     */
    public static <T> List<T> getObjectList(String jsonString, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            //第一步：先将JSON串转JsonArray
            JsonArray jsonArray = new JsonParser().parse(jsonString).getAsJsonArray();
            //第二步：新建gson对象
            Gson gson = new Gson();
            //第三步：遍历jsonArray json对象提供的迭代器用于获取json中存的对象
            for (JsonElement jsonElement : jsonArray) {
                list.add(gson.fromJson(jsonElement, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * json 字符串转成 List，空字符串返回null
     */
    public static <T> List<T> jsonStringConvertToList(String jsonString, Class<T[]> cls) {
        // Arrays.asList returns a fixed-size list backed by the array, so calling add or remove on
        // the result throws UnsupportedOperationException.
        if (TextUtils.isEmpty(jsonString)) return null;
        Gson gson = new Gson();
        T[] array = gson.fromJson(jsonString, cls);
        return Arrays.asList(array);
    }
    /**
     * json 字符串转成 List
     */
    public static <T> List<T> jsonToList(String jsonString, Class<T[]> cls) {
        // Unlike jsonStringConvertToList, there is no empty-input check before decoding.
        Gson gson = new Gson();
        T[] array = gson.fromJson(jsonString, cls);
        return Arrays.asList(array);
    }


    public static <T> String mapToJson(Map<String, T> map) {
        // A null map gives "" rather than Gson's "null".
        if (map == null) return "";
        Gson gson = new Gson();
        return gson.toJson(map);
    }
}
