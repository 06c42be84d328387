/*
 * Stores a list of LawFirmInfo as one Gson JSON string in private SharedPreferences, together with
 * the time it was saved. init must run first; until then saves and clears do nothing, reads return
 * null and the cache counts as expired.
 */
package com.cyvevo.talents.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyvevo.talents.bean.LawFirmInfo

/**
 * 律所缓存管理类
 */
object LawFirmCache {
    private const val PREF_NAME = "law_firm_cache"
    private const val KEY_LAW_FIRM_LIST = "law_firm_list"
    private const val KEY_CACHE_TIME = "law_firm_cache_time"
    private val gson = Gson()
    
    // 缓存过期时间：24小时（毫秒）
    private const val CACHE_EXPIRE_TIME = 24 * 60 * 60 * 1000L
    
    private var sharedPreferences: SharedPreferences? = null
    
    /**
     * 初始化缓存
     */
    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }
    
    /**
     * 保存律所列表到缓存
     */
    fun saveLawFirmList(lawFirmList: List<LawFirmInfo>) {
        val jsonString = gson.toJson(lawFirmList)
        sharedPreferences?.edit()?.let { editor ->
            editor.putString(KEY_LAW_FIRM_LIST, jsonString)
            // The timestamp goes into the same edit as the list, so it marks when this list was
            // stored.
            editor.putLong(KEY_CACHE_TIME, System.currentTimeMillis())
            editor.apply()
        }
    }
    
    /**
     * 获取律所列表从缓存
     */
    fun getLawFirmList(): List<LawFirmInfo>? {
        val jsonString = sharedPreferences?.getString(KEY_LAW_FIRM_LIST, null)
        return if (jsonString != null) {
            try {
                val type = object : TypeToken<List<LawFirmInfo>>() {}.type
                gson.fromJson(jsonString, type)
            } catch (e: Exception) {
                // JSON that cannot be parsed is reported as no cache instead of throwing.
                null
            }
        } else {
            null
        }
    }
    
    /**
     * 检查缓存是否过期
     */
    fun isCacheExpired(): Boolean {
        // With no stored time the age is measured from 0, so the cache reads as expired, for
        // example right after clearCache.
        val cacheTime = sharedPreferences?.getLong(KEY_CACHE_TIME, 0L) ?: 0L
        // The cache expires only when it is strictly older than 86,400,000 ms, so at exactly 24
        // hours it is still fresh.
        return System.currentTimeMillis() - cacheTime > CACHE_EXPIRE_TIME
    }
    
    /**
     * 清除缓存
     */
    fun clearCache() {
        // Removes every key in this preferences file, including the timestamp.
        sharedPreferences?.edit()?.clear()?.apply()
    }
}
