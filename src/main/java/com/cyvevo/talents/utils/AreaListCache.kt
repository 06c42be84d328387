/*
 * Keeps one area list as JSON in a private SharedPreferences file, along with the time it was
 * saved. The list is returned only while it is at most 24 hours old. init must run first: until
 * then, saves are dropped, reads return null and hasValidCache returns false. Data that is expired
 * or cannot be parsed is wiped when it is read.
 */
package com.cyvevo.talents.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyvevo.talents.bean.AreaInfo

/**
 * 区域列表缓存工具类
 * 用于管理区域列表数据的本地缓存
 */
object AreaListCache {
    private const val PREF_NAME = "area_list_cache"
    private const val KEY_AREA_LIST = "area_list"
    private const val KEY_CACHE_TIME = "cache_time"
    /**
     * The window is 86,400,000 ms, so data saved at time T is served up to T + 86,400,000
     * inclusive.
     */
    private const val CACHE_EXPIRE_TIME = 24 * 60 * 60 * 1000L // 24小时

    private lateinit var sharedPreferences: SharedPreferences
    private val gson = Gson()

    /**
     * 初始化缓存工具类
     */
    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 保存区域列表数据
     */
    fun saveAreaList(areaList: List<AreaInfo>) {
        if (!::sharedPreferences.isInitialized) return

        val areaListJson = gson.toJson(areaList)
        sharedPreferences.edit()
            .putString(KEY_AREA_LIST, areaListJson)
            .putLong(KEY_CACHE_TIME, System.currentTimeMillis())
            .apply()
    }

    /**
     * 获取区域列表数据
     */
    fun getAreaList(): List<AreaInfo>? {
        if (!::sharedPreferences.isInitialized) return null

        val areaListJson = sharedPreferences.getString(KEY_AREA_LIST, null)
        // If nothing was ever saved, cacheTime defaults to 0. The age then equals the current
        // epoch time, so the expiry branch below runs.
        val cacheTime = sharedPreferences.getLong(KEY_CACHE_TIME, 0)

        // 检查缓存是否过期
        if (System.currentTimeMillis() - cacheTime > CACHE_EXPIRE_TIME) {
            // 缓存已过期，清除缓存
            clearCache()
            return null
        }

        return try {
            val type = object : TypeToken<List<AreaInfo>>() {}.type
            gson.fromJson(areaListJson, type)
        } catch (e: Exception) {
            e.printStackTrace()
            // Removes the corrupt entry so that later reads do not fail the same way.
            clearCache()
            null
        }
    }

    /**
     * 清除缓存数据
     */
    fun clearCache() {
        if (::sharedPreferences.isInitialized) {
            // clear() wipes both the list and its timestamp in this preferences file.
            sharedPreferences.edit().clear().apply()
        }
    }

    /**
     * 检查是否有有效缓存
     */
    fun hasValidCache(): Boolean {
        if (!::sharedPreferences.isInitialized) return false

        val cacheTime = sharedPreferences.getLong(KEY_CACHE_TIME, 0)
        return System.currentTimeMillis() - cacheTime <= CACHE_EXPIRE_TIME
    }
}
