/*
 * Caches a single EmployeeInfoDictResponse as JSON in a private SharedPreferences file, stamped
 * with the time it was saved. Reads succeed only within 24 hours of that stamp; older or
 * unparseable data is wiped and null is returned. init must be called first, otherwise saves are
 * skipped and reads report no cache.
 */
package com.cyvevo.talents.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.cyvevo.talents.bean.EmployeeInfoDictResponse

/**
 * 员工信息字典缓存工具类
 * 用于管理员工信息字典数据的本地缓存
 */
object EmployeeInfoDictCache {
    private const val PREF_NAME = "employee_info_dict_cache"
    private const val KEY_EMPLOYEE_INFO_DICT = "employee_info_dict"
    /**
     * AreaListCache uses the same key name, but in a different preferences file, so the two
     * timestamps stay separate.
     */
    private const val KEY_CACHE_TIME = "cache_time"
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
     * 保存员工信息字典数据
     */
    fun saveEmployeeInfoDict(dictResponse: EmployeeInfoDictResponse) {
        if (!::sharedPreferences.isInitialized) return

        val dictJson = gson.toJson(dictResponse)
        sharedPreferences.edit()
            .putString(KEY_EMPLOYEE_INFO_DICT, dictJson)
            .putLong(KEY_CACHE_TIME, System.currentTimeMillis())
            .apply()
    }

    /**
     * 获取员工信息字典数据
     */
    fun getEmployeeInfoDict(): EmployeeInfoDictResponse? {
        if (!::sharedPreferences.isInitialized) return null

        val dictJson = sharedPreferences.getString(KEY_EMPLOYEE_INFO_DICT, null)
        // A missing timestamp reads as 0, which is always past the 24-hour window, so an empty
        // cache takes the expiry path.
        val cacheTime = sharedPreferences.getLong(KEY_CACHE_TIME, 0)

        // 检查缓存是否过期
        if (System.currentTimeMillis() - cacheTime > CACHE_EXPIRE_TIME) {
            // 缓存已过期，清除缓存
            clearCache()
            return null
        }

        return try {
            // Parses straight into the concrete class; no TypeToken is needed because the target
            // type is not generic.
            gson.fromJson(dictJson, EmployeeInfoDictResponse::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            clearCache()
            null
        }
    }

    /**
     * 清除缓存数据
     */
    fun clearCache() {
        if (::sharedPreferences.isInitialized) {
            sharedPreferences.edit().clear().apply()
        }
    }

    /**
     * 检查是否有有效缓存
     */
    fun hasValidCache(): Boolean {
        if (!::sharedPreferences.isInitialized) return false

        val cacheTime = sharedPreferences.getLong(KEY_CACHE_TIME, 0)
        // Checks only the timestamp, not whether the stored JSON parses, so this can be true while
        // getEmployeeInfoDict returns null.
        return System.currentTimeMillis() - cacheTime <= CACHE_EXPIRE_TIME
    }
}
